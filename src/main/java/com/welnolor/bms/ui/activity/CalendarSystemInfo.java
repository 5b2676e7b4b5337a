/*
 * Gson model for one device calendar record, serialized with "Calendars[...]" keys.
 * CalendarInfoActivity stores lists of these as JSON under the "CALENDAR_SYSTEM" preference and
 * matches them by system_calendar_id. Only that id has a getter; the other fields are only set and
 * printed by toString.
 */
package com.welnolor.bms.ui.activity;

import com.google.gson.annotations.SerializedName;

public class CalendarSystemInfo {

    /**
     * The SerializedName values are the stored JSON keys, so changing one leaves that field null
     * when older stored lists are read.
     */
    @SerializedName("Calendars[end_at]")
    private String end_at;
    /**
     * Stored as device id + "_" + the entry's system_calendar_id. Deletion matches records on
     * exactly this form.
     */
    @SerializedName("Calendars[system_calendar_id]")
    private String system_calendar_id;
    @SerializedName("Calendars[title]")
    private String title;
    @SerializedName("Calendars[start_at]")
    private String start_at;
    @SerializedName("Calendars[alarm_before]")
    private String alarm_before;

    public String getSystem_calendar_id() {
        return system_calendar_id;
    }

    public void setAlarm_before(String alarm_before) {
        this.alarm_before = alarm_before;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public void setSystem_calendar_id(String system_calendar_id) {
        this.system_calendar_id = system_calendar_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Lists all five fields for logging; unset fields print as "null".
     */
    @Override
    public String toString() {
        return "CalendarSystemInfo{" +
                "end_at='" + end_at + '\'' +
                ", title='" + title + '\'' +
                ", system_calendar_id='" + system_calendar_id + '\'' +
                ", start_at='" + start_at + '\'' +
                ", alarm_before='" + alarm_before + '\'' +
                '}';
    }
}
