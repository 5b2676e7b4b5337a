/*
 * Shows the user's clients as markers on an AMap map, with a function bar for searching and
 * filtering by sales rep. requestClientMarkers fetches clients for the current filterUserId,
 * redraws all markers and fits the camera to them. loadFilterOptions builds the filter menu, and
 * the bar's callbacks change filterUserId and fetch again. Two lists, markers and clientList, are
 * kept index-aligned. toggleLookMode switches every marker between a plain icon with a tap-to-open
 * info window and an inline card. In both modes a tap on the client leads to ClientInfoActivity.
 */
package com.welnolor.bms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.AmapClient;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.model.ThisUserBean;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class AmapClientActivity extends BaseActivity implements AMap.OnMarkerClickListener, AMap.OnMapClickListener {

    @BindView(R.id.map_client_back)
    ImageText mapClientBack;
    @BindView(R.id.client_functionbar)
    FunctionBar clientFunctionbar;
    @BindView(R.id.last_icon)
    ImageView lastIcon;
    @BindView(R.id.last_text)
    TextView lastText;
    @BindView(R.id.last_rl)
    RelativeLayout lastRl;
    @BindView(R.id.this_icon)
    ImageView thisIcon;
    @BindView(R.id.this_text)
    TextView thisText;
    @BindView(R.id.this_rl)
    RelativeLayout thisRl;
    @BindView(R.id.next_icon)
    ImageView nextIcon;
    @BindView(R.id.next_text)
    TextView nextText;
    @BindView(R.id.next_rl)
    RelativeLayout nextRl;
    @BindView(R.id.map_client_month)
    LinearLayout mapClientMonth;
    @BindView(R.id.mapview)
    MapView mapView;
    @BindView(R.id.ll_head)
    RoundImageView llHead;
    @BindView(R.id.ll_name)
    TextView llName;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    @BindView(R.id.activity_share_location)
    RelativeLayout activityShareLocation;
    @BindView(R.id.look)
    ImageView look;
    /**
     * This field is assigned once in initMap and reused by every redraw, camera move and listener
     * registration.
     */
    private AMap map;
    private UiSettings uiSettings;
    public List<FirstClassItem> firstClassItems = new ArrayList<>();
    private MyLocationStyle myLocationStyle;
    private Double lng;
    private Double lat;
    /**
     * This field records the time of the last marker tap. onMapClick uses it to ignore a map click
     * that arrives right after a marker tap.
     */
    private long lastMarkerClickTime = 0l;
    /**
     * Each successful load fills markers and clientList in the same step, so index i in one
     * matches index i in the other. toggleLookMode depends on that alignment.
     */
    private List<Marker> markers = new ArrayList<Marker>();
    /**
     * When true, markers show client cards and their info windows are disabled. Each successful
     * load resets it to false.
     */
    private Boolean lookOpen = false;
    /**
     * This value is passed to the client request. It starts null, onReset sets it to userId, and a
     * search or the sales_rep filter overwrites it.
     */
    private String filterUserId = null;
    private List<AmapClient.ListBean> clientList;
    private String userId = "";
    private String searchKeyword = null;//搜索的值


    /**
     * The map is set up before the two requests so that their callbacks find map and
     * clientFunctionbar ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        LogUtils.logDefault("onCreate=========>>>>>>>>>>>>>");
        mapView = findViewById(R.id.mapview);
        // MapView must receive the activity's lifecycle calls, starting with onCreate here, before
        // initMap reads its AMap.
        mapView.onCreate(savedInstanceState);
        initMap();
        requestClientMarkers();
        loadFilterOptions();
    }

    /**
     * Inflates the plain marker icon layout without a parent. A fresh view is built each time it
     * is turned into a bitmap.
     */
    public static View createMarkerInfoView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.info_window_client_marker, null);
    }

    /**
     * 获取地图上的客戶
     */
    private void requestClientMarkers() {
        // Fetches the clients for filterUserId. A "200" code replaces all markers, and any other
        // code leaves the map untouched.
        subscribeHttp(ObjectRequest.getInstance().getAmapClient(filterUserId), new HttpSubscriber<PackResponse<AmapClient>>(this) {

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.logDebug("", "getclientMap 失败 : " + t.getMessage());
            }

            @Override
            public void onNext(PackResponse<AmapClient> amapClientPackResponse) {
                super.onNext(amapClientPackResponse);
                switch (amapClientPackResponse.getCode()) {
                    case "200":
                        // Clearing the map removes the old markers from the display. markers and
                        // clientList are reset below so indexes start again at 0.
                        map.clear();
                        // A fresh set of markers starts in plain-icon mode, so the look button is
                        // reset to match.
                        lookOpen = false;
                        look.setImageResource(R.drawable.icon_look_open);
                        showThisUser(amapClientPackResponse.getData().getThisUser());
                        LatLngBounds.Builder builderLatLng = new LatLngBounds.Builder();
                        markers.clear();
                        clientList = new ArrayList<>();
                        for (int i = 0; i < amapClientPackResponse.getData().getList().size(); i++) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            // A client with a missing or non-numeric coordinate is skipped,
                            // and the loop goes on with the remaining clients.
                            LatLng position;
                            try {
                                position = new LatLng(Double.parseDouble(amapClientPackResponse.getData().getList().get(i).getLat()), Double.parseDouble(amapClientPackResponse.getData().getList().get(i).getLng()));
                            } catch (NullPointerException | NumberFormatException e) {
                                continue;
                            }
                            markerOptions.position(position);
                            markerOptions.draggable(false);
                            // The title holds the client's position in the response list. If
                            // earlier clients were skipped, this differs from its index in
                            // markers. For example, with client 0 skipped, client 1 gets title "1"
                            // but sits at markers index 0.
                            markerOptions.title(String.valueOf(i) + "");
                            markerOptions.icon(BitmapDescriptorFactory.fromView(createMarkerInfoView(AmapClientActivity.this)));
                            Marker marker2 = map.addMarker(markerOptions);
                            // A new marker starts without an inline card, and the flag is stored
                            // on the client bean that the marker carries.
                            amapClientPackResponse.getData().getList().get(i).setShowInfoWindow(false);
                            // The bean is stored on the marker so click handlers and the info
                            // window adapter can get the client back from the marker alone.
                            marker2.setObject(amapClientPackResponse.getData().getList().get(i));
                            markers.add(marker2);
                            clientList.add(amapClientPackResponse.getData().getList().get(i));
                            builderLatLng.include(position);
                            // The adapter is installed inside the loop, so one is set for each
                            // placed client and the last one stays active.
                            map.setInfoWindowAdapter(new InfoWindowAdapter());
                        }
                        // Moves the camera to fit every included client, keeping a 70dp margin
                        // converted to pixels.
                        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builderLatLng.build(), UiUtil.dpToPx(AmapClientActivity.this, 70.0F)));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Rebuilds firstClassItems from the server options and hands them to the function bar as
     * filter levels. Entries whose key contains "Filter" are left out.
     */
    private void applyFilterOptions(List<OptionsBean> optionsBeanList) {
        firstClassItems.clear();
        LogUtils.logDebug("", "userid : " + userId);

        for (OptionsBean value : optionsBeanList) {
            if (value.getKey().contains("Filter")) {
                continue;

            } else {
                ArrayList<SecondClassItem> secondClassItems = new ArrayList<>();
                // Index 0 is the preselected option unless the sales_rep entry below finds a
                // better match.
                int optionFirst_work = 0;
                for (int i = 0; i < value.getValue().size(); i++) {
                    OptionsBean.ValueBean valueOption = value.getValue().get(i);
                    secondClassItems.add(new SecondClassItem(valueOption.getKey(), valueOption.getName()));
                    // For the sales_rep level, the option whose key equals the current userId
                    // becomes preselected. With options [a, me, b] and userId "me", index 1 is
                    // chosen. If keys repeat, the last match wins.
                    if ("Clients[sales_rep]".equals(value.getKey())) {
                        if (valueOption.getKey().equals(userId)) {
                            optionFirst_work = i;
                        }
                    }
                }
                LogUtils.logDebug("", "添加进数组");

                firstClassItems.add(new FirstClassItem(value.getKey(), value.getName(), secondClassItems, optionFirst_work));
            }
        }

        clientFunctionbar.showLevelsChoice(clientFunctionbar, firstClassItems, this);
    }

    // 设置定位蓝点
    private void initLocationStyle() {
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(4);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
        myLocationStyle.radiusFillColor(Color.argb(99, 199, 207, 231));
        myLocationStyle.strokeWidth(0);
        map.setMyLocationStyle(myLocationStyle);
    }


    private void initMap() {
        // The guard lets initMap run more than once without re-registering listeners or resetting
        // map settings.
        if (map == null) {
            map = mapView.getMap();
            uiSettings = map.getUiSettings();
            uiSettings.setScaleControlsEnabled(true); // 显示比例尺
            uiSettings.setZoomControlsEnabled(false); // 设置缩放按钮隐藏
            uiSettings.setRotateGesturesEnabled(false); // 设置旋转手势
            uiSettings.setTiltGesturesEnabled(false); //倾斜手势
            map.setMapType(AMap.MAP_TYPE_NORMAL); // 普通地图
            map.setTrafficEnabled(false); // 不显示实时路况
            // This activity handles both map clicks and marker clicks; see onMapClick and
            // onMarkerClick.
            map.setOnMapClickListener(this);
            map.setOnMarkerClickListener(this);
            initLocationStyle();
        }
    }


    /**
     * 通过关键词获取客户
     */

    private void searchClients(String keyword) {
        // Performs a keyword lookup. On code "200" the results go to the function bar's search
        // list instead of changing the map.
        subscribeHttp(ObjectRequest.getInstance().getKeyNames(keyword),
                new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils.logDebug("", "请求失败 searchPunchName : " + t.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<List<KeyNameBean>> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200": {
                                clientFunctionbar.setSearchListData(response.getData());
                            }
                            break;
                        }

                    }
                });

    }

    /**
     * 显示当前员工
     */

    private void showThisUser(ThisUserBean thisUser) {

        // With a user present, the name and avatar card is shown, falling back to the default head
        // image when there is no avatar. Without a user the card is hidden.
        if (null != thisUser) {
            llName.setText(thisUser.getName());
            llBackground.setVisibility(View.VISIBLE);
            if (null != thisUser.getAvatar()) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildPlaceholderOptions(llHead, thisUser.getAvatar().getName(), R.drawable.account_head));

            } else {
                llHead.setImageResource(R.drawable.account_head);
            }

        } else {
            llBackground.setVisibility(View.GONE);
        }

    }


    //打开看板 并且切换按钮
    private void toggleLookMode() {
        // The two branches flip lookOpen, the button image and every marker together. The bean
        // flags and marker icons must stay in step with lookOpen.
        if (lookOpen) {
            look.setImageResource(R.drawable.icon_look_open);
            for (int i = 0; i < markers.size(); i++) {
                // clientList.get(i) describes markers.get(i) because both lists were filled in the
                // same loop iteration.
                clientList.get(i).setShowInfoWindow(false);
                markers.get(i).hideInfoWindow();
                // In plain mode info windows are enabled again, so a marker tap shows the
                // adapter's window instead of opening the client directly.
                markers.get(i).setInfoWindowEnable(true);
                markers.get(i).setIcon(BitmapDescriptorFactory.fromView(createMarkerInfoView(this)));
            }
            lookOpen = !lookOpen;

        } else {
            look.setImageResource(R.drawable.icon_look_close);
            for (int i = 0; i < markers.size(); i++) {
                markers.get(i).hideInfoWindow();
                clientList.get(i).setShowInfoWindow(true);
                markers.get(i).setInfoWindowEnable(false);
                // In card mode each marker's icon becomes its own client card, and info windows
                // are disabled. onMarkerClick then opens the client directly.
                markers.get(i).setIcon(BitmapDescriptorFactory.fromView(createInfoWindow(this, clientList.get(i))));
            }
            lookOpen = !lookOpen;
        }
    }

    /**
     * 格式化显示的文字
     */
    private String formatDisplayText(int resId, String data) {
        // When TextUtil.a(data) holds, the not_set string is formatted into resId in place of
        // data. Otherwise resId 0 returns data unchanged, and any other resId is formatted with
        // data as its argument.
        if (TextUtil.a(data)) {
            String temp = ResourcesUtils.getStringSafely(R.string.not_set);
            return ResourcesUtils.getStringWithArgs(resId, temp);
        } else {
            if (resId == 0) {//无需拼接
                if (TextUtil.a(data)) {
                    String temp = ResourcesUtils.getStringSafely(R.string.not_set);
                    return ResourcesUtils.getStringWithArgs(resId, temp);
                }
                return data;
            } else {
                return ResourcesUtils.getStringWithArgs(resId, data);
            }
        }
    }

    /**
     * 自定义view并且绑定数据方法
     *
     * @param context 上下文
     * @param data    数据
     * @return 生成好的布局文件
     */
    public View createInfoWindow(Context context, AmapClient.ListBean data) {
        // Builds the card view used as a marker icon in look mode. A missing name or class shows
        // not_set, and the cooperation flag picks between two fixed strings.
        View view = LayoutInflater.from(context).inflate(R.layout.info_window_client, null);
        TextView textTittle = (TextView) view.findViewById(R.id.info_window_title);
        TextView textClass = (TextView) view.findViewById(R.id.info_window_class);
        TextView textCooperated = (TextView) view.findViewById(R.id.info_window_cooperated);
        TextView textLocation = (TextView) view.findViewById(R.id.info_window_number);

        //设置数据
        textTittle.setText(data.getName());
        if (TextUtils.isEmpty(data.getName())) {
            textTittle.setText(ResourcesUtils.getStringSafely(R.string.not_set));

        } else {
            textTittle.setText(data.getName());
        }

        textLocation.setBackgroundResource(R.drawable.icon_amap_star);


        // The class line falls back to not_set when the client class object or its name is absent.
        if (data.getClientClass() != null && !TextUtils.isEmpty(data.getClientClass().getName())) {
            textClass.setText(formatDisplayText(R.string.client_level_replace, data.getClientClass().getName()));

        } else {
            textClass.setText(formatDisplayText(R.string.client_level_replace, ResourcesUtils.getStringSafely(R.string.not_set)));

        }

        String relationText = data.getCooperated() ? ResourcesUtils.getStringSafely(R.string.cooperated_true) : ResourcesUtils.getStringSafely(R.string.cooperated_false);

        textCooperated.setText(formatDisplayText(R.string.collaborate_status_key, relationText));

        return view;
    }

    /**
     * Supplies one custom info window view for every marker and refills it from the tapped
     * marker's bean each time.
     */
    private class InfoWindowAdapter implements AMap.InfoWindowAdapter {

        /**
         * The view is inflated on first use and then reused, so every fill must overwrite all
         * fields shown.
         */
        View infoWindowView = null;

        private AmapClient.ListBean bean;

        @Override
        public View getInfoWindow(Marker marker) {
            if (null == infoWindowView) {
                infoWindowView = LayoutInflater.from(AmapClientActivity.this).inflate(R.layout.info_window_foot_print, null);
            }
            fillInfoWindow(marker, infoWindowView);
            return infoWindowView;
        }

        @Override
        public View getInfoContents(Marker marker) {
            // Returning null here, with getInfoWindow returning a view, means the adapter's full
            // window is what the map shows.
            return null;
        }

        public void fillInfoWindow(Marker marker, View view) {
            // The bean field is overwritten on each fill, so it always refers to the marker shown
            // most recently.
            bean = (AmapClient.ListBean) marker.getObject();
            TextView textTittle = view.findViewById(R.id.info_window_title);
            TextView textClass = view.findViewById(R.id.info_window_class);
            TextView textCooperated = view.findViewById(R.id.info_window_cooperated);
            LinearLayout llBackground = view.findViewById(R.id.info_window_background);

            TextView textLocation = view.findViewById(R.id.info_window_number);

            if (!TextUtils.isEmpty(bean.getName())) {
                textTittle.setText(bean.getName());

            } else {
                textTittle.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            }
            textLocation.setBackgroundResource(R.drawable.icon_amap_star);


            if (bean.getClientClass() != null && !TextUtils.isEmpty(bean.getClientClass().getName())) {
                textClass.setText(formatDisplayText(R.string.client_level_replace, bean.getClientClass().getName()));

            } else {
                textClass.setText(formatDisplayText(R.string.client_level_replace, ResourcesUtils.getStringSafely(R.string.not_set)));

            }

            String relationText = bean.getCooperated() ? ResourcesUtils.getStringSafely(R.string.cooperated_true) : ResourcesUtils.getStringSafely(R.string.cooperated_false);
            textCooperated.setText(formatDisplayText(R.string.collaborate_status_key, relationText));

            // A tap on the window body opens ClientInfoActivity. The id, name, type and class come
            // from this marker's object, and the cooperation text comes from the bean field.
            llBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AmapClient.ListBean clickedBean = (AmapClient.ListBean) marker.getObject();
                    LogUtils.logDefault("点击marker 客戶id : " + clickedBean.getId());

                    // Clients with an empty id do not open the detail screen.
                    if (!TextUtils.isEmpty(clickedBean.getId())) {
                        String relationText = bean.getCooperated() ? ResourcesUtils.getStringSafely(R.string.cooperated_true) : ResourcesUtils.getStringSafely(R.string.cooperated_false);

                        String leveText = clickedBean.getClientType() == null || TextUtil.a(clickedBean.getClientType().getName()) ?
                                ResourcesUtils.getStringSafely(R.string.not_set) : clickedBean.getClientType().getName();
                        String processText = clickedBean.getClientClass() == null || TextUtil.a(clickedBean.getClientClass().getName()) ?
                                ResourcesUtils.getStringSafely(R.string.not_set) : clickedBean.getClientClass().getName();

                        Intent clientInfoIntent = new Intent(AmapClientActivity.this, ClientInfoActivity.class);
                        clientInfoIntent.putExtra("clientId", clickedBean.getId());
                        clientInfoIntent.putExtra("clientName", clickedBean.getName());
                        clientInfoIntent.putExtra("clientCooperated", relationText);
                        clientInfoIntent.putExtra("clientClass", processText);
                        clientInfoIntent.putExtra("clientType", leveText);
                        BaseActivity.launchIntent(clientInfoIntent);


                    }
                }
            });
        }
    }


    /**
     * get FilterOptions; 地图中筛选项  筛选条件选项
     */
    public void loadFilterOptions() {

        subscribeHttp(ObjectRequest.getInstance().getOptionsList3(), new HttpSubscriber<PackResponse<List<OptionsBean>>>() {


            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.logDebug("", "getFilter失败 getFilter: " + t.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<OptionsBean>> optionsBeanPackResponse) {
                super.onNext(optionsBeanPackResponse);

                switch (optionsBeanPackResponse.getCode()) {
                    case "200":
                        LogUtils.logDebug("", "getFilter成功 : " + optionsBeanPackResponse.getData().size());
                        applyFilterOptions(optionsBeanPackResponse.getData());
                        break;

                }

            }
        });
    }

    /**
     * Each lifecycle callback is forwarded to the MapView, with a null check in case the view was
     * never bound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mapView) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mapView) {
            mapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mapView) {
            mapView.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mapView) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Map clicks within 200 ms after a marker tap are ignored. For example, a marker tap at
        // t=1000 and a map click at t=1150 give 1000 > 950, so the click returns early.
        if (lastMarkerClickTime > System.currentTimeMillis() - 200) return;
        Log.i("AmapClientActivity", "onMapClick: >>> " + latLng);
        // Any other map click hides every marker's info window.
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).hideInfoWindow();
        }

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The timestamp is taken first so the map click that may follow this tap is suppressed.
        lastMarkerClickTime = System.currentTimeMillis();
        Log.i("AmapClientActivity", "onMarkerClick: >>> " + marker);
        // Only markers in look mode have info windows disabled, so only they open
        // ClientInfoActivity directly. The extras match the ones the info window sends.
        if (!marker.isInfoWindowEnable()) {
            AmapClient.ListBean bean = (AmapClient.ListBean) marker.getObject();
            LogUtils.logDefault("点击marker 客戶id : " + bean.getId());

            if (!TextUtils.isEmpty(bean.getId())) {
                String relationText = bean.getCooperated() ? ResourcesUtils.getStringSafely(R.string.cooperated_true) : ResourcesUtils.getStringSafely(R.string.cooperated_false);

                String leveText = bean.getClientType() == null || TextUtil.a(bean.getClientType().getName()) ?
                        ResourcesUtils.getStringSafely(R.string.not_set) : bean.getClientType().getName();
                String processText = bean.getClientClass() == null || TextUtil.a(bean.getClientClass().getName()) ?
                        ResourcesUtils.getStringSafely(R.string.not_set) : bean.getClientClass().getName();

                Intent clientInfoIntent = new Intent(AmapClientActivity.this, ClientInfoActivity.class);
                clientInfoIntent.putExtra("clientId", bean.getId());
                clientInfoIntent.putExtra("clientName", bean.getName());
                clientInfoIntent.putExtra("clientCooperated", relationText);
                clientInfoIntent.putExtra("clientClass", processText);
                clientInfoIntent.putExtra("clientType", leveText);
                BaseActivity.launchIntent(clientInfoIntent);

            }

        }
        // Returning false does not consume the tap, so the map's own marker handling still runs.
        return false;
    }

    @Override
    protected void initData() {
        // initData must run before applyFilterOptions and onReset, which both read userId.
        userId = MyController.basicData.getUserId();

    }

    @Override
    protected void initView() {
        // This sets the layout; the view fields are bound in onCreate after super.onCreate.
        setContentView(R.layout.activity_amap_client);
        LogUtils.logDefault("initUI=========>>>>>>>>>>>>>");
        mapClientBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                exitActivity();
            }
        });


        clientFunctionbar.hideThird();
        // The search list and the level filter are both hosted by the same function bar, which
        // calls back through the listener below.
        clientFunctionbar.showSearchListView(clientFunctionbar, this);
        clientFunctionbar.setOnFunctionListener(new FunctionBar.OnFunctionListener() {
            @Override
            public void onSearch(String searchContent) {

                LogUtils.logDebug("", "搜索" + searchContent);
                searchKeyword = searchContent;
                // A search text containing "_" is taken as a chosen sales rep, and only the part
                // before the first underscore is used as the filter id. "42_Alice" sets
                // filterUserId to "42" and reloads the markers. Any other text starts a keyword
                // lookup.
                if (searchContent.contains("_")) {
                    String id = searchContent.split("_", -1)[0];
                    filterUserId = id;
                    requestClientMarkers();

                } else {
                    searchClients(searchContent);
                }

            }

            @Override
            public void onReset() {//重置
                // Reset returns the filter to the signed-in user and reloads the markers.
                searchKeyword = "";
                filterUserId = userId;
                LogUtils.logDebug("", "重置");
                requestClientMarkers();
            }

            @Override
            public void onSortSelected(ChooseSortListBean model1) {
            }

            @Override
            public void onFilterConfirmed(List<FirstClassItem> models) {//确定
                LogUtils.logDebug("", "确定 ClientActivity: " + models.toString());

                LogUtils.logDebug("", "确定 ClientActivity: " + models.size());

                String select = "";
                // Only the sales_rep level's selection is kept, as filterUserId. The selection
                // from any other level is cleared before the next item.
                for (int i = 0; i < models.size(); i++) {
                    if (models.get(i).getSecondList().size() != 0) {
                        // The selected option's id is read by the level's selected index, and the
                        // literal text "null" is treated as no selection.
                        select = models.get(i).getSecondList().get(models.get(i).getIsSeleted()).getId();
                        LogUtils.logDebug("", "选择 : " + models.get(i).getIsSeleted());
                        if ("null".equals(select)) {
                            select = "";
                        }
                    }
                    LogUtils.logDebug("", "====111====222===>" + select);
                    if ("Clients[sales_rep]".equals(models.get(i).getId())) {
                        filterUserId = select;
                    } else {
                        select = "";
                    }

                }


                // Markers are reloaded once, after every level has been checked.
                requestClientMarkers();

            }
        });

    }

    @OnClick({R.id.look_rl, R.id.position_btn})
    public void onViewClicked(View view) {
        // The ids here are the two views bound to this method in the binder.
        switch (view.getId()) {
            case R.id.look_rl:
                toggleLookMode();
                break;
            case R.id.position_btn:
                // The camera moves only when both coordinates are set, first centring on them and
                // then zooming to level 15.
                if (null != lng && null != lat) {
                    map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
                    map.moveCamera(CameraUpdateFactory.zoomTo(15));
                }
                break;
        }
    }
}
