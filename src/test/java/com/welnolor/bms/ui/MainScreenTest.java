/*
 * Robolectric tests of the main screen shown after login against a fresh stub server. The module
 * grid and home page are built from what the server returns for the seed account. Before each
 * test, open waits until the grid has cells. Some tests build a new MainActivity into main to
 * check what persists or reloads, so grid always reads through the current main. The opened helper
 * turns a tap into the name of the screen it started or the toast it showed, which lets the
 * routing of every icon and menu entry be compared as one list.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.ui.activity.CalendarInfoActivity;
import com.welnolor.bms.ui.activity.MainActivity;
import com.welnolor.bms.utils.ModuleUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * The main screen after login: the menu rights, the module grid, the home page figures, the
 * messages tab with its two lists and the unread badge, the statistics and me tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends LoggedInTest {

    /**
     * Runs after the login in LoggedInTest, so main is already set; waiting for cells means every
     * test starts with the server's menu applied.
     */
    @Before
    public void open() throws Exception {
        AppFlow.waitFor("the module grid", () -> grid().getChildCount() > 0);
    }

    /**
     * Reads from the current main, so it follows the activity after a test replaces main.
     */
    private GridView grid() {
        return main.findViewById(R.id.home_page_grid);
    }

    @Test
    public void theHomePageShowsTheMenuTheServerGivesAndItsFigures() {
        assertTrue(ModuleUtil.hasMenuTitle("客户信息"));
        // The grid adapter holds one entry per module granted to the seed account, 22 in all.
        assertEquals("the seed account's 22 modules", 22, grid().getAdapter().getCount());
        assertEquals("客户信息", title(grid(), 0));
        AppFlow.waitFor("the figures", () -> AppFlow.screenText(main).contains("未读公告"));
    }

    /** What a tap starts: the screen's class name, or the toast when it starts none. */
    private static String opened(Runnable tap) {
        ShadowToast.reset();
        tap.run();
        AppFlow.pass(java.time.Duration.ofMillis(100));
        android.content.Intent next = AppFlow.nextStarted();
        return next != null ? next.getComponent().getShortClassName().replace(".ui.activity.", "")
                : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps every grid cell in order and compares the list of outcomes, where the second cell gives
     * the not-supported toast and two cells open the same account screen. It then does the same
     * for every entry of the plus menu.
     */
    @Test
    public void eachModuleIconOpensItsListAndThePlusMenuItsCreateScreens() {
        java.util.List<String> lists = new java.util.ArrayList<>();
        for (int i = 0; i < grid().getChildCount(); i++) {
            // A copy of the loop index so the lambda can capture a fixed value.
            int at = i;
            lists.add(opened(() -> grid().performItemClick(grid().getChildAt(at), at, at)));
        }
        assertEquals("[ClientActivity, 暂不支持该功能, ProjectActivity, TaskActivity, CaseActivity, ScheduleActivity, "
                + "CalendarActivity, WorkLogActivity, NewPunchActivity, ReimbursementActivity, DocumentActivity, "
                + "RatingActivity, SalesOrderActivity, SalesContractActivity, AccountActivity, AmapClientActivity, "
                + "AmapFootPrintActivity, SupplierActivity, AccountActivity, PurchaseContractActivity, ApproveActivity, "
                + "TicketVerifyActivity]", lists.toString());

        // The plus button opens a popup; its recycler view holds the create entries, thirteen in
        // the expected list.
        main.findViewById(R.id.iv_add).performClick();
        android.view.ViewGroup menu = RequestFlow.popup().findViewById(R.id.id_recyclerview);
        java.util.List<String> creates = new java.util.ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            creates.add(opened(menu.getChildAt(i)::performClick));
        }
        assertEquals("[ScheduleCreatActivity, ClientCreatActivity, WorkLogCreatActivity, ProjectCreatActivity, "
                + "ContactsCreatActivity, SupplierCreatActivity, SupplierContactsCreatActivity, PunchActivity, "
                + "TaskInventoryCreatActivity, CalendarCreatActivity, CaseCreatActivity, ReinmbursementCreateActivity, "
                + "ApproveCreateActivity]", creates.toString());
    }

    private static String title(GridView grid, int at) {
        return ((TextView) grid.getChildAt(at).findViewById(R.id.home_page_tv)).getText().toString();
    }

    /**
     * All events of one gesture share the same down time and land 5 px inside the cell's top-left
     * corner, so each hits that cell.
     */
    private void touch(int action, View cell, long down) {
        grid().dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action,
                cell.getLeft() + 5, cell.getTop() + 5, 0));
    }

    /**
     * A one-second hold starts the drag; moving to the second cell and lifting swaps the two
     * icons. A new MainActivity then proves the order was kept and not just drawn.
     */
    @Test
    public void anIconDraggedToAnotherPlaceStaysThere() {
        long down = android.os.SystemClock.uptimeMillis();
        touch(android.view.MotionEvent.ACTION_DOWN, grid().getChildAt(0), down);
        AppFlow.pass(java.time.Duration.ofSeconds(1));
        touch(android.view.MotionEvent.ACTION_MOVE, grid().getChildAt(1), down);
        touch(android.view.MotionEvent.ACTION_UP, grid().getChildAt(1), down);

        main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        AppFlow.waitFor("the module grid", () -> grid().getChildCount() > 0);
        assertEquals("客户联系人", title(grid(), 0));
        assertEquals("客户信息", title(grid(), 1));
    }

    /**
     * The calendar entry is saved straight through ObjectRequest for today, 21:00 to 21:30, and a
     * new MainActivity is built so the home page loads it.
     */
    @Test
    public void todaysEntryOnTheHomeCalendarOpensItsPage() {
        String today = java.time.LocalDate.now().toString();
        // An entry made elsewhere (the web client) for today: the home page lists it when next opened.
        RequestFlow.await(ObjectRequest.getInstance().saveNewForm11("", "", "部门周例会", today + " 21:00", today + " 21:30",
                "00:15:00", "0", new java.util.HashMap<>()));
        main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        AppFlow.waitFor("the home calendar", () -> main.findViewById(R.id.calendar_datepicker) != null);
        // The day's list is the recycler view beside the date picker, found through the picker's
        // parent.
        android.view.ViewGroup day = ((View) main.findViewById(R.id.calendar_datepicker).getParent()).findViewById(R.id.recyclerView);
        assertTrue(AppFlow.texts(CaseFlow.waitForRow(day, "部门周例会")).contains("21:00"));
        CaseFlow.waitForRow(day, "部门周例会").performClick();
        CalendarInfoActivity page = AppFlow.follow(CalendarInfoActivity.class);
        AppFlow.waitFor("the entry", () -> AppFlow.screenText(page).contains("部门周例会"));
    }

    /**
     * The unread badge starts at 1 and hides after read-all. Opening the announcements tab then
     * hides the announcement dot.
     */
    @Test
    public void theMessagesTabListsTheNoticesAndMarksThemRead() {
        AppFlow.waitFor("the unread badge", () -> main.findViewById(R.id.main_message_unread).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) main.findViewById(R.id.main_message_unread)).getText().toString());

        main.findViewById(R.id.main_tab_message).performClick();
        AppFlow.waitFor("the comment notice", () -> AppFlow.screenText(main).contains("客户下周到访，请准备方案"));
        main.findViewById(R.id.message_read_all).performClick();
        AppFlow.waitFor("the badge to go", () -> main.findViewById(R.id.main_message_unread).getVisibility() != View.VISIBLE);

        main.findViewById(R.id.message_tab_notification).performClick();
        AppFlow.waitFor("the announcements", () -> AppFlow.screenText(main).contains("春节放假安排"));
        AppFlow.waitFor("the announcement dot to go", () -> main.findViewById(R.id.main_message_dot).getVisibility() != View.VISIBLE);
    }

    /**
     * Waiting for quiet lets the roles reply arrive before the statistics tab is opened, since the
     * rows shown depend on it. The me tab must then show the profile fields and both role names.
     */
    @Test
    public void theStatisticsAndMeTabsShowTheUser() {
        AppFlow.quiet("the user's roles");
        main.findViewById(R.id.main_tab_statistics).performClick();
        AppFlow.pass(java.time.Duration.ofMillis(200));
        // The seed account is Admin beside Sales: every row.
        assertEquals(View.VISIBLE, main.findViewById(R.id.statistics_data_ll).getVisibility());

        main.findViewById(R.id.main_tab_my).performClick();
        AppFlow.waitFor("the profile", () -> AppFlow.screenText(main).contains("张伟"));
        String screen = AppFlow.screenText(main);
        assertTrue(screen, screen.contains("zhangwei@example.com"));
        assertTrue(screen, screen.contains("销售部"));
        assertTrue(screen, screen.contains("13800000001"));
        assertTrue(screen, screen.contains("管理员 销售"));
        ShadowToast.reset();
    }
}
