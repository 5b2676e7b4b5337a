package com.welnolor.bms.model;

import java.util.List;

/**
 * Indicator rows of the sales, pre-sales and implement analysis screens. Each row may carry a link:
 * the chart url and the filter extras to open it with.
 */
public class AnalysisSalesChartInfo {

    private List<ListBean> list;
    private ThisUserBean thisUser;

    public List<ListBean> getList() {
        return list;
    }

    public ThisUserBean getThisUser() {
        return thisUser;
    }

    public static class ListBean {

        private String key;
        private String level;
        private LinkBean link;
        private String name;
        private String unit;
        private String value;

        public String getKey() {
            return key;
        }

        public String getLevel() {
            return level;
        }

        public LinkBean getLink() {
            return link;
        }

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }

        public String getValue() {
            return value;
        }

        public static class LinkBean {

            private List<KeyValueBean> filter;
            private String url;

            public List<KeyValueBean> getFilter() {
                return filter;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
