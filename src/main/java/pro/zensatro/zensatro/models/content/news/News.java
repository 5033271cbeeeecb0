/*
 * Realm model class with no fields of its own.
 */
package pro.zensatro.zensatro.models.content.news;

import io.realm.RealmObject;

public class News extends RealmObject {
}
