/** Stand-in for ObjectBox (io.objectbox): in-memory store; the native library isn't served for Arm. */
package io.objectbox;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Base of the entity cursors (SmartDeviceCursor, GatewayDeviceCursor, ...). A cursor's put()
 * hands its property values to the static collect calls, keyed by property id (id 0 = slot
 * unused); the first call (PUT_FLAG_FIRST) starts a row, the last (PUT_FLAG_COMPLETE) stores it
 * under the given key, or a new key when that is 0, and returns the key.
 */
public abstract class Cursor<T> {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    /**
     * Handles come from this counter, and OPEN maps each one to its cursor until close(); in
     * ObjectBox a cursor handle points at a native cursor instead.
     */
    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    private Map<Integer, Object> row;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
        OPEN.put(cursor, this);
    }

    public abstract long put(T entity);

    protected abstract long getId(T entity);

    static long newHandle() {
        return HANDLES.incrementAndGet();
    }

    void close() {
        OPEN.remove(cursor);
    }

    private static Cursor<?> begin(long handle, int flags) {
        Cursor<?> c = OPEN.get(handle);
        if (c == null) throw new IllegalStateException("Cursor is closed");
        if ((flags & PUT_FLAG_FIRST) != 0 || c.row == null) c.row = new HashMap<>();
        return c;
    }

    private void set(int propertyId, Object value) {
        if (propertyId != 0) row.put(propertyId, value);
    }

    private long end(long key, int flags) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) return 0;
        Map<Integer, Object> values = row;
        row = null;
        // The finished row goes straight into the store's in-memory table, which tells observers
        // at once or when the outermost runInTx ends; in ObjectBox the collect methods are native
        // and write into the transaction, which takes effect on commit.
        return tx.store.table(entityInfo).write(key, values);
    }

    protected static long collect400000(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        Cursor<?> c = begin(cursor, flags);
        c.set(idStr1, valueStr1);
        c.set(idStr2, valueStr2);
        c.set(idStr3, valueStr3);
        c.set(idStr4, valueStr4);
        return c.end(keyIfComplete, flags);
    }

    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBytes, byte[] valueBytes,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idInt1, int valueInt1,
                                        int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        Cursor<?> c = begin(cursor, flags);
        c.set(idStr1, valueStr1);
        c.set(idStr2, valueStr2);
        c.set(idStr3, valueStr3);
        c.set(idBytes, valueBytes == null ? null : valueBytes.clone());
        c.set(idLong1, valueLong1);
        c.set(idLong2, valueLong2);
        c.set(idLong3, valueLong3);
        c.set(idInt1, valueInt1);
        c.set(idInt2, valueInt2);
        c.set(idInt3, valueInt3);
        c.set(idFloat1, valueFloat1);
        c.set(idDouble1, valueDouble1);
        return c.end(keyIfComplete, flags);
    }

    protected static long collect002033(long cursor, long keyIfComplete, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idFloat1, float valueFloat1, int idFloat2, float valueFloat2,
                                        int idFloat3, float valueFloat3, int idDouble1, double valueDouble1,
                                        int idDouble2, double valueDouble2, int idDouble3, double valueDouble3) {
        Cursor<?> c = begin(cursor, flags);
        c.set(idLong1, valueLong1);
        c.set(idLong2, valueLong2);
        c.set(idFloat1, valueFloat1);
        c.set(idFloat2, valueFloat2);
        c.set(idFloat3, valueFloat3);
        c.set(idDouble1, valueDouble1);
        c.set(idDouble2, valueDouble2);
        c.set(idDouble3, valueDouble3);
        return c.end(keyIfComplete, flags);
    }
}
