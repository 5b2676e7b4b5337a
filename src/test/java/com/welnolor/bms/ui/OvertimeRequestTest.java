/*
 * Runs the overtime screens under Robolectric for a logged-in user. Each test either fills the
 * create form or seeds a request through the overtime helper, then works the list, the request
 * page, the edit screen or the comment screen, and polls for the text they show. The RequestFlow,
 * AppFlow and OrderFlow helpers do the tapping, picking and waiting. Seeded requests hand back an
 * id, which opens the request page through its "id" extra. The last test links overtime to leave:
 * a request approved through RequestFlow.decide shows up as time off in lieu on the leave form.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welnolor.bms.R;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.ui.activity.LeaveCreateActivity;
import com.welnolor.bms.ui.activity.OvertimeActivity;
import com.welnolor.bms.ui.activity.OvertimeCreateActivity;
import com.welnolor.bms.ui.activity.OvertimeEditActivity;
import com.welnolor.bms.ui.activity.OvertimeInfoActivity;
import com.welnolor.bms.ui.activity.OvertimeLeaveMessageActivity;
import com.welnolor.bms.utils.PopUpPromptsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Overtime requests: asked for on the form, edited and withdrawn from the request page, deleted, commented on;
 * approved overtime is the time off in lieu a 调休 leave may take.
 */
@RunWith(RobolectricTestRunner.class)
public class OvertimeRequestTest extends LoggedInTest {

    /**
     * Seeds a request of overtime_type "1" through RequestFlow.apply on the "punch-overtime" path
     * and returns the id the tests pass on. Start and end are "date HH:mm" strings built from
     * RequestFlow.day, for example today at 18:00.
     */
    private static String overtime(String reason, String start, String end) {
        return RequestFlow.apply("punch-overtime", RequestFlow.form("PunchOvertimes", "punchOvertime", reason,
                "overtime_type", "1", "overtime_start", start, "overtime_end", end));
    }

    @Test
    public void overtimeAskedForOnTheFormShowsItsLength() {
        // The controller is kept so the list can be taken through stop and restart once the form
        // has closed.
        ActivityController<OvertimeActivity> controller = RequestFlow.start(OvertimeActivity.class);
        OvertimeActivity list = controller.get();
        OvertimeCreateActivity form = RequestFlow.openForm(list, OvertimeCreateActivity.class, "optionsMap");
        RequestFlow.choose(form, R.id.tti_type, "工作日加班");
        // 18:00 to 20:30 is 150 minutes, which the form must show as 2小时30分钟 in its duration row
        // before anything is saved.
        RequestFlow.pick(form, R.id.tti_start, 0, 18, 0, -1);
        RequestFlow.pick(form, R.id.tti_end, 0, 20, 30, -1);
        assertEquals("2小时30分钟", RequestFlow.value(form, R.id.tti_use_time));
        RequestFlow.type(form.findViewById(R.id.tei_reason), "版本上线");
        RequestFlow.pickUser(form, R.id.verify_rels, "张伟");
        form.findViewById(R.id.tv_save).performClick();
        // Saving closes the form, so the wait polls isFinishing instead of a toast.
        AppFlow.waitFor("the save", form::isFinishing);

        // Cycling the list's lifecycle brings the list back to the front, where the new row and
        // the badge must appear without the screen being reopened.
        controller.pause().stop().restart().start().resume();
        RequestFlow.waitForText(list, "张伟提交的加班");
        RequestFlow.waitForText(list, "2小时30分钟");
        // Badge 1 belongs to the 我审批的 tab. The one request just sent to the chosen approver must
        // count there.
        AppFlow.waitFor("the count of 我审批的", () -> "1".equals(RequestFlow.badge(list, 1)));
    }

    @Test
    public void anotherClientPickedAfterAProjectIsSavedWithoutTheFirstClientsProject() {
        OvertimeActivity list = RequestFlow.start(OvertimeActivity.class).get();
        OvertimeCreateActivity form = RequestFlow.openForm(list, OvertimeCreateActivity.class, "optionsMap");
        RequestFlow.choose(form, R.id.tti_type, "工作日加班");
        RequestFlow.pick(form, R.id.tti_start, 0, 18, 0, -1);
        RequestFlow.pick(form, R.id.tti_end, 0, 20, 0, -1);
        RequestFlow.type(form.findViewById(R.id.tei_reason), "割接准备");
        RequestFlow.pickUser(form, R.id.verify_rels, "张伟");
        // A project is picked for the first client before the second client replaces that client.
        // Each quiet waits for the project options loaded after a client pick, so the save goes
        // out only after the second load.
        OrderFlow.client(form, R.id.tsi_client, "有限公司", "上海星辰科技有限公司");
        AppFlow.quiet("the client's projects");
        RequestFlow.choose(form, R.id.tti_project, "数据中心网络改造");
        OrderFlow.client(form, R.id.tsi_client, "有限公司", "杭州云帆信息技术有限公司");
        AppFlow.quiet("the client's projects");
        form.findViewById(R.id.tv_save).performClick();
        AppFlow.waitFor("the save", form::isFinishing);

        // Reads the user's own requests back from the server with every filter empty, page 1 of
        // size 10. The head of the list is taken as the request just saved.
        com.welnolor.bms.model.OvertimeInfo saved = RequestFlow.await(ObjectRequest.getInstance()
                .getOvertimeList("self", "", "", "", "", "", "", "", 1, 10)).getData().getList().get(0);
        assertEquals("杭州云帆信息技术有限公司", saved.getClient().getName());
        // A null project shows that switching clients cleared the project picked under the first
        // client.
        assertNull("no project of the first client", saved.getProject());
    }

    @Test
    public void theApplicantEditsThenWithdrawsAndDeletesFromTheRequestPage() {
        // Today 18:00 to 21:00.
        String id = overtime("盘点", RequestFlow.day(0) + " 18:00", RequestFlow.day(0) + " 21:00");
        ActivityController<OvertimeInfoActivity> controller = RequestFlow.start(OvertimeInfoActivity.class, "id", id);
        OvertimeInfoActivity page = controller.get();
        RequestFlow.waitForText(page, "盘点");
        RequestFlow.operate(page, "编辑");
        OvertimeEditActivity edit = AppFlow.follow(OvertimeEditActivity.class);
        AppFlow.waitFor("the loaded form", () -> AppFlow.screenText(edit).contains("盘点"));
        RequestFlow.type(edit.findViewById(R.id.tei_reason), "年终盘点");
        edit.findViewById(R.id.tv_save).performClick();
        AppFlow.waitFor("the save", edit::isFinishing);
        // Pause and resume put the page back to the front, where it must show the edited reason.
        controller.pause().resume();
        RequestFlow.waitForText(page, "年终盘点");

        RequestFlow.operate(page, "撤销");
        // ensureView is the confirm button that PopUpPromptsUtils exposes for the prompt the
        // operation opened.
        PopUpPromptsUtils.ensureView.performClick();
        AppFlow.waitFor("the withdrawal", () -> "已撤销".equals(RequestFlow.value(page, R.id.tti_status)));
        // Deleting comes after the withdrawal. Its confirmation closes the page and leaves the
        // 删除成功 toast.
        RequestFlow.operate(page, "删除");
        PopUpPromptsUtils.ensureView.performClick();
        AppFlow.waitFor("the page to close", page::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theApproverAgreesOnTheRequestPageAndTheApprovedOvertimeIsWithdrawnThroughThePopup() {
        String id = overtime("系统割接", RequestFlow.day(0) + " 20:00", RequestFlow.day(0) + " 23:00");
        OvertimeInfoActivity page = RequestFlow.start(OvertimeInfoActivity.class, "id", id).get();
        // Waits for the pending status 审核中 so the page has loaded before its operations are used.
        AppFlow.waitFor("the page", () -> "审核中".equals(RequestFlow.value(page, R.id.tti_status)));
        RequestFlow.operate(page, "审核");
        // Answers the approval popup with the text 同意 and confirms it.
        RequestFlow.answerPopup("同意", true);
        AppFlow.waitFor("the approval", () -> "已通过".equals(RequestFlow.value(page, R.id.tti_status)));
        // The attachments row still reads 未设置 after the approval.
        assertTrue("the attachments stay", AppFlow.screenText(page).contains("附件 | 未设置"));
        RequestFlow.operate(page, "撤销");
        // Withdrawing an approved request takes a reason and leaves the request in 撤销中. The
        // applicant's withdrawal in the previous test went straight to 已撤销.
        RequestFlow.answerPopup("割接推迟", true);
        AppFlow.waitFor("the withdrawal", () -> "撤销中".equals(RequestFlow.value(page, R.id.tti_status)));
    }

    @Test
    public void theCommentIconOfARowOpensItsRecordPageWhichTakesComments() {
        overtime("机房搬迁", RequestFlow.day(0) + " 19:00", RequestFlow.day(0) + " 22:00");
        OvertimeActivity list = RequestFlow.start(OvertimeActivity.class).get();
        RequestFlow.waitForText(list, "机房搬迁");
        // Taps the comment icon of the first matching view in the list, after the wait above found
        // the seeded reason in the list.
        list.findViewById(R.id.item_leave_message).performClick();
        OvertimeLeaveMessageActivity page = AppFlow.follow(OvertimeLeaveMessageActivity.class);
        RequestFlow.waitForText(page, "申请原因：机房搬迁");
        RequestFlow.comment(page, "注意休息");
        RequestFlow.waitForText(page, "注意休息");
    }

    @Test
    public void approvedOvertimeIsTheTimeOffALeaveMayTake() {
        // 09:00 to 17:00 two days ago is 8 hours. RequestFlow.decide approves it with the "verify"
        // action.
        String id = overtime("周末值班", RequestFlow.day(-2) + " 09:00", RequestFlow.day(-2) + " 17:00");
        RequestFlow.decide("punch-overtime", id, "verify");
        LeaveCreateActivity form = RequestFlow.start(LeaveCreateActivity.class).get();
        // The 提交 text is the signal that the leave form has loaded its types.
        AppFlow.waitFor("the leave types", () -> AppFlow.screenText(form).contains("提交"));
        RequestFlow.pick(form, R.id.tti_start, 1, -1, -1, 0);
        RequestFlow.choose(form, R.id.tti_type, "调休");
        // The balance line counts the approved 8 hours as 1 day of time off.
        RequestFlow.waitForText(form, "调休时长（可调休1天）");
    }
}
