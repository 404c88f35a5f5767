// Stand-in for Realm's io.realm.RealmResults: the rows a query found (a snapshot taken by findAll),
// sortable, and deletable from the Realm.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The list stays as found; Realm's results are live and re-evaluate after each commit.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmStore store;
    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(RealmStore store, Class<E> clazz, List<E> rows) {
        this.store = store;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    private RealmResults<E> sort(String[] names, Sort[] orders) {
        Field[] fields = new Field[names.length];
        for (int i = 0; i < names.length; i++) fields[i] = RealmStore.field(clazz, names[i]);
        List<E> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, (Comparator<E>) (a, b) -> {
            for (int i = 0; i < fields.length; i++) {
                int c = RealmQuery.compare(RealmStore.get(fields[i], a), RealmStore.get(fields[i], b));
                if (c != 0) return orders[i] == Sort.DESCENDING ? -c : c;
            }
            return 0;
        });
        return new RealmResults<>(store, clazz, sorted);
    }

    public boolean deleteAllFromRealm() {
        store.checkWrite();
        boolean any = !rows.isEmpty();
        store.removeAll(rows);
        rows.clear();
        return any;
    }
}
