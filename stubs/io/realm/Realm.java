// Stands in for io.realm.Realm of Realm Java 3.x: an in-memory database shared by every instance and thread (see
// RealmStore). Models are found, stored and copied through the committed DefaultRealmModuleMediator.
package io.realm;

import android.content.Context;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class Realm extends BaseRealm {

    static final RealmProxyMediator mediator = new DefaultRealmModuleMediator();

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    /** Nothing to set up for the in-memory store; kept for the app's start-up call. */
    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void close() {
    }

    /** Runs the transaction holding the write lock; when it throws, the tables are restored and the error rethrown. */
    public void executeTransaction(Transaction transaction) {
        RealmStore.transaction(this, transaction);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        if (!mediator.getModelClasses().contains(clazz)) {
            throw new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
        }
        return new RealmQuery<>(clazz);
    }

    public void insertOrUpdate(RealmModel object) {
        RealmStore.checkInTransaction();
        mediator.insertOrUpdate(this, object, new HashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        RealmStore.checkInTransaction();
        mediator.insertOrUpdate(this, objects);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return mediator.createDetachedCopy(checkManaged(realmObject), Integer.MAX_VALUE, new HashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        HashMap<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache = new HashMap<>();
        List<E> copies = new ArrayList<>();
        for (E realmObject : realmObjects) {
            copies.add(mediator.createDetachedCopy(checkManaged(realmObject), Integer.MAX_VALUE, cache));
        }
        return copies;
    }

    /** Empties every table; must run inside a write transaction. */
    public void deleteAll() {
        RealmStore.checkInTransaction();
        RealmStore.deleteAll();
    }

    private static <E extends RealmModel> E checkManaged(E realmObject) {
        if (realmObject == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (!(realmObject instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return realmObject;
    }
}
