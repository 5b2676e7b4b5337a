/*
 * Builds the approval list screen from four ApproveFragment pages, one per type string, in a
 * ViewPager. The pager and a CommonTabLayout follow each other in both directions, and each page
 * reloads when it is selected. initData requests the filter tree; on a 200 response
 * buildFilterWindow turns it into a three-level popup. Confirming that popup pushes the chosen ids
 * to every fragment through applyFilter and then reloads them all. Event bus messages tagged
 * canCreateApprove and approveCountArr switch the add icon and set the per-tab count badges.
 * Activity results go to the approve dialog registered last.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.welnolor.bms.R;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.KeyValueBean;
import com.welnolor.bms.model.ScheduleFilter;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.model.TabEntity;
import com.welnolor.bms.model.ThirdClassItem;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.ApproveAdapter;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.fragment.ApproveFragment;
import com.welnolor.bms.ui.popupwindow.ApproveFilterPopupWindow;
import com.welnolor.bms.ui.popupwindow.ApprovePopupWindow;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Approval list screen, opened from the home icon grid (module code "approve"). Four tabs share one
 * filter tree; the title opens the filter, the add icon the create form. The approve dialog a list
 * row opens is handed here so that photo picks made from it come back to it.
 */
public class ApproveActivity extends BaseActivity {

    private static final String TAG = "ApproveActivity";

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
    private ApproveAdapter adapter;
    private final ArrayList<String> tabTitles = new ArrayList<>();
    private final ArrayList<String> tabTypes = new ArrayList<>();
    private ApproveFilterPopupWindow filterPopup;
    private ApprovePopupWindow approvePopupWindow;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_approve);
        // With four pages, a limit of 3 keeps every created fragment alive, so filter values set
        // on hidden pages are kept.
        pager.setOffscreenPageLimit(3);
        itBack.setOnImageClickListener(this::onBackClick);

        // The type string is what the list request sends as ApproveSearch[filter] and what the
        // tab counts are keyed by.
        tabTitles.add("审批列表");
        // Types are added in step with titles, so index i of both lists is the same tab and the
        // same pager page.
        tabTypes.add("");
        tabTitles.add("我审批的");
        tabTypes.add("approve");
        tabTitles.add("已发起");
        tabTypes.add("self");
        tabTitles.add("抄送我的");
        tabTypes.add("copy");

        ArrayList<ApproveFragment> fragments = new ArrayList<>();
        // One fragment is made per type, in tabTypes order, so page i of the adapter is tab i.
        for (int index = 0; index < tabTypes.size(); index++) {
            fragments.add(new ApproveFragment(this, tabTypes.get(index)));
        }
        adapter = new ApproveAdapter(this, getSupportFragmentManager(), tabTitles, tabTypes, fragments);
        pager.setAdapter(adapter);

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int index = 0; index < tabTitles.size(); index++) {
            tabEntities.add(new TabEntity(tabTitles.get(index), R.color.white, R.color.white));
        }
        tabs.setTabData(tabEntities);
        // Tab clicks move the pager, and page changes move the tab back, so the two stay in step
        // whichever one the user touches.
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int position) {
            }

            @Override
            public void b(int position) {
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
                // Each selection calls refreshOrLoadMore(false) on that page's fragment, so
                // switching tabs reloads it with the current filter values.
                adapter.getFragment(position).refreshOrLoadMore(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Hidden until a loaded page says the user may create approvals.
        ivAdd.setVisibility(View.GONE);
        ivAdd.setOnClickListener(this::onAddClick);
        tvTitle.setOnClickListener(this::onTitleClick);
    }

    /**
     * Every level starts with an "all" entry whose id is "null", so real entries sit one position
     * further on. Name and sort filters are not offered.
     */
    private void buildFilterWindow(List<ScheduleFilter> filters) {
        ArrayList<FirstClassItem> firstList = new ArrayList<>();
        // The string id "null" marks an "all" entry; onConfirm turns it into "" before it reaches
        // a fragment.
        firstList.add(new FirstClassItem("null", "全部条件", new ArrayList(), 0));
        for (ScheduleFilter scheduleFilter : filters) {
            String filterKey = scheduleFilter.getKey();
            // Groups whose key contains Filter[name] or Filter[sort] are dropped, so they never
            // appear in the popup.
            if (filterKey.contains("Filter[name]") || filterKey.contains("Filter[sort]")) {
                continue;
            }
            ArrayList<SecondClassItem> secondList = new ArrayList<>();
            secondList.add(new SecondClassItem("null", "全部", new ArrayList(), 0));
            for (ScheduleFilter.ValueBean valueBean : scheduleFilter.getValue()) {
                ArrayList<ThirdClassItem> thirdList = new ArrayList<>();
                List<ScheduleFilter.ValueBean.UsersBean> children = valueBean.getItemsOrChild();
                // The third level and its "全部" head are added only when a value has children;
                // otherwise its thirdList stays empty.
                if (children != null && children.size() > 0) {
                    thirdList.add(new ThirdClassItem("null", "全部"));
                    for (ScheduleFilter.ValueBean.UsersBean child : children) {
                        thirdList.add(new ThirdClassItem(child.getKey(), child.getName()));
                    }
                }
                // For example, a value with children A and B gets the third list [全部 (null), A,
                // B], so child A sits at index 1.
                secondList.add(new SecondClassItem(valueBean.getKey(), valueBean.getName(), thirdList, 0));
            }
            firstList.add(new FirstClassItem(filterKey, scheduleFilter.getName(), secondList, 0));
        }
        // Opens on the first real group (1): the "全部条件" entry has no options to preselect.
        filterPopup = new ApproveFilterPopupWindow(itBack, firstList, this, false, 1);
        // popupListener is a field initializer, so it is already set when this runs after the
        // filter response.
        filterPopup.setOnPopupWindowListener(popupListener);
    }

    /**
     * Each key goes to the fragment setter that fills its field of the approval list request
     * (ApproveFragment.requestApi passes the setters' values in the request's field order).
     */
    private ApproveFilterPopupWindow.OnPopupWindowListener popupListener = new ApproveFilterPopupWindow.OnPopupWindowListener() {
        @Override
        public void onConfirm(ApproveFilterPopupWindow window, List<FirstClassItem> firstClassItems) {
            if (firstClassItems == null) {
                return;
            }
            for (FirstClassItem firstClassItem : firstClassItems) {
                // Groups with no options are skipped, so their fragment fields keep whatever value
                // they held before.
                if (firstClassItem.getSecondList() == null || firstClassItem.getSecondList().size() == 0) {
                    continue;
                }
                // The group's selected index points into its second list; index 0 is the "全部"
                // entry, whose id "null" becomes "" below.
                SecondClassItem secondClassItem = firstClassItem.getSecondList().get(firstClassItem.getIsSeleted());
                String id = secondClassItem.getId();
                // A picked third level (a person under a department) wins over its parent.
                if (secondClassItem.getThirdList() != null && secondClassItem.getIsSeleted() > 0
                        && secondClassItem.getIsSeleted() < secondClassItem.getThirdList().size()) {
                    // The third-level index used here is the second item's own selected index. For
                    // example, a selection of 2 with a third list of size 3 takes item 2's id. A
                    // selection of 0 (the "全部" head) fails the > 0 test, so the parent id is kept.
                    id = secondClassItem.getThirdList().get(secondClassItem.getIsSeleted()).getId();
                }
                if ("null".equals(id)) {
                    // "" is also the value onReset sets, so choosing "all" and resetting send the
                    // same value.
                    id = "";
                }
                // Every tab receives the same filter, not just the one showing.
                for (ApproveFragment fragment : adapter.getFragments()) {
                    applyFilter(fragment, firstClassItem.getId(), id);
                }
                LogUtils.logDebug(TAG, "设置" + firstClassItem.getId() + "：" + id);
            }
            // Tabs reload once, after all groups have been applied, not once for each group.
            for (ApproveFragment fragment : adapter.getFragments()) {
                fragment.refreshOrLoadMore(false);
            }
        }

        @Override
        public void onReset(ApproveFilterPopupWindow window) {
            // These are the same eight setters applyFilter uses, so a reset returns every field to
            // "".
            for (ApproveFragment fragment : adapter.getFragments()) {
                fragment.setApplicant("");
                fragment.setCreator("");
                fragment.setDepartment("");
                fragment.setApproveType("");
                fragment.setApproveKind("");
                fragment.setApproveStatus("");
                fragment.setSortOrder("");
                fragment.setKeyword("");
                fragment.refreshOrLoadMore(false);
            }
        }

        @Override
        public void onDismiss(ApproveFilterPopupWindow window) {
            LogUtils.logDebug(TAG, "消失");
        }
    };

    /**
     * Picks the setter for a popup group key. For example, the key ApproveSearch[status] with id
     * "2" calls setApplicant("2"). A key not listed here changes nothing.
     */
    private static void applyFilter(ApproveFragment fragment, String key, String id) {
        if ("ApproveSearch[status]".equals(key)) {
            fragment.setApplicant(id);
        } else if ("ApproveSearch[form_department]".equals(key)) {
            fragment.setCreator(id);
        } else if ("ApproveSearch[form_approveVerifyRels]".equals(key)) {
            fragment.setDepartment(id);
        } else if ("ApproveSearch[form_type]".equals(key)) {
            fragment.setApproveType(id);
        } else if ("ApproveSearch[created_at_period]".equals(key)) {
            fragment.setApproveKind(id);
        } else if ("ApproveSearch[verify_at_period]".equals(key)) {
            fragment.setApproveStatus(id);
        } else if ("ApproveSearch[created_by]".equals(key)) {
            fragment.setSortOrder(id);
        } else if ("ApproveSearch[borrow_collect_status]".equals(key)) {
            fragment.setKeyword(id);
        }
    }

    private void onBackClick(View view) {
        exitActivity();
    }

    private void onAddClick(View view) {
        BaseActivity.launchIntent(new Intent(this, ApproveCreateActivity.class));
    }

    private void onTitleClick(View view) {
        // the filter window exists only once the filter request has succeeded
        if (filterPopup != null) {
            filterPopup.show();
        }
    }

    private void loadFilters() {
        subscribeHttp(ObjectRequest.getInstance().getApproveFilters(), new HttpSubscriber<PackResponse<List<ScheduleFilter>>>() {
            @Override
            public void onNext(PackResponse<List<ScheduleFilter>> response) {
                super.onNext(response);
                // A window is built only for code "200" with non-null data; otherwise filterPopup
                // stays null and title clicks do nothing.
                if ("200".equals(response.getCode()) && response.getData() != null) {
                    buildFilterWindow(response.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug(TAG, "getFilter失败 : " + e.getMessage());
            }
        });
    }

    @Override
    protected void initData() {
        loadFilters();
    }

    /**
     * Called by a list row before it shows its approve dialog, so activity results reach it.
     */
    public void setApprovePopupWindow(ApprovePopupWindow approvePopupWindow) {
        // Only the latest dialog is kept; registering a new one replaces the previous one.
        this.approvePopupWindow = approvePopupWindow;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its requestCode, but only when a dialog has been
        // registered.
        if (approvePopupWindow != null) {
            approvePopupWindow.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscriber(tag = "canCreateApprove")
    public void canCreateApprove(Boolean canCreate) {
        // A null or false value hides the icon.
        ivAdd.setVisibility(canCreate != null && canCreate ? View.VISIBLE : View.GONE);
    }

    /**
     * Counts are matched to tabs by key; a zero count hides the tab's badge.
     */
    @Subscriber(tag = "approveCountArr")
    public void approveCountArr(List<KeyValueBean> data) {
        if (data == null) {
            return;
        }
        for (KeyValueBean keyValueBean : data) {
            // Each count is checked against every tab, so a key that matches no tab is ignored.
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getKey(i).equals(keyValueBean.getKey())) {
                    int value = 0;
                    try {
                        // A value that does not parse, such as "abc", leaves value at 0, so that
                        // tab's badge is hidden.
                        value = Integer.parseInt(keyValueBean.getValue());
                    } catch (NumberFormatException e) {
                        LogUtils.logDebug(TAG, "count : " + keyValueBean.getValue());
                    }
                    if (value != 0) {
                        tabs.showMsg(i, value);
                        // The margin is set again each time a badge is shown.
                        tabs.setMsgMargin(i, -20, 5);
                    } else {
                        tabs.hideMsg(i);
                    }
                }
            }
        }
    }
}
