/*
 * Checks each speech filter, alone and inside CompositeFilter, by running it through the speech
 * repository's cached list for event 1 and comparing speech ids. load() fetches the program before
 * every test, and ids() applies a filter and sorts the result so the repository's order doesn't
 * matter. One test rewrites three speeches' dates in a Realm transaction so the now filter can be
 * checked against the clock, and another signs in to add a favourite.
 */
package pro.zensatro.zensatro.support.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pro.zensatro.zensatro.StubServerRule;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.filters.specific.CompositeFilter;
import pro.zensatro.zensatro.support.filters.speech.*;

/** The speech filters on event 1's program as the repository applies them. */
@RunWith(RobolectricTestRunner.class)
public class SpeechFiltersTest {

    /**
     * Signed out unless a test calls server.signIn().
     */
    @Rule public final StubServerRule server = new StubServerRule();

    @Before
    public void load() {
        AccessManager.getInstance().setCurrentEventId(1);
        RepositoryProvider.provideSpeechRepository().load(1).toBlocking().first();
    }

    /**
     * Sorting the ids makes the expected lists independent of the order the repository returns.
     */
    private static List<Integer> ids(Filter<Speech> filter) {
        List<Integer> ids = new ArrayList<>();
        for (Speech speech : RepositoryProvider.provideSpeechRepository().getCachedList(filter).toBlocking().first()) {
            ids.add(speech.getId());
        }
        Collections.sort(ids);
        return ids;
    }

    private static List<Integer> list(Integer... ids) {
        return Arrays.asList(ids);
    }

    @Test
    public void eachFilterAlone() {
        SpeechPlaceFilter place = new SpeechPlaceFilter();
        place.update(2);
        assertEquals(list(104, 105, 106, 107), ids(place));
        SpeechHallFilter hall = new SpeechHallFilter();
        hall.update(2);
        assertEquals(list(103, 107), ids(hall));
        SpeechSectionFilter section = new SpeechSectionFilter();
        section.update(1);
        assertEquals(list(102, 108), ids(section));
        SpeechNameFilter name = new SpeechNameFilter();
        // The name filter trims and ignores case: " PITCH " matches 104, 105 and 106.
        name.update(" PITCH ");
        assertEquals(list(104, 105, 106), ids(name));
        SpeechDateFilter date = new SpeechDateFilter();
        Calendar may13 = Calendar.getInstance();
        // Calendar.set replaces only year to minute; seconds and milliseconds keep the current
        // moment's values.
        may13.set(2037, Calendar.MAY, 13, 23, 59);
        date.update(may13.getTime());
        assertEquals(list(104, 105, 106, 107), ids(date));
        // Without an id the parent filter keeps top-level speeches; with 104 it keeps its children
        // 105 and 106.
        assertEquals(list(101, 102, 103, 104, 107, 108, 109), ids(new SpeechParentFilter()));
        assertEquals(list(105, 106), ids(new SpeechParentFilter(104)));
        assertEquals(list(102, 108, 109), ids(new SpeechSpeakerFilter(3)));
        assertEquals(list(101, 109), ids(new SpeechModeratorFilter(1)));
    }

    @Test
    public void combinedFiltersNarrowTogether() {
        SpeechSectionFilter section = new SpeechSectionFilter();
        section.update(3);
        SpeechPlaceFilter place = new SpeechPlaceFilter();
        place.update(1);
        SpeechNameFilter name = new SpeechNameFilter();
        // Nesting changes nothing, since every part must hold; the name filter is still empty here
        // and keeps everything.
        CompositeFilter<Speech> filter = new CompositeFilter<>(new CompositeFilter<>(section, place), name, new SpeechParentFilter());
        assertEquals(list(101, 109), ids(filter));
        // The composite holds the same name filter, so updating it afterwards narrows the result
        // to 109.
        name.update("closing");
        assertEquals(list(109), ids(filter));
    }

    @Test
    public void emptyFiltersKeepEverything() {
        SpeechNameFilter name = new SpeechNameFilter();
        SpeechFavoriteFilter favorite = new SpeechFavoriteFilter();
        SpeechHallFilter hall = new SpeechHallFilter();
        CompositeFilter<Speech> filter = new CompositeFilter<>(new CompositeFilter<>(name, favorite), hall,
                new SpeechPlaceFilter(), new SpeechSectionFilter(), new SpeechNowFilter(), new SpeechDateFilter());
        assertTrue(filter.isEmpty());
        // With no values set, every filter, nested ones included, is empty and all nine speeches
        // pass.
        assertEquals(9, ids(filter).size());

        favorite.update(true);
        hall.update(1);
        // isEmpty(class) asks about filters of that class; isEmptyExcept is false while hall is
        // set, unless hall is excepted too.
        assertFalse(filter.isEmpty(SpeechFavoriteFilter.class));
        assertTrue(filter.isEmpty(SpeechNameFilter.class));
        assertFalse(filter.isEmptyExcept(SpeechFavoriteFilter.class));
        assertTrue(filter.isEmptyExcept(SpeechFavoriteFilter.class, SpeechHallFilter.class));
        // Signed out, nobody has favourites.
        assertEquals(list(), ids(filter));
    }

    @Test
    public void nowWindowKeepsWhatRunsAtThisMoment() throws Exception {
        long now = System.currentTimeMillis();
        Realm realm = Realm.getDefaultInstance();
        // 101 runs across now, 102 starts in a minute and 103 ended a minute ago.
        realm.executeTransaction(r -> {
            setDates(r.where(Speech.class).equalTo("id", 101).findFirst(), now - 3_600_000, now + 3_600_000);
            setDates(r.where(Speech.class).equalTo("id", 102).findFirst(), now + 60_000, now + 3_600_000);
            setDates(r.where(Speech.class).equalTo("id", 103).findFirst(), now - 3_600_000, now - 60_000);
        });
        realm.close();
        SpeechNowFilter filter = new SpeechNowFilter();
        // Until updated to true the now filter keeps all nine.
        assertEquals(9, ids(filter).size());
        filter.update(true);
        assertEquals(list(101), ids(filter));
    }

    /**
     * Called inside the transaction; reflection failures are rethrown as AssertionError because
     * the transaction's lambda can't throw checked exceptions.
     */
    private static void setDates(Speech speech, long start, long end) {
        try {
            Field startDate = Speech.class.getDeclaredField("startDate");
            Field endDate = Speech.class.getDeclaredField("endDate");
            startDate.setAccessible(true);
            endDate.setAccessible(true);
            startDate.set(speech, new Date(start));
            endDate.set(speech, new Date(end));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void favoriteFilterKeepsTheUsersFavourites() {
        server.signIn();
        // Blocks for the first emission of addToFavorites(108, 1), so the favourite is stored
        // before the filter reads the cache.
        RepositoryProvider.provideSpeechRepository().addToFavorites(108, 1).toBlocking().first();
        SpeechFavoriteFilter favorite = new SpeechFavoriteFilter();
        favorite.update(true);
        assertEquals(list(108), ids(favorite));
    }
}
