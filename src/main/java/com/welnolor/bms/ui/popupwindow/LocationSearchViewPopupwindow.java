/*
 * Shows a full-screen address search popup whose text box runs an asynchronous POI keyword search
 * on each edit and lists the hits for the user to pick. Construction builds the views once and
 * reads the stored location and city code, and toggle shows or hides the popup. Text changes go
 * through EditChangedListener to searchPoi, and the reply arrives in onPoiSearched, which rebuilds
 * addressInfos and hands it to the adapter. A tap on a row reports the matching SearchAddressInfo
 * through SearchViewListener and closes the popup, and each dismissal notifies the listener and
 * hides the keyboard.
 */
package com.welnolor.bms.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.welnolor.bms.R;
import com.welnolor.bms.model.SearchAddressInfo;
import com.welnolor.bms.ui.adapter.SearchAdapter;
import com.welnolor.bms.utils.InputMethodUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationSearchViewPopupwindow implements View.OnClickListener, PoiSearch.OnPoiSearchListener, AdapterView.OnItemClickListener {
    private Activity activity;
    public PopupWindow popupWindow;
    private SearchAdapter adapter;
    private ListView listView;
    /**
     * Rows shown by the list; onItemClick relies on index i here matching list position i.
     */
    private ArrayList<SearchAddressInfo> addressInfos = new ArrayList<>();
    private View anchorView;
    private SearchViewListener listener;
    private String keyword;
    private EditText searchInput;
    private ImageView deleteIcon, searchIcon;
    private TextView backView;
    /**
     * The latest query; onPoiSearched compares each reply against it and drops replies to older
     * keystrokes.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索

    private PoiResult poiResult; // poi返回的结果
    private int pageNum = 0;
    private LatLonPoint location;// 地图当前点的坐标
    private List<PoiItem> poiItems;// poi数据
    /**
     * Radius of the search circle around location; the value 5000 sets no circle, so only the city
     * limit applies.
     */
    private int radius;
    /**
     * Replaced in initView by the stored city code before any search can run.
     */
    private String cityCode = "010";

    public LocationSearchViewPopupwindow(Activity context, View anchorView, int radius) {
        this.anchorView = anchorView;
        this.activity = context;
        this.radius = radius;
        init();
    }

    private void initView() {
        popupWindow = new PopupWindow(activity.getApplicationContext());
        LayoutInflater layoutInflater = LayoutInflater.from(activity.getApplicationContext());
        View view = layoutInflater.inflate(R.layout.cl_location_search_layout, null);
        searchInput = view.findViewById(R.id.search_et_input);
        deleteIcon = view.findViewById(R.id.search_iv_delete);
        searchIcon = view.findViewById(R.id.search_icon);
        backView = view.findViewById(R.id.search_back_rl);
        view.findViewById(R.id.search_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        listView = view.findViewById(R.id.listview);
        adapter = new SearchAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Focusable lets the text box inside the popup take keyboard input.
        popupWindow.setFocusable(true);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Runs on every dismissal, whether from the back view, a background tap, a row choice or a
        // submitted search.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null)
                    listener.onDismiss();

                InputMethodUtil.hideKeyboardIfShown();
            }
        });

        deleteIcon.setOnClickListener(this);
        backView.setOnClickListener(this);
        searchInput.addTextChangedListener(new EditChangedListener());
        searchInput.setOnClickListener(this);
        // Returning true consumes every editor action, but only the search action submits.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LogUtils.logError("", "隐藏键盘");
                    submitSearch(searchInput.getText().toString());
                }
                return true;
            }
        });

        // Location stays null until both values are stored; once stored, each must parse as a double.
        String longitude = SharedPreferencesUtil.getStringOrEmpty("Longitude");
        String latitude = SharedPreferencesUtil.getStringOrEmpty("Latitude");

        // Overwrites the field default with whatever the preference read returns.
        cityCode = SharedPreferencesUtil.getStringOrEmpty("CityCode");

        // A location is built only when both coordinates are stored, and searchPoi does nothing
        // while location is null.
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            location = new LatLonPoint(Double.parseDouble(latitude), Double.parseDouble(longitude));
        }
    }

    /**
     * Reports the current text box contents as the search, hides the soft keyboard and closes the
     * popup.
     */
    private void submitSearch(String search) {
        if (listener != null) {
            listener.onSearch(searchInput.getText().toString());
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        popupWindow.dismiss();
    }

    /**
     * 开始进行poi搜索
     */
    protected void searchPoi(String keyword) {
        // Each call starts a fresh first-page query of up to 20 items limited to cityCode. The new
        // query object replaces the old one, so replies to earlier queries no longer match.
        pageNum = 0;
        query = new PoiSearch.Query(keyword, "", cityCode);
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageNum);// 设置查第一页
        query.setCityLimit(true);
        if (location != null) {
            try {
                // A creation failure is rethrown unchecked, so it propagates out of the text
                // change callback.
                poiSearch = new PoiSearch(activity, query);
            } catch (AMapException e) {
                throw new RuntimeException(e);
            }
            poiSearch.setOnPoiSearchListener(this);
            // For example, radius 1000 bounds the search to a circle of that radius around
            // location, while radius 5000 leaves it unbounded within the city.
            if (radius != 5000) {
                poiSearch.setBound(new PoiSearch.SearchBound(location,
                        radius, true));
            }
            // The result arrives later in onPoiSearched.
            poiSearch.searchPOIAsyn();
        }
    }

    public void init() {
        initView();
    }

    public void setSearchViewListener(SearchViewListener listener) {
        this.listener = listener;
    }

    /**
     * Focus and the keyboard are requested only when the popup is shown, not after dismissing.
     */
    public void toggle() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        } else {
            // Gravity.FILL at offset 0,0 lays the popup over the whole window of anchorView.
            popupWindow.showAtLocation(anchorView, Gravity.FILL, 0, 0);
            popupWindow.setAnimationStyle(-1);
        }

        LogUtils.logError("", "请求焦点");
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        InputMethodUtil.showKeyboardIfHiddenInActivity(activity);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_back_rl:
                popupWindow.dismiss();
                break;
            case R.id.search_iv_delete:
                // Clearing the text fires onTextChanged with an empty string, which also empties
                // the result list.
                searchInput.setText("");
                deleteIcon.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        SearchAddressInfo address = addressInfos.get(i);

        if (listener != null) {
            listener.onAddressSelected(address);
        }

        popupWindow.dismiss();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Every failure code and every null result show the same no-data toast and leave the list
        // as it was.
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Replies to any query other than the latest are ignored, because each edit
                // replaces the query.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    // 取得第一页的poiitem数据，页数从数字0开始
                    poiItems = poiResult.getPois();
                    poiResult.getSearchSuggestionCitys();
                    LogUtils.logError("", "返回数据 : " + poiItems.size());
                    // An empty page shows the toast and returns before clearing, so the previous
                    // hits stay on screen.
                    if (poiItems.size() == 0) {
                        ToastUtils.showShortToast("对不起，没有搜索到相关数据！");
                        return;
                    }

                    addressInfos.clear();
                    for (int i = 0; i < poiItems.size(); i++) {
                        PoiItem item = poiItems.get(i);
                        SearchAddressInfo address;
                        // The first hit is built with the boolean flag true and every later hit
                        // with false.
                        if (i == 0)
                            address = new SearchAddressInfo(item.getTitle(), item.getSnippet(), true, item.getLatLonPoint(), item.getAdCode());
                        else
                            address = new SearchAddressInfo(item.getTitle(), item.getSnippet(), false, item.getLatLonPoint(), item.getAdCode());
                        addressInfos.add(address);
                    }

                    LogUtils.logError("", "返回mData数据 : " + addressInfos.size());
                    adapter.setAddresses(addressInfos);
                }
            } else {
                ToastUtils.showShortToast("对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtils.showShortToast("对不起，没有搜索到相关数据！");
        }
    }

    private class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each non-empty edit starts a new search and also reports the text to the listener,
            // so typing "abc" one character at a time fires three searches.
            keyword = s.toString();
            if (!TextUtils.isEmpty(keyword)) {
                searchPoi(keyword);

                if (listener != null) {
                    listener.onSearch(s + "");
                }
            } else {
                // Clearing the box empties both the list and the adapter rows without searching.
                addressInfos.clear();
                adapter.setAddresses(addressInfos);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Callbacks to the host: onSearch on each non-empty edit and on submit, onAddressSelected on a
     * row tap, and onDismiss whenever the popup closes.
     */
    public interface SearchViewListener {
        void onSearch(String keyword);

        void onAddressSelected(SearchAddressInfo address);

        void onDismiss();
    }
}
