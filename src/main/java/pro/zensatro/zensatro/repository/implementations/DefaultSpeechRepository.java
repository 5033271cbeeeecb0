/*
 * Keeps a local Realm cache of one event's schedule (speeches, speakers, halls, places and
 * sections) in step with the speech API, and hands callers detached copies of it. Network methods
 * build an ApiMap, call ApiFactory.getSpeechApi(), pass the response through
 * ApiResponse::handleError and then write into Realm inside transactions. Read methods open the
 * default Realm, query it, detach results with copyFromRealm and close the instance before
 * returning. Reads are scoped by the event and user ids that AccessManager holds at call time, so
 * schedule reads find data only after load has filled the cache for that event. Favourites and
 * reminders are stored per user; question read markers and ratings live in local rows as well.
 */
package pro.zensatro.zensatro.repository.implementations;

import com.google.android.gms.common.util.ArrayUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.ResponseBody;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.relations.FavoriteSpeech;
import pro.zensatro.zensatro.models.content.speech.Hall;
import pro.zensatro.zensatro.models.content.speech.ParallelSpeechesData;
import pro.zensatro.zensatro.models.content.speech.Place;
import pro.zensatro.zensatro.models.content.speech.Reminder;
import pro.zensatro.zensatro.models.content.speech.Section;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;
import pro.zensatro.zensatro.models.content.speech.SpeechReadedQuestion;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.models.responses.FavouriteResponse;
import pro.zensatro.zensatro.repository.interfaces.SpeechRepository;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.sorters.Sorter;
import pro.zensatro.zensatro.support.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;

public class DefaultSpeechRepository implements SpeechRepository {

    /**
     * Sent as the nodeId parameter by addToFavorites, removeFromFavourites and loadFavourites;
     * nothing else uses it.
     */
    private final int NODE_ID_FOR_FAVOURITE = 20;

    /**
     * Replaces the cached event wholesale. All Place, Hall, Section, Speaker and Speech rows with
     * this eventId are deleted, and the response is written back in the same transaction, so an
     * exception inside it rolls the deletes back too. Realm is opened only in the last flatMap,
     * after handleError and getData have run.
     */
    @Override
    public Observable<Void> load(int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();

        return ApiFactory.getSpeechApi()
                .getSpeeches(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(responseData -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(r -> {
                        // Deletes are filtered by eventId, so rows cached for other events are
                        // kept.
                        r.where(Place.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                        r.where(Hall.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                        r.where(Section.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                        r.where(Speaker.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                        r.where(Speech.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();

                        List<Speaker> speakers = responseData.getSpeakers();
                        // Speakers are tagged and inserted before the speech loop because the
                        // moderator and speaker lookups below query Speaker rows inside this same
                        // transaction. If the insert at the end of this loop were moved after the
                        // speech loop, those queries would find nothing.
                        for (Speaker speaker : speakers) {
                            // The eventId is set on every row here so the deletes of the next load
                            // and the eventId filters of the read methods match these rows.
                            speaker.setEventId(eventId);
                            // A missing name, company or job title gets an empty lower-case copy.
                            speaker.setNameLowerCase(speaker.getName() == null ? "" : speaker.getName().toLowerCase());
                            speaker.setCompanyLowerCase(speaker.getCompany() == null ? "" : speaker.getCompany().toLowerCase());
                            speaker.setJobTitleLowerCase(speaker.getJobTitle() == null ? "" : speaker.getJobTitle().toLowerCase());
                        }
                        r.insertOrUpdate(speakers);

                        // Event info carries no eventId tag, so the deletes above do not cover it;
                        // insertOrUpdate adds it or replaces the stored row.
                        realm.insertOrUpdate(responseData.getEventInfo());
                        // Halls, places and sections are only tagged here; they are written after
                        // the speech loop, together with the speeches.
                        List<Hall> halls = responseData.getHalls();
                        for (Hall hall : halls) {
                            hall.setEventId(eventId);
                        }
                        List<Place> places = responseData.getPlaces();
                        for (Place place : places) {
                            place.setEventId(eventId);
                        }
                        List<Section> sections = responseData.getSections();
                        for (Section section : sections) {
                            section.setEventId(eventId);
                        }
                        List<Speech> speeches = responseData.getSpeeches();
                        for (Speech speech : speeches) {
                            speech.setEventId(eventId);
                            speech.setNameLowerCase(speech.getName().toLowerCase());

                            List<Integer> moderatorsIds = speech.getModeratorsIds();
                            // Realm's in() takes an array, hence the conversion. When the id list
                            // is empty no query runs and setModerators is not called, so the
                            // speech keeps the moderators it came with in the response.
                            Integer[] moderatorsIdsArray = moderatorsIds.toArray(new Integer[moderatorsIds.size()]);
                            RealmList<Speaker> speechModerators = new RealmList<>();
                            if (moderatorsIdsArray.length > 0) {
                                // The ids are resolved against the Speaker rows inserted just
                                // above; distinct("id") keeps one row per id even if the response
                                // repeats an id.
                                speechModerators.addAll(r.where(Speaker.class)
                                        .in("id", moderatorsIdsArray)
                                        .findAll()
                                        .distinct("id"));
                                speech.setModerators(speechModerators);
                            }

                            // Speakers of child speeches are also listed under the parent speech
                            List<Integer> speakersIds = speech.getSpeakersIds();
                            List<Integer> childSpeakersIds = new ArrayList<>();
                            // Scans the whole response list once for every speech, so the work
                            // grows with the square of the number of speeches.
                            for (Speech childSpeech : speeches) {
                                if (childSpeech.getParentSpeechId() == speech.getId()) {
                                    childSpeakersIds.addAll(childSpeech.getSpeakersIds());
                                }
                            }

                            // Example: speech 10 lists speakers [1, 2], child 11 lists [2, 3] and
                            // child 12 lists [4]. childSpeakersIds becomes [2, 3, 4], and the
                            // final list holds 1 and 2 and then 3 and 4. Speaker 2 is not added
                            // twice because of the contains check below.
                            Integer[] speakersIdsArray = speakersIds.toArray(new Integer[speakersIds.size()]);
                            Integer[] childSpeakersIdsArray = childSpeakersIds.toArray(new Integer[childSpeakersIds.size()]);

                            // The continue skips only the speaker assignment; moderators were
                            // already set above. Such a speech keeps whatever speaker list the
                            // response gave it.
                            if (speakersIdsArray.length == 0 && childSpeakersIdsArray.length == 0) {
                                continue;
                            }

                            RealmList<Speaker> realmSpeechSpeakers = new RealmList<>();
                            if (speakersIdsArray.length > 0) {
                                realmSpeechSpeakers.addAll(r.where(Speaker.class)
                                        .in("id", speakersIdsArray)
                                        .findAll()
                                        .distinct("id"));
                            }
                            if (childSpeakersIdsArray.length > 0) {
                                List<Speaker> childSpeakers = r.where(Speaker.class)
                                        .in("id", childSpeakersIdsArray)
                                        .findAll()
                                        .distinct("id");
                                // Child speakers are appended after the speech's own speakers, in
                                // query order, skipping any already present.
                                for (Speaker childSpeaker : childSpeakers) {
                                    if (!realmSpeechSpeakers.contains(childSpeaker)) {
                                        realmSpeechSpeakers.add(childSpeaker);
                                    }
                                }
                            }
                            speech.setSpeakers(realmSpeechSpeakers);
                        }

                        // Written last, after every speech's moderator and speaker lists point at
                        // managed Speaker rows.
                        r.insertOrUpdate(halls);
                        r.insertOrUpdate(places);
                        r.insertOrUpdate(sections);
                        r.insertOrUpdate(speeches);
                    });
                    realm.close();
                    // A single null item stands for the Void result once the transaction has
                    // finished and the instance is closed.
                    return Observable.just(null);
                });
    }

    /**
     * Writes display names onto each speech: place name, a hall label from getLocationForSpeech,
     * and section name. Each speech must be an unmanaged copy, because setting fields on a managed
     * Realm object outside a transaction throws. The place and section looked up by id are
     * dereferenced directly, so they must exist in the cache.
     */
    private void fillSpeechesData(Realm realm, List<Speech> speeches) {
        for (Speech speech : speeches) {
            Place place = realm.where(Place.class).equalTo("id", speech.getPlaceId()).findFirst();
            speech.setPlaceName(place.getName());
            // The place count uses the current event from AccessManager, not the speech's own
            // eventId, and is recounted for every speech.
            int eventId = AccessManager.getInstance().getCurrentEventId();
            long placesCount = realm.where(Place.class).equalTo("eventId", eventId).count();
            Hall hall = realm.where(Hall.class).equalTo("id", speech.getHallId()).findFirst();

            speech.setHallName(getLocationForSpeech(placesCount, place, hall));
            Section section = realm.where(Section.class).equalTo("id", speech.getSectionId()).findFirst();
            speech.setSectionName(section.getName());
        }
    }

    /**
     * Builds the location label. Examples: a single place with hall "Hall A" gives "Hall A". Two
     * places with short name "B1" and hall "Hall A" give "B1, Hall A". Two places with "B1" and an
     * empty hall name give "B1". An empty short name always gives the hall name alone.
     */
    private String getLocationForSpeech(long placesCount, Place place, Hall hall) {
        String shortPlaceName = place.getNameShort();
        String hallName = hall.getName();
        if (placesCount <= 1 || !StringUtils.isNonEmpty(shortPlaceName)) {
            return hallName;
        }
        if (StringUtils.isEmpty(shortPlaceName)) {
            return hallName;
        }
        if (StringUtils.isEmpty(hallName)) {
            return shortPlaceName;
        }
        return shortPlaceName + ", " + hallName;
    }

    /**
     * Wraps one speech in a list so the same lookup logic runs for single-object reads.
     */
    private void fillSpeechData(Realm realm, Speech speech) {
        ArrayList<Speech> speeches = new ArrayList<>();
        speeches.add(speech);
        fillSpeechesData(realm, speeches);
    }

    /**
     * Overlap test: keep other speeches with parentSpeechId 0 whose start is before this speech's
     * end and whose end is after its start. Both bounds are strict. For a 10:00–11:00 speech, one
     * at 10:30–11:30 matches, while one at 11:00–12:00 does not, because its start is not less
     * than 11:00.
     */
    private RealmQuery<Speech> filterParallelSpeeches(RealmQuery<Speech> query, Speech speech) {
        return query.notEqualTo("id", speech.getId()).equalTo("parentSpeechId", 0)
                .lessThan("startDate", speech.getEndDate())
                .greaterThan("endDate", speech.getStartDate());
    }

    @Override
    public Observable<ParallelSpeechesData> getParallelSpeeches(final int speechId) {
        // The target speech comes from getCachedObjectSync, which opens and closes its own Realm
        // and returns a filled, detached copy with its favourite flag set. The parallel speeches
        // get location names but no favourite flags.
        return Observable.fromCallable(() -> {
            int eventId = AccessManager.getInstance().getCurrentEventId();
            Speech speech = getCachedObjectSync(speechId);
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<Speech> query = filterParallelSpeeches(realm.where(Speech.class)
                    .equalTo("eventId", eventId), speech);
            List<Speech> parallelSpeeches = realm.copyFromRealm(query.findAll());
            fillSpeechesData(realm, parallelSpeeches);

            realm.close();

            return new ParallelSpeechesData(speech, parallelSpeeches);
        });
    }

    @Override
    public Observable<List<Speech>> getCachedList(Filter<Speech> filter) {
        // Same as the two-argument form with no sorting.
        return getCachedList(filter, null);
    }

    @Override
    public Observable<List<Speech>> getCachedList(Filter<Speech> filter, Sorter<Speech> sorter) {
        // Steps: filter the current event's speeches, detach them and fill their names. Then
        // attach each speech's children and parallel count, mark favourites for a signed-in user
        // and close Realm. Sorting runs last, on the detached list, so it needs no open instance.
        return Observable.fromCallable(() -> {
            int eventId = AccessManager.getInstance().getCurrentEventId();
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<Speech> query = realm.where(Speech.class)
                    .equalTo("eventId", eventId);
            if (filter != null) {
                // The filter receives the query already limited to the current event and returns
                // the query to run; a null filter returns every speech of the event.
                query = filter.filter(query);
            }
            RealmResults<Speech> speeches = query.findAll();
            List<Speech> displayingSpeeches = realm.copyFromRealm(speeches);

            fillSpeechesData(realm, displayingSpeeches);

            for (Speech displayingSpeech : displayingSpeeches) {
                // Children are matched only by parentSpeechId, with no eventId filter. They are
                // raw copies whose place, hall and section names are not filled.
                RealmResults<Speech> childSpeeches = realm.where(Speech.class)
                        .equalTo("parentSpeechId", displayingSpeech.getId()).findAll();
                displayingSpeech.setChildSpeeches(realm.copyFromRealm(childSpeeches));
                RealmQuery<Speech> parallelQuery = filterParallelSpeeches(realm.where(Speech.class)
                        .equalTo("eventId", eventId), displayingSpeech);
                // Uses the same overlap rule and event as getParallelSpeeches, so the count equals
                // the size of that method's list for the same speech.
                displayingSpeech.setParallelSpeechesCount((int) parallelQuery.count());
            }

            // For a signed-out user no favourite flags are set. getCachedObjectSync, by contrast,
            // checks favourites for the current user id without this test.
            if (AccessManager.getInstance().isUserSignedIn()) {
                int userId = AccessManager.getInstance().getCurrentUserId();
                syncFavoritesWithRealm(realm, displayingSpeeches, userId);
            }
            realm.close();

            if (sorter != null) {
                sorter.sort(displayingSpeeches);
            }

            return displayingSpeeches;
        });
    }

    /**
     * Only sets the flag to true and never clears it. The favourite speech ids are gathered into a
     * list first, so each speech is checked with a linear contains.
     */
    private void syncFavoritesWithRealm(Realm realm, List<Speech> speeches, int userId) {
        RealmResults<FavoriteSpeech> favorites = realm.where(FavoriteSpeech.class)
                .equalTo("userId", userId).findAll();
        List<Integer> favoritesSpeechesIds = new ArrayList<>();
        for (FavoriteSpeech favorite : favorites) {
            favoritesSpeechesIds.add(favorite.getSpeechId());
        }
        for (Speech speech : speeches) {
            if (favoritesSpeechesIds.contains(speech.getId())) {
                speech.setFavorite(true);
            }
        }
    }

    @Override
    public Observable<Speech> getCachedObject(int id) {
        return Observable.fromCallable(() -> getCachedObjectSync(id));
    }

    /**
     * A speech with this id must be cached, because the result of findFirst is copied directly.
     * Copying comes before fillSpeechData because that method sets fields, which would throw on
     * the managed row outside a transaction.
     */
    private Speech getCachedObjectSync(int id) {
        Realm realm = Realm.getDefaultInstance();
        Speech speech = realm.where(Speech.class).equalTo("id", id).findFirst();
        speech = realm.copyFromRealm(speech);
        int userId = AccessManager.getInstance().getCurrentUserId();
        fillSpeechData(realm, speech);
        FavoriteSpeech favoriteSpeech = realm.where(FavoriteSpeech.class)
                .equalTo("userId", userId)
                .equalTo("speechId", id)
                .findFirst();
        if (favoriteSpeech != null) {
            speech.setFavorite(true);
        }
        realm.close();
        return speech;
    }

    /**
     * Replaces every cached question of the speech with the server's list and tags each one with
     * speechId. Read markers live in SpeechReadedQuestion and are not touched, so questions read
     * earlier stay read by getUnreadedQuestions. The read flag that readMessages sets on the
     * question rows themselves is replaced by whatever the response carries.
     */
    @Override
    public Observable<Void> loadQuestions(final int speechId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .build();
        apiMap.put("speechId", String.valueOf(speechId));
        return ApiFactory.getSpeechApi()
                .loadQuestions(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(speechQuestions -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(r -> {
                        r.where(SpeechQuestion.class)
                                .equalTo("speechId", speechId)
                                .findAll()
                                .deleteAllFromRealm();
                        for (SpeechQuestion speechQuestion : speechQuestions) {
                            speechQuestion.setSpeechId(speechId);
                        }
                        r.insertOrUpdate(speechQuestions);
                    });
                    realm.close();
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<List<SpeechQuestion>> getCachedQuestions(final int speechId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            List<SpeechQuestion> questions = realm.copyFromRealm(realm.where(SpeechQuestion.class)
                    .equalTo("speechId", speechId)
                    .findAll());
            realm.close();
            return questions;
        });
    }

    @Override
    public Observable<List<SpeechQuestion>> getUnreadedQuestions(final int speechId) {
        // Returns the speech's questions whose id appears in no read marker. Markers are loaded
        // for every speech, not just this one. Example: questions 5, 6 and 7 with markers 6 and 9
        // return questions 5 and 7.
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();

            RealmResults<SpeechQuestion> results = realm.where(SpeechQuestion.class)
                    .equalTo("speechId", speechId)
                    .findAll();

            RealmResults<SpeechReadedQuestion> readedResults = realm.where(SpeechReadedQuestion.class).findAll();

            List<SpeechQuestion> speechQuestions = realm.copyFromRealm(results);
            List<SpeechReadedQuestion> speechReadedQuestions = realm.copyFromRealm(readedResults);
            List<Integer> readedIds = new ArrayList<>();
            for (SpeechReadedQuestion speechReadedQuestion : speechReadedQuestions) {
                readedIds.add(speechReadedQuestion.getQuestionId());
            }

            List<SpeechQuestion> unreadedQuestions = new ArrayList<>();

            for (SpeechQuestion speechQuestion : speechQuestions) {
                // readedIds.toArray() is rebuilt for every question, so the cost is questions
                // times markers.
                if (!ArrayUtils.contains(readedIds.toArray(),
                        speechQuestion.getId())) {
                    unreadedQuestions.add(speechQuestion);
                }
            }

            realm.close();

            return unreadedQuestions;
        });
    }

    @Override
    public Observable<Integer> readMessages(Integer[] ids, final int speechId) {
        // Ids in the array become read; questions read before stay so. Read markers are only added
        // here, never removed. An empty array changes nothing. Always emits 0.
        return Observable.just(ids)
                .flatMap(questionIds -> {
                    Realm realm = Realm.getDefaultInstance();
                    // Uses two transactions. The first sets the read flag on the matching managed
                    // questions and collects one marker per match. The second stores the markers.
                    // Ids that match no cached question of this speech get no marker.
                    if (questionIds.length > 0) {
                        ArrayList<SpeechReadedQuestion> newReadedQuestions = new ArrayList<>();
                        RealmResults<SpeechQuestion> questions = realm.where(SpeechQuestion.class)
                                .equalTo("speechId", speechId)
                                .findAll();
                        realm.executeTransaction(r -> {
                            for (SpeechQuestion question : questions) {
                                if (question != null && ArrayUtils.contains(questionIds, question.getId())) {
                                    SpeechReadedQuestion readedQuestion = new SpeechReadedQuestion();
                                    readedQuestion.setQuestionId(question.getId());
                                    newReadedQuestions.add(readedQuestion);
                                    question.setRead(true);
                                }
                            }
                        });
                        realm.executeTransaction(r -> r.insertOrUpdate(newReadedQuestions));
                    }
                    realm.close();
                    return Observable.just(0);
                });
    }

    @Override
    public Observable<Void> likeQuestion(final int questionId, final int value) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .build();
        apiMap.put("questionId", String.valueOf(questionId));
        apiMap.put("like", String.valueOf(value));
        return ApiFactory.getSpeechApi()
                .likeQuestion(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(responseData -> Observable.just(null));
    }

    @Override
    public Observable<Void> postQuestion(final int speechId, String questionText, int parentQuestionId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .build();
        apiMap.put("speechId", String.valueOf(speechId));
        apiMap.put("question", questionText);
        // A parentQuestionId of 0 sends no parentQuestion parameter.
        if (parentQuestionId != 0) {
            apiMap.put("parentQuestion", String.valueOf(parentQuestionId));
        }
        return ApiFactory.getSpeechApi()
                .postQuestion(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(responseData -> Observable.just(null));
    }

    @Override
    public Integer[] getFavoriteIds() {
        Realm realm = Realm.getDefaultInstance();
        int userId = AccessManager.getInstance().getCurrentUserId();
        RealmResults<FavoriteSpeech> favorites = realm.where(FavoriteSpeech.class)
                .equalTo("userId", userId).findAll();
        Integer[] favoriteIds = new Integer[favorites.size()];
        for (int i = 0; i < favorites.size(); i++) {
            favoriteIds[i] = favorites.get(i).getSpeechId();
        }
        realm.close();
        return favoriteIds;
    }

    @Override
    public List<Hall> getHalls(int eventId) {
        Realm realm = Realm.getDefaultInstance();
        // The id > 0 filter leaves out rows with id 0 or below; results are detached and sorted by
        // name.
        List<Hall> halls = realm.where(Hall.class)
                .equalTo("eventId", eventId).greaterThan("id", 0)
                .findAllSorted("name");
        halls = realm.copyFromRealm(halls);
        realm.close();
        return halls;
    }

    @Override
    public List<Section> getSections(int eventId) {
        Realm realm = Realm.getDefaultInstance();
        List<Section> sections = realm.where(Section.class)
                .equalTo("eventId", eventId).greaterThan("id", 0)
                .findAllSorted("name");
        sections = realm.copyFromRealm(sections);
        realm.close();
        return sections;
    }

    @Override
    public List<Section> getSectionsById(int eventId) {
        Realm realm = Realm.getDefaultInstance();
        List<Section> sections = realm.where(Section.class)
                .equalTo("eventId", eventId).greaterThan("id", 0)
                .findAllSorted("id");
        sections = realm.copyFromRealm(sections);
        realm.close();
        return sections;
    }

    @Override
    public List<Place> getPlaces(int eventId) {
        Realm realm = Realm.getDefaultInstance();
        // Places follow the same rule as halls: current event, id above 0, sorted by name.
        List<Place> places = realm.where(Place.class)
                .equalTo("eventId", eventId).greaterThan("id", 0)
                .findAllSorted("name");
        places = realm.copyFromRealm(places);
        realm.close();
        return places;
    }

    @Override
    public Observable<Boolean> addToFavorites(final int speechId, final int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .build();
        apiMap.put("nodeId", String.valueOf(NODE_ID_FOR_FAVOURITE));
        apiMap.put("eventId", String.valueOf(eventId));
        apiMap.put("recId", String.valueOf(speechId));
        return ApiFactory.getSpeechApi()
                .addFavourite(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(responseData -> {
                    Realm realm = Realm.getDefaultInstance();
                    int userId = AccessManager.getInstance().getCurrentUserId();
                    // Any existing local rows for this user and speech are deleted before one new
                    // row is inserted, so repeated adds leave a single row.
                    RealmResults<FavoriteSpeech> favorites = realm.where(FavoriteSpeech.class)
                            .equalTo("userId", userId)
                            .equalTo("speechId", speechId).findAll();
                    if (favorites != null) {
                        realm.executeTransaction(r -> favorites.deleteAllFromRealm());
                    }

                    FavoriteSpeech favoriteSpeech = new FavoriteSpeech();
                    // The key is taken with FavoriteSpeech.getNextKey on this instance before the
                    // insert transaction runs.
                    favoriteSpeech.setId(FavoriteSpeech.getNextKey(realm));
                    favoriteSpeech.setUserId(userId);
                    favoriteSpeech.setSpeechId(speechId);
                    realm.executeTransaction(r -> realm.insertOrUpdate(favoriteSpeech));
                    realm.close();
                    return Observable.just(true);
                });
    }

    @Override
    public Observable<Boolean> removeFromFavourites(final int speechId, final int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .build();
        apiMap.put("nodeId", String.valueOf(NODE_ID_FOR_FAVOURITE));
        apiMap.put("eventId", String.valueOf(eventId));
        apiMap.put("recId", String.valueOf(speechId));
        return ApiFactory.getSpeechApi()
                .removeFavourite(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(responseData -> {
                    Realm realm = Realm.getDefaultInstance();
                    int userId = AccessManager.getInstance().getCurrentUserId();
                    FavoriteSpeech favoriteSpeech = realm.where(FavoriteSpeech.class)
                            .equalTo("userId", userId)
                            .equalTo("speechId", speechId).findFirst();
                    if (favoriteSpeech != null) {
                        try {
                            realm.executeTransaction(r -> favoriteSpeech.deleteFromRealm());
                        } catch (Exception ignored) {

                        }
                    } else {
                        realm.close();
                        return Observable.just(true);
                    }
                    realm.close();
                    return Observable.just(true);
                });

    }

    @Override
    public Observable<Void> rate(final int speechId, final int rating) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .build();
        apiMap.put("speechId", String.valueOf(speechId));
        apiMap.put("rate", String.valueOf(rating));
        return ApiFactory.getSpeechApi()
                .rateSpeech(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(responseData -> {
                    Realm realm = Realm.getDefaultInstance();
                    Speech speech = realm.where(Speech.class).equalTo("id", speechId).findFirst();
                    if (speech != null) {
                        realm.executeTransaction(r -> {
                            speech.setYourRating(rating);
                        });
                    }

                    realm.close();
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<String> getRating(final int speechId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .build();
        apiMap.put("speechId", String.valueOf(speechId));
        return ApiFactory.getSpeechApi()
                .getSpeechRating(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(ratingResponse -> {
                    Realm realm = Realm.getDefaultInstance();
                    Speech speech = realm.where(Speech.class).equalTo("id", speechId).findFirst();
                    String rating = ratingResponse.getRating();
                    if (speech != null) {
                        realm.executeTransaction(r -> {
                            speech.setAverageRating(rating);
                        });
                    }

                    realm.close();

                    return Observable.just(rating);
                });
    }

    @Override
    public void addReminder(int speechId, int time) {
        Realm realm = Realm.getDefaultInstance();
        Reminder reminder = new Reminder();
        reminder.setId(Reminder.getNextKey(realm));
        reminder.setSpeechId(speechId);
        reminder.setTime(time);
        reminder.setUserId(AccessManager.getInstance().getCurrentUserId());
        realm.executeTransaction(r -> realm.insertOrUpdate(reminder));
        realm.close();
    }

    @Override
    public void removeReminder(int speechId) {
        Realm realm = Realm.getDefaultInstance();
        Reminder reminder = realm.where(Reminder.class)
                .equalTo("speechId", speechId)
                .equalTo("userId", AccessManager.getInstance().getCurrentUserId())
                .findFirst();
        // With no reminder there is nothing to delete, so the instance is closed and the method
        // returns early.
        if (reminder == null) {
            realm.close();
            return;
        }
        realm.executeTransaction(r -> reminder.deleteFromRealm());
        realm.close();
    }

    @Override
    public Reminder getReminder(int speechId) {
        // Returns a detached copy, or null when the current user has no reminder for the speech.
        Realm realm = Realm.getDefaultInstance();
        Reminder reminder = realm.where(Reminder.class)
                .equalTo("speechId", speechId)
                .equalTo("userId", AccessManager.getInstance().getCurrentUserId())
                .findFirst();
        if (reminder == null) {
            realm.close();
            return null;
        }
        reminder = realm.copyFromRealm(reminder);
        realm.close();
        return reminder;
    }

    @Override
    public boolean hasReminder(int speechId) {
        // Goes through getReminder, so it opens Realm and copies the row just to test for its
        // presence.
        return getReminder(speechId) != null;
    }

    @Override
    public Observable<ResponseBody> loadSpeechAttachment(String url) {
        return Observable.create(contentObserver -> ApiFactory.getSpeechApi().loadSpeechAttachment(url)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.code() == HttpsURLConnection.HTTP_OK) {
                            contentObserver.onNext(response.body());
                            contentObserver.onCompleted();
                        } else {
                            contentObserver.onError(new Throwable());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        contentObserver.onError(new Throwable(t.getMessage()));
                    }
                }));
    }

    @Override
    public Observable<Void> loadFavourites(int eventId, boolean required) {
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .build();
        apiMap.put("nodeId", String.valueOf(NODE_ID_FOR_FAVOURITE));
        apiMap.put("eventId", String.valueOf(eventId));
        if (required) {
            return ApiFactory.getSpeechApi()
                    .getFavourite(apiMap)
                    .flatMap(ApiResponse::handleError)
                    .map(ApiResponse::getData)
                    .flatMap(responseDataList -> {
                        Realm realm = Realm.getDefaultInstance();
                        int userId = AccessManager.getInstance().getCurrentUserId();

                        realm.executeTransaction(r -> r.where(FavoriteSpeech.class)
                                .equalTo("userId", userId).findAll().deleteAllFromRealm());

                        for (FavouriteResponse responseData : responseDataList) {
                            final FavoriteSpeech favoriteSpeech = new FavoriteSpeech();
                            favoriteSpeech.setId(FavoriteSpeech.getNextKey(realm));
                            favoriteSpeech.setUserId(userId);
                            favoriteSpeech.setSpeechId(responseData.getRecId());
                            realm.executeTransaction(r -> r.insertOrUpdate(favoriteSpeech));
                        }

                        realm.close();
                        return Observable.just(null);
                    });
        }
        return Observable.just(null);
    }

    @Override
    public Observable<Void> getSpeechesForSpeech(int speechId) {
        return null;
    }

}
