/*
 * Drawer header for a signed-in user that draws the avatar as a circle, shows the name (or a
 * prompt when the name is empty) and rotates a triangle to show whether the drawer is expanded.
 * bind() stores the expanded flag and sets the triangle to match it. Each click on the header
 * flips that stored flag and passes the new value to the listener, if one is set. The caller
 * decides what to do with the new state and whether to rebind.
 */
package pro.zensatro.zensatro.screens.drawer.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.app.zensaTroApp;
import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.support.utils.AvatarGenerator;
import pro.zensatro.zensatro.support.utils.StringUtils;
import pro.zensatro.zensatro.support.widgets.TextDrawable;

public class DrawerHeaderAuthorizedHolder extends BaseDrawerHeaderHolder {

    @BindView(R.id.drawer_header_avatar)
    ImageView avatarView;

    @BindView(R.id.drawer_header_name)
    TextView nameView;

    @BindView(R.id.drawer_header_triangle)
    ImageView triangleView;

    private Listener listener;
    /**
     * Holds the expanded state between bind() and clicks. A click toggles it but does not rotate
     * the triangle, so the arrow changes only on the next bind().
     */
    private boolean isExpanded;

    public DrawerHeaderAuthorizedHolder(View itemView) {
        super(itemView);
    }

    public void bind(User user, boolean isExpanded) {
        super.bind();

        Context context = itemView.getContext();

        this.isExpanded = isExpanded;

        // The generated avatar is the placeholder, so it is shown until the remote image has
        // loaded.
        TextDrawable placeholder = AvatarGenerator.getInstance().getDrawerAvatar(user);
        Glide.with(zensaTroApp.getInstance()).load(user.getAvatar())
                .placeholder(placeholder)
                .centerCrop()
                .bitmapTransform(new CropCircleTransformation(context))
                .crossFade()
                .into(avatarView);

        String userName = user.getName();
        if (StringUtils.isEmpty(userName)) {
            nameView.setText(R.string.drawer_enter_your_name);
        } else {
            nameView.setText(userName);
        }

        // 0 degrees when collapsed and 180 when expanded, which flips the arrow to point the other
        // way.
        float endRotation = 0.0f;
        if (isExpanded) {
            endRotation = 180.0f;
        }
        triangleView.setRotation(endRotation);

    }

    @OnClick(R.id.drawer_header)
    public void onTriangleClick() {
        isExpanded = !isExpanded;

        // The flag is flipped before this check, so clicks keep alternating the state even while
        // no listener is attached.
        if (listener == null) return;

        listener.onTriangleClick(isExpanded);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public static DrawerHeaderAuthorizedHolder create(ViewGroup parent) {
        return new DrawerHeaderAuthorizedHolder(generateView(parent, R.layout.item_drawer_header_authorized));
    }

    public interface Listener {
        void onTriangleClick(boolean isExpanded);
    }

}
