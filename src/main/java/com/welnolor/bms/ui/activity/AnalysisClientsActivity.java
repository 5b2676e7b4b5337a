/*
 * Shows a paged list of client analysis rows with search, sort and filter controls on a function
 * bar. initData asks for the option lists and the first page of rows; the option response builds
 * the filter levels and the sort list on the function bar. Each function bar callback updates the
 * shared query fields (keyword, period, date range, cooperated and sales rep filters, sort field
 * and order) and calls loadData. loadData either restarts at page 1 or moves one page forward, and
 * loadClientList sends every query field with pageIndex. pageCount, taken from the last list
 * response, limits how far paging can go.
 */
package com.welnolor.bms.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.AnalysisClientChartInfo;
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
import com.welnolor.bms.ui.adapter.viewholde.AnalysisClientItem;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 分析-客户列表
 */
public class AnalysisClientsActivity extends RefreshListWithLoadingActivity {
    @BindView(R.id.sales_log_back)
    ImageText salesLogBack;
    @BindView(R.id.sales_log_functionbar)
    FunctionBar salesLogFunctionbar;
    /**
     * Filter levels rebuilt on each options response and handed to the function bar;
     * onFilterConfirmed gets the chosen selections back as a list of this type.
     */
    public List<FirstClassItem> filterList;

    /**
     * Page total from the last list response; it is 0 until one arrives, so any load-more before
     * then goes straight to the no-more branch.
     */
    private int pageCount;
    private String keyword = null;                //关键字搜索
    /**
     * Set from the period filter; a non-empty period clears the date range, and a date range
     * search sets this to "".
     */
    private String period = null;                 //时间搜索
    private String cooperatedFilter = null;       //是否合作
    private String salesRepFilter = null;         //负责人
    private String sortField = null;              //排序字段
    private String sortOrder = null;              //排序方式
    /**
     * Compared with each sales rep key in buildFilterItems to preselect the current user.
     */
    private String userId = "";                   //用户
    private String rangeStart = null;
    private String rangeEnd = null;
    /**
     * Matches digits only, and also the empty string; it checks the text after "year" in a period
     * key.
     */
    private Pattern numberPattern = Pattern.compile("[0-9]*");
    /**
     * 1-based page number sent with each list request.
     */
    private int pageIndex = 1;
    /**
     * Makes sure "暂无更多" shows at most once per fresh load; it is set back to true when
     * loadData(false) runs.
     */
    private boolean noMoreTipPending = true;
    /**
     * 配置布局文件
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_analysis_client;
    }

    /**
     * Activity加载数据入口
     */
    @Override
    protected void initData() {
        // Read before the options request is sent, so buildFilterItems can compare it when the
        // response comes in.
        userId = MyController.basicData.getUserId();
        // One loading state covers both requests; the list response later switches it to content
        // (0) or to empty (4).
        showLoadingState(1);
        loadFilterOptions();
        loadData(false);
    }

    @Override
    protected void initView() {
        super.initView();
        //返回键监听
        salesLogBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                exitActivity();
            }
        });
        filterList = new ArrayList<>();

        //配置SearchView方案
        List<String> searchNames = new ArrayList<>();
        searchNames.add("关键字搜索");
        searchNames.add("成交时间搜索");
        // Two search modes; onSearch tells them apart by the "_" separator, not by which mode was
        // picked.
        salesLogFunctionbar.showSearchList(salesLogFunctionbar, this, searchNames);
        //搜索、重置、排序、筛选的监听
        salesLogFunctionbar.setOnFunctionListener(new FunctionBar.OnFunctionListener() {
            @Override
            public void onSearch(String query) {
                LogUtils.logError("", "搜索" + query);
                // A query with two non-empty parts around "_" is a date range. For example
                // "start_end" sets rangeStart "start", rangeEnd "end" and period "". Anything
                // else, such as "abc" or "abc_" (split gives only ["abc"]), becomes the keyword.
                // An empty query sets keyword to that value. Each mode leaves the other mode's
                // fields as they were.
                pageIndex = 1;
                if (!TextUtils.isEmpty(query)) {
                    String[] time = query.split("_");
                    if (time == null || time.length < 2 || TextUtils.isEmpty(time[0]) || TextUtils.isEmpty(time[1])) {
                        keyword = query;
                    } else {
                        //选择时间
                        rangeStart = time[0];
                        rangeEnd = time[1];
                        period = "";
                        if (!TextUtils.isEmpty(rangeStart))
                            salesLogFunctionbar.setLevelsChoiceRightNoChoose(0);
                    }
                } else keyword = query;
                loadData(false);
            }

            @Override
            public void onReset() {
                // Resets only this activity's query fields, then reloads page 1.
                keyword = null;
                cooperatedFilter = null;
                period = null;
                salesRepFilter = null;

                sortField = null;
                sortOrder = null;

                period = null;
                rangeStart = null;
                rangeEnd = null;
                LogUtils.logError("", "重置");
                pageIndex = 1;
                loadData(false);
            }

            //排序
            @Override
            public void onSortSelected(ChooseSortListBean bean) {
                LogUtils.logError("", "排序" + bean.getName() + "&" + bean.getSeleted());
                // The direction meaning of the selected flag is reversed for "budgets": budgets
                // selected sends DESC, while another field selected sends ASC; unselected gives
                // the opposite.
                sortField = bean.getId();
                if ("budgets".equals(bean.getId())) {
                    if (!bean.getSeleted()) {
                        sortOrder = "ASC";
                    } else {
                        sortOrder = "DESC";
                    }
                } else {
                    if (bean.getSeleted())
                        sortOrder = "ASC";
                    else
                        sortOrder = "DESC";
                }
                pageIndex = 1;
                loadData(false);
            }

            @Override
            public void onFilterConfirmed(List<FirstClassItem> list) {
                showLoadingState(1);
                LogUtils.logError("", "确定 ClientActivity: " + list.size());
                // For each level, selectId is the id of the chosen second-level item when the
                // level has items and an index other than -1; otherwise it is "". The "全部" entry
                // has id "null", which maps to "", so no filter value is sent for that level.
                // Levels with keys other than the three handled here change nothing.
                String selectId = "";
                for (int i = 0; i < list.size(); i++) {
                    selectId = "";
                    if (list.get(i).getSecondList().size() != 0 && list.get(i).getIsSeleted() != -1) {
                        selectId = list.get(i).getSecondList().get(list.get(i).getIsSeleted()).getId();
                        if ("null".equals(selectId)) {
                            selectId = "";
                        }
                    }
                    LogUtils.logError("", "====111====222===>" + selectId);
                    if ("Clients[cooperated]".equals(list.get(i).getId())) {
                        cooperatedFilter = selectId;
                    } else if ("Clients[sales_rep]".equals(list.get(i).getId())) {
                        salesRepFilter = selectId;
                    } else if ("period".equals(list.get(i).getId())) {
                        period = selectId;//保存时间选择
                        // Only a non-empty period clears the date range; choosing "全部" for period
                        // leaves an earlier range search in place.
                        if(!TextUtils.isEmpty(period)){
                            rangeStart = "";
                            rangeEnd = "";
                        }

                        // period cannot be null here because selectId starts as "". Named periods
                        // push their start and end into the function bar's time search display.
                        switch (period) {
                            case "thisweek":
                                salesLogFunctionbar.updateSearchTime(CalendarUtil.getThisWeekStart(), CalendarUtil.getThisWeekEnd());
                                break;
                            case "lastweek":
                                salesLogFunctionbar.updateSearchTime(CalendarUtil.getLastWeekStart(), CalendarUtil.getLastWeekEnd());
                                break;
                            case "thismonth":
                                salesLogFunctionbar.updateSearchTime(CalendarUtil.getThisMonthStart(), CalendarUtil.getThisMonthEnd());
                                break;
                            case "lastmonth":
                                salesLogFunctionbar.updateSearchTime(CalendarUtil.getLastMonthStart(), CalendarUtil.getLastMonthEnd());
                                break;
                            case "currentfascalyear":
                                salesLogFunctionbar.updateSearchTime(CalendarUtil.getFiscalYearStart(), CalendarUtil.getFiscalYearEnd());
                                break;
                            default:
                                // Keys of the form "year" plus digits: "year2021" splits to ["",
                                // "2021"], the digits match, and "2021" goes to getPeriodStart and
                                // getPeriodEnd. A key with nothing after "year" is skipped by the
                                // length check.
                                if (period.contains("year")) {
                                    String[] times = period.split("year");
                                    LogUtils.logError("", "选择 年 : " + (times.length > 1 ? times[1] : ""));
                                    if (times.length > 1 && numberPattern.matcher(times[1]).matches()) {
                                        salesLogFunctionbar.updateSearchTime(CalendarUtil.getPeriodStart(times[1]), CalendarUtil.getPeriodEnd(times[1]));
                                    }
                                }
                                break;
                        }
                    } else {
                        selectId = "";
                    }
                }
                pageIndex = 1;
                loadData(false);
            }

        });
    }
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(this);
    }

    @Override
    protected AdapterItem createItem(Integer integer) {
        return new AnalysisClientItem(this);
    }

    @Override
    public void loadData(boolean loadMore) {
        // The base loading logic runs first, before this class picks which page to request.
        super.loadData(loadMore);
        LogUtils.logError("", "pageNum : " + pageIndex);
        LogUtils.logError("", "totalPage : " + pageCount);
        if (loadMore) {
            // The page is incremented before the check. With pageCount 3 and pageIndex 3, it
            // becomes 4, which is more than 3, so no request is sent and the toast shows once.
            // pageIndex keeps growing on later attempts until a fresh load sets it back to 1.
            if (++pageIndex <= pageCount) {
                isLoading = true;
                loadClientList();
            } else {
                if (noMoreTipPending) {
                    ToastUtils.showShortToast("暂无更多");
                    noMoreTipPending = false;
                }
                // Clears the busy flag because no request will come back to end the load.
                isLoading = false;
            }
        } else {
            // A fresh load makes the no-more toast possible again and always starts from page 1,
            // even if the caller has already reset pageIndex.
            noMoreTipPending = true;
            pageIndex = 1;
            loadClientList();
        }
    }

    //加载筛选和排序选项
    public void loadFilterOptions() {
        /*****************************
         * 获取当前分析activity的所有可选排序、筛选数据
         *****************************/
        subscribeHttp(ObjectRequest.getInstance().getTaskOptions(),
                new HttpSubscriber<PackResponse<List<OptionsBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "getAnalysisOptionsBean失败 getFilter: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<List<OptionsBean>> response) {
                        super.onNext(response);
                        // Only code "200" builds filters and sorts; other codes are only logged.
                        // The same response data feeds both builders.
                        switch (response.getCode()) {
                            case "200":
                                LogUtils.logError("", "getAnalysisOptionsBean : " + response.getData().size());
                                //筛选初始化
                                buildFilterItems(response.getData());
                                //排序初始化
                                buildSortItems(response.getData());
                                break;
                        }
                        LogUtils.logError("", "getAnalysisOptionsBean成功 : " + response.getData() + "");
                    }
                });


    }

    //获取分析-客户表
    private void loadClientList() {
        /********************************
         * 获取分析-客户表
         ******************************/
        subscribeHttp(ObjectRequest.getInstance().getAnalysisClientChart(cooperatedFilter, salesRepFilter, keyword, sortField, sortOrder, period, rangeStart, rangeEnd, pageIndex),
                new HttpSubscriber<PackResponse<AnalysisClientChartInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "getSalesLogList 失败 : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<AnalysisClientChartInfo> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                LogUtils.logError("", "getClientList 成功  : " + response.getData().toString());
                                // Computed in doubles and rounded up. For example, 45 rows with
                                // page size 20 gives 2.25, so pageCount is 3. A total of 0 gives 0
                                // pages.
                                Double total = response.getData().getPagenation().getTotalcount();
                                Double pangsize = response.getData().getPagenation().getPagesize();
                                pageCount = (int) Math.ceil(total / pangsize);
                                // The returned page goes to replaceItems. An empty page shows the
                                // no-content icon with no text instead. Codes other than "200"
                                // leave the list and state unchanged.
                                if (response.getData().getList().size() > 0) {
                                    //显示内容
                                    showLoadingState(0);
                                    replaceItems(response.getData()
                                            .getList());
                                } else {
                                    //无数据
                                    showLoadingState(4);
                                    loadingFv.setNoIcon(R.drawable.icon_no_content);
                                    loadingFv.setNoInfo("");

                                }
                                break;
                        }
                    }
                });
    }

    //搜索选项生成，用于活动筛选
    //对获取的全部可筛选数据进行再构造，生成可筛选列表：结构为：标题1-[子选项]
    private void buildFilterItems(List<OptionsBean> optionsBeans) {
        //删除已有的可搜索
        filterList.clear();

        LogUtils.logError("", "userid : " + userId);
        for (OptionsBean cFilter : optionsBeans) {
            // Keys containing "Filter" are left out here; buildSortItems reads them, so one
            // response serves both lists.
            if (!cFilter.getKey().contains("Filter")) {
                ArrayList<SecondClassItem> secondClassItemss = new ArrayList<>();
                // Index 0 is always "全部" with id "null", so the option at value index i is stored
                // at i + 1.
                secondClassItemss.add(new SecondClassItem("null", "全部"));

                //默认选中的位置，0为“全部”
                int selectedPosition = 0;
                for (int i = 0; i < cFilter.getValue().size(); i++) {
                    OptionsBean.ValueBean bean = cFilter.getValue().get(i);
                    secondClassItemss.add(new SecondClassItem(bean.getKey(), bean.getName()));
                    if ("Clients[sales_rep]".equals(cFilter.getKey())) {
                        // Preselection example: if the current user's key is the second sales rep
                        // value (i = 1), the level opens at index 2. For period, "lastseason" is
                        // preselected the same way. This only sets the initial index; the query
                        // fields stay unchanged until onFilterConfirmed.
                        if (bean.getKey().equals(userId))
                            selectedPosition = i + 1;
                    }
                    else if ("period".equals(cFilter.getKey())) {
                        if("lastseason".equals(bean.getKey())) selectedPosition = i+1;
                    }
                }
                LogUtils.logError("", "添加进数组");
                filterList.add(new FirstClassItem(cFilter.getKey(), cFilter.getName(), secondClassItemss, selectedPosition));
            }
        }

        // The function bar gets the whole rebuilt list, replacing whatever levels were built
        // before.
        salesLogFunctionbar.showLevelsChoice(salesLogFunctionbar, filterList, this);

    }

    //加载所有可排序的字段
    private void buildSortItems(List<OptionsBean> optionsBeans) {
        //生成当前要排序的list<ChooseSortListBean>
        for (OptionsBean cFilter : optionsBeans) {
            // Each option whose key contains "Filter[name]" produces its own sort list, and every
            // entry starts with seleted set to true.
            if (cFilter.getKey().contains("Filter[name]")) {
                List<ChooseSortListBean> chooseSortListBeans = new ArrayList<>();
                for (int i = 0; i < cFilter.getValue().size(); i++) {
                    ChooseSortListBean bean = new ChooseSortListBean();
                    bean.setSeleted(true);
                    bean.setName(cFilter.getValue().get(i).getName());
                    bean.setId(cFilter.getValue().get(i).getKey());
                    chooseSortListBeans.add(bean);
                }
                // Called once per matching option, so if the response has several matching keys,
                // each one is shown in turn.
                salesLogFunctionbar.showSortList(salesLogFunctionbar, this, chooseSortListBeans, 0);
            }

        }

    }
}
