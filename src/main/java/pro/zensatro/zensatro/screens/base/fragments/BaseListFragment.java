/*
 * Adds a bound RecyclerView and its adapter to the empty-state fragment, and shows the empty
 * layout while there is no adapter yet or the adapter holds no items.
 */
package pro.zensatro.zensatro.screens.base.fragments;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import pro.zensatro.zensatro.R;

public abstract class BaseListFragment<A extends RecyclerView.Adapter> extends BaseEmptyFragment {

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;

    protected A adapter;

    @Override
    protected void updateEmptyVisibility() {
        setEmptyVisible(adapter == null || adapter.getItemCount() == 0);
    }
}
