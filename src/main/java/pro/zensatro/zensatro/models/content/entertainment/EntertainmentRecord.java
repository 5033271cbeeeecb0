/*
 * Realm model class that has no fields yet, just a type.
 */
package pro.zensatro.zensatro.models.content.entertainment;

import io.realm.RealmObject;

public class EntertainmentRecord extends RealmObject {
}
