// Stands in for io.realm.RealmResults of Realm Java 3.x: a query's result, here a snapshot list of the stored objects.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class RealmResults<E extends RealmModel> extends ArrayList<E> {

    RealmResults(Collection<E> objects) {
        super(objects);
    }

    /** Keeps the first object for each value of the field. */
    public RealmResults<E> distinct(String fieldName) {
        Set<Object> seen = new HashSet<>();
        RealmResults<E> result = new RealmResults<>(new ArrayList<>());
        for (E object : this) {
            if (seen.add(RealmStore.values(object, fieldName))) {
                result.add(object);
            }
        }
        return result;
    }

    public boolean deleteAllFromRealm() {
        RealmStore.delete(this);
        boolean deleted = !isEmpty();
        clear();
        return deleted;
    }
}
