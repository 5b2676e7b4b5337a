/*
 * Shows repair requests in four tabs, each backed by a RepairFragment with its own list key, and
 * lets the user filter the lists with a popup opened from the title. initView builds the tabs,
 * fragments and pager and keeps tab strip and pager in step. initData then requests the filter
 * definitions, and on success buildFilterPopups makes one popup per tab. Confirming or resetting a
 * popup writes filter values into every fragment and reloads each, while the event bus subscriber
 * puts per-tab count badges on the tab strip.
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
import com.welnolor.bms.model.RepairList;
import com.welnolor.bms.model.ScheduleFilter;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.model.TabEntity;
import com.welnolor.bms.model.ThirdClassItem;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.RepairAdapter;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.fragment.RepairFragment;
import com.welnolor.bms.ui.popupwindow.ApproveFilterPopupWindow;
import com.welnolor.bms.utils.LogUtils;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class RepairActivity extends BaseActivity {
    private static final String TAG = "RepairActivity";
    /**
     * Popup whose filters were last confirmed; null until the first confirm and again after a
     * reset, and it decides which popup a title tap opens.
     */
    private ApproveFilterPopupWindow currentPopupWindow;
    /**
     * Current user's id, read in initView; used to preselect the user in filters and to prefill
     * the approve and self tabs.
     */
    private String userId;

    @BindView(R.id.it_back)
    ImageText itBack;
    @BindView(R.id.tabs)
    CommonTabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private RepairAdapter adapter;
    private List<ScheduleFilter> scheduleFilters;

    /**
     * Parallel lists filled in initView: a tab's title and list key share an index, which is also
     * the index of its fragment and its popup.
     */
    private final ArrayList<String> tabTitles = new ArrayList<>();
    private final ArrayList<String> tabKeys = new ArrayList<>();
    public ArrayList<FirstClassItem> firstClassItems = new ArrayList<>();


    /**
     * 为每个标签生成筛选 popup
     *
     * @param scheduleFilters 服务器返回的
     */
    private void buildFilterPopups(List<ScheduleFilter> scheduleFilters) {
        // One popup per tab in tab order, so popupWindows.get(i) belongs to tab i; each popup gets
        // freshly built item lists, so a selection in one tab leaves the others alone.
        for (int filterIndex = 0; filterIndex < tabKeys.size(); filterIndex++) {
            ArrayList<FirstClassItem> firstList = new ArrayList<>();
            // Row 0 is an all-conditions entry with id "null" and an empty second list; real
            // filters start at row 1, which is why defaultFirst starts at 1 and later defaults use
            // firstList.size().
            firstList.add(new FirstClassItem("null", "全部条件", new ArrayList<>(), 0));
            String filterUserId = userId;
            LogUtils.logDebug(TAG, "userid : " + filterUserId);
            int defaultFirst = 1;
            for (ScheduleFilter scheduleFilter : scheduleFilters) {
                String key = scheduleFilter.getKey();
                // Filter[name] and Filter[sort] entries never get a row in the popup.
                if (!key.contains("Filter[name]") && !key.contains("Filter[sort]")) {
                    int defaultSecond = 0;
                    ArrayList<SecondClassItem> secondList = new ArrayList<>();
                    // Second-level index 0 is the all entry, so the value at filterUserIndex sits
                    // at filterUserIndex + 1; if the user is the value at index 2, defaultSecond
                    // becomes 3.
                    secondList.add(new SecondClassItem("null", "全部", new ArrayList<>(), 0));
                    LogUtils.logDebug(TAG, "getValue  ; " + scheduleFilter.getValue().size());

                    for (int filterUserIndex = 0; filterUserIndex < scheduleFilter.getValue().size(); filterUserIndex++) {
                        ScheduleFilter.ValueBean valueBean = scheduleFilter.getValue().get(filterUserIndex);

                        ArrayList<ThirdClassItem> thirdList = new ArrayList<>();
                        int defaultThird = 0;
                        // A value gets a third level only when it has children; that level also
                        // begins with an all entry, so the child at userIndex is selected as
                        // userIndex + 1.
                        if (valueBean.getChild() != null && valueBean.getChild().size() > 0){
                            LogUtils.logDebug(TAG, "getUsers  ; " + valueBean.getChild().size());
                            thirdList.add(new ThirdClassItem("null","全部"));
                            for (int userIndex = 0; userIndex < valueBean.getChild().size(); userIndex++) {
                                LogUtils.logDebug(TAG, "添加 list 3" + valueBean.getChild().get(userIndex).getName());

                                String childUserId = valueBean.getChild().get(userIndex).getKey();
                                // On the self tab (index 2) the department filter preselects the
                                // department containing the user and the user inside it;
                                // firstList.size() is the row this filter will take once it is
                                // added below.
                                if ("PunchRepairSearch[form_department]".equals(scheduleFilter.getKey()) && filterIndex == 2 && childUserId.equals(filterUserId)) {
                                    defaultSecond = filterUserIndex + 1;
                                    LogUtils.logError(TAG, "发起人默认选中选自己：" + defaultSecond);
                                    defaultFirst = firstList.size();
                                    defaultThird = userIndex + 1;
                                }

                                thirdList.add(new ThirdClassItem(childUserId,valueBean.getChild().get(userIndex).getName()));
                            }
                        }

                        // On the approve tab (index 1) the approver filter preselects the user's
                        // own entry at the second level.
                        if ("PunchRepairSearch[form_punchRepairVerifyRels]".equals(scheduleFilter.getKey())) {
                            if (valueBean.getKey().equals(filterUserId) && filterIndex == 1) {
                                defaultSecond = filterUserIndex + 1;
                                LogUtils.logError(TAG, "审核人默认选中选自己：" + defaultSecond);
                                defaultFirst = firstList.size();
                            }
                        }

                        SecondClassItem secondClassItem = new SecondClassItem(valueBean.getKey(), valueBean.getName(), thirdList,defaultThird);


                        secondList.add(secondClassItem);
                    }
                    // A form_department2 key gets the form_department id, so onConfirm routes both
                    // to setCategory.
                    String first = key.contains("PunchRepairSearch[form_department2]") ? "PunchRepairSearch[form_department]" : key;
                    // The new names are written onto the shared ScheduleFilter objects, so later
                    // passes of the outer loop see them too.
                    if ("PunchRepairSearch[form_punchRepairVerifyRels]".equals(key)) {
                        scheduleFilter.setName("审批人");
                    }
                    if ("PunchRepairSearch[status]".equals(key)) {
                        scheduleFilter.setName("审批状态");
                    }
                    FirstClassItem firstClassItem = new FirstClassItem(first, scheduleFilter.getName(), secondList, defaultSecond);
                    firstList.add(firstClassItem);
                }
            }
            // Each popup is anchored to the back button view and opens with row defaultFirst
            // selected.
            ApproveFilterPopupWindow repairFilterPopupWindow = new ApproveFilterPopupWindow(itBack, firstList, RepairActivity.this, false, defaultFirst);
            repairFilterPopupWindow.setOnPopupWindowListener(popupListener);
            popupWindows.add(repairFilterPopupWindow);
        }
    }

    /**
     * Filled only by buildFilterPopups, so it stays empty until the filter request succeeds with
     * code 200.
     */
    private List<ApproveFilterPopupWindow> popupWindows = new ArrayList<>();
    private ApproveFilterPopupWindow.OnPopupWindowListener popupListener = new ApproveFilterPopupWindow.OnPopupWindowListener() {


        // Clears the filters of every fragment and reloads each list; only the approve tab (index
        // 1) gets the user back as approver, and the keyword is emptied on every tab, the self tab
        // included.
        @Override
        public void onReset(ApproveFilterPopupWindow repairFilterPopupWindow) {

            LogUtils.logDebug(TAG, "点击重置");
            // With no confirmed popup, the next title tap opens the popup of whichever tab is
            // shown.
            currentPopupWindow = null;
            ArrayList<RepairFragment> fragments = adapter.getFragments();
            for (int i = 0; i < fragments.size(); i++) {
                RepairFragment fragment = fragments.get(i);
                if (i == 1) {
                    fragment.setApproverId(userId);//审批人id
                } else {
                    fragment.setApproverId("");
                }

                fragment.setKeyword("");
                fragment.setRepairType("");//服务器返回的 "PunchRepairSearch[status]"
                fragment.setProjectId("");//服务器返回的 "PunchRepairSearch[repair_type]"
                fragment.setStatusFilter("");//服务器返回的  "Filter[name]"
                fragment.setEndDate("");//服务器返回的 "Filter[sort]"
                fragment.setCategory("");//服务器返回的 "PunchRepairSearch[form_department]"
                fragment.setDepartmentId("");//审核日期//PunchRepairSearch[verify_at_period]

                fragment.setStatusFilter("");//服务器返回的 "PunchRepairSearch[created_at_period]"
                fragment.refreshOrLoadMore(false);
            }

        }

        // Reads the chosen value of each row, writes it through the matching setter into all
        // fragments, then sets the shared keyword and reloads every fragment.
        @Override
        public void onConfirm(ApproveFilterPopupWindow repairFilterPopupWindow, List<FirstClassItem> list) {
            if (list == null) {
                return;
            }
            currentPopupWindow = repairFilterPopupWindow;

            LogUtils.logDebug(TAG, "确定 Function: " + list.size());
            LogUtils.logDebug(TAG, "确定 ClientActivity: " + list.toString());
            // statusFilter is not reset per row, so a row with an empty second list keeps the
            // previous value; for row 0 the id "null" matches no branch and the else clears it.
            String statusFilter = "";

            // Keeps the last third-level id found over all rows; it is applied to every fragment
            // after the loop.
            String keyword = "";
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSecondList().size() != 0) {
                    SecondClassItem secondClassItem = list.get(i).getSecondList().get(list.get(i).getIsSeleted());
                    statusFilter = secondClassItem.getId();
                    // The all entries carry the id string "null", which becomes an empty filter
                    // here.
                    if ("null".equals(statusFilter)){
                        statusFilter = "";
                    }
                    // The second item's own selected index picks the third-level entry, and the
                    // size checks skip it when that index lies past the end of the third list.
                    if (secondClassItem.getThirdList() != null && secondClassItem.getThirdList().size() > 0 && secondClassItem.getIsSeleted() < secondClassItem.getThirdList().size()){
                        keyword = secondClassItem.getThirdList().get(secondClassItem.getIsSeleted()).getId();
                    }
                }

                // Each filter id maps to one fixed setter, such as status to setRepairType and
                // repair_type to setProjectId; onReset clears the same setters.
                if ("PunchRepairSearch[status]".equals(list.get(i).getId())) {
                    //审批状态
                    Log.d(TAG, "设置PunchRepairSearch[status]：" + statusFilter);
                    for (RepairFragment fragment : adapter.getFragments()) {
                        fragment.setRepairType(statusFilter);
                    }
                } else if ("PunchRepairSearch[repair_type]".equals(list.get(i).getId())) {
                    for (RepairFragment fragment : adapter.getFragments()) {
                        fragment.setProjectId(statusFilter);
                    }
                    Log.d(TAG, "设置PunchRepairSearch[repair_type]：" + statusFilter);
                } else if ("PunchRepairSearch[created_at_period]".equals(list.get(i).getId())) {
                    // created_at_period and Filter[name] both write setStatusFilter, so whichever
                    // row comes later in the list decides its value.
                    for (RepairFragment fragment : adapter.getFragments()) {
                        fragment.setStatusFilter(statusFilter);
                    }
                    Log.d(TAG, "设置PunchRepairSearch[created_at_period]：" + statusFilter);
                } else if ("PunchRepairSearch[form_punchRepairVerifyRels]".equals(list.get(i).getId())) {
                    //审批人
                    for (RepairFragment fragment : adapter.getFragments()) {
                        fragment.setApproverId(statusFilter);//审批人ID
                    }
                    Log.d(TAG, "设置PunchRepairSearch[form_punchRepairVerifyRels]：" + statusFilter);
                } else if ("PunchRepairSearch[form_department]".equals(list.get(i).getId())) {
                    for (RepairFragment fragment : adapter.getFragments()) {
                        fragment.setCategory(statusFilter);
                    }
                    Log.d(TAG, "设置PunchRepairSearch[form_department]：" + statusFilter);
                } else if ("PunchRepairSearch[verify_at_period]".equals(list.get(i).getId())) {
                    //审核日期
                    for (RepairFragment fragment : adapter.getFragments()) {
                        fragment.setDepartmentId(statusFilter);
                    }
                    Log.d(TAG, "PunchRepairSearch[verify_at_period]：" + statusFilter);
                } else if ("Filter[name]".equals(list.get(i).getId())) {
                    for (RepairFragment fragment : adapter.getFragments()) {
                        fragment.setStatusFilter(statusFilter);
                    }
                    Log.d(TAG, "Filter[name]：" + statusFilter);
                } else if ("Filter[sort]".equals(list.get(i).getId())) {
                    for (RepairFragment fragment : adapter.getFragments()) {
                        fragment.setEndDate(statusFilter);
                    }
                    Log.d(TAG, "Filter[sort]：" + statusFilter);
                } else {
                    statusFilter = "";
                }
            }
            Log.d(TAG, "设置PunchRepairSearch[created_by]：" + keyword);
            // Reloading happens only here, after every setter has run, so one confirm triggers one
            // reload per fragment.
            for (RepairFragment fragment : adapter.getFragments()) {
                fragment.setKeyword(keyword);//发起人
                fragment.refreshOrLoadMore(false);
            }

        }

        @Override
        public void onDismiss(ApproveFilterPopupWindow repairFilterPopupWindow) {
            LogUtils.logDebug(TAG, "消失");

        }
    };

    private void onBackClick(View view) {
        exitActivity();
    }

    private void onAddClick(View view) {
        BaseActivity.launchIntent(new Intent(this, RepairCreateActivity.class));
    }

    private void onTitleClick(View view) {
        // A confirmed popup is reopened whatever tab is shown; otherwise the current tab's own
        // popup is used.
        if (currentPopupWindow == null) {
            // 筛选条件尚未加载完成时不弹出
            if (pager.getCurrentItem() < popupWindows.size()) {
                popupWindows.get(pager.getCurrentItem()).show();
            }
        } else {
            currentPopupWindow.show();
        }
    }

    public void loadFilters() {
        // Each response with code 200 appends one popup per tab to popupWindows, and title taps
        // use only the first four; other codes and errors leave the list unchanged.
        subscribeHttp(ObjectRequest.getInstance().getRepairFilters(), new HttpSubscriber<PackResponse<List<ScheduleFilter>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug(TAG, "getFilter失败 getFilter: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<ScheduleFilter>> packResponse) {
                super.onNext(packResponse);
                switch (packResponse.getCode()) {
                    case "200":
                        LogUtils.logDebug(TAG, "getFilter成功 : " + packResponse.getData().size());
                        scheduleFilters = packResponse.getData();
                        buildFilterPopups(packResponse.getData());
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Until this request succeeds, title taps open nothing.
        loadFilters();
    }

    public void setAddVisible(boolean canCreate) {
        ivAdd.setVisibility(canCreate ? View.VISIBLE : View.GONE);
    }

    /**
     * Receives event bus posts tagged repairCountArr; a count whose key equals a tab's adapter key
     * hides that tab's badge when zero and otherwise shows the number with a shifted margin.
     * Counts matching no tab are ignored, and a null list changes nothing.
     */
    @Subscriber(tag = "repairCountArr")
    public void repairCountArr(List<RepairList.NavCountBean> navCount) {
        if (navCount != null) {
            // Tab 2's message view, when present, is passed to UnreadMsgUtils with 27.5 dp
            // converted to pixels before the counts are applied.
            MsgView rtv_2 = tabs.getMsgView(2);
            if (rtv_2 != null) {
                UnreadMsgUtils.a(rtv_2, PtrLocalDisplay.dp2px(27.5f));
            }
            for (int i = 0; i < navCount.size(); i++) {
                for (int j = 0; j < adapter.getCount(); j++) {
                    if (adapter.getKey(j).equals(navCount.get(i).getKey())) {
                        int count = navCount.get(i).getValue();
                        if (count == 0) {
                            tabs.hideMsg(j);
                        } else {
                            LogUtils.logDefault("红点 ： " + j + " & " + count);
                            tabs.showMsg(j, count);
                            tabs.setMsgMargin(j, -20, 5);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_repair);

        // Read before the fragments are built, since fragments 1 and 2 are prefilled with it.
        userId = MyController.basicData.getUserId();

        // A limit of 3 with four tabs keeps every tab fragment alive, so filters and loaded lists
        // survive tab switches.
        pager.setOffscreenPageLimit(3);
        itBack.setOnImageClickListener((view) -> {
            onBackClick(view);
        });
        // Order matters: the approve tab at index 1 and the self tab at index 2 are referred to by
        // number in the filter and reset code.
        tabTitles.add("申请列表");
        tabKeys.add("");
        tabTitles.add("我审批的");
        tabKeys.add("approve");
        tabTitles.add("已发起");
        tabKeys.add("self");
        tabTitles.add("抄送我的");
        tabKeys.add("copy");
        ArrayList<RepairFragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabKeys.size(); i++) {
            RepairFragment repairFragment = new RepairFragment(this, tabKeys.get(i));
            // From the start the approve tab lists by the user as approver and the self tab by the
            // user as keyword.
            if (i == 1) {
                repairFragment.setApproverId(userId);
            }
            if (i == 2) {
                repairFragment.setKeyword(userId);
            }
            fragments.add(repairFragment);//将fragment添加到数组中
        }
        adapter = new RepairAdapter(this, getSupportFragmentManager(), tabTitles, tabKeys, fragments);
        pager.setAdapter(adapter);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < tabTitles.size(); i++) {
            tabEntities.add(new TabEntity(tabTitles.get(i), R.color.white, R.color.white));
        }
        tabs.setTabData(tabEntities);
        // Callback a only logs; b moves the pager, whose page listener then moves the tab strip in
        // step.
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

            // Each page change also recomputes the add icon from the fragment's canCreate and
            // reloads that fragment, so a tab refreshes every time it is selected.
            @Override
            public void onPageSelected(int position) {
                tabs.setCurrentTab(position);
                RepairFragment fragment = fragments.get(position);
                setAddVisible(fragment.canCreate());
                fragment.refreshOrLoadMore(false);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        ivAdd.setOnClickListener((v) -> {
            onAddClick(v);
        });
        // The title is the only control that opens the filter popup.
        tvTitle.setOnClickListener((v) -> {
            onTitleClick(v);
        });
    }
}
