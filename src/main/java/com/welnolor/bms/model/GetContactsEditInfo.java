/*
 * Holds the data for editing one contact: a ModelBean with the contact's own fields, a nested
 * ClientBean for the client it belongs to, and a list of OptionsBean entries. Every type here only
 * stores and returns values. No method validates, converts or copies anything, so whatever is set
 * is exactly what is later read back. Nothing is filled in by construction: all references start
 * null, every int starts at 0 and the boolean starts at false until the setters run.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * Pairs the record being edited with the option list kept beside it; the two are independent, and
 * neither setter touches the other field.
 */
public class GetContactsEditInfo {

    /**
     * Null until setModel runs, so callers reading nested fields must check it first.
     */
    private ModelBean model;
    /**
     * Typed as a List, so the order and any duplicates are kept exactly as given; null until
     * setOptions is called.
     */
    private List<OptionsBean> options;

    public ModelBean getModel() {
        return model;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every later reader of this object.
     */
    public List<OptionsBean> getOptions() {
        return options;
    }

    /**
     * Replaces only the model reference; the options list keeps whatever it held before.
     */
    public void setModel(ModelBean model) {
        this.model = model;
    }

    /**
     * Stores the reference as passed, null included; a list the caller changes afterwards stays
     * changed here too.
     */
    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    /**
     * Flat holder for one contact's fields, with the underscore names kept as they stand; renaming
     * a field or accessor changes the property name seen by any code that maps them by name.
     */
    public static class ModelBean {

        /**
         * The id is a String here, while client_id and the ClientBean id are ints, so comparing
         * them needs a conversion.
         */
        private String id;
        /**
         * Int fields such as this one read 0 when never set, so a stored 0 cannot be told apart
         * from a missing value.
         */
        private int user_status;
        private String job_position;
        private String name;
        private String sex;
        private String telephone;
        private String mobile;
        private String email;
        /**
         * Declared as Object, as are description, supplier and supplier_id, so any value type or
         * null can be stored; callers must check the runtime type before casting.
         */
        private Object birth_date;
        private String department;
        private String contact_type;
        private int contact_attitude;
        private Object description;
        private Object supplier;
        private Object supplier_id;
        /**
         * Kept separately from the client field below; nothing here keeps the two in step, so one
         * can be set without the other.
         */
        private int client_id;
        private String pinyin_shortcut;
        private int created_by;
        /**
         * Both timestamps are plain Strings with no parsing or format check, so the caller must
         * parse them before ordering or comparing them as times.
         */
        private String created_at;
        private String updated_at;
        /**
         * Null unless setClient is called, so reading its fields needs a null check first.
         */
        private ClientBean client;
        /**
         * Holds a CommentCountBean reference exactly as given; it is null until set.
         */
        private CommentCountBean commentCount;

        public String getId() {
            return id;
        }

        public int getUser_status() {
            return user_status;
        }

        public String getJob_position() {
            return job_position;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        /**
         * Returns the Object exactly as stored, with no conversion to a date type.
         */
        public Object getBirth_date() {
            return birth_date;
        }

        public String getDepartment() {
            return department;
        }

        public String getContact_type() {
            return contact_type;
        }

        /**
         * A plain int with no range check, so any value, negatives included, is accepted and
         * returned.
         */
        public int getContact_attitude() {
            return contact_attitude;
        }

        public Object getDescription() {
            return description;
        }

        public Object getSupplier() {
            return supplier;
        }

        public Object getSupplier_id() {
            return supplier_id;
        }

        public int getClient_id() {
            return client_id;
        }

        public String getPinyin_shortcut() {
            return pinyin_shortcut;
        }

        public int getCreated_by() {
            return created_by;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        /**
         * Returns the same ClientBean instance that was set, so edits made through it change this
         * model's client.
         */
        public ClientBean getClient() {
            return client;
        }

        public CommentCountBean getCommentCount() {
            return commentCount;
        }

        /**
         * Like every setter in this class, it assigns without checks, so empty strings and null
         * are stored as they are.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setUser_status(int user_status) {
            this.user_status = user_status;
        }

        public void setJob_position(String job_position) {
            this.job_position = job_position;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setBirth_date(Object birth_date) {
            this.birth_date = birth_date;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setContact_type(String contact_type) {
            this.contact_type = contact_type;
        }

        public void setContact_attitude(int contact_attitude) {
            this.contact_attitude = contact_attitude;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public void setSupplier(Object supplier) {
            this.supplier = supplier;
        }

        public void setSupplier_id(Object supplier_id) {
            this.supplier_id = supplier_id;
        }

        public void setClient_id(int client_id) {
            this.client_id = client_id;
        }

        public void setPinyin_shortcut(String pinyin_shortcut) {
            this.pinyin_shortcut = pinyin_shortcut;
        }

        public void setCreated_by(int created_by) {
            this.created_by = created_by;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        /**
         * Stores the given ClientBean instance without copying it, so later changes to that object
         * show through getClient.
         */
        public void setClient(ClientBean client) {
            this.client = client;
        }

        public void setCommentCount(CommentCountBean commentCount) {
            this.commentCount = commentCount;
        }

        /**
         * Nested holder for the client record attached to a contact; like ModelBean, it only
         * stores values and applies no rules between its fields.
         */
        public static class ClientBean {

            private String branch;
            /**
             * An int key, unlike ModelBean's String id.
             */
            private int id;
            private String name;
            private String corp_rep;
            private String telephone;
            private String fax;
            private String website;
            /**
             * The capital is a String and the currency is held apart from it in capital_currency;
             * no arithmetic or conversion is done on either here.
             */
            private String capital;
            private String established_at;
            /**
             * Both address fields are ints rather than text, so the address itself is not held in
             * this object.
             */
            private int reg_address;
            private int working_address;
            private String description;
            /**
             * The logo, abbr and main_contact fields are typed as Object and may hold any value or
             * null; cast them only after checking the type.
             */
            private Object logo;
            private int company_nature;
            /**
             * The headcount is an int while the scale is a String, and nothing ties the two
             * together.
             */
            private int headcount;
            private String scale;
            private Object abbr;
            private String purchase_freq;
            private String purchase_scale_per_yr;
            private int created_by;
            private String created_at;
            private String updated_at;
            private String main_business;
            /**
             * These four int fields, and sales_rep below, default to 0 when never set and have no
             * range checks.
             */
            private int client_class;
            private int client_industry;
            private int client_type;
            private int sales_rep;
            private String invoice_info;
            private Object main_contact;
            private String capital_currency;
            /**
             * A primitive boolean, so it is false unless setDeleted(true) is called, and there is
             * no way to record an unknown state.
             */
            private boolean deleted;
            private String pinyin_shortcut;

            public String getBranch() {
                return branch;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCorp_rep() {
                return corp_rep;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getFax() {
                return fax;
            }

            public String getWebsite() {
                return website;
            }

            public String getCapital() {
                return capital;
            }

            public String getEstablished_at() {
                return established_at;
            }

            public int getReg_address() {
                return reg_address;
            }

            public int getWorking_address() {
                return working_address;
            }

            public String getDescription() {
                return description;
            }

            public Object getLogo() {
                return logo;
            }

            public int getCompany_nature() {
                return company_nature;
            }

            public int getHeadcount() {
                return headcount;
            }

            public String getScale() {
                return scale;
            }

            public Object getAbbr() {
                return abbr;
            }

            public String getPurchase_freq() {
                return purchase_freq;
            }

            public String getPurchase_scale_per_yr() {
                return purchase_scale_per_yr;
            }

            public int getCreated_by() {
                return created_by;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public String getMain_business() {
                return main_business;
            }

            public int getClient_class() {
                return client_class;
            }

            public int getClient_industry() {
                return client_industry;
            }

            public int getClient_type() {
                return client_type;
            }

            public int getSales_rep() {
                return sales_rep;
            }

            public String getInvoice_info() {
                return invoice_info;
            }

            public Object getMain_contact() {
                return main_contact;
            }

            public String getCapital_currency() {
                return capital_currency;
            }

            /**
             * This boolean accessor uses the "is" prefix, unlike the "get" prefix used by every
             * other accessor in this file.
             */
            public boolean isDeleted() {
                return deleted;
            }

            public String getPinyin_shortcut() {
                return pinyin_shortcut;
            }

            public void setBranch(String branch) {
                this.branch = branch;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCorp_rep(String corp_rep) {
                this.corp_rep = corp_rep;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public void setFax(String fax) {
                this.fax = fax;
            }

            public void setWebsite(String website) {
                this.website = website;
            }

            public void setCapital(String capital) {
                this.capital = capital;
            }

            public void setEstablished_at(String established_at) {
                this.established_at = established_at;
            }

            public void setReg_address(int reg_address) {
                this.reg_address = reg_address;
            }

            public void setWorking_address(int working_address) {
                this.working_address = working_address;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setLogo(Object logo) {
                this.logo = logo;
            }

            public void setCompany_nature(int company_nature) {
                this.company_nature = company_nature;
            }

            public void setHeadcount(int headcount) {
                this.headcount = headcount;
            }

            public void setScale(String scale) {
                this.scale = scale;
            }

            public void setAbbr(Object abbr) {
                this.abbr = abbr;
            }

            public void setPurchase_freq(String purchase_freq) {
                this.purchase_freq = purchase_freq;
            }

            public void setPurchase_scale_per_yr(String purchase_scale_per_yr) {
                this.purchase_scale_per_yr = purchase_scale_per_yr;
            }

            public void setCreated_by(int created_by) {
                this.created_by = created_by;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setMain_business(String main_business) {
                this.main_business = main_business;
            }

            public void setClient_class(int client_class) {
                this.client_class = client_class;
            }

            public void setClient_industry(int client_industry) {
                this.client_industry = client_industry;
            }

            public void setClient_type(int client_type) {
                this.client_type = client_type;
            }

            public void setSales_rep(int sales_rep) {
                this.sales_rep = sales_rep;
            }

            public void setInvoice_info(String invoice_info) {
                this.invoice_info = invoice_info;
            }

            public void setMain_contact(Object main_contact) {
                this.main_contact = main_contact;
            }

            public void setCapital_currency(String capital_currency) {
                this.capital_currency = capital_currency;
            }

            /**
             * Only sets the flag; nothing else in the object changes when a client is marked
             * deleted.
             */
            public void setDeleted(boolean deleted) {
                this.deleted = deleted;
            }

            public void setPinyin_shortcut(String pinyin_shortcut) {
                this.pinyin_shortcut = pinyin_shortcut;
            }
        }

    }


}
