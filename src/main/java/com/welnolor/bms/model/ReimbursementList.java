/*
 * Adds two count lists to a BasePagingData page of ReimbursementInfo. Each countArr entry carries
 * count, key, name and value, all as strings. Each navCount entry pairs a string key with an int
 * value. Neither list has a setter, and nothing here sums or checks the counts.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * One page of reimbursements with the tab and status counts.
 */
public class ReimbursementList extends BasePagingData<ReimbursementInfo> {

    private List<CountArrBean> countArr;
    private List<NavCountBean> navCount;

    public List<CountArrBean> getCountArr() {
        return countArr;
    }

    public List<NavCountBean> getNavCount() {
        return navCount;
    }

    public static class CountArrBean {

        private String count;
        private String key;
        private String name;
        private String value;

        public String getCount() {
            return count;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    public static class NavCountBean {

        private String key;
        /**
         * Unlike the string count of CountArrBean, this value is an int, so it reads 0 when never
         * assigned.
         */
        private int value;

        public String getKey() {
            return key;
        }

        public int getValue() {
            return value;
        }
    }
}
