/*
 * AdvertsAdapter extends this class; it adds no members to RecyclerView.Adapter.
 */
package pro.zensatro.zensatro.screens.base.adapters;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
