/*
 * Lists work logs page by page and lets the user narrow them with a keyword, a review toggle and a
 * multi-level filter menu on the function bar. On the first request, while filters is null,
 * createRequest fetches the "work-log" filter definitions, builds menu groups with
 * buildFilterItems, copies the preselected entries into the request fields with
 * applySelectedFilters and only then asks for the log page; later requests go straight to
 * getWorkLogList. The request fields are shared both ways: applySelectedFilters writes them from
 * menu selections and buildFilterItems reads them to preselect entries, so a rebuild keeps current
 * choices. Search, reset and filter confirmation each call loadPage(false).
 */
package com.welnolor.bms.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.ScheduleFilter;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.model.ThirdClassItem;
import com.welnolor.bms.model.WorkLogInfo;
import com.welnolor.bms.model.WorkLogList;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.WorkLogItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.BaseListActivity;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class WorkLogActivity extends BaseListActivity<WorkLogInfo, WorkLogList> {
    private static final String TAG2 = "WorkLogActivity";
    @BindView(R.id.sales_log_back)
    ImageText salesLogBack;
    @BindView(R.id.sales_log_new)
    ImageView salesLogNew;
    @BindView(R.id.sales_log_functionbar)
    FunctionBar salesLogFunctionbar;
    /**
     * Set in initData; buildFilterItems uses it to preselect the user's own entry in the
     * department group when no department is chosen.
     */
    private String userId = "";//用户登录之后的userID

    private String mKeyWord = null;
    private String scenario_item_id = null; //日志类型对应的动态属性
    private String scenario_id = null; //日志类型id
    /**
     * Status filter sent with each request; an empty value means no status is chosen and nothing
     * is preselected.
     */
    private String mStatusKey = "";
    private String mDepartmentId = null;
    private String mDepartmentUserId = null;
    /**
     * Only reset to null in this class; passed through to getWorkLogList as is.
     */
    private String mItems1 = null;
    private String mItems2 = null;
    /**
     * Null until the filter definitions arrive; createRequest treats null as the cue to fetch
     * them, and WorkLogActivity$2 may also fill it.
     */
    List<ScheduleFilter> filters;
    private boolean isWaitForMyVerify = false;
    /**
     * Index handed to showMoreLevelsChoiceAt; starts at -1 and is set back to -1 on reset.
     */
    private int mIsSelectedFirst = -1;
    /**
     * Created in initView; buildFilterItems clears and refills it, so initView must run before any
     * filter reply is handled.
     */
    public List<FirstClassItem> mFirstItems; //筛选条件


    @Override
    public int getLayoutResource() {
        return R.layout.activity_work_log;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(this);
    }


    @Override
    protected Observable<PackResponse<WorkLogList>> createRequest(final int startId, final int pageSize) {

        // Once filters is set, later pages skip the filter fetch and only request logs.
        if (filters == null) {
            return ObjectRequest.getInstance().getScheduleFilters("work-log")
                    .flatMap(response -> {
                        switch (response.getCode()) {
                            case "200":
                                LogUtils.logError("", "getFilter成功 : " + response.getData().size());
                                filters = response.getData();

                                buildFilterItems(filters);
                                // Applied without loading so the log request below already uses
                                // the preselected values, such as the user's own department entry.
                                applySelectedFilters(mFirstItems, false);
                                break;

                            default:
                                // A non-200 code turns into a stream error, so no log request is
                                // made for this page.
                                throw new RuntimeException("获取筛选数据失败");
                        }
                        // The review toggle is read when the request is built, not when it was
                        // clicked.
                        return ObjectRequest.getInstance().getWorkLogList(scenario_item_id, scenario_id, mDepartmentId, mDepartmentUserId, mItems1, mItems2, mKeyWord, mStatusKey, salesLogFunctionbar.isWaitForMyReviewSelected(), startId, pageSize);
                    });
        } else {
            return ObjectRequest.getInstance().getWorkLogList(scenario_item_id, scenario_id, mDepartmentId, mDepartmentUserId, mItems1, mItems2, mKeyWord, mStatusKey, salesLogFunctionbar.isWaitForMyReviewSelected(), startId, pageSize);

        }
    }

    @Override
    protected AdapterItem<WorkLogInfo> createAdapterItem(int itemType) {
        return new WorkLogItem(this);
    }

    @Override
    protected void onCanCreateUpdated(boolean canCreate) {
        super.onCanCreateUpdated(canCreate);
        // The new-log image is shown only when canCreate is true; GONE also frees its space in the
        // layout.
        salesLogNew.setVisibility(canCreate ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void initData() {
        userId = MyController.basicData.getUserId();

    }

    @Override
    protected void initView() {
        super.initView();
        salesLogBack.setOnImageClickListener(this::onBackClicked);

        mFirstItems = new ArrayList<>();
        salesLogNew.setOnClickListener(WorkLogActivity::onNewLogClicked);
        salesLogFunctionbar.hideThird();
        salesLogFunctionbar.setFourthVisibility(View.VISIBLE);
        // mKeyWord is still null here, so the search dialog opens empty.
        salesLogFunctionbar.showSearchDialogWithKeyword(salesLogFunctionbar, this, mKeyWord);
        salesLogFunctionbar.setWaitForMyReviewSelected(isWaitForMyVerify);
        salesLogFunctionbar.setOnFunctionListener(new FunctionBar.OnFunctionListener() {
            @Override
            public void onSearch(String keyword) {
                LogUtils.logError("", "搜索" + keyword);
                mKeyWord = keyword;
                loadPage(false);
            }

            @Override
            public void onReset() {
                // Every request field goes back to its starting value before the menu is rebuilt,
                // because buildFilterItems preselects entries from these fields.
                mKeyWord = null;
                scenario_item_id = null;
                scenario_id = null;
                mDepartmentId = null;
                mDepartmentUserId = null;
                mItems1 = null;
                mItems2 = null;
                mStatusKey = "";
                LogUtils.logError("", "重置");

                salesLogFunctionbar.setWaitForMyReviewSelected(false);
                // Without loaded filters there is no menu to rebuild; the reload below still runs.
                if (filters != null) {
                    mIsSelectedFirst = -1;
                    buildFilterItems(filters);
                    // Copies the rebuilt defaults back into the fields without a second load; for
                    // example the department group may reselect the user's own entry, putting that
                    // department and user back into mDepartmentId and mDepartmentUserId.
                    applySelectedFilters(mFirstItems, false);
                    salesLogFunctionbar.showSearchDialogWithKeyword(salesLogFunctionbar, WorkLogActivity.this, mKeyWord);

                }
                loadPage(false);

            }

            @Override
            public void onSortSelected(ChooseSortListBean sortItem) {

            }

            @Override
            public void onFilterConfirmed(List<FirstClassItem> items) {
                // Copies the confirmed menu choices into the request fields and reloads.
                applySelectedFilters(items, true);
            }
        });
    }

    private void onBackClicked(View view) {
        exitActivity();
    }

    private static void onNewLogClicked(View view) {
        BaseActivity.launchActivity(WorkLogCreatActivity.class);
    }

    private void applySelectedFilters(List<FirstClassItem> items, boolean load) {
        // Null items leave every field untouched and trigger no load.
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            // Groups with no entries are skipped, such as the leading group that buildFilterItems
            // creates with an empty list.
            if (items.get(i).getSecondList().size() == 0) {
                continue;
            }

            // getIsSeleted is the chosen position in the group's entry list, where 0 is the
            // leading entry with id "null".
            SecondClassItem itemValue = items.get(i).getSecondList().get(items.get(i).getIsSeleted());

            String key = itemValue.getId();
            // The literal id "null" of a leading entry becomes "", so choosing it sends an empty
            // value; for example position 0 in the department group sets mDepartmentId to "".
            if ("null".equals(key)) {
                key = "";
            }
            if ("WorkLogSearch[filterDepartment]".equals(items.get(i).getId())) {
                mDepartmentId = key;
                // The second-level entry's own selection picks the user inside the department; the
                // size check keeps the read inside the third list.
                if (itemValue.getThirdList() != null && itemValue.getThirdList().size() > 0 && itemValue.getIsSeleted() < itemValue.getThirdList().size()) {
                    mDepartmentUserId = itemValue.getThirdList().get(itemValue.getIsSeleted()).getId();
                } else {
                    mDepartmentUserId = "";
                }

            } else if ("WorkLogSearch[scenario_id]".equals(items.get(i).getId())) {
                scenario_id = key;
                if (itemValue.getThirdList() != null && itemValue.getThirdList().size() > 0 && itemValue.getIsSeleted() < itemValue.getThirdList().size()) {
                    scenario_item_id = itemValue.getThirdList().get(itemValue.getIsSeleted()).getId();
                } else {
                    scenario_item_id = "";
                }
                LogUtils.logDefault("scenario_id 日志类型 : " + scenario_id);

            } else if ("WorkLogSearch[status]".equals(items.get(i).getId())) {
                LogUtils.logDebug(TAG2, "是否审阅选中：" + itemValue.getName());
                // The status group sends the entry's key, not its id.
                mStatusKey = itemValue.getKey();
            }


        }

        if (load) {
            loadPage(false);
        }
    }

    /**
     * 动态生成 第一级筛选条件
     */
    final void buildFilterItems(List<ScheduleFilter> filters) {
        // Cleared first so repeated calls, such as after a reset, do not stack duplicate groups.
        mFirstItems.clear();
        // A leading group with no entries and selection 0; applySelectedFilters skips it.
        mFirstItems.add(new FirstClassItem("null", "全部条件", new ArrayList<>(), 0));

        LogUtils.logError("", "userid : " + userId);
        for (ScheduleFilter fl : filters) {
            // The check is case-sensitive: keys containing "Filter" are dropped, while
            // "WorkLogSearch[filterDepartment]" with a lowercase f is kept.
            if (fl.getKey().contains("Filter")) {
                continue;
            }
            //以下为动态生成的筛选条件列表。
            ArrayList<SecondClassItem> secondItems = new ArrayList<>();
            // Each group starts with an entry whose id is "null", so the value at index i sits at
            // menu position i + 1.
            secondItems.add(new SecondClassItem("null", "全部", new ArrayList<>(), 0)); //第一层级第一个是全部

            LogUtils.logError("", "getValue  ; " + fl.getValue().size());
            // 0 selects the leading entry unless a stored field or the user's own entry matches
            // below; a later match overwrites an earlier one.
            int mIsSelectParentFirst = 0;
            for (int i = 0; i < fl.getValue().size(); i++) {
                ScheduleFilter.ValueBean value = fl.getValue().get(i);
                if ("WorkLogSearch[status]".equals(fl.getKey())) {
                    if (!TextUtils.isEmpty(mStatusKey)) {
                        if (mStatusKey.equals(value.getId())) {
                            mIsSelectParentFirst = i + 1;
                        }
                    }
                }
                if ("WorkLogSearch[filterDepartment]".equals(fl.getKey())) {
                    if (!TextUtils.isEmpty(mDepartmentId)) {
                        if (mDepartmentId.equals(value.getId())) {
                            mIsSelectParentFirst = i + 1;
                        }
                    }
                }
                if ("WorkLogSearch[scenario_id]".equals(fl.getKey())) {

                    if (!TextUtils.isEmpty(scenario_id)) {
                        if (scenario_id.equals(value.getId())) {
                            mIsSelectParentFirst = i + 1; //默认选中项
                        }
                    }

                }

                ArrayList<ThirdClassItem> thirdItems = new ArrayList<>();
                int mIsSelectedSecond;

                // Only values with sub-items get a third level, which also starts with an entry
                // whose id is "null".
                if (value.getItems() != null && value.getItems().size() > 0) { //判断求出来的 人员数据是否 存在。
                    LogUtils.logError("", "getItems  ; " + value.getItems().size());
                    thirdItems.add(new ThirdClassItem("null", "全部")); //第二层级第一个是全部
                    // -1 means no sub-item matched yet; a match at j stores j + 1 to allow for the
                    // leading entry.
                    int is = -1;
                    for (int j = 0; j < value.getItems().size(); j++) {
                        ScheduleFilter.ValueBean.UsersBean usersBean = value.getItems().get(j);
                        LogUtils.logError("", "添加 list 3" + usersBean.getName());
                        thirdItems.add(new ThirdClassItem(usersBean.getKey(), usersBean.getName()));
                        if ("WorkLogSearch[scenario_id]".equals(fl.getKey())) {
                            if (!TextUtils.isEmpty(scenario_item_id)) {
                                if (scenario_item_id.equals(usersBean.getKey())) {
                                    is = j + 1;
                                    mIsSelectParentFirst = i + 1; //默认选中项
                                }
                            }

                        } else if ("WorkLogSearch[filterDepartment]".equals(fl.getKey())) { //默认选中项
                            if (!TextUtils.isEmpty(mDepartmentUserId)) {
                                if (mDepartmentUserId.equals(usersBean.getKey())) {
                                    is = j + 1;
                                    mIsSelectParentFirst = i + 1; //默认选中项
                                }
                            }
                        }

                    }


                    // Fallback for the department group when no department is stored: pick the
                    // sub-item whose key equals userId. For example, a match at j = 2 inside value
                    // i = 1 gives a third selection of 3 and a group selection of 2.
                    if (is == -1) { //仅在 小于 0 时，

                        if (value.getItems() != null) {
                            if ("WorkLogSearch[filterDepartment]".equals(fl.getKey())) {

                                if (TextUtils.isEmpty(mDepartmentId)) {//默认第一级筛选条件
                                    for (int j = 0; j < value.getItems().size(); j++) {
                                        ScheduleFilter.ValueBean.UsersBean usersBean = value.getItems().get(j);
                                        if (usersBean.getKey().equals(userId)) {
                                            LogUtils.logError("", "12121212121======>> : 有自己" + j);
                                            is = j + 1;
                                            mIsSelectParentFirst = i + 1; //默认选中项
                                        }
                                    }

                                }
                            }
                        }


                    }


                    // No match falls back to the leading sub-item, position 0.
                    mIsSelectedSecond = is == -1 ? 0 : is;


                } else { //为空的时候置为-1
                    // -1 marks a value with no sub-items, and its third list stays empty.
                    mIsSelectedSecond = -1;
                }
                secondItems.add(new SecondClassItem(value.getId(), value.getKey(), value.getName(), thirdItems, mIsSelectedSecond));

            }
            mFirstItems.add(new FirstClassItem(fl.getKey(), fl.getName(), secondItems, mIsSelectParentFirst));

        }

        // Pushes the rebuilt groups to the function bar together with mIsSelectedFirst.
        salesLogFunctionbar.showMoreLevelsChoiceAt(salesLogFunctionbar, mFirstItems, this, mIsSelectedFirst);
    }
}
