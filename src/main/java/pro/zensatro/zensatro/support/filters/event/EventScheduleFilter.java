/*
 * A switch that, when on, keeps only the events whose inSchedule flag is true.
 */
package pro.zensatro.zensatro.support.filters.event;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.support.filters.base.Filter;

/**
 * Only the events in the user's schedule, when on.
 */
public class EventScheduleFilter implements Filter<Event> {

    private boolean onlySchedule;

    public void update(boolean onlySchedule) {
        this.onlySchedule = onlySchedule;
    }

    @Override
    public RealmQuery<Event> filter(RealmQuery<Event> query) {
        // Off leaves the query untouched rather than asking for inSchedule false, so events
        // outside the schedule still show.
        return isEmpty() ? query : query.equalTo("inSchedule", true);
    }

    @Override
    public boolean isEmpty() {
        return !onlySchedule;
    }
}
