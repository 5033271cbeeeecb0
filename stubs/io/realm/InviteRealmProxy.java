// Stands in for the io.realm.InviteRealmProxy that Realm's annotation processor generates; RealmStore does the work.
package io.realm;

import android.util.JsonReader;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import java.util.Iterator;
import java.util.List;
import org.json.JSONObject;
import pro.zensatro.zensatro.models.content.vendors.Invite;

public class InviteRealmProxy extends Invite implements RealmObjectProxy {
    static OsObjectSchemaInfo getExpectedObjectSchemaInfo() { return new OsObjectSchemaInfo("Invite"); }
    /**
     * Checks no columns, unlike the generated proxy, which throws on a schema mismatch.
     */
    static ColumnInfo validateTable(SharedRealm s, boolean extra) { return new ColumnInfo(getFieldNames()); }
    static List<String> getFieldNames() { return RealmStore.fieldNames(Invite.class); }
    static String getTableName() { return "class_Invite"; }
    static Invite copyOrUpdate(Realm r, Invite o, boolean u, java.util.Map<RealmModel, RealmObjectProxy> c) { return RealmStore.copyOrUpdate(r, o, u, c); }
    static void insert(Realm r, Invite o, java.util.Map<RealmModel, Long> c) { RealmStore.insert(r, o, false); }
    static void insert(Realm r, Iterator<? extends RealmModel> i, java.util.Map<RealmModel, Long> c) { RealmStore.insert(r, i, false); }
    static void insertOrUpdate(Realm r, Invite o, java.util.Map<RealmModel, Long> c) { RealmStore.insert(r, o, true); }
    static void insertOrUpdate(Realm r, Iterator<? extends RealmModel> i, java.util.Map<RealmModel, Long> c) { RealmStore.insert(r, i, true); }
    /**
     * This and the stream builder throw, where the generated proxy builds an object from JSON.
     */
    static Invite createOrUpdateUsingJsonObject(Realm r, JSONObject json, boolean u) { throw RealmStore.noJson(); }
    static Invite createUsingJsonStream(Realm r, JsonReader reader) { throw RealmStore.noJson(); }
    static Invite createDetachedCopy(Invite o, int depth, int maxDepth, java.util.Map<RealmModel, CacheData<RealmModel>> c) { return RealmStore.detach(o, depth, maxDepth, c); }
}
