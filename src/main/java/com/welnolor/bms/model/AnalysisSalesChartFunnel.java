/*
 * Holds a nested data tree for a sales chart and does no computing or checking of its own. The
 * root pairs a data section with a thisUser value. Data holds untyped params and a values section,
 * and values holds category labels plus a list of series. Each series has one numeric list, data,
 * and otherwise only text fields. Getters hand back the stored reference and setters store the
 * given one without copying, so fields start null and lists stay shared with whoever passed them
 * in.
 */
package com.welnolor.bms.model;

import java.util.List;

public class AnalysisSalesChartFunnel {

    /**
     * Both fields are null on a new instance, and nothing here requires them to be set in any
     * order.
     */
    private DataBean data;
    private ThisUserBean thisUser;

    public DataBean getData() {
        return data;
    }

    public ThisUserBean getThisUser() {
        return thisUser;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setThisUser(ThisUserBean thisUser) {
        this.thisUser = thisUser;
    }

    public static class DataBean {
        /**
         * The wildcard type accepts any list, but readers see elements only as Object and cannot
         * add anything except null through it.
         */
        private List<?> params;
        /**
         * Reaching the series takes getData().getValues().getSeries(), and each step returns null
         * if its field was never set.
         */
        private ValuesBean values;

        public List<?> getParams() {
            return params;
        }

        public ValuesBean getValues() {
            return values;
        }

        public void setParams(List<?> params) {
            this.params = params;
        }

        public void setValues(ValuesBean values) {
            this.values = values;
        }

        public static class ValuesBean {
            /**
             * Categories and each series' data are separate lists, and no code here checks that
             * their sizes match, so pairing them by index holds only if the supplier keeps them
             * equal.
             */
            private List<String> categories;
            private List<SeriesBean> series;

            public List<String> getCategories() {
                return categories;
            }

            public List<SeriesBean> getSeries() {
                return series;
            }

            public void setCategories(List<String> categories) {
                this.categories = categories;
            }

            public void setSeries(List<SeriesBean> series) {
                this.series = series;
            }

            /**
             * Every field except data is a String, including budget, profit, profit_pct, remain
             * and uncollected. Any arithmetic on them needs parsing by the reader, and a null or
             * unparsable value surfaces there, not here.
             */
            public static class SeriesBean {
                private String am;
                private String bargain_date;
                private String budget;
                private String description;
                private String engineers;
                private String name;
                private String profit;
                private String profit_pct;
                private String progress;
                private String project_title;
                private String project_types;
                private String remain;
                private String status;
                private String uncollected;
                private String url;
                /**
                 * The only numeric field; its elements are boxed Float, so a null element read as
                 * a primitive float throws NullPointerException.
                 */
                private List<Float> data;

                public String getAm() {
                    return am;
                }

                public String getBargain_date() {
                    return bargain_date;
                }

                public String getBudget() {
                    return budget;
                }

                public List<Float> getData() {
                    return data;
                }

                public String getDescription() {
                    return description;
                }

                public String getEngineers() {
                    return engineers;
                }

                public String getName() {
                    return name;
                }

                public String getProfit() {
                    return profit;
                }

                public String getProfit_pct() {
                    return profit_pct;
                }

                public String getProgress() {
                    return progress;
                }

                public String getProject_title() {
                    return project_title;
                }

                public String getProject_types() {
                    return project_types;
                }

                public String getRemain() {
                    return remain;
                }

                public String getStatus() {
                    return status;
                }

                public String getUncollected() {
                    return uncollected;
                }

                public String getUrl() {
                    return url;
                }

                /**
                 * Setters assign without validation: null, empty text or any other string is
                 * stored exactly as given.
                 */
                public void setAm(String am) {
                    this.am = am;
                }

                public void setBargain_date(String bargain_date) {
                    this.bargain_date = bargain_date;
                }

                public void setBudget(String budget) {
                    this.budget = budget;
                }

                public void setData(List<Float> data) {
                    this.data = data;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setEngineers(String engineers) {
                    this.engineers = engineers;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setProfit(String profit) {
                    this.profit = profit;
                }

                public void setProfit_pct(String profit_pct) {
                    this.profit_pct = profit_pct;
                }

                public void setProgress(String progress) {
                    this.progress = progress;
                }

                public void setProject_title(String project_title) {
                    this.project_title = project_title;
                }

                public void setProject_types(String project_types) {
                    this.project_types = project_types;
                }

                public void setRemain(String remain) {
                    this.remain = remain;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public void setUncollected(String uncollected) {
                    this.uncollected = uncollected;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
