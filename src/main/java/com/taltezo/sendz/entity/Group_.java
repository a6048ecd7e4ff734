/*
 * Describes the Group entity to ObjectBox: database and entity name, entity id, seven properties
 * with their ids, the cursor factory and the id getter. GroupCursor reads its property ids from
 * here, and queries name properties through these static fields. Every Property takes __INSTANCE,
 * so __INSTANCE must be initialised first; static fields initialise in textual order, which is why
 * it sits above the properties.
 */
package com.taltezo.sendz.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Group_ implements EntityInfo<Group> {

    public static final String __DB_NAME = "Group";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "Group";
    public static final Class<Group> __ENTITY_CLASS = Group.class;
    public static final CursorFactory<Group> __CURSOR_FACTORY = new GroupCursor.Factory();
    static final GroupIdGetter __ID_GETTER = new GroupIdGetter();
    public static final Group_ __INSTANCE = new Group_();

    /**
     * Arguments are the entity info, ordinal, property id, type and name; the extra true and name
     * mark id as the id property. Here ordinals 0 to 6 line up with property ids 1 to 7.
     */
    public static final Property<Group> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Group> status =
            new Property<>(__INSTANCE, 1, 2, boolean.class, "status");

    public static final Property<Group> name =
            new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public static final Property<Group> note =
            new Property<>(__INSTANCE, 3, 4, String.class, "note");

    public static final Property<Group> label =
            new Property<>(__INSTANCE, 4, 5, String.class, "label");

    public static final Property<Group> created =
            new Property<>(__INSTANCE, 5, 6, String.class, "created");

    public static final Property<Group> updated =
            new Property<>(__INSTANCE, 6, 7, String.class, "updated");

    /**
     * Kept in ordinal order; getAllProperties returns this shared array itself, not a copy.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Group>[] __ALL_PROPERTIES = new Property[]{
            id,
            status,
            name,
            note,
            label,
            created,
            updated
    };

    public static final Property<Group> __ID_PROPERTY = id;

    @Override
    public Property<Group>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Group> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Group> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Group> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Group> getEntityClass() {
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
     * Reads the id straight from the object; GroupCursor.getId delegates here.
     */
    static final class GroupIdGetter implements IdGetter<Group> {
        @Override
        public long getId(Group object) {
            return object.getId();
        }
    }
}
