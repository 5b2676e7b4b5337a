/*
 * Holds rating results as two lists: list carries one ListBean per rated person with department
 * and position details, an overall score and a list of per-dimension ResultBean scores, and
 * options carries OptionsBean entries. Getters and setters pass references straight through, and
 * nothing here computes, checks or sorts any value.
 */
package com.welnolor.bms.model;

import java.util.List;

public class RatingResultBean {


    /**
     * Both lists are null until set, and null stays distinct from an empty list.
     */
    private List<ListBean> list;
    private List<OptionsBean> options;

    public List<ListBean> getList() {
        return list;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public static class ListBean {

        /**
         * Every field of a row is text, sort and score included; compared as strings, "10" orders
         * before "9", so numeric ordering needs parsing first.
         */
        private String sex;
        private String sort;
        /**
         * This overall score is a string while ResultBean.score is a float; no code here derives
         * one from the other, for example by averaging the dimension scores.
         */
        private String score;
        private String avatar;
        private String department;
        private String department_id;
        private String department_position;
        private String name;
        private String rating_id;
        private String department_position_id;
        private String voted_for;
        /**
         * Null until setResult is called; no code here fills it.
         */
        private List<ResultBean> result;

        public String getSex() {
            return sex;
        }

        public String getSort() {
            return sort;
        }

        public String getScore() {
            return score;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDepartment() {
            return department;
        }

        public String getDepartment_id() {
            return department_id;
        }

        public String getDepartment_position() {
            return department_position;
        }

        public String getName() {
            return name;
        }

        public String getRating_id() {
            return rating_id;
        }

        public String getDepartment_position_id() {
            return department_position_id;
        }

        public String getVoted_for() {
            return voted_for;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setDepartment_id(String department_id) {
            this.department_id = department_id;
        }

        public void setDepartment_position(String department_position) {
            this.department_position = department_position;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRating_id(String rating_id) {
            this.rating_id = rating_id;
        }

        public void setDepartment_position_id(String department_position_id) {
            this.department_position_id = department_position_id;
        }

        public void setVoted_for(String voted_for) {
            this.voted_for = voted_for;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {

            private String dimension;
            /**
             * Primitive float defaulting to 0.0f, so an unset dimension score cannot be told apart
             * from a real score of zero.
             */
            private float score;

            public String getDimension() {
                return dimension;
            }

            public float getScore() {
                return score;
            }

            public void setDimension(String dimension) {
                this.dimension = dimension;
            }

            public void setScore(float score) {
                this.score = score;
            }
        }
    }
}
