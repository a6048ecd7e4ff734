/*
 * Gives ObjectBox the metadata for the Member entity: entity id 4, its names, seven Property
 * constants, a cursor factory and an id getter. MyObjectBox.builder registers __INSTANCE alongside
 * a model built by buildEntityMember, and these constants repeat that model's property numbers.
 * Fields initialize in declaration order, which is why __INSTANCE precedes the properties that
 * take it as their first argument.
 */
package com.taltezo.sendz.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Member_ implements EntityInfo<Member> {
    public static final String __DB_NAME = "Member";
    /**
     * Equals the first argument of id() in buildEntityMember.
     */
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "Member";
    public static final Class<Member> __ENTITY_CLASS = Member.class;
    /**
     * Handed out by getCursorFactory; ObjectBox calls it to create cursors for Member within a
     * transaction.
     */
    public static final CursorFactory<Member> __CURSOR_FACTORY = new MemberCursor.Factory();

    static final MemberIdGetter __ID_GETTER = new MemberIdGetter();

    static final class MemberIdGetter implements IdGetter<Member> {
        @Override
        public long getId(Member object) {
            return object.getId();
        }
    }

    // Must be initialized before the properties, which reference it
    public final static Member_ __INSTANCE = new Member_();

    /**
     * Third arguments run 1 to 7 in declaration order and match the id() numbers in
     * buildEntityMember. Only id passes the extra true and "id".
     */
    public final static Property<Member> id =
            new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    /**
     * status is a primitive boolean, matching the NOT_NULL Bool property numbered 2 in the model.
     */
    public final static Property<Member> status =
            new Property<>(__INSTANCE, 1, 2, Boolean.TYPE, "status");

    public final static Property<Member> name =
            new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public final static Property<Member> note =
            new Property<>(__INSTANCE, 3, 4, String.class, "note");

    public final static Property<Member> label =
            new Property<>(__INSTANCE, 4, 5, String.class, "label");

    public final static Property<Member> created =
            new Property<>(__INSTANCE, 5, 6, String.class, "created");

    public final static Property<Member> updated =
            new Property<>(__INSTANCE, 6, 7, String.class, "updated");

    /**
     * Order follows the second constructor arguments, 0 to 6. The array comes after the constants
     * so it holds no nulls.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Member>[] __ALL_PROPERTIES = new Property[]{
            id,
            status,
            name,
            note,
            label,
            created,
            updated
    };

    /**
     * Points at id, the only constant built with the extra true that marks the id property.
     */
    public final static Property<Member> __ID_PROPERTY = id;

    public Property<Member> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<Member>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<Member> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Member> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return "Member";
    }

    @Override
    public Class<Member> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * This literal 4 must match __ENTITY_ID and the id(4, ...) call in buildEntityMember.
     */
    @Override
    public int getEntityId() {
        return 4;
    }

    @Override
    public String getEntityName() {
        return "Member";
    }
}
