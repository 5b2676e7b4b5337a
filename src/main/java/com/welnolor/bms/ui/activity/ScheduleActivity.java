/*
 * Shows a paged list of schedules that can be narrowed by a keyword and by a three-level filter
 * menu of status, department and department user. On the first page request filters is still null,
 * so the request fetches the filter definitions and builds the menu with the current keys
 * preselected. It then reads the keys back from that menu and only then requests the list. Later
 * requests go straight to the list with the stored keys, which initData seeds and which search,
 * reset and filter confirmation update before reloading.
 */
package com.welnolor.bms.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.event.ScheduleListRefreshEvent;
import com.welnolor.bms.event.UpdateScheduleEvent;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.GetScheduleEditInfo;
import com.welnolor.bms.model.ScheduleFilter;
import com.welnolor.bms.model.ScheduleInfo;
import com.welnolor.bms.model.ScheduleListBean;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.model.ThirdClassItem;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.ScheduleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.BaseListActivity;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

import rx.Observable;

public class ScheduleActivity extends BaseListActivity<ScheduleInfo, ScheduleListBean> {
    @BindView(R.id.schedule_back)
    ImageText scheduleBack;
    @BindView(R.id.schedule_new)
    ImageView scheduleNew;
    @BindView(R.id.schedule_functionbar)
    FunctionBar clientFunctionBar;
    public List<FirstClassItem> filterItems; // 筛选
    /**
     * Stays null until the filter definitions arrive, and createRequest uses null to decide
     * whether to fetch them first, so clearing it makes the next load refetch the filters.
     */
    List<ScheduleFilter> filters;

    /**
     * Request keys, where an empty string means no value was chosen; the same strings go to
     * getScheduleList on every load.
     */
    private String keyword = "";
    private String statusKey = "";
    private String departmentKey = "";
    private String userKey = "";
    /**
     * Passed to the function bar as its selected position; it starts at -1 and reset sets it to -1
     * again.
     */
    private int selectedIndex = -1;
    private String userId="";

    @Override
    public int getLayoutResource() {
        return R.layout.activity_schedule;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(this);
    }

    @Override
    protected Observable<PackResponse<ScheduleListBean>> createRequest(final int page, int pageSize) {

        if (filters == null) {
            // A non-"200" filter response makes onFilterLoaded throw, so the page load fails
            // rather than falling back to an unfiltered list.
            return ObjectRequest.getInstance().getScheduleFilters("schedule").flatMap(response -> onFilterLoaded(page, pageSize, response));
        }
        // Once the filters are loaded, the keys from initData or from the last selection are sent
        // as they stand.
        return ObjectRequest.getInstance().getScheduleList(statusKey, departmentKey, userKey, keyword, page, pageSize);

    }

    @Override
    protected AdapterItem<ScheduleInfo> createAdapterItem(int position) {
        return new ScheduleItem(this);
    }

    @Override
    protected void onCanCreateUpdated(boolean canCreate) {
        super.onCanCreateUpdated(canCreate);
        // initView hides the button, so it appears only once the base class reports create
        // permission.
        scheduleNew.setVisibility(canCreate ? View.VISIBLE : View.GONE);
    }


    @Subscriber
    public void onRefresh(ScheduleListRefreshEvent event) {
        // Another screen posts this event to have the list reloaded with the current keyword and
        // keys.
        loadPage(false);
    }


    @Subscriber
    public void onUpdateScheduleEvent(UpdateScheduleEvent event) {

        // Fetches the edited schedule by id and, on success, swaps it into the list without
        // reloading any pages.
        subscribeHttp(ObjectRequest.getInstance().getScheduleEdit(event.scheduleId), new HttpSubscriber<PackResponse<GetScheduleEditInfo>>() {

            private void updateModel(PackResponse<GetScheduleEditInfo> response) {
                ScheduleInfo model = response.getData().getModel();
                // indexOf relies on ScheduleInfo equality to find the stale row; if no row
                // matches, nothing changes, so an edited item that is not loaded yet is ignored.
                int position = items.indexOf(model);
                if (position != -1) {
                    items.set(position, model);
                    adapterWrapper.notifyItemChanged(position);
                }
            }

            @Override
            public void onNext(PackResponse<GetScheduleEditInfo> response) {
                super.onNext(response);
                if (response.getCode().equals("200")) {
                    if (response.getData() != null) {
                        if (response.getData().getModel() != null) {
                            // The list and the adapter are changed only on the main thread.
                            runOnUiThread(() -> updateModel(response)); // 调用完之后更新列表
                        }
                    }
                }
            }


        });


    }

    @OnClick({R.id.schedule_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.schedule_new:
                BaseActivity.launchActivity(ScheduleCreatActivity.class);
                break;
        }
    }

    @Override
    protected void initData() {
        // userId must be set before the first request, because buildFilterItems and reset use it
        // as the default user.
        userId= MyController.basicData.getUserId();
        // 设置默认值
        if (TextUtils.isEmpty(departmentKey)) {
            departmentKey = SharedPreferencesUtil.getStringOrEmpty("user_department_id");
        }
        if (TextUtils.isEmpty(userKey)) {
            userKey=userId;
        }

    }


    @Override
    protected void initView() {
        super.initView();
        scheduleBack.setOnImageClickListener(this::onBackClicked);
        // Must exist before the first filter response reaches buildFilterItems, which clears and
        // refills it.
        filterItems = new ArrayList<>();
        scheduleNew.setVisibility(View.GONE);
        clientFunctionBar.hideThird();
        clientFunctionBar.showSearchDialogWithKeyword(clientFunctionBar, this, keyword);
        clientFunctionBar.setOnFunctionListener(new FunctionBar.OnFunctionListener() {
            @Override
            public void onSearch(String content) {
                LogUtils.logDebug("", "搜索" + content);
                // A search keeps the current filter keys and only replaces the keyword.
                keyword = content;
                loadPage(false);

            }

            @Override
            public void onReset() {
                // Reset goes back to the same defaults that initData sets, not to empty keys.
                keyword = "";
                statusKey = "";
                departmentKey = SharedPreferencesUtil.getStringOrEmpty("user_department_id");
                userKey = userId;
                LogUtils.logDebug("", "重置");
                // Before the filters arrive there is no menu to rebuild; the next createRequest
                // builds it from these keys.
                if (filters != null) {
                    selectedIndex = -1;
                    buildFilterItems(filters);
                    // Passing false reads the keys back from the rebuilt menu without loading, so
                    // the list loads only once, through the loadPage call below.
                    restoreSelection(filterItems, false);
                    clientFunctionBar.showSearchDialogWithKeyword(clientFunctionBar, ScheduleActivity.this, keyword);
                }

                loadPage(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean chooseSortListBean) {

            }

            @Override
            public void onFilterConfirmed(List<FirstClassItem> first) {
                // The menu returns its tree with the user's choices, and restoreSelection turns
                // them into keys and reloads the list.
                restoreSelection(first, true);
            }
        });

    }




    private void onBackClicked(View view) {
        exitActivity();
    }


    /**
     * Runs inside the flatMap of the first page request. It stores the filters, builds the menu
     * from the current keys and reads the keys back from the menu, so the list request matches
     * what the menu shows.
     */
    private Observable onFilterLoaded(int page, int pageSize, PackResponse<List<ScheduleFilter>> response) {
        switch (response.getCode()) {
            case "200":

                LogUtils.logDebug("", "getFilter成功 : " + response.getData().size());
                filters = response.getData();
                buildFilterItems(filters);

                // After this read-back, a department key that matches no option falls to the "全部"
                // entry at index 0 and becomes an empty key.
                restoreSelection(filterItems, false);
               return ObjectRequest.getInstance().getScheduleList(statusKey, departmentKey, userKey, keyword, page, pageSize);

            default:
                throw new RuntimeException("获取筛选数据失败");
        }
    }


    /**
     * Builds the menu tree, led by a "全部条件" entry with no options and followed by one entry per
     * filter group. Each group's options start with "全部", so option i sits at index i + 1.
     * Department options carry their users as a third level, also led by "全部". The selected
     * indices come from statusKey, departmentKey and userKey, and when several options match, the
     * last one wins.
     */
    final void buildFilterItems(List<ScheduleFilter> scheduleFilters) {
        filterItems.clear();
        filterItems.add(
                new FirstClassItem("null", "全部条件", new ArrayList<SecondClassItem>(), 0
                ));
        LogUtils.logDebug("", "userid : " + userId);

        for (ScheduleFilter item : scheduleFilters) {
            // 筛选
            List<SecondClassItem> list2 = new ArrayList<>();
            // This entry is index 0 of every group, so a group with no matching key stays on "全部".
            list2.add(new SecondClassItem("null", "全部", new ArrayList<ThirdClassItem>(), 0));
            LogUtils.logDebug("", "getValue  ; " + item.getValue().size());
            // 判断筛选二级
            int selectedIndex2 = 0;
            int selectedIndex3;
            for (int i = 0; i < item.getValue().size(); i++) {
                ScheduleFilter.ValueBean item2 = item.getValue().get(i);
                //状态
                if ("ScheduleSearch[status]".equals(item.getKey()) && !TextUtils.isEmpty(statusKey)) {
                    if (statusKey.equals(item2.getKey())) {
                        selectedIndex2 = i + 1;
                    }
                }
                //部门
                if ("ScheduleSearch[department_id]".equals(item.getKey()) && !TextUtils.isEmpty(departmentKey)) {
                    if (departmentKey.equals(item2.getKey())) {
                        selectedIndex2 = i + 1;
                    }
                }

                //用户  在部门级别下
                selectedIndex3 = -1;
                List<ThirdClassItem> list3 = new ArrayList<>();
                if ((item2.getUsers() != null) && (item2.getUsers().size()) > 0) {

                    LogUtils.logDebug("", "getUsers  ; " + item2.getUsers().size());
                    list3.add(new ThirdClassItem("null", "全部"));

                    for (int k = 0; k < item2.getUsers().size(); k++) {
                        ScheduleFilter.ValueBean.UsersBean item3 = item2.getUsers().get(k);
                        LogUtils.logDebug("", "添加 list 3" + item3.getName());
                        list3.add(new ThirdClassItem(item3.getKey(), item3.getName()));
                        // A matching user also selects its department, overriding an earlier
                        // department match. Example: department values [D1, D2], where D2 has
                        // users [U3], with userKey "U3" give selectedIndex2 = 2 and, for D2,
                        // selectedIndex3 = 1.
                        if ("ScheduleSearch[department_id]".equals(item.getKey()) && !TextUtils.isEmpty(userKey)) {

                            if (userKey.equals(item3.getKey())) {
                                selectedIndex3 = k + 1;
                                selectedIndex2 = i + 1;

                            }
                        }

                    }

                    if(selectedIndex3==-1) {
                        // Only when no department key is set does the loop look for the signed-in
                        // user in this department and preselect them.
                        if(item2.getUsers()!=null && (TextUtils.isEmpty(departmentKey))) {
                            for (int j = 0; j < item2.getUsers().size(); j++) {  // 判断有没有自己
                                if (item2.getUsers().get(j).getKey().equals(userId)) {
                                    LogUtils.logDebug("", "12121212121======>> : 有自己" + j);
                                    selectedIndex3 = j + 1;
                                    selectedIndex2 = i + 1;
                                }
                            }
                        }
                    }
                    // A department with users but no matched user shows "全部" as its selection.
                    if (selectedIndex3 == -1) {
                        selectedIndex3 = 0;
                    }
                } else {
                    // -1 marks a department without a user level, and its third list stays empty.
                    selectedIndex3 = -1;

                }



                list2.add(new SecondClassItem(item2.getKey(), item2.getName(), list3, selectedIndex3));


            }
            // list里面有默认的全部选项
            filterItems.add(new FirstClassItem(item.getKey(), item.getName(),
                    list2, selectedIndex2
            ));
        }
        // The rebuilt tree is handed to the function bar on every call, so the menu reflects the
        // keys in effect at that moment.
        clientFunctionBar.showMoreLevelsChoiceAt(clientFunctionBar, this.filterItems, ScheduleActivity.this, selectedIndex);
    }


    /**
     * Reads keys back from a menu tree. Each group's selected option id becomes statusKey or
     * departmentKey, chosen by the group id, and the "全部" id "null" becomes an empty key. With
     * updata true the list reloads afterwards; with false, loading is left to the caller.
     */
    private void restoreSelection(List<FirstClassItem> first, boolean updata) {
        if (first == null) return;
        String key = "";
        for (int i = 0; i < first.size(); i++) {
            // The leading "全部条件" entry has no options, so it sets no key here.
            if (!first.get(i).getSecondList().isEmpty()) {
                // The group's isSeleted index must lie within its option list, which holds for
                // trees built by buildFilterItems.
                SecondClassItem second = first.get(i).getSecondList().get(first.get(i).getIsSeleted());
                key = second.getId();
                LogUtils.logDebug("", "确定返回111 : " + key);
                LogUtils.logDebug("", "确定返回3333 : " + second.getIsSeleted());
                if ("null".equals(key)) {
                    key = "";
                }
                // The option's own isSeleted holds the chosen user index. Every group with options
                // rewrites userKey, so the value left after the loop comes from the last such
                // group in list order.
                if ((second.getThirdList() != null) && second.getThirdList().size() > 0 && second.getIsSeleted() < second.getThirdList().size()) { // 选中第三级
                    userKey = second.getThirdList().get(second.getIsSeleted()).getId();

                    LogUtils.logDebug("", "确定返回222 : " + userKey);
                } else {
                    userKey = "";
                }
            }
            if ("ScheduleSearch[status]".equals(first.get(i).getId())) {
            statusKey = key;
            } else if ("ScheduleSearch[department_id]".equals(first.get(i).getId())) {
                departmentKey = key;
                 } else {
               // Groups other than status and department set no key.
               key = "";

            }

        }
        if (updata) {
            loadPage(false);
        }
    }



}
