/*
 * Publishes the Template entity's metadata to ObjectBox: entity id 2, its names, seven Property
 * constants, a cursor factory and an id getter. TemplateCursor reads its property ids from these
 * constants when writing, so their third arguments must agree with buildEntityTemplate. Static
 * fields run in source order: __INSTANCE precedes the properties, and __ALL_PROPERTIES and
 * __ID_PROPERTY come after them. As a result, the getters declared above them return filled values
 * once the class has loaded.
 */
package com.taltezo.sendz.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Template_ implements EntityInfo<Template> {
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
    /**
     * Returned by getEntityClass. __CURSOR_FACTORY below builds a TemplateCursor for each
     * transaction handle.
     */
    public static final Class<Template> __ENTITY_CLASS = Template.class;
    public static final CursorFactory<Template> __CURSOR_FACTORY = new TemplateCursor.Factory();



    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        // 2 matches the first argument of id() in buildEntityTemplate.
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


    /**
     * TemplateCursor copies this getter into its own ID_GETTER field, so both read ids through
     * Template.getId().
     */
    static final TemplateIdGetter __ID_GETTER = new TemplateIdGetter();

    static final class TemplateIdGetter implements IdGetter<Template> {
        @Override
        public long getId(Template object) {
            return object.getId();
        }
    }

    // Must be initialized before the properties, which reference it
    public final static Template_ __INSTANCE = new Template_();

    /**
     * Third arguments match the id() numbers in buildEntityTemplate and are not in order: title is
     * 7 and message is 2. Second arguments give each property's position in __ALL_PROPERTIES.
     */
    public final static Property<Template> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<Template> status = new Property<>(__INSTANCE, 1, 3, boolean.class, "status");
    public final static Property<Template> title = new Property<>(__INSTANCE, 2, 7, String.class, "title");
    public final static Property<Template> message = new Property<>(__INSTANCE, 3, 2, String.class, "message");
    public final static Property<Template> type = new Property<>(__INSTANCE, 4, 4, String.class, "type");
    public final static Property<Template> created = new Property<>(__INSTANCE, 5, 5, String.class, "created");
    public final static Property<Template> updated = new Property<>(__INSTANCE, 6, 6, String.class, "updated");

    public Property<Template> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<Template>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<Template> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Template> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Must stay below the property constants; declared above them, the array would capture nulls.
     * Its order follows the second constructor arguments, 0 to 6.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Template>[] __ALL_PROPERTIES = new Property[]{
            id,
            status,
            title,
            message,
            type,
            created,
            updated,
    };
    /**
     * id is the only constant built with the extra true, the flag for the key property.
     */
    public static final Property<Template> __ID_PROPERTY = id;
}
