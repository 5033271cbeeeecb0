// Stands in for the io.realm.SaleRealmProxy that Realm's annotation processor generates; RealmStore does the work.
package io.realm;

import android.util.JsonReader;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import java.util.Iterator;
import java.util.List;
import org.json.JSONObject;
import pro.zensatro.zensatro.models.content.Sale;

public class SaleRealmProxy extends Sale implements RealmObjectProxy {
    static OsObjectSchemaInfo getExpectedObjectSchemaInfo() { return new OsObjectSchemaInfo("Sale"); }
    /**
     * Ignores its arguments and checks nothing; the generated proxy throws
     * RealmMigrationNeededException on a table mismatch.
     */
    static ColumnInfo validateTable(SharedRealm s, boolean extra) { return new ColumnInfo(getFieldNames()); }
    static List<String> getFieldNames() { return RealmStore.fieldNames(Sale.class); }
    static String getTableName() { return "class_Sale"; }
    static Sale copyOrUpdate(Realm r, Sale o, boolean u, java.util.Map<RealmModel, RealmObjectProxy> c) { return RealmStore.copyOrUpdate(r, o, u, c); }
    static void insert(Realm r, Sale o, java.util.Map<RealmModel, Long> c) { RealmStore.insert(r, o, false); }
    static void insert(Realm r, Iterator<? extends RealmModel> i, java.util.Map<RealmModel, Long> c) { RealmStore.insert(r, i, false); }
    static void insertOrUpdate(Realm r, Sale o, java.util.Map<RealmModel, Long> c) { RealmStore.insert(r, o, true); }
    static void insertOrUpdate(Realm r, Iterator<? extends RealmModel> i, java.util.Map<RealmModel, Long> c) { RealmStore.insert(r, i, true); }
    /**
     * Both JSON factories throw; the generated proxy builds an object from the JSON.
     */
    static Sale createOrUpdateUsingJsonObject(Realm r, JSONObject json, boolean u) { throw RealmStore.noJson(); }
    static Sale createUsingJsonStream(Realm r, JsonReader reader) { throw RealmStore.noJson(); }
    static Sale createDetachedCopy(Sale o, int depth, int maxDepth, java.util.Map<RealmModel, CacheData<RealmModel>> c) { return RealmStore.detach(o, depth, maxDepth, c); }
}
