package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.sorters.Sorter;

import rx.Observable;

public interface AttendeeRepository {

    /** The event's cached attendees; filter and sorter may be null. */
    Observable<List<Attendee>> getCachedList(int eventId, Filter<Attendee> filter, Sorter<Attendee> sorter);

    /** The event's attendees from the server, with their teams, replace the cached ones. */
    Observable<Void> load(int eventId);

    Observable<Attendee> getCachedObject(int id);
}
