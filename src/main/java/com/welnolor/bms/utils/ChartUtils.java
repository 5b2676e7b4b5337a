/*
 * Styles and fills MPAndroidChart line charts: styleLineChart sets the common look, then
 * drawLineChart or drawCompareChart builds one LineDataSet per series. Each draw method installs
 * an x-axis formatter that turns whole x positions into category labels, and attaches a
 * MyMarkerView that shows the tapped point's label and value. Series colors come from one fixed
 * palette. drawLineChart and the marker's color swatch index that palette the same way, so a line
 * and its marker match. Both draw methods expect the chart to be styled first: its x-axis minimum
 * of 0 and granularity of 1 put labels on the whole positions their formatters read.
 */
package com.welnolor.bms.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.welnolor.bms.R;
import com.welnolor.bms.models.Platform;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计图表样式
 */

public class ChartUtils {

    /**
     * Hex palette of ten colors. drawLineChart cycles through it by series index, and
     * drawCompareChart uses only the first two entries.
     */
    private static String[] seriesColors = {"#7cb5ec", "#90ed7d", "#f7a35c", "#da0000", "#8085e9", "#f15c80", "#e4d354", "#2b908f", "#f45b5b", "#91e8e1"};
    /**
     * Static, so it holds the labels of whichever chart was drawn last. Each MyMarkerView keeps
     * the labels of its own chart.
     */
    private static List<String> categoryLabels;

    /**
     * LineChart的样式
     */
    public static LineChart styleLineChart(LineChart chart) {

        chart.getDescription().setEnabled(false);
        /*
         * 没有数据的显示的文字
         */
        chart.setNoDataText("没有可显示的数据");

        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.getAxisRight().setEnabled(false);

        chart.setDragDecelerationFrictionCoef(0.9f);

        chart.setDragEnabled(false);
        chart.setHighlightPerDragEnabled(true);

        chart.setPinchZoom(false);

        chart.setBackgroundColor(Color.WHITE);

        chart.setDoubleTapToZoomEnabled(false);

        // The negative extra bottom offset shrinks the space under the rotated labels and legend.
        // drawCompareChart replaces it with 10.
        chart.setExtraBottomOffset(-30);

        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);//图例样式
        legend.setTextSize(11f);//图例字号
        legend.setTextColor(ResourcesUtils.getColor(R.color.c888888));
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//图例在屏幕上的对齐方向
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//图例水平方向位置
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);//图例方向布局
        legend.setDrawInside(false);
        legend.setWordWrapEnabled(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(ResourcesUtils.getColor(R.color.c888888));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // A minimum of 0 and a granularity of 1 keep x labels on whole positions, which the draw
        // methods' formatters map to list indexes.
        xAxis.setAxisMinimum(0);
        xAxis.setGranularity(1f);
        xAxis.setGridColor(ResourcesUtils.getColor(R.color.cdedede));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴位置
        xAxis.setLabelRotationAngle(45f);//设置标签旋转角度
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setYOffset(12f);//x坐标数字偏移

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(ResourcesUtils.getColor(R.color.c888888));
        // The y axis always starts at zero, whatever the data's lowest value.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setGranularity(0.5f);
        leftAxis.setGranularityEnabled(true);
        // y轴以"万"为单位显示
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Integer division truncates, so 25000 shows as "2万" and 9000 as "0万".
                return String.valueOf(((int) value) / 10000) + "万";
            }
        });

        chart.invalidate();
        return chart;
    }


    /**
     * 绘制折线图，任一数据为空时不绘制
     */
    public static void drawLineChart(LineChart chart, boolean showCicle, final List<ArrayList<Entry>> entryData, List<String> lineLabels, final List<String> labels) {
        // Any null or empty list returns early, leaving the chart's current data, marker and
        // formatters as they were.
        if (labels == null || labels.size() == 0 || lineLabels == null || lineLabels.size() == 0 || entryData == null || entryData.size() == 0) {
            return;
        }

        // The marker is inflated against the current top activity and gets this chart's labels, so
        // it can title a tapped point. false selects its series-colored mode.
        MyMarkerView lineMarker = new MyMarkerView(Platform.getInstance().getTopActivity(), R.layout.item_chart_demo, false);
        lineMarker.categoryLabels = labels;
        chart.setMarker(lineMarker);
        categoryLabels = labels;
        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int temp = (int) (value);
                // With one label, the label appears only at x = 1, the middle of the 0..2 axis
                // forced below. For labels ["A"], x = 0 gives "" and x = 1 gives "A".
                if (labels.size() == 1 && temp == 1) {
                    return labels.get(0);
                }
                if (temp < 0 || temp >= labels.size()) {
                    return "";
                } else {
                    if (labels.size() == 1) {
                        return "";
                    } else {
                        return labels.get(temp);
                    }
                }
            }
        });


        // The axis end comes from the first series' entry count, so 7 entries give a maximum of 7.
        // Zero or one entry widen it to 2, so that position 1, used for a single label, stays
        // inside the axis.
        int axisMaximum = entryData.get(0).size();
        if (axisMaximum <= 1) axisMaximum = 2;
        chart.getXAxis().setAxisMaximum(axisMaximum);

        LogUtils.logDefault("chart.getData == null ===>>>>>>>>" + entryData.size());
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < entryData.size(); i++) {
            // Series i is named by lineLabels.get(i) in the legend, so lineLabels needs at least
            // as many items as entryData.
            LineDataSet set1 = new LineDataSet(entryData.get(i), lineLabels.get(i));
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setDrawCircles(showCicle);
            set1.setDrawValues(false);
            set1.setHighlightEnabled(false);
            set1.setDrawCircleHole(false);
            set1.setLineWidth(2);
            // This later call overrides the earlier setHighlightEnabled(false). Points can be
            // highlighted, and so open the marker, only when circles are drawn.
            set1.setHighlightEnabled(showCicle);
            // Color 0 is fully transparent, so the highlight line is invisible while the marker
            // still appears.
            set1.setHighLightColor(0);
            int temp = i;
            // Wraps past the end of the palette, so series 12 uses color 12 % 10 = 2.
            if (i >= seriesColors.length) {
                temp = i % seriesColors.length;
            }
            set1.setColor(Color.parseColor(seriesColors[temp]));
            set1.setCircleColor(Color.parseColor(seriesColors[temp]));
            dataSets.add(set1);
        }
        LineData data = new LineData(dataSets);
        chart.setData(data);
    }

    /**
     * 同期对比
     */
    public static void drawCompareChart(LineChart chart, boolean showCicle, final List<? extends List<Entry>> entryData, List<String> lineLabels, final List<String> month) {
        // Hides the legend and replaces the negative bottom offset from styleLineChart with 10.
        chart.getLegend().setEnabled(false);
        chart.setExtraBottomOffset(10f);
        // true selects the marker's comparison mode. That mode hides the color swatch and appends
        // the entry's data tag to the title.
        MyMarkerView compareMarker = new MyMarkerView(Platform.getInstance().getTopActivity(), R.layout.item_chart_demo, true);
        compareMarker.categoryLabels = month;
        chart.setMarker(compareMarker);
        categoryLabels = month;
        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int temp = (int) (value);
                // Unlike drawLineChart, a single month label is never shown. Positions outside the
                // list are blank too.
                if (temp < 0 || temp >= month.size() || month.size() == 1) {

                    return "";
                } else {
                    return month.get(temp);
                }
            }
        });

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < entryData.size(); i++) {
            boolean showCircle2 = showCicle;
            // A series labeled "goal" never draws circles or highlights, so only the other series
            // open the marker. lineLabels must be at least as long as entryData.
            if (showCicle && lineLabels.get(i).equals("goal")) {
                showCircle2 = false;
            }
            LineDataSet set1 = new LineDataSet(entryData.get(i), "");
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setDrawCircles(showCircle2);
            set1.setDrawCircleHole(false);
            set1.setHighlightEnabled(showCircle2);
            set1.setHighLightColor(0);
            LogUtils.logDefault("设置颜色 : " + i);
            if (lineLabels.get(i).equals("goal")) {
                set1.setLineWidth(1f);
                set1.setDrawValues(true);
                // Goal lines label just the point at x = 0, divided by 10000 with float division:
                // 15000 becomes "1.5万". Every other point gets an empty label.
                set1.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        int xValueInt = (int) entry.getX();
                        if (xValueInt == 0) {
                            return String.valueOf((value / 10000)) + "万";
                        } else {
                            return "";
                        }
                    }
                });
            } else {
                set1.setLineWidth(2);
                set1.setDrawValues(false);
            }
            // The first entry's data tag picks the color, so every series needs at least one
            // entry. "流水" takes palette color 0, and any other tag takes color 1.
            if ("流水".equals(entryData.get(i).get(0).getData())) {
                set1.setColor(Color.parseColor(seriesColors[0]));
                set1.setCircleColor(Color.parseColor(seriesColors[0]));
            } else {
                set1.setColor(Color.parseColor(seriesColors[1]));
                set1.setCircleColor(Color.parseColor(seriesColors[1]));
            }

            dataSets.add(set1);
        }
        LineData data = new LineData(dataSets);
        chart.setData(data);
    }

    /**
     * 图表气泡 显示view
     */
    public static class MyMarkerView extends MarkerView {
        /**
         * true gives the comparison layout without a color swatch; false gives the swatch and a
         * "data: value" content line.
         */
        private boolean isGoal;

        private TextView contentView;
        private TextView titleView;
        private View colorView;
        /**
         * The labels of the chart that owns this marker, set by the draw method that created it.
         * refreshContent indexes them by the entry's x.
         */
        private List<String> categoryLabels;

        public void setIsGoal(boolean isGoal) {
            this.isGoal = isGoal;
        }

        public MyMarkerView(Context context, int layoutResource, boolean isGoal) {
            super(context, layoutResource);
            this.isGoal = isGoal;
            // The layout must contain tvContent, title and view. The background of view must be a
            // GradientDrawable, because refreshContent casts it to set the swatch color.
            contentView = findViewById(R.id.tvContent);
            titleView = findViewById(R.id.title);
            colorView = findViewById(R.id.view);
        }

        // callbacks every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // Both modes read this marker's categoryLabels, the labels of its own chart.
            if (isGoal) {
                contentView.setText(StringUtils.toIntegerString(e.getY()));
                LogUtils.logDefault("第几根线 : " + highlight.getDataSetIndex());
                colorView.setVisibility(GONE);
                // The title joins the category at the entry's x with the entry's data tag. An x
                // outside the labels throws here, since this branch has no fallback.
                titleView.setText(categoryLabels.get((int) e.getX()) + String.valueOf(e.getData()));
            } else {
                contentView.setText(String.valueOf(e.getData()) + ": " + StringUtils.toIntegerString(e.getY()));
                LogUtils.logDefault("第几根线 : " + highlight.getDataSetIndex());
                colorView.setVisibility(VISIBLE);
                // Uses the same modulo mapping as drawLineChart, so the swatch matches the tapped
                // line: dataset 11 gets color 1.
                int curId = highlight.getDataSetIndex();
                if (curId >= seriesColors.length)
                    curId = curId % seriesColors.length;
                ((GradientDrawable) colorView.getBackground()).setColor(Color.parseColor(seriesColors[curId]));
                // An x past the end of the labels falls back to the previous label. With one label
                // and a point at x = 1, the title is label 0.
                if (((int) e.getX()) >= categoryLabels.size()) {
                    titleView.setText(categoryLabels.get((int) e.getX() - 1));
                } else {
                    titleView.setText(categoryLabels.get((int) e.getX()));
                }
            }
            // The base call comes after the text updates, so the marker is measured and laid out
            // with its new content.
            super.refreshContent(e, highlight);
        }

        /**
         * 偏移
         */
        @Override
        public MPPointF getOffset() {
            // Moves the marker left by half its width and up by its full height, which centers it
            // above the touched point.
            return new MPPointF(-(getWidth() / 2), -getHeight());
        }

        @Override
        public void setChartView(Chart chart) {
            super.setChartView(chart);
        }
    }
}
