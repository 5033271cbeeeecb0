package pro.zensatro.zensatro.support.filters.speech;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.support.filters.specific.FavoriteFilter;

/**
 * The signed-in user's favourite speeches (the cached FavoriteSpeech rows).
 */
public class SpeechFavoriteFilter extends FavoriteFilter<Speech> {

    @Override
    public RealmQuery<Speech> filter(RealmQuery<Speech> query) {
        if (isEmpty()) return query;
        Integer[] ids = RepositoryProvider.provideSpeechRepository().getFavoriteIds();
        // Realm refuses in() with no values; no favourites match no speech.
        return ids.length == 0 ? query.equalTo("id", -1) : query.in("id", ids);
    }
}
