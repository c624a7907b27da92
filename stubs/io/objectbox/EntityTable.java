/** Stand-in for ObjectBox (io.objectbox): in-memory store; the native library isn't served for Arm. */
package io.objectbox;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/** The rows of one entity: key → (property id → value), and turning a row back into an object. */
final class EntityTable<T> {
    final EntityInfo<T> info;
    private final BoxStore store;
    TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
    long lastKey;
    private Field[] fields;
    private Constructor<T> constructor;

    EntityTable(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    long write(long key, Map<Integer, Object> values) {
        // A nonzero key is stored as given, even one never handed out, and lifts lastKey, unlike
        // ObjectBox, which rejects a new object whose id is at or above its id sequence unless
        // that id is marked assignable.
        if (key == 0) key = ++lastKey;
        else if (key > lastKey) lastKey = key;
        rows.put(key, Collections.unmodifiableMap(values));
        store.changed(info.getEntityClass());
        return key;
    }

    boolean remove(long key) {
        boolean removed = rows.remove(key) != null;
        if (removed) store.changed(info.getEntityClass());
        return removed;
    }

    T read(long key, Map<Integer, Object> row) {
        try {
            if (constructor == null) {
                constructor = info.getEntityClass().getDeclaredConstructor();
                constructor.setAccessible(true);
                Property<T>[] properties = info.getAllProperties();
                Field[] f = new Field[properties.length];
                for (int i = 0; i < properties.length; i++) f[i] = field(info.getEntityClass(), properties[i].name);
                fields = f;
            }
            T entity = constructor.newInstance();
            Property<T>[] properties = info.getAllProperties();
            for (int i = 0; i < properties.length; i++) {
                Property<T> p = properties[i];
                Object value = p.isId ? (Object) key : row.get(p.id);
                if (value != null) fields[i].set(entity, convert(value, fields[i].getType()));
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + info.getEntityName() + " " + key, e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }

    /** Stored values are String, byte[], Long (longs, ints in long slots, booleans as 1/0), Integer, Float, Double. */
    static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) return value;
        Number n = (Number) value;
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == boolean.class || type == Boolean.class) return n.longValue() != 0;
        if (type == float.class || type == Float.class) return n.floatValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        if (type == short.class || type == Short.class) return n.shortValue();
        if (type == byte.class || type == Byte.class) return n.byteValue();
        return value;
    }
}
