// Stand-in for the AMap 3D map (native code): only the members this app calls.
package com.amap.api.maps.model;

/** Where the map looks: the centre point and the zoom level (3 to 20). */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }
}
