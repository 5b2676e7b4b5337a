package com.welnolor.bms.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.welnolor.bms.R;
import com.welnolor.bms.model.SearchAddressInfo;
import com.welnolor.bms.model.WorkingAddressesBean;
import com.welnolor.bms.ui.adapter.AddressAdapter;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.utils.LocationUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Picks a place on the map: the map is centred on the user's position with a pin in its middle,
 * and the places around the pin are listed (looked up once the map has stood still for
 * getDelayMillis). The first place is chosen at once; a tap chooses another. In send mode (a
 * client's location) the chosen place shows at the bottom and the title's send button hands it on
 * through onAddressConfirmed; otherwise (the sign-in place) a tap hands the place on through
 * postSelectedAddress and closes the page.
 */
public abstract class AmapActivity1 extends BaseActivity implements AMap.OnCameraChangeListener,
        GeocodeSearch.OnGeocodeSearchListener, AdapterView.OnItemClickListener {

    private static final String TAG = "AmapActivity1";

    /** The title's send button (send mode only). */
    protected TextView titleRightView;
    /** The chosen place under the list (send mode only). */
    protected View bottomView;
    protected boolean sendMode = false;

    private ImageText titleView;
    private MapView mapView;
    private ListView listView;
    private TextView chosenTitle;
    private TextView chosenAddress;
    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    private AddressAdapter adapter;
    private final ArrayList<SearchAddressInfo> places = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LatLng center;
    /** Where the map starts: the "latitude"/"longitude" extras, else the stored position. */
    private LatLng startPoint;
    private final Runnable lookUpPlaces = this::lookUpPlaces;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_amap_location);
        titleView = findViewById(R.id.amap_location_back);
        titleRightView = findViewById(R.id.amap_location_send);
        bottomView = findViewById(R.id.amap_location_bottom);
        chosenTitle = findViewById(R.id.amap_location_chosen);
        chosenAddress = findViewById(R.id.amap_location_chosen_address);
        mapView = findViewById(R.id.mapview);
        listView = findViewById(R.id.amap_location_list);
        adapter = new AddressAdapter(this, places);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        titleView.setOnImageClickListener(v -> finishPage());
        titleRightView.setOnClickListener(v -> sendChosenPlace());
        resetViews();
    }

    @Override
    protected void initData() {
        loadIntentData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.setOnCameraChangeListener(this);
        try {
            geocodeSearch = new GeocodeSearch(getApplicationContext());
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
        geocodeSearch.setOnGeocodeSearchListener(this);
        if (startPoint != null) {
            moveToLocation(startPoint);
        }
        initLocationClient(aMap);
    }

    /**
     * Reads the starting point from the extras ("latitude", "longitude"), else from the position
     * the last location stored.
     */
    protected void loadIntentData() {
        Bundle extras = getIntent().getExtras();
        double latitude = extras == null ? 0 : extras.getDouble("latitude");
        double longitude = extras == null ? 0 : extras.getDouble("longitude");
        if (latitude == 0 || longitude == 0) {
            String storedLat = SharedPreferencesUtil.getStringOrEmpty("Latitude");
            String storedLng = SharedPreferencesUtil.getStringOrEmpty("Longitude");
            if (!TextUtils.isEmpty(storedLat) && !TextUtils.isEmpty(storedLng)) {
                latitude = Double.parseDouble(storedLat);
                longitude = Double.parseDouble(storedLng);
            }
        }
        if (latitude != 0 && longitude != 0) {
            startPoint = new LatLng(latitude, longitude);
        }
    }

    /** Puts the views in their first state: nothing chosen, send views as sendMode says. */
    protected void resetViews() {
        places.clear();
        adapter.notifyDataSetChanged();
        chosenTitle.setText("");
        chosenAddress.setText("");
        setSendMode(sendMode);
    }

    /** Send mode shows the send button and the chosen place. */
    public void setSendMode(boolean sendMode) {
        this.sendMode = sendMode;
        titleRightView.setVisibility(sendMode ? View.VISIBLE : View.GONE);
        bottomView.setVisibility(sendMode ? View.VISIBLE : View.GONE);
    }

    /** Starts locating the user and moves the map to the fix. */
    public void initLocationClient(AMap aMap) {
        LocationUtil.startLocationWithListener(this, this::onLocated);
    }

    private void onLocated(AMapLocation location) {
        if (location != null && location.getErrorCode() == 0) {
            moveToLocation(new LatLng(location.getLatitude(), location.getLongitude()));
        } else if (location != null) {
            LogUtils.logError(TAG, "定位失败 : " + location.getErrorCode() + " " + location.getErrorInfo());
        }
    }

    /** Centres the map on the point; the places around it follow. */
    public void moveToLocation(LatLng latLng) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
    }

    /** How long the map must stand still before the places around the pin are looked up. */
    protected int getDelayMillis() {
        return 1000;
    }

    public void showAddressTitle(String title) {
        titleView.setTvItText(title);
    }

    /** A place was chosen (the first one found, or a tapped one). */
    public void onAddressSelected(SearchAddressInfo info) {
    }

    /** Hands the chosen place on as a working address. */
    public void postSelectedAddress(SearchAddressInfo info) {
        WorkingAddressesBean address = new WorkingAddressesBean();
        address.setAdCode(info.adCode);
        address.setAddress(info.addressName);
        address.setDisplay(info.title);
        address.setLatLonPoint(info.latLonPoint);
        onAddressConfirmed(address);
    }

    /** The working address of the chosen place goes to the screen that asked for it. */
    public void onAddressConfirmed(WorkingAddressesBean workingAddresses) {
        EventBus.getDefault().post(workingAddresses, "WorkingAddresses");
        finishPage();
    }

    public void finishPage() {
        exitActivity();
    }

    private void sendChosenPlace() {
        SearchAddressInfo chosen = chosenPlace();
        if (chosen == null) {
            ToastUtils.showShortToast("请选择地址");
            return;
        }
        postSelectedAddress(chosen);
    }

    private SearchAddressInfo chosenPlace() {
        for (SearchAddressInfo place : places) {
            if (place.isChoose) {
                return place;
            }
        }
        return null;
    }

    private void choose(int position) {
        for (int i = 0; i < places.size(); i++) {
            places.get(i).isChoose = i == position;
        }
        adapter.notifyDataSetChanged();
        SearchAddressInfo chosen = places.get(position);
        chosenTitle.setText(chosen.title);
        chosenAddress.setText(chosen.addressName);
        onAddressSelected(chosen);
    }

    private void lookUpPlaces() {
        if (center != null) {
            geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(
                    new LatLonPoint(center.latitude, center.longitude), 1000, GeocodeSearch.AMAP));
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        center = cameraPosition.target;
        handler.removeCallbacks(lookUpPlaces);
        handler.postDelayed(lookUpPlaces, getDelayMillis());
    }

    /** The pin's own address comes first, then the places the search found around it. */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        if (code != 1000 || result == null || result.getRegeocodeAddress() == null) {
            ToastUtils.showShortToast("没有搜到");
            return;
        }
        RegeocodeAddress address = result.getRegeocodeAddress();
        places.clear();
        if (!TextUtils.isEmpty(address.getFormatAddress())) {
            places.add(new SearchAddressInfo(address.getFormatAddress(), address.getFormatAddress(), false,
                    result.getRegeocodeQuery().getPoint(), address.getAdCode()));
        }
        List<PoiItem> pois = address.getPois();
        if (pois != null) {
            for (PoiItem poi : pois) {
                places.add(new SearchAddressInfo(poi.getTitle(), poi.getCityName() + poi.getSnippet(), false,
                        poi.getLatLonPoint(), poi.getAdCode()));
            }
        }
        if (places.isEmpty()) {
            adapter.notifyDataSetChanged();
            ToastUtils.showShortToast("没有搜到");
            return;
        }
        choose(0);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        choose(position);
        if (!sendMode) {
            postSelectedAddress(places.get(position));
            finishPage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(lookUpPlaces);
        super.onDestroy();
        mapView.onDestroy();
    }
}
