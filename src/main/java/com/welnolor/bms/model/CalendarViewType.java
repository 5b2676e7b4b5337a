/*
 * Holds three view switches (calendar, schedule, work log) as strings in which "1" means open and
 * any other value, null included, reads as closed. The boolean constructor writes OPEN or CLOSE,
 * and the is...Open methods read back through isOpen, so values built from booleans round-trip.
 * The no-argument constructor leaves all three null, so all three read as closed.
 */
package com.welnolor.bms.model;

public class CalendarViewType {
    public static final String OPEN = "1";
    public static final String CLOSE = "0";
    /**
     * 是否开关日历视图：1 开：0关
     */
    private String calendar_view;
    private String schedule_view;
    private String work_log_view;

    public CalendarViewType() {}

    /**
     * Compares against the literal "1", the same text as OPEN. Putting the constant first makes
     * null return false instead of throwing, and since CLOSE is never checked, "0" and an unknown
     * value both count as closed.
     */
    public static boolean isOpen(String s) {
        return "1".equals(s);
    }

    public String getCalendar_view() {
        return calendar_view;
    }

    public String getSchedule_view() {
        return schedule_view;
    }

    public String getWork_log_view() {
        return work_log_view;
    }

    public boolean isCalendarOpen() {
        return isOpen(calendar_view);
    }

    public boolean isScheduleOpen() {
        return isOpen(schedule_view);
    }

    public boolean isWorkLogOpen() {
        return isOpen(work_log_view);
    }

    public void setCalendar_view(String calendar_view) {
        this.calendar_view = calendar_view;
    }

    public void setSchedule_view(String schedule_view) {
        this.schedule_view = schedule_view;
    }

    public void setWork_log_view(String work_log_view) {
        this.work_log_view = work_log_view;
    }

    public CalendarViewType(String calendar_view, String schedule_view, String work_log_view) {
        this.calendar_view = calendar_view;
        this.schedule_view = schedule_view;
        this.work_log_view = work_log_view;
    }

    /**
     * Example: (true, false, true) stores "1", "0", "1", so isCalendarOpen and isWorkLogOpen
     * return true and isScheduleOpen returns false.
     */
    public CalendarViewType(boolean calendarOpen, boolean scheduleOpen, boolean workLogOpen) {
        this.calendar_view = calendarOpen ? OPEN : CLOSE;
        this.schedule_view = scheduleOpen ? OPEN : CLOSE;
        this.work_log_view = workLogOpen ? OPEN : CLOSE;
    }
}
