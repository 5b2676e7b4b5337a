package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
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
import com.welnolor.bms.ui.activity.ReinmbursementEditActivity;
import com.welnolor.bms.ui.activity.ReinmbursementInfoActivity;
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
public class ReimbursementTest extends RequestTest {

    /** Sends a reimbursement as the create screen does, reviewer 张伟 (the user himself); returns its id. */
    private String send(String amount, String description) {
        return send(amount, description, "1", "");
    }

    /** The same with the reviewer's id and the client's id (may be empty). */
    private String send(String amount, String description, String reviewer, String clientId) {
        Map<String, String> form = new HashMap<>();
        form.put("Reimbursements[form_type]", "1");
        form.put("Reimbursements[form_costType]", "11");
        form.put("Reimbursements[amount]", amount);
        form.put("Reimbursements[occurrence_at]", RequestFlow.day(-1) + " 09:00");
        form.put("Reimbursements[description]", description);
        form.put("Reimbursements[form_reimbursementVerifyRels][0]", reviewer);
        form.put("Reimbursements[client_id]", clientId);
        form.put("Reimbursements[form_reimbursementSettleRels][0]", "1");
        ReinmbursementCreatResponse reply = RequestFlow.await(ObjectRequest.getInstance().getReimbursementCreate(form));
        assertEquals("200", reply.getCode());
        return RequestFlow.await(ObjectRequest.getInstance().getReimbursementList("", "", "", "", "", "", "", "", "", 1, 10))
                .getData().getList().get(0).getId();
    }

    private ReinmbursementInfoActivity page(String id) {
        ReinmbursementInfoActivity page = RequestFlow.start(ReinmbursementInfoActivity.class, "reimbursementId", id).get();
        AppFlow.waitFor("the page", () -> "审核中".equals(RequestFlow.value(page, R.id.tti_status)));
        return page;
    }

    @Test
    public void theReviewerPassesASentReimbursementOnItsPage() {
        ReinmbursementInfoActivity page = page(send("128.5", "出差打车"));
        assertTrue(AppFlow.screenText(page).contains("差旅费(交通费)"));
        RequestFlow.operate(page, "审核");
        PopUpPromptsUtils.ensureView.performClick();
        AppFlow.waitFor("the pass", () -> "未结算".equals(RequestFlow.value(page, R.id.tti_status)));
    }

    @Test
    public void aRefusalNeedsAReasonAndThenOpensTheResubmitForm() {
        ReinmbursementInfoActivity page = page(send("300", "客户晚餐"));
        RequestFlow.operate(page, "审核");
        PopUpPromptsUtils.searchView.performClick();
        RequestFlow.popup().findViewById(R.id.reimbursement_finish).performClick();
        AppFlow.pass(java.time.Duration.ofMillis(500));
        assertEquals("审核中", RequestFlow.value(page, R.id.tti_status));

        RequestFlow.operate(page, "审核");
        PopUpPromptsUtils.searchView.performClick();
        ((EditText) RequestFlow.popup().findViewById(R.id.reimbursement_edit)).setText("超标准");
        RequestFlow.popup().findViewById(R.id.reimbursement_finish).performClick();
        AppFlow.waitFor("the refusal", () -> "拒绝".equals(RequestFlow.value(page, R.id.tti_status)));
        assertTrue(AppFlow.screenText(page).contains("超标准"));
        RequestFlow.operate(page, "重新提交");
        AppFlow.follow(ReinmbursementEditActivity.class);
    }

    @Test
    public void theApproverFilterKeepsTheReimbursementsHeReviews() {
        send("128.5", "出差打车");
        send("300", "客户晚餐", "2", "");
        ReimbursementActivity list = RequestFlow.start(ReimbursementActivity.class).get();
        RecyclerView rows = CaseFlow.page(list, R.id.pager, 0);
        CaseFlow.waitForRow(rows, "¥300.00");
        list.findViewById(R.id.reimbursement_title).performClick();
        View filter = CaseFlow.popupWith("审批人");
        CaseFlow.tapText(filter, "审批人");
        CaseFlow.tapText(CaseFlow.popup(), "张伟");
        filter.findViewById(R.id.pop_sure).performClick();
        AppFlow.waitFor("his one only", () -> CaseFlow.row(rows, "¥300.00") == null);
        CaseFlow.waitForRow(rows, "¥128.50");
    }

    @Test
    public void aClientsReimbursementsAreATabOfItsPage() {
        send("80", "拜访停车费", "1", "1");
        send("60", "快递费");
        ClientInfoActivity client = Robolectric.buildActivity(ClientInfoActivity.class,
                new Intent(AppFlow.app(), ClientInfoActivity.class).putExtra("clientId", "1")).setup().get();
        AppFlow.waitFor("the tabs", () -> CaseFlow.withText(client.findViewById(R.id.tabs), "费用报销") != null);
        CaseFlow.tapText(client.findViewById(R.id.tabs), "费用报销");
        RecyclerView rows = CaseFlow.fragmentList(client, ClientReimbursementFragment.class);
        CaseFlow.waitForRow(rows, "¥80.00");
        assertEquals(null, CaseFlow.row(rows, "¥60.00"));
    }

    @Test
    public void theRecordPageOfAReimbursementTakesComments() {
        String id = send("45", "加班餐费");
        ReimbursementLeaveMessageActivity record = RequestFlow.start(ReimbursementLeaveMessageActivity.class, "reimbursementId", id).get();
        RequestFlow.waitForText(record, "审核中");
        RequestFlow.comment(record, "发票已收到");
        RequestFlow.waitForText(record, "发票已收到");
    }
}
