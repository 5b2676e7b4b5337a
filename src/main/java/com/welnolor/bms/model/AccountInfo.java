/*
 * Holds an account record as plain data: a ModelBean with one user's personal, contact and
 * organisational details, and a list of OptionsBean entries. Each nested type shown is a mutable
 * bean of private fields with one getter and one setter per field. No method validates, converts
 * or copies what it is given. Objects nest from AccountInfo to ModelBean and then to the
 * department, position, avatar and role beans, reached only through the getter chain, and any link
 * may be null until it is set.
 */
package com.welnolor.bms.model;

import java.util.List;

public class AccountInfo {
    /**
     * Null until setModel is called; every user field lives below it.
     */
    private ModelBean model;
    /**
     * Stored and returned as the same list reference, so changes made through getOptions are seen
     * by every holder of this object.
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
     * One user's profile. Strings hold dates, identity numbers and phone parts exactly as
     * supplied. None of them is parsed here, so format checks fall to the caller.
     */
    public static class ModelBean {
        /**
         * An int defaults to 0 when never set, so 0 cannot be told apart from a missing value.
         */
        private int id;
        private String name;
        private String sex;
        /**
         * Kept as text, like created_at, updated_at and entry_date. Comparing two of them as
         * strings gives the right order only if both use the same fixed-width format.
         */
        private String birth_date;
        private String native_place;
        private String id_number;
        /**
         * Stands beside the departmentPosition object, and nothing in this class keeps the two in
         * step. Setting one leaves the other as it was.
         */
        private int department_position_id;
        /**
         * Equally independent of the department object. Whoever changes one should decide whether
         * the other needs the same change.
         */
        private int department_id;
        private String user_status;
        private String email;
        private String pinyin_shortcut;
        private String created_at;
        private String updated_at;
        private DepartmentBean department;
        private DepartmentPositionBean departmentPosition;
        private AvatarBean avatar;
        /**
         * The phone number is split across telephone, telephone_area_code and
         * telephone_extension_number, with mobile kept separate. Joining them for display is left
         * to callers.
         */
        private String telephone;
        private String telephone_area_code;
        private String telephone_extension_number;
        private String mobile;
        private String education;
        private String specialty;
        private String graduate_school;
        private String entry_date;
        /**
         * Null until set, and held by reference like options.
         */
        private List<UserRolesBean> userRoles;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getBirth_date() {
            return birth_date;
        }

        public String getNative_place() {
            return native_place;
        }

        public String getId_number() {
            return id_number;
        }

        public int getDepartment_position_id() {
            return department_position_id;
        }

        public int getDepartment_id() {
            return department_id;
        }

        public String getUser_status() {
            return user_status;
        }

        public String getEmail() {
            return email;
        }

        public String getPinyin_shortcut() {
            return pinyin_shortcut;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public DepartmentBean getDepartment() {
            return department;
        }

        public DepartmentPositionBean getDepartmentPosition() {
            return departmentPosition;
        }

        public AvatarBean getAvatar() {
            return avatar;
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

        public String getMobile() {
            return mobile;
        }

        public String getEducation() {
            return education;
        }

        public String getSpecialty() {
            return specialty;
        }

        public String getGraduate_school() {
            return graduate_school;
        }

        public String getEntry_date() {
            return entry_date;
        }

        public List<UserRolesBean> getUserRoles() {
            return userRoles;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setBirth_date(String birth_date) {
            this.birth_date = birth_date;
        }

        public void setNative_place(String native_place) {
            this.native_place = native_place;
        }

        public void setId_number(String id_number) {
            this.id_number = id_number;
        }

        public void setDepartment_position_id(int department_position_id) {
            this.department_position_id = department_position_id;
        }

        public void setDepartment_id(int department_id) {
            this.department_id = department_id;
        }

        public void setUser_status(String user_status) {
            this.user_status = user_status;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setPinyin_shortcut(String pinyin_shortcut) {
            this.pinyin_shortcut = pinyin_shortcut;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setDepartment(DepartmentBean department) {
            this.department = department;
        }

        public void setDepartmentPosition(DepartmentPositionBean departmentPosition) {
            this.departmentPosition = departmentPosition;
        }

        public void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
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

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public void setSpecialty(String specialty) {
            this.specialty = specialty;
        }

        public void setGraduate_school(String graduate_school) {
            this.graduate_school = graduate_school;
        }

        public void setEntry_date(String entry_date) {
            this.entry_date = entry_date;
        }

        public void setUserRoles(List<UserRolesBean> userRoles) {
            this.userRoles = userRoles;
        }

        /**
         * Pairs a name with an int key. DepartmentPositionBean has the same two fields but is a
         * separate type, so one cannot be passed where the other is expected.
         */
        public static class DepartmentBean {
            private String name;
            /**
             * Reads 0 when never set.
             */
            private int key;

            public String getName() {
                return name;
            }

            public int getKey() {
                return key;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setKey(int key) {
                this.key = key;
            }
        }

        public static class DepartmentPositionBean {
            private String name;
            private int key;

            public String getName() {
                return name;
            }

            public int getKey() {
                return key;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setKey(int key) {
                this.key = key;
            }
        }

        /**
         * Links a user id to an avatar string. user_id repeats an id but is not checked against
         * ModelBean's id.
         */
        public static class AvatarBean {
            private int user_id;
            private String avatar;

            public int getUser_id() {
                return user_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * One role of the user, with a key, a name and a display_name. A role list may hold
         * several roles, and nothing here removes duplicates.
         */
        public static class UserRolesBean {
            private int key;
            private String name;
            private String display_name;

            public int getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public void setKey(int key) {
                this.key = key;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }
        }
    }
}
