/*
 * Shows a paged, refreshable list of purchase contracts with search, sort and multi-level filters
 * driven from a function bar. On startup initData reads the user id and requests filter options;
 * only a "200" reply builds the filter and sort menus and then starts the first list load. The
 * search, reset, sort and filter callbacks write shared query fields (keyword, contract type,
 * handler, sales rep, sort field and order) and reload from page 1. Load-more raises pageNum while
 * it stays within totalPage, which each successful list reply recomputes.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.PurchaseContractList;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.ClientItem;
import com.welnolor.bms.ui.adapter.viewholde.PurchaseContractItem;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LocationUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PurchaseContractActivity extends RefreshListWithLoadingActivity {

    @BindView(R.id.pruchase_contract_back)
    ImageText pruchaseContractBack;
    @BindView(R.id.pruchase_contract_functionbar)
    FunctionBar pruchaseContractFunctionbar;
    /**
     * Created in initView and only logged in this class.
     */
    private ClientItem clientItem;
    /**
     * These six fields are read at request time by loadContractList. onReset puts all of them back
     * to null, while onFilterConfirmed may set the three filter ids to an empty string instead.
     */
    private String searchKeyword = null;
    private String contractTypeId = null;
    private String salesRepId = null;
    private String handlerId = null;
    private String sortField = null;
    private String sortOrder = null;
    /**
     * Starts empty and is filled in initData before filter options are requested. setupFilters
     * compares option keys to it to preselect the current user.
     */
    private String userId = "";
    /**
     * Holds the id of the last chosen sort field and is stamped on every loaded item.
     */
    private String textMsgType = null;
    /**
     * One-based page index sent with each list request.
     */
    private int pageNum = 1;
    /**
     * Stays 0 until the first successful list reply, so a load-more before then finds 2 > 0 and
     * sends no request.
     */
    private int totalPage;
    /**
     * Limits the no-more toast to once per refresh; a refresh sets it back to true.
     */
    private boolean showNoMoreToast = true;
    /**
     * First-level filter categories handed to the function bar; rebuilt by setupFilters on each
     * successful options reply.
     */
    public List<FirstClassItem> filterList;


    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_contract;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(this);
    }


    /**
     * The item type argument is ignored; every row uses the same item view.
     */
    @Override
    protected AdapterItem createItem(Integer item) {
        return new PurchaseContractItem(this);
    }

    //加载数据 ，带一个布尔值，true加载更多false刷新
    @Override
    public void loadData(final boolean loadMore) {
        // The base class handles its own loading state before the paging logic below runs.
        super.loadData(loadMore);
        LogUtils.logError("", "pageNum : " + pageNum);
        LogUtils.logError("", "totalPage : " + totalPage);
        if (loadMore) {
            //加载更多
            pageNum++;
            // pageNum is raised before the bound check. Example: with totalPage 3 and pageNum 3,
            // it becomes 4, which is above 3, so no request is sent and isLoading is cleared.
            if (pageNum <= totalPage) {
                isLoading = true;
                loadContractList();
            } else {
                if (showNoMoreToast) {
                    ToastUtils.showShortToast("暂无更多");
                    showNoMoreToast = false;
                }
                isLoading = false;
            }
        } else {
            // A refresh re-arms the toast and always restarts at page 1.
            showNoMoreToast = true;
            pageNum = 1;
            loadContractList();
        }
    }

    //过滤器数据
    public void loadFilterOptions() {
        subscribeHttp(ObjectRequest.getInstance().getOptionsList6(),
                new HttpSubscriber<PackResponse<List<OptionsBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "getFilter失败 getFilter: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<List<OptionsBean>> response) {
                        super.onNext(response);
                        // Only code "200" is handled. Any other code falls through with no menus
                        // built and no list load.
                        switch (response.getCode()) {
                            case "200":
                                LogUtils.logError("", "getFilter成功 : " + response.getData().size());
                                // Both menus are built from the same option list before
                                // loadData(false) fetches page 1 with whatever query fields are
                                // current.
                                setupFilters(response.getData());
                                setupNameFilter(response.getData());
                                loadData(false);
                                break;
                        }
                        // Runs after the switch for every code, not only "200".
                        LogUtils.logError("", "getFilter成功 : " + response.getData());
                    }
                });
    }

    private void loadContractList() {
        // The query fields are read when this call is made, so callbacks must set them before
        // calling loadData.
        subscribeHttp(ObjectRequest.getInstance().getPurchaseContractList(searchKeyword, contractTypeId, handlerId, salesRepId, sortField, sortOrder, pageNum),
                new HttpSubscriber<PackResponse<PurchaseContractList>>(false, this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more rolls the page number back so the next load-more asks
                        // for the same page again; a failed refresh leaves pageNum at 1.
                        if (pageNum > 1) pageNum--;
                        LogUtils.logError("", "getContractListPurchase 失败 : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<PurchaseContractList> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                LogUtils.logError("", "getContractListPurchase 成功  : " + response.getData().toString());
                                LogUtils.logError("", "clientItem : " + clientItem);
                                Double totalcount = response.getData().getPagenation().getTotalcount();
                                Double pagesize = response.getData().getPagenation().getPagesize();
                                // Example: totalcount 45 and pagesize 20 give ceil(2.25), so
                                // totalPage is 3.
                                totalPage = (int) Math.ceil(totalcount / pagesize);
                                //给每个item添加类型
                                for (int i = 0; i < response.getData().getList().size(); i++) {
                                    // Every item carries the current sort field id into its view.
                                    response.getData().getList().get(i).setTextMsgType(textMsgType);
                                }
                                // A non-empty page switches to state 0 and hands the rows to
                                // replaceItems. An empty page switches to state 4 and shows the
                                // no-content icon with an empty message, and replaceItems is not
                                // called.
                                if (response.getData().getList().size() > 0) {
                                    LogUtils.logError("", "加载数据+++++++++++++>>>>>>");
                                    showLoadingState(0);
                                    replaceItems(response.getData().getList());
                                } else {
                                    LogUtils.logError("", "222222222222222");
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
     * 过滤条件搜集——第一层
     */
    private void setupFilters(List<OptionsBean> list) {
        // filterList is created in initView, so this must run after it. Clearing first keeps
        // repeated option loads from stacking categories.
        //清空原数据
        filterList.clear();
        // A leading catch-all category whose id is the string "null", with no second-level entries
        // and default index 0.
        filterList.add(new FirstClassItem("null", "全部条件", new ArrayList<>(), 0));
        LogUtils.logError("", "userid : " + userId);
        for (OptionsBean categoryBean : list) {
            // Keys containing "Filter" are skipped here; setupNameFilter turns the "Filter[name]"
            // category into the sort list instead.
            if (categoryBean.getKey().contains("Filter")) continue;
            List<SecondClassItem> secondClassItems = new ArrayList<>();
            //在每个集合前添加一个“全部”，并初始值设置为0
            secondClassItems.add(new SecondClassItem("null", "全部"));
            // Index 0 is the "全部" entry added above, so a match is offset by one. Example: a user
            // whose key sits at value index 2 gets defaultIndex 3.
            int defaultIndex = 0;
            for (int i = 0; i < categoryBean.getValue().size(); i++) {
                OptionsBean.ValueBean itemBean = categoryBean.getValue().get(i);
                secondClassItems.add(new SecondClassItem(itemBean.getKey(), itemBean.getName()));
                // Only the handler and sales_rep categories are preselected to the current user.
                // If the user id matches more than once, the last match wins.
                if ("PurchaseContractSearch[handler]".equals(categoryBean.getKey())) {
                    if (itemBean.getKey().equals(userId)) {
                        defaultIndex = i + 1;
                    }
                }
                if ("PurchaseContractSearch[sales_rep]".equals(categoryBean.getKey())) {
                    if (itemBean.getKey().equals(userId)) {
                        defaultIndex = i + 1;
                    }
                }
            }
            LogUtils.logError("", "添加进数组" + categoryBean.getName() + " % " + secondClassItems.toString());
            filterList.add(new FirstClassItem(categoryBean.getKey(), categoryBean.getName(), secondClassItems, defaultIndex));
        }
        LogUtils.logError("", "初始化 : " + filterList.toString());
        // The bar receives the whole rebuilt list only after every category has been added.
        pruchaseContractFunctionbar.showMoreLevelsChoice(pruchaseContractFunctionbar, filterList, this);
    }

    private void setupNameFilter(List<OptionsBean> list) {
        for (OptionsBean categoryBean : list) {
            // Each category whose key contains "Filter[name]" becomes a separate sort list on the
            // bar.
            if (categoryBean.getKey().contains("Filter[name]")) {
                List<ChooseSortListBean> chooseSortList = new ArrayList<>();
                for (int i = 0; i < categoryBean.getValue().size(); i++) {
                    ChooseSortListBean chooseSortListBean = new ChooseSortListBean();
                    // Every entry starts as selected, and onSortSelected reads this flag as the
                    // sort direction.
                    chooseSortListBean.setSeleted(true);
                    chooseSortListBean.setName(categoryBean.getValue().get(i).getName());
                    chooseSortListBean.setId(categoryBean.getValue().get(i).getKey());
                    chooseSortList.add(chooseSortListBean);
                }
                // The second-to-last index is passed as the initial choice. Example: 5 entries
                // give index 3.
                pruchaseContractFunctionbar.showSortList(pruchaseContractFunctionbar, this, chooseSortList, chooseSortList.size() - 2);
            }
        }

    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void initView() {
        super.initView();
        pruchaseContractBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                exitActivity();
            }
        });

        filterList = new ArrayList<>();
        clientItem = new ClientItem(this);

        // The search dialog is attached before the listener that receives its results.
        pruchaseContractFunctionbar.showSearchDialog(pruchaseContractFunctionbar, this);
        pruchaseContractFunctionbar.setOnFunctionListener(new FunctionBar.OnFunctionListener() {

            @Override

            public void onSearch(String s) {
                LogUtils.logError("", "搜索" + s);
                // The new keyword is combined with the existing filter and sort fields; none of
                // them are cleared.
                searchKeyword = s;
                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onReset() {
                // Clears all six query fields. textMsgType is not reset, so items keep the last
                // sort's type.
                searchKeyword = null;
                contractTypeId = null;
                salesRepId = null;
                handlerId = null;
                sortField = null;
                sortOrder = null;
                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean sortItem) {
                LogUtils.logError("", "排序" + sortItem.getName() + "&" + sortItem.getSeleted());
                sortField = sortItem.getId();
                //排序，字段，降序升序
                if ("signed_at".equals(sortItem.getId())) {
                    if (!sortItem.getSeleted()) {
                        sortOrder = "ASC";
                    } else {
                        sortOrder = "DESC";
                    }
                } else {
                    if (sortItem.getSeleted()) {
                        sortOrder = "ASC";
                    } else {
                        sortOrder = "DESC";
                    }

                }
                // The sort id doubles as the per-item type stamped in loadContractList.
                textMsgType = sortItem.getId();
                pageNum = 1;
                loadData(false);

            }

            @Override
            public void onFilterConfirmed(List<FirstClassItem> filters) {
                // The loading state is shown before the null check, so a null list returns with it
                // still on screen.
                showLoadingState(1);
                String code = "";
                if (filters == null) {
                    return;
                }
                for (int i = 0; i < filters.size(); i++) {
                    // getIsSeleted is used as an index into the second list. The "null" id of a
                    // "全部" entry becomes an empty string. Example: choosing "全部" at index 0 gives
                    // code "".
                    if (filters.get(i).getSecondList().size() != 0) {
                        code = filters.get(i).getSecondList().get(filters.get(i).getIsSeleted()).getId();
                        LogUtils.logError("", "选择 : " + filters.get(i).getIsSeleted());
                        if ("null".equals(code)) {
                            code = "";
                        }
                    }
                    // The category id decides which query field takes the code. Any other id, such
                    // as the "null" catch-all, clears code, since a category with an empty second
                    // list would otherwise keep the code left from the item before it.
                    if ("PurchaseContractSearch[contract_type]".equals(filters.get(i).getId())) {
                        contractTypeId = code;
                    } else if ("PurchaseContractSearch[handler]".equals(filters.get(i).getId())) {
                        handlerId = code;
                    } else if ("PurchaseContractSearch[sales_rep]".equals(filters.get(i).getId())) {
                        salesRepId = code;
                    } else {
                        code = "";
                    }

                }
                // Filter changes keep the keyword and sort and restart paging from page 1.
                pageNum = 1;
                loadData(false);
            }
        });

    }

    @Override
    protected void initData() {
        LocationUtil.startLocation(this);
        // Read before loadFilterOptions so setupFilters can compare option keys to the current
        // user.
        userId = MyController.basicData.getUserId();

        //加载数据
        showLoadingState(1);
        //加载选择列表
        loadFilterOptions();
    }
}
