package com.welnolor.bms.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnolor.bms.R;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.KeyNameValueBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.CaseAdapter;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.popupwindow.LevelsChoiceGridPopupwindow;
import com.welnolor.bms.ui.popupwindow.SearchViewDialogFragment;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Case列表页面
 */
public class CaseActivity extends BaseActivity {
    /**
     * Views are injected by the generated CaseActivity$$ViewBinder, which assigns each of these
     * fields by id; renaming a field means the binder must match.
     */
    @BindView(R.id.case_back)
    ImageText caseBack;
    @BindView(R.id.case_new)
    ImageView caseNew;
    @BindView(R.id.case_title)
    TextView caseTitle;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.case_search)
    ImageView caseSearch;
    private CaseAdapter caseAdapter;
    /**
     * Rebuilt from scratch on every successful options load and handed to levelsPopup, so the
     * popup and this list stay the same object.
     */
    public List<FirstClassItem> filterItems = new ArrayList<>();
    private LevelsChoiceGridPopupwindow levelsPopup;
    private SearchViewDialogFragment searchDialog;
    /**
     * 上层传下来的参数字段
     */
    private String salesRepId = "";
    private String caseType = "";
    private String lastEngineerId = "";
    private boolean salesRepIsCurrentUser = false;
    private boolean lastEngineerIsCurrentUser = false;
    private String searchKeyword;
    /**
     * 用户id
     */
    private String userId;

    /**
     * loadFilters only subscribes here; the extras below are read in the same call, so caseType
     * and lastEngineerId are normally set before buildFilterItems runs on the response.
     */
    @Override
    protected void initData() {

        loadFilters();

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // getString returns null for a missing key, which replaces the "" default; later
            // equals checks then simply never match.
            caseType = bundle.getString("CaseSearch[case_type]");
            lastEngineerId = bundle.getString("CaseSearch[last_engineer]");
            if (lastEngineerId == null) {
                // 未传工程师时默认当前用户
                lastEngineerId = userId;
            }
        }
    }


    /**
     * The payload is only a trigger; the current filter state lives in this activity's fields and
     * is exposed by the public getters.
     */
    private void postGetDataEvent() {
        EventBus.getDefault().post(true, "caseFrgmentGetData");
    }

    /**
     * Matches the first option whose key contains key as a substring, not by equality. Returns an
     * empty list when nothing matches, so callers can loop without a null check.
     */
    private List<OptionsBean.ValueBean> findOptionValues( List<OptionsBean> options, String key ) {
        LogUtils.logError("", "option : " + options.size());
        for (OptionsBean bean : options) {
            if (bean.getKey().contains(key)) {
                return bean.getValue();
            }
        }
        return new ArrayList<>();
    }

    /**
     * First pass only records whether the current user appears among the sales rep or last
     * engineer choices. The flags are only ever set to true here, never cleared.
     */
    private void buildFilterItems( List<OptionsBean> options ) {
        filterItems.clear();

        for (OptionsBean bean : options) {
            for (int i = 0; i < bean.getValue().size(); i++) {
                OptionsBean.ValueBean valueBean = bean.getValue().get(i);
                if (("CaseSearch[sales_rep]").equals(bean.getKey())) {
                    if (valueBean.getKey().equals(MyController.basicData.getUserId())) {
                        salesRepIsCurrentUser = true;
                    }
                }
                if (("CaseSearch[last_engineer]").equals(bean.getKey())) {
                    if (valueBean.getKey().equals(MyController.basicData.getUserId())) {
                        lastEngineerIsCurrentUser = true;
                    }
                }
            }
        }

        // When the user appears in both lists, neither group gets a preselection below, and both
        // stay at index 0 ("全部").
        boolean isOnlyCurrentUser = salesRepIsCurrentUser && lastEngineerIsCurrentUser;//( 销售和工程师选项中都包含当前用户 )

        for (OptionsBean bean : options) {
            // Status options become pager tabs in loadFilters instead of filter groups, and keys
            // containing "Filter" are left out entirely.
            if (bean.getKey().contains("CaseSearch[case_status]") || bean.getKey().contains("Filter")) {
                continue;
            }
            List<SecondClassItem> secondItems = new ArrayList<>();
            // Index 0 is always the "全部" entry with id "null", so option i sits at index i + 1.
            // For example, a match at i = 2 gives selected = 3. onConfirm maps the "null" id back
            // to "".
            secondItems.add(new SecondClassItem("null", "全部"));
            int selected = 0;
            for (int i = 0; i < bean.getValue().size(); i++) {
                OptionsBean.ValueBean valueBean = bean.getValue().get(i);
                secondItems.add(new SecondClassItem(valueBean.getKey(), valueBean.getName()));
                if ("CaseSearch[case_type]".equals(bean.getKey())) {
                    if (valueBean.getKey().equals(caseType)) {
                        // If several options match, the last one wins because selected is
                        // overwritten.
                        selected = i + 1;
                    }
                }
                if (("CaseSearch[sales_rep]").equals(bean.getKey()) && !isOnlyCurrentUser) {
                    if (valueBean.getKey().equals(salesRepId) ||
                            valueBean.getKey().equals(userId)) {
                        selected = i + 1;
                        // A match on either id leaves salesRepId set to userId.
                        this.salesRepId = userId;
                    }
                }
                if (("CaseSearch[last_engineer]").equals(bean.getKey()) && !isOnlyCurrentUser) {
                    if (valueBean.getKey().equals(lastEngineerId) ||
                            valueBean.getKey().equals(userId)) {
                        selected = i + 1;
                        this.lastEngineerId = userId;
                    }
                }
            }
            LogUtils.logError("", "添加进数组" + secondItems.toString());
            filterItems.add(new FirstClassItem(bean.getKey(), bean.getName(), secondItems, selected));
        }
        // levelsPopup is created in initView; this requires the options response to arrive after
        // that.
        levelsPopup.setItems(filterItems);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_case);
        userId = MyController.basicData.getUserId();
        caseBack.setOnImageClickListener(this::onBackClick);
        // The reference is to a static method because launching the create screen needs no
        // instance state.
        caseNew.setOnClickListener(CaseActivity::onCreateClick);

        searchDialog = SearchViewDialogFragment.newInstance();
        searchDialog.setListener(new SearchViewDialogFragment.SearchViewListener() {
            @Override
            public void onSearch( String keyword ) {
                searchKeyword = keyword;
                postGetDataEvent();
            }

            @Override
            public void onDismiss() {

            }
        });

        caseSearch.setOnClickListener(this::onSearchClick);

        caseTitle.setOnClickListener(this::onTitleClick);
        levelsPopup = new LevelsChoiceGridPopupwindow(caseTitle, this);
        levelsPopup.setListener(new LevelsChoiceGridPopupwindow.OnPopupWindowListener() {
            @Override
            public void onConfirm( List<FirstClassItem> filterItems ) {
                // A null list keeps every current filter and does not reload.
                if (filterItems == null) {
                    return;
                }
                String selectedID = "";
                for (int i = 0; i < filterItems.size(); i++) {
                    if (filterItems.get(i).getSecondList().size() != 0) {
                        // getIsSeleted is an index into the second list, with the same layout as
                        // buildFilterItems: 0 is "全部".
                        selectedID = filterItems.get(i).getSecondList().get(filterItems.get(i).getIsSeleted()).getId();
                        LogUtils.logError("", "选择 : " + filterItems.get(i).getIsSeleted());
                        if ("null".equals(selectedID)) {
                            selectedID = "";
                        }
                    }
                    LogUtils.logError("", "====111====222===>" + selectedID);
                    if ("CaseSearch[case_type]".equals(filterItems.get(i).getId())) {
                        caseType = selectedID;
                    } else if ("CaseSearch[last_engineer]".equals(filterItems.get(i).getId())) {
                        lastEngineerId = selectedID;
                    } else if (("CaseSearch[sales_rep]").equals(filterItems.get(i).getId())) {
                        salesRepId = selectedID;
                    } else {
                        selectedID = "";
                    }
                }

                postGetDataEvent();
            }

            // This restores the defaults: sales rep and engineer fall back to the current user
            // only if the user appeared in that option list. Type and keyword are cleared. The
            // popup's own selections are not touched here.
            @Override
            public void onReset() {
                if (salesRepIsCurrentUser) {
                    salesRepId = userId;
                } else {
                    salesRepId = "";
                }
                caseType = "";
                if (lastEngineerIsCurrentUser) {
                    lastEngineerId = userId;
                } else {
                    lastEngineerId = "";
                }
                searchKeyword = "";
                postGetDataEvent();
            }

            @Override
            public void onDismiss() {

            }
        });

    }

    private void onBackClick( View view ) {
        exitActivity();
    }

    private static void onCreateClick( View view ) {
        BaseActivity.launchActivity(CaseCreatActivity.class);
    }

    private void onSearchClick( View view ) {
        if (searchDialog != null) {
            searchDialog.showDialog();
        }
    }

    private void onTitleClick( View view ) {
        levelsPopup.toggle();
    }


    public String getCaseType() {
        return caseType;
    }

    /**
     * Only code "200" is handled; any other code, and errors, leave the pager without an adapter.
     * Each success creates a new adapter and adds one more page listener.
     */
    public void loadFilters() {
        subscribeHttp(ObjectRequest.getInstance().getOptionsList8("case"),
                new HttpSubscriber<PackResponse<List<OptionsBean>>>() {
                    @Override
                    public void onError( Throwable e ) {
                        super.onError(e);
                        LogUtils.logError("", "getFilter失败 getFilter: " + e.getMessage());
                    }

                    @Override
                    public void onNext( PackResponse<List<OptionsBean>> response ) {
                        super.onNext(response);
                        String code = response.getCode();
                        switch (code) {
                            case "200":
                                buildFilterItems(response.getData());
                                LogUtils.logError("", "getFilter成功 : " + response.getData().size());

                                List<OptionsBean.ValueBean> valueCase = findOptionValues(response.getData(), "case_status");
                                ArrayList<String> titles = new ArrayList<>();
                                ArrayList<String> keys = new ArrayList<>();

                                // Tab 0 is the "全部" tab with key "0"; titles and keys stay
                                // index-aligned, and CaseCountList finds tabs by these keys.
                                titles.add("全部");
                                keys.add("0");

                                for (int i = 0; i < valueCase.size(); i++) {
                                    titles.add(valueCase.get(i).getName());
                                    keys.add(valueCase.get(i).getKey());
                                }
                                caseAdapter = new CaseAdapter(CaseActivity.this, getSupportFragmentManager(), titles, keys);

                                pager.setAdapter(caseAdapter);
                                tabs.setViewPager(pager);

                                pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {

                                    }

                                    @Override
                                    public void onPageSelected( int position ) {
                                        tabs.setCurrentTab(position);
                                    }

                                    @Override
                                    public void onPageScrollStateChanged( int state ) {

                                    }
                                });

                                break;
                        }
                    }
                });
    }


    /**
     * Keys "5" and "6" never get a badge. caseAdapter exists only after loadFilters succeeds. A
     * non-numeric value makes parseInt throw NumberFormatException.
     */
    @Subscriber(tag = "CaseCountList")
    public void CaseCountList( ArrayList<KeyNameValueBean> caseTab ) {
        LogUtils.logError("", "CaseCountList 收到通知 : " + caseTab);
        if (caseTab != null) {
            for (int i = 0; i < caseTab.size(); i++) {
                if ("5".equals(caseTab.get(i).getKey()) || "6".equals(caseTab.get(i).getKey())) {
                    continue;
                }
                for (int u = 0; u < caseAdapter.getCount(); u++) {

                    if (caseAdapter.getKey(u).equals(caseTab.get(i).getKey())) {

                        int unRead = Integer.parseInt(caseTab.get(i).getValue());

                        // A count of zero hides any badge left from an earlier notification.
                        if (unRead != 0) {
                            tabs.showMsg(u, unRead);
                            tabs.setMsgMargin(1, -5, 5);
                        } else {
                            tabs.hideMsg(u);
                        }
                    }
                }
            }
        }
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    /**
     * The create button stays in its layout state until this event arrives.
     */
    @Subscriber(tag = "canCreateCase")
    public void canCreateCase( boolean canCreate ) {
        caseNew.setVisibility(canCreate ? View.VISIBLE : View.GONE);
    }

    public String getLastEngineerId() {
        return lastEngineerId;
    }

    public String getSalesRepId() {
        return salesRepId;
    }


}
