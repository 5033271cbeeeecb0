/*
 * Stores that a user marked a speech as a favourite, as one row pairing userId with speechId under
 * an integer key from getNextKey.
 */
package pro.zensatro.zensatro.models.content.relations;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FavoriteSpeech extends RealmObject {
    @PrimaryKey private int id;
    private int userId;
    private int speechId;

    public void setId(int id) { this.id = id; }
    public void setUserId(int userId) { this.userId = userId; }
    public int getSpeechId() { return speechId; }
    public void setSpeechId(int speechId) { this.speechId = speechId; }

    public static int getNextKey(Realm realm) {
        // With no rows max is null and the key starts at 1; otherwise the highest id 12 gives 13.
        Number max = realm.where(FavoriteSpeech.class).max("id");
        return max == null ? 1 : max.intValue() + 1;
    }
}
