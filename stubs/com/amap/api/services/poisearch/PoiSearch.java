// Stand-in for AMap search (needs AMap's network service): only the members this app calls.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Location;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.GeocoderLookup;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches places through Android's Geocoder: a keyword is looked up by name (kept to the bound's
 * circle when one is set); an empty keyword with a bound lists the addresses around its centre.
 * The answer comes to the listener on the main thread, code 1000 when the lookup ran.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    private static final int MAX_RESULTS = 50;

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (context == null || query == null) {
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        int wanted = Math.min(MAX_RESULTS, (query.pageNum + 1) * query.pageSize);
        GeocoderLookup.Callback done = (addresses, error) -> deliver(addresses, error);
        if (query.keyword.trim().isEmpty()) {
            if (bound == null) {
                deliver(new ArrayList<>(), null);
            } else {
                GeocoderLookup.reverse(context, bound.center.getLatitude(), bound.center.getLongitude(), wanted, done);
            }
        } else {
            GeocoderLookup.byName(context, query.keyword, wanted, done);
        }
    }

    private void deliver(List<Address> addresses, java.io.IOException error) {
        if (listener == null) {
            return;
        }
        if (error != null) {
            listener.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
            return;
        }
        ArrayList<PoiItem> all = new ArrayList<>();
        for (Address a : addresses) {
            if (!a.hasLatitude() || !a.hasLongitude() || !inBound(a)) {
                continue;
            }
            all.add(PoiItem.from(a));
        }
        if (bound != null && bound.distanceSort) {
            all.sort((x, y) -> Float.compare(distance(x.getLatLonPoint()), distance(y.getLatLonPoint())));
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = query.pageNum * query.pageSize;
        for (int i = from; i < all.size() && i < from + query.pageSize; i++) {
            page.add(all.get(i));
        }
        listener.onPoiSearched(new PoiResult(query, page), AMapException.CODE_AMAP_SUCCESS);
    }

    private boolean inBound(Address a) {
        if (bound == null || query.keyword.trim().isEmpty()) {
            return true;
        }
        return distance(new LatLonPoint(a.getLatitude(), a.getLongitude())) <= bound.radius;
    }

    private float distance(LatLonPoint p) {
        float[] meters = new float[1];
        Location.distanceBetween(bound.center.getLatitude(), bound.center.getLongitude(),
                p.getLatitude(), p.getLongitude(), meters);
        return meters[0];
    }

    /** What to search for: a keyword, a category and a city; results come in pages. */
    public static class Query {
        final String keyword;
        final String category;
        final String city;
        int pageSize = 20;
        int pageNum;
        boolean cityLimit;
        String extensions = "base";

        public Query(String keyword, String category, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, pageSize);
        }

        /** The page to return, counted from 0. */
        public void setPageNum(int pageNum) {
            this.pageNum = Math.max(0, pageNum);
        }

        /** Keep results to the query's city; the Geocoder's answer is not split by city, so this is not applied. */
        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        /** "base" or "all" (AMap's detail level); a Geocoder address has one level only. */
        public void setExtensions(String extensions) {
            this.extensions = extensions;
        }
    }

    /** A circle around a point that results must fall in. */
    public static class SearchBound {
        final LatLonPoint center;
        final int radius;
        final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }
}
