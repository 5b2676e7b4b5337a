// Stand-in for the AMap 3D map (native code): only the members this app calls.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's state behind a MapView: camera, markers, the shown info window and the listeners.
 * The camera starts where AMap's does (Beijing, zoom 10). Every camera change is reported to the
 * OnCameraChangeListener (change, then finish) on the main thread. There are no map tiles,
 * traffic or my-location source here: the map type and traffic switches are kept only, and the
 * my-location layer draws nothing.
 */
public class AMap implements Marker.Owner {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    static final float MIN_ZOOM = 3, MAX_ZOOM = 20;

    private final MapView view;
    private final UiSettings uiSettings;
    private final Handler main = new Handler(Looper.getMainLooper());
    final List<Marker> markers = new ArrayList<>();
    LatLng target = new LatLng(39.90923, 116.397428);
    float zoom = 10;
    private CameraUpdate pending;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    OnMarkerClickListener markerClickListener;
    OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    Marker infoWindowMarker;
    private int nextId;

    AMap(MapView view) {
        this.view = view;
        this.uiSettings = new UiSettings(view);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "Marker" + (++nextId), options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** Removes every marker (and the info window). */
    public void clear() {
        hideInfoWindow(infoWindowMarker);
        markers.clear();
        view.invalidate();
    }

    /**
     * AMap's own getCameraPosition is public, but this stub keeps it package-private, so app code
     * cannot read the camera through it; each call builds a new CameraPosition from target and
     * zoom.
     */
    CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public void moveCamera(CameraUpdate update) {
        apply(update);
    }

    /** Moves at once; the map here does not animate. */
    public void animateCamera(CameraUpdate update) {
        apply(update);
    }

    private void apply(CameraUpdate update) {
        if (update.bounds != null) {
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                pending = update;
                return;
            }
            double[] sw = MapView.world(update.bounds.southwest), ne = MapView.world(update.bounds.northeast);
            double spanX = Math.abs(ne[0] - sw[0]), spanY = Math.abs(sw[1] - ne[1]);
            double w = Math.max(1, view.getWidth() - 2 * update.padding);
            double h = Math.max(1, view.getHeight() - 2 * update.padding);
            double tile = view.tileSize();
            double fit = Math.min(spanX == 0 ? Double.MAX_VALUE : w / (tile * spanX),
                    spanY == 0 ? Double.MAX_VALUE : h / (tile * spanY));
            zoom = (float) clampZoom(fit == Double.MAX_VALUE ? MAX_ZOOM : Math.log(fit) / Math.log(2));
            target = MapView.fromWorld((sw[0] + ne[0]) / 2, (sw[1] + ne[1]) / 2);
        } else {
            if (update.target != null) {
                target = update.target;
            }
            if (!Float.isNaN(update.zoom)) {
                zoom = (float) clampZoom(update.zoom);
            }
        }
        cameraMoved(true);
    }

    /** Called by MapView once it has a size. */
    void applyPending() {
        if (pending != null) {
            CameraUpdate update = pending;
            pending = null;
            apply(update);
        }
    }

    static double clampZoom(double z) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z));
    }

    /** Redraws and tells the listener; finished is false while a drag goes on. */
    void cameraMoved(boolean finished) {
        view.invalidate();
        view.requestLayout();
        final OnCameraChangeListener listener = cameraChangeListener;
        if (listener == null) {
            return;
        }
        final CameraPosition position = getCameraPosition();
        main.post(() -> {
            listener.onCameraChange(position);
            if (finished) {
                listener.onCameraChangeFinish(position);
            }
        });
    }

    /** The default reaction to a marker tap: its info window, when enabled. */
    void showInfoWindow(Marker marker) {
        if (!marker.isInfoWindowEnable()) {
            return;
        }
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                // A view from getInfoContents becomes the whole info window here, with nothing
                // around it, whereas AMap places those contents inside its default info window
                // frame.
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null && marker.getTitle() != null) {
            window = view.titleWindow(marker.getTitle());
        }
        if (window == null) {
            return;
        }
        infoWindowMarker = marker;
        view.setInfoWindow(window);
    }

    @Override
    public void hideInfoWindow(Marker marker) {
        if (marker != null && marker == infoWindowMarker) {
            infoWindowMarker = null;
            view.setInfoWindow(null);
        }
    }

    @Override
    public void onMarkerChanged(Marker marker) {
        view.invalidate();
        view.requestLayout();
    }
}
