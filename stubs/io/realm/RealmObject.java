// Stands in for io.realm.RealmObject of Realm Java 3.x: the base class of the models.
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {

    /** Removes this stored object; must run inside a write transaction. */
    public final void deleteFromRealm() {
        RealmStore.delete(Collections.singletonList(this));
    }
}
