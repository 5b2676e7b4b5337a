/*
 * Shows a paged, searchable list of services, marking the entry whose id matches the serviceId
 * extra as chosen. initData starts two requests: the filter options, which become the two-level
 * filter lists and the sort list in the function bar, and the first list page. The search, sort,
 * filter and reset callbacks each store their part of the query in fields and then reload from the
 * first page. Load more advances pageNum, and requestServiceList sends the whole stored query.
 * Each list response recomputes totalPage, which bounds later load-more calls, and a failed
 * request rolls pageNum back.
 */
package com.welnolor.bms.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.models.Constants;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.model.ServiceInfo;
import com.welnolor.bms.model.ServiceList;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.ClientItem;
import com.welnolor.bms.ui.adapter.viewholde.ImplementServiceItem;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.listener.ImageClickListener;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class ImplementServiceActivity extends RefreshListWithLoadingActivity {

    /**
     * Rebuilt by initFilterData on each successful options response and handed to the function bar
     * as its filter levels.
     */
    public List<FirstClassItem> firstClassItems;

    private ClientItem clientItem;
    /**
     * Query state sent with every list request; each stays null until a callback sets it, and
     * onReset returns them all to null.
     */
    private String keyword = null;
    private String serviceId = null;
    private String brandId = null;
    private String typeId = null;
    private String sortField = null;
    private String sortOrder = null;
    private String userId = "";
    /**
     * Zero-based page index. The server counts pages from 1, so a request sends pageNum + 1.
     */
    private int pageNum = 0;
    /**
     * Cleared after the first "no more" toast and set again by a refresh, so the toast shows at
     * most once per refresh.
     */
    private boolean showNoMoreToast = true;//是否显示无数据的提示

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(this);
    }

    // 获取筛选条件列表
    public void loadFilterOptions() {
        // Options are requested for "service". A 200 response feeds the same list to both
        // builders: initFilterData skips keys containing "Filter", and setupSortFilter uses only
        // the key containing "Filter[name]". Other codes are ignored.
        subscribeHttp(ObjectRequest.getInstance().getFilterOptions("service"), new HttpSubscriber<PackResponse<List<OptionsBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logInfo("", "getFilter失败 getFilter: " + e.getMessage());
            }


            @Override
            public void onNext(PackResponse<List<OptionsBean>> stringPackResponse) {
                super.onNext(stringPackResponse);
                switch (stringPackResponse.getCode()) {
                    case "200":
                        // 成功
                        LogUtils.logInfo("", "getFilter成功 : " + stringPackResponse.getData().size());
                        initFilterData(stringPackResponse.getData());
                        setupSortFilter(stringPackResponse.getData());
                        break;
                    default:
                        break;
                }
                LogUtils.logInfo("", "getFilter成功 : " + stringPackResponse.getData());
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // The back control closes the screen through exitActivity.
        implementServiceBack.setOnImageClickListener(new ImageClickListener() {
            @Override
            public void onImageClick(View v) {

                exitActivity();
            }
        });

        firstClassItems = new ArrayList<>();
        clientItem = new ClientItem(this);
        LogUtils.logInfo("", "客户权限 : " + SharedPreferencesUtil.getStringOrEmpty(Constants.PERMISSIONS).contains("viewClient"));

        implementServiceFunctionbar.showSearchDialog(implementServiceFunctionbar, this);

        // Every callback changes part of the stored query and then reloads with loadData(false),
        // which also resets to the first page.
        implementServiceFunctionbar.setOnFunctionListener(new FunctionBar.OnFunctionListener() {
            @Override
            public void onSearch(String keyword) {
                LogUtils.logInfo("", "搜索" + keyword);
                ImplementServiceActivity.this.keyword = keyword;
                pageNum = 0;
                ImplementServiceActivity.this.loadData(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean check) {
                LogUtils.logInfo("", "排序" + check.getName() + "&" + check.getSeleted());
                sortField = check.getId();
                // A selected sort item sorts ascending and an unselected one descending;
                // setupSortFilter creates every item as selected.
                if (check.getSeleted()) {
                    sortOrder = "ASC";
                } else {
                    sortOrder = "DESC";
                }
                pageNum = 0;
                ImplementServiceActivity.this.loadData(false);
            }

            @Override
            public void onFilterConfirmed(List<FirstClassItem> firstClassItemList) {

                //相当于确定
                ImplementServiceActivity.this.showLoadingState(1);
                LogUtils.logInfo("", "确定 ClientActivity: " + firstClassItemList.size());
                if (firstClassItemList == null) {
                    return;
                }
                String id = "";
                // Each level maps its chosen index in the second list to an id. Index 0 is the
                // "全部" entry with id "null", which becomes "", so choosing it clears that
                // restriction. Only the brand and type levels are stored.
                for (int i = 0; i < firstClassItemList.size(); i++) {
                    if (firstClassItemList.get(i).getSecondList().size() != 0) {
                        // getIsSeleted is used as the index into the second list, so for a brand
                        // level with second list [全部, A, B] and selection 2 the id is B's key.
                        id = ((SecondClassItem) firstClassItemList.get(i).getSecondList().get(firstClassItemList.get(i).getIsSeleted())).getId();
                        LogUtils.logInfo("", "选择 : " + firstClassItemList.get(i).getIsSeleted());

                        if ("null".equals(id)) {
                            id = "";
                        }
                    }

                    LogUtils.logInfo("", "确定 id" + firstClassItemList.get(i).getId());

                    if ("ServiceSearch[brand_id]".equals(firstClassItemList.get(i).getId())) {
                        brandId = id;
                    } else if ("ServiceSearch[type_id]".equals(firstClassItemList.get(i).getId())) {
                        typeId = id;
                    } else {
                        id = "";
                    }
                }

                pageNum = 0;

                ImplementServiceActivity.this.loadData(false);
            }

            @Override
            public void onReset() {
                //相当于清除

                keyword = null;
                // Clearing the fields drops search, filters and sort together, so the next request
                // carries none of them.
                brandId = null;
                typeId = null;
                sortField = null;
                sortOrder = null;

                pageNum = 0;

                ImplementServiceActivity.this.loadData(false);
            }
        });

    }

    @Override
    protected void initData() {
        // The user id and serviceId are read before any request, so the first list response can
        // already mark the chosen service.
        userId = MyController.basicData.getUserId();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            serviceId = bundle.getString("serviceId");
        }
        // The filter request and the first list request run side by side and their responses may
        // arrive in either order.
        showLoadingState(1);
        loadFilterOptions();
        ImplementServiceActivity.this.loadData(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_implement_service;
    }

    public String getTitleText() {
        return "";
    }

    @Override
    protected AdapterItem createItem(Integer i) {
        return new ImplementServiceItem(this);
    }

    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);
        LogUtils.logInfo("", "pageNum : " + pageNum);
        LogUtils.logInfo("", "totalPage : " + totalPage);

        // pageNum is raised before the check. With 3 pages, load more requests indexes 1 and 2
        // (pages 2 and 3), and the next attempt stops. totalPage stays 0 until the first list
        // response arrives, so a load more before then requests nothing.
        if (loadMore) {
            pageNum = pageNum + 1;
            if (pageNum < totalPage) {
                hasMore = true;
                requestServiceList();
            } else {
                if (showNoMoreToast) {
                    ToastUtils.showToast("暂无更多");
                    showNoMoreToast = false;
                }
                // No request is made here, so the inherited hasMore and isLoading flags are
                // cleared directly rather than by a response.
                hasMore = false;
                isLoading = false;
            }
        } else {
            // A refresh always restarts at index 0 and re-enables the "no more" toast.
            showNoMoreToast = true;
            pageNum = 0;
            requestServiceList();
        }
    }

    /**
     * Number of pages reported by the latest list response; it stays 0 before the first one.
     */
    private int totalPage;

    private void requestServiceList() {
        // The stored brand, type, keyword and sort fields are sent with each request, so a load
        // more keeps the query of the page before it.
        subscribeHttp(ObjectRequest.getInstance().getServiceList(brandId, typeId, keyword, pageNum + 1, sortField, sortOrder), new HttpSubscriber<PackResponse<ServiceList>>(false, this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Rolling back a failed load more lets the next attempt request the same page
                // again; at index 0 nothing changes.
                if (pageNum > 0) {
                    pageNum = pageNum - 1;
                }
                ImplementServiceActivity.this.onLoadFailed();
                LogUtils.logInfo("", "getImlementList 失败 : " + e.getMessage());
            }


            @Override
            public void onNext(PackResponse<ServiceList> stringPackResponse) {
                super.onNext(stringPackResponse);
                switch (stringPackResponse.getCode()) {
                    case "200":
                        // 成功
                        LogUtils.logInfo("", "getImlementList 成功  : " + stringPackResponse.getData().toString());
                        LogUtils.logInfo("", "clientItem : " + clientItem);

                        // 实现分页
                        Double totalcount = stringPackResponse.getData().getPagenation().getTotalcount();
                        Double pagesize = stringPackResponse.getData().getPagenation().getPagesize();

                        // Both values are Doubles, so the division keeps its fraction before
                        // rounding up: 45 items at 20 per page give 2.25, so totalPage becomes 3.
                        totalPage = (int) Math.ceil(totalcount / pagesize);

                        for (int i = 0; i < stringPackResponse.getData().getList().size(); i++) {
                            // Only the entry whose id equals the serviceId extra is marked;
                            // without that extra serviceId is null, equals returns false and
                            // nothing is marked.
                            if (((ServiceInfo) stringPackResponse.getData().getList().get(i)).getId().equals(serviceId)) {
                                ((ServiceInfo) stringPackResponse.getData().getList().get(i)).setChoose(true);
                            }
                        }

                        // An empty first page switches to state 4 with the no-content icon instead of
                        // adding rows.
                        if (stringPackResponse.getData().getList().size() > 0) {
                            LogUtils.logInfo("", "加载数据+++++++++++++>>>>>>");
                            ImplementServiceActivity.this.showLoadingState(0);
                            ImplementServiceActivity.this.replaceItems(stringPackResponse.getData().getList());
                        } else if (pageNum == 0) {
                            LogUtils.logInfo("", "222222222222222");
                            ImplementServiceActivity.this.showLoadingState(4);
                            ImplementServiceActivity.this.loadingFv.setNoIcon(R.drawable.icon_no_content);
                            ImplementServiceActivity.this.loadingFv.setNoInfo("");
                        }
                        break;
                    // Any code other than 200 reports failure through onLoadFailed, but unlike
                    // onError it leaves pageNum unchanged.
                    default:
                        ImplementServiceActivity.this.onLoadFailed();
                        break;
                }
            }
        });
    }

    /**
     * 用筛选选项生成筛选条件列表，跳过键中含有 "Filter" 的选项
     *
     * @param data
     */
    private void initFilterData(List<OptionsBean> data) {
        firstClassItems.clear();

        // This leading catch-all entry has id "null" and an empty second list, so onFilterConfirmed
        // reads no selection from it.
        firstClassItems.add(new FirstClassItem("null", "全部条件", new ArrayList<SecondClassItem>(), 0));

        LogUtils.logInfo("", "userid : " + userId);

        for (OptionsBean bean : data) {
            if (bean.getKey().contains("Filter")) continue;
            //添加进数组
            ArrayList<SecondClassItem> secondClassItems = new ArrayList<>();
            // Each level starts with the "全部" entry whose id "null" stands for no restriction, so
            // server values begin at index 1.
            secondClassItems.add(new SecondClassItem("null", "全部"));

            for (int i = 0; i < bean.getValue().size(); i++) {

                OptionsBean.ValueBean secondBean = (OptionsBean.ValueBean) bean.getValue().get(i);
                secondClassItems.add(new SecondClassItem(secondBean.getKey(), secondBean.getName()));
            }
            LogUtils.logInfo("", "添加进数组" + bean.getName() + " % " + secondClassItems.toString());
            firstClassItems.add(new FirstClassItem(bean.getKey(), bean.getName(), secondClassItems, 0));
        }

        LogUtils.logInfo("", "初始化 : " + firstClassItems.toString());
        // The function bar gets the whole rebuilt list each time options arrive.
        implementServiceFunctionbar.showLevelsChoice(implementServiceFunctionbar, firstClassItems, ImplementServiceActivity.this);

    }

    /**
     * Runs when an event with this tag is posted; true closes the screen and false is only logged.
     */
    @Subscriber(tag = "ImplementServicetoFromActivity")
    public void toFromActivity(Boolean isLaod) {
        LogUtils.logInfo("", "toFromActivity 收到通知 : " + isLaod);
        if (isLaod) {
            exitActivity();
        }
    }

    /**
     * Builds the sort list from the option whose key contains "Filter[name]". Every item starts
     * selected, which onSortSelected maps to ascending. The last index is passed to showSortList,
     * so an option with no values passes -1.
     */
    private void setupSortFilter(List<OptionsBean> data) {
        // Every option whose key contains "Filter[name]" builds its own list and calls
        // showSortList again.
        for (OptionsBean bean : data) {
            if (bean.getKey().contains("Filter[name]")) {
                List<ChooseSortListBean> lists = new ArrayList<>();
                for (int i = 0; i < bean.getValue().size(); i++) {
                    ChooseSortListBean item = new ChooseSortListBean();
                    item.setSeleted(true);
                    item.setName(((OptionsBean.ValueBean) bean.getValue().get(i)).getName());
                    item.setId(((OptionsBean.ValueBean) bean.getValue().get(i)).getKey());
                    lists.add(item);
                }

                implementServiceFunctionbar.showSortList(implementServiceFunctionbar, ImplementServiceActivity.this, lists, lists.size() - 1);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Package-private so the generated view binder in this package can assign them in bind and
     * null them in clearFields.
     */
    ImageText implementServiceBack;
    FunctionBar implementServiceFunctionbar;

}
