/*
 * Groups access data: a PermissionsBean with five string lists named by action (create, delete,
 * other, update, view), a list of role names, and a UserInfoBean with two department ids. Nothing
 * here checks membership or merges lists; callers read the lists and decide. Each reference is
 * null and each int 0 until set.
 */
package com.welnolor.bms.model;

import java.util.List;

public class SystemCache {

    private PermissionsBean permissions;
    private UserInfoBean userInfo;
    /**
     * Role names as plain strings; the list is null until set, and callers have to tell that apart
     * from an empty list.
     */
    private List<String> roles;

    public PermissionsBean getPermissions() {
        return permissions;
    }

    public List<String> getRoles() {
        return roles;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setPermissions(PermissionsBean permissions) {
        this.permissions = permissions;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * One list per action; each is independent and may be null, and a string appearing in one list
     * says nothing about the others.
     */
    public static class PermissionsBean {
        private List<String> create;
        private List<String> delete;
        private List<String> other;
        private List<String> update;
        private List<String> view;

        public List<String> getCreate() {
            return create;
        }

        public List<String> getDelete() {
            return delete;
        }

        public List<String> getOther() {
            return other;
        }

        public List<String> getUpdate() {
            return update;
        }

        public List<String> getView() {
            return view;
        }

        public void setCreate(List<String> create) {
            this.create = create;
        }

        public void setDelete(List<String> delete) {
            this.delete = delete;
        }

        public void setOther(List<String> other) {
            this.other = other;
        }

        public void setUpdate(List<String> update) {
            this.update = update;
        }

        public void setView(List<String> view) {
            this.view = view;
        }
    }

    /**
     * Two int department ids; both read 0 until set, so an unset id cannot be told apart from a
     * real 0.
     */
    public static class UserInfoBean {
        private int department_id;
        private int department_position_id;

        public int getDepartment_id() {
            return department_id;
        }

        public int getDepartment_position_id() {
            return department_position_id;
        }

        public void setDepartment_id(int department_id) {
            this.department_id = department_id;
        }

        public void setDepartment_position_id(int department_position_id) {
            this.department_position_id = department_position_id;
        }
    }
}
