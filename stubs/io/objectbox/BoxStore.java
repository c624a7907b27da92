/** Stand-in for ObjectBox (io.objectbox): in-memory store; the native library isn't served for Arm. */
package io.objectbox;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The store: one table per entity of the model, held in memory. Every read and write holds the
 * store's lock; runInTx runs a block as one write (undone when it throws) and tells the observers
 * of each changed entity once it ends.
 */
public class BoxStore {
    private final Map<Class<?>, EntityTable<?>> tables = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new ConcurrentHashMap<>();
    private final Map<Class<?>, List<Runnable>> observers = new ConcurrentHashMap<>();
    private final Set<Class<?>> changedInTx = new LinkedHashSet<>();
    private int txDepth;

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entityInfoList) tables.put(info.getEntityClass(), new EntityTable<>(this, info));
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        return (Box<T>) boxes.computeIfAbsent(entityClass, c -> new Box<>(this, table(entityClass).info));
    }

    /** Runs the block as one transaction: all its writes stay or, when it throws, none does. */
    public void runInTx(Runnable runnable) {
        Set<Class<?>> changed;
        // One lock serves reads and writes, so reads wait for a running transaction; ObjectBox
        // reads beside a write.
        synchronized (this) {
            Map<Class<?>, TreeMap<Long, Map<Integer, Object>>> rows = null;
            Map<Class<?>, Long> keys = null;
            if (txDepth == 0) {
                rows = new HashMap<>();
                keys = new HashMap<>();
                for (Map.Entry<Class<?>, EntityTable<?>> e : tables.entrySet()) {
                    rows.put(e.getKey(), new TreeMap<>(e.getValue().rows));
                    keys.put(e.getKey(), e.getValue().lastKey);
                }
            }
            txDepth++;
            try {
                runnable.run();
            } catch (RuntimeException | Error e) {
                if (rows != null) {
                    for (Map.Entry<Class<?>, EntityTable<?>> t : tables.entrySet()) {
                        t.getValue().rows = rows.get(t.getKey());
                        t.getValue().lastKey = keys.get(t.getKey());
                    }
                    changedInTx.clear();
                }
                throw e;
            } finally {
                txDepth--;
            }
            if (txDepth > 0) return;
            changed = new LinkedHashSet<>(changedInTx);
            changedInTx.clear();
            // Observers run here on the committing thread, holding the lock; ObjectBox notifies on
            // a background thread.
            for (Class<?> c : changed) notifyObservers(c);
        }
    }

    /** Empties every box (the store itself stays open). */
    public void removeAllObjects() {
        runInTx(() -> {
            for (EntityTable<?> t : tables.values()) {
                for (Long key : t.rows.keySet().toArray(new Long[0])) t.remove(key);
            }
        });
    }

    @SuppressWarnings("unchecked")
    synchronized <T> EntityTable<T> table(Class<T> entityClass) {
        EntityTable<T> table = (EntityTable<T>) tables.get(entityClass);
        if (table == null) throw new IllegalArgumentException(entityClass + " is not a known entity");
        return table;
    }

    <T> EntityTable<T> table(EntityInfo<T> info) {
        return table(info.getEntityClass());
    }

    synchronized void changed(Class<?> entityClass) {
        if (txDepth > 0) changedInTx.add(entityClass);
        else notifyObservers(entityClass);
    }

    private void notifyObservers(Class<?> entityClass) {
        List<Runnable> list = observers.get(entityClass);
        if (list != null) for (Runnable r : list) r.run();
    }

    void addObserver(Class<?> entityClass, Runnable observer) {
        observers.computeIfAbsent(entityClass, c -> new CopyOnWriteArrayList<>()).add(observer);
    }

    void removeObserver(Class<?> entityClass, Runnable observer) {
        List<Runnable> list = observers.get(entityClass);
        if (list != null) list.remove(observer);
    }
}
