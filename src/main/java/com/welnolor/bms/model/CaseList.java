/*
 * Paging container over CaseInfo items that adds countList, an ArrayList of KeyNameValueBean
 * entries, which is null until set.
 */
package com.welnolor.bms.model;

import java.util.ArrayList;

public class CaseList extends BasePagingData<CaseInfo> {
    private ArrayList<KeyNameValueBean> countList;

    public ArrayList<KeyNameValueBean> getCountList() {
        return countList;
    }

    public void setCountList(ArrayList<KeyNameValueBean> countList) {
        this.countList = countList;
    }
}
