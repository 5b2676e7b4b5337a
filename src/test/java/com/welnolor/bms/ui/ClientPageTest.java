/*
 * Opens a client's page from the client list and checks its tabs: editing the client's class,
 * giving the client up, saving the memo, opening a contact, visiting every tab in turn, and
 * commenting from the list row. Each test builds the list activity directly and finds the row of
 * one seeded client. openPage taps that row, follows the started ClientInfoActivity and waits
 * until its pager has pages. Edits are confirmed by a toast and by the page after a lifecycle
 * cycle, and one edit is also checked by asking the server again.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welnolor.bms.R;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.ui.activity.ClientActivity;
import com.welnolor.bms.ui.activity.ClientEditActivity;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.ClientLeaveMessageActivity;
import com.welnolor.bms.ui.activity.ContactsInfoActivity;
import com.welnolor.bms.ui.fragment.ClientInfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/** A client's page from the list: its tabs (info, contacts, memo), edit and give up, its comments. */
@RunWith(RobolectricTestRunner.class)
public class ClientPageTest extends LoggedInTest {

    /**
     * The seeded client whose row every test uses; the edit test also expects this name among the
     * edit screen's fields.
     */
    private static final String CLIENT = "上海星辰科技有限公司";

    private ActivityController<ClientActivity> list;
    private RecyclerView rows;

    @Before
    public void open() throws Exception {
        // As the home grid's 客户信息 icon opens it.
        list = Robolectric.buildActivity(ClientActivity.class).setup();
        rows = list.get().findViewById(R.id.recyclerView);
    }

    private ActivityController<ClientInfoActivity> openPage() {
        CaseFlow.waitForRow(rows, CLIENT).findViewById(R.id.client_item_rl).performClick();
        ActivityController<ClientInfoActivity> page = RecordFlow.follow(ClientInfoActivity.class);
        // Waits until the adapter reports at least one page, so no caller taps an empty tab strip.
        AppFlow.waitFor("the tabs", () -> ((ViewPager) page.get().findViewById(R.id.pager)).getAdapter().getCount() > 0);
        return page;
    }

    private void tab(ClientInfoActivity page, String title) {
        CaseFlow.tapText(page.findViewById(R.id.tabs), title);
        // A short pass after each tab tap lets the pager switch before the caller checks what is
        // shown.
        AppFlow.pass(java.time.Duration.ofMillis(50));
    }

    @Test
    public void theInfoTabIsEditedAndTheClientGivenUp() {
        ActivityController<ClientInfoActivity> page = openPage();
        AppFlow.waitFor("the info", () -> AppFlow.screenText(page.get()).contains("星辰科技大厦"));
        String info = AppFlow.screenText(page.get());
        assertTrue(info, info.contains("信息技术") && info.contains("A类") && info.contains("联系人") && info.contains("备忘录"));

        CaseFlow.tapText(page.get().findViewById(R.id.client_info_operation), "编辑");
        ClientEditActivity edit = RecordFlow.follow(ClientEditActivity.class).get();
        AppFlow.waitFor("the client's fields", () -> AppFlow.screenText(edit).contains(CLIENT));
        ClientFlow.pick(edit, R.id.create_client_client_class, "B类");
        edit.findViewById(R.id.creat_client_save).performClick();
        // Saving finishes the edit screen, and the toast is read only after that.
        AppFlow.waitFor("the save", edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Cycling the page through pause, stop, start and resume mirrors a return from the edit
        // screen. The new class is awaited only after the cycle.
        page.pause().stop().start().resume();
        AppFlow.waitFor("the new class", () -> AppFlow.screenText(page.get()).contains("B类"));

        CaseFlow.tapText(page.get().findViewById(R.id.client_info_operation), "放弃");
        // Giving up asks for confirmation, and the page closes only once that prompt is confirmed.
        RecordFlow.confirmPrompt();
        AppFlow.waitFor("the page closes", page.get()::isFinishing);
        assertEquals("已放弃客户到公海", ShadowToast.getTextOfLatestToast());
        RecordFlow.back(list);
        // Both conditions are awaited together: after the give-up the list holds 10 rows and none
        // of them carries the client's name.
        AppFlow.waitFor("the client left my list", () -> count() == 10 && RecordFlow.row(rows, CLIENT) == null);
    }

    private int count() {
        // Counts every adapter item, not only the visible rows.
        return rows.getAdapter().getItemCount();
    }

    @Test
    public void theMemoIsSavedAndTheContactsTabOpensAContact() {
        ClientInfoActivity page = openPage().get();
        tab(page, "备忘录");
        AppFlow.waitFor("the memo", () -> AppFlow.screenText(page).contains("客户计划二季度扩容机房"));
        CaseFlow.tapText(page.findViewById(R.id.mome_operation), "编辑");
        ((EditText) page.findViewById(R.id.mome_edit)).setText("四月初安排技术交流");
        CaseFlow.tapText(page.findViewById(R.id.mome_operation), "保存");
        // The saved memo is shown with today's date, so seeing the date marks the save's return.
        AppFlow.waitFor("the saved memo", () -> AppFlow.screenText(page).contains(java.time.LocalDate.now().toString()));
        // The memo is read back from the server for client "1" as well as from the screen.
        assertEquals("四月初安排技术交流", ClientFlow.reply(ObjectRequest.getInstance().getMomeEdit("1")).getMemo());

        tab(page, "联系人");
        AppFlow.waitFor("the client's contacts", () -> AppFlow.screenText(page).contains("陈刚"));
        // The name is tapped inside the pager, so text elsewhere on the page cannot match it.
        CaseFlow.tapText(page.findViewById(R.id.pager), "李明");
        ContactsInfoActivity contact = RecordFlow.follow(ContactsInfoActivity.class).get();
        AppFlow.waitFor("the contact", () -> AppFlow.screenText(contact).contains("IT经理"));
    }

    @Test
    public void everyTabOfThePageOpens() {
        ClientInfoActivity page = openPage().get();
        ViewPager pager = page.findViewById(R.id.pager);
        // The seeded user is expected to see exactly 15 tabs.
        assertEquals("the tabs the seeded user's menus allow", 15, pager.getAdapter().getCount());
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            String title = String.valueOf(pager.getAdapter().getPageTitle(i));
            tab(page, title);
            // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>",
            // which is how the fragment for page i is found here.
            String tag = "android:switcher:" + R.id.pager + ":" + i;
            // Waits for both the fragment and its view, because a fragment can be attached before
            // its view is created.
            AppFlow.waitFor("the " + title + " tab", () -> page.getSupportFragmentManager().findFragmentByTag(tag) != null
                    && page.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
            // Tapping a title must move the pager to that title's own position.
            assertEquals(title, i, pager.getCurrentItem());
            // Each title has its own page; only 客户信息 is the info page (the adapter's fallback).
            assertEquals(title, i == 0, page.getSupportFragmentManager().findFragmentByTag(tag) instanceof ClientInfoFragment);
        }
    }

    @Test
    public void aCommentOnTheClient() {
        // The comment page is opened from the row's own message button, without opening the client
        // page first.
        CaseFlow.waitForRow(rows, CLIENT).findViewById(R.id.item_leave_message).performClick();
        ClientLeaveMessageActivity page = RecordFlow.follow(ClientLeaveMessageActivity.class).get();
        AppFlow.waitFor("the client card", () -> AppFlow.screenText(page).contains("信息技术"));
        RequestFlow.comment(page, "下周拜访李明确认扩容方案");
        AppFlow.waitFor("the comment", () -> AppFlow.screenText(page).contains("下周拜访李明确认扩容方案"));
    }
}
