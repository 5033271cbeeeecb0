// Stands in for Realm's native storage and for the per-model copy code that Realm's annotation processor writes into
// each proxy. A table is the list of stored objects of one model class; the stored objects are proxy instances made
// through the mediator, so setters on them write to the store ("managed" objects). Shared by all Realms and threads.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    private static final Map<Class<?>, List<RealmModel>> TABLES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();

    private RealmStore() {
    }

    static void transaction(Realm realm, Realm.Transaction transaction) {
        if (WRITE_LOCK.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        WRITE_LOCK.lock();
        Map<Class<?>, List<RealmModel>> before = new HashMap<>();
        try {
            synchronized (TABLES) {
                for (Map.Entry<Class<?>, List<RealmModel>> table : TABLES.entrySet()) {
                    before.put(table.getKey(), new ArrayList<>(table.getValue()));
                }
            }
            transaction.execute(realm);
        } catch (RuntimeException | Error e) {
            // Rows added or deleted are rolled back; fields changed on stored objects are not.
            synchronized (TABLES) {
                TABLES.clear();
                TABLES.putAll(before);
            }
            throw e;
        } finally {
            WRITE_LOCK.unlock();
        }
    }

    static void checkInTransaction() {
        if (!WRITE_LOCK.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    @SuppressWarnings("unchecked")
    static <E extends RealmModel> List<E> rows(Class<E> clazz) {
        // Reads take only the table lock, not the write lock, so another thread sees rows that a
        // running transaction has added or removed before it commits, unlike Realm, which shows a
        // write to other threads only after commit.
        synchronized (TABLES) {
            List<RealmModel> table = TABLES.get(clazz);
            return table == null ? new ArrayList<>() : new ArrayList<>((List<E>) table);
        }
    }

    static void insert(Realm realm, RealmModel object, boolean update) {
        copyOrUpdate(realm, object, update, new HashMap<>());
    }

    static void insert(Realm realm, Iterator<? extends RealmModel> objects, boolean update) {
        while (objects.hasNext()) {
            insert(realm, objects.next(), update);
        }
    }

    /**
     * Stores a copy of object, or with update overwrites the stored object of the same primary key, and returns the
     * stored object. Linked objects are stored the same way through the mediator, so links to objects already
     * stored (or with a stored primary key) point at those, not at duplicates.
     */
    @SuppressWarnings("unchecked")
    static <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        checkInTransaction();
        if (object instanceof RealmObjectProxy) {
            return object;
        }
        if (cache.containsKey(object)) {
            return (E) cache.get(object);
        }
        Class<? extends RealmModel> clazz = object.getClass();
        E stored = null;
        Field primaryKey = primaryKey(clazz);
        if (primaryKey != null) {
            Object key = get(primaryKey, object);
            for (RealmModel row : rows(clazz)) {
                if (Objects.equals(get(primaryKey, row), key)) {
                    stored = (E) row;
                }
            }
            if (stored != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + key);
            }
        }
        if (stored == null) {
            stored = (E) Realm.mediator.newInstance(clazz, realm, null, null, false, Collections.<String>emptyList());
            synchronized (TABLES) {
                TABLES.computeIfAbsent(clazz, c -> new ArrayList<>()).add(stored);
            }
        }
        cache.put(object, (RealmObjectProxy) stored);
        for (Field field : fields(clazz)) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = Realm.mediator.copyOrUpdate(realm, (RealmModel) value, update, cache);
            } else if (field.getType() == RealmList.class) {
                RealmList<RealmModel> links = new RealmList<>();
                for (RealmModel link : value == null ? new RealmList<>() : (RealmList<?>) value) {
                    links.add(Realm.mediator.copyOrUpdate(realm, link, update, cache));
                }
                value = links;
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            }
            set(field, stored, value);
        }
        return stored;
    }

    /** A copy of a stored object, detached from the store, following links up to maxDepth. */
    @SuppressWarnings("unchecked")
    static <E extends RealmModel> E detach(E object, int depth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (object == null || depth > maxDepth) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cached = cache.get(object);
        if (cached != null && cached.minDepth <= depth) {
            return (E) cached.object;
        }
        Class<?> clazz = modelClass(object);
        E copy;
        try {
            copy = (E) clazz.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        cache.put(object, new RealmObjectProxy.CacheData<>(depth, copy));
        for (Field field : fields(clazz)) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = detach((RealmModel) value, depth + 1, maxDepth, cache);
            } else if (value instanceof RealmList) {
                RealmList<RealmModel> links = new RealmList<>();
                for (RealmModel link : depth < maxDepth ? (RealmList<?>) value : new RealmList<>()) {
                    links.add(detach(link, depth + 1, maxDepth, cache));
                }
                value = links;
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            }
            set(field, copy, value);
        }
        return copy;
    }

    /** Removes the stored objects, and every link and list entry that points at them. */
    static void delete(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (RealmModel object : objects) {
            if (!(object instanceof RealmObjectProxy)) {
                throw new IllegalArgumentException("Only managed objects can be deleted from Realm.");
            }
            gone.add(object);
        }
        if (gone.isEmpty()) {
            return;
        }
        synchronized (TABLES) {
            // Java references to the removed objects stay readable afterwards, unlike Realm, where
            // a deleted object is no longer valid and reading it throws IllegalStateException.
            for (List<RealmModel> table : TABLES.values()) {
                table.removeIf(gone::contains);
            }
            for (List<RealmModel> table : TABLES.values()) {
                for (RealmModel row : table) {
                    for (Field field : fields(row.getClass().getSuperclass())) {
                        Object value = get(field, row);
                        if (value instanceof RealmList) {
                            ((RealmList<?>) value).removeIf(gone::contains);
                        } else if (gone.contains(value)) {
                            set(field, row, null);
                        }
                    }
                }
            }
        }
    }

    static void deleteAll() {
        synchronized (TABLES) {
            // Objects already held stay readable after the tables are cleared and keep their links
            // to each other, unlike Realm, where every deleted object becomes invalid.
            TABLES.clear();
        }
    }

    static RuntimeException noJson() {
        return new UnsupportedOperationException("The Realm stand-in does not import JSON");
    }

    static List<String> fieldNames(Class<?> clazz) {
        List<String> names = new ArrayList<>();
        for (Field field : fields(clazz)) {
            names.add(field.getName());
        }
        return names;
    }

    /** The values at a field path ("id", "speakers.id"); to-many links give one value per linked object. */
    static List<Object> values(Object object, String path) {
        List<Object> values = Collections.singletonList(object);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object value : values) {
                Object fieldValue = value == null ? null : get(field(modelClass(value), name), value);
                if (fieldValue instanceof RealmList) {
                    next.addAll((RealmList<?>) fieldValue);
                } else {
                    next.add(fieldValue);
                }
            }
            values = next;
        }
        return values;
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != RealmObject.class && c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    private static Class<?> modelClass(Object object) {
        return object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();
    }

    /** The stored fields of a model: not static, transient or @Ignore. */
    private static List<Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            List<Field> fields = FIELDS.get(clazz);
            if (fields == null) {
                fields = new ArrayList<>();
                for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isAnnotationPresent(Ignore.class)) {
                            field.setAccessible(true);
                            fields.add(field);
                        }
                    }
                }
                FIELDS.put(clazz, fields);
            }
            return fields;
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
