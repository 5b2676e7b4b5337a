/*
 * Pages of products. Each product has an id, a name, an implement_record_id, an action string and
 * four KeyNameBean classifications for brand, component, series and type. Only action has a
 * setter, so it is the one field callers can change after a page is built.
 */
package com.welnolor.bms.model;

/**
 * One page of implemented products.
 */
public class ProductList extends BasePagingData<ProductList.ListBean> {

    public static class ListBean {

        /**
         * action is the only field in ListBean with a setter.
         */
        private String action;
        private String id;
        private String implement_record_id;
        private String name;
        /**
         * Each classification is a whole KeyNameBean, so callers can read its key, id or name. Any
         * of the four may be null when unset.
         */
        private KeyNameBean productBrand;
        private KeyNameBean productComponent;
        private KeyNameBean productSerie;
        private KeyNameBean productType;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getId() {
            return id;
        }

        public String getImplement_record_id() {
            return implement_record_id;
        }

        public String getName() {
            return name;
        }

        public KeyNameBean getProductBrand() {
            return productBrand;
        }

        public KeyNameBean getProductComponent() {
            return productComponent;
        }

        public KeyNameBean getProductSerie() {
            return productSerie;
        }

        public KeyNameBean getProductType() {
            return productType;
        }
    }
}
