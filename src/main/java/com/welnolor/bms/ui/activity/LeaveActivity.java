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
import com.welnolor.bms.model.LeaveList;
import com.welnolor.bms.model.ScheduleFilter;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.model.TabEntity;
import com.welnolor.bms.model.ThirdClassItem;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.LeaveAdapter;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.fragment.LeaveFragment;
import com.welnolor.bms.ui.popupwindow.ApproveFilterPopupWindow;
import com.welnolor.bms.utils.LogUtils;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Leave list screen with four tabs. tabTitles and tabTypes are parallel lists. The fragments,
 * filter windows and presets all assume index 1 is the "approve" tab and index 2 the "self" tab,
 * so adding or reordering tabs means updating every index check.
 */
public class LeaveActivity extends BaseActivity {

    private static final String logTag = "LeaveActivity";

    @BindView(R.id.it_back)
    ImageText itBack;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tabs)
    CommonTabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private LeaveAdapter adapter;
    private final ArrayList<String> tabTitles = new ArrayList<>();
    private final ArrayList<String> tabTypes = new ArrayList<>();
    public ArrayList<FirstClassItem> filterItems = new ArrayList<>();
    private List<ScheduleFilter> filters;
    private ApproveFilterPopupWindow filterPopup;
    private List<ApproveFilterPopupWindow> popupWindows = new ArrayList<>();
    private String userId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_leave);
        // Read once here; the per-tab presets and the filter preselection all compare against this
        // value.
        userId = MyController.basicData.getUserId();

        // With four pages, a limit of 3 keeps every fragment alive, so filter values set on all
        // fragments survive page switches.
        pager.setOffscreenPageLimit(3);

        itBack.setOnImageClickListener(this::onBackClick);

        tabTitles.add("申请列表");
        tabTypes.add("");

        tabTitles.add("我审批的");
        tabTypes.add("approve");

        tabTitles.add("已发起");
        tabTypes.add("self");

        tabTitles.add("抄送我的");
        tabTypes.add("copy");

        ArrayList<LeaveFragment> fragments = new ArrayList<>();
        // The page-change listener also captures this list, so its order must match the adapter's
        // pages.
        for (int index = 0; index < tabTypes.size(); index++) {
            LeaveFragment fragment = new LeaveFragment(this, tabTypes.get(index));
            // The "self" tab presets its created_by value to the current user; onConfirm passes
            // created_by through setDeptId as well.
            if (index == 2) {
                fragment.setDeptId(userId);
            }
            // The "approve" tab presets the approver value to the current user. onReset restores
            // only this preset.
            if (index == 1) {
                fragment.setEndDate(userId);
            }
            fragments.add(fragment);
        }

        adapter = new LeaveAdapter(getSupportFragmentManager(), tabTitles, tabTypes, fragments);
        pager.setAdapter(adapter);

        final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int index = 0; index < tabTitles.size(); index++) {
            tabEntities.add(new TabEntity(tabTitles.get(index), R.color.white, R.color.white));
        }
        tabs.setTabData(tabEntities);
        // Only the second callback acts. Together with onPageSelected it keeps the tab and the
        // pager on the same index.
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(final int position) {
            }

            @Override
            public void b(final int position) {
                pager.setCurrentItem(position);
            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabs.setCurrentTab(position);
                final LeaveFragment fragment = fragments.get(position);
                // Each page decides whether the add button shows, and it is reloaded every time it
                // is selected.
                setAddVisible(fragment.isCanCreate());
                fragment.refreshOrLoadMore(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        ivAdd.setOnClickListener(this::onAddClick);
        tvTitle.setOnClickListener(this::onTitleClick);
    }

    /**
     * Builds one popup per tab, in tabTypes order, so popupWindows.get(page) matches the page.
     * Every level starts with an "all" entry whose id is "null", which shifts real entries by one:
     * the value at index1 0 sits at position 1.
     */
    private void buildFilterWindows(final List<ScheduleFilter> filters) {
        for (int index = 0; index < tabTypes.size(); index++) {
            ArrayList<FirstClassItem> firstList = new ArrayList<>();
            FirstClassItem firstClassItem;
            firstClassItem = new FirstClassItem("null", "全部条件", new ArrayList(), 0);
            firstList.add(firstClassItem);
            LogUtils.logDebug(logTag, "userid : " + userId);
            int position = 1;
            for (final ScheduleFilter scheduleFilter : filters) {
                final String filterKey = scheduleFilter.getKey();
                // Name and sort filters never appear in the popup.
                if (filterKey.contains("Filter[name]") || filterKey.contains("Filter[sort]")) {
                    continue;
                }
                ArrayList<SecondClassItem> secondList = new ArrayList<>();
                int secondPosition = 0;
                SecondClassItem secondClassItem;
                secondClassItem = new SecondClassItem("null", "全部", new ArrayList(), 0);
                secondList.add(secondClassItem);
                LogUtils.logDebug(logTag, "getValue  ; " + scheduleFilter.getValue().size());
                for (int index1 = 0; index1 < scheduleFilter.getValue().size(); index1++) {
                    final ScheduleFilter.ValueBean valueBean = scheduleFilter.getValue().get(index1);
                    ArrayList<ThirdClassItem> thirdList = new ArrayList<>();
                    int thirdPosition = 0;
                    if (valueBean.getChild() != null && valueBean.getChild().size() > 0) {
                        LogUtils.logDebug(logTag, "getUsers  ; " + valueBean.getChild().size());
                        ThirdClassItem thirdClassItem = new ThirdClassItem("null", "全部");
                        thirdList.add(thirdClassItem);
                        for (int index2 = 0; index2 < valueBean.getChild().size(); index2++) {
                            LogUtils.logDebug(logTag, "添加 list 3" + valueBean.getChild().get(index2).getName());
                            String childKey = valueBean.getChild().get(index2).getKey();
                            // on the "self" tab the current user is preselected as initiator
                            if ("PunchLeaveSearch[form_department]".equals(scheduleFilter.getKey()) && index == 2
                                    && childKey.equals(userId)) {
                                secondPosition = index1 + 1;
                                LogUtils.logError(logTag, "发起人默认选中选自己：" + secondPosition);
                                position = firstList.size();
                                thirdPosition = index2 + 1;
                            }
                            thirdClassItem = new ThirdClassItem(childKey, valueBean.getChild().get(index2).getName());
                            thirdList.add(thirdClassItem);
                        }
                    }
                    // On the "approve" tab, the approver whose key is the current user is
                    // preselected, matching the preset made in initView.
                    if ("PunchLeaveSearch[form_punchLeaveVerifyRels]".equals(scheduleFilter.getKey()) && valueBean.getKey().equals(userId) && index == 1) {
                        secondPosition = index1 + 1;
                        position = firstList.size();
                        LogUtils.logError(logTag, "审核人默认选中选自己：" + secondPosition);
                    }
                    secondClassItem = new SecondClassItem(valueBean.getKey(), valueBean.getName(), thirdList, thirdPosition);
                    secondList.add(secondClassItem);
                }
                // Both department keys end up under one id, so onConfirm's form_department branch
                // handles either.
                String key = filterKey;
                if (key.contains("PunchLeaveSearch[form_department2]")) {
                    key = "PunchLeaveSearch[form_department]";
                }
                // setName changes the shared filter objects, so the renamed titles also show on
                // the tabs built after this one.
                if ("PunchLeaveSearch[form_punchLeaveVerifyRels]".equals(filterKey)) {
                    scheduleFilter.setName("审批人");
                }
                if ("PunchLeaveSearch[status]".equals(filterKey)) {
                    scheduleFilter.setName("审批状态");
                }

                final FirstClassItem firstClassItem1 = new FirstClassItem(key, scheduleFilter.getName(), secondList, secondPosition);
                firstList.add(firstClassItem1);
            }

            // position picks the first-level entry shown as selected. It stays 1 unless a
            // preselection above moved it.
            final ApproveFilterPopupWindow filterPopup = new ApproveFilterPopupWindow(itBack, firstList, this, false, position);
            filterPopup.setOnPopupWindowListener(popupListener);
            popupWindows.add(filterPopup);
        }
    }

    /**
     * Shared by all windows. As a field initializer it is set before initView runs, so
     * buildFilterWindows never passes null.
     */
    private ApproveFilterPopupWindow.OnPopupWindowListener popupListener = new ApproveFilterPopupWindow.OnPopupWindowListener() {
        @Override
        public void onConfirm(final ApproveFilterPopupWindow window, final List<FirstClassItem> firstClassItems) {
            if (firstClassItems == null) {
                return;
            }
            // From now on the title opens this window on every tab, until onReset clears it.
            filterPopup = window;
            LogUtils.logDebug(logTag, "确定 Function: " + firstClassItems.size());
            LogUtils.logDebug(logTag, "确定 ClientActivity: " + firstClassItems.toString());
            String id = "";
            String createdBy = "";
            for (int index = 0; index < firstClassItems.size(); index++) {
                if (firstClassItems.get(index).getSecondList().size() != 0) {
                    SecondClassItem secondClassItem = firstClassItems.get(index).getSecondList().get(firstClassItems.get(index).getIsSeleted());
                    id = secondClassItem.getId();
                    // The "all" entries map to the empty string, the same value onReset uses for
                    // no filter.
                    if ("null".equals(id)) {
                        id = "";
                    }
                    // Values without children have an empty third list. The bound check keeps a
                    // selection index from going past its end.
                    if (secondClassItem.getThirdList() != null && secondClassItem.getThirdList().size() > 0
                            && secondClassItem.getIsSeleted() < secondClassItem.getThirdList().size()) {
                        createdBy = secondClassItem.getThirdList().get(secondClassItem.getIsSeleted()).getId();
                    }
                }

                // Every key is applied to all fragments, not only the visible one. The setter
                // paired with each key is what the fragment later reads, so keep each pair
                // together when renaming.
                if ("PunchLeaveSearch[status]".equals(firstClassItems.get(index).getId())) {
                    Log.d(logTag, "设置PunchLeaveSearch[status]：" + id);
                    ArrayList<LeaveFragment> fragments = adapter.getFragments();
                    for (LeaveFragment leaveFragment : fragments) {
                        leaveFragment.setBeginDate(id);
                    }
                } else if ("PunchLeaveSearch[leave_type]".equals(firstClassItems.get(index).getId())) {
                    ArrayList<LeaveFragment> fragments = adapter.getFragments();
                    for (LeaveFragment leaveFragment : fragments) {
                        leaveFragment.setLeaveType(id);
                    }
                    Log.d(logTag, "设置PunchLeaveSearch[leave_type]：" + id);
                } else if ("PunchLeaveSearch[created_at_period]".equals(firstClassItems.get(index).getId())) {
                    ArrayList<LeaveFragment> fragments = adapter.getFragments();
                    for (LeaveFragment leaveFragment : fragments) {
                        leaveFragment.setKeyword(id);
                    }
                    Log.d(logTag, "设置PunchLeaveSearch[created_at_period]：" + id);
                } else if ("PunchLeaveSearch[form_punchLeaveVerifyRels]".equals(firstClassItems.get(index).getId())) {
                    ArrayList<LeaveFragment> fragments = adapter.getFragments();
                    for (LeaveFragment leaveFragment : fragments) {
                        leaveFragment.setEndDate(id);
                    }
                    Log.d(logTag, "设置PunchLeaveSearch[form_punchLeaveVerifyRels]：" + id);
                } else if ("PunchLeaveSearch[form_department]".equals(firstClassItems.get(index).getId())) {
                    ArrayList<LeaveFragment> fragments = adapter.getFragments();
                    for (LeaveFragment leaveFragment : fragments) {
                        leaveFragment.setStatus(id);
                    }
                    Log.d(logTag, "设置PunchLeaveSearch[form_department]：" + id);
                } else if ("PunchLeaveSearch[verify_at_period]".equals(firstClassItems.get(index).getId())) {
                    ArrayList<LeaveFragment> fragments = adapter.getFragments();
                    for (LeaveFragment leaveFragment : fragments) {
                        leaveFragment.setApprover(id);
                    }
                    Log.d(logTag, "PunchLeaveSearch[verify_at_period]：" + id);
                } else if ("Filter[name]".equals(firstClassItems.get(index).getId())) {
                    ArrayList<LeaveFragment> fragments = adapter.getFragments();
                    for (LeaveFragment leaveFragment : fragments) {
                        leaveFragment.setName(id);
                    }
                    Log.d(logTag, "Filter[name]：" + id);
                } else if ("Filter[sort]".equals(firstClassItems.get(index).getId())) {
                    ArrayList<LeaveFragment> fragments = adapter.getFragments();
                    for (LeaveFragment leaveFragment : fragments) {
                        leaveFragment.setCode(id);
                    }
                    Log.d(logTag, "Filter[sort]：" + id);
                } else {
                    id = "";
                }
            }
            Log.d(logTag, "设置PunchLeaveSearch[created_by]：" + createdBy);
            // created_by is applied last and replaces the "self" tab preset. Then every tab
            // reloads with the new values.
            ArrayList<LeaveFragment> fragments = adapter.getFragments();
            for (LeaveFragment leaveFragment : fragments) {
                leaveFragment.setDeptId(createdBy);
                leaveFragment.refreshOrLoadMore(false);
            }
        }

        @Override
        public void onDismiss(final ApproveFilterPopupWindow window) {
            LogUtils.logDebug(logTag, "消失");
        }

        // Sets every value on all fragments back to "", except the "approve" tab's approver
        // preset. The "self" tab's created_by preset is cleared like the rest.
        @Override
        public void onReset(final ApproveFilterPopupWindow window) {
            LogUtils.logDebug(logTag, "点击重置");
            // Lets onTitleClick fall back to the window of the current page.
            filterPopup = null;
            ArrayList<LeaveFragment> fragments = adapter.getFragments();
            for (int index = 0; index < fragments.size(); index++) {
                LeaveFragment fragment = fragments.get(index);
                if (index == 1) {
                    fragment.setEndDate(userId);
                } else {
                    fragment.setEndDate("");
                }
                fragment.setDeptId("");
                fragment.setBeginDate("");
                fragment.setLeaveType("");
                fragment.setName("");
                fragment.setCode("");
                fragment.setStatus("");
                fragment.setApprover("");
                fragment.setKeyword("");
                fragment.refreshOrLoadMore(false);
            }
        }

    };

    private void onBackClick(final View view) {
        exitActivity();
    }

    private void onAddClick(final View view) {
        Intent intent = new Intent(this, LeaveCreateActivity.class);
        intent.putExtra("fromList", true);
        BaseActivity.launchIntent(intent);
    }

    private void onTitleClick(final View view) {
        // Null here means no window has been confirmed since start or since the last reset.
        if (filterPopup == null) {
            // the filter windows exist only once the filter request has succeeded
            if (pager.getCurrentItem() >= popupWindows.size()) {
                return;
            }
            final ApproveFilterPopupWindow filterPopup = popupWindows.get(pager.getCurrentItem());
            filterPopup.show();
        } else {
            filterPopup.show();
        }
    }

    /**
     * Only code "200" builds the windows. Other codes and errors leave popupWindows empty, so the
     * title click does nothing. Each call appends four more windows, and onTitleClick only reads
     * the first four.
     */
    public void loadFilters() {
        HttpSubscriber subscriber = new HttpSubscriber<PackResponse<List<ScheduleFilter>>>() {
            @Override
            public void onNext(final PackResponse<List<ScheduleFilter>> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        LogUtils.logDebug(logTag, "getFilter成功 : " + response.getData().size());
                        filters = response.getData();
                        buildFilterWindows(response.getData());
                        break;
                }
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                LogUtils.logDebug(logTag, "getFilter失败 getFilter: " + e.getMessage());
            }
        };
        subscribeHttp(ObjectRequest.getInstance().getLeaveFilters(), subscriber);
    }

    /**
     * GONE also frees the button's layout space.
     */
    public void setAddVisible(boolean visible) {
        if (visible) {
            ivAdd.setVisibility(View.VISIBLE);
        } else {
            ivAdd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        loadFilters();
    }

    /**
     * Counts are matched to tabs by key, and a key matching no tab is ignored. A zero count takes
     * a different call on the tab layout than a nonzero one.
     */
    @Subscriber(tag = "leaveCountArr")
    public void leaveCountArr(List<LeaveList.NavCountBean> data) {
        if (data != null) {
            //已发起
            MsgView msgView = tabs.getMsgView(2);
            if (msgView != null) {
                UnreadMsgUtils.a(msgView, PtrLocalDisplay.dp2px(27.5f));
            }
            for (int index = 0; index < data.size(); index++) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (adapter.getKey(i).equals(data.get(index).getKey())) {
                        int value = data.get(index).getValue();
                        if (value != 0) {
                            LogUtils.logDefault("红点 ： " + i + " & " + value);
                            tabs.showMsg(i, value);
                            tabs.setMsgMargin(i, -20, 5);//消息数目移动
                        } else {
                            tabs.hideMsg(i);
                        }
                    }
                }
            }
        }
    }

}
