/*
 * Shows a paged supplier list that can be searched, filtered and sorted. initView wires the
 * function bar's search, reset, sort and filter callbacks; each one writes the query fields and
 * reloads page 1 through loadData, which calls requestSupplierList with those fields and pageNum.
 * A response sets totalPages, which later load-more calls check, and replaces the list items; a
 * failed load-more steps pageNum back. initData requests the filter options, whose handler builds
 * both the filter menu and the sort menu from one option list, then loads page 1. A
 * "RefreshSupplier" event also triggers a reload.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.model.SupplierListBean;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.SupplierItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 供应商列表
 */
public class SupplierActivity extends RefreshListWithLoadingActivity {


    @BindView(R.id.supplier_back)
    ImageText supplierBack;
    @BindView(R.id.supplier_new)
    ImageView supplierNew;
    @BindView(R.id.supplier_functionbar)
    FunctionBar supplierFunctionbar;


    /**
     * keyword, supplierTag, sortKey and sortOrder are the query passed to getSupplierList; onReset
     * sets all four back to null.
     */
    private String keyword = null;
    private String supplierTag = null; // 筛选
    private String sortKey = null; //首字母排序
    private String sortOrder = null; // ASC 升序  DESC 降序
    /**
     * Id of the last chosen sort, copied onto every loaded item; onReset leaves it unchanged.
     */
    private String textMsgType = null;
    /**
     * Set in initData and used to preselect the current user in the "Clients[sales_rep]" filter.
     */
    private String userId = ""; //负责人id
    /**
     * One-based page number sent with each request.
     */
    private int pageNum = 1;

    public List<FirstClassItem> filterList;

    /**
     * Zero until the first successful response, so a load-more before then takes the no-more
     * branch.
     */
    private int totalPages;
    /**
     * True while the no-more toast may still be shown; cleared once it shows and set again on each
     * refresh, so it appears at most once per refresh.
     */
    private boolean noMoreToastShown = true;

    //刷新供应商列表
    @Subscriber(tag = "RefreshSupplier")
    public void CreatSchedule(Boolean result) {
        LogUtils.logError("", "收到通知 : " + result);
        // Only true reloads; loadData(false) also puts pageNum back to 1.
        if (result) {
            loadData(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_supplier;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(this);
    }


    @Override
    protected AdapterItem createItem(Integer integer) {
        return new SupplierItem(this);
    }


    @Override
    public void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
        LogUtils.logError("", "pageNum : " + pageNum);
        LogUtils.logError("", "totalPage : " + totalPages);

        // A load-more advances the page before checking it: with totalPages 3 and pageNum 2,
        // pageNum becomes 3 and is requested; on the next call it becomes 4, and the no-more
        // branch runs.
        if (isLoadMore) {
            pageNum++;

            if (pageNum <= totalPages) {
                isLoading = true;

                requestSupplierList();

            } else {
                if (noMoreToastShown) {
                    ToastUtils.showShortToast("暂无更多");
                    noMoreToastShown = false;
                }

                // pageNum keeps its incremented value here until the next refresh resets it.
                isLoading = false;
            }

        } else {

            noMoreToastShown = true;

            // A refresh always restarts at page 1 and re-arms the no-more toast.
            pageNum = 1;
            requestSupplierList();
        }

    }


    @Override
    protected void initData() {
        // userId is read before loadFilters so the options handler can preselect the current user.
        userId = MyController.basicData.getUserId();

        //设置等待状态
        showLoadingState(1);

        loadFilters();

        loadData(false);
    }


    @Override
    protected void initView() {
        super.initView();
        supplierBack.setOnImageClickListener(this::onBackClick);
        filterList = new ArrayList<>();
        // The static method reference needs no activity instance, since launchActivity is called
        // on BaseActivity.
        supplierNew.setOnClickListener(SupplierActivity::openCreateSupplier);

        supplierFunctionbar.showSearchDialog(supplierFunctionbar, this);
        supplierFunctionbar.setOnFunctionListener(new FunctionBar.OnFunctionListener() {
            @Override
            public void onSearch(String search) {
                LogUtils.logError("", "搜索" + search);
                keyword = search;
                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onReset() {
                keyword = null;
                supplierTag = null;
                sortKey = null;
                sortOrder = null;
                LogUtils.logError("", "重置" );

                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean listBean) {
                LogUtils.logError("", "排序" + listBean.getName() + "&" + listBean.getSeleted());

                sortKey = listBean.getId();

                // getSeleted false maps to ascending order and true to descending.
                if (!listBean.getSeleted()) {
                    sortOrder = "ASC";
                } else {
                    sortOrder = "DESC";
                }

                textMsgType = listBean.getId();

                pageNum = 1;
                loadData(false);

            }

            @Override
            public void onFilterConfirmed(List<FirstClassItem> list) {
                //设置等待状态
                showLoadingState(1);
                // With a null list the loading state is shown but no request follows.
                String secondId = "";
                if (list == null) return;
                for (int i = 0; i < list.size(); i++) {
                    //获取第二级
                    if (list.get(i).getSecondList().size() != 0) {
                        int seletedItme = list.get(i).getIsSeleted(); //二级选中下标
                        secondId = list.get(i).getSecondList().get(seletedItme).getId();
                        //筛选"全部"
                        if ("null".equals(secondId)){
                            secondId = "";
                        }
                    }

                    // Only the supplier-tag group writes supplierTag; any other group clears
                    // secondId before the next item.
                    if ("SupplierSearch[supplier_tag]".equals(list.get(i).getId())) {
                        supplierTag = secondId;
                    }else {
                        secondId = "";
                    }

                }

                pageNum = 1;
                loadData(false);
            }
        });
    }


    /**
     * 供应商列表
     */
    private void requestSupplierList() {

        // The query fields and pageNum are read when the request is built, so a callback must
        // update them before calling loadData.
        subscribeHttp(ObjectRequest.getInstance().getSupplierList(supplierTag, sortKey, sortOrder, keyword, pageNum), new
                HttpSubscriber<PackResponse<SupplierListBean>>(false, this) {
                    @Override
                    public void onNext(PackResponse<SupplierListBean> data) {
                        super.onNext(data);
                        LogUtils.logError("", "getClientList 成功  : " + data.getData().toString());
                        LogUtils.logError("", "textMsgType : " + textMsgType); //textmsg 选中

                        // Both values come as Double, so the division is not truncated: 45 items
                        // at 20 per page gives ceil(2.25) = 3 pages.
                        Double totalCount = data.getData().getPagenation().getTotalcount();
                        Double pagesize = data.getData().getPagenation().getPagesize();

                        // Every item of the page carries the current sort id, used by the row
                        // view.
                        for (int i = 0; i < data.getData().getList().size(); i++) {
                            data.getData().getList().get(i).setTextMsgType(textMsgType);
                        }

                        //请求成功，判断当前是第几页 ， 和总页数
                        totalPages = (int) Math.ceil(totalCount / pagesize);

                        //根据新建权限显示新建按钮
                        if (data.getData().isCan_create()) {
                            supplierNew.setVisibility(View.VISIBLE);
                        } else {
                            supplierNew.setVisibility(View.GONE);
                        }

                        if (data.getData().getList().size() > 0) {
                            showLoadingState(0);
                            replaceItems(data.getData().getList());
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                            replaceItems(data.getData().getList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment made by a load-more so the same page is requested
                        // again; page 1 is never lowered.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        onLoadFailed();
                        LogUtils.logError("", "getSupplierLogList 失败 : " + e.getMessage());
                    }

                });
    }


    /**
     * 加载筛选参数
     */
    public void loadFilters() {

        subscribeHttp(ObjectRequest.getInstance().getOptionsList8("supplier"), new HttpSubscriber<PackResponse<List<OptionsBean>>>() {

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
                LogUtils.logError("", "getFilter失败 getFilter: " + exception.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<OptionsBean>> data) {
                super.onNext(data);
                // Only code "200" builds the menus; any other code is just logged.
                switch (data.getCode()) {
                    case "200":
                        LogUtils.logError("", "getFilter成功 : " + data.getData().size());
                        buildFirstClassFilters(data.getData());
                        buildSortFilters(data.getData());
                        break;

                }
                LogUtils.logError("", "getFilter成功 : " + data.getData());
            }

        });
    }


    /*
     **点击返回
     */
    private void onBackClick(View view) {
        exitActivity();
    }

    //新建供应商
    private static void openCreateSupplier(View view) {
        BaseActivity.launchActivity(SupplierCreatActivity.class);
    }


    /*
    初始化筛选选项
     */
    private void buildFirstClassFilters(List<OptionsBean> dateList) {
        // Clearing first stops a repeated options load from duplicating groups; filterList must
        // already exist, which initView ensures.
        filterList.clear();
        LogUtils.logError("", "userid : " + userId);
        /*获取所有筛选*/
        for (OptionsBean options : dateList) {
            int seleteUserId = 0;
            // Keys containing "Filter" are sort options, which buildSortFilters handles instead.
            if (options.getKey().contains("Filter")) { //排除排序
                continue; //立即停止当前次迭代
            }
            ArrayList<SecondClassItem> secondClassItems = new ArrayList<>();
            /*设置第一项为全部初始值*/
            secondClassItems.add(new SecondClassItem("null", "全部"));
            int len = options.getValue().size();
            /*遍历当前options 循环二级*/
            for (int i = 0; i < len; i++) {
                /*获取循环对象*/
                OptionsBean.ValueBean valueBean = options.getValue().get(i);
                /*重新封装*/
                secondClassItems.add(new SecondClassItem(valueBean.getKey(), valueBean.getName()));

                if ("Clients[sales_rep]".equals(options.getKey())) {
                    if (valueBean.getKey().equals(userId)) { //选中当前用户id
                        // Because of the "全部" entry, a match on the first real option (i = 0)
                        // selects index 1, while 0 keeps "全部" selected when no option matches
                        // userId.
                        seleteUserId = i + 1;
                    }
                }
            }

            LogUtils.logError("", "添加进数组");
            /*修饰完所有的二级的数据后*/
            filterList.add(new FirstClassItem(options.getKey(), options.getName(), secondClassItems, seleteUserId));
        }
        supplierFunctionbar.showLevelsChoice(supplierFunctionbar, filterList, SupplierActivity.this);
    }


    /**
     * 初始化排序
     *
     * @param dateList
     */
    private void buildSortFilters(List<OptionsBean> dateList) {
        for (OptionsBean options : dateList) {
            // Every option whose key contains "Filter[name]" gets its own sort menu from its
            // values.
            if (options.getKey().contains("Filter[name]")) {
                List<ChooseSortListBean> sortList = new ArrayList<>();

                for (int i = 0; i < options.getValue().size(); i++) {
                    ChooseSortListBean sort = new ChooseSortListBean();
                    // Each sort entry starts as selected, which onSortSelected reads to choose the
                    // order.
                    sort.setSeleted(true);
                    LogUtils.logError("", "=>>>>>>>>>> : " + options.getValue().get(i).getName());
                    LogUtils.logError("", "=>>>>>>>>>> : " + options.getValue().get(i).getKey());
                    sort.setName(options.getValue().get(i).getName());
                    sort.setId(options.getValue().get(i).getKey());

                    sortList.add(sort);
                }

                //显示排序菜单
                supplierFunctionbar.showSortList(supplierFunctionbar, this, sortList, 0);

            }
        }
    }




}
