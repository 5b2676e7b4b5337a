/*
 * Lists pre-sales records page by page, with a function bar for search, filter and sort. initData
 * reads the user id and any filter values from the intent extras, then requests the filter options
 * and the first page. loadFilterOptions builds the filter levels and sort list; each search,
 * reset, sort or filter callback rewrites the query fields, resets pageNum and reloads. loadData
 * decides whether a page is fetched, and loadPreSalesList sends the current query fields with
 * pageNum; its response sets totalPages, which bounds later load-more calls. A "RefreshPreSales"
 * event carrying true reloads from page 1.
 */
package com.welnolor.bms.ui.activity;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.PreSalseList;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.ClientItem;
import com.welnolor.bms.ui.adapter.viewholde.PreSalesItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class PreSalesActivity extends RefreshListWithLoadingActivity  {

    @BindView(R.id.project_new)
    ImageView projectNew;
    @BindView(R.id.project_functionbar)
    FunctionBar projectFunctionbar;
    @BindView(R.id.project_back)
    ImageText projectBack;
    /**
     * Filled by initFilterBar: its first entry is the all-conditions level, and each later entry
     * is one non-sort option key.
     */
    public List<FirstClassItem> firstClassItems;
    private ClientItem clientItem;
    /**
     * Set from the last successful response and 0 before that, so a load-more before any response
     * fetches nothing.
     */
    private int totalPages;
    /**
     * Query fields sent with each list request. Search, filter, sort and reset rewrite them, and
     * initData may seed hasFollowingWork, engineerId and salesRep from the intent.
     */
    private String keyword = null, hasFollowingWork = null ,engineerId = null ,salesRep = null;
    private String sortId = null,sortOrder = null,userId = "";
    /**
     * Set to the chosen sort id and copied onto every row of each loaded page.
     */
    private String textMsgType = null;
    /**
     * Cleared in initData when no sales-rep extra is given; while it is true, initFilterBar
     * preselects the current user in the sales-rep filter.
     */
    private Boolean filterBySalesRep = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_salse;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(this);
    }

    @Override
    protected AdapterItem createItem(Integer type) {
        return new PreSalesItem(this);
    }

    @Override
    public void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
        LogUtils.logError("","pageNum : " + pageNum);
        LogUtils.logError("","totalPage : " + totalPages);
        if(isLoadMore){
            // The increment happens before the check. For 45 rows at 20 per page, totalPages is 3:
            // from pageNum 2 the call loads page 3, and from 3 it moves to 4, fetches nothing and
            // shows the no-more toast.
            if( ++ pageNum <= totalPages){
                isLoading =true;
                loadPreSalesList();
            }else {
                // The toast appears once per refresh, because the non-load-more branch sets
                // showNoMoreToast back to true.
                if (showNoMoreToast){
                    ToastUtils.showShortToast("暂无更多");
                    showNoMoreToast = false;
                }
                isLoading = false;
            }
        }else {
            showNoMoreToast = true;
            // A refresh restarts at page 1, and the empty-list check in the response relies on
            // pageNum being 1 here.
            pageNum = 1;
            loadPreSalesList();
        }

    }


    /********************销售列表**********************/
    private int pageNum = 1;
    private boolean showNoMoreToast = true;
    private void loadPreSalesList() {
        ObjectRequest objectRequest = ObjectRequest.getInstance();
        subscribeHttp(objectRequest.getPreSalesList(null,keyword , hasFollowingWork, engineerId,salesRep,sortId,sortOrder,pageNum), new HttpSubscriber<PackResponse<PreSalseList>>(false,this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment made in loadData, so the next load-more asks for the failed
                // page again.
                if (pageNum > 1) pageNum--;
                onLoadFailed();
                LogUtils.logError("","getPreSalseList 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<PreSalseList> packResponse) {
                super.onNext(packResponse);
                // Only "200" is handled. Any other code is treated as a failed load.
                switch (packResponse.getCode()) {
                    case "200":
                        LogUtils.logError("", "getClientList 成功  : " + packResponse.getData().toString());
                        LogUtils.logError("","clientItem : " + clientItem);

                        Double totalCount = packResponse.getData().getPagenation().getTotalcount();
                        Double pageSize = packResponse.getData().getPagenation().getPagesize();
                        // Each page response decides again, from can_create, whether the new
                        // button is shown.
                        projectNew.setVisibility(packResponse.getData().isCan_create() ? View.VISIBLE : View.GONE);
                        // Both values are Doubles, so the division is not truncated: totalcount 45
                        // and pagesize 20 give ceil(2.25) = 3 pages.
                        totalPages = (int) Math.ceil(totalCount / pageSize);
                        for(int i = 0; i < packResponse.getData().getList().size(); i++){
                            // Every row gets the current sort id before the rows reach the
                            // adapter.
                            packResponse.getData().getList().get(i).setTextMsgType(textMsgType);
                        }
                        // An empty first page shows state 4 with the no-content icon; an empty
                        // later page adds nothing and keeps the rows already shown.
                        if (packResponse.getData().getList().size() > 0 || pageNum > 1) {
                            LogUtils.logError("", "加载数据+++++++++++++>>>>>>");
                            showLoadingState(0);
                            replaceItems(packResponse.getData().getList());
                        } else {
                            LogUtils.logError("", "222222222222222");
                            showLoadingState(4);
                            // State 4 gets the no-content icon and an empty message.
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
    /********************销售列表**********************/

    /**
     * 筛选条 数据
     */

    public void loadFilterOptions(){
        ObjectRequest objectRequest = ObjectRequest.getInstance();
        // Only code "200" builds the filter bar and sort list; errors and other codes only log,
        // and the bar stays as it was.
        subscribeHttp(objectRequest.getOptionsList8("pre-sales"), new HttpSubscriber<PackResponse<List<OptionsBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("","getFilter失败 getFilter: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<OptionsBean>> packResponse) {
                super.onNext(packResponse);
                switch (packResponse.getCode()) {
                    case "200":
                        LogUtils.logError("", "getFilter成功 : " + packResponse.getData().size());
                        initFilterBar(packResponse.getData());
                        initSortOptions(packResponse.getData());
                        break;
                }
                LogUtils.logError("", "getFilter成功 : " + packResponse.getData());
            }
        });
    }

    private void initFilterBar(List<OptionsBean> optionsBean) {
        firstClassItems.clear();
        // The "null" string id, not a null reference, marks the all-conditions and "all" entries;
        // onFilterConfirmed turns "null" into "".
        firstClassItems.add(new FirstClassItem("null","全部条件",new ArrayList<>(),0));
        LogUtils.logError("","userid : " + userId);
        for (OptionsBean item :optionsBean){
            // Keys containing "Filter" hold the sort choices, which initSortOptions handles
            // instead.
            if(item.getKey().contains("Filter"))/*不做排序*/
                continue;
            List<SecondClassItem> secondClassItems = new ArrayList<>();
            secondClassItems.add(new SecondClassItem("null","全部"));
            // Index into secondClassItems of the preselected choice; 0 is the leading "all" entry.
            int position = 0;
            for(int i = 0;i< item.getValue().size();i++){/**初始化第二个筛选的条件*/
                OptionsBean.ValueBean valueBean = item.getValue().get(i);
                secondClassItems.add(new SecondClassItem(valueBean.getKey(),valueBean.getName()));
                // The three checks can overwrite each other and later values overwrite earlier
                // ones, so the last matching value wins.
                if(filterBySalesRep && "Clients[sales_rep]".equals(item.getKey()) && valueBean.getKey().equals(userId)){
                    // Uses i + 1 because secondClassItems starts with the "all" entry: a match at
                    // i = 2 preselects index 3.
                    position = i + 1;
                }
                if("PreSales[engineer_id]".equals(item.getKey()) && valueBean.getKey().equals(userId)){
                    position = i + 1;
                    LogUtils.logDefault("不是销售 相等=======engineer_id==>>>>>.");
                }
                if("PreSales[has_following_work]".equals(item.getKey()) && valueBean.getKey().equals(hasFollowingWork)){
                    position = i + 1;
                    LogUtils.logDefault("不是销售 相等====has_following_work=====>>>>>.");
                }
            }
            LogUtils.logError("","添加进数组" + secondClassItems.toString());
            firstClassItems.add(new FirstClassItem(item.getKey(),item.getName(),secondClassItems,position));
        }
        LogUtils.logError("","初始化 : " + firstClassItems.toString());
        projectFunctionbar.showLevelsChoice(projectFunctionbar,firstClassItems,PreSalesActivity.this);
    }

    private void initSortOptions(List<OptionsBean> optionsBeans){
        for (OptionsBean item : optionsBeans){
            // Only keys containing "Filter[name]" become sort lists, and each such key calls
            // showSortList again.
            if(item.getKey().contains("Filter[name]")){
                List<ChooseSortListBean> sortLists = new ArrayList<>();
                for(int i = 0;i< item.getValue().size();i++){
                    ChooseSortListBean sortListBean = new ChooseSortListBean();
                    // Every entry starts selected, and onSortSelected maps a selected entry to
                    // DESC.
                    sortListBean.setSeleted(true);
                    sortListBean.setName(item.getValue().get(i).getName());
                    sortListBean.setId(item.getValue().get(i).getKey());
                    sortLists.add(sortListBean);
                }
                // The last entry's index is passed as the initial choice; an empty value list
                // gives -1.
                projectFunctionbar.showSortList(projectFunctionbar,PreSalesActivity.this,sortLists,sortLists.size() - 1);
            }
        }
    }

    @Subscriber(tag = "RefreshPreSales")
    public void CreatPreSales(Boolean isSuccess){
        LogUtils.logError("","收到通知 : " + isSuccess);
        if (isSuccess) {
            loadData(false);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initView() {
        super.initView();
        projectBack.setOnImageClickListener(this::onProjectBackClick);
        firstClassItems = new ArrayList<>();
        clientItem = new ClientItem(this);
        projectFunctionbar.hideThird();
        projectFunctionbar.showSearchDialog(projectFunctionbar,PreSalesActivity.this);
        projectFunctionbar.setOnFunctionListener(new FunctionBar.OnFunctionListener() {
            @Override
            public void onSearch(String text) {
                LogUtils.logError("", "搜索"+  text);
                // Search replaces only the keyword and keeps the current filters and sort.
                keyword = text;
                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onReset() {
                // Reset sets every query field to "" rather than null, while textMsgType and
                // filterBySalesRep keep their current values.
                keyword = "";
                hasFollowingWork = "";
                engineerId = "";
                salesRep = "";
                sortId ="";
                sortOrder = "";
                LogUtils.logError("", "重置");
                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean bean) {
                LogUtils.logError("", "排序"+  bean.getName() + "&" + bean.getSeleted());
                sortId = bean.getId();
                // An unselected entry gives ascending order and a selected one descending.
                if(!bean.getSeleted()) sortOrder = "ASC";
                else  sortOrder = "DESC";
                textMsgType = bean.getId();
                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onFilterConfirmed(List<FirstClassItem> list) {
                showLoadingState(1);
                LogUtils.logError("", "确定 ClientActivity: " + list.size());
                String childId = "";
                for(int i = 0;i< list.size();i++){
                    if(list.get(i).getSecondList().size()!=0) {
                        // getIsSeleted is the chosen index in the second list, where index 0 is
                        // the "all" entry with id "null".
                        childId = list.get(i).getSecondList().get(list.get(i).getIsSeleted()).getId();
                        LogUtils.logError("", "选择 : " + list.get(i).getIsSeleted());
                        if ("null".equals(childId)) childId = "";/*选择全部的时候*/
                    }
                    // Only the three known keys update a query field; any other level, including
                    // the leading all-conditions level, changes nothing.
                    if("PreSales[has_following_work]".equals(list.get(i).getId())){
                        hasFollowingWork  = childId;
                    }else if("PreSales[engineer_id]".equals(list.get(i).getId())){
                        engineerId  = childId;
                    }else if("Clients[sales_rep]".equals(list.get(i).getId())){
                        salesRep  = childId;
                    }else {
                        childId = "";
                    }
                }

                pageNum = 1;
                loadData(false);/*选择条件后重新加载列表的信息*/
            }
        });

    }

    @Override
    protected void initData() {

        // The current user's id is used to preselect filter entries and as the default engineer.
        userId = MyController.basicData.getUserId();
        BaseBundle bundle = getIntent().getExtras();
        // Without extras, engineerId stays null and filterBySalesRep stays true.
        if(bundle!=null){
            hasFollowingWork = bundle.getString("PreSales[has_following_work]");
            engineerId  = bundle.getString("PreSales[engineer_id]");
            salesRep  = bundle.getString("Clients[sales_rep]");
            LogUtils.logDefault("has_following_work=====>>>>>" + hasFollowingWork);
            LogUtils.logDefault("engineer_id=====>>>>>" + engineerId);
            LogUtils.logDefault("sales_rep=====>>>>>" + salesRep);

            // With no sales-rep extra, the sales-rep query is "" and the user is not preselected
            // in that filter.
            if(TextUtils.isEmpty(salesRep)){
                salesRep = "";
                filterBySalesRep =false;
            }
            // Only a missing engineer extra defaults to the current user; an empty string is kept
            // as given.
            if(engineerId == null){
                engineerId =userId;
            }

        }
        // Loading is shown before two independent requests: one for the filter options and one for
        // the first page of the list.
        showLoadingState(1);
        loadFilterOptions();
        loadData(false);
    }

    private void onProjectBackClick(View view) {
        exitActivity();
    }

    @OnClick(R.id.project_new)
    public void onViewClicked(View view) {
        // Only the new button is handled here, and it opens PreSalesCreatActivity.
        switch (view.getId()) {
            case R.id.project_new: // 新建销售
                BaseActivity.launchActivity(PreSalesCreatActivity.class);
                break;
        }
    }
}
