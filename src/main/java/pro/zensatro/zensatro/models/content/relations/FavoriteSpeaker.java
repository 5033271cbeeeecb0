/*
 * Stores that a user marked a speaker as a favourite, as one row pairing userId with speakerId
 * under its own integer key, which getNextKey supplies.
 */
package pro.zensatro.zensatro.models.content.relations;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FavoriteSpeaker extends RealmObject {
    @PrimaryKey private int id;
    private int userId;
    private int speakerId;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public int getSpeakerId() { return speakerId; }
    public void setSpeakerId(int speakerId) { this.speakerId = speakerId; }

    public static int getNextKey(Realm realm) {
        // The next key is the highest stored id plus one, and 1 when the table is empty so max
        // gives null: stored ids 3 and 7 give 8.
        Number max = realm.where(FavoriteSpeaker.class).max("id");
        return max == null ? 1 : max.intValue() + 1;
    }
}
