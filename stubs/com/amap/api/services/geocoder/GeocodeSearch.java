// Stand-in for AMap search (needs AMap's network service): only the members this app calls.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Location;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.GeocoderLookup;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reverse geocoding through Android's Geocoder: the nearest address gives the formatted address,
 * the addresses found within the query's radius are the nearby places. The answer comes to the
 * listener on the main thread, code 1000 when the lookup ran.
 */
public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private static final int MAX_RESULTS = 10;

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        // The query's coordinate type is ignored in this stub, and the point goes to the Geocoder
        // as given, whereas AMap converts a point marked as GPS into its own coordinates first.
        GeocoderLookup.reverse(context, query.point.getLatitude(), query.point.getLongitude(), MAX_RESULTS,
                (addresses, error) -> {
                    if (listener == null) {
                        return;
                    }
                    // Every failure reports 1902 in this stub; AMap reports a separate code for
                    // each kind of failure.
                    if (error != null) {
                        listener.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
                        return;
                    }
                    listener.onRegeocodeSearched(new RegeocodeResult(query, describe(query, addresses)),
                            AMapException.CODE_AMAP_SUCCESS);
                });
    }

    private static RegeocodeAddress describe(RegeocodeQuery query, List<Address> addresses) {
        if (addresses.isEmpty()) {
            return null;
        }
        Address first = addresses.get(0);
        String format = first.getMaxAddressLineIndex() >= 0 ? first.getAddressLine(0) : first.getFeatureName();
        List<PoiItem> pois = new ArrayList<>();
        float[] meters = new float[1];
        for (Address a : addresses) {
            if (!a.hasLatitude() || !a.hasLongitude()) {
                continue;
            }
            Location.distanceBetween(query.point.getLatitude(), query.point.getLongitude(),
                    a.getLatitude(), a.getLongitude(), meters);
            if (meters[0] <= query.radius) {
                pois.add(PoiItem.from(a));
            }
        }
        return new RegeocodeAddress(format, pois);
    }
}
