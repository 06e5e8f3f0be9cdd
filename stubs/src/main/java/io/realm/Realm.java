/*
 * Stand-in for Realm's io.realm.Realm (4.x API), which isn't served and whose native core can't run
 * on a JVM. Each configuration name has one object store in memory for the process; every thread
 * gets its own Realm instance on it. Objects found in a Realm are the stored objects themselves, so
 * their setters persist; copyToRealm* stores copies and copyFromRealm hands out detached copies.
 * Only the members that the app calls.
 */
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import io.realm.annotations.PrimaryKey;

public class Realm {

    private static final Map<String, Store> STORES = new HashMap<>();
    private static final ThreadLocal<Map<String, Realm>> INSTANCES = ThreadLocal.withInitial(HashMap::new);

    final Store store;
    private int transactionDepth;

    private Realm(Store store) {
        this.store = store;
    }

    /**
     * Ignores the context, whereas Realm loads its native library here.
     */
    public static void init(Context context) {
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        Store store;
        synchronized (STORES) {
            store = STORES.computeIfAbsent(configuration.getRealmFileName(), name -> new Store());
        }
        Realm realm = INSTANCES.get().get(configuration.getRealmFileName());
        if (realm == null || realm.store != store) {
            realm = new Realm(store);
            INSTANCES.get().put(configuration.getRealmFileName(), realm);
        }
        return realm;
    }

    /**
     * Clears the store even while instances are open and always returns true; Realm throws
     * IllegalStateException while any instance of the configuration is still open.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (STORES) {
            Store store = STORES.remove(configuration.getRealmFileName());
            if (store != null) store.clear();
        }
        INSTANCES.get().remove(configuration.getRealmFileName());
        return true;
    }

    /** Nested transactions on one instance count as one; the store is written at once. */
    public void beginTransaction() {
        // A begin inside an open transaction only raises the count, whereas Realm throws
        // IllegalStateException.
        transactionDepth++;
    }

    public void commitTransaction() {
        if (transactionDepth == 0) throw new IllegalStateException("Not in a write transaction");
        transactionDepth--;
        store.changed();
    }

    /** Ends the open transaction; as the store is written at once, its writes stay. */
    public void cancelTransaction() {
        if (transactionDepth == 0) throw new IllegalStateException("Not in a write transaction");
        // Realm instead rolls back every write made since beginTransaction.
        transactionDepth--;
    }

    /** The instance stays usable on its thread; an open transaction ends. */
    public void close() {
        // Realm, by contrast, makes a closed instance throw on later use.
        transactionDepth = 0;
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        if (store.findByPrimaryKey(object) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + object.getClass().getSimpleName());
        }
        // Writes without checking for a write transaction, whereas Realm throws
        // IllegalStateException outside one.
        return store.copyOrUpdate(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        // Takes classes without a primary key and then always adds a new object; Realm throws
        // IllegalArgumentException for such a class.
        return store.copyOrUpdate(object, new IdentityHashMap<>());
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        // Copies unmanaged objects too, which Realm refuses with IllegalArgumentException.
        return store.detachedCopy(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        Map<Object, Object> copied = new IdentityHashMap<>();
        for (E object : objects) copies.add(store.detachedCopy(object, copied));
        return copies;
    }

    /** The objects of one configuration, by class in insertion order. */
    static final class Store {
        private final Map<Class<?>, List<Object>> objects = new HashMap<>();
        private volatile long version;

        synchronized List<Object> all(Class<?> clazz) {
            return new ArrayList<>(objects.getOrDefault(clazz, new ArrayList<>()));
        }

        long version() {
            return version;
        }

        void changed() {
            version++;
        }

        synchronized void clear() {
            for (List<Object> list : objects.values()) {
                for (Object object : list) ((RealmObject) object).realm$store = null;
            }
            objects.clear();
            changed();
        }

        synchronized boolean delete(Object object) {
            List<Object> list = objects.get(object.getClass());
            boolean removed = false;
            for (int i = 0; list != null && i < list.size(); i++) {
                if (list.get(i) == object) {
                    list.remove(i);
                    removed = true;
                    break;
                }
            }
            ((RealmObject) object).realm$store = null;
            ((RealmObject) object).realm$deleted = true;
            changed();
            return removed;
        }

        synchronized Object findByPrimaryKey(Object object) {
            Field key = primaryKey(object.getClass());
            if (key == null) return null;
            Object value = get(key, object);
            for (Object stored : objects.getOrDefault(object.getClass(), new ArrayList<>())) {
                if (stored != object && java.util.Objects.equals(get(key, stored), value)) return stored;
            }
            return null;
        }

        @SuppressWarnings("unchecked")
        synchronized <E> E copyOrUpdate(E object, Map<Object, Object> copied) {
            if (object instanceof RealmObject && ((RealmObject) object).realm$store == this) return object;
            if (copied.containsKey(object)) return (E) copied.get(object);
            Object target = findByPrimaryKey(object);
            if (target == null) {
                target = newInstance(object.getClass());
                ((RealmObject) target).realm$store = this;
                objects.computeIfAbsent(object.getClass(), c -> new ArrayList<>()).add(target);
            }
            copied.put(object, target);
            for (Field field : fields(object.getClass())) {
                set(field, target, copyValue(get(field, object), copied, true));
            }
            changed();
            return (E) target;
        }

        @SuppressWarnings("unchecked")
        <E> E detachedCopy(E object, Map<Object, Object> copied) {
            if (object == null) return null;
            if (copied.containsKey(object)) return (E) copied.get(object);
            Object copy = newInstance(object.getClass());
            copied.put(object, copy);
            for (Field field : fields(object.getClass())) {
                set(field, copy, copyValue(get(field, object), copied, false));
            }
            return (E) copy;
        }

        private Object copyValue(Object value, Map<Object, Object> copied, boolean managed) {
            if (value instanceof RealmModel) {
                return managed ? copyOrUpdate(value, copied) : detachedCopy(value, copied);
            }
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) list.add(copyValue(element, copied, managed));
                return list;
            }
            return value;
        }

        static List<Field> fields(Class<?> clazz) {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            return fields;
        }

        static Field primaryKey(Class<?> clazz) {
            for (Field field : fields(clazz)) {
                if (field.isAnnotationPresent(PrimaryKey.class)) return field;
            }
            return null;
        }

        static Field field(Class<?> clazz, String name) {
            for (Field field : fields(clazz)) {
                if (field.getName().equals(name)) return field;
            }
            throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
        }

        /** The value at a field path such as "scan.serverId"; null where a link on the way is null. */
        static Object path(Object object, String path) {
            for (String name : path.split("\\.")) {
                if (object == null) return null;
                object = get(field(object.getClass(), name), object);
            }
            return object;
        }

        static Object get(Field field, Object object) {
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

        private static Object newInstance(Class<?> clazz) {
            try {
                java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("A Realm class needs a constructor without arguments: " + clazz, e);
            }
        }
    }
}
