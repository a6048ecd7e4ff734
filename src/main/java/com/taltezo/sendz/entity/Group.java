/*
 * ObjectBox entity for a group with a name, note, label, status flag and created and updated
 * stamps kept as strings. The short constructors set status true, replace a missing note or label
 * with an empty string and copy created into updated, so a new group starts with both stamps
 * equal. Constructors without an id leave it 0, and GroupCursor.put writes the store-assigned id
 * back through setId.
 */
package com.taltezo.sendz.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Group {

    /**
     * Row id in the store; 0 means not yet stored, and a put then inserts and assigns a new id.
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
    public Group() {
    }

    /**
     * Takes every field including id, for rebuilding a group already in the store.
     */
    public Group(long id, boolean status, String name, String note, String label, String created, String updated) {
        this.id = id;
        this.status = status;
        this.name = name;
        this.note = note;
        this.label = label;
        this.created = created;
        this.updated = updated;
    }

    public Group(boolean status, String name, String note, String label, String created, String updated) {
        this.status = status;
        this.name = name;
        this.note = note;
        this.label = label;
        this.created = created;
        this.updated = updated;
    }

    /**
     * E.g. new Group("Work", t) gives status true, note and label "", and created and updated both
     * t.
     */
    public Group(String name, String created) {
        this.status = true;
        this.name = name;
        this.note = "";
        this.label = "";
        this.created = created;
        this.updated = created;
    }

    public Group(String name, String note, String created) {
        this.status = true;
        this.name = name;
        this.note = note;
        this.label = "";
        this.created = created;
        this.updated = created;
    }

    public Group(String name, String note, String label, String created) {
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
