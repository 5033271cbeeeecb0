/*
 * Declares reading cached speakers, with an optional filter and sorter, and keeping the signed-in
 * user's favourite speakers. The favourite calls answer synchronously with a boolean.
 */
package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.sorters.Sorter;

import rx.Observable;

public interface SpeakerRepository {

    Observable<Speaker> getCachedObject(int id);

    Observable<List<Speaker>> getCachedList(Filter<Speaker> filter, Sorter<Person> sorter);

    /** Kept locally at once and sent to the server in the background. */
    boolean addToFavorites(int speakerId);

    boolean removeFromFavorites(int speakerId);

    /**
     * These are speaker ids, not the ids of the favourite rows.
     */
    Integer[] getFavoriteIds();
}
