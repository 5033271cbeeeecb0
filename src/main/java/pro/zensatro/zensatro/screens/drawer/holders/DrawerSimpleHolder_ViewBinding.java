/*
 * Binds the simple drawer row holder's title, icon and container views from its layout and
 * releases them in unbind(). Unlike the header binding, it has no parent binding and no click
 * handlers.
 */
package pro.zensatro.zensatro.screens.drawer.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class DrawerSimpleHolder_ViewBinding implements Unbinder {

    private DrawerSimpleHolder target;

    public DrawerSimpleHolder_ViewBinding(DrawerSimpleHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so the layout and
        // these fields must stay in step.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.drawer_item_simple_title, "field 'titleView'", TextView.class);
        target.iconView = Utils.findRequiredViewAsType(source, R.id.drawer_item_simple_icon, "field 'iconView'", ImageView.class);
        target.itemContainer = Utils.findRequiredViewAsType(source, R.id.menu_item_container, "field 'itemContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DrawerSimpleHolder target = this.target;
        // Target is set to null on the first unbind(), so calling it twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.titleView = null;
        target.iconView = null;
        target.itemContainer = null;
    }
}
