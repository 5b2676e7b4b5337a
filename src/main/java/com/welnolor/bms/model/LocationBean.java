/*
 * Holds the address, id, time and coordinates of one sign-in or sign-out, all exposed through
 * getters only.
 */
package com.welnolor.bms.model;

/**
 * Where and when a sign-in or sign-out was made.
 */
public class LocationBean {

    private String address;
    private String id;
    /**
     * lat and lng are boxed Double, so either can be null, and unboxing a null one throws
     * NullPointerException.
     */
    private Double lat;
    private Double lng;
    private String time;

    public String getAddress() {
        return address;
    }

    public String getId() {
        return id;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getTime() {
        return time;
    }
}
