/*
 * Realm model of a map keyed by id, with getters for name and image. Its class name shadows
 * java.util.Map wherever it is imported.
 */
package pro.zensatro.zensatro.models.content.map;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Map extends RealmObject {
    @PrimaryKey private int id;
    private int eventId;
    private String name;
    private String image;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getImage() { return image; }
}
