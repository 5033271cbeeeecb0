/*
 * Renders one plain drawer menu row: the title, an optional badge count, the icon and its tint,
 * and the text colour. The title normally comes from the item's string resource. The quest and
 * transfer entries instead use the current event's caption when that caption is not empty. The
 * colour rules run one after another and later ones overwrite earlier ones, so their order decides
 * the final colour.
 */
package pro.zensatro.zensatro.screens.drawer.holders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.models.drawer.SimpleDrawerItem;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;

public class DrawerSimpleHolder extends BaseViewHolder {

    @BindView(R.id.drawer_item_simple_title)
    TextView titleView;

    @BindView(R.id.drawer_item_simple_icon)
    ImageView iconView;

    @BindView(R.id.menu_item_container)
    LinearLayout itemContainer;

    private Boolean isLightStyle = false;

    public DrawerSimpleHolder(View itemView) {
        super(itemView);
    }

    public void bind(SimpleDrawerItem item) {
        Context context = itemView.getContext();

        int badgeCount = item.getBadgeCount();
        String title = context.getString(item.getTitleId());
        // Fetched once per bind. When it is null, both overrides below keep the resource title.
        Event currentEvent = RepositoryProvider.provideEventRepository().getCurrentEvent();
        if (item.getTitleId() == R.string.drawer_quest) {
            // An empty caption counts as unset, so the title from the item's string resource
            // stays.
            if (currentEvent != null && !currentEvent.getQuestCaption().equals("")){
                title = currentEvent.getQuestCaption();
            } else title = context.getString(item.getTitleId());
        }
        if (item.getTitleId() == R.string.drawer_transfer) {
            if (currentEvent != null && !currentEvent.getAdditionalTabName().equals("")){
                title = currentEvent.getAdditionalTabName();
            } else title = context.getString(item.getTitleId());
        }

        // A count of zero shows the bare title. Any other count, including a negative one, is
        // formatted with the title through the badge template.
        if (badgeCount == 0) {
            titleView.setText(title);
        } else {
            titleView.setText(context.getString(R.string.common_badge_template, title, badgeCount));
        }

        if (item.getId() == R.id.id_drawer_item_badge) titleView.setTextColor(ContextCompat.getColor(context, R.color.drawer_icon_color));
        else titleView.setTextColor(ContextCompat.getColor(context, R.color.drawer_menu_text));

        // Compares the title as it is finally displayed, not the resource id, so an event caption
        // equal to the badge string also matches. This replaces the colour chosen by id above.
        if (title.equals(context.getResources().getString(R.string.drawer_badge))) {
            if (isLightStyle) {
                titleView.setTextColor(ContextCompat.getColor(context, R.color.drawer_icon_color));
            } else {
                titleView.setTextColor(ContextCompat.getColor(context, R.color.drawer_menu_text));
            }
        };

        iconView.setImageResource(item.getIconId());
        iconView.setColorFilter(ContextCompat.getColor(context, R.color.drawer_menu_icon));

        // Runs last, so for a selected item its colour wins over every earlier choice, and the
        // container background is cleared.
        if (item.isSelected() && isLightStyle) {
            itemContainer.setBackground(null);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.drawer_menu_selected_item));
        }
    }

    public static DrawerSimpleHolder create(ViewGroup parent) {
        return new DrawerSimpleHolder(generateView(parent, R.layout.item_drawer_simple));
    }

}
