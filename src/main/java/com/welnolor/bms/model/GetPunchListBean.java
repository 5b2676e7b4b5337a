/*
 * Holds one punch list response as plain mutable data: top-level flags, paging and date strings,
 * the current user, count entries, a year list and a list of PunchListBean records, each with its
 * own nested user and avatar. Each setter stores its argument and the matching getter returns it
 * unchanged, with no validation, parsing or copying, so whatever fills the object decides what
 * readers see. The only computed values are PunchListBean.isInApplying and isOutApplying, which
 * read four status strings each every time they are called. Nothing here is synchronized, so
 * concurrent writers are not coordinated.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-arg one leaves every reference field null and
 * every boolean false until a setter runs; readers must expect null lists and users on an unfilled
 * instance.
 */
public class GetPunchListBean {

    /**
     * The accessors keep the underscore, so getCan_create and setCan_create give the bean property
     * name can_create, the same as the field; renaming only the field or only the accessors makes
     * the two names differ.
     */
    private boolean can_create;
    private boolean can_export;
    /**
     * Like the other two flags it is false until set, so an unfilled bean reports false rather
     * than failing.
     */
    private boolean has_punch_strategies;
    /**
     * The accessors use the same spelling, so the bean property name is pagenation; the field and
     * its accessors must be renamed together to keep them matched.
     */
    private PagenationBean pagenation;
    /**
     * Date, month and year values are raw strings; nothing in this class parses or checks their
     * format, so code that compares or orders them has to parse them first and handle bad text
     * itself.
     */
    private String punchRepairStartDate;
    private String thisMonth;
    /**
     * Null until setThisUser is called; getThisUser hands back the same instance, so edits made
     * through it change this bean.
     */
    private ThisUserBean thisUser;
    private String thisYear;
    /**
     * Each list field holds the exact List object passed to its setter, and each getter returns
     * that same reference, not a copy, or null if the setter was never called.
     */
    private List<CountListBean> countList;
    /**
     * Its bean property name is list; each element is a PunchListBean, whose two applying checks
     * are the only derived values in this file.
     */
    private List<PunchListBean> list;
    /**
     * No ordering or uniqueness is enforced; duplicates and any order given to the setter are kept
     * as they are.
     */
    private List<String> yearList;

    /**
     * Boolean getters here use the get prefix rather than is; JavaBean introspection accepts get
     * for boolean too, so the property is still can_create.
     */
    public boolean getCan_create() {
        return can_create;
    }

    public boolean getCan_export() {
        return can_export;
    }

    public boolean getHas_punch_strategies() {
        return has_punch_strategies;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public String getPunchRepairStartDate() {
        return punchRepairStartDate;
    }

    public String getThisMonth() {
        return thisMonth;
    }

    public ThisUserBean getThisUser() {
        return thisUser;
    }

    public String getThisYear() {
        return thisYear;
    }

    public List<CountListBean> getCountList() {
        return countList;
    }

    /**
     * Returns the live list, so adding or removing elements through it changes this bean's
     * content; may be null.
     */
    public List<PunchListBean> getList() {
        return list;
    }

    public List<String> getYearList() {
        return yearList;
    }

    /**
     * No setter in this class checks for null or range: each one overwrites its field, and a later
     * call simply replaces the earlier value.
     */
    public void setCan_create(boolean can_create) {
        this.can_create = can_create;
    }

    public void setCan_export(boolean can_export) {
        this.can_export = can_export;
    }

    public void setHas_punch_strategies(boolean has_punch_strategies) {
        this.has_punch_strategies = has_punch_strategies;
    }

    public void setPagenation(PagenationBean pagenation) {
        this.pagenation = pagenation;
    }

    public void setPunchRepairStartDate(String punchRepairStartDate) {
        this.punchRepairStartDate = punchRepairStartDate;
    }

    public void setThisMonth(String thisMonth) {
        this.thisMonth = thisMonth;
    }

    public void setThisUser(ThisUserBean thisUser) {
        this.thisUser = thisUser;
    }

    public void setThisYear(String thisYear) {
        this.thisYear = thisYear;
    }

    public void setCountList(List<CountListBean> countList) {
        this.countList = countList;
    }

    /**
     * The caller's list is stored without copying, so changes the caller later makes to that list
     * show up through getList.
     */
    public void setList(List<PunchListBean> list) {
        this.list = list;
    }

    public void setYearList(List<String> yearList) {
        this.yearList = yearList;
    }

    /**
     * Static nested, so it can be created on its own without a GetPunchListBean instance.
     */
    public static class ThisUserBean {

        private AvatarBean avatar;
        /**
         * An int that defaults to 0 when never set, so an unset id cannot be told apart from an id
         * of 0.
         */
        private int id;
        private String name;
        /**
         * A free-form String; no set of allowed values is enforced.
         */
        private String sex;

        public AvatarBean getAvatar() {
            return avatar;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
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

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * A separate class from PunchListBean.UserBean.AvatarBean even though the three fields
         * match, so an avatar of one type cannot be assigned where the other is expected without
         * copying its fields.
         */
        public static class AvatarBean {
        private int id;
        private String name;
        /**
         * Set independently of the enclosing ThisUserBean id; nothing checks that the two agree.
         */
        private int user_id;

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

    /**
     * key is an int while value is a String, and no conversion between them happens here.
     */
    public static class CountListBean {

        /**
         * Defaults to 0 when never set, so 0 also stands for a missing key.
         */
        private int key;
        private String name;
        private String value;

        public int getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One element of list. Most fields are Strings, id included, while a few are boolean or int;
     * several facts come in two forms, such as in_is_away as a boolean and in_is_away_status as a
     * String, and the two are set separately and never synchronized.
     */
    public static class PunchListBean {

        /**
         * Fields are declared alphabetically; the in_ and out_ groups mirror each other name for
         * name, with isInApplying reading only in_ fields and isOutApplying only out_ fields.
         */
        private String absent_value;
        private String actual_in_address;
        private String actual_in_at;
        private String actual_in_is_absent;
        private String actual_in_point;
        /**
         * A String, while in_status is an int; they are separate fields and nothing keeps them in
         * step.
         */
        private String actual_in_status;
        private String actual_in_unusual;
        private String actual_out_address;
        private String actual_out_at;
        private String actual_out_is_absent;
        private String actual_out_point;
        private String actual_out_status;
        private String actual_out_unusual;
        private String away_value;
        private String commentCount;
        private String day_at;
        private String edate;
        /**
         * The record id is a String while user_id is an int, so ids compare with equals, not ==.
         */
        private String id;
        private String in_address;
        private String in_at;
        private String in_bgcolor;
        private String in_description;
        private String in_device;
        private String in_device_display;
        private String in_is_absent;
        /**
         * isInApplying reads only in_is_away_status, never this boolean, so true here with a
         * status other than "1" does not count as applying.
         */
        private boolean in_is_away;
        private String in_is_away_status;
        private boolean in_is_leave;
        private String in_is_leave_status;
        private boolean in_is_repair;
        private String in_is_repair_status;
        private boolean in_is_travel;
        private String in_is_travel_status;
        private String in_point;
        /**
         * Defaults to 0 when unset; in_status_display is a separate String and is not derived from
         * this number.
         */
        private int in_status;
        private String in_status_display;
        private String in_value;
        /**
         * Neither is_overtime nor is_overtime_status feeds either applying check.
         */
        private boolean is_overtime;
        private String is_overtime_status;
        private String leave_type;
        private String leave_value;
        private boolean need_work;
        private String out_address;
        private String out_at;
        private String out_bgcolor;
        private String out_description;
        private String out_device;
        private String out_device_display;
        private String out_is_absent;
        private boolean out_is_away;
        private String out_is_away_status;
        private boolean out_is_leave;
        private String out_is_leave_status;
        private boolean out_is_repair;
        private String out_is_repair_status;
        private boolean out_is_travel;
        private String out_is_travel_status;
        private String out_point;
        /**
         * Like in_status, 0 when never set; out_status_display is not derived from it.
         */
        private int out_status;
        private String out_status_display;
        private String out_value;
        private String overtime_value;
        /**
         * All strategy_ values, lat and lng included, are Strings; nothing here parses them, so a
         * caller that computes with them must parse them and handle bad text.
         */
        private String strategy_distance;
        private String strategy_lat;
        private String strategy_lng;
        private String strategy_punch_type;
        private String strategy_time_off;
        private String strategy_time_off_overdue;
        private String strategy_time_on;
        private String strategy_time_on_overdue;
        private String strategy_work_hour;
        private String travel_value;
        /**
         * Kept as a String separate from commentCount; the two are set independently and not kept
         * in step.
         */
        private String unreadComments;
        /**
         * Stored by reference and not checked against user_id, which is set separately.
         */
        private UserBean user;
        /**
         * The explicit 0 matches Java's default; nothing in this class sets it from the size of
         * any list, so it stays 0 until setListSize is called.
         */
        private int listSize=0;
        private int user_id;
        private String week;
        private String work_value;
        /**
         * Null until setAttachmentRelationships is called; the getter returns the stored
         * reference.
         */
        private List<AttachmentRelationshipsBean> attachmentRelationships;


        public String getAbsent_value() {
            return absent_value;
        }

        public String getActual_in_address() {
            return actual_in_address;
        }

        public String getActual_in_at() {
            return actual_in_at;
        }

        public String getActual_in_is_absent() {
            return actual_in_is_absent;
        }

        public String getActual_in_point() {
            return actual_in_point;
        }

        public String getActual_in_status() {
            return actual_in_status;
        }

        public String getActual_in_unusual() {
            return actual_in_unusual;
        }

        public String getActual_out_address() {
            return actual_out_address;
        }

        public String getActual_out_at() {
            return actual_out_at;
        }

        public String getActual_out_is_absent() {
            return actual_out_is_absent;
        }

        public String getActual_out_point() {
            return actual_out_point;
        }

        public String getActual_out_status() {
            return actual_out_status;
        }

        public String getActual_out_unusual() {
            return actual_out_unusual;
        }

        public String getAway_value() {
            return away_value;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getDay_at() {
            return day_at;
        }

        public String getEdate() {
            return edate;
        }

        public String getId() {
            return id;
        }

        public String getIn_address() {
            return in_address;
        }

        public String getIn_at() {
            return in_at;
        }

        public String getIn_bgcolor() {
            return in_bgcolor;
        }

        public String getIn_description() {
            return in_description;
        }

        public String getIn_device() {
            return in_device;
        }

        public String getIn_device_display() {
            return in_device_display;
        }

        public String getIn_is_absent() {
            return in_is_absent;
        }

        public boolean getIn_is_away() {
            return in_is_away;
        }

        public String getIn_is_away_status() {
            return in_is_away_status;
        }

        public boolean getIn_is_leave() {
            return in_is_leave;
        }

        public String getIn_is_leave_status() {
            return in_is_leave_status;
        }

        public boolean getIn_is_repair() {
            return in_is_repair;
        }

        public String getIn_is_repair_status() {
            return in_is_repair_status;
        }

        public boolean getIn_is_travel() {
            return in_is_travel;
        }

        public String getIn_is_travel_status() {
            return in_is_travel_status;
        }

        public String getIn_point() {
            return in_point;
        }

        public int getIn_status() {
            return in_status;
        }

        public String getIn_status_display() {
            return in_status_display;
        }

        public String getIn_value() {
            return in_value;
        }

        public boolean getIs_overtime() {
            return is_overtime;
        }

        public String getIs_overtime_status() {
            return is_overtime_status;
        }

        public String getLeave_type() {
            return leave_type;
        }

        public String getLeave_value() {
            return leave_value;
        }

        /**
         * Returns 0 for a record that never had setListSize called.
         */
        public int getListSize() {
            return listSize;
        }

        public boolean getNeed_work() {
            return need_work;
        }

        public String getOut_address() {
            return out_address;
        }

        public String getOut_at() {
            return out_at;
        }

        public String getOut_bgcolor() {
            return out_bgcolor;
        }

        public String getOut_description() {
            return out_description;
        }

        public String getOut_device() {
            return out_device;
        }

        public String getOut_device_display() {
            return out_device_display;
        }

        public String getOut_is_absent() {
            return out_is_absent;
        }

        public boolean getOut_is_away() {
            return out_is_away;
        }

        public String getOut_is_away_status() {
            return out_is_away_status;
        }

        public boolean getOut_is_leave() {
            return out_is_leave;
        }

        public String getOut_is_leave_status() {
            return out_is_leave_status;
        }

        public boolean getOut_is_repair() {
            return out_is_repair;
        }

        public String getOut_is_repair_status() {
            return out_is_repair_status;
        }

        public boolean getOut_is_travel() {
            return out_is_travel;
        }

        public String getOut_is_travel_status() {
            return out_is_travel_status;
        }

        public String getOut_point() {
            return out_point;
        }

        public int getOut_status() {
            return out_status;
        }

        public String getOut_status_display() {
            return out_status_display;
        }

        public String getOut_value() {
            return out_value;
        }

        public String getOvertime_value() {
            return overtime_value;
        }

        public String getStrategy_distance() {
            return strategy_distance;
        }

        public String getStrategy_lat() {
            return strategy_lat;
        }

        public String getStrategy_lng() {
            return strategy_lng;
        }

        public String getStrategy_punch_type() {
            return strategy_punch_type;
        }

        public String getStrategy_time_off() {
            return strategy_time_off;
        }

        public String getStrategy_time_off_overdue() {
            return strategy_time_off_overdue;
        }

        public String getStrategy_time_on() {
            return strategy_time_on;
        }

        public String getStrategy_time_on_overdue() {
            return strategy_time_on_overdue;
        }

        public String getStrategy_work_hour() {
            return strategy_work_hour;
        }

        public String getTravel_value() {
            return travel_value;
        }

        public String getUnreadComments() {
            return unreadComments;
        }

        public UserBean getUser() {
            return user;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getWeek() {
            return week;
        }

        public String getWork_value() {
            return work_value;
        }

        public List<AttachmentRelationshipsBean> getAttachmentRelationships() {
            return attachmentRelationships;
        }

        /**
         * True when any of the four in_ status strings (repair, away, leave, travel) is exactly
         * "1". Writing "1".equals(field) keeps it null-safe: an unset field is null and counts as
         * false. Matching is exact, so "01" or "1 " gives false. Example: in_is_leave_status "1"
         * with the rest null gives true; all four "0" gives false. The boolean in_is_ fields are
         * not read. Because it starts with is and returns boolean, bean introspection also reports
         * a read-only property inApplying.
         */
        public boolean isInApplying() {
            return "1".equals(in_is_repair_status) || "1".equals(in_is_away_status) || "1".equals(in_is_leave_status) || "1".equals(in_is_travel_status);
        }

        /**
         * Applies the same rule to the four out_ status strings and is independent of
         * isInApplying, so a record can be applying on one side only. Example:
         * out_is_travel_status "1" with every in_ status null gives isOutApplying true and
         * isInApplying false.
         */
        public boolean isOutApplying() {
            return "1".equals(out_is_repair_status) || "1".equals(out_is_away_status) || "1".equals(out_is_leave_status) || "1".equals(out_is_travel_status);
        }

        /**
         * The setters only assign; the applying checks are recomputed on each call, so they always
         * reflect the status strings current at that moment.
         */
        public void setAbsent_value(String absent_value) {
            this.absent_value = absent_value;
        }

        public void setActual_in_address(String actual_in_address) {
            this.actual_in_address = actual_in_address;
        }

        public void setActual_in_at(String actual_in_at) {
            this.actual_in_at = actual_in_at;
        }

        public void setActual_in_is_absent(String actual_in_is_absent) {
            this.actual_in_is_absent = actual_in_is_absent;
        }

        public void setActual_in_point(String actual_in_point) {
            this.actual_in_point = actual_in_point;
        }

        public void setActual_in_status(String actual_in_status) {
            this.actual_in_status = actual_in_status;
        }

        public void setActual_in_unusual(String actual_in_unusual) {
            this.actual_in_unusual = actual_in_unusual;
        }

        public void setActual_out_address(String actual_out_address) {
            this.actual_out_address = actual_out_address;
        }

        public void setActual_out_at(String actual_out_at) {
            this.actual_out_at = actual_out_at;
        }

        public void setActual_out_is_absent(String actual_out_is_absent) {
            this.actual_out_is_absent = actual_out_is_absent;
        }

        public void setActual_out_point(String actual_out_point) {
            this.actual_out_point = actual_out_point;
        }

        public void setActual_out_status(String actual_out_status) {
            this.actual_out_status = actual_out_status;
        }

        public void setActual_out_unusual(String actual_out_unusual) {
            this.actual_out_unusual = actual_out_unusual;
        }

        public void setAway_value(String away_value) {
            this.away_value = away_value;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public void setDay_at(String day_at) {
            this.day_at = day_at;
        }

        public void setEdate(String edate) {
            this.edate = edate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIn_address(String in_address) {
            this.in_address = in_address;
        }

        public void setIn_at(String in_at) {
            this.in_at = in_at;
        }

        public void setIn_bgcolor(String in_bgcolor) {
            this.in_bgcolor = in_bgcolor;
        }

        public void setIn_description(String in_description) {
            this.in_description = in_description;
        }

        public void setIn_device(String in_device) {
            this.in_device = in_device;
        }

        public void setIn_device_display(String in_device_display) {
            this.in_device_display = in_device_display;
        }

        public void setIn_is_absent(String in_is_absent) {
            this.in_is_absent = in_is_absent;
        }

        public void setIn_is_away(boolean in_is_away) {
            this.in_is_away = in_is_away;
        }

        /**
         * Changing this string changes the next isInApplying result; setIn_is_away does not.
         */
        public void setIn_is_away_status(String in_is_away_status) {
            this.in_is_away_status = in_is_away_status;
        }

        public void setIn_is_leave(boolean in_is_leave) {
            this.in_is_leave = in_is_leave;
        }

        public void setIn_is_leave_status(String in_is_leave_status) {
            this.in_is_leave_status = in_is_leave_status;
        }

        public void setIn_is_repair(boolean in_is_repair) {
            this.in_is_repair = in_is_repair;
        }

        public void setIn_is_repair_status(String in_is_repair_status) {
            this.in_is_repair_status = in_is_repair_status;
        }

        public void setIn_is_travel(boolean in_is_travel) {
            this.in_is_travel = in_is_travel;
        }

        public void setIn_is_travel_status(String in_is_travel_status) {
            this.in_is_travel_status = in_is_travel_status;
        }

        public void setIn_point(String in_point) {
            this.in_point = in_point;
        }

        public void setIn_status(int in_status) {
            this.in_status = in_status;
        }

        public void setIn_status_display(String in_status_display) {
            this.in_status_display = in_status_display;
        }

        public void setIn_value(String in_value) {
            this.in_value = in_value;
        }

        public void setIs_overtime(boolean is_overtime) {
            this.is_overtime = is_overtime;
        }

        public void setIs_overtime_status(String is_overtime_status) {
            this.is_overtime_status = is_overtime_status;
        }

        public void setLeave_type(String leave_type) {
            this.leave_type = leave_type;
        }

        public void setLeave_value(String leave_value) {
            this.leave_value = leave_value;
        }

        /**
         * Accepts any int, negatives included, with no check against the size of any list.
         */
        public void setListSize(int listSize) {
            this.listSize = listSize;
        }

        public void setNeed_work(boolean need_work) {
            this.need_work = need_work;
        }

        public void setOut_address(String out_address) {
            this.out_address = out_address;
        }

        public void setOut_at(String out_at) {
            this.out_at = out_at;
        }

        public void setOut_bgcolor(String out_bgcolor) {
            this.out_bgcolor = out_bgcolor;
        }

        public void setOut_description(String out_description) {
            this.out_description = out_description;
        }

        public void setOut_device(String out_device) {
            this.out_device = out_device;
        }

        public void setOut_device_display(String out_device_display) {
            this.out_device_display = out_device_display;
        }

        public void setOut_is_absent(String out_is_absent) {
            this.out_is_absent = out_is_absent;
        }

        public void setOut_is_away(boolean out_is_away) {
            this.out_is_away = out_is_away;
        }

        public void setOut_is_away_status(String out_is_away_status) {
            this.out_is_away_status = out_is_away_status;
        }

        public void setOut_is_leave(boolean out_is_leave) {
            this.out_is_leave = out_is_leave;
        }

        public void setOut_is_leave_status(String out_is_leave_status) {
            this.out_is_leave_status = out_is_leave_status;
        }

        public void setOut_is_repair(boolean out_is_repair) {
            this.out_is_repair = out_is_repair;
        }

        /**
         * Changing this string changes the next isOutApplying result; setOut_is_repair does not.
         */
        public void setOut_is_repair_status(String out_is_repair_status) {
            this.out_is_repair_status = out_is_repair_status;
        }

        public void setOut_is_travel(boolean out_is_travel) {
            this.out_is_travel = out_is_travel;
        }

        public void setOut_is_travel_status(String out_is_travel_status) {
            this.out_is_travel_status = out_is_travel_status;
        }

        public void setOut_point(String out_point) {
            this.out_point = out_point;
        }

        public void setOut_status(int out_status) {
            this.out_status = out_status;
        }

        public void setOut_status_display(String out_status_display) {
            this.out_status_display = out_status_display;
        }

        public void setOut_value(String out_value) {
            this.out_value = out_value;
        }

        public void setOvertime_value(String overtime_value) {
            this.overtime_value = overtime_value;
        }

        public void setStrategy_distance(String strategy_distance) {
            this.strategy_distance = strategy_distance;
        }

        public void setStrategy_lat(String strategy_lat) {
            this.strategy_lat = strategy_lat;
        }

        public void setStrategy_lng(String strategy_lng) {
            this.strategy_lng = strategy_lng;
        }

        public void setStrategy_punch_type(String strategy_punch_type) {
            this.strategy_punch_type = strategy_punch_type;
        }

        public void setStrategy_time_off(String strategy_time_off) {
            this.strategy_time_off = strategy_time_off;
        }

        public void setStrategy_time_off_overdue(String strategy_time_off_overdue) {
            this.strategy_time_off_overdue = strategy_time_off_overdue;
        }

        public void setStrategy_time_on(String strategy_time_on) {
            this.strategy_time_on = strategy_time_on;
        }

        public void setStrategy_time_on_overdue(String strategy_time_on_overdue) {
            this.strategy_time_on_overdue = strategy_time_on_overdue;
        }

        public void setStrategy_work_hour(String strategy_work_hour) {
            this.strategy_work_hour = strategy_work_hour;
        }

        public void setTravel_value(String travel_value) {
            this.travel_value = travel_value;
        }

        public void setUnreadComments(String unreadComments) {
            this.unreadComments = unreadComments;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Not checked against the id of the stored UserBean; both values are kept as given.
         */
        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public void setWork_value(String work_value) {
            this.work_value = work_value;
        }

        public void setAttachmentRelationships(List<AttachmentRelationshipsBean> attachmentRelationships) {
            this.attachmentRelationships = attachmentRelationships;
        }

        /**
         * Unlike ThisUserBean it has an int key and no sex field, and the two are unrelated types.
         */
        public static class UserBean {

            private AvatarBean avatar;
            private int id;
            /**
             * Defaults to 0 when never set.
             */
            private int key;
            private String name;

            public AvatarBean getAvatar() {
                return avatar;
            }

            public int getId() {
                return id;
            }

            public int getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public void setAvatar(AvatarBean avatar) {
                this.avatar = avatar;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setKey(int key) {
                this.key = key;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Same fields as ThisUserBean.AvatarBean but a distinct class, so the two cannot stand
             * in for each other.
             */
            public static class AvatarBean {

                private int id;
                private String name;
                /**
                 * Set independently of the enclosing UserBean id; nothing links the two.
                 */
                private int user_id;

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
