/*
 * Realm model class declaring no fields of its own.
 */
package pro.zensatro.zensatro.models.content.consultations;

import io.realm.RealmObject;

public class ConsultationsResponse extends RealmObject {
}
