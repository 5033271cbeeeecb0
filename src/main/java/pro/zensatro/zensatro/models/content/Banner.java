/*
 * Realm model of a banner keyed by id. Only name and link have getters, so the ids can be used
 * only through Realm queries.
 */
package pro.zensatro.zensatro.models.content;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Banner extends RealmObject {
    @PrimaryKey private int id;
    private int eventId;
    private int section;
    private String name;
    private String link;

    public String getName() { return name; }
    public String getLink() { return link; }
}
