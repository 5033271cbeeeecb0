/*
 * Realm model with no fields; it declares just the type.
 */
package pro.zensatro.zensatro.models.content.quest;

import io.realm.RealmObject;

public class Purchase extends RealmObject {
}
