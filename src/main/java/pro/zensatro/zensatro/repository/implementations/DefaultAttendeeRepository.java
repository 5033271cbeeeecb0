/*
 * Caches an event's attendees in Realm and serves detached copies from that cache. load replaces
 * the event's whole attendee set with the server's list. The read methods run only when their
 * observable is subscribed.
 */
package pro.zensatro.zensatro.repository.implementations;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmQuery;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.models.content.users.Attendee;
import pro.zensatro.zensatro.repository.interfaces.AttendeeRepository;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.sorters.Sorter;

import rx.Observable;

public class DefaultAttendeeRepository implements AttendeeRepository {

    @Override
    public Observable<List<Attendee>> getCachedList(int eventId, Filter<Attendee> filter, Sorter<Attendee> sorter) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<Attendee> query = realm.where(Attendee.class).equalTo("eventId", eventId);
            // A filter narrows the Realm query itself. The sorter instead works in memory on the
            // detached list after the Realm is closed.
            if (filter != null) query = filter.filter(query);
            List<Attendee> attendees = realm.copyFromRealm(query.findAll());
            realm.close();
            if (sorter != null) sorter.sort(attendees);
            return attendees;
        });
    }

    @Override
    public Observable<Void> load(int eventId) {
        ApiMap apiMap = ApiMap.builder().withLang().withSession().withEventId(eventId).build();
        return ApiFactory.getPeopleApi().getAttendees(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .map(attendees -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(r -> {
                        // Deleting the event's rows before inserting drops attendees the server no
                        // longer returns; insertOrUpdate alone would keep them.
                        r.where(Attendee.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                        r.insertOrUpdate(attendees);
                    });
                    realm.close();
                    // Emits one null to signal that the cache has been replaced.
                    return null;
                });
    }

    /** Attendee ids are strings holding the number the screens pass. */
    @Override
    public Observable<Attendee> getCachedObject(int id) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // The detached copy is taken before close, since a managed object cannot be read once
            // its Realm is closed.
            Attendee attendee = realm.copyFromRealm(realm.where(Attendee.class).equalTo("id", String.valueOf(id)).findFirst());
            realm.close();
            return attendee;
        });
    }
}
