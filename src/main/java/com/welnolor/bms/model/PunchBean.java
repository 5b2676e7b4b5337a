/*
 * Holds the data for one punch screen: a PunchInfo record, an int time, the punch strategy and its
 * list of points, a list of RepairList.CountArrBean entries, and several permission flags. Every
 * member stores and returns its value unchanged, with no checks and no copying of lists. The one
 * derived answer is isHas_punch_strategies, which combines this bean's own flag with the flag on
 * the nested PunchInfo. Its result therefore depends on both setModel and setHas_punch_strategies.
 */
package com.welnolor.bms.model;

import java.util.List;

public class PunchBean{

    /**
     * Nested record that isHas_punch_strategies consults. It may be null, and that getter
     * tolerates a null value.
     */
    private PunchInfo model;
    private int time;
    private PunchStrategyBean punchStrategy;
    private List<RepairList.CountArrBean> countArr;
    private boolean can_punch_away;
    private boolean can_view_approve;
    /**
     * Raw local flag. Read it through isHas_punch_strategies, which can return true even while
     * this field is false.
     */
    private boolean has_punch_strategies;
    //员工补卡开始日期
    private String punchRepairStartDate;

    public boolean isCan_punch_away() {
        return can_punch_away;
    }

    public List<RepairList.CountArrBean> getCountArr() {
        return countArr;
    }

    public void setCountArr(List<RepairList.CountArrBean> countArr) {
        this.countArr = countArr;
    }

    public PunchInfo getModel() {
        return model;
    }

    public void setCan_punch_away(boolean can_punch_away) {
        this.can_punch_away = can_punch_away;
    }

    public void setModel(PunchInfo model) {
        this.model = model;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public PunchStrategyBean getPunchStrategy() {
        return punchStrategy;
    }

    public void setPunchStrategy(PunchStrategyBean punchStrategy) {
        this.punchStrategy = punchStrategy;
    }

    public boolean isCan_view_approve() {
        return can_view_approve;
    }

    public void setCan_view_approve(boolean can_view_approve) {
        this.can_view_approve = can_view_approve;
    }

    /**
     * Returns true if either this bean's flag or the model's flag is set. Because && binds tighter
     * than ||, the model is dereferenced only when it is non-null. Example: flag false and model
     * null gives false; flag false and a model whose isHas_punch_strategies() is true gives true.
     */
    public boolean isHas_punch_strategies() {
        return has_punch_strategies || model!=null && model.isHas_punch_strategies();
    }

    /**
     * Sets only the local flag. Passing false does not make the getter return false while the
     * model still reports true.
     */
    public void setHas_punch_strategies(boolean has_punch_strategies) {
        this.has_punch_strategies = has_punch_strategies;
    }

    public String getPunchRepairStartDate() {
        return punchRepairStartDate;
    }

    public void setPunchRepairStartDate(String punchRepairStartDate) {
        this.punchRepairStartDate = punchRepairStartDate;
    }

    /**
     * Strategy with on and off times kept as strings, an int distance, and the list of points that
     * belong to it. All values are stored as given.
     */
    public static class PunchStrategyBean {

        private int id;
        private String time_on;
        private String time_off;
        private int distance;
        /**
         * May be null or empty. Nothing here checks that each point's punch_strategy_id matches
         * this strategy's id.
         */
        private List<PunchStrategyPointsBean> punchStrategyPoints;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTime_on() {
            return time_on;
        }

        public void setTime_on(String time_on) {
            this.time_on = time_on;
        }

        public String getTime_off() {
            return time_off;
        }

        public void setTime_off(String time_off) {
            this.time_off = time_off;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public List<PunchStrategyPointsBean> getPunchStrategyPoints() {
            return punchStrategyPoints;
        }

        public void setPunchStrategyPoints(List<PunchStrategyPointsBean> punchStrategyPoints) {
            this.punchStrategyPoints = punchStrategyPoints;
        }

        /**
         * One location of a strategy. lng and lat are kept as strings, so any numeric use needs
         * parsing first.
         */
        public static class PunchStrategyPointsBean {

            private int id;
            private int punch_strategy_id;
            private String address;
            private String lng;
            private String lat;
            private int city;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPunch_strategy_id() {
                return punch_strategy_id;
            }

            public void setPunch_strategy_id(int punch_strategy_id) {
                this.punch_strategy_id = punch_strategy_id;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public int getCity() {
                return city;
            }

            public void setCity(int city) {
                this.city = city;
            }

            /**
             * Prints every field. String fields are wrapped in quotes, so a null address appears
             * as address='null'.
             */
            @Override
            public String toString() {
                return "PunchStrategyPointsBean{" +
                        "id=" + id +
                        ", punch_strategy_id=" + punch_strategy_id +
                        ", address='" + address + '\'' +
                        ", lng='" + lng + '\'' +
                        ", lat='" + lat + '\'' +
                        ", city=" + city +
                        '}';
            }
        }


    }

}
