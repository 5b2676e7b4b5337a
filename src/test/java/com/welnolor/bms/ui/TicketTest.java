/*
 * Robolectric tests of the ticket verify screen, run as a logged-in user. Before each test, open()
 * opens the screen from the main screen's module entry; the test then reads rows on its tabs and
 * drives the popups. tab() waits for a tab's page fragment, found by its ViewPager2 tag, and hands
 * back that page's RecyclerView. waitForToast compares only the newest toast. Tests move tickets
 * between the waiting tab (0), the verified tab (1) and the all tab (2), and follow a row into its
 * comment and attachment pages.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.AttachmentListActivity;
import com.welnolor.bms.ui.activity.DocPreviewActivity;
import com.welnolor.bms.ui.activity.TicketLeaveMessageActivity;
import com.welnolor.bms.ui.activity.TicketVerifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** ERP ticket checks: the tickets waiting on the user, the filter, verify or refuse, comments, attachments. */
@RunWith(RobolectricTestRunner.class)
public class TicketTest extends LoggedInTest {

    /**
     * Set anew before each test, so no test sees a screen or tab state that another test left
     * behind.
     */
    private TicketVerifyActivity screen;

    @Before
    public void open() throws Exception {
        screen = RecordFlow.openModule(main, "审核单据", TicketVerifyActivity.class).get();
        AppFlow.quiet("the filter"); // the tabs' pages and the title's filter are made when it comes
    }

    /** The list of the tab (ViewPager2 pages are tagged "f" + position). */
    private RecyclerView tab(int position) {
        // findFragmentByTag gives null until the page has been added, and requireView below throws
        // if the fragment has no view, so the wait comes first; the tag matches the position only
        // while item ids equal positions.
        AppFlow.waitFor("tab " + position, () -> screen.getSupportFragmentManager().findFragmentByTag("f" + position) != null);
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("f" + position);
        return page.requireView().findViewById(R.id.recyclerView);
    }

    private static void waitForToast(String text) {
        // Only the latest toast counts: if a newer toast replaced the wanted one before the check
        // ran, the wait does not pass.
        AppFlow.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eachKindHasItsRowAndTheFilterKeepsOneKind() {
        // The all tab is tapped first so that its page at position 2 exists when tab(2) looks for
        // it.
        CaseFlow.tapText(screen.findViewById(R.id.tabs), "全部");
        RecyclerView all = tab(2);
        for (String row : new String[]{"刘洋提交的付款凭证", "刘洋提交的销售订单", "陈静提交的工资发放", "王强提交的现金支出",
                "刘洋提交的收款凭证", "陈静提交的银行转账"}) {
            CaseFlow.waitForRow(all, row);
        }
        // row gives null here for a ticket whose verifier is someone else; the all tab must not
        // list it.
        assertNull("a ticket others verify", CaseFlow.row(all, "机房电费"));
        screen.findViewById(R.id.ticket_title).performClick();
        View filter = CaseFlow.popupWith("单据类型");
        CaseFlow.tapText(filter, "单据类型");
        CaseFlow.tapText(CaseFlow.popup(), "付款凭证");
        filter.findViewById(R.id.pop_sure).performClick();
        // The salary row is not a payment voucher, so its going away marks the filtered reply as
        // shown before the items are counted.
        AppFlow.waitFor("the payment tickets only", () -> CaseFlow.row(all, "12月工资发放") == null);
        // Of the six kinds waited for above, only the payment voucher matches the filter, so
        // exactly one item is expected.
        assertEquals(1, all.getAdapter().getItemCount());
    }

    @Test
    public void anApprovedTicketLeavesTheWaitingTab() {
        RecyclerView waiting = tab(0);
        CaseFlow.tapText(CaseFlow.waitForRow(waiting, "支付服务器采购尾款"), "审核");
        CaseFlow.popupWith("同意");
        // true answers the popup with approval and the given remark; that remark is what the
        // verified tab must show later.
        RequestFlow.answerPopup("金额与合同一致", true);
        waitForToast("审核通过");
        AppFlow.waitFor("the ticket verified", () -> CaseFlow.row(waiting, "支付服务器采购尾款") == null);
        CaseFlow.tapText(CaseFlow.waitForRow(waiting, "星辰科技网络改造项目"), "审核");
        // An empty remark still goes through on approval, unlike a refusal in
        // aRefusalNeedsAReason.
        RequestFlow.answerPopup("", true);
        AppFlow.waitFor("a ticket of another kind verified", () -> CaseFlow.row(waiting, "星辰科技网络改造项目") == null);
        CaseFlow.tapText(screen.findViewById(R.id.tabs), "已审核");
        // Joining every text of the row lets the remark be found in whichever child view shows it.
        String row = String.join(" ", AppFlow.texts(CaseFlow.waitForRow(tab(1), "支付服务器采购尾款")));
        assertTrue(row, row.contains("金额与合同一致"));
    }

    @Test
    public void anOtherPaymentTicketShowsEachEntrysOwnAmount() {
        CaseFlow.tapText(screen.findViewById(R.id.tabs), "已审核");
        View row = CaseFlow.waitForRow(tab(1), "机房租赁押金及服务费");
        // Each entry keeps its own amount and note, numbered in order, rather than one total for
        // the whole ticket.
        assertEquals("[1、金额：¥3,000.00, 备注：机房租赁押金, 2、金额：¥1,500.00, 备注：机房服务费]",
                AppFlow.texts(row.findViewById(R.id.ll_detail)).toString());
    }

    @Test
    public void aRefusalNeedsAReason() {
        CaseFlow.tapText(CaseFlow.waitForRow(tab(0), "星辰科技网络改造项目"), "审核");
        // Rejecting with no reason typed must be stopped with a prompt instead of being sent.
        CaseFlow.popupWith("同意").findViewById(R.id.tv_reject).performClick();
        waitForToast("请填写拒绝原因");
        // row is used instead of waitForRow because the row is already shown and must still read
        // as under review.
        String row = String.join(" ", AppFlow.texts(CaseFlow.row(tab(0), "星辰科技网络改造项目")));
        assertTrue(row, row.contains("审核中"));
    }

    @Test
    public void aCommentOnATicket() {
        CaseFlow.waitForRow(tab(0), "12月工资发放").findViewById(R.id.item_leave_message).performClick();
        TicketLeaveMessageActivity page = RecordFlow.follow(TicketLeaveMessageActivity.class).get();
        AppFlow.waitFor("the ticket", () -> AppFlow.screenText(page).contains("12月工资发放"));
        RequestFlow.comment(page, "请补充考勤表");
        AppFlow.waitFor("the comment", () -> AppFlow.screenText(page).contains("请补充考勤表"));
    }

    @Test
    public void aTicketsAttachmentsAreListedAndOpen() {
        CaseFlow.waitForRow(tab(0), "客户接待餐费").findViewById(R.id.ll_attachment).performClick();
        AttachmentListActivity list = AppFlow.follow(AttachmentListActivity.class);
        // The header shows how many attachments the ticket has; this ticket has one.
        assertEquals("[附件(1)]", AppFlow.texts(list.findViewById(R.id.it)).toString());
        CaseFlow.waitForRow(list.findViewById(R.id.rv_attachments), "餐费发票.pdf").performClick();
        DocPreviewActivity preview = AppFlow.follow(DocPreviewActivity.class);
        // The preview is expected to download the file into the cache's pdf folder under its own
        // name; a non-empty file there means the download finished.
        java.io.File pdf = new java.io.File(preview.getCacheDir(), "pdf/餐费发票.pdf");
        AppFlow.waitFor("the download", () -> pdf.length() > 0);
    }
}
