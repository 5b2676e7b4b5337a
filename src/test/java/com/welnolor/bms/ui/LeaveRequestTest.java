/*
 * Robolectric tests of the leave request screens, run logged in against a fresh stub server.
 * Requests are either filled in on the create form or seeded straight on the server with
 * RequestFlow.apply, which returns the new id. Screens are then started with RequestFlow.start,
 * passing that id where a screen needs one. Status changes are read from the list text or the
 * status row of the request page, and refusals are read from the latest toast.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welnolor.bms.R;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.ui.activity.LeaveActivity;
import com.welnolor.bms.ui.activity.LeaveCreateActivity;
import com.welnolor.bms.ui.activity.LeaveEditActivity;
import com.welnolor.bms.ui.activity.LeaveInfoActivity;
import com.welnolor.bms.ui.activity.LeaveLeaveMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Leave requests: asked for on the form, listed under the tabs with counts, approved, withdrawn
 * with the approvers' consent, edited, commented on; and the refusals they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveRequestTest extends LoggedInTest {

    /**
     * Walks the whole create form and checks that the list and the approvers' tab both show the
     * submitted request.
     */
    @Test
    public void aLeaveAskedForOnTheFormWaitsUnderTheApproversTab() throws Exception {
        ActivityController<LeaveActivity> controller = RequestFlow.start(LeaveActivity.class);
        LeaveActivity list = controller.get();
        LeaveCreateActivity form = RequestFlow.openForm(list, LeaveCreateActivity.class, "options");
        RequestFlow.choose(form, R.id.tti_type, "事假");
        RequestFlow.pick(form, R.id.tti_start, 0, -1, -1, 0);
        RequestFlow.pick(form, R.id.tti_end, 1, -1, -1, 1);
        // The start and end picks above lead the form to compute "2天" in its use-time row, which
        // the test waits for before going on.
        AppFlow.waitFor("the days", () -> "2天".equals(RequestFlow.value(form, R.id.tti_use_time)));
        RequestFlow.type(form.findViewById(R.id.tei_reason), "家中有事");
        RequestFlow.pickUser(form, R.id.verify_rels, "张伟");
        RequestFlow.attachPhoto(form, "attachmentPaths");
        form.findViewById(R.id.tv_save).performClick();
        AppFlow.waitFor("the save", form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // The full stop and restart cycle brings the list back from behind the finished form, so
        // it loads again and shows the new request.
        controller.pause().stop().restart().start().resume();
        RequestFlow.waitForText(list, "申请原因：家中有事");
        String screen = AppFlow.screenText(list);
        // The row must name the submitter and show the pending status and day count, and the tab
        // title must carry the count "(1)".
        assertTrue(screen, screen.contains("张伟提交的请假") && screen.contains("审核中") && screen.contains("2天") && screen.contains("(1)"));
        // Badge at tab index 1 must read 1 before that tab is tapped, so the count is checked
        // independently of the tab's contents.
        AppFlow.waitFor("the count of 我审批的", () -> "1".equals(RequestFlow.badge(list, 1)));
        RequestFlow.tap(AppFlow.find(list, R.id.tabs), "我审批的");
        RequestFlow.waitForText(list, "申请原因：家中有事");
    }

    /**
     * Recreating the activity, as a screen turn does, must bring back the same row from a new
     * load.
     */
    @Test
    public void theListIsShownAgainWhenTheScreenIsTurned() {
        RequestFlow.apply("punch-leave", RequestFlow.leave("1", "办理证件", 0, 0));
        ActivityController<LeaveActivity> controller = RequestFlow.start(LeaveActivity.class);
        RequestFlow.waitForText(controller.get(), "申请原因：办理证件");
        controller.recreate();
        RequestFlow.waitForText(controller.get(), "申请原因：办理证件");
    }

    /**
     * Takes a seeded request through approval, a withdrawal by the applicant and the approver's
     * consent, checking the page's status row after each step.
     */
    @Test
    public void theApproverAgreesAndTheWithdrawalNeedsTheApproversConsent() {
        RequestFlow.apply("punch-leave", RequestFlow.leave("3", "年假回家", 0, 1));
        LeaveActivity list = RequestFlow.start(LeaveActivity.class).get();
        RequestFlow.waitForText(list, "审核中");
        // Waiting for quiet before the tap keeps a late tab reply from overwriting the approved
        // row the test waits for next.
        AppFlow.quiet("the tabs' other loads, which would put the row back as it was");
        RequestFlow.tap(list.getWindow().getDecorView(), "审核");
        RequestFlow.answerPopup("同意", true);
        RequestFlow.waitForText(list, "已通过");

        RequestFlow.tap(list.getWindow().getDecorView(), "张伟提交的请假");
        LeaveInfoActivity page = AppFlow.follow(LeaveInfoActivity.class);
        AppFlow.waitFor("the status", () -> "已通过".equals(RequestFlow.value(page, R.id.tti_status)));
        RequestFlow.operate(page, "撤销");
        RequestFlow.answerPopup("行程取消", true);
        AppFlow.waitFor("the withdrawal", () -> "撤销中".equals(RequestFlow.value(page, R.id.tti_status)));
        RequestFlow.operate(page, "审核撤销");
        RequestFlow.answerPopup("同意撤销", true);
        // The status reaches "已撤销" only after the approver consents; the withdrawal reason typed
        // earlier must still be shown on the page.
        AppFlow.waitFor("the end", () -> "已撤销".equals(RequestFlow.value(page, R.id.tti_status)));
        assertTrue(AppFlow.screenText(page).contains("行程取消"));
    }

    /**
     * Opens a seeded request page directly by id, edits its reason, and checks that the page
     * reloads with the change.
     */
    @Test
    public void theApplicantEditsTheReasonFromTheRequestPage() {
        String id = RequestFlow.apply("punch-leave", RequestFlow.leave("2", "感冒", 0, 0));
        ActivityController<LeaveInfoActivity> controller = RequestFlow.start(LeaveInfoActivity.class, "id", id);
        LeaveInfoActivity page = controller.get();
        AppFlow.waitFor("the page", () -> AppFlow.screenText(page).contains("病假"));
        // Seeded without attachments, so the page shows the attachment row as not set.
        assertTrue(AppFlow.screenText(page).contains("附件 | 未设置"));
        RequestFlow.operate(page, "编辑");
        LeaveEditActivity edit = AppFlow.follow(LeaveEditActivity.class);
        AppFlow.waitFor("the loaded form", () -> AppFlow.screenText(edit).contains("感冒"));
        RequestFlow.type(edit.findViewById(R.id.tei_reason), "发烧就医");
        edit.findViewById(R.id.tv_save).performClick();
        AppFlow.waitFor("the save", edit::isFinishing);

        // Pause and resume make the page reload after the edit screen finished; the day count must
        // stay "1天".
        controller.pause().resume();
        RequestFlow.waitForText(page, "发烧就医");
        assertTrue(AppFlow.screenText(page).contains("1天"));
    }

    /**
     * A request page is left open while two direct server calls, each answering code 200, change
     * the request behind it. The resumed page must then handle the reload reply without blocking,
     * which AppFlow.settle waits out.
     */
    @Test
    public void thePageOfALeaveDeletedElsewhereIsNotLeftBlocked() {
        String id = RequestFlow.apply("punch-leave", RequestFlow.leave("1", "办理证件", 0, 0));
        ActivityController<LeaveInfoActivity> controller = RequestFlow.start(LeaveInfoActivity.class, "id", id);
        AppFlow.waitFor("the page", () -> AppFlow.screenText(controller.get()).contains("办理证件"));
        assertEquals("200", RequestFlow.await(ObjectRequest.getInstance().submitVerify2(false, id, "时间冲突", false)).getCode());
        assertEquals("200", RequestFlow.await(ObjectRequest.getInstance().submitString9(id)).getCode());
        controller.pause().resume();
        AppFlow.settle("the reply for the deleted leave");
    }

    /**
     * Sends a comment on the record page opened by id and waits until the page shows it.
     */
    @Test
    public void aCommentOnTheRecordPageCountsOnTheRequest() {
        String id = RequestFlow.apply("punch-leave", RequestFlow.leave("1", "办理证件", 0, 0));
        LeaveLeaveMessageActivity page = RequestFlow.start(LeaveLeaveMessageActivity.class, "id", id).get();
        RequestFlow.waitForText(page, "申请原因：办理证件");
        RequestFlow.comment(page, "请补充材料");
        RequestFlow.waitForText(page, "请补充材料");
    }

    /**
     * Choosing an end earlier than the start gives an immediate toast. With the times corrected
     * and a reason typed but no approver picked, saving is refused and the form stays open.
     */
    @Test
    public void theFormRefusesAnEndBeforeTheStartAndAMissingApprover() {
        LeaveCreateActivity form = RequestFlow.openForm(RequestFlow.start(LeaveActivity.class).get(), LeaveCreateActivity.class, "options");
        RequestFlow.choose(form, R.id.tti_type, "事假");
        RequestFlow.pick(form, R.id.tti_start, 0, -1, -1, 1);
        RequestFlow.pick(form, R.id.tti_end, 0, -1, -1, 0);
        AppFlow.waitFor("the refusal", () -> "结束时间不能早于开始时间".equals(ShadowToast.getTextOfLatestToast()));

        RequestFlow.pick(form, R.id.tti_end, 0, -1, -1, 1);
        RequestFlow.type(form.findViewById(R.id.tei_reason), "家中有事");
        form.findViewById(R.id.tv_save).performClick();
        assertEquals("信息不完善不能保存", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    /**
     * RequestFlow.decide answers the request on the server between opening the review popup and
     * confirming it, so the screen's own decision meets an already decided request and gets the
     * refusal toast.
     */
    @Test
    public void aDecisionOnARequestAlreadyDecidedIsRefused() {
        String id = RequestFlow.apply("punch-leave", RequestFlow.leave("1", "办理证件", 0, 0));
        LeaveActivity list = RequestFlow.start(LeaveActivity.class).get();
        RequestFlow.waitForText(list, "审核中");
        RequestFlow.tap(list.getWindow().getDecorView(), "审核");
        RequestFlow.decide("punch-leave", id, "verify");
        RequestFlow.answerPopup("同意", true);
        AppFlow.waitFor("the refusal", () -> "当前状态不能审批或未轮到您审批".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * With nothing seeded, the list must reach its empty state instead of staying in loading.
     */
    @Test
    public void withNoRequestsTheListShowsItsEmptyState() {
        LeaveActivity list = RequestFlow.start(LeaveActivity.class).get();
        AppFlow.waitFor("the empty list", () -> RequestFlow.listEmpty(list));
    }
}
