/*
 * Binds the language row's title view into DrawerLangHolder and nulls it on unbind. A second
 * unbind throws because target is already null.
 */
package pro.zensatro.zensatro.screens.drawer.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class DrawerLangHolder_ViewBinding implements Unbinder {
  private DrawerLangHolder target;

  public DrawerLangHolder_ViewBinding(DrawerLangHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.drawer_lang_title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerLangHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
