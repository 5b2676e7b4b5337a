/*
 * Shows tickets on three pages, pending, reviewed and all, with a tab strip kept in step with a
 * ViewPager2 and a two-level filter popup opened from the title. initData requests the filter
 * options, and only a "200" reply builds the popup, the pager adapter and the page-change
 * callback. Changing page by tab or swipe refreshes the selected page's fragment and resets the
 * others. Confirming or resetting the filter, and any result from the verify popup, posts the two
 * filter strings under the tag "ticketFragmentGetData". A "TicketCountList" event sets or hides
 * the badge on the pending tab.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.welnolor.bms.R;
import com.welnolor.bms.event.GetTicketListEvent;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.model.TabEntity;
import com.welnolor.bms.model.TicketList;
import com.welnolor.bms.model.TicketVerifyFilter;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.fragment.TicketFragment;
import com.welnolor.bms.ui.popupwindow.MoreLevelsChoicePopupwindow;
import com.welnolor.bms.ui.popupwindow.TicketVerifyPopupWindow;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TicketVerifyActivity extends BaseActivity {

    @BindView(R.id.ticket_back)
    ImageText ticketBack;
    @BindView(R.id.ticket_title)
    TextView ticketTitle;
    @BindView(R.id.tabs)
    CommonTabLayout tabs;
    @BindView(R.id.pager)
    ViewPager2 pager;

    /**
     * First-level filter entries handed to the popup; showFilterPopup clears and refills the list,
     * and index 0 is always an "all" entry with an empty second list.
     */
    public List<FirstClassItem> firstClassItems = new ArrayList<>();
    private MoreLevelsChoicePopupwindow levelsPopup;

    /**
     * An empty string means no filter for this field; the "null" id of an "all" choice is turned
     * into "" before it is stored here.
     */
    private String ticketType = "";
    private String createdAtPeriod = "";
    private TicketVerifyPopupWindow verifyPopup;


    /**
     * Builds all three fragments eagerly in its constructor and returns the same instances from
     * createFragment, so the activity can reach each page through fragments.
     */
    private class TicketFragmentPagerAdapter extends FragmentStateAdapter {

        public TicketFragmentPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            // One page per tab: status "0" pending, "1" reviewed, "" all
            for (int i = 0; i < 3; i++) {
                TicketFragment ticketFragment = new TicketFragment();
                ticketFragment.setStatus(i == 0 ? "0" : i == 1 ? "1" : "");
                // Each fragment copies the filter values current at adapter creation; later filter
                // changes reach it only through the posted event.
                ticketFragment.setKeyword(ticketType);
                ticketFragment.setFilterValue(createdAtPeriod);
                fragments.add(ticketFragment);
            }
        }

        /**
         * Initialised before the constructor body runs, despite being written after it, so the
         * loop can add to it.
         */
        List<TicketFragment> fragments = new ArrayList<>();

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            // Must equal the loop count and the number of tabs, or positions would fall outside
            // fragments.
            return 3;
        }
    }

    private TicketFragmentPagerAdapter pagerAdapter;


    @Override
    protected void initData() {
        loadFilter();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ticket_verify);

        ticketBack.setOnImageClickListener(this::onBackClicked);
        ticketTitle.setOnClickListener(this::onTitleClicked);

        ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();
        tabEntityList.add(new TabEntity("待审核", R.color.white, R.color.white));
        tabEntityList.add(new TabEntity("已审核", R.color.white, R.color.white));
        tabEntityList.add(new TabEntity("全部", R.color.white, R.color.white));
        tabs.setTabData(tabEntityList);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int position) {
                LogUtils.logDefault("tab 切换 onTabReselect: " + position);
            }

            @Override
            public void b(int position) {
                LogUtils.logDefault("tab 切换 onTabSelect: " + position);
                // The pager callback checks the tab in the same way, so a switch begun from either
                // side updates the other once and refreshes the fragments once instead of bouncing
                // back and forth.
                if (position != pager.getCurrentItem()) {
                    pager.setCurrentItem(position);
                    updateFragmentStates(position);
                }
            }
        });
        // A limit of 3 keeps every page attached, so resetList and refreshOrLoadMore act on live
        // fragments.
        pager.setOffscreenPageLimit(3);
    }

    private void onBackClicked(View view) {
        exitActivity();
    }

    private void onTitleClicked(View view) {
        // levelsPopup stays null until a filter load succeeds, so taps on the title before then do
        // nothing.
        if (levelsPopup != null) {
            levelsPopup.show();
        }
    }

    private void postTicketListEvent() {
        EventBus.getDefault().post(new GetTicketListEvent(ticketType, createdAtPeriod), "ticketFragmentGetData");
    }

    private void showFilterPopup(TicketVerifyFilter filter) {
        firstClassItems.clear();
        // The id "null" marks an "all" entry; onConfirm maps that id to an empty filter.
        firstClassItems.add(new FirstClassItem("null", "全部", new ArrayList<>(), 0));

        // Only the ticket_type and created_at_period groups are offered; a group whose key
        // contains either skipped substring gets no column.
        for (OptionsBean optionsBean : Arrays.asList(filter.ticket_type, filter.created_at_period)) {
            if (optionsBean.getKey().contains("CaseSearch[case_status]") || optionsBean.getKey().contains("Filter")) {
                continue;
            }
            List<SecondClassItem> list2 = new ArrayList<>();
            // Second-level index 0 is always "all", so selecting it clears that filter.
            list2.add(new SecondClassItem("null", "全部"));
            for (int j = 0; j < optionsBean.getValue().size(); j++) {
                OptionsBean.ValueBean value = optionsBean.getValue().get(j);
                list2.add(new SecondClassItem(value.getKey(), value.getName()));
            }
            LogUtils.logError("", "添加进数组" + list2);
            firstClassItems.add(new FirstClassItem(optionsBean.getKey(), optionsBean.getName(), list2, 0));
        }

        // A new popup is built on each successful filter load, replacing any earlier one.
        levelsPopup = new MoreLevelsChoicePopupwindow(ticketTitle, firstClassItems, this, false);
        levelsPopup.setVisibleColumns(2);
        levelsPopup.setOnPopupWindowListener(new MoreLevelsChoicePopupwindow.OnPopupWindowListener() {
            @Override
            public void onConfirm(List<FirstClassItem> itemList) {
                if (itemList == null) {
                    return;
                }
                // itemIDString is not reset per item, but the first "all" entry has an empty
                // second list and an id matching neither field, so nothing is overwritten.
                // Example: picking index 2 with id "5" under ticket_type sets ticketType to "5";
                // picking index 0 gives "null", which is stored as "".
                String itemIDString = "";
                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).getSecondList().size() != 0) {
                        itemIDString = itemList.get(i).getSecondList().get(itemList.get(i).getIsSeleted()).getId();
                        LogUtils.logError("", "选择 : " + itemList.get(i).getIsSeleted());
                        if ("null".equals(itemIDString)) {
                            itemIDString = "";
                        }
                    }
                    // First-level ids are the option keys, so only keys equal to these exact
                    // strings change a filter field.
                    if ("ticket_type".equals(itemList.get(i).getId())) {
                        ticketType = itemIDString;
                    } else if ("created_at_period".equals(itemList.get(i).getId())) {
                        createdAtPeriod = itemIDString;
                    }
                }
                postTicketListEvent();
            }

            @Override
            public void onReset() {
                ticketType = "";
                createdAtPeriod = "";
                postTicketListEvent();
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @Subscriber(tag = "TicketCountList")
    public void TicketCountList(List<TicketList.StatusCount> countList) {
        if (countList == null) {
            return;
        }
        int unauditedCount = 0;
        for (int i = 0; i < countList.size(); i++) {
            if ("0".equals(countList.get(i).status)) {
                unauditedCount = countList.get(i).count;
            }
        }
        // Badge on the pending tab with the number of unreviewed tickets
        if (unauditedCount != 0) {
            tabs.showMsg(0, unauditedCount);
            tabs.setMsgMargin(1, -5, 5);
        } else {
            tabs.hideMsg(0);
        }
    }

    public void loadFilter() {
        subscribeHttp(ObjectRequest.getInstance().getTicketVerifyFilter(), new HttpSubscriber<PackResponse<TicketVerifyFilter>>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.logError("", "getFilter失败 getFilter: " + t.getMessage());
            }

            @Override
            public void onNext(PackResponse<TicketVerifyFilter> packResponse) {
                super.onNext(packResponse);
                // Any code other than "200" leaves the popup and the pager adapter unset, and
                // updateFragmentStates then returns early.
                switch (packResponse.getCode()) {
                    case "200":
                        showFilterPopup(packResponse.getData());
                        // Created after showFilterPopup, so its fragments take the current filter
                        // values, which are empty on the first load.
                        pagerAdapter = new TicketFragmentPagerAdapter(TicketVerifyActivity.this);
                        pager.setAdapter(pagerAdapter);
                        // The pager shows position 0 on first load, so this reloads the pending
                        // page's fragment right after the adapter is attached.
                        pagerAdapter.fragments.get(pager.getCurrentItem()).reloadKeepingPage();
                        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                            @Override
                            public void onPageSelected(int position) {
                                super.onPageSelected(position);
                                if (tabs.getCurrentTab() != position) {
                                    tabs.setCurrentTab(position);
                                    updateFragmentStates(position);
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Refreshes only the selected page and resets the list on every other page. The null check
     * covers tab switches made before the filter load succeeds.
     */
    private void updateFragmentStates(int position) {
        if (pagerAdapter == null) {
            return;
        }
        for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
            if (i == position) {
                pagerAdapter.fragments.get(i).refreshOrLoadMore(false);
            } else {
                pagerAdapter.fragments.get(i).resetList();
            }
        }
    }

    /**
     * The first call's view is the anchor passed to the constructor; each call, including the
     * first, then shows the popup at the v it was given.
     */
    public void showVerifyPopup(View v, String ticketId, int type) {
        // The popup is built once and reused; later calls hand it the new ticket's id and type.
        if (verifyPopup == null) {
            verifyPopup = new TicketVerifyPopupWindow(v, this, ticketId, type);
            verifyPopup.setListener(new TicketVerifyPopupWindow.OnPopupWindowListener() {
                @Override
                public void onResult(boolean result) {
                    // Reposts the current filters whatever the result, so the lists reload after
                    // any verify action.
                    postTicketListEvent();
                }

                @Override
                public void onDismiss() {

                }
            });
        } else {
            verifyPopup.setTicketId(ticketId, type);
        }
        verifyPopup.show(v);
    }
}
