/*
 * Drives the main screen's navigation drawer under Robolectric against a StubServerRule server. It
 * checks the signed-in header and account rows, the activities those rows start, the count added
 * to one row's title, the selected section, and what signing out changes. The static row helper
 * runs pending main-looper work and lays the drawer list out at a fixed size so that its children
 * exist, then finds a row by the start of its title. SettingsTest reuses that helper. The test
 * signs in and sets the current event before building MainActivity, so the drawer is built for a
 * signed-in user.
 */
package pro.zensatro.zensatro.screens.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.StubServerRule;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.main.MainActivity;
import pro.zensatro.zensatro.screens.settings.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class DrawerProfileTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Returns the first laid-out child whose simple-title view starts with the string of titleRes,
     * or null when none does. Matching on the prefix lets a title that carries a count, such as
     * one ending in " (2)", still match. Only attached children are searched, so a row lying
     * beyond the 3000-pixel layout height is reported as null.
     */
    static View row(RecyclerView list, int titleRes) {
        // Runs queued main-thread work first, so adapter changes posted since the last lookup are
        // in the list before it is measured.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        // A RecyclerView with no real window has no children until it is laid out; a tall fixed
        // box makes it bind as many rows as fit.
        list.layout(0, 0, 800, 3000);
        String title = list.getContext().getString(titleRes);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.drawer_item_simple_title);
            // Header and other row types lack the simple-title view, hence the null check.
            if (text != null && text.getText().toString().startsWith(title)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void drawerShowsTheUserAndItsAccountItemsAndMarksThePickedSection() {
        server.signIn();
        // Loads the advert data through the repository before the activity exists, blocking until
        // its single result arrives.
        RepositoryProvider.provideAdvertRepository().load(1, 1).toBlocking().single();
        AccessManager.getInstance().setCurrentEventId(1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.drawer_recycler_view);
        // While signed in, no drawer row is titled with the profile string; the same lookup is
        // made again after signing out.
        assertNull(row(list, R.string.drawer_profile));
        // The header is always the list's first child.
        View header = list.getChildAt(0);
        assertEquals("Anna Smirnova", ((TextView) header.findViewById(R.id.drawer_header_name)).getText().toString());
        // Clicking the header must not throw; nothing is asserted about what it opens.
        header.findViewById(R.id.drawer_header).performClick();

        row(list, R.string.drawer_settings).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each check reads the
        // activity started by the click just before it.
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row(list, R.string.drawer_badge).performClick();
        assertEquals("Anna Smirnova", shadowOf(activity).getNextStartedActivity().getStringExtra(ProfileQRCodeActivity.FULL_NAME));
        // The adverts row gains a count in parentheses once data arrives asynchronously, so the
        // check polls with waitFor instead of asserting once.
        String badged = activity.getString(R.string.drawer_adverts) + " (2)";
        StubServerRule.waitFor(() -> badged.equals(((TextView) row(list, R.string.drawer_adverts)
                .findViewById(R.id.drawer_item_simple_title)).getText().toString()));
        row(list, R.string.drawer_events).performClick();
        // The row is looked up again after the click, because the list may rebind its views when
        // the selection changes.
        assertTrue(row(list, R.string.drawer_events).isSelected());

        // Sign out: the session goes, an open profile closes, the header offers sign-in again.
        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class).setup();
        row(list, R.string.drawer_sign_out).performClick();
        assertFalse(AccessManager.getInstance().isUserSignedIn());
        assertTrue(profile.get().isFinishing());
        assertNull(row(list, R.string.drawer_profile));
        // After sign-out the header shows its sign-in view again.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.drawer_header_sign_in).getVisibility());
    }
}
