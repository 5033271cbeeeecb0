/*
 * Picks past or upcoming events by comparing their end date with the time of the query.
 */
package pro.zensatro.zensatro.support.filters.event;

import java.util.Date;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.support.filters.base.Filter;

/**
 * Splits the events into upcoming (not ended yet, running ones included) and past (ended).
 */
public class EventPastFilter implements Filter<Event> {

    private final boolean past;

    public EventPastFilter(boolean past) {
        this.past = past;
    }

    @Override
    public RealmQuery<Event> filter(RealmQuery<Event> query) {
        // Read on every call, so the split follows the clock.
        Date now = new Date();
        return past ? query.lessThan("endDate", now) : query.greaterThanOrEqualTo("endDate", now);
    }

    @Override
    public boolean isEmpty() {
        // Always a set condition, so CompositeFilter's emptiness checks count it unless told to
        // skip its class.
        return false;
    }
}
