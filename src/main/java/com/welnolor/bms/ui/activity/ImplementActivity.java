/*
 * Shows a paged, filterable list of implement records and lets the user open the create screen.
 * initView wires the function bar's search, reset, sort and filter callbacks, and initData seeds
 * the filter fields from intent extras before starting two requests: loadFilters builds the filter
 * tree and name list for the bar, and loadData(false) fetches page 1. Every path that changes the
 * filters (search, reset, confirmed filters, the "RefreshImplement" event) ends in
 * loadData(false). That call resets pageNum, while loadData(true) advances it against totalPage.
 * loadImplements sends all filter fields on every request, so the fields are the shared state
 * between the bar and the list.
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
import com.welnolor.bms.model.ImplementList;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.ClientItem;
import com.welnolor.bms.ui.adapter.viewholde.ImplementItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class ImplementActivity extends RefreshListWithLoadingActivity {


    @BindView(R.id.implement_back)
    ImageText implementBack;
    @BindView(R.id.implement_new)
    ImageView implementNew;
    @BindView(R.id.implement_functionbar)
    FunctionBar implementFunctionbar;


    /**
     * Filter values sent as-is with every list request; null and empty string are passed through
     * unchanged, so each keeps whatever meaning the server gives it.
     */
    private String searchKey = null;
    private String hasFollowingWork = null;
    private String implementType = null;
    private String implementMethod = null;
    private String projectTypes = null;
    private String createdBy = null;
    private String salesRep = null;
    private String filterRecordId = null;
    private String salesRepId = null;
    /**
     * Empty until initData reads the current user's id; buildFilterItems uses it to preselect the
     * sales-rep and created-by options.
     */
    private String userId = "";
    /**
     * Copied onto every item of each loaded page before the items are shown.
     */
    private String textMsgType = null;
    /**
     * Pages available for the current filters, taken from the last successful response; it is 0
     * before any response, so a load-more before then requests nothing.
     */
    private int totalPage;


    public List<FirstClassItem> filterList;

    /**
     * 1-based page to request next; loadData sets it before each call to loadImplements.
     */
    private int pageNum = 1;
    /**
     * Limits the "no more" toast to once per refresh; loadData(false) re-arms it.
     */
    private boolean showEmptyToast = true;
    private ClientItem clientItem;


    /**
     * Requests page pageNum with every current filter field. Each caller sets pageNum and the
     * filters first. Only a "200" code changes the list; any other code, like a failed request,
     * shows the load-failed state, and a failed load-more leaves pageNum on the last loaded page.
     */
    private void loadImplements() {

        subscribeHttp(ObjectRequest.getInstance().getImplementList(null, searchKey, implementType, implementMethod, projectTypes,
                hasFollowingWork, salesRep, createdBy, filterRecordId, salesRepId, pageNum), new HttpSubscriber<PackResponse<ImplementList>>(false, this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (pageNum > 1) pageNum--;
                onLoadFailed();
                LogUtils.logError("", "getImlementList 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<ImplementList> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        LogUtils.logError("", "getImlementList 成功  : " + response.getData().toString());
                        LogUtils.logError("", "clientItem : " + clientItem);
                        Double totalcount = response.getData().getPagenation().getTotalcount();
                        Double pagesize = response.getData().getPagenation().getPagesize();
                        // The new button's visibility is re-decided from the can_create flag of
                        // every successful page.
                        implementNew.setVisibility(response.getData().isCan_create() ? View.VISIBLE : View.GONE);
                        // Double division before ceil keeps a partial last page, for example 45
                        // records at 20 per page gives ceil(2.25) = 3 pages.
                        totalPage = (int) Math.ceil(totalcount / pagesize);
                        for (int i = 0; i < response.getData().getList().size(); i++) {
                            response.getData().getList().get(i).setTextMsgType(textMsgType);
                        }
                        // An empty first page switches to the other loading state and sets the
                        // no-content icon with blank text; an empty later page adds nothing.
                        if (response.getData().getList().size() > 0 || pageNum > 1) {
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
                    default:
                        // A non-"200" code is treated like a network error but leaves pageNum as
                        // it is.
                        onLoadFailed();
                        break;
                }
            }
        });
    }

    /**
     * 构建三角列表中的 Filter
     */
    private void buildFilterItems(List<OptionsBean> oPtionsBeans) {
        // Cleared first so a second options response does not append a duplicate tree.
        filterList.clear();
        // Entry 0 is the "all conditions" header, with an empty second list and selection 0.
        filterList.add(new FirstClassItem("null", "全部条件", new ArrayList<>(), 0));
        LogUtils.logError("", "userid : " + userId);
        for (OptionsBean optionsBean : oPtionsBeans) {
            // Keys containing "Filter" are left out of the tree; buildNameFilter takes the
            // "Filter[name]" one.
            if (optionsBean.getKey().contains("Filter")) {
                continue;
            }
            // Index into second, not into the option values; it stays 0 ("all") when nothing
            // matches.
            int positon = 0;
            List<SecondClassItem> second = new ArrayList<>();
            // The "all" entry, with id "null", takes index 0, so option value i sits at index i +
            // 1; if the user's id matches the third value (i = 2), positon becomes 3.
            second.add(new SecondClassItem("null", "全部"));
            for (int i = 0; i < optionsBean.getValue().size(); i++) {
                OptionsBean.ValueBean valueBean = optionsBean.getValue().get(i);
                second.add(new SecondClassItem(valueBean.getKey(), valueBean.getName()));
                // Sales-rep and created-by options are preselected by the current user's id, and
                // the follow-up option by the value from the intent. If several values match, the
                // last one wins.
                if ("Clients[sales_rep]".equals(optionsBean.getKey())) {
                    if (valueBean.getKey().equals(userId)) {
                        positon = i + 1;
                    }
                }
                if ("ImplementRecords[has_following_work]".equals(optionsBean.getKey())) {
                    if (valueBean.getKey().equals(hasFollowingWork)) {
                        positon = i + 1;
                    }
                }
                if ("ImplementRecords[created_by]".equals(optionsBean.getKey())) {
                    if (valueBean.getKey().equals(userId)) {
                        positon = i + 1;
                    }
                }
            }

            LogUtils.logError("", "添加进数组" + optionsBean.getName() + " % " + second.toString());
            filterList.add(new FirstClassItem(optionsBean.getKey(), optionsBean.getName(), second, positon));
        }


        LogUtils.logError("", "初始化 : " + filterList.toString());

        // The bar shows this tree and later returns the user's choices through onFilterConfirmed.
        implementFunctionbar.showLevelsChoice(implementFunctionbar, filterList, this);
    }

    /**
     * 构建 三角列表的 name
     */
    private void buildNameFilter(List<OptionsBean> oPtionsBeans) {
        for (OptionsBean optionsBean : oPtionsBeans) {

            // Each matching option yields its own sort list. All its entries are marked selected,
            // and the last index is passed as the initial choice.
            if (optionsBean.getKey().contains("Filter[name]")) {


                List<ChooseSortListBean> chooseSortList = new ArrayList<>();
                for (int i = 0; i < optionsBean.getValue().size(); i++) {
                    ChooseSortListBean chooseSortListBean = new ChooseSortListBean();
                    chooseSortListBean.setSeleted(true);
                    chooseSortListBean.setName(optionsBean.getValue().get(i).getName());
                    chooseSortListBean.setId(optionsBean.getValue().get(i).getKey());
                    chooseSortList.add(chooseSortListBean);
                }
                implementFunctionbar.showSortList(implementFunctionbar, this, chooseSortList, chooseSortList.size() - 1);
            }

        }

    }

    private void onBackClicked(View view) {
        exitActivity();
    }

    /**
     * Posted under the "RefreshImplement" tag; true reloads from page 1 with the current filters,
     * and false is ignored.
     */
    @Subscriber(tag = "RefreshImplement")
    public void CreatImplement(Boolean normal) {
        LogUtils.logError("", "收到通知 : " + normal);

        if (normal) {
            loadData(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_implement;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(this);
    }

    @Override
    protected AdapterItem createItem(Integer type) {
        return new ImplementItem(this);
    }

    @Override
    public void loadData(boolean loadMore) {
        // The base class runs first, before this class changes pageNum or isLoading.
        super.loadData(loadMore);
        LogUtils.logError("", "pageNum : " + pageNum);
        LogUtils.logError("", "totalPage : " + totalPage);
        if (loadMore) {
            // pageNum is advanced before the check. With totalPage 3 and pageNum 3, it becomes 4,
            // which is over the limit, so the toast shows once and no request is sent.
            pageNum = pageNum + 1;
            if (pageNum <= totalPage) {
                // Set before the request and cleared when the last page is already loaded; the
                // base class reads it.
                isLoading = true;
                loadImplements();
            } else {
                if (showEmptyToast) {
                    ToastUtils.showShortToast("暂无更多");
                    showEmptyToast = false;
                }
                isLoading = false;
            }
        } else {
            showEmptyToast = true;
            // A refresh always restarts at page 1, whatever page was reached.
            pageNum = 1;
            loadImplements();
        }
    }


    public void loadFilters() {

        // Options are requested for "implement". An error is only logged, so the bar keeps
        // whatever filter tree it had.
        subscribeHttp(ObjectRequest.getInstance().getOptionsList8("implement"), new HttpSubscriber<PackResponse<List<OptionsBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getFilter失败 getFilter: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<OptionsBean>> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        LogUtils.logError("", "getFilter成功 : " + response.getData().size());
                        // Both builders read the same response, so the tree and the name sort list
                        // come from one options snapshot.
                        buildFilterItems(response.getData());

                        buildNameFilter(response.getData());
                        break;
                }
                // Runs for every response code, after the switch.
                LogUtils.logError("", "getFilter成功 : " + response.getData());

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick({R.id.implement_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.implement_new:
                // Opens the create screen; this list reloads only when a true "RefreshImplement"
                // event arrives.
                BaseActivity.launchActivity(ImplementCreatActivity.class);
                break;
        }
    }

    @Override
    protected void initData() {
        // The user id is read before the extras, so the created-by default below can use it.
        userId = MyController.basicData.getUserId();

        BaseBundle extras = this.getIntent().getExtras();
        if (extras != null) {
            hasFollowingWork = extras.getString("ImplementRecords[has_following_work]");
            implementMethod = extras.getString("ImplementRecords[implement_method]");
            implementType = extras.getString("ImplementRecords[implement_type]");
            projectTypes = extras.getString("ImplementRecords[project_types]");
            createdBy = extras.getString("ImplementRecords[created_by]");
            salesRep = extras.getString("Clients[sales_rep]");
            // The created-by default to the current user applies only when extras exist without
            // that key; with no extras, createdBy stays null.
            if (createdBy == null) createdBy = userId;

            // An absent sales rep becomes "" here, while reset later sets it to null.
            if (TextUtils.isEmpty(salesRep)) {
                salesRep = "";
            }
        }
        // The loading state is shown before both requests start.
        showLoadingState(1);


        // The two requests run independently, so the filter bar and the first page may arrive in
        // either order.
        loadFilters();
        loadData(false);

    }

    @Override
    protected void initView() {
        super.initView();
        implementBack.setOnImageClickListener(this::onBackClicked);
        // Must exist before any options response reaches buildFilterItems, which clears and fills
        // it.
        filterList = new ArrayList<>();
        clientItem = new ClientItem(this);
        implementFunctionbar.hideThird();
        implementFunctionbar.showSearchDialog(implementFunctionbar, this);
        implementFunctionbar.setOnFunctionListener(new FunctionBar.OnFunctionListener() {

            @Override
            public void onSearch(String key) {
                LogUtils.logError("", "搜索" + key);
                searchKey = key;
                // Redundant with loadData(false), which also sets page 1, but it keeps the reset
                // explicit.
                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onReset() {
                // Clears every filter to null, including the created-by and sales-rep defaults
                // from initData, so the reloaded list is unfiltered; textMsgType is kept.
                searchKey = null;
                hasFollowingWork = null;
                implementType = null;
                implementMethod = null;
                projectTypes = null;
                createdBy = null;
                salesRep = null;
                filterRecordId = null;
                salesRepId = null;
                pageNum = 1;
                loadData(false);

            }

            @Override
            public void onSortSelected(ChooseSortListBean sort) {

                // A sort choice is only logged and triggers no reload.
                LogUtils.logError("", "排序" + sort.getName() + "&" + sort.getSeleted());

            }

            @Override
            public void onFilterConfirmed(List<FirstClassItem> filters) {
                showLoadingState(1);
                String id = "";

                LogUtils.logError("", "确定 ClientActivity: " + filters.size());
                for (int i = 0; i < filters.size(); i++) {
                    // Only entries with options give an id. The chosen index selects from the
                    // second list, where index 0 is "all", with id "null", which becomes "".
                    if (filters.get(i).getSecondList().size() != 0) {
                        id = filters.get(i).getSecondList().get(filters.get(i).getIsSeleted()).getId();
                        LogUtils.logError("", "选择 : " + filters.get(i).getIsSeleted());
                        if ("null".equals(id)) id = "";
                    }
                    LogUtils.logError("", "确定 id" + filters.get(i).getId());
                    if ("ImplementRecords[has_following_work]".equals(filters.get(i).getId())) {
                        hasFollowingWork = id;

                    } else if ("ImplementRecords[implement_type]".equals(filters.get(i).getId())) {
                        implementType = id;

                    } else if ("ImplementRecords[implement_method]".equals(filters.get(i).getId())) {
                        implementMethod = id;

                    } else if ("ImplementRecords[project_types]".equals(filters.get(i).getId())) {
                        projectTypes = id;

                    } else if ("ImplementRecords[created_by]".equals(filters.get(i).getId())) {
                        createdBy = id;

                    } else if ("Clients[sales_rep]".equals(filters.get(i).getId())) {
                        salesRep = id;
                    } else {
                        id = "";
                    }
                }
                // The new filters apply from page 1.
                pageNum = 1;
                loadData(false);

            }


        });

    }

}
