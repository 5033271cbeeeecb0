/*
 * Keeps the Realm cache of events in step with the server and answers lookups from it. load
 * replaces the whole event table and, when no current event is chosen yet, picks one.
 * loadEventInfo refreshes a single event in place. Both write paths store a lower-cased copy of
 * each name alongside it.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.event.Event;
import pro.zensatro.zensatro.repository.interfaces.EventRepository;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.utils.StringUtils;

import rx.Observable;

public class DefaultEventRepository implements EventRepository {

    @Override
    public Observable<Void> load() {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .build();

        return ApiFactory.getEventApi()
                .getEvents(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(events -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(r -> {
                        // This delete is not limited to one event id: every cached event is
                        // removed, so events the server stops returning disappear.
                        r.where(Event.class).findAll().deleteAllFromRealm();
                        for (Event event : events) {
                            // The lower-case copy, for example 'Java Day' stored as 'java day', is
                            // set before insert so it is committed in the same transaction.
                            event.setNameLowerCase(event.getName().toLowerCase());
                        }
                        r.insertOrUpdate(events);
                    });
                    // A current id of 0 counts as none chosen, and the earliest-starting event
                    // that has not yet ended is then selected. Given one event that ended
                    // yesterday, one running now and one starting next week, the running one wins.
                    // If every event has ended, the id stays 0.
                    if (AccessManager.getInstance().getCurrentEventId() == 0) {
                        List<Event> upcoming = realm.where(Event.class)
                                .greaterThan("endDate", new Date()).findAllSorted("startDate");
                        if (!upcoming.isEmpty()) {
                            AccessManager.getInstance().setCurrentEventId(upcoming.get(0).getId());
                        }
                    }
                    realm.close();
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<List<Event>> getCachedList(Filter<Event> filter) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<Event> query = realm.where(Event.class);
            if (filter != null) {
                query = filter.filter(query);
            }
            // The filter narrows the query, and the result is always ordered by start date.
            List<Event> events = realm.copyFromRealm(query.findAllSorted("startDate"));
            realm.close();
            return events;
        });
    }

    @Override
    public Observable<Void> loadEventInfo(int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();

        return ApiFactory.getEventApi()
                .getEventInfo(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(event -> {
                    event.setNameLowerCase(event.getName().toLowerCase());
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(r -> r.insertOrUpdate(event));
                    realm.close();
                    return Observable.just(null);
                });
    }

    @Override
    public Event getCurrentEvent() {
        // Null when no cached event has the current id.
        return getEvent(AccessManager.getInstance().getCurrentEventId());
    }

    /** A detached copy, or null when the event is not cached. */
    @Override
    public Event getEvent(int eventId) {
        Realm realm = Realm.getDefaultInstance();
        Event event = realm.where(Event.class).equalTo("id", eventId).findFirst();
        if (event != null) {
            event = realm.copyFromRealm(event);
        }
        realm.close();
        return event;
    }

    @Override
    public List<String> getCities() {
        Realm realm = Realm.getDefaultInstance();
        List<String> cities = new ArrayList<>();
        // Sorting by city and then applying distinct gives one entry per city, and events with an
        // empty city are skipped. For example, 'Oslo', '', 'Oslo', 'Riga' yields Oslo and Riga.
        // The list holds plain strings, so nothing needs copying before close.
        for (Event event : realm.where(Event.class).findAllSorted("city").distinct("city")) {
            if (!StringUtils.isEmpty(event.getCity())) cities.add(event.getCity());
        }
        realm.close();
        return cities;
    }
}
