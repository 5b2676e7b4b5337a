package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.MainActivity;
import com.welnolor.bms.ui.activity.ScheduleActivity;
import com.welnolor.bms.ui.activity.ScheduleCreatActivity;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Schedules (to-dos): the list and its filter, create with its device-calendar entry, the row actions. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    private StubServer server;
    private MainActivity main;
    private DeviceCalendar deviceCalendar;
    private final LocalDate tomorrow = LocalDate.now().plusDays(1);

    @Before
    public void setUp() throws Exception {
        AppFlow.freshInstall();
        server = StubServer.start(0);
        deviceCalendar = DeviceCalendar.install();
        main = AppFlow.logIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ViewGroup list(ScheduleActivity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    /** Creates a schedule on the create screen opened from the list; returns to the list. */
    private ScheduleActivity create(ActivityController<ScheduleActivity> list, String title) {
        list.get().findViewById(R.id.schedule_new).performClick();
        ScheduleCreatActivity create = RecordFlow.follow(ScheduleCreatActivity.class).get();
        RecordFlow.type(create.findViewById(R.id.creat_schedule_description), title);
        RecordFlow.tap(create, R.id.creat_schedule_start_at);
        RecordFlow.pickTime(tomorrow.atTime(9, 0));
        RecordFlow.tap(create, R.id.creat_schedule_end_at);
        RecordFlow.pickTime(tomorrow.atTime(18, 0));
        create.findViewById(R.id.creat_schedule_save).performClick();
        AppFlow.waitFor("the save", create::isFinishing);
        return RecordFlow.back(list);
    }

    @Test
    public void aNewScheduleIsListedAndWrittenToTheDeviceCalendar() {
        ActivityController<ScheduleActivity> list = RecordFlow.openModule(main, "待办事项", ScheduleActivity.class);
        ScheduleActivity screen = create(list, "准备二季度报价单");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        AppFlow.waitFor("the new row", () -> RecordFlow.row(list(screen), "准备二季度报价单") != null);
        String row = String.join(" ", AppFlow.texts(RecordFlow.row(list(screen), "准备二季度报价单")));
        assertTrue(row, row.contains(tomorrow + " 09:00"));
        assertTrue(row, row.contains("张伟"));
        AppFlow.waitFor("the device event", () -> deviceCalendar.titles().contains("准备二季度报价单"));
    }
}
