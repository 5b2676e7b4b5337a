// Stand-in for AMap search (needs AMap's network service): only the members this app calls.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/** The description of a point: its formatted address and the places around it. */
public class RegeocodeAddress {

    private final String formatAddress;
    private final List<PoiItem> pois;

    RegeocodeAddress(String formatAddress, List<PoiItem> pois) {
        this.formatAddress = formatAddress;
        this.pois = pois;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    /** AMap's district code; Android's Geocoder has none, so it is "". */
    public String getAdCode() {
        return "";
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
