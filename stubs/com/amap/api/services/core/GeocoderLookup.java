// Part of the AMap stand-ins (AMap's location and search need its network service): not an AMap
// class. Looks places up with Android's own Geocoder, which Robolectric's ShadowGeocoder feeds.
package com.amap.api.services.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Asks android.location.Geocoder and hands the answer to the callback on the main thread. No
 * geocoder on the device means no addresses; nothing is made up.
 */
public final class GeocoderLookup {

    public interface Callback {
        /** error is null when the lookup ran; addresses may then be empty. */
        void done(List<Address> addresses, IOException error);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Geocoder geocoder;
    private static Context geocoderContext;

    private GeocoderLookup() {
    }

    /** The one Geocoder the AMap stand-ins ask (a test feeds it through Robolectric's ShadowGeocoder). */
    public static synchronized Geocoder geocoder(Context context) {
        Context app = context.getApplicationContext();
        if (geocoder == null || geocoderContext != app) {
            geocoder = new Geocoder(app, Locale.getDefault());
            geocoderContext = app;
        }
        return geocoder;
    }

    public static void reverse(Context context, double latitude, double longitude, int max, Callback callback) {
        if (!Geocoder.isPresent()) {
            post(callback, new ArrayList<>(), null);
            return;
        }
        Geocoder geocoder = geocoder(context);
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(latitude, longitude, max, listener(callback));
        } else {
            new Thread(() -> {
                try {
                    post(callback, geocoder.getFromLocation(latitude, longitude, max), null);
                } catch (IOException | IllegalArgumentException e) {
                    post(callback, new ArrayList<>(), e instanceof IOException ? (IOException) e : new IOException(e));
                }
            }, "amap-geocoder").start();
        }
    }

    public static void byName(Context context, String name, int max, Callback callback) {
        if (!Geocoder.isPresent() || name == null || name.trim().isEmpty()) {
            post(callback, new ArrayList<>(), null);
            return;
        }
        Geocoder geocoder = geocoder(context);
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(name, max, listener(callback));
        } else {
            new Thread(() -> {
                try {
                    post(callback, geocoder.getFromLocationName(name, max), null);
                } catch (IOException | IllegalArgumentException e) {
                    post(callback, new ArrayList<>(), e instanceof IOException ? (IOException) e : new IOException(e));
                }
            }, "amap-geocoder").start();
        }
    }

    private static Geocoder.GeocodeListener listener(Callback callback) {
        return new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                post(callback, addresses, null);
            }

            @Override
            public void onError(String errorMessage) {
                post(callback, new ArrayList<>(), new IOException(errorMessage));
            }
        };
    }

    private static void post(Callback callback, List<Address> addresses, IOException error) {
        final List<Address> list = addresses == null ? new ArrayList<>() : addresses;
        MAIN.post(() -> callback.done(list, error));
    }
}
