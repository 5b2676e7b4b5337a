/*
 * A form's option list whose choices form a tree: each ValueBean may hold child ValueBeans of the
 * same type.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * One option list of a form: key is the form field, value the choices.
 */
public class OptionsBean {

    private String key;
    private String name;
    private List<ValueBean> value;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {

        /**
         * child reuses ValueBean, so choices can nest to any depth; code that walks the tree must
         * treat a null or empty child as a leaf.
         */
        private List<ValueBean> child;
        private String key;
        private String name;

        public List<ValueBean> getChild() {
            return child;
        }

        public String getKey() {
            return key;
        }

        /**
         * key and name have setters, but child does not, so a choice's children can be read but
         * not replaced.
         */
        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
