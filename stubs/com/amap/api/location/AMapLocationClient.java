// Stand-in for AMap location (needs AMap's network location service): only the members this app
// calls. Positions come from Android's LocationManager (Robolectric's shadow feeds it in tests);
// none is made up.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.GeocoderLookup;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates the device. startLocation asks LocationManager's providers for the chosen mode; the
 * stored last fix answers at once when the cache is allowed, otherwise the next fix does. Once
 * mode stops after the first answer. Without permission, an enabled provider or a fix within the
 * time-out, listeners get an AMapLocation carrying AMap's error code (12 or 13) instead. With
 * needAddress the Geocoder's address for the fix is added. Listeners are called on the main thread.
 * As in AMap 5.6+, a client can be made only after updatePrivacyShow and updatePrivacyAgree.
 */
public class AMapLocationClient {

    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_FIX = 13;

    private static volatile boolean privacyShown;
    private static volatile boolean privacyAgreed;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private boolean answered;
    private final Runnable timeout = this::onTimeout;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliverFix(location);
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("隐私合规校验失败: call updatePrivacyShow and updatePrivacyAgree first");
        }
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        answered = false;
        if (!hasPermission()) {
            started = false;
            deliverError(ERROR_NO_PERMISSION, "缺少定位权限", "定位权限被禁用,请授予应用定位权限");
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<>();
        if (option.mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (option.mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        List<String> enabled = new ArrayList<>();
        for (String p : providers) {
            if (manager != null && manager.isProviderEnabled(p)) {
                enabled.add(p);
            }
        }
        if (enabled.isEmpty()) {
            started = false;
            deliverError(ERROR_NO_FIX, "定位失败,定位服务没有开启", "请打开设备的定位服务");
            return;
        }
        if (option.locationCacheEnable && !option.onceLocationLatest) {
            Location last = null;
            for (String p : enabled) {
                try {
                    Location l = manager.getLastKnownLocation(p);
                    if (l != null && (last == null || l.getTime() > last.getTime())) {
                        last = l;
                    }
                } catch (SecurityException e) {
                    // only coarse permission: this provider is not ours to read
                }
            }
            if (last != null) {
                deliverFix(last);
                if (option.onceLocation) {
                    return;
                }
            }
        }
        for (String p : enabled) {
            try {
                manager.requestLocationUpdates(p, option.interval, 0f, updates, Looper.getMainLooper());
            } catch (SecurityException e) {
                // only coarse permission: this provider is not ours to read
            }
        }
        if (option.httpTimeOut > 0) {
            main.postDelayed(timeout, option.httpTimeOut);
        }
    }

    public void stopLocation() {
        if (!started) {
            return;
        }
        started = false;
        main.removeCallbacks(timeout);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(updates);
        }
    }

    /** Stops locating and lets go of the listeners; the client is not used again. */
    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private boolean hasPermission() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void onTimeout() {
        if (started && !answered) {
            deliverError(ERROR_NO_FIX, "定位失败,未获得定位结果", "在设定的超时时间内没有得到任何位置");
        }
    }

    private void deliverFix(Location fix) {
        if (!started) {
            return;
        }
        answered = true;
        main.removeCallbacks(timeout);
        if (option.onceLocation) {
            stopLocation();
        }
        final AMapLocation location = new AMapLocation(fix);
        if (!option.needAddress) {
            main.post(() -> notifyListeners(location));
            return;
        }
        GeocoderLookup.reverse(context, fix.getLatitude(), fix.getLongitude(), 1, (addresses, error) -> {
            if (!addresses.isEmpty()) {
                location.setAddress(addresses.get(0));
            }
            notifyListeners(location);
        });
    }

    private void deliverError(int code, String info, String detail) {
        final AMapLocation location = new AMapLocation("lbs", code, info, detail);
        if (option.onceLocation) {
            stopLocation();
        }
        main.post(() -> notifyListeners(location));
    }

    private void notifyListeners(AMapLocation location) {
        for (AMapLocationListener l : new ArrayList<>(listeners)) {
            l.onLocationChanged(location);
        }
    }
}
