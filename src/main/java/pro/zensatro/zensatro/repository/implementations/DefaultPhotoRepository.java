/*
 * Keeps the event photo cache in Realm. load replaces one event's photos with the server's list
 * and carries each photo's seen flag over to the new copy. The readers query the current event
 * taken from AccessManager, optionally narrowed to one user. Listing the photos marks them all
 * seen, and getUnreadCount counts against that flag. load posts PhotosLoadedEvent after the write
 * so listeners can re-read the cache.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.events.PhotosLoadedEvent;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.photo.Photo;
import pro.zensatro.zensatro.repository.interfaces.PhotoRepository;

import rx.Observable;

public class DefaultPhotoRepository implements PhotoRepository {

    @Override
    public Observable<Void> load(int eventId) {
        ApiMap apiMap = ApiMap.builder().withLang().withSession().withEventId(eventId).build();
        return ApiFactory.getContentApi().getPhotos(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(photos -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(r -> {
                        // The seen flag must be copied before the delete below. For example, a
                        // cached photo id 5 that was seen makes the incoming id 5 seen, while a
                        // new id 9 starts unseen.
                        for (Photo photo : photos) {
                            Photo old = r.where(Photo.class).equalTo("id", photo.getId()).findFirst();
                            photo.setSeen(old != null && old.isSeen());
                        }
                        r.where(Photo.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                        r.insertOrUpdate(photos);
                    });
                    realm.close();
                    // This is posted only after the transaction has committed and Realm is closed,
                    // so a listener that re-reads the cache sees the new photos.
                    EventBus.getDefault().post(new PhotosLoadedEvent());
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<List<Photo>> getCachedList(int userId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            List<Photo> photos = realm.copyFromRealm(query(realm, userId).findAllSorted("date", Sort.DESCENDING));
            // What the gallery lists counts as seen (getUnreadCount).
            for (Photo photo : photos) photo.setSeen(true);
            realm.executeTransaction(r -> r.insertOrUpdate(photos));
            realm.close();
            return photos;
        });
    }

    @Override
    public Observable<Boolean> hasPhotoForUser(int userId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // userId 0 gives false without querying, because query would otherwise widen it to
            // every user's photos.
            boolean has = userId != 0 && query(realm, userId).count() > 0;
            realm.close();
            return has;
        });
    }

    @Override
    public Observable<Integer> getUnreadCount() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            long count = query(realm, 0).equalTo("seen", false).count();
            realm.close();
            return (int) count;
        });
    }

    private RealmQuery<Photo> query(Realm realm, int userId) {
        RealmQuery<Photo> query = realm.where(Photo.class)
                .equalTo("eventId", AccessManager.getInstance().getCurrentEventId());
        // userId 0 leaves the query covering the whole current event. getUnreadCount relies on
        // this to count every user's photos.
        return userId == 0 ? query : query.equalTo("userId", userId);
    }
}
