/*
 * Shows a sales statistics screen made of tiles plus a header for the current user. At start it
 * requests the filter options and the chart with no filter, and each tap on the function bar
 * repeats both requests using the bar's period, data user and custom start and end times. Filter
 * responses are split by key into period choices and user choices, which are handed back to the
 * bar. Chart responses are rebuilt into one inflated tile per list entry, colored by level,
 * clickable when a link is present, sized like measureView, and spread over four wrap layouts. The
 * header shows the returned user's name and avatar and is hidden when no user comes back.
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

/*销售统计界面*/
public class AnalysisSalesActivity extends BaseActivity {
    @BindView(R.id.analysis_sales_back)
    ImageText analysisSalesBack;
    @BindView(R.id.analysis_sales_functionbar)
    FunctionWebBar analysisSalesFunctionbar;
    @BindView(R.id.warpLinearLayout)
    WarpLinearLayout warpLinearLayout;
    @BindView(R.id.warpLinearLayout1)
    WarpLinearLayout warpLinearLayout1;
    @BindView(R.id.warpLinearLayout2)
    WarpLinearLayout warpLinearLayout2;
    @BindView(R.id.warpLinearLayout3)
    WarpLinearLayout warpLinearLayout3;
    @BindView(R.id.measure_view)
    View measureView;
    @BindView(R.id.ll_head)
    RoundImageView llHead;
    @BindView(R.id.ll_name)
    TextView llName;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;
    /**
     * These view fields are reassigned for every tile built in showSalesChart, so after a render
     * they point at the last tile only.
     */
    private View itemView;
    private TextView countView;
    private TextView unitView;
    private TextView labelView;
    private ImageView pressedIcon;
    private ImageView iconView;
    private RelativeLayout backgroundLayout;
    public List<FirstClassItem> firstClassItems = new ArrayList<>();
    /**
     * Tile counts for the first three wrap layouts, giving index bands 0 to 6, 7 to 12 and 13 to
     * 21; every index from 22 on goes to the fourth layout, so 25 entries split 7, 6, 9 and 3.
     */
    private final int firstGroupSize = 7;
    private final int secondGroupSize = 6;
    private final int thirdGroupSize = 9;
    /**
     * Empty until initData reads it; it is only logged here.
     */
    private String userId = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_analysis_sales);
        // The back control just leaves the screen.
        analysisSalesBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                exitActivity();
            }
        });
        analysisSalesFunctionbar.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // The bar's period is passed as the filter request's time_start argument, and both
                // requests read the bar's current selections at tap time.
                requestFilter(analysisSalesFunctionbar.getPeriod(), analysisSalesFunctionbar.getStartTime(), analysisSalesFunctionbar.getEndTime());
                requestSalesChart(analysisSalesFunctionbar.getPeriod(),analysisSalesFunctionbar.getDataUserId(),analysisSalesFunctionbar.getStartTime(),analysisSalesFunctionbar.getEndTime());
            }
        });
    }

    @Override
    protected void initData() {
        // MyController.basicData must already be set when data loading starts, since its user id
        // is read directly.
        userId = MyController.basicData.getUserId();
        // Null arguments request the unfiltered filter options and chart.
        requestFilter(null,null,null);
        requestSalesChart(null,null,null,null);
    }

    private void requestSalesChart(String period,String data_user,String custom_start_time,String custom_end_time) {
        subscribeHttp(ObjectRequest.getInstance().getSalesChartInfo2(period,data_user,custom_start_time,custom_end_time), new HttpSubscriber<PackResponse<AnalysisSalesChartInfo>>(this) {
            @Override
            public void onNext(PackResponse<AnalysisSalesChartInfo> httpResponse) {
                super.onNext(httpResponse);
                // Only code "200" renders the chart; any other code leaves the screen as it was
                // apart from what super.onNext does.
                switch (httpResponse.getCode()) {
                    case "200":
                        LogUtils.logError("", "getSalesChart 成功  : " + httpResponse.getData().toString());
                        showSalesChart(httpResponse.getData());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure is only logged, so the previously shown tiles and header stay in
                // place.
                LogUtils.logError("", "getSalesChart 失败 : " + e.getMessage());
            }
        });
    }

    public void requestFilter(String time_start, String custom_start_time, String custom_end_time) {
        // The string key selects which option set the server returns for the sales chart filters.
        subscribeHttp(ObjectRequest.getInstance().getOptionsList("get-filter-sales-chart", time_start, custom_start_time, custom_end_time), new HttpSubscriber<PackResponse<List<OptionsBean>>>() {
            @Override
            public void onNext(PackResponse<List<OptionsBean>> httpResponse) {
                super.onNext(httpResponse);
                switch (httpResponse.getCode()) {
                    case "200":
                        LogUtils.logError("", "getFilter成功 : " + httpResponse.getData().size());
                        applyFilterOptions(httpResponse.getData());
                        break;
                }
                // Logged for every code, not only "200".
                LogUtils.logError("", "getFilter成功 : " + httpResponse.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getFilter失败 getFilter: " + e.getMessage());
            }
        });
    }

    private void applyFilterOptions(List<OptionsBean> data) {
        firstClassItems.clear();
        LogUtils.logError("", "userid : " + userId);
        // Start as empty lists so setOptions gets an empty list when a key is absent; if a key
        // appears more than once, the last entry wins.
        List<OptionsBean.ValueBean> daterange = new ArrayList<>();
        List<OptionsBean.ValueBean> employarch = new ArrayList<>();
        for (OptionsBean optionsBean : data) {
            if ("period".equals(optionsBean.getKey())) {
                daterange = optionsBean.getValue();
            }
            if ("dataUserId".equals(optionsBean.getKey())) {
                employarch = optionsBean.getValue();
            }
        }
        analysisSalesFunctionbar.setOptions(daterange, employarch);
    }

    private void showSalesChart(final AnalysisSalesChartInfo data) {
        // The third and fourth layouts are made visible on every render; nothing in this method
        // hides them again.
        warpLinearLayout2.setVisibility(View.VISIBLE);
        warpLinearLayout3.setVisibility(View.VISIBLE);
        // All four layouts are emptied before the null check, so a response without a list shows
        // no tiles and returns before the header is updated.
        warpLinearLayout.removeAllViews();
        warpLinearLayout1.removeAllViews();
        warpLinearLayout2.removeAllViews();
        warpLinearLayout3.removeAllViews();
        if (data.getList() == null) {
            return;
        }
        LogUtils.logError("", "data.getList().size()================>>>>>>" + data.getList().size());
        for (int i = 0; i < data.getList().size(); i++) {
            final AnalysisSalesChartInfo.ListBean item = data.getList().get(i);
            LogUtils.logError("", "data.getList().size()================>>>>>>" + item.toString());
            // Each entry gets a fresh tile inflated without a parent; it is attached to one of the
            // wrap layouts further down.
            itemView = View.inflate(this, R.layout.item_analysis_sales, null);
            countView = (TextView) itemView.findViewById(R.id.item_architets_count);
            unitView = (TextView) itemView.findViewById(R.id.item_architets_unit);
            labelView = (TextView) itemView.findViewById(R.id.item_architets_text);
            pressedIcon = (ImageView) itemView.findViewById(R.id.item_architets_perssed);
            iconView = (ImageView) itemView.findViewById(R.id.item_architets_icon);
            backgroundLayout = (RelativeLayout) itemView.findViewById(R.id.item_architets_background);
            // A level other than "1", "2" or "3" keeps the layout's default pressed icon and text
            // colors.
            switch (item.getLevel()) {
                case "1":
                    pressedIcon.setImageResource(R.drawable.icon_analysis_green);
                    countView.setTextColor(ResourcesUtils.getColor(R.color.c55a892));
                    unitView.setTextColor(ResourcesUtils.getColor(R.color.c55a892));
                    break;
                case "2":
                    pressedIcon.setImageResource(R.drawable.icon_analysis_blue);
                    countView.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
                    unitView.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
                    break;
                case "3":
                    pressedIcon.setImageResource(R.drawable.icon_analysis_red);
                    countView.setTextColor(ResourcesUtils.getColor(R.color.cdf6452));
                    unitView.setTextColor(ResourcesUtils.getColor(R.color.cdf6452));
                    break;
            }
            // Without a link the pressed icon is hidden and no click listener is set, so the tile
            // does nothing when tapped.
            if (item.getLink() ==null) {
                pressedIcon.setVisibility(View.GONE);
            }else{
                pressedIcon.setVisibility(View.VISIBLE);
                backgroundLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = null;
                        // "client" opens ClientActivity and "project" opens ProjectActivity, each
                        // with every filter entry copied in as a key-to-value extra; any other url
                        // leaves intent null, so nothing is launched.
                        switch (item.getLink().getUrl()){
                            case "client":
                                intent = new Intent(AnalysisSalesActivity.this, ClientActivity.class);
                                for(int i=0;i<item.getLink().getFilter().size();i++) {
                                    intent.putExtra(item.getLink().getFilter().get(i).getKey(), item.getLink().getFilter().get(i).getValue());
                                }
                                break;
                            case "project":
                                intent = new Intent(AnalysisSalesActivity.this, ProjectActivity.class);
                                for(int i=0;i<item.getLink().getFilter().size();i++) {
                                    intent.putExtra(item.getLink().getFilter().get(i).getKey(), item.getLink().getFilter().get(i).getValue());
                                }
                                break;
                        }
                        if(intent != null) {
                            BaseActivity.launchIntent(intent);
                        }
                    }
                });
            }
            // Every tile copies measureView's current measured width and height, so all tiles
            // match that view's size.
            ViewGroup.LayoutParams layoutParams = backgroundLayout.getLayoutParams();
            layoutParams.height = measureView.getMeasuredHeight();
            layoutParams.width = measureView.getMeasuredWidth();
            backgroundLayout.setLayoutParams(layoutParams);

            countView.setText(item.getValue());
            unitView.setText(item.getUnit());
            labelView.setText(item.getName());
            // The icon is resolved by name from the entry's key, for example key "order" looks up
            // the drawable "icon_analysis_order".
            iconView.setImageResource(ResourcesUtils.getDrawableId("icon_analysis_"+item.getKey()));
            // Position in the list picks the layout: i = 12 satisfies 7 <= 12 < 13 and goes to
            // warpLinearLayout1, i = 13 goes to warpLinearLayout2, and i = 22 falls through to
            // warpLinearLayout3.
            if (i >= 0 && i < firstGroupSize) {
                warpLinearLayout.addView(itemView);
            } else if (i >= firstGroupSize && i < firstGroupSize + secondGroupSize) {
                warpLinearLayout1.addView(itemView);
            } else  if (i >= firstGroupSize + secondGroupSize &&  i < firstGroupSize + secondGroupSize + thirdGroupSize){
                warpLinearLayout2.addView(itemView);
            }else{
                warpLinearLayout3.addView(itemView);
            }
        }

        if (data.getThisUser() != null) {
            llName.setText(data.getThisUser().getName());
            llBackground.setVisibility(View.VISIBLE);
            // The avatar's name is passed as the image to load with account_head as the
            // placeholder; without an avatar the placeholder is set directly.
            if(data.getThisUser().getAvatar() != null) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildPlaceholderOptions(llHead, data.getThisUser().getAvatar().getName(), R.drawable.account_head));
            }else{
                llHead.setImageResource(R.drawable.account_head);
            }
        }else{
            // No user in the response hides the whole header block.
            llBackground.setVisibility(View.GONE);
        }
    }

}
