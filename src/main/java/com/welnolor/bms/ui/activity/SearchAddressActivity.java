/*
 * Lets the user pick an address on an AMap map and hand it back to the rest of the app. The start
 * point comes from intent extras, then cached preference coordinates, then a fixed default. Each
 * time the camera settles, the centre is reverse-geocoded and the nearby POIs fill the list;
 * typing runs a keyword POI search into the same list. Tapping a row marks it as chosen and moves
 * the camera there, and the send button posts the chosen row over EventBus and closes. The list
 * rows live in addressInfos, which the adapter shares, and two flags decide whether a camera
 * settle re-geocodes or only redraws.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.welnolor.bms.R;
import com.welnolor.bms.model.SearchAddressInfo;
import com.welnolor.bms.model.WorkingAddressesBean;
import com.welnolor.bms.ui.adapter.AddressAdapter;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.listener.SoftKeyBoardListener;
import com.welnolor.bms.utils.InputMethodUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Implements every map, search, list, click and keyboard listener itself, so all callbacks arrive
 * on this one instance and share its fields without extra synchronisation objects.
 */
public class SearchAddressActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapClickListener, AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener, AdapterView.OnItemClickListener, View.OnClickListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

    private static final String TAG = SearchAddressActivity.class.getSimpleName();
    private MapView mapView;
    private ListView listView;
    protected ImageView centerImage;
    protected ImageButton positionBtn;
    private LinearLayout searchLayout;
    protected TextView sendBtn;
    private ImageText backTitle;
    private RelativeLayout mapLayout;
    private EditText keywordEdit;

    /**
     * Used only to serialise POI results into the log.
     */
    private Gson gson = new Gson();

    private AMap aMap;
    private UiSettings uiSettings;
    private MyLocationStyle locationStyle;
    private GeocodeSearch geocodeSearch;
    private String formatAddress;
    /**
     * Centre used for keyword-less nearby POI searches and by centerOnInfo; camera settles update
     * it when followCamera is true, and row taps update it too.
     */
    private LatLng centerLatLng;
    /**
     * Starting location resolved in onCreate; the position button animates back to it.
     */
    private LatLonPoint centerPoint;
    private Animation centerAnim;
    private AddressAdapter adapter;
    /**
     * Replaced by each successful reverse geocode, or by the row returned through
     * onActivityResult.
     */
    public SearchAddressInfo selectedInfo = null;
    /**
     * Filled from reverse-geocode results with ad code, formatted address and the queried point.
     */
    private WorkingAddressesBean workingAddress;

    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    /**
     * Reset to 0 by every search, so only the first page of results is requested.
     */
    private int pageNum = 0;
    /**
     * Taken from the intent's "AdCode" extra, or failing that the "CityCode" preference.
     */
    private String cityCode;
    /**
     * Backing list handed to the adapter in initView; it is cleared and refilled in place, so the
     * adapter always reads this same instance.
     */
    private final ArrayList<SearchAddressInfo> addressInfos = new ArrayList<>();

    /**
     * When true, the first row of a freshly built list is marked chosen. A manual pick clears it
     * so the next camera settle keeps that pick, and onCameraChangeFinish sets it back afterwards.
     */
    private boolean autoSelectFirst = true;
    /**
     * Starts true so the first camera settle always reverse-geocodes, whatever autoSelectFirst
     * holds; cleared after that settle.
     */
    private boolean skipNextSearch = true;
    /**
     * True when the coordinates came from preferences rather than from intent extras.
     */
    private Boolean usingCachedLocation = false;
    /**
     * When true, each camera settle moves centerLatLng to the new camera target.
     */
    protected Boolean followCamera = true;

    /**
     * Converts a map-layer LatLng into the search-layer LatLonPoint; both take latitude first.
     */
    public static LatLonPoint toLatLonPoint(LatLng l){
        return new LatLonPoint(l.latitude, l.longitude);
    }

    /**
     * Builds the location-dot style with the icon from getLocationMarkerRes, which a subclass can
     * override, a translucent fill (alpha 99 of 255) and no outline stroke.
     */
    private void initLocationStyle() {
        locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(4);
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(getLocationMarkerRes()));
        locationStyle.radiusFillColor(Color.argb(99, 199, 207, 231));
        locationStyle.strokeWidth(0);
        aMap.setMyLocationStyle(locationStyle);
    }

    /**
     * The setup block runs only while aMap is null, so repeated calls only rebuild the geocoder
     * and move the camera. The camera listener is set before the moves, so camera settles caused
     * by them reach onCameraChangeFinish.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            initLocationStyle();
            uiSettings.setScaleControlsEnabled(true);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setScaleControlsEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);

            aMap.setOnMapClickListener(this);
            aMap.setOnCameraChangeListener(this);
            if(usingCachedLocation)
                aMap.setMyLocationEnabled(false);
            else
                aMap.setMyLocationEnabled(false);
            // Seeds centerLatLng from centerPoint, so a nearby search has a centre before any
            // camera settle; centerPoint must therefore already be set.
            centerLatLng = new LatLng(centerPoint.getLatitude(), centerPoint.getLongitude());
        }
        initGeocodeSearch();
        LatLng latLng = new LatLng(centerPoint.getLatitude(), centerPoint.getLongitude());
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(120));

    }

    /**
     * The back image in the title shows the same give-up prompt as the hardware back key.
     */
    private void onBackClick(View view) {
        showGiveUpDialog();
    }

    /**
     * Closes the prompt and leaves without posting any address.
     */
    private void onGiveUpConfirm(View view) {
        PopUpPromptsUtils.dismissDialog();
        exitActivity();
    }

    /**
     * Static because it touches no activity state, only the shared dialog.
     */
    private static void onCancelClick(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * Wraps the checked AMapException in a RuntimeException; the listener routes reverse-geocode
     * results to onRegeocodeSearched.
     */
    private void initGeocodeSearch() {
        try {
            geocodeSearch = new GeocodeSearch(getApplicationContext());
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * Rebuilds every row from the POIs, all unchosen at first. The address text is the city name
     * joined directly to the snippet with no separator, e.g. city "X" and snippet "Y Road" give
     * "XY Road". An empty input leaves the list empty with nothing chosen.
     */
    private void updatePoiList(List<PoiItem> poiList) {
        addressInfos.clear();
        for (PoiItem item : poiList) {
            SearchAddressInfo info = new SearchAddressInfo(
                    item.getTitle(),
                    item.getCityName() + item.getSnippet(),
                    false,
                    item.getLatLonPoint(),
                    item.getAdCode()
            );
            addressInfos.add(info);
        }
        if (autoSelectFirst && !addressInfos.isEmpty())
            addressInfos.get(0).isChoose = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * The click handlers are attached to views that PopUpPromptsUtils exposes statically, so they
     * can only be set after the prompt is shown: ensureView gives up, searchView cancels.
     */
    private void showGiveUpDialog() {
        PopUpPromptsUtils.showThreeButtonPrompt(this, "还未保存客户地址，是否放弃?", ResourcesUtils.getStringSafely(R.string.give_up), ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(this::onGiveUpConfirm);
        PopUpPromptsUtils.searchView.setOnClickListener(SearchAddressActivity::onCancelClick);
    }

    public LatLng toLatLng(LatLonPoint l){
        return new LatLng(l.getLatitude(), l.getLongitude());
    }

    /**
     * Each call builds a fresh query of page size 20, page 0, extensions "all", with no type or
     * city filter. Only an empty keyword adds a 5000 m bound around centerLatLng; otherwise the
     * search is unbounded. Results arrive asynchronously in onPoiSearched.
     */
    protected void searchPoi(String keyword) {
        Log.i(TAG, "搜索关键词："+keyword);
        pageNum = 0;
        poiQuery = new PoiSearch.Query(keyword, "", "");
        poiQuery.setPageSize(20);// 设置每页最多返回多少条poiitem
        poiQuery.setPageNum(pageNum);
        poiQuery.setExtensions("all");
        try {
            poiSearch = new PoiSearch(this, poiQuery);
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
        if("".equals(keyword)) {
            poiSearch.setBound(new PoiSearch.SearchBound(toLatLonPoint(centerLatLng), 5000, true));//设置周边搜索的中心点以及区域
        }
        poiSearch.setOnPoiSearchListener(this);//设置数据返回的监听器
        poiSearch.searchPOIAsyn();//开始搜索
    }

    /**
     * Asks for the address and POIs within 5000 m of the point in AMap coordinates; the answer
     * arrives in onRegeocodeSearched.
     */
    public void reverseGeocode(LatLng latLng) {
        RegeocodeQuery query = new RegeocodeQuery(toLatLonPoint(latLng), 5000, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Invoked once from onCreate after initMap with the ready map; it does nothing here.
     */
    public void onMapReady(AMap map) {

    }

    /**
     * Subscribers registered under the "WorkingAddresses" tag receive the address before the
     * activity exits.
     */
    public void postWorkingAddress(WorkingAddressesBean address) {
        EventBus.getDefault().post(address, "WorkingAddresses");
        exitActivity();
    }

    /**
     * Zooms to level 20 around centerLatLng; onItemClick sets centerLatLng to the tapped row
     * first, so the camera lands on that row.
     */
    public void centerOnInfo(SearchAddressInfo info) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(centerLatLng.latitude, centerLatLng.longitude), 20));
    }

    /**
     * Each chosen row posts a copy with a fresh LatLonPoint under "SignInAddressInfo" and
     * overwrites poi, so if several were chosen the last one is sent. Non-empty search text then
     * replaces the display title: row title "A" with text "B" gives display "B". With no chosen
     * row it only shows a toast and stays open.
     */
    protected void confirmSelection() {
        WorkingAddressesBean poi = null;
        for (SearchAddressInfo poiInfo : addressInfos) {
            if (poiInfo.isChoose) {
                poi = new WorkingAddressesBean();
                poi.setAdCode(poiInfo.adCode);
                poi.setAddress(poiInfo.addressName);
                poi.setDisplay(poiInfo.title);
                poi.setLatLonPoint(poiInfo.latLonPoint);
                SearchAddressInfo fanSearchAddressInfo = new SearchAddressInfo(poiInfo.title,poiInfo.addressName,poiInfo.isChoose,
                        new LatLonPoint(poiInfo.latLonPoint.getLatitude(),poiInfo.latLonPoint.getLongitude()),poiInfo.adCode);

                EventBus.getDefault().post(fanSearchAddressInfo, "SignInAddressInfo");
            }
        }
        if (poi != null) {
            String address = keywordEdit.getText().toString();
            if (!TextUtils.isEmpty(address))
                poi.setDisplay(address);
            postWorkingAddress(poi);
        } else {
            ToastUtils.showShortToast("请选择地址");
        }
    }

    /**
     * Override point for the location-dot icon.
     */
    protected int getLocationMarkerRes() {
        return R.drawable.location_marker;
    }


    /**
     * Shows the map again once the keyboard is gone.
     */
    @Override
    public void onKeyBoardHide(int height) {
        mapLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the map while the keyboard is up, leaving the space to the search box and list.
     */
    @Override
    public void onKeyBoardShow(int height) {
        mapLayout.setVisibility(View.GONE);
    }

    /**
     * For request code 1 with RESULT_OK, the returned "position" row becomes the chosen selection,
     * auto-selection is turned off, and the camera jumps to it at zoom 20. The next settle then
     * skips reverse geocoding, provided skipNextSearch is already false.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            SearchAddressInfo info = data.getParcelableExtra("position");
            selectedInfo = info;
            selectedInfo.isChoose = true;
            autoSelectFirst = false;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(selectedInfo.latLonPoint.getLatitude(), selectedInfo.latLonPoint.getLongitude()), 20));
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * Trace: on the first settle skipNextSearch is true, so it reverse-geocodes. After a row tap
     * autoSelectFirst is false and skipNextSearch is false, so it only redraws and keeps the
     * tapped row chosen. Both flags are then reset, so the next pan by the user geocodes again.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if(followCamera)
            centerLatLng = cameraPosition.target;
        // Replays the centre-pin animation on every settle.
        centerImage.startAnimation(centerAnim);
        if (!autoSelectFirst && !skipNextSearch) {
            adapter.notifyDataSetChanged();
        } else {
            reverseGeocode(cameraPosition.target);
        }
        autoSelectFirst = true;
        skipNextSearch = false;

    }

    /**
     * The position button animates back to the start point at zoom 20; the send button confirms
     * the chosen row.
     */
    @Override
    public void onClick(View v) {
        if (v == positionBtn) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(centerPoint.getLatitude(), centerPoint.getLongitude()), 20));
        } else if (v == sendBtn) {
            confirmSelection();
        }
    }

    /**
     * Resolves the start point in three steps. A coordinate of exactly 0.0 counts as missing, so
     * absent extras (getDouble returns 0.0) fall back to the "Longitude" and "Latitude"
     * preferences, and if either value is still 0.0 the fixed default is used. usingCachedLocation
     * becomes true whenever the preference step runs, even if it finds nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (workingAddress == null)
            workingAddress = new WorkingAddressesBean();

        double longitude = 0.0;
        double latitude = 0.0;

        Bundle briefMessageBundle = getIntent().getExtras();
        if (briefMessageBundle != null) {
            longitude = briefMessageBundle.getDouble("longitude");
            latitude = briefMessageBundle.getDouble("latitude");
            cityCode = briefMessageBundle.getString("AdCode");
            usingCachedLocation = false;
        }
        if (longitude == 0.0 || latitude == 0.0) {
            String longitudeStr = SharedPreferencesUtil.getStringOrEmpty("Longitude");
            if(!TextUtils.isEmpty(longitudeStr))
                longitude = Double.parseDouble(longitudeStr);
            String latitudeStr = SharedPreferencesUtil.getStringOrEmpty("Latitude");
            if(!TextUtils.isEmpty(latitudeStr))
                latitude = Double.parseDouble(latitudeStr);
            usingCachedLocation = true;
        }
        if (longitude == 0.0 || latitude == 0.0) {
            // 北京坐标
            longitude = 116.364201;
            latitude = 39.922969;
        }

        if (TextUtils.isEmpty(cityCode)) {
             cityCode = SharedPreferencesUtil.getStringOrEmpty("CityCode");
        }
        LogUtils.logInfo(TAG, "city: "+ cityCode);
        LogUtils.logInfo(TAG, "longitude: " + longitude);
        LogUtils.logInfo(TAG, "latitude: " + latitude);

        centerPoint = new LatLonPoint(latitude, longitude);
        // mapView was assigned in initView; its onCreate must run before initMap calls getMap.
        mapView.onCreate(savedInstanceState);
        initMap();
        onMapReady(aMap);
    }

    /**
     * Forwards destruction so the MapView releases its map resources.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Only logs the queried location name.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        LogUtils.logInfo(TAG, "地理编码查询回调============>>>>>>" + geocodeResult.getGeocodeQuery().getLocationName());
    }

    /**
     * Keeps selection single: every row is cleared, then only the tapped one is chosen. Turning
     * off autoSelectFirst makes the camera settle from centerOnInfo redraw instead of
     * re-geocoding.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        centerLatLng = toLatLng(addressInfos.get(position).latLonPoint);
        for (int i = 0; i < addressInfos.size(); i++) {
            addressInfos.get(i).isChoose = false;
        }
        addressInfos.get(position).isChoose = true;
        autoSelectFirst = false;
        centerOnInfo(addressInfos.get(position));
        adapter.notifyDataSetChanged();
        InputMethodUtil.hideKeyboardIfShown();
    }

    /**
     * Consumes the back key and asks for confirmation instead of closing at once.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Only logs the tapped latitude; a tap does not move the selection.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        LogUtils.logDefault("latitude"+latLng.latitude);

    }

    /**
     * MapView must follow the activity lifecycle, so pause is forwarded.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Only result code 1000 is handled; other codes do nothing. Results whose query is not the
     * current poiQuery are dropped, so only the latest search fills the list. With no POIs but
     * suggestion cities, nothing changes; with neither, or a null result, a toast is shown.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (poiResult != null)
            LogUtils.logInfo(TAG, "POI 搜索成功: " + gson.toJson(poiResult));
        if (i == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                if (poiResult.getQuery().equals(poiQuery)) {// 是否是同一条
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    if (poiItems != null && !poiItems.isEmpty()) {
                        updatePoiList(poiItems);

                    } else if (suggestionCities == null
                            || suggestionCities.size() <= 0) {
                        ToastUtils.showShortToast("对不起，没有搜索到相关数据");
                    }
                }
            } else {
                ToastUtils.showShortToast("对不起，没有搜索到相关数据！");
            }
        }
    }

    /**
     * On code 1000 with a formatted address, it records workingAddress and selectedInfo, then
     * lists the POIs returned with the address. If there are none, it clears the list and runs
     * searchPoi on the current text; empty text makes that a 5000 m nearby search. Any other code
     * is shown as a toast through ToastUtils.showToastResource.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        LogUtils.logInfo(TAG, "逆地理编码查询回调============>>>>>>");
        if (i == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress()
                    .getFormatAddress() != null) {
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                formatAddress = regeocodeAddress.getFormatAddress();

                workingAddress.setAdCode(regeocodeAddress.getAdCode());
                workingAddress.setAddress(formatAddress);
                workingAddress.setLatLonPoint(regeocodeResult.getRegeocodeQuery().getPoint());
                LogUtils.logInfo(TAG, "选择的地址： " + formatAddress);

                selectedInfo = new SearchAddressInfo(formatAddress, formatAddress,false, regeocodeResult.getRegeocodeQuery().getPoint(), regeocodeAddress.getAdCode());

                List<PoiItem> poiItems = regeocodeAddress.getPois();
                if (poiItems != null && !poiItems.isEmpty()) {
                    updatePoiList(poiItems);
                } else {
                    updatePoiList(new ArrayList<>());
                    searchPoi(keywordEdit.getText().toString());
                }
            } else {
                ToastUtils.showShortToast( "没有搜到");
            }
        } else {
            ToastUtils.showToastResource(i);
        }
    }

    /**
     * Forwards resume so the MapView resumes drawing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * The persistable overload also forwards map state into the plain bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Saves map state alongside the activity state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Nothing to load here; all setup happens in initView and onCreate.
     */
    @Override
    protected void initData() {

    }

    /**
     * Binds views, the adapter and listeners, and must run before onCreate uses mapView. The
     * "address" extra is written into the box before the text watcher is added, so prefilling does
     * not start a search.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_search_address);
        SoftKeyBoardListener.attachListener(this, this);
        immersionBar.keyboardEnable(false);
        immersionBar.init();
        mapView = (MapView) findViewById(R.id.mapview);
        listView = (ListView) findViewById(R.id.listview);
        centerImage = (ImageView) findViewById(R.id.center_image);
        positionBtn = (ImageButton) findViewById(R.id.position_btn);
        searchLayout = (LinearLayout) findViewById(R.id.location_search);
        sendBtn = (TextView) findViewById(R.id.send);
        backTitle = (ImageText) findViewById(R.id.base_back);
        mapLayout = (RelativeLayout) findViewById(R.id.map_rl);
        keywordEdit = (EditText) findViewById(R.id.et_keyword);
        searchLayout.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        backTitle.setOnImageClickListener(this::onBackClick);
        positionBtn.setOnClickListener(this);
        centerAnim = AnimationUtils.loadAnimation(this, R.anim.center_anim);
        this.adapter = new AddressAdapter(this, addressInfos);
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(this);

        String addressStr = getIntent().getStringExtra("address");
        if (!TextUtils.isEmpty(addressStr))
            this.keywordEdit.setText(addressStr);

        // 软键盘显示完成按钮
        keywordEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Every non-empty edit starts a fresh keyword search, so fast typing can issue several;
        // onPoiSearched keeps only the latest. Clearing the box starts none, and the list keeps
        // its last rows.
        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                if (!TextUtils.isEmpty(text))
                    searchPoi(text);
            }
        });
    }
}
