/*
 * ObjectBox entity for a history record holding a message, number and path with a status flag and
 * created and updated stamps as strings. The four-argument constructor starts status false and
 * copies created into updated, while the short Group and Member constructors start status true.
 * HistoryCursor.put stores the record and writes the assigned id back through setId.
 */
package com.taltezo.sendz.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class History {

    /**
     * 0 means not yet stored; a put then inserts and assigns a new id.
     */
    @Id
    private long id;

    private boolean status;
    private String number;
    private String message;
    private String path;
    private String created;
    private String updated;

    public History() {
    }

    /**
     * Parameters run message, number, path, status, which differs from the field order, so check
     * argument order at call sites.
     */
    public History(long id, String message, String number, String path, boolean status, String created, String updated) {
        this.id = id;
        this.message = message;
        this.number = number;
        this.path = path;
        this.status = status;
        this.created = created;
        this.updated = updated;
    }

    public History(String message, String number, String path, boolean status, String created, String updated) {
        this.message = message;
        this.number = number;
        this.path = path;
        this.status = status;
        this.created = created;
        this.updated = updated;
    }

    /**
     * E.g. new History(m, n, p, t) gives status false, created and updated both t, and id 0.
     */
    public History(String message, String number, String path, String created) {
        this.message = message;
        this.number = number;
        this.path = path;
        this.status = false;
        this.created = created;
        this.updated = created;
    }

    public String getCreated() {
        return created;
    }

    public long getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getNumber() {
        return number;
    }

    public String getPath() {
        return path;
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

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }
}
