/*
 * Stored place of an event, with a full and a short name, plus the unstored entry that stands for
 * every place in a filter.
 */
package pro.zensatro.zensatro.models.content.speech;

import android.content.Context;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import pro.zensatro.zensatro.R;

public class Place extends RealmObject {
    @PrimaryKey private int id;
    private int eventId;
    private String name;
    private String nameShort;

    public int getId() { return id; }
    public void setEventId(int eventId) { this.eventId = eventId; }
    public String getName() { return name; }
    public String getNameShort() { return nameShort; }

    /** The "all places" entry put first in the place filter; id 0 matches no place. */
    public static Place getEmptyPlace(Context context) {
        Place place = new Place();
        // Only name is filled, so nameShort stays null and eventId stays 0; nothing writes this
        // object to Realm.
        place.name = context.getString(R.string.models_all_places);
        return place;
    }

    /**
     * Returns the full name, not nameShort, so text built from the object shows the long form.
     */
    @Override
    public String toString() { return name; }
}
