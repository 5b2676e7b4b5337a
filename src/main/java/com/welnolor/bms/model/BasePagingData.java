/*
 * Wraps one page of results of any element type T: the items in list, the paging details in
 * pagenation, and a can_create flag.
 */
package com.welnolor.bms.model;

import java.util.List;

public class BasePagingData<T> {

    /**
     * Null until setList is called; the list is stored and returned as the same reference.
     */
    private List<T> list;
    private PagenationBean pagenation;
    private boolean can_create;

    public boolean isCan_create() {
        return can_create;
    }

    public void setCan_create(boolean can_create) {
        this.can_create = can_create;
    }

    public List<T> getList() {
        return list;
    }

    public PagenationBean getPagenation() { return pagenation; }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setPagenation(PagenationBean pagenation) {
        this.pagenation = pagenation;
    }
}
