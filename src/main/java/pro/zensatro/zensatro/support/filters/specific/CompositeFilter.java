/*
 * Chains several filters over one query and answers emptiness questions about them. Both checks
 * recurse into nested composites, so a tree of filters behaves like one flat list.
 */
package pro.zensatro.zensatro.support.filters.specific;

import java.util.Arrays;
import java.util.List;

import io.realm.RealmModel;
import io.realm.RealmQuery;

import pro.zensatro.zensatro.support.filters.base.Filter;

/**
 * All its filters at once (and); the emptiness checks look inside nested composites too.
 */
public class CompositeFilter<T extends RealmModel> implements Filter<T> {

    private final List<Filter<T>> filters;

    @SafeVarargs
    public CompositeFilter(Filter<T>... filters) {
        this.filters = Arrays.asList(filters);
    }

    public List<Filter<T>> getFilters() {
        return filters;
    }

    @Override
    public RealmQuery<T> filter(RealmQuery<T> query) {
        // Each filter gets the query the previous one returned, so all conditions stack.
        for (Filter<T> filter : filters) {
            query = filter.filter(query);
        }
        return query;
    }

    @Override
    public boolean isEmpty() {
        // With no classes excluded, this is true only when every leaf filter is empty.
        return isEmptyExcept();
    }

    /** Whether every filter of this class is empty. */
    public boolean isEmpty(Class<?> type) {
        for (Filter<T> filter : filters) {
            // Example: for a name filter holding "ai" and a hall filter at 0,
            // isEmpty(SpeechHallFilter.class) is true while isEmpty(SpeechNameFilter.class) is
            // false.
            if (filter instanceof CompositeFilter ? !((CompositeFilter<T>) filter).isEmpty(type)
                    : type.isInstance(filter) && !filter.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** Whether every filter not of these classes is empty. */
    public boolean isEmptyExcept(Class<?>... types) {
        for (Filter<T> filter : filters) {
            // Filters of the listed classes are ignored, so
            // isEmptyExcept(SpeechParentFilter.class) asks whether anything is set besides a
            // parent filter, which is never empty.
            if (filter instanceof CompositeFilter ? !((CompositeFilter<T>) filter).isEmptyExcept(types)
                    : !isOfType(filter, types) && !filter.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private static boolean isOfType(Object filter, Class<?>[] types) {
        for (Class<?> type : types) {
            if (type.isInstance(filter)) return true;
        }
        return false;
    }
}
