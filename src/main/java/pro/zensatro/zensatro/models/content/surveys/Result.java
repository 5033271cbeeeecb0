/*
 * An empty Realm model in the surveys package with no fields.
 */
package pro.zensatro.zensatro.models.content.surveys;

import io.realm.RealmObject;

public class Result extends RealmObject {
}
