/*
 * Robolectric tests of work logs for a logged-in user: the list and its type filter, the record
 * page and its edit form, a linked reimbursement, creating logs with the sign-in card, comments,
 * the pick-one screen and the draft prompt. Location is faked in two steps. standAt turns on GPS
 * in the shadow LocationManager, builds a location and gives the app's geocoder one named address.
 * sign then taps a card's button and reports that location. signAtTheOffice chains both cards at
 * one point, and assertNewestLogAtTheOffice reads the saved log back through the request API to
 * check its distances. Tests that sign grant the location permissions first.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.services.core.GeocoderLookup;
import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.ReinmbursementInfoActivity;
import com.welnolor.bms.ui.activity.SelectSingleWorkLogActivity;
import com.welnolor.bms.ui.activity.WorkLogActivity;
import com.welnolor.bms.ui.activity.WorkLogCreatActivity;
import com.welnolor.bms.ui.activity.WorkLogEditActivity;
import com.welnolor.bms.ui.activity.WorkLogInfoActivity;
import com.welnolor.bms.ui.activity.WorkLogLeaveMessageActivity;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Work logs: list and filter, the page and edit, create with the sign-in card, comments, pick one, a client's logs. */
@RunWith(RobolectricTestRunner.class)
public class WorkLogTest extends LoggedInTest {

    /**
     * Returns the controller, not the activity, so callers can go back to the list or cycle its
     * lifecycle; the wait on a known row means the list has loaded by the time it returns.
     */
    private ActivityController<WorkLogActivity> openList() {
        ActivityController<WorkLogActivity> list = RecordFlow.openModule(main, "工作日志", WorkLogActivity.class);
        CaseFlow.waitForRow(list.get().findViewById(R.id.recyclerView), "远程协助客户排查打印服务故障");
        return list;
    }

    /** The phone stands at the place (GPS fix; the geocoder names it). */
    private static Location standAt(double lat, double lng, String address) {
        LocationManager manager = (LocationManager) AppFlow.app().getSystemService(Context.LOCATION_SERVICE);
        // The provider is turned on so the manager reports GPS as enabled when the form asks for a
        // location.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        // The geocoder is given one address at the same point, so a reverse lookup of this
        // location names it; the returned location is not reported yet, which sign does.
        Address named = new Address(Locale.CHINA);
        named.setAddressLine(0, address);
        named.setLatitude(lat);
        named.setLongitude(lng);
        shadowOf(GeocoderLookup.geocoder(AppFlow.app())).setFromLocation(Collections.singletonList(named));
        return fix;
    }

    /** Signs in and out at the office of 上海银联达支付科技有限公司 (its working address). */
    private static void signAtTheOffice(WorkLogCreatActivity form) {
        // These coordinates are taken as the client's office, which is why
        // assertNewestLogAtTheOffice expects a distance of 0 m.
        Location office = standAt(31.2244, 121.4457, "上海市静安区南京西路1515号");
        sign(form, R.id.sales_log_sign_in, office);
        // A value starting with four digits and a dash means the sign-in time has been filled, so
        // the sign-out is tapped only after it.
        AppFlow.waitFor("the sign-in time", () -> RequestFlow.value(form, R.id.sales_log_start_at).matches("\\d{4}-.*"));
        sign(form, R.id.sales_log_sign_out, office);
        AppFlow.waitFor("the sign-out time", () -> RequestFlow.value(form, R.id.sales_log_end_at).matches("\\d{4}-.*"));
    }

    /** The newest log has the description and was signed in and out 0 m from its client. */
    private static void assertNewestLogAtTheOffice(String description) {
        // The first log of page 1 (twenty per page) is taken to be the newest one, saved just
        // before.
        com.welnolor.bms.model.WorkLogInfo saved = RequestFlow.await(com.welnolor.bms.net.ObjectRequest.getInstance()
                .getWorkLogListPage("9", 1, 20)).getData().getList().get(0);
        assertEquals(description, saved.getDescription());
        // Both distances come back as the string "0" because sign-in and sign-out were both at the
        // picked client's office.
        assertEquals("0", saved.getIndistance());
        assertEquals("0", saved.getOutdistance());
    }

    /** Taps the card's sign button and lets the phone report where it is. */
    private static void sign(Activity form, int cardId, Location fix) {
        form.findViewById(cardId).findViewById(R.id.siv_btn).performClick();
        // A short pause lets the tap start its location request before the location is simulated;
        // a location sent before anything listens would be missed.
        AppFlow.pass(java.time.Duration.ofMillis(100));
        // simulateLocation hands the location to the listeners registered with the manager.
        shadowOf((LocationManager) AppFlow.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    @Test
    public void theListFiltersByTypeAndALogIsEditedFromItsPage() {
        // A reimbursement of 66 linked to work log 2 is created through the request API before the
        // list opens; the test expects that log to be the one edited below, whose page then shows
        // it as ¥66.00.
        java.util.Map<String, String> reimbursement = new java.util.HashMap<>();
        reimbursement.put("Reimbursements[form_type]", "1");
        reimbursement.put("Reimbursements[form_costType]", "11");
        reimbursement.put("Reimbursements[amount]", "66");
        reimbursement.put("Reimbursements[occurrence_at]", RequestFlow.day(-1) + " 09:00");
        reimbursement.put("Reimbursements[form_reimbursementVerifyRels][0]", "1");
        reimbursement.put("Reimbursements[work_log_id]", "2");
        // Code 200 is the success code checked before the test goes on.
        assertEquals("200", RequestFlow.await(com.welnolor.bms.net.ObjectRequest.getInstance().getReimbursementCreate(reimbursement)).getCode());
        ActivityController<WorkLogActivity> list = openList();
        RecyclerView rows = list.get().findViewById(R.id.recyclerView);
        // The visit row is scrolled to first, which proves it is listed before the filter should
        // remove it.
        RecordFlow.scrollTo(rows, "拜访华东区经销商，确认二季度订货计划");
        // The first button of the function bar opens the filter popup.
        list.get().findViewById(R.id.sales_log_functionbar).findViewById(R.id.fb_ll_one).performClick();
        View filter = CaseFlow.popupWith("日志类型");
        CaseFlow.tapText(filter, "日志类型");
        CaseFlow.tapText(filter, "技术支持");
        filter.findViewById(R.id.pop_sure).performClick();
        // The visit row going away shows the technical support filter is applied, while the remote
        // support row stays.
        AppFlow.waitFor("the visit to go", () -> RecordFlow.row(rows, "拜访华东区经销商") == null);

        // The remaining log's page is opened from its row, and its edit form is opened through the
        // action bar.
        RecordFlow.scrollTo(rows, "远程协助客户排查打印服务故障").findViewById(R.id.sales_log_item_rl).performClick();
        ActivityController<WorkLogInfoActivity> page = RecordFlow.follow(WorkLogInfoActivity.class);
        AppFlow.waitFor("the log", () -> AppFlow.screenText(page.get()).contains("远程支持"));
        CaseFlow.tapText(page.get().findViewById(R.id.sales_log_operation), "编辑");
        WorkLogEditActivity edit = RecordFlow.follow(WorkLogEditActivity.class).get();
        AppFlow.waitFor("the form", () -> AppFlow.screenText(edit).contains("远程协助客户排查打印服务故障"));
        RecordFlow.type(edit.findViewById(R.id.sales_log_description), "远程协助客户恢复打印服务");
        edit.findViewById(R.id.sales_log_save).performClick();
        // The edit form finishing marks the save as done; back then returns to the record page,
        // which must show the new text.
        AppFlow.waitFor("the save", edit::isFinishing);
        WorkLogInfoActivity shown = RecordFlow.back(page);
        AppFlow.waitFor("the new description", () -> AppFlow.screenText(shown).contains("远程协助客户恢复打印服务"));
        // Its linked reimbursement is listed on its page and opens the reimbursement's page.
        View linked = RecordFlow.first(shown.findViewById(R.id.rdv), com.welnolor.bms.ui.custom.ReinmbursementItemView.class);
        // The first reimbursement item in the record's list is the linked one, and its text must
        // show the amount sent in the request map.
        assertTrue(AppFlow.texts(shown.findViewById(R.id.rdv)).toString(), AppFlow.texts(linked).contains("¥66.00"));
        linked.performClick();
        ReinmbursementInfoActivity reimbursementPage = AppFlow.follow(ReinmbursementInfoActivity.class);
        // Tapping the item opens the reimbursement's page, whose amount field must read the same
        // value.
        AppFlow.waitFor("the reimbursement", () -> "¥66.00".equals(RequestFlow.value(reimbursementPage, R.id.tti_amount)));
    }

    @Test
    public void aLogNotSignedOutSaysSoInTheList() {
        View row = RecordFlow.row(openList().get().findViewById(R.id.recyclerView), "远程协助客户排查打印服务故障");
        // This log was signed in but never signed out, so its message label must show the
        // not-signed-out text.
        assertEquals("未签退", ((android.widget.TextView) row.findViewById(R.id.sales_log_message)).getText().toString());
    }

    @Test
    public void theLogPageKeepsOneActionBarWhenTheUserComesBack() {
        ActivityController<WorkLogActivity> list = openList();
        RecordFlow.row(list.get().findViewById(R.id.recyclerView), "远程协助客户排查打印服务故障")
                .findViewById(R.id.sales_log_item_rl).performClick();
        ActivityController<WorkLogInfoActivity> page = RecordFlow.follow(WorkLogInfoActivity.class);
        // bar is looked up once and read again after the cycle, so a second set of actions added
        // to the same view would show up.
        View bar = page.get().findViewById(R.id.sales_log_operation);
        AppFlow.waitFor("the actions", () -> AppFlow.texts(bar).contains("编辑"));
        // A full stop and restart runs the page's start and resume again; the reload must rebuild
        // the actions instead of adding to them.
        page.pause().stop().restart().start().resume();
        AppFlow.quiet("the reload");
        // frequency counts the edit buttons; a count of 2 would mean the actions were added again
        // on resume.
        assertEquals(AppFlow.texts(bar).toString(), 1, Collections.frequency(AppFlow.texts(bar), "编辑"));
    }

    @Test
    public void aLogWithTheSignInCardIsCreatedOnTheClientPageAndListedThere() {
        shadowOf(AppFlow.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The client page is built directly with the client's id and name as extras, and setup
        // runs it through create, start and resume.
        ActivityController<ClientInfoActivity> client = Robolectric.buildActivity(ClientInfoActivity.class,
                new Intent(AppFlow.app(), ClientInfoActivity.class).putExtra("clientId", "1")
                        .putExtra("clientName", "上海星辰科技有限公司")).setup();
        AppFlow.waitFor("the tabs", () -> CaseFlow.withText(client.get().findViewById(R.id.tabs), "工作日志") != null);
        CaseFlow.tapText(client.get().findViewById(R.id.tabs), "工作日志");
        // The pause gives the tab switch time to settle before its loads are awaited.
        AppFlow.pass(java.time.Duration.ofMillis(600));
        // The tab's first loads (on start and on resume, none yet) are waited for: an empty reply
        // coming after the reload's below would hide the new row.
        AppFlow.quiet("the tab's first loads");
        // The top-right button opens the create form for this client.
        client.get().findViewById(R.id.iv_right_top).performClick();
        WorkLogCreatActivity form = RecordFlow.follow(WorkLogCreatActivity.class).get();
        AppFlow.waitFor("the default type", () -> AppFlow.screenText(form).contains("客户拜访"));
        RecordFlow.tap(form, R.id.sales_log_option);
        CaseFlow.tapText(CaseFlow.popupWith("回访"), "回访");
        RecordFlow.type(form.findViewById(R.id.sales_log_description), "回访客户确认新版需求");

        // A point away from the client's office; only the address it resolves to is checked later.
        Location office = standAt(31.2304, 121.4737, "上海市黄浦区人民大道200号");
        sign(form, R.id.sales_log_sign_in, office);
        AppFlow.waitFor("the sign-in time", () -> !RequestFlow.value(form, R.id.sales_log_start_at).isEmpty()
                && RequestFlow.value(form, R.id.sales_log_start_at).matches("\\d{4}-.*"));
        sign(form, R.id.sales_log_sign_out, office);
        AppFlow.waitFor("the sign-out time", () -> RequestFlow.value(form, R.id.sales_log_end_at).matches("\\d{4}-.*"));
        form.findViewById(R.id.sales_log_save).performClick();
        AppFlow.waitFor("the save", form::isFinishing);
        // The form finishing marks the save, and the toast confirms that it succeeded.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Back on the client page, the open tab is read from the pager instead of being assumed.
        RecordFlow.back(client);
        int tab = ((ViewPager) client.get().findViewById(R.id.pager)).getCurrentItem();
        View row = CaseFlow.waitForRow(CaseFlow.page(client.get(), R.id.pager, tab), "回访客户确认新版需求");
        // The row must show the address the geocoder named at sign-in.
        assertTrue(AppFlow.texts(row).toString(), AppFlow.texts(row).contains("上海市黄浦区人民大道200号"));
        // The remote support log from the main list must not appear here, so the tab holds only
        // this client's logs.
        assertNull(RecordFlow.row(CaseFlow.page(client.get(), R.id.pager, tab), "远程协助客户排查打印服务故障"));
    }

    @Test
    public void aClientPickedAfterTheSignInGetsTheDistanceToIt() {
        shadowOf(AppFlow.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The log starts with a first client picked before any sign-in.
        RecordFlow.openModule(main, "工作日志", WorkLogActivity.class).get().findViewById(R.id.sales_log_new).performClick();
        WorkLogCreatActivity form = RecordFlow.follow(WorkLogCreatActivity.class).get();
        AppFlow.waitFor("the default type", () -> AppFlow.screenText(form).contains("客户拜访"));
        OrderFlow.client(form, R.id.sales_log_search, "上海", "上海星辰科技有限公司");
        RecordFlow.tap(form, R.id.sales_log_option);
        CaseFlow.tapText(CaseFlow.popupWith("回访"), "回访");
        RecordFlow.type(form.findViewById(R.id.sales_log_description), "到嘉里中心拜访客户");
        // The user signs in and out at the second client's office, then picks it.
        signAtTheOffice(form);
        // Picking the second client after both sign-ins must work out the distances again, this
        // time to the new client.
        OrderFlow.client(form, R.id.sales_log_search, "上海", "上海银联达支付科技有限公司");
        AppFlow.quiet("the new distances");
        // The form must show a distance of 0 m to the newly picked client.
        assertTrue(AppFlow.screenText(form), AppFlow.screenText(form).contains("距离客户 0米"));
        form.findViewById(R.id.sales_log_save).performClick();
        AppFlow.waitFor("the save", form::isFinishing);
        assertNewestLogAtTheOffice("到嘉里中心拜访客户");
    }

    @Test
    public void aClientPickedOnTheEditPageAfterTheSignInGetsTheDistanceToIt() {
        shadowOf(AppFlow.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<WorkLogActivity> list = RecordFlow.openModule(main, "工作日志", WorkLogActivity.class);
        list.get().findViewById(R.id.sales_log_new).performClick();
        WorkLogCreatActivity form = RecordFlow.follow(WorkLogCreatActivity.class).get();
        AppFlow.waitFor("the default type", () -> AppFlow.screenText(form).contains("客户拜访"));
        RecordFlow.tap(form, R.id.sales_log_option);
        CaseFlow.tapText(CaseFlow.popupWith("回访"), "回访");
        RecordFlow.type(form.findViewById(R.id.sales_log_description), "嘉里中心巡检");
        // Signed in and out with no client picked, so the saved log names none.
        signAtTheOffice(form);
        form.findViewById(R.id.sales_log_save).performClick();
        AppFlow.waitFor("the save", form::isFinishing);

        // The log names no client yet: its edit page lets the user pick the one whose office it was.
        WorkLogActivity shown = RecordFlow.back(list);
        RecordFlow.scrollTo(shown.findViewById(R.id.recyclerView), "嘉里中心巡检").findViewById(R.id.sales_log_item_rl).performClick();
        ActivityController<WorkLogInfoActivity> page = RecordFlow.follow(WorkLogInfoActivity.class);
        AppFlow.waitFor("the log", () -> AppFlow.texts(page.get().findViewById(R.id.sales_log_operation)).contains("编辑"));
        CaseFlow.tapText(page.get().findViewById(R.id.sales_log_operation), "编辑");
        WorkLogEditActivity edit = RecordFlow.follow(WorkLogEditActivity.class).get();
        AppFlow.waitFor("the form", () -> AppFlow.screenText(edit).contains("嘉里中心巡检"));
        // On the edit page the client whose office matches the sign point is picked, and the form
        // must show 0 m for it.
        OrderFlow.client(edit, R.id.sales_log_search, "上海", "上海银联达支付科技有限公司");
        AppFlow.quiet("the new distances");
        assertTrue(AppFlow.screenText(edit), AppFlow.screenText(edit).contains("距离客户 0米"));
        edit.findViewById(R.id.sales_log_save).performClick();
        AppFlow.waitFor("the save", edit::isFinishing);
        // Both saved distances must then be 0, as in the create test.
        assertNewestLogAtTheOffice("嘉里中心巡检");
    }

    @Test
    public void theRecordPageTakesCommentsAndOneLogIsPicked() {
        ActivityController<WorkLogActivity> list = openList();
        RecordFlow.row(list.get().findViewById(R.id.recyclerView), "远程协助客户排查打印服务故障")
                .findViewById(R.id.item_leave_message).performClick();
        WorkLogLeaveMessageActivity record = RecordFlow.follow(WorkLogLeaveMessageActivity.class).get();
        AppFlow.waitFor("the record", () -> AppFlow.screenText(record).contains("远程协助客户排查打印服务故障"));
        // The same comment helper as in the ticket and travel tests.
        RequestFlow.comment(record, "故障原因已写入知识库");
        AppFlow.waitFor("the comment", () -> AppFlow.screenText(record).contains("故障原因已写入知识库"));

        // The reimbursement form's "pick a work log" screen.
        SelectSingleWorkLogActivity pick = Robolectric.buildActivity(SelectSingleWorkLogActivity.class,
                new Intent(AppFlow.app(), SelectSingleWorkLogActivity.class)).setup().get();
        // The picker is built with an empty intent and run through setup; the visit row is
        // scrolled to and selected.
        View row = RecordFlow.scrollTo(pick.findViewById(R.id.recyclerView), "拜访华东区经销商");
        row.findViewById(R.id.sales_log_item_rl).performClick();
        // Save must end with RESULT_OK and the chosen log as JSON text in the json extra, which
        // has to contain its description.
        pick.findViewById(R.id.tv_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertTrue(shadowOf(pick).getResultIntent().getStringExtra("json").contains("拜访华东区经销商"));
    }

    @Test
    public void anIncompleteLogIsOnlyKeptAsADraft() {
        RecordFlow.openModule(main, "工作日志", WorkLogActivity.class).get().findViewById(R.id.sales_log_new).performClick();
        WorkLogCreatActivity form = RecordFlow.follow(WorkLogCreatActivity.class).get();
        AppFlow.waitFor("the default type", () -> AppFlow.screenText(form).contains("客户拜访"));
        RecordFlow.type(form.findViewById(R.id.sales_log_description), "整理客户拜访记录");
        // An internal log names no client; its sign-in still gets the time.
        RecordFlow.tap(form, R.id.sales_log_scenarios);
        CaseFlow.tapText(CaseFlow.popupWith("内部工作"), "内部工作");
        // Permissions are granted only now: after the scenario is set, but before the sign-in tap
        // that asks for a location.
        shadowOf(AppFlow.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        sign(form, R.id.sales_log_sign_in, standAt(31.2304, 121.4737, "上海市黄浦区人民大道200号"));
        AppFlow.waitFor("the sign-in time", () -> RequestFlow.value(form, R.id.sales_log_start_at).matches("\\d{4}-.*"));
        // Saving with no sign-out must not save outright; it opens a dialog asking whether to keep
        // a draft, which is read from the latest dialog.
        form.findViewById(R.id.sales_log_save).performClick();
        assertTrue(AppFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("信息不完整,是否保存为草稿?"));
        // Confirming the prompt saves the draft and closes the form, with a toast saying so.
        RecordFlow.confirmPrompt();
        AppFlow.waitFor("the draft", form::isFinishing);
        assertEquals("已保存为草稿", ShadowToast.getTextOfLatestToast());
    }
}
