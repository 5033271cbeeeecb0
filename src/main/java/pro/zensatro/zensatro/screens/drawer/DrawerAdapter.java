/*
 * Lays out the drawer as a header, then each item from the last update, then a language row, so
 * the count is always the item count plus two. Positions map to view types by index, and
 * onBindViewHolder picks its branch from the holder's class. Every tap calls the single Listener,
 * which is not null-checked, so setListener must come before the first tap.
 */
package pro.zensatro.zensatro.screens.drawer;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.managers.LanguageManager;
import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.models.drawer.SimpleDrawerItem;
import pro.zensatro.zensatro.screens.base.adapters.BaseAdapter;
import pro.zensatro.zensatro.screens.base.holders.BaseViewHolder;
import pro.zensatro.zensatro.screens.drawer.holders.BaseDrawerHeaderHolder;
import pro.zensatro.zensatro.screens.drawer.holders.DrawerHeaderAuthorizedHolder;
import pro.zensatro.zensatro.screens.drawer.holders.DrawerLangHolder;
import pro.zensatro.zensatro.screens.drawer.holders.DrawerSimpleHolder;

/**
 * The header (position 0: the user's, or one offering sign-in), the items, then the language row.
 */
public class DrawerAdapter extends BaseAdapter<BaseViewHolder> {

    /**
     * onCreateViewHolder falls back to the signed-out header, so TYPE_HEADER and any unknown code
     * both inflate that layout.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_SIMPLE = 1;
    private static final int TYPE_USER_HEADER = 2;
    private static final int TYPE_LANG = 3;

    private final List<SimpleDrawerItem> items = new ArrayList<>();
    private Listener listener;
    private User user;
    private boolean expanded;

    /** user is null when signed out; expanded shows the account items (they come in items). */
    public void update(User user, boolean expanded, List<SimpleDrawerItem> items) {
        this.user = user;
        this.expanded = expanded;
        // The items are copied into the adapter's own list, so the caller may reuse or change its
        // list afterwards.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // With 8 items, position 0 is a header, positions 1 to 8 are items and position 9 is the
        // language row, for a count of 10.
        if (position == 0) return user == null ? TYPE_HEADER : TYPE_USER_HEADER;
        return position == items.size() + 1 ? TYPE_LANG : TYPE_SIMPLE;
    }

    @Override
    public int getItemCount() {
        return items.size() + 2;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SIMPLE) return DrawerSimpleHolder.create(parent);
        if (viewType == TYPE_LANG) return DrawerLangHolder.create(parent);
        if (viewType == TYPE_USER_HEADER) return DrawerHeaderAuthorizedHolder.create(parent);
        // The signed-out header has no create factory, so it is inflated here from its own layout.
        return new BaseDrawerHeaderHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_drawer_header_unauthorized, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof DrawerSimpleHolder) {
            // Position minus one skips the header, so position 1 binds items[0].
            SimpleDrawerItem item = items.get(position - 1);
            ((DrawerSimpleHolder) holder).bind(item);
            // Selection is set on every bind because recycled rows keep their last state.
            holder.itemView.setSelected(item.isSelected());
            holder.itemView.setOnClickListener(view -> listener.onItemClick(item));
        } else if (holder instanceof DrawerLangHolder) {
            // Names the language a tap switches to.
            ((DrawerLangHolder) holder).bind("ru".equals(LanguageManager.getInstance().getLangCode()) ? "en" : "ru");
            holder.itemView.setOnClickListener(view -> listener.onLangClick());
        } else if (holder instanceof DrawerHeaderAuthorizedHolder) {
            ((DrawerHeaderAuthorizedHolder) holder).bind(user, expanded);
            ((DrawerHeaderAuthorizedHolder) holder).setListener(listener);
        } else {
            ((BaseDrawerHeaderHolder) holder).bind();
            // The whole signed-out header acts as the sign-in button.
            holder.itemView.setOnClickListener(view -> listener.onSignInClick());
        }
    }

    /**
     * This extends the authorized header's listener, so one object handles the callbacks of every
     * row type.
     */
    public interface Listener extends DrawerHeaderAuthorizedHolder.Listener {
        void onSignInClick();

        void onItemClick(SimpleDrawerItem item);

        void onLangClick();
    }
}
