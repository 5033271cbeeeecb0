/*
 * Binds the header holder's debug text view and clears it on unbind. unbind is marked CallSuper,
 * so any binding class that overrides it has to call it. Calling it a second time throws.
 */
package pro.zensatro.zensatro.screens.drawer.holders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class BaseDrawerHeaderHolder_ViewBinding implements Unbinder {
  private BaseDrawerHeaderHolder target;

  @UiThread
  public BaseDrawerHeaderHolder_ViewBinding(BaseDrawerHeaderHolder target, View source) {
    this.target = target;

    target.debugView = Utils.findRequiredViewAsType(source, R.id.drawer_header_debug, "field 'debugView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDrawerHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.debugView = null;
  }
}
