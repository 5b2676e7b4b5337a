package com.welnolor.bms.model;

import java.util.List;

/**
 * One page of field-punch (away) requests with the tab counts.
 */
public class AwayList extends BasePagingData<AwayInfo> {

    private List<NavCountBean> navCount;

    public List<NavCountBean> getNavCount() {
        return navCount;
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
