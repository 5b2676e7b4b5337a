/*
 * A mutable address paired with a LatLng point. LatLng gets its values only through its
 * constructor and has no setters.
 */
package com.welnolor.bms.model;

/**
 * A place handed to the navigation apps: its address and point.
 */
public class LocationInfo {

    private String address;
    private LatLng latLng;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public static class LatLng {

        private double latitude;
        private double longitude;

        /**
         * The constructor takes longitude before latitude, the reverse of the field order. For
         * example, new LatLng(120.1, 30.2) stores longitude 120.1 and latitude 30.2.
         */
        public LatLng(double longitude, double latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
