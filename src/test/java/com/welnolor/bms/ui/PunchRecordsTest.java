/*
 * Tests, under Robolectric and as a logged-in user, how a day's punch and a work-log sign-in show
 * up in attendance records. Each test first puts data in place through ObjectRequest calls passed
 * to ClientFlow.reply, then opens a screen and waits for the loaded values. The screens covered
 * are the statistics tab, the month's records page and the footprint map. Map markers are read
 * from the activity's private "markers" list through reflection, because the test checks them
 * without drawing the map.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.welnolor.bms.R;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.ui.activity.AmapFootPrintActivity;
import com.welnolor.bms.ui.activity.NewPunchActivity;
import com.welnolor.bms.ui.activity.PunchActivity;
import com.welnolor.bms.ui.activity.PunchEditActivity;
import com.welnolor.bms.ui.activity.PunchInfoActivity;
import com.welnolor.bms.ui.fragment.PunchStatisticFragment;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;


/**
 * Attendance records: the month's days and counts on the statistics tab, the records page of a
 * month, the footprints left by signing in on work logs, and an empty month.
 */
@RunWith(RobolectricTestRunner.class)
public class PunchRecordsTest extends LoggedInTest {


    /**
     * Casts without a check, so it throws if the id is not a TextView on that screen.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The user punched in at the office today on another phone. */
    private static void punchInToday() {
        // The record id joins today's date to "~1", the same date~user form the other tests use
        // for the user's own days; longitude is passed before latitude here.
        ClientFlow.reply(ObjectRequest.getInstance().punchAction(LocalDate.now() + "~1", "121.4738", "31.2305",
                "上海市黄浦区人民大道200号", "另一台手机", "1"));
    }

    @Test
    public void todaysPunchShowsOnTheStatisticsTabAndCounts() {
        punchInToday();
        NewPunchActivity screen = RequestFlow.start(NewPunchActivity.class).get();
        screen.findViewById(R.id.new_punch_tab_statistic).performClick();
        // Tapping the tab must have added the statistics fragment before any of its counts are
        // read.
        assertTrue(screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PunchStatisticFragment));
        RequestFlow.waitForText(screen, "今天");
        AppFlow.waitFor("the month's counts", () -> "1".equals(text(screen, R.id.punch_record_attendance)));
        assertEquals("张伟", text(screen, R.id.punch_name));
        // The filter shows a colleague's month instead, once its options have come.
        AppFlow.quiet("the filter and the month's second load");
        screen.findViewById(R.id.punch_functionbar).findViewById(R.id.fb_ll_one).performClick();
        // Waits until a popup listing the colleague is showing, then ticks her and confirms with
        // pop_sure.
        View filter = CaseFlow.popupWith("李娜");
        CaseFlow.tapText(filter, "李娜");
        filter.findViewById(R.id.pop_sure).performClick();
        AppFlow.waitFor("her month", () -> "李娜".equals(text(screen, R.id.punch_name)));
        // Only the current user punched in today, so the colleague's month counts zero attendance
        // while the user's counted one.
        assertEquals("0", text(screen, R.id.punch_record_attendance));
    }

    @Test
    public void theMonthsRecordsLeadToTheDaysRecord() {
        punchInToday();
        // "thisTime" takes today's ISO date, so the page opens on the month that holds today's
        // punch.
        PunchInfoActivity records = RequestFlow.start(PunchInfoActivity.class, "thisTime", LocalDate.now().toString()).get();
        RequestFlow.waitForText(records, "今天");
        AppFlow.waitFor("the counts", () -> "1".equals(text(records, R.id.punch_record_attendance)));
        RequestFlow.tap(records.getWindow().getDecorView(), "今天");
        PunchEditActivity day = AppFlow.follow(PunchEditActivity.class);
        RequestFlow.waitForText(day, LocalDate.now().toString());
        // The day page opens with the punch-in time row visible, because a punch-in exists for
        // that day.
        assertEquals(View.VISIBLE, day.findViewById(R.id.punch_in_time).getVisibility());
    }

    @Test
    public void thePunchPageOfTheCreateMenuShowsTodayAndItsMonth() {
        punchInToday();
        PunchActivity page = RequestFlow.start(PunchActivity.class).get();
        AppFlow.waitFor("today", () -> LocalDate.now().toString().equals(text(page, R.id.punch_in_date)));
        // The punch-in button is hidden because today already holds a punch-in.
        assertEquals(View.GONE, page.findViewById(R.id.btn_punch_in).getVisibility());
        page.findViewById(R.id.punch_in_statistical).performClick();
        PunchInfoActivity records = AppFlow.follow(PunchInfoActivity.class);
        RequestFlow.waitForText(records, "今天");
    }

    @Test
    public void aSignInOnAWorkLogIsAFootprintOnTheMap() {
        // Dropping nanos and swapping 'T' for a space gives an "yyyy-MM-dd HH:mm…" text;
        // substring(0, 16) below cuts it to the minute for the form's start and end.
        String now = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        // The work log carries sign-in coordinates and an address; that sign-in is what the
        // footprint map plots.
        ClientFlow.reply(ObjectRequest.getInstance().saveNewForm14("1", "1", now.substring(0, 16), now.substring(0, 16), "巡店",
                "1", "12", new HashMap<>(), "121.5901", "31.2035", "上海市浦东新区张江路88号", now, "null", "null", null, null,
                new HashMap<>(), "0", "", "", "35", null, new HashMap<>()));
        AmapFootPrintActivity realtime = AppFlow.statistics(main, R.id.statistics_punch_map, AmapFootPrintActivity.class);
        // One work-log sign-in should produce exactly one marker on the realtime map.
        AppFlow.waitFor("the latest footprints", () -> ((List<?>) ReflectionHelpers.getField(realtime, "markers")).size() == 1);
        // The switch icon opens a second footprint screen for the month, and it must also show
        // that single marker.
        realtime.findViewById(R.id.iv_switch).performClick();
        AmapFootPrintActivity month = AppFlow.follow(AmapFootPrintActivity.class);
        AppFlow.waitFor("the month's footprints", () -> ((List<?>) ReflectionHelpers.getField(month, "markers")).size() == 1);
        Marker marker = (Marker) ((List<?>) ReflectionHelpers.getField(month, "markers")).get(0);
        assertTrue(AppFlow.screenText(month).contains("足迹"));
        // Each marker carries its footprint row as its object, so the client name can be read back
        // from the marker itself.
        assertEquals("上海星辰科技有限公司", ((com.welnolor.bms.model.AmapFootPrint.ListBean) marker.getObject()).getClient_name());
    }

    @Test
    public void aMonthWithoutFootprintsShowsAnEmptyMap() {
        // With "isActive" false the footprint screen opens in its month view, which the "月足迹"
        // title confirms.
        Intent intent = new Intent(AppFlow.app(), AmapFootPrintActivity.class).putExtra("isActive", false);
        AmapFootPrintActivity month = Robolectric.buildActivity(AmapFootPrintActivity.class, intent).setup().get();
        AppFlow.waitFor("the month", () -> AppFlow.screenText(month).contains("月足迹"));
        // No sign-ins were seeded in this test, so the month view must load with an empty marker
        // list.
        assertTrue(((List<?>) ReflectionHelpers.getField(month, "markers")).isEmpty());
    }
}
