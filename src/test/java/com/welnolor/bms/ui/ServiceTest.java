/*
 * Robolectric tests of the service catalogue, its create and edit forms, the picking list and the
 * service plan statistics screen, run from LoggedInTest's main screen. catalogue() starts the list
 * and waits for a known service; openPage() opens a row's page and waits for its title; search()
 * opens the search bar and types through OrderFlow. The plan test walks its three pager pages,
 * then narrows the period. One test replaces the session token before the plan opens to check the
 * lists' error state. The last test creates services through the app's request object to fill two
 * pages of the picking list.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ServiceInfo;
import com.welnolor.bms.ui.activity.ImplementServiceActivity;
import com.welnolor.bms.ui.activity.ServiceActivity;
import com.welnolor.bms.ui.activity.ServiceCreatActivity;
import com.welnolor.bms.ui.activity.ServiceEditActivity;
import com.welnolor.bms.ui.activity.ServiceInfoActivity;
import com.welnolor.bms.ui.activity.ServicePlanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/**
 * The service catalogue (list, search, create, page, edit) and the service plan: product sales
 * contracts, maintenance contracts and sales orders of the contracts and orders the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest extends LoggedInTest {


    /** No menu code of this version opens the catalogue; it is started as a module screen. */
    private static ActivityController<ServiceActivity> catalogue() {
        // Starts the screen directly through OrderFlow, since no menu path is used.
        ActivityController<ServiceActivity> list = OrderFlow.start(ServiceActivity.class);
        // Waiting for a known service ensures the first reply has arrived before a test acts on
        // the list.
        CaseFlow.waitForRow(rows(list.get()), "网络设备安装调试");
        return list;
    }

    private static ViewGroup rows(ServiceActivity list) {
        return list.findViewById(R.id.recyclerView);
    }

    private static ActivityController<ServiceInfoActivity> openPage(ServiceActivity list, String title) {
        // The implement_service_item_rl part of the row opens the service's page.
        CaseFlow.waitForRow(rows(list), title).findViewById(R.id.implement_service_item_rl).performClick();
        ActivityController<ServiceInfoActivity> page = RecordFlow.follow(ServiceInfoActivity.class);
        // The page fills in after its load, so its title is awaited before the controller is
        // returned.
        AppFlow.waitFor("the service", () -> AppFlow.screenText(page.get()).contains(title));
        return page;
    }

    @Test
    public void aNewServiceIsListedAndShownOnItsPage() {
        ActivityController<ServiceActivity> list = catalogue();
        list.get().findViewById(R.id.implement_service_new).performClick();
        ServiceCreatActivity form = RecordFlow.follow(ServiceCreatActivity.class).get();
        RecordFlow.type(form.findViewById(R.id.service_serial_no), "FW-010");
        RecordFlow.type(form.findViewById(R.id.service_title), "防火墙策略优化");
        RecordFlow.type(form.findViewById(R.id.service_point), "2");
        RecordFlow.type(form.findViewById(R.id.service_points_off_time), "3");
        RecordFlow.type(form.findViewById(R.id.service_points_holiday), "4");
        form.findViewById(R.id.service_save).performClick();
        // Every field except the description is filled, and the save is refused with this toast.
        assertEquals("信息不完善不能保存", ShadowToast.getTextOfLatestToast());
        AppFlow.pass(java.time.Duration.ofMillis(50));
        RecordFlow.type(form.findViewById(R.id.service_description), "梳理访问控制策略");
        form.findViewById(R.id.service_save).performClick();
        AppFlow.waitFor("the save", form::isFinishing);
        // The success toast is checked after the form has finished.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Back on the list, the new row shows its serial number and description.
        ServiceActivity shown = RecordFlow.back(list);
        String row = String.join(" ", AppFlow.texts(CaseFlow.waitForRow(rows(shown), "防火墙策略优化")));
        assertTrue(row, row.contains("FW-010") && row.contains("梳理访问控制策略"));
        String page = AppFlow.screenText(openPage(shown, "防火墙策略优化").get());
        assertTrue(page, page.contains("FW-010") && page.contains("张伟"));
    }

    @Test
    public void anEditedServiceShowsItsChangesAndTheSearchFindsOnlyMatches() {
        ActivityController<ServiceActivity> list = catalogue();
        // The page of 存储扩容 is opened, and its edit is started from the page's operation bar.
        ActivityController<ServiceInfoActivity> page = openPage(list.get(), "存储扩容");
        CaseFlow.tapText(page.get().findViewById(R.id.service_operation), "编辑");
        ServiceEditActivity edit = RecordFlow.follow(ServiceEditActivity.class).get();
        AppFlow.waitFor("the form", () -> AppFlow.screenText(edit).contains("存储扩容"));
        RecordFlow.type(edit.findViewById(R.id.service_title), "存储扩容与迁移");
        RecordFlow.type(edit.findViewById(R.id.service_point), "5");
        edit.findViewById(R.id.service_save).performClick();
        AppFlow.waitFor("the save", edit::isFinishing);
        // Resumes the page, whose reload shows the new title.
        ServiceInfoActivity shown = RecordFlow.back(page);
        AppFlow.waitFor("the change", () -> AppFlow.screenText(shown).contains("存储扩容与迁移"));

        // The page's reload tells the list to reload: the row shows the change.
        CaseFlow.waitForRow(rows(RecordFlow.back(list)), "存储扩容与迁移");
        ServiceActivity screen = catalogue().get(); // searched apart from the reloads of the first list
        // 巡检 matches 服务器巡检 but not 网络设备安装调试; that row going away shows the search reply was
        // applied.
        search(screen, "巡检");
        AppFlow.waitFor("the match", () -> RecordFlow.row(rows(screen), "网络设备安装调试") == null);
        assertTrue(RecordFlow.row(rows(screen), "服务器巡检") != null);
        // A keyword that matches nothing leaves the list empty.
        search(screen, "不存在的服务");
        AppFlow.waitFor("no rows", () -> RequestFlow.listEmpty(screen));
    }

    private static void search(ServiceActivity screen, String keyword) {
        // This screen opens its search bar with implement_service_search rather than a function
        // bar button.
        screen.findViewById(R.id.implement_service_search).performClick();
        OrderFlow.search(screen, keyword);
    }

    @Test
    public void theServicePlanSortsContractsAndOrdersByKindAndPeriod() {
        // Opens the plan from its tile on the statistics tab, and returns the activity.
        ServicePlanActivity plan = AppFlow.statistics(main, R.id.statistics_service_plan, ServicePlanActivity.class);
        ViewGroup sales = CaseFlow.page(plan, R.id.pager, 0);
        String row = String.join(" ", AppFlow.texts(CaseFlow.waitForRow(sales, "XS-2025-001")));
        assertTrue(row, row.contains("上海星辰科技有限公司") && row.contains("数据中心网络改造"));
        // Page 0 lists product sales contracts, so the maintenance contract YW-2025-002 is absent
        // there.
        assertNull(RecordFlow.row(sales, "YW-2025-002"));
        CaseFlow.tapText(plan.findViewById(R.id.tabs), "运维服务合同");
        CaseFlow.waitForRow(CaseFlow.page(plan, R.id.pager, 1), "YW-2025-002");
        CaseFlow.tapText(plan.findViewById(R.id.tabs), "产品记录");
        // The third tab's page is held, so it can be checked again after the period changes.
        ViewGroup orders = CaseFlow.page(plan, R.id.pager, 2);
        row = String.join(" ", AppFlow.texts(CaseFlow.waitForRow(orders, "上海星辰科技有限公司")));
        // Either the order's title or its product model is accepted as the row's text.
        assertTrue(row, row.contains("交换机及光模块") || row.contains("S6700-48-EI"));

        // Contracts and orders of 2025 are outside a later year's current month.
        plan.findViewById(R.id.service_plan_title).performClick();
        // popupWith waits for the popup holding 本月. The choice is tapped, then confirmed with
        // pop_sure.
        CaseFlow.tapText(CaseFlow.popupWith("本月"), "本月");
        CaseFlow.popup().findViewById(R.id.pop_sure).performClick();
        // The same page-2 list is checked empty after the period change.
        AppFlow.waitFor("no orders this month", () -> OrderFlow.empty(orders));
    }

    /** A session ended before the plan opens: the product and maintenance lists stop loading and show the error. */
    @Test
    public void theContractListsRefusedForAnEndedSessionStopLoading() {
        // Lets the role requests settle first, so the replaced token reaches only the plan's
        // requests.
        AppFlow.quiet("the user's roles");
        // Overwrites the stored access token with a value the server does not know, so its lists
        // are refused.
        com.welnolor.bms.utils.SharedPreferencesUtil.putString("access_token", "a-session-that-has-ended");
        ServicePlanActivity plan = AppFlow.statistics(main, R.id.statistics_service_plan, ServicePlanActivity.class);
        CaseFlow.tapText(plan.findViewById(R.id.tabs), "运维服务合同");
        RecyclerView rows = CaseFlow.page(plan, R.id.pager, 1);
        AppFlow.quiet("the refusals");
        // Reads the private field frame, by reflection, on the view two levels above each page's
        // RecyclerView. Both the maintenance page and the product page must hold 2 after the
        // refusals.
        assertEquals(2, (int) org.robolectric.util.ReflectionHelpers.getField(rows.getParent().getParent(), "frame"));
        RecyclerView products = CaseFlow.page(plan, R.id.pager, 0);
        assertEquals(2, (int) org.robolectric.util.ReflectionHelpers.getField(products.getParent().getParent(), "frame"));
    }

    @Test
    public void thePickingListLoadsItsSecondPageBelowTheFirstAndASearchAfterTheLastReplacesThem() {
        // Seventeen new services make 20: two full pages.
        for (int i = 10; i < 27; i++) {
            // Each pass creates service SV-i, named 服务i, through the app's own request object with
            // one description field. ClientFlow.reply takes the reply. The loop runs i = 10 to 26,
            // which is 17 services.
            ClientFlow.reply(com.welnolor.bms.net.ObjectRequest.getInstance().saveNewForm2("SV-" + i, "服务" + i, null, null, "1", "1", "1",
                    java.util.Collections.singletonMap("Services[description][0]", "内容")));
        }
        ImplementServiceActivity screen = OrderFlow.start(ImplementServiceActivity.class).get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Waits for the first page before scrolling.
        AppFlow.waitFor("the first page", () -> rows.getAdapter().getItemCount() > 0);
        // Scrolls to the last item on each check, which can load the next page, until the 暂无更多
        // toast shows no page is left.
        AppFlow.waitFor("the end of the list", () -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return "暂无更多".equals(ShadowToast.getTextOfLatestToast());
        });
        // The 3 services already held plus the 17 created make 20. SV-26, created last, is at
        // index 19, on the second page below the first.
        assertEquals(20, rows.getAdapter().getItemCount());
        assertEquals("SV-26", ((ServiceInfo) screen.items.get(19)).getSerial_no());

        screen.findViewById(R.id.implement_service_functionbar).findViewById(R.id.fb_ll_two).performClick();
        OrderFlow.search(screen, "服务2");
        AppFlow.quiet("the search");
        // 服务2 matches 服务20 through 服务26: 7 rows, which replace the 20 listed before.
        assertEquals(7, rows.getAdapter().getItemCount());
    }
}
