/*
 * Shared helpers for the content tests. open starts MainActivity, waits for the start to pick a
 * current event, then scrolls the drawer list and clicks the item whose title begins with the
 * given text. idle drains the main looper. section returns the fragment in main_content, cast to
 * the type the caller expects.
 */
package pro.zensatro.zensatro.screens.content;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.StubServerRule;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.screens.main.MainActivity;

/** Starts the app, waits for its first event, and opens a drawer section by its title. */
class Sections {

    static MainActivity open(int titleRes) {
        // The start picks the first upcoming event only while none is current.
        AccessManager.getInstance().setCurrentEventId(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A current event id of zero means none is chosen, so a nonzero value shows that the start
        // has picked one.
        StubServerRule.waitFor(() -> AccessManager.getInstance().getCurrentEventId() != 0);
        RecyclerView list = activity.findViewById(R.id.drawer_recycler_view);
        String title = activity.getString(titleRes);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled into view and laid out before its holder is looked up,
            // because findViewHolderForAdapterPosition returns null for rows that are not laid
            // out.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView titleView = holder.itemView.findViewById(R.id.drawer_item_simple_title);
            // Rows without a simple title, such as the header, are skipped.
            if (titleView != null && titleView.getText().toString().startsWith(title)) {
                holder.itemView.performClick();
                idle();
                return activity;
            }
        }
        throw new AssertionError("No drawer item " + title);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <F extends Fragment> F section(MainActivity activity) {
        // The cast is unchecked, so a wrong F fails at the caller's assignment rather than here.
        @SuppressWarnings("unchecked")
        F fragment = (F) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        return fragment;
    }
}
