/*
 * Writes Template objects into ObjectBox and hands out their ids. put gathers the entity's fields
 * through its getters and sends them to the native cursor in two collect calls tagged with
 * Template_'s property ids. It then stores the returned id back on the entity. Factory lets the
 * store create a cursor for each transaction handle.
 */
package com.taltezo.sendz.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for the {@link Template} entity. Its properties are in {@link Template_}.
 */
@SuppressWarnings("unused")
public final class TemplateCursor extends Cursor<Template> {

    private static final Template_.TemplateIdGetter ID_GETTER = Template_.__ID_GETTER;

    /**
     * Each id is the id of the matching Template_ property, read once when the class loads.
     */
    private final static int __ID_status = Template_.status.id;

    private final static int __ID_title = Template_.title.id;

    private final static int __ID_message = Template_.message.id;

    private final static int __ID_type = Template_.type.id;

    private final static int __ID_created = Template_.created.id;

    private final static int __ID_updated = Template_.updated.id;

    public TemplateCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, Template_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Template entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Template entity) {
        String title = entity.getTitle();
        // A null string is sent with property id 0, so that slot is skipped instead of the field
        // being written.
        int __id2 = title != null ? __ID_title : 0;

        String message = entity.getMessage();
        int __id3 = message != null ? __ID_message : 0;

        String type = entity.getType();
        int __id4 = type != null ? __ID_type : 0;

        String created = entity.getCreated();
        int __id5 = created != null ? __ID_created : 0;

        // PUT_FLAG_FIRST opens a multi-call put. The four strings fit this call, and the rest
        // follow in the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, title, __id3, message, __id4, type, __id5, created);

        String updated = entity.getUpdated();
        int __id7 = updated != null ? __ID_updated : 0;

        // Passes the existing id, which is 0 for a new Template. status goes as a long, 1 for true
        // and 0 for false, and the zero ids mark unused slots.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, __id7, updated, 0, null, 0, null, 0, null,
                __ID_status, entity.isStatus() ? 1L : 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);

        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<Template> {
        @Override
        public Cursor<Template> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new TemplateCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
