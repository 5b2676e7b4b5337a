/*
 * Lists clients page by page, with a function bar for keyword search, multi-level filters and
 * sorting. The filter and sort values live in string fields, and createRequest passes them to the
 * client list request on every page load. On start, initData reads optional preset filters from
 * the intent and fetches the server's option lists. When the options arrive, the filter menus are
 * built with entries matching the current values marked, the sort list is shown and a page is
 * loaded. The function bar's callbacks update those fields and reload, and reset restores the
 * defaults and rebuilds the menus from the cached options.
 */
package com.welnolor.bms.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.model.ClientInfo;
import com.welnolor.bms.model.ClientList;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.ClientItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.BaseListActivity;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.utils.LocationUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ClientActivity extends BaseListActivity<ClientInfo, ClientList> {
    @BindView(R.id.client_new)
    ImageView clientNew;
    @BindView(R.id.client_functionbar)
    FunctionBar clientFunctionBar;
    @BindView(R.id.client_back)
    ImageText clientBack;
    /**
     * Empty strings mean no restriction; createRequest sends all of these values as they are on
     * each request.
     */
    private String searchKeyword = "";
    //搜索栏条件列表
    private String cooperatedFilter = "";
    private String clientSourceFilter = "";
    private String clientTypeFilter = "";
    private String clientClassFilter = "";
    private String companyNatureFilter = "";
    private String clientIndustryFilter = "";
    private String salesRepFilter = "";
    private String sortKey = "";
    private String sortOrder = "";
    private String contactStatusFilter = "";

    private String selectedSortId = "";

    private String userId = "";
    //存筛选选中的菜单信息
    public List<FirstClassItem> filterGroups;
    /**
     * Holds the last option lists received from the server. Reset rebuilds the menus from it only
     * when it is non-null, that is, after a successful fetch.
     */
    private List<OptionsBean> filterOptions;
    /**
     * Tab index handed to the function bar when the filter menus are built; reset puts it back to
     * -1.
     */
    private int selectedTabIndex = -1;
    /**
     * Set when the sales-rep filter was defaulted to the current user, so that reset restores that
     * user instead of clearing the filter.
     */
    private boolean salesRepIsSelf = false;

    /**
     * Finds the option group whose key contains "Filter[name]" and shows its entries, minus
     * "distance", as the sort list, pre-selecting the entry whose id equals sortKey. The direction
     * passed is true for an ascending order, false for any other non-empty order and null when
     * none is set. For example, sortKey "name" at position 0 with sortOrder "DESC" gives index 0
     * and false.
     */
    private void showSortOptions(List<OptionsBean> filterOpt) {
        for (OptionsBean filOpt : filterOpt) {
            if (filOpt.getKey().contains("Filter[name]")) {
                // 未匹配到排序字段时默认选中第三项
                int selectedIndex = 2;
                List<ChooseSortListBean> chooseSortListBeans = new ArrayList<>();
                List<OptionsBean.ValueBean> sorts = filOpt.getValue();
                for (int i = 0; i < sorts.size(); i++) {
                    OptionsBean.ValueBean sort = sorts.get(i);
                    if (!"distance".equals(sort.getKey())) {
                        ChooseSortListBean e = new ChooseSortListBean();
                        e.setSeleted(true);
                        e.setName(sort.getName());
                        e.setId(sort.getKey());
                        chooseSortListBeans.add(e);
                    }
                }
                Boolean sortMethod ;
                if(!TextUtils.isEmpty(sortOrder)){
                    sortMethod = "asc".equalsIgnoreCase(sortOrder);
                }else{
                    sortMethod = null;
                }
                if(!TextUtils.isEmpty(sortKey)) {
                    // Indices refer to the filtered list, so removing "distance" shifts the later
                    // entries down by one.
                    for (int i = 0; i < chooseSortListBeans.size(); i++) {
                        if (sortKey.equals(chooseSortListBeans.get(i).getId())){
                            selectedIndex = i;
                            break;
                        }
                    }
                }
                clientFunctionBar.showSortListWithSelection(clientFunctionBar, this, chooseSortListBeans, selectedIndex, sortMethod);
            }
        }
    }

    /**
     * Rebuilds filterGroups from scratch: first a "全部客户" group with no entries, then one group per
     * option whose key does not contain "Filter", since those keys belong to the sort options.
     * Each group's entries begin with a "全部" entry whose id is "null", so the selected index is
     * the value's position plus one. For example, values [A, B] with the matching filter equal to
     * B select index 2, and no match selects 0. Requires filterGroups to have been created in
     * initView.
     */
    private void buildFilterGroups(List<OptionsBean> filterOpt) {
        filterGroups.clear();
        filterGroups.add(new FirstClassItem("null", "全部客户", new ArrayList<>(), 0));
        LogUtils.logError("", "userid : " + userId);
        for (OptionsBean options : filterOpt) {
            if (options.getKey().contains("Filter"))
                continue;
            ArrayList<SecondClassItem> fillters = new ArrayList<>();
            int isSelected = -1;
            fillters.add(new SecondClassItem("null", "全部"));
            for (int i = 0; i < options.getValue().size(); i++) {
                OptionsBean.ValueBean value = options.getValue().get(i);
                fillters.add(new SecondClassItem(value.getKey(), value.getName()));
                // The loop does not break on a match, so if several values share the filter's key,
                // the last one wins.
                if ("ClientSearch[cooperated]".equals(options.getKey())) {
                    if (value.getKey().equals(cooperatedFilter)) {
                        isSelected = i + 1;
                    }
                } else if ("ClientSearch[client_type]".equals(options.getKey())) {
                    if (value.getKey().equals(clientTypeFilter)) {
                        isSelected = i + 1;
                    }
                } else if ("ClientSearch[client_class]".equals(options.getKey())) {
                    if (value.getKey().equals(clientClassFilter)) {
                        isSelected = i + 1;
                    }
                } else if ("ClientSearch[company_nature]".equals(options.getKey())) {
                    if (value.getKey().equals(companyNatureFilter)) {
                        isSelected = i + 1;
                    }
                } else if ("ClientSearch[client_industry]".equals(options.getKey())) {
                    if (value.getKey().equals(clientIndustryFilter)) {
                        isSelected = i + 1;
                    }
                } else if ("ClientSearch[sales_rep]".equals(options.getKey())) {
                    if (value.getKey().equals(salesRepFilter)) {
                        isSelected = i + 1;
                    }
                } else if ("ClientSearch[clientFrom]".equals(options.getKey())) {
                    if (value.getKey().equals(clientSourceFilter)) {
                        isSelected = i + 1;
                    }
                } else if ("ClientSearch[contact_status]".equals(options.getKey())) {
                    if (value.getKey().equals(contactStatusFilter)) {
                        isSelected = i + 1;
                    }
                }
            }
            // 未选中销售时默认选中当前用户
            if(isSelected == -1 && "ClientSearch[sales_rep]".equals(options.getKey())){
                for (int i = 0; i < options.getValue().size(); i++) {
                    if (options.getValue().get(i).getKey().equals(userId)) {
                        isSelected = i + 1;
                        salesRepIsSelf = true;
                        salesRepFilter = userId;
                    }
                }
            }

            if(isSelected == -1){
                isSelected = 0;
            }

            LogUtils.logError("", "添加进数组");
            filterGroups.add(new FirstClassItem(options.getKey(),
                    options.getName(), fillters, isSelected));
        }
        clientFunctionBar.showLevelsChoiceAt(clientFunctionBar, filterGroups, this, selectedTabIndex);
    }

    private void onBackClicked(View view) {
        exitActivity();
    }

    /**
     * Requests the option lists for "client". Only a response code of "200" builds the menus and
     * loads a page, so after any other code or an error no page is loaded from here.
     */
    public void loadFilterOptions() {
        subscribeHttp(ObjectRequest.getInstance().getOptionsList8("client"), new HttpSubscriber<PackResponse<List<OptionsBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<List<OptionsBean>> listPackResponse) {
                super.onNext(listPackResponse);
                switch (listPackResponse.getCode()) {
                    case "200":
                        filterOptions = listPackResponse.getData();
                        LogUtils.logError("", "getFilter成功 : " + filterOptions.size());
                        buildFilterGroups(filterOptions);
                        showSortOptions(filterOptions);
                        // Menus are built before loading so that a sales-rep default set in
                        // buildFilterGroups is already in salesRepFilter when the request is
                        // created.
                        loadPage(false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected Object getItemIdValue(ClientInfo itemData) {
        return itemData.getId();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_client;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(this);
    }

    @Override
    protected Observable<PackResponse<ClientList>> createRequest(int page, int per_page) {
        return ObjectRequest.getInstance().getClientList(searchKeyword, cooperatedFilter, clientTypeFilter, clientClassFilter, companyNatureFilter,
                clientIndustryFilter, salesRepFilter, sortKey, sortOrder, clientSourceFilter, contactStatusFilter, page, per_page,
                SharedPreferencesUtil.getStringWithDefault("Longitude", null), SharedPreferencesUtil.getStringWithDefault("Latitude", null));
    }

    @Override
    protected AdapterItem<ClientInfo> createAdapterItem(int itemType) {
        return new ClientItem(this);
    }

    @Override
    protected void onCanCreateUpdated(boolean canCreate) {
        super.onCanCreateUpdated(canCreate);
        // The new-client button is shown only when the base list reports that creating is allowed,
        // and is otherwise removed from layout.
        clientNew.setVisibility(canCreate ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.client_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.client_new:
                BaseActivity.launchActivity(ClientCreatActivity.class);
                break;
        }
    }

    @Override
    protected void initData() {
        LocationUtil.startLocation(this);
        userId = MyController.basicData.getUserId();
        Bundle bundle = getIntent().getExtras();
        // Intent extras can preset the class, sales-rep and contact-status filters. A missing
        // sales rep falls back to the current user and sets salesRepIsSelf, and the remaining
        // filters are cleared. Without extras all filters stay empty, and buildFilterGroups may
        // still default the sales rep.
        if (bundle != null) {
            clientClassFilter = bundle.getString("ClientSearch[client_class]");
            salesRepFilter = bundle.getString("ClientSearch[sales_rep]");
            contactStatusFilter = bundle.getString("ClientSearch[contact_status]","");

            if (salesRepFilter == null) {
                salesRepFilter = userId;
                salesRepIsSelf = true;
            }
            if (clientClassFilter == null) {
                clientClassFilter = "";
            }
            cooperatedFilter = "";
            clientTypeFilter = "";
            companyNatureFilter = "";
            clientIndustryFilter = "";
        }
        // Fetching options last means the first page request uses the values set above.
        loadFilterOptions();
    }

    @Override
    protected void initView() {
        super.initView();
        clientBack.setOnImageClickListener((v) -> onBackClicked(v));
        // Created here because buildFilterGroups clears and refills it when the options arrive.
        filterGroups = new ArrayList<>();
        clientFunctionBar.showSearchDialogWithKeyword(clientFunctionBar, this, searchKeyword);
        clientFunctionBar.setOnFunctionListener(new FunctionBar.OnFunctionListener() {
            @Override
            public void onSearch(String keyword) {
                // A search changes only the keyword; the filters and sort stay as they are.
                searchKeyword = keyword;
                loadPage(false);
            }

            @Override
            public void onReset() {
                searchKeyword = "";
                cooperatedFilter = "";
                clientSourceFilter = "";
                clientTypeFilter = "";
                clientClassFilter = "";
                companyNatureFilter = "";
                clientIndustryFilter = "";
                // When the sales rep was defaulted to the current user, reset keeps that user
                // rather than clearing the filter.
                if (salesRepIsSelf) {
                    salesRepFilter = userId;
                } else {
                    salesRepFilter = "";
                }
                sortKey = "";
                sortOrder = "";
                contactStatusFilter = "";
                //主动搜索,all
                loadPage(false);

                //界面重置
                if (filterOptions != null) {
                    // The menus are rebuilt from the cached options so they show the cleared
                    // values with no tab selected.
                    selectedTabIndex = -1;
                    clientFunctionBar.showSearchDialogWithKeyword(clientFunctionBar, ClientActivity.this, searchKeyword);
                    buildFilterGroups(filterOptions);
                    showSortOptions(filterOptions);
                }
            }

            @Override
            public void onSortSelected(ChooseSortListBean chooseSortListBeans) {
                selectedSortId = chooseSortListBeans.getId();
                sortKey = chooseSortListBeans.getId();
                // For "distance" the selected flag maps to descending, and for every other key to
                // ascending. For example, a selected "name" entry gives ASC and a selected
                // "distance" entry gives DESC.
                if ("distance".equals(chooseSortListBeans.getId())) {
                    if (!chooseSortListBeans.getSeleted()) {
                        sortOrder = "ASC";
                    } else {
                        sortOrder = "DESC";
                    }
                } else {
                    if (chooseSortListBeans.getSeleted()) {
                        sortOrder = "ASC";
                    } else {
                        sortOrder = "DESC";
                    }
                }
                loadPage(false);

            }

            @Override
            public void onFilterConfirmed(List<FirstClassItem> firstClassItems) {
                // A null list leaves all filters unchanged and triggers no reload.
                if (firstClassItems == null)
                    return;
                String value = "";
                for (int i = 0; i < firstClassItems.size(); i++) {
                    // Each group's chosen entry id becomes its filter value, and the "全部" id
                    // "null" is turned into empty. A group whose id matches no known key, such as
                    // the leading "全部客户" group with id "null", only resets value to empty.
                    if (firstClassItems.get(i).getSecondList().size() != 0) {
                        value = firstClassItems.get(i).getSecondList().get(firstClassItems.get(i).getIsSeleted()).getId();
                        if ("null".equals(value)) {
                            value = "";
                        }
                    }
                    if ("ClientSearch[cooperated]".equals(firstClassItems.get(i).getId())) {
                        cooperatedFilter = value;
                    } else if ("ClientSearch[client_type]".equals(firstClassItems.get(i).getId())) {
                        clientTypeFilter = value;
                    } else if ("ClientSearch[client_class]".equals(firstClassItems.get(i).getId())) {
                        clientClassFilter = value;
                    } else if ("ClientSearch[company_nature]".equals(firstClassItems.get(i).getId())) {
                        companyNatureFilter = value;
                    } else if ("ClientSearch[client_industry]".equals(firstClassItems.get(i).getId())) {
                        clientIndustryFilter = value;
                    } else if ("ClientSearch[sales_rep]".equals(firstClassItems.get(i).getId())) {
                        salesRepFilter = value;
                    } else if ("ClientSearch[clientFrom]".equals(firstClassItems.get(i).getId())) {
                        clientSourceFilter = value;
                    } else if ("ClientSearch[contact_status]".equals(firstClassItems.get(i).getId())) {
                        contactStatusFilter = value;
                    } else {
                        value = "";
                    }
                }
                loadPage(false);
            }
        });
    }
}
