/*
 * Holds chart data for one series group: a key, a name and a list of ValuesBean entries. Each
 * ValuesBean pairs category labels with a list of Float data and a list of DataBean goal records.
 * Each DataBean may carry a UserInfoBean, which may carry its own AvatarBean. Every type is a bean
 * with getters and setters and no checks, so matching list lengths and handling null entries are
 * left to the reader.
 */
package com.welnolor.bms.model;

import java.util.List;

public class AnalysisOfSelfChart {
    private String key;
    private String name;
    private List<ValuesBean> values;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public List<ValuesBean> getValues() {
        return values;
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

    public static class ValuesBean {

        private String name;
        /**
         * Nothing here keeps categories and data the same length. Index i in one matches index i
         * in the other only if the supplier kept them aligned.
         */
        private List<String> categories;
        private List<DataBean> goaldata;
        /**
         * List<Float> holds boxed values, so an element may be null. Unboxing that element to
         * float throws NullPointerException.
         */
        private List<Float> data;

        public List<String> getCategories() {
            return categories;
        }

        public List<Float> getData() {
            return data;
        }

        public List<DataBean> getGoaldata() {
            return goaldata;
        }

        public String getName() {
            return name;
        }

        public void setCategories(List<String> categories) {
            this.categories = categories;
        }

        public void setData(List<Float> data) {
            this.data = data;
        }

        public void setGoaldata(List<DataBean> goaldata) {
            this.goaldata = goaldata;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * One goal record: year as text, an int ceiling, two series of Float values and two single
         * Float goals.
         */
        public static class DataBean {
            private String year;
            /**
             * A primitive int that reads 0 when never set.
             */
            private int ceiling;
            private List<Float> data_profits;
            /**
             * A boxed Float like goal_profit, so a missing goal stays null instead of becoming 0.
             */
            private Float goal_current;
            /**
             * data_currents and data_profits are separate lists, and nothing checks that their
             * lengths match.
             */
            private List<Float> data_currents;
            private Float goal_profit;
            private String name;
            private UserInfoBean user_info;

            public int getCeiling() {
                return ceiling;
            }

            public List<Float> getData_currents() {
                return data_currents;
            }

            public List<Float> getData_profits() {
                return data_profits;
            }

            public Float getGoal_current() {
                return goal_current;
            }

            public Float getGoal_profit() {
                return goal_profit;
            }

            public String getName() {
                return name;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }

            public String getYear() {
                return year;
            }

            public void setCeiling(int ceiling) {
                this.ceiling = ceiling;
            }

            public void setData_currents(List<Float> data_currents) {
                this.data_currents = data_currents;
            }

            public void setData_profits(List<Float> data_profits) {
                this.data_profits = data_profits;
            }

            public void setGoal_current(Float goal_current) {
                this.goal_current = goal_current;
            }

            public void setGoal_profit(Float goal_profit) {
                this.goal_profit = goal_profit;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setUser_info(UserInfoBean user_info) {
                this.user_info = user_info;
            }

            public void setYear(String year) {
                this.year = year;
            }

            /**
             * The owner of a goal record: an int id, a sex string kept as supplied, and an
             * optional avatar.
             */
            public static class UserInfoBean {

                private String sex;
                private int id;
                private AvatarBean avatar;

                public AvatarBean getAvatar() {
                    return avatar;
                }

                public int getId() {
                    return id;
                }

                public String getSex() {
                    return sex;
                }

                public void setAvatar(AvatarBean avatar) {
                    this.avatar = avatar;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                /**
                 * A different type from AccountInfo.ModelBean.AvatarBean. This one holds user_id,
                 * name and id rather than an avatar string, so the two cannot be swapped.
                 */
                public static class AvatarBean {

                    private int user_id;
                    private String name;
                    private int id;

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getUser_id() {
                        return user_id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setUser_id(int user_id) {
                        this.user_id = user_id;
                    }
                }
            }
        }
    }
}
