// Stands in for the io.realm.NewsRealmProxy that Realm's annotation processor generates; RealmStore does the work.
package io.realm;

import android.util.JsonReader;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import java.util.Iterator;
import java.util.List;
import org.json.JSONObject;
import pro.zensatro.zensatro.models.content.news.News;

public class NewsRealmProxy extends News implements RealmObjectProxy {
    static OsObjectSchemaInfo getExpectedObjectSchemaInfo() { return new OsObjectSchemaInfo("News"); }
    /**
     * Checks no columns, unlike the generated proxy, which throws on a schema mismatch.
     */
    static ColumnInfo validateTable(SharedRealm s, boolean extra) { return new ColumnInfo(getFieldNames()); }
    static List<String> getFieldNames() { return RealmStore.fieldNames(News.class); }
    static String getTableName() { return "class_News"; }
    static News copyOrUpdate(Realm r, News o, boolean u, java.util.Map<RealmModel, RealmObjectProxy> c) { return RealmStore.copyOrUpdate(r, o, u, c); }
    static void insert(Realm r, News o, java.util.Map<RealmModel, Long> c) { RealmStore.insert(r, o, false); }
    static void insert(Realm r, Iterator<? extends RealmModel> i, java.util.Map<RealmModel, Long> c) { RealmStore.insert(r, i, false); }
    static void insertOrUpdate(Realm r, News o, java.util.Map<RealmModel, Long> c) { RealmStore.insert(r, o, true); }
    static void insertOrUpdate(Realm r, Iterator<? extends RealmModel> i, java.util.Map<RealmModel, Long> c) { RealmStore.insert(r, i, true); }
    /**
     * This and the stream builder throw, where the generated proxy builds an object from JSON.
     */
    static News createOrUpdateUsingJsonObject(Realm r, JSONObject json, boolean u) { throw RealmStore.noJson(); }
    static News createUsingJsonStream(Realm r, JsonReader reader) { throw RealmStore.noJson(); }
    static News createDetachedCopy(News o, int depth, int maxDepth, java.util.Map<RealmModel, CacheData<RealmModel>> c) { return RealmStore.detach(o, depth, maxDepth, c); }
}
