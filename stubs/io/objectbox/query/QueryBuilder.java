/** Stand-in for ObjectBox (io.objectbox): in-memory store; the native library isn't served for Arm. */
package io.objectbox.query;

import io.objectbox.BoxStore;
import io.objectbox.EntityInfo;
import io.objectbox.InternalAccess;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

/** Conditions (all must hold) and sort orders for a Query. */
public class QueryBuilder<T> {
    /** Order flag: largest first. */
    public static final int DESCENDING = 1;

    private final BoxStore store;
    private final EntityInfo<T> info;
    private final List<Predicate<Map.Entry<Long, Map<Integer, Object>>>> conditions = new ArrayList<>();
    private Comparator<Map.Entry<Long, Map<Integer, Object>>> order;

    public QueryBuilder(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    private QueryBuilder<T> where(Property<T> property, Predicate<Object> test) {
        conditions.add(row -> test.test(InternalAccess.value(property, row)));
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, String value) {
        return where(property, v -> Objects.equals(v, value));
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return where(property, v -> v instanceof Number && ((Number) v).longValue() == value);
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        return where(property, v -> v instanceof Number && (((Number) v).longValue() != 0) == value);
    }

    public QueryBuilder<T> in(Property<T> property, String[] values) {
        List<String> list = Arrays.asList(values);
        return where(property, list::contains);
    }

    public QueryBuilder<T> in(Property<T> property, long[] values) {
        return where(property, v -> v instanceof Number && Arrays.stream(values).anyMatch(x -> x == ((Number) v).longValue()));
    }

    public QueryBuilder<T> in(Property<T> property, int[] values) {
        return where(property, v -> v instanceof Number && Arrays.stream(values).anyMatch(x -> x == ((Number) v).longValue()));
    }

    /** Both bounds included. */
    public QueryBuilder<T> between(Property<T> property, long value1, long value2) {
        return where(property, v -> v instanceof Number && ((Number) v).longValue() >= value1 && ((Number) v).longValue() <= value2);
    }

    /** Conditions are joined with AND; this only states it. */
    public QueryBuilder<T> and() {
        return this;
    }

    public QueryBuilder<T> order(Property<T> property) {
        return order(property, 0);
    }

    /** Sorts by the property (after any earlier order); flags DESCENDING = largest first. */
    public QueryBuilder<T> order(Property<T> property, int flags) {
        Comparator<Map.Entry<Long, Map<Integer, Object>>> c =
                (a, b) -> compare(InternalAccess.value(property, a), InternalAccess.value(property, b));
        // Only the DESCENDING bit is read and other flag bits are ignored, whereas ObjectBox also
        // honours flags such as CASE_SENSITIVE and NULLS_LAST and, without CASE_SENSITIVE, sorts
        // strings ignoring case; compare here falls back to String.compareTo, which is
        // case-sensitive.
        if ((flags & DESCENDING) != 0) c = c.reversed();
        order = order == null ? c : order.thenComparing(c);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Float || a instanceof Double || b instanceof Float || b instanceof Double)
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Number && b instanceof Number) return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        return ((Comparable) a).compareTo(b);
    }

    public Query<T> build() {
        List<Predicate<Map.Entry<Long, Map<Integer, Object>>>> all = new ArrayList<>(conditions);
        return new Query<>(store, info, row -> {
            for (Predicate<Map.Entry<Long, Map<Integer, Object>>> p : all) if (!p.test(row)) return false;
            return true;
        }, order);
    }
}
