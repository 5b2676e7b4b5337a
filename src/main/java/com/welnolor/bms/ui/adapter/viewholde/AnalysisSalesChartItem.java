/*
 * Draws one metric's trend as a line chart in a list row, and opens ChartActivity with the same
 * data when the row is tapped. onCreated styles the chart once. bindData then sets the caption and
 * icon, turns each named series of numbers into a list of chart entries, and picks the y-axis
 * granularity and label formatter from the bean's key. Both the chart and its background launch
 * the activity and then post the bean as a sticky EventBus event tagged "ChartData".
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.welnolor.bms.R;
import com.welnolor.bms.model.AnalysisSalesChartList;
import com.welnolor.bms.ui.activity.ChartActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.utils.ChartUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class AnalysisSalesChartItem extends SimpleItem<AnalysisSalesChartList.DataBean.ListBean> {
    @BindView(R.id.sales_chart_icon)
    ImageView salesChartIcon;
    @BindView(R.id.sales_chart_text)
    TextView salesChartText;
    @BindView(R.id.sales_chart)
    LineChart salesChart;
    @BindView(R.id.sales_chart_background)
    RelativeLayout salesChartBackground;
    private Activity activity;

    public AnalysisSalesChartItem(Activity activity) {
        super(activity, R.layout.item_analysis_sales_chart);
        this.activity = activity;
    }

    /**
     * Labels use the default locale's number format with at most one decimal, rounding away from
     * zero, and the result then goes to StringUtils.toIntegerString. For example, 2.34 becomes
     * "2.4", and 1234.5 becomes "1,234.5" in a locale that groups thousands.
     */
    private void setYAxisFormatter(final YAxis yAxis) {
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                NumberFormat numberFormat = NumberFormat.getNumberInstance();
                numberFormat.setMaximumFractionDigits(1);
                numberFormat.setRoundingMode(RoundingMode.UP);
                return StringUtils.toIntegerString(numberFormat.format(value));
            }
        });
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Styling happens once per item. bindData only swaps the data and the axis settings.
        ChartUtils.styleLineChart(salesChart);
    }

    @Override
    public void bindData(final AnalysisSalesChartList.DataBean.ListBean bean, int position) {
        salesChartText.setText(bean.getName());

        // The drawable name is built from the key in lower case, so the key "spent_hour" looks up
        // "icon_chart_spent_hour". A null key throws here.
        salesChartIcon.setImageResource(ResourcesUtils.getDrawableId("icon_chart_" + bean.getKey().toLowerCase()));

        List<AnalysisSalesChartList.DataBean.ListBean.ValuesBean> values = bean.getValues();
        ArrayList<ArrayList<Entry>> yVals3 = new ArrayList<>();
        List<String> legendName = new ArrayList<>();
        // Each ValuesBean becomes one series whose entries all carry its name. legendName is
        // filled in the same order, so legendName[j] labels yVals3[j].
        for (int j = 0; j < values.size(); j++) {
            ArrayList<Entry> yvalues = new ArrayList<Entry>();
            yvalues.clear();
            // A single value is placed at x = 1 rather than 0, so data [5] gives one entry (1, 5),
            // while data [3, 4] gives (0, 3) and (1, 4). An empty data list gives an empty series.
            if (values.get(j).getData().size() == 1) {
                yvalues.add(new Entry(1, values.get(j).getData().get(0), values.get(j).getName()));
            } else {
                for (int i = 0; i < values.get(j).getData().size(); i++) {
                    yvalues.add(new Entry(i, values.get(j).getData().get(i), values.get(j).getName()));
                }
            }
            yVals3.add(yvalues);
            legendName.add(values.get(j).getName());
        }
        // The sticky post stays available to a subscriber that registers after the activity
        // starts.
        salesChartBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.launchActivity(ChartActivity.class);
                EventBus.getDefault().postSticky(bean, "ChartData");
            }
        });
        // Uses the same handler as the background, so a tap on either opens the full chart.
        salesChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.launchActivity(ChartActivity.class);
                EventBus.getDefault().postSticky(bean, "ChartData");
            }
        });
        LogUtils.logDefault("yVals3  :" + yVals3.toString());
        // A key that matches no case leaves index at -1, which the next switch also ignores, so
        // the axis keeps whatever granularity and formatter it already had.
        int index = -1;
        YAxis yAxis = salesChart.getAxisLeft();
        switch (bean.getKey()) {
            case "dataClientCount":
                index = 0;
                break;
            case "dataClientVisits":
                index = 1;
                break;
            case "dataClarifiedProjects":
                index = 2;
                break;
            case "implement_count":
                index = 3;
                break;
            case "achieved_projects":
                index = 4;
                break;
            case "pre_sales_count":
                index = 5;
                break;
            case "satisfaction_score":
                index = 6;
                break;
            case "technique_score":
                index = 7;
                break;
            case "spent_hour":
                index = 8;
                break;
            case "dataProjectCoverRate":
                index = 9;
                break;
            case "gained_points":
                index = 10;
                break;
        }
        // Count-like keys step the axis by whole units, and the cover rate (9) steps by 0.1.
        // spent_hour (8) keeps its current granularity and only gets the formatter.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 10:
                yAxis.setGranularity(1f);
                setYAxisFormatter(yAxis);
                break;
            case 9:
                yAxis.setGranularity(0.1f);
                // falls through: the cover rate also gets the formatter
            case 8:
                setYAxisFormatter(yAxis);
                break;

        }
        // An empty values list draws nothing and clears the chart's previous content.
        if (yVals3.size() > 0)
            ChartUtils.drawLineChart(salesChart, false, yVals3, legendName, bean.getCategories());
        else
            salesChart.clear();
    }


}
