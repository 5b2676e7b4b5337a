/*
 * Column projections for the Android calendar provider's calendars, events, reminders and
 * attendees tables, whose trailing comments give each column's cursor index when a query uses that
 * projection.
 */
package com.welnolor.bms.utils;

import android.annotation.SuppressLint;
import android.provider.CalendarContract.Attendees;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

@SuppressLint("MissingPermission")
public class CalendarsResolver {

    /**
     * Calendar id, account name, display name and owner account, in index order.
     */
    public static final String[] calendarsProjection = new String[] {
            Calendars._ID,               // 0
            Calendars.ACCOUNT_NAME,      // 1
            Calendars.CALENDAR_DISPLAY_NAME,       // 2
            Calendars.OWNER_ACCOUNT      // 3
    };

    /**
     * Thirteen event columns at indices 0 to 12; code that reads a cursor by position depends on
     * this order.
     */
    public static final String[] eventsProjection = new String[] {
            Events._ID,                      // 0
            Events.CALENDAR_ID,                 // 1
            Events.TITLE,                    // 2
            Events.DESCRIPTION,              // 3
            Events.EVENT_LOCATION,           // 4
            Events.DTSTART,                  // 5
            Events.DTEND,                    // 6
            Events.EVENT_TIMEZONE,           // 7
            Events.HAS_ALARM,                // 8
            Events.ALL_DAY,                  // 9
            Events.AVAILABILITY,             // 10
            Events.ACCESS_LEVEL,             // 11
            Events.STATUS,                   // 12
    };

    /**
     * Same four reminder columns, in the same order, as CalendarContractUtil.reminderProjection.
     */
    public static final String[] reminderProjection = new String[] {
            Reminders._ID,      // 0
            Reminders.EVENT_ID,         // 1
            Reminders.MINUTES,          // 2
            Reminders.METHOD          // 3
    };

    /**
     * Attendee id, name, email and response status at indices 0 to 3.
     */
    public static final String[] attendeesProjection = new String[] {
            Attendees._ID,       // 0
            Attendees.ATTENDEE_NAME,  // 1
            Attendees.ATTENDEE_EMAIL,  // 2
            Attendees.ATTENDEE_STATUS,  // 3
    };

    public static class Utils {

    }
}
