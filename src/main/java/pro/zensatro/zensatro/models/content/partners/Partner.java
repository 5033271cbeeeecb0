/*
 * Realm model of a partner keyed by id. It has no getters, so its fields are reachable only
 * through Realm queries.
 */
package pro.zensatro.zensatro.models.content.partners;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Partner extends RealmObject {
    @PrimaryKey private int id;
    private int eventId;
    private String name;
    private String desc;
    private String logo;
    private String site;
}
