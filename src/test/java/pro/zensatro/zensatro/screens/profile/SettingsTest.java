/*
 * Covers the settings screen and the drawer's language row under Robolectric with a StubServerRule
 * server. The first test signs in and builds MainActivity so that the current event loads, then
 * opens SettingsActivity. There it flips the e-mail privacy switch, tries a wrong and then a right
 * password through ProfileTest.fillPassDialog, and switches the language, checking that the event
 * name and the drawer strings come back in Russian. The second test switches the language from the
 * drawer's last row without signing in. LanguageManager is a singleton, so the After method resets
 * it to English for the tests that follow.
 */
package pro.zensatro.zensatro.screens.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.StubServerRule;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.managers.LanguageManager;
import pro.zensatro.zensatro.models.content.users.User;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.main.MainActivity;
import pro.zensatro.zensatro.screens.settings.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void settingsSaveSwitchesChangeThePasswordAndSwitchTheLanguage() {
        server.signIn();
        AccessManager.getInstance().setCurrentEventId(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The event loads asynchronously; it has to be present before the language switch, which
        // later expects it back under the new language.
        StubServerRule.waitFor(() -> RepositoryProvider.provideEventRepository().getCurrentEvent() != null);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // The social switches are hidden (no links), yet saving the e-mail one keeps their values.
        activity.findViewById(R.id.profile_private_email).performClick();
        // The save is confirmed by polling the server until showEmail is false.
        StubServerRule.waitFor(() -> !profile().isShowEmail());
        assertTrue(profile().isShowGoogle());
        // The phone switch still reflects its saved, unchanged value.
        assertTrue(((SwitchCompat) activity.findViewById(R.id.profile_private_phone)).isChecked());

        activity.findViewById(R.id.password_container).performClick();
        // The server refuses a wrong current password, and its error message is shown as a toast.
        ProfileTest.fillPassDialog("wrong", "x1", "x1");
        StubServerRule.waitFor(() -> "The current password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh dialog is opened for the second attempt.
        activity.findViewById(R.id.password_container).performClick();
        ProfileTest.fillPassDialog(StubServerRule.PASSWORD, "x1", "x1");
        StubServerRule.waitFor(() -> activity.getString(R.string.dialog_password_changed).equals(ShadowToast.getTextOfLatestToast()));

        // Every test starts in English, which the After method guarantees for the next one.
        assertEquals("en", LanguageManager.getInstance().getLangCode());
        activity.findViewById(R.id.language_container).performClick();
        // The wait ends when the language view reads "English", and by then the language code has
        // become ru.
        StubServerRule.waitFor(() -> "English".equals(((TextView) activity.findViewById(R.id.language)).getText().toString()));
        assertEquals("ru", LanguageManager.getInstance().getLangCode());
        // The current event was reloaded with its name in the new language.
        assertEquals("Мобильная конференция 2027", RepositoryProvider.provideEventRepository().getCurrentEvent().getName());
        RecyclerView list = main.findViewById(R.id.drawer_recycler_view);
        // The still-open MainActivity's drawer keeps its events row, now found by its Russian
        // title.
        assertFalse(DrawerProfileTest.row(list, R.string.drawer_events) == null);
        assertEquals("Мероприятия", main.getString(R.string.drawer_events));
    }

    @Test
    public void drawersLanguageRowSwitchesTheLanguage() {
        // No sign-in here: the drawer's language row is available without a session.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubServerRule.waitFor(() -> RepositoryProvider.provideEventRepository().getCurrentEvent() != null);
        RecyclerView list = main.findViewById(R.id.drawer_recycler_view);
        // Called only for its side effect of idling and laying out the list, so that the last
        // child, the language row, exists; the result is ignored.
        DrawerProfileTest.row(list, R.string.drawer_events);
        // The language row is the last laid-out child of the drawer list.
        TextView lang = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.drawer_lang_title);
        // In English the row offers Russian.
        assertEquals("Русский", lang.getText().toString());
        lang.performClick();
        // The wait ends once the activity's resources resolve to Russian.
        StubServerRule.waitFor(() -> "Мероприятия".equals(main.getString(R.string.drawer_events)));
        assertEquals("Мобильная конференция 2027", RepositoryProvider.provideEventRepository().getCurrentEvent().getName());
        // The activity title shows the reloaded event's name.
        assertEquals("Мобильная конференция 2027", main.getTitle().toString());
        assertFalse(DrawerProfileTest.row(list, R.string.drawer_events) == null);
    }

    // The language manager outlives a test.
    @After
    public void englishAgain() {
        // Picks English first and then confirms it against the application context, the same two
        // steps a switch needs.
        LanguageManager.getInstance().setEnLang();
        LanguageManager.getInstance().confirm(RuntimeEnvironment.getApplication());
    }

    /**
     * Reads the stored profile from the server through the repository, blocking for one result.
     */
    private static User profile() {
        return RepositoryProvider.provideUserRepository().loadProfile().toBlocking().single();
    }
}
