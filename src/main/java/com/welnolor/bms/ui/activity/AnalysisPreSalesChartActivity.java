/*
 * Lists pre-sales chart entries in a refreshable list, with a header for the user the data belongs
 * to. This class fills the base list activity's hooks for layout, layout manager and item view,
 * and its loadData issues the chart request. Chart entries are requested under "get-pre-sales" and
 * filter options under "get-filter-pre-sales"; the filtered flag decides whether refreshes send
 * the bar's selection or no filters. A "200" chart response copies the shared categories onto each
 * entry, replaces all items, updates the header and turns paging off.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.AnalysisSalesChartList;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.ThisUserBean;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.AnalysisSalesChartItem;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.bms.ui.custom.FunctionWeb_YMDBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AnalysisPreSalesChartActivity extends RefreshListWithLoadingActivity {
    @BindView(R.id.sales_chart_back)
    ImageText salesChartBack;
    @BindView(R.id.sales_chart_functionbar)
    FunctionWeb_YMDBar salesChartFunctionbar;
    /** Set once the user has picked in the function bar. */
    private boolean filtered;
    /**
     * Null until initView creates it; applyFilterOptions empties it on every filter response.
     */
    public List<FirstClassItem> firstClassItems;
    @BindView(R.id.ll_head)
    RoundImageView llHead;
    @BindView(R.id.ll_name)
    TextView llName;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;

    private boolean firstLoad = true;
    private String userId = "";
    private String period = null;
    private String startTime = null;
    private String endTime = null;
    private String dataUserId = null;
    private String viewMode = null;
    private String filterValue = null;
    private Pattern numberPattern = Pattern.compile("[0-9]*");

    @Override
    public int getLayoutId() {
        return R.layout.activity_analysis_sales_chart;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(this);
    }

    @Override
    protected AdapterItem createItem(Integer integer) {
        return new AnalysisSalesChartItem(this);
    }

    /**
     * Every load ignores append. Until the user picks in the function bar it requests with all
     * filters null; after a pick, a refresh requests the bar's current selection.
     */
    @Override
    public void loadData(boolean append) {
        super.loadData(append);
        if (filtered) {
            loadSalesChart(salesChartFunctionbar.getPeriod(), salesChartFunctionbar.getDataUserId(), salesChartFunctionbar.getStartTime(), salesChartFunctionbar.getEndTime(), salesChartFunctionbar.getViewMode());
        } else {
            loadSalesChart(null, null, null, null, null);
        }
    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    @Override
    protected void initView() {
        super.initView();
        salesChartBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                exitActivity();
            }
        });
        salesChartBack.setTvItText(ResourcesUtils.getStringSafely(R.string.analysis_pre_sales_chart_title));
        firstClassItems = new ArrayList<>();
        salesChartFunctionbar.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // Set before the requests so every later refresh through loadData also uses the
                // bar's selection.
                filtered = true;
                loadFilter(salesChartFunctionbar.getPeriod(), salesChartFunctionbar.getStartTime(), salesChartFunctionbar.getEndTime());
                loadSalesChart(salesChartFunctionbar.getPeriod(), salesChartFunctionbar.getDataUserId(), salesChartFunctionbar.getStartTime(), salesChartFunctionbar.getEndTime(), salesChartFunctionbar.getViewMode());
            }
        });
    }

    @Override
    protected void initData() {
        // userId is read here and only logged, when filter options arrive.
        userId = MyController.basicData.getUserId();
        // loadData(false) runs with filtered still false, so the first chart request carries no
        // filters.
        loadFilter(null, null, null);
        loadData(false);
    }


    private void loadSalesChart(String period, String dataUserId, String startTime, String endTime, String viewMode) {
        // Requests the chart list under the key "get-pre-sales" with the five filter values, which
        // are either all null or all read from the bar.
        subscribeHttp(ObjectRequest.getInstance().getSalesChartList("get-pre-sales", period, dataUserId, startTime, endTime, viewMode), new HttpSubscriber<PackResponse<AnalysisSalesChartList>>(false, this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Tells the base list the load failed after the base subscriber has handled the
                // error.
                onLoadFailed();
                LogUtils.logDebug("", "getSalesChart 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<AnalysisSalesChartList> analysisSalesListPackResponse) {
                super.onNext(analysisSalesListPackResponse);
                // Logged before the code check; a response without data logs "null".
                LogUtils.logDebug("", "getSalesChart 成功  : " + String.valueOf(analysisSalesListPackResponse.getData()));
                // For codes other than "200" this method replaces no items and does not call
                // onLoadFailed.
                switch (analysisSalesListPackResponse.getCode()) {
                    case "200": {
                        showLoadingState(0);
                        // every list entry shares the response's categories
                        for (int i = 0; i < analysisSalesListPackResponse.getData().getData().getList().size(); i++) {
                            // Checked for each entry; with no categories the entries keep what
                            // they came with. With 3 entries and 2 categories, the same categories
                            // list is passed to all 3.
                            if (analysisSalesListPackResponse.getData().getData().getCategories().size() > 0) {
                                analysisSalesListPackResponse.getData().getData().getList().get(i).setCategories(analysisSalesListPackResponse.getData().getData().getCategories());
                            }
                        }
                        // The list is replaced rather than appended, which matches loadData
                        // ignoring append.
                        replaceItems(analysisSalesListPackResponse.getData().getData().getList());
                        showUser(analysisSalesListPackResponse.getData().getThisUser());
                        // The whole list arrives in one response, so paging is turned off after
                        // each successful load.
                        hasMore = false;
                        break;
                    }
                }
            }
        });
    }

    /**
     * Passes the "period" and "dataUserId" value lists to the bar; a missing key sends an empty
     * list and a repeated key keeps its last list.
     */
    private void applyFilterOptions(List<OptionsBean> options) {
        firstClassItems.clear();
        LogUtils.logDebug("", "userid : " + userId);
        List<OptionsBean.ValueBean> period_first_list = new ArrayList<>();
        List<OptionsBean.ValueBean> dataUserId_first_list = new ArrayList<>();
        for (OptionsBean item : options) {
            if ("period".equals(item.getKey())) {
                period_first_list = item.getValue();
            }
            if ("dataUserId".equals(item.getKey())) {
                dataUserId_first_list = item.getValue();
            }
        }
        salesChartFunctionbar.setOptions(period_first_list, dataUserId_first_list);
    }


    /**
     * Hides the header when no user is given; otherwise shows the name and loads the avatar by
     * name with account_head as placeholder, or sets account_head when there is no avatar.
     */
    private void showUser(ThisUserBean anlysisThisUser) {
        if (anlysisThisUser != null) {
            llName.setText(anlysisThisUser.getName());
            llBackground.setVisibility(View.VISIBLE);
            if (anlysisThisUser.getAvatar() != null) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildPlaceholderOptions(llHead, anlysisThisUser.getAvatar().getName(), R.drawable.account_head));
            } else {
                llHead.setImageResource(R.drawable.account_head);
            }
        } else {
            llBackground.setVisibility(View.GONE);
        }
    }

    public void loadFilter(String period, String startTime, String endTime) {
        // Options are requested for the period and range only; the data user is not sent. A "200"
        // response refreshes the bar's choices.
        subscribeHttp(ObjectRequest.getInstance().getOptionsList("get-filter-pre-sales", period, startTime, endTime), new HttpSubscriber<PackResponse<List<OptionsBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "getFilter失败 getFilter: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<OptionsBean>> optionsBeanPackResponse) {
                super.onNext(optionsBeanPackResponse);
                switch (optionsBeanPackResponse.getCode()) {
                    case "200": {
                        LogUtils.logDebug("", "getFilter成功 : " + optionsBeanPackResponse.getData().size());
                        applyFilterOptions(optionsBeanPackResponse.getData());
                        break;
                    }
                }
                // Logs after the switch for any code, printing "null" when data is absent.
                LogUtils.logDebug("", "getFilter成功 : " + String.valueOf(optionsBeanPackResponse.getData()));
            }
        });
    }
}
