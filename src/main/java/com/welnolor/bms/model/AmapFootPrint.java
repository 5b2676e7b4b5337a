/*
 * Holds a footprint result: a list of ListBean entries, the years given in yearList, a
 * ThisUserBean, an int thisTime and a Long systemTime. Every member is a private field with a
 * plain getter and setter, and lists are stored and returned by reference. Each ListBean carries
 * one entry's client, timing, place and author details. It also has an info-window flag that none
 * of its other fields depend on.
 */
package com.welnolor.bms.model;

import java.util.List;

public class AmapFootPrint {

    private ThisUserBean thisUser;
    /**
     * Years are kept as strings in the order supplied; nothing sorts them or removes duplicates.
     */
    private List<String> yearList;
    private List<ListBean> list;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int thisTime;
    /**
     * A boxed Long, so unlike thisTime it may be null. Unboxing a null into a long throws
     * NullPointerException.
     */
    private Long systemTime;

    public List<ListBean> getList() {
        return list;
    }

    public Long getSystemTime() {
        return systemTime;
    }

    public int getThisTime() {
        return thisTime;
    }

    public ThisUserBean getThisUser() {
        return thisUser;
    }

    public List<String> getYearList() {
        return yearList;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setSystemTime(Long systemTime) {
        this.systemTime = systemTime;
    }

    public void setThisTime(int thisTime) {
        this.thisTime = thisTime;
    }

    public void setThisUser(ThisUserBean thisUser) {
        this.thisUser = thisUser;
    }

    public void setYearList(List<String> yearList) {
        this.yearList = yearList;
    }

    /**
     * One footprint entry. Times, durations, distances and coordinates are all kept as strings.
     * Any arithmetic or map placement must parse them first and decide what to do when one is null
     * or not numeric.
     */
    public static class ListBean {

        private int location_id;
        /**
         * A primitive, so it is false both when set to false and when never set.
         */
        private boolean cooperated;
        /**
         * Raw duration text. hours_spent_display holds a separate display form, and neither is
         * derived from the other here.
         */
        private String hours_spent;
        private String address;
        private String end_at;

        private int type;
        private String client_name;
        private int position;
        /**
         * A String id, while created_by is an int, so the two kinds of id cannot be used in place
         * of each other.
         */
        private String client_id;
        private int created_by;
        /**
         * Exists beside created_by with a different type, and no code here links the two.
         */
        private String createdby;
        private String sales_rep_name;
        private String name;
        private String indistance;
        private String client_class_name;
        /**
         * Longitude and latitude are text, so a value such as "116.4" must be parsed to a double
         * before it can place a marker.
         */
        private String lng;
        private String lat;
        private String start_at;
        private String created_at;
        private String client_type_name;
        private String hours_spent_display;
        private String department_name;
        private String avatar;

        //是否显示地图infoWindow
        private boolean isShowInfoWindow;

        public String getAddress() {
            return address;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getClient_class_name() {
            return client_class_name;
        }

        public String getClient_id() {
            return client_id;
        }

        public String getClient_name() {
            return client_name;
        }

        public String getClient_type_name() {
            return client_type_name;
        }


        public String getCreated_at() {
            return created_at;
        }

        public int getCreated_by() {
            return created_by;
        }

        public String getCreatedby() {
            return createdby;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public String getEnd_at() {
            return end_at;
        }

        public String getHours_spent() {
            return hours_spent;
        }

        public String getHours_spent_display() {
            return hours_spent_display;
        }

        public String getIndistance() {
            return indistance;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public int getLocation_id() {
            return location_id;
        }

        public String getName() {
            return name;
        }

        public int getPosition() {
            return position;
        }

        public String getSales_rep_name() {
            return sales_rep_name;
        }

        public String getStart_at() {
            return start_at;
        }

        public int getType() {
            return type;
        }

        public boolean isCooperated() {
            return cooperated;
        }

        public boolean isShowInfoWindow() {
            return isShowInfoWindow;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setClient_class_name(String client_class_name) {
            this.client_class_name = client_class_name;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public void setClient_name(String client_name) {
            this.client_name = client_name;
        }

        public void setClient_type_name(String client_type_name) {
            this.client_type_name = client_type_name;
        }

        public void setCooperated(boolean cooperated) {
            this.cooperated = cooperated;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setCreated_by(int created_by) {
            this.created_by = created_by;
        }

        public void setCreatedby(String createdby) {
            this.createdby = createdby;
        }

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public void setHours_spent(String hours_spent) {
            this.hours_spent = hours_spent;
        }

        public void setHours_spent_display(String hours_spent_display) {
            this.hours_spent_display = hours_spent_display;
        }

        public void setIndistance(String indistance) {
            this.indistance = indistance;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setLocation_id(int location_id) {
            this.location_id = location_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setSales_rep_name(String sales_rep_name) {
            this.sales_rep_name = sales_rep_name;
        }

        public void setShowInfoWindow(boolean showInfoWindow) {
            // Under JavaBeans naming, this setter and isShowInfoWindow together describe a
            // property named showInfoWindow. The flag starts false for every new entry and changes
            // only through this setter.
            isShowInfoWindow = showInfoWindow;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
