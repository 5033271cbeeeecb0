/*
 * Stored hall of an event, with a name and colour text, plus the unstored entry that stands for
 * every hall in a filter.
 */
package pro.zensatro.zensatro.models.content.speech;

import android.content.Context;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import pro.zensatro.zensatro.R;

public class Hall extends RealmObject {
    @PrimaryKey private int id;
    private int eventId;
    private String name;
    private String color;

    public int getId() { return id; }
    public void setEventId(int eventId) { this.eventId = eventId; }
    public String getName() { return name; }
    public String getColor() { return color; }

    /** The "all halls" entry put first in the hall filter; id 0 matches no hall. */
    public static Hall getEmptyHall(Context context) {
        Hall hall = new Hall();
        // Only the name is set, so eventId stays 0 and color stays null, and the object is a plain
        // instance never written to Realm.
        hall.name = context.getString(R.string.models_all_halls);
        return hall;
    }

    /**
     * Returns the name, so any text built from the object itself shows the hall's name.
     */
    @Override
    public String toString() { return name; }
}
