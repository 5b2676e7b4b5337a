/*
 * Drives away requests through their apply form, list, request page and record page, with the
 * logged-in user as both applicant and approver. A request is made either on the apply form or
 * through RequestFlow.apply, which returns the new id that the pages are opened with.
 * RequestFlow.decide approves one before its page opens. The last tests cover the punch screen's
 * apply tab, which opens the away and overtime lists, and an edit that the request page shows
 * after it is paused and resumed.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.AwayActivity;
import com.welnolor.bms.ui.activity.AwayApplyActivity;
import com.welnolor.bms.ui.activity.AwayEditActivity;
import com.welnolor.bms.ui.activity.AwayInfoActivity;
import com.welnolor.bms.ui.activity.AwayLeaveMessageActivity;
import com.welnolor.bms.ui.activity.NewPunchActivity;
import com.welnolor.bms.ui.activity.OvertimeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Away requests: asked for when punching away, listed with counts, approved and edited on the request page, commented on; the lists the punch screen opens. */
@RunWith(RobolectricTestRunner.class)
public class AwayRequestTest extends LoggedInTest {

    @Test
    public void anAwayPunchAskedForIsListedUnderTheApproversTab() {
        // The form is opened with the punch's id, address and coordinates as extras, the way a
        // punch hands them on.
        AwayApplyActivity form = RequestFlow.start(AwayApplyActivity.class, "punch_id", "71", "address", "上海市徐汇区漕溪北路88号",
                "lat", "31.19", "lng", "121.43").get();
        assertEquals("客户", ((android.widget.TextView) form.findViewById(R.id.tsi_client).findViewById(R.id.tv_search_textone)).getText().toString());
        RequestFlow.type(form.findViewById(R.id.tei_reason), "客户现场巡检");
        RequestFlow.pickUser(form, R.id.verify_rels, "张伟");
        form.findViewById(R.id.tv_apply).performClick();
        AppFlow.waitFor("the save", form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        AwayActivity list = RequestFlow.start(AwayActivity.class).get();
        // The list must name the applicant and show the punch address; the 我审批的 badge counts the
        // one request the user approves.
        RequestFlow.waitForText(list, "张伟提交的外出");
        RequestFlow.waitForText(list, "上海市徐汇区漕溪北路88号");
        AppFlow.waitFor("the count of 我审批的", () -> "1".equals(RequestFlow.badge(list, 1)));
    }

    @Test
    public void theApproverAgreesOnTheRequestPageAndTheRecordPageTakesComments() {
        // Made straight through the request layer for punch 72; the returned id opens both the
        // request page and its record page.
        String id = RequestFlow.apply("punch-away", RequestFlow.form("PunchAways", "punchAway", "送货", "id", "72",
                "address", "上海市静安区"));
        AwayInfoActivity page = RequestFlow.start(AwayInfoActivity.class, "id", id).get();
        AppFlow.waitFor("the page", () -> "审核中".equals(RequestFlow.value(page, R.id.tti_status)));
        RequestFlow.operate(page, "审核");
        RequestFlow.answerPopup("同意", true);
        AppFlow.waitFor("the approval", () -> "已通过".equals(RequestFlow.value(page, R.id.tti_status)));

        AwayLeaveMessageActivity record = RequestFlow.start(AwayLeaveMessageActivity.class, "id", id).get();
        // The record page shows the 已通过 decision before a comment is added; its 详情 link must open
        // the request page with the same id.
        RequestFlow.waitForText(record, "已通过");
        RequestFlow.comment(record, "注意安全");
        RequestFlow.waitForText(record, "注意安全");
        RequestFlow.tap(record.findViewById(R.id.leave_message_back), "详情");
        assertEquals(id, AppFlow.follow(AwayInfoActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void anApprovedAwayPunchIsWithdrawnThroughTheCancelPopup() {
        String id = RequestFlow.apply("punch-away", RequestFlow.form("PunchAways", "punchAway", "取样品", "id", "74",
                "address", "上海市长宁区"));
        // Approved before the page opens, so the page starts at 已通过 and offers 撤销.
        RequestFlow.decide("punch-away", id, "verify");
        AwayInfoActivity page = RequestFlow.start(AwayInfoActivity.class, "id", id).get();
        AppFlow.waitFor("the page", () -> "已通过".equals(RequestFlow.value(page, R.id.tti_status)));
        RequestFlow.operate(page, "撤销");
        RequestFlow.answerPopup("客户改期", true);
        // The withdrawal moves the request to 撤销中 and keeps the reason typed in the popup.
        AppFlow.waitFor("the withdrawal", () -> "撤销中".equals(RequestFlow.value(page, R.id.tti_status)));
        assertEquals("客户改期", RequestFlow.value(page, R.id.tei_cancel_reason));
    }

    @Test
    public void theApplyTabOfThePunchScreenOpensTheAwayAndOvertimeLists() {
        NewPunchActivity punch = RequestFlow.start(NewPunchActivity.class).get();
        punch.findViewById(R.id.new_punch_tab_apply).performClick();
        // The apply tab's rows show only after the tab switch, so ll_out is waited for until
        // shown.
        AppFlow.waitFor("the apply tab", () -> punch.findViewById(R.id.ll_out) != null && punch.findViewById(R.id.ll_out).isShown());
        punch.findViewById(R.id.ll_out).performClick();
        RequestFlow.waitForText(AppFlow.follow(AwayActivity.class), "抄送我的");
        // The punch screen stays open after the away list is followed, so its overtime row is
        // tapped next on the same screen.
        punch.findViewById(R.id.ll_overtime).performClick();
        RequestFlow.waitForText(AppFlow.follow(OvertimeActivity.class), "抄送我的");
    }

    @Test
    public void theApplicantEditsTheReasonFromTheRequestPage() {
        String id = RequestFlow.apply("punch-away", RequestFlow.form("PunchAways", "punchAway", "拜访客户", "id", "73",
                "address", "上海市浦东新区"));
        // The controller is kept so the page can be paused and resumed once the edit is saved.
        ActivityController<AwayInfoActivity> controller = RequestFlow.start(AwayInfoActivity.class, "id", id);
        AwayInfoActivity page = controller.get();
        RequestFlow.waitForText(page, "拜访客户");
        RequestFlow.operate(page, "编辑");
        AwayEditActivity edit = AppFlow.follow(AwayEditActivity.class);
        AppFlow.waitFor("the loaded form", () -> AppFlow.screenText(edit).contains("拜访客户"));
        RequestFlow.type(edit.findViewById(R.id.tei_reason), "拜访客户，签署验收单");
        edit.findViewById(R.id.tv_save).performClick();
        AppFlow.waitFor("the save", edit::isFinishing);
        // The edit screen finishes without restarting this page; after pause and resume the page
        // is expected to show the new reason.
        controller.pause().resume();
        RequestFlow.waitForText(page, "拜访客户，签署验收单");
        assertEquals("上海市浦东新区", RequestFlow.value(page, R.id.tti_address));
    }
}
