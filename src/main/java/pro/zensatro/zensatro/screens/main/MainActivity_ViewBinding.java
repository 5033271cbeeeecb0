/*
 * Butter Knife binding for MainActivity. It first lets the base binding bind its own fields, then
 * binds the drawer and the placeholder view. unbind reverses this in the opposite order.
 */
package pro.zensatro.zensatro.screens.main;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.screens.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.main_empty, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.emptyView = null;

    // The base class's fields are cleared after this class's own fields.
    super.unbind();
  }
}
