// Stand-in for AMap search (needs AMap's network service): only the members this app calls.
package com.amap.api.services.geocoder;

/** The answer to a forward geocode (address to point); this app asks only reverse ones, so none is made. */
public class GeocodeResult {

    private final GeocodeQuery query;

    GeocodeResult(GeocodeQuery query) {
        this.query = query;
    }

    public GeocodeQuery getGeocodeQuery() {
        return query;
    }
}
