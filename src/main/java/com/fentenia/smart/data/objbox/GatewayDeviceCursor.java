/*
 * Writes GatewayDevice entities into an ObjectBox store through a native cursor handle. The
 * Factory builds a cursor for GatewayDevice_, and put reads each field through the entity's
 * getters and sends them in two collect calls: the first opens the record and the second completes
 * it. put then stores the id the database returned back into the entity's local id. Property ids
 * come from GatewayDevice_, so both classes agree on the schema.
 */
package com.fentenia.smart.data.objbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "GatewayDevice".
 */
public final class GatewayDeviceCursor extends Cursor<GatewayDevice>
{
    @Internal
    public static final class Factory implements CursorFactory<GatewayDevice>
    {
        @Override
        public Cursor<GatewayDevice> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities)
        {
            return new GatewayDeviceCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Reads the object id from getLocalId, not from the separate int id field.
     */
    public static final GatewayDevice_.GatewayDeviceIdGetter ID_GETTER = GatewayDevice_.__ID_GETTER;

    /**
     * Property ids are read from GatewayDevice_ once, at class load, and put sends these numbers
     * rather than ordinals.
     */
    public final static int __ID_wifiMac = GatewayDevice_.wifiMac.id;
    public final static int __ID_bleMac = GatewayDevice_.bleMac.id;
    public final static int __ID_name = GatewayDevice_.name.id;
    public final static int __ID_alias = GatewayDevice_.alias.id;
    public final static int __ID_deviceType = GatewayDevice_.deviceType.id;
    public final static int __ID_id = GatewayDevice_.id.id;
    public final static int __ID_online = GatewayDevice_.online.id;
    public final static int __ID_alarm = GatewayDevice_.alarm.id;

    public GatewayDeviceCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, GatewayDevice_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(GatewayDevice entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(GatewayDevice entity) {
        String wifiMac = entity.getWifiMac();
        // A null string is sent with property id 0, so that slot carries no property instead of a
        // null value; the same holds for the other strings.
        int __id2 = wifiMac != null ? __ID_wifiMac : 0;
        String bleMac = entity.getBleMac();
        int __id3 = bleMac != null ? __ID_bleMac : 0;
        String name = entity.getName();
        int __id4 = name != null ? __ID_name : 0;
        String alias = entity.getAlias();
        int __id5 = alias != null ? __ID_alias : 0;

        // PUT_FLAG_FIRST opens the record, so this call must come before the PUT_FLAG_COMPLETE
        // call below, which finishes it.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, wifiMac, __id3, bleMac, __id4, name, __id5, alias);

        String deviceType = entity.getDeviceType();
        int __id6 = deviceType != null ? __ID_deviceType : 0;

        // The current local id is passed in and the store returns the id it used, so a new entity
        // whose local id is 0 gets a fresh one. Unused slots are zeros or nulls, and booleans
        // become 1 or 0; for example, online true sends 1.
        long __assignedId =
                collect313311(cursor, entity.getLocalId(), PUT_FLAG_COMPLETE, __id6, deviceType, 0, null, 0, null, 0,
                        null, __ID_id, entity.getId(), __ID_online, entity.getOnline() ? 1 : 0, __ID_alarm,
                        entity.getAlarm() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The id is written back so that a later put of the same object updates the record instead
        // of inserting a new one.
        entity.setLocalId(__assignedId);
        return __assignedId;
    }
}
