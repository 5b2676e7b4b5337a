/*
 * Robolectric tests that drive the calendar module against a stub server and a fake device
 * calendar, both made fresh for each test. Each test logs in, opens the calendar screen and waits
 * until the month shows its seeded marks. It then works the screens through the shared AppFlow,
 * RecordFlow, CaseFlow and RequestFlow helpers. Results are checked in list rows, toasts, the
 * picker's day decorations and the device calendar's titles. setUp must run before any login, and
 * tearDown closes the app before it stops the server that the app talks to.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.ui.activity.CalendarActivity;
import com.welnolor.bms.ui.activity.CalendarCreatActivity;
import com.welnolor.bms.ui.activity.CalendarEditActivity;
import com.welnolor.bms.ui.activity.CalendarInfoActivity;
import com.welnolor.bms.ui.activity.CalendarSettingsActivity;
import com.welnolor.bms.ui.activity.MainActivity;
import com.welnolor.bms.ui.activity.WorkLogInfoActivity;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.views.DatePicker;
import stubserver.StubServer;

/** The calendar: the month with its marked days, entries created, viewed and edited, the view type, the device sync. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /**
     * Started in setUp and stopped in tearDown; logIn is handed this server, so every request in a
     * test goes to it.
     */
    private StubServer server;
    /**
     * Set by openCalendar or by the sync test's own login.
     */
    private MainActivity main;
    private DeviceCalendar deviceCalendar;
    /**
     * Read when JUnit builds the test instance, so it holds one date for the whole test and the
     * keys, taps and times built from it agree.
     */
    private final LocalDate today = LocalDate.now();

    @Before
    public void setUp() throws Exception {
        // The install is reset first, so each test starts from first launch with nothing left by
        // the previous one.
        AppFlow.freshInstall();
        server = StubServer.start(0);
        // Installed before the app starts, so the sync test's event and the app's writes land in
        // this calendar.
        deviceCalendar = DeviceCalendar.install();
    }

    @After
    public void tearDown() {
        // The app is closed while the server is still running; the server stops only after that.
        AppFlow.closeApp();
        server.stop();
    }

    /** The picker's key of a day: "yyyy-M-d". */
    private static String key(LocalDate day) {
        // No zero padding: 3 March 2025 gives "2025-3-3", the same form as the seeded key that
        // openCalendar waits on.
        return day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth();
    }

    /** Taps the day's cell of the month shown (seven columns from Sunday, six rows). */
    private static void tapDay(DatePicker picker, LocalDate day) {
        View month = picker.a;
        // Index of the day in a 7-by-6 grid that starts on Sunday; getValue runs from 1 for Monday
        // to 7 for Sunday, so % 7 turns Sunday into 0. Example: if the 1st is a Wednesday (3), the
        // 15th is cell 3 + 15 - 1 = 17, which is column 3, row 2.
        int cell = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        // Aims at the middle of the cell's column: for cell 17 on a 700-px-wide view, x = 3.5 *
        // 100 = 350.
        float x = (cell % 7 + 0.5f) * month.getWidth() / 7f;
        // The height is split into six rows whether or not the month fills them; cell 17 sits at
        // 2.5/6 of the height.
        float y = (cell / 7 + 0.5f) * month.getHeight() / 6f;
        // A down event and an up event 10 ms apart at the same point form a short tap that the
        // view treats as a click.
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private ActivityController<CalendarActivity> openCalendar() {
        // Logs in against this test's server and keeps the home screen in main for later use.
        main = AppFlow.logIn(server);
        // Opens the module from the home screen by its label and returns the controller for the
        // calendar screen.
        ActivityController<CalendarActivity> list = RecordFlow.openModule(main, "日程管理", CalendarActivity.class);
        // The seeded work logs of 3 and 4 March 2025 mark their days.
        AppFlow.waitFor("the marked days", () -> DPCManager.c().isDecorBG("2025-3-3"));
        return list;
    }

    @Test
    public void aDayIsPickedAndItsEntryCreatedViewedAndEdited() {
        ActivityController<CalendarActivity> list = openCalendar();
        // Selects today, so the entry created next belongs to today.
        tapDay(list.get().findViewById(R.id.calendar_datepicker), today);
        // The day's list (no entries yet) is waited for: its reply, coming after the reload's below,
        // would drop the new entry and today's mark.
        AppFlow.waitFor("the day's list", () -> RequestFlow.listEmpty(list.get()));
        list.get().findViewById(R.id.calendar_new).performClick();
        CalendarCreatActivity create = RecordFlow.follow(CalendarCreatActivity.class).get();
        // Only the title is typed; the 09:00 checked on the row below comes from the time the form
        // starts with.
        RecordFlow.type(create.findViewById(R.id.calendar_title), "客户方案评审会");
        create.findViewById(R.id.calendar_save).performClick();
        // The form closes only after a successful save, so isFinishing stands for the save being
        // accepted.
        AppFlow.waitFor("the save", create::isFinishing);
        // The same save also writes the entry to the device calendar.
        AppFlow.waitFor("the device event", () -> deviceCalendar.titles().contains("客户方案评审会"));

        // Back on the list, the new row and today's mark must both appear once the screen reloads.
        CalendarActivity screen = RecordFlow.back(list);
        View row = CaseFlow.waitForRow(screen.findViewById(R.id.recyclerView), "客户方案评审会");
        assertTrue(AppFlow.texts(row).contains("09:00"));
        AppFlow.waitFor("today marked", () -> DPCManager.c().isDecorBG(key(today)));

        row.findViewById(R.id.client_item_rl).performClick();
        ActivityController<CalendarInfoActivity> page = RecordFlow.follow(CalendarInfoActivity.class);
        AppFlow.waitFor("the entry", () -> AppFlow.screenText(page.get()).contains("客户方案评审会"));
        // The edit action is reached by its text in the page's operation bar.
        CaseFlow.tapText(page.get().findViewById(R.id.calendar_info_operation), "编辑");
        CalendarEditActivity edit = RecordFlow.follow(CalendarEditActivity.class).get();
        AppFlow.waitFor("the form", () -> AppFlow.screenText(edit).contains("客户方案评审会"));
        RecordFlow.type(edit.findViewById(R.id.calendar_title), "客户方案终审会");
        edit.findViewById(R.id.calendar_save).performClick();
        AppFlow.waitFor("the save", edit::isFinishing);
        // The info page must show the edited title after returning, so it reloads on return as
        // well.
        CalendarInfoActivity shown = RecordFlow.back(page);
        AppFlow.waitFor("the new title", () -> AppFlow.screenText(shown).contains("客户方案终审会"));
    }

    @Test
    public void theViewTypeSettingTakesWorkLogsOffTheMonth() {
        ActivityController<CalendarActivity> list = openCalendar();
        list.get().findViewById(R.id.settings).performClick();
        CalendarSettingsActivity settings = RecordFlow.follow(CalendarSettingsActivity.class).get();
        // The work-log icon starts out selected; waiting for it also waits for the settings to
        // load.
        AppFlow.waitFor("the settings", () -> settings.findViewById(R.id.iv_work_log).isSelected());
        // Tapping it turns work logs off, and the change is saved at once, as the toast shows.
        settings.findViewById(R.id.iv_work_log).performClick();
        AppFlow.waitFor("the save", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Closed directly, because the test returns to the calendar by itself.
        settings.finish();

        RecordFlow.back(list);
        // 3 March 2025 was marked only because of its work logs, so it loses the mark once they
        // are off.
        AppFlow.waitFor("the work-log days unmarked", () -> !DPCManager.c().isDecorBG("2025-3-3"));
        list.get().findViewById(R.id.settings).performClick();
        CalendarSettingsActivity again = RecordFlow.follow(CalendarSettingsActivity.class).get();
        // Reopened, the settings show the calendar type chosen and work logs still off, so the
        // choice came back from the server.
        AppFlow.waitFor("the settings", () -> again.findViewById(R.id.iv_calendar).isSelected());
        assertFalse(again.findViewById(R.id.iv_work_log).isSelected());
    }

    @Test
    public void theDeviceCalendarAndTheServerAreSynchronised() {
        // 22:00 today in the device's zone, as epoch milliseconds; the event below ends 1,800,000
        // ms (30 minutes) later.
        long tonight = today.atTime(22, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        deviceCalendar.addEvent("牙医复诊", tonight, tonight + 1_800_000, 15);
        // Granted in advance so that the sync started from the dialog can read and write the
        // device calendar.
        shadowOf(AppFlow.app()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        main = AppFlow.logIn(server);
        // An entry made elsewhere (the web client) for tonight.
        RequestFlow.await(ObjectRequest.getInstance().saveNewForm11("", "", "部门周例会", today + " 21:00", today + " 21:30",
                "00:15:00", "0", new HashMap<>()));

        // The home page asks for the device permissions once; agreeing starts the sync.
        Dialog[] ask = new Dialog[1];
        // The dialog is found by its OK button among all shown dialogs; the array lets the lambda
        // hand the match back out.
        AppFlow.waitFor("the permission note", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.tv_ok) != null) {
                    ask[0] = dialog;
                }
            }
            return ask[0] != null;
        });
        // Agreeing starts the sync in both directions, which the next two waits check.
        ask[0].findViewById(R.id.tv_ok).performClick();
        AppFlow.waitFor("the server entry on the device", () -> deviceCalendar.titles().contains("部门周例会"));
        AppFlow.waitFor("the device event on the home page", () -> AppFlow.screenText(main).contains("牙医复诊"));
        // The device holds exactly these two titles, in this order, with no second copy of either
        // after the sync.
        assertEquals("部门周例会 | 牙医复诊", deviceCalendar.titles());
    }

    @Test
    public void theSearchOpensTheDaysWorkLogAndTheFilterShowsAColleaguesDay() {
        ActivityController<CalendarActivity> list = openCalendar();
        // A work log dated today is saved through the app's own request object, so the search
        // below has a match.
        RequestFlow.await(ObjectRequest.getInstance().saveNewForm14("1", "", today + " 11:00", today + " 10:00", "巡店检查新品陈列",
                "1", "12", new HashMap<>(), "", "", "", "", "", "", "", "", new HashMap<>(), "0", "", "", "", "", new HashMap<>()));
        View bar = list.get().findViewById(R.id.calendar_functionbar);
        // The function bar's second item opens the search popup.
        bar.findViewById(R.id.fb_ll_two).performClick();
        View search = CaseFlow.popup();
        ((android.widget.EditText) search.findViewById(R.id.search_et_input)).setText("巡店");
        // Typing starts the search; the matching row appears in the popup's list.
        View found = CaseFlow.waitForRow(search.findViewById(R.id.listview), "巡店检查新品陈列");
        // The seeded users have no avatar: the row still names its creator.
        assertTrue(AppFlow.texts(found).contains("张伟"));
        found.findViewById(R.id.client_item_rl).performClick();
        WorkLogInfoActivity log = RecordFlow.follow(WorkLogInfoActivity.class).get();
        AppFlow.waitFor("the work log", () -> AppFlow.screenText(log).contains("巡店检查新品陈列"));

        // Waited out before the filter opens, so its popup already holds the groups.
        AppFlow.quiet("the filter's groups");
        bar.findViewById(R.id.fb_ll_one).performClick();
        View filter = CaseFlow.popupWith("李娜");
        CaseFlow.tapText(filter, "李娜");
        filter.findViewById(R.id.pop_sure).performClick();
        // The free-day strip lists exactly the colleague who was picked.
        AppFlow.waitFor("her free day", () -> AppFlow.texts(list.get().findViewById(R.id.calendar_free)).equals(java.util.List.of("李娜")));
        // While that strip shows, the day's entry list is hidden.
        assertEquals(View.GONE, list.get().findViewById(R.id.recyclerView).getVisibility());
    }

    /** Saves today's entries "<title>01".. at 08:00, 08:01.., opens the search and looks for the title. */
    private RecyclerView searchEntries(String title, int count) {
        // Each call opens its own calendar, so a test calls it once.
        ActivityController<CalendarActivity> list = openCalendar();
        for (int i = 1; i <= count; i++) {
            // The minute is the index: i = 1 gives "<today> 08:01" and title "<title>01", so
            // counts up to 59 give valid times and titles in order.
            String at = today + String.format(" 08:%02d", i);
            RequestFlow.await(ObjectRequest.getInstance().saveNewForm11("", "", title + String.format("%02d", i), at, at,
                    "", "1", new HashMap<>()));
        }
        list.get().findViewById(R.id.calendar_functionbar).findViewById(R.id.fb_ll_two).performClick();
        View search = CaseFlow.popup();
        ((android.widget.EditText) search.findViewById(R.id.search_et_input)).setText(title);
        RecyclerView rows = search.findViewById(R.id.listview);
        // The first page holds 10 rows; also waiting for laid-out children makes the later scrolls
        // act on real views.
        AppFlow.waitFor("the first page", () -> rows.getAdapter().getItemCount() == 10 && rows.getChildCount() > 0);
        return rows;
    }

    @Test
    public void scrollingOnAtTheEndOfTheSearchFetchesTheNextPageOnce() {
        // 25 entries come back as pages of 10, 10 and 5.
        RecyclerView rows = searchEntries("季度复盘", 25);
        java.util.List<String> inserted = new java.util.ArrayList<>();
        // Records each insertion as "start+count", to show how many page loads actually added
        // rows.
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        // The end is reached, the finger moves back and on again, all before the next page comes.
        rows.scrollBy(0, 100_000);
        rows.scrollBy(0, -10);
        rows.scrollBy(0, 10);
        AppFlow.quiet("the next page");
        assertEquals(20, rows.getAdapter().getItemCount());
        // A single insertion of 10 rows at position 10: repeated moves at the end while a load is
        // running do not fetch the page again.
        assertEquals(java.util.List.of("10+10"), inserted);
        rows.scrollBy(0, 100_000);
        AppFlow.quiet("the last page");
        // The second load adds the last 5 rows: 20 + 5 = 25.
        assertEquals(25, rows.getAdapter().getItemCount());
        rows.scrollToPosition(24);
        AppFlow.pass(java.time.Duration.ofMillis(50));
        // After scrolling to the last position, the last laid-out child is the 25th entry.
        assertTrue(AppFlow.texts(rows.getChildAt(rows.getChildCount() - 1)).contains("季度复盘25"));
    }

    @Test
    public void theFirstSearchRowKeepsItsDateAfterScrollingBackUp() {
        // Ten entries fill a single page, so scrolling only moves through rows that are already
        // loaded.
        RecyclerView rows = searchEntries("供应商面谈", 10);
        // The first row shows its date header.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.date_rl).getVisibility());
        rows.scrollBy(0, 100_000);
        AppFlow.pass(java.time.Duration.ofMillis(50));
        rows.scrollBy(0, -100_000);
        AppFlow.pass(java.time.Duration.ofMillis(50));
        // After scrolling down and back up, the first child is entry 01 again and must still show
        // its header, even though its view has been reused.
        assertTrue(AppFlow.texts(rows.getChildAt(0)).contains("供应商面谈01"));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.date_rl).getVisibility());
    }

    @Test
    public void theFilterShowsTheDepartmentChosen() {
        ActivityController<CalendarActivity> list = openCalendar();
        // The filter's groups must be loaded before the popup opens.
        AppFlow.quiet("the filter's groups");
        list.get().findViewById(R.id.calendar_functionbar).findViewById(R.id.fb_ll_one).performClick();
        View filter = CaseFlow.popupWith("技术部");
        CaseFlow.tapText(filter, "技术部");
        filter.findViewById(R.id.pop_sure).performClick();
        AppFlow.quiet("the department's day");
        // Picking the department lists only its member in the free-day strip.
        assertEquals(java.util.List.of("王磊"), AppFlow.texts(list.get().findViewById(R.id.calendar_free)));
    }

    @Test
    public void anEntryWithoutATitleIsRefusedAndADayWithoutEntriesListsNothing() {
        ActivityController<CalendarActivity> list = openCalendar();
        // Picks the 1st, or the 2nd when today is the 1st, so the tapped day is never today.
        tapDay(list.get().findViewById(R.id.calendar_datepicker), today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1));
        AppFlow.waitFor("no rows", () -> RequestFlow.listEmpty(list.get()));
        list.get().findViewById(R.id.calendar_new).performClick();
        CalendarCreatActivity create = RecordFlow.follow(CalendarCreatActivity.class).get();
        // Saving with no title is refused with a toast, and the form stays open.
        create.findViewById(R.id.calendar_save).performClick();
        assertEquals("信息不完善不能保存", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }
}
