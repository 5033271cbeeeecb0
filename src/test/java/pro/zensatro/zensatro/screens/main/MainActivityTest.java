/*
 * Robolectric tests of MainActivity's start, run against the StubServerRule server. The first
 * start makes the first upcoming event current and shows its program. The drawer lists a sign-in
 * header followed by the program item.
 */
package pro.zensatro.zensatro.screens.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.StubServerRule;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.screens.program.tabs.ProgramTabsFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void startLoadsTheFirstUpcomingEventAndShowsItsProgram() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Polled because the event loads asynchronously. The program tabs replace the content once
        // an event is current.
        StubServerRule.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_content)
                instanceof ProgramTabsFragment);
        assertEquals(1, AccessManager.getInstance().getCurrentEventId());
        // The activity title shows the current event's name.
        assertEquals("Mobile Conference 2027", activity.getTitle().toString());
    }

    @Test
    public void launcherShowsItsDrawer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        // The drawer is opened without animation and the looper drained, so its open state is
        // settled before the checks.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        RecyclerView list = activity.findViewById(R.id.drawer_recycler_view);
        // The header offers sign-in to a new user; the program, the first section, follows it.
        assertTrue(list.getChildAt(0).findViewById(R.id.drawer_header_sign_in).isShown());
        TextView program = list.getChildAt(1).findViewById(R.id.drawer_item_simple_title);
        assertEquals(activity.getString(R.string.drawer_program), program.getText().toString());
    }
}
