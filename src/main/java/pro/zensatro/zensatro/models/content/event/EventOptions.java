/*
 * Realm model holding an event's tab list as a RealmList of RealmInt objects, reached through one
 * getter.
 */
package pro.zensatro.zensatro.models.content.event;

import io.realm.RealmList;
import io.realm.RealmObject;
import pro.zensatro.zensatro.support.realm.RealmInt;

public class EventOptions extends RealmObject {
    private RealmList<RealmInt> tabs;

    public RealmList<RealmInt> getTabs() { return tabs; }
}
