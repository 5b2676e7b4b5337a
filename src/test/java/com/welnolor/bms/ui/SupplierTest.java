/*
 * Runs the supplier screens end to end under Robolectric, starting each test from the supplier
 * list that open() reaches from the logged-in main screen. Tests move between activities by
 * clicking views and following the activity that starts, then wait on screen text or on finishing
 * instead of asserting at once, because pages fill in only after their requests answer. The list
 * controller is the state each test shares with its helpers: rows() and RecordFlow.back(list) both
 * go through it, so a test that leaves the list must go back to it before reading rows again.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.SupplierActivity;
import com.welnolor.bms.ui.activity.SupplierContactsCreatActivity;
import com.welnolor.bms.ui.activity.SupplierContactsEditActivity;
import com.welnolor.bms.ui.activity.SupplierContactsInfoActivity;
import com.welnolor.bms.ui.activity.SupplierCreatActivity;
import com.welnolor.bms.ui.activity.SupplierEditActivity;
import com.welnolor.bms.ui.activity.SupplierInfoActivity;
import com.welnolor.bms.ui.activity.SupplierLeaveMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/** Suppliers: the list, a new supplier, its page with its tabs, its edit, comments, and its contacts. */
@RunWith(RobolectricTestRunner.class)
public class SupplierTest extends LoggedInTest {

    /**
     * Set anew before each test; rows() and every return to the list read through it.
     */
    private ActivityController<SupplierActivity> list;

    /**
     * Waiting for the row "华东电子器件有限公司" lets each test start only once the list's first load has
     * come.
     */
    @Before
    public void open() throws Exception {
        list = RecordFlow.openModule(main, "供应商", SupplierActivity.class);
        CaseFlow.waitForRow(rows(), "华东电子器件有限公司");
    }

    /**
     * Looked up on every call through list.get(), so it follows the list even after the test has
     * gone to other screens and come back.
     */
    private ViewGroup rows() {
        return list.get().findViewById(R.id.recyclerView);
    }

    /**
     * Taps the named row and waits until the page shows "主营产品", which it shows only once the
     * supplier's info has loaded; callers can then read or tap the page straight away.
     */
    private ActivityController<SupplierInfoActivity> openPage(String name) {
        CaseFlow.waitForRow(rows(), name).findViewById(R.id.supplier_item_rl).performClick();
        ActivityController<SupplierInfoActivity> page = RecordFlow.follow(SupplierInfoActivity.class);
        AppFlow.waitFor("the supplier's info", () -> AppFlow.screenText(page.get()).contains("主营产品"));
        return page;
    }

    @Test
    public void aNewSupplierIsListedShownEditedAndTakesComments() {
        // The new button is visible only after some wait, and a click before then would not start
        // the form.
        AppFlow.waitFor("the new button", () -> list.get().findViewById(R.id.supplier_new).getVisibility() == View.VISIBLE);
        list.get().findViewById(R.id.supplier_new).performClick();
        SupplierCreatActivity form = RecordFlow.follow(SupplierCreatActivity.class).get();
        RecordFlow.type(form.findViewById(R.id.supplier_name), "江南线缆厂");
        RecordFlow.type(form.findViewById(R.id.supplier_main_products), "网线、光缆");
        AppFlow.pass(java.time.Duration.ofMillis(200));
        ClientFlow.pick(form, R.id.supplier_tags, "硬件供应商");
        ClientFlow.pick(form, R.id.supplier_company_nature, "民营企业");
        form.findViewById(R.id.supplier_save).performClick();
        // The toast is read only after the form has finished, so it is the save's own toast.
        AppFlow.waitFor("the save", form::isFinishing);
        assertEquals("新建供应商成功", ShadowToast.getTextOfLatestToast());

        // Opening the new supplier by name from the list shows that the list holds the row the
        // save made.
        RecordFlow.back(list);
        ActivityController<SupplierInfoActivity> shown = openPage("江南线缆厂");
        SupplierInfoActivity page = shown.get();
        AppFlow.waitFor("the supplier's fields", () -> AppFlow.screenText(page).contains("网线、光缆") && AppFlow.screenText(page).contains("民营企业"));
        CaseFlow.tapText(page.findViewById(R.id.supplier_operation), "编辑");
        SupplierEditActivity edit = RecordFlow.follow(SupplierEditActivity.class).get();
        AppFlow.waitFor("the supplier's fields", () -> AppFlow.screenText(edit).contains("网线、光缆"));
        RecordFlow.type(edit.findViewById(R.id.supplier_payment_cycle), "45天");
        edit.findViewById(R.id.supplier_save).performClick();
        AppFlow.waitFor("the save", edit::isFinishing);
        // Resuming the supplier page must make it show the cycle typed in the edit form, so the
        // page reloads its fields when it comes back.
        OrderFlow.returnTo(shown);
        AppFlow.waitFor("the new cycle on the page", () -> AppFlow.screenText(page).contains("45天"));

        RecordFlow.back(list);
        // The list row must show "45天" as well, and the row is looked up again on each poll
        // because the list may rebuild its rows.
        AppFlow.waitFor("the new cycle", () -> String.join(" ", AppFlow.texts(CaseFlow.waitForRow(rows(), "江南线缆厂"))).contains("45天"));
        // The row's comment button opens the comment page for that supplier, which must name it
        // before a comment is posted.
        CaseFlow.waitForRow(rows(), "江南线缆厂").findViewById(R.id.item_leave_message).performClick();
        SupplierLeaveMessageActivity record = RecordFlow.follow(SupplierLeaveMessageActivity.class).get();
        AppFlow.waitFor("the record", () -> AppFlow.screenText(record).contains("江南线缆厂"));
        RequestFlow.comment(record, "样品已寄到");
        AppFlow.waitFor("the comment", () -> AppFlow.screenText(record).contains("样品已寄到"));
    }

    @Test
    public void aSupplierPageUnderAnotherSuppliersPageShowsItsOwnSupplierAgain() {
        // Opens one supplier's page, then starts a second page for supplier "2" on top of it, to
        // check that the first page shows its own supplier again when it comes back.
        ActivityController<SupplierInfoActivity> first = openPage("华东电子器件有限公司");
        ActivityController<SupplierInfoActivity> other = OrderFlow.start(SupplierInfoActivity.class, "supplierId", "2", "supplierName", "北方运维服务公司");
        AppFlow.waitFor("the other supplier's info", () -> AppFlow.screenText(other.get()).contains("机房运维"));
        // Taking the second page through pause, stop and destroy stands for the user leaving it,
        // so the first page resumes as it would after Back.
        other.pause().stop().destroy();
        SupplierInfoActivity page = OrderFlow.returnTo(first);
        // Text missing from the screen proves something only once the reload is done, so the test
        // waits for the app to go quiet instead of polling.
        AppFlow.quiet("the reload");
        // Passing the screen text as the message shows what the page held if it still shows the
        // other supplier.
        assertFalse(AppFlow.screenText(page), AppFlow.screenText(page).contains("机房运维"));
        assertTrue(AppFlow.screenText(page).contains("服务器、交换机"));
    }

    @Test
    public void aSuppliersContactsAreATabOfItsPageAndTakeANewContact() {
        ActivityController<SupplierInfoActivity> shown = openPage("华东电子器件有限公司");
        SupplierInfoActivity page = shown.get();
        // Contacts sit in the pager's second page (index 1), shown after the "联系人" tab is tapped
        // and 600 ms have passed.
        CaseFlow.tapText(page.findViewById(R.id.tabs), "联系人");
        AppFlow.pass(java.time.Duration.ofMillis(600));
        ViewGroup contacts = CaseFlow.page(page, R.id.pager, 1);
        CaseFlow.waitForRow(contacts, "吴强");

        // The top-right button of the supplier page opens the new-contact form for that supplier.
        page.findViewById(R.id.iv_right_top).performClick();
        SupplierContactsCreatActivity form = RecordFlow.follow(SupplierContactsCreatActivity.class).get();
        // The form must show its choices, such as "在职", before it is filled in.
        AppFlow.waitFor("the form's choices", () -> AppFlow.screenText(form).contains("在职"));
        RecordFlow.type(form.findViewById(R.id.client_info_name), "郑洁");
        RecordFlow.type(form.findViewById(R.id.client_info_job_position), "商务");
        form.findViewById(R.id.creat_client_save).performClick();
        AppFlow.waitFor("the save", form::isFinishing);
        assertEquals("新建联系人成功", ShadowToast.getTextOfLatestToast());

        // The contacts list found before the form opened is used again, so the new contact "郑洁"
        // must show up in that same list once the page resumes.
        OrderFlow.returnTo(shown);
        CaseFlow.waitForRow(contacts, "郑洁").performClick();
        ActivityController<SupplierContactsInfoActivity> contact = RecordFlow.follow(SupplierContactsInfoActivity.class);
        AppFlow.waitFor("the contact", () -> AppFlow.screenText(contact.get()).contains("商务"));
        CaseFlow.tapText(contact.get().findViewById(R.id.contasts_info_operation), "编辑");
        SupplierContactsEditActivity edit = RecordFlow.follow(SupplierContactsEditActivity.class).get();
        AppFlow.waitFor("the contact's fields", () -> AppFlow.screenText(edit).contains("商务"));
        RecordFlow.type(edit.findViewById(R.id.client_edit_job_position), "商务经理");
        edit.findViewById(R.id.client_edit_save).performClick();
        AppFlow.waitFor("the save", edit::isFinishing);
        // Going back to the contact's page must show the new position, so that page reloads after
        // the edit.
        OrderFlow.returnTo(contact);
        AppFlow.waitFor("the new position", () -> AppFlow.screenText(contact.get()).contains("商务经理"));
    }

    @Test
    public void aSupplierNeedsItsRequiredFieldsAndOthersSuppliersCannotBeChanged() {
        // Only the name is filled in, so the save is refused with a toast and the form stays open.
        list.get().findViewById(R.id.supplier_new).performClick();
        SupplierCreatActivity form = RecordFlow.follow(SupplierCreatActivity.class).get();
        RecordFlow.type(form.findViewById(R.id.supplier_name), "缺项供应商");
        form.findViewById(R.id.supplier_save).performClick();
        assertEquals("信息不完善不能保存", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        RecordFlow.back(list);
        // "北方运维服务公司" is a supplier the logged-in user may not change, so its page hides the
        // operations bar that holds "编辑".
        SupplierInfoActivity page = openPage("北方运维服务公司").get();
        assertEquals(View.GONE, page.findViewById(R.id.supplier_operation).getVisibility());
    }
}
