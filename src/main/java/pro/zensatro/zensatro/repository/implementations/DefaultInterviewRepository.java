/*
 * Caches questionnaires and their surveys in Realm, and talks to the content API for survey
 * answers, votes and questionnaire completion. loadQuestionnaires replaces an event's
 * questionnaires and then chains loadSurveys, so one subscription refreshes both. The cached reads
 * go through findSurveys or a direct Realm lookup and return detached copies. loadSurvey writes
 * fetched answers into the cached survey so later reads see them.
 */
package pro.zensatro.zensatro.repository.implementations;

import android.text.TextUtils;

import io.realm.Realm;

import java.util.List;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.surveys.Answer;
import pro.zensatro.zensatro.models.content.surveys.Questionnaire;
import pro.zensatro.zensatro.models.content.surveys.Survey;
import pro.zensatro.zensatro.repository.interfaces.InterviewRepository;

import rx.Observable;

public class DefaultInterviewRepository implements InterviewRepository {

    @Override
    public Observable<Void> loadSurveys(int eventId, int questionnaireId, int speechId) {
        ApiMap apiMap = ApiMap.builder().withLang().withSession().withEventId(eventId).build();
        apiMap.put("questionnaireId", String.valueOf(questionnaireId));
        apiMap.put("speechId", String.valueOf(speechId));
        // Surveys are inserted or updated but never deleted here, so surveys the server stops
        // returning stay cached.
        return ApiFactory.getContentApi().getSurveys(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(surveys -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(r -> r.insertOrUpdate(surveys));
                    realm.close();
                    return Observable.just(null);
                });
    }

    @Override
    public Observable<List<Survey>> getCachedSurveysList() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        // The event id is taken when the observable is built, so a later change of current event
        // does not affect an observable built before it.
        return Observable.fromCallable(() -> findSurveys("eventId", eventId, 0));
    }

    @Override
    public Observable<List<Survey>> getSurveysForSpeech(int speechId) {
        return Observable.fromCallable(() -> findSurveys("speechId", speechId, 0));
    }

    @Override
    public List<Survey> surveys(int eventId, int questionnaireId) {
        return findSurveys("eventId", eventId, questionnaireId);
    }

    /**
     * Every lookup also requires questionnaireId to match. The two observable methods pass 0, so
     * they return only surveys whose questionnaireId is 0, while surveys(eventId, 5) returns the
     * event's surveys of questionnaire 5. Results are ordered by id.
     */
    private List<Survey> findSurveys(String field, int value, int questionnaireId) {
        Realm realm = Realm.getDefaultInstance();
        List<Survey> surveys = realm.copyFromRealm(realm.where(Survey.class).equalTo(field, value)
                .equalTo("questionnaireId", questionnaireId).findAllSorted("id"));
        realm.close();
        return surveys;
    }

    @Override
    public Observable<Void> loadQuestionnaires(int eventId) {
        ApiMap apiMap = ApiMap.builder().withLang().withSession().withEventId(eventId).build();
        return ApiFactory.getContentApi().getQuestionnaires(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(questionnaires -> {
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(r -> {
                        r.where(Questionnaire.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                        r.insertOrUpdate(questionnaires);
                    });
                    realm.close();
                    // Surveys are fetched only after the questionnaires are committed, passing 0
                    // as both the questionnaire and speech id. An error in either request reaches
                    // the subscriber.
                    return loadSurveys(eventId, 0, 0);
                });
    }

    @Override
    public Observable<List<Questionnaire>> getCachedQuestionnairesList() {
        int eventId = AccessManager.getInstance().getCurrentEventId();
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            List<Questionnaire> list = realm.copyFromRealm(realm.where(Questionnaire.class)
                    .equalTo("eventId", eventId).findAllSorted("id"));
            realm.close();
            return list;
        });
    }

    @Override
    public Questionnaire questionnaire(int questionnaireId) {
        Realm realm = Realm.getDefaultInstance();
        Questionnaire questionnaire = realm.where(Questionnaire.class).equalTo("id", questionnaireId).findFirst();
        if (questionnaire != null) questionnaire = realm.copyFromRealm(questionnaire);
        realm.close();
        return questionnaire;
    }

    @Override
    public Observable<List<Answer>> loadSurvey(int surveyId) {
        ApiMap apiMap = ApiMap.builder().withLang().withSession().build();
        apiMap.put("surveyId", String.valueOf(surveyId));
        return ApiFactory.getContentApi().getSurvey(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .doOnNext(answers -> {
                    // survey returns a detached copy, so its answer list can be edited outside a
                    // transaction, and save then writes the whole survey back. A survey missing
                    // from the cache is not saved, but the answers still pass downstream
                    // unchanged.
                    Survey survey = survey(surveyId);
                    if (survey != null) {
                        survey.getAnswers().clear();
                        survey.getAnswers().addAll(answers);
                        save(survey);
                    }
                });
    }

    @Override
    public Observable<Void> vote(int surveyId, Integer answerId, String customAnswer, List<Integer> answersId) {
        ApiMap apiMap = ApiMap.builder().withLang().withSession().build();
        apiMap.put("surveyId", String.valueOf(surveyId));
        // Each optional argument is sent only when non-null. A list [3, 7] is sent as the single
        // value '3,7'.
        if (answerId != null) apiMap.put("answerId", String.valueOf(answerId));
        if (customAnswer != null) apiMap.put("customAnswer", customAnswer);
        if (answersId != null) apiMap.put("answersIds", TextUtils.join(",", answersId));
        return ApiFactory.getContentApi().vote(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(response -> null);
    }

    @Override
    public Survey survey(int surveyId) {
        Realm realm = Realm.getDefaultInstance();
        Survey survey = realm.where(Survey.class).equalTo("id", surveyId).findFirst();
        // Null when absent; otherwise a detached copy that stays readable after close.
        if (survey != null) survey = realm.copyFromRealm(survey);
        realm.close();
        return survey;
    }

    @Override
    public void save(Survey survey) {
        Realm realm = Realm.getDefaultInstance();
        // insertOrUpdate overwrites the row with the same primary key, including its answer list.
        realm.executeTransaction(r -> r.insertOrUpdate(survey));
        realm.close();
    }

    @Override
    public Observable<Void> completeQuestionnaire(int questionnaireId) {
        // No event id is sent: the questionnaire id alone identifies what is completed, and the
        // response body is dropped.
        ApiMap apiMap = ApiMap.builder().withLang().withSession().build();
        apiMap.put("questionnaireId", String.valueOf(questionnaireId));
        return ApiFactory.getContentApi().completeQuestionnaire(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(response -> null);
    }
}
