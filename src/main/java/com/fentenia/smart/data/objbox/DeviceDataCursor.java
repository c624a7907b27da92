/*
 * Writes DeviceData readings into the ObjectBox store. The nested Factory gives the store one
 * cursor per transaction. put sends 22 values (three longs, nineteen floats) over eight native
 * calls, each tagged with a property id from DeviceData_. The key is localId, not the id field:
 * getId and the final call both use localId, and the assigned key is written back with setLocalId.
 */
package com.fentenia.smart.data.objbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "DeviceData".
 */
public final class DeviceDataCursor extends Cursor<DeviceData> {
    @Internal
    public static final class Factory implements CursorFactory<DeviceData> {
        @Override
        public Cursor<DeviceData> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DeviceDataCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public static final DeviceData_.DeviceDataIdGetter ID_GETTER = DeviceData_.__ID_GETTER;

    /**
     * Each constant holds the property id rather than the ordinal. For example, id resolves to 21
     * and tvocMg to 15, as set in DeviceData_.
     */
    public final static int __ID_id = DeviceData_.id.id;
    public final static int __ID_deviceId = DeviceData_.deviceId.id;
    public final static int __ID_createTime = DeviceData_.createTime.id;
    public final static int __ID_temperature = DeviceData_.temperature.id;
    public final static int __ID_humidity = DeviceData_.humidity.id;
    public final static int __ID_hchoPpm = DeviceData_.hchoPpm.id;
    public final static int __ID_hchoMg = DeviceData_.hchoMg.id;
    public final static int __ID_co2 = DeviceData_.co2.id;
    public final static int __ID_tvocPpm = DeviceData_.tvocPpm.id;
    public final static int __ID_tvocMg = DeviceData_.tvocMg.id;
    public final static int __ID_pm25 = DeviceData_.pm25.id;
    public final static int __ID_pm10 = DeviceData_.pm10.id;
    public final static int __ID_light = DeviceData_.light.id;
    public final static int __ID_nh3 = DeviceData_.nh3.id;
    public final static int __ID_pressure = DeviceData_.pressure.id;
    public final static int __ID_vocIndex = DeviceData_.vocIndex.id;
    public final static int __ID_vocRaw = DeviceData_.vocRaw.id;
    public final static int __ID_co2Ppm = DeviceData_.co2Ppm.id;
    public final static int __ID_tvocPpb = DeviceData_.tvocPpb.id;
    public final static int __ID_uv = DeviceData_.uv.id;
    public final static int __ID_o3Ppm = DeviceData_.o3Ppm.id;
    public final static int __ID_o3Ug = DeviceData_.o3Ug.id;

    public DeviceDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceData_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DeviceData entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Every call here writes into the same put, which the first call opens. A property left out of
     * all eight calls is simply not stored.
     */
    @Override
    public long put(DeviceData entity) {
        // The three longs first (flag FIRST), then the floats three at a time; the last call
        // completes the put under getLocalId (0 = new key).
        collect313311(cursor, 0, PUT_FLAG_FIRST, 0, null, 0, null, 0, null, 0, null, __ID_id, entity.getId(),
                __ID_deviceId, entity.getDeviceId(), __ID_createTime, entity.getCreateTime(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The six middle calls each carry three floats with key 0 and no flag, adding to the open
        // put. That covers 18 floats; the nineteenth, o3Ug, goes with the last call.
        collect002033(cursor, 0, 0, 0, 0, 0, 0, __ID_temperature, entity.getTemperature(), __ID_humidity, entity.getHumidity(), __ID_hchoPpm, entity.getHchoPpm(),
                0, 0, 0, 0, 0, 0);
        collect002033(cursor, 0, 0, 0, 0, 0, 0, __ID_hchoMg, entity.getHchoMg(), __ID_co2, entity.getCo2(), __ID_tvocPpm, entity.getTvocPpm(),
                0, 0, 0, 0, 0, 0);
        collect002033(cursor, 0, 0, 0, 0, 0, 0, __ID_tvocMg, entity.getTvocMg(), __ID_pm25, entity.getPm25(), __ID_pm10, entity.getPm10(),
                0, 0, 0, 0, 0, 0);
        collect002033(cursor, 0, 0, 0, 0, 0, 0, __ID_light, entity.getLight(), __ID_nh3, entity.getNh3(), __ID_pressure, entity.getPressure(),
                0, 0, 0, 0, 0, 0);
        collect002033(cursor, 0, 0, 0, 0, 0, 0, __ID_vocIndex, entity.getVocIndex(), __ID_vocRaw, entity.getVocRaw(), __ID_co2Ppm, entity.getCo2Ppm(),
                0, 0, 0, 0, 0, 0);
        collect002033(cursor, 0, 0, 0, 0, 0, 0, __ID_tvocPpb, entity.getTvocPpb(), __ID_uv, entity.getUv(), __ID_o3Ppm, entity.getO3Ppm(),
                0, 0, 0, 0, 0, 0);
        // Only this call passes the key and PUT_FLAG_COMPLETE, so it must stay last. A non-zero
        // localId replaces the stored reading with that key.
        long __assignedId = collect002033(cursor, entity.getLocalId(), PUT_FLAG_COMPLETE, 0, 0, 0, 0, __ID_o3Ug, entity.getO3Ug(), 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);
        // The entity then keeps its key, so putting the same object again overwrites its row
        // instead of adding a second reading.
        entity.setLocalId(__assignedId);
        return __assignedId;
    }
}
