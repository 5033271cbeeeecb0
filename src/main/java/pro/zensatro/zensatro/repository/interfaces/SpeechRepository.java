/*
 * Declares the event program's operations: speeches, their questions, halls, sections, places,
 * favourites, ratings, reminders and attachments. Methods that return plain values, such as the
 * hall, section, place and reminder lookups and getFavoriteIds, answer on the caller's thread. The
 * rest return Observables.
 */
package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import okhttp3.ResponseBody;

import pro.zensatro.zensatro.models.content.speech.Hall;
import pro.zensatro.zensatro.models.content.speech.ParallelSpeechesData;
import pro.zensatro.zensatro.models.content.speech.Place;
import pro.zensatro.zensatro.models.content.speech.Reminder;
import pro.zensatro.zensatro.models.content.speech.Section;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.sorters.Sorter;

import rx.Observable;

public interface SpeechRepository {

    Observable<Void> load(int eventId);

    Observable<ParallelSpeechesData> getParallelSpeeches(int speechId);

    Observable<List<Speech>> getCachedList(Filter<Speech> filter);

    Observable<List<Speech>> getCachedList(Filter<Speech> filter, Sorter<Speech> sorter);

    Observable<Speech> getCachedObject(int id);

    Observable<Void> loadQuestions(int speechId);

    Observable<List<SpeechQuestion>> getCachedQuestions(int speechId);

    Observable<List<SpeechQuestion>> getUnreadedQuestions(int speechId);

    Observable<Integer> readMessages(Integer[] ids, int speechId);

    Observable<Void> likeQuestion(int questionId, int value);

    Observable<Void> postQuestion(int speechId, String questionText, int parentQuestionId);

    Integer[] getFavoriteIds();

    List<Hall> getHalls(int eventId);

    List<Section> getSections(int eventId);

    List<Section> getSectionsById(int eventId);

    List<Place> getPlaces(int eventId);

    /**
     * Unlike SpeakerRepository.addToFavorites, the answer comes through an Observable and the
     * event id is passed in explicitly. removeFromFavourites below follows the same pattern.
     */
    Observable<Boolean> addToFavorites(int speechId, int eventId);

    Observable<Boolean> removeFromFavourites(int speechId, int eventId);

    Observable<Void> rate(int speechId, int rating);

    Observable<String> getRating(int speechId);

    void addReminder(int speechId, int time);

    void removeReminder(int speechId);

    Reminder getReminder(int speechId);

    boolean hasReminder(int speechId);

    /**
     * Takes a full url rather than a speech id and emits the raw response body.
     */
    Observable<ResponseBody> loadSpeechAttachment(String url);

    Observable<Void> loadFavourites(int eventId, boolean required);

    Observable<Void> getSpeechesForSpeech(int speechId);
}
