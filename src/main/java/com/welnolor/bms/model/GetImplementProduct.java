/*
 * Returns one implemented product together with an option list that sits beside it. In the nested
 * model, brand, series, type, component and supplier are key/name pairs, while name, serial
 * number, part number and product id are plain strings. Every field is read-only here.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * Detail of one implemented product, with the product options.
 */
public class GetImplementProduct {

    private ModelBean model;
    /**
     * options lives on the outer object, not inside model, so it is read from the wrapper.
     */
    private List<OptionsBean> options;

    public ModelBean getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class ModelBean {

        /**
         * Boxed Booleans, so either may be null; unboxing a null one, for example in an if test,
         * throws NullPointerException.
         */
        private Boolean can_delete;
        private Boolean can_update;
        /**
         * equipements is one string, not a list.
         */
        private String equipements;
        private String name;
        private String pn;
        private KeyNameBean productBrand;
        private KeyNameBean productComponent;
        private KeyNameBean productSerie;
        private KeyNameBean productType;
        private String product_id;
        private String sn;
        private KeyNameBean supplier;

        public Boolean getCan_delete() {
            return can_delete;
        }

        public Boolean getCan_update() {
            return can_update;
        }

        public String getEquipements() {
            return equipements;
        }

        public String getName() {
            return name;
        }

        public String getPn() {
            return pn;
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

        public String getProduct_id() {
            return product_id;
        }

        public String getSn() {
            return sn;
        }

        public KeyNameBean getSupplier() {
            return supplier;
        }
    }
}
