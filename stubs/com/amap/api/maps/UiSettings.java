// Stand-in for the AMap 3D map (native code): only the members this app calls.
package com.amap.api.maps;

/**
 * The map's controls and gestures. The scale bar is drawn when enabled. This map draws no zoom
 * buttons and neither rotates nor tilts, so those switches change nothing visible.
 */
public final class UiSettings {

    private final MapView view;
    boolean scaleControlsEnabled;
    boolean zoomControlsEnabled = true;
    boolean rotateGesturesEnabled = true;
    boolean tiltGesturesEnabled = true;

    UiSettings(MapView view) {
        this.view = view;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
        view.invalidate();
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }
}
