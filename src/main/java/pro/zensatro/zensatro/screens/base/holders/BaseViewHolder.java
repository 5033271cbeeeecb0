/*
 * Base for the adapters' row holders. At construction it binds a subclass's annotated fields
 * against its item view, and it offers a helper that inflates a row layout inside a parent.
 */
package pro.zensatro.zensatro.screens.base.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The parent is passed only so its layout params apply, and attachToRoot is false because
     * RecyclerView adds the row itself.
     */
    protected static View generateView(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
