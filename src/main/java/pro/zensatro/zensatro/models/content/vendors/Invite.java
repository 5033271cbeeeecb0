/*
 * Stores an invite for an event with its time, keyed by an integer id and only read here.
 */
package pro.zensatro.zensatro.models.content.vendors;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Invite extends RealmObject {
    @PrimaryKey private int id;
    private int eventId;
    private Date time;

    public int getId() { return id; }
    public Date getTime() { return time; }
}
