/*
 * Holds a nested data tree for a sales chart and does no computing or checking of its own. The
 * root keeps a data section and a thisUser value. Data keeps shared category labels, a list of
 * entries and untyped params. Each entry carries numeric goal fields, current and profit series,
 * and a user_info record that in turn holds an avatar. Each getter returns the field's reference
 * and each setter stores the given reference unchanged, so every field is null until set and any
 * list passed in stays shared with the caller.
 */
package com.welnolor.bms.model;

import java.util.List;

public class AnalysisSalesCharGaolList {

    /**
     * Null until setData is called, so a reader going down to getData().getList() must guard both
     * levels against null.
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

    /**
     * Top-level payload: categories holds labels, list holds one ListBean per entry, and params
     * keeps a list whose element type is left open.
     */
    public static class DataBean {
        private List<String> categories;
        private List<ListBean> list;
        /**
         * The wildcard type accepts any list, but readers get elements only as Object and cannot
         * add anything except null through this reference.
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
         * One chart entry; nothing here ties the length of its own categories to data_currents or
         * data_profits, so any pairing by index holds only if whoever fills them keeps the sizes
         * equal.
         */
        public static class ListBean {
            /**
             * Boxed Float fields stay null when never set, so unboxing one, as in float c =
             * getCeiling(), throws NullPointerException.
             */
            private Float ceiling;
            private Float goal_current;
            private Float goal_profit;
            private String name;
            private UserInfoBean user_info;
            private String year;
            private List<String> categories;
            /**
             * Both series lists hold boxed Float elements, and a null element fails the same way
             * when read as a primitive float.
             */
            private List<Float> data_currents;
            private List<Float> data_profits;

            public List<String> getCategories() {
                return categories;
            }

            public Float getCeiling() {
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

            public void setCategories(List<String> categories) {
                this.categories = categories;
            }

            public void setCeiling(Float ceiling) {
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
             * Nested user record; id is a Float, which holds whole numbers exactly only up to
             * 16,777,216, so a stored 16,777,217 reads back as 16,777,216.
             */
            public static class UserInfoBean {
                private AvatarBean avatar;
                private Float id;
                private String sex;

                public AvatarBean getAvatar() {
                    return avatar;
                }

                public Float getId() {
                    return id;
                }

                public String getSex() {
                    return sex;
                }

                public void setAvatar(AvatarBean avatar) {
                    this.avatar = avatar;
                }

                public void setId(Float id) {
                    this.id = id;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                /**
                 * Avatar record with its own id and a user_id, both Float, so the same
                 * exact-integer limit applies to them.
                 */
                public static class AvatarBean {
                    private Float id;
                    private String name;
                    private Float user_id;

                    public Float getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public Float getUser_id() {
                        return user_id;
                    }

                    public void setId(Float id) {
                        this.id = id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setUser_id(Float user_id) {
                        this.user_id = user_id;
                    }
                }
            }
        }
    }
}
