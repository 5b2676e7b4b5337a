/*
 * Extends BasePagingData with OvertimeInfo items and adds navCount, a list of key and integer
 * count pairs.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * One page of overtime requests with the tab counts.
 */
public class OvertimeList extends BasePagingData<OvertimeInfo> {

    private List<NavCountBean> navCount;

    public List<NavCountBean> getNavCount() {
        return navCount;
    }

    /**
     * Has the same fields as LeaveList.NavCountBean but is a separate type, so one cannot be
     * passed where the other is expected.
     */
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
