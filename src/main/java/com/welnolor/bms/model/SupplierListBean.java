/*
 * Carries one page of suppliers: paging data, a can_create flag and a list of ListBean records.
 * Each record holds a supplier's company details, int address values beside a nested
 * WorkingAddressBean, a single SupplierTagsBean, creator and comment-count objects, two nullable
 * permission flags and the fields textMsgType and unread. Every member is a plain field that is
 * returned and replaced as given. Nothing is computed, validated or kept in step between fields,
 * so for example changing working_address does not update workingAddress.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * 供应商列表
 */

public class SupplierListBean {

    /**
     * Paging data for this page; null until set.
     */
    private PagenationBean pagenation;
    /**
     * Primitive flag, so it reads false until set, unlike each record's can_delete and can_update,
     * which are nullable Booleans.
     */
    private boolean can_create;
    /**
     * Supplier records in stored order; the same list reference goes in through the setter and
     * comes out of the getter.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public boolean isCan_create() {
        return can_create;
    }

    public void setCan_create(boolean can_create) {
        this.can_create = can_create;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPagenation(PagenationBean pagenation) {
        this.pagenation = pagenation;
    }

    /**
     * One supplier record. Its id is a String, while every id inside its nested beans shown here
     * is an int.
     */
    public static class ListBean {
        private String abbr;
        private int company_nature;
        private String corp_rep;
        private String created_at;
        private int created_by;
        private String description;
        private String established_at;
        private String fax;
        private String id;
        private String main_contact;
        private String main_products;
        private String name;
        /**
         * reg_address and working_address are plain ints; only working_address has an object
         * counterpart, workingAddress, and the two are set separately.
         */
        private int reg_address;
        private String telephone;
        private String updated_at;
        private String website;
        private int working_address;
        private SupplierTagsBean supplierTags;
        private WorkingAddressBean workingAddress;
        private CreatedByBean createdBy;
        /**
         * Boxed Booleans: unset values are null, so unboxing getCan_delete() or getCan_update()
         * straight into a boolean throws NullPointerException; comparing with Boolean.TRUE treats
         * null as false.
         */
        private Boolean can_delete;
        private Boolean can_update;
        /**
         * capital is an int and capital_currency a separate String; nothing pairs or formats them,
         * and as an int the stored amount cannot exceed Integer.MAX_VALUE, 2147483647.
         */
        private int capital;
        private String capital_currency;
        private String payment_cycle;
        private CommentCountBean commentCount;
        private String textMsgType;
        /**
         * unread defaults to 0 until set, so an unset count and a real zero look the same.
         */
        private int unread;
        private String pinyin_shortcut;
        private String account_number;
        public String getTextMsgType() {
            return textMsgType;
        }


        public void setTextMsgType(String textMsgType) {
            this.textMsgType = textMsgType;
        }


        public int getUnread() {
            return unread;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }

        public String getAbbr() {
            return abbr;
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

        public String getId() {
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

        public int getReg_address() {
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

        public SupplierTagsBean getSupplierTags() {
            return supplierTags;
        }

        public WorkingAddressBean getWorkingAddress() {
            return workingAddress;
        }

        public CreatedByBean getCreatedBy() {
            return createdBy;
        }


        public Boolean getCan_delete() {
            return can_delete;
        }

        public void setCan_delete(Boolean can_delete) {
            this.can_delete = can_delete;
        }

        public Boolean getCan_update() {
            return can_update;
        }

        public void setCan_update(Boolean can_update) {
            this.can_update = can_update;
        }

        public int getCapital() {
            return capital;
        }

        public void setCapital(int capital) {
            this.capital = capital;
        }

        public String getCapital_currency() {
            return capital_currency;
        }

        public void setCapital_currency(String capital_currency) {
            this.capital_currency = capital_currency;
        }

        public String getPayment_cycle() {
            return payment_cycle;
        }

        public void setPayment_cycle(String payment_cycle) {
            this.payment_cycle = payment_cycle;
        }

        public CommentCountBean getCommentCount() {
            return commentCount;
        }

        public String getPinyin_shortcut() {
            return pinyin_shortcut;
        }

        public void setPinyin_shortcut(String pinyin_shortcut) {
            this.pinyin_shortcut = pinyin_shortcut;
        }

        public String getAccount_number() {
            return account_number;
        }

        public void setAccount_number(String account_number) {
            this.account_number = account_number;
        }

        public void setCommentCount(CommentCountBean commentCount) {
            this.commentCount = commentCount;
        }

        public void setAbbr(String abbr) {
            this.abbr = abbr;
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

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEstablished_at(String established_at) {
            this.established_at = established_at;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public void setId(String id) {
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

        public void setReg_address(int reg_address) {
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

        /**
         * Changes only the numeric field; workingAddress keeps whatever object was set before.
         */
        public void setWorking_address(int working_address) {
            this.working_address = working_address;
        }

        public void setSupplierTags(SupplierTagsBean supplierTags) {
            this.supplierTags = supplierTags;
        }

        public void setWorkingAddress(WorkingAddressBean workingAddress) {
            this.workingAddress = workingAddress;
        }

        public void setCreatedBy(CreatedByBean createdBy) {
            this.createdBy = createdBy;
        }

        /**
         * A single tag object, not a list, with the same id/key/name shape as
         * SupplierContactsList.ListBean.SupplierBean; the ints default to 0 and name to null.
         */
        public static class SupplierTagsBean {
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

        /**
         * Working address held as two text lines, names with matching int ids for city, country,
         * region and state, and a zip. Names and ids are set separately, so nothing keeps city in
         * line with city_id, and every int id reads 0 when unset.
         */
        public static class WorkingAddressBean {
            private String address1;
            private String address2;
            private String city;
            private int city_id;
            private String country;
            private int country_id;
            private String created_at;
            private int created_by;
            /**
             * geolocation is kept as one String and is never parsed here.
             */
            private String geolocation;
            /**
             * id is an int here, unlike the supplier's String id, and is stored apart from the
             * supplier's own working_address int.
             */
            private int id;
            private String name;
            private String region;
            private int region_id;
            private String state;
            private int state_id;
            private String updated_at;
            private String zip;

            public String getAddress1() {
                return address1;
            }

            public String getAddress2() {
                return address2;
            }

            public String getCity() {
                return city;
            }

            public int getCity_id() {
                return city_id;
            }

            public String getCountry() {
                return country;
            }

            public int getCountry_id() {
                return country_id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getCreated_by() {
                return created_by;
            }

            public String getGeolocation() {
                return geolocation;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getRegion() {
                return region;
            }

            public int getRegion_id() {
                return region_id;
            }

            public String getState() {
                return state;
            }

            public int getState_id() {
                return state_id;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public String getZip() {
                return zip;
            }

            public void setAddress1(String address1) {
                this.address1 = address1;
            }

            public void setAddress2(String address2) {
                this.address2 = address2;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCity_id(int city_id) {
                this.city_id = city_id;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public void setCountry_id(int country_id) {
                this.country_id = country_id;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setCreated_by(int created_by) {
                this.created_by = created_by;
            }

            public void setGeolocation(String geolocation) {
                this.geolocation = geolocation;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public void setRegion_id(int region_id) {
                this.region_id = region_id;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setState_id(int state_id) {
                this.state_id = state_id;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setZip(String zip) {
                this.zip = zip;
            }
        }
    }
}
