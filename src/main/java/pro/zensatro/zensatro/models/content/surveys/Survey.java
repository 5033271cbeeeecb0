/*
 * Stores one survey, tied by id to an event, a speech and a questionnaire, with its answer choices
 * and options for multiple and custom answers. The voting state is an int flag that isVoted turns
 * into a boolean. state and answersCount are only read here.
 */
package pro.zensatro.zensatro.models.content.surveys;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Survey extends RealmObject {
    @PrimaryKey private int id;
    private int eventId;
    private int speechId;
    private int questionnaireId;
    private String desc;
    private int state;
    private int answersCount;
    /**
     * voted is an int, not a boolean: isVoted treats only 1 as voted, so 0, 2 or any other value
     * reads as not voted.
     */
    private int voted;
    private boolean allowMultipleAnswers;
    private boolean allowCustomAnswer;
    private String customAnswerText;
    /**
     * The answers list starts empty, so getAnswers on a new survey returns an empty list rather
     * than null.
     */
    private RealmList<Answer> answers = new RealmList<>();

    public int getId() { return id; }
    public int getSpeechId() { return speechId; }
    public int getQuestionnaireId() { return questionnaireId; }
    public String getDesc() { return desc; }
    public int getState() { return state; }
    public int getAnswersCount() { return answersCount; }
    public void setVoted(int voted) { this.voted = voted; }
    public boolean isAllowCustomAnswer() { return allowCustomAnswer; }
    public String getCustomAnswerText() { return customAnswerText; }
    public RealmList<Answer> getAnswers() { return answers; }

    public boolean isVoted() { return voted == 1; }

    public boolean getAllowMultipleAnswers() { return allowMultipleAnswers; }
}
