/*
 * Realm model of a meeting keyed by meetingId. The other user's id and the time are kept as
 * strings and the status as a plain int, and every field but eventId has a getter.
 */
package pro.zensatro.zensatro.models.content.meet;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Meeting extends RealmObject {
    @PrimaryKey private int meetingId;
    private int eventId;
    private String meetingUserId;
    private int meetingStatus;
    private String meetingTime;

    public int getMeetingId() { return meetingId; }
    public String getMeetingUserId() { return meetingUserId; }
    public int getMeetingStatus() { return meetingStatus; }
    public String getMeetingTime() { return meetingTime; }
}
