package pro.zensatro.zensatro.support.filters.speaker;

import io.realm.RealmQuery;

import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.support.filters.specific.FavoriteFilter;

/** The signed-in user's favourite speakers (the cached FavoriteSpeaker rows). */
public class SpeakerFavoriteFilter extends FavoriteFilter<Speaker> {

    @Override
    public RealmQuery<Speaker> filter(RealmQuery<Speaker> query) {
        if (isEmpty()) return query;
        Integer[] ids = RepositoryProvider.provideSpeakerRepository().getFavoriteIds();
        // Realm refuses in() with no values; no favourites match no speaker.
        return ids.length == 0 ? query.equalTo("id", -1) : query.in("id", ids);
    }
}
