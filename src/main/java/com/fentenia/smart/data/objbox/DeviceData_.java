/*
 * Describes the DeviceData entity to ObjectBox: its store name, entity id 1, twenty-three
 * properties, and the factory and id getter the store uses to make cursors and read keys. localId
 * is the key property, while id is an ordinary stored long. Every Property refers to __INSTANCE,
 * so it is declared before them, and __ALL_PROPERTIES lists them in ordinal order from 0 to 22.
 * The interface methods only return these statics.
 */
package com.fentenia.smart.data.objbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DeviceData" (ids as in SchemaFactory).
 */
public final class DeviceData_ implements EntityInfo<DeviceData> {

    public final static String __DB_NAME = "DeviceData";
    public final static int __ENTITY_ID = 1;
    public final static String __ENTITY_NAME = "DeviceData";
    public final static Class<DeviceData> __ENTITY_CLASS = DeviceData.class;
    public final static CursorFactory<DeviceData> __CURSOR_FACTORY = new DeviceDataCursor.Factory();
    @Internal
    public final static DeviceDataIdGetter __ID_GETTER = new DeviceDataIdGetter();

    /**
     * Must precede the properties: static fields initialize top to bottom, so a property built
     * earlier would hold null for its entity.
     */
    public final static DeviceData_ __INSTANCE = new DeviceData_();

    /**
     * The key property. The true flag marks it as the id, and __ID_PROPERTY and DeviceDataIdGetter
     * point to this same field.
     */
    public final static Property<DeviceData> localId = new Property<>(__INSTANCE, 0, 1, long.class, "localId", true,
            "localId");

    /**
     * Ordinal 1 but property id 21: a plain long column, not the key, which DeviceDataCursor sends
     * as data alongside deviceId and createTime.
     */
    public final static Property<DeviceData> id = new Property<>(__INSTANCE, 1, 21, long.class, "id");

    public final static Property<DeviceData> deviceId = new Property<>(__INSTANCE, 2, 2, long.class, "deviceId");

    public final static Property<DeviceData> createTime = new Property<>(__INSTANCE, 3, 3, long.class, "createTime");

    public final static Property<DeviceData> temperature = new Property<>(__INSTANCE, 4, 4, float.class, "temperature");

    public final static Property<DeviceData> humidity = new Property<>(__INSTANCE, 5, 5, float.class, "humidity");

    public final static Property<DeviceData> hchoPpm = new Property<>(__INSTANCE, 6, 6, float.class, "hchoPpm");

    public final static Property<DeviceData> hchoMg = new Property<>(__INSTANCE, 7, 7, float.class, "hchoMg");

    public final static Property<DeviceData> co2 = new Property<>(__INSTANCE, 8, 8, float.class, "co2");

    public final static Property<DeviceData> tvocPpm = new Property<>(__INSTANCE, 9, 9, float.class, "tvocPpm");

    /**
     * Ordinal 10 with property id 15. Ids need not follow ordinals, and no property here uses id
     * 10.
     */
    public final static Property<DeviceData> tvocMg = new Property<>(__INSTANCE, 10, 15, float.class, "tvocMg");

    public final static Property<DeviceData> pm25 = new Property<>(__INSTANCE, 11, 11, float.class, "pm25");

    public final static Property<DeviceData> pm10 = new Property<>(__INSTANCE, 12, 12, float.class, "pm10");

    public final static Property<DeviceData> light = new Property<>(__INSTANCE, 13, 13, float.class, "light");

    public final static Property<DeviceData> nh3 = new Property<>(__INSTANCE, 14, 14, float.class, "nh3");

    /**
     * From here the id runs one above the ordinal, from pressure (15/16) to tvocPpb (19/20). From
     * uv (20/22) on it runs two above, because id 21 belongs to the id field.
     */
    public final static Property<DeviceData> pressure = new Property<>(__INSTANCE, 15, 16, float.class, "pressure");

    public final static Property<DeviceData> vocIndex = new Property<>(__INSTANCE, 16, 17, float.class, "vocIndex");

    public final static Property<DeviceData> vocRaw = new Property<>(__INSTANCE, 17, 18, float.class, "vocRaw");

    public final static Property<DeviceData> co2Ppm = new Property<>(__INSTANCE, 18, 19, float.class, "co2Ppm");

    public final static Property<DeviceData> tvocPpb = new Property<>(__INSTANCE, 19, 20, float.class, "tvocPpb");

    public final static Property<DeviceData> uv = new Property<>(__INSTANCE, 20, 22, float.class, "uv");

    public final static Property<DeviceData> o3Ppm = new Property<>(__INSTANCE, 21, 23, float.class, "o3Ppm");

    public final static Property<DeviceData> o3Ug = new Property<>(__INSTANCE, 22, 24, float.class, "o3Ug");

    /**
     * Index i holds the property with ordinal i, from localId at 0 to o3Ug at 22. Each
     * getAllProperties call returns this same array.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DeviceData>[] __ALL_PROPERTIES = new Property[]{localId, id, deviceId, createTime, temperature, humidity, hchoPpm, hchoMg, co2, tvocPpm, tvocMg, pm25, pm10, light, nh3, pressure, vocIndex, vocRaw, co2Ppm, tvocPpb, uv, o3Ppm, o3Ug};

    public final static Property<DeviceData> __ID_PROPERTY = localId;

    @Override
    public Property<DeviceData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DeviceData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DeviceData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<DeviceData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    public static final class DeviceDataIdGetter implements IdGetter<DeviceData> {
        @Override
        public long getId(DeviceData object) {
            // Returns localId, so DeviceDataCursor.getId yields the store key and never the
            // separate id field.
            return object.getLocalId();
        }
    }

}
