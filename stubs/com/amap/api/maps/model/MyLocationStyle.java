// Stand-in for the AMap 3D map (native code): only the members this app calls.
package com.amap.api.maps.model;

/** How the map's own my-location layer looks; see AMap.setMyLocationEnabled. */
public final class MyLocationStyle {

    int type;
    BitmapDescriptor icon;
    int radiusFillColor;
    float strokeWidth;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }
}
