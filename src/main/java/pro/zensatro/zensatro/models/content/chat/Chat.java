/*
 * Realm model class that declares no fields; only the type exists.
 */
package pro.zensatro.zensatro.models.content.chat;

import io.realm.RealmObject;

public class Chat extends RealmObject {
}
