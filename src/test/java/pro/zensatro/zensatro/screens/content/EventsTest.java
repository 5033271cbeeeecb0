/*
 * Robolectric tests for the events section, run against the StubServerRule server. Each test opens
 * the section through openEvents, waits until the upcoming page is filled, then reads rows from
 * the upcoming and past pages of the EventTabsFragment. The page helper looks the page up again on
 * every call instead of keeping a reference, so it still finds the right list after a search,
 * filter or refresh has rebuilt it. The filter test builds EventFilterActivity from the intent the
 * main activity started and hands its result intent back by hand. The last test checks the current
 * event, title and program that follow a tap on an event.
 */
package pro.zensatro.zensatro.screens.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pro.zensatro.zensatro.R;
import pro.zensatro.zensatro.StubServerRule;
import pro.zensatro.zensatro.config.Extras;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.screens.events.EventFilterActivity;
import pro.zensatro.zensatro.screens.events.tabs.EventTabsFragment;
import pro.zensatro.zensatro.screens.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * Each test gets the stub server through this rule. The counts below rely on its three events,
     * two of which land on the past page.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Set by openEvents and read by page, so openEvents has to run before any page lookup.
     */
    private MainActivity activity;

    /** The list of the upcoming (0) or past (1) page. */
    private RecyclerView page(int position) {
        // Drains the main looper first so that pending fragment transactions have run; without
        // this the child fragment list can be empty or stale.
        Sections.idle();
        EventTabsFragment tabs = Sections.section(activity);
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            // Pages are told apart by the EXTRA_PAST flag in their arguments: position 1 matches
            // the page with the flag true and 0 the page with it false, so the order of the pages
            // in the manager does not matter.
            if (page.requireArguments().getBoolean(Extras.ExtrasEvent.EXTRA_PAST) == (position == 1)) {
                return page.requireView().findViewById(R.id.recycler_view);
            }
        }
        // Reached when no attached page carries the wanted flag, for example before the tabs have
        // added their children.
        throw new AssertionError("No page " + position);
    }

    /**
     * Reads the event_name text of each row that is currently laid out, in screen order. Only
     * attached child views count, not the adapter's item count.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.event_name)).getText().toString());
        }
        return names;
    }

    private void openEvents() {
        // Opening makes the first upcoming event current before the events section is shown.
        activity = Sections.open(R.string.drawer_events);
        // At least one upcoming row means the server's events have reached the list.
        StubServerRule.waitFor(() -> page(0).getChildCount() > 0);
    }

    @Test
    public void tabsListUpcomingAndPastEventsWithDatesAndAddresses() {
        openEvents();
        View row = page(0).getChildAt(0);
        assertEquals("Mobile Conference 2027", ((TextView) row.findViewById(R.id.event_name)).getText().toString());
        // The start and end dates are joined with a dash, each in day.month.year form.
        assertEquals("12.05.2037 - 14.05.2037", ((TextView) row.findViewById(R.id.event_date)).getText().toString());
        assertEquals("Moscow, 14 Krasnopresnenskaya emb.", ((TextView) row.findViewById(R.id.event_city)).getText().toString());
        // The past page can fill later than the upcoming one, so it is polled until both past
        // events appear in this order.
        StubServerRule.waitFor(() -> names(page(1)).equals(List.of("Autumn Meetup 2026", "Online webinar 2025")));
        RecyclerView past = page(1);
        // The webinar has neither city nor address.
        assertEquals(View.GONE, past.getChildAt(1).findViewById(R.id.event_city_layout).getVisibility());
        // The meetup row keeps its city line, which shows that the hiding depends on each event's
        // data.
        assertEquals(View.VISIBLE, past.getChildAt(0).findViewById(R.id.event_city_layout).getVisibility());
    }

    @Test
    public void searchNarrowsTheList() {
        openEvents();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The query is upper case and the stored name is not, so the match ignores case. Passing
        // false for submit means the text change alone triggers the filtering.
        search.setQuery("WEBINAR", false);
        Sections.idle();
        // The same query filters both pages: the past page keeps the webinar and the upcoming page
        // ends up empty.
        StubServerRule.waitFor(() -> names(page(1)).equals(List.of("Online webinar 2025")) && page(0).getChildCount() == 0);
    }

    @Test
    public void filterScreenPicksCityAndDateAndClearResets() {
        openEvents();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The filter item starts EventFilterActivity for a result. Robolectric records that intent
        // instead of launching it, so the test builds the activity from the recorded intent.
        toolbar.getMenu().performIdentifierAction(R.id.action_filter, 0);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        EventFilterActivity filter = Robolectric.buildActivity(EventFilterActivity.class, started).setup().get();

        filter.findViewById(R.id.filters_city).performClick();
        Sections.idle();
        MaterialDialog cities = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog's list is measured and laid out by hand so that its first row exists as a
        // child view that can be clicked.
        cities.getRecyclerView().measure(0, 0);
        cities.getRecyclerView().layout(0, 0, 500, 1000);
        cities.getRecyclerView().getChildAt(0).performClick(); // Moscow, the first city in order
        Sections.idle();
        filter.findViewById(R.id.filters_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The 13 May 2037 date falls inside the upcoming conference's span of 12 to 14 May 2037,
        // so that event passes the date filter.
        date.updateDate(2037, Calendar.MAY, 13);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        Sections.idle();
        filter.findViewById(R.id.filters_ok).performClick();

        // The result intent carries the chosen city. It is then delivered to the main activity as
        // if the filter screen had finished with RESULT_OK.
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals("Moscow", result.getStringExtra(Extras.ExtrasEvent.EXTRA_CITY_FILTER));
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
        Sections.idle();
        // With Moscow and that date, both past events drop out and the single upcoming event
        // stays.
        StubServerRule.waitFor(() -> page(1).getAdapter().getItemCount() == 0);
        assertEquals(1, page(0).getAdapter().getItemCount());
        // A filled filter icon marks an active filter. After clearing, the plain icon comes back.
        assertEquals(R.drawable.ic_menu_filter_fill,
                shadowOf(toolbar.getMenu().findItem(R.id.action_filter).getIcon()).getCreatedFromResId());
        EventTabsFragment tabs = Sections.section(activity);
        // While filtered, the section still reports the events tracking name.
        assertEquals(R.string.track_events, tabs.getSimpleName());

        toolbar.getMenu().performIdentifierAction(R.id.action_filter, 0);
        started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Reopening the filter passes the active city in, so the filter screen starts from the
        // current choice.
        assertEquals("Moscow", started.getStringExtra(Extras.ExtrasEvent.EXTRA_CITY_FILTER));
        filter = Robolectric.buildActivity(EventFilterActivity.class, started).setup().get();
        filter.findViewById(R.id.filters_clear).performClick();
        result = shadowOf(filter).getResultIntent();
        // Clear returns a result with neither a city nor a date, which resets both pages.
        assertNull(result.getStringExtra(Extras.ExtrasEvent.EXTRA_CITY_FILTER));
        assertNull(result.getSerializableExtra(Extras.ExtrasEvent.EXTRA_DATE_FILTER));
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
        // Seeing both past events return shows that the filter was lifted.
        StubServerRule.waitFor(() -> page(1).getAdapter().getItemCount() == 2);
        assertEquals(R.drawable.ic_menu_filter,
                shadowOf(toolbar.getMenu().findItem(R.id.action_filter).getIcon()).getCreatedFromResId());
    }

    @Test
    public void pullToRefreshReloadsTheEvents() {
        openEvents();
        Realm realm = Realm.getDefaultInstance();
        // The Realm cache is emptied first, so the three events have to come back through the
        // server reload that onRefresh starts.
        realm.executeTransaction(r -> r.where(Event.class).findAll().deleteAllFromRealm());
        realm.close();
        EventTabsFragment tabs = Sections.section(activity);
        // Calls the pull-to-refresh callback directly instead of performing a swipe gesture.
        tabs.onRefresh();
        StubServerRule.waitFor(() -> {
            Realm r = Realm.getDefaultInstance();
            long count = r.where(Event.class).count();
            r.close();
            return count == 3;
        });
        StubServerRule.waitFor(() -> page(1).getChildCount() == 2);
    }

    @Test
    public void tappingAnEventMakesItCurrentAndShowsItsProgram() {
        openEvents();
        // Taps the first past row, the meetup. It becomes the current event with id 2, the section
        // switches to the program and the activity is titled with its name.
        page(1).getChildAt(0).performClick();
        StubServerRule.waitFor(() -> activity.getSectionId() == R.id.drawer_item_program);
        assertEquals(2, AccessManager.getInstance().getCurrentEventId());
        assertEquals("Autumn Meetup 2026", activity.getTitle().toString());
        Realm realm = Realm.getDefaultInstance();
        // Speeches for event 2 in the cache show that the program was loaded for the newly chosen
        // event.
        assertTrue(realm.where(Speech.class).equalTo("eventId", 2).count() > 0);
        realm.close();
    }
}
