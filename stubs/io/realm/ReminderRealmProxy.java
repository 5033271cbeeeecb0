// Stands in for the io.realm.ReminderRealmProxy that Realm's annotation processor generates; RealmStore does the work.
package io.realm;

import android.util.JsonReader;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import java.util.Iterator;
import java.util.List;
import org.json.JSONObject;
import pro.zensatro.zensatro.models.content.speech.Reminder;

public class ReminderRealmProxy extends Reminder implements RealmObjectProxy {
    static OsObjectSchemaInfo getExpectedObjectSchemaInfo() { return new OsObjectSchemaInfo("Reminder"); }
    /**
     * Ignores its arguments and checks nothing; the generated proxy throws
     * RealmMigrationNeededException on a table mismatch.
     */
    static ColumnInfo validateTable(SharedRealm s, boolean extra) { return new ColumnInfo(getFieldNames()); }
    static List<String> getFieldNames() { return RealmStore.fieldNames(Reminder.class); }
    static String getTableName() { return "class_Reminder"; }
    static Reminder copyOrUpdate(Realm r, Reminder o, boolean u, java.util.Map<RealmModel, RealmObjectProxy> c) { return RealmStore.copyOrUpdate(r, o, u, c); }
    static void insert(Realm r, Reminder o, java.util.Map<RealmModel, Long> c) { RealmStore.insert(r, o, false); }
    static void insert(Realm r, Iterator<? extends RealmModel> i, java.util.Map<RealmModel, Long> c) { RealmStore.insert(r, i, false); }
    static void insertOrUpdate(Realm r, Reminder o, java.util.Map<RealmModel, Long> c) { RealmStore.insert(r, o, true); }
    static void insertOrUpdate(Realm r, Iterator<? extends RealmModel> i, java.util.Map<RealmModel, Long> c) { RealmStore.insert(r, i, true); }
    /**
     * Both JSON factories throw; the generated proxy builds an object from the JSON.
     */
    static Reminder createOrUpdateUsingJsonObject(Realm r, JSONObject json, boolean u) { throw RealmStore.noJson(); }
    static Reminder createUsingJsonStream(Realm r, JsonReader reader) { throw RealmStore.noJson(); }
    static Reminder createDetachedCopy(Reminder o, int depth, int maxDepth, java.util.Map<RealmModel, CacheData<RealmModel>> c) { return RealmStore.detach(o, depth, maxDepth, c); }
}
