/*
 * Realm model class with no fields, just the type.
 */
package pro.zensatro.zensatro.models.content.reference;

import io.realm.RealmObject;

public class Reference extends RealmObject {
}
