/*
 * Realm model declaring no fields; only the type exists.
 */
package pro.zensatro.zensatro.models.content.partners;

import io.realm.RealmObject;

public class Tag extends RealmObject {
}
