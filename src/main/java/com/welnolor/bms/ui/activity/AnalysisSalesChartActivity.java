/*
 * Shows a list of sales chart rows for a chosen period and data user, with a header holding the
 * returned user's name and avatar. A function bar lets the user change the request. initData
 * requests the bar's filter options and then the chart with every filter null. A reply with code
 * "200" either fills the bar or replaces the list items. A click on the bar sets filtered and
 * reissues both requests from the bar's current selection, so later calls to loadData keep that
 * selection. A successful chart load sets hasMore to false, so the list never asks for a further
 * page.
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

import java.util.ArrayList;
import java.util.List;

public class AnalysisSalesChartActivity extends RefreshListWithLoadingActivity {

    @BindView(R.id.sales_chart_back)
    ImageText salesChartBack;
    @BindView(R.id.sales_chart_functionbar)
    FunctionWeb_YMDBar salesChartFunctionbar;
    @BindView(R.id.ll_head)
    RoundImageView llHead;
    @BindView(R.id.ll_name)
    TextView llName;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    /**
     * Read from the shared basic data in initData; in this class it is only written to the log.
     */
    private String userId = "";
    /** Set once the user has picked in the function bar. */
    private boolean filtered;
    /**
     * Created in initView; in this class it is only cleared, on each filter-options reply.
     */
    public List<FirstClassItem> items2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_analysis_sales_chart;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Rows are laid out in a single linear list.
        return LayoutManagerUtils.createLinear(this);
    }

    @Override
    protected AdapterItem createItem(Integer id) {
        // The id is ignored, so every row uses the same item type.
        return new AnalysisSalesChartItem(this);
    }

    @Override
    public void loadData(boolean fromStart) {
        // The base class runs first, then the chart request is issued.
        super.loadData(fromStart);
        // Until the user picks in the function bar this requests the default view with every
        // filter null; after a pick it requests the bar's current selection, whatever fromStart is.
        if (filtered) {
            loadSalesChart(salesChartFunctionbar.getPeriod(),salesChartFunctionbar.getDataUserId(), salesChartFunctionbar.getStartTime(), salesChartFunctionbar.getEndTime(), salesChartFunctionbar.getViewMode());
        } else {
            loadSalesChart(null,null,null, null, null);
        }
    }

    @Override
    public String getNoMoreText() {
        // Shows no text at the end of the list.
        return "";
    }

    /**
     * 销售分析-图片数据请求
     *
     * @param period
     * @param dataUserId
     * @param startTime
     * @param endTime
     * @param viewMode
     */
    private void loadSalesChart(String period,String dataUserId, String startTime, String endTime, String viewMode) {
        // The action name and all five filters are passed straight to the request; loadData passes
        // all five as null before any pick has been made in the bar.
        subscribeHttp(ObjectRequest.getInstance().getSalesChartList("get-sales", period, dataUserId, startTime, endTime, viewMode),
                new HttpSubscriber<PackResponse<AnalysisSalesChartList>>(false, this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Lets the base list screen show its failed-load state; the error message
                        // is only logged.
                        onLoadFailed();
                        LogUtils.logError("", "getSalesChart 失败 : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<AnalysisSalesChartList> analysisSalesChartListPackResponse) {
                        super.onNext(analysisSalesChartListPackResponse);
                        // Logged before the code is checked; a reply without data logs "null".
                        LogUtils.logError("", "getSalesChart 成功  : " + String.valueOf(analysisSalesChartListPackResponse.getData()));
                        // Only code "200" changes the screen. Any other code leaves the list,
                        // header and hasMore as they were.
                        switch (analysisSalesChartListPackResponse.getCode()) {
                            case "200":
                                showLoadingState(0);
                                // The reply's category list is handed to every row. For example,
                                // three rows and twelve categories give each of the three rows
                                // those twelve categories. When the category list is empty,
                                // setCategories is not called and each row keeps its own value.
                                for(int i=0;i<analysisSalesChartListPackResponse.getData().getData().getList().size();i++){
                                    if (analysisSalesChartListPackResponse.getData().getData().getCategories().size()>0){
                                        analysisSalesChartListPackResponse.getData().getData().getList().get(i).setCategories(analysisSalesChartListPackResponse.getData().getData().getCategories());
                                    }
                                }
                                // The rows replace the list's contents rather than being appended
                                // to them.
                                replaceItems(analysisSalesChartListPackResponse.getData().getData().getList());
                                showUserInfo(analysisSalesChartListPackResponse.getData().getThisUser());
                                // The chart arrives as one page, so paging stops after each
                                // successful load.
                                hasMore = false;
                                break;
                        }

                    }
                });
    }

    /**
     * Takes the option groups with key "period" and "dataUserId" and passes them to the function
     * bar. A missing key passes an empty list. If a key appears twice, the later group wins.
     */
    private void applyFilterOptions(List<OptionsBean> data) {
        // Will throw if a reply arrives before initView has created items2.
        items2.clear();
        LogUtils.logError("", "userid : " + userId);

        List<OptionsBean.ValueBean> period = new ArrayList<>();
        List<OptionsBean.ValueBean> dataUserId = new ArrayList<>();

        for (OptionsBean option : data) {
            if ("period".equals(option.getKey())) {
                period = option.getValue();
            }
            if ("dataUserId".equals(option.getKey())) {
                dataUserId = option.getValue();
            }
        }
        salesChartFunctionbar.setOptions(period, dataUserId);

    }

    /**
     * A null user hides the whole header. A user without an avatar shows the default head
     * drawable. Otherwise the avatar's name is loaded into the round image, with the same drawable
     * as its placeholder.
     */
    private void showUserInfo(ThisUserBean thisUserBean) {
        if (thisUserBean != null) {
            llName.setText(thisUserBean.getName());
            llBackground.setVisibility(View.VISIBLE);

            if (thisUserBean.getAvatar() != null) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildPlaceholderOptions(
                        llHead, thisUserBean.getAvatar().getName(), R.drawable.account_head));
            } else {
                llHead.setImageResource(R.drawable.account_head);
            }
        } else {
            llBackground.setVisibility(View.GONE);
        }
    }

    /**
     * 销售分析-筛选接口
     *
     * @param dataUserId
     * @param startTime
     * @param endTime
     */
    public void loadFilterOptions(String dataUserId, String startTime, String endTime) {
        // Requests the function bar's options for the "get-filter-sales" action. A failure is only
        // logged, so the bar keeps whatever options it had before.
        subscribeHttp(ObjectRequest.getInstance().getOptionsList("get-filter-sales", dataUserId, startTime, endTime), new HttpSubscriber<PackResponse<List<OptionsBean>>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getFilter失败 getFilter: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<OptionsBean>> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        LogUtils.logError("", "getFilter成功 : " + response.getData().size());
                        applyFilterOptions(response.getData());
                        break;
                }
                // Runs for every code, not only "200", and logs the raw data or "null".
                LogUtils.logError("", "getFilter成功 : " + String.valueOf(response.getData()));

            }
        });
    }



    @Override
    protected void initData() {
        // Read before either request is made, so applyFilterOptions can log it.
        userId= MyController.basicData.getUserId();
        // The options request is made first with no filters; loadData(false) then issues the chart
        // request, which is still unfiltered because filtered is false.
        loadFilterOptions(null,null,null);
        loadData(false);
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
        // This list must exist before a filter-options reply is handled, because
        // applyFilterOptions clears it.
        items2 = new ArrayList<>();
        salesChartFunctionbar.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // From here on, loadData sends the bar's selection instead of null filters.
                filtered = true;
                // The options are requested again for the bar's current values, and the chart is
                // requested with the full selection.
                loadFilterOptions(salesChartFunctionbar.getPeriod(), salesChartFunctionbar.getStartTime(), salesChartFunctionbar.getEndTime());
                loadSalesChart(salesChartFunctionbar.getPeriod(),salesChartFunctionbar.getDataUserId(), salesChartFunctionbar.getStartTime(), salesChartFunctionbar.getEndTime(), salesChartFunctionbar.getViewMode());
            }
        });
    }

}
