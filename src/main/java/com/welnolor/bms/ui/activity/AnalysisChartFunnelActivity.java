/*
 * Shows a stacked horizontal bar chart of sales data and lets the user narrow it to one user
 * through a function bar filter. initView configures the chart, its axes, a marker view and the
 * function bar callbacks. initData reads the current user id and fires two requests: one for the
 * chart data and one for the filter options. Each bar is one category, made of the non-zero values
 * of every series at that position. The matching series objects are attached to the bar so the
 * marker can show details for the tapped segment. Confirming or resetting the filter changes
 * selectedUserId and reloads the chart.
 */
package com.welnolor.bms.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.AnalysisSalesChartFunnel;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.model.ThisUserBean;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public class AnalysisChartFunnelActivity extends BaseActivity{

    @BindView(R.id.chart_back)
    ImageText chartBack;
    @BindView(R.id.chart_functionbar)
    FunctionBar chartFunctionbar;
    @BindView(R.id.chart)
    HorizontalBarChart chart;
    @BindView(R.id.ll_head)
    RoundImageView llHead;
    @BindView(R.id.ll_name)
    TextView llName;
    @BindView(R.id.ll_background)
    LinearLayout llBackground;

    /**
     * Filter groups built from the options response and handed to the function bar; rebuilt from
     * scratch on each response.
     */
    public List<FirstClassItem> filterItems = new ArrayList<FirstClassItem>();

    /**
     * Ten hex colours that are applied to stack segments in order, repeating after the tenth.
     */
    private String[] chartColors = { "#7cb5ec", "#90ed7d", "#f7a35c", "#da0000", "#8085e9",
            "#f15c80", "#e4d354", "#2b908f", "#f45b5b", "#91e8e1" };

    /**
     * Category labels in the order the bars are drawn, which is the reverse of the response; the
     * x-axis formatter indexes this list by bar position.
     */
    private List<String> categoryNames = new ArrayList<>();
    /**
     * Id of the current user, used to preselect that user in the filter; onReset sets it to "".
     */
    private String userId = "";
    /**
     * User id sent with the chart request; null at start and after a reset, meaning no user
     * filter.
     */
    private String selectedUserId = null;

    /**
     * Parses each hex string with ColorTemplate.rgb, keeping the order of chartColors.
     */
    private int[] buildColorArray() {
        int[] colors = new int[chartColors.length];
        for (int i = 0; i < chartColors.length; i++) {
            colors[i] = ColorTemplate.rgb(chartColors[i]);
        }
        return colors;
    }

    private void loadChartData() {
        // Clears any highlight so a marker built from the previous entries does not stay shown
        // over new data.
        chart.highlightValue(null);
        // Only response code "200" changes the chart; any other code leaves the chart and labels
        // as they were.
        subscribeHttp(ObjectRequest.getInstance().getAnalysisFunnel(selectedUserId), new HttpSubscriber<PackResponse<AnalysisSalesChartFunnel>>(false, this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getSalesFunnelChart 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(final PackResponse<AnalysisSalesChartFunnel> pack) {
                super.onNext(pack);
                switch (pack.getCode()) {
                    case "200":
                        // The user header is updated before the zero check, so it still refreshes
                        // when the chart is cleared.
                        showUserInfo(pack.getData().getThisUser());
                        final List<AnalysisSalesChartFunnel.DataBean.ValuesBean.SeriesBean> series = pack.getData().getData().getValues().getSeries();
                        // A lone series with only zeros clears the chart and labels, so the
                        // no-data text is shown.
                        if (series.size() == 1) {
                            boolean isAllZero = true;
                            // Any single non-zero value in the lone series keeps the chart.
                            for (int i = 0; i < series.get(0).getData().size(); i++) {
                                if (series.get(0).getData().get(i) != 0)
                                    isAllZero = false;
                            }
                            if (isAllZero) {
                                categoryNames.clear();
                                chart.clear();
                                return;
                            }
                        }
                        // Categories are copied in reverse, so ["A","B","C"] becomes
                        // ["C","B","A"], matching the x values assigned below.
                        categoryNames.clear();
                        for (int i = 0; i < pack.getData().getData().getValues().getCategories().size(); i++) {
                            categoryNames.add(pack.getData().getData().getValues().getCategories().get(pack.getData().getData().getValues().getCategories().size() - i -1));
                        }
                        // One axis label per category.
                        chart.getXAxis().setLabelCount(categoryNames.size());
                        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
                        // 有数据的 series
                        List<Float> validData = new ArrayList<>();

                        // Walks the value positions from last to first, using the first series'
                        // length as n; every series needs at least n values. Position i gets x =
                        // n-1-i: with n = 3, i = 2 becomes x 0, whose label is categoryNames[0],
                        // the last category.
                        for (int i = series.get(0).getData().size() - 1; i >= 0; i--) {
                            List<AnalysisSalesChartFunnel.DataBean.ValuesBean.SeriesBean> datas = new ArrayList<>();
                            datas.clear();
                            validData.clear();
                            // Series are visited from last to first, and only non-zero values are
                            // kept. datas receives the matching series in the same order, so stack
                            // segment k of this bar belongs to datas.get(k), which the marker
                            // relies on.
                            for (int j = series.size() - 1; j >= 0; j--) {
                                if (series.get(j).getData().get(i) != 0) {
                                    validData.add(series.get(j).getData().get(i));
                                    datas.add(series.get(j));
                                }
                            }
                            // A position where every series is zero becomes a single zero segment
                            // with an empty datas list, so the marker finds no series for it and
                            // shows nothing new.
                            if (validData.size() == 0)
                                validData.add(0f);
                            // Stacked entries need a primitive float array.
                            float val_bar[] = new float[validData.size()];
                            for(int x = 0; x < validData.size(); x++){
                                val_bar[x] = validData.get(x);
                            }

                            float i_out = series.get(0).getData().size() - 1 - i;
                            // A stacked entry at x, whose payload is the list of contributing
                            // series for the marker.
                            values.add(new BarEntry(i_out, val_bar, datas));
                        }

                        // If the chart already holds a data set, only its values are swapped, and
                        // both the data and the chart are notified so ranges are recomputed. The
                        // first load, or any load after chart.clear() removed the data, builds a
                        // new set instead.
                        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
                            BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
                            set1.setValues(values);
                            chart.getData().notifyDataChanged();
                            chart.notifyDataSetChanged();
                        } else {
                            BarDataSet set1;
                            set1 = new BarDataSet(values, "Statistics Vienna 2014");
                            set1.setDrawIcons(false);
                            set1.setColors(buildColorArray());
                            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
                            dataSets.add(set1);
                            BarData data = new BarData(dataSets);
                            // Value labels are drawn transparent, so no numbers appear on the
                            // bars.
                            data.setValueTextColor(Color.TRANSPARENT);
                            // With x values one apart, a width of 0.9 leaves a small gap between
                            // bars, and setFitBars pads the axis so the outer bars are not cut
                            // off.
                            data.setBarWidth(0.9f);
                            chart.setFitBars(true);
                            chart.setData(data);
                        }
                        chart.invalidate();
                        break;
                }
            }
        });
    }

    /**
     * Requests the options for the sales funnel filter, forwarding the three ids; initData passes
     * null for all of them.
     */
    public void loadFilterOptions(String department_id, String group_id, String user_type) {
        subscribeHttp(ObjectRequest.getInstance().getOptionsList("get-filter-sales-funnel",
                department_id, group_id, user_type), new HttpSubscriber<PackResponse<List<OptionsBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getFilter失败 getFilter: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<OptionsBean>> pack) {
                super.onNext(pack);
                switch (pack.getCode()) {
                    case "200":
                        LogUtils.logError("", "getFilter成功 : " + pack.getData().size());
                        showFilterOptions(pack.getData());
                        break;
                }
                // Logs the data for every response code, not only "200".
                LogUtils.logError("", "getFilter成功 : " + String.valueOf(pack.getData()));
            }
        });
    }

    /**
     * Builds one FirstClassItem per option group and skips any group whose key contains "Filter".
     * For the dataUserId group, the preselected index is the position of the option whose key
     * equals userId: options [a, b, c] with userId "b" give 1. With no match the index is 0, and
     * if several options match, the last one wins. The finished list goes to the function bar.
     */
    private void showFilterOptions(List<OptionsBean> list) {
        filterItems.clear();
        LogUtils.logError("", "userid : " + userId);
        for (OptionsBean item : list) {
            if (item.getKey().contains("Filter"))
                continue;
            List<SecondClassItem> second_list = new ArrayList<>();
            int i = 0, select = 0;
            for (OptionsBean.ValueBean second_item : item.getValue()) {
                second_list.add(new SecondClassItem(second_item.getKey(), second_item.getName()));
                if ("dataUserId".equals(item.getKey())) {
                    if (second_item.getKey().equals(userId))
                        select = i;
                }
                i++;
            }
            LogUtils.logError("", "添加进数组" + item.getName() + " % " + second_list.toString());
            filterItems.add(new FirstClassItem(item.getKey(), item.getName(), second_list, select));
        }
        LogUtils.logError("", "初始化 : " + filterItems.toString());
        chartFunctionbar.showLevelsChoice(chartFunctionbar, filterItems, this);
    }

    /**
     * With no user the header is hidden. Without an avatar the default head image is shown;
     * otherwise the avatar is loaded by name, with that image as placeholder.
     */
    private void showUserInfo(ThisUserBean thisUser) {
        if (thisUser != null) {
            llName.setText(thisUser.getName());
            llBackground.setVisibility(View.VISIBLE);
            if (thisUser.getAvatar() != null) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildPlaceholderOptions(llHead, thisUser.getAvatar().getName(), R.drawable.account_head));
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
        loadChartData();
        loadFilterOptions(null, null, null);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_chart_funnel);
        chartBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                exitActivity();
            }
        });
        // The chart is fixed in place (no scaling, dragging or zooming); taps still highlight bars
        // and open the marker.
        chart.getDescription().setEnabled(false);
        chart.setNoDataText("没有可显示的数据");
        chart.setScaleEnabled(false);
        chart.setDragEnabled(false);
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setHighlightPerDragEnabled(true);
        chart.setPinchZoom(false);
        chart.setDrawValueAboveBar(true);
        chart.setDoubleTapToZoomEnabled(false);
        // The marker is inflated from the item layout and given the chart it draws over.
        MyMarkerView mv = new MyMarkerView(this, R.layout.item_chart_funnel);
        mv.setChartView(chart);
        chart.setMarker(mv);
        chart.setDrawMarkers(true);
        chart.getLegend().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(ResourcesUtils.getColor(R.color.c888888));
        xAxis.setDrawAxisLine(false);
        // A granularity of 1 puts labels only on whole x values, one per bar.
        xAxis.setGranularity(1f);
        xAxis.setGridColor(ResourcesUtils.getColor(R.color.cdedede));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Indexes outside categoryNames, for example after it was cleared or for axis
                // values past the last bar, get an empty label.
                if ((int)value < 0 || (int)value >= categoryNames.size())
                    return "";
                return categoryNames.get((int) value);
            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        // The left axis is hidden but keeps a zero minimum like the right axis, so bars start at
        // zero.
        leftAxis.setEnabled(false);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTextColor(ResourcesUtils.getColor(R.color.c888888));
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setGranularity(0.5f);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // value is cast to int and then divided by 10000 in integer arithmetic: 25000
                // shows as "2万" and 9999 as "0万".
                return String.valueOf((int) value / 10000) + "万";
            }
        });

        // Only the first level of the function bar is used here.
        chartFunctionbar.hideThird();
        chartFunctionbar.hideSecond();
        chartFunctionbar.setOnFunctionListener(new FunctionBar.OnFunctionListener() {
            @Override
            public void onSearch(String key_words) {
                LogUtils.logError("", "搜索" + key_words);
            }
            @Override
            public void onReset() {
                // Clearing both ids reloads the chart with no user, and a later options rebuild
                // preselects index 0 for dataUserId.
                selectedUserId = null;
                userId = "";
                LogUtils.logError("", "重置");
                loadChartData();
            }
            @Override
            public void onSortSelected(ChooseSortListBean key) {
                LogUtils.logError("", "排序" + key.getName());
                // Reloads with the current selectedUserId; the sort key itself is only logged.
                loadChartData();
            }
            @Override
            public void onFilterConfirmed(List<FirstClassItem> list) {
                if (list == null)
                    return;
                // select carries the chosen id of the current group and is reset to "" after every
                // group other than dataUserId, so only the dataUserId choice reaches
                // selectedUserId. If that group has a selected option with id "u7", selectedUserId
                // becomes "u7"; with no selection (-1) or an empty option list, it becomes "". An
                // id of "null" is also turned into "".
                String select = "";
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getSecondList().size() != 0 && list.get(i).getIsSeleted() != -1) {
                        select = list.get(i).getSecondList().get(list.get(i).getIsSeleted()).getId();
                        LogUtils.logError("", "选择 : " + list.get(i).getIsSeleted());
                        if ("null".equals(select))
                            select = "";
                    }
                    if ("dataUserId".equals(list.get(i).getId()))
                        selectedUserId = select;
                    else
                        select = "";
                }
                loadChartData();
            }
        });
    }

    /**
     * Custom implementation of the MarkerView.
     */
    public static class MyMarkerView extends MarkerView {

        /**
         * Field initializers run after the MarkerView constructor has inflated the layout, so
         * these lookups find the layout's child views.
         */
        private TextView nameView = findViewById(R.id.name);
        private TextView clientNameView = findViewById(R.id.client_name);
        private TextView projectNameView = findViewById(R.id.project_name);
        private TextView bargainDateView = findViewById(R.id.project_bargain_date);
        private TextView tradedView = findViewById(R.id.project_traded);
        private TextView profitsView = findViewById(R.id.project_profits);
        private TextView profitPctView = findViewById(R.id.project_profit_pct);
        private TextView statusUpdatedAtView = findViewById(R.id.project_status_updated_at);
        private TextView descriptionView = findViewById(R.id.description);
        private TextView progressView = findViewById(R.id.project_progress);
        private TextView statusView = findViewById(R.id.project_status);
        private TextView architectsView = findViewById(R.id.project_architects);
        private TextView projectDescriptionView = findViewById(R.id.project_description);
        private TextView uncollectedView = findViewById(R.id.project_uncollected);

        public MyMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);
        }

        @Override
        public MPPointF getOffset() {
            // Places the marker one pixel to the right of the touch point, vertically centred on
            // it.
            return new MPPointF(1, -getHeight() / 2);
        }

        // callbacks every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // The payload is the series list attached in loadChartData, and the stack index picks
            // the tapped segment.
            List<AnalysisSalesChartFunnel.DataBean.ValuesBean.SeriesBean> data = (List<AnalysisSalesChartFunnel.DataBean.ValuesBean.SeriesBean>) e.getData();
            int stackIndex = highlight.getStackIndex();

            // An index outside the list, such as the empty list of an all-zero bar or -1, leaves
            // the previous text in place.
            if (stackIndex >= 0 && stackIndex < data.size()) {
                nameView.setText(data.get(stackIndex).getAm());
                clientNameView.setText(data.get(stackIndex).getName());
                projectNameView.setText(ResourcesUtils.getStringWithArgs(R.string.project_name_replace, data.get(stackIndex).getProject_title()));
                bargainDateView.setText(ResourcesUtils.getStringWithArgs(R.string.project_bargain_date_replace, data.get(stackIndex).getBargain_date()));
                tradedView.setText(ResourcesUtils.getStringWithArgs(R.string.traded_replace, MathUtil.formatMoney(data.get(stackIndex).getBudget())));
                profitsView.setText(ResourcesUtils.getStringWithArgs(R.string.profits_replace, MathUtil.formatMoney(data.get(stackIndex).getProfit())));
                profitPctView.setText(ResourcesUtils.getStringWithArgs(R.string.project_profit_pct_replace, data.get(stackIndex).getProfit_pct()));
                statusUpdatedAtView.setText(ResourcesUtils.getStringWithArgs(R.string.project_status_updated_at_replace, data.get(stackIndex).getRemain() + "天"));
                // Empty project types, progress or engineers are shown with the "not set" string.
                String description = TextUtils.isEmpty(data.get(stackIndex).getProject_types()) ? ResourcesUtils.getStringSafely(R.string.not_set) : data.get(stackIndex).getProject_types();
                descriptionView.setText(ResourcesUtils.getStringWithArgs(R.string.engineer_description_replace, description));
                String progress = TextUtils.isEmpty(data.get(stackIndex).getProgress()) ? ResourcesUtils.getStringSafely(R.string.not_set) : data.get(stackIndex).getProgress();
                progressView.setText(ResourcesUtils.getStringWithArgs(R.string.project_progress_replace, progress));
                statusView.setText(ResourcesUtils.getStringWithArgs(R.string.project_status_replace, data.get(stackIndex).getStatus()));
                String engineers = TextUtils.isEmpty(data.get(stackIndex).getEngineers()) ? ResourcesUtils.getStringSafely(R.string.not_set) : data.get(stackIndex).getEngineers();
                architectsView.setText(ResourcesUtils.getStringWithArgs(R.string.project_architects_replace, engineers));
                projectDescriptionView.setText(ResourcesUtils.getStringWithArgs(R.string.project_description_replace, data.get(stackIndex).getDescription()));
                // An uncollected value of "0" hides that row and anchors the status line below the
                // profit percentage; any other value shows the row and anchors the status line
                // below it. addRule replaces the earlier BELOW rule on the same params, so
                // switching between the two cases works.
                if ("0".equals(data.get(stackIndex).getUncollected())) {
                    uncollectedView.setVisibility(View.GONE);
                    LogUtils.logDefault("未收款金额 : 0");
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusUpdatedAtView.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.project_profit_pct);
                    statusUpdatedAtView.setLayoutParams(layoutParams);
                } else {
                    LogUtils.logDefault("未收款金额 : 不为0");
                    uncollectedView.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusUpdatedAtView.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.project_uncollected);
                    statusUpdatedAtView.setLayoutParams(layoutParams);
                    uncollectedView.setText(ResourcesUtils.getStringWithArgs(R.string.project_budget_collected_replace1, MathUtil.formatMoney(data.get(stackIndex).getUncollected())));
                }
            }

            // Called after all texts are set, so the marker is measured and laid out with its new
            // content.
            super.refreshContent(e, highlight);
        }

        @Override
        public void setChartView(Chart chart) {
            super.setChartView(chart);
        }
    }
}
