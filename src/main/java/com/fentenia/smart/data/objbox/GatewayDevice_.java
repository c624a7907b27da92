/*
 * Describes the GatewayDevice entity's schema to ObjectBox: its entity id, name and class, and one
 * Property per stored field with its ordinal and persistent id. The EntityInfo getters return
 * these static constants. The cursor factory supplies GatewayDeviceCursor, and the id getter reads
 * localId. GatewayDeviceCursor reads its property ids from these fields, so changing an id here
 * changes what put writes.
 */
package com.fentenia.smart.data.objbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "GatewayDevice".
 */
public final class GatewayDevice_ implements EntityInfo<GatewayDevice> {

    public final static String __DB_NAME = "GatewayDevice";
    /**
     * Entity id 3 identifies this type in the store's model.
     */
    public final static int __ENTITY_ID = 3;
    public final static String __ENTITY_NAME = "GatewayDevice";
    public final static Class<GatewayDevice> __ENTITY_CLASS = GatewayDevice.class;
    public final static CursorFactory<GatewayDevice> __CURSOR_FACTORY = new GatewayDeviceCursor.Factory();
    @Internal
    public final static GatewayDeviceIdGetter __ID_GETTER = new GatewayDeviceIdGetter();

    /**
     * This is declared before the properties below, which take it as their owner. Static fields
     * initialise in order, so moving it after them would give them a null owner.
     */
    public final static GatewayDevice_ __INSTANCE = new GatewayDevice_();

    /**
     * The arguments are owner, ordinal, property id, type and name. true marks localId as the id
     * property, stored under the name localId.
     */
    public final static Property<GatewayDevice> localId = new Property<>(__INSTANCE, 0, 1, long.class, "localId", true,
            "localId");

    /**
     * This int id is plain data, separate from the localId object id.
     */
    public final static Property<GatewayDevice> id = new Property<>(__INSTANCE, 1, 2, int.class, "id");

    public final static Property<GatewayDevice> wifiMac = new Property<>(__INSTANCE, 2, 3, String.class, "wifiMac");

    public final static Property<GatewayDevice> bleMac = new Property<>(__INSTANCE, 3, 4, String.class, "bleMac");

    public final static Property<GatewayDevice> name = new Property<>(__INSTANCE, 4, 5, String.class, "name");

    public final static Property<GatewayDevice> alias = new Property<>(__INSTANCE, 5, 6, String.class, "alias");

    public final static Property<GatewayDevice> online = new Property<>(__INSTANCE, 6, 7, boolean.class, "online");

    /**
     * Property ids need not follow ordinals: alarm has ordinal 7 but id 11, and deviceType has
     * ordinal 8 but id 9.
     */
    public final static Property<GatewayDevice> alarm = new Property<>(__INSTANCE, 7, 11, boolean.class, "alarm");

    public final static Property<GatewayDevice> deviceType = new Property<>(__INSTANCE, 8, 9, String.class,
            "deviceType");

    @SuppressWarnings("unchecked")
    public final static Property<GatewayDevice>[] __ALL_PROPERTIES = new Property[]{localId, id, wifiMac, bleMac,
            name, alias, online, alarm, deviceType};

    public final static Property<GatewayDevice> __ID_PROPERTY = localId;

    @Override
    public Property<GatewayDevice>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<GatewayDevice> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<GatewayDevice> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<GatewayDevice> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<GatewayDevice> getEntityClass() {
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

    /**
     * Returns the long local id, the same key that GatewayDeviceCursor.put writes back after each
     * store.
     */
    @Internal
    public static final class GatewayDeviceIdGetter implements IdGetter<GatewayDevice> {
        @Override
        public long getId(GatewayDevice object) {
            return object.getLocalId();
        }
    }

}
