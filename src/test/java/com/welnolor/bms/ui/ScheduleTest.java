/*
 * Robolectric tests of the schedule (to-do) module against a StubServer, with a DeviceCalendar
 * installed before login so created events can be read back. Each test gets a fresh install,
 * server and login, and the module list opened in setUp. The helpers chain together. create()
 * waits for the list's + button and hands the form to fillAndSave(), which types the content,
 * picks tomorrow 09:00 to 18:00, saves and waits for the form to finish. create() then brings the
 * list back and returns the new row, which report(), filter() or the row's own buttons act on.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.MainActivity;
import com.welnolor.bms.ui.activity.ScheduleActivity;
import com.welnolor.bms.ui.activity.ScheduleCreatActivity;
import com.welnolor.bms.ui.activity.ScheduleEditActivity;
import com.welnolor.bms.ui.activity.ScheduleInfoActivity;
import com.welnolor.bms.ui.activity.ScheduleLeaveMessageActivity;
import com.welnolor.bms.ui.fragment.ScheduleFragment;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Schedules (to-dos): list and filter, create with its device-calendar entry, the row's and the page's actions. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    private StubServer server;
    private MainActivity main;
    /**
     * Installed before login and read in the first test through titles().
     */
    private DeviceCalendar deviceCalendar;
    private ActivityController<ScheduleActivity> list;
    /**
     * Fixed once per test, so every time picked and every date checked refers to the same day.
     */
    private final LocalDate tomorrow = LocalDate.now().plusDays(1);

    @Before
    public void setUp() throws Exception {
        // Order matters: fresh install, then server, then calendar, all before logIn, which needs
        // the server and gives the main screen.
        AppFlow.freshInstall();
        server = StubServer.start(0);
        deviceCalendar = DeviceCalendar.install();
        main = AppFlow.logIn(server);
        list = RecordFlow.openModule(main, "待办事项", ScheduleActivity.class);
    }

    @After
    public void tearDown() {
        // The app is closed before the server stops.
        AppFlow.closeApp();
        server.stop();
    }

    private RecyclerView rows() {
        return list.get().findViewById(R.id.recyclerView);
    }

    /** Fills the create form (content, tomorrow from 09:00 to 18:00) and saves it. */
    private void fillAndSave(ScheduleCreatActivity create, String title) {
        RecordFlow.type(create.findViewById(R.id.creat_schedule_description), title);
        // The start time is picked before the end time; both fall on the day held in `tomorrow`.
        RecordFlow.tap(create, R.id.creat_schedule_start_at);
        RecordFlow.pickTime(tomorrow.atTime(9, 0));
        RecordFlow.tap(create, R.id.creat_schedule_end_at);
        RecordFlow.pickTime(tomorrow.atTime(18, 0));
        create.findViewById(R.id.creat_schedule_save).performClick();
        AppFlow.waitFor("the save", create::isFinishing);
    }

    /** Creates a schedule from the list's + and returns its row. */
    private View create(String title) {
        AppFlow.waitFor("the list's first reply (it shows the +)", () -> list.get().findViewById(R.id.schedule_new).getVisibility() == View.VISIBLE);
        list.get().findViewById(R.id.schedule_new).performClick();
        fillAndSave(RecordFlow.follow(ScheduleCreatActivity.class).get(), title);
        // The create form was on top, so the list is resumed before its new row is awaited.
        RecordFlow.back(list);
        return CaseFlow.waitForRow(rows(), title);
    }

    /** Opens the row's report popup (summary or finish), types the text and submits it. */
    private void report(View row, int opener, String text) {
        // opener is ll_summary for a summary or schedule_report_rl for finishing; both open the
        // same popup.
        row.findViewById(opener).performClick();
        View popup = CaseFlow.popup();
        ((EditText) popup.findViewById(R.id.schedule_edit)).setText(text);
        // schedule_finish submits the popup's text for either kind of report.
        popup.findViewById(R.id.schedule_finish).performClick();
    }

    private void filter(String group, String value) {
        // Waits for the filter's groups to load, so the popup shows them when it opens.
        AppFlow.quiet("the filter's groups");
        // fb_ll_one on the function bar opens the filter popup; the group is tapped before its
        // value.
        list.get().findViewById(R.id.schedule_functionbar).findViewById(R.id.fb_ll_one).performClick();
        View filter = CaseFlow.popupWith(group);
        CaseFlow.tapText(filter, group);
        CaseFlow.tapText(filter, value);
        filter.findViewById(R.id.pop_sure).performClick();
    }

    @Test
    public void aNewScheduleIsListedAndWrittenToTheDeviceCalendar() {
        String row = String.join(" ", AppFlow.texts(create("准备二季度报价单")));
        // The save toast is the latest one once the row is back in the list.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // tomorrow + " 09:00" gives tomorrow's yyyy-MM-dd date followed by the start time picked
        // in fillAndSave.
        assertTrue(row, row.contains(tomorrow + " 09:00") && row.contains("张伟"));
        // The calendar entry may lag the save, so its title is awaited rather than asserted.
        AppFlow.waitFor("the device event", () -> deviceCalendar.titles().contains("准备二季度报价单"));
    }

    @Test
    public void theRowReportsAndFulfilsAndTheStatusFilterFindsIt() {
        // Two schedules are created, so the status filter has one finished and one unfinished to
        // sort.
        create("整理投标文件");
        report(create("回访华东经销商"), R.id.ll_summary, "已电话联系采购负责人");
        AppFlow.waitFor("the report", () -> AppFlow.texts(RecordFlow.row(rows(), "回访华东经销商")).contains("已电话联系采购负责人"));
        // Finishing is reported with an empty text through the row's report button.
        report(RecordFlow.row(rows(), "回访华东经销商"), R.id.schedule_report_rl, "");
        // After finishing, the row hides its report button (GONE), which signals the finish was
        // applied.
        AppFlow.waitFor("the schedule to be finished",
                () -> RecordFlow.row(rows(), "回访华东经销商").findViewById(R.id.schedule_report_rl).getVisibility() == View.GONE);
        // A finished schedule takes no more reports: its selector is off.
        assertFalse(RecordFlow.row(rows(), "回访华东经销商").findViewById(R.id.iv_selector).isEnabled());

        filter("状态", "已完成");
        AppFlow.waitFor("the unfinished one to go", () -> RecordFlow.row(rows(), "整理投标文件") == null);
        assertNotNull(RecordFlow.row(rows(), "回访华东经销商"));
        filter("状态", "未完成");
        AppFlow.waitFor("no rows", () -> RequestFlow.listEmpty(list.get()));
    }

    @Test
    public void aScheduleIsSetOnTopAndEditedFromItsPage() {
        create("整理投标文件");
        // ll_top sets the new schedule on top.
        create("回访华东经销商").findViewById(R.id.ll_top).performClick();
        // The schedule set on top moves to child 0, whose label becomes 取消置顶.
        AppFlow.waitFor("the top label", () -> AppFlow.texts(rows().getChildAt(0)).contains("取消置顶"));
        assertTrue(AppFlow.texts(rows().getChildAt(0)).contains("回访华东经销商"));

        // scrollTo brings the other row into view, since it may now be off screen. Its
        // client_item_rl part opens the page.
        RecordFlow.scrollTo(rows(), "整理投标文件").findViewById(R.id.client_item_rl).performClick();
        // Kept as a controller so back(page) can resume the page after the edit and read its
        // reload.
        ActivityController<ScheduleInfoActivity> page = RecordFlow.follow(ScheduleInfoActivity.class);
        CaseFlow.tapText(page.get().findViewById(R.id.schedule_info_operation), "编辑");
        ScheduleEditActivity edit = RecordFlow.follow(ScheduleEditActivity.class).get();
        AppFlow.waitFor("the form", () -> AppFlow.screenText(edit).contains("整理投标文件"));
        RecordFlow.type(edit.findViewById(R.id.creat_schedule_description), "整理并提交投标文件");
        edit.findViewById(R.id.creat_schedule_save).performClick();
        AppFlow.waitFor("the save", edit::isFinishing);
        ScheduleInfoActivity shown = RecordFlow.back(page);
        AppFlow.waitFor("the new content", () -> AppFlow.screenText(shown).contains("整理并提交投标文件"));
    }

    @Test
    public void theRecordPageTakesCommentsAndTheClientPageListsItsSchedules() {
        create("准备报价单").findViewById(R.id.item_leave_message).performClick();
        ScheduleLeaveMessageActivity record = RecordFlow.follow(ScheduleLeaveMessageActivity.class).get();
        AppFlow.waitFor("the record", () -> AppFlow.screenText(record).contains("准备报价单"));
        RequestFlow.comment(record, "报价单模板已更新");
        AppFlow.waitFor("the comment", () -> AppFlow.screenText(record).contains("报价单模板已更新"));

        // Opens client 1 with its name as an extra; the create form started from this page shows
        // that name.
        ActivityController<ClientInfoActivity> client = Robolectric.buildActivity(ClientInfoActivity.class,
                new Intent(AppFlow.app(), ClientInfoActivity.class).putExtra("clientId", "1")
                        .putExtra("clientName", "上海星辰科技有限公司")).setup();
        AppFlow.waitFor("the tabs", () -> CaseFlow.withText(client.get().findViewById(R.id.tabs), "待办事项") != null);
        CaseFlow.tapText(client.get().findViewById(R.id.tabs), "待办事项");
        AppFlow.pass(java.time.Duration.ofMillis(600));
        // The tab's first load (none yet) is waited for: its empty reply, coming after the reload's
        // below, would hide the new row.
        AppFlow.waitFor("the tab's first load", () -> OrderFlow.empty(CaseFlow.fragmentList(client.get(), ScheduleFragment.class)));
        // iv_right_top on the client page opens the create form for that client.
        client.get().findViewById(R.id.iv_right_top).performClick();
        ScheduleCreatActivity create = RecordFlow.follow(ScheduleCreatActivity.class).get();
        assertTrue(AppFlow.screenText(create).contains("上海星辰科技有限公司"));
        fillAndSave(create, "上门演示新版系统");
        // The client page is resumed before the tab's page index is read again.
        RecordFlow.back(client);
        int tab = ((androidx.viewpager.widget.ViewPager) client.get().findViewById(R.id.pager)).getCurrentItem();
        View row = CaseFlow.waitForRow(CaseFlow.page(client.get(), R.id.pager, tab), "上门演示新版系统");
        // The schedule made earlier from the module list has no client, so it is absent from this
        // client's tab.
        assertNull(RecordFlow.row(CaseFlow.page(client.get(), R.id.pager, tab), "准备报价单"));
    }

    @Test
    public void aScheduleWithoutContentOrEndingBeforeItStartsIsRefused() {
        list.get().findViewById(R.id.schedule_new).performClick();
        ScheduleCreatActivity create = RecordFlow.follow(ScheduleCreatActivity.class).get();
        // An empty form is refused with a toast and stays open.
        create.findViewById(R.id.creat_schedule_save).performClick();
        assertEquals("信息不完善不能保存", ShadowToast.getTextOfLatestToast());
        RecordFlow.type(create.findViewById(R.id.creat_schedule_description), "准备报价单");
        RecordFlow.tap(create, R.id.creat_schedule_start_at);
        // Start 18:00 and end 09:00 on the same day puts the end before the start, which the save
        // refuses.
        RecordFlow.pickTime(tomorrow.atTime(18, 0));
        RecordFlow.tap(create, R.id.creat_schedule_end_at);
        RecordFlow.pickTime(tomorrow.atTime(9, 0));
        create.findViewById(R.id.creat_schedule_save).performClick();
        assertEquals("截止时间的值必须大于\"开始时间\"", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }
}
