/** Stand-in for ObjectBox (io.objectbox): in-memory store; the native library isn't served for Arm. */
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** The objects of one entity in the store. */
public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    /** Writes the object through its cursor; a key of 0 gets a new one, which is set on the object. */
    public long put(T entity) {
        long[] key = new long[1];
        store.runInTx(() -> {
            Cursor<T> cursor = info.getCursorFactory().createCursor(new Transaction(store), Cursor.newHandle(), store);
            try {
                key[0] = cursor.put(entity);
            } finally {
                cursor.close();
            }
        });
        return key[0];
    }

    public void put(Collection<T> entities) {
        store.runInTx(() -> {
            for (T entity : entities) put(entity);
        });
    }

    public List<T> getAll() {
        synchronized (store) {
            EntityTable<T> table = store.table(info);
            List<T> all = new ArrayList<>(table.rows.size());
            for (Map.Entry<Long, Map<Integer, Object>> e : table.rows.entrySet()) all.add(table.read(e.getKey(), e.getValue()));
            return all;
        }
    }

    public long count() {
        synchronized (store) {
            return store.table(info).rows.size();
        }
    }

    public boolean remove(long id) {
        boolean[] removed = new boolean[1];
        store.runInTx(() -> removed[0] = store.table(info).remove(id));
        return removed[0];
    }

    public void remove(T entity) {
        remove(info.getIdGetter().getId(entity));
    }

    public void remove(Collection<T> entities) {
        store.runInTx(() -> {
            for (T entity : entities) remove(entity);
        });
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(store, info);
    }
}
