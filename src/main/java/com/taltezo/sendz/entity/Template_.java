package com.taltezo.sendz.entity;

import io.objectbox.c;
import io.objectbox.h_2;
import io.objectbox.j.a;
import io.objectbox.j.b;

/**
 * Unlike Member_ and MemberGroup_, the getters here return the constants. Changing __ENTITY_ID or
 * __DB_NAME changes what they report.
 */
public final class Template_ implements c<Template> {
    /**
     * Nombre de la Entidad
     */
    public static final String __ENTITY_NAME = "Template";
    /**
     * Nombre de la Tabla
     */
    public static final String __DB_NAME = "Template";

    /**
     * ID de la clase
     */
    public static final int __ENTITY_ID = 2;
    public static final Class<Template> __ENTITY_CLASS = Template.class;
    public static final a<Template> __CURSOR_FACTORY = new TemplateCursor.Factory();



    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<Template> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }


    static final TemplateIdGetter __ID_GETTER = new TemplateIdGetter();

    static final class TemplateIdGetter implements b<Template> {
        @Override
        public long getId(Template object) {
            return object.getId();
        }
    }

    // Must be initialized before the properties, which reference it
    public final static Template_ __INSTANCE = new Template_();

    /**
     * Third arguments match the d() numbers in buildEntityTemplate and are not in order: title is
     * 7 and message is 2. Second arguments give each property's position in __ALL_PROPERTIES.
     */
    public final static h_2<Template> id = new h_2<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static h_2<Template> status = new h_2<>(__INSTANCE, 1, 3, boolean.class, "status");
    public final static h_2<Template> title = new h_2<>(__INSTANCE, 2, 7, String.class, "title");
    public final static h_2<Template> message = new h_2<>(__INSTANCE, 3, 2, String.class, "message");
    public final static h_2<Template> type = new h_2<>(__INSTANCE, 4, 4, String.class, "type");
    public final static h_2<Template> created = new h_2<>(__INSTANCE, 5, 5, String.class, "created");
    public final static h_2<Template> updated = new h_2<>(__INSTANCE, 6, 6, String.class, "updated");

    /**
     * Returns __ID_PROPERTY, which is the last field assigned in the class.
     */
    public h_2<Template> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public h_2<Template>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public a<Template> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public b<Template> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Static fields initialize top down, so this array must stay below the properties or it would
     * fill with nulls.
     */
    @SuppressWarnings("unchecked")
    public static final h_2<Template>[] __ALL_PROPERTIES = new h_2[]{
            id,
            status,
            title,
            message,
            type,
            created,
            updated,
    };
    /**
     * This must follow id, or it and getIdProperty would be null.
     */
    public static final h_2<Template> __ID_PROPERTY = id;
}
