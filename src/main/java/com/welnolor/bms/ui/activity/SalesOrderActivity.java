/*
 * Shows a paged list of sales orders that can be searched, filtered by sales rep and sorted.
 * initView wires the back button and the function bar's search, reset, sort and filter callbacks.
 * Each callback updates the query fields (keyword, salesRepId, sortId, sortOrder) and calls
 * loadData(false), which goes back to page 1 and calls requestSalesOrderList. initData reads the
 * user id, requests the option groups that build the filter and sort bars, and loads the first
 * page. loadData(true) moves to the next page only while pageNum stays within totalPage, which
 * each successful response recomputes; a failed request steps pageNum back.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.SalesOrderList;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.ClientItem;
import com.welnolor.bms.ui.adapter.viewholde.SalesOrderItem;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SalesOrderActivity extends RefreshListWithLoadingActivity {


    @BindView(R.id.sales_order_back)
    ImageText salesOrderBack;
    @BindView(R.id.sales_order_functionbar)
    FunctionBar salesOrderFunctionbar;


    //要筛选的项目
    public List<FirstClassItem> filterList;
    //负责人Id
    private String salesRepId ;
    private String keyword;
    /**
     * Sort column id sent with each request; null means the request carries no sort.
     */
    private String sortId;
    /**
     * Either "ASC" or "DESC", chosen in onSortSelected; null after a reset.
     */
    private String sortOrder;
    //当前用户Id
    private String userId ="";
    //排序类型
    private String sortType;

    private int pageNum  = 1;//当前的页数
    /**
     * Recomputed from each successful response and 0 before the first one, so a load-more before
     * then finds page 2 > 0 and sends no request.
     */
    private int totalPage;//总的页数
    /**
     * While true, the "暂无更多" toast may still be shown; it is set false once shown and back to true
     * on every first-page load, so the toast appears at most once per refresh.
     */
    private boolean noMoreToastShown = true;
    private ClientItem clientItem;

    /**
     * All query fields start null, so the first request goes out with no keyword, rep or sort.
     */
    public SalesOrderActivity() {
        salesRepId = null;
        keyword = null;
        sortId = null;
        sortOrder = null;
        sortType = null;
    }

    /**
     * 获取数据
     */
    private void requestSalesOrderList() {
        // Sends the current keyword, rep id, sort column, sort order and page number; each call
        // fetches exactly one page.
        subscribeHttp(ObjectRequest.getInstance().getSalesOrderListPage(keyword, salesRepId , sortId , sortOrder, pageNum), new HttpSubscriber<PackResponse<SalesOrderList>>(false, this) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Undoes the increment loadData(true) made, so the next load-more asks for the
                // same page again; page 1 is never decremented.
                if (pageNum > 1) {
                    pageNum -= 1;
                }
                onLoadFailed();
                LogUtils.logDebug("","getSalesOrderList 失败 : " + throwable.getMessage());
            }

            @Override
            public void onNext(PackResponse<SalesOrderList> salesOrderListPackResponse) {
                super.onNext(salesOrderListPackResponse);
                switch (salesOrderListPackResponse.getCode()) {
                    case "200":
                        LogUtils.logDebug("", "getSalesOrderList 成功  : " + salesOrderListPackResponse.getData().toString());
                        LogUtils.logDebug("", "clientItem : " + clientItem);

                        Double totalcount = salesOrderListPackResponse.getData().getPagenation().getTotalcount();
                        Double pagesize = salesOrderListPackResponse.getData().getPagenation().getPagesize();
                        // Both values are Doubles, so the division keeps its fraction before
                        // rounding up: totalcount 45 with pagesize 20 gives 2.25, so totalPage is
                        // 3.
                        totalPage = (int) Math.ceil(totalcount / pagesize);
                        //设置状态
                        for (int i = 0; i < salesOrderListPackResponse.getData().getList().size(); i++) {
                            //设置类型
                            salesOrderListPackResponse.getData().getList().get(i).setTextMsgType(sortType);
                        }
                        // A non-empty page switches to state 0 and hands its items to
                        // replaceItems.
                        if (salesOrderListPackResponse.getData().getList().size() > 0){
                            LogUtils.logDebug("", "加载数据+++++++++++++>>>>>>" );
                            showLoadingState(0);
                            replaceItems(salesOrderListPackResponse.getData().getList());
                        }
                        else {
                            LogUtils.logDebug("", "222222222222222" );
                            // An empty page shows state 4 with the no-content icon and an empty
                            // message.
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }

                        break;
                    // Any code other than "200" leaves the list and the page counters unchanged.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 初始化过滤栏
     */
    private void initFilterBar(List<OptionsBean> data) {
        //防止添加两次
        filterList.clear();
        LogUtils.logDebug("", "userid : " + userId);
        for (OptionsBean o : data) {
            // Option groups whose key contains "Filter" are left out of the filter bar;
            // initSortBar picks those with "Filter[name]" for the sort bar.
            if (o.getKey().contains("Filter")) {
                continue;
            }
            List<SecondClassItem> secondClassItems = new ArrayList<>();
            // Every group starts with a "全部" entry whose id is the literal string "null";
            // onFilterConfirmed turns that id into an empty rep id.
            secondClassItems.add(new SecondClassItem("null", "全部"));
            // Index into secondClassItems of the preselected entry; 0 is the "全部" entry.
            int seleted = 0;
            for (int i = 0; i < o.getValue().size(); i++) {
                OptionsBean.ValueBean o2 = o.getValue().get(i);
                secondClassItems.add(new SecondClassItem(o2.getKey(), o2.getName()));
                //为负责人时设置默认值
                if ("Clients[sales_rep]".equals(o.getKey())) {
                    // In the sales-rep group, the current user's entry is preselected: a user at
                    // value index 2 gives seleted 3, because "全部" takes index 0. If the user is
                    // absent, 0 stays; if the key appears more than once, the last match wins.
                    if (o2.getKey().equals(userId)) {
                        //因为列表有一个"全部"占位所以多加一位
                        seleted = i + 1;
                    }
                }
            }

            LogUtils.logDebug("", "添加进数组" + o.getName() + " % " + secondClassItems.toString());
            // The group keeps its key as id, which onFilterConfirmed matches against
            // "Clients[sales_rep]".
            filterList.add(new FirstClassItem(o.getKey(), o.getName(), secondClassItems, seleted));
        }


        LogUtils.logDebug("", "初始化 : " + filterList.toString());
        // The function bar displays the rebuilt list.
        salesOrderFunctionbar.showLevelsChoice(salesOrderFunctionbar, filterList, SalesOrderActivity.this);

    }

    /**
     * 初始化排序栏
     */
    private void initSortBar(List<OptionsBean> data) {
        // Each group whose key contains "Filter[name]" becomes one sort list, so several such
        // groups call showSortList several times. The local list shadows the field of the same
        // name. The last index is the initial choice, for example 3 for four entries, or -1 if the
        // group has no values.
        for (OptionsBean o : data) {
            if (o.getKey().contains("Filter[name]")) {
                List<ChooseSortListBean> filterList = new ArrayList<>();
                //初始化 filterList
                for (int i = 0; i < o.getValue().size(); i++) {
                    ChooseSortListBean chooseSortListBean = new ChooseSortListBean();
                    // Every entry starts with the flag true; onSortSelected reads this flag to
                    // choose ASC or DESC.
                    chooseSortListBean.setSeleted(true);
                    chooseSortListBean.setName(o.getValue().get(i).getName());
                    chooseSortListBean.setId(o.getValue().get(i).getKey());
                    filterList.add(chooseSortListBean);
                }
                salesOrderFunctionbar.showSortList(salesOrderFunctionbar, SalesOrderActivity.this, filterList, filterList.size() - 1);
            }
        }
    }

    /**
     * 加载下一页 或 加载第一页
     *
     * @param loadMore 是否为加载下一页
     */
    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);
        LogUtils.logDebug("", "pageNum : " + pageNum);
        LogUtils.logDebug("", "totalPage : " + totalPage);
        // Example: with pageNum 3 and totalPage 3, pageNum becomes 4, no request is sent and the
        // toast shows once. pageNum stays at 4, so each further load-more keeps counting up until
        // a first-page load resets it.
        if (loadMore) {
            pageNum += 1;
            if (pageNum <= totalPage) {
                // isLoading is set true only when a request is actually sent, and false when there
                // is no further page.
                isLoading = true;
                requestSalesOrderList();
            } else {
                if (noMoreToastShown) {
                    ToastUtils.showShortToast("暂无更多");
                    noMoreToastShown = false;
                }
                isLoading = false;
            }
        } else {
            // A first-page load allows the end-of-list toast again and always requests page 1.
            noMoreToastShown = true;
            pageNum = 1;
            //获取第一页订单
            requestSalesOrderList();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_order;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(this);
    }


    @Override
    protected AdapterItem createItem(Integer type) {
        // Every row uses SalesOrderItem, whatever the type.
        return new SalesOrderItem(this);
    }


    /**
     * 获取筛选数据
     */

    public void requestFilters() {
        // Asks for the option groups of "sales-order". On code "200" the same list builds both the
        // filter bar and the sort bar.
        subscribeHttp(ObjectRequest.getInstance().getOptionsList8("sales-order"), new HttpSubscriber<PackResponse<List<OptionsBean>>>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.logDebug("", "getFilter失败 getFilter: " + throwable.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<OptionsBean>> listPackResponse) {
                super.onNext(listPackResponse);
                switch (listPackResponse.getCode()) {
                    case "200":
                        LogUtils.logDebug("", "getFilter成功 : " + listPackResponse.getData().size());
                        initFilterBar(listPackResponse.getData());
                        initSortBar(listPackResponse.getData());
                        break;
                    default:
                        break;
                }
                // Logged for every response code, after the switch.
                LogUtils.logDebug("", "getFilter成功 : " + listPackResponse.getData());
            }
        });
    }


    @Override
    protected void initData() {
        // Read before the filter request because initFilterBar compares the sales-rep entries
        // against this id.
        userId = MyController.basicData.getUserId();
        //加载视图
        showLoadingState(1);
        //获取筛选信息
        requestFilters();
        //获取数据
        loadData(false);
    }

    @Override
    protected void initView() {
        // The parent's view setup runs before the widgets below are used.
        super.initView();

        //返回
        salesOrderBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                exitActivity();
            }
        });
        // Must exist before the filter options arrive, since initFilterBar clears and refills this
        // list.
        filterList = new ArrayList<>();

        //创建 client item
        clientItem = new ClientItem(this);
        //搜索
        salesOrderFunctionbar.showSearchDialog(salesOrderFunctionbar, SalesOrderActivity.this);
        //筛选和排序
        salesOrderFunctionbar.setOnFunctionListener(new FunctionBar.OnFunctionListener() {
            @Override
            public void onSearch(String text) {
                //搜索
                LogUtils.logDebug("", "搜索" + text);
                // Only the keyword changes; the rep, sort and filter choices stay as they were.
                keyword = text;
                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onReset() {
                // Clears every query field except sortType, so reloaded items keep the last sort
                // type.
                keyword = null;
                salesRepId = null;
                sortId = null;
                sortOrder = null;
                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean bean) {
                //排序
                LogUtils.logDebug("", "排序" + bean.getName()+"&"+bean.getSeleted());
                // The chosen entry's id becomes the sort column.
                sortId = bean.getId();
                //排序时间特殊处理
                if ("sales_date".equals(bean.getId())) {
                    // For "sales_date" the flag maps the other way round from other columns: a set
                    // flag gives DESC for sales_date but ASC for any other column.
                    if (!bean.getSeleted()) {
                        sortOrder = "ASC";
                    } else {
                        sortOrder = "DESC";
                    }
                } else if (bean.getSeleted()) {
                    sortOrder = "ASC";
                } else {
                    sortOrder = "DESC";
                }
                //当前的排序方式
                sortType = bean.getId();
                // sortType was just set, so the next response stamps it on every item through
                // setTextMsgType.
                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onFilterConfirmed(List<FirstClassItem> filterList) {
                // Loading state 1 is shown before the reload starts.
                showLoadingState(1);
                LogUtils.logDebug("", "确定 ClientActivity: " + filterList.size());
                // The parameter shadows the field filterList. For each group with entries, the id
                // at the chosen index is read and the "全部" id "null" becomes "". Only the
                // "Clients[sales_rep]" group writes salesRepId; for any other group the temporary
                // value is discarded. If no group has that key, salesRepId keeps its previous
                // value.
                String mSalesRepId = "";
                for (int i = 0; i < filterList.size(); i++) {
                    //判断是否有二级列表
                    if (filterList.get(i).getSecondList().size() != 0) {
                        // getIsSeleted must be a valid index into this group's entries, for
                        // example 0 to 4 for a group with five entries.
                        mSalesRepId = filterList.get(i).getSecondList().get(filterList.get(i).getIsSeleted()).getId();
                        LogUtils.logDebug("", "选择 : " + filterList.get(i).getIsSeleted());
                        //如果选择了全部 则要设置为空
                        if ("null".equals(mSalesRepId)) {
                            mSalesRepId = "";
                        }
                    }
                    LogUtils.logDebug("", "确定 id" + filterList.get(i).getId());

                    if ("Clients[sales_rep]".equals(filterList.get(i).getId())) {
                        salesRepId = mSalesRepId;
                    }else {
                        mSalesRepId = "";
                    }

                }
                //重置加载页数
                pageNum = 1;
                // pageNum was already set to 1; loadData(false) sets it to 1 again and sends the
                // request.
                loadData(false);
            }
        });
    }
}
