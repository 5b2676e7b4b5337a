/*
 * A two-level option list for the work-log form. Each ValueBean is a group with an id and a name,
 * and its items are ItemsBean entries with their own id and name.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * One option list of the work-log form; its choices carry sub-items.
 */
public class OptionsWorkLogBean {

    private String key;
    private List<ValueBean> value;

    public String getKey() {
        return key;
    }

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {

        private String id;
        /**
         * Unlike OptionsBean.ValueBean, nesting stops here: ItemsBean has no list below it, and
         * entries are named by id rather than by key.
         */
        private List<ItemsBean> items;
        private String name;

        public String getId() {
            return id;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public String getName() {
            return name;
        }

        public static class ItemsBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
