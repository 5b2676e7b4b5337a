/*
 * Bundles a list of EngineerLogInfo records with a PagenationBean and a ThisUserBean. All three
 * start null and are stored and returned as given, with no link kept between them.
 */
package com.welnolor.bms.model;

import java.util.List;

public class EngineerLogList {

    private PagenationBean pagenation;
    private ThisUserBean thisUser;
    private List<EngineerLogInfo> list;

    public List<EngineerLogInfo> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public ThisUserBean getThisUser() {
        return thisUser;
    }

    public void setList(List<EngineerLogInfo> list) {
        this.list = list;
    }

    public void setPagenation(PagenationBean pagenation) {
        this.pagenation = pagenation;
    }

    public void setThisUser(ThisUserBean thisUser) {
        this.thisUser = thisUser;
    }
}
