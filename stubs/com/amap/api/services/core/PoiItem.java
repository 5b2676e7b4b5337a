// Stand-in for AMap search (needs AMap's network service): only the members this app calls.
package com.amap.api.services.core;

import android.location.Address;

/** A place found by a search: name, address line, city and point. */
public class PoiItem {

    private final String title;
    private final String snippet;
    private final String cityName;
    private final String adCode;
    private final LatLonPoint latLonPoint;

    public PoiItem(String title, String snippet, String cityName, String adCode, LatLonPoint point) {
        this.title = title;
        this.snippet = snippet;
        this.cityName = cityName;
        this.adCode = adCode;
        this.latLonPoint = point;
    }

    /** From a Geocoder address that has a point: its feature name (or first line), first address line and locality. */
    public static PoiItem from(Address a) {
        String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
        String name = a.getFeatureName() != null ? a.getFeatureName() : line;
        return new PoiItem(nz(name), nz(line), nz(a.getLocality()), "",
                new LatLonPoint(a.getLatitude(), a.getLongitude()));
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    /** AMap's district code; Android's Geocoder has none, so it is "". */
    public String getAdCode() {
        return adCode;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
