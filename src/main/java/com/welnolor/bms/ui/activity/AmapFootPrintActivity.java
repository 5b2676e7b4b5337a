/*
 * Shows a user's check-in footprints for one month on an AMap map, in realtime or history mode
 * chosen by the "isActive" extra. loadFootPrints requests data for selectedUserId and
 * currentMonth. A realtime response first has its avatars downloaded on a background pool, then
 * goes to renderMarkers on the UI thread; a history response goes there directly. renderMarkers
 * draws one marker per item and keeps footPrintList and markers aligned by index. The look toggle,
 * map clicks and marker clicks swap markers between plain icons and pictures of their info
 * windows, or open ClientInfoActivity for the marker's client.
 */
package com.welnolor.bms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.bumptech.glide.Glide;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.AmapFootPrint;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.ScheduleFilter;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.model.ThirdClassItem;
import com.welnolor.bms.model.ThisUserBean;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.net.util.WelnolorHttp;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.view.MyProgressDialog;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.welnolor.bms.utils.UiUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 打卡轨迹地图
 */
public class AmapFootPrintActivity extends BaseActivity implements AMap.OnMarkerClickListener, AMap.OnMapClickListener {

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
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;

    /**
     * Taken from mapView once by initMap and null before that.
     */
    private AMap aMap;

    private UiSettings uiSettings;

    /**
     * Items of the last rendered response; index i pairs with markers index i.
     */
    private List<AmapFootPrint.ListBean> footPrintList;

    private MyProgressDialog progressDialog;

    /**
     * Three-level filter tree rebuilt from scratch by buildFilterItems and handed to the function
     * bar.
     */
    public List<FirstClassItem> filterItems = new ArrayList<>();

    /**
     * Set on every marker click so onMapClick can ignore a map click arriving within 200 ms of it.
     */
    private long lastMapClickTime = 0;

    /**
     * Markers currently on the map, in the same order as footPrintList.
     */
    private List<Marker> markers = new ArrayList<Marker>();

    /**
     * True while markers show their info-window contents as icons instead of the plain marker
     * view.
     */
    private Boolean infoWindowsExpanded = false;

    /**
     * Starts null, which is sent as-is in the first request; buildFilterItems treats null or empty
     * as currentUserId.
     */
    private String selectedUserId = null;

    /**
     * Year and month joined by '-', compared against strings such as yearList.get(0) + "-01".
     */
    private String currentMonth = DateUtil.getCurrentMonth();

    private String currentUserId = "";

    private String searchKeyword = null;

    /**
     * Last filter tree loaded by loadFilters, reused to rebuild the selection when a search picks
     * a user.
     */
    private List<ScheduleFilter> filterList = new ArrayList<>();

    /**
     * Server time from the last render, used as the upper end of the month picker.
     */
    private Long systemTime = 0L;

    /**
     * Years reported by the server; its first entry sets the earliest month that can be browsed.
     */
    private List<String> yearList = new ArrayList<>();

    //是否实时定位
    private boolean isRealtime = true;

    /**
     * Avatar bitmaps keyed by the avatar path from the data. loadAvatars fills it before a
     * realtime render, and lookups that miss fall back to the account_head drawable.
     */
    private Map<String, Bitmap> avatarBitmaps = new HashMap<>();

    /**
     * Returns a freshly inflated plain marker view each call, because
     * BitmapDescriptorFactory.fromView turns it into a bitmap icon.
     */
    public static View createMarkerView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.info_window_client_marker, null);
    }

    /**
     * Requests the selected user's footprints for currentMonth, with "1" for realtime and "0" for
     * history. One dialog is reused and cannot be cancelled; renderMarkers, a failure or another
     * code dismisses it. A response code other than "200" renders nothing.
     */
    private void loadFootPrints() {
        // One dialog is reused across reloads so repeated month or user changes do not stack
        // dialogs.
        progressDialog = progressDialog==null?new MyProgressDialog(this):progressDialog;
        progressDialog.setCancelable(false);
        progressDialog.show();
        subscribeHttp(ObjectRequest.getInstance().getAmapFootPrint(selectedUserId, currentMonth, isRealtime ? "1" : "0"), new HttpSubscriber<PackResponse<AmapFootPrint>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getclientMap 失败 : " + e.getMessage());
                progressDialog.dismiss();
            }

            @Override
            public void onNext(PackResponse<AmapFootPrint> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        AmapFootPrint amapFootPrint = response.getData();
                        // The realtime layouts include avatars, and info windows here become
                        // static bitmaps, so the pictures must be cached before rendering.
                        if (isRealtime) {
                            prepareAvatarsThenRender(amapFootPrint);
                        } else {
                            renderMarkers(amapFootPrint);
                        }
                        break;
                    default:
                        progressDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * 构建筛选项
     */
    private void buildFilterItems(List<ScheduleFilter> data) {
        filterItems.clear();

        // Falls back to the signed-in user when no user has been picked yet.
        String _userId = TextUtils.isEmpty(selectedUserId) ? currentUserId : selectedUserId;

        for (ScheduleFilter scheduleFilter : data) {
            ArrayList<SecondClassItem> secondClassItem = new ArrayList<>();
            LogUtils.logError("", "getValue  ; " + scheduleFilter.getValue().size());
            int selectedSeconePosition = 0;
            for (int i = 0; i < scheduleFilter.getValue().size(); i++) {
                ArrayList<ThirdClassItem> thirdClassItem = new ArrayList<>();

                ScheduleFilter.ValueBean valueBean = scheduleFilter.getValue().get(i);
                int selectedThirdPosition = 0;
                if (valueBean.getUsers() != null && valueBean.getUsers().size() > 0) {
                    LogUtils.logError("", "getUsers  ; " + valueBean.getUsers().size());
                    for (int j = 0; j < valueBean.getUsers().size(); j++) {
                        thirdClassItem.add(new ThirdClassItem(valueBean.getUsers().get(j).getKey(), valueBean.getUsers().get(j).getName()));
                        if (valueBean.getUsers().get(j).getKey().equals(_userId)) {
                            LogUtils.logError("", "12121212121======>> : " + "有自己" + j);
                            selectedSeconePosition = i;
                            selectedThirdPosition = j;
                        }

                    }
                }
                secondClassItem.add(new SecondClassItem(valueBean.getKey(), valueBean.getName(), thirdClassItem, selectedThirdPosition));

            }
            filterItems.add(new FirstClassItem(scheduleFilter.getKey(), scheduleFilter.getName(), secondClassItem,
                    selectedSeconePosition));
        }

        clientFunctionbar.showMoreLevelsChoice(clientFunctionbar, filterItems, AmapFootPrintActivity.this);
    }


    /**
     * The null check means only the first call configures the map; later calls do nothing.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            //比例尺
            uiSettings.setScaleControlsEnabled(true);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setTiltGesturesEnabled(false);

            //普通地图
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            //模拟路况
            aMap.setTrafficEnabled(false);
            aMap.setMyLocationEnabled(false);

            // This activity receives the marker and map clicks that drive the expand/collapse and
            // navigation logic.
            aMap.setOnMarkerClickListener(this);
            aMap.setOnMapClickListener(this);
        }
    }

    @OnClick({R.id.last_rl, R.id.this_rl, R.id.next_rl, R.id.look_rl,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.last_rl:
                String lastMonth = DateUtil.getPreviousMonth(currentMonth);
                LogUtils.logDefault("上月 :" + lastMonth);
                // yearList is filled by renderMarkers, so this row relies on a footprint response
                // having arrived.
                String firstYear = yearList.get(0) + "-01";
                //最早是选择年份的一月
                if (DateUtil.isMonthAfter(firstYear, lastMonth)) {
                    ToastUtils.showToastText("当前已是最早一月");
                    return;
                }

                currentMonth = lastMonth;
                loadFootPrints();

                break;
            case R.id.this_rl:
                // The picker runs from the first day of the earliest year to the server time, in
                // year-month mode; the chosen value goes through onMonthSelected for range checks.
                TimeSelector timeSelector = new TimeSelector(AmapFootPrintActivity.this, s -> {
                    onMonthSelected(s);
                }, yearList.get(0) + "-01-01 00:00", DateUtil.formatTimestampToDateTime(systemTime));
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YM);
                timeSelector.H(DateUtil.getCurrentDateTimeWithSeconds());
                timeSelector.O();
                break;
            case R.id.next_rl:
                String nextMonth = DateUtil.getNextMonth(currentMonth);
                LogUtils.logDefault("下月 :" + nextMonth);

                //最后是当前月
                if (DateUtil.isMonthAfter(nextMonth, DateUtil.getCurrentMonth())) {
                    ToastUtils.showToastText("当前已是最后一月");
                    return;
                }
                currentMonth = nextMonth;
                loadFootPrints();

                break;
            case R.id.look_rl:
                toggleInfoWindows();
                break;
        }
    }

    @Override
    protected void initData() {
        //获取当前用户的id
        currentUserId = MyController.basicData.getUserId();

        loadFootPrints();

        loadFilters();

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_amap_foot_print);
        Intent intent = getIntent();
        // A missing extra counts as realtime mode.
        isRealtime = intent.getBooleanExtra("isActive", true);

        LogUtils.logDefault("initUI=========>>>>>>>>>>>>>");
        mapClientBack.setOnImageClickListener(view -> onBackClicked(view));
        mapClientBack.setTvItText(isRealtime ? "实时定位" : "足迹地图");

        // Realtime mode hides the filter bar, the user header strip and the month switcher.
        clientFunctionbar.setVisibility(isRealtime ? View.GONE : View.VISIBLE);
        llBackground.setVisibility(isRealtime ? View.GONE : View.VISIBLE);
        mapClientMonth.setVisibility(isRealtime ? View.GONE : View.VISIBLE);

        // The switch icon shows the mode the button leads to, not the current one.
        ivSwitch.setImageResource(isRealtime ? R.drawable.icon_away_location : R.drawable.icon_realtime_location);
        ivSwitch.setOnClickListener(view -> onSwitchClicked(view));

        clientFunctionbar.hideThird();//隐藏第三级筛选
        clientFunctionbar.showSearchListView(clientFunctionbar, this);
        clientFunctionbar.setOnFunctionListener(new FunctionBar.OnFunctionListener() {
            @Override
            public void onSearch(String keyword) {
                LogUtils.logError("", "搜索" + keyword);

                searchKeyword = keyword;

                // A keyword holding '_' is a chosen suggestion; the text before the first '_' is
                // the user id, so "u7_Name" selects "u7". The filter tree is rebuilt so its
                // selection follows that user. Any other text is a query for suggestions.
                if (keyword.contains("_")) {
                    selectedUserId = keyword.split("_", -1)[0];
                    loadFootPrints();
                    buildFilterItems(filterList);
                } else {
                    searchClientNames(keyword);

                }
            }

            @Override
            public void onReset() {

                searchKeyword = "";
                // Reset returns to the signed-in user and the current month.
                selectedUserId = currentUserId;
                LogUtils.logError("", "重置");
                currentMonth = DateUtil.getCurrentMonth();
                loadFootPrints();
            }

            @Override
            public void onSortSelected(ChooseSortListBean chooseSortListBean) {

            }

            //点击确定筛选选中的项
            @Override
            public void onFilterConfirmed(List<FirstClassItem> firstclassitems)  {
                if (firstclassitems == null) {
                    return;
                }
                for (int i = 0; i < firstclassitems.size(); i++) {
                    if (firstclassitems.get(i).getSecondList().size() != 0) {
                        SecondClassItem secondClassItem = firstclassitems.get(i).getSecondList().
                                get(firstclassitems.get(i).getIsSeleted());
                        final String secondId = secondClassItem.getId();
                            if ("null".equals(secondId)) {
                            }
                            if (secondClassItem.getThirdList() != null
                                    && secondClassItem.getThirdList().size() > 0
                                    && secondClassItem.getIsSeleted() < secondClassItem.getThirdList().size()) {
                                selectedUserId = (secondClassItem.getThirdList().get(secondClassItem.getIsSeleted())).getId();
                            } else {
                                selectedUserId = "";
                            }
                        }
                }
                loadFootPrints();
            }
        });
    }


    private void onBackClicked(View view) {
        exitActivity();
    }

    /**
     * Realtime mode opens a new instance in history mode; history mode just exits this screen.
     */
    private void onSwitchClicked(View view) {

        if (isRealtime) {
            Intent intent = new Intent(this, AmapFootPrintActivity.class);
            intent.putExtra("isActive", false);
            launchIntent(intent);
        } else {
            exitActivity();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        LogUtils.logDefault("onCreate=========>>>>>>>>>>>>>");
        // mapView.onCreate must receive savedInstanceState before initMap calls getMap.
        mapView = (MapView) findViewById(R.id.mapview);
        mapView.onCreate(savedInstanceState);
        initMap();
    }

    @Override
    protected void onDestroy() {
        // MapView needs the host lifecycle forwarded; the null checks cover calls made before the
        // view exists.
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
    }

    /**
     * Collapses every marker back to a plain icon with its info window enabled, and resets the
     * look icon.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        //标记点击后200毫秒内的地图点击忽略
        if (lastMapClickTime > System.currentTimeMillis() - 200) {
            return;
        }
        for (int i = 0; i < markers.size(); i++) {
            footPrintList.get(i).setShowInfoWindow(false);
            markers.get(i).hideInfoWindow();
            markers.get(i).setInfoWindowEnable(true);
            // Replacing the icon discards the info-window picture shown while expanded.
            markers.get(i).setIcon(BitmapDescriptorFactory.fromView(createMarkerView(this)));

        }
        infoWindowsExpanded = false;
        look.setImageResource(R.drawable.icon_look_open);
    }

    /**
     * A marker whose info window is disabled is in expanded mode, where its icon already shows the
     * details. Clicking it opens the client when the item has a client id. Returning false lets
     * the map's default marker handling run.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        lastMapClickTime = System.currentTimeMillis();
        if (!marker.isInfoWindowEnable()) {
            final AmapFootPrint.ListBean bean = (AmapFootPrint.ListBean) marker.getObject();

            LogUtils.logDefault("点击marker 客户id : " + bean.getClient_id());

            if (!TextUtils.isEmpty(bean.getClient_id())) {
                Intent intent = new Intent(this, ClientInfoActivity.class);
                // Empty type or class names are replaced by the not_set text for the details
                // screen.
                String cooperated = bean.isCooperated() ? ResourcesUtils.getStringSafely(R.string.cooperated_true) : ResourcesUtils.getStringSafely(R.string.cooperated_false);
                String clientType = !TextUtil.a((bean.getClient_type_name())) ? bean.getClient_type_name() : ResourcesUtils.getStringSafely(R.string.not_set);
                String clientClass = !TextUtil.a((bean.getClient_class_name())) ? bean.getClient_class_name() : ResourcesUtils.getStringSafely(R.string.not_set);
                intent.putExtra("clientId", bean.getClient_id());
                intent.putExtra("clientName", bean.getClient_name());
                intent.putExtra("clientCooperated", cooperated);
                intent.putExtra("clientClass", clientClass);
                intent.putExtra("clientType", clientType);
                launchIntent(intent);
            }

        }

        return false;
    }

    /**
     * Inflates one realtime info-window view lazily and refills it for whichever marker the map
     * asks about.
     */
    private class RealtimeInfoWindowAdapter implements AMap.InfoWindowAdapter {

        View infoView = null;

        private AmapFootPrint.ListBean bean;

        private ImageView ivAvatar;
        private TextView tvName;
        private TextView tvClient;
        private TextView tvAddress;
        private TextView tvTime;
        private TextView tvType;
        private TextView tvDistance;

        private void openClientInfo(Marker marker, View view) {
            final AmapFootPrint.ListBean bean = (AmapFootPrint.ListBean) marker.getObject();
            // Items with no client id only show their window; nothing is opened.
            if (bean == null || TextUtils.isEmpty(bean.getClient_id())) {
                return;
            }
            LogUtils.logDefault("点击marker 客户id : " + bean.getClient_id());
            Intent intent = new Intent(AmapFootPrintActivity.this, ClientInfoActivity.class);
            String cooperated = bean.isCooperated() ? ResourcesUtils.getStringSafely(R.string.cooperated_true) : ResourcesUtils.getStringSafely(R.string.cooperated_false);
            String clientType = !TextUtil.a((bean.getClient_type_name())) ? bean.getClient_type_name() : ResourcesUtils.getStringSafely(R.string.not_set);
            String clientClass = !TextUtil.a((bean.getClient_class_name())) ? bean.getClient_class_name() : ResourcesUtils.getStringSafely(R.string.not_set);
            intent.putExtra("clientId", bean.getClient_id());
            intent.putExtra("clientName", bean.getClient_name());
            intent.putExtra("clientCooperated", cooperated);
            intent.putExtra("clientClass", clientClass);
            intent.putExtra("clientType", clientType);
            launchIntent(intent);

        }

        /**
         * Fills the shared view from the marker's item. The label number is position + 1, distance
         * is shown in metres, and type 1, type 2 and any other value map to three different record
         * labels.
         */
        public void fillInfoWindow(Marker marker) {

            bean = (AmapFootPrint.ListBean) marker.getObject();

            String avatar = bean.getAvatar();
            if (TextUtils.isEmpty(avatar)) {
                ivAvatar.setImageResource(R.drawable.account_head);
            } else {
                Bitmap bitmap = avatarBitmaps.get(avatar);
                if (bitmap == null) {
                    ivAvatar.setImageResource(R.drawable.account_head);
                } else {
                    ivAvatar.setImageBitmap(bitmap);
                }
            }
            tvName.setText(bean.getName() + "/" + bean.getDepartment_name());
            tvClient.setText((bean.getPosition() + 1) + "、" + (TextUtils.isEmpty(bean.getClient_name()) ? "未设置" : bean.getClient_name()));
            tvAddress.setText("签到：" + bean.getAddress());
            tvDistance.setText("(距离客户：" + bean.getIndistance() + "米)");
            tvTime.setText("开始时间：" + bean.getStart_at());
            tvType.setText(bean.getType() == 1 ? "工作日志" : (bean.getType() == 2 ? "售前工单" : "实施工单"));
            // The listener is replaced on each fill, so a click opens the client of the marker
            // last shown.
            infoView.setOnClickListener(v -> {
                openClientInfo(marker, v);
            });

        }

        @Override
        public View getInfoContents(Marker marker) {
            // getInfoWindow supplies the whole window, so no separate contents view is given.
            return null;
        }

        @Override
        public View getInfoWindow(Marker marker) {

            if (infoView == null) {
                infoView = LayoutInflater.from(AmapFootPrintActivity.this).inflate(R.layout.info_window_realtime_foot_print, null);
                ivAvatar = (ImageView) infoView.findViewById(R.id.iv_avatar);
                tvName = (TextView) infoView.findViewById(R.id.tv_name);
                tvClient = (TextView) infoView.findViewById(R.id.tv_client);
                tvAddress = (TextView) infoView.findViewById(R.id.tv_address);
                tvTime = (TextView) infoView.findViewById(R.id.tv_time);
                tvType = (TextView) infoView.findViewById(R.id.tv_type);
                tvDistance = (TextView) infoView.findViewById(R.id.tv_distance);
            }
            fillInfoWindow(marker);

            return infoView;
        }
    }

    /**
     * Inflates the history info-window view once and refills its subviews for each marker.
     */
    private class HistoryInfoWindowAdapter implements AMap.InfoWindowAdapter {

        View infoView = null;

        private AmapFootPrint.ListBean bean;


        private void openClientInfo(Marker marker, View view) {
            // The check uses the bean from the latest fill, while the extras come from the clicked
            // marker's own item.
            if (bean != null && !TextUtils.isEmpty(bean.getClient_id())) {
                final AmapFootPrint.ListBean bean = (AmapFootPrint.ListBean) marker.getObject();

                LogUtils.logDefault("点击marker 客户id : " + bean.getClient_id());

                Intent intent = new Intent(AmapFootPrintActivity.this, ClientInfoActivity.class);
                String cooperated = bean.isCooperated() ? ResourcesUtils.getStringSafely(R.string.cooperated_true) : ResourcesUtils.getStringSafely(R.string.cooperated_false);
                String clientType = !TextUtil.a((bean.getClient_type_name())) ? bean.getClient_type_name() : ResourcesUtils.getStringSafely(R.string.not_set);
                String clientClass = !TextUtil.a((bean.getClient_class_name())) ? bean.getClient_class_name() : ResourcesUtils.getStringSafely(R.string.not_set);
                intent.putExtra("clientId", bean.getClient_id());
                intent.putExtra("clientName", bean.getClient_name());
                intent.putExtra("clientCooperated", cooperated);
                intent.putExtra("clientClass", clientClass);
                intent.putExtra("clientType", clientType);
                launchIntent(intent);
            }

        }

        /**
         * Shows the client name or the not_set text, the number position + 1, the start time and
         * the time spent, each run through formatValue.
         */
        public void fillInfoWindow(Marker marker, View view) {

            bean = (AmapFootPrint.ListBean) marker.getObject();

            TextView title = (TextView) view.findViewById(R.id.info_window_title);
            TextView class1 = (TextView) view.findViewById(R.id.info_window_class);
            TextView numberTv = (TextView) view.findViewById(R.id.info_window_number);
            ImageView icon1 = (ImageView) view.findViewById(R.id.info_window_icon1);
            ImageView icon2 = (ImageView) view.findViewById(R.id.info_window_icon2);
            TextView cooperated = (TextView) view.findViewById(R.id.info_window_cooperated);

            LinearLayout background = view.findViewById(R.id.info_window_background);

            if (TextUtils.isEmpty(bean.getClient_name())) {
                title.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            } else {
                title.setText(bean.getClient_name());
            }
            numberTv.setText((bean.getPosition() + 1) + ".");
            icon1.setImageResource(R.drawable.icon_amap_start_at);
            icon2.setImageResource(R.drawable.icon_amap_duration);

            class1.setText(formatValue(R.string.schedule_start_at, bean.getStart_at()));
            cooperated.setText(formatValue(R.string.work_log_time_at_replace, bean.getHours_spent_display()));

            background.setOnClickListener(v -> {
                openClientInfo(marker, v);
            });

        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }

        @Override
        public View getInfoWindow(Marker marker) {

            if (infoView == null) {
                infoView = LayoutInflater.from(AmapFootPrintActivity.this).inflate(R.layout.info_window_foot_print, null);
            }
            fillInfoWindow(marker, infoView);
            return infoView;
        }
    }


    /**
     * Collapsed to expanded: each marker hides its window, has its info window disabled, and gets
     * an icon drawn from createClientInfoWindow, so every label is visible at once. Expanded to
     * collapsed: the reverse, with plain icons restored. The flag flips once after the loop.
     */
    private void toggleInfoWindows() {
        if (infoWindowsExpanded) {
            look.setImageResource(R.drawable.icon_look_open);
            for (int i = 0; i < markers.size(); i++) {
                footPrintList.get(i).setShowInfoWindow(false);
                markers.get(i).hideInfoWindow();
                markers.get(i).setInfoWindowEnable(true);
                markers.get(i).setIcon(BitmapDescriptorFactory.fromView(createMarkerView(this)));
            }
            infoWindowsExpanded = !infoWindowsExpanded;
        } else {
            look.setImageResource(R.drawable.icon_look_close);
            for (int i = 0; i < markers.size(); i++) {

                markers.get(i).hideInfoWindow();


                footPrintList.get(i).setShowInfoWindow(true);
                markers.get(i).setInfoWindowEnable(false);

                markers.get(i).setIcon(BitmapDescriptorFactory.fromView(createClientInfoWindow(this, footPrintList.get(i), i)));
            }
            infoWindowsExpanded = !infoWindowsExpanded;
        }

    }

    /**
     * Builds a throwaway view in the realtime or history layout, used only to make a marker icon
     * bitmap.
     */
    public View createClientInfoWindow(Context context, AmapFootPrint.ListBean data, int position) {

        LayoutInflater inflater = LayoutInflater.from(context);
        if (isRealtime) {
            View view = inflater.inflate(R.layout.info_window_client_realtime, null);

            ImageView ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tvClient = (TextView) view.findViewById(R.id.tv_client);
            TextView tvAddress = (TextView) view.findViewById(R.id.tv_address);
            TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
            TextView tvType = (TextView) view.findViewById(R.id.tv_type);
            TextView tvDistance = (TextView) view.findViewById(R.id.tv_distance);

            String avatar = data.getAvatar();
            if (TextUtils.isEmpty(avatar)) {
                ivAvatar.setImageResource(R.drawable.account_head);
            } else {
                Bitmap bitmap = avatarBitmaps.get(avatar);
                if (bitmap == null) {
                    ivAvatar.setImageResource(R.drawable.account_head);
                } else {
                    ivAvatar.setImageBitmap(bitmap);
                }
            }
            tvName.setText(data.getName() + "/" + data.getDepartment_name());
            tvClient.setText((data.getPosition() + 1) + "、" + (TextUtils.isEmpty(data.getClient_name()) ? "未设置" : data.getClient_name()));
            tvAddress.setText("签到：" + data.getAddress());
            tvDistance.setText("(距离客户：" + data.getIndistance() + "米)");
            tvTime.setText("开始时间：" + data.getStart_at());
            tvType.setText(data.getType() == 1 ? "工作日志" : (data.getType() == 2 ? "售前工单" : "实施工单"));

            return view;
        } else {
            View view = inflater.inflate(R.layout.info_window_client, null);

            TextView title = (TextView) view.findViewById(R.id.info_window_title);
            TextView class1 = (TextView) view.findViewById(R.id.info_window_class);
            TextView numberTv = (TextView) view.findViewById(R.id.info_window_number);
            ImageView icon1 = (ImageView) view.findViewById(R.id.info_window_icon1);
            ImageView icon2 = (ImageView) view.findViewById(R.id.info_window_icon2);
            TextView cooperated = (TextView) view.findViewById(R.id.info_window_cooperated);

            if (TextUtils.isEmpty(data.getClient_name())) {
                title.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            } else {
                title.setText(data.getClient_name());
            }
            numberTv.setText((data.getPosition() + 1) + ".");
            icon1.setImageResource(R.drawable.icon_amap_start_at);
            icon2.setImageResource(R.drawable.icon_amap_duration);

            class1.setText(formatValue(R.string.schedule_start_at, data.getStart_at()));
            cooperated.setText(formatValue(R.string.work_log_time_at_replace, data.getHours_spent_display()));

            return view;
        }

    }

    /**
     * When TextUtil.a(value) holds, the template is filled with the not_set text. A resId of 0
     * returns value as it is; the first branch has already handled the TextUtil.a case by then.
     * Otherwise value fills the template.
     */
    private String formatValue(int resId, String value) {
        if (TextUtil.a(value)) {
            return ResourcesUtils.getStringWithArgs(resId, ResourcesUtils.getStringSafely(R.string.not_set));
        }

        if (resId == 0) {
            return (TextUtil.a(value)) ? ResourcesUtils.getStringWithArgs(resId, ResourcesUtils.getStringSafely(R.string.not_set))
                    : value;
        }
        return ResourcesUtils.getStringWithArgs(resId, value);
    }

    /**
     * 筛选人
     */
    public void loadFilters() {
        subscribeHttp(ObjectRequest.getInstance().getScheduleFilterList()
                , new HttpSubscriber<PackResponse<List<ScheduleFilter>>>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "getFilter失败 getFilter: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<List<ScheduleFilter>> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                LogUtils.logError("", "getFilter成功 : " + response.getData().size());

                                buildFilterItems(response.getData());

                                filterList = response.getData();

                                break;
                        }
                    }
                });
    }


    /**
     * Draws one marker per item, fits the camera to them and, when needed, re-expands the labels.
     */
    private void renderMarkers(AmapFootPrint data) {
        progressDialog.dismiss();

        showThisUser(data.getThisUser());

        this.yearList = data.getYearList();
        this.systemTime = data.getSystemTime();

        String month;
        if (!isRealtime) {
            // History titles turn the month into a year-and-month label, so "Y-M" becomes "Y年M月".
            month = currentMonth.replace("-", "年") + "月";
            mapClientBack.setTvItText(ResourcesUtils.getStringWithArgs(R.string.analysis_punch_map_title_relpace, month));
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        footPrintList = data.getList();
        // Clearing both lists and the map before adding keeps index i aligned between markers and
        // footPrintList.
        markers.clear();
        aMap.clear();

        for (int i = 0; i < data.getList().size(); i++) {

            MarkerOptions markerOption = new MarkerOptions();
            // Latitude and longitude arrive as strings; text that does not parse makes
            // Double.parseDouble throw.
            markerOption.position(new LatLng(Double.parseDouble(data.getList().get(i).getLat()), Double.parseDouble(data.getList().get(i).getLng())));
            markerOption.draggable(false);//设置Marker不可拖动
            // The title is the item index as text.
            markerOption.title(i + "");

            markerOption.icon(BitmapDescriptorFactory.fromView(createMarkerView(this)));

            Marker marker = aMap.addMarker(markerOption);
            LogUtils.logDefault("marker : " + marker.getTitle());

            footPrintList.get(i).setShowInfoWindow(false);
            // setPosition(i) gives the labels their number, i + 1.
            footPrintList.get(i).setPosition(i);
            marker.setObject(data.getList().get(i));
            markers.add(marker);

            builder.include(new LatLng(Double.parseDouble(data.getList().get(i).getLat()), Double.parseDouble(data.getList().get(i).getLng())));

            // The adapter is set inside the loop, so it is only installed when the list has items.
            aMap.setInfoWindowAdapter(isRealtime ? new RealtimeInfoWindowAdapter() : new HistoryInfoWindowAdapter());

        }

        LatLngBounds bounds = builder.build();
        // The camera frames all markers with 70 dp of padding.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, UiUtil.dpToPx(this, 70.0F)));

        // Realtime mode always shows expanded labels; history keeps them expanded if they were
        // before. The flag is forced false so toggleInfoWindows takes its expanding branch.
        if (isRealtime || infoWindowsExpanded) {
            infoWindowsExpanded = false;
            toggleInfoWindows();
        }
    }

    /**
     * Sends the free-text keyword and fills the function bar's suggestion list from a "200"
     * response; other codes and errors change nothing.
     */
    private void searchClientNames(String keyword) {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames6(keyword), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchPunchName : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);
                if ("200".equals(response.getCode())) {

                    clientFunctionbar.setSearchListData(response.getData());
                }

            }
        });
    }


    /**
     * Fills the header with the user's name and avatar, falling back to account_head; a null user
     * hides the header strip.
     */
    private void showThisUser(ThisUserBean data) {
        if (data != null) {
            llName.setText(data.getName());
            llBackground.setVisibility(isRealtime ? View.GONE : View.VISIBLE);

            if (data.getAvatar() != null) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildPlaceholderOptions(llHead, data.getAvatar().getName(), R.drawable.account_head));

            } else {
                llHead.setImageResource(R.drawable.account_head);
            }

        } else {
            llBackground.setVisibility(View.GONE);
        }
    }

    /**
     * The selection is parsed to seconds and multiplied by 1000 to get milliseconds, then
     * formatted as a month. Months before January of the earliest year or after the current month
     * are refused with a toast showing the allowed range.
     */
    private void onMonthSelected(String switchedDate) {
        long datylong = DateUtil.parseDateTimeToSeconds(switchedDate) * 1000L;
        String datyNew = DateUtil.formatMonth(datylong);
        String nowMonth = DateUtil.getCurrentMonth();

        String firstDate = yearList.get(0) + "-01";

        if (DateUtil.isMonthAfter(firstDate, datyNew) || DateUtil.isMonthAfter(datyNew, nowMonth)) {

            ToastUtils.showToastText("请选择" + firstDate  + " ~ " + nowMonth);
            return;
        }
        currentMonth = datyNew;

        loadFootPrints();
    }

    private void renderAfterAvatars(AmapFootPrint data) {
        renderMarkers(data);
    }

    /**
     * Collects distinct non-empty avatar paths and renders at once when there are none. Otherwise
     * it downloads them on AsyncTask's shared pool, because the Glide future below blocks.
     */
    private void prepareAvatarsThenRender(AmapFootPrint data) {
        List<AmapFootPrint.ListBean> list = data.getList();

        if (list == null || list.isEmpty()) {
            renderMarkers(data);
            return;
        }

        Set<String> needLoadAvatars = new HashSet<>();

        for(AmapFootPrint.ListBean bean : list) {
            String avatar = bean.getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                needLoadAvatars.add(avatar);
            }
        }

        if (needLoadAvatars.isEmpty()) {
            renderMarkers(data);
            return;
        }

        AsyncTask.THREAD_POOL_EXECUTOR.execute(()->loadAvatars(needLoadAvatars, data));

    }

    /**
     * Each download waits on Glide's future for a 100x100 file and decodes it into avatarBitmaps.
     * A failure is printed and skipped, so that avatar falls back to the default drawable. The
     * render is then posted to the UI thread, because the map and views must be touched there.
     */
    private void loadAvatars(Set<String> avatars, AmapFootPrint data) {
        for (String avatar : avatars) {
            try {
                File file = Glide.with(this).load(WelnolorHttp.baseUrl + avatar).downloadOnly(100, 100).get();
                avatarBitmaps.put(avatar, BitmapFactory.decodeFile(file.getAbsolutePath()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        runOnUiThread(() -> {
            renderAfterAvatars(data);
        });

    }

}
