/*
 * Binds a list fragment's recycler view on top of the empty-state bindings. Unbinding runs in
 * reverse order: this class clears its own field first, then the superclass unbinds.
 */
package pro.zensatro.zensatro.screens.base.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class BaseListFragment_ViewBinding extends BaseEmptyFragment_ViewBinding {
  private BaseListFragment target;

  @UiThread
  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseListFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here and the superclass is
    // never asked to unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
