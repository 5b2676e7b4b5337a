package com.welnolor.bms.model;

/**
 * Detail of one sales order.
 */
public class GetSalesOrderInfo {

    private SalesOrderInfo model;

    public SalesOrderInfo getModel() {
        return model;
    }
}
