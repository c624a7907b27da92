/*
 * Describes the AlarmData entity to ObjectBox: its store name, entity id 4, five properties, and
 * the factory and id getter the store uses to make cursors and read keys. The statics depend on
 * declaration order. __INSTANCE exists before the properties that point at it, and
 * __ALL_PROPERTIES and __ID_PROPERTY are built from the properties above them. The interface
 * methods only hand back these statics.
 */
package com.fentenia.smart.data.objbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AlarmData" (ids as in SchemaFactory).
 */
public final class AlarmData_ implements EntityInfo<AlarmData> {

    public final static String __DB_NAME = "AlarmData";
    public final static int __ENTITY_ID = 4;
    public final static String __ENTITY_NAME = "AlarmData";
    public final static Class<AlarmData> __ENTITY_CLASS = AlarmData.class;
    public final static CursorFactory<AlarmData> __CURSOR_FACTORY = new AlarmDataCursor.Factory();
    @Internal
    public final static AlarmDataIdGetter __ID_GETTER = new AlarmDataIdGetter();

    /**
     * Must stay above the Property fields: Java runs static initializers top to bottom, so a
     * property declared before it would hold null as its entity info.
     */
    public final static AlarmData_ __INSTANCE = new AlarmData_();

    /**
     * The arguments are the entity info, the ordinal (its position in __ALL_PROPERTIES), the
     * property id, the Java type and the name; for the key, the id flag and the database name
     * follow. Here each id is one above its ordinal.
     */
    public final static Property<AlarmData> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");

    public final static Property<AlarmData> mac = new Property<>(__INSTANCE, 1, 2, String.class, "mac");

    public final static Property<AlarmData> createTime = new Property<>(__INSTANCE, 2, 3, long.class, "createTime");

    public final static Property<AlarmData> data = new Property<>(__INSTANCE, 3, 4, float.class, "data");

    public final static Property<AlarmData> type = new Property<>(__INSTANCE, 4, 5, int.class, "type");

    @SuppressWarnings("unchecked")
    public final static Property<AlarmData>[] __ALL_PROPERTIES = new Property[]{id, mac, createTime, data, type};

    public final static Property<AlarmData> __ID_PROPERTY = id;

    @Override
    public Property<AlarmData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AlarmData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AlarmData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AlarmData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<AlarmData> getEntityClass() {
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
    public static final class AlarmDataIdGetter implements IdGetter<AlarmData> {
        @Override
        public long getId(AlarmData object) {
            // Reads the entity's id field, the same field put reads and sets, so getId and put
            // agree on the key.
            return object.getId();
        }
    }

}
