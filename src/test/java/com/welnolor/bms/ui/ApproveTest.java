/*
 * Drives the approval screens as a user would, against the server the app talks to. An approval is
 * either filled in and saved on the create form, or made directly through the app's own request
 * call. The test then opens its page, a list, its record page or a client's tab, and reads back
 * statuses, toasts and rows. Two private helpers serve most tests: one makes an approval with the
 * user as approver, the other opens its page once it reads 审批中. A supplier picked on the search
 * screen is handed back to the form by hand, since the two screens are built separately.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.welnolor.bms.R;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.model.IdBean;
import com.welnolor.bms.ui.activity.ApproveActivity;
import com.welnolor.bms.ui.activity.ApproveCreateActivity;
import com.welnolor.bms.ui.activity.ApproveEditActivity;
import com.welnolor.bms.ui.activity.ApproveInfoActivity;
import com.welnolor.bms.ui.activity.ApproveLeaveMessageActivity;
import com.welnolor.bms.ui.activity.ChooseSupplierActivity;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.SupplierInfoActivity;
import com.welnolor.bms.ui.fragment.ClientApproveFragment;
import com.welnolor.bms.utils.ModuleUtil;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Approvals: asked for on the form, decided on their page by the approver (agree, refuse with a
 * reason), and the form's refusal of a payment without an amount.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveTest extends LoggedInTest {

    /** Sends an approval as the create screen does, approver 张伟 (the user himself); returns its id. */
    private String send(String title) {
        // The approval is made through the app's request call, not the create form, so the page
        // and list tests do not depend on the form working.
        Map<String, String> form = RequestFlow.form("Approves", "approve", title,
                "form_type", "2100000002", "description", "采购办公桌椅");
        PackResponse<IdBean> reply = RequestFlow.await(ObjectRequest.getInstance().saveMapForm5(form));
        // Only a reply code of "200" passes; the id returned is what the page, record page and
        // list checks are opened with.
        assertEquals("200", reply.getCode());
        return reply.getData().getId();
    }

    private ApproveInfoActivity page(String id) {
        ApproveInfoActivity page = RequestFlow.start(ApproveInfoActivity.class, "id", id).get();
        // The status row reads 审批中 only after the page's reply has been shown, so the operate
        // buttons tapped next belong to a pending approval.
        AppFlow.waitFor("the page", () -> "审批中".equals(RequestFlow.value(page, R.id.tti_status)));
        return page;
    }

    @Test
    public void anApprovalAskedForOnTheFormIsSentWithItsAttachment() throws Exception {
        ApproveCreateActivity form = RequestFlow.start(ApproveCreateActivity.class).get();
        // The type picker is filled from a reply into the form's optionsMap; choosing a type
        // before the map has entries would find nothing to pick.
        AppFlow.waitFor("the types", () -> !((Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(form, "optionsMap")).isEmpty());
        RequestFlow.choose(form, R.id.tti_type, "通用审批");
        RequestFlow.type(form.findViewById(R.id.tei_title), "团建经费");
        RequestFlow.type(form.findViewById(R.id.tei_content), "十月团建");
        // Picking one approver goes through the member chooser, whose total line counts the picked
        // people against all staff: here 1 of 6.
        TextView total = RequestFlow.pickUser(form, R.id.verify_rels, "张伟").findViewById(R.id.add_member_choose_total);
        assertEquals("the company's staff", "已选择1人，共6人", total.getText().toString());
        RequestFlow.attachPhoto(form, "attachmentFiles");
        form.findViewById(R.id.tv_save).performClick();
        // The form finishes only once the save is accepted, so isFinishing marks the end of the
        // request.
        AppFlow.waitFor("the save", form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // What the server stored is read back from the first row of page 1 (10 rows) of the user's
        // own list, which the asserts expect to be the approval just sent.
        com.welnolor.bms.model.ApproveInfo sent = RequestFlow.await(ObjectRequest.getInstance().getApproveList("self", "", "", "", "", "", "", "", "", 1, 10))
                .getData().getList().get(0);
        assertEquals("团建经费", sent.getTitle());
        assertEquals(1, sent.getAttachmentRelationships().size());
    }

    @Test
    public void theApproverAgreesOnThePage() {
        ApproveInfoActivity page = page(send("购买办公家具"));
        // 审核 opens a popup; answering it with 同意 and true agrees, and the wait then expects the
        // status row to read 已通过.
        RequestFlow.operate(page, "审核");
        RequestFlow.answerPopup("同意", true);
        AppFlow.waitFor("the agreement", () -> "已通过".equals(RequestFlow.value(page, R.id.tti_status)));
    }

    @Test
    public void aRefusalWithItsReasonEndsTheApproval() {
        ApproveInfoActivity page = page(send("购买投影仪"));
        RequestFlow.operate(page, "审核");
        // The same popup answered with false refuses; the typed reason must show on the page as
        // well as the 已拒绝 status.
        RequestFlow.answerPopup("预算不足", false);
        AppFlow.waitFor("the refusal", () -> "已拒绝".equals(RequestFlow.value(page, R.id.tti_status)));
        assertTrue(AppFlow.screenText(page).contains("预算不足"));
    }

    @Test
    public void aPaymentWithoutAnAmountIsRefusedByTheForm() {
        ApproveCreateActivity form = RequestFlow.start(ApproveCreateActivity.class).get();
        AppFlow.waitFor("the types", () -> !((Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(form, "optionsMap")).isEmpty());
        RequestFlow.choose(form, R.id.tti_type, "付款申请");
        RequestFlow.type(form.findViewById(R.id.tei_title), "付设备款");
        RequestFlow.type(form.findViewById(R.id.tei_content), "服务器");
        // No wait follows the tap: the missing amount is caught by the form itself before any
        // request, so the toast is already there.
        form.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入付款金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClientsApprovalsAreATabOfItsPageAndOpenTheSupplier() {
        // The client and supplier ids tie this approval to client 1 and supplier 1, which the
        // client's tab and the supplier link below rely on.
        Map<String, String> form = RequestFlow.form("Approves", "approve", "采购交换机",
                "form_type", "2100000002", "description", "机房扩容", "client_id", "1", "supplier_id", "1");
        assertEquals("200", RequestFlow.await(ObjectRequest.getInstance().saveMapForm5(form)).getCode());
        // The row's supplier link opens only with the user's rights, which come with the user's menu.
        AppFlow.waitFor("the user's menu", () -> ModuleUtil.hasMenuTitle("客户信息"));
        ClientInfoActivity client = Robolectric.buildActivity(ClientInfoActivity.class,
                new Intent(AppFlow.app(), ClientInfoActivity.class).putExtra("clientId", "1")).setup().get();
        // The client's tabs come after its reply, so 审批管理 is waited for before it is tapped.
        AppFlow.waitFor("the tabs", () -> CaseFlow.withText(client.findViewById(R.id.tabs), "审批管理") != null);
        CaseFlow.tapText(client.findViewById(R.id.tabs), "审批管理");
        View row = CaseFlow.waitForRow(CaseFlow.fragmentList(client, ClientApproveFragment.class), "采购交换机");
        assertTrue(AppFlow.texts(row).contains("华东电子器件有限公司"));
        // The supplier link is driven by a bare ACTION_UP sent straight to onTouchEvent (time 0,
        // at 0,0), not by performClick.
        row.findViewById(R.id.ttbv_supplier).onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        // The supplier screen must get supplierId "1", the supplier_id the approval was saved
        // with.
        assertEquals("1", RecordFlow.follow(SupplierInfoActivity.class).getIntent().getStringExtra("supplierId"));
    }

    @Test
    public void aPurchaseContractsApprovalShowsItsSerialNumberInTheList() {
        // Saved with a supplier and a purchase contract, so its list row's contract view has the
        // contract's number to show.
        assertEquals("200", RequestFlow.await(ObjectRequest.getInstance().saveMapForm5(RequestFlow.form("Approves", "approve", "付服务器首款",
                "form_type", "2100000002", "description", "首付款", "supplier_id", "1", "purchase_contract_id", "1"))).getCode());
        // Page 0 of the pager is the first list tab, where the approval just saved is expected.
        View row = CaseFlow.waitForRow(CaseFlow.page(RequestFlow.start(ApproveActivity.class).get(), R.id.pager, 0), "付服务器首款");
        assertTrue(AppFlow.texts(row.findViewById(R.id.ttbv_contract)).contains("CG-2024-001"));
    }

    @Test
    public void theSupplierSearchedOnTheFormOffersItsContracts() {
        ApproveCreateActivity form = RequestFlow.start(ApproveCreateActivity.class).get();
        AppFlow.waitFor("the types", () -> !((Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(form, "optionsMap")).isEmpty());
        RequestFlow.choose(form, R.id.tti_type, "通用审批");
        RequestFlow.type(form.findViewById(R.id.tei_title), "付服务器尾款");
        RequestFlow.type(form.findViewById(R.id.tei_content), "验收完成");
        form.findViewById(R.id.tti_supplier).performClick();
        // Tapping the supplier row starts the search screen for a result; follow builds it as its
        // own activity.
        ChooseSupplierActivity choose = AppFlow.follow(ChooseSupplierActivity.class);
        RequestFlow.type(choose.findViewById(R.id.et_search), "华东");
        CaseFlow.waitForRow(choose.findViewById(R.id.rv), "华东电子器件有限公司").performClick();
        AppFlow.waitFor("the choice", choose::isFinishing);
        // Robolectric does not carry a result between separately built activities, so the form's
        // recorded start-for-result intent, the picker's result code and its result intent are
        // handed to the form here.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, shadowOf(choose).getResultCode(),
                shadowOf(choose).getResultIntent());
        assertEquals("华东电子器件有限公司", RequestFlow.value(form, R.id.tti_supplier));
        // Contracts are asked for only once a supplier is set, so the contract picker is used
        // after the form's contractList has entries.
        AppFlow.waitFor("the supplier's contracts", () -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(form, "contractList")).isEmpty());
        RequestFlow.choose(form, R.id.tti_contract, "CG-2024-001");
        RequestFlow.pickUser(form, R.id.verify_rels, "张伟");
        form.findViewById(R.id.tv_save).performClick();
        AppFlow.waitFor("the save", form::isFinishing);
        com.welnolor.bms.model.ApproveInfo sent = RequestFlow.await(ObjectRequest.getInstance().getApproveList("self", "", "", "", "", "", "", "", "", 1, 10))
                .getData().getList().get(0);
        assertEquals("华东电子器件有限公司", sent.getSupplier().getName());
        assertEquals("CG-2024-001", sent.getPurchaseContract().getName());
    }

    @Test
    public void anotherSupplierPickedOnTheFormDropsTheFirstSuppliersContract() {
        ApproveCreateActivity form = RequestFlow.start(ApproveCreateActivity.class).get();
        AppFlow.waitFor("the types", () -> !((Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(form, "optionsMap")).isEmpty());
        RequestFlow.choose(form, R.id.tti_type, "通用审批");
        RequestFlow.type(form.findViewById(R.id.tei_title), "机房运维续费");
        RequestFlow.type(form.findViewById(R.id.tei_content), "年度运维");
        pickSupplier(form, "华东", "华东电子器件有限公司");
        AppFlow.waitFor("the supplier's contracts", () -> !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(form, "contractList")).isEmpty());
        RequestFlow.choose(form, R.id.tti_contract, "CG-2024-001");
        // A second supplier picked after a contract was chosen: the saved approval must carry the
        // new supplier and no purchase contract.
        pickSupplier(form, "北方", "北方运维服务公司");
        RequestFlow.pickUser(form, R.id.verify_rels, "张伟");
        form.findViewById(R.id.tv_save).performClick();
        AppFlow.waitFor("the save", form::isFinishing);
        com.welnolor.bms.model.ApproveInfo sent = RequestFlow.await(ObjectRequest.getInstance().getApproveList("self", "", "", "", "", "", "", "", "", 1, 10))
                .getData().getList().get(0);
        assertEquals("北方运维服务公司", sent.getSupplier().getName());
        assertNull(sent.getPurchaseContract());
    }

    /** Opens the supplier search from the form, picks the supplier and hands the choice back. */
    private static void pickSupplier(ApproveCreateActivity form, String keyword, String supplier) {
        form.findViewById(R.id.tti_supplier).performClick();
        ChooseSupplierActivity choose = AppFlow.follow(ChooseSupplierActivity.class);
        RequestFlow.type(choose.findViewById(R.id.et_search), keyword);
        CaseFlow.waitForRow(choose.findViewById(R.id.rv), supplier).performClick();
        AppFlow.waitFor("the choice", choose::isFinishing);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, shadowOf(choose).getResultCode(),
                shadowOf(choose).getResultIntent());
        assertEquals(supplier, RequestFlow.value(form, R.id.tti_supplier));
    }

    @Test
    public void aSentApprovalWaitsUnderTheApproversTabWithItsCount() {
        send("购买显示器");
        ApproveActivity list = RequestFlow.start(ApproveActivity.class).get();
        // Badge 1 is on the second tab, 我审批的; it reads 1 because the user approves the one
        // approval just sent.
        AppFlow.waitFor("the count of 我审批的", () -> "1".equals(RequestFlow.badge(list, 1)));
        RequestFlow.tap(AppFlow.find(list, R.id.tabs), "我审批的");
        RequestFlow.waitForText(list, "购买显示器");
        // Page 1 of the pager is that tab's list; its row has its own 审核 button, so the decision
        // is made without opening the page.
        RequestFlow.tap(CaseFlow.waitForRow(CaseFlow.page(list, R.id.pager, 1), "购买显示器"), "审核");
        RequestFlow.answerPopup("同意", true);
        // The row is not read for the new status; the server's list is asked again on each turn of
        // the wait until the approval's status is 2.
        AppFlow.waitFor("the agreement from the row", () -> RequestFlow.await(ObjectRequest.getInstance().getApproveList("self", "", "", "", "", "", "", "", "", 1, 10))
                .getData().getList().get(0).getStatus() == 2);
    }

    @Test
    public void theRecordPageOfAnApprovalTakesComments() {
        ApproveLeaveMessageActivity record = RequestFlow.start(ApproveLeaveMessageActivity.class, "id", send("购买打印机")).get();
        RequestFlow.waitForText(record, "购买打印机");
        RequestFlow.comment(record, "请附报价单");
        RequestFlow.waitForText(record, "请附报价单");
    }

    @Test
    public void aRefusedApprovalIsEditedAndSentAgain() {
        ApproveInfoActivity page = page(send("购买白板"));
        RequestFlow.operate(page, "审核");
        RequestFlow.answerPopup("请写数量", false);
        AppFlow.waitFor("the refusal", () -> "已拒绝".equals(RequestFlow.value(page, R.id.tti_status)));
        // After a refusal, 重新提交 opens the edit form, which fills its fields from a reply.
        RequestFlow.operate(page, "重新提交");
        ApproveEditActivity form = AppFlow.follow(ApproveEditActivity.class);
        // Typing before the old title appears would be overwritten when the reply fills the form.
        AppFlow.waitFor("the form", () -> AppFlow.texts(form.findViewById(R.id.tei_title)).contains("购买白板"));
        RequestFlow.type(form.findViewById(R.id.tei_title), "购买两块白板");
        form.findViewById(R.id.tv_save).performClick();
        AppFlow.waitFor("the save", form::isFinishing);
        assertEquals("购买两块白板", RequestFlow.await(ObjectRequest.getInstance().getApproveList("self", "", "", "", "", "", "", "", "", 1, 10))
                .getData().getList().get(0).getTitle());
    }

    @Test
    public void theTypeFilterKeepsTheApprovalsOfThatType() {
        send("购买显示器");
        // A second approval of another form type, with the amount a payment needs, gives the
        // filter something to keep.
        assertEquals("200", RequestFlow.await(ObjectRequest.getInstance().saveMapForm5(RequestFlow.form("Approves", "approve", "付网络费",
                "form_type", "2100000000", "description", "宽带", "amount", "500"))).getCode());
        ApproveActivity list = RequestFlow.start(ApproveActivity.class).get();
        androidx.recyclerview.widget.RecyclerView rows = CaseFlow.page(list, R.id.pager, 0);
        CaseFlow.waitForRow(rows, "购买显示器");
        // The filter's groups come from requests made with the list; waiting until none is in
        // flight keeps the popup from opening without its 类型 group.
        AppFlow.quiet("the filter's groups");
        list.findViewById(R.id.tv_title).performClick();
        // The title opens the filter popup; 类型 opens a second popup of types, and the 付款申请 picked
        // there applies only once pop_sure is tapped.
        View filter = CaseFlow.popupWith("类型");
        CaseFlow.tapText(filter, "类型");
        CaseFlow.tapText(CaseFlow.popup(), "付款申请");
        filter.findViewById(R.id.pop_sure).performClick();
        // The non-payment approval must leave the list and the payment one must stay.
        AppFlow.waitFor("the payments only", () -> CaseFlow.row(rows, "购买显示器") == null);
        CaseFlow.waitForRow(rows, "付网络费");
    }
}
