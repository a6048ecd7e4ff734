/*
 * Plain data class that ObjectBox stores as the Template entity, with a long key, a boolean status
 * and five String fields. TemplateCursor.put reads it through the getters and writes back the
 * assigned key with setId.
 */
package com.taltezo.sendz.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Template {

    @Id
    private long id;
    private boolean status;
    private String title;
    private String message;
    private String type;
    private String created;
    private String updated;

    /**
     * Sets every field, including id. The parameters put title and message before status, unlike
     * the field order.
     */
    public Template(long id, String title, String message, boolean status, String type, String created, String updated) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.status = status;
        this.type = type;
        this.created = created;
        this.updated = updated;
    }

    /**
     * Needed because the model gives Template the USE_NO_ARG_CONSTRUCTOR flag.
     */
    public Template() {
    }

    /**
     * Leaves id at 0, so put stores it as a new object and writes back the assigned key. updated
     * starts equal to created.
     */
    public Template(String title, String message, String type, String created) {
        this.title = title;
        this.message = message;
        this.status = false;
        this.type = type;
        this.created = created;
        this.updated = created;
    }

    /**
     * type becomes the empty string rather than null, so put still writes a type value.
     */
    public Template(String title, String message, String created) {
        this.title = title;
        this.message = message;
        this.status = false;
        this.type = "";
        this.created = created;
        this.updated = created;
    }

    /**
     * Like the full constructor but without id, which stays 0 until put assigns one.
     */
    public Template(String title, String message, boolean status, String type, String created, String updated) {
        this.title = title;
        this.message = message;
        this.status = status;
        this.type = type;
        this.created = created;
        this.updated = updated;
    }


    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public String getCreated() {
        return created;
    }

    public boolean isStatus() {
        return status;
    }

    public String getUpdated() {
        return updated;
    }

    /**
     * TemplateCursor.put calls this with the id the store returns.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }
}
