/*
 * Fills one row with a person's yearly sales-goal chart: an avatar, a title and a line chart.
 * onCreated styles the chart, and bindData sets every view from an item. bindData can run again on
 * the same views, so each branch sets or clears its view. Clicking the chart or its background
 * opens ChartActivity and posts the item as a sticky EventBus event tagged "ChartGoalData". The
 * chart input is two parallel lists: one of series and one of matching "goal" or "reality" labels.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.AnalysisSalesCharGaolList;
import com.welnolor.bms.ui.activity.ChartActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.utils.ChartUtils;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;

public class AnalysisSalesGoalChartItem extends SimpleItem<AnalysisSalesCharGaolList.DataBean.ListBean> {

    @BindView(R.id.sales_chart_icon)
    RoundImageView salesChartIcon;
    @BindView(R.id.sales_chart_text)
    TextView salesChartText;
    @BindView(R.id.sales_chart)
    LineChart salesChart;
    @BindView(R.id.sales_chart_background)
    RelativeLayout salesChartBackground;

    private Activity activity;

    public AnalysisSalesGoalChartItem(Activity activity) {
        super(activity, R.layout.item_analysis_sales_goal_chart);
        this.activity = activity;
    }

    @Override
    public void onCreated() {
        // Only the shared chart style is applied here. The data is set per item in bindData.
        super.onCreated();
        //销售数据
        ChartUtils.styleLineChart(salesChart);

    }

    @Override
    public void bindData(final AnalysisSalesCharGaolList.DataBean.ListBean item, int position) {

        salesChartText.setText(item.getName() + item.getYear() + "年销售任务");

        salesChartBackground.setOnClickListener(new View.OnClickListener() {
            // The item is posted as sticky, so EventBus keeps it and still delivers it to a
            // subscriber that registers after the post, such as a screen launched just before.
            @Override
            public void onClick(View view) {
                BaseActivity.launchActivity(ChartActivity.class);
                EventBus.getDefault().postSticky(item, "ChartGoalData");
            }
        });
        salesChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.launchActivity(ChartActivity.class);
                EventBus.getDefault().postSticky(item, "ChartGoalData");
            }
        });

        LogUtils.logDefault("asda 姓名 ： " + item.getName());
        LogUtils.logDefault("asda 流水 ： " + item.getGoal_profit());
        LogUtils.logDefault("asda 利润 ： " + item.getGoal_current());


        // The avatar is loaded only when user info, the avatar and its name are all non-null and
        // the name passes TextUtil.a. Otherwise the default head image replaces whatever image the
        // view held before.
        if (item.getUser_info() != null && item.getUser_info().getAvatar() != null &&
                item.getUser_info().getAvatar().getName() != null && !TextUtil.a(item.getUser_info().getAvatar().getName())) {
            LogUtils.logError("", "获取缓存图片");
            ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions
                    (salesChartIcon, item.getUser_info().getAvatar().getName(), item.getUser_info().getSex()));

        } else {
            salesChartIcon.setImageResource(R.drawable.my_head_man);
        }


        //判断空组件
        if (item.getGoal_current() == null && item.getGoal_profit() == null) {
            // When both goals are null, the row counts as empty only if every monthly current and
            // profit value is null or zero. For example, currents [0, null] and profits [0] leave
            // both flags true, so the chart data is cleared.
            boolean isDown1 = true;
            boolean isDown2 = true;

            for (int i = 0; i < item.getData_currents().size(); i++) {
                if (item.getData_currents().get(i) != null && item.getData_currents().get(i) != 0) {
                    isDown1 = false;
                }
            }
            for (int i = 0; i < item.getData_profits().size(); i++) {
                if (item.getData_profits().get(i) != null && item.getData_profits().get(i) != 0) {
                    isDown2 = false;
                }
            }
            if (isDown1 && isDown2) {
                salesChart.setData(null);
                return;
            }
        }


        //添加条目
        List<String> xVals31 = new ArrayList<>();
        List<Float> dataCurrents= item.getData_currents();

        // the 1st mEntry data
        List<List<Entry>> yVals31 = new ArrayList<>();
        // A non-zero goal becomes a flat line of 12 points at x 0 to 11, all at the goal value. A
        // null or zero goal adds no series.
        if (item.getGoal_current() != null && item.getGoal_current() != 0) {
            List<Entry> mEntry = new ArrayList<>();
            for (int j = 0; j < 12; j++) {
                mEntry.add(new Entry((float) j, item.getGoal_current(), "利润"));
            }
            xVals31.add("goal");
            yVals31.add(mEntry);
            LogUtils.logDefault("asda 利润1 ： " + mEntry.toString());
        }
        List<Entry> valueSet1 = new ArrayList<>();
        // Null months are skipped but x stays the list index, so [5, null, 7] gives points at x 0
        // and x 2.
        for (int j = 0; j < dataCurrents.size(); j++) {
            if (dataCurrents.get(j) != null) {
                valueSet1.add(new Entry((float) j, dataCurrents.get(j), "利润"));
            }
        }
        // This series is added whenever the input list has elements, even if all of them were null
        // and valueSet1 is empty. The profit series below checks its built list instead.
        if(dataCurrents.size()>0){
            xVals31.add("reality");
            yVals31.add(valueSet1);
        }

        // the 2nd mEntry data
        List<Float> dataProfits = item.getData_profits();
        // The profit goal follows the current goal's rule: 12 flat points, and only when the goal
        // is non-zero.
        if (item.getGoal_profit() != null && item.getGoal_profit() != 0) {
            List<Entry> mEntry2 = new ArrayList<>();
            for (int j = 0; j < 12; j++) {
                mEntry2.add(new Entry((float) j, item.getGoal_profit(), "流水"));
            }
            xVals31.add("goal");
            yVals31.add(mEntry2);
        }
        List<Entry> valueSet2 = new ArrayList<>();
        for (int j = 0; j < dataProfits.size(); j++) {
            if (dataProfits.get(j) != null) {
                valueSet2.add(new Entry((float) j, dataProfits.get(j), "流水"));
            }
        }
        LogUtils.logDefault("asda 流水1 ： " + valueSet2.toString());
        if(valueSet2.size()>0){
            xVals31.add("reality");
            yVals31.add(valueSet2);
        }

        LogUtils.logDefault("asda yVals3  :"+yVals31.toString());

        // With no series the chart is cleared so a reused row does not keep the earlier chart.
        if (yVals31.size() > 0) {
            // For example, a current goal of 100 with monthly currents, a zero profit goal and
            // monthly profits gives the labels ["goal", "reality", "reality"].
            ChartUtils.drawCompareChart(salesChart, false, yVals31, xVals31, item.getCategories());
        } else {
            salesChart.setData(null);
            salesChart.invalidate();
        }
    }
}
