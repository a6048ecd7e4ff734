/*
 * Describes the MemberGroup entity to ObjectBox: its entity id 5, its names, six Property
 * constants, and the factory and id getter the store uses. MyObjectBox.builder registers
 * __INSTANCE, and the property numbers here must match those that buildEntityMemberGroup writes
 * into the model. Static fields initialize top to bottom, so __INSTANCE comes before the
 * properties and __ALL_PROPERTIES comes after them.
 */
package com.taltezo.sendz.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MemberGroup_ implements EntityInfo<MemberGroup> {
    public static final String __DB_NAME = "MemberGroup";
    /**
     * Must equal the 5 passed to id() in buildEntityMemberGroup and to lastEntityId() in
     * MyObjectBox.
     */
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "MemberGroup";
    public static final Class<MemberGroup> __ENTITY_CLASS = MemberGroup.class;
    public static final CursorFactory<MemberGroup> __CURSOR_FACTORY = new MemberGroupCursor.Factory();

    static final MemberGroupIdGetter __ID_GETTER = new MemberGroupIdGetter();

    /**
     * Returned by getIdGetter; it reads the key straight from the entity's getId().
     */
    static final class MemberGroupIdGetter implements IdGetter<MemberGroup> {
        @Override
        public long getId(MemberGroup object) {
            return object.getId();
        }
    }

    // Must be initialized before the properties, which reference it
    public final static MemberGroup_ __INSTANCE = new MemberGroup_();

    /**
     * The third argument matches the id() number for the same name in buildEntityMemberGroup. For
     * example, status is 6 in both places.
     */
    public static final Property<MemberGroup> id =
            new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    /**
     * The second argument is the property's slot in __ALL_PROPERTIES, 1 here. member and group are
     * primitive longs, and the model flags both NOT_NULL.
     */
    public static final Property<MemberGroup> member =
            new Property<>(__INSTANCE, 1, 2, Long.TYPE, "member");

    public static final Property<MemberGroup> group =
            new Property<>(__INSTANCE, 2, 3, Long.TYPE, "group");

    public static final Property<MemberGroup> name =
            new Property<>(__INSTANCE, 3, 4, String.class, "name");

    public static final Property<MemberGroup> created =
            new Property<>(__INSTANCE, 4, 5, String.class, "created");

    public static final Property<MemberGroup> status =
            new Property<>(__INSTANCE, 5, 6, Boolean.TYPE, "status");

    /**
     * Listed in the order of the second constructor arguments, 0 to 5. It is declared after the
     * constants so that no element is null when the class loads.
     */
    @SuppressWarnings("unchecked")
    public static final Property<MemberGroup>[] __ALL_PROPERTIES = new Property[]{
            id,
            member,
            group,
            name,
            created,
            status
    };

    public static final Property<MemberGroup> __ID_PROPERTY = id;

    public Property<MemberGroup> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<MemberGroup>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<MemberGroup> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<MemberGroup> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        // Same text as __DB_NAME and as the name passed to modelBuilder.entity() for this entity.
        return "MemberGroup";
    }

    @Override
    public Class<MemberGroup> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * This literal 5 must match __ENTITY_ID and the id(5, ...) call in buildEntityMemberGroup.
     */
    @Override
    public int getEntityId() {
        return 5;
    }

    @Override
    public String getEntityName() {
        return "MemberGroup";
    }
}
