/*
 * Shows a paged, searchable list of presales records from the server and lets the user hold at
 * most one of them, returned as JSON when saved. The launching intent supplies the current choice
 * and the client, project and case ids, which initView reads before wiring the back, search and
 * save controls. Pages are fetched by loadData, and each reply updates totalPage, flags the row
 * matching setData and fills the list or shows an empty view. Clicks on rows toggle setData, and
 * save sends it back with RESULT_OK.
 */
package com.welnolor.bms.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welnolor.bms.R;
import com.welnolor.bms.model.PreSalesInfo;
import com.welnolor.bms.model.PreSalseList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.SelectPresalesItem;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.popupwindow.SearchViewDialogFragment;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.List;

public class SelectPreSalesActivity extends RefreshListWithLoadingActivity implements SelectPresalesItem.OnClickListener {
    private static final String logTag = "SelectPreSalesActivity";
    @BindView(R.id.it_back)
    ImageText itBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * The held choice. The "json" extra seeds it, row clicks replace or clear it, and save returns
     * it.
     */
    private PreSalesInfo setData;
    /**
     * Null until the search dialog supplies text; sent with every request.
     */
    private String searchKeyword = null;
    private SearchViewDialogFragment searchDialog;
    /**
     * One-based page being requested. Load-more raises it first, and a failed request lowers it
     * back.
     */
    private int pageNum = 1;
    /**
     * Limits the "no more" toast to once per refresh cycle.
     */
    private boolean isShowRunnable = true;
    /**
     * Zero until a reply arrives, so an early load-more sends no request.
     */
    private int totalPage;
    private final Gson gson = new Gson();
    /**
     * Keeps its empty default unless the intent holds a non-empty value; sent with every request
     * like projectId and caseId.
     */
    private String clientId = "";
    private String projectId = "";
    private String caseId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_single_case;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(this);
    }

    @Override
    protected AdapterItem createItem(Integer item) {
        return new SelectPresalesItem(this, this);
    }

    @Override
    public void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
        LogUtils.logDebug(logTag, "pageNum : " + pageNum);
        LogUtils.logDebug(logTag, "totalPage : " + totalPage);
        // Example: totalPage 2 and pageNum 2 become pageNum 3 on load-more; 3 exceeds 2, so
        // loading stops and the toast shows once.
        if (isLoadMore) {
            pageNum++;
            if (pageNum <= totalPage) {
                isLoading = true;
                loadPreSalesList();
            } else {
                //暂无更多
                isLoading = false;
                if (isShowRunnable) {
                    ToastUtils.showShortToast("暂无更多");
                    isShowRunnable = false;
                }
            }
        } else {
            // A refresh goes back to page one and allows the toast again.
            isShowRunnable = true;
            pageNum = 1;
            loadPreSalesList();
        }

    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    private void loadPreSalesList() {
        // The request uses the ids, keyword and pageNum current at the moment of sending.
        subscribeHttp(ObjectRequest.getInstance().searchPreSales(clientId, projectId, caseId, searchKeyword, pageNum),
                new HttpSubscriber<PackResponse<PreSalseList>>(false, this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Restores the page that failed so a retry asks for it again; page one
                        // stays one.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        onLoadFailed();
                        e.printStackTrace();
                        LogUtils.logDebug(logTag, "getImlementList 失败 : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<PreSalseList> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                Double total = response.getData().getPagenation().getTotalcount();
                                Double pageSize = response.getData().getPagenation().getPagesize();
                                // Counts a partial last page: 41 records at 20 per page give
                                // ceil(2.05) = 3 pages.
                                totalPage = (int) Math.ceil(total / pageSize);
                                List<PreSalesInfo> presalesInfoList = response.getData().getList();
                                //mark the item that is already selected
                                for (int i = 0; i < presalesInfoList.size(); i++) {
                                    PreSalesInfo presalesInfo = presalesInfoList.get(i);
                                    // Each row is flagged only when its id equals the held
                                    // choice's id, so a preset choice shows marked when its page
                                    // loads.
                                    presalesInfo.setChoose(setData!= null && presalesInfo.getId().equals(setData.getId()));
                                }
                                if (presalesInfoList.size() > 0) {
                                    LogUtils.logDebug(logTag, "加载数据+++++++++++++>>>>>>");
                                    showLoadingState(0);
                                    replaceItems(presalesInfoList);
                                } else {
                                    LogUtils.logDebug(logTag, "222222222222222");
                                    // No rows means state 4, with the no-content icon and a blank
                                    // info text.
                                    showLoadingState(4);
                                    loadingFv.setNoIcon(R.drawable.icon_no_content);
                                    loadingFv.setNoInfo("");
                                }
                            default:
                                break;
                        }
                    }
                });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSearchClick(View view) {
        if (searchDialog != null) {
            searchDialog.showDialog();
        }
    }

    private void onSaveClick(View view) {
        Intent intent = new Intent();
        // With no choice, an empty RESULT_OK intent is set and the screen stays open; Android
        // delivers that result whenever the activity later finishes.
        if (setData == null) {
            setResult(Activity.RESULT_OK, intent);
            return;
        }
        // The caller reads the choice as JSON under the "json" key, the same key used to seed it.
        intent.putExtra("json", gson.toJson(setData));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemClicked(PreSalesInfo preSalesInfo) {
        //clicking the selected item again clears the selection
        if (setData != null && setData.getId().
                equals(preSalesInfo.getId())) {
            setData = null;
            List<PreSalesInfo> presalesInfoList = items;
            for (int i = 0; i < items.size(); i++) {
                presalesInfoList.get(i).setChoose(false);
            }
        } else {
            // A different row becomes the choice, and only rows with its id keep the flag.
            setData = preSalesInfo;
            List<PreSalesInfo> presalesInfoList = items;
            for (int i = 0; i < items.size(); i++) {
                presalesInfoList.get(i).setChoose(presalesInfoList.get(i).getId().equals(preSalesInfo.getId()));
            }
        }
        // Redraws every row, since any flag may have changed.
        adapterWrapper.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // Shows loading state 1 and starts a refresh from page one.
        showLoadingState(1);
        loadData(false);
    }

    @Override
    protected void initView() {
        super.initView();
        itBack.setOnImageClickListener(this::onBackClick);
        Intent intent = getIntent();
        itBack.setTvItText(ResourcesUtils.getStringSafely(R.string.associate_presales));
        String setDataJson = intent.getStringExtra("json");
        // No choice is held when the extra is missing or empty, so no row starts flagged.
        if (setDataJson != null && !setDataJson.isEmpty()) {
            setData = gson.fromJson(setDataJson, PreSalesInfo.class);
        }
        String clientID = intent.getStringExtra("client_id");
        if (!TextUtils.isEmpty(clientID)) {
            clientId = clientID;
        }
        String projectID = intent.getStringExtra("project_id");
        if (!TextUtils.isEmpty(projectID)) {
            projectId = projectID;
        }
        String caseID = intent.getStringExtra("case_id");
        if (!TextUtils.isEmpty(caseID)) {
            caseId = caseID;
        }

        ivSearch.setOnClickListener(this::onSearchClick);
        // Created once here; the search button shows it only if it exists.
        searchDialog = SearchViewDialogFragment.newInstance();
        searchDialog.setListener(new SearchViewDialogFragment.SearchViewListener() {
            @Override
            public void onSearch(String text) {
                searchKeyword = text;
                // loadData(false) also sets page one and resets the toast, so a new keyword starts
                // a full refresh.
                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onDismiss() {

            }
        });
        tvSave.setOnClickListener(this::onSaveClick);
    }

}
