/*
 * Holds the detail of one contact as a tree of plain mutable beans. The outer object pairs a
 * ModelBean with a list of options, and ModelBean carries the contact's own fields plus nested
 * client, supplier, attitude, mobile-number and key-role records. No method computes anything:
 * each getter returns its field and each setter overwrites it, with no copying, validation or
 * defaults. Lists and nested beans are therefore shared by reference, reference-typed fields stay
 * null until set, and primitive fields stay at zero or false until set. No call order is required;
 * any getter may be called before its setter and then returns that default.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * 联系人详情
 */

public class ContactsInfo {

    /**
     * options : [{"label":"私人","value":"private"},{"label":"公共","value":"customer"},{"label":"供应商","value":"supplier"}]
     */

    private ModelBean model;
    /**
     * Stays null until setOptions runs. Callers that iterate it must check for null first, since a
     * fresh ContactsInfo has no list at all, not an empty one.
     */
    private List<OptionsBean> options;

    /**
     * Returns the stored ModelBean itself, not a copy, so edits made through the returned object
     * change this ContactsInfo. It returns null when setModel was never called.
     */
    public ModelBean getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    /**
     * Stores the reference as given, with no null check. Passing null clears the model, and
     * getModel then returns null.
     */
    public void setModel(ModelBean model) {
        this.model = model;
    }

    /**
     * Keeps the caller's list object rather than a copy, so items added to or removed from that
     * list later show up through getOptions as well.
     */
    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    /**
     * Contact record. Every field and accessor keeps its underscores, so user_status pairs with
     * getUser_status and setUser_status, and the bean property names are the snake_case names. A
     * field renamed without its accessors, or the reverse, breaks that pairing. Reference fields
     * start as null and primitive int fields start as 0.
     */
    public static class ModelBean {
        /**
         * Primitive ints such as this one read 0 when never set, so a 0 here cannot be told apart
         * from an absent value. The same holds for client_id and created_by below.
         */
        private int user_status;
        /**
         * The id is a String, while ClientBean, SupplierBean and KeyRolesBean use int ids.
         * Matching this id against KeyRolesBean.contact_id needs a conversion. For example, "103"
         * matches 103 only after Integer.parseInt("103") or String.valueOf(103), because
         * "103".equals(Integer.valueOf(103)) is false.
         */
        private String id;
        private int client_id;
        /**
         * supplier_id is a String while SupplierBean.id is an int, so any match between the two
         * needs a conversion like the one described for id.
         */
        private String supplier_id;
        private String name;
        private String contact_type;
        /**
         * name, telephone, mobile and email each have a separate _display field. The two are set
         * independently, so changing one through its setter leaves its partner unchanged.
         */
        private String name_display;
        private String telephone;
        private String telephone_display;
        private String mobile;
        private String mobile_display;
        private String email;
        private String email_display;
        /**
         * Area code and extension are stored apart from telephone, and nothing here joins them. A
         * caller that wants one full number string must combine the three itself and handle any of
         * them being null.
         */
        private String telephone_area_code;
        private String telephone_extension_number;
        private String contact_attitude;
        private String description;
        private String pinyin_shortcut;
        private String birth_date;
        private String sex;
        private String job_position;
        private String department;
        /**
         * can_update and can_delete are boxed Booleans, so they can be null. Unboxing one in an if
         * condition or with ! throws NullPointerException when it is unset.
         * Boolean.TRUE.equals(getCan_update()) treats null as false without throwing.
         */
        private Boolean can_update;
        private Boolean can_delete;
        private int created_by;
        /**
         * Timestamps are kept as raw Strings and are never parsed here. Any ordering or date
         * arithmetic on created_at and updated_at is up to the caller.
         */
        private String created_at;
        private String updated_at;
        private ClientBean client;
        /**
         * This ContactAttitudeBean sits beside the contact_attitude String. The two are set
         * separately and nothing keeps them in step.
         */
        private ContactAttitudeBean contactAttitude;
        private CreatedByBean createdBy;
        private SupplierBean supplier;
        private CommentCountBean commentCount;
        /**
         * Three key-role lists with different element types: KeyRolesBean entries with three int
         * fields, plain Strings, and ContactAttitudeBean entries with id, key and name. Each list
         * is null until its own setter runs, and filling one does not fill the others.
         */
        private List<KeyRolesBean> keyRoles;
        private List<String> postKeyRoles;
        private List<ContactAttitudeBean> contactKeyRoles;
        /**
         * This list of MobilesBean entries exists next to the single mobile field. Setting either
         * one leaves the other as it was.
         */
        private List<MobilesBean> mobiles;

        public String getBirth_date() {
            return birth_date;
        }

        /**
         * Returns the boxed value unchanged, which is null when setCan_delete was never called or
         * was given null.
         */
        public Boolean getCan_delete() {
            return can_delete;
        }

        public Boolean getCan_update() {
            return can_update;
        }

        public ClientBean getClient() {
            return client;
        }

        public int getClient_id() {
            return client_id;
        }

        public CommentCountBean getCommentCount() {
            return commentCount;
        }

        public ContactAttitudeBean getContactAttitude() {
            return contactAttitude;
        }

        public List<ContactAttitudeBean> getContactKeyRoles() {
            return contactKeyRoles;
        }

        public String getContact_attitude() {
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
         * Returns the stored list itself. Adding to or clearing the returned list changes this
         * bean, and the result is null if setKeyRoles was never called.
         */
        public List<KeyRolesBean> getKeyRoles() {
            return keyRoles;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMobile_display() {
            return mobile_display;
        }

        /**
         * Same sharing rule as getKeyRoles: the live list comes back, or null when unset.
         */
        public List<MobilesBean> getMobiles() {
            return mobiles;
        }

        public String getName() {
            return name;
        }

        public String getName_display() {
            return name_display;
        }

        public String getPinyin_shortcut() {
            return pinyin_shortcut;
        }

        /**
         * Returns the raw String list. Its elements are not checked or converted against keyRoles.
         */
        public List<String> getPostKeyRoles() {
            return postKeyRoles;
        }

        public String getSex() {
            return sex;
        }

        public SupplierBean getSupplier() {
            return supplier;
        }

        public String getSupplier_id() {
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

        /**
         * Returns 0 both for an explicit 0 and for a value that was never set.
         */
        public int getUser_status() {
            return user_status;
        }

        public void setBirth_date(String birth_date) {
            this.birth_date = birth_date;
        }

        /**
         * Accepts null, which getCan_delete then hands back as is.
         */
        public void setCan_delete(Boolean can_delete) {
            this.can_delete = can_delete;
        }

        public void setCan_update(Boolean can_update) {
            this.can_update = can_update;
        }

        public void setClient(ClientBean client) {
            this.client = client;
        }

        public void setClient_id(int client_id) {
            this.client_id = client_id;
        }

        public void setCommentCount(CommentCountBean commentCount) {
            this.commentCount = commentCount;
        }

        public void setContactAttitude(ContactAttitudeBean contactAttitude) {
            this.contactAttitude = contactAttitude;
        }

        /**
         * Element type is ContactAttitudeBean, so each entry carries id, key and name rather than
         * the int key_role used by KeyRolesBean.
         */
        public void setContactKeyRoles(List<ContactAttitudeBean> contactKeyRoles) {
            this.contactKeyRoles = contactKeyRoles;
        }

        public void setContact_attitude(String contact_attitude) {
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

        public void setJob_position(String job_position) {
            this.job_position = job_position;
        }

        /**
         * Stores the given list reference with no copy and no null check. A later setKeyRoles call
         * replaces the whole list rather than merging into it.
         */
        public void setKeyRoles(List<KeyRolesBean> keyRoles) {
            this.keyRoles = keyRoles;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMobile_display(String mobile_display) {
            this.mobile_display = mobile_display;
        }

        /**
         * Replaces the whole mobiles list. It does not touch the single mobile or mobile_display
         * fields.
         */
        public void setMobiles(List<MobilesBean> mobiles) {
            this.mobiles = mobiles;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setName_display(String name_display) {
            this.name_display = name_display;
        }

        public void setPinyin_shortcut(String pinyin_shortcut) {
            this.pinyin_shortcut = pinyin_shortcut;
        }

        /**
         * Stores the list as given. Null is allowed, and getPostKeyRoles then returns null.
         */
        public void setPostKeyRoles(List<String> postKeyRoles) {
            this.postKeyRoles = postKeyRoles;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSupplier(SupplierBean supplier) {
            this.supplier = supplier;
        }

        public void setSupplier_id(String supplier_id) {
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
         * Client company record nested in the contact. Its id is an int, and working_address and
         * reg_address are ints too. SupplierBean keeps reg_address as a String, so copying that
         * value between the two kinds of record needs a conversion.
         */
        public static class ClientBean {
            private int id;
            private String name;
            private String abbr;
            private String branch;
            private String telephone;
            private String fax;
            private String website;
            private String established_at;
            /**
             * capital is a String here but an int in SupplierBean. Moving a value from here to a
             * supplier needs parsing: "500" becomes 500 through Integer.parseInt, while text such
             * as "5.5" or "" makes parseInt throw NumberFormatException.
             */
            private String capital;
            private String capital_currency;
            private String corp_rep;
            private String main_contact;
            private int company_nature;
            private int working_address;
            private int reg_address;
            private String scale;
            private int created_by;
            private String created_at;
            private String updated_at;
            private String logo;
            private String main_business;
            private String description;
            private int client_industry;
            /**
             * headcount, scale and the purchase_ fields are free Strings. Nothing here limits them
             * to numbers or to a fixed set of values.
             */
            private String headcount;
            private int client_type;
            private String invoice_info;
            private String pinyin_shortcut;
            private String sales_rep;
            private String purchase_freq;
            private String purchase_scale_per_yr;
            private int client_class;
            /**
             * deleted is a primitive boolean, so it is false until set and never null, unlike the
             * boxed can_update and can_delete in ModelBean.
             */
            private boolean deleted;

            public String getAbbr() {
                return abbr;
            }

            public String getBranch() {
                return branch;
            }

            public String getCapital() {
                return capital;
            }

            public String getCapital_currency() {
                return capital_currency;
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

            public int getCompany_nature() {
                return company_nature;
            }

            public String getCorp_rep() {
                return corp_rep;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getCreated_by() {
                return created_by;
            }

            public String getDescription() {
                return description;
            }

            public String getEstablished_at() {
                return established_at;
            }

            public String getFax() {
                return fax;
            }

            public String getHeadcount() {
                return headcount;
            }

            public int getId() {
                return id;
            }

            public String getInvoice_info() {
                return invoice_info;
            }

            public String getLogo() {
                return logo;
            }

            public String getMain_business() {
                return main_business;
            }

            public String getMain_contact() {
                return main_contact;
            }

            public String getName() {
                return name;
            }

            public String getPinyin_shortcut() {
                return pinyin_shortcut;
            }

            public String getPurchase_freq() {
                return purchase_freq;
            }

            public String getPurchase_scale_per_yr() {
                return purchase_scale_per_yr;
            }

            public int getReg_address() {
                return reg_address;
            }

            public String getSales_rep() {
                return sales_rep;
            }

            public String getScale() {
                return scale;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public String getWebsite() {
                return website;
            }

            public int getWorking_address() {
                return working_address;
            }

            /**
             * Uses the isDeleted form that JavaBean conventions give a primitive boolean property,
             * so the property is still named deleted.
             */
            public boolean isDeleted() {
                return deleted;
            }

            public void setAbbr(String abbr) {
                this.abbr = abbr;
            }

            public void setBranch(String branch) {
                this.branch = branch;
            }

            public void setCapital(String capital) {
                this.capital = capital;
            }

            public void setCapital_currency(String capital_currency) {
                this.capital_currency = capital_currency;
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

            public void setCompany_nature(int company_nature) {
                this.company_nature = company_nature;
            }

            public void setCorp_rep(String corp_rep) {
                this.corp_rep = corp_rep;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setCreated_by(int created_by) {
                this.created_by = created_by;
            }

            public void setDeleted(boolean deleted) {
                this.deleted = deleted;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setEstablished_at(String established_at) {
                this.established_at = established_at;
            }

            public void setFax(String fax) {
                this.fax = fax;
            }

            public void setHeadcount(String headcount) {
                this.headcount = headcount;
            }

            /**
             * Takes an int, so a String id such as ModelBean's must be parsed before it is passed
             * in.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setInvoice_info(String invoice_info) {
                this.invoice_info = invoice_info;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setMain_business(String main_business) {
                this.main_business = main_business;
            }

            public void setMain_contact(String main_contact) {
                this.main_contact = main_contact;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPinyin_shortcut(String pinyin_shortcut) {
                this.pinyin_shortcut = pinyin_shortcut;
            }

            public void setPurchase_freq(String purchase_freq) {
                this.purchase_freq = purchase_freq;
            }

            public void setPurchase_scale_per_yr(String purchase_scale_per_yr) {
                this.purchase_scale_per_yr = purchase_scale_per_yr;
            }

            public void setReg_address(int reg_address) {
                this.reg_address = reg_address;
            }

            public void setSales_rep(String sales_rep) {
                this.sales_rep = sales_rep;
            }

            public void setScale(String scale) {
                this.scale = scale;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setWebsite(String website) {
                this.website = website;
            }

            public void setWorking_address(int working_address) {
                this.working_address = working_address;
            }
        }

        /**
         * Holds an id, key and name triple. It is the type of both the single contactAttitude
         * field and the contactKeyRoles list elements, so a change to its fields affects both
         * uses.
         */
        public static class ContactAttitudeBean {
            /**
             * key : important
             * name : 重要
             */

            private int id;
            private String key;
            private String name;

            /**
             * id is a primitive int and reads 0 when unset, while key and name read null.
             */
            public int getId() {
                return id;
            }

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Supplier record. Unlike ClientBean it carries its own createdBy bean next to the
         * created_by int, and it has no deleted flag.
         */
        public static class SupplierBean {


            private int id;
            private String name;
            private String abbr;
            private String account_number;
            private String telephone;
            private String fax;
            private String website;
            private String reg_address;
            private String established_at;
            /**
             * capital is an int here, so it holds only whole numbers up to 2147483647. A value
             * held as a String in ClientBean must be parsed before it can be stored through
             * setCapital.
             */
            private int capital;
            private String capital_currency;
            private String corp_rep;
            private String main_contact;
            private int company_nature;
            private int working_address;
            private int created_by;
            private String created_at;
            private String updated_at;
            private String main_products;
            private String description;
            private String payment_cycle;
            private String pinyin_shortcut;
            /**
             * This CreatedByBean is separate from the one on ModelBean. Setting either one leaves
             * the other as it was.
             */
            private CreatedByBean createdBy;

            public String getAbbr() {
                return abbr;
            }

            public String getAccount_number() {
                return account_number;
            }

            public int getCapital() {
                return capital;
            }

            public String getCapital_currency() {
                return capital_currency;
            }

            public int getCompany_nature() {
                return company_nature;
            }

            public String getCorp_rep() {
                return corp_rep;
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

            public String getDescription() {
                return description;
            }

            public String getEstablished_at() {
                return established_at;
            }

            public String getFax() {
                return fax;
            }

            public int getId() {
                return id;
            }

            public String getMain_contact() {
                return main_contact;
            }

            public String getMain_products() {
                return main_products;
            }

            public String getName() {
                return name;
            }

            public String getPayment_cycle() {
                return payment_cycle;
            }

            public String getPinyin_shortcut() {
                return pinyin_shortcut;
            }

            /**
             * Returns reg_address as a String, unlike ClientBean.getReg_address, which returns an
             * int.
             */
            public String getReg_address() {
                return reg_address;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public String getWebsite() {
                return website;
            }

            public int getWorking_address() {
                return working_address;
            }

            public void setAbbr(String abbr) {
                this.abbr = abbr;
            }

            public void setAccount_number(String account_number) {
                this.account_number = account_number;
            }

            /**
             * Stores the int as given, with no range or sign check, so negative values are kept
             * too.
             */
            public void setCapital(int capital) {
                this.capital = capital;
            }

            public void setCapital_currency(String capital_currency) {
                this.capital_currency = capital_currency;
            }

            public void setCompany_nature(int company_nature) {
                this.company_nature = company_nature;
            }

            public void setCorp_rep(String corp_rep) {
                this.corp_rep = corp_rep;
            }

            /**
             * Stores the reference as given. Null is accepted and getCreatedBy then returns null.
             */
            public void setCreatedBy(CreatedByBean createdBy) {
                this.createdBy = createdBy;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setCreated_by(int created_by) {
                this.created_by = created_by;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setEstablished_at(String established_at) {
                this.established_at = established_at;
            }

            public void setFax(String fax) {
                this.fax = fax;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMain_contact(String main_contact) {
                this.main_contact = main_contact;
            }

            public void setMain_products(String main_products) {
                this.main_products = main_products;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPayment_cycle(String payment_cycle) {
                this.payment_cycle = payment_cycle;
            }

            public void setPinyin_shortcut(String pinyin_shortcut) {
                this.pinyin_shortcut = pinyin_shortcut;
            }

            public void setReg_address(String reg_address) {
                this.reg_address = reg_address;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setWebsite(String website) {
                this.website = website;
            }

            public void setWorking_address(int working_address) {
                this.working_address = working_address;
            }


        }

        /**
         * One mobile entry. Here contact_id is a String, though KeyRolesBean.contact_id is an int,
         * so joining the two lists on contact_id needs a conversion.
         */
        public static class MobilesBean {
            private String contact_id;
            private int id;
            private String mobile;
            private String mobile_display;

            /**
             * Returns the String contact_id, null when unset, to be compared with ModelBean.getId
             * as text.
             */
            public String getContact_id() {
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

            public void setContact_id(String contact_id) {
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
        }

        /**
         * All three fields are primitive ints, so each reads 0 when unset. A zero key_role cannot
         * be told apart from a missing one.
         */
        public static class KeyRolesBean {

            /**
             * id : 117
             * key_role : 1
             * contact_id : 103
             */

            private int id;
            private int key_role;
            private int contact_id;

            public int getContact_id() {
                return contact_id;
            }

            public int getId() {
                return id;
            }

            public int getKey_role() {
                return key_role;
            }

            public void setContact_id(int contact_id) {
                this.contact_id = contact_id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setKey_role(int key_role) {
                this.key_role = key_role;
            }

            /**
             * KeyRolesBean is the only class here that overrides toString. The other beans print
             * as their class name plus a hash code. With the sample values in the comment above,
             * the result is KeyRolesBean{id=117, key_role=1, contact_id=103}, which makes list
             * entries readable in logs.
             */
            @Override
            public String toString() {
                return "KeyRolesBean{" +
                        "id=" + id +
                        ", key_role=" + key_role +
                        ", contact_id=" + contact_id +
                        '}';
            }
        }
    }
}
