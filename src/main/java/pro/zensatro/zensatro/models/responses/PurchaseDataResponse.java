/*
 * Realm model class that declares no fields and holds no data.
 */
package pro.zensatro.zensatro.models.responses;

import io.realm.RealmObject;

public class PurchaseDataResponse extends RealmObject {
}
