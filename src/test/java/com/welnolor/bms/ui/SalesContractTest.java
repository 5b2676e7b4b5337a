/*
 * Robolectric tests of the sales contract screens, run from the `main` screen of LoggedInTest.
 * They filter the module list, open a contract's page, follow its scan into the PDF view and its
 * comment record, and enter payments from a client's contracts tab. Steps that depend on a server
 * reply wait on a condition with AppFlow.waitFor. The last two tests start the payment screen
 * directly with its intent extras and check how the amount field treats typed input.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.EnterPaymentInfoActivity;
import com.welnolor.bms.ui.activity.OpenPDFActivity;
import com.welnolor.bms.ui.activity.SalesContractActivity;
import com.welnolor.bms.ui.activity.SalesContractInfoActivity;
import com.welnolor.bms.ui.activity.SalesContractLeaveMessageActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * Sales contracts: the list and its filter, the contract page and its scan, comments, a client's contracts, and
 * the payments collected on a contract, shown again on its page.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesContractTest extends LoggedInTest {

    @Test
    public void aContractIsFilteredShownOnItsPageAndTakesComments() {
        // Opens the module by its menu title from the main screen. It keeps the activity, whose
        // list and function bar every later step reads.
        SalesContractActivity list = RecordFlow.openModule(main, "销售合同", SalesContractActivity.class).get();
        ViewGroup rows = list.findViewById(R.id.recyclerView);
        // Waits for the unfiltered list to show YW-2025-002, so its later disappearance can only
        // come from the filter.
        CaseFlow.waitForRow(rows, "YW-2025-002");
        AppFlow.waitFor("the filters", () -> list.firstClassList.size() > 1); // a tap before they come shows none
        // fb_ll_one on the function bar opens the filter popup.
        list.findViewById(R.id.sales_contract_functionbar).findViewById(R.id.fb_ll_one).performClick();
        // popupWith waits for a popup holding the group's title. The group is tapped before its
        // value, so the value is in view when it is tapped.
        View filter = CaseFlow.popupWith("合同类型");
        CaseFlow.tapText(filter, "合同类型");
        CaseFlow.tapText(filter, "产品销售合同");
        filter.findViewById(R.id.pop_sure).performClick();
        // Once the filter for 产品销售合同 applies, the service contract's row goes and XS-2025-001
        // stays.
        AppFlow.waitFor("the service contract to go", () -> RecordFlow.row(rows, "YW-2025-002") == null);
        View row = CaseFlow.waitForRow(rows, "XS-2025-001");
        // The row's texts are joined with spaces, so one assertion checks client, amount and
        // project, and a failure prints the whole row.
        String text = String.join(" ", AppFlow.texts(row));
        assertTrue(text, text.contains("上海星辰科技有限公司") && text.contains("¥420,000.00") && text.contains("数据中心网络改造"));

        // The sales_contract_item_rl part of the row opens the contract's page.
        row.findViewById(R.id.sales_contract_item_rl).performClick();
        SalesContractInfoActivity page = RecordFlow.follow(SalesContractInfoActivity.class).get();
        // The page fills in after its load, so the contract number is awaited before the whole
        // screen text is read.
        AppFlow.waitFor("the page", () -> AppFlow.screenText(page).contains("XS-2025-001"));
        String shown = AppFlow.screenText(page);
        // The first payment shown, ¥210,000.00, is half of the ¥420,000.00 contract amount in the
        // row. The scan's file name is listed with it.
        assertTrue(shown, shown.contains("第1笔收款") && shown.contains("¥210,000.00") && shown.contains("XS-2025-001.pdf"));

        // The list's rows stay reachable behind the page. The row's item_leave_message entry opens
        // the comment record.
        CaseFlow.waitForRow(rows, "XS-2025-001").findViewById(R.id.item_leave_message).performClick();
        SalesContractLeaveMessageActivity record = RecordFlow.follow(SalesContractLeaveMessageActivity.class).get();
        AppFlow.waitFor("the record", () -> AppFlow.screenText(record).contains("核心网络设备采购"));
        // The posted comment is checked by waiting for it to appear on the record screen.
        RequestFlow.comment(record, "签收单已寄出");
        AppFlow.waitFor("the comment", () -> AppFlow.screenText(record).contains("签收单已寄出"));
    }

    @Test
    public void theContractsScanOpensInThePdfView() {
        SalesContractActivity list = RecordFlow.openModule(main, "销售合同", SalesContractActivity.class).get();
        CaseFlow.waitForRow(list.findViewById(R.id.recyclerView), "XS-2025-001").findViewById(R.id.sales_contract_item_rl).performClick();
        SalesContractInfoActivity page = RecordFlow.follow(SalesContractInfoActivity.class).get();
        // The tap finds the view by its text, so the file name must be shown before the tap.
        RequestFlow.waitForText(page, "XS-2025-001.pdf");
        RequestFlow.tap(page.findViewById(R.id.sales_contract), "XS-2025-001.pdf");
        OpenPDFActivity pdf = AppFlow.follow(OpenPDFActivity.class);
        // The viewer writes the download into the cache dir's pdf folder. While the file is
        // absent, File.length() returns 0, so the wait also covers the file not existing yet.
        java.io.File file = new java.io.File(pdf.getCacheDir(), "pdf/scan2.pdf");
        AppFlow.waitFor("the download", () -> file.length() > 0);
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.pdfView).getVisibility());
        // pdf_back shows the file name as its only text.
        assertEquals("[XS-2025-001.pdf]", AppFlow.texts(pdf.findViewById(R.id.pdf_back)).toString());
    }

    @Test
    public void paymentsEnteredOnAClientsContractShowOnItsPageAndAreCappedByItsAmount() {
        // Starts the client page directly with clientId "2", whose contracts tab holds YW-2025-002
        // but not XS-2025-001.
        ClientInfoActivity client = Robolectric.buildActivity(ClientInfoActivity.class,
                new Intent(AppFlow.app(), ClientInfoActivity.class).putExtra("clientId", "2")).setup().get();
        AppFlow.waitFor("the tabs", () -> CaseFlow.withText(client.findViewById(R.id.tabs), "销售合同") != null);
        CaseFlow.tapText(client.findViewById(R.id.tabs), "销售合同");
        // The 600 ms lets the pager settle after the tab tap. Its current item is then read
        // instead of a fixed index, so the test does not depend on tab order.
        AppFlow.pass(java.time.Duration.ofMillis(600));
        int tab = ((androidx.viewpager.widget.ViewPager) client.findViewById(R.id.pager)).getCurrentItem();
        ViewGroup contracts = CaseFlow.page(client, R.id.pager, tab);
        View row = CaseFlow.waitForRow(contracts, "YW-2025-002");
        // A client's tab lists only that client's contracts.
        assertNull(RecordFlow.row(contracts, "XS-2025-001"));

        // The row of this version hides its payments entry; a tap on it runs the entry's listener.
        row.findViewById(R.id.rl_enter_payment).performClick();
        EnterPaymentInfoActivity payments = RecordFlow.follow(EnterPaymentInfoActivity.class).get();
        payments.findViewById(R.id.enter_payment_tv).findViewById(R.id.tv_add).performClick();
        View popup = CaseFlow.popup();
        ((EditText) popup.findViewById(R.id.et_amount)).setText("40000");
        assertEquals("计划收款金额不能大于未分配金额", ShadowToast.getTextOfLatestToast());
        assertEquals("36000", ((EditText) popup.findViewById(R.id.et_amount)).getText().toString());
        // Done stays disabled until a date is picked.
        assertFalse("no date yet", popup.findViewById(R.id.btn_done).isEnabled());
        popup.findViewById(R.id.tv_time).performClick();
        // Picks today at midnight, so the page check can use LocalDate.now() for the payment date.
        RecordFlow.pickTime(LocalDate.now().atStartOfDay());
        ((EditText) popup.findViewById(R.id.et_amount)).setText("12000");
        popup.findViewById(R.id.btn_done).performClick();
        // Saving finishes the payment screen, and the wait is on that finish.
        payments.findViewById(R.id.enter_payment_save).performClick();
        AppFlow.waitFor("the save", payments::isFinishing);

        CaseFlow.waitForRow(contracts, "YW-2025-002").findViewById(R.id.sales_contract_item).performClick();
        SalesContractInfoActivity page = RecordFlow.follow(SalesContractInfoActivity.class).get();
        AppFlow.waitFor("the payment", () -> AppFlow.screenText(page).contains("第1笔收款"));
        String shown = AppFlow.screenText(page);
        // ¥24,000.00 equals the 36,000 cap less the 12,000 payment entered above.
        assertTrue(shown, shown.contains("¥12,000.00") && shown.contains(LocalDate.now().toString()) && shown.contains("¥24,000.00"));
    }

    @Test
    public void aPaymentBelowOneIsTypedAsItIs() {
        // Starts the payment screen straight from its extras: contract amount 36000, contract id 2
        // and "[]" as an empty list of earlier payments.
        EnterPaymentInfoActivity payments = RequestFlow.start(EnterPaymentInfoActivity.class,
                "salesContractAmount", "36000", "salesContractId", "2", "salesContractList", "[]").get();
        payments.findViewById(R.id.enter_payment_tv).findViewById(R.id.tv_add).performClick();
        View popup = CaseFlow.popup();
        EditText amount = popup.findViewById(R.id.et_amount);
        // Appends one key at a time as typing would, so the field's input handling sees "0", then
        // "0.", then "0.5".
        for (String key : new String[]{"0", ".", "5"}) {
            amount.append(key);
        }
        assertEquals("0.5", amount.getText().toString());
        // 36000 − 0.5 = 35999.5, shown as ¥35,999.50 unallocated.
        assertEquals("未分配金额：¥35,999.50", ((TextView) popup.findViewById(R.id.tv_intro)).getText().toString());
    }

    @Test
    public void digitsPastedAfterOneDecimalAreCutToTwoDecimals() {
        EnterPaymentInfoActivity payments = RequestFlow.start(EnterPaymentInfoActivity.class,
                "salesContractAmount", "36000", "salesContractId", "2", "salesContractList", "[]").get();
        payments.findViewById(R.id.enter_payment_tv).findViewById(R.id.tv_add).performClick();
        EditText amount = CaseFlow.popup().findViewById(R.id.et_amount);
        // setText then append gives "1.223", which has three decimals and is cut to "1.22".
        amount.setText("1.2");
        amount.append("23");
        assertEquals("1.22", amount.getText().toString());
    }
}
