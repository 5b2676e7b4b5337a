/*
 * Lists the people to rate in one rating. Each entry carries avatar, department, position, a
 * completion flag and a list of dimensions, and each dimension has a Float score. Setters on the
 * entry and on the score let these values be changed in place after the list is built, while id,
 * key and name of a dimension stay read-only.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * The people to rate in one rating, with their rating dimensions and scores.
 */
public class GetRatingRatingInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private AvatarBean avatar;
        private KeyNameBean department;
        private KeyNameBean departmentPosition;
        private String id;
        /**
         * Primitive flag, so an entry reads as not completed until setIs_completed(true) is
         * called.
         */
        private boolean is_completed;
        private String name;
        /**
         * position is an int that reads 0 when unset; nothing here ties it to the entry's place in
         * the list.
         */
        private int position;
        private List<RatingDimensionsBean> ratingDimensions;
        private String sex;
        /**
         * Reuses the user meta type nested in LeaveMessageBean.
         */
        private List<LeaveMessageBean.ListBean.CreatedByBean.UserMetasBean> userMetas;

        public AvatarBean getAvatar() {
            return avatar;
        }

        public KeyNameBean getDepartment() {
            return department;
        }

        public void setDepartment(KeyNameBean department) {
            this.department = department;
        }

        public KeyNameBean getDepartmentPosition() {
            return departmentPosition;
        }

        public void setDepartmentPosition(KeyNameBean departmentPosition) {
            this.departmentPosition = departmentPosition;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isIs_completed() {
            return is_completed;
        }

        public void setIs_completed(boolean is_completed) {
            this.is_completed = is_completed;
        }

        public String getName() {
            return name;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public List<RatingDimensionsBean> getRatingDimensions() {
            return ratingDimensions;
        }

        /**
         * Replaces the list reference as a whole; the old list is not changed.
         */
        public void setRatingDimensions(List<RatingDimensionsBean> ratingDimensions) {
            this.ratingDimensions = ratingDimensions;
        }

        public String getSex() {
            return sex;
        }

        public List<LeaveMessageBean.ListBean.CreatedByBean.UserMetasBean> getUserMetas() {
            return userMetas;
        }

        public static class RatingDimensionsBean {

            private String id;
            private String key;
            private String name;
            /**
             * A boxed Float, so an unscored dimension returns null; assigning getScore() to a
             * float then throws NullPointerException, so callers test for null first.
             */
            private Float score;

            public String getId() {
                return id;
            }

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public Float getScore() {
                return score;
            }

            public void setScore(Float score) {
                this.score = score;
            }
        }
    }
}
