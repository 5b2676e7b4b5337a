/*
 * Robolectric tests of travel requests for a logged-in user, across the list, the create form, the
 * record page, the edit form and the comment page. Requests are made in two ways. twoDaysAway
 * fills the create form through its views for the tests that check the form itself. The other
 * tests post a request directly with RequestFlow.apply, and with RequestFlow.decide where needed,
 * then open the list or the page to act on it. Each action is followed by a wait on the status or
 * text it should produce before the next step runs.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welnolor.bms.R;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.ui.activity.TravelActivity;
import com.welnolor.bms.ui.activity.TravelCreateActivity;
import com.welnolor.bms.ui.activity.TravelEditActivity;
import com.welnolor.bms.ui.activity.TravelInfoActivity;
import com.welnolor.bms.ui.activity.TravelLeaveMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Travel requests: asked for on the form with their days, refused on the list, resubmitted from the request page, commented on. */
@RunWith(RobolectricTestRunner.class)
public class TravelRequestTest extends LoggedInTest {

    @Test
    public void aTripAskedForOnTheFormIsListedWithItsDays() {
        // The controller is kept so the list can be sent through a lifecycle cycle after the form
        // closes.
        ActivityController<TravelActivity> controller = RequestFlow.start(TravelActivity.class);
        TravelActivity list = controller.get();
        TravelCreateActivity form = twoDaysAway(list);
        form.findViewById(R.id.tv_save).performClick();
        // The form finishing is taken as the end of the save, so the toast is read only after
        // that.
        AppFlow.waitFor("the save", form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Stopping and restarting the list stands for coming back to it from the form, after which
        // it must show the new request and its badge.
        controller.pause().stop().restart().start().resume();
        RequestFlow.waitForText(list, "张伟提交的出差");
        // The badge at index 1 must read 1 once the new request is counted there.
        AppFlow.waitFor("the count of 我审批的", () -> "1".equals(RequestFlow.badge(list, 1)));
    }

    @Test
    public void aClientNameTypedWithoutPickingASuggestionSavesNoClient() {
        TravelActivity list = RequestFlow.start(TravelActivity.class).get();
        TravelCreateActivity form = twoDaysAway(list);
        // A client is first picked from the suggestions for a partial name, which loads that
        // client's projects so one can be chosen.
        OrderFlow.client(form, R.id.tsi_client, "有限公司", "上海星辰科技有限公司");
        AppFlow.quiet("the client's projects");
        RequestFlow.choose(form, R.id.tti_project, "数据中心网络改造");
        // Typing another name over the picked one, without picking a suggestion, must drop both
        // the client and that client's project on save.
        RequestFlow.type(form.findViewById(R.id.tsi_client), "杭州云帆信息技术有限公司");
        AppFlow.quiet("the client search");
        form.findViewById(R.id.tv_save).performClick();
        AppFlow.waitFor("the save", form::isFinishing);

        // The first row of page 1 (ten per page) of the user's own requests is taken to be the one
        // just saved.
        com.welnolor.bms.model.TravelInfo saved = RequestFlow.await(ObjectRequest.getInstance()
                .getTravelList("self", "", "", "", "", "", "", "", 1, 10)).getData().getList().get(0);
        assertNull("no client that was not picked", saved.getClient());
        assertNull("no project of the first client", saved.getProject());
    }

    /** Opens the form from the list and fills a two-day trip out of the province, reviewed by 张伟. */
    private static TravelCreateActivity twoDaysAway(TravelActivity list) {
        TravelCreateActivity form = RequestFlow.openForm(list, TravelCreateActivity.class, "optionsMap");
        RequestFlow.choose(form, R.id.tti_type, "省外出差");
        RequestFlow.pick(form, R.id.tti_start, 1, -1, -1, 1);
        RequestFlow.pick(form, R.id.tti_end, 3, -1, -1, 0);
        // The days field is worked out from the start and end picks; waiting for it to read two
        // days makes sure both picks were applied before the rest is filled.
        AppFlow.waitFor("the days", () -> "2天".equals(RequestFlow.value(form, R.id.tti_use_time)));
        RequestFlow.type(form.findViewById(R.id.tei_reason), "拜访客户");
        RequestFlow.pickUser(form, R.id.verify_rels, "张伟");
        return form;
    }

    @Test
    public void aRefusedTripIsResubmittedFromTheRequestPage() {
        // The request is created straight through the request API with its form fields, skipping
        // the create form.
        RequestFlow.apply("punch-travel", RequestFlow.form("PunchTravels", "punchTravel", "参加展会", "travel_type", "1",
                "travel_start", RequestFlow.day(1), "travel_start_type", "1", "travel_end", RequestFlow.day(1), "travel_end_type", "2"));
        TravelActivity list = RequestFlow.start(TravelActivity.class).get();
        // The pending status shows once the list has loaded the new request.
        RequestFlow.waitForText(list, "审核中");
        AppFlow.quiet("the tabs' other loads, which would put the row back as it was");
        RequestFlow.tap(list.getWindow().getDecorView(), "审核");
        // false refuses the request with the given reason, after which the list must show the
        // refused status.
        RequestFlow.answerPopup("预算不足", false);
        RequestFlow.waitForText(list, "已拒绝");

        RequestFlow.tap(list.getWindow().getDecorView(), "张伟提交的出差");
        // The controller is kept so the page can be paused and resumed after the edit form closes.
        ActivityController<TravelInfoActivity> controller = RequestFlow.follow(TravelInfoActivity.class);
        TravelInfoActivity page = controller.get();
        RequestFlow.waitForText(page, "预算不足");
        // Resubmitting opens the edit form filled in from the refused request.
        RequestFlow.operate(page, "重新提交");
        TravelEditActivity edit = AppFlow.follow(TravelEditActivity.class);
        AppFlow.waitFor("the loaded form", () -> AppFlow.screenText(edit).contains("参加展会"));
        RequestFlow.type(edit.findViewById(R.id.tei_reason), "参加展会，预算已调整");
        edit.findViewById(R.id.tv_save).performClick();
        AppFlow.waitFor("the save", edit::isFinishing);
        // Pause and resume stand for coming back from the edit form; afterwards the page must show
        // the pending status again and the new reason.
        controller.pause().resume();
        AppFlow.waitFor("the new approval", () -> "审核中".equals(RequestFlow.value(page, R.id.tti_status)));
        RequestFlow.waitForText(page, "参加展会，预算已调整");
    }

    @Test
    public void anApprovedTripIsWithdrawnWithTheApproversConsent() {
        // The returned id opens the record page directly; decide approves the request first, so
        // the page opens already approved.
        String id = RequestFlow.apply("punch-travel", RequestFlow.form("PunchTravels", "punchTravel", "广州客户培训", "travel_type", "2",
                "travel_start", RequestFlow.day(3), "travel_start_type", "1", "travel_end", RequestFlow.day(3), "travel_end_type", "2"));
        RequestFlow.decide("punch-travel", id, "verify");
        TravelInfoActivity page = RequestFlow.start(TravelInfoActivity.class, "id", id).get();
        AppFlow.waitFor("the page", () -> "已通过".equals(RequestFlow.value(page, R.id.tti_status)));
        // Withdrawing needs a reason and moves the status to withdrawing; the approver's consent,
        // given from the same page, then ends it as withdrawn.
        RequestFlow.operate(page, "撤销");
        RequestFlow.answerPopup("培训延期", true);
        AppFlow.waitFor("the withdrawal", () -> "撤销中".equals(RequestFlow.value(page, R.id.tti_status)));
        RequestFlow.operate(page, "审核撤销");
        RequestFlow.answerPopup("同意撤销", true);
        AppFlow.waitFor("the end", () -> "已撤销".equals(RequestFlow.value(page, R.id.tti_status)));
    }

    @Test
    public void theCommentIconOfARowOpensItsRecordPageWhichTakesComments() {
        RequestFlow.apply("punch-travel", RequestFlow.form("PunchTravels", "punchTravel", "北京项目验收", "travel_type", "2",
                "travel_start", RequestFlow.day(2), "travel_start_type", "1", "travel_end", RequestFlow.day(2), "travel_end_type", "2"));
        TravelActivity list = RequestFlow.start(TravelActivity.class).get();
        RequestFlow.waitForText(list, "北京项目验收");
        // findViewById takes the first comment icon in the list's view tree; the page it opens
        // must show the reason of the request just applied.
        list.findViewById(R.id.item_leave_message).performClick();
        TravelLeaveMessageActivity page = AppFlow.follow(TravelLeaveMessageActivity.class);
        RequestFlow.waitForText(page, "申请原因：北京项目验收");
        RequestFlow.comment(page, "记得带验收单");
        RequestFlow.waitForText(page, "记得带验收单");
    }
}
