/*
 * Declares loading one event's maps and reading the current event's cached maps.
 */
package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.map.Map;

import rx.Observable;

public interface MapRepository {

    Observable<Void> load(int eventId);

    /** The current event's maps. */
    Observable<List<Map>> getCachedList();
}
