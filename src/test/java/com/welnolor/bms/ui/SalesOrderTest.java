/*
 * Robolectric tests of the sales order module, run from LoggedInTest's main screen. Before each
 * test the module list is opened and held in `list`, and the test waits for the order 交换机及光模块 to
 * appear. rows() and search() always act on that list, so the search in the client-tab test runs
 * in the module list behind the client page. The first test searches, opens an order page and its
 * products tab, then returns to the list to comment on the record.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.SalesOrderActivity;
import com.welnolor.bms.ui.activity.SalesOrderInfoActivity;
import com.welnolor.bms.ui.activity.SalesOrderLeaveMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/** Sales orders: the list and its search, the order page with its products, comments, a client's orders. */
@RunWith(RobolectricTestRunner.class)
public class SalesOrderTest extends LoggedInTest {

    /**
     * Held as a controller so RecordFlow.back can bring the list to the front again after a page
     * was opened over it.
     */
    private ActivityController<SalesOrderActivity> list;

    @Before
    public void open() throws Exception {
        list = RecordFlow.openModule(main, "销售订单", SalesOrderActivity.class);
        CaseFlow.waitForRow(rows(), "交换机及光模块");
    }

    private ViewGroup rows() {
        return list.get().findViewById(R.id.recyclerView);
    }

    private void search(String keyword) {
        // fb_ll_two on the function bar opens the search bar, and OrderFlow.search types and
        // submits the keyword.
        list.get().findViewById(R.id.sales_order_functionbar).findViewById(R.id.fb_ll_two).performClick();
        OrderFlow.search(list.get(), keyword);
    }

    @Test
    public void anOrderIsFoundShownWithItsProductsAndTakesComments() {
        search("S6700");
        // S6700 matches 交换机及光模块 only. The other order's row going away shows the search reply has
        // been applied.
        AppFlow.waitFor("the match", () -> RecordFlow.row(rows(), "工控服务器采购") == null);
        View row = CaseFlow.waitForRow(rows(), "交换机及光模块");
        String text = String.join(" ", AppFlow.texts(row));
        assertTrue(text, text.contains("上海星辰科技有限公司") && text.contains("2025-05-06") && text.contains("数据中心网络改造"));

        row.findViewById(R.id.sales_order_item_rl).performClick();
        SalesOrderInfoActivity page = RecordFlow.follow(SalesOrderInfoActivity.class).get();
        AppFlow.waitFor("the details", () -> AppFlow.screenText(page).contains("2028-05-05"));
        assertTrue(AppFlow.screenText(page), AppFlow.screenText(page).contains("张伟"));
        // message_right_rl switches to the second pager page, which lists the order's products.
        // After a 100 ms pass, the product row is awaited on page index 1.
        page.findViewById(R.id.message_right_rl).performClick();
        AppFlow.pass(java.time.Duration.ofMillis(100));
        CaseFlow.waitForRow(CaseFlow.page(page, R.id.pager, 1), "eSFP-GE-SX-MM850");

        // Resumes the list before its rows are used again.
        RecordFlow.back(list);
        CaseFlow.waitForRow(rows(), "交换机及光模块").findViewById(R.id.item_leave_message).performClick();
        SalesOrderLeaveMessageActivity record = RecordFlow.follow(SalesOrderLeaveMessageActivity.class).get();
        AppFlow.waitFor("the record", () -> AppFlow.screenText(record).contains("交换机及光模块"));
        RequestFlow.comment(record, "第二批光模块下周到货");
        AppFlow.waitFor("the comment", () -> AppFlow.screenText(record).contains("第二批光模块下周到货"));
    }

    @Test
    public void aClientsOrdersAreATabOfItsPageAndASearchWithoutMatchIsEmpty() {
        ClientInfoActivity client = Robolectric.buildActivity(ClientInfoActivity.class,
                new Intent(AppFlow.app(), ClientInfoActivity.class).putExtra("clientId", "3")).setup().get();
        AppFlow.waitFor("the tabs", () -> CaseFlow.withText(client.findViewById(R.id.tabs), "销售订单") != null);
        CaseFlow.tapText(client.findViewById(R.id.tabs), "销售订单");
        AppFlow.pass(java.time.Duration.ofMillis(600));
        int tab = ((androidx.viewpager.widget.ViewPager) client.findViewById(R.id.pager)).getCurrentItem();
        ViewGroup orders = CaseFlow.page(client, R.id.pager, tab);
        CaseFlow.waitForRow(orders, "2025-09-15");
        // The client's tab lists only that client's orders: the other order's row is absent.
        assertNull(RecordFlow.row(orders, "2025-05-06"));

        // This search goes to the module list opened in open(), not to the client page.
        search("没有这个订单");
        AppFlow.waitFor("no rows", () -> RequestFlow.listEmpty(list.get()));
    }
}
