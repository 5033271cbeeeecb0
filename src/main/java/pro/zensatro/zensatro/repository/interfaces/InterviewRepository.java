package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.surveys.Answer;
import pro.zensatro.zensatro.models.content.surveys.Questionnaire;
import pro.zensatro.zensatro.models.content.surveys.Survey;

import rx.Observable;

public interface InterviewRepository {

    /** Loads the event's surveys; a non-zero questionnaireId or speechId narrows them to it. */
    Observable<Void> loadSurveys(int eventId, int questionnaireId, int speechId);

    /** The current event's surveys outside questionnaires. */
    Observable<List<Survey>> getCachedSurveysList();

    Observable<List<Survey>> getSurveysForSpeech(int speechId);

    /** Loads the questionnaires and their surveys. */
    Observable<Void> loadQuestionnaires(int eventId);

    Observable<List<Questionnaire>> getCachedQuestionnairesList();

    Questionnaire questionnaire(int questionnaireId);

    List<Survey> surveys(int eventId, int questionnaireId);

    /** Loads the survey's answers, also keeping them in the cache. */
    Observable<List<Answer>> loadSurvey(int surveyId);

    Observable<Void> vote(int surveyId, Integer answerId, String customAnswer, List<Integer> answersId);

    /** A detached copy, or null when not cached. */
    Survey survey(int surveyId);

    void save(Survey survey);

    Observable<Void> completeQuestionnaire(int questionnaireId);
}
