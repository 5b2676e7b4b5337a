/*
 * Hosts four tabbed lists of travel requests, each a TravelFragment keyed by a type, and a filter
 * popup that drives all of them. initView builds the tabs, fragments and pager and keeps the tab
 * bar and pager in step; initData then calls loadFilters, whose response builds one popup per tab.
 * Tapping the title opens the current tab's popup, or the last confirmed one until a reset.
 * Confirming pushes the chosen values into every fragment and refreshes them, and an event bus
 * subscription shows counts as tab badges.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.welnolor.bms.R;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.ScheduleFilter;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.model.TabEntity;
import com.welnolor.bms.model.ThirdClassItem;
import com.welnolor.bms.model.TravelList;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.TravelAdapter;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.fragment.TravelFragment;
import com.welnolor.bms.ui.popupwindow.ApproveFilterPopupWindow;
import com.welnolor.bms.utils.LogUtils;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class TravelActivity extends BaseActivity {
    private static final String TAG = "TravelActivity";
    @BindView(R.id.it_back) ImageText itBack;
    @BindView(R.id.iv_add) ImageView ivAdd;
    @BindView(R.id.tabs) CommonTabLayout tabs;
    @BindView(R.id.pager) ViewPager pager;
    @BindView(R.id.tv_title) TextView tvTitle;
    /**
     * tabTitles and tabTypes are parallel: index i holds the title and type of tab i and of the
     * fragment at pager position i.
     */
    private final ArrayList<String> tabTitles = new ArrayList<>();
    private final ArrayList<String> tabTypes = new ArrayList<>();
    private TravelAdapter adapter;
    /**
     * Null until a popup is confirmed and again after a reset; while set, the title opens this
     * popup whatever tab is shown.
     */
    private ApproveFilterPopupWindow filterPopup;

    public ArrayList<FirstClassItem> firstClassItems = new ArrayList<>();
    private List<ScheduleFilter> scheduleFilters;

    private String userId;

    /**
     * Filled by buildFilterPopups in tab order, so index i is the popup for pager position i;
     * stays empty until the filter request succeeds.
     */
    private List<ApproveFilterPopupWindow> popupWindows = new ArrayList<>();

    private void onBackClick(View v) {
        exitActivity();
    }
    private void onAddClick(View v){
        Intent intent = new Intent(TravelActivity.this, TravelCreateActivity.class);
        intent.putExtra("fromList", true);
        BaseActivity.launchIntent(intent);
    }
    private void onTitleClick(View v) {
        if (filterPopup == null){
            // Before the filters arrive the list is empty and the click does nothing.
            if (pager.getCurrentItem() < popupWindows.size()) {
                popupWindows.get(pager.getCurrentItem()).show();
            }
        } else {
            filterPopup.show();
        }
    }

    /**
     * GONE rather than INVISIBLE frees the button's space when the fragment does not allow
     * creating.
     */
    public void setAddVisible(boolean isVisible){
        ivAdd.setVisibility(isVisible? View.VISIBLE: View.GONE);
    }

    /**
     * 回调监听 筛选弹窗
     */
    private ApproveFilterPopupWindow.OnPopupWindowListener popupListener = new ApproveFilterPopupWindow.OnPopupWindowListener() {
        @Override
        public void onConfirm(ApproveFilterPopupWindow popupWindow, List<FirstClassItem> firstClassItems) {
            // A null selection leaves the filters and the remembered popup untouched.
            if (firstClassItems == null) {
                return;
            }
            // Remembering the confirmed popup makes later title taps reopen it on any tab, until
            // onReset clears it.
            filterPopup = popupWindow;
            LogUtils.logInfo(TAG, "确定 Function: " + firstClassItems.size());
            LogUtils.logInfo(TAG, "确定 ClientActivity: " + firstClassItems.toString());
            String deptId = "";
            String orderBy = "";
            // Each first-level item's selected second-level id becomes orderBy and is sent to one
            // fragment setter chosen by the item's id; the placeholder id "null" is turned into an
            // empty string. For example, with secondList [全部 (id "null"), A, B] and isSeleted 0,
            // orderBy becomes "" and every fragment receives "" for that filter.
            for (int i = 0; i < firstClassItems.size(); i++) {
                if (firstClassItems.get(i).getSecondList().size() != 0) {
                    SecondClassItem secondClassItem = firstClassItems.get(i).getSecondList().get(
                            firstClassItems.get(i).getIsSeleted());
                    orderBy = secondClassItem.getId();
                    if ("null".equals(orderBy)) {
                        orderBy = "";
                    }
                    // deptId takes the id of the selected third-level entry only when the index is
                    // in range; a later item with such an entry overwrites an earlier one, and
                    // with none it stays empty.
                    if (secondClassItem.getThirdList()!= null && secondClassItem.getThirdList().size() > 0 &&
                            secondClassItem.getIsSeleted()<secondClassItem.getThirdList().size()) {
                        ThirdClassItem thirdClassItem = secondClassItem.getThirdList().get(secondClassItem.getIsSeleted());
                        deptId = thirdClassItem.getId();
                    }
                }
                if ("PunchTravelSearch[status]".equals(firstClassItems.get(i).getId())) {
                    Log.d(TAG, "设置PunchTravelSearch[status]：" + orderBy);
                    for (TravelFragment fragment: adapter.getFragments()){
                        fragment.setDepartmentFilter(orderBy);
                    }
                } else if("PunchTravelSearch[travel_type]".equals(firstClassItems.get(i).getId())) {
                    for (TravelFragment fragment: adapter.getFragments()){
                        fragment.setTypeFilter(orderBy);
                    }
                    Log.d(TAG, "设置PunchTravelSearch[travel_type]：" + orderBy);
                } else if ("PunchTravelSearch[created_at_period]".equals(firstClassItems.get(i).getId())) {
                    for (TravelFragment fragment: adapter.getFragments()){
                        fragment.setSearchText(orderBy);
                    }
                    Log.d(TAG, "设置PunchTravelSearch[created_at_period]：" + orderBy);
                } else if ("PunchTravelSearch[form_punchTravelVerifyRels]".equals(firstClassItems.get(i).getId())) {
                    for (TravelFragment fragment: adapter.getFragments()){
                        fragment.setProjectFilter(orderBy);
                    }
                    Log.d(TAG, "设置PunchTravelSearch[form_punchTravelVerifyRels]：" + orderBy);
                } else if ("PunchTravelSearch[form_department]".equals(firstClassItems.get(i).getId())) {
                    for (TravelFragment fragment: adapter.getFragments()){
                        fragment.setStartDate(orderBy);
                    }
                    Log.d(TAG, "设置PunchTravelSearch[form_department]：" + orderBy);
                } else if ("PunchTravelSearch[verify_at_period]".equals(firstClassItems.get(i).getId())) {
                    for (TravelFragment fragment: adapter.getFragments()){
                        fragment.setEndDate(orderBy);
                    }
                    Log.d(TAG, "PunchTravelSearch[verify_at_period]：" + orderBy);
                } else if ("Filter[name]".equals(firstClassItems.get(i).getId())) {
                    for (TravelFragment fragment: adapter.getFragments()){
                        fragment.setNameFilter(orderBy);
                    }
                    Log.d(TAG, "Filter[name]：" + orderBy);
                } else if ("Filter[sort]".equals(firstClassItems.get(i).getId())) {
                    for (TravelFragment fragment: adapter.getFragments()){
                        fragment.setStatusFilter(orderBy);
                    }
                    Log.d(TAG, "Filter[sort]：" + orderBy);
                } else {
                    // Ids matching no key, such as the leading 全部条件 entry, set no filter.
                    orderBy = "";
                }
            }
            Log.d(TAG, "设置PunchTravelSearch[created_by]：" + deptId);
            // The order filter and the refresh are applied to every fragment only after all items
            // are read, so each tab reloads with the full set of filters.
            for (TravelFragment fragment: adapter.getFragments()){
                fragment.setOrderFilter(deptId);
                fragment.refreshOrLoadMore(false);
            }
        }

        @Override
        public void onDismiss(ApproveFilterPopupWindow popupWindow) {
            LogUtils.logInfo(TAG, "消失");
        }

        @Override
        public void onReset(ApproveFilterPopupWindow popupWindow) {
            LogUtils.logInfo(TAG, "点击重置");
            // Dropping the remembered popup sends the next title tap back to the current tab's own
            // popup.
            filterPopup = null;
            ArrayList<TravelFragment> fragments = adapter.getFragments();
            for (int i = 0; i < fragments.size(); i++) {
                TravelFragment fragment = fragments.get(i);
                // Tab 1 gets the user id back as its project filter, matching its setup in
                // initView; every other filter of every tab is emptied before each reloads.
                if (i == 1) {
                    fragment.setProjectFilter(userId);
                } else {
                    fragment.setProjectFilter("");
                }
                fragment.setOrderFilter("");
                fragment.setDepartmentFilter("");
                fragment.setTypeFilter("");
                fragment.setNameFilter("");
                fragment.setStatusFilter("");
                fragment.setStartDate("");
                fragment.setEndDate("");
                fragment.setSearchText("");
                fragment.refreshOrLoadMore(false);
            }
        }

    };

    /**
     * Called through the event bus for posts tagged travelCountArr.
     */
    @Subscriber(tag = "travelCountArr")
    public void travelCountArr(List<TravelList.NavCountBean> bean){
        if (bean != null){
            // When tab 2 has a message view, it is passed to UnreadMsgUtils.a together with 27.5
            // dp converted to pixels.
            MsgView rtv = tabs.getMsgView(2);
            if (rtv != null){
                UnreadMsgUtils.a(rtv, PtrLocalDisplay.dp2px(27.5f));
            }
            // Each bean is matched against every adapter key; a matching tab shows the count as a
            // badge offset by -20 and 5, or hides its badge when the count is 0. Beans whose key
            // matches no tab are ignored.
            for (int i = 0; i < bean.size(); i++) {
                for (int j = 0; j < adapter.getCount(); j++) {
                    if (adapter.getKey(j).equals(bean.get(i).getKey())) {
                        int count = bean.get(i).getValue();
                        if (count != 0) {
                            LogUtils.logDefault("\u7ea2\u70b9 \uff1a " + j + " & " + count);
                            tabs.showMsg(j, count);
                            tabs.setMsgMargin(j, -20.0f, 5.0f);
                        } else {
                            tabs.hideMsg(j);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void initView() {
        // pager and itBack are used right after setContentView, so the bound views must exist by
        // this point.
        setContentView(R.layout.activity_travel);
        userId = MyController.basicData.getUserId();
        // A limit of 3 around any of the four pages keeps every fragment alive while switching
        // tabs.
        pager.setOffscreenPageLimit(3);
        itBack.setOnImageClickListener(v -> onBackClick(v));

        tabTitles.add("申请列表");
        tabTypes.add("");
        tabTitles.add("我审批的");
        tabTypes.add("approve");
        tabTitles.add("已发起");
        tabTypes.add("self");
        tabTitles.add("抄送我的");
        tabTypes.add("copy");
        ArrayList<TravelFragment> fragments = new ArrayList<>();
        TravelFragment fragment;
        // Tab 2 (self) starts with the user id as its order filter and tab 1 (approve) with it as
        // its project filter; tabs 0 and 3 start unfiltered.
        for (int i = 0; i < tabTypes.size(); i++) {
            fragment = new TravelFragment(TravelActivity.this, tabTypes.get(i));
            if (i == 2){
                fragment.setOrderFilter(userId);
            }
            if (i == 1){
                fragment.setProjectFilter(userId);
            }
            fragments.add(fragment);
        }
        // The adapter receives the same fragments list that onPageSelected reads, so a pager
        // position and a list index name the same fragment.
        adapter = new TravelAdapter(this, getSupportFragmentManager(), tabTitles, tabTypes, fragments);
        pager.setAdapter(adapter);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();

        for (int i = 0; i < tabTitles.size(); i++) {
            tabEntities.add(new TabEntity(tabTitles.get(i), R.color.white, R.color.white));
        }
        tabs.setTabData(tabEntities);
        // b moves the pager to the tapped position; a only logs.
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int position) {
                LogUtils.logDefault("tab 切换 onTabReselect: " + position);
            }

            @Override
            public void b(int position) {
                LogUtils.logDefault("tab 切换 onTabSelect: " + position);
                pager.setCurrentItem(position);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Selecting a page syncs the tab bar, shows the add button only if that fragment
            // allows creating, and reloads its list.
            @Override
            public void onPageSelected(int position) {
                tabs.setCurrentTab(position);
                TravelFragment fragmentAt = fragments.get(position);
                setAddVisible(fragmentAt.isCanCreate());
                fragmentAt.refreshOrLoadMore(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ivAdd.setOnClickListener(v -> onAddClick(v));
        tvTitle.setOnClickListener(v -> onTitleClick(v));
    }

    /**
     * 加载筛选项目内容
     */
    public void loadFilters() {
        subscribeHttp(ObjectRequest.getInstance().getTravelFilters(), new HttpSubscriber<PackResponse<List<ScheduleFilter>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logInfo(TAG, "getFilter失败 getFilter: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<ScheduleFilter>> listPackResponse) {
                super.onNext(listPackResponse);
                switch (listPackResponse.getCode()) {
                    case "200":
                        LogUtils.logInfo(TAG, "getFilter成功 : " + listPackResponse.getData().size());
                        scheduleFilters = listPackResponse.getData();
                        buildFilterPopups(listPackResponse.getData());
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadFilters();
    }

    /**
     * 根据获取的内容构造筛选数据源
     */
    private void buildFilterPopups(List<ScheduleFilter> data) {
        // Each tab gets its own first-level list so the default selection can differ per tab.
        // Entry 0 is the 全部条件 placeholder, and filters whose key contains Filter[name] or
        // Filter[sort] are left out.
        for (int i = 0; i < tabTypes.size(); i ++){
            ArrayList<FirstClassItem> firstClassItems = new ArrayList<>();
            firstClassItems.add(new FirstClassItem("null", "全部条件", new ArrayList<>(), 0));
            LogUtils.logInfo(TAG, "userid : " + userId);
            // pos is the first-level index the popup opens on; it stays 1, the first real filter,
            // unless a user-matching entry moves it.
            int pos = 1;
            for (ScheduleFilter filter : data) {
                String filterKey = filter.getKey();
                if (!filterKey.contains("Filter[name]") && !filterKey.contains("Filter[sort]")) {
                    ArrayList<SecondClassItem> secondClassItems = new ArrayList<>();
                    // The 全部 placeholder sits at second-level index 0, so value j ends up at index
                    // j+1, which is why matches store j + 1.
                    secondClassItems.add(new SecondClassItem("null", "全部", new ArrayList<>(), 0));
                    LogUtils.logInfo(TAG, "getValue  ; " + filter.getValue().size());
                    int position = 0;
                    int uPos = 0;
                    for (int j = 0; j < filter.getValue().size(); j++) {
                        // uPos is reset for each value so only the value holding the user gets a
                        // non-zero third-level selection.
                        uPos = 0;
                        List<ScheduleFilter.ValueBean> values = filter.getValue();
                        ScheduleFilter.ValueBean bean = values.get(j);
                        ArrayList<ThirdClassItem> thirdClassItems = new ArrayList<>();
                        if (bean.getChild() != null && bean.getChild().size() > 0) {
                            LogUtils.logInfo(TAG, "getUsers  ; " + bean.getChild().size());
                            thirdClassItems.add(new ThirdClassItem("null", "全部"));
                            for (int k = 0; k < bean.getChild().size(); k++) {
                                LogUtils.logInfo(TAG, "添加 list 3" + bean.getChild().get(k).getName());
                                String key = bean.getChild().get(k).getKey();
                                // 在“已发起”页默认选中当前用户
                                if ("PunchTravelSearch[form_department]".equals(filter.getKey()) &&  i == 2 && key.equals(userId)) {
                                    // Example: on tab 2, if value j = 0 of the form_department
                                    // filter has the user as child k = 2, position becomes 1, uPos
                                    // 3 (after the 全部 third entry) and pos the index this filter
                                    // is about to take.
                                    position = j + 1;
                                    LogUtils.logDebug(TAG, "发起人默认选中选自己：" + position);
                                    pos = firstClassItems.size();
                                    uPos = k + 1;
                                }
                                thirdClassItems.add(new ThirdClassItem(key, bean.getChild().get(k).getName()));
                            }
                        }
                        // 在“我审批的”页默认选中当前用户
                        if ("PunchTravelSearch[form_punchTravelVerifyRels]".equals(filter.getKey()) && bean.getKey().equals(userId) && i == 1) {
                            position = j + 1;
                            LogUtils.logDebug(TAG, "审核人默认选中选自己：" + position);
                            // The index the approver filter gets in firstClassItems, after "全部条件"
                            // and the filters before it that were not skipped.
                            pos = firstClassItems.size();
                        }
                        secondClassItems.add(new SecondClassItem(bean.getKey(), bean.getName(), thirdClassItems, uPos));
                    }
                    String id = filterKey;
                    // form_department2 is stored under the form_department id, so onConfirm routes
                    // it like that filter; the preselection check above still compares the
                    // unrenamed key.
                    if (filterKey.contains("PunchTravelSearch[form_department2]")) {
                        id = "PunchTravelSearch[form_department]";
                    }
                    // Renaming sets the name on the shared ScheduleFilter, so every tab's pass
                    // sees the same label.
                    if("PunchTravelSearch[form_punchTravelVerifyRels]".equals(filterKey)){
                        filter.setName("审批人");
                    }
                    if("PunchTravelSearch[status]".equals(filterKey)){
                        filter.setName("审批状态");
                    }
                    firstClassItems.add(new FirstClassItem(id, filter.getName(), secondClassItems, position));
                }
            }
            // Each popup is anchored to itBack and opens on first-level item pos.
            ApproveFilterPopupWindow popupWindow = new ApproveFilterPopupWindow(itBack, firstClassItems, this, false, pos);
            popupWindow.setOnPopupWindowListener(popupListener);
            popupWindows.add(popupWindow);
        }
    }

}
