/*
 * Tests the purchase-contract module as a logged-in user, starting from its list opened from the
 * main screen. Each test begins after the list has shown its first seeded contract row. From there
 * the tests search the list, open a contract's details, comments and PDF scan, and open client and
 * supplier pages to read their contract tabs. Each search goes through the list's function bar and
 * OrderFlow.search, and rows are found by the text they show.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.OpenPDFActivity;
import com.welnolor.bms.ui.activity.PurchaseContractActivity;
import com.welnolor.bms.ui.activity.PurchaseContractInfoActivity;
import com.welnolor.bms.ui.activity.PurchaseContractLeaveMessageActivity;
import com.welnolor.bms.ui.activity.SupplierInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/** Purchase contracts: the list and its search, the contract page and its scan, comments, a client's and a supplier's contracts. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseContractTest extends LoggedInTest {

    /**
     * Set again before every test by open(); the search helper and the tests read the live list
     * through it.
     */
    private ActivityController<PurchaseContractActivity> list;

    @Before
    public void open() throws Exception {
        // Tests start only after a known row has loaded, so no test reads a list that is still
        // empty.
        list = RecordFlow.openModule(main, "采购合同", PurchaseContractActivity.class);
        CaseFlow.waitForRow(rows(), "华东电子器件有限公司");
    }

    private ViewGroup rows() {
        return list.get().findViewById(R.id.recyclerView);
    }

    private void search(String keyword) {
        // The second function-bar item opens the search, and the keyword is then entered through
        // OrderFlow.
        list.get().findViewById(R.id.pruchase_contract_functionbar).findViewById(R.id.fb_ll_two).performClick();
        OrderFlow.search(list.get(), keyword);
    }

    /** The rows of the tab with the title on a client's or a supplier's page. */
    private ViewGroup tab(androidx.fragment.app.FragmentActivity page, String title) {
        AppFlow.waitFor("the tabs", () -> CaseFlow.withText(page.findViewById(R.id.tabs), title) != null);
        CaseFlow.tapText(page.findViewById(R.id.tabs), title);
        // Waits 600 ms so the pager can settle on the tapped tab before its current item is read.
        AppFlow.pass(java.time.Duration.ofMillis(600));
        return CaseFlow.page(page, R.id.pager, ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void aContractIsFoundShownAndTakesComments() {
        search("服务器");
        // The keyword matches one contract only, so the other supplier's row has to drop out of
        // the list.
        AppFlow.waitFor("the match", () -> RecordFlow.row(rows(), "北方运维服务公司") == null);
        // The row's texts are joined with spaces, so one contains check covers the contract
        // number, type and client.
        String text = String.join(" ", AppFlow.texts(CaseFlow.waitForRow(rows(), "华东电子器件有限公司")));
        assertTrue(text, text.contains("CG-2024-001") && text.contains("设备采购") && text.contains("上海星辰科技有限公司"));

        CaseFlow.waitForRow(rows(), "华东电子器件有限公司").findViewById(R.id.purchase_contract_item_rl).performClick();
        PurchaseContractInfoActivity page = RecordFlow.follow(PurchaseContractInfoActivity.class).get();
        AppFlow.waitFor("the details", () -> AppFlow.screenText(page).contains("机房服务器采购"));
        String shown = AppFlow.screenText(page);
        // Amounts are shown with thousands separators and two decimals.
        assertTrue(shown, shown.contains("100,000.00") && shown.contains("70,000.00") && shown.contains("2024-09-10"));

        // Goes back to the list screen, so the next tap acts on the list's own row.
        RecordFlow.back(list);
        CaseFlow.waitForRow(rows(), "华东电子器件有限公司").findViewById(R.id.item_leave_message).performClick();
        PurchaseContractLeaveMessageActivity record = RecordFlow.follow(PurchaseContractLeaveMessageActivity.class).get();
        AppFlow.waitFor("the record", () -> AppFlow.screenText(record).contains("CG-2024-001"));
        RequestFlow.comment(record, "首批设备已验收");
        AppFlow.waitFor("the comment", () -> AppFlow.screenText(record).contains("首批设备已验收"));
    }

    @Test
    public void aClientsAndASuppliersContractsAreTabsOfTheirPagesAndASearchWithoutMatchIsEmpty() {
        // Built directly with a "clientId" extra, without first going through the client list.
        ClientInfoActivity client = Robolectric.buildActivity(ClientInfoActivity.class,
                new Intent(AppFlow.app(), ClientInfoActivity.class).putExtra("clientId", "1")).setup().get();
        CaseFlow.waitForRow(tab(client, "采购合同"), "CG-2024-001");

        SupplierInfoActivity supplier = Robolectric.buildActivity(SupplierInfoActivity.class,
                new Intent(AppFlow.app(), SupplierInfoActivity.class).putExtra("supplierId", "2")).setup().get();
        ViewGroup contracts = tab(supplier, "采购合同");
        CaseFlow.waitForRow(contracts, "年度运维外包");
        // The supplier's tab lists only that supplier's contracts, so a contract of another
        // supplier must not appear.
        assertNull(RecordFlow.row(contracts, "机房服务器采购"));

        // The search runs on the list from open(), which is still in place after the other pages
        // were opened.
        search("没有这个合同");
        AppFlow.waitFor("no rows", () -> RequestFlow.listEmpty(list.get()));
    }

    @Test
    public void theContractsScanOpensInThePdfView() {
        CaseFlow.waitForRow(rows(), "华东电子器件有限公司").findViewById(R.id.purchase_contract_item_rl).performClick();
        PurchaseContractInfoActivity page = RecordFlow.follow(PurchaseContractInfoActivity.class).get();
        RequestFlow.waitForText(page, "CG-2024-001合同.pdf");
        RequestFlow.tap(page.getWindow().getDecorView(), "CG-2024-001合同.pdf");
        OpenPDFActivity pdf = AppFlow.follow(OpenPDFActivity.class);
        // The download is stored under the app's cache directory as pdf/scan1.pdf.
        java.io.File file = new java.io.File(pdf.getCacheDir(), "pdf/scan1.pdf");
        // File.length() gives 0 while the file does not exist yet, so the wait ends only once
        // bytes have been written.
        AppFlow.waitFor("the download", () -> file.length() > 0);
        assertEquals(android.view.View.VISIBLE, pdf.findViewById(R.id.pdfView).getVisibility());
        // The back label of the PDF view names the screen it was opened from.
        assertEquals("[合同]", AppFlow.texts(pdf.findViewById(R.id.pdf_back)).toString());
    }
}
