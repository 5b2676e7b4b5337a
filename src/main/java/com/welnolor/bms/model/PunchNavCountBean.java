package com.welnolor.bms.model;

import java.util.List;

/**
 * Counts of the attendance apply screen, and whether the user may view approvals.
 */
public class PunchNavCountBean {

    private boolean can_view_approve;
    private List<CountArrBean> countArr;

    public boolean isCan_view_approve() {
        return can_view_approve;
    }

    public List<CountArrBean> getCountArr() {
        return countArr;
    }

    public static class CountArrBean {

        private int count;
        private String key;

        public int getCount() {
            return count;
        }

        public String getKey() {
            return key;
        }
    }
}
