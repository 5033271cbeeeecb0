/*
 * Reads the current event's cached speakers from Realm as detached copies. Each copy's favourite
 * flag is set from the signed-in user's FavoriteSpeaker rows, and this class also manages those
 * rows. Adding or removing a favourite changes Realm synchronously on the caller's thread. It then
 * fires the matching favourites request on the io scheduler, ignoring the result and any error, so
 * both methods return true whatever the server answers. The user id and event id are read from
 * AccessManager on each call.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.relations.FavoriteSpeaker;
import pro.zensatro.zensatro.models.content.users.Person;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.repository.interfaces.SpeakerRepository;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.sorters.Sorter;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Speakers come with the event's program (SpeechRepository.load); this reads them and keeps the
 * user's favourite speakers.
 */
public class DefaultSpeakerRepository implements SpeakerRepository {

    /** The server's favourites node of speakers (20 is speeches). */
    private static final int NODE_ID_FOR_FAVOURITE = 30;

    @Override
    public Observable<Speaker> getCachedObject(int id) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // The copy is detached, so setting its favourite flag needs no transaction and nothing
            // is written back to Realm.
            Speaker speaker = realm.copyFromRealm(realm.where(Speaker.class).equalTo("id", id).findFirst());
            speaker.setFavorite(isFavorite(realm, id));
            realm.close();
            return speaker;
        });
    }

    @Override
    public Observable<List<Speaker>> getCachedList(Filter<Speaker> filter, Sorter<Person> sorter) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<Speaker> query = realm.where(Speaker.class)
                    .equalTo("eventId", AccessManager.getInstance().getCurrentEventId());
            if (filter != null) {
                query = filter.filter(query);
            }
            // The optional filter refines the query before it runs. Copies are taken because
            // managed results become unusable once Realm is closed.
            List<Speaker> speakers = realm.copyFromRealm(query.findAll());
            for (Speaker speaker : speakers) {
                speaker.setFavorite(isFavorite(realm, speaker.getId()));
            }
            realm.close();
            // Sorting runs after close, on the detached copies, so the sorter works on plain
            // objects.
            if (sorter != null) {
                sorter.sort(speakers);
            }
            return speakers;
        });
    }

    private boolean isFavorite(Realm realm, int speakerId) {
        // Returns true when any row links the current user to this speaker. This is one query per
        // call, so getCachedList issues one query per listed speaker.
        return realm.where(FavoriteSpeaker.class)
                .equalTo("userId", AccessManager.getInstance().getCurrentUserId())
                .equalTo("speakerId", speakerId).findFirst() != null;
    }

    @Override
    public boolean addToFavorites(int speakerId) {
        Realm realm = Realm.getDefaultInstance();
        // Any earlier row is removed first, so calling this twice still leaves a single row for
        // this user and speaker.
        realm.executeTransaction(r -> deleteFavorite(r, speakerId));
        FavoriteSpeaker favorite = new FavoriteSpeaker();
        // The key comes from FavoriteSpeaker.getNextKey, read after the delete has committed.
        favorite.setId(FavoriteSpeaker.getNextKey(realm));
        favorite.setUserId(AccessManager.getInstance().getCurrentUserId());
        favorite.setSpeakerId(speakerId);
        realm.executeTransaction(r -> r.insertOrUpdate(favorite));
        realm.close();
        send(ApiFactory.getSpeechApi().addFavourite(favouriteMap(speakerId)));
        return true;
    }

    @Override
    public boolean removeFromFavorites(int speakerId) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> deleteFavorite(r, speakerId));
        realm.close();
        send(ApiFactory.getSpeechApi().removeFavourite(favouriteMap(speakerId)));
        return true;
    }

    @Override
    public Integer[] getFavoriteIds() {
        Realm realm = Realm.getDefaultInstance();
        List<FavoriteSpeaker> favorites = realm.where(FavoriteSpeaker.class)
                .equalTo("userId", AccessManager.getInstance().getCurrentUserId()).findAll();
        // The speaker ids are copied out before close, because the managed results cannot be read
        // afterwards.
        Integer[] ids = new Integer[favorites.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = favorites.get(i).getSpeakerId();
        }
        realm.close();
        return ids;
    }

    private void deleteFavorite(Realm realm, int speakerId) {
        realm.where(FavoriteSpeaker.class)
                .equalTo("userId", AccessManager.getInstance().getCurrentUserId())
                .equalTo("speakerId", speakerId).findAll().deleteAllFromRealm();
    }

    /** The favourites endpoints are the server's shared ones; nodeId tells speakers apart. */
    private ApiMap favouriteMap(int speakerId) {
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .build();
        // All values are sent as strings. For example, speaker 12 in event 4 sends nodeId 30,
        // eventId 4 and recId 12 along with the session.
        apiMap.put("nodeId", String.valueOf(NODE_ID_FOR_FAVOURITE));
        apiMap.put("eventId", String.valueOf(AccessManager.getInstance().getCurrentEventId()));
        apiMap.put("recId", String.valueOf(speakerId));
        return apiMap;
    }

    /** The screens call the favourite methods on the main thread, so the request goes in the background. */
    private void send(Observable<ApiResponse<Object>> request) {
        request.flatMap(ApiResponse::handleError)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> { }, error -> { });
    }
}
