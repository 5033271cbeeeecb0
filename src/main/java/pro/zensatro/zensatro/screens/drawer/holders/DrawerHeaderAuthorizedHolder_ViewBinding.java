/*
 * Connects the authorized header holder to its layout. The base binding runs first, then the
 * avatar, name and triangle views are looked up and header clicks are routed to onTriangleClick
 * through a debouncing listener. unbind() clears this class's references and then calls the base
 * unbind().
 */
package pro.zensatro.zensatro.screens.drawer.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pro.zensatro.zensatro.R;

public class DrawerHeaderAuthorizedHolder_ViewBinding extends BaseDrawerHeaderHolder_ViewBinding {
    private DrawerHeaderAuthorizedHolder target;

    private View headerView;

    public DrawerHeaderAuthorizedHolder_ViewBinding(final DrawerHeaderAuthorizedHolder target, View source) {
        super(target, source);

        this.target = target;

        target.avatarView = Utils.findRequiredViewAsType(source, R.id.drawer_header_avatar, "field 'avatarView'", ImageView.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.drawer_header_name, "field 'nameView'", TextView.class);
        target.triangleView = Utils.findRequiredViewAsType(source, R.id.drawer_header_triangle, "field 'triangleView'", ImageView.class);

        // The clicked view is kept so that unbind() can remove its listener. findRequiredView
        // throws if the layout has no view with the header id.
        headerView = Utils.findRequiredView(source, R.id.drawer_header, "method 'onTriangleClick'");
        headerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTriangleClick();
            }
        });
    }

    @Override
    public void unbind() {
        DrawerHeaderAuthorizedHolder target = this.target;
        // Because target is set to null on the first call, a second unbind() fails here instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.avatarView = null;
        target.nameView = null;
        target.triangleView = null;

        headerView.setOnClickListener(null);
        headerView = null;

        super.unbind();
    }
}
