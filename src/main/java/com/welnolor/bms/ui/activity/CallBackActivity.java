/*
 * Shows a paged list of call-back records with search, filter and sort controls in a function bar.
 * initView wires the bar's listener, and initData reads the user id, shows a loading state,
 * requests filter options and loads page 1. Each user action rewrites the query fields and reloads
 * from page 1, while load-more steps through pages up to totalPage, which the last successful
 * response set. One options request feeds both the multi-level filter tree and the sort list.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.CallBackListInfo;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.CallBackItem;
import com.welnolor.bms.ui.adapter.viewholde.ClientItem;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CallBackActivity extends RefreshListWithLoadingActivity {

    @BindView(R.id.call_back_back)
    ImageText callBackBack;
    @BindView(R.id.call_back_functionbar)
    FunctionBar callBackFunctionbar;
    /**
     * Filter tree rebuilt by initFilterItems; it is created in initView and must exist before that
     * method runs.
     */
    public List<FirstClassItem> firstClassItems;

    /**
     * Query parameters sent to getCallBackList; onReset puts these six back to null.
     */
    private String keyword = null;
    private String engineerId = null;
    private String implementMethodId = null;
    private String salesRepId = null;
    private String sortId = null;
    private String sortOrder = null;
    /**
     * Empty until initData reads it; initFilterItems compares option keys with it to preselect the
     * current user.
     */
    private String userId = "";
    /**
     * Holds the chosen sort id and is copied onto every item of each loaded page.
     */
    private String textMsgType = null;
    /**
     * 1-based page requested next; load-more advances it, any other load resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Zero until the first successful load, so a load-more before then finds no further page.
     */
    private int totalPage;

    private ClientItem clientItem;
    /**
     * Limits the end-of-list toast to once per fresh load.
     */
    private boolean showNoMoreToast = true;


    /**
     * Only code "200" updates the list. A response with any other code is handled as a failed
     * load.
     */
    private void loadCallBackList() {
        subscribeHttp(ObjectRequest.getInstance().getCallBackList(
                keyword,
                engineerId,
                implementMethodId,
                salesRepId,
                sortId,
                sortOrder,
                pageNum), new HttpSubscriber<PackResponse<CallBackListInfo>>(false,this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onLoadFailed();
                LogUtils.logError("", "getCallBackList 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<CallBackListInfo> objectPackResponse) {
                super.onNext(objectPackResponse);
                switch (objectPackResponse.getCode()) {
                    case "200":
                        LogUtils.logError("", "getCallBackList 成功  : " + objectPackResponse.getData().toString());

                        LogUtils.logError("", "clientItem : " + clientItem);

                        // Double division avoids integer truncation: totalcount 45 and pagesize 20
                        // give ceil(2.25) = 3 pages.
                        Double dataCount = objectPackResponse.getData().getPagenation().getTotalcount();
                        Double pageSize = objectPackResponse.getData().getPagenation().getPagesize();
                        totalPage = (int) Math.ceil(dataCount / pageSize);

                        for (int i = 0; i < objectPackResponse.getData().getList().size(); i++) {
                            objectPackResponse.getData().getList().get(i).setTextMsgType(textMsgType);
                        }

                        // A non-empty page replaces the shown items under state 0; an empty page
                        // switches to state 4 with the no-content icon and empty text.
                        if (objectPackResponse.getData().getList().size() > 0) {
                            showLoadingState(0);
                            replaceItems(objectPackResponse.getData().getList());
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        break;
                    default:
                        onLoadFailed();
                        break;
                }
            }
        });
    }


    //传过来的数据适配成筛选项目 在点击搜索的时候用
    private void initFilterItems(List<OptionsBean> data) {
        firstClassItems.clear();
        firstClassItems.add(new FirstClassItem("null", "全部条件", new ArrayList<>(), 0));

        LogUtils.logError("", "userid : " + userId);

        for (OptionsBean bean : data) {
            // Sort options are skipped here; initSortOptions reads the keys containing
            // "Filter[name]".
            if (bean.getKey().contains("Filter")) {
                continue;
            }

            List<SecondClassItem> secondClassItemList = new ArrayList<>();
            secondClassItemList.add(new SecondClassItem("null", "全部"));
            // Index of the preselected choice; 0 is the "all" entry.
            int j = 0;

            for (int q = 0; q < bean.getValue().size(); q++) {
                OptionsBean.ValueBean valueBean = bean.getValue().get(q);

                secondClassItemList.add(new SecondClassItem(valueBean.getKey(), valueBean.getName()));

                if ("ImplementRecords[engineer_id]".equals(bean.getKey()) || "Clients[sales_rep]".equals(bean.getKey())) {
                    if (valueBean.getKey().equals(userId)) {
                        // Offset by one for the "all" entry, so the user's id at value index 2
                        // selects index 3; if several values match, the last wins.
                        j = q + 1;
                    }

                }

            }

            LogUtils.logError("", "添加进数组" + bean.getName() + " % " + secondClassItemList.toString());

            firstClassItems.add(new FirstClassItem(bean.getKey(), bean.getName(), secondClassItemList, j));
        }

        LogUtils.logError("", "初始化 : " + firstClassItems.toString());

        callBackFunctionbar.showMoreLevelsChoice(callBackFunctionbar, firstClassItems, this);
    }

    /**
     * Turns each "Filter[name]" option into a sort list whose entries all start with seleted true,
     * passing the last index as the initial choice, or -1 if the option has no values.
     */
    private void initSortOptions(List<OptionsBean> data) {
        for (OptionsBean bean : data) {

            if (bean.getKey().contains("Filter[name]")) {

                List<ChooseSortListBean> tempSortList = new ArrayList<>();

                for (int i = 0; i < bean.getValue().size(); i++) {
                    ChooseSortListBean bean1 = new ChooseSortListBean();

                    bean1.setSeleted(true);
                    bean1.setName(bean.getValue().get(i).getName());
                    bean1.setId(bean.getValue().get(i).getKey());

                    tempSortList.add(bean1);
                }

                callBackFunctionbar.showSortList(callBackFunctionbar, this, tempSortList, tempSortList.size() - 1);

            }


        }
    }

    private void onBackClick(View v) {
        exitActivity();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_call_back;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(this);
    }

    @Override
    protected AdapterItem createItem(Integer type) {
        return new CallBackItem(this);
    }

    @Override
    public void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);

        LogUtils.logError("", "pageNum : " + pageNum);
        LogUtils.logError("", "totalPage : " + totalPage);

        if (isLoadMore) {
            pageNum += 1;
            if (pageNum <= totalPage) {
                isLoading = true;
                loadCallBackList();
            } else {
                if (showNoMoreToast) {
                    ToastUtils.showShortToast("暂无更多");
                    showNoMoreToast = false;
                }
                isLoading = false;
            }
        } else {
            showNoMoreToast = true;
            // A fresh load restarts at page 1 and re-arms the end-of-list toast.
            pageNum = 1;
            loadCallBackList();
        }
    }

    /**
     * Requests the "callback" options; on code 200 the same list builds both the filter tree and
     * the sort list, while failures are only logged and other codes change nothing.
     */
    public void loadFilters() {
        subscribeHttp(ObjectRequest.getInstance().getOptionsList8("callback"), new HttpSubscriber<PackResponse<List<OptionsBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getFilter失败 getFilter: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<OptionsBean>> listPackResponse) {
                super.onNext(listPackResponse);
                switch (listPackResponse.getCode()) {
                    case "200":
                        LogUtils.logError("", "getFilter成功 : " + listPackResponse.getData().size());
                        initFilterItems(listPackResponse.getData());
                        initSortOptions(listPackResponse.getData());
                        break;
                }
                LogUtils.logError("", "getFilter成功 : " + listPackResponse.getData());

            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initData() {
        // Read before the options request so initFilterItems can match it against engineer and
        // sales-rep values.
        userId = MyController.basicData.getUserId();

        // State 1 covers the options and first page requests, which run concurrently.
        showLoadingState(1);

        loadFilters();
        loadData(false);
    }

    @Override
    protected void initView() {
        super.initView();

        callBackBack.setOnImageClickListener(this::onBackClick);

        // Must exist before the options response reaches initFilterItems, which clears it.
        firstClassItems = new ArrayList<>();
        clientItem = new ClientItem(CallBackActivity.this);
        callBackFunctionbar.showSearchDialog(callBackFunctionbar, this);

        callBackFunctionbar.setOnFunctionListener(new FunctionBar.OnFunctionListener() {
            @Override
            public void onSearch(String value) {
                LogUtils.logError("", "搜索" + value);
                keyword = value;
                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onReset() {
                keyword = null;
                engineerId = null;
                implementMethodId = null;
                salesRepId = null;
                sortId = null;
                sortOrder = null;
                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean data) {
                LogUtils.logError("", "排序" + data.getName() + "&" + data.getSeleted());
                sortId = data.getId();
                // Seleted true sorts ascending, false descending; textMsgType also takes the sort
                // id so the reloaded items carry it.
                if (data.getSeleted() == true) {
                    sortOrder = "ASC";
                } else {
                    sortOrder = "DESC";
                }

                textMsgType = data.getId();

                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onFilterConfirmed(List<FirstClassItem> data) {
                showLoadingState(1);

                LogUtils.logError("", "确定 CallBackActivity: " + data.size());
                String idSelected = "";

                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getSecondList().size() != 0) {
                        idSelected = data.get(i).getSecondList().get(data.get(i).getIsSeleted()).getId();
                        LogUtils.logError("", "选择 : " + data.get(i).getIsSeleted());
                        if ("null".equals(idSelected)) {
                            idSelected = "";
                        }
                    }

                    LogUtils.logError("", "确定 id" + data.get(i).getId());

                    if ("ImplementRecords[engineer_id]".equals(data.get(i).getId())) {
                        engineerId = idSelected;
                        continue;
                    }
                    if ("ImplementMethods[id]".equals(data.get(i).getId())) {
                        implementMethodId = idSelected;
                        continue;
                    }
                    if ("Clients[sales_rep]".equals(data.get(i).getId())) {
                        salesRepId = idSelected;
                        continue;
                    }
                    // Entries with no matching key, such as the catch-all, reset idSelected
                    // without setting any field.
                    idSelected = "";
                }

                // Applied filters always restart paging at page 1.
                pageNum = 1;
                loadData(false);

            }
        });

    }

}
