/*
 * Writes MemberGroup objects into the native ObjectBox store with property ids from MemberGroup_.
 * With only two strings and three scalars, put fits every field into one native call that both
 * starts and completes the write and returns the stored id.
 */
package com.taltezo.sendz.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MemberGroupCursor extends Cursor<MemberGroup> {
    private static final MemberGroup_.MemberGroupIdGetter ID_GETTER = MemberGroup_.__ID_GETTER;
    private static final int __ID_member = MemberGroup_.member.id;
    private static final int __ID_group = MemberGroup_.group.id;
    private static final int __ID_name = MemberGroup_.name.id;
    private static final int __ID_created = MemberGroup_.created.id;
    private static final int __ID_status = MemberGroup_.status.id;

    public MemberGroupCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MemberGroup_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MemberGroup entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(MemberGroup entity) {
        String name = entity.getName();
        // A null name or created goes with property id 0, as the unused slots do, so no value is
        // written for it.
        int __id1 = name != null ? __ID_name : 0;
        String created = entity.getCreated();
        // In the single call below, member and group travel in the long slots and status as 1 or 0
        // in an int slot; an id of 0 makes the store assign one.
        int __id2 = created != null ? __ID_created : 0;

        // flag 3: first and completing part in a single put
        long id = collect313311(this.cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, name, __id2, created, 0, null, 0, null,
                __ID_member, entity.getMember(), __ID_group, entity.getGroup(),
                __ID_status, entity.isStatus() ? 1 : 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<MemberGroup> {
        @Override
        public Cursor<MemberGroup> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MemberGroupCursor(tx, cursor, boxStore);
        }
    }
}
