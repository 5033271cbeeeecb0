/*
 * Stores the id of a question marked as read; that id is the primary key, so each question id has
 * at most one row.
 */
package pro.zensatro.zensatro.models.content.speech;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SpeechReadedQuestion extends RealmObject {
    @PrimaryKey private int questionId;

    public int getQuestionId() { return questionId; }
    public void setQuestionId(int questionId) { this.questionId = questionId; }
}
