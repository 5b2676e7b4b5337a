package com.welnolor.bms.model;

/**
 * Reply of a save: the id of the record saved.
 */
public class IdBean {

    private String calendar_id;
    private String id;

    public String getCalendar_id() {
        return calendar_id;
    }

    public String getId() {
        return id;
    }
}
