/*
 * Immutable event that carries a year and a month as strings.
 */
package com.welnolor.bms.event;

public class YearMonthEvent {
    public final String year;
    public final String month;

    public YearMonthEvent(String year, String month) {
        this.year = year;
        this.month = month;
    }
}
