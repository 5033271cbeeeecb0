/*
 * Checks the event filters against three events stored in the default Realm. Before each test the
 * fill step clears the realm and inserts the same events, so every test starts from the same rows.
 * The ids helper applies a filter to a new Event query and returns the matching ids in ascending
 * order, and the assertions compare that list with the expected one.
 */
package pro.zensatro.zensatro.support.filters.event;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.support.filters.base.Filter;

public class EventFiltersTest {

    @Before
    public void fillEvents() {
        // The pattern must match the startDate and endDate strings below, or Gson cannot parse
        // them.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        // Event 3 runs from 2020 to 2099, so it is running on every date the tests use. Event 1
        // ends in 2030 and event 2 ended in 2020. Only event 1 sets inSchedule.
        Event[] events = gson.fromJson("["
                + "{id: 1, nameLowerCase: 'spring forum', city: 'Moscow', startDate: '2030-05-12 09:00:00', endDate: '2030-05-14 18:00:00', inSchedule: true},"
                + "{id: 2, nameLowerCase: 'autumn meetup', city: 'Kazan', startDate: '2020-10-20 10:00:00', endDate: '2020-10-21 17:00:00'},"
                + "{id: 3, nameLowerCase: 'running now', city: 'Moscow', startDate: '2020-01-01 10:00:00', endDate: '2099-01-01 10:00:00'}]", Event[].class);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // Clearing the whole realm first keeps rows left by earlier tests out of the results.
            r.deleteAll();
            for (Event event : events) r.insertOrUpdate(event);
        });
        realm.close();
    }

    private static List<Integer> ids(Filter<Event> filter) {
        Realm realm = Realm.getDefaultInstance();
        List<Integer> ids = new ArrayList<>();
        // Sorting by id fixes the order, so an ordered list can be compared.
        for (Event event : filter.filter(realm.where(Event.class)).findAllSorted("id")) ids.add(event.getId());
        realm.close();
        return ids;
    }

    @Test
    public void cityKeepsItsEventsAndNullMeansAny() {
        EventCityFilter filter = new EventCityFilter();
        filter.setCity("Moscow");
        assertEquals(List.of(1, 3), ids(filter));
        // A null city makes the filter empty, and all three events then pass.
        filter.setCity(null);
        assertEquals(true, filter.isEmpty());
        assertEquals(List.of(1, 2, 3), ids(filter));
    }

    @Test
    public void dateKeepsEventsRunningOnThatDay() throws Exception {
        EventDateFilter filter = new EventDateFilter();
        // The last day of event 1, late in the evening: inside its range.
        filter.update(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2030-05-14 23:30"));
        assertEquals(List.of(1, 3), ids(filter));
        // A date with no time parses as midnight, which is the day after event 1 ends, so only
        // event 3 is left.
        filter.update(new SimpleDateFormat("yyyy-MM-dd").parse("2030-05-15"));
        assertEquals(List.of(3), ids(filter));
        filter.update(new SimpleDateFormat("yyyy-MM-dd").parse("2020-10-20"));
        assertEquals(List.of(2, 3), ids(filter));
    }

    @Test
    public void upcomingHoldsRunningEventsAndPastTheEnded() {
        // Events 1 and 3 have not ended yet, so they count as not past; event 2 ended in 2020.
        assertEquals(List.of(1, 3), ids(new EventPastFilter(false)));
        assertEquals(List.of(2), ids(new EventPastFilter(true)));
    }

    @Test
    public void nameAndScheduleNarrow() {
        EventNameFilter name = new EventNameFilter();
        // The test expects input with padding and capitals to match the lower-case name 'autumn
        // meetup'.
        name.update(" Meet ");
        assertEquals(List.of(2), ids(name));
        EventScheduleFilter schedule = new EventScheduleFilter();
        // Only event 1 has inSchedule set to true.
        schedule.update(true);
        assertEquals(List.of(1), ids(schedule));
    }
}
