// Stands in for io.realm.RealmQuery of Realm Java 3.x: conditions on field values (paths like "speakers.id" too),
// checked against the stored objects when the query runs. A condition on a to-many path holds when it holds for
// any linked object.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.regex.Pattern;

public class RealmQuery<E extends RealmModel> {

    private final Class<E> clazz;
    /** Open groups, innermost first; a group is a list of alternatives (or), each a list of conditions (and). */
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private boolean negateNext;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
        groups.push(newGroup());
    }

    public RealmQuery<E> equalTo(String field, String value) { return equalTo(field, value, Case.SENSITIVE); }
    public RealmQuery<E> equalTo(String field, String value, Case casing) { return text(field, value, casing, String::equals); }
    public RealmQuery<E> equalTo(String field, Integer value) { return condition(field, v -> same(v, value)); }
    public RealmQuery<E> equalTo(String field, Long value) { return condition(field, v -> same(v, value)); }
    public RealmQuery<E> equalTo(String field, Double value) { return condition(field, v -> same(v, value)); }
    public RealmQuery<E> equalTo(String field, Boolean value) { return condition(field, v -> same(v, value)); }
    public RealmQuery<E> equalTo(String field, Date value) { return condition(field, v -> same(v, value)); }

    public RealmQuery<E> notEqualTo(String field, String value) { return not().equalTo(field, value); }
    public RealmQuery<E> notEqualTo(String field, String value, Case casing) { return not().equalTo(field, value, casing); }
    public RealmQuery<E> notEqualTo(String field, Integer value) { return not().equalTo(field, value); }
    public RealmQuery<E> notEqualTo(String field, Long value) { return not().equalTo(field, value); }
    public RealmQuery<E> notEqualTo(String field, Boolean value) { return not().equalTo(field, value); }
    public RealmQuery<E> notEqualTo(String field, Date value) { return not().equalTo(field, value); }

    public RealmQuery<E> in(String field, Integer[] values) { return in(field, (Object[]) values); }
    public RealmQuery<E> in(String field, Long[] values) { return in(field, (Object[]) values); }
    public RealmQuery<E> in(String field, String[] values) { return in(field, (Object[]) values); }

    public RealmQuery<E> lessThan(String field, long value) { return compared(field, value, c -> c < 0); }
    public RealmQuery<E> lessThan(String field, double value) { return compared(field, value, c -> c < 0); }
    public RealmQuery<E> lessThan(String field, Date value) { return compared(field, value, c -> c < 0); }
    public RealmQuery<E> lessThanOrEqualTo(String field, long value) { return compared(field, value, c -> c <= 0); }
    public RealmQuery<E> lessThanOrEqualTo(String field, double value) { return compared(field, value, c -> c <= 0); }
    public RealmQuery<E> lessThanOrEqualTo(String field, Date value) { return compared(field, value, c -> c <= 0); }
    public RealmQuery<E> greaterThan(String field, long value) { return compared(field, value, c -> c > 0); }
    public RealmQuery<E> greaterThan(String field, double value) { return compared(field, value, c -> c > 0); }
    public RealmQuery<E> greaterThan(String field, Date value) { return compared(field, value, c -> c > 0); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, long value) { return compared(field, value, c -> c >= 0); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, double value) { return compared(field, value, c -> c >= 0); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, Date value) { return compared(field, value, c -> c >= 0); }
    public RealmQuery<E> between(String field, long from, long to) { return beginGroup().greaterThanOrEqualTo(field, from).lessThanOrEqualTo(field, to).endGroup(); }
    public RealmQuery<E> between(String field, double from, double to) { return beginGroup().greaterThanOrEqualTo(field, from).lessThanOrEqualTo(field, to).endGroup(); }
    public RealmQuery<E> between(String field, Date from, Date to) { return beginGroup().greaterThanOrEqualTo(field, from).lessThanOrEqualTo(field, to).endGroup(); }

    public RealmQuery<E> contains(String field, String value) { return contains(field, value, Case.SENSITIVE); }
    public RealmQuery<E> contains(String field, String value, Case casing) { return text(field, value, casing, String::contains); }
    public RealmQuery<E> beginsWith(String field, String value) { return beginsWith(field, value, Case.SENSITIVE); }
    public RealmQuery<E> beginsWith(String field, String value, Case casing) { return text(field, value, casing, String::startsWith); }
    public RealmQuery<E> endsWith(String field, String value) { return endsWith(field, value, Case.SENSITIVE); }
    public RealmQuery<E> endsWith(String field, String value, Case casing) { return text(field, value, casing, String::endsWith); }
    /** '*' matches any run of characters, '?' any one character. */
    public RealmQuery<E> like(String field, String value) { return like(field, value, Case.SENSITIVE); }
    public RealmQuery<E> like(String field, String value, Case casing) {
        String regex = ("\\Q" + value + "\\E").replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q");
        Pattern pattern = Pattern.compile(regex, casing == Case.INSENSITIVE ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0);
        return text(field, value, casing, (v, ignored) -> pattern.matcher(v).matches());
    }

    public RealmQuery<E> isNull(String field) { return condition(field, v -> v == null); }
    public RealmQuery<E> isNotNull(String field) { return not().isNull(field); }
    /** An empty string, or a to-many link with no objects. */
    public RealmQuery<E> isEmpty(String field) { return add(o -> RealmStore.values(o, field).stream().allMatch(""::equals), field); }
    public RealmQuery<E> isNotEmpty(String field) { return not().isEmpty(field); }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        List<List<Predicate<Object>>> group = groups.pop();
        return add(o -> matches(group, o), null);
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = !negateNext;
        return this;
    }

    public RealmResults<E> findAll() {
        if (groups.size() != 1) {
            throw new IllegalStateException("A group is not closed with endGroup()");
        }
        List<E> found = new ArrayList<>();
        for (E row : RealmStore.rows(clazz)) {
            if (matches(groups.peek(), row)) {
                found.add(row);
            }
        }
        // The list is copied once, when the query runs, and does not change with later writes,
        // unlike Realm's auto-updating RealmResults.
        return new RealmResults<>(found);
    }

    public RealmResults<E> findAllSorted(String field) {
        return findAllSorted(field, Sort.ASCENDING);
    }

    /** Nulls sort first in ascending order. */
    public RealmResults<E> findAllSorted(String field, Sort order) {
        RealmStore.field(clazz, field);
        RealmResults<E> results = findAll();
        Comparator<E> comparator = (a, b) -> compareNullable(RealmStore.values(a, field).get(0), RealmStore.values(b, field).get(0));
        results.sort(order == Sort.DESCENDING ? comparator.reversed() : comparator);
        return results;
    }

    public E findFirst() {
        List<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return findAll().size();
    }

    /** The largest value of a number field, or null when nothing matches. */
    public Number max(String field) {
        Number max = null;
        for (E row : findAll()) {
            Number value = (Number) RealmStore.values(row, field).get(0);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) {
                max = value;
            }
        }
        return max;
    }

    private RealmQuery<E> condition(String field, Predicate<Object> test) {
        return add(o -> RealmStore.values(o, field).stream().anyMatch(test), field);
    }

    private RealmQuery<E> in(String field, Object[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return condition(field, v -> Arrays.stream(values).anyMatch(value -> same(v, value)));
    }

    private RealmQuery<E> compared(String field, Object value, Predicate<Integer> test) {
        return condition(field, v -> v != null && test.test(compare(v, value)));
    }

    private RealmQuery<E> text(String field, String value, Case casing, BiPredicate<String, String> test) {
        if (value == null) {
            return isNull(field);
        }
        boolean insensitive = casing == Case.INSENSITIVE;
        String wanted = insensitive ? value.toLowerCase(Locale.ROOT) : value;
        return condition(field, v -> v != null && test.test(insensitive ? ((String) v).toLowerCase(Locale.ROOT) : (String) v, wanted));
    }

    private RealmQuery<E> add(Predicate<Object> predicate, String field) {
        if (field != null) {
            // Only the first name of a path is checked here, and never the field's type, so a
            // wrong later name or a value of the wrong type is not caught until the query runs,
            // unlike Realm, which throws IllegalArgumentException as the condition is added.
            RealmStore.field(clazz, field.split("\\.")[0]);
        }
        if (negateNext) {
            predicate = predicate.negate();
            negateNext = false;
        }
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(predicate);
        return this;
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private static boolean matches(List<List<Predicate<Object>>> group, Object row) {
        for (List<Predicate<Object>> all : group) {
            if (all.stream().allMatch(p -> p.test(row))) {
                return true;
            }
        }
        return false;
    }

    private static boolean same(Object a, Object b) {
        return a == null || b == null ? a == b : compare(a, b) == 0;
    }

    private static int compareNullable(Object a, Object b) {
        return a == null || b == null ? (a == null ? (b == null ? 0 : -1) : 1) : compare(a, b);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
