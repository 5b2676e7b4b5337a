/*
 * Groups one page of PreSalesInfo records with pagination data, the current-user bean and a
 * can_create flag; each getter hands back the stored object as-is, so the list it returns can be
 * null.
 */
package com.welnolor.bms.model;

import java.util.List;

public class PreSalseList {

    private PagenationBean pagenation;
    private ThisUserBean thisUser;
    /**
     * Reads false when the key is absent, the same as an explicit false.
     */
    private boolean can_create;
    private List<PreSalesInfo> list;



    public List<PreSalesInfo> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public ThisUserBean getThisUser() {
        return thisUser;
    }

    public boolean isCan_create() {
        return can_create;
    }


    public void setCan_create(boolean can_create) {
        this.can_create = can_create;
    }

    public void setList(List<PreSalesInfo> list) {
        this.list = list;
    }

    public void setPagenation(PagenationBean pagenation) {
        this.pagenation = pagenation;
    }

    public void setThisUser(ThisUserBean thisUser) {
        this.thisUser = thisUser;
    }
}
