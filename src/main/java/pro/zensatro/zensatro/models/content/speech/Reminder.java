/*
 * Stores a user's reminder for one speech together with a time value, keyed by an integer id that
 * getNextKey hands out.
 */
package pro.zensatro.zensatro.models.content.speech;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Reminder extends RealmObject {
    @PrimaryKey private int id;
    private int speechId;
    private int userId;
    private int time;

    public void setId(int id) { this.id = id; }
    public int getSpeechId() { return speechId; }
    public void setSpeechId(int speechId) { this.speechId = speechId; }
    public void setUserId(int userId) { this.userId = userId; }
    public int getTime() { return time; }
    public void setTime(int time) { this.time = time; }

    public static int getNextKey(Realm realm) {
        // The key is the largest stored id plus one; an empty table makes max null and gives 1,
        // and stored ids 2 and 5 give 6.
        Number max = realm.where(Reminder.class).max("id");
        return max == null ? 1 : max.intValue() + 1;
    }
}
