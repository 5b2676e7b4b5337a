/*
 * Holds the extras of a push message as strings. Only text and title have setters, so they are the
 * only fields a caller can change after the object is filled; id, object_id, object_type and type
 * keep the values they arrived with.
 */
package com.welnolor.bms.model;

/**
 * Extras of a push message: what was notified and which object it is about.
 */
public class PushMessageBean {

    private String id;
    private String object_id;
    private String object_type;
    private String text;
    private String title;
    private String type;

    public String getId() {
        return id;
    }

    public String getObject_id() {
        return object_id;
    }

    public String getObject_type() {
        return object_type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }
}
