/*
 * Holds an attendance record with paired check-in (in_) and check-out (out_) data: time, place,
 * device, int status, display text and description. It also carries the strategy's time, location
 * and distance values, plus per-side flags and status strings for repair, travel, away, leave,
 * absence and overtime. Most members store and return values unchanged. The derived answers come
 * from isInApplying, isOutApplying and isOutAwayApplying, which test the status strings, and from
 * getIn_bgcolor and getOut_bgcolor, which fall back to a literal picked by in_status or out_status
 * when no color string was set. PunchPoint and UsersBean are plain nested holders.
 */
package com.welnolor.bms.model;

import android.text.TextUtils;

import java.util.List;

public class PunchInfo {

    /**
     * Stored int that defaults to 0. Nothing in this class orders records by it.
     */
    private int sort;
    private String user_id;
    private String in_point;
    private String in_device;
    /**
     * Check-in time kept as a string. No parsing or comparison happens here.
     */
    private String in_at;
    private String in_address;
    private String out_point;
    private String out_device;
    private String out_at;
    private String out_address;
    private String day_at;
    private String strategy_time_on;
    /**
     * Kept as an int, while strategy_time_off_overdue is an untyped Object, so the two overdue
     * values must be read differently.
     */
    private int strategy_time_on_overdue;
    private String strategy_time_off;
    /**
     * Declared as Object, so the getter hands back whatever was assigned. Callers must check the
     * runtime type before using it.
     */
    private Object strategy_time_off_overdue;
    private String week;
    private String in_value;
    private String out_value;
    private String work_value;
    private boolean in_is_repair;
    private boolean out_is_repair;
    /**
     * Compared with the literal "1" by isInApplying, as are the in-side travel, away and leave
     * statuses. A null value counts as not applying.
     */
    private String in_is_repair_status;
    /**
     * Compared with "1" by isOutApplying together with the out-side travel, away and leave
     * statuses.
     */
    private String out_is_repair_status;
    private boolean in_is_travel;
    private boolean out_is_travel;
    private String in_is_travel_status;
    private String out_is_travel_status;
    private String travel_value;
    private String away_value;
    private boolean in_is_away;
    private boolean out_is_away;
    private boolean is_overtime;
    /**
     * Not read by isInApplying or isOutApplying, so an overtime status of "1" does not count as
     * applying.
     */
    private String is_overtime_status;
    private boolean in_is_leave;
    private boolean out_is_leave;
    private String absent_value;
    private String leave_value;
    private boolean in_is_absent;
    private boolean out_is_absent;
    /**
     * The only status that isOutAwayApplying's in-side counterpart would mirror. Here it feeds
     * isInApplying alone.
     */
    private String in_is_away_status;
    /**
     * The single status that isOutAwayApplying tests. It also takes part in isOutApplying.
     */
    private String out_is_away_status;
    private String in_is_leave_status;
    private String out_is_leave_status;
    private String overtime_value;
    private String in_description;
    private String out_description;
    private String edate;
    /**
     * Stored as a plain string. No comparison with out_at or strategy_time_off is made here.
     */
    private String min_out_time;
    /**
     * When null or empty, getIn_bgcolor computes a fallback from in_status instead of returning
     * this field.
     */
    private String in_bgcolor;
    private String out_bgcolor;
    /**
     * Stored value only. It is not tied to the size of punchPoints or attachmentRelationships.
     */
    private int listSize;
    private boolean has_punch_strategies;
    private boolean need_work;
    private boolean can_create;
    /**
     * Selects the fallback in getIn_bgcolor: 0 picks the first literal, any other value the
     * second.
     */
    private int in_status;
    private String in_status_display;
    /**
     * Selects the fallback in getOut_bgcolor the same way: 0 picks the first literal, anything
     * else the second.
     */
    private int out_status;
    private String out_status_display;
    /**
     * Untyped like unreadComments below. The getter returns the assigned object as is.
     */
    private Object leave_type;
    private UsersBean user;
    private String id;
    private int unread;
    private Object unreadComments;
    private CommentCountBean commentCount;
    /**
     * The three strategy_option flags are only stored and returned. No method here combines them.
     */
    private boolean strategy_option_away_need_photo;
    private boolean strategy_option_away_need_not_verify;
    private boolean strategy_option_away_need_not_title;
    /**
     * Null until set. The getter returns the stored list reference itself, so a caller's changes
     * to that list are visible through this record.
     */
    private List<PunchPoint> punchPoints;
    private String date_display;
    /**
     * Strategy coordinates are kept as strings, while strategy_distance is an int. Any distance
     * check needs parsing first.
     */
    private String strategy_lat;
    private String strategy_lng;
    private int strategy_distance;
    /**
     * Plain int with no range check. Any value set is returned unchanged.
     */
    private int strategy_punch_type;
    private int strategy_work_hour;
    private List<AttachmentRelationshipsBean> attachmentRelationships;

    public boolean isStrategy_option_away_need_photo() {
        return strategy_option_away_need_photo;
    }

    public void setStrategy_option_away_need_photo(boolean strategy_option_away_need_photo) {
        this.strategy_option_away_need_photo = strategy_option_away_need_photo;
    }

    public boolean isStrategy_option_away_need_not_verify() {
        return strategy_option_away_need_not_verify;
    }

    public void setStrategy_option_away_need_not_verify(boolean strategy_option_away_need_not_verify) {
        this.strategy_option_away_need_not_verify = strategy_option_away_need_not_verify;
    }

    public boolean isStrategy_option_away_need_not_title() {
        return strategy_option_away_need_not_title;
    }

    public void setStrategy_option_away_need_not_title(boolean strategy_option_away_need_not_title) {
        this.strategy_option_away_need_not_title = strategy_option_away_need_not_title;
    }

    public String getDate_display() {
        return date_display;
    }

    public void setDate_display(String date_display) {
        this.date_display = date_display;
    }

    public String getStrategy_lat() {
        return strategy_lat;
    }

    public void setStrategy_lat(String strategy_lat) {
        this.strategy_lat = strategy_lat;
    }

    public String getStrategy_lng() {
        return strategy_lng;
    }

    public void setStrategy_lng(String strategy_lng) {
        this.strategy_lng = strategy_lng;
    }

    public int getStrategy_distance() {
        return strategy_distance;
    }

    public void setStrategy_distance(int strategy_distance) {
        this.strategy_distance = strategy_distance;
    }

    public int getStrategy_punch_type() {
        return strategy_punch_type;
    }

    public void setStrategy_punch_type(int strategy_punch_type) {
        this.strategy_punch_type = strategy_punch_type;
    }

    public int getStrategy_work_hour() {
        return strategy_work_hour;
    }

    public void setStrategy_work_hour(int strategy_work_hour) {
        this.strategy_work_hour = strategy_work_hour;
    }

    public List<AttachmentRelationshipsBean> getAttachmentRelationships() {
        return attachmentRelationships;
    }

    public void setAttachmentRelationships(List<AttachmentRelationshipsBean> attachmentRelationships) {
        this.attachmentRelationships = attachmentRelationships;
    }

    public List<PunchPoint> getPunchPoints() {
        return punchPoints;
    }

    public void setPunchPoints(List<PunchPoint> punchPoints) {
        this.punchPoints = punchPoints;
    }

    /**
     * Coordinate entry whose id, lat and lng are all strings.
     */
    public static class PunchPoint{

        private String id;
        private String lat;
        private String lng;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIn_point() {
        return in_point;
    }

    public void setIn_point(String in_point) {
        this.in_point = in_point;
    }

    public String getIn_device() {
        return in_device;
    }

    public void setIn_device(String in_device) {
        this.in_device = in_device;
    }

    public String getIn_at() {
        return in_at;
    }

    public void setIn_at(String in_at) {
        this.in_at = in_at;
    }

    public String getIn_address() {
        return in_address;
    }

    public void setIn_address(String in_address) {
        this.in_address = in_address;
    }

    public String getOut_point() {
        return out_point;
    }

    public void setOut_point(String out_point) {
        this.out_point = out_point;
    }

    public String getOut_device() {
        return out_device;
    }

    public void setOut_device(String out_device) {
        this.out_device = out_device;
    }

    public String getOut_at() {
        return out_at;
    }

    public void setOut_at(String out_at) {
        this.out_at = out_at;
    }

    public String getOut_address() {
        return out_address;
    }

    public void setOut_address(String out_address) {
        this.out_address = out_address;
    }

    public String getDay_at() {
        return day_at;
    }

    public void setDay_at(String day_at) {
        this.day_at = day_at;
    }

    public String getStrategy_time_on() {
        return strategy_time_on;
    }

    public void setStrategy_time_on(String strategy_time_on) {
        this.strategy_time_on = strategy_time_on;
    }

    public int getStrategy_time_on_overdue() {
        return strategy_time_on_overdue;
    }

    public void setStrategy_time_on_overdue(int strategy_time_on_overdue) {
        this.strategy_time_on_overdue = strategy_time_on_overdue;
    }

    public String getStrategy_time_off() {
        return strategy_time_off;
    }

    public void setStrategy_time_off(String strategy_time_off) {
        this.strategy_time_off = strategy_time_off;
    }

    /**
     * Returns the stored Object without conversion. It is null unless set.
     */
    public Object getStrategy_time_off_overdue() {
        return strategy_time_off_overdue;
    }

    public void setStrategy_time_off_overdue(Object strategy_time_off_overdue) {
        this.strategy_time_off_overdue = strategy_time_off_overdue;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getIn_value() {
        return in_value;
    }

    public void setIn_value(String in_value) {
        this.in_value = in_value;
    }

    public String getOut_value() {
        return out_value;
    }

    public void setOut_value(String out_value) {
        this.out_value = out_value;
    }

    public String getWork_value() {
        return work_value;
    }

    public void setWork_value(String work_value) {
        this.work_value = work_value;
    }

    /**
     * Boolean getters for the repair, travel, away, overtime, leave and absence flags use the get
     * prefix. isCan_create, isHas_punch_strategies and the strategy_option getters use is.
     */
    public boolean getIn_is_repair() {
        return in_is_repair;
    }

    public void setIn_is_repair(boolean in_is_repair) {
        this.in_is_repair = in_is_repair;
    }

    public boolean getOut_is_repair() {
        return out_is_repair;
    }

    public void setOut_is_repair(boolean out_is_repair) {
        this.out_is_repair = out_is_repair;
    }

    public boolean getIn_is_travel() {
        return in_is_travel;
    }

    public void setIn_is_travel(boolean in_is_travel) {
        this.in_is_travel = in_is_travel;
    }

    public boolean getOut_is_travel() {
        return out_is_travel;
    }

    public void setOut_is_travel(boolean out_is_travel) {
        this.out_is_travel = out_is_travel;
    }

    public String getTravel_value() {
        return travel_value;
    }

    public void setTravel_value(String travel_value) {
        this.travel_value = travel_value;
    }

    public String getAway_value() {
        return away_value;
    }

    public void setAway_value(String away_value) {
        this.away_value = away_value;
    }

    public boolean getIn_is_away() {
        return in_is_away;
    }

    public void setIn_is_away(boolean in_is_away) {
        this.in_is_away = in_is_away;
    }

    public boolean getOut_is_away() {
        return out_is_away;
    }

    public void setOut_is_away(boolean out_is_away) {
        this.out_is_away = out_is_away;
    }

    public boolean getIs_overtime() {
        return is_overtime;
    }

    public void setIs_overtime(boolean is_overtime) {
        this.is_overtime = is_overtime;
    }

    public boolean getIn_is_leave() {
        return in_is_leave;
    }

    public void setIn_is_leave(boolean in_is_leave) {
        this.in_is_leave = in_is_leave;
    }

    public boolean getOut_is_leave() {
        return out_is_leave;
    }

    public void setOut_is_leave(boolean out_is_leave) {
        this.out_is_leave = out_is_leave;
    }

    public String getAbsent_value() {
        return absent_value;
    }

    public void setAbsent_value(String absent_value) {
        this.absent_value = absent_value;
    }

    public String getLeave_value() {
        return leave_value;
    }

    public void setLeave_value(String leave_value) {
        this.leave_value = leave_value;
    }

    public boolean getIn_is_absent() {
        return in_is_absent;
    }

    public void setIn_is_absent(boolean in_is_absent) {
        this.in_is_absent = in_is_absent;
    }

    public boolean getOut_is_absent() {
        return out_is_absent;
    }

    public void setOut_is_absent(boolean out_is_absent) {
        this.out_is_absent = out_is_absent;
    }


    public String getIn_is_repair_status() {
        return in_is_repair_status;
    }

    public void setIn_is_repair_status(String in_is_repair_status) {
        this.in_is_repair_status = in_is_repair_status;
    }

    public String getOut_is_repair_status() {
        return out_is_repair_status;
    }

    public void setOut_is_repair_status(String out_is_repair_status) {
        this.out_is_repair_status = out_is_repair_status;
    }

    public String getIn_is_travel_status() {
        return in_is_travel_status;
    }

    public void setIn_is_travel_status(String in_is_travel_status) {
        this.in_is_travel_status = in_is_travel_status;
    }

    public String getOut_is_travel_status() {
        return out_is_travel_status;
    }

    public void setOut_is_travel_status(String out_is_travel_status) {
        this.out_is_travel_status = out_is_travel_status;
    }


    public String getIn_is_away_status() {
        return in_is_away_status;
    }

    public void setIn_is_away_status(String in_is_away_status) {
        this.in_is_away_status = in_is_away_status;
    }

    public String getOut_is_away_status() {
        return out_is_away_status;
    }

    public void setOut_is_away_status(String out_is_away_status) {
        this.out_is_away_status = out_is_away_status;
    }

    /**
     * Returns true when any of the four in-side statuses (repair, away, leave, travel) equals "1".
     * Calling equals on the literal means null fields simply count as false. Example: repair "0",
     * away null, leave "1", travel null gives true; all four null gives false.
     */
    public boolean isInApplying() {
        if ("1".equals(in_is_repair_status) || "1".equals(in_is_away_status)
                || "1".equals(in_is_leave_status) || "1".equals(in_is_travel_status)) {
            return true;
        }
        return false;
    }

    /**
     * Same test on the out-side statuses. It is independent of the in side, so a record can be
     * applying on one side only.
     */
    public boolean isOutApplying() {
        if ("1".equals(out_is_repair_status) || "1".equals(out_is_away_status)
                || "1".equals(out_is_leave_status) || "1".equals(out_is_travel_status)) {
            return true;
        }
        return false;
    }

    /**
     * Narrower than isOutApplying because only the away status is checked. An out-side leave
     * status of "1" makes isOutApplying true but this method false.
     */
    public boolean isOutAwayApplying() {
        if ("1".equals(out_is_away_status)) {
            return true;
        }
        return false;
    }



    public String getIn_is_leave_status() {
        return in_is_leave_status;
    }

    public void setIn_is_leave_status(String in_is_leave_status) {
        this.in_is_leave_status = in_is_leave_status;
    }

    public String getOut_is_leave_status() {
        return out_is_leave_status;
    }

    public void setOut_is_leave_status(String out_is_leave_status) {
        this.out_is_leave_status = out_is_leave_status;
    }

    public String getIs_overtime_status() {
        return is_overtime_status;
    }

    public void setIs_overtime_status(String is_overtime_status) {
        this.is_overtime_status = is_overtime_status;
    }

    public String getOvertime_value() {
        return overtime_value;
    }

    public void setOvertime_value(String overtime_value) {
        this.overtime_value = overtime_value;
    }

    public String getIn_description() {
        return in_description;
    }

    public void setIn_description(String in_description) {
        this.in_description = in_description;
    }

    public String getOut_description() {
        return out_description;
    }

    public void setOut_description(String out_description) {
        this.out_description = out_description;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public String getMin_out_time() {
        return min_out_time;
    }

    public void setMin_out_time(String min_out_time) {
        this.min_out_time = min_out_time;
    }

    /**
     * Returns the stored string when it is non-empty. TextUtils.isEmpty treats null and "" alike,
     * so either one falls back to a literal chosen by in_status. Example: in_bgcolor null with
     * in_status 0 gives "#5084ff", and with in_status 2 gives "#CD0000". A set value such as
     * "#123456" is returned whatever the status.
     */
    public String getIn_bgcolor() {
       if(TextUtils.isEmpty(in_bgcolor)){
            return in_status == 0?"#5084ff":"#CD0000";
        }else {
            return in_bgcolor;
        }
    }

    /**
     * Setting null or "" brings back the status-based fallback. Storing the getter's result keeps
     * the fallback fixed even if in_status changes later.
     */
    public void setIn_bgcolor(String in_bgcolor) {
        this.in_bgcolor = in_bgcolor;
    }

    /**
     * Same fallback as getIn_bgcolor, but driven by out_status and out_bgcolor, so the two sides
     * can differ.
     */
    public String getOut_bgcolor() {
        if(TextUtils.isEmpty(out_bgcolor)){
            return out_status == 0?"#5084ff":"#CD0000";
        }else {
            return out_bgcolor;
        }
    }

    public void setOut_bgcolor(String out_bgcolor) {
        this.out_bgcolor = out_bgcolor;
    }

    public int getListSize() {
        return listSize;
    }

    public void setListSize(int listSize) {
        this.listSize = listSize;
    }

    /**
     * Returns only this record's flag. PunchBean.isHas_punch_strategies ORs it with PunchBean's
     * own flag.
     */
    public boolean isHas_punch_strategies() {
        return has_punch_strategies;
    }

    public void setHas_punch_strategies(boolean has_punch_strategies) {
        this.has_punch_strategies = has_punch_strategies;
    }

    public boolean getNeed_work() {
        return need_work;
    }

    public void setNeed_work(boolean need_work) {
        this.need_work = need_work;
    }

    public boolean isCan_create() {
        return can_create;
    }

    public void setCan_create(boolean can_create) {
        this.can_create = can_create;
    }

    public int getIn_status() {
        return in_status;
    }

    public void setIn_status(int in_status) {
        this.in_status = in_status;
    }

    public String getIn_status_display() {
        return in_status_display;
    }

    public void setIn_status_display(String in_status_display) {
        this.in_status_display = in_status_display;
    }

    public int getOut_status() {
        return out_status;
    }

    public void setOut_status(int out_status) {
        this.out_status = out_status;
    }

    public String getOut_status_display() {
        return out_status_display;
    }

    public void setOut_status_display(String out_status_display) {
        this.out_status_display = out_status_display;
    }

    public Object getLeave_type() {
        return leave_type;
    }

    public void setLeave_type(Object leave_type) {
        this.leave_type = leave_type;
    }

    public UsersBean getUser() {
        return user;
    }

    public void setUser(UsersBean user) {
        this.user = user;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public Object getUnreadComments() {
        return unreadComments;
    }

    public void setUnreadComments(Object unreadComments) {
        this.unreadComments = unreadComments;
    }

    public CommentCountBean getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(CommentCountBean commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Holder for the related user, with a string id, an int key and a name, each stored unchanged.
     */
    public static class UsersBean {

        private String id;
        private int key;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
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
