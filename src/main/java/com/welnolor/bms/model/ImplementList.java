/*
 * Wraps one page of implementation records together with paging data, the current user and a
 * create-permission flag, as mutable fields with plain accessors.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * 实施列表
 */
public class ImplementList {

    private PagenationBean pagenation;
    private ThisUserBean thisUser;
    /**
     * Primitive, so it defaults to false until set.
     */
    private boolean can_create;
    /**
     * Null until set, so callers iterating it should check for null first.
     */
    private List<ImplementInfo> list;

    public List<ImplementInfo> getList() {
        return list;
    }

    public void setList(List<ImplementInfo> list) {
        this.list = list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public void setPagenation(PagenationBean pagenation) {
        this.pagenation = pagenation;
    }

    public ThisUserBean getThisUser() {
        return thisUser;
    }

    public void setThisUser(ThisUserBean thisUser) {
        this.thisUser = thisUser;
    }


    public boolean isCan_create() {
        return can_create;
    }

    public void setCan_create(boolean can_create) {
        this.can_create = can_create;
    }
}
