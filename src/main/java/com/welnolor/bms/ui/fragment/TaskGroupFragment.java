/*
 * Shows a paged list of task groups, with the server query built from five fields kept in this
 * fragment: status, filter, search keyword, sort field and sort order. Once the views are set up,
 * loadFilters fetches one options list and turns it into the function bar's two-level filter menu
 * and its sort list. The function bar listener writes the user's choices into those fields and
 * calls refreshOrLoadMore(false), so later requestApi calls send the new values. A
 * "RefreshTaskGroup" event triggers the same call. Changes to the create permission are re-posted
 * under the "canCreateTaskGroup" tag.
 */
package com.welnolor.bms.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.model.TaskGroupInfo;
import com.welnolor.bms.model.TaskGroupList;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.TaskGroupItem;
import com.welnolor.bms.ui.base.BaseListFragment;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;

public class TaskGroupFragment extends BaseListFragment<TaskGroupInfo, TaskGroupList> {

    @BindView(R.id.task_functionbar)
    FunctionBar taskFunctionbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Rebuilt on each successful options load. Its first entry is the "全部条件" group, which has no
     * second-level options.
     */
    public List<FirstClassItem> firstClassItems = new ArrayList<>();

    /**
     * A null query field means "not set", and onReset puts all of them back to null.
     * onFilterConfirmed can instead store "" for filter and status.
     */
    private String filterValue = null;
    private String statusValue = null;
    private String searchKeyword = null;
    private String sortField = null;
    private String sortOrder = null;
    private int currentFilterIndex = 0;

    public static Fragment newInstance() {
        return new TaskGroupFragment();
    }

    @Override
    protected void onCreateAllowedChanged(boolean allowed) {
        super.onCreateAllowedChanged(allowed);
        // Re-posts the flag on the default EventBus so other components can react to whether a
        // task group may be created.
        EventBus.getDefault().post(allowed, "canCreateTaskGroup");
    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(getActivity());
    }

    @Subscriber(tag = "RefreshTaskGroup")
    public void RefreshTaskGroup(Boolean isRefresh) {
        LogUtils.logError("", "收到通知 : " + isRefresh);
        // Only a true payload reloads the list. False is logged and ignored.
        if (isRefresh) {
            refreshOrLoadMore(false);
        }
    }

    @Override
    protected Observable<PackResponse<TaskGroupList>> requestApi(int offset, int size) {
        // Offset and size come from the base paging. The five query fields are passed exactly as
        // they are, null or not.
        return ObjectRequest.getInstance().getTaskGroupList(statusValue, filterValue, searchKeyword, offset, size, sortField, sortOrder);
    }

    @Override
    protected AdapterItem<TaskGroupInfo> createAdapterItem(Integer viewType) {
        return new TaskGroupItem(getActivity());
    }


    //筛选条件
    public void loadFilters() {
        HttpSubscriber<PackResponse<List<OptionsBean>>> subscriber = new HttpSubscriber<PackResponse<List<OptionsBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getFilter失败 getFilter: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<OptionsBean>> response) {
                super.onNext(response);
                // Only code "200" builds the menus. Any other code only reaches the log line after
                // the switch.
                switch (response.getCode()) {
                    case "200":
                        LogUtils.logError("", "getFilter1成功 : " + response.getData().size());
                        // Both builders read the same list. buildFirstClassItems skips keys
                        // containing "Filter", and setupSortOptions uses only keys containing
                        // "Filter[name]", so sort entries stay out of the filter menu.
                        buildFirstClassItems(response.getData());
                        setupSortOptions(response.getData());
                        break;
                }
                LogUtils.logError("", "getFilter成功 : " + response.getData());
            }
        };
        subscribe(ObjectRequest.getInstance().getOptionsList2(), subscriber);
    }

    private void setupSortOptions(List<OptionsBean> list) {
        for (int i = 0; i < list.size(); i++) {
            // showSortList is called again for each entry whose key matches.
            if (list.get(i).getKey().contains("Filter[name]")) {
                List<ChooseSortListBean> sortListList = new ArrayList<>();

                for (int m = 0; m < list.get(i).getValue().size(); m++) {
                    ChooseSortListBean one = new ChooseSortListBean();
                    String key = list.get(i).getValue().get(m).getKey();
                    // Every option except "created_at" starts out selected, and onSortSelected
                    // maps selected to "ASC". For keys [created_at, name], created_at starts as
                    // DESC and name as ASC.
                    one.setSeleted(!"created_at".equals(key));
                    one.setName(list.get(i).getValue().get(m).getName());
                    one.setId(key);
                    sortListList.add(one);
                }

                taskFunctionbar.showSortList(taskFunctionbar, getActivity(), sortListList, 0);
            }
        }
    }

    private void buildFirstClassItems(List<OptionsBean> body) {
        // Clearing first keeps repeated loads from adding the groups twice.
        firstClassItems.clear();

        firstClassItems.add(new FirstClassItem("null", "全部条件", new ArrayList<>(), 0));
        for (int i = 0; i < body.size(); i++) {
            if (body.get(i).getKey().contains("Filter")) {
                continue;
            }
            List<SecondClassItem> secondClassItems = new ArrayList<>();
            // The leading "全部" entry carries the string id "null" and shifts every real option up
            // by one index.
            secondClassItems.add(new SecondClassItem("null", "全部"));
            int defaultSelection = 0;

            for (int j = 0; j < body.get(i).getValue().size(); j++) {
                OptionsBean.ValueBean valueBean = body.get(i).getValue().get(j);
                secondClassItems.add(new SecondClassItem(valueBean.getKey(), valueBean.getName()));
                // For the sales rep group only, the default choice is the current user's entry. If
                // the user is at j = 2, the default is 3, because index 0 is "全部". If the user is
                // absent, the default stays 0, and if the id appears twice, the last match wins.
                if ("Clients[sales_rep]".equals(body.get(i).getKey())) {
                    if (valueBean.getKey().equals(MyController.basicData.getUserId())) {
                        defaultSelection = j + 1;
                    }
                }
            }
            firstClassItems.add(new FirstClassItem(body.get(i).getKey(), body.get(i).getName(), secondClassItems, defaultSelection));
        }
        // Handing the rebuilt list to the function bar shows it as a two-level menu.
        taskFunctionbar.showLevelsChoice(taskFunctionbar, firstClassItems, getActivity());
    }

    @Override
    protected void afterViewsInitialized() {
        // This runs after the views exist, so taskFunctionbar is already bound when the menus are
        // filled.
        loadFilters();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    protected void initViews() {
        super.initViews();

        taskFunctionbar.showSearchDialog(taskFunctionbar, getActivity());

        taskFunctionbar.setOnFunctionListener( new FunctionBar.OnFunctionListener() {
            @Override
            public void onSearch(String condition) {
                LogUtils.logError("", "搜索" +  condition);
                // Only the keyword changes, so a search keeps the current filter and sort.
                searchKeyword = condition;
                refreshOrLoadMore(false);
            }

            @Override
            public void onReset() {
                searchKeyword = null;
                statusValue = null;
                filterValue = null;
                sortField = null;
                sortOrder = null;
                LogUtils.logError("", "重置");
                refreshOrLoadMore(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean chooseSortListBean) {
                LogUtils.logError("", "排序" + chooseSortListBean.getName() + "&" + chooseSortListBean.getSeleted());
                sortField = chooseSortListBean.getId();

                // A selected option sorts ascending and an unselected one sorts descending.
                if (chooseSortListBean.getSeleted()) {
                    sortOrder = "ASC";
                } else {
                    sortOrder = "DESC";
                }

                refreshOrLoadMore(false);
            }

            @Override
            public void onFilterConfirmed(List<FirstClassItem> firstClassFilterList) {
                // A null list changes nothing and does not trigger a reload.
                if (firstClassFilterList == null) return;
                String filter = "";

                // For each group that has options, its selected index picks an option id. For
                // example, index 2 gives the second real option, because index 0 is "全部".
                for (int i = 0; i < firstClassFilterList.size(); i++) {
                    // A group with no options leaves filter as the previous group set it.
                    if (firstClassFilterList.get(i).getSecondList().size() != 0) {
                        filter = firstClassFilterList.get(i).getSecondList().get(firstClassFilterList.get(i).getIsSeleted()).getId();
                        LogUtils.logError("", "选择 : " + firstClassFilterList.get(i).getIsSeleted());
                        // Choosing "全部" sends an empty value instead of the literal "null".
                        if ("null".equals(filter)) {
                            filter = "";
                        }
                    }

                    // Only the filter and status groups are stored. Any other group resets filter
                    // to "" before the next group is read.
                    if ("TaskGroupSearch[filter]".equals(firstClassFilterList.get(i).getId())) {
                        filterValue = filter;
                    } else if ("TaskGroupSearch[status]".equals(firstClassFilterList.get(i).getId())) {
                        statusValue = filter;
                    } else {
                        filter = "";
                    }
                }
                // One reload runs after every group has been applied, not one per group.
                refreshOrLoadMore(false);
            }
        });
    }
}
