/*
 * Types one page of contacts by binding BasePagingData to the nested ListBean, so each entry of
 * the page is a ListBean row. A row reuses the attitude and mobile types of ContactsInfo.ModelBean
 * for its attitude, key roles and phone numbers, and adds its own status type. Some fields have
 * setters as well as getters, so a row can be changed in place after it is built, while the rest
 * are read-only here.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * One page of contacts.
 */
public class ContactsList extends BasePagingData<ContactsList.ListBean> {

    public static class ListBean {

        /**
         * bind_status is a plain int and reads 0 when unset; bind_status_display is a separate
         * flag, and nothing in this class derives one from the other.
         */
        private int bind_status;
        private boolean bind_status_display;
        private boolean can_delete;
        private boolean can_update;
        /**
         * contactAttitude holds an object and contact_attitude holds a string for the same idea;
         * they are separate fields, and no method here keeps them in step.
         */
        private ContactsInfo.ModelBean.ContactAttitudeBean contactAttitude;
        /**
         * A list of the same attitude type; it is null rather than empty when never set, so
         * callers check before looping.
         */
        private List<ContactsInfo.ModelBean.ContactAttitudeBean> contactKeyRoles;
        private ContactStatusBean contactStatus;
        private String contact_attitude;
        private String department;
        private String description;
        private String email;
        private String id;
        private String job_position;
        private List<ContactsInfo.ModelBean.MobilesBean> mobiles;
        private String name;
        /**
         * name_display is kept beside name with no link between them, and no setter exists for
         * either.
         */
        private String name_display;
        private String sex;
        private String telephone;
        /**
         * setTelephone changes only telephone; telephone_display keeps whatever it held before, so
         * code that edits the number cannot rely on the display copy matching it.
         */
        private String telephone_display;
        private int user_status;

        public int getBind_status() {
            return bind_status;
        }

        public boolean isBind_status_display() {
            return bind_status_display;
        }

        public void setBind_status_display(boolean bind_status_display) {
            this.bind_status_display = bind_status_display;
        }

        /**
         * Primitive booleans read false when unset, so a row without these flags allows neither
         * delete nor update.
         */
        public boolean getCan_delete() {
            return can_delete;
        }

        public boolean getCan_update() {
            return can_update;
        }

        public ContactsInfo.ModelBean.ContactAttitudeBean getContactAttitude() {
            return contactAttitude;
        }

        public List<ContactsInfo.ModelBean.ContactAttitudeBean> getContactKeyRoles() {
            return contactKeyRoles;
        }

        public ContactStatusBean getContactStatus() {
            return contactStatus;
        }

        public String getContact_attitude() {
            return contact_attitude;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getDescription() {
            return description;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJob_position() {
            return job_position;
        }

        public void setJob_position(String job_position) {
            this.job_position = job_position;
        }

        public List<ContactsInfo.ModelBean.MobilesBean> getMobiles() {
            return mobiles;
        }

        public String getName() {
            return name;
        }

        public String getName_display() {
            return name_display;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getTelephone_display() {
            return telephone_display;
        }

        public int getUser_status() {
            return user_status;
        }

        public void setUser_status(int user_status) {
            this.user_status = user_status;
        }

        /**
         * Wraps the contact's status as a single string.
         */
        public static class ContactStatusBean {

            private String status;

            public String getStatus() {
                return status;
            }
        }
    }
}
