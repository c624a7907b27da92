/** Stand-in for ObjectBox (io.objectbox): in-memory store; the native library isn't served for Arm. */
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** What the query package may do with the store's tables (rows are key → (property id → value)). */
@Internal
public final class InternalAccess {
    private InternalAccess() {
    }

    /** The value of a property in a row: the key for the id property, else the stored value or null. */
    public static Object value(Property<?> property, Map.Entry<Long, Map<Integer, Object>> row) {
        return property.isId ? row.getKey() : row.getValue().get(property.id);
    }

    /** Matching rows in key order, then sorted by the given order (a stable sort), read as objects. */
    public static <T> List<T> find(BoxStore store, EntityInfo<T> info, Predicate<Map.Entry<Long, Map<Integer, Object>>> filter,
                                   Comparator<Map.Entry<Long, Map<Integer, Object>>> order, int limit) {
        synchronized (store) {
            EntityTable<T> table = store.table(info);
            List<Map.Entry<Long, Map<Integer, Object>>> rows = new ArrayList<>();
            for (Map.Entry<Long, Map<Integer, Object>> row : table.rows.entrySet()) if (filter.test(row)) rows.add(row);
            if (order != null) rows.sort(order);
            List<T> result = new ArrayList<>(Math.min(rows.size(), limit));
            for (Map.Entry<Long, Map<Integer, Object>> row : rows) {
                if (result.size() >= limit) break;
                result.add(table.read(row.getKey(), row.getValue()));
            }
            return result;
        }
    }

    public static <T> long count(BoxStore store, EntityInfo<T> info, Predicate<Map.Entry<Long, Map<Integer, Object>>> filter) {
        synchronized (store) {
            long n = 0;
            for (Map.Entry<Long, Map<Integer, Object>> row : store.table(info).rows.entrySet()) if (filter.test(row)) n++;
            return n;
        }
    }

    /** Runs the observer after each write (or transaction) that changed the entity. */
    public static void addObserver(BoxStore store, Class<?> entityClass, Runnable observer) {
        store.addObserver(entityClass, observer);
    }

    public static void removeObserver(BoxStore store, Class<?> entityClass, Runnable observer) {
        store.removeObserver(entityClass, observer);
    }
}
