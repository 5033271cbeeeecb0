/*
 * Stores a questionnaire of an event: name, a finished flag and how many surveys it holds. isEmpty
 * is worked out from that count.
 */
package pro.zensatro.zensatro.models.content.surveys;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Questionnaire extends RealmObject {
    @PrimaryKey private int id;
    private int eventId;
    private String name;
    private boolean finished;
    private int surveysCount;

    public int getId() { return id; }
    public String getName() { return name; }
    public boolean isFinished() { return finished; }
    public int getSurveysCount() { return surveysCount; }

    /**
     * Empty means surveysCount is exactly 0; a count of 3 gives false, and so does a negative
     * count.
     */
    public boolean isEmpty() { return surveysCount == 0; }
}
