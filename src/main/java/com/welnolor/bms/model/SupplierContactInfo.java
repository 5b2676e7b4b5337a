/*
 * Holds one supplier contact record, a SupplierContactsList.ListBean, as model behind a plain
 * getter and setter.
 */
package com.welnolor.bms.model;

/**
 * 供应商联系人Info
 */

public class SupplierContactInfo {

    private SupplierContactsList.ListBean model;

    public SupplierContactsList.ListBean getModel() {
        return model;
    }

    public void setModel(SupplierContactsList.ListBean model) {
        this.model = model;
    }


}
