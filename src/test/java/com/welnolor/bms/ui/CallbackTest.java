/*
 * Robolectric tests for the callback screens, run as a user who is already logged in, with main
 * supplied by LoggedInTest. Two tests start from the case list and close a finished case through
 * its callback form; one checks the scores and answers the form needs, the other picks a contact.
 * The other two start CallBackActivity directly and check its rows, its detail page and its
 * comments. Results are read from toasts and from the text on screens and rows.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.CallBackActivity;
import com.welnolor.bms.ui.activity.CallBackCreatActivity;
import com.welnolor.bms.ui.activity.CallBackInfoActivity;
import com.welnolor.bms.ui.activity.CallBackLeaveMessageActivity;
import com.welnolor.bms.ui.activity.CaseActivity;
import com.welnolor.bms.ui.custom.TextTextImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/** Callbacks: a finished case closed through its callback form; the callback list and page, comments. */
@RunWith(RobolectricTestRunner.class)
public class CallbackTest extends LoggedInTest {

    /**
     * Only the latest toast is compared, and the test waits because the toast appears only after
     * the server replies.
     */
    private static void waitForToast(String text) {
        AppFlow.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCallbackClosesTheFinishedCase() {
        ActivityController<CaseActivity> list = RecordFlow.openModule(main, "工单管理", CaseActivity.class);
        RecyclerView all = CaseFlow.page(list.get(), R.id.pager, 0);
        // The 关闭 action on the finished case's row opens the callback form.
        CaseFlow.tapText(CaseFlow.waitForRow(all, "无线网络覆盖优化"), "关闭");
        CallBackCreatActivity form = RecordFlow.follow(CallBackCreatActivity.class).get();
        AppFlow.waitFor("the case's callback form", () -> AppFlow.screenText(form).contains("上海星辰科技有限公司"));

        // A first attempt with no scores or answers is refused by the toast below.
        CaseFlow.tapText(form.findViewById(R.id.call_back_operation), "已完成");
        RecordFlow.confirmPrompt();
        waitForToast("信息不完整,无法完成该Case");

        // Each score is picked from a popup, which the test waits for by one of its options.
        RecordFlow.tap(form, R.id.call_back_satisfaction_score);
        CaseFlow.tapText(CaseFlow.popupWith("非常满意"), "非常满意");
        RecordFlow.tap(form, R.id.call_back_skill_score);
        CaseFlow.tapText(CaseFlow.popupWith("较专业"), "较专业");
        ViewGroup questions = form.findViewById(R.id.call_back_question);
        ((EditText) questions.getChildAt(0).findViewById(R.id.tv_tei_edit)).setText("是");
        CaseFlow.tapText(form.findViewById(R.id.call_back_operation), "已完成");
        RecordFlow.confirmPrompt();
        waitForToast("回访成功，工单已完成");

        RecordFlow.back(list);
        // The list reloads on return; the row is waited for until it shows the new score.
        AppFlow.waitFor("the closed case", () -> String.join(" ", AppFlow.texts(CaseFlow.row(all, "无线网络覆盖优化"))).contains("非常满意"));
        String row = String.join(" ", AppFlow.texts(CaseFlow.row(all, "无线网络覆盖优化")));
        // The row text is the failure message, so a failing run shows what the row held.
        assertTrue(row, row.contains("已完成") && row.contains("较专业") && row.contains("客户已评价"));
    }

    @Test
    public void aContactWithoutAnEmailIsPickedOnTheCallbackForm() {
        ActivityController<CaseActivity> list = RecordFlow.openModule(main, "工单管理", CaseActivity.class);
        CaseFlow.tapText(CaseFlow.waitForRow(CaseFlow.page(list.get(), R.id.pager, 0), "无线网络覆盖优化"), "关闭");
        CallBackCreatActivity form = RecordFlow.follow(CallBackCreatActivity.class).get();
        // Waits until the form shows the case's current contact email before another contact is
        // picked.
        AppFlow.waitFor("the case's callback form", () -> AppFlow.screenText(form).contains("liming@xingchen.example"));
        RecordFlow.tap(form, R.id.call_back_contact);
        CaseFlow.tapText(CaseFlow.popupWith("陈刚"), "陈刚");
        assertEquals("陈刚", ((TextTextImage) form.findViewById(R.id.call_back_contact)).getTextTwo());
        // Picking a contact with no email leaves the email field empty instead of keeping the
        // previous contact's address.
        assertEquals("", ((TextTextImage) form.findViewById(R.id.call_back_email)).getTextTwo());
    }

    /** CallBackActivity: nothing in the app opens it (see README); started here as Android would. */
    @Test
    public void theCallbackListOpensACallbacksPage() {
        // setup() takes the activity through create, start and resume with no intent extras.
        CallBackActivity screen = Robolectric.buildActivity(CallBackActivity.class).setup().get();
        View row = CaseFlow.waitForRow(screen.findViewById(R.id.recyclerView), "上海星辰科技有限公司");
        String text = String.join(" ", AppFlow.texts(row));
        assertTrue(text, text.contains("非常满意") && text.contains("陈静"));
        // Tapping the row opens that callback's page.
        row.findViewById(R.id.call_back_item_rl).performClick();
        CallBackInfoActivity page = RecordFlow.follow(CallBackInfoActivity.class).get();
        AppFlow.waitFor("the callback", () -> AppFlow.screenText(page).contains("客户对配置结果满意"));
    }

    @Test
    public void aCommentOnACallback() {
        CallBackActivity screen = Robolectric.buildActivity(CallBackActivity.class).setup().get();
        // The row's comment item opens the comment screen.
        CaseFlow.waitForRow(screen.findViewById(R.id.recyclerView), "上海星辰科技有限公司").findViewById(R.id.item_leave_message).performClick();
        CallBackLeaveMessageActivity page = RecordFlow.follow(CallBackLeaveMessageActivity.class).get();
        AppFlow.waitFor("the callback", () -> AppFlow.screenText(page).contains("回访时间：2024-12-24"));
        // The comment goes through the shared helper; the page must then list it.
        RequestFlow.comment(page, "客户希望每季度回访一次");
        AppFlow.waitFor("the comment", () -> AppFlow.screenText(page).contains("客户希望每季度回访一次"));
    }
}
