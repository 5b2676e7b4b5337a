/*
 * Holds one supplier record as ModelBean together with that form's option lists in a map keyed by
 * option name. ModelBean keeps the supplier's plain fields as strings and refers to shared beans
 * from this package for the comment count, the creator, the tags, the company nature and the
 * working address. Neither class has setters, so callers only read values through the getters.
 */
package com.welnolor.bms.model;

import java.util.Map;

/**
 * One supplier with the options of its edit form, keyed by option name.
 */
public class GetSupplierInfo {

    private ModelBean model;
    /**
     * A lookup with an option name that is not in the map gets null from Map.get, so callers
     * should check the result before they use it.
     */
    private Map<String,OptionsBean> options;

    public ModelBean getModel() {
        return model;
    }

    public Map<String,OptionsBean> getOptions() {
        return options;
    }

    /**
     * Getters only, and no type conversion: each getter hands back the stored field as it is.
     */
    public static class ModelBean {

        private String account_number;
        /**
         * can_delete and can_update are boxed Boolean, unlike the primitive flags in LeaveInfo, so
         * they can be null; unboxing one into a boolean then throws NullPointerException.
         */
        private Boolean can_delete;
        private Boolean can_update;
        /**
         * Capital and its currency are two separate strings, and nothing here parses the amount as
         * a number.
         */
        private String capital;
        private String capital_currency;
        private CommentCountBean commentCount;
        private KeyNameBean companyNature;
        private String corp_rep;
        private CreatedByBean createdBy;
        private String description;
        /**
         * established_at and updated_at stay strings, and nothing here parses a date from them.
         */
        private String established_at;
        private String fax;
        private String id;
        private String main_products;
        private String name;
        private String payment_cycle;
        /**
         * supplierTags is a single KeyNameBean, not a list, so it carries at most one key, id and
         * name.
         */
        private KeyNameBean supplierTags;
        private String telephone;
        /**
         * unread is a primitive int, so it reads 0 when never set.
         */
        private int unread;
        private String updated_at;
        private String website;
        private WorkingAddressesBean workingAddress;

        public String getAccount_number() {
            return account_number;
        }

        public Boolean getCan_delete() {
            return can_delete;
        }

        public Boolean getCan_update() {
            return can_update;
        }

        public String getCapital() {
            return capital;
        }

        public String getCapital_currency() {
            return capital_currency;
        }

        public CommentCountBean getCommentCount() {
            return commentCount;
        }

        public KeyNameBean getCompanyNature() {
            return companyNature;
        }

        public String getCorp_rep() {
            return corp_rep;
        }

        public CreatedByBean getCreatedBy() {
            return createdBy;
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

        public String getMain_products() {
            return main_products;
        }

        public String getName() {
            return name;
        }

        public String getPayment_cycle() {
            return payment_cycle;
        }

        public KeyNameBean getSupplierTags() {
            return supplierTags;
        }

        public String getTelephone() {
            return telephone;
        }

        public int getUnread() {
            return unread;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getWebsite() {
            return website;
        }

        public WorkingAddressesBean getWorkingAddress() {
            return workingAddress;
        }
    }
}
