/*
 * Robolectric tests, logged in through LoggedInTest on a tall screen, for the analysis tile
 * screens and the client analysis list. A test reads a tile's count or taps it, then checks the
 * intent the app asked to start. Either its extras carry the list's search filter, or the intent
 * is used to build the list screen itself. tile finds a label's text and climbs to the tile's
 * root, and count parses the number in that tile. started drains queued start requests until one
 * for the wanted class has appeared.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.IdBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.activity.AnalysisClientsActivity;
import com.welnolor.bms.ui.activity.AnalysisImplementActivity;
import com.welnolor.bms.ui.activity.AnalysisPreSalesActivity;
import com.welnolor.bms.ui.activity.AnalysisSalesActivity;
import com.welnolor.bms.ui.activity.CaseActivity;
import com.welnolor.bms.ui.activity.ClientActivity;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.ProjectActivity;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.observers.TestSubscriber;

/** Analysis figures as tiles and the client analysis, and their drill-down to the lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class AnalysisTilesTest extends LoggedInTest {


    /** Starts a screen that no other screen launches (the client analysis). */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The tile whose label is the name, once shown. */
    private static View tile(Activity screen, String name) {
        // The whole window is searched, so a tile is found wherever it sits.
        View root = screen.getWindow().getDecorView();
        AppFlow.waitFor("the tile " + name, () -> CaseFlow.withText(root, name) != null);
        View view = CaseFlow.withText(root, name);
        // The label must sit inside an item_architets_background view; otherwise the climb leaves
        // the view tree and throws.
        while (view.getId() != R.id.item_architets_background) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static int count(Activity screen, String name) {
        // The count text must be a plain integer, or parseInt throws.
        return Integer.parseInt(((TextView) tile(screen, name).findViewById(R.id.item_architets_count)).getText().toString());
    }

    private static Intent started(Class<?> type) {
        // A one-element array lets the lambda store the match it finds.
        Intent[] found = new Intent[1];
        AppFlow.waitFor("start of " + type.getSimpleName(), () -> {
            // Every queued start is drained on each check; if several match, the last one wins and
            // the others are dropped.
            for (Intent next = AppFlow.nextStarted(); next != null; next = AppFlow.nextStarted()) {
                if (type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void theClientTileCountsTheUsersClientsAndOpensThem() {
        // The count taken before saving is the baseline, so clients stored earlier don't affect
        // the check.
        int before = count(AppFlow.statistics(main, R.id.statistics_selase_rep, AnalysisSalesActivity.class), "客户总数");
        TestSubscriber<PackResponse<IdBean>> saved = new TestSubscriber<>();
        ObjectRequest.getInstance().saveNewForm7("东方明珠网络有限公司", "1", "1", "2", "1", "2", "1", "", new HashMap<>()).subscribe(saved);
        AppFlow.waitFor("the client to be saved", () -> !saved.getOnNextEvents().isEmpty());
        AnalysisSalesActivity sales = AppFlow.statistics(main, R.id.statistics_selase_rep, AnalysisSalesActivity.class);
        // The total grows by one, and the new-client tile shows exactly one.
        assertEquals(before + 1, count(sales, "客户总数"));
        assertEquals(1, count(sales, "新增客户"));
        tile(sales, "客户总数").performClick();
        // The tile opens the client list with the sales_rep search extra set to 1.
        assertEquals("1", started(ClientActivity.class).getStringExtra("ClientSearch[sales_rep]"));
    }

    @Test
    public void theClarifiedTileOpensTheUsersProjectsOfThatStatus() {
        tile(AppFlow.statistics(main, R.id.statistics_selase_rep, AnalysisSalesActivity.class), "显性需求").performClick();
        // The list is built from the started intent so that its filter extras apply.
        ProjectActivity projects = Robolectric.buildActivity(ProjectActivity.class, started(ProjectActivity.class)).setup().get();
        RecyclerView rows = projects.findViewById(R.id.recyclerView);
        CaseFlow.waitForRow(rows, "数据中心网络改造");
        // A project of the other requirement status must be absent.
        assertNull("a 隐形需求 project", CaseFlow.row(rows, "分支机构安全加固"));
    }

    @Test
    public void theImplementationCaseTileOpensTheEngineersCases() {
        AnalysisImplementActivity implement = AppFlow.statistics(main, R.id.statistics_implemet, AnalysisImplementActivity.class);
        assertEquals(2, count(implement, "进行中实施工单"));
        tile(implement, "进行中实施工单").performClick();
        Intent cases = started(CaseActivity.class);
        // Implementation cases carry case_type 2, while the pre-sales tile below sends 1; both
        // carry last_engineer 1.
        assertEquals("2", cases.getStringExtra("CaseSearch[case_type]"));
        assertEquals("1", cases.getStringExtra("CaseSearch[last_engineer]"));
    }

    @Test
    public void thePreSalesCaseTileOpensTheEngineersPreSalesCases() {
        tile(AppFlow.statistics(main, R.id.statistics_pre_salse, AnalysisPreSalesActivity.class), "进行中售前工单").performClick();
        Intent cases = started(CaseActivity.class);
        assertEquals("1", cases.getStringExtra("CaseSearch[case_type]"));
        assertEquals("1", cases.getStringExtra("CaseSearch[last_engineer]"));
    }

    @Test
    public void theClientAnalysisListsEachClientAndOpensIt() {
        AnalysisClientsActivity clients = open(AnalysisClientsActivity.class);
        RecyclerView list = clients.findViewById(R.id.recyclerView);
        View row = CaseFlow.waitForRow(list, "上海星辰科技有限公司");
        assertTrue(AppFlow.texts(row).contains("张伟"));
        CaseFlow.tapText(row, "上海星辰科技有限公司");
        // The row tap passes the client id as a string extra.
        assertEquals("1", started(ClientInfoActivity.class).getStringExtra("clientId"));
    }

    @Test
    public void lastYearIsTakenAsTheClientAnalysisPeriod() {
        AnalysisClientsActivity clients = open(AnalysisClientsActivity.class);
        RecyclerView list = clients.findViewById(R.id.recyclerView);
        CaseFlow.waitForRow(list, "上海星辰科技有限公司");
        AppFlow.quiet("the filter's groups");
        // The filter button is looked up inside sales_log_functionbar, since it sits in that
        // function bar.
        clients.findViewById(R.id.sales_log_functionbar).findViewById(R.id.fb_ll_one).performClick();
        View filter = CaseFlow.popupWith("成交时间");
        CaseFlow.tapText(filter, "成交时间");
        // Pick the deal-time group, then last year, then confirm with pop_sure.
        CaseFlow.tapText(filter, "去年");
        filter.findViewById(R.id.pop_sure).performClick();
        AppFlow.quiet("the year's figures");
        // The client must still be listed for last year's period.
        assertTrue(CaseFlow.waitForRow(list, "上海星辰科技有限公司") != null);
    }
}
