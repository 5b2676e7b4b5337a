/*
 * Works pre-sales orders end to end for a logged-in user. The @Before starts the list as a module
 * screen and waits for the seeded order's row, and every test works from that one list controller.
 * newOrder opens the create form with a client found by search, and openPage taps a row and waits
 * until the page shows the row's text. Tests save through a form, return to the list with
 * RecordFlow.back, and check the row and page text. An incomplete form opens a prompt whose
 * confirmation keeps a draft. The tests also cover the distance to a client, contacts tied to a
 * client, the one-time completion of follow-up work, and the order picker that reimbursements use.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.EditText;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.PreSalesActivity;
import com.welnolor.bms.ui.activity.PreSalesCreatActivity;
import com.welnolor.bms.ui.activity.PreSalesEditActivity;
import com.welnolor.bms.ui.activity.PreSalesInfoActivity;
import com.welnolor.bms.ui.activity.PreSalesLeaveMessageActivity;
import com.welnolor.bms.ui.activity.SelectPreSalesActivity;
import com.welnolor.bms.utils.PopUpPromptsUtils;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/**
 * Pre-sales orders: create with the sign-in card, the list and the order's page, edit, comments,
 * marking the follow-up work done, picking one for a reimbursement, a draft of an incomplete form.
 */
@RunWith(RobolectricTestRunner.class)
public class PreSalesTest extends LoggedInTest {

    /**
     * The helpers share this list, and RecordFlow.back brings it to the front again after a form
     * or page closes.
     */
    private ActivityController<PreSalesActivity> list;

    @Before
    public void open() throws Exception {
        // No menu code of this version opens the pre-sales list; it is started as a module screen.
        list = OrderFlow.start(PreSalesActivity.class);
        // Waiting for the seeded row means the first page has loaded before any test taps it.
        CaseFlow.waitForRow(rows(), "现场调研机房与网络拓扑");
    }

    private ViewGroup rows() {
        return list.get().findViewById(R.id.recyclerView);
    }

    /**
     * Opens the create form and picks a client from a search on "上海". Every order made here starts
     * with that same client.
     */
    private PreSalesCreatActivity newOrder() {
        list.get().findViewById(R.id.project_new).performClick();
        PreSalesCreatActivity form = RecordFlow.follow(PreSalesCreatActivity.class).get();
        OrderFlow.client(form, R.id.pre_sales_search, "上海", "上海星辰科技有限公司");
        return form;
    }

    /**
     * Taps the row's click area and returns only once the page's text contains the same text, so
     * callers get a loaded page.
     */
    private ActivityController<PreSalesInfoActivity> openPage(String text) {
        CaseFlow.waitForRow(rows(), text).findViewById(R.id.pre_salse_item_rl).performClick();
        ActivityController<PreSalesInfoActivity> page = RecordFlow.follow(PreSalesInfoActivity.class);
        AppFlow.waitFor("the order", () -> AppFlow.screenText(page.get()).contains(text));
        return page;
    }

    @Test
    public void anOrderSignedInAtTheClientIsListedAndShownOnItsPage() {
        PreSalesCreatActivity form = newOrder();
        // Ticks a contact of the chosen client, then adds a requirement row with a type from the
        // loaded options and a description.
        OrderFlow.tick(form, R.id.pre_salse_attended_contacts, "李明");
        form.findViewById(R.id.tv_add_req).performClick();
        OrderFlow.pickLoaded(form, R.id.req_type, "方案设计");
        ((EditText) form.findViewById(R.id.et_desc)).setText("提交双活数据中心方案");
        // tv_save closes the requirement entry before the sign-in card is used.
        form.findViewById(R.id.tv_save).performClick();
        // The sign-in takes the start time from the server's clock.
        OrderFlow.signIn(form.findViewById(R.id.pre_sales_sign_in), "上海市浦东新区张江路88号", 31.2035, 121.5901);
        RecordFlow.tap(form, R.id.pre_sales_end_at);
        // The end is tomorrow at 18:00, which falls after the start that the sign-in set.
        RecordFlow.pickTime(LocalDate.now().plusDays(1).atTime(18, 0));
        RecordFlow.type(form.findViewById(R.id.pre_sales_description), "客户机房现场交流");
        form.findViewById(R.id.pre_sales_save).performClick();
        AppFlow.waitFor("the save", form::isFinishing);
        // With contact, requirement, sign-in, end and description filled in, the save gives the
        // 保存成功 toast and no draft prompt.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        RecordFlow.back(list);
        // Joins all texts of the row with spaces, so a single string holds the client, the contact
        // and the address.
        String row = String.join(" ", AppFlow.texts(CaseFlow.waitForRow(rows(), "客户机房现场交流")));
        assertTrue(row, row.contains("上海星辰科技有限公司") && row.contains("李明") && row.contains("上海市浦东新区张江路88号"));
        String page = AppFlow.screenText(openPage("客户机房现场交流").get());
        assertTrue(page, page.contains("方案设计") && page.contains("提交双活数据中心方案") && page.contains("上海市浦东新区张江路88号"));
    }

    @Test
    public void anEditedOrderShowsItsChangesAndTakesComments() {
        ActivityController<PreSalesInfoActivity> page = openPage("现场调研机房与网络拓扑");
        CaseFlow.tapText(page.get().findViewById(R.id.pre_sales_operation), "编辑");
        PreSalesEditActivity edit = RecordFlow.follow(PreSalesEditActivity.class).get();
        AppFlow.waitFor("the form", () -> AppFlow.screenText(edit).contains("现场调研机房与网络拓扑"));
        RecordFlow.type(edit.findViewById(R.id.pre_sales_assessm), "核心交换机需扩容至万兆");
        edit.findViewById(R.id.pre_sales_save).performClick();
        AppFlow.waitFor("the save", edit::isFinishing);
        // RecordFlow.back returns the page activity in front again. The wait polls it until the
        // reloaded page shows the edit.
        PreSalesInfoActivity shown = RecordFlow.back(page);
        AppFlow.waitFor("the change", () -> AppFlow.screenText(shown).contains("核心交换机需扩容至万兆"));

        RecordFlow.back(list);
        // The comment icon on the list row, not the page, leads to the record screen that takes
        // comments.
        CaseFlow.waitForRow(rows(), "现场调研机房与网络拓扑").findViewById(R.id.item_leave_message).performClick();
        PreSalesLeaveMessageActivity record = RecordFlow.follow(PreSalesLeaveMessageActivity.class).get();
        AppFlow.waitFor("the record", () -> AppFlow.screenText(record).contains("现场调研机房与网络拓扑"));
        RequestFlow.comment(record, "方案已发客户确认");
        AppFlow.waitFor("the comment", () -> AppFlow.screenText(record).contains("方案已发客户确认"));
    }

    @Test
    public void aClientPickedOnTheEditPageAfterTheSignInGetsTheDistanceToIt() {
        // An order signed in at 上海银联达's office before any client was named is kept as a draft.
        list.get().findViewById(R.id.project_new).performClick();
        PreSalesCreatActivity form = RecordFlow.follow(PreSalesCreatActivity.class).get();
        // The sign-in is done before any client is picked, so the save opens the draft prompt and
        // confirmPrompt accepts it.
        OrderFlow.signIn(form.findViewById(R.id.pre_sales_sign_in), "上海市静安区南京西路1515号", 31.2244, 121.4457);
        RecordFlow.type(form.findViewById(R.id.pre_sales_description), "嘉里中心需求交流");
        form.findViewById(R.id.pre_sales_save).performClick();
        RecordFlow.confirmPrompt();
        AppFlow.waitFor("the draft", form::isFinishing);

        // Its edit page lets the user pick the client whose office it was.
        RecordFlow.back(list);
        ActivityController<PreSalesInfoActivity> page = openPage("嘉里中心需求交流");
        CaseFlow.tapText(page.get().findViewById(R.id.pre_sales_operation), "编辑");
        PreSalesEditActivity edit = RecordFlow.follow(PreSalesEditActivity.class).get();
        AppFlow.waitFor("the form", () -> AppFlow.screenText(edit).contains("嘉里中心需求交流"));
        OrderFlow.client(edit, R.id.pre_sales_search, "上海", "上海银联达支付科技有限公司");
        // Waits for the distance to be worked out again after the client pick. 0米 means the seeded
        // office of that client sits at the signed-in spot.
        AppFlow.quiet("the new distance");
        assertTrue(AppFlow.screenText(edit), AppFlow.screenText(edit).contains("距离客户 0米"));
        // The edit form still counts as incomplete, so it also goes through the prompt.
        edit.findViewById(R.id.pre_sales_save).performClick();
        RecordFlow.confirmPrompt();
        AppFlow.waitFor("the save", edit::isFinishing);
        PreSalesInfoActivity shown = RecordFlow.back(page);
        AppFlow.waitFor("the client", () -> AppFlow.screenText(shown).contains("上海银联达支付科技有限公司"));
        // The distance shown on the edit form is also the one kept on the saved order's page.
        assertTrue(AppFlow.screenText(shown), AppFlow.screenText(shown).contains("距离客户 0米"));
    }

    @Test
    public void theFollowUpWorkIsMarkedDoneOnceAndAnOrderIsPickedForAReimbursement() {
        ActivityController<PreSalesInfoActivity> page = openPage("现场调研机房与网络拓扑");
        // 完成 opens a confirmation. The toast 后续工作已完成 is the sign that the server took it.
        CaseFlow.tapText(page.get().findViewById(R.id.pre_sales_operation), "完成");
        RecordFlow.confirmPrompt();
        AppFlow.waitFor("done", () -> "后续工作已完成".equals(ShadowToast.getTextOfLatestToast()));
        PreSalesInfoActivity again = openPage("现场调研机房与网络拓扑").get();
        // The reopened page no longer offers 完成, so the follow-up work can be marked done only
        // once.
        assertTrue(CaseFlow.withText(again.findViewById(R.id.pre_sales_operation), "完成") == null);

        // The reimbursement form asks for an order of its client.
        SelectPreSalesActivity pick = OrderFlow.start(SelectPreSalesActivity.class, "client_id", "1").get();
        CaseFlow.waitForRow(pick.findViewById(R.id.recyclerView), "现场调研机房与网络拓扑").findViewById(R.id.pre_salse_item_rl).performClick();
        pick.findViewById(R.id.tv_save).performClick();
        assertTrue(shadowOf(pick).getResultIntent().getStringExtra("json").contains("现场调研机房与网络拓扑"));
        // Client "4" has no orders, so its picker list stays empty.
        SelectPreSalesActivity none = OrderFlow.start(SelectPreSalesActivity.class, "client_id", "4").get();
        AppFlow.waitFor("no orders", () -> RequestFlow.listEmpty(none));
    }

    @Test
    public void contactsTickedForOneClientAreDroppedWhenAnotherClientIsPicked() {
        PreSalesCreatActivity form = newOrder();
        OrderFlow.tick(form, R.id.pre_salse_attended_contacts, "李明");
        // Picking a second client by searching "杭州" must drop the contact ticked under the first
        // client.
        OrderFlow.client(form, R.id.pre_sales_search, "杭州", "杭州云帆信息技术有限公司");
        // 李明 is a contact of the first client, so the order has no contact and is incomplete.
        String contacts = String.join(" ", AppFlow.texts(form.findViewById(R.id.pre_salse_attended_contacts)));
        assertFalse(contacts, contacts.contains("李明"));
        RecordFlow.tap(form, R.id.pre_sales_start_at);
        RecordFlow.pickTime(LocalDate.now().plusDays(1).atTime(9, 0));
        RecordFlow.tap(form, R.id.pre_sales_end_at);
        RecordFlow.pickTime(LocalDate.now().plusDays(1).atTime(18, 0));
        RecordFlow.type(form.findViewById(R.id.pre_sales_description), "杭州客户方案交流");
        // Start, end and description are filled in, yet the missing contact alone makes the save
        // show the draft question in PopUpPromptsUtils.titleView.
        form.findViewById(R.id.pre_sales_save).performClick();
        assertEquals("信息不完整, 是否保存为草稿?", PopUpPromptsUtils.titleView.getText().toString());
    }

    @Test
    public void anIncompleteOrderIsKeptAsADraftOnlyWhenTheUserAgrees() {
        PreSalesCreatActivity form = newOrder();
        RecordFlow.type(form.findViewById(R.id.pre_sales_description), "待补充的客户交流");
        form.findViewById(R.id.pre_sales_save).performClick();
        assertEquals("信息不完整, 是否保存为草稿?", PopUpPromptsUtils.titleView.getText().toString());
        // Only after the prompt is confirmed is the draft saved, which closes the form with 已保存为草稿
        // and adds the row to the list.
        RecordFlow.confirmPrompt();
        AppFlow.waitFor("the draft", form::isFinishing);
        assertEquals("已保存为草稿", ShadowToast.getTextOfLatestToast());
        RecordFlow.back(list);
        CaseFlow.waitForRow(rows(), "待补充的客户交流");
    }
}
