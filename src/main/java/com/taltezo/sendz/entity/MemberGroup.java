/*
 * ObjectBox entity linking one member to one group by holding their ids as plain long values, with
 * a name, created stamp and status flag. Constructors without a status argument set it false, and
 * those without an id leave it 0 so the next put inserts a row. MemberGroupCursor stores member
 * and group as numbers only, not as ObjectBox relations.
 */
package com.taltezo.sendz.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class MemberGroup {

    @Id
    private long id;
    /**
     * Id of a Member; group below holds the id of a Group.
     */
    private long member;
    private long group;
    private String name;
    private String created;
    private boolean status;

    public MemberGroup() {
    }

    /**
     * Rebuilds a stored link with status false.
     */
    public MemberGroup(long id, long member, long group, String name, String created) {
        this.id = id;
        this.member = member;
        this.group = group;
        this.name = name;
        this.created = created;
        this.status = false;
    }

    public MemberGroup(long id, long member, long group, String name, String created, boolean status) {
        this.id = id;
        this.member = member;
        this.group = group;
        this.name = name;
        this.created = created;
        this.status = status;
    }

    /**
     * E.g. new MemberGroup(5, 2, n, t) links member 5 to group 2 with status false and id 0.
     */
    public MemberGroup(long member, long group, String name, String created) {
        this.member = member;
        this.group = group;
        this.name = name;
        this.created = created;
        this.status = false;
    }

    public MemberGroup(long member, long group, String name, String created, boolean status) {
        this.member = member;
        this.group = group;
        this.name = name;
        this.created = created;
        this.status = status;
    }

    public String getCreated() {
        return created;
    }

    public long getGroup() {
        return group;
    }

    public long getId() {
        return id;
    }

    public long getMember() {
        return member;
    }

    public String getName() {
        return name;
    }

    public boolean isStatus() {
        return status;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setGroup(long group) {
        this.group = group;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMember(long member) {
        this.member = member;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
