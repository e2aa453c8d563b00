// Stand-in for Realm Java (io.realm.Realm, 10.x): the real library needs its native
// librealm-jni.so, which cannot load on a JVM or under Robolectric. This is a small in-memory
// store with the members the app calls: objects are kept per class as copies (fields marked
// @Ignore are not stored, rows with the same @PrimaryKey are replaced), queries read fields by
// name through reflection, and live RealmResults get their change listeners called on their
// thread's Looper after a transaction commits that changed their content. There is no rollback.
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class Realm implements Closeable {

    static File filesDir;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final Store store;
    private boolean inTransaction;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        File dir = app.getFilesDir();
        if (!dir.equals(filesDir)) {
            // Another data directory means another installation: its stores start empty and the
            // instances opened before are closed.
            for (Store store : STORES.values()) {
                store.closed = true;
            }
            STORES.clear();
        }
        filesDir = dir;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Store store = STORES.get(defaultConfiguration.path);
        if (store == null) {
            store = new Store();
            STORES.put(defaultConfiguration.path, store);
        }
        // Each call returns a new instance with its own transaction flag, so a second instance on
        // the same thread can begin a transaction while the first is in one; Realm shares one
        // reference-counted instance per thread and configuration.
        return new Realm(store);
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            inTransaction = false;
            throw e;
        }
        commitTransaction();
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.notifyResults();
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        // Here a class with no @PrimaryKey field gets a new row appended on every call, while
        // Realm's copyToRealmOrUpdate throws IllegalArgumentException for such a class.
        return store.upsert(object);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkInTransaction();
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(store.upsert(object));
        }
        return stored;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    @Override
    public void close() {
        // Only sets a flag, so where and beginTransaction still work on this instance afterwards,
        // while Realm throws IllegalStateException once an instance is closed.
        closed = true;
    }

    public boolean isClosed() {
        return closed || store.closed;
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /**
     * The stored fields of a model class: every instance field but static, transient and @Ignore
     * ones.
     */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Object read(Object object, String fieldName) {
        for (Field f : fields(object.getClass())) {
            if (f.getName().equals(fieldName)) {
                return get(f, object);
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + object.getClass().getSimpleName());
    }

    private static Object get(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a no-argument constructor", e);
        }
    }

    /**
     * Copies the stored fields of src into dst; linked model objects are copied too.
     */
    private static void copyFields(Object src, Object dst) {
        try {
            for (Field f : fields(src.getClass())) {
                Object value = f.get(src);
                // A linked model object is copied inline into the row and is not added to its own
                // class's table, so where on that class does not find it; Realm stores linked
                // objects in their own tables.
                if (value instanceof RealmModel) {
                    Object copy = newInstance(value.getClass());
                    copyFields(value, copy);
                    value = copy;
                }
                f.set(dst, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A text form of the stored values of rows, used to tell whether a query's results changed:
     * saving a row again with the same values changes nothing.
     */
    static String fingerprint(List<?> rows) {
        StringBuilder sb = new StringBuilder();
        for (Object row : rows) {
            appendFingerprint(sb, row);
            sb.append(';');
        }
        return sb.toString();
    }

    private static void appendFingerprint(StringBuilder sb, Object object) {
        sb.append('{');
        for (Field f : fields(object.getClass())) {
            Object value = get(f, object);
            sb.append(f.getName()).append('=');
            if (value instanceof RealmModel) {
                appendFingerprint(sb, value);
            } else {
                sb.append(value);
            }
            sb.append(',');
        }
        sb.append('}');
    }

    static final class Store {

        private final Map<Class<?>, List<Object>> tables = new HashMap<>();
        private final List<WeakReference<RealmResults<?>>> results = new ArrayList<>();
        volatile boolean closed;

        @SuppressWarnings("unchecked")
        synchronized <E> E upsert(E object) {
            Class<?> clazz = object.getClass();
            List<Object> table = tables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(clazz, table);
            }
            Field key = null;
            for (Field f : fields(clazz)) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    key = f;
                }
            }
            Object stored = null;
            if (key != null) {
                Object id = get(key, object);
                for (Object row : table) {
                    if (Objects.equals(get(key, row), id)) {
                        stored = row;
                        break;
                    }
                }
            }
            if (stored == null) {
                stored = newInstance(clazz);
                table.add(stored);
            }
            if (stored != object) {
                copyFields(object, stored);
            }
            return (E) stored;
        }

        synchronized List<Object> rows(Class<?> clazz) {
            List<Object> table = tables.get(clazz);
            return table == null ? new ArrayList<>() : new ArrayList<>(table);
        }

        synchronized void register(RealmResults<?> result) {
            results.add(new WeakReference<>(result));
        }

        void notifyResults() {
            List<RealmResults<?>> alive = new ArrayList<>();
            synchronized (this) {
                for (int i = results.size() - 1; i >= 0; i--) {
                    RealmResults<?> result = results.get(i).get();
                    if (result == null) {
                        results.remove(i);
                    } else {
                        alive.add(result);
                    }
                }
            }
            for (RealmResults<?> result : alive) {
                result.refresh();
            }
        }
    }
}
