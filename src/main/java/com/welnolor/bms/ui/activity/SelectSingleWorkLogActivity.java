/*
 * Shows a paged, searchable list of work logs for the client and project passed in the intent,
 * lets the user pick at most one, and returns that log as JSON. initView reads the extras and any
 * preselected log, and wires the back, search and save controls; initData then shows the loading
 * state and requests page 1. loadData either restarts at page 1 or advances pageNum toward
 * totalPage, and loadWorkLogs fetches that page, recomputes totalPage and marks the selected log
 * in the results. Row taps go through onWorkLogClick, which keeps selectedWorkLog and the rows'
 * chosen flags in step.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welnolor.bms.R;
import com.welnolor.bms.model.WorkLogInfo;
import com.welnolor.bms.model.WorkLogList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.SelectWorkLogItem;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.popupwindow.SearchViewDialogFragment;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.List;

public class SelectSingleWorkLogActivity extends RefreshListWithLoadingActivity implements SelectWorkLogItem.OnWorkLogClickListener {


    private static final String TAG = "SelectSingleWorkLogActivity";

    private String keyword = null;
    /**
     * 1-based page asked for last; an error on a later page rolls it back by one.
     */
    private int pageNum = 1;
    /**
     * Page count from the last successful response; it stays 0 until one arrives, so a next-page
     * call before then only shows the no-more toast.
     */
    private int totalPage;
    /**
     * Limits the no-more toast to once per restart from page 1.
     */
    private boolean noMoreToastShown = true;
    private SearchViewDialogFragment searchDialog;
    private final Gson gson = new Gson();
    private String clientId = "";
    private String projectId = "";

    /**
     * The single picked log, or null; rows are matched to it by id only.
     */
    private WorkLogInfo selectedWorkLog;

    @BindView(R.id.it_back)
    ImageText itBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_save)
    TextView tvSave;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_single_work_log;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(this);
    }

    @Override
    protected AdapterItem createItem(Integer type) {
        return new SelectWorkLogItem(this, this);
    }

    @Override
    public void loadData(boolean isRefresh) {
        super.loadData(isRefresh);
        LogUtils.logDebug(TAG, "pageNum : " + pageNum);
        LogUtils.logDebug(TAG, "totalPage : " + totalPage);
        if (isRefresh) {
            pageNum++;
            if (pageNum <= totalPage) {
                isLoading = true;
                loadWorkLogs();
            } else {
                if (noMoreToastShown) {
                    ToastUtils.showShortToast("暂无更多");
                    noMoreToastShown = false;
                }
                isLoading = false;
            }
        } else {
            noMoreToastShown = true;
            pageNum = 1;
            loadWorkLogs();
        }
    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    private void loadWorkLogs() {
        subscribeHttp(ObjectRequest.getInstance().searchWorkLogs(clientId, projectId, keyword, pageNum), new HttpSubscriber<PackResponse<WorkLogList>>(false, this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment made in loadData so the same page is asked for next time;
                // page 1 is never lowered.
                if (pageNum > 1) {
                    pageNum--;
                }
                onLoadFailed();
                LogUtils.logDebug(TAG, "getImlementList 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<WorkLogList> packResponse) {
                super.onNext(packResponse);
                // Only code 200 is handled here; any other code leaves the list and the loading
                // state as they are in this override.
                switch (packResponse.getCode()) {
                    case "200":
                        Double totalcount = packResponse.getData().getPagenation().getTotalcount();
                        Double pagesize = packResponse.getData().getPagenation().getPagesize();
                        // Example: 45 records at 20 per page gives ceil(2.25) = 3 pages.
                        totalPage = (int) Math.ceil(totalcount / pagesize);
                        List<WorkLogInfo> list = packResponse.getData().getList();
                        for (int i = 0; i < list.size(); i++) {
                            WorkLogInfo workLogInfo = list.get(i);
                            // Restores the check mark on the preselected log whichever page or
                            // search result it comes back in.
                            workLogInfo.setChoose(selectedWorkLog != null && workLogInfo.getId().equals(selectedWorkLog.getId()));
                        }
                        if (list.size() > 0) {
                            LogUtils.logDebug(TAG, "加载数据+++++++++++++>>>>>>");
                            showLoadingState(0);
                            replaceItems(list);
                        } else {
                            LogUtils.logDebug(TAG, "222222222222222");
                            // An empty page shows the loading view with the no-content icon and
                            // blank text.
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onWorkLogClick(WorkLogInfo workLog) {
        // Tapping the selected log again clears the selection, and tapping another moves it, so at
        // most one shown row carries the chosen flag.
        if (selectedWorkLog != null && selectedWorkLog.getId().equals(workLog.getId())) {
            selectedWorkLog = null;
            for (int i = 0; i < this.items.size(); i++) {
                ((WorkLogInfo) items.get(i)).setChoose(false);
            }
        } else {
            selectedWorkLog = workLog;
            for (int i = 0; i < this.items.size(); i++) {
                ((WorkLogInfo) items.get(i)).setChoose(((WorkLogInfo) items.get(i)).getId().equals(workLog.getId()));
            }
        }
        // Any row's flag may have changed, so the whole list is redrawn.
        adapterWrapper.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        showLoadingState(1);
        loadData(false);
    }

    @Override
    protected void initView() {
        super.initView();
        // Missing or empty extras leave clientId and projectId as empty strings, which are sent to
        // the server as they are.
        String clientId = getIntent().getStringExtra("client_id");
        if (!TextUtils.isEmpty(clientId)) {
            this.clientId = clientId;
        }
        String projectId = getIntent().getStringExtra("project_id");
        if (!TextUtils.isEmpty(projectId)) {
            this.projectId = projectId;
        }
        itBack.setOnImageClickListener(this::onBackClicked);
        String json = getIntent().getStringExtra("json");
        if (json != null && !json.isEmpty()) {
            // The caller passes the current choice as JSON under the same key the save button
            // returns, so reopening the picker keeps it checked.
            selectedWorkLog = gson.fromJson(json, WorkLogInfo.class);
        }
        ivSearch.setOnClickListener(this::onSearchClicked);
        searchDialog = SearchViewDialogFragment.newInstance();
        searchDialog.setListener(new SearchViewDialogFragment.SearchViewListener() {
            @Override
            public void onSearch(String key) {
                // A new keyword restarts paging from page 1.
                keyword = key;
                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onDismiss() {

            }
        });
        tvSave.setOnClickListener(this::onSaveClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onSearchClicked(View view) {
        if (searchDialog != null) {
            searchDialog.showDialog();
        }
    }

    private void onSaveClicked(View view) {
        Intent intent = new Intent();
        // Both branches return RESULT_OK; with no selection the result carries no json extra, so
        // an absent extra means nothing is picked.
        if (selectedWorkLog == null) {
            setResult(RESULT_OK, intent);
            finish();
        } else {
            intent.putExtra("json", gson.toJson(selectedWorkLog));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
