/*
 * Extends the paging container BasePagingData over CalendarInfo items and adds three per-date side
 * lists: alarm entries, point entries and a list named free of the package-level CreatedByBean
 * type. Each list is held by reference and returned as is, and stays null until its setter runs.
 * The nested beans pair a date string (edate) with boolean flags.
 */
package com.welnolor.bms.model;

import java.util.List;

public class CalendarList extends BasePagingData<CalendarInfo> {

    private List<AlarmBean> alarm;
    private List<CreatedByBean> free;
    private List<PointBean> point;

    public List<AlarmBean> getAlarm() {
        return alarm;
    }

    public List<CreatedByBean> getFree() {
        return free;
    }

    public List<PointBean> getPoint() {
        return point;
    }

    public void setAlarm(List<AlarmBean> alarm) {
        this.alarm = alarm;
    }

    public void setFree(List<CreatedByBean> free) {
        this.free = free;
    }

    public void setPoint(List<PointBean> point) {
        this.point = point;
    }

    /**
     * Per-date alarm entry; is_alarm is a primitive and stays false until it is set.
     */
    public static class AlarmBean {
        private String edate;
        private boolean is_alarm;

        public String getEdate() {
            return edate;
        }

        /**
         * Named by the bean rule for a boolean field called is_alarm, which gives isIs_alarm;
         * renaming the field renames the property.
         */
        public boolean isIs_alarm() {
            return is_alarm;
        }

        public void setEdate(String edate) {
            this.edate = edate;
        }

        public void setIs_alarm(boolean is_alarm) {
            this.is_alarm = is_alarm;
        }
    }

    /**
     * Per-date usage entry: edate names the day and four primitive flags, each false until set.
     */
    public static class PointBean {
        private String edate;
        private boolean is_used;
        private boolean is_calendar_used;
        private boolean is_schedule_used;
        private boolean is_work_log_used;

        public String getEdate() {
            return edate;
        }

        /**
         * Combines only the calendar, schedule and work-log flags, and is_used plays no part. For
         * example, calendar false, schedule true and work log false give true, while is_used true
         * with the other three false gives false.
         */
        public boolean isAnyUsed() {
            return is_calendar_used || is_schedule_used || is_work_log_used;
        }

        public boolean isIs_calendar_used() {
            return is_calendar_used;
        }

        public boolean isIs_schedule_used() {
            return is_schedule_used;
        }

        public boolean isIs_used() {
            return is_used;
        }

        public boolean isIs_work_log_used() {
            return is_work_log_used;
        }

        public void setEdate(String edate) {
            this.edate = edate;
        }

        public void setIs_calendar_used(boolean is_calendar_used) {
            this.is_calendar_used = is_calendar_used;
        }

        public void setIs_schedule_used(boolean is_schedule_used) {
            this.is_schedule_used = is_schedule_used;
        }

        public void setIs_used(boolean is_used) {
            this.is_used = is_used;
        }

        public void setIs_work_log_used(boolean is_work_log_used) {
            this.is_work_log_used = is_work_log_used;
        }
    }
}
