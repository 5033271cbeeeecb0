/*
 * Stores a question asked about a speech: the text, author, date, likes count, the liked and read
 * flags, and a parentQuestion number. Only the read flag can be set here. Questions sort by their
 * id.
 */
package pro.zensatro.zensatro.models.content.speech;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class SpeechQuestion extends RealmObject implements Comparable<SpeechQuestion> {
    @PrimaryKey private int id;
    private int speechId;
    private int parentQuestion;
    private String content;
    private String authorName;
    private Date date;
    private int likesCount;
    private boolean liked;
    private boolean read;

    public int getId() { return id; }
    public void setSpeechId(int speechId) { this.speechId = speechId; }
    public int getParentQuestion() { return parentQuestion; }
    public String getContent() { return content; }
    public String getAuthorName() { return authorName; }
    public Date getDate() { return date; }
    public int getLikesCount() { return likesCount; }
    public boolean isLiked() { return liked; }
    public boolean isRead() { return read; }
    public void setRead(boolean read) { this.read = read; }

    /**
     * Sorts by id ascending, so ids 9 and 5 order as 5 then 9. Integer.compare returns the sign
     * without subtracting ids, so no overflow can occur.
     */
    @Override
    public int compareTo(SpeechQuestion other) { return Integer.compare(id, other.id); }
}
