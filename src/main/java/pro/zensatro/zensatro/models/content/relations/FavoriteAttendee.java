/*
 * Realm model declaring no fields of its own.
 */
package pro.zensatro.zensatro.models.content.relations;

import io.realm.RealmObject;

public class FavoriteAttendee extends RealmObject {
}
