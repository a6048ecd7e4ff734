/*
 * ObjectBox entity for a member with a name, note, label, status flag and created and updated
 * stamps as strings, matching Group field for field. The short constructors set status true, turn
 * a missing note or label into an empty string and copy created into updated. Constructors without
 * an id leave it 0, so MemberCursor.put inserts a row and writes the new id back through setId.
 */
package com.taltezo.sendz.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Member {

    /**
     * 0 means not yet stored; any other value makes put write to the row with that id.
     */
    @Id
    private long id;

    private boolean status;
    private String name;
    private String note;
    private String label;
    private String created;
    private String updated;

    /**
     * Empty constructor that ObjectBox can use to create objects when reading rows.
     */
    public Member() {
    }

    /**
     * Takes every field including id, for a member already in the store.
     */
    public Member(long id, boolean status, String name, String note, String label, String created, String updated) {
        this.id = id;
        this.status = status;
        this.name = name;
        this.note = note;
        this.label = label;
        this.created = created;
        this.updated = updated;
    }

    public Member(boolean status, String name, String note, String label, String created, String updated) {
        this.status = status;
        this.name = name;
        this.note = note;
        this.label = label;
        this.created = created;
        this.updated = updated;
    }

    public Member(String name, String created) {
        this.status = true;
        this.name = name;
        this.note = "";
        this.label = "";
        this.created = created;
        this.updated = created;
    }

    /**
     * E.g. new Member(n, "vip", t) gives status true, note vip, label "", and created and updated
     * both t.
     */
    public Member(String name, String note, String created) {
        this.status = true;
        this.name = name;
        this.note = note;
        this.label = "";
        this.created = created;
        this.updated = created;
    }

    public Member(String name, String note, String label, String created) {
        this.status = true;
        this.name = name;
        this.note = note;
        this.label = label;
        this.created = created;
        this.updated = created;
    }

    public String getCreated() {
        return created;
    }

    public long getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getUpdated() {
        return updated;
    }

    public boolean isStatus() {
        return status;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }
}
