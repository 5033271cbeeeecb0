/*
 * Tests the program section reached from MainActivity's drawer under Robolectric, with a
 * StubServerRule server and a tall-screen qualifier so that lists lay out many rows. open and
 * openWithDates set event 1 as current, build MainActivity, wait until the latest dialog is no
 * longer showing, and then show a section. pager, page, rows and row read the ViewPager's current
 * page fragment and its RecyclerView, and waitRows polls those row titles until they match. Some
 * tests edit the Realm database directly, changing the event's dates, a hall's colour or deleting
 * speeches, to see how the screens react. Others follow clicks out to the filter screen, sign-in,
 * parallel speeches, a speech page, the showcase overlay and the banner link.
 */
package pro.zensatro.zensatro.screens.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.realm.Realm;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.StubServerRule;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.models.content.speech.Hall;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.screens.auth.SignInActivity;
import pro.zensatro.zensatro.screens.main.MainActivity;
import pro.zensatro.zensatro.screens.program.parallel.ParallelSpeechActivity;
import pro.zensatro.zensatro.screens.showcase.ShowcaseProgram;

/** The program section, from the drawer, against the server's stand-in (event 1: May 12-14, 2037). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ProgramTest {

    /**
     * The rule runs the server for each test and is what server.signIn and the waitFor and
     * signInThrough helpers work against.
     */
    @Rule public final StubServerRule server = new StubServerRule();

    /**
     * Kept so that signInThrough can drive the sign-in flow on the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Opens "Program" (or "My program") once the app has loaded event 1. */
    private void open(int section) {
        // The event id must be set before the activity is built, because the start loads that
        // event.
        AccessManager.getInstance().setCurrentEventId(1);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The start shows a dialog while event data loads, and sections are switched only once it
        // has closed. The wait relies on some dialog having been shown, since getLatestDialog is
        // dereferenced directly.
        StubServerRule.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        activity.showSection(section);
        // Replaces the program the start showed, before the pager is looked up.
        activity.getSupportFragmentManager().executePendingTransactions();
        // Both the pager and its current page's view appear asynchronously; the && keeps page()
        // from running while the pager is still missing.
        StubServerRule.waitFor(() -> pager() != null && page() != null);
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.view_pager);
    }

    private View page() {
        ViewPager pager = pager();
        // Asks the pager's adapter for the fragment at the current position; its view is null
        // until the fragment has been created, which the waits in open account for.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.getView();
    }

    /** Titles of the current page's rows (speech titles, or meeting lines). */
    private List<String> rows() {
        RecyclerView list = page().findViewById(R.id.recycler_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.speech_title);
            if (title == null) title = list.getChildAt(i).findViewById(R.id.meeting_title);
            titles.add(title.getText().toString());
        }
        return titles;
    }

    /**
     * Polls until the row titles equal the expected list in order. If the wait gives up with an
     * AssertionError, the assertEquals is run once so the failure prints both lists rather than a
     * bare timeout. Called with no titles, it waits for an empty page.
     */
    private void waitRows(String... titles) {
        List<String> expected = java.util.Arrays.asList(titles);
        try {
            StubServerRule.waitFor(() -> rows().equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, rows());
        }
    }

    private Menu menu() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        return toolbar.getMenu();
    }

    /**
     * Index counts laid-out children from the top of the current page's list.
     */
    private View row(int index) {
        return ((RecyclerView) page().findViewById(R.id.recycler_view)).getChildAt(index);
    }

    @Test
    public void dayTabsListTheDaysSpeeches() throws Exception {
        open(R.id.drawer_item_program);
        TabLayout tabs = activity.findViewById(R.id.view_tab_layout);
        // Event 1 spans three calendar days, so three day tabs are shown, each labelled with its
        // day number and month.
        assertEquals(3, tabs.getTabCount());
        assertEquals("12", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.custom_tab)).getText().toString());
        assertEquals("14", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.custom_tab)).getText().toString());
        assertEquals("May", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_month)).getText().toString());
        waitRows("Opening keynote", "Coroutines in practice", "Design systems at scale");
        View first = row(0);
        // The separator is normalised from an en dash to a hyphen so the check does not depend on
        // which dash the layout writes.
        assertEquals("10:00 - 11:00", ((TextView) first.findViewById(R.id.speech_time)).getText().toString().replace('–', '-'));
        assertEquals("Expo, Hall A", ((TextView) first.findViewById(R.id.speech_hall)).getText().toString());
        assertEquals("Business", ((TextView) first.findViewById(R.id.speech_section)).getText().toString());
        assertEquals("Moderator: Anna Smirnova", ((TextView) first.findViewById(R.id.speech_moderators_line)).getText().toString());
        assertEquals("Boris Petrov", ((TextView) first.findViewById(R.id.speech_speakers_line)).getText().toString());

        // Switching to the second page lists only that day's speeches.
        pager().setCurrentItem(1);
        waitRows("Startup pitch session", "Accessibility on mobile");
    }

    /** Opens "Program" once event 1 is loaded and given these dates. */
    private void openWithDates(Date start, Date end) {
        AccessManager.getInstance().setCurrentEventId(1);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubServerRule.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The dates are written straight into the stored event before the program section is
        // shown, so the pager is built from them.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            Event event = r.where(Event.class).equalTo("id", 1).findFirst();
            set(event, "startDate", start);
            set(event, "endDate", end);
        });
        realm.close();
        activity.showSection(R.id.drawer_item_program);
        activity.getSupportFragmentManager().executePendingTransactions();
        // Only the adapter is awaited here, because these tests check the page count and tabs
        // rather than the rows.
        StubServerRule.waitFor(() -> pager() != null && pager().getAdapter() != null);
    }

    @Test
    public void opensOnTodayWhenTodayIsInTheEvent() throws Exception {
        // Yesterday to tomorrow gives three days with today in the middle, so the pager opens at
        // index 1.
        openWithDates(new Date(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS), new Date(System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS));
        assertEquals(1, pager().getCurrentItem());
    }

    @Test
    public void dayTabsCountCalendarDaysAndMarkEachMonth() throws Exception {
        // From an afternoon to a morning two days on: under two whole days, yet three days.
        Calendar calendar = Calendar.getInstance();
        calendar.set(2037, Calendar.MAY, 12, 17, 0);
        Date start = calendar.getTime();
        calendar.set(2037, Calendar.MAY, 14, 13, 0);
        openWithDates(start, calendar.getTime());
        TabLayout tabs = activity.findViewById(R.id.view_tab_layout);
        // 17:00 on one day to 13:00 two days later is 44 hours, under two whole days, yet counting
        // calendar days still gives three pages.
        assertEquals(3, pager().getAdapter().getCount());
        assertEquals(3, tabs.getTabCount());
        assertEquals("14", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.custom_tab)).getText().toString());

        // From a month's last day: that day's tab shows its month, the next tab the new one.
        calendar.set(2037, Calendar.MAY, 31, 10, 0);
        start = calendar.getTime();
        calendar.set(2037, Calendar.JUNE, 2, 18, 0);
        openWithDates(start, calendar.getTime());
        tabs = activity.findViewById(R.id.view_tab_layout);
        assertEquals("May", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_month)).getText().toString());
        assertEquals("June", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_month)).getText().toString());
    }

    private static void set(Object target, String field, Object value) {
        try {
            // The field is looked up on Event itself, so only fields declared there can be set; a
            // missing field becomes an AssertionError that fails the test. Callers use it inside a
            // Realm transaction.
            Field f = Event.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void hallPickerNarrowsToOneHallAndBack() throws Exception {
        open(R.id.drawer_item_program);
        waitRows("Opening keynote", "Coroutines in practice", "Design systems at scale");
        TextView spinner = activity.findViewById(R.id.toolbar_spinner);
        // The hall picker appears in the toolbar on the program section.
        assertTrue(spinner.isShown());
        spinner.performClick();
        // Halls by name, after "all": Hall A, Hall B, Hall C.
        pick(2);
        waitRows("Design systems at scale");
        // The spinner label changes to the picked hall's name.
        assertEquals("Hall B", spinner.getText().toString());

        spinner.performClick();
        // Index 0 is the "all" entry, which brings every hall back.
        pick(0);
        waitRows("Opening keynote", "Coroutines in practice", "Design systems at scale");
    }

    @Test
    public void searchByNameNarrowsAndClearingRestores() throws Exception {
        open(R.id.drawer_item_program);
        waitRows("Opening keynote", "Coroutines in practice", "Design systems at scale");
        SearchView search = (SearchView) menu().findItem(R.id.action_search).getActionView();
        // Hall A without a colour while narrowed: the row hides its strip, and the rows reused
        // once Hall A has its colour again show it.
        hallColour(1, "");
        // The search ignores case, so the upper-case fragment still matches the title.
        search.setQuery("COROUT", false);
        waitRows("Coroutines in practice");
        // Narrowed to a single row, whose hall now has an empty colour, that row hides its colour
        // strip.
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.verticalContainer).getVisibility());
        // The colour is restored before the search is cleared, so the rows rebound afterwards pick
        // it up.
        hallColour(1, "E53935");
        search.setQuery("", false);
        waitRows("Opening keynote", "Coroutines in practice", "Design systems at scale");
        for (int i = 0; i < 3; i++) assertEquals(View.VISIBLE, row(i).findViewById(R.id.verticalContainer).getVisibility());
    }

    private static void hallColour(int hallId, String colour) {
        Realm realm = Realm.getDefaultInstance();
        // Replaces the stored hall with this id in event 1 by one built from JSON. insertOrUpdate
        // writes the whole object, so any hall fields missing from the JSON take Gson's defaults.
        // The colour is given without a leading '#'.
        realm.executeTransaction(r -> r.insertOrUpdate(new Gson().fromJson(
                "{\"id\": " + hallId + ", \"eventId\": 1, \"name\": \"Hall\", \"color\": \"" + colour + "\"}", Hall.class)));
        realm.close();
    }

    @Test
    public void filterScreenAppliesAndClears() throws Exception {
        open(R.id.drawer_item_program);
        waitRows("Opening keynote", "Coroutines in practice", "Design systems at scale");
        // The filter menu item starts the filter screen for a result.
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        // getNextStartedActivityForResult takes the request off the queue; its intent both builds
        // the filter screen and matches the result delivered later.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ProgramFilterActivity.class.getName(), started.getComponent().getClassName());

        ProgramFilterActivity filters = Robolectric.buildActivity(ProgramFilterActivity.class, started).setup().get();
        filters.findViewById(R.id.filters_section).performClick();
        // Sections by name, after "all": Business, Design, Development.
        pick(3).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming finishes the filter screen with its result set.
        filters.findViewById(R.id.filters_ok).performClick();
        assertTrue(filters.isFinishing());
        // Robolectric does not hand a finished activity's result back on its own, so deliver
        // passes the filter screen's code and data to the main activity.
        deliver(started, filters);
        waitRows("Coroutines in practice");
        // The filled icon marks that a filter is active.
        assertEquals(R.drawable.ic_menu_filter_fill, shadowOf(menu().findItem(R.id.action_filter).getIcon()).getCreatedFromResId());

        shadowOf(activity).clickMenuItem(R.id.action_filter);
        started = shadowOf(activity).getNextStartedActivityForResult().intent;
        filters = Robolectric.buildActivity(ProgramFilterActivity.class, started).setup().get();
        // Clearing finishes with a result that removes every filter.
        filters.findViewById(R.id.filters_clear).performClick();
        deliver(started, filters);
        waitRows("Opening keynote", "Coroutines in practice", "Design systems at scale");
        // With no filter active the plain icon returns.
        assertEquals(R.drawable.ic_menu_filter, shadowOf(menu().findItem(R.id.action_filter).getIcon()).getCreatedFromResId());
    }

    private static MaterialDialog pick(int index) {
        // Runs queued work so that the latest list dialog is shown and its rows are bound before
        // the item is looked up by adapter position.
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getRecyclerView().findViewHolderForAdapterPosition(index).itemView.performClick();
        // The dialog is returned so a caller can press its buttons, as the multi-choice section
        // list needs.
        return dialog;
    }

    private void deliver(Intent request, Activity finished) {
        // Builds the result from the code and data the finished activity set and delivers it
        // against the original request.
        shadowOf(activity).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void starringSignedOutAsksToSignIn() throws Exception {
        open(R.id.drawer_item_program);
        waitRows("Opening keynote", "Coroutines in practice", "Design systems at scale");
        // Without a session, the star opens sign-in instead of saving a favourite.
        row(0).findViewById(R.id.speech_favorite_icon).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void starAddsToMyProgramAndUnstarRemoves() throws Exception {
        server.signIn();
        // Attendees and meetings for event 1 are loaded first, each blocking until its last
        // emission or null if none, so that my program can include the confirmed meeting.
        RepositoryProvider.provideAttendeeRepository().load(1).toBlocking().lastOrDefault(null);
        RepositoryProvider.provideMeetingsRepository().load(1).toBlocking().lastOrDefault(null);
        open(R.id.drawer_item_program);
        waitRows("Opening keynote", "Coroutines in practice", "Design systems at scale");
        row(1).findViewById(R.id.speech_favorite_icon).performClick();
        // The star is first confirmed by one favourite id being stored, and then by the star icon
        // switching to its active drawable.
        StubServerRule.waitFor(() -> RepositoryProvider.provideSpeechRepository().getFavoriteIds().length == 1);
        StubServerRule.waitFor(() -> shadowOf(((android.widget.ImageView) row(1).findViewById(R.id.speech_favorite_icon))
                .getDrawable()).getCreatedFromResId() == R.drawable.ic_star_favorite_active);

        activity.showSection(R.id.drawer_item_my_program);
        StubServerRule.waitFor(() -> page() != null);
        // Anna's confirmed meeting of that day comes in time order after the speech.
        waitRows("Coroutines in practice", "Meeting: Boris Petrov");

        // Unstarring in my program removes that speech's row while the meeting stays, and the
        // stored favourite ids go back to none.
        row(0).findViewById(R.id.speech_favorite_icon).performClick();
        waitRows("Meeting: Boris Petrov");
        assertEquals(0, RepositoryProvider.provideSpeechRepository().getFavoriteIds().length);
    }

    @Test
    public void signingInBringsTheUsersFavouritesAndMeetings() throws Exception {
        // Anna starred a speech on another device: the server has it, this one has nothing of hers.
        server.signIn();
        // Adds speech 102 of event 1 to the favourites on the server.
        RepositoryProvider.provideSpeechRepository().addToFavorites(102, 1).toBlocking().single();
        // Signing out and wiping Realm leaves the favourite only on the server.
        RepositoryProvider.provideUserRepository().signOut();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(Realm::deleteAll);
        realm.close();
        open(R.id.drawer_item_my_program);
        // With nobody signed in, my program is empty.
        waitRows();

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, and the looper is then idled so that the drawer list lays out
        // its header.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView drawerList = activity.findViewById(R.id.drawer_recycler_view);
        drawerList.getChildAt(0).findViewById(R.id.drawer_header_sign_in).performClick();
        // Completes the sign-in that the header click started, on the activity held by the
        // controller.
        StubServerRule.signInThrough(controller);
        // After sign-in the server's favourite and the user's meeting both appear, in time order.
        waitRows("Coroutines in practice", "Meeting: Boris Petrov");
    }

    @Test
    public void pullToRefreshReloadsTheEventData() throws Exception {
        open(R.id.drawer_item_program);
        waitRows("Opening keynote", "Coroutines in practice", "Design systems at scale");
        Realm realm = Realm.getDefaultInstance();
        // Every stored speech is deleted; showing the section again makes it read the emptied
        // database.
        realm.executeTransaction(r -> r.where(Speech.class).findAll().deleteAllFromRealm());
        realm.close();
        activity.showSection(R.id.drawer_item_program);
        waitRows();

        ((SwipeRefreshLayout.OnRefreshListener) activity.getSupportFragmentManager().findFragmentById(R.id.main_content)).onRefresh();
        waitRows("Opening keynote", "Coroutines in practice", "Design systems at scale");
    }

    @Test
    public void parallelCountOpensTheParallelSpeeches() throws Exception {
        open(R.id.drawer_item_program);
        waitRows("Opening keynote", "Coroutines in practice", "Design systems at scale");
        // A speech with nothing at the same time hides its parallel count.
        assertFalse(row(0).findViewById(R.id.speech_parallel_count).isShown());
        TextView count = row(1).findViewById(R.id.speech_parallel_count);
        assertEquals("At the same time: 1", count.getText().toString());
        // Clicking the count opens the parallel-speeches screen, which is then built from that
        // intent.
        count.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParallelSpeechActivity.class.getName(), intent.getComponent().getClassName());

        ParallelSpeechActivity parallel = Robolectric.buildActivity(ParallelSpeechActivity.class, intent).setup().get();
        RecyclerView list = parallel.findViewById(R.id.recycler_view);
        // The parallel list loads asynchronously and holds just the one other speech.
        StubServerRule.waitFor(() -> list.getChildCount() == 1);
        assertEquals("Design systems at scale", ((TextView) list.getChildAt(0).findViewById(R.id.speech_title)).getText().toString());
        list.getChildAt(0).performClick();
        Intent speech = shadowOf(parallel).getNextStartedActivity();
        assertEquals(SpeechActivity.class.getName(), speech.getComponent().getClassName());
        // The speech page receives the clicked speech's id through
        // Extras.ExtrasSpeech.EXTRA_SPEECH_ID.
        assertEquals(103, speech.getIntExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, 0));
    }

    @Test
    public void tappingASpeechOpensItsPage() throws Exception {
        open(R.id.drawer_item_program);
        waitRows("Opening keynote", "Coroutines in practice", "Design systems at scale");
        row(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpeechActivity.class.getName(), intent.getComponent().getClassName());
        // The first row's speech, id 101, is passed in the extra.
        assertEquals(101, intent.getIntExtra(Extras.ExtrasSpeech.EXTRA_SPEECH_ID, 0));
    }

    @Test
    public void showcaseShowsOnFirstVisitOnly() throws Exception {
        open(R.id.drawer_item_program);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The showcase is added as the last child of the window's decor view.
        View showcase = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(showcase instanceof ShowcaseProgram);
        // Clicking the showcase dismisses it, and the next section shows none, because it only
        // appears on the first visit.
        showcase.performClick();
        assertNotNull(activity);
        activity.showSection(R.id.drawer_item_my_program);
        StubServerRule.waitFor(() -> page() != null);
        assertFalse(decor.getChildAt(decor.getChildCount() - 1) instanceof ShowcaseProgram);
    }

    @Test
    public void bannerOfTheProgramShowsAndOpensItsLink() throws Exception {
        open(R.id.drawer_item_program);
        // The banner is added asynchronously, so its view is awaited before it is read.
        StubServerRule.waitFor(() -> activity.findViewById(R.id.screen_banner) != null);
        TextView banner = activity.findViewById(R.id.screen_banner);
        assertEquals("Program partner: Northwind", banner.getText().toString());
        banner.performClick();
        // The click starts an intent whose data is the banner's link.
        assertEquals("https://example.com", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
