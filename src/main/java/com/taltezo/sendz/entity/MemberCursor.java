/*
 * Writes Member objects into the native ObjectBox store with property ids from Member_, and its
 * Factory lets the store build the cursor inside a transaction. put sends name, note, label and
 * created in a first native call, then updated, status and the id in a completing call that
 * returns the stored id.
 */
package com.taltezo.sendz.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MemberCursor extends Cursor<Member> {
    private static final Member_.MemberIdGetter ID_GETTER = Member_.__ID_GETTER;

    /**
     * Ids are cached once from Member_ so each put reuses them.
     */
    private static final int __ID_status = Member_.status.id;
    private static final int __ID_name = Member_.name.id;
    private static final int __ID_note = Member_.note.id;
    private static final int __ID_label = Member_.label.id;
    private static final int __ID_created = Member_.created.id;
    private static final int __ID_updated = Member_.updated.id;

    public MemberCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Member_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Member entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Member entity) {
        String name = entity.getName();
        // A null string is paired with property id 0, as the unused slots are, so no value is
        // written for it.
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

        // In the completing call below, id 0 asks the store for a new id; status goes as 1 or 0 in
        // an int slot.
        String updated = entity.getUpdated();
        int __id5 = updated != null ? __ID_updated : 0;

        // flag 2: completing part of the put
        long id = collect313311(this.cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id5, updated, 0, null, 0, null, 0, null,
                __ID_status, entity.isStatus() ? 1 : 0, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Keeping the id on the object makes a later put update this row.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<Member> {
        @Override
        public Cursor<Member> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MemberCursor(tx, cursor, boxStore);
        }
    }
}
