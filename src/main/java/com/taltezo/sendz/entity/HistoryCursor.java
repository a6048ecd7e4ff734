/*
 * Writes History objects into the native ObjectBox store using property ids from History_, and its
 * Factory lets the store create the cursor for a transaction. put sends number, message, path and
 * created in a first native call, then updated, the status flag and the id in a completing call
 * that returns the stored id.
 */
package com.taltezo.sendz.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class HistoryCursor extends Cursor<History> {
    private static final History_.HistoryIdGetter ID_GETTER = History_.__ID_GETTER;

    private static final int __ID_status = History_.status.id;
    /**
     * Ids come from History_, so number maps to id 4 and message to id 2 even though number is
     * sent first.
     */
    private static final int __ID_number = History_.number.id;
    private static final int __ID_message = History_.message.id;
    private static final int __ID_path = History_.path.id;
    private static final int __ID_created = History_.created.id;
    private static final int __ID_updated = History_.updated.id;

    public HistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, History_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(History entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(History entity) {
        String number = entity.getNumber();
        // A null string goes with property id 0, like the unused slots, so no value is written for
        // it.
        int __id1 = number != null ? __ID_number : 0;
        String message = entity.getMessage();
        int __id2 = message != null ? __ID_message : 0;
        String path = entity.getPath();
        int __id3 = path != null ? __ID_path : 0;
        String created = entity.getCreated();
        int __id4 = created != null ? __ID_created : 0;

        // flag 1: first part of a multi-part put
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id1, number, __id2, message, __id3,
                path, __id4, created);

        // In the completing call below, an id of 0 makes the store assign a new one; status is
        // sent as 1 or 0.
        String updated = entity.getUpdated();
        int __id5 = updated != null ? __ID_updated : 0;

        // flag 2: completing part of the put
        long id = collect313311(this.cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id5, updated, 0, null, 0, null, 0, null,
                __ID_status, entity.isStatus() ? 1 : 0, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the id back makes the next put of this object update its row.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<History> {
        @Override
        public Cursor<History> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HistoryCursor(tx, cursor, boxStore);
        }
    }
}
