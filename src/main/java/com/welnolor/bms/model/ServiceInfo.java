/*
 * Holds one service entry, with its brand and type as key-and-name beans and its three point
 * values as strings. Besides the values it arrived with, it carries two fields a caller sets,
 * choose and count, and it has setters for id and title. A caller can therefore flag an entry and
 * store a count on the same object.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * One service of the service plan, with the points it is worth.
 */
public class ServiceInfo {

    private KeyNameBean brand;
    private boolean can_delete;
    private boolean can_update;
    /**
     * choose and count are primitives, so they start as false and 0 until set.
     */
    private boolean choose;
    private int count;
    private CreatedByBean createdBy;
    private String created_at;
    /**
     * The description is a list of strings, not a single text.
     */
    private List<String> description;
    private String id;
    /**
     * points, points_holiday and points_off_time are kept as strings; nothing here parses or adds
     * them.
     */
    private String points;
    private String points_holiday;
    private String points_off_time;
    private String serial_no;
    private String title;
    private KeyNameBean type;
    private String updated_at;

    public KeyNameBean getBrand() {
        return brand;
    }

    public boolean isCan_delete() {
        return can_delete;
    }

    public boolean isCan_update() {
        return can_update;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public CreatedByBean getCreatedBy() {
        return createdBy;
    }

    public String getCreated_at() {
        return created_at;
    }

    public List<String> getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    /**
     * The id can be replaced, so an instance can take another id after it is built.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getPoints() {
        return points;
    }

    public String getPoints_holiday() {
        return points_holiday;
    }

    public String getPoints_off_time() {
        return points_off_time;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public KeyNameBean getType() {
        return type;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
