/*
 * Realm model with no fields; it only names the type.
 */
package pro.zensatro.zensatro.models.content.consultations;

import io.realm.RealmObject;

public class ConsultationQuestion extends RealmObject {
}
