// Part of the io.realm stand-in (no counterpart in Realm): the rows of one Realm file, kept in memory
// as model instances and written to the file as JSON ({"version": n, "tables": {class: [rows]}})
// each time a write transaction commits. One store per file, shared by every Realm opened on it.
package io.realm;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.PrimaryKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private final File file;
    private final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private JSONObject rawTables = new JSONObject();
    private long version;

    static synchronized RealmStore open(RealmConfiguration config) {
        File file = new File(config.directory, config.name).getAbsoluteFile();
        RealmStore store = STORES.get(file.getPath());
        // A later configuration for the same file reuses this store, its version and migration
        // unchecked; Realm rejects a differing configuration while the file is open.
        if (store == null) {
            store = new RealmStore(file, config);
            STORES.put(file.getPath(), store);
        }
        return store;
    }

    private RealmStore(File file, RealmConfiguration config) {
        this.file = file;
        boolean existed = file.exists();
        load();
        if (!existed) {
            version = config.schemaVersion;
        } else if (version < config.schemaVersion) {
            if (config.migration != null) {
                config.migration.migrate(new DynamicRealm(), version, config.schemaVersion);
            }
            version = config.schemaVersion;
            persist();
        }
    }

    private synchronized void load() {
        tables.clear();
        rawTables = new JSONObject();
        version = 0;
        if (!file.exists()) return;
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            version = root.optLong("version");
            rawTables = root.optJSONObject("tables") != null ? root.getJSONObject("tables") : new JSONObject();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read Realm file " + file, e);
        }
    }

    // ---- transactions ----

    void beginWrite() {
        // The lock is reentrant, so a nested write on the same thread goes ahead; Realm throws
        // when a write transaction is already open.
        writeLock.lock();
    }

    void commitWrite() {
        try {
            persist();
        } finally {
            writeLock.unlock();
        }
    }

    /** Drops the uncommitted changes by reading the last committed state back from the file. */
    void cancelWrite() {
        try {
            load();
        } finally {
            writeLock.unlock();
        }
    }

    boolean inWrite() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkWrite() {
        if (!inWrite()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private synchronized void persist() {
        try {
            JSONObject out = new JSONObject();
            for (Iterator<String> it = rawTables.keys(); it.hasNext(); ) {
                String name = it.next();
                out.put(name, rawTables.get(name));
            }
            for (Map.Entry<Class<?>, List<RealmObject>> e : tables.entrySet()) {
                JSONArray rows = new JSONArray();
                for (RealmObject o : e.getValue()) rows.put(toJson(o));
                out.put(e.getKey().getName(), rows);
            }
            JSONObject root = new JSONObject().put("version", version).put("tables", out);
            File dir = file.getParentFile();
            if (dir != null) dir.mkdirs();
            File tmp = new File(file.getPath() + ".tmp");
            try (FileOutputStream os = new FileOutputStream(tmp)) {
                os.write(root.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (!tmp.renameTo(file)) {
                throw new IllegalStateException("Cannot write Realm file " + file);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot write Realm file " + file, e);
        }
    }

    // ---- rows ----

    /** The live row list of a class, read from the file on first use. Callers synchronize on the store. */
    private List<RealmObject> table(Class<?> cls) {
        List<RealmObject> rows = tables.get(cls);
        if (rows == null) {
            rows = new ArrayList<>();
            JSONArray raw = rawTables.optJSONArray(cls.getName());
            if (raw != null) {
                for (int i = 0; i < raw.length(); i++) {
                    RealmObject o = newInstance(cls);
                    fromJson(raw.optJSONObject(i), o);
                    o.store = this;
                    rows.add(o);
                }
                rawTables.remove(cls.getName());
            }
            tables.put(cls, rows);
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> rows(Class<E> cls) {
        return new ArrayList<>((List<E>) table(cls));
    }

    synchronized void remove(RealmObject o) {
        table(o.getClass()).remove(o);
        o.store = null;
    }

    synchronized void removeAll(List<? extends RealmObject> list) {
        for (RealmObject o : list) remove(o);
    }

    /** Adds a new row with the given primary key; throws when a row already has it. */
    synchronized <E> E create(Class<E> cls, Object primaryKey) {
        Field pk = primaryKey(cls);
        if (pk == null) {
            throw new IllegalArgumentException(cls.getSimpleName() + " has no primary key");
        }
        Object key = coerce(primaryKey, pk.getType());
        if (find(cls, pk, key) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + key + " .(" + cls.getSimpleName() + ")");
        }
        RealmObject o = newInstance(cls);
        set(pk, o, key);
        o.store = this;
        table(cls).add(o);
        return cls.cast(o);
    }

    /** Copies an unmanaged object's fields over the row with the same primary key, or into a new row. */
    @SuppressWarnings("unchecked")
    synchronized <E> E copyOrUpdate(E object) {
        RealmObject src = (RealmObject) object;
        if (src.store == this) return object;
        Class<?> cls = object.getClass();
        Field pk = primaryKey(cls);
        if (pk == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + cls);
        }
        RealmObject row = find(cls, pk, get(pk, src));
        if (row == null) {
            row = newInstance(cls);
            row.store = this;
            table(cls).add(row);
        }
        for (Field f : fields(cls)) set(f, row, get(f, src));
        return (E) row;
    }

    private RealmObject find(Class<?> cls, Field pk, Object key) {
        for (RealmObject o : table(cls)) {
            if (RealmQuery.compare(get(pk, o), key) == 0) return o;
        }
        return null;
    }

    // ---- reflection ----

    static synchronized List<Field> fields(Class<?> cls) {
        List<Field> list = FIELDS.get(cls);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> c = cls; c != null && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m)) continue;
                    f.setAccessible(true);
                    list.add(f);
                }
            }
            FIELDS.put(cls, list);
        }
        return list;
    }

    static Field field(Class<?> cls, String name) {
        for (Field f : fields(cls)) {
            if (f.getName().equals(name)) return f;
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + cls.getSimpleName() + "'.");
    }

    private static Field primaryKey(Class<?> cls) {
        for (Field f : fields(cls)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        }
        return null;
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object o, Object value) {
        try {
            f.set(o, coerce(value, f.getType()));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object coerce(Object v, Class<?> t) {
        if (v instanceof Number) {
            Number n = (Number) v;
            if (t == int.class || t == Integer.class) return n.intValue();
            if (t == long.class || t == Long.class) return n.longValue();
            if (t == short.class || t == Short.class) return n.shortValue();
            if (t == byte.class || t == Byte.class) return n.byteValue();
            if (t == float.class || t == Float.class) return n.floatValue();
            if (t == double.class || t == Double.class) return n.doubleValue();
        }
        if (v == null && t.isPrimitive()) {
            return t == boolean.class ? Boolean.FALSE : coerce(0, t);
        }
        return v;
    }

    private static RealmObject newInstance(Class<?> cls) {
        try {
            java.lang.reflect.Constructor<?> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return (RealmObject) c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + cls, e);
        }
    }

    private static JSONObject toJson(RealmObject o) throws JSONException {
        JSONObject row = new JSONObject();
        for (Field f : fields(o.getClass())) {
            Object v = get(f, o);
            if (v != null) row.put(f.getName(), v);
        }
        return row;
    }

    private static void fromJson(JSONObject row, RealmObject o) {
        if (row == null) return;
        for (Field f : fields(o.getClass())) {
            if (!row.has(f.getName()) || row.isNull(f.getName())) continue;
            Class<?> t = f.getType();
            Object v;
            if (t == String.class) v = row.optString(f.getName());
            else if (t == boolean.class || t == Boolean.class) v = row.optBoolean(f.getName());
            else if (t == float.class || t == Float.class || t == double.class || t == Double.class) v = row.optDouble(f.getName());
            else v = row.optLong(f.getName());
            set(f, o, v);
        }
    }
}
