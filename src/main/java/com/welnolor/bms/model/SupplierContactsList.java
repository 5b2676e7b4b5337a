/*
 * Carries one page of supplier contacts: a PagenationBean with page size, current page and total
 * count, and a list of ListBean records. Each record holds a contact's own details beside nested
 * SupplierBean, CreatedByBean and MobilesBean objects, and each of these is filled and read on its
 * own. All members are plain fields behind getters and setters that store and return references as
 * given, so no call order is needed and nothing is validated. getMobile is the one accessor with
 * logic: it falls back from the record's single mobile string to the first entry of its mobiles
 * list, and finally to an empty string.
 */
package com.welnolor.bms.model;

import android.text.TextUtils;

import com.welnolor.bms.utils.CollectionUtils;

import java.util.List;

/**
 * 供应商联系人列表
 */

public class SupplierContactsList {

    /**
     * Paging counters for this page; getPagenation returns null until it is set, so callers
     * reading pagesize or totalcount have to check it first.
     */
    private PagenationBean pagenation;
    /**
     * Contact records of this page in the order they were stored; the setter keeps the given list
     * reference and the getter returns that same reference, so changes made through either are
     * seen by both.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPagenation(PagenationBean pagenation) {
        this.pagenation = pagenation;
    }

    /**
     * Three int counters describing the page; each reads 0 until set, and none is derived from the
     * others, so nothing here works out a page count from totalcount and pagesize.
     */
    public static class PagenationBean {
        private int pagesize;
        private int thispage;
        private int totalcount;

        public int getPagesize() {
            return pagesize;
        }

        public int getThispage() {
            return thispage;
        }

        public int getTotalcount() {
            return totalcount;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public void setThispage(int thispage) {
            this.thispage = thispage;
        }

        public void setTotalcount(int totalcount) {
            this.totalcount = totalcount;
        }
    }

    /**
     * One contact record whose fields stay exactly as set: Strings and Objects are null and ints 0
     * until assigned. Several values are typed only as Object (client_id, the attitude pair,
     * mp_open_id, pinyin2 to pinyin4), so callers must cast or inspect them before use.
     */
    public static class ListBean {
        private String birth_date;
        private Object client_id;
        /**
         * contactAttitude and contact_attitude are two separate fields with separate accessors;
         * setting one leaves the other unchanged.
         */
        private Object contactAttitude;
        private Object contact_attitude;
        private String created_at;
        private int created_by;
        private String department;
        private String description;
        private String email;
        private String email_display;
        /**
         * id is a String while supplier_id, created_by and the ids of the nested beans are ints,
         * so comparing them needs a conversion.
         */
        private String id;
        private String job_position;
        /**
         * Single mobile string; getMobile prefers it and only reads the mobiles list when this is
         * null or empty.
         */
        private String mobile;
        private Object mp_open_id;
        private String name;
        /**
         * namecut1 to namecut4 are all Strings, but of the four pinyin slots only pinyin1 is a
         * String; pinyin2 to pinyin4 are Object.
         */
        private String namecut1;
        private String namecut2;
        private String namecut3;
        private String namecut4;
        private String pinyin1;
        private Object pinyin2;
        private Object pinyin3;
        private Object pinyin4;
        private String pinyin_shortcut;
        private String sex;
        private String sign;
        private int supplier_id;
        private String telephone;
        /**
         * telephone, telephone_area_code, telephone_display and telephone_extension_number are
         * four separate Strings; no accessor joins them or falls back between them, unlike
         * getMobile.
         */
        private String telephone_area_code;
        private String telephone_display;
        private String telephone_extension_number;
        private String updated_at;
        /**
         * user_status is an int on the contact and reads 0 until set; the creator bean below keeps
         * its own user_status as a String.
         */
        private int user_status;
        /**
         * supplier and contactStatus share the SupplierBean id/key/name shape but are independent
         * objects; createdBy is a CreatedByBean, separate from the numeric created_by field.
         */
        private SupplierBean supplier;
        private CreatedByBean createdBy;
        private SupplierBean contactStatus;
        /**
         * The element type is left open (List<?>), so items come back as Object and nothing but
         * null can be added through this reference.
         */
        private List<?> contactKeyRoles;
        private String contact_type;
        /**
         * is_mp_bind is a primitive, so it reads false until set; its accessor is isIs_mp_bind.
         */
        private boolean is_mp_bind;
        /**
         * Extra mobile entries; getMobile reads only index 0 of this list, and only as a fallback.
         */
        private List<MobilesBean> mobiles;

        public String getBirth_date() {
            return birth_date;
        }

        public Object getClient_id() {
            return client_id;
        }

        public Object getContactAttitude() {
            return contactAttitude;
        }

        public List<?> getContactKeyRoles() {
            return contactKeyRoles;
        }

        public SupplierBean getContactStatus() {
            return contactStatus;
        }

        public Object getContact_attitude() {
            return contact_attitude;
        }

        public String getContact_type() {
            return contact_type;
        }

        public CreatedByBean getCreatedBy() {
            return createdBy;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getCreated_by() {
            return created_by;
        }

        public String getDepartment() {
            return department;
        }

        public String getDescription() {
            return description;
        }

        public String getEmail() {
            return email;
        }

        public String getEmail_display() {
            return email_display;
        }

        public String getId() {
            return id;
        }

        public String getJob_position() {
            return job_position;
        }

        /**
         * Works out the number to show: returns mobile when TextUtils.isEmpty reports it neither
         * null nor empty, else the mobile of the first MobilesBean when CollectionUtils.isNotEmpty
         * accepts the list, else an empty string rather than null. E.g. mobile null with mobiles
         * holding entries whose mobile is "A" then "B" returns "A"; mobile "" with mobiles null
         * returns "". The first entry's own mobile is returned unchecked, so a null there comes
         * back as null. Because of the fallback, the result can differ from the value given to
         * setMobile.
         */
        public String getMobile() {
            if (!TextUtils.isEmpty(mobile)) {
                return mobile;
            }

            if (CollectionUtils.isNotEmpty(mobiles)) {
                return mobiles.get(0).getMobile();
            }

            return "";
        }

        /**
         * Returns the raw list with no fallback applied; it can be null even when getMobile
         * returns a non-empty value taken from the mobile field.
         */
        public List<MobilesBean> getMobiles() {
            return mobiles;
        }

        public Object getMp_open_id() {
            return mp_open_id;
        }

        public String getName() {
            return name;
        }

        public String getNamecut1() {
            return namecut1;
        }

        public String getNamecut2() {
            return namecut2;
        }

        public String getNamecut3() {
            return namecut3;
        }

        public String getNamecut4() {
            return namecut4;
        }

        public String getPinyin1() {
            return pinyin1;
        }

        public Object getPinyin2() {
            return pinyin2;
        }

        public Object getPinyin3() {
            return pinyin3;
        }

        public Object getPinyin4() {
            return pinyin4;
        }

        public String getPinyin_shortcut() {
            return pinyin_shortcut;
        }

        public String getSex() {
            return sex;
        }

        public String getSign() {
            return sign;
        }

        public SupplierBean getSupplier() {
            return supplier;
        }

        public int getSupplier_id() {
            return supplier_id;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getTelephone_area_code() {
            return telephone_area_code;
        }

        public String getTelephone_display() {
            return telephone_display;
        }

        public String getTelephone_extension_number() {
            return telephone_extension_number;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getUser_status() {
            return user_status;
        }

        public boolean isIs_mp_bind() {
            return is_mp_bind;
        }

        public void setBirth_date(String birth_date) {
            this.birth_date = birth_date;
        }

        public void setClient_id(Object client_id) {
            this.client_id = client_id;
        }

        public void setContactAttitude(Object contactAttitude) {
            this.contactAttitude = contactAttitude;
        }

        public void setContactKeyRoles(List<?> contactKeyRoles) {
            this.contactKeyRoles = contactKeyRoles;
        }

        public void setContactStatus(SupplierBean contactStatus) {
            this.contactStatus = contactStatus;
        }

        public void setContact_attitude(Object contact_attitude) {
            this.contact_attitude = contact_attitude;
        }

        public void setContact_type(String contact_type) {
            this.contact_type = contact_type;
        }

        public void setCreatedBy(CreatedByBean createdBy) {
            this.createdBy = createdBy;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setCreated_by(int created_by) {
            this.created_by = created_by;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEmail_display(String email_display) {
            this.email_display = email_display;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_mp_bind(boolean is_mp_bind) {
            this.is_mp_bind = is_mp_bind;
        }

        public void setJob_position(String job_position) {
            this.job_position = job_position;
        }

        /**
         * Stores only the single field and leaves mobiles untouched; setting null or an empty
         * string makes getMobile fall back to the list.
         */
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMobiles(List<MobilesBean> mobiles) {
            this.mobiles = mobiles;
        }

        public void setMp_open_id(Object mp_open_id) {
            this.mp_open_id = mp_open_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNamecut1(String namecut1) {
            this.namecut1 = namecut1;
        }

        public void setNamecut2(String namecut2) {
            this.namecut2 = namecut2;
        }

        public void setNamecut3(String namecut3) {
            this.namecut3 = namecut3;
        }

        public void setNamecut4(String namecut4) {
            this.namecut4 = namecut4;
        }

        public void setPinyin1(String pinyin1) {
            this.pinyin1 = pinyin1;
        }

        public void setPinyin2(Object pinyin2) {
            this.pinyin2 = pinyin2;
        }

        public void setPinyin3(Object pinyin3) {
            this.pinyin3 = pinyin3;
        }

        public void setPinyin4(Object pinyin4) {
            this.pinyin4 = pinyin4;
        }

        public void setPinyin_shortcut(String pinyin_shortcut) {
            this.pinyin_shortcut = pinyin_shortcut;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setSupplier(SupplierBean supplier) {
            this.supplier = supplier;
        }

        public void setSupplier_id(int supplier_id) {
            this.supplier_id = supplier_id;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setTelephone_area_code(String telephone_area_code) {
            this.telephone_area_code = telephone_area_code;
        }

        public void setTelephone_display(String telephone_display) {
            this.telephone_display = telephone_display;
        }

        public void setTelephone_extension_number(String telephone_extension_number) {
            this.telephone_extension_number = telephone_extension_number;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUser_status(int user_status) {
            this.user_status = user_status;
        }

        /**
         * Creator summary nested in a contact, with ids as ints and user_status as a String, all
         * null or 0 until set.
         */
        public static class CreatedByBean {
            private int id;
            private int key;
            private String name;
            private String sex;
            private String user_status;

            public int getId() {
                return id;
            }

            public int getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public String getSex() {
                return sex;
            }

            public String getUser_status() {
                return user_status;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setKey(int key) {
                this.key = key;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setUser_status(String user_status) {
                this.user_status = user_status;
            }
        }

        /**
         * One entry of a contact's mobiles list. contact_id is an int while ListBean.id is a
         * String; getMobile's fallback reads mobile here, never mobile_display.
         */
        public static class MobilesBean {
            private int contact_id;
            private int id;
            private String mobile;
            private String mobile_display;
            private Object mp_open_id;

            public int getContact_id() {
                return contact_id;
            }

            public int getId() {
                return id;
            }

            public String getMobile() {
                return mobile;
            }

            public String getMobile_display() {
                return mobile_display;
            }

            public Object getMp_open_id() {
                return mp_open_id;
            }

            public void setContact_id(int contact_id) {
                this.contact_id = contact_id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setMobile_display(String mobile_display) {
                this.mobile_display = mobile_display;
            }

            public void setMp_open_id(Object mp_open_id) {
                this.mp_open_id = mp_open_id;
            }
        }

        /**
         * id/key/name triple used for both a contact's supplier and its contactStatus; the ints
         * default to 0 and name to null until set.
         */
        public static class SupplierBean {
            private int id;
            private int key;
            private String name;

            public int getId() {
                return id;
            }

            public int getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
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
