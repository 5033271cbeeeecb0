/*
 * Realm model of an advert, keyed by id and filled by Gson from server JSON; read is the only
 * field that has a setter.
 */
package pro.zensatro.zensatro.models.content;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Advert extends RealmObject {
    @PrimaryKey private int id;
    /**
     * eventId has no getter, so it is reachable only through Realm queries that name the field.
     */
    private int eventId;
    private String name;
    private String desc;
    private String picture;
    private Date date;
    private boolean read;
    private String link;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getDesc() { return desc; }
    public String getPicture() { return picture; }
    public Date getDate() { return date; }
    public String getLink() { return link; }
    public boolean isRead() { return read; }
    public void setRead(boolean read) { this.read = read; }
}
