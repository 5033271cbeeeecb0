/*
 * Stored section of an event, holding only a name, plus the unstored entry that stands for every
 * section in a filter.
 */
package pro.zensatro.zensatro.models.content.speech;

import android.content.Context;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import pro.zensatro.zensatro.R;

public class Section extends RealmObject {
    @PrimaryKey private int id;
    private int eventId;
    private String name;

    public int getId() { return id; }
    public void setEventId(int eventId) { this.eventId = eventId; }
    public String getName() { return name; }

    /** The "all sections" entry put first in the section filter; id 0 matches no section. */
    public static Section getEmptySection(Context context) {
        Section section = new Section();
        // Only name is set; eventId keeps its default of 0 and the instance is never written to
        // Realm.
        section.name = context.getString(R.string.models_all_sections);
        return section;
    }

    /**
     * Returns the name, so text built from the object shows the section name.
     */
    @Override
    public String toString() { return name; }
}
