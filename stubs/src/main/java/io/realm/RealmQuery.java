// Stand-in for Realm's io.realm.RealmQuery: filters (equalTo, notEqualTo, lessThan) and sort over
// the rows of one class in the stand-in Realm's store; fields are named as the model declares them.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private interface Condition {
        boolean test(Object value);
    }

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Condition> conditions = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    private RealmQuery<E> add(String fieldName, Condition c) {
        // Names resolve on this class only, so link paths like "owner.name" throw here, while
        // Realm follows links.
        fields.add(RealmStore.field(clazz, fieldName));
        conditions.add(c);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        return add(fieldName, v -> compare(v, value) == 0);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Object value) {
        return add(fieldName, v -> compare(v, value) != 0);
    }

    public RealmQuery<E> lessThan(String fieldName, Number value) {
        return add(fieldName, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        RealmStore.field(clazz, fieldName);
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    /**
     * No closed or thread check runs here, unlike Realm's findAll.
     */
    public RealmResults<E> findAll() {
        List<E> out = new ArrayList<>();
        for (E row : store.rows(clazz)) {
            if (matches(row)) out.add(row);
        }
        RealmResults<E> results = new RealmResults<>(store, clazz, out);
        return sortField == null ? results : results.sort(sortField, sortOrder);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    private boolean matches(E row) {
        for (int i = 0; i < conditions.size(); i++) {
            if (!conditions.get(i).test(RealmStore.get(fields.get(i), row))) return false;
        }
        return true;
    }

    /** Orders two stored values: nulls first, numbers by value, strings and booleans
     * naturally; values of unlike types throw, as in Realm. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) return a == b ? 0 : (a == null ? -1 : 1);
        if (a instanceof Number && b instanceof Number) {
            Number x = (Number) a, y = (Number) b;
            boolean whole = !(x instanceof Double || x instanceof Float || y instanceof Double || y instanceof Float);
            return whole ? Long.compare(x.longValue(), y.longValue()) : Double.compare(x.doubleValue(), y.doubleValue());
        }
        if (a.getClass() != b.getClass()) {
            throw new IllegalArgumentException("Field type " + a.getClass().getSimpleName() + " does not match value type " + b.getClass().getSimpleName());
        }
        return ((Comparable) a).compareTo(b);
    }
}
