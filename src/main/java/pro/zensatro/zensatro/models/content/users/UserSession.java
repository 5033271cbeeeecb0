/*
 * Realm model class with no fields declared; it holds no data.
 */
package pro.zensatro.zensatro.models.content.users;

import io.realm.RealmObject;

public class UserSession extends RealmObject {
}
