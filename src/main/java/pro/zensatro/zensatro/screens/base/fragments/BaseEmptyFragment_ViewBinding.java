/*
 * Binds the placeholder view, its image and its text for any BaseEmptyFragment, and clears them in
 * unbind. All three views are required, so a fragment layout without the empty_layout, empty_image
 * or empty_text id fails when it is bound.
 */
package pro.zensatro.zensatro.screens.base.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class BaseEmptyFragment_ViewBinding implements Unbinder {
  private BaseEmptyFragment target;

  @UiThread
  public BaseEmptyFragment_ViewBinding(BaseEmptyFragment target, View source) {
    this.target = target;

    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseEmptyFragment target = this.target;
    // A second unbind throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.emptyImage = null;
    target.emptyText = null;
  }
}
