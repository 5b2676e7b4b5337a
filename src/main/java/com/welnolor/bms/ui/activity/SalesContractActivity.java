/*
 * Shows a paged, refreshable list of sales contracts, with search, filter and sort controls in a
 * function bar. initData requests the filter options and the first page. loadData either restarts
 * from page one or advances pageNum, and loadContracts sends every current query field with
 * pageNum, then recomputes totalPage from the response's pagination. Each function bar callback
 * writes the keyword, filter or sort fields and reloads from page one. One option list from
 * loadFilters feeds both the filter levels and the sort list.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.SalesContractList;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.ClientItem;
import com.welnolor.bms.ui.adapter.viewholde.SalesContractItem;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SalesContractActivity extends RefreshListWithLoadingActivity {

    @BindView(R.id.sales_contract_back)
    ImageText salesContractBack;
    @BindView(R.id.sales_contract_functionbar)
    FunctionBar salesContractFunctionbar;

    /**
     * The filter levels given to the function bar. setupFilterBar clears and refills it, so it
     * must exist, as initView creates it, before the option list arrives.
     */
    public List<FirstClassItem> firstClassList;
    private ClientItem clientItem;
    /**
     * Query parameters for getSalesContractList. They stay null until the user searches, filters
     * or sorts, and onReset sets all of them back to null.
     */
    private String keyword = null;
    private String contractType = null;
    private String contractScan = null;
    private String receiptScan = null;
    private String handler = null;
    private String sortField = null;
    private String sortOrder = null;
    /**
     * Set in initData. setupFilterBar uses it to preselect the handler option whose key matches
     * the current user.
     */
    private String userId = "";
    private String textMsgType = null;//当前选中的排序项，设置给每个列表项
    /**
     * The 1-based page to request. A load-more raises it before the request, and a failed request
     * lowers it again.
     */
    private int pageNum = 1;
    /**
     * Stays 0 until the first successful response. A load-more before that raises pageNum from 1
     * to 2, which is above 0, so the no-more toast shows instead of a request.
     */
    private int totalPage;
    /**
     * Limits the no-more toast to one showing per refresh; a load from page one sets it back to
     * true.
     */
    private boolean showNoMoreToast = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_contract;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(this);
    }

    @Override
    protected AdapterItem createItem(Integer type) {
        return new SalesContractItem(this);
    }


    @Override
    public void loadData(boolean isLoadingMore) {
        super.loadData(isLoadingMore);
        LogUtils.logError("", "pageNum : " + pageNum);
        LogUtils.logError("", "totalPage : " + totalPage);
        if (isLoadingMore) {
            // Pre-increment, so the page is checked after moving to it: with pageNum 2 and
            // totalPage 3, page 3 is requested; the next call moves pageNum to 4 and takes the
            // else branch.
            if (++pageNum <= totalPage) {
                isLoading = true;
                loadContracts();

            } else {
                if (showNoMoreToast){
                    ToastUtils.showShortToast("暂无更多");
                    showNoMoreToast = false;
                }
                // isLoading is inherited from the base activity; here it is left false because no
                // request is sent.
                isLoading = false;
            }
        } else { //刷新：从第一页重新加载
            showNoMoreToast = true;
            pageNum = 1;
            loadContracts();
        }

    }

    private void loadContracts() {

        // Each request carries all the current query fields, so the function bar changes take
        // effect only through the next call here.
        subscribeHttp(ObjectRequest.getInstance().getSalesContractList(keyword, contractType, contractScan, receiptScan, handler, sortField, sortOrder, pageNum),
                new HttpSubscriber<PackResponse<SalesContractList>>(false, this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment from loadData so that the next load-more asks for
                        // the same page again; page 1 is never lowered.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        onLoadFailed();
                        LogUtils.logError("", "getContractListSales 失败 : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<SalesContractList> salesContractListPackResponse) {
                        super.onNext(salesContractListPackResponse);
                        // Only code "200" is handled; any other code leaves the items and
                        // totalPage as they were.
                        switch (salesContractListPackResponse.getCode()) {
                            case "200":
                                LogUtils.logError("", "getContractListSales 成功  : " + salesContractListPackResponse.getData().toString());
                                LogUtils.logError("", "clientItem : " + clientItem);
                                Double totalcount = salesContractListPackResponse.getData().getPagenation().getTotalcount();
                                Double pagesize = salesContractListPackResponse.getData().getPagenation().getPagesize();
                                // The division is done on Double values so ceil can round the
                                // fraction up: a totalcount of 45 with a pagesize of 20 gives
                                // ceil(2.25) = 3 pages.
                                totalPage = (int) Math.ceil(totalcount / pagesize);

                                // Every row gets the current sort field before it is handed to the
                                // list.
                                for (int i = 0; i < salesContractListPackResponse.getData().getList().size(); i++) {
                                    salesContractListPackResponse.getData().getList().get(i).setTextMsgType(textMsgType);
                                }

                                if (salesContractListPackResponse.getData().getList().size() > 0) {
                                    LogUtils.logError("", "加载数据+++++++++++++>>>>>>");
                                    showLoadingState(0);
                                    // replaceItems is called for every non-empty page, whether it
                                    // came from a refresh or a load-more.
                                    replaceItems(salesContractListPackResponse.getData().getList());
                                } else {
                                    LogUtils.logError("", "222222222222222");
                                    // An empty page shows loading state 4 with the no-content icon
                                    // and an empty message, and leaves the items untouched.
                                    showLoadingState(4);
                                    loadingFv.setNoIcon(R.drawable.icon_no_content);
                                    loadingFv.setNoInfo("");
                                }

                                break;

                        }
                    }
                });
    }

    /**
     * 初始化FunctionBar的筛选按钮的层级选择信息
     */

    private void setupFilterBar(List<OptionsBean> list) {
        //初始化FunctionBar的筛选按钮的层级选择信息
        firstClassList.clear();

        int initialLevel;

        // A fixed first level, "全部条件", with no second-level choices; onFilterConfirmed skips the
        // index lookup for levels whose list is empty.
        firstClassList.add(new FirstClassItem("null", "全部条件", new ArrayList<SecondClassItem>(), 0));

        List<SecondClassItem> secondClassList;


        LogUtils.logError("", "userid : " + userId);
        for (OptionsBean optionsBean : list) {
            // Keys that contain "Filter", such as the name sort options, get no level here;
            // setupNameFilter handles them.
            if (optionsBean.getKey().contains("Filter")) {

            } else {
                // Every level except the handler level starts at index 0, the 全部 entry.
                initialLevel = 0;
                secondClassList = new ArrayList<>();
                // Index 0 of each level is 全部 with id "null", which onFilterConfirmed turns into
                // an empty string; the real options therefore sit at index i + 1.
                secondClassList.add(new SecondClassItem("null", "全部"));

                for (int i = 0; i < optionsBean.getValue().size(); i++) {
                    secondClassList.add(new SecondClassItem(optionsBean.getValue().get(i).getKey(), optionsBean.getValue().get(i).getName()));

                    // For the handler level, the option whose key equals userId becomes the
                    // preselected index: if it is the third option (i = 2), initialLevel is 3
                    // because of the leading 全部 entry.
                    if ("SalesContractSearch[handler]".equals(optionsBean.getKey())) {
                        if (optionsBean.getValue().get(i).getKey().equals(userId)) {
                            initialLevel = i + 1;
                        }
                    }

                }

                LogUtils.logError("", "添加进数组" + optionsBean.getName() + " % " + secondClassList.toString());

                firstClassList.add(new FirstClassItem(optionsBean.getKey(), optionsBean.getName(), secondClassList, initialLevel));
            }
        }
        LogUtils.logError("", "初始化 : " + firstClassList.toString());
        // The bar gets the whole rebuilt list, including the fixed first level.
        salesContractFunctionbar.showLevelsChoice(salesContractFunctionbar, firstClassList, this);

    }

    private void setupNameFilter(List<OptionsBean> list) {
        //初始化FunctionBar的排序列表
        List<ChooseSortListBean> mRightList;
        for (OptionsBean l : list) {
            // Only options whose key contains "Filter[name]" become the sort list, and every entry
            // starts out selected.
            if (l.getKey().contains("Filter[name]")) {
                mRightList = new ArrayList<>();
                for (int i = 0; i < l.getValue().size(); i++) {
                    ChooseSortListBean chooseSortListBean = new ChooseSortListBean();
                    chooseSortListBean.setSeleted(true);
                    chooseSortListBean.setName(l.getValue().get(i).getName());
                    chooseSortListBean.setId(l.getValue().get(i).getKey());
                    mRightList.add(chooseSortListBean);
                }
                // The last argument is derived from the entry count: with 5 entries it is 2. A
                // showSortList call is made for each matching option.
                salesContractFunctionbar.showSortList(salesContractFunctionbar, this, mRightList, mRightList.size() - 3);
            }
        }
    }


    public void loadFilters() {

        // Unlike loadContracts, a failure here is only logged; there is no loading state change
        // and no retry.
        subscribeHttp(ObjectRequest.getInstance().getOptionsList4(), new HttpSubscriber<PackResponse<List<OptionsBean>>>() {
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
                        // Both setups read the same option list and split it by key:
                        // setupFilterBar takes keys without "Filter", and setupNameFilter takes
                        // keys with "Filter[name]".
                        setupFilterBar(listPackResponse.getData());
                        setupNameFilter(listPackResponse.getData());

                        break;
                }
                // This log runs for every response code, not only "200".
                LogUtils.logError("", "getFilter成功 : " + listPackResponse.getData());
            }
        });
    }

    @Override
    protected void initData() {
        // userId has to be set before the option list is handled, because setupFilterBar matches
        // the handler default against it.
        userId = MyController.basicData.getUserId();
        showLoadingState(1);
        loadFilters();
        // A refresh load: it sets pageNum to 1 and allows the no-more toast again.
        loadData(false);

    }


    @Override
    protected void initView() {
        super.initView();
        // The back button goes through onBackClick to exitActivity.
        salesContractBack.setOnImageClickListener(view -> onBackClick(view));
        // firstClassList and clientItem are created here because setupFilterBar and loadContracts
        // use them.
        firstClassList = new ArrayList<>();
        clientItem = new ClientItem(this);
        salesContractFunctionbar.showSearchDialog(salesContractFunctionbar, this);
        salesContractFunctionbar.setOnFunctionListener(new FunctionBar.OnFunctionListener() {
            @Override
            public void onSearch(String keyword) {
                LogUtils.logError("", "搜索" + keyword);
                // Qualified with the class name because the parameter keyword hides the field of
                // the same name.
                SalesContractActivity.this.keyword = keyword;
                pageNum = 1;
                loadData(false);

            }


            @Override
            public void onReset() {
                // onReset has no parameter, so keyword here is the activity field. textMsgType is
                // not among the fields cleared.
                keyword = null;
                contractType = null;
                contractScan = null;
                receiptScan = null;
                handler = null;
                sortField = null;
                sortOrder = null;
                pageNum = 1;
                loadData(false);
            }


            @Override
            public void onFilterConfirmed(List<FirstClassItem> resultList) {
                // value starts empty, so a level with no second-level choices passes on whatever
                // value the previous level left.
                showLoadingState(1);
                String value = "";
                LogUtils.logError("", "确定 ClientActivity: " + resultList.size());
                for (int i = 0; i < resultList.size(); i++) {

                    if (resultList.get(i).getSecondList().size() == 0) {
                    } else {

                        // getIsSeleted is an index into the second level. Index 0 is the 全部 entry,
                        // whose id "null" becomes "", which clears that filter in the request.
                        value = resultList.get(i).getSecondList().get(resultList.get(i).getIsSeleted()).getId();
                        LogUtils.logError("", "选择 : " + resultList.get(i).getIsSeleted());
                        if ("null".equals(value)) {
                            value = "";
                        }

                    }
                    LogUtils.logError("", "确定 id" + resultList.get(i).getId());
                    // Each known level id sets exactly one request field. Any other id, such as
                    // the fixed "null" first level, sets no field.
                    if ("SalesContractSearch[contract_type]".equals(resultList.get(i).getId())) {
                        contractType = value;
                    } else if ("SalesContractSearch[contract_scan]".equals(resultList.get(i).getId())) {
                        contractScan = value;
                    } else if ("SalesContractSearch[receipt_scan]".equals(resultList.get(i).getId())) {
                        receiptScan = value;
                    } else if ("SalesContractSearch[handler]".equals(resultList.get(i).getId())) {
                        handler = value;
                    } else {
                        value = "";
                    }

                }
                // Applying filters always restarts from the first page.
                pageNum = 1;
                loadData(false);

            }

            @Override
            public void onSortSelected(ChooseSortListBean sortItem) {
                LogUtils.logError("", "排序" + sortItem.getName() + "&" + sortItem.getSeleted());
                sortField = sortItem.getId();

                // signed_at uses the opposite mapping: for it, selected means DESC, while for
                // every other field selected means ASC.
                if ("signed_at".equals(sortItem.getId())) {
                    if (sortItem.getSeleted() == false) {
                        sortOrder = "ASC";
                    } else {
                        sortOrder = "DESC";
                    }
                } else {
                    if (sortItem.getSeleted() == true) {
                        sortOrder = "ASC";
                    } else {
                        sortOrder = "DESC";
                    }
                }

                // 记录当前排序项，设置给列表项
                textMsgType = sortItem.getId();

                // A sort change reloads from page one, and each row of the new page carries the
                // new sort field.
                pageNum = 1;
                loadData(false);
            }

        });


    }


    private void onBackClick(View view) {
        // The clicked view is ignored; the button only ever closes the screen.
        exitActivity();
    }
}
