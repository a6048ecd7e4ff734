/*
 * Describes the History entity to ObjectBox: names, entity id 1, seven properties, the cursor
 * factory and the id getter. HistoryCursor takes its property ids from these Property fields, and
 * queries use them to name columns. __INSTANCE is created before the properties that receive it,
 * since static fields initialise in textual order.
 */
package com.taltezo.sendz.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class History_ implements EntityInfo<History> {

    public static final String __DB_NAME = "History";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "History";
    public static final Class<History> __ENTITY_CLASS = History.class;
    public static final CursorFactory<History> __CURSOR_FACTORY = new HistoryCursor.Factory();
    static final HistoryIdGetter __ID_GETTER = new HistoryIdGetter();
    public static final History_ __INSTANCE = new History_();

    /**
     * Arguments are entity info, ordinal, property id, type and name; true and the trailing name
     * mark the id property.
     */
    public static final Property<History> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Property ids do not follow ordinal order here: status 3, number 4, message 2, path 8,
     * created 5, updated 6. These ids, not the order of declaration, are what HistoryCursor sends
     * with each value.
     */
    public static final Property<History> status =
            new Property<>(__INSTANCE, 1, 3, boolean.class, "status");

    public static final Property<History> number =
            new Property<>(__INSTANCE, 2, 4, String.class, "number");

    public static final Property<History> message =
            new Property<>(__INSTANCE, 3, 2, String.class, "message");

    public static final Property<History> path =
            new Property<>(__INSTANCE, 4, 8, String.class, "path");

    public static final Property<History> created =
            new Property<>(__INSTANCE, 5, 5, String.class, "created");

    public static final Property<History> updated =
            new Property<>(__INSTANCE, 6, 6, String.class, "updated");

    /**
     * Listed in ordinal order; getAllProperties hands out this shared array rather than a copy.
     */
    @SuppressWarnings("unchecked")
    public static final Property<History>[] __ALL_PROPERTIES = new Property[]{
            id,
            status,
            number,
            message,
            path,
            created,
            updated
    };

    public static final Property<History> __ID_PROPERTY = id;

    @Override
    public Property<History>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<History> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<History> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<History> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<History> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id from the object for HistoryCursor.getId.
     */
    static final class HistoryIdGetter implements IdGetter<History> {
        @Override
        public long getId(History object) {
            return object.getId();
        }
    }
}
