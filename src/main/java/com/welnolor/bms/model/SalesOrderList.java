/*
 * Holds one page of sales orders as a list of SalesOrderInfo together with a PagenationBean for
 * the paging. Both are stored and returned as the exact references passed to the setters.
 */
package com.welnolor.bms.model;

import java.util.List;

public class SalesOrderList {

    private List< SalesOrderInfo > list;
    private PagenationBean pagenation;

    public List< SalesOrderInfo > getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }
    public void setList( List< SalesOrderInfo > list ) {
        this.list = list;
    }

    public void setPagenation( PagenationBean pagenation ) {
        this.pagenation = pagenation;
    }
}
