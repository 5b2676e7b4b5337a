/*
 * Shows a list of sales goal chart rows, with a function bar for choosing a year and a data user.
 * initData requests the bar's options with no year and then loads the chart with no filters. A
 * click on the bar requests the options again for the bar's period and loads the chart for that
 * period and the chosen data user. loadData always requests with null filters, so any reload
 * through it drops the bar's selection. A successful load sets hasMore to false, so only one page
 * is ever shown.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.AnalysisSalesCharGaolList;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.AnalysisSalesGoalChartItem;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.bms.ui.custom.FunctionWebBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AnalysisSalesGoalChartActivity extends RefreshListWithLoadingActivity {
    @BindView(R.id.sales_chart_back)
    ImageText salesChartBack;
    @BindView(R.id.sales_chart_functionbar)
    FunctionWebBar salesChartFunctionbar;
    /**
     * Read in initData and only written to the log in applyGoalFilterOptions.
     */
    private String userId = "";
    /**
     * Created in initView; this class only clears it when a filter reply arrives.
     */
    public List<FirstClassItem> items3;
    private String extraFilter1 = null;
    private String extraFilter2 = null;
    private String extraFilter3 = null;
    private String extraFilter4 = null;
    private String extraFilter5 = null;
    private String extraFilter6 = null;
    private Pattern numberPattern = Pattern.compile("[0-9]*");

    @Override
    public int getLayoutId() {
        return R.layout.activity_analysis_sales_goal_chart;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Rows are laid out in a single linear list.
        return LayoutManagerUtils.createLinear(this);
    }

    @Override
    protected AdapterItem createItem(Integer id) {
        // The id is ignored, so every row uses the same item type.
        return new AnalysisSalesGoalChartItem(this);
    }

    @Override
    public void loadData(boolean fromStart) {
        super.loadData(fromStart);
        isLoading = false;
        // Always requests the unfiltered chart, whatever the function bar currently shows.
        loadSalesGoalChart(null, null);
    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    /**
     * 销售分析-图片数据请求
     *
     * @param year
     * @param dataUserId
     */
    private void loadSalesGoalChart(String year, String dataUserId) {
        // Both filters go straight to the request; loadData passes null for both.
        subscribeHttp(ObjectRequest.getInstance().getAnalysisGaolList(year, dataUserId), new HttpSubscriber<PackResponse<AnalysisSalesCharGaolList>>(false, this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Lets the base list screen show its failed-load state; the error is only logged.
                onLoadFailed();
                LogUtils.logError("", "getSalesGoalChart 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<AnalysisSalesCharGaolList> analysisSalesCharGaolListPackResponse) {
                super.onNext(analysisSalesCharGaolListPackResponse);
                // Logged before the code is checked; a reply without data logs "null".
                LogUtils.logError("", "getSalesGoalChart 成功  : " + String.valueOf(analysisSalesCharGaolListPackResponse.getData()));
                // Only code "200" updates the list. Other codes leave it unchanged.
                switch (analysisSalesCharGaolListPackResponse.getCode()) {
                    case "200":
                        showLoadingState(0);
                        // Every row receives the reply's category list. For example, four rows and
                        // twelve categories give each row those twelve. When the list is empty,
                        // the rows keep their own categories.
                        for (int i = 0; i < analysisSalesCharGaolListPackResponse.getData().getData().getList().size(); i++) {
                            if (analysisSalesCharGaolListPackResponse.getData().getData().getCategories().size() > 0) {
                                analysisSalesCharGaolListPackResponse.getData().getData().getList().get(i).setCategories(analysisSalesCharGaolListPackResponse.getData().getData().getCategories());
                            }
                        }
                        // The rows replace the list's contents rather than being appended.
                        replaceItems(analysisSalesCharGaolListPackResponse.getData().getData().getList());
                        // The goal chart comes as a single page, so paging stops here.
                        hasMore = false;
                        break;
                }

            }
        });
    }

    /**
     * Takes the "year" and "dataUserId" option groups and passes them to the function bar. A
     * missing key gives an empty list. If a key repeats, the later group wins.
     */
    private void applyGoalFilterOptions(List<OptionsBean> data) {
        // Will throw if a reply arrives before initView has created items3.
        items3.clear();
        LogUtils.logError("", "userid : " + userId);

        List<OptionsBean.ValueBean> year = new ArrayList<>();
        List<OptionsBean.ValueBean> dataUserId = new ArrayList<>();

        for (OptionsBean option : data) {
            if ("year".equals(option.getKey())) {
                year = option.getValue();

            }
            if ("dataUserId".equals(option.getKey())) {
                dataUserId = option.getValue();
            }
        }
        salesChartFunctionbar.setOptions(year, dataUserId);

    }

    /**
     * 销售分析-筛选接口
     *
     * @param year
     */
    public void loadGoalFilterOptions(String year) {
        // Requests the bar's options for a year. A failure is only logged, so the bar keeps its
        // previous options.
        subscribeHttp(ObjectRequest.getInstance().getOptions(year), new HttpSubscriber<PackResponse<List<OptionsBean>>>(this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getAnalysisGoalFilter 失败 getFilter: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<OptionsBean>> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        LogUtils.logError("", "getAnalysisGoalFilter 成功 : " + response.getData().size());
                        applyGoalFilterOptions(response.getData());
                        break;
                }
                // Runs for every code and logs the raw data or "null".
                LogUtils.logError("", "getAnalysisGoalFilter 成功 : " + String.valueOf(response.getData()));
            }
        });
    }


    @Override
    protected void initData() {
        userId = MyController.basicData.getUserId();
        // Options are requested with no year, and then the chart is loaded unfiltered through
        // loadData.
        loadGoalFilterOptions(null);
        loadData(false);
    }

    @Override
    protected void initView() {
        super.initView();
        // The shared back bar shows this screen's title from a string resource.
        salesChartBack.setTvItText(ResourcesUtils.getStringSafely(R.string.analysis_sales_chart_gaol_title));
        salesChartBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                exitActivity();
            }
        });

        // Must exist before a filter reply is handled, because applyGoalFilterOptions clears it.
        items3 = new ArrayList<>();
        salesChartFunctionbar.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // The bar's period value is sent as the year, both for the options request and for
                // the chart request.
                loadGoalFilterOptions(salesChartFunctionbar.getPeriod());
                loadSalesGoalChart(salesChartFunctionbar.getPeriod(), salesChartFunctionbar.getDataUserId());

            }
        });
    }
}
