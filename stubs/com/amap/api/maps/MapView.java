// Stand-in for the AMap 3D map (native code): only the members this app calls.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * A plain map view without tiles: a blank ground on which each marker is drawn at its place in
 * Web-Mercator projection around the camera, as its icon (anchored bottom-centre) or, without
 * one, as a dot. Dragging pans the map; a tap on a marker goes to the marker-click listener
 * (and, unless it returns true, opens the marker's info window above it); a tap elsewhere goes
 * to the map-click listener with the point tapped.
 */
public class MapView extends FrameLayout {

    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private View infoWindow;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    /** Restores the camera kept by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("amap_camera_lat")) {
            map.target = new LatLng(savedInstanceState.getDouble("amap_camera_lat"),
                    savedInstanceState.getDouble("amap_camera_lng"));
            map.zoom = savedInstanceState.getFloat("amap_camera_zoom");
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble("amap_camera_lat", map.target.latitude);
        outState.putDouble("amap_camera_lng", map.target.longitude);
        outState.putFloat("amap_camera_zoom", map.zoom);
    }

    /** Nothing renders in the background here, so there is nothing to resume or pause. */
    public void onResume() {
    }

    public void onPause() {
    }

    /** Drops the markers and the info window. */
    public void onDestroy() {
        map.clear();
    }

    // ---- projection: world coordinates are 0..1 across the Web-Mercator square ----

    static double[] world(LatLng p) {
        double x = (p.longitude + 180) / 360;
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, p.latitude))));
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return new double[]{x, y};
    }

    static LatLng fromWorld(double x, double y) {
        double lng = x * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(lat, lng);
    }

    /** Pixels of one 256dp map tile at zoom 0. */
    double tileSize() {
        return 256 * getResources().getDisplayMetrics().density;
    }

    private double scale() {
        return tileSize() * Math.pow(2, map.zoom);
    }

    private float[] toScreen(LatLng p) {
        double[] c = world(map.target), w = world(p);
        double s = scale();
        return new float[]{(float) (getWidth() / 2.0 + (w[0] - c[0]) * s), (float) (getHeight() / 2.0 + (w[1] - c[1]) * s)};
    }

    private LatLng fromScreen(float x, float y) {
        double[] c = world(map.target);
        double s = scale();
        return fromWorld(c[0] + (x - getWidth() / 2.0) / s, c[1] + (y - getHeight() / 2.0) / s);
    }

    // ---- drawing ----

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            map.applyPending();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        for (Marker marker : map.markers) {
            if (marker.getPosition() == null) {
                continue;
            }
            float[] p = toScreen(marker.getPosition());
            Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap(getResources()) : null;
            if (icon != null) {
                // Every icon is drawn with its bottom centre on the marker's point; this view
                // reads no anchor from the marker, unlike AMap, which places the icon by the
                // anchor set in MarkerOptions.
                canvas.drawBitmap(icon, p[0] - icon.getWidth() / 2f, p[1] - icon.getHeight(), null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFF3F7FFF);
                canvas.drawCircle(p[0], p[1], dotRadius(), paint);
            }
        }
        if (map.getUiSettings().scaleControlsEnabled) {
            drawScaleBar(canvas);
        }
    }

    private float dotRadius() {
        return 6 * getResources().getDisplayMetrics().density;
    }

    private void drawScaleBar(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        double metersPerPixel = 40075016.686 * Math.cos(Math.toRadians(map.target.latitude)) / scale();
        double max = metersPerPixel * 80 * density;
        double step = Math.pow(10, Math.floor(Math.log10(max)));
        double meters = max >= 5 * step ? 5 * step : max >= 2 * step ? 2 * step : step;
        float length = (float) (meters / metersPerPixel);
        float x = 10 * density, y = getHeight() - 10 * density;
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(2 * density);
        canvas.drawLine(x, y, x + length, y, paint);
        paint.setTextSize(11 * density);
        canvas.drawText(meters >= 1000 ? (long) (meters / 1000) + "公里" : (long) meters + "米", x, y - 4 * density, paint);
    }

    // ---- info window ----

    TextView titleWindow(String title) {
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setBackgroundColor(Color.WHITE);
        text.setTextColor(Color.BLACK);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad / 2, pad, pad / 2);
        return text;
    }

    void setInfoWindow(View window) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = window;
        if (window != null) {
            if (window.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) window.getParent()).removeView(window);
            }
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Marker marker = map.infoWindowMarker;
        if (infoWindow != null && marker != null && marker.getPosition() != null) {
            float[] p = toScreen(marker.getPosition());
            Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap(getResources()) : null;
            float iconHeight = icon != null ? icon.getHeight() : dotRadius();
            int w = infoWindow.getMeasuredWidth(), h = infoWindow.getMeasuredHeight();
            int l = Math.round(p[0] - w / 2f), t = Math.round(p[1] - iconHeight - h);
            infoWindow.layout(l, t, l + w, t + h);
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger drags and taps are handled here; AMap's MapView also zooms on pinch and
        // double tap, which this stub does not do, and any other action is swallowed by the
        // default case.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    double[] c = world(map.target);
                    double s = scale();
                    map.target = fromWorld(c[0] - (event.getX() - lastX) / s, c[1] - (event.getY() - lastY) / s);
                    lastX = event.getX();
                    lastY = event.getY();
                    map.cameraMoved(false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.cameraMoved(true);
                } else {
                    tap(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    private void tap(float x, float y) {
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            if (marker.getPosition() != null && hits(marker, x, y)) {
                boolean consumed = map.markerClickListener != null && map.markerClickListener.onMarkerClick(marker);
                if (!consumed) {
                    map.showInfoWindow(marker);
                }
                return;
            }
        }
        if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    private boolean hits(Marker marker, float x, float y) {
        float[] p = toScreen(marker.getPosition());
        Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap(getResources()) : null;
        if (icon == null) {
            return Math.hypot(x - p[0], y - p[1]) <= dotRadius() * 2;
        }
        return x >= p[0] - icon.getWidth() / 2f && x <= p[0] + icon.getWidth() / 2f
                && y >= p[1] - icon.getHeight() && y <= p[1];
    }
}
