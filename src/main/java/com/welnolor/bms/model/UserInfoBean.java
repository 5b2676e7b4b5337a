/*
 * Holds a user record together with a list of options, as a plain tree of mutable beans with no
 * logic beyond getters and setters. UserInfoBean wraps one ModelBean and a list of OptionsBean.
 * ModelBean in turn nests the user's department, department position and role list as small
 * key/name holders. Nothing is validated or copied: each setter stores the reference it gets and
 * each getter returns that same reference, so a caller that changes a returned list changes the
 * bean. Fields left unset stay null for objects and strings, and 0 for the int ids.
 */
package com.welnolor.bms.model;

import java.util.List;

public class UserInfoBean {

    /**
     * Null until setModel is called; getModel does no lazy creation.
     */
    private ModelBean model;
    /**
     * Stored by reference and may be null or empty; OptionsBean is used here only as the element
     * type.
     */
    private List<OptionsBean> options;

    public ModelBean getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setModel(ModelBean model) {
        this.model = model;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    /**
     * User details. Department and position appear twice, as raw int ids and as nested beans; the
     * two are set independently, so nothing keeps them consistent.
     */
    public static class ModelBean {

        /**
         * Primitive ids default to 0 when never set, so here a 0 cannot be told apart from a
         * missing value.
         */
        private int id;
        private int department_id;
        private int department_position_id;
        private String name;
        private String telephone;
        /**
         * Status, dates and contact fields are all kept as strings. No parsing or format check
         * happens in this class, so dates come back exactly as they were stored.
         */
        private String user_status;
        private String created_at;
        private String updated_at;
        private String sex;
        private String mobile;
        private String birth_date;
        private String entry_date;
        private String pinyin_shortcut;
        private String telephone_extension_number;
        private String telephone_area_code;
        private String email;
        private String bigshit;
        private String avatar;
        /**
         * Both nested beans may be null when never set, so callers should check them before
         * reading key or name.
         */
        private DepartmentPositionBean departmentPosition;
        private DepartmentBean department;
        /**
         * Role list held by reference; it may be null or empty.
         */
        private List<UserRolesBean> userRoles;

        public String getAvatar() {
            return avatar;
        }

        public String getBigshit() {
            return bigshit;
        }

        public String getBirth_date() {
            return birth_date;
        }

        public String getCreated_at() {
            return created_at;
        }

        public DepartmentBean getDepartment() {
            return department;
        }

        public DepartmentPositionBean getDepartmentPosition() {
            return departmentPosition;
        }

        public int getDepartment_id() {
            return department_id;
        }

        public int getDepartment_position_id() {
            return department_position_id;
        }

        public String getEmail() {
            return email;
        }

        public String getEntry_date() {
            return entry_date;
        }

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getPinyin_shortcut() {
            return pinyin_shortcut;
        }

        public String getSex() {
            return sex;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getTelephone_area_code() {
            return telephone_area_code;
        }

        public String getTelephone_extension_number() {
            return telephone_extension_number;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public List<UserRolesBean> getUserRoles() {
            return userRoles;
        }

        public String getUser_status() {
            return user_status;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBigshit(String bigshit) {
            this.bigshit = bigshit;
        }

        public void setBirth_date(String birth_date) {
            this.birth_date = birth_date;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDepartment(DepartmentBean department) {
            this.department = department;
        }

        public void setDepartmentPosition(DepartmentPositionBean departmentPosition) {
            this.departmentPosition = departmentPosition;
        }

        public void setDepartment_id(int department_id) {
            this.department_id = department_id;
        }

        public void setDepartment_position_id(int department_position_id) {
            this.department_position_id = department_position_id;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEntry_date(String entry_date) {
            this.entry_date = entry_date;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPinyin_shortcut(String pinyin_shortcut) {
            this.pinyin_shortcut = pinyin_shortcut;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setTelephone_area_code(String telephone_area_code) {
            this.telephone_area_code = telephone_area_code;
        }

        public void setTelephone_extension_number(String telephone_extension_number) {
            this.telephone_extension_number = telephone_extension_number;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUserRoles(List<UserRolesBean> userRoles) {
            this.userRoles = userRoles;
        }

        public void setUser_status(String user_status) {
            this.user_status = user_status;
        }

        /**
         * Position holder with an int key, unlike DepartmentBean, whose key is a String.
         */
        public static class DepartmentPositionBean {

            private int key;
            private String name;

            public int getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public void setKey(int key) {
                this.key = key;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * The key is a String here while ModelBean.department_id is an int, so comparing the two
         * needs a conversion.
         */
        public static class DepartmentBean {

            private String key;
            private String name;

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One role with an int key. name and display_name are two separate strings, and this class
         * never falls back from one to the other.
         */
        public static class UserRolesBean {

            private int key;
            private String name;
            private String display_name;

            public String getDisplay_name() {
                return display_name;
            }

            public int getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public void setKey(int key) {
                this.key = key;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
