/*
 * Shows pre-sales figures as tiles in two wrapping rows, with a header for the user the data
 * belongs to. initData reads the user id and requests filter options and chart data with every
 * filter null; a tap on the function bar repeats both requests with the bar's current selection.
 * The options response feeds period and data-user choices back into the bar. The chart response
 * rebuilds the tiles, each sized from the measure view and coloured by its level, then shows or
 * hides the user header. Each response is acted on only when its code is "200".
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.AnalysisSalesChartInfo;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.FunctionWebBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.WarpLinearLayout;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AnalysisPreSalesActivity extends BaseActivity {

    @BindView(R.id.analysis_sales_back)
    ImageText analysisSalesBack;
    @BindView(R.id.analysis_sales_functionbar)
    FunctionWebBar analysisSalesFunctionbar;
    @BindView(R.id.warpLinearLayout)
    WarpLinearLayout warpLinearLayout;
    /**
     * Scratch references to one tile's child views; showChart reassigns them for each tile, so
     * after a rebuild they point at the last tile built.
     */
    private TextView salesCountView;
    private TextView unitView;
    private TextView nameView;
    private ImageView arrowImage;
    private RelativeLayout itemBackground;
    private View itemView;
    private ImageView iconImage;
    /**
     * Sizing template for tiles: showChart copies its measured width and height, which Android
     * reports as 0 until the view has been measured.
     */
    @BindView(R.id.measure_view)
    View measureView;
    private final int columnCount = 6;
    @BindView(R.id.ll_head)
    RoundImageView llHead;
    @BindView(R.id.ll_name)
    TextView llName;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    @BindView(R.id.warpLinearLayout1)
    WarpLinearLayout warpLinearLayout1;

    /**
     * Emptied each time filter options arrive in applyFilterOptions.
     */
    public List<FirstClassItem> firstClassItems = new ArrayList<>();

    private String period = null;
    private String startTime = null;
    private String endTime = null;
    private String userId = "";
    private String dataUserId = null;
    private String viewMode = null;
    private Pattern numberPattern = Pattern.compile("[0-9]*");

    @Override
    protected void initView() {
        setContentView(R.layout.activity_analysis_sales);
        analysisSalesBack.setTvItText("售前数据");
        analysisSalesBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                exitActivity();
            }
        });
        analysisSalesFunctionbar.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // Both requests read the bar's current selection; the option request takes no data
                // user, while the chart request does. The two run independently, so their
                // responses can arrive in either order.
                loadFilter(analysisSalesFunctionbar.getPeriod(), analysisSalesFunctionbar.getStartTime(), analysisSalesFunctionbar.getEndTime());
                loadPreSalesChart(analysisSalesFunctionbar.getPeriod(), analysisSalesFunctionbar.getDataUserId(), analysisSalesFunctionbar.getStartTime(), analysisSalesFunctionbar.getEndTime());
            }
        });
    }

    @Override
    protected void initData() {
        userId = MyController.basicData.getUserId();
        // The first load sends no period, data user or range, before the user has picked anything
        // in the bar.
        loadFilter(null, null, null);
        loadPreSalesChart(null, null, null,null);
    }

    /**
     * Fetches the chart figures for the given filters; only a response coded "200" reaches
     * showChart, other codes do nothing beyond the base subscriber, and errors are only logged
     * after the base handling.
     */
    private void loadPreSalesChart(String period, String dataUserId, String startTime, String endTime) {
        subscribeHttp(ObjectRequest.getInstance().getSalesChartInfo3(period, dataUserId, startTime, endTime), new HttpSubscriber<PackResponse<AnalysisSalesChartInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "getPreSalesChart 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<AnalysisSalesChartInfo> analysisSalesChartInfoPackResponse) {
                super.onNext(analysisSalesChartInfoPackResponse);
                switch (analysisSalesChartInfoPackResponse.getCode()) {
                    case "200": {
                        LogUtils.logDebug("", "getPreSalesChart 成功  : " + analysisSalesChartInfoPackResponse.getData().toString());
                        showChart(analysisSalesChartInfoPackResponse.getData());
                        break;
                    }
                }
            }
        });
    }

    /**
     * Pulls the value lists keyed "period" and "dataUserId" out of the options and hands both to
     * the bar. A missing key leaves an empty list, and a repeated key keeps the last one: for keys
     * period, other, period the bar gets the second period list and an empty data-user list.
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
        analysisSalesFunctionbar.setOptions(period_first_list, dataUserId_first_list);
    }

    private void showChart(AnalysisSalesChartInfo analysisSalesChartInfo) {
        // Both rows are emptied first, so every response replaces the tiles; a null list returns
        // here with empty rows and leaves the user header as it was.
        warpLinearLayout.removeAllViews();
        warpLinearLayout1.removeAllViews();
        if (analysisSalesChartInfo.getList() == null) {
            return;
        }
        LogUtils.logDebug("", "data.getList().size()================>>>>>>" + analysisSalesChartInfo.getList().size());
        for (int i = 0; i < analysisSalesChartInfo.getList().size(); i++) {
            AnalysisSalesChartInfo.ListBean listBean = analysisSalesChartInfo.getList().get(i);
            // Each tile inflates a fresh view, so listeners and colours never carry over from an
            // earlier response.
            itemView = View.inflate(AnalysisPreSalesActivity.this, R.layout.item_analysis_sales, null);
            salesCountView = itemView.findViewById(R.id.item_architets_count);
            unitView = itemView.findViewById(R.id.item_architets_unit);
            nameView = itemView.findViewById(R.id.item_architets_text);
            arrowImage = itemView.findViewById(R.id.item_architets_perssed);
            iconImage = itemView.findViewById(R.id.item_architets_icon);
            itemBackground = itemView.findViewById(R.id.item_architets_background);
            // Levels "1", "2" and "3" give a green, blue or red arrow with a matching count and
            // unit colour; any other level keeps the layout's defaults.
            switch (listBean.getLevel()) {
                case "1": {
                    arrowImage.setImageResource(R.drawable.icon_analysis_green);
                    salesCountView.setTextColor(ResourcesUtils.getColor(R.color.c55a892));
                    unitView.setTextColor(ResourcesUtils.getColor(R.color.c55a892));
                    break;
                }
                case "2": {
                    arrowImage.setImageResource(R.drawable.icon_analysis_blue);
                    salesCountView.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
                    unitView.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
                    break;
                }
                case "3": {
                    arrowImage.setImageResource(R.drawable.icon_analysis_red);
                    salesCountView.setTextColor(ResourcesUtils.getColor(R.color.cdf6452));
                    unitView.setTextColor(ResourcesUtils.getColor(R.color.cdf6452));
                    break;
                }
            }
            // Without a link the arrow is hidden and no click listener is set, so the tile does
            // nothing when tapped.
            if (listBean.getLink() == null) {
                arrowImage.setVisibility(View.GONE);
            } else {
                arrowImage.setVisibility(View.VISIBLE);
                itemBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the url "case" leads anywhere: it opens CaseActivity with each
                        // filter entry copied in as an extra, key to value; other urls are
                        // ignored.
                        switch (listBean.getLink().getUrl()) {
                            case "case": {
                                Intent intent = new Intent(AnalysisPreSalesActivity.this, CaseActivity.class);
                                for (int i = 0; i < listBean.getLink().getFilter().size(); i++) {
                                    intent.putExtra(listBean.getLink().getFilter().get(i).getKey(), listBean.getLink().getFilter().get(i).getValue());
                                }
                                BaseActivity.launchIntent(intent);
                                break;
                            }
                        }
                    }
                });
            }
            ViewGroup.LayoutParams layoutParams = itemBackground.getLayoutParams();
            layoutParams.height = measureView.getMeasuredHeight();
            // long names get a wider tile
            if (listBean.getName().length() > 8) {
                // With a 200 px measure width this gives (int) 294.0 = 294 px; a 9-character name
                // gets it, an 8-character one does not.
                layoutParams.width = (int) (measureView.getMeasuredWidth() * 1.47);
            } else {
                layoutParams.width = measureView.getMeasuredWidth();
            }
            itemBackground.setLayoutParams(layoutParams);
            salesCountView.setText(listBean.getValue());
            unitView.setText(listBean.getUnit());
            nameView.setText(listBean.getName());
            // The icon is looked up by name, so an item with key abc needs a drawable named
            // icon_analysis_abc.
            iconImage.setImageResource(ResourcesUtils.getDrawableId("icon_analysis_" + listBean.getKey()));
            // the first six items fill the first row, the rest go to the second
            if (i >= 0 && i < 6)
                warpLinearLayout.addView(itemView);
            else warpLinearLayout1.addView(itemView);
        }
        // The user header is shown only when the response names a user; the avatar loads by its
        // name with account_head as placeholder, and without an avatar account_head is set
        // directly.
        if (analysisSalesChartInfo.getThisUser() != null) {
            llName.setText(analysisSalesChartInfo.getThisUser().getName());
            llBackground.setVisibility(View.VISIBLE);
            if (analysisSalesChartInfo.getThisUser().getAvatar() != null) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildPlaceholderOptions(llHead, analysisSalesChartInfo.getThisUser().getAvatar().getName(), R.drawable.account_head));
            } else {
                llHead.setImageResource(R.drawable.account_head);
            }
        } else {
            llBackground.setVisibility(View.GONE);
        }

    }

    /**
     * Fetches filter options under the key "get-filter-pre-sales-chart"; unlike the chart request,
     * its subscriber is built without the activity. A "200" response refreshes the bar's options.
     */
    public void loadFilter(String period, String startTime, String endTime) {
        subscribeHttp(ObjectRequest.getInstance().getOptionsList("get-filter-pre-sales-chart", period, startTime, endTime), new HttpSubscriber<PackResponse<List<OptionsBean>>>() {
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
                // Runs after the switch, so it logs for every code; String.valueOf prints "null"
                // when there is no data.
                LogUtils.logDebug("", "getFilter成功 : " + String.valueOf(optionsBeanPackResponse.getData()));
            }
        });
    }
}
