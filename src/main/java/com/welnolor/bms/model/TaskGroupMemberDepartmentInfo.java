/*
 * Holds one department on the member pick screen: its id, name, checked flag and its people as
 * TaskGroupMemberInfo entries.
 */
package com.welnolor.bms.model;

import java.util.ArrayList;

/**
 * A department with its people on the member pick screen.
 */
public class TaskGroupMemberDepartmentInfo {

    private boolean checked;
    private String id;
    private String name;
    private ArrayList<TaskGroupMemberInfo> users;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the very list given to setUsers, not a copy, so changes through either reference
     * show in both; it is null until set.
     */
    public ArrayList<TaskGroupMemberInfo> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<TaskGroupMemberInfo> users) {
        this.users = users;
    }
}
