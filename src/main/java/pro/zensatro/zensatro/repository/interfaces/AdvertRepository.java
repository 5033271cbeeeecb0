package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.Advert;

import rx.Observable;

public interface AdvertRepository {

    /** Loads the event's adverts, keeping which ones were read; posts AdvertsLoadedEvent. */
    Observable<Void> load(int eventId, int page);

    /** Newest first. */
    Observable<List<Advert>> getCachedList(int eventId);

    /** Marks the advert read and returns a detached copy, or null when not cached. */
    Advert readAdvert(int advertId);

    /** The current event's adverts not opened yet. */
    Observable<Integer> getUnreadCount();
}
