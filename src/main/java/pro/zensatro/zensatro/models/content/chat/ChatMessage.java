/*
 * Realm model of one chat message keyed by id. Only the sender id and the text have getters; the
 * other fields are reachable only through Realm queries.
 */
package pro.zensatro.zensatro.models.content.chat;

import java.util.Date;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ChatMessage extends RealmObject {
    @PrimaryKey private int id;
    private int eventId;
    private int fromUserId;
    private int toUserId;
    private String text;
    private Date date;

    public int getFromUserId() { return fromUserId; }
    public String getText() { return text; }
}
