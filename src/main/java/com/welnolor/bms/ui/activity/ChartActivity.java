/*
 * Shows one line chart whose data arrives as sticky EventBus events. initView inflates the layout,
 * registers for sticky events and styles the chart, so a chart event posted before the screen
 * opened is still delivered. Three handlers, picked by tag, turn a per-series list, a yearly
 * goal-versus-actual bean or a home-page chart into Entry series with matching labels. Each one
 * sets up the left axis or legend for the metric key and hands the series to ChartUtils to draw.
 * Each handler removes its own sticky event, on every return path, so that event is not delivered
 * again.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.welnolor.bms.R;
import com.welnolor.bms.model.AnalysisOfSelfChart;
import com.welnolor.bms.model.AnalysisSalesCharGaolList;
import com.welnolor.bms.model.AnalysisSalesChartList;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.ChartUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.StringUtils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ChartActivity extends BaseActivity {
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.chart_back)
    ImageText chartBack;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_chart);
        immersionBar.statusBarDarkFont(true).init();
        // Sticky registration hands this screen any matching event that was posted earlier; the
        // handlers use chart and chartBack right away, so registration comes after the layout is
        // set and the chart is styled.
        EventBus.getDefault().registerSticky(this);
        ChartUtils.styleLineChart(chart);
        chartBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                exitActivity();
            }
        });
    }

    /**
     * No loading happens here; all chart data comes in through the event handlers below.
     */
    @Override
    protected void initData() {

    }

    /**
     * Builds one Entry series per ValuesBean, with the series name as both the Entry data and its
     * label, then draws them as lines over the bean's categories. A series with a single value is
     * placed at x = 1 instead of 0: data [5] gives the point (1, 5), while [3, 4] gives (0, 3) and
     * (1, 4).
     */
    @Subscriber(tag = "ChartData")
    public void setChartData(AnalysisSalesChartList.DataBean.ListBean bean) {
        LogUtils.logDebug("", "收到通知 setXAxisValue: ");
        chartBack.setTvItText(bean.getName());
        List<ArrayList<Entry>> yVals3 = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        List<AnalysisSalesChartList.DataBean.ListBean.ValuesBean> values = bean.getValues();
        for (int i = 0; i < values.size(); i++) {
            ArrayList<Entry> yVals = new ArrayList<>();
            yVals.clear();
            if (values.get(i).getData().size() == 1) {
                yVals.add(new Entry((float) 1, (float) values.get(i).getData().get(0)
                        , values.get(i).getName()));
            } else {
                for (int k = 0; k < values.get(i).getData().size(); k++) {
                    yVals.add(new Entry(k, (float) values.get(i).getData().get(k)
                            , values.get(i).getName()));
                }
            }
            // labels stays index-aligned with yVals3, so the i-th label names the i-th series.
            yVals3.add(yVals);
            labels.add(values.get(i).getName());
        }
        YAxis yAxis = chart.getAxisLeft();
        // The key picks the y-axis style: count-like metrics step by 1 so labels fall on whole
        // numbers, spent_hour keeps the current step, and dataProjectCoverRate steps by 0.1. Any
        // other key leaves the axis as it was, including a formatter set by an earlier event.
        switch (bean.getKey()) {
            case "achieved_projects":
            case "pre_sales_count":
            case "implement_count":
            case "technique_score":
            case "satisfaction_score":
            case "gained_points":
            case "dataClientVisits":
            case "dataClientCount":
            case "dataClarifiedProjects":
                yAxis.setGranularity(1f);
                formatAxisValues(yAxis);
                break;
            case "spent_hour":
                formatAxisValues(yAxis);
                break;
            case "dataProjectCoverRate":
                yAxis.setGranularity(0.1f);
                formatAxisValues(yAxis);
                break;
        }
        LogUtils.logDefault("yVals3  :" + yVals3.toString());
        // With no series nothing is drawn, but the sticky event is still removed below.
        if (yVals3.size() > 0)
            ChartUtils.drawLineChart(chart, true, yVals3, labels, bean.getCategories());
        EventBus.getDefault().removeStickyEvent(AnalysisSalesChartList.DataBean.ListBean.class, "ChartData");

    }

    /**
     * Turns a yearly goal bean into up to four series for drawCompareChart: a flat goal line and
     * the actual values for data_currents, then the same pair for data_profits. Each series is
     * added together with its own "goal" or "reality" label, so labels and yVals3 stay the same
     * length and order. The title joins the name, the year and a fixed suffix.
     */
    @Subscriber(tag = "ChartGoalData")
    public void setChartData(AnalysisSalesCharGaolList.DataBean.ListBean bean) {
        LogUtils.logDebug("", "收到通知 setXAxisValue: ");
        chartBack.setTvItText(bean.getName() + bean.getYear() + "年销售任务");
        Float goal_current = bean.getGoal_current();

        // Nothing to draw when there are no goals and all values are zero
        if (goal_current == null && bean.getGoal_profit() == null) {
            // c and d stay 1 only while every value in their list is 0 or null. An empty list
            // counts as all zero.
            int c = 1, d = 1;
            for (int i = 0; i < bean.getData_currents().size(); i++) {
                if (bean.getData_currents().get(i) != null && bean.getData_currents().get(i) != 0)
                    c = 0;
            }
            for (int i = 0; i < bean.getData_profits().size(); i++) {
                if (bean.getData_profits().get(i) != null && bean.getData_profits().get(i) != 0)
                    d = 0;
            }
            // Reached only when both goals are null. For example, data_currents [0, null, 0] and
            // an empty data_profits leave c and d at 1, so the event is dropped without drawing.
            if (c == 1 && d == 1) {
                EventBus.getDefault().removeStickyEvent(AnalysisSalesCharGaolList.DataBean.ListBean.class, "ChartGoalData");
                return;
            }
        }
        List<String> labels = new ArrayList<>();
        List<Float> dataCurr2 = bean.getData_currents();
        List<ArrayList<Entry>> yVals3 = new ArrayList<>();
        // A goal of 0 counts as no goal. The goal line gets a point at month j only where the
        // actual value is non-null, so it covers the same months as the actual line; j runs over
        // 12 months and reads dataCurr2 at each one, so that list must hold at least 12 entries.
        if (bean.getGoal_current() != null && bean.getGoal_current() != 0) {
            ArrayList<Entry> columnView = new ArrayList<>();
            for (int j = 0; j < 12; j++) {
                if (dataCurr2.get(j) != null)
                    columnView.add(new Entry((float) j, bean.getGoal_current(), "利润"));
            }
            labels.add("goal");
            yVals3.add(columnView);
        }
        ArrayList<Entry> columnView2 = new ArrayList<>();
        // Null months are skipped rather than drawn as zero, and x stays the month index: [10,
        // null, 30] gives the points (0, 10) and (2, 30).
        for (int i = 0; i < dataCurr2.size(); i++) {
            if (dataCurr2.get(i) != null)
                columnView2.add(new Entry((float) i, dataCurr2.get(i), "利润"));
        }


        // The reality series is added whenever the list is non-empty, even if every entry was null
        // and columnView2 stayed empty.
        if (dataCurr2.size() > 0) {
            labels.add("reality");
            yVals3.add(columnView2);
        }


        List<Float> dataProd = bean.getData_profits();
        // The profit goal line spans all 12 months, whichever profit values exist.
        if (bean.getGoal_profit() != null && bean.getGoal_profit() != 0) {
            ArrayList<Entry> columnView3 = new ArrayList<>();
            for (int j = 0; j < 12; j++) {
                columnView3.add(new Entry((float) j, bean.getGoal_profit(), "流水"));
            }
            labels.add("goal");
            yVals3.add(columnView3);
        }
        ArrayList<Entry> columnView4 = new ArrayList<>();
        for (int i = 0; i < dataProd.size(); i++) {
            if (dataProd.get(i) != null) {
                columnView4.add(new Entry((float) i, dataProd.get(i), "流水"));
            }
        }
        // Unlike the current series, this one is added only if at least one profit value was
        // non-null.
        if (columnView4.size() > 0) {
            labels.add("reality");
            yVals3.add(columnView4);
        }
        LogUtils.logDefault("yVals3  :" + yVals3.toString());
        if (yVals3.size() > 0)
            ChartUtils.drawCompareChart(chart, true, yVals3, labels, bean.getCategories());
        EventBus.getDefault().removeStickyEvent(AnalysisSalesCharGaolList.DataBean.ListBean.class, "ChartGoalData");

    }

    /**
     * Installs a formatter that shows each left-axis value with at most one decimal, rounding away
     * from zero, and then passes the text through StringUtils.toIntegerString. For example, 2.34
     * is formatted as "2.4" and -2.34 as "-2.4". The default locale sets the separators, so 1234.5
     * becomes "1,234.5" in an English locale.
     */
    private void formatAxisValues(YAxis yAxis) {
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                NumberFormat format = NumberFormat.getNumberInstance();
                format.setMaximumFractionDigits(1);//小数点后保留1位
                format.setRoundingMode(RoundingMode.UP);//向上取整
                return StringUtils.toIntegerString(format.format(value));
            }
        });
    }

    /**
     * Draws a chart sent from the home page. For key dataSalesGoal it builds goal/reality series
     * like the ChartGoalData handler, except that every month gets a goal point; any other key is
     * handled like the ChartData handler. The parameter chart hides the field of the same name, so
     * the LineChart is reached as this.chart.
     */
    @Subscriber(tag = "HomePageChartData")
    public void setHomePageChartData(AnalysisOfSelfChart chart) {
        LogUtils.logDebug("", "收到通知 setHomePageChartData: ");
        // Removing the event before any other work means it is gone even when the handler returns
        // early or throws.
        EventBus.getDefault().removeStickyEvent(AnalysisOfSelfChart.class, "HomePageChartData");
        Legend legend = this.chart.getLegend();

        if ("dataSalesGoal".equals(chart.getKey())) {
            AnalysisOfSelfChart.ValuesBean.DataBean bean;
            // Only the first ValuesBean and its first goal entry are used, so both lists must be
            // non-empty.
            bean = chart.getValues().get(0).getGoaldata().get(0);
            chartBack.setTvItText(bean.getName() + bean.getYear() + "年销售任务");

            if (bean.getGoal_current() == null && bean.getGoal_profit() == null) {
                int c = 1, d = 1;
                for (int i = 0; i < bean.getData_currents().size(); i++) {
                    if (bean.getData_currents().get(i) != null && bean.getData_currents().get(i) != 0)
                        c = 0;
                }
                for (int i = 0; i < bean.getData_profits().size(); i++) {
                    if (bean.getData_profits().get(i) != null && bean.getData_profits().get(i) != 0)
                        d = 0;
                }
                // No sticky removal is needed on this early return, because it already happened at
                // the top.
                if (c == 1 && d == 1) {
                    return;
                }
            }
            List<String> labels = new ArrayList<>();
            List<Float> dataCurr2 = bean.getData_currents();
            List<ArrayList<Entry>> yVals3 = new ArrayList<>();
            // In this version every month gets a goal point, and months with no actual value are
            // left out.
            if (bean.getGoal_current() != null && bean.getGoal_current() != 0) {
                ArrayList<Entry> columnView = new ArrayList<>();
                for (int j = 0; j < 12; j++) {
                    columnView.add(new Entry((float) j, bean.getGoal_current(), "利润"));
                }
                labels.add("goal");
                yVals3.add(columnView);
            }
            ArrayList<Entry> columnView2 = new ArrayList<>();
            for (int i = 0; i < dataCurr2.size(); i++) {
                if (dataCurr2.get(i) != null)
                    columnView2.add(new Entry((float) i, dataCurr2.get(i), "利润"));
            }


            if (dataCurr2.size() > 0) {
                labels.add("reality");
                yVals3.add(columnView2);
            }


            List<Float> dataProd = bean.getData_profits();
            if (bean.getGoal_profit() != null && bean.getGoal_profit() != 0) {
                ArrayList<Entry> columnView3 = new ArrayList<>();
                for (int j = 0; j < 12; j++) {
                    columnView3.add(new Entry((float) j, bean.getGoal_profit(), "流水"));
                }
                labels.add("goal");
                yVals3.add(columnView3);
            }
            ArrayList<Entry> columnView4 = new ArrayList<>();
            for (int i = 0; i < dataProd.size(); i++) {
                if (dataProd.get(i) != null)
                    columnView4.add(new Entry((float) i, dataProd.get(i), "流水"));
            }
            if (columnView4.size() > 0) {
                labels.add("reality");
                yVals3.add(columnView4);
            }
            // The x-axis label count is the first value's category count, capped at 20: 31
            // categories request 20 labels, while 12 request 12.
            int count = chart.getValues().get(0).getCategories().size();
            if (count > 20) {
                count = 20;
            }
            this.chart.getXAxis().setLabelCount(count);
            if (yVals3.size() > 0) {
                ChartUtils.drawCompareChart(this.chart, true, yVals3, labels, chart.getValues().get(0).getCategories());
            }

        } else {
            chartBack.setTvItText(chart.getName());
            // Only these two keys show a legend, with 30 of spacing between entries and an extra
            // bottom offset of -30. Every other key hides the legend and resets the offset to 0,
            // so a setting from an earlier event does not carry over.
            if ("dataClarified".equals(chart.getKey()) || "dataAverage".equals(chart.getKey())) {
                legend.setEnabled(true);
                legend.setXEntrySpace(30f);
                this.chart.setExtraBottomOffset(-30f);
            } else {
                legend.setEnabled(false);
                this.chart.setExtraBottomOffset(0f);
            }

            List<AnalysisOfSelfChart.ValuesBean> values = chart.getValues();
            List<ArrayList<Entry>> yVals3 = new ArrayList<>();
            List<String> labels = new ArrayList<>();
            for (int i = 0; i < values.size(); i++) {
                ArrayList<Entry> yVals = new ArrayList<>();
                yVals.clear();
                // Same series building as setChartData: a lone value sits at x = 1, and longer
                // series start at x = 0.
                if (values.get(i).getData().size() == 1) {
                    yVals.add(new Entry((float) 1, (float) values.get(i).getData().get(0)
                            , values.get(i).getName()));
                } else {
                    for (int k = 0; k < values.get(i).getData().size(); k++) {
                        yVals.add(new Entry(k, (float) values.get(i).getData().get(k)
                                , values.get(i).getName()));
                    }
                }
                yVals3.add(yVals);
                labels.add(values.get(i).getName());
            }
            YAxis yAxis = this.chart.getAxisLeft();
            // Same key-to-axis mapping as setChartData; an unknown key keeps whatever axis setup
            // is already there.
            switch (chart.getKey()) {
                case "achieved_projects":
                case "pre_sales_count":
                case "implement_count":
                case "technique_score":
                case "satisfaction_score":
                case "gained_points":
                case "dataClientVisits":
                case "dataClientCount":
                case "dataClarifiedProjects":
                    yAxis.setGranularity(1f);
                    formatAxisValues(yAxis);
                    break;
                case "spent_hour":
                    formatAxisValues(yAxis);
                    break;
                case "dataProjectCoverRate":
                    yAxis.setGranularity(0.1f);
                    formatAxisValues(yAxis);
                    break;
            }
            int count = chart.getValues().get(0).getCategories().size();
            if (count > 20) {
                count = 20;
            }
            this.chart.getXAxis().setLabelCount(count);
            if (yVals3.size() > 0)
                ChartUtils.drawLineChart(this.chart, true, yVals3, labels, chart.getValues().get(0).getCategories());
        }

    }
}
