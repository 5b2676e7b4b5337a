/*
 * Lists inventory tasks with a function bar for search, filters and sorting. BaseListFragment asks
 * requestApi for each page, and requestApi sends the current keyword, status, department, user and
 * sort fields. After the views are set up, the filter definitions are fetched once. Their response
 * builds a three-level filter tree and the sort options for the bar. The bar's callbacks update
 * those fields and call refreshOrLoadMore(false), as the "RefreshTaskInventory" event does.
 * Changes in create permission are forwarded on "canCreateTaskInventory".
 */
package com.welnolor.bms.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.ScheduleFilter;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.model.TaskInventoryInfo;
import com.welnolor.bms.model.TaskInventoryList;
import com.welnolor.bms.model.ThirdClassItem;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.TaskInventoryItem;
import com.welnolor.bms.ui.base.BaseListFragment;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;

public class TaskInventoryFragment extends BaseListFragment<TaskInventoryInfo, TaskInventoryList> {

    @BindView(R.id.task_functionbar)
    FunctionBar taskFunctionbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static Fragment newInstance() {
        return new TaskInventoryFragment();
    }

    /**
     * Rebuilt from scratch by each buildFilters call. The first entry is always the "全部条件"
     * placeholder with id "null" and no second level.
     */
    public List<FirstClassItem> filterGroups = new ArrayList<FirstClassItem>();

    private int pageNum = 1;
    private boolean hasMore = true;

    private String keyword = "";
    /**
     * "0" matches the status value that buildFilters preselects, so the default query and the
     * bar's initial selection agree.
     */
    private String statusFilter = "0";
    private String departmentId = "";
    private String currentUserId = "";
    /**
     * Stays null until afterViewsInitialized sets it to the current user.
     */
    private String userId = null;
    /**
     * Both sort fields stay null, and are sent as null, until a sort option is picked.
     */
    private String sortField = null;
    private String sortOrder = null;

    /**
     * Every level starts with an "all" entry whose id is "null", so a value at index i is selected
     * as position i+1. For example, if the current user is the third user (j=2) of the second
     * value (i=1), user_selected_pos is 3 and f_selected_pos is 2.
     */
    private void buildFilters(List<ScheduleFilter> filters) {
        filterGroups.clear();
        FirstClassItem firstClassItem = new FirstClassItem("null", "全部条件", new ArrayList<>(), 0);
        filterGroups.add(firstClassItem);
        for (ScheduleFilter f : filters) {
            // Any key containing "Filter" is left to buildSortOptions and gets no filter group.
            if (f.getKey().contains("Filter"))
                continue;
            List<SecondClassItem> secondList = new ArrayList<SecondClassItem>();
            SecondClassItem secondClassItem = new SecondClassItem("null", "全部", new ArrayList<>(), 0);
            secondList.add(secondClassItem);
            int f_selected_pos = 0;
            LogUtils.logDebug("", "getValue  ; " + f.getValue().size());
            for (int i = 0; i < f.getValue().size(); i++) {
                List<ThirdClassItem> thirdList = new ArrayList<ThirdClassItem>();

                ScheduleFilter.ValueBean t = f.getValue().get(i);
                int user_selected_pos = 0;

                if (t.getUsers() != null && t.getUsers().size() > 0) {
                    LogUtils.logDebug("", "getUsers  ; " + t.getUsers().size());
                    ThirdClassItem nonoClassItem = new ThirdClassItem("null", "全部");
                    thirdList.add(nonoClassItem);
                    for (int j = 0; j < t.getUsers().size(); j++) {
                        LogUtils.logDebug("", "添加 list 3" + t.getUsers().get(j).getName());
                        ThirdClassItem classItem = new ThirdClassItem(t.getUsers().get(j).getKey(),
                                t.getUsers().get(j).getName());
                        thirdList.add(classItem);

                        // If the current user appears under several values, the last match sets
                        // the group's selected position.
                        if (t.getUsers().get(j).getKey().equals(MyController.basicData.getUserId())) {
                            LogUtils.logDebug("", "12121212121======>> : " + "有自己" + j);
                            user_selected_pos = j+1;
                            f_selected_pos = i+1;
                        }
                    }
                }

                // The status group preselects the value keyed "0", which is also statusFilter's
                // default. Whichever of this or the user match comes later in the loop wins.
                if ("TaskSearch[status]".equals(f.getKey()) && t.getKey().equals("0")) {
                    f_selected_pos = i+1;
                }

                SecondClassItem item1 = new SecondClassItem(t.getKey(), t.getName(), thirdList, user_selected_pos);
                secondList.add(item1);
            }

            FirstClassItem fistlistItem = new FirstClassItem(f.getKey(), f.getName(), secondList, f_selected_pos);
            filterGroups.add(fistlistItem);

        }
        taskFunctionbar.showMoreLevelsChoice(taskFunctionbar, filterGroups, getActivity());
    }


    /**
     * Each definition whose key contains "Filter[name]" becomes a sort list, and each such
     * definition calls showSortList once.
     */
    private void buildSortOptions(List<ScheduleFilter> filters) {
        // 2. 排序
        for (ScheduleFilter s : filters) {
            if (s.getKey().contains("Filter[name]")) {
                List<ChooseSortListBean> sortList = new ArrayList<ChooseSortListBean>();
                for (int i = 0; i < s.getValue().size(); i++) {
                    ChooseSortListBean bean = new ChooseSortListBean();
                    // Every option starts selected, which onSortSelected turns into ASC.
                    bean.setSeleted(true);
                    bean.setName(s.getValue().get(i).getName());
                    bean.setId(s.getValue().get(i).getKey());
                    sortList.add(bean);
                }
                taskFunctionbar.showSortList(taskFunctionbar, getActivity(), sortList, 0);
            }
        }

    }


    @Override
    public String getNoMoreText() {
        return "";
    }

    @Override
    protected void onCreateAllowedChanged(boolean allowed) {
        super.onCreateAllowedChanged(allowed);
        // The base class's permission change is passed on to listeners of
        // "canCreateTaskInventory".
        EventBus.getDefault().post(allowed, "canCreateTaskInventory");
    }

    @Subscriber(tag = "RefreshTaskInventory")
    public void RefreshTaskInventory(Boolean isfresh) {
        LogUtils.logDebug("", "收到通知 : " + isfresh);
        if (isfresh) {

            // Uses the same refreshOrLoadMore(false) call as the bar's callbacks; a false payload
            // does nothing.
            refreshOrLoadMore(false);
        }
    }


    public void loadFilters() {
        // Only a "200" response builds the bar; on an error or any other code the bar gets no
        // filter or sort options.
        subscribe(ObjectRequest.getInstance().getScheduleFilters("task"),
                new HttpSubscriber<PackResponse<List<ScheduleFilter>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logDebug("", "getFilter失败 getFilter: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<List<ScheduleFilter>> packResponse) {
                        super.onNext(packResponse);
                        switch (packResponse.getCode()) {
                            case "200":
                                LogUtils.logDebug("", "getFilter成功 : " + packResponse.getData().size());

                                // The filter tree and the sort options come from the same response
                                // list, split by their keys.
                                buildFilters(packResponse.getData());
                                buildSortOptions(packResponse.getData());

                                break;
                        }
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    protected void afterViewsInitialized() {

        loadFilters();

        // Kept so onReset can put userId back to the logged-in user.
        currentUserId = MyController.basicData.getUserId();
        departmentId = SharedPreferencesUtil.getStringOrEmpty("user_department_id");
        userId = currentUserId;
    }

    @Override
    protected void initViews() {
        super.initViews();

        taskFunctionbar.hideSecond();

        taskFunctionbar.setOnFunctionListener(new FunctionBar.OnFunctionListener() {
            @Override
            public void onSearch(String str) {
                LogUtils.logDebug("", "搜索" + str);
                //查询库存列表
                keyword = str;
                // Each callback goes back to page one before refreshing, because the query
                // changed.
                pageNum = 1;
                refreshOrLoadMore(false);


            }

            @Override
            public void onReset() {

                // Restores the defaults set in afterViewsInitialized; the chosen sort field and
                // order are kept.
                keyword = "";
                statusFilter = "0";
                departmentId = SharedPreferencesUtil.getStringOrEmpty("user_department_id");
                userId = currentUserId;

                LogUtils.logDebug("", "重置");
                pageNum = 1;
                refreshOrLoadMore(false);

            }

            @Override
            public void onSortSelected(ChooseSortListBean bean) {
                LogUtils.logDebug("", "排序" + bean.getName() + "&" + bean.getSeleted());
                sortField = bean.getId();
                // A selected bean means ascending, an unselected one descending.
                if (bean.getSeleted()) {

                    sortOrder = "ASC";
                } else {
                    sortOrder = "DESC";
                }

                pageNum = 1;
                refreshOrLoadMore(false);
            }

            @Override
            public void onFilterConfirmed(List<FirstClassItem> lists) {
                LogUtils.logDebug("", "确定 ClientActivity: " + lists.toString());

                // id and ss_no carry over between groups, so a group with no second level keeps
                // the previous group's values. The placeholder group at index 0 has no second
                // level and is skipped.
                String id = "";
                SecondClassItem ss_no = null;
                for (int i = 0; i < lists.size(); i++) {


                    if (lists.get(i).getSecondList().size() != 0) {

                        // An index larger than the second list's size is reset to the "all" entry
                        // at position 0.
                        if (lists.get(i).getSecondList().size() < lists.get(i).getIsSeleted()) {

                            lists.get(i).setIsSeleted(0);
                        }

                        SecondClassItem ss = lists.get(i).getSecondList().get(lists.get(i).getIsSeleted());
                        ss_no = ss;
                        id = ss.getId();
                        // "null" is the id of the "all" entries built in buildFilters, so choosing
                        // "all" sends an empty filter.
                        if ("null".equals(id)) {
                            id = "";
                        }

                    }


                    if ("TaskSearch[status]".equals(lists.get(i).getId())) {  //状态

                        statusFilter = id;

                    } else if ("TaskSearch[department_id]".equals(lists.get(i).getId())) {  //部门

                        //三级有子集
                        departmentId = id;
                        // userId comes from the selected third-level entry when that index is in
                        // range, and is empty otherwise or when the department has no users.
                        if (ss_no.getThirdList() != null && ss_no.getThirdList().size() > 0) {
                            if (ss_no.getIsSeleted() < ss_no.getThirdList().size()) {
                                userId = ss_no.getThirdList().get(ss_no.getIsSeleted()).getId();
                            } else {
                                userId = "";
                            }
                        } else {
                            userId = "";
                        }

                    } else {
                        // Groups other than status and department have no effect on the query.
                        id = "";
                    }


                }

                //查询库存列表
                pageNum = 1;
                refreshOrLoadMore(false);

            }
        });

    }


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {

        return LayoutManagerUtils.createLinear(getActivity());
    }



    @Override
    protected Observable<PackResponse<TaskInventoryList>> requestApi(int pageNum, int pageSize) {
        // pageNum and pageSize come from the base class, and every filter and sort field goes in
        // as it is now.
        return ObjectRequest.getInstance()
                .getTaskInventoryList(statusFilter, departmentId, userId, keyword, pageNum, pageSize, sortField,
                        sortOrder);
    }

    @Override
    protected AdapterItem<TaskInventoryInfo> createAdapterItem(Integer viewType) {
        // Every row uses the same item view, whatever viewType is.
        return new TaskInventoryItem(getActivity());
    }
}
