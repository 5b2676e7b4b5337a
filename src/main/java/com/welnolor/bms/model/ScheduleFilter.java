/*
 * Describes one filter as a key, a name and a list of ValueBean choices. Each choice can carry up
 * to four lists of UsersBean key-and-name entries: child, documentTypes, items and users.
 * getItemsOrChild chooses between two of those lists, and only the filter's name has a setter.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * One filter of a list screen: key is the search field, value the choices with their people or
 * sub-items.
 */
public class ScheduleFilter {

    private String key;
    private String name;
    private List<ValueBean> value;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {

        private List<UsersBean> child;
        private List<UsersBean> documentTypes;
        private String id;
        private List<UsersBean> items;
        private String key;
        private String name;
        private List<UsersBean> users;

        /**
         * The entries of the third level: items when the server sent any, otherwise child.
         */
        public List<UsersBean> getItemsOrChild() {
            // A null or empty items list falls through to child. For example, with items empty and
            // two entries in child, the two child entries come back. When both are missing the
            // result is child itself, which can be null.
            if (items != null && !items.isEmpty()) {
                return items;
            }
            return child;
        }

        public List<UsersBean> getChild() {
            return child;
        }

        public List<UsersBean> getDocumentTypes() {
            return documentTypes;
        }

        public String getId() {
            return id;
        }

        public List<UsersBean> getItems() {
            return items;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        /**
         * Only a key and a name; every list in ValueBean uses this one entry type.
         */
        public static class UsersBean {

            private String key;
            private String name;

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }
        }
    }
}
