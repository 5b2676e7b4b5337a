/*
 * Holds a nested data tree for a sales chart. The root pairs a data section with a thisUser value.
 * Data holds shared category labels, a list of entries and untyped params. Each entry groups a
 * key, a name, its own categories and several named numeric series. Getters return and setters
 * store references unchanged, so every field is null until set.
 */
package com.welnolor.bms.model;

import java.util.List;

public class AnalysisSalesChartList {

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
        private List<String> categories;
        private List<ListBean> list;
        /**
         * The wildcard type lets any list be stored, but readers get elements only as Object.
         */
        private List<?> params;

        public List<String> getCategories() {
            return categories;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<?> getParams() {
            return params;
        }

        public void setCategories(List<String> categories) {
            this.categories = categories;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setParams(List<?> params) {
            this.params = params;
        }

        /**
         * One entry with several ValuesBean series; nothing here checks that key is unique across
         * the list or that values is non-empty.
         */
        public static class ListBean {
            private String key;
            private String name;
            private List<String> categories;
            private List<ValuesBean> values;

            public List<String> getCategories() {
                return categories;
            }

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public List<ValuesBean> getValues() {
                return values;
            }

            public void setCategories(List<String> categories) {
                this.categories = categories;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValues(List<ValuesBean> values) {
                this.values = values;
            }

            /**
             * Named numeric series. Its data list may differ in length from the categories lists
             * because nothing here compares them, and a null element fails when unboxed to float.
             */
            public static class ValuesBean {
                private List<Float> data;
                private String name;

                public List<Float> getData() {
                    return data;
                }

                public String getName() {
                    return name;
                }

                public void setData(List<Float> data) {
                    this.data = data;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
