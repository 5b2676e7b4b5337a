/*
 * Holds the department filter of the rating screen as a two-level tree. The outer list holds
 * ValueBean entries, each with a key, a name and its own list of DepartmentPositionsBean entries,
 * which also carry a key and a name. Only the names have setters, so keys keep the values they
 * arrived with.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * Department filter of the rating screen, with the positions of each department.
 */
public class RatingFilter {

    private List<ValueBean> value;

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean {

        private List<DepartmentPositionsBean> departmentPositions;
        private String key;
        private String name;

        public List<DepartmentPositionsBean> getDepartmentPositions() {
            return departmentPositions;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        /**
         * Only the display name can change here; the key stays as received.
         */
        public void setName(String name) {
            this.name = name;
        }

        public static class DepartmentPositionsBean {

            private String key;
            private String name;

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
