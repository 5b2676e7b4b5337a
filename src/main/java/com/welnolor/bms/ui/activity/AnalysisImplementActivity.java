/*
 * Shows implementation figures as a grid of tiles, with the current user's name and avatar above
 * them. initData reads the user id from shared basic data and sends two requests with no filter
 * values. The filter-options response feeds its period and dataUserId lists to the function bar,
 * and the chart response is turned into tiles by renderSalesChart. Tapping the function bar
 * re-sends both requests with the bar's current period, user and time range. A tile whose link url
 * is "case" opens CaseActivity with the link's filter pairs as intent extras.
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

//数据分析-实施数据
public class AnalysisImplementActivity extends BaseActivity {
    @BindView(R.id.analysis_sales_back)
    ImageText analysisSalesBack;
    @BindView(R.id.analysis_sales_functionbar)
    FunctionWebBar analysisSalesFunctionbar;
    @BindView(R.id.warpLinearLayout)
    WarpLinearLayout warpLinearLayout;
    /**
     * Hold the views of the tile being built in renderSalesChart; each loop pass overwrites them,
     * so afterwards they point at the last tile.
     */
    private TextView countView, unitView, nameView;
    private ImageView pressedImage, iconView;
    private View itemView;
    private RelativeLayout backgroundLayout;
    /**
     * Number of tiles placed in warpLinearLayout before the rest go to warpLinearLayout1.
     */
    private final int defaultVisibleCount = 5;
    /**
     * Effective first-row size for the current render. It is reset to defaultVisibleCount at the
     * start of each render and raised to 6 when an individual_average_implement_hours item is met.
     */
    private int splitIndex;
    /**
     * Its measured width and height become the size of every tile.
     */
    @BindView(R.id.measure_view)
    View measureView;
    @BindView(R.id.ll_head)
    RoundImageView llHead;
    @BindView(R.id.ll_name)
    TextView llName;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    @BindView(R.id.warpLinearLayout1)
    WarpLinearLayout warpLinearLayout1;
    public List<FirstClassItem> firstClassItems = new ArrayList<>();
    private String userId = "";

    /**
     * 获取实施数据
     */
    private void getSalesChart(String period, String dataUserId, String beginTime, String endTime) {
        subscribeHttp(ObjectRequest.getInstance().getSalesChartInfo(period, dataUserId, beginTime, endTime), new HttpSubscriber<PackResponse<AnalysisSalesChartInfo>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getPreSalesChart 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<AnalysisSalesChartInfo> response) {
                super.onNext(response);
                // Only code "200" renders. Any other code leaves the previous tiles in place,
                // because the containers are cleared inside renderSalesChart.
                switch (response.getCode()) {
                    case "200":
                        LogUtils.logError("", "getPreSalesChart 成功  : " + response.getData().toString());
                        renderSalesChart(response.getData());
                        break;
                }
            }
        });
    }

    /**
     * 获取筛选条件
     */
    public void getFilter(String period, String beginTime, String endTime) {
        // The options request sends the period and time range but no data user id.
        subscribeHttp(ObjectRequest.getInstance().getOptionsList("get-filter-implement-chart", period, beginTime, endTime), new HttpSubscriber<PackResponse<List<OptionsBean>>>(this) {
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
     * Scans every option group and keeps the value list of the last group keyed period and of the
     * last keyed dataUserId. A key that is missing from the response passes an empty list to the
     * bar.
     */
    private void applyFilterOptions(List<OptionsBean> data) {
        // firstClassItems is emptied on every successful filter response, before the options are
        // read.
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
        analysisSalesFunctionbar.setOptions(beanList, userIdList);
    }

    /**
     * Rebuilds both tile containers from data.getList(). Both containers are cleared first, so a
     * null list leaves them empty rather than stale. The early return then also skips the user
     * header, which keeps whatever it showed before.
     */
    private void renderSalesChart(final AnalysisSalesChartInfo data) {
        splitIndex = defaultVisibleCount;
        warpLinearLayout.removeAllViews();
        warpLinearLayout1.removeAllViews();
        if (data.getList() == null) return;
        LogUtils.logError("", "data.getList().size()================>>>>>>" + data.getList().size());
        for (int i = 0; i < data.getList().size(); i++) {
            final AnalysisSalesChartInfo.ListBean item = data.getList().get(i);
            itemView = View.inflate(this, R.layout.item_analysis_sales, null);
            countView = itemView.findViewById(R.id.item_architets_count);
            unitView = itemView.findViewById(R.id.item_architets_unit);
            nameView = itemView.findViewById(R.id.item_architets_text);
            pressedImage = itemView.findViewById(R.id.item_architets_perssed);
            iconView = itemView.findViewById(R.id.item_architets_icon);
            backgroundLayout = itemView.findViewById(R.id.item_architets_background);
            // Level picks the arrow drawable and the colour of the count and unit text: 1 green, 2
            // blue, 3 red. Any other level keeps the layout's defaults.
            switch (item.getLevel()) {
                case "1":
                    pressedImage.setImageResource(R.drawable.icon_analysis_green);
                    countView.setTextColor(ResourcesUtils.getColor(R.color.c55a892));
                    unitView.setTextColor(ResourcesUtils.getColor(R.color.c55a892));
                    break;
                case "2":
                    pressedImage.setImageResource(R.drawable.icon_analysis_blue);
                    countView.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
                    unitView.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
                    break;
                case "3":
                    pressedImage.setImageResource(R.drawable.icon_analysis_red);
                    countView.setTextColor(ResourcesUtils.getColor(R.color.cdf6452));
                    unitView.setTextColor(ResourcesUtils.getColor(R.color.cdf6452));
                    break;
            }
            // The check runs before this item is placed. With the key at index 2, items 0 to 5 go
            // to the first row. With the key at index 8, items 5 to 7 are already in the second
            // row and raising splitIndex to 6 changes nothing.
            if ("individual_average_implement_hours".equals(item.getKey())) {
                // 含人均实施小时数时，第一行多放一项
                splitIndex = defaultVisibleCount + 1;
            }
            // Only tiles with a link show the arrow and get a click listener here.
            if (item.getLink() == null) {
                pressedImage.setVisibility(View.GONE);
            } else {
                pressedImage.setVisibility(View.VISIBLE);
                backgroundLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the url value "case" is handled; other urls do nothing on tap. Each
                        // key/value pair in the link's filter list becomes one intent extra.
                        switch (item.getLink().getUrl()) {
                            case "case":
                                Intent intent = new Intent(AnalysisImplementActivity.this, CaseActivity.class);
                                for (int i = 0; i < item.getLink().getFilter().size(); i++) {
                                    intent.putExtra(item.getLink().getFilter().get(i).getKey(), item.getLink().getFilter().get(i).getValue());
                                }
                                launchIntent(intent);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
            // Every tile takes measureView's measured size, read at the time the response is
            // rendered.
            ViewGroup.LayoutParams layoutParams = backgroundLayout.getLayoutParams();
            layoutParams.height = measureView.getMeasuredHeight();
            layoutParams.width = measureView.getMeasuredWidth();
            backgroundLayout.setLayoutParams(layoutParams);
            countView.setText(item.getValue());
            unitView.setText(item.getUnit());
            nameView.setText(item.getName());
            // The icon is looked up from a string built from the item key, so key x gives
            // "icon_analysis_x".
            iconView.setImageResource(ResourcesUtils.getDrawableId("icon_analysis_" + item.getKey()));
            // 超出指定个数 按照 下标 来进行 布局 split 就是指定个数
            if (i >= 0 && i < splitIndex) {
                warpLinearLayout.addView(itemView);
            } else {
                warpLinearLayout1.addView(itemView);
            }
        }

        // The header is shown only when thisUser is present. With no avatar it shows account_head;
        // otherwise it loads the avatar name with account_head as the placeholder.
        if (data.getThisUser() != null) {
            llName.setText(data.getThisUser().getName());
            llBackground.setVisibility(View.VISIBLE);
            if (data.getThisUser().getAvatar() != null) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildPlaceholderOptions(llHead, data.getThisUser().getAvatar().getName(), R.drawable.account_head));
            } else {
                llHead.setImageResource(R.drawable.account_head);
            }
        } else {
            llBackground.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // MyController.basicData must already be set when this runs, since its user id is read
        // directly.
        userId = MyController.basicData.getUserId();
        getFilter(null, null, null);
        getSalesChart(null, null, null, null);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_analysis_sales);
        analysisSalesBack.setTvItText("实施数据");
        analysisSalesBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                exitActivity();
            }
        });
        // A bar tap re-requests both the options and the chart. The options call gets the period
        // and time range; the chart call also gets the selected data user.
        analysisSalesFunctionbar.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                getFilter(analysisSalesFunctionbar.getPeriod(), analysisSalesFunctionbar.getStartTime(), analysisSalesFunctionbar.getEndTime());
                getSalesChart(analysisSalesFunctionbar.getPeriod(), analysisSalesFunctionbar.getDataUserId(), analysisSalesFunctionbar.getStartTime(), analysisSalesFunctionbar.getEndTime());
            }
        });
    }
}
