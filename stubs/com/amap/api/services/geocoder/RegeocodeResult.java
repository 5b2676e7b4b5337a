// Stand-in for AMap search (needs AMap's network service): only the members this app calls.
package com.amap.api.services.geocoder;

/** The answer to a reverse geocode; the address is null when nothing was found. */
public class RegeocodeResult {

    private final RegeocodeQuery query;
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return query;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
