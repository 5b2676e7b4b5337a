package com.welnolor.bms.model;

/**
 * Home-page summary: today's calendar, unread messages and unread announcements.
 */
public class HomepageInfo {

    private MessageUnreadCount announcementUnread;
    private CalendarList calendar;
    private int unread;

    public MessageUnreadCount getAnnouncementUnread() {
        return announcementUnread;
    }

    public CalendarList getCalendar() {
        return calendar;
    }

    public int getUnread() {
        return unread;
    }
}
