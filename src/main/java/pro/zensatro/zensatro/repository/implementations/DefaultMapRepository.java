/*
 * Replaces an event's cached maps with the server's list. It reads the current event's maps back
 * from the cache as detached copies ordered by id.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;

import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.map.Map;
import pro.zensatro.zensatro.repository.interfaces.MapRepository;

import rx.Observable;

public class DefaultMapRepository implements MapRepository {

    @Override
    public Observable<Void> load(int eventId) {
        ApiMap apiMap = ApiMap.builder().withLang().withSession().withEventId(eventId).build();
        return ApiFactory.getContentApi().getMaps(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(maps -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(r -> {
                        // Deleting the event's maps first drops maps the server no longer lists;
                        // other events' maps are untouched.
                        r.where(Map.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                        r.insertOrUpdate(maps);
                    });
                    realm.close();
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<List<Map>> getCachedList() {
        // The event id is read when the observable is built, not when it is subscribed. A
        // subscriber arriving after the current event changes still gets the old event's maps.
        int eventId = AccessManager.getInstance().getCurrentEventId();
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            List<Map> maps = realm.copyFromRealm(realm.where(Map.class).equalTo("eventId", eventId).findAllSorted("id"));
            realm.close();
            return maps;
        });
    }
}
