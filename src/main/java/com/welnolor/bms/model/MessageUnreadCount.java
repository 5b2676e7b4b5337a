package com.welnolor.bms.model;

/**
 * Number of unread messages or announcements.
 */
public class MessageUnreadCount {

    private int count;

    public int getCount() {
        return count;
    }
}
