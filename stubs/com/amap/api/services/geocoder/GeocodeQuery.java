// Stand-in for AMap search (needs AMap's network service): only the members this app calls.
package com.amap.api.services.geocoder;

/** A forward geocode request: the address text. */
public class GeocodeQuery {

    private final String locationName;

    GeocodeQuery(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationName() {
        return locationName;
    }
}
