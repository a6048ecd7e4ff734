/*
 * Writes Group objects into the native ObjectBox store; Group_ supplies the property ids and the
 * Factory lets the store create this cursor for a transaction. put splits the fields over two
 * native calls: the first sends name, note, label and created, the second sends updated, the
 * status flag and the entity id and returns the stored id.
 */
package com.taltezo.sendz.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class GroupCursor extends Cursor<Group> {
    private static final Group_.GroupIdGetter ID_GETTER = Group_.__ID_GETTER;

    /**
     * Property ids are cached once from Group_ so each put reuses them.
     */
    private static final int __ID_status = Group_.status.id;
    private static final int __ID_name = Group_.name.id;
    private static final int __ID_note = Group_.note.id;
    private static final int __ID_label = Group_.label.id;
    private static final int __ID_created = Group_.created.id;
    private static final int __ID_updated = Group_.updated.id;

    public GroupCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Group_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Group entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Group entity) {
        String name = entity.getName();
        // A null string is sent with property id 0, the same marker the unused slots use, so it is
        // not written as a value.
        int __id1 = name != null ? __ID_name : 0;
        String note = entity.getNote();
        int __id2 = note != null ? __ID_note : 0;
        String label = entity.getLabel();
        int __id3 = label != null ? __ID_label : 0;
        String created = entity.getCreated();
        int __id4 = created != null ? __ID_created : 0;

        // flag 1: first part of a multi-part put
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id1, name, __id2, note, __id3,
                label, __id4, created);

        // In the completing call below, an entity id of 0 makes the store assign a new id, and
        // status travels as 1 or 0 in an int slot.
        String updated = entity.getUpdated();
        int __id5 = updated != null ? __ID_updated : 0;

        // flag 2: completing part of the put
        long id = collect313311(this.cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id5, updated, 0, null, 0, null, 0, null,
                __ID_status, entity.isStatus() ? 1 : 0, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Storing the id back means a second put of the same object updates the row instead of
        // adding one.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<Group> {
        @Override
        public Cursor<Group> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new GroupCursor(tx, cursor, boxStore);
        }
    }
}
