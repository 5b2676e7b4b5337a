/*
 * Shows a paged list of projects that the user narrows by keyword, date range, filter categories
 * and sort order. These are held in string fields that are sent as request parameters on every
 * page load. initData reads starting filters from intent extras, then loadOptions fetches the
 * option sets from the server. On success, the options become the filter categories and sort list
 * shown in the function bar, and the list loads. The function bar callbacks set in initView
 * rewrite the fields and reload. An event tagged RefreshProject also reloads the list when it
 * carries true.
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
import com.welnolor.bms.model.ProjectInfo;
import com.welnolor.bms.model.ProjectList;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.ClientItem;
import com.welnolor.bms.ui.adapter.viewholde.ProjectItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.BaseListActivity;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.simple.eventbus.Subscriber;

import rx.Observable;

public class ProjectActivity extends BaseListActivity<ProjectInfo, ProjectList> {
    @BindView(R.id.project_back)
    ImageText projectBack;
    @BindView(R.id.project_new)
    ImageView projectNew;
    @BindView(R.id.project_functionbar)
    FunctionBar projectFunctionbar;

    /**
     * The filter and sort fields stay null until something sets them; onReset sets them to empty
     * strings, so both null and empty reach createRequest.
     */
    private String searchKeyword = null;
    private String productTypeFilter = null;
    private String progressFilter = null;
    private String statusFilter = null;
    private String engineerId = null;
    private String opportunityFrom = null;
    private String salesForecast = null;
    private String createdBy = null;
    private String sortName = null;
    private String sortOrder = null;
    /**
     * Filled in initData from the shared basic data; the filter builder compares option keys
     * against it to preselect the creator and engineer filters.
     */
    private String userId = "";
    /**
     * Becomes true in initData only when the extras carry a non-empty creator id; loadOptions then
     * sets createdBy to the user's own id.
     */
    private Boolean is_sales_user = false;
    private String dateFrom = null;
    private String dateTo = null;
    /**
     * Holds a named period key. A custom date range empties it, and a non-empty period empties
     * dateFrom and dateTo, so at most one of the two ways of limiting dates is set after either
     * action.
     */
    private String period = null;
    /**
     * Passed to showLevelsChoiceAt whenever the filter categories are rebuilt; onReset puts it
     * back to -1 first.
     */
    private int selectedIndex = -1;
    /**
     * Matches zero or more digits, so an empty string also matches; it checks the part after year
     * in a period key.
     */
    private Pattern numberPattern = Pattern.compile("[0-9]*");
    /**
     * Set by buildFilterItems when the user's id appears among the creator options (or, for the
     * next field, the engineer options); onReset then keeps that filter on the user instead of
     * clearing it.
     */
    private boolean createdByIsUser = false;
    private boolean engineerIsUser = false;
    private ClientItem clientItem;

    public List<OptionsBean> getOptionsList() {
        return optionsList;
    }

    /**
     * Replaced by the server's option sets in loadOptions; until then getOptionsList returns this
     * empty list.
     */
    private List<OptionsBean> optionsList = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_project;
    }


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(this);
    }

    @Override
    protected Observable<PackResponse<ProjectList>> createRequest(int sort, int last) {
        // sort and last come from the base class paging. Every filter and sort field is sent as it
        // stands at call time, so a field change only takes effect on the next loadPage.
        return ObjectRequest.getInstance().getProjectList(searchKeyword, productTypeFilter, progressFilter, statusFilter, engineerId, createdBy, opportunityFrom, salesForecast, sortName, sortOrder, period,dateFrom,dateTo,sort, last);
    }

    @Override
    protected AdapterItem<ProjectInfo> createAdapterItem(int pos) {
        // Every position gets the same row type; pos is not used.
        return new ProjectItem(this);
    }

    @Override
    protected Object getItemIdValue(ProjectInfo projectInfo) {
        // The project id serves as each row's identity value for the base list.
        return projectInfo.getId();
    }

    @Override
    protected void onCanCreateUpdated(boolean canCreate) {
        super.onCanCreateUpdated(canCreate);
        // The create button appears only when the base list reports that creating is allowed; GONE
        // also frees its layout space.
        projectNew.setVisibility(canCreate ? View.VISIBLE : View.GONE);
    }


    @OnClick(R.id.project_new)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.project_new:
                // Opens the project creation screen.
                BaseActivity.launchActivity(ProjectCreatActivity.class);
                break;
        }
    }

    @Subscriber(tag = "RefreshProject")
    public void CreatProject(Boolean bool) {
        LogUtils.logDebug("", "收到通知 : " + bool);
        if (bool) {
            loadPage(false);
        }
    }

    @Override
    protected void initData() {
        // The user id is read before the extras, so buildFilterItems can later match option keys
        // against it.
        userId = MyController.basicData.getUserId();
        if (is_sales_user) {
            createdBy = userId;
        }
        // Extras let another screen open this list prefiltered; each key that is absent leaves its
        // field null.
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            statusFilter = extras.getString("ProjectSearch[project_status]");
            createdBy = extras.getString("ProjectSearch[created_by]");
            engineerId = extras.getString("ProjectSearch[[engineer_id]");
            sortOrder = extras.getString("Filter[sort]");
            sortName = extras.getString("Filter[name]");
            dateFrom=extras.getString("from");
            dateTo =extras.getString("to");
            period=extras.getString("period");
            projectFunctionbar.updateSearchTime(dateFrom,dateTo);
            LogUtils.logDebug("", "project_status : " + statusFilter);
            LogUtils.logDebug("", "sales_rep : " + createdBy);
            LogUtils.logDebug("", "engineer_id : " + engineerId);
            LogUtils.logDebug("", "sort : " + sortOrder);
            LogUtils.logDebug("", "name : " + sortName);

            // An empty creator becomes an empty string, meaning no creator filter. A non-empty one
            // marks a sales user's view, and loadOptions later replaces it with the user's own id.
            if (TextUtils.isEmpty(createdBy)) {
                LogUtils.logDebug("", "sales_rep == null ");
                createdBy = "";
            } else {
                is_sales_user = true;
            }

        }
        // Options are requested only after the fields are set, so the lists built from the
        // response can preselect these values.
        loadOptions();
    }

    //从第一集分类按钮列表中分辨筛选内容
    public List<FirstClassItem> firstClassList;


    @Override
    protected void initView() {
        super.initView();
        projectBack.setOnImageClickListener(this::onBackClicked);
        // buildFilterItems calls clear on this list, so it has to exist before the option response
        // arrives.
        firstClassList = new ArrayList<>();
        clientItem = new ClientItem(this);

        // Two search modes are offered: keyword search and deal-time (date range) search.
        List<String> searchList = new ArrayList<>();
        searchList.add("关键字搜索");
        searchList.add("成交时间搜索");

        projectFunctionbar.showSearchListWithKeyword(projectFunctionbar, this, searchList, searchKeyword);
        if (!TextUtils.isEmpty(dateFrom)&&!TextUtils.isEmpty(dateFrom)){
            projectFunctionbar.updateSearchTime(dateFrom,dateTo);
        }
        projectFunctionbar.setOnFunctionListener(new FunctionBar.OnFunctionListener() {
            @Override
            public void onSearch(String searchData) {
                LogUtils.logDebug("", "搜索" + searchData);
                if (!TextUtils.isEmpty(searchData)){
                    String[] split = searchData.split("_");
                    if (split!=null&&split.length>=2&&!TextUtils.isEmpty(split[0])&&!TextUtils.isEmpty(split[1])){
                        dateFrom=split[0];
                        dateTo=split[1];
                        period="";
                        if (!TextUtils.isEmpty(dateFrom)){
                            projectFunctionbar.setLevelsChoiceRightNoChoose(0);
                        }
                    }else {
                        searchKeyword = searchData;
                    }
                }else {
                    searchKeyword = searchData;
                }
                loadPage(false);
            }

            @Override
            public void onReset() {
                projectFunctionbar.updateSearchTime(CalendarUtil.getThisMonthStart(),CalendarUtil.getThisMonthEnd());
                searchKeyword = "";
                productTypeFilter = "";
                progressFilter = "";
                statusFilter = "";
                engineerId =engineerIsUser?userId: "";
                period ="";
                dateFrom = "";
                dateTo = "";
                opportunityFrom = "";
                salesForecast = "";
                createdBy = createdByIsUser?userId:"";
                sortName = "";
                sortOrder = "";
                // Rebuilds both lists from the cached options so their preselection matches the
                // cleared fields, then resets the search list with the empty keyword.
                if (optionsList != null) {
                    selectedIndex = -1;
                    buildFilterItems(optionsList);
                    buildSortItems(optionsList);
                    projectFunctionbar.showSearchListWithKeyword(projectFunctionbar, ProjectActivity.this, searchList, searchKeyword);
                }
                loadPage(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean chooseSortListBean) {
                LogUtils.logDebug("", "排序" + chooseSortListBean.getName() + "&" + chooseSortListBean.getSeleted());

                sortName = chooseSortListBean.getId();

                LogUtils.logDefault("bargain_date : " + chooseSortListBean.getName());
                LogUtils.logDefault("project_progress : " + statusFilter);
                if (("bargain_date").equals(sortName) && !("1").equals(statusFilter) && !("2").equals(statusFilter)) {
                    if (chooseSortListBean.getSeleted()) {
                        sortOrder = "DESC";
                    } else {
                        sortOrder = "ASC";
                    }
                } else {
                    if (chooseSortListBean.getSeleted()) {
                        sortOrder = "ASC";
                    } else {
                        sortOrder = "DESC";
                    }
                }

                loadPage(false);
            }

            @Override
            public void onFilterConfirmed(List<FirstClassItem> maps) {
                if (maps == null) {
                    return;
                }
                String str = "";

                for (int i = 0; i < maps.size(); i++) {
                    if (maps.get(i).getSecondList().size() != 0) {
                        str = maps.get(i).getSecondList().get(maps.get(i).getIsSeleted()).getId();
                        LogUtils.logDebug("", "选择 : " + maps.get(i).getIsSeleted());
                        if (("null".equals(str))) {
                            str = "";
                        }
                    }
                    if (("TermTaxonomies[id]").equals(maps.get(i).getId()) || ("ProjectSearch[projectProductTypes]").equals(maps.get(i).getId())) {
                        productTypeFilter = str;

                    } else if (("ProjectSearch[project_progress]").equals(maps.get(i).getId())) {
                        progressFilter = str;

                    } else if (("ProjectSearch[project_status]").equals(maps.get(i).getId())) {
                        statusFilter = str;

                    } else if (("ProjectSearch[engineer_id]").equals(maps.get(i).getId())) {
                        engineerId = str;

                    } else if (("ProjectSearch[created_by]").equals(maps.get(i).getId())) {
                        createdBy = str;

                    } else if (("ProjectSearch[opportunityFrom]").equals(maps.get(i).getId())) {
                        opportunityFrom = str;

                    } else if (("ProjectSearch[salesForecast]").equals(maps.get(i).getId())) {
                        salesForecast = str;

                    } else if (("ProjectSearch[period]").equals(maps.get(i).getId())) {
                        // A named period replaces any custom range. The switch below only changes
                        // the dates the bar shows; the request carries only the period key,
                        // because dateFrom and dateTo are now empty.
                        period=str;
                        if (!TextUtils.isEmpty(str)){
                            dateFrom = "";
                            dateTo ="";
                        }
                        switch (str){
                            case "lastmonth":
                            LogUtils.logDefault("选择上月");
                            projectFunctionbar.updateSearchTime(CalendarUtil.getLastMonthStart(),CalendarUtil.getLastMonthEnd());
                            break;
                            case "currentfascalyear":
                                LogUtils.logDefault("选择本财年");
                                projectFunctionbar.updateSearchTime(CalendarUtil.getFiscalYearStart(),CalendarUtil.getFiscalYearEnd());
                                break;
                            case "lastweek":
                                LogUtils.logDefault("选择上周");
                                projectFunctionbar.updateSearchTime(CalendarUtil.getLastWeekStart(),CalendarUtil.getLastWeekEnd());
                                break;
                            case "thismonth":
                                LogUtils.logDefault("选择本月");
                                projectFunctionbar.updateSearchTime(CalendarUtil.getThisMonthStart(),CalendarUtil.getThisMonthEnd());
                                break;
                            case "thisweek":
                                LogUtils.logDefault("选择本周");
                                projectFunctionbar.updateSearchTime(CalendarUtil.getThisWeekStart(),CalendarUtil.getThisWeekEnd());
                                break;
                            case "nextmonth":
                                LogUtils.logDefault("选择下月");
                                projectFunctionbar.updateSearchTime(CalendarUtil.getNextMonthStart(),CalendarUtil.getNextMonthEnd());
                                break;
                                default:
                                    // Handles keys of the form year followed by digits. For
                                    // example, year2022 splits into an empty string and 2022; the
                                    // digits match numberPattern, so the bar shows that year's
                                    // period range.
                                    if (str.contains("year")){
                                        String[] years=str.split("year");
                                        LogUtils.logDebug("","选择 年 : "+(years.length>1?years[1]:""));
                                        if (years.length>1&&numberPattern.matcher(years[1]).matches()) {
                                            projectFunctionbar.updateSearchTime(CalendarUtil.getPeriodStart(years[1]), CalendarUtil.getPeriodEnd(years[1]));
                                        }
                                    }
                                    break;
                        }
                    } else {
                        str = "";
                    }
                }
                // The reload happens once after all categories are applied, so one request
                // reflects the whole selection.
                projectFunctionbar.refreshSortList();
                loadPage(false);
            }
        });
    }

    public void loadOptions() {

        // Only response code 200 is acted on here. With any other code or an error, this override
        // keeps the previous options and loads no page.
        subscribeHttp(ObjectRequest.getInstance().getOptionsList8("project"), new HttpSubscriber<PackResponse<List<OptionsBean>>>() {
            @Override
            public void onNext(PackResponse<List<OptionsBean>> result) {
                super.onNext(result);
                String status = result.getCode();
                switch (status) {
                    case "200":
                        // The options are in place before the list loads. For a sales user, the
                        // creator filter is set to the user's id after the filter list is built
                        // and before that first request.
                        optionsList = result.getData();
                        buildFilterItems(optionsList);
                        buildSortItems(optionsList);

                        if (is_sales_user) {
                            LogUtils.logDebug("", "是销售");
                            createdBy = userId;
                        } else {
                            LogUtils.logDebug("", "不是销售" + userId);
                        }
                        loadPage(false);

                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });


    }

    /**
     * Only option sets whose key contains Filter[name] become sort lists, and every entry starts
     * selected. The current sortName picks the starting position, which is 0 when unset or not
     * found. sortOrder gives the direction: asc in any letter case gives true, any other non-empty
     * value gives false, and an empty value passes null.
     */
    private void buildSortItems(List<OptionsBean> optionsList) {
        for (OptionsBean bean : optionsList) {
            if (bean.getKey().contains("Filter[name]")) {
                List<ChooseSortListBean> sortList = new ArrayList<>();
                for (int v = 0; v < bean.getValue().size(); v++) {
                    ChooseSortListBean index = new ChooseSortListBean();
                    index.setSeleted(true);
                    index.setName(bean.getValue().get(v).getName());
                    index.setId(bean.getValue().get(v).getKey());
                    sortList.add(index);
                }

                int defaultSortPosition = 0;
                Boolean defaultSortOrder = null;

                if (!TextUtils.isEmpty(sortOrder)) {
                    defaultSortOrder = "asc".equalsIgnoreCase(sortOrder);
                }

                if (!TextUtils.isEmpty(sortName)) {
                    for (int i = 0; i < sortList.size(); i++) {
                        if (sortName.equals(sortList.get(i).getId())) {
                            defaultSortPosition = i;
                            break;
                        }
                    }
                }

                projectFunctionbar.showSortListWithSelection(projectFunctionbar, this, sortList, defaultSortPosition, defaultSortOrder);
            }
        }
    }

    /**
     * Builds one category per option set whose key lacks Filter, each led by an all entry. An
     * option at index j is therefore shown at j+1, and a defaultSelection of 0 means all. The
     * creator and engineer categories preselect their current field, or the user id when that
     * field is empty; the other categories preselect their matching field.
     */
    private void buildFilterItems(List<OptionsBean> optionsList) {
        String tempEngineerId = engineerId;
        String tempCreatedBy = createdBy;
        if (TextUtils.isEmpty(tempEngineerId)) {
            tempEngineerId = userId;
        }
        if (TextUtils.isEmpty(tempCreatedBy)) {
            tempCreatedBy = userId;
        }

        firstClassList.clear();
        firstClassList.add(new FirstClassItem("null", "全部条件", new ArrayList<SecondClassItem>(), 0));
        LogUtils.logDebug("", "userid : " + userId);

        for (int i = 0; i < optionsList.size(); i++) {
            OptionsBean optBean = optionsList.get(i);
            if (!optBean.getKey().contains("Filter")) {
                int defaultSelection = 0;

                List<SecondClassItem> filterList = new ArrayList<>();
                filterList.add(new SecondClassItem("null", "全部")); // 第一个全部
                for (int j = 0; j < optBean.getValue().size(); j++) {
                    OptionsBean.ValueBean valBean = optBean.getValue().get(j);
                    filterList.add(new SecondClassItem(valBean.getKey(), valBean.getName()));
                    if (("ProjectSearch[created_by]").equals(optBean.getKey())) {
                        if (valBean.getKey().equals(tempCreatedBy)) {
                            defaultSelection = j + 1;
                        }
                        if (valBean.getKey().equals(userId)) {
                            createdByIsUser = true;
                        }
                    }
                    if ("ProjectSearch[[engineer_id]".equals(optBean.getKey())) {
                        if (valBean.getKey().equals(tempEngineerId)) {
                            defaultSelection = j + 1;
                        }
                        if (valBean.getKey().equals(userId)) {
                            engineerIsUser = true;
                        }
                    }
                    if ("ProjectSearch[project_status]".equals(optBean.getKey())) {
                        if (valBean.getKey().equals(statusFilter)) {
                            defaultSelection = j + 1;
                        }
                    }
                    // defaultSelection keeps the last match in a category, so if a key appears
                    // twice the later index wins.
                    if ("ProjectSearch[period]".equals(optBean.getKey())) {
                        if (valBean.getKey().equals(period)) {
                            defaultSelection = j + 1;
                        }
                    } else if (("TermTaxonomies[id]").equals(optBean.getKey()) || ("ProjectSearch[projectProductTypes]").equals(optBean.getKey())) {
                        if (valBean.getKey().equals(productTypeFilter)) {
                            defaultSelection = j + 1;
                        }
                    } else if (("ProjectSearch[project_progress]").equals(optBean.getKey())) {
                        if (valBean.getKey().equals(progressFilter)) {
                            defaultSelection = j + 1;
                        }
                    } else if (("ProjectSearch[[engineer_id]").equals(optBean.getKey())) {
                        if (valBean.getKey().equals(engineerId)) {
                            defaultSelection = j + 1;
                        }
                    } else if (("ProjectSearch[opportunityFrom]").equals(optBean.getKey())) {
                        if (valBean.getKey().equals(opportunityFrom)) {
                            defaultSelection = j + 1;
                        }
                    } else if (("ProjectSearch[salesForecast]").equals(optBean.getKey())) {
                        if (valBean.getKey().equals(salesForecast)) {
                            defaultSelection = j + 1;
                        }
                    }
                }
                LogUtils.logDebug("", "添加进数组" + filterList.toString());
                firstClassList.add(new FirstClassItem(optBean.getKey(), optBean.getName(), filterList, defaultSelection));
            }
        }
        LogUtils.logDebug("", "初始化 : " + firstClassList.toString());
        // When the user is among the creator or engineer options, an empty field is filled with
        // the user id so the next request matches the preselected entry.
        if(createdByIsUser&&TextUtils.isEmpty(createdBy)){
            createdBy=userId;
        }
        if(engineerIsUser&&TextUtils.isEmpty(engineerId)){
            engineerId=userId;
        }
        projectFunctionbar.showLevelsChoiceAt(projectFunctionbar, firstClassList, this,selectedIndex);
    }


    private void onBackClicked(View view) {
        // Leaves the screen through the base activity's exit method.
        exitActivity();
    }


}
