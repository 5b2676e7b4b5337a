package com.welnolor.bms.model;

/**
 * Time off in lieu still available to the user.
 */
public class LeaveTimeOff {

    private String days;
    private String display;

    public String getDays() {
        return days;
    }

    public String getDisplay() {
        return display;
    }
}
