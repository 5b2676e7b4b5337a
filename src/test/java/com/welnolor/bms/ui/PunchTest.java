/*
 * Drives the attendance screens under Robolectric as a logged-in user, with locations fed in as
 * simulated GPS fixes. A punch is tried by registering nearby places with ClientFlow.places,
 * tapping a button and then delivering a fix through the shadow LocationManager. The refusal or
 * success is read from the latest toast or from the PopUpPromptsUtils dialog. What was stored is
 * then fetched again with ObjectRequest through ClientFlow.reply, so each test checks both the
 * screen and the saved record. Other tests cover a day's detail and edit pages, the place picker's
 * EventBus hand-off, a push notification and the reminder switches.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.PunchInfo;
import com.welnolor.bms.model.PunchRemindInfo;
import com.welnolor.bms.model.SearchAddressInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.ui.activity.AmapLocationActivity;
import com.welnolor.bms.ui.activity.ApplyOfDateActivity;
import com.welnolor.bms.ui.activity.AwayApplyActivity;
import com.welnolor.bms.ui.activity.LeaveCreateActivity;
import com.welnolor.bms.ui.activity.NewPunchActivity;
import com.welnolor.bms.ui.activity.PunchDetailActivity;
import com.welnolor.bms.ui.activity.PunchEditActivity;
import com.welnolor.bms.ui.activity.PunchLeaveMessageActivity;
import com.welnolor.bms.ui.activity.PunchRemindActivity;
import com.welnolor.bms.utils.PopUpPromptsUtils;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;


/**
 * Attendance: punching in and out where the strategy allows it, the field punch with its photo and
 * the requests it leaves waiting, a day's page, record and comments, a request for the day, the
 * reminders; and the refusals they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class PunchTest extends LoggedInTest {

    /** The first punch point of the seeded strategy (人民大道200号) and a place 3 km away. */
    private static final double[] OFFICE = {31.2305, 121.4738};
    /**
     * Both arrays are {latitude, longitude}, which is the order punchAt and findsItselfAt read
     * them in.
     */
    private static final double[] AWAY = {31.2500, 121.5000};

    /**
     * A new test instance is made for each test, so this is the date on the day that test runs;
     * "~1" is appended for the user's own record id.
     */
    private final String today = LocalDate.now().toString();

    @Before
    public void open() throws Exception {
        // Location permission is granted first; then NETWORK is turned off and GPS on, so GPS is
        // the only provider enabled, matching the GPS fixes findsItselfAt delivers.
        ClientFlow.allowLocation();
        LocationManager manager = (LocationManager) AppFlow.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The punch tab of the attendance screen, once today's punches are shown. */
    private static ActivityController<NewPunchActivity> punchTab() {
        // The screen counts as ready only once the punch-in button exists and the punch-in label
        // is on screen; the controller is returned so a test can pause and resume it later.
        ActivityController<NewPunchActivity> controller = RequestFlow.start(NewPunchActivity.class);
        AppFlow.waitFor("today's punches", () -> controller.get().findViewById(R.id.btn_punch_in) != null
                && AppFlow.screenText(controller.get()).contains("上班签到"));
        return controller;
    }

    /** Taps the button and lets the device find itself at the place. */
    private static void punchAt(Activity screen, int button, double[] place, String address) {
        // The places must be registered before the tap, since the lookup may start as soon as the
        // button is pressed.
        ClientFlow.places("人民广场", address, place[0], place[1]);
        screen.findViewById(button).performClick();
        findsItselfAt(place);
    }

    /** The device's position comes in (a GPS fix). */
    private static void findsItselfAt(double[] place) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(place[0]);
        fix.setLongitude(place[1]);
        fix.setTime(System.currentTimeMillis());
        // The clock moves on 100 ms first, so the fix arrives after the tap has started waiting
        // for a position.
        AppFlow.pass(java.time.Duration.ofMillis(100));
        shadowOf((LocationManager) AppFlow.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    private static String prompt() {
        // Gives an empty string when no dialog is showing, so the startsWith checks in the tests
        // are simply false instead of failing on a null title.
        return PopUpPromptsUtils.isDialogShowing() ? PopUpPromptsUtils.titleView.getText().toString() : "";
    }

    private PunchInfo day(String id) {
        // Reads the stored day record back through the same request layer the app uses,
        // independent of what the screen shows.
        return ClientFlow.reply(ObjectRequest.getInstance().getPunchInfoById(id));
    }

    @Test
    public void aPunchInAndOutAtTheOfficeIsKeptForToday() {
        NewPunchActivity screen = punchTab().get();
        punchAt(screen, R.id.btn_punch_in, OFFICE, "上海市黄浦区人民大道200号");
        AppFlow.waitFor("the punch in", () -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_punch_in).getVisibility());

        punchAt(screen, R.id.btn_punch_out, OFFICE, "上海市黄浦区人民大道200号");
        // Punching out before the strategy's off-work time brings up a "not yet time" prompt
        // instead of the success toast, so the wait accepts either outcome.
        AppFlow.waitFor("the punch out", () -> "签退成功".equals(ShadowToast.getTextOfLatestToast())
                || prompt().startsWith("未到打卡时间"));
        if (prompt().startsWith("未到打卡时间")) {
            // Confirming the prompt goes ahead with the early punch-out, after which the success
            // toast is awaited.
            PopUpPromptsUtils.ensureView.performClick();
            AppFlow.waitFor("the early punch out", () -> "签退成功".equals(ShadowToast.getTextOfLatestToast()));
        }
        PunchInfo kept = day(today + "~1");
        // Both times must fall on today, and the stored address is the one the places lookup gave
        // for the office fix.
        assertTrue(kept.getIn_at().startsWith(today) && kept.getOut_at().startsWith(today));
        assertEquals("上海市黄浦区人民大道200号", kept.getIn_address());
    }

    @Test
    public void aPunchFarFromEveryPunchPointIsRefused() {
        NewPunchActivity screen = punchTab().get();
        punchAt(screen, R.id.btn_punch_in, AWAY, "上海市虹口区四川北路1号");
        // The place lies 3 km from the punch point, and the refusal is shown as a dialog title,
        // not a toast.
        AppFlow.waitFor("the refusal", () -> prompt().startsWith("您不在考勤打卡范围内"));
        // Nothing was stored, so the punch-in time stays an empty string.
        assertTrue(day(today + "~1").getIn_at().isEmpty());
    }

    @Test
    public void aPunchTriedAgainWhileNoFixCameGoesThroughWhenTheFixComes() {
        NewPunchActivity screen = punchTab().get();
        ClientFlow.places("人民广场", "上海市黄浦区人民大道200号", OFFICE[0], OFFICE[1]);
        screen.findViewById(R.id.btn_punch_in).performClick();
        // Taking the times from the first tap: it is made at 0 s and the wait dialog is dismissed
        // at 15 s, where the second tap happens. The clock then reaches 35 s, past the first try's
        // 30 s limit but short of the second's 45 s, so only the second try is still waiting when
        // the fix comes.
        AppFlow.pass(java.time.Duration.ofSeconds(15));
        ShadowDialog.getLatestDialog().onBackPressed();
        screen.findViewById(R.id.btn_punch_in).performClick();
        // The user gave up waiting and tapped again; the first try times out (30 s) before
        // the second does.
        AppFlow.pass(java.time.Duration.ofSeconds(20));
        findsItselfAt(OFFICE);
        AppFlow.waitFor("the punch in", () -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFieldPunchWithItsPhotoWaitsForApproval() throws Exception {
        ActivityController<NewPunchActivity> controller = punchTab();
        NewPunchActivity screen = controller.get();
        screen.findViewById(R.id.new_punch_away).performClick();
        RequestFlow.waitForText(screen, "外勤签到");
        punchAt(screen, R.id.btn_punch_in, AWAY, "上海市虹口区四川北路1号");
        AwayApplyActivity form = AppFlow.follow(AwayApplyActivity.class);
        RequestFlow.type(form.findViewById(R.id.tei_reason), "拜访客户");
        RequestFlow.attachPhoto(form, "attachmentPaths");
        RequestFlow.pickUser(form, R.id.verify_rels, "张伟");
        form.findViewById(R.id.tv_apply).performClick();
        AppFlow.waitFor("the field punch", form::isFinishing);

        // Pausing and resuming the screen makes it load today's punches again, which is how the
        // pending state reaches it.
        controller.pause().resume();
        RequestFlow.waitForText(screen, "申请中");
        PunchInfo kept = day(today + "~1");
        // Before approval the record is marked as applying, while the field-punch flag stays
        // false.
        assertTrue(kept.isInApplying() && !kept.getIn_is_away());
        screen.findViewById(R.id.new_punch_tab_apply).performClick();
        // The apply tab counts the waiting field punch both in its own row and in the tab's total.
        AppFlow.waitFor("the waiting field punch", () -> "1".equals(((TextView) screen.findViewById(R.id.tv_out_count)).getText().toString()));
        assertEquals("1", ((TextView) screen.findViewById(R.id.new_punch_apply_count)).getText().toString());
    }

    @Test
    public void aDaysPageLeadsToTheRequestsOfThatDay() {
        // The record id joins the date to the user id; the "date" extra repeats the same date for
        // the page.
        ActivityController<PunchDetailActivity> controller = RequestFlow.start(PunchDetailActivity.class, "id", "2025-03-04~1", "date", "2025-03-04");
        PunchDetailActivity page = controller.get();
        RequestFlow.waitForText(page, "09:12");
        String screen = AppFlow.screenText(page);
        // The day's page shows the strategy's start time next to the actual punch-in, the late
        // mark, and the punch-out time.
        assertTrue(screen, screen.contains("签到: 09:00") && screen.contains("迟到") && screen.contains("18:01"));
        page.findViewById(R.id.ll_leave).performClick();
        ApplyOfDateActivity requests = AppFlow.follow(ApplyOfDateActivity.class);
        RequestFlow.waitForText(requests, "请假");
        requests.findViewById(R.id.iv_add).performClick();
        LeaveCreateActivity form = AppFlow.follow(LeaveCreateActivity.class);
        // The date is carried from the day's page through its requests list into the new leave
        // form.
        assertEquals("2025-03-04", form.getIntent().getStringExtra("date"));
    }

    @Test
    public void whatIsWrittenOnADayShowsOnItsRecordPageWithComments() {
        PunchEditActivity edit = RequestFlow.start(PunchEditActivity.class, "punchId", "2025-03-05~1", "userId", "1", "edate", "2025-03-05").get();
        RequestFlow.waitForText(edit, "早退");
        RequestFlow.type(edit.findViewById(R.id.punch_out_edit), "提前去机场");
        // Saving the reason written for the early leave closes the edit page once the save
        // completes.
        edit.findViewById(R.id.punch_in_save).performClick();
        AppFlow.waitFor("the save", edit::isFinishing);

        // A second page is opened on the same record to check that the saved text was stored, not
        // just kept on screen.
        PunchLeaveMessageActivity page = RequestFlow.start(PunchLeaveMessageActivity.class, "punchId", "2025-03-05~1", "userId", "1", "edate", "2025-03-05").get();
        RequestFlow.waitForText(page, "提前去机场");
        RequestFlow.comment(page, "已知悉");
        RequestFlow.waitForText(page, "已知悉");
    }

    @Test
    public void anotherUsersDayCannotBeEdited() {
        // Both the record id and userId name user 2, where the user's own days use "~1" and userId
        // 1.
        PunchEditActivity edit = RequestFlow.start(PunchEditActivity.class, "punchId", "2025-03-03~2", "userId", "2", "edate", "2025-03-03").get();
        RequestFlow.waitForText(edit, "08:58");
        // For this record the save button is hidden and the punch-in field is disabled, yet the
        // loaded time is still shown.
        assertEquals(View.GONE, edit.findViewById(R.id.punch_in_save).getVisibility());
        assertFalse(edit.findViewById(R.id.punch_in_edit).isEnabled());
    }

    /** Hears the place the picker hands on, as the sign-in card of a record form does. */
    static class SignInCard {
        /**
         * Set by the event bus when a matching event is posted; it stays null until then.
         */
        SearchAddressInfo place;

        /**
         * Only posts made with this tag and a SearchAddressInfo reach this method.
         */
        @Subscriber(tag = "SignInAddressInfo")
        void onPlace(SearchAddressInfo info) {
            place = info;
        }
    }

    @Test
    public void aPlacePickedAroundThePositionIsHandedToTheSignIn() {
        SignInCard card = new SignInCard();
        // The card must be registered before the picker starts, or a place handed on early would
        // be missed.
        EventBus.getDefault().register(card);
        ClientFlow.places("人民广场", "上海市黄浦区人民大道200号", OFFICE[0], OFFICE[1], "来福士广场", "上海市黄浦区西藏中路268号", 31.2329, 121.4757);
        AmapLocationActivity picker = RequestFlow.start(AmapLocationActivity.class).get();
        findsItselfAt(OFFICE);
        ListView places = picker.findViewById(R.id.amap_location_list);
        // Two places are registered, yet the list holds three rows: one row comes ahead of them,
        // so row 2 is the second place.
        AppFlow.waitFor("the places around", () -> places.getCount() == 3);
        // The view, position and id passed are those of row 2, in the same way a real tap would
        // report them.
        places.performItemClick(places.getAdapter().getView(2, null, places), 2, 2);
        AppFlow.waitFor("the place handed on", () -> card.place != null);
        // Unregistering before the assertions keeps the card off the shared default bus even when
        // an assertion fails.
        EventBus.getDefault().unregister(card);
        assertEquals("来福士广场", card.place.title);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aPunchPushIsNotifiedAndItsTapOpensTheAttendanceScreen() {
        // The receiver is called directly with a JPush message intent; its extra JSON carries the
        // type the receiver reads.
        new com.welnolor.bms.receiver.MyPushMessageReceiver().onReceive(AppFlow.app(),
                new android.content.Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.TITLE", "打卡提醒")
                        .putExtra("cn.jpush.android.MESSAGE", "还未签到").putExtra("cn.jpush.android.EXTRA", "{\"type\":\"6\"}"));
        android.app.NotificationManager manager = (android.app.NotificationManager) AppFlow.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 0 is read back, and the intent saved in its PendingIntent shows which
        // screen a tap would open.
        android.content.Intent tap = shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(NewPunchActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void aReminderSwitchedOffStaysOff() {
        PunchRemindActivity remind = RequestFlow.start(PunchRemindActivity.class).get();
        // The off-work reminder starts switched on, so one click turns it off.
        AppFlow.waitFor("the reminders", () -> remind.findViewById(R.id.iv_off).isSelected());
        remind.findViewById(R.id.iv_off).performClick();
        // The switch comes back enabled once the save has finished, and only then is the stored
        // setting read.
        AppFlow.waitFor("the save", () -> remind.findViewById(R.id.iv_off).isEnabled());
        PunchRemindInfo kept = ClientFlow.reply(ObjectRequest.getInstance().getPunchRemind());
        // Only the off-work reminder changed; the on-work reminder is still on.
        assertTrue(kept.isWork_on_remind() && !kept.isWork_off_remind());
    }
}
