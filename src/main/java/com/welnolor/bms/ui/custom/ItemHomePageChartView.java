/*
 * Builds one home-page chart card from an AnalysisOfSelfChart. The constructor inflates the card
 * and styles the line chart. drawChart then turns the chart's values into entry series and
 * parallel labels and hands them to ChartUtils. The categories of the first value serve as x-axis
 * labels for every series.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.welnolor.bms.R;
import com.welnolor.bms.model.AnalysisOfSelfChart;
import com.welnolor.bms.ui.activity.ChartActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.utils.ChartUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 首页的一张个人统计图：标题和折线图。点击后在 ChartActivity 里看大图。
 * One series per value of the chart, x being the index into the categories. The sales-goal chart
 * ("dataSalesGoal") shows its first goal entry instead: the actual takings and profits by month.
 */
public class ItemHomePageChartView extends LinearLayout {

    private final AnalysisOfSelfChart chart;

    public ItemHomePageChartView(Context context, AnalysisOfSelfChart chart) {
        super(context);
        this.chart = chart;
        setOrientation(VERTICAL);
        // Inflated straight into this layout, so the lookups below search the card's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_page_chart, this, true);
        TextView titleView = (TextView) view.findViewById(R.id.tv_chart_title);
        LineChart lineChart = (LineChart) view.findViewById(R.id.line_chart);
        titleView.setText(chart.getName());
        ChartUtils.styleLineChart(lineChart);
        drawChart(lineChart);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ChartActivity takes the chart as a sticky event once it has started.
                EventBus.getDefault().postSticky(ItemHomePageChartView.this.chart, "HomePageChartData");
                BaseActivity.launchActivity(ChartActivity.class);
            }
        });
    }

    private void drawChart(LineChart lineChart) {
        List<AnalysisOfSelfChart.ValuesBean> values = chart.getValues();
        // A chart without values or categories is left styled but empty.
        if (values == null || values.isEmpty() || values.get(0).getCategories() == null) {
            return;
        }
        List<String> categories = values.get(0).getCategories();
        // The x axis gets at most 20 labels: 12 categories give 12, and 31 give 20.
        lineChart.getXAxis().setLabelCount(Math.min(categories.size(), 20));
        List<ArrayList<Entry>> series = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        if ("dataSalesGoal".equals(chart.getKey())) {
            // The goal chart needs at least one goal entry; with none, nothing is drawn.
            if (values.get(0).getGoaldata() == null || values.get(0).getGoaldata().isEmpty()) {
                return;
            }
            AnalysisOfSelfChart.ValuesBean.DataBean goal = values.get(0).getGoaldata().get(0);
            addSeries(series, labels, goal.getData_currents(), "reality", "流水");
            addSeries(series, labels, goal.getData_profits(), "reality", "利润");
            // Drawn only if at least one of the two lists had a non-null point.
            if (!series.isEmpty()) {
                ChartUtils.drawCompareChart(lineChart, true, series, labels, categories);
            }
        } else {
            // Each value's name serves both as the series label and as every entry's label.
            for (AnalysisOfSelfChart.ValuesBean value : values) {
                addSeries(series, labels, value.getData(), value.getName(), value.getName());
            }
            if (!series.isEmpty()) {
                ChartUtils.drawLineChart(lineChart, true, series, labels, categories);
            }
        }
    }

    /**
     * Null points are left out. A series with a single point is put at x = 1, as ChartActivity does.
     */
    private void addSeries(List<ArrayList<Entry>> series, List<String> labels, List<Float> data, String label, String entryLabel) {
        if (data == null || data.isEmpty()) {
            return;
        }
        ArrayList<Entry> entries = new ArrayList<>();
        // A point's x comes from its index, so gaps stay in place: [3, null, 5] gives (0, 3) and
        // (2, 5), and [7] gives (1, 7).
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null) {
                entries.add(new Entry(data.size() == 1 ? 1f : (float) i, data.get(i), entryLabel));
            }
        }
        // An all-null list adds nothing, which keeps labels the same length as series, one label
        // per series.
        if (!entries.isEmpty()) {
            series.add(entries);
            labels.add(label);
        }
    }
}
