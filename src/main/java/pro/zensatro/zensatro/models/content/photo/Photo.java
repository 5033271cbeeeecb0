/*
 * Realm model of a photo keyed by id, with a full url and a preview. seen is the only field with a
 * setter, and userId, eventId and date have no getters.
 */
package pro.zensatro.zensatro.models.content.photo;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Photo extends RealmObject {
    @PrimaryKey private int id;
    private int eventId;
    private int userId;
    private String url;
    private String preview;
    private Date date;
    private boolean seen;

    public int getId() { return id; }
    public String getUrl() { return url; }
    public String getPreview() { return preview; }
    public boolean isSeen() { return seen; }
    public void setSeen(boolean seen) { this.seen = seen; }
}
