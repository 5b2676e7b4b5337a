/*
 * Creates reimbursements through the app's request layer and waits for each reply, then checks how
 * the list, info, edit, create, record and client screens show and change them. The send overloads
 * chain into one that posts a fixed form and returns the id of the first entry on the list's first
 * page. The page helper opens the info screen for an id and waits for its 审核中 status. Reviews,
 * refusals and drafts go through the app's prompt by clicking its ensureView or searchView
 * directly. Filters are driven on the list's popups, and the results are read back from rows found
 * by their amount text.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ReinmbursementCreatResponse;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.ReimbursementActivity;
import com.welnolor.bms.ui.activity.ReimbursementLeaveMessageActivity;
import com.welnolor.bms.ui.activity.ReinmbursementCreateActivity;
import com.welnolor.bms.ui.activity.ReinmbursementEditActivity;
import com.welnolor.bms.ui.activity.ReinmbursementInfoActivity;
import com.welnolor.bms.ui.custom.TextEditImage;
import com.welnolor.bms.ui.fragment.ClientReimbursementFragment;
import com.welnolor.bms.utils.PopUpPromptsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * Reimbursements: the page of one sent for review, passed or refused by its reviewer, and the
 * refusal that needs a reason.
 */
@RunWith(RobolectricTestRunner.class)
public class ReimbursementTest extends LoggedInTest {

    /** Sends a reimbursement as the create screen does, reviewer 张伟 (the user himself); returns its id. */
    private String send(String amount, String description) {
        // Reviewer id "1" and an empty client id.
        return send(amount, description, "1", "");
    }

    /** The same with the reviewer's id and the client's id (may be empty). */
    private String send(String amount, String description, String reviewer, String clientId) {
        // Passes -1 as the day offset given to RequestFlow.day.
        return send(amount, description, reviewer, clientId, -1);
    }

    /** The same, spent the given days from today. */
    private String send(String amount, String description, String reviewer, String clientId, int days) {
        // The keys follow the Reimbursements[...] form naming; the verify and settle lists each
        // carry one user id, at index 0.
        Map<String, String> form = new HashMap<>();
        form.put("Reimbursements[form_type]", "1");
        form.put("Reimbursements[form_costType]", "11");
        form.put("Reimbursements[amount]", amount);
        // The occurrence is the date RequestFlow.day gives for the offset, at 09:00.
        form.put("Reimbursements[occurrence_at]", RequestFlow.day(days) + " 09:00");
        form.put("Reimbursements[description]", description);
        form.put("Reimbursements[form_reimbursementVerifyRels][0]", reviewer);
        form.put("Reimbursements[client_id]", clientId);
        form.put("Reimbursements[form_reimbursementSettleRels][0]", "1");
        ReinmbursementCreatResponse reply = RequestFlow.await(ObjectRequest.getInstance().getReimbursementCreate(form));
        // Checking for code "200" stops the test here if the create failed, before the list is
        // read.
        assertEquals("200", reply.getCode());
        // Nine empty filter arguments, page 1 and ten per page; the id returned is that of the
        // first entry, which the tests treat as the reimbursement just sent.
        return RequestFlow.await(ObjectRequest.getInstance().getReimbursementList("", "", "", "", "", "", "", "", "", 1, 10))
                .getData().getList().get(0).getId();
    }

    private ReinmbursementInfoActivity page(String id) {
        // The id is passed in the reimbursementId extra.
        ReinmbursementInfoActivity page = RequestFlow.start(ReinmbursementInfoActivity.class, "reimbursementId", id).get();
        // Waiting for 审核中 also ensures the page has loaded before the test acts on it.
        AppFlow.waitFor("the page", () -> "审核中".equals(RequestFlow.value(page, R.id.tti_status)));
        return page;
    }

    @Test
    public void theReviewerPassesASentReimbursementOnItsPage() {
        ReinmbursementInfoActivity page = page(send("128.5", "出差打车"));
        // The fixed type and cost type sent in the form show on the page as 差旅费(交通费).
        assertTrue(AppFlow.screenText(page).contains("差旅费(交通费)"));
        RequestFlow.operate(page, "审核");
        // ensureView is the prompt's confirm button; clicking it passes the reimbursement, and its
        // status moves to 未结算.
        PopUpPromptsUtils.ensureView.performClick();
        AppFlow.waitFor("the pass", () -> "未结算".equals(RequestFlow.value(page, R.id.tti_status)));
    }

    @Test
    public void aRefusalNeedsAReasonAndThenOpensTheResubmitForm() {
        ReinmbursementInfoActivity page = page(send("300", "客户晚餐"));
        RequestFlow.operate(page, "审核");
        // searchView is the prompt button used here to refuse; it opens a popup with a reason
        // field and a finish button.
        PopUpPromptsUtils.searchView.performClick();
        // Finishing with an empty reason only shows a toast, and the next line checks that the
        // status has not moved.
        RequestFlow.popup().findViewById(R.id.reimbursement_finish).performClick();
        AppFlow.waitFor("the reason asked", () -> "请填写拒绝原因".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("审核中", RequestFlow.value(page, R.id.tti_status));

        RequestFlow.operate(page, "审核");
        PopUpPromptsUtils.searchView.performClick();
        ((EditText) RequestFlow.popup().findViewById(R.id.reimbursement_edit)).setText("超标准");
        // With a reason typed, the refusal goes through: the status reads 拒绝 and the page shows
        // the reason.
        RequestFlow.popup().findViewById(R.id.reimbursement_finish).performClick();
        AppFlow.waitFor("the refusal", () -> "拒绝".equals(RequestFlow.value(page, R.id.tti_status)));
        assertTrue(AppFlow.screenText(page).contains("超标准"));
        // 重新提交 starts the edit screen, which is filled with the refused reimbursement's
        // description.
        RequestFlow.operate(page, "重新提交");
        ReinmbursementEditActivity edit = AppFlow.follow(ReinmbursementEditActivity.class);
        AppFlow.waitFor("the form", () -> AppFlow.texts(edit.findViewById(R.id.reinmbursement_description)).contains("客户晚餐"));
        exchangeReviewer(edit, "张伟", "李娜");
        // The amount is changed before saving, so the saved record must carry the new value.
        RequestFlow.type(edit.findViewById(R.id.reinmbursement_amount), "280");
        edit.findViewById(R.id.reinmbursement_save).performClick();
        AppFlow.waitFor("the resubmit", edit::isFinishing);
        // The saved amount comes back with two decimals; removing .00 turns 280.00 into 280 for
        // the comparison.
        assertEquals("280", RequestFlow.await(ObjectRequest.getInstance().getReimbursementEdit("get-edit", page.getIntent().getStringExtra("reimbursementId"))).getData().getModel().getAmount().replace(".00", ""));
    }

    @Test
    public void theApproverFilterKeepsTheReimbursementsHeReviews() {
        send("128.5", "出差打车");
        // The second reimbursement names reviewer id "2", so filtering on the first reviewer keeps
        // only the first one.
        send("300", "客户晚餐", "2", "");
        ReimbursementActivity list = RequestFlow.start(ReimbursementActivity.class).get();
        // Page 0 of the pager is the list of all reimbursements.
        RecyclerView rows = CaseFlow.page(list, R.id.pager, 0);
        CaseFlow.waitForRow(rows, "¥300.00");
        AppFlow.quiet("the filter's groups"); // the title opens the filter once its groups have come
        list.findViewById(R.id.reimbursement_title).performClick();
        View filter = CaseFlow.popupWith("审批人");
        // Tapping 审批人 opens a nested popup of people; the name is picked there, and pop_sure on
        // the outer filter applies it.
        CaseFlow.tapText(filter, "审批人");
        CaseFlow.tapText(CaseFlow.popup(), "张伟");
        filter.findViewById(R.id.pop_sure).performClick();
        // Waits until the 300.00 row has gone, then checks that the 128.50 row remains.
        AppFlow.waitFor("his one only", () -> CaseFlow.row(rows, "¥300.00") == null);
        CaseFlow.waitForRow(rows, "¥128.50");
    }

    /** A tile above the list selects the status at its place (全部 first, then 审核中, 未结算, ...). */
    @Test
    public void aStatusTileKeepsTheReimbursementsOfItsStatus() {
        // The first reimbursement is verified through the request layer before the list opens, so
        // it alone is passed while the second stays under review.
        RequestFlow.await(ObjectRequest.getInstance().getReimbursementEdit2("verify", send("128.5", "出差打车")));
        send("300", "客户晚餐");
        ReimbursementActivity list = RequestFlow.start(ReimbursementActivity.class).get();
        RecyclerView rows = CaseFlow.page(list, R.id.pager, 0);
        CaseFlow.waitForRow(rows, "¥300.00");
        // The tiles row is looked up inside the list view; the clicked tile is the parent of the
        // view showing 未结算.
        View tiles = rows.findViewById(R.id.reimbursement_count_arr);
        AppFlow.quiet("the filter's groups"); // a tile marks its status in the filter
        ((View) CaseFlow.withText(tiles, "未结算").getParent()).performClick();
        AppFlow.waitFor("the passed one only", () -> CaseFlow.row(rows, "¥300.00") == null);
        CaseFlow.waitForRow(rows, "¥128.50");
    }

    /** On the 我审核的 tab the popup keeps the first tab's tree; its applicant's department narrows that tab. */
    @Test
    public void theDepartmentPickedOnTheReviewTabNarrowsIt() {
        send("128.5", "出差打车");
        ReimbursementActivity list = RequestFlow.start(ReimbursementActivity.class).get();
        // 我审核的 is page 1 of the pager.
        CaseFlow.tapText(list.findViewById(R.id.tabs), "我审核的");
        RecyclerView rows = CaseFlow.page(list, R.id.pager, 1);
        CaseFlow.waitForRow(rows, "¥128.50");
        AppFlow.quiet("the tab's loads");
        // Reads the private int field frame of the rows' grandparent view by reflection; the waits
        // below compare it with fixed values instead of counting rows.
        java.util.function.IntSupplier state = () -> org.robolectric.util.ReflectionHelpers.getField(rows.getParent().getParent(), "frame");
        list.findViewById(R.id.reimbursement_title).performClick();
        View filter = CaseFlow.popupWith("发起人");
        // A department is tapped directly in the filter popup: the first pick leaves nothing on
        // the tab, the second brings the reimbursement back.
        CaseFlow.tapText(filter, "技术部");
        filter.findViewById(R.id.pop_sure).performClick();
        AppFlow.waitFor("none of 技术部", () -> state.getAsInt() == 4);
        // Reopening from the title shows the same filter view, so the kept reference is tapped
        // again.
        list.findViewById(R.id.reimbursement_title).performClick();
        CaseFlow.tapText(filter, "销售部");
        filter.findViewById(R.id.pop_sure).performClick();
        AppFlow.waitFor("his of 销售部", () -> state.getAsInt() == 0 && CaseFlow.row(rows, "¥128.50") != null);
    }

    @Test
    public void aTapOnAgreeAllPassesTheListedReimbursements() {
        send("128.5", "出差打车");
        send("300", "客户晚餐");
        ReimbursementActivity list = RequestFlow.start(ReimbursementActivity.class).get();
        CaseFlow.tapText(list.findViewById(R.id.tabs), "我审核的");
        RecyclerView rows = CaseFlow.page(list, R.id.pager, 1);
        CaseFlow.waitForRow(rows, "¥300.00");
        // 一键同意 is found as a text inside the list; confirming the prompt passes every listed
        // reimbursement, and both then show 未结算.
        CaseFlow.tapText(rows, "一键同意");
        PopUpPromptsUtils.ensureView.performClick();
        AppFlow.waitFor("both passed", () -> passed(rows, "¥300.00") && passed(rows, "¥128.50"));
    }

    /** On the 我结算的 tab the one-click bar settles the passed reimbursements its user settles. */
    @Test
    public void aTapOnSettleAllSettlesThePassedReimbursements() {
        send("128.5", "出差打车");
        send("300", "客户晚餐");
        // submitForm17 is called with approve as its only non-empty argument, and its 200 code
        // must come back before the 我结算的 tab, page 3, is opened.
        assertEquals("200", RequestFlow.await(ObjectRequest.getInstance().submitForm17("", "", "", "", "", "approve", "", "", "")).getCode());
        ReimbursementActivity list = RequestFlow.start(ReimbursementActivity.class).get();
        CaseFlow.tapText(list.findViewById(R.id.tabs), "我结算的");
        RecyclerView rows = CaseFlow.page(list, R.id.pager, 3);
        CaseFlow.waitForRow(rows, "¥300.00");
        // 一键结算 settles the passed rows once the prompt is confirmed, and both then show 已结算.
        CaseFlow.tapText(rows, "一键结算");
        PopUpPromptsUtils.ensureView.performClick();
        AppFlow.waitFor("both settled", () -> shows(rows, "¥300.00", "已结算") && shows(rows, "¥128.50", "已结算"));
    }

    /** Turning the phone rebuilds the tabs' lists; the review tab keeps its rows and its agree-all bar. */
    @Test
    public void turningThePhoneKeepsTheReviewTab() {
        send("128.5", "出差打车");
        org.robolectric.android.controller.ActivityController<ReimbursementActivity> list = RequestFlow.start(ReimbursementActivity.class);
        CaseFlow.tapText(list.get().findViewById(R.id.tabs), "我审核的");
        CaseFlow.waitForRow(CaseFlow.page(list.get(), R.id.pager, 1), "¥128.50");
        // recreate rebuilds the activity, and the controller returns the new instance, so the rows
        // are looked up again through list.get().
        list.recreate();
        RecyclerView rows = CaseFlow.page(list.get(), R.id.pager, 1);
        CaseFlow.waitForRow(rows, "¥128.50");
        // The bar carries the settle_all id on this tab, and it must still be visible after the
        // rebuild.
        assertEquals(View.VISIBLE, rows.findViewById(R.id.settle_all).getVisibility());
    }

    private static boolean passed(RecyclerView rows, String amount) {
        // A passed reimbursement is one whose row shows 未结算.
        return shows(rows, amount, "未结算");
    }

    private static boolean shows(RecyclerView rows, String amount, String status) {
        // The row is found by its amount text; a missing row gives false, so waits built on this
        // keep polling.
        View row = CaseFlow.row(rows, amount);
        return row != null && AppFlow.texts(row).contains(status);
    }

    /** The occurrence period picked on the list's filter. */
    @Test
    public void thePeriodFiltersKeepTheReimbursementsOfThatPeriod() {
        // Offset 0 falls in the current month.
        send("128.5", "出差打车", "1", "", 0);
        // Offset -100 falls before the first day of any current month, since no month has more
        // than 31 days, so 本月 keeps only the 128.50 one.
        send("300", "客户晚餐", "1", "", -100);
        ReimbursementActivity list = RequestFlow.start(ReimbursementActivity.class).get();
        RecyclerView rows = CaseFlow.page(list, R.id.pager, 0);
        CaseFlow.waitForRow(rows, "¥300.00");
        AppFlow.quiet("the filter's groups");
        list.findViewById(R.id.reimbursement_title).performClick();
        View filter = CaseFlow.popupWith("发生时间");
        CaseFlow.tapText(filter, "发生时间");
        CaseFlow.tapText(CaseFlow.popup(), "本月");
        filter.findViewById(R.id.pop_sure).performClick();
        AppFlow.waitFor("this month's only", () -> CaseFlow.row(rows, "¥300.00") == null);
        CaseFlow.waitForRow(rows, "¥128.50");
    }

    @Test
    public void aClientsReimbursementsAreATabOfItsPage() {
        // Only this reimbursement carries client id 1, the same id the client page is started
        // with.
        send("80", "拜访停车费", "1", "1");
        send("60", "快递费");
        ClientInfoActivity client = Robolectric.buildActivity(ClientInfoActivity.class,
                new Intent(AppFlow.app(), ClientInfoActivity.class).putExtra("clientId", "1")).setup().get();
        AppFlow.waitFor("the tabs", () -> CaseFlow.withText(client.findViewById(R.id.tabs), "费用报销") != null);
        CaseFlow.tapText(client.findViewById(R.id.tabs), "费用报销");
        // The rows are those of the ClientReimbursementFragment shown under the 费用报销 tab.
        RecyclerView rows = CaseFlow.fragmentList(client, ClientReimbursementFragment.class);
        CaseFlow.waitForRow(rows, "¥80.00");
        // The reimbursement sent with no client must not appear on the client's tab.
        assertEquals(null, CaseFlow.row(rows, "¥60.00"));
    }

    @Test
    public void theRecordPageOfAReimbursementTakesComments() {
        String id = send("45", "加班餐费");
        // The record page gets the id in the reimbursementId extra; its 审核中 status marks it loaded
        // before a comment is added.
        ReimbursementLeaveMessageActivity record = RequestFlow.start(ReimbursementLeaveMessageActivity.class, "reimbursementId", id).get();
        RequestFlow.waitForText(record, "审核中");
        RequestFlow.comment(record, "发票已收到");
        RequestFlow.waitForText(record, "发票已收到");
    }

    /** The stand-in knows the seed's invoice-0001.jpg; it makes a draft of it; any other file is not recognised. */
    @Test
    public void aKnownInvoiceImageIsRecognisedAndAnUnknownOneIsNot() throws Exception {
        ReimbursementActivity list = RequestFlow.start(ReimbursementActivity.class).get();
        // recognizeInvoices is given one content URI, and the popup then lists the recognised
        // invoice by its seller line.
        list.recognizeInvoices(java.util.Collections.singletonList(image(list, "invoice-0001.jpg")));
        AppFlow.waitFor("the invoice", () -> AppFlow.texts(RequestFlow.popup()).contains("销售方：深圳市某某餐饮有限公司"));
        // ll_add turns the recognised invoice into a reimbursement, which appears on page 0 as
        // 268.00.
        RequestFlow.popup().findViewById(R.id.ll_add).performClick();
        CaseFlow.waitForRow(CaseFlow.page(list, R.id.pager, 0), "¥268.00");
        // A file under any other name gives the 未识别到发票 toast.
        list.recognizeInvoices(java.util.Collections.singletonList(image(list, "收据.jpg")));
        AppFlow.waitFor("the refusal", () -> "未识别到发票".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRecognisedInvoiceTappedTwiceOnItsDeleteIsRemovedOnce() throws Exception {
        ReimbursementActivity list = RequestFlow.start(ReimbursementActivity.class).get();
        list.recognizeInvoices(java.util.Collections.singletonList(image(list, "invoice-0001.jpg")));
        AppFlow.waitFor("the invoice", () -> AppFlow.texts(RequestFlow.popup()).contains("销售方：深圳市某某餐饮有限公司"));
        View delete = RequestFlow.popup().findViewById(R.id.iv_delete);
        delete.performClick();
        // The same delete view is clicked twice; the summary must then read zero invoices and a
        // zero total, so the second click removes nothing more.
        delete.performClick();
        assertTrue(AppFlow.texts(RequestFlow.popup()).contains("共识别0张发票，合计¥0"));
    }

    private static android.net.Uri image(android.app.Activity screen, String name) throws java.io.IOException {
        // Writes a three-byte file into the screen's cache directory and returns its content URI
        // from the FileProvider whose authority is the package name plus .fileprovider.
        java.io.File file = new java.io.File(screen.getCacheDir(), name);
        java.nio.file.Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        return androidx.core.content.FileProvider.getUriForFile(screen, screen.getPackageName() + ".fileprovider", file);
    }

    @Test
    public void aReimbursementFilledInOnTheFormIsSentWithItsPhoto() throws Exception {
        ReinmbursementCreateActivity form = openForm();
        RequestFlow.choose(form, R.id.reinmbursement_type, "差旅费");
        RequestFlow.choose(form, R.id.reinmbursement_cost_type, "交通费");
        RequestFlow.pick(form, R.id.reinmbursement_occurrence_at, -1, 9, 30, -1);
        RequestFlow.type(form.findViewById(R.id.reinmbursement_amount), "56");
        RequestFlow.type(form.findViewById(R.id.reinmbursement_description), "机场出租车");
        // The user is first added as reviewer and then swapped for another person, so the saved
        // first reviewer must be that other person.
        pickZhang(form, R.id.reinmbursement_verify_rels);
        exchangeReviewer(form, "张伟", "李娜");
        pickZhang(form, R.id.reinmbursement_settle_accounts_by);
        // attachPhoto attaches one photo under attachmentPaths; the saved record must hold exactly
        // one attachment.
        RequestFlow.attachPhoto(form, "attachmentPaths");
        form.findViewById(R.id.reinmbursement_save).performClick();
        AppFlow.waitFor("the save", form::isFinishing);
        // The newest list entry's id is used to fetch the saved model through get-edit.
        String id = RequestFlow.await(ObjectRequest.getInstance().getReimbursementList("", "", "", "", "", "", "", "", "", 1, 10)).getData().getList().get(0).getId();
        com.welnolor.bms.model.ReimbursementInfo sent = RequestFlow.await(ObjectRequest.getInstance().getReimbursementEdit("get-edit", id)).getData().getModel();
        assertEquals("机场出租车", sent.getDescription());
        assertEquals(1, sent.getAttachmentRelationships().size());
        assertEquals("李娜", sent.getReimbursementVerifyRels().get(0).getUser().getName());
    }

    @Test
    public void theAmountTypedOnTheFormKeepsTwoDecimals() {
        ReinmbursementCreateActivity form = openForm();
        RequestFlow.type(form.findViewById(R.id.reinmbursement_amount), "12.345");
        // The third decimal is cut: typing 12.345 reads back 12.34, not 12.35.
        assertEquals("12.34", ((TextEditImage) form.findViewById(R.id.reinmbursement_amount)).getEdieText());
    }

    @Test
    public void anotherClientPickedOnTheFormDropsTheFirstClientsProject() {
        ReinmbursementCreateActivity form = formWithTheFirstClientsProject();
        // Picking another client after a project has been chosen must leave the saved record with
        // that client and no project.
        OrderFlow.client(form, R.id.reinmbursement_client, "杭州", "杭州云帆信息技术有限公司");
        com.welnolor.bms.model.ReimbursementInfo sent = saveAndFetch(form);
        assertEquals("杭州云帆信息技术有限公司", sent.getClient().getName());
        assertNull(sent.getProject());
    }

    @Test
    public void aClientNameTypedButNotPickedDropsTheFirstClientAndItsProject() {
        ReinmbursementCreateActivity form = formWithTheFirstClientsProject();
        // Only typing a client name, without picking from the list, must save the record with
        // neither client nor project.
        RequestFlow.type(form.findViewById(R.id.reinmbursement_client), "杭州");
        com.welnolor.bms.model.ReimbursementInfo sent = saveAndFetch(form);
        assertNull(sent.getClient());
        assertNull(sent.getProject());
    }

    /** The create form, once its reimbursement types have come. */
    private static ReinmbursementCreateActivity openForm() {
        ReinmbursementCreateActivity form = RequestFlow.start(ReinmbursementCreateActivity.class).get();
        // Waits by reflection for the private formOptions list to fill, because choosing a type
        // before it arrives would find no option.
        AppFlow.waitFor("the types", () -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(form, "formOptions")).isEmpty());
        return form;
    }

    private ReinmbursementCreateActivity formWithTheFirstClientsProject() {
        ReinmbursementCreateActivity form = openForm();
        RequestFlow.choose(form, R.id.reinmbursement_type, "差旅费");
        RequestFlow.choose(form, R.id.reinmbursement_cost_type, "交通费");
        RequestFlow.pick(form, R.id.reinmbursement_occurrence_at, -1, 9, 30, -1);
        RequestFlow.type(form.findViewById(R.id.reinmbursement_amount), "88");
        RequestFlow.type(form.findViewById(R.id.reinmbursement_description), "拜访客户打车");
        OrderFlow.client(form, R.id.reinmbursement_client, "上海", "上海星辰科技有限公司");
        // The project row is filled from the private projectList, which loads only after a client
        // is picked, so the test waits for it before choosing.
        AppFlow.waitFor("the client's projects", () -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(form, "projectList")).isEmpty());
        RequestFlow.choose(form, R.id.reinmbursement_project, "数据中心网络改造");
        return form;
    }

    private com.welnolor.bms.model.ReimbursementInfo saveAndFetch(ReinmbursementCreateActivity form) {
        // Both the reviewer and the settler are set to the user, then the form is saved and the
        // newest list entry is fetched back.
        pickZhang(form, R.id.reinmbursement_verify_rels);
        pickZhang(form, R.id.reinmbursement_settle_accounts_by);
        form.findViewById(R.id.reinmbursement_save).performClick();
        AppFlow.waitFor("the save", form::isFinishing);
        String id = RequestFlow.await(ObjectRequest.getInstance().getReimbursementList("", "", "", "", "", "", "", "", "", 1, 10)).getData().getList().get(0).getId();
        return RequestFlow.await(ObjectRequest.getInstance().getReimbursementEdit("get-edit", id)).getData().getModel();
    }

    @Test
    public void aWorkLogLinkedOnTheFormGivesItsTimeAndComesBackOnItsEditForm() {
        ReinmbursementCreateActivity form = openForm();
        // Choosing 工作日志 as the link starts the single work-log picker.
        RequestFlow.choose(form, R.id.reinmbursement_associate, "工作日志");
        com.welnolor.bms.ui.activity.SelectSingleWorkLogActivity pick = AppFlow.follow(com.welnolor.bms.ui.activity.SelectSingleWorkLogActivity.class);
        // scrollTo scrolls the list until a row with the text is laid out; tapping its
        // sales_log_item_rl selects it, and tv_save sets the picker's result.
        RecordFlow.scrollTo(pick.findViewById(R.id.recyclerView), "拜访华东区经销商").findViewById(R.id.sales_log_item_rl).performClick();
        pick.findViewById(R.id.tv_save).performClick();
        // The picker was built apart from the form, so its result code and intent are handed to
        // the form by hand, paired with the intent the form started for a result.
        org.robolectric.Shadows.shadowOf(form).receiveResult(org.robolectric.Shadows.shadowOf(form).getNextStartedActivityForResult().intent, org.robolectric.Shadows.shadowOf(pick).getResultCode(),
                org.robolectric.Shadows.shadowOf(pick).getResultIntent());
        // The link fills the occurrence time from the work log and shows the log's kind, 回访, on
        // the associate row.
        assertEquals("2025-03-03 09:00", RequestFlow.value(form, R.id.reinmbursement_occurrence_at));
        assertEquals("回访", RequestFlow.value(form, R.id.reinmbursement_associate));
        RequestFlow.choose(form, R.id.reinmbursement_type, "差旅费");
        RequestFlow.choose(form, R.id.reinmbursement_cost_type, "交通费");
        // No amount: the incomplete form is kept as a draft.
        form.findViewById(R.id.reinmbursement_save).performClick();
        // With no amount typed, the save shows the prompt; searchView keeps the form as a draft
        // and closes it.
        PopUpPromptsUtils.searchView.performClick();
        AppFlow.waitFor("the draft", form::isFinishing);
        String id = RequestFlow.await(ObjectRequest.getInstance().getReimbursementList("", "", "", "", "", "", "", "", "", 1, 10)).getData().getList().get(0).getId();
        // The list shows it as a draft, and its page opens it on the resubmit form (the saved form's dialog stays up: no settle).
        CaseFlow.waitForRow(CaseFlow.page(Robolectric.buildActivity(ReimbursementActivity.class).setup().get(), R.id.pager, 0), "草稿");
        // The edit screen is opened with resubmit set, and it must restore the 回访 link from the
        // saved draft.
        ReinmbursementEditActivity edit = Robolectric.buildActivity(ReinmbursementEditActivity.class, new Intent(AppFlow.app(),
                ReinmbursementEditActivity.class).putExtra("reimbursementId", id).putExtra("resubmit", true)).setup().get();
        AppFlow.waitFor("the link", () -> "回访".equals(RequestFlow.value(edit, R.id.reinmbursement_associate)));
    }

    /** Taps the add avatar of a people row and picks 张伟. */
    private static void pickZhang(android.app.Activity form, int rowId) {
        // The add avatar inside the people row opens the picker.
        form.findViewById(rowId).findViewById(R.id.iv_member_avatar).performClick();
        RequestFlow.pickInPicker("张伟");
    }

    /** Taps the chosen reviewer's avatar on the form and picks another in his place. */
    private static void exchangeReviewer(android.app.Activity form, String chosen, String other) {
        // The parent of the chosen person's name view holds that person's avatar; tapping it opens
        // the picker, and the checks below confirm the swap.
        View row = form.findViewById(R.id.reinmbursement_verify_rels);
        ((View) RequestFlow.withText(row, chosen).getParent()).findViewById(R.id.iv_member_avatar).performClick();
        RequestFlow.pickInPicker(other);
        assertTrue(AppFlow.texts(row).contains(other));
        assertFalse(AppFlow.texts(row).contains(chosen));
    }
}
