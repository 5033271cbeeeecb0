/*
 * Realm model with no fields; the type alone is declared.
 */
package pro.zensatro.zensatro.models.content.map;

import io.realm.RealmObject;

public class MapRecord extends RealmObject {
}
