package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.photo.Photo;

import rx.Observable;

public interface PhotoRepository {

    /** Loads the event's photos; posts PhotosLoadedEvent. */
    Observable<Void> load(int eventId);

    /** The current event's photos, newest first; userId 0 means everyone's. */
    Observable<List<Photo>> getCachedList(int userId);

    Observable<Boolean> hasPhotoForUser(int userId);

    /** The current event's photos the gallery has not listed yet. */
    Observable<Integer> getUnreadCount();
}
