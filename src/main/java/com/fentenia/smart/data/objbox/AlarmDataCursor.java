/*
 * Writes AlarmData entities into the ObjectBox store. The store asks the nested Factory for one
 * cursor per transaction. put sends the four fields, each tagged with its property id from
 * AlarmData_, then writes the returned key back onto the entity. getId reads the key through the
 * getter that AlarmData_ provides.
 */
package com.fentenia.smart.data.objbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "AlarmData".
 */
public final class AlarmDataCursor extends Cursor<AlarmData> {
    @Internal
    public static final class Factory implements CursorFactory<AlarmData> {
        @Override
        public Cursor<AlarmData> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AlarmDataCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public static final AlarmData_.AlarmDataIdGetter ID_GETTER = AlarmData_.__ID_GETTER;

    /**
     * Property ids, not ordinals: mac 2, createTime 3, data 4, type 5.
     */
    public final static int __ID_mac = AlarmData_.mac.id;
    public final static int __ID_createTime = AlarmData_.createTime.id;
    public final static int __ID_data = AlarmData_.data.id;
    public final static int __ID_type = AlarmData_.type.id;

    public AlarmDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AlarmData_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(AlarmData entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(AlarmData entity) {
        String mac = entity.getMac();
        // A null mac is sent under property id 0, so the call carries no mac value.
        int __id2 = mac != null ? __ID_mac : 0;
        // One call: the mac string, createTime as a long, type as an int and data as a float;
        // getId is the key (assignable: 0 gets a new one).
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id2, mac, 0, null,
                0, null, 0, null, __ID_createTime, entity.getCreateTime(), 0, 0, 0, 0, __ID_type, entity.getType(), 0, 0,
                0, 0, __ID_data, entity.getData(), 0, 0);
        // The entity keeps its key, so a later put of the same object replaces its row instead of
        // adding one.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
