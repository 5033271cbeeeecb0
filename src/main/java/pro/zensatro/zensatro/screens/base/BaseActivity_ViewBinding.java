/*
 * Binds BaseActivity's toolbar and toolbarSpinner, or leaves either null when the layout lacks it,
 * and clears both in unbind. Subclass bindings call this constructor first and this unbind last.
 */
package pro.zensatro.zensatro.screens.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

/**
 * Binds the toolbar and its spinner; both are optional, since not every screen has a toolbar.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // With no source given, the search covers the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarSpinner = Utils.findOptionalViewAsType(source, R.id.toolbar_spinner, "field 'toolbarSpinner'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // unbind works only once: the first call drops the target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarSpinner = null;
  }
}
