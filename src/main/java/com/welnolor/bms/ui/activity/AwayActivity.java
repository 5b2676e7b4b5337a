/*
 * Builds the away list screen from four AwayFragment pages, one per type string, in a ViewPager
 * kept in step with a CommonTabLayout; each selected page reloads. The current user id is read
 * once and is used both as a preset for two tabs and as input to the filter builder. initData
 * requests the filter tree, and on a 200 response PunchRequestFilters builds one popup per tab.
 * The title opens the current tab's popup until a popup has been confirmed; after that, the
 * confirmed popup opens on every tab until a reset. Confirming sets the chosen ids on all
 * fragments and reloads them, and awayCountArr events set the tab badges.
 */
package com.welnolor.bms.ui.activity;

import android.util.Log;
import android.view.View;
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
import com.welnolor.bms.model.AwayList;
import com.welnolor.bms.model.ScheduleFilter;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.model.TabEntity;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.AwayAdapter;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.fragment.AwayFragment;
import com.welnolor.bms.ui.popupwindow.ApproveFilterPopupWindow;
import com.welnolor.bms.utils.LogUtils;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Away (field work) list screen with four tabs, opened from the apply page of the punch screen. An
 * away request is made while punching (AwayApplyActivity), so this list has no add button. As on
 * the leave list, index 1 is the "approve" tab and index 2 the "self" tab.
 */
public class AwayActivity extends BaseActivity {

    private static final String TAG = "AwayActivity";

    @BindView(R.id.it_back)
    ImageText itBack;
    @BindView(R.id.tabs)
    CommonTabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private AwayAdapter adapter;
    private final ArrayList<String> tabTitles = new ArrayList<>();
    private final ArrayList<String> tabTypes = new ArrayList<>();
    private ApproveFilterPopupWindow filterPopup;
    private List<ApproveFilterPopupWindow> popupWindows = new ArrayList<>();
    private String userId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_away);
        // basicData must already hold the user when initView runs; the id is read only once here.
        userId = MyController.basicData.getUserId();
        // With four pages, a limit of 3 keeps every fragment alive, so the presets and filter
        // values set on hidden pages are kept.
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

        ArrayList<AwayFragment> fragments = new ArrayList<>();
        for (int index = 0; index < tabTypes.size(); index++) {
            // Fragments are made in tabTypes order, so the index checks below pick the "approve"
            // (1) and "self" (2) tabs.
            AwayFragment fragment = new AwayFragment(this, tabTypes.get(index));
            // The "self" tab presets created_by to the current user.
            if (index == 2) {
                fragment.setStartTime(userId);
            }
            // The "approve" tab presets the approver to the current user; onReset restores it.
            if (index == 1) {
                fragment.setCreator(userId);
            }
            fragments.add(fragment);
        }

        adapter = new AwayAdapter(this, getSupportFragmentManager(), tabTitles, tabTypes, fragments);
        pager.setAdapter(adapter);

        final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int index = 0; index < tabTitles.size(); index++) {
            tabEntities.add(new TabEntity(tabTitles.get(index), R.color.white, R.color.white));
        }
        tabs.setTabData(tabEntities);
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
                // This uses the local fragments list, which holds the same objects passed to the
                // adapter.
                fragments.get(position).refreshOrLoadMore(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tvTitle.setOnClickListener(this::onTitleClick);
    }

    /**
     * One popup per tab, in tabTypes order (PunchRequestFilters).
     */
    private void buildFilterWindows(final List<ScheduleFilter> filters) {
        // onTitleClick indexes this list by pager position, so its order must match the tab order.
        popupWindows.addAll(PunchRequestFilters.build(itBack, this, tabTypes.size(), filters,
                "PunchAwaySearch", "PunchAwaySearch[form_punchAwayVerifyRels]", userId, popupListener));
    }

    /**
     * Each key goes to the fragment setter that fills its field of the away list request
     * (AwayFragment.requestApi passes the setters' values in the request's field order).
     */
    private ApproveFilterPopupWindow.OnPopupWindowListener popupListener = new ApproveFilterPopupWindow.OnPopupWindowListener() {
        @Override
        public void onConfirm(final ApproveFilterPopupWindow window, final List<FirstClassItem> firstClassItems) {
            if (firstClassItems == null) {
                return;
            }
            // Keeping the confirmed window makes onTitleClick show it on every tab until onReset
            // clears it.
            filterPopup = window;
            String id = "";
            // createdBy keeps the last third-level id found across all groups, and stays "" if
            // none is found.
            String createdBy = "";
            for (int index = 0; index < firstClassItems.size(); index++) {
                if (firstClassItems.get(index).getSecondList().size() != 0) {
                    SecondClassItem secondClassItem = firstClassItems.get(index).getSecondList().get(firstClassItems.get(index).getIsSeleted());
                    id = secondClassItem.getId();
                    if ("null".equals(id)) {
                        id = "";
                    }
                    if (secondClassItem.getThirdList() != null && secondClassItem.getThirdList().size() > 0
                            && secondClassItem.getIsSeleted() < secondClassItem.getThirdList().size()) {
                        // The third item is picked by the second item's own selected index.
                        createdBy = secondClassItem.getThirdList().get(secondClassItem.getIsSeleted()).getId();
                    }
                }

                String key = firstClassItems.get(index).getId();
                for (AwayFragment fragment : adapter.getFragments()) {
                    // Each key reaches one setter on every fragment; a key not listed leaves the
                    // fragments unchanged.
                    if ("PunchAwaySearch[status]".equals(key)) {
                        fragment.setDepartment(id);
                    } else if ("PunchAwaySearch[form_department]".equals(key)) {
                        fragment.setApproveStatus(id);
                    } else if ("PunchAwaySearch[form_punchAwayVerifyRels]".equals(key)) {
                        fragment.setCreator(id);
                    } else if ("PunchAwaySearch[away_type]".equals(key)) {
                        fragment.setApplicant(id);
                    } else if ("PunchAwaySearch[created_at_period]".equals(key)) {
                        fragment.setKeyword(id);
                    } else if ("PunchAwaySearch[verify_at_period]".equals(key)) {
                        fragment.setApproveKind(id);
                    } else if ("Filter[name]".equals(key)) {
                        fragment.setSortOrder(id);
                    } else if ("Filter[sort]".equals(key)) {
                        fragment.setApproveType(id);
                    }
                }
                Log.d(TAG, "设置" + key + "：" + id);
            }
            // created_by is applied last and replaces the "self" tab preset; then every tab reloads.
            for (AwayFragment fragment : adapter.getFragments()) {
                fragment.setStartTime(createdBy);
                fragment.refreshOrLoadMore(false);
            }
        }

        @Override
        public void onDismiss(final ApproveFilterPopupWindow window) {
            LogUtils.logDebug(TAG, "消失");
        }

        // Clears every value, except the "approve" tab's approver preset.
        @Override
        public void onReset(final ApproveFilterPopupWindow window) {
            // Clearing filterPopup makes title clicks fall back to the per-tab windows.
            filterPopup = null;
            ArrayList<AwayFragment> fragments = adapter.getFragments();
            for (int index = 0; index < fragments.size(); index++) {
                AwayFragment fragment = fragments.get(index);
                fragment.setCreator(index == 1 ? userId : "");
                fragment.setStartTime("");
                fragment.setDepartment("");
                fragment.setApproveStatus("");
                fragment.setApplicant("");
                fragment.setKeyword("");
                fragment.setApproveKind("");
                fragment.setSortOrder("");
                fragment.setApproveType("");
                fragment.refreshOrLoadMore(false);
            }
        }
    };

    private void onBackClick(final View view) {
        exitActivity();
    }

    private void onTitleClick(final View view) {
        // Until a confirm, each tab opens its own window, chosen by pager position.
        if (filterPopup == null) {
            // the filter windows exist only once the filter request has succeeded
            if (pager.getCurrentItem() >= popupWindows.size()) {
                return;
            }
            popupWindows.get(pager.getCurrentItem()).show();
        } else {
            filterPopup.show();
        }
    }

    public void loadFilters() {
        subscribeHttp(ObjectRequest.getInstance().getAwayFilters(), new HttpSubscriber<PackResponse<List<ScheduleFilter>>>() {
            @Override
            public void onNext(final PackResponse<List<ScheduleFilter>> response) {
                super.onNext(response);
                // Windows are built only for code "200"; otherwise popupWindows stays empty and
                // title clicks return early.
                if ("200".equals(response.getCode())) {
                    buildFilterWindows(response.getData());
                }
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                LogUtils.logDebug(TAG, "getFilter失败 getFilter: " + e.getMessage());
            }
        });
    }

    @Override
    protected void initData() {
        loadFilters();
    }

    /**
     * Counts are matched to tabs by key; a zero count hides the tab's badge.
     */
    @Subscriber(tag = "awayCountArr")
    public void awayCountArr(List<AwayList.NavCountBean> data) {
        if (data == null) {
            return;
        }
        // When tab 2 has a message view, it is passed to UnreadMsgUtils.a with 27.5 dp converted
        // to pixels before the counts are applied.
        MsgView msgView = tabs.getMsgView(2);
        if (msgView != null) {
            UnreadMsgUtils.a(msgView, PtrLocalDisplay.dp2px(27.5f));
        }
        for (int index = 0; index < data.size(); index++) {
            // Each count is checked against every tab, so a key that matches no tab is ignored.
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getKey(i).equals(data.get(index).getKey())) {
                    // The count already arrives as an int, so no parsing is needed, unlike on the
                    // approval list.
                    int value = data.get(index).getValue();
                    if (value != 0) {
                        tabs.showMsg(i, value);
                        tabs.setMsgMargin(i, -20, 5);
                    } else {
                        tabs.hideMsg(i);
                    }
                }
            }
        }
    }
}
