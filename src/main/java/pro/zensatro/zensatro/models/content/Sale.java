/*
 * Realm model with no fields of its own; it declares only the type.
 */
package pro.zensatro.zensatro.models.content;

import io.realm.RealmObject;

public class Sale extends RealmObject {
}
