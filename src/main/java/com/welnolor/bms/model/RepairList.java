/*
 * Extends a BasePagingData page of RepairInfo with a navCount list, whose entries pair a string
 * key with an int value. The nested CountArrBean holds a count and a key, both as strings, and has
 * no setters.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * One page of missed-punch repair requests with the tab counts.
 */
public class RepairList extends BasePagingData<RepairInfo> {

    private List<NavCountBean> navCount;

    public List<NavCountBean> getNavCount() {
        return navCount;
    }

    public static class CountArrBean {

        private String count;
        private String key;

        public String getCount() {
            return count;
        }

        public String getKey() {
            return key;
        }
    }

    public static class NavCountBean {

        private String key;
        private int value;

        public String getKey() {
            return key;
        }

        public int getValue() {
            return value;
        }
    }
}
