package pro.zensatro.zensatro.support.filters.base;

import io.realm.RealmModel;
import io.realm.RealmQuery;

/**
 * One condition on a Realm query; an empty filter leaves the query as it is.
 */
public interface Filter<T extends RealmModel> {

    RealmQuery<T> filter(RealmQuery<T> query);

    boolean isEmpty();
}
