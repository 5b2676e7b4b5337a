/*
 * Lists implementation chart rows in its base activity's refreshable list, drawing each row with
 * AnalysisSalesChartItem, and shows a header for the user returned with the rows. initData fetches
 * filter options and runs the first load without filter values. The filter response fills the
 * function bar's choices. A bar tap sets filtered, re-fetches options and reloads rows with the
 * bar's period, user, time range and view mode, and later loads reuse that selection. A successful
 * response replaces all rows and sets hasMore to false.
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

//实施数据图表
public class AnalysisImplementChartActivity extends RefreshListWithLoadingActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_analysis_sales_chart;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(this);
    }

    /**
     * Every view type gets the same AnalysisSalesChartItem; type is not used.
     */
    @Override
    protected AdapterItem createItem(Integer type) {
        return new AnalysisSalesChartItem(this);
    }
    @BindView(R.id.sales_chart_back)
    ImageText salesChartBack;
    @BindView(R.id.sales_chart_functionbar)
    FunctionWeb_YMDBar salesChartFunctionbar;
    /** Set once the user has picked in the function bar. */
    private boolean filtered;
    @BindView(R.id.ll_head)
    RoundImageView llHead;
    @BindView(R.id.ll_name)
    TextView llName;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    private boolean firstLoad = true;
    private String userId = "";
    public List<FirstClassItem> firstClassItems;
    private String period = null;
    private String beginTime = null;
    private String endTime = null;
    private String dataUserId = null;
    private String viewMode = null;
    private String categoryFilter = null;
    private Pattern numericPattern = Pattern.compile("[0-9]*");

    /**
     * Until the user picks in the function bar every load requests the chart without filter
     * values; after a pick, a refresh requests the bar's current selection.
     */
    @Override
    public void loadData(boolean refresh) {
        // refresh is passed only to the base class. Both branches request the full list, which a
        // successful response replaces.
        super.loadData(refresh);
        if (filtered) {
            getSalesChart(salesChartFunctionbar.getPeriod(), salesChartFunctionbar.getDataUserId(), salesChartFunctionbar.getStartTime(), salesChartFunctionbar.getEndTime(),salesChartFunctionbar.getViewMode());
        } else {
            getSalesChart(null, null, null, null, null);
        }
    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    /**
     * 获取实施数据
     */
    private void getSalesChart(String period, String dataUserId, String beginTime, String endTime, String viewMode) {
        subscribeHttp(ObjectRequest.getInstance().getSalesChartList("get-implement", period, dataUserId, beginTime, endTime, viewMode), new HttpSubscriber<PackResponse<AnalysisSalesChartList>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onLoadFailed();
                LogUtils.logError("", "getSalesChart 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<AnalysisSalesChartList> response) {
                super.onNext(response);
                LogUtils.logError("", "getSalesChart 成功  : " + String.valueOf(response.getData()));
                // Only code "200" updates the list, the header and the loading state. Other codes
                // leave the old rows as they were.
                switch (response.getCode()) {
                    case "200":
                        showLoadingState(0);
                        // When the response's shared categories list is non-empty, it is set on
                        // every row, so all rows receive the same list. When it is empty, the rows
                        // keep whatever categories they already had.
                        for (int i = 0; i < response.getData().getData().getList().size(); i++) {
                            if(response.getData().getData().getCategories().size()>0){
                                response.getData().getData().getList().get(i).setCategories(response.getData().getData().getCategories());
                            }
                        }
                        // The whole list arrives in one response, so after replacing the rows and
                        // updating the header, hasMore is cleared.
                        replaceItems(response.getData().getData().getList());
                        showThisUser(response.getData().getThisUser());
                        hasMore = false;
                        break;
                }
            }
        });
    }

    /**
     * 获取筛选条件
     */
    public void getFilter(String period, String beginTime, String endTime) {
        // The options request for this screen uses the "get-filter-implement" key, which differs
        // from the tile screen's key.
        subscribeHttp(ObjectRequest.getInstance().getOptionsList("get-filter-implement", period, beginTime, endTime), new HttpSubscriber<PackResponse<List<OptionsBean>>>(this) {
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
                LogUtils.logError("", "getFilter成功 : " + response.getData());
            }
        });
    }

    /**
     * The last period and dataUserId groups win, and a missing group passes an empty list.
     * firstClassItems is created in initView, so this relies on initView having run.
     */
    private void applyFilterOptions(List<OptionsBean> data) {
        firstClassItems.clear();
        LogUtils.logError("", "userid : " + userId);
        List<OptionsBean.ValueBean> beanList = new ArrayList<>();
        List<OptionsBean.ValueBean> userIdList = new ArrayList<>();
        for (OptionsBean bean : data) {
            if ("period".equals(bean.getKey())) {
                beanList = bean.getValue();
            }
            if ("dataUserId".equals(bean.getKey())) {
                userIdList = bean.getValue();
            }
        }
        salesChartFunctionbar.setOptions(beanList, userIdList);
    }

    /**
     * A null user hides the header. Without an avatar, the header shows account_head; otherwise it
     * loads the avatar name with account_head as the placeholder.
     */
    private void showThisUser(ThisUserBean data) {
        if (data != null) {
            llName.setText(data.getName());
            llBackground.setVisibility(View.VISIBLE);
            if (data.getAvatar() != null) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildPlaceholderOptions(llHead, data.getAvatar().getName(), R.drawable.account_head));
            } else {
                llHead.setImageResource(R.drawable.account_head);
            }
        } else {
            llBackground.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        userId = MyController.basicData.getUserId();
        getFilter(null, null, null);
        // filtered is still false at this point, so the first rows are requested without filter
        // values.
        loadData(false);
    }

    @Override
    protected void initView() {
        super.initView();
        salesChartBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                exitActivity();
            }
        });
        salesChartBack.setTvItText(ResourcesUtils.getStringSafely(R.string.analysis_implemet_chart_title));
        // Created here rather than at declaration, so applyFilterOptions depends on initView
        // having run first.
        firstClassItems = new ArrayList<>();
        salesChartFunctionbar.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // filtered is set before the requests, so every later loadData also uses the bar's
                // current selection.
                filtered = true;
                getFilter(salesChartFunctionbar.getPeriod(), salesChartFunctionbar.getStartTime(), salesChartFunctionbar.getEndTime());
                getSalesChart(salesChartFunctionbar.getPeriod(), salesChartFunctionbar.getDataUserId(), salesChartFunctionbar.getStartTime(), salesChartFunctionbar.getEndTime(),salesChartFunctionbar.getViewMode());
            }
        });
    }
}
