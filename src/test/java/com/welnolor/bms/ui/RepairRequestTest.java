/*
 * Robolectric tests drive the missed-punch screens as a user would, through the RequestFlow
 * helpers and the AppFlow waits. Most tests first save a request over the network with
 * RequestFlow.apply ("punch-repair"), acting as another device. They then open the list, info,
 * edit or message screen and poll until the expected text, status or tab count appears. The
 * screens load their replies asynchronously, so every check waits for them rather than reading the
 * screen once.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welnolor.bms.R;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.ui.activity.RepairActivity;
import com.welnolor.bms.ui.activity.RepairCreateActivity;
import com.welnolor.bms.ui.activity.RepairEditActivity;
import com.welnolor.bms.ui.activity.RepairInfoActivity;
import com.welnolor.bms.ui.activity.RepairLeaveMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Missed-punch requests: asked for on the form, approved, a withdrawal refused, edited, commented on; one per punch and day. */
@RunWith(RobolectricTestRunner.class)
public class RepairRequestTest extends LoggedInTest {

    /** Fills the form; the approver is picked unless the form brings the one of the last request. */
    private static RepairCreateActivity fillForm(RepairActivity list, boolean pickApprover) {
        // openForm returns only once the form's "options" map is non-empty, so the option list
        // that choose opens has entries to tap.
        RepairCreateActivity form = RequestFlow.openForm(list, RepairCreateActivity.class, "options");
        // Day -1 is yesterday; the three trailing -1 values leave any hour, minute or half-day
        // wheels as they are.
        RequestFlow.pick(form, R.id.tti_day_at, -1, -1, -1, -1);
        RequestFlow.choose(form, R.id.tti_type, "签到");
        // The selector's day wheels are set to today and the time to 9:00; this is the "09:00" the
        // first test later finds in the list.
        RequestFlow.pick(form, R.id.tti_repair_time, 0, 9, 0, -1);
        RequestFlow.type(form.findViewById(R.id.tei_reason), "忘记打卡");
        // With false, the save relies on the approver the form brings from the last request; the
        // duplicate test passes false after seeding a request with approver 张伟.
        if (pickApprover) {
            RequestFlow.pickUser(form, R.id.verify_rels, "张伟");
        }
        form.findViewById(R.id.tv_save).performClick();
        return form;
    }

    @Test
    public void aMissedPunchAskedForOnTheFormIsListed() {
        ActivityController<RepairActivity> controller = RequestFlow.start(RepairActivity.class);
        RepairCreateActivity form = fillForm(controller.get(), true);
        // Saving finishes the form, so the list is only reloaded once the save has been answered.
        AppFlow.waitFor("the save", form::isFinishing);

        // Cycling the list through stop and restart brings it back to the front, where it shows
        // the newly saved row.
        controller.pause().stop().restart().start().resume();
        RequestFlow.waitForText(controller.get(), "张伟提交的补卡");
        RequestFlow.waitForText(controller.get(), RequestFlow.day(-1));
        RequestFlow.waitForText(controller.get(), "09:00");
        // The row names 张伟 as the submitter, and 张伟 was also picked as the approver, so tab 1 is
        // expected to count exactly this one request.
        AppFlow.waitFor("the count of 我审批的", () -> "1".equals(RequestFlow.badge(controller.get(), 1)));
    }

    @Test
    public void theSamePunchOfTheSameDayIsNotAskedForTwice() {
        // The seeded request must match what fillForm picks, type 签到 on yesterday, for the form's
        // save to be refused with the toast below.
        RequestFlow.apply("punch-repair", RequestFlow.form("PunchRepairs", "punchRepair", "忘记打卡",
                "day_at", RequestFlow.day(-1), "repair_type", "1", "repair_time", RequestFlow.day(-1) + " 08:50"));
        fillForm(RequestFlow.start(RepairActivity.class).get(), false);
        AppFlow.waitFor("the refusal", () -> "该日已有签到补卡申请".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theApproverRefusesTheWithdrawalOfAnApprovedMissedPunch() {
        String id = RequestFlow.apply("punch-repair", RequestFlow.form("PunchRepairs", "punchRepair", "外出办事",
                "day_at", RequestFlow.day(-1), "repair_type", "2", "repair_time", RequestFlow.day(-1) + " 18:10"));
        RepairInfoActivity page = RequestFlow.start(RepairInfoActivity.class, "id", id).get();
        AppFlow.waitFor("the page", () -> "审核中".equals(RequestFlow.value(page, R.id.tti_status)));
        RequestFlow.operate(page, "审核");
        // Passing true taps tv_approve, which moves the status from 审核中 to 已通过.
        RequestFlow.answerPopup("同意", true);
        AppFlow.waitFor("the approval", () -> "已通过".equals(RequestFlow.value(page, R.id.tti_status)));
        RequestFlow.operate(page, "撤销");
        RequestFlow.answerPopup("记错日期", true);
        AppFlow.waitFor("the withdrawal", () -> "撤销中".equals(RequestFlow.value(page, R.id.tti_status)));
        RequestFlow.operate(page, "审核撤销");
        // Passing false taps tv_reject, so the withdrawal is refused and the status goes back to
        // 已通过 rather than ending the request.
        RequestFlow.answerPopup("已核实", false);
        AppFlow.waitFor("the approval again", () -> "已通过".equals(RequestFlow.value(page, R.id.tti_status)));
    }

    @Test
    public void theApplicantEditsTheReasonFromTheRequestPage() {
        String id = RequestFlow.apply("punch-repair", RequestFlow.form("PunchRepairs", "punchRepair", "手机没电",
                "day_at", RequestFlow.day(-1), "repair_type", "1", "repair_time", RequestFlow.day(-1) + " 08:55"));
        ActivityController<RepairInfoActivity> controller = RequestFlow.start(RepairInfoActivity.class, "id", id);
        RepairInfoActivity page = controller.get();
        RequestFlow.waitForText(page, "手机没电");
        RequestFlow.operate(page, "编辑");
        // follow takes the intent the 编辑 button started and builds the edit screen from it.
        RepairEditActivity edit = AppFlow.follow(RepairEditActivity.class);
        AppFlow.waitFor("the loaded form", () -> AppFlow.screenText(edit).contains("手机没电"));
        RequestFlow.type(edit.findViewById(R.id.tei_reason), "手机没电，已借同事手机报备");
        edit.findViewById(R.id.tv_save).performClick();
        AppFlow.waitFor("the save", edit::isFinishing);
        // Pausing and resuming the info page makes it show the saved reason; the check below would
        // otherwise see the old text.
        controller.pause().resume();
        RequestFlow.waitForText(page, "手机没电，已借同事手机报备");
    }

    @Test
    public void theCommentIconOfARowOpensItsRecordPageWhichTakesComments() {
        RequestFlow.apply("punch-repair", RequestFlow.form("PunchRepairs", "punchRepair", "打卡机故障",
                "day_at", RequestFlow.day(-2), "repair_type", "2", "repair_time", RequestFlow.day(-2) + " 18:05"));
        RepairActivity list = RequestFlow.start(RepairActivity.class).get();
        RequestFlow.waitForText(list, "打卡机故障");
        // findViewById returns the first comment icon found in the list, the row of the request
        // seeded above.
        list.findViewById(R.id.item_leave_message).performClick();
        RepairLeaveMessageActivity page = AppFlow.follow(RepairLeaveMessageActivity.class);
        RequestFlow.waitForText(page, "申请原因：打卡机故障");
        // comment waits for the page's first load of comments before sending, so a late reply
        // cannot replace the list and drop the new comment.
        RequestFlow.comment(page, "已联系行政");
        RequestFlow.waitForText(page, "已联系行政");
    }

    @Test
    public void aRequestDeletedOnAnotherDeviceLeavesItsPageUsable() {
        String id = RequestFlow.apply("punch-repair", RequestFlow.form("PunchRepairs", "punchRepair", "出差未打卡",
                "day_at", RequestFlow.day(-1), "repair_type", "1", "repair_time", RequestFlow.day(-1) + " 09:00"));
        // Both calls on the request must answer code "200"; the second runs while the info page is
        // open, before it reloads.
        assertEquals("200", RequestFlow.await(ObjectRequest.getInstance().submitPair4(id, "")).getCode());
        ActivityController<RepairInfoActivity> controller = RequestFlow.start(RepairInfoActivity.class, "id", id);
        RequestFlow.waitForText(controller.get(), "出差未打卡");
        assertEquals("200", RequestFlow.await(ObjectRequest.getInstance().submitString8(id)).getCode());
        controller.pause().resume();
        // The reload's replies must all have arrived before the dialogs are checked.
        AppFlow.quiet("the reload");
        // Only a progress dialog still showing fails the test; dismissed dialogs that remain in
        // the shadow list are ignored.
        assertTrue("no loading dialog stays", ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog.isShowing() && dialog instanceof com.welnolor.bms.ui.view.MyProgressDialog));
    }

    @Test
    public void theListStaysAfterTheScreenTurns() {
        RequestFlow.apply("punch-repair", RequestFlow.form("PunchRepairs", "punchRepair", "外出拜访客户",
                "day_at", RequestFlow.day(-1), "repair_type", "1", "repair_time", RequestFlow.day(-1) + " 08:40"));
        ActivityController<RepairActivity> controller = RequestFlow.start(RepairActivity.class);
        RequestFlow.waitForText(controller.get(), "外出拜访客户");
        // recreate destroys and rebuilds the activity as a screen turn does; controller.get() then
        // returns the new instance.
        controller.recreate();
        RequestFlow.waitForText(controller.get(), "外出拜访客户");
    }
}
