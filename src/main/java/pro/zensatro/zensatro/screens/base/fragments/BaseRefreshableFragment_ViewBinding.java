/*
 * Binds a refreshable fragment's swipe layout after the superclass has bound the recycler view and
 * the empty views. On unbind it clears this field before the superclass clears its own, so
 * teardown mirrors setup.
 */
package pro.zensatro.zensatro.screens.base.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class BaseRefreshableFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private BaseRefreshableFragment target;

  @UiThread
  public BaseRefreshableFragment_ViewBinding(BaseRefreshableFragment target, View source) {
    super(target, source);

    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseRefreshableFragment target = this.target;
    // The first unbind nulled target, so a repeat call fails here before anything is cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;

    super.unbind();
  }
}
