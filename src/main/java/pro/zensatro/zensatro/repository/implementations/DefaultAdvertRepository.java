/*
 * Keeps a Realm cache of an event's adverts in step with the server, and tracks on this device
 * which adverts have been opened. load fetches a page and swaps it into the cache. getCachedList
 * and getUnreadCount read the cache, and readAdvert marks one advert as opened by writing it back
 * with its read flag set.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;
import io.realm.Sort;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.events.AdvertsLoadedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.Advert;
import pro.zensatro.zensatro.repository.interfaces.AdvertRepository;

import rx.Observable;

public class DefaultAdvertRepository implements AdvertRepository {

    @Override
    public Observable<Void> load(int eventId, int page) {
        ApiMap apiMap = ApiMap.builder().withLang().withSession().withEventId(eventId).build();
        // Each load replaces every cached advert of the event with the fetched page alone, so
        // loading page 2 leaves page 1's adverts out of the cache.
        apiMap.put("page", String.valueOf(page));
        return ApiFactory.getContentApi().getAdverts(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(adverts -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(r -> {
                        // The server does not know what this device has opened.
                        for (Advert advert : adverts) {
                            // This lookup must come before the delete below; afterwards no old row
                            // would be found and every advert would come back unread. An advert
                            // with no cached row starts unread.
                            Advert old = r.where(Advert.class).equalTo("id", advert.getId()).findFirst();
                            advert.setRead(old != null && old.isRead());
                        }
                        r.where(Advert.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                        r.insertOrUpdate(adverts);
                    });
                    realm.close();
                    EventBus.getDefault().post(new AdvertsLoadedEvent());
                    // Emits a single null once the cache is written and AdvertsLoadedEvent has
                    // been posted.
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<List<Advert>> getCachedList(int eventId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            List<Advert> adverts = realm.copyFromRealm(realm.where(Advert.class).equalTo("eventId", eventId)
                    .findAllSorted("date", Sort.DESCENDING));
            realm.close();
            return adverts;
        });
    }

    @Override
    public Advert readAdvert(int advertId) {
        Realm realm = Realm.getDefaultInstance();
        Advert advert = realm.where(Advert.class).equalTo("id", advertId).findFirst();
        if (advert != null) {
            // A managed object can be changed only inside a transaction, so a detached copy is
            // edited and then written back by id. The caller gets that copy with read set, or null
            // when the id is not cached.
            advert = realm.copyFromRealm(advert);
            advert.setRead(true);
            Advert read = advert;
            realm.executeTransaction(r -> r.insertOrUpdate(read));
        }
        realm.close();
        return advert;
    }

    @Override
    public Observable<Integer> getUnreadCount() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // The current event id is read when the count runs on subscription, not when the
            // observable is built.
            long count = realm.where(Advert.class).equalTo("eventId", AccessManager.getInstance().getCurrentEventId())
                    .equalTo("read", false).count();
            realm.close();
            return (int) count;
        });
    }
}
