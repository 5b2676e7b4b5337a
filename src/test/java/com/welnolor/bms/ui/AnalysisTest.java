/*
 * Robolectric tests for the analysis chart screens, run logged in through LoggedInTest on a
 * 3000dp-tall screen so more chart rows are laid out at once. Most tests open a screen from main
 * with AppFlow.statistics. They wait for a titled row in its chart list, then read data-set
 * entries from that row's LineChart. Tapping a chart row opens ChartActivity, whose chart and back
 * title are checked against the row. One test builds a home-page chart from inline JSON, and the
 * funnel screen is built directly.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.welnolor.bms.R;
import com.welnolor.bms.model.AnalysisOfSelfChart;
import com.welnolor.bms.model.IdBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.activity.AnalysisChartFunnelActivity;
import com.welnolor.bms.ui.activity.AnalysisImplementChartActivity;
import com.welnolor.bms.ui.activity.AnalysisPreSalesChartActivity;
import com.welnolor.bms.ui.activity.AnalysisSalesChartActivity;
import com.welnolor.bms.ui.activity.AnalysisSalesGoalChartActivity;
import com.welnolor.bms.ui.activity.ChartActivity;
import com.welnolor.bms.ui.custom.ItemHomePageChartView;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.observers.TestSubscriber;

/** Analysis charts: what the server counts in the records it holds, drawn one chart per figure. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class AnalysisTest extends LoggedInTest {


    /** Starts a screen that no other screen launches (the funnel). */
    private static <T extends Activity> T open(Class<T> screen) {
        // setup drives the activity through create, start, resume and visible.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static LineChart chartOf(RecyclerView list, String title) {
        // Waits for the row with that title, then takes the chart inside it; its data stays null
        // until drawn.
        return CaseFlow.waitForRow(list, title).findViewById(R.id.sales_chart);
    }

    private static float point(LineChart chart, int series, int index) {
        // series picks the data set and index the entry, so point(chart, 0, 2) is the first line's
        // third value.
        return chart.getData().getDataSetByIndex(series).getEntryForIndex(index).getY();
    }

    @Test
    public void aClientAddedThisMonthIsCountedInTheSalesChartAndItsFullView() {
        TestSubscriber<PackResponse<IdBean>> saved = new TestSubscriber<>();
        // Saves a client through the app's own request so the current month counts one more; the
        // test waits for the reply before opening the chart.
        ObjectRequest.getInstance().saveNewForm7("东方明珠网络有限公司", "1", "1", "2", "1", "2", "1", "", new HashMap<>()).subscribe(saved);
        AppFlow.waitFor("the client to be saved", () -> !saved.getOnNextEvents().isEmpty());
        AnalysisSalesChartActivity screen = AppFlow.statistics(main, R.id.statistics_selase_chart, AnalysisSalesChartActivity.class);
        RecyclerView charts = screen.findViewById(R.id.recyclerView);
        LineChart newClients = chartOf(charts, "新增客户");
        AppFlow.waitFor("the chart drawn", () -> newClients.getData() != null);
        // Entries run from January at index 0, so the current month sits at its number minus 1;
        // March is index 2.
        int month = LocalDate.now().getMonthValue() - 1;
        assertEquals(1f, point(newClients, 0, month), 0f);
        // Twelve entries mean one per month, including months with no new client.
        assertEquals(12, newClients.getData().getDataSetByIndex(0).getEntryCount());
        // For the other charts, only their presence is checked.
        for (String title : new String[]{"客户拜访", "新增商机", "赢单", "商机覆盖率"}) {
            CaseFlow.waitForRow(charts, title);
        }
        // The header shows the logged-in user's name.
        assertEquals("张伟", ((TextView) screen.findViewById(R.id.ll_name)).getText().toString());
        CaseFlow.waitForRow(charts, "新增客户").performClick();
        ChartActivity full = RecordFlow.follow(ChartActivity.class).get();
        LineChart chart = full.findViewById(R.id.chart);
        AppFlow.waitFor("the full chart", () -> chart.getData() != null);
        assertEquals(1f, point(chart, 0, month), 0f);
        // The full view's back title repeats the tapped chart's title.
        assertEquals("[新增客户]", AppFlow.texts(full.findViewById(R.id.chart_back)).toString());
    }

    @Test
    public void eachSalesGoalIsDrawnAsALineBesideTheYearsBusiness() {
        AnalysisSalesGoalChartActivity screen = AppFlow.statistics(main, R.id.statistics_selase_chart_goal, AnalysisSalesGoalChartActivity.class);
        RecyclerView goals = screen.findViewById(R.id.recyclerView);
        // Goal charts are titled by user name and the current year.
        String title = "张伟" + LocalDate.now().getYear() + "年销售任务";
        LineChart mine = chartOf(goals, title);
        AppFlow.waitFor("the goal drawn", () -> mine.getData() != null);
        // Equal first and last entries check a flat goal line across the year.
        assertEquals(1500000f, point(mine, 0, 0), 0f);
        assertEquals(1500000f, point(mine, 0, 11), 0f);
        CaseFlow.waitForRow(goals, "李娜" + LocalDate.now().getYear() + "年销售任务");
        // The goal list holds exactly three charts.
        assertEquals(3, goals.getAdapter().getItemCount());
        CaseFlow.waitForRow(goals, title).performClick();
        ChartActivity full = RecordFlow.follow(ChartActivity.class).get();
        assertEquals("[" + title + "]", AppFlow.texts(full.findViewById(R.id.chart_back)).toString());
    }

    @Test
    public void aHomeSalesGoalWithMonthsNotYetBookedOpensInFull() {
        // The home page's sales goal chart early in the year, no goal set yet: the later months have no
        // figures yet.
        AnalysisOfSelfChart goal = new Gson().fromJson("{key: 'dataSalesGoal', name: '销售任务', values: [{categories: ['1月', '2月', '3月'],"
                + " goaldata: [{name: '张伟', year: '2025',"
                + " data_currents: [120, null, null], data_profits: [40, null, null]}]}]}", AnalysisOfSelfChart.class);
        // Nulls are dropped, so three categories with one figure give one entry per line, with
        // data_currents as series 0 and data_profits as series 1.
        new ItemHomePageChartView(main, goal).performClick();
        ChartActivity full = RecordFlow.follow(ChartActivity.class).get();
        LineChart chart = full.findViewById(R.id.chart);
        AppFlow.waitFor("the full chart", () -> chart.getData() != null);
        // The title joins the goal's user name and its year.
        assertEquals("[张伟2025年销售任务]", AppFlow.texts(full.findViewById(R.id.chart_back)).toString());
        assertEquals(1, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(120f, point(chart, 0, 0), 0f);
        assertEquals(40f, point(chart, 1, 0), 0f);
    }

    @Test
    public void thePreSalesAndImplementationChartsShowTheEngineersFigures() {
        AnalysisPreSalesChartActivity preSales = AppFlow.statistics(main, R.id.statistics_pre_salse_chart, AnalysisPreSalesChartActivity.class);
        RecyclerView charts = preSales.findViewById(R.id.recyclerView);
        CaseFlow.waitForRow(charts, "售前次数");
        // The pre-sales screen holds four charts.
        assertEquals(4, charts.getAdapter().getItemCount());
        LineChart hours = chartOf(charts, "工时");
        AppFlow.waitFor("the hours drawn", () -> hours.getData() != null);
        // Each line is labelled with the engineer it belongs to.
        assertEquals("张伟", hours.getData().getDataSetByIndex(0).getLabel());
        AnalysisImplementChartActivity implement = AppFlow.statistics(main, R.id.statistics_implemet_chart, AnalysisImplementChartActivity.class);
        RecyclerView lines = implement.findViewById(R.id.recyclerView);
        CaseFlow.waitForRow(lines, "获得积分");
        List<String> titles = AppFlow.texts(lines);
        // The implementation charts must appear in exactly this order.
        assertEquals("[实施次数, 工时, 满意度, 技术评分, 获得积分]", titles.toString());
        assertEquals(View.VISIBLE, implement.findViewById(R.id.ll_background).getVisibility());
    }

    @Test
    public void theFunnelStacksTheOpenProjectsByStage() {
        AnalysisChartFunnelActivity funnel = open(AnalysisChartFunnelActivity.class);
        HorizontalBarChart chart = funnel.findViewById(R.id.chart);
        AppFlow.waitFor("the funnel drawn", () -> chart.getData() != null);
        // The first data set has five entries; entries 2 and 4 are the third and fifth bars.
        assertEquals(5, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(420000f, chart.getData().getDataSetByIndex(0).getEntryForIndex(2).getY(), 0f);
        assertEquals(80000f, chart.getData().getDataSetByIndex(0).getEntryForIndex(4).getY(), 0f);
    }
}
