package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.support.filters.base.Filter;

import rx.Observable;

public interface EventRepository {

    /** Loads the events list; with no current event yet, the first upcoming one becomes current. */
    Observable<Void> load();

    Observable<List<Event>> getCachedList(Filter<Event> filter);

    Observable<Void> loadEventInfo(int eventId);

    Event getCurrentEvent();

    Event getEvent(int eventId);

    /** The cached events' cities, sorted, without empty ones. */
    List<String> getCities();
}
