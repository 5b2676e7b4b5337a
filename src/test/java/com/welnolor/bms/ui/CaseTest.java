/*
 * Robolectric tests for the case module and the task module that reuses its lists, run as a
 * logged-in user from LoggedInTest. Before each test the case list is opened and kept in list;
 * tests read a tab's list through CaseFlow.page or fragmentList and return to it with
 * RecordFlow.back. The tests cover tab and type filtering, the case page and its tabs, an
 * engineer's accept, finish and refuse actions, creating and editing cases, reminders, comments
 * and the task module's lists and sorting. Screens chained for a result are closed innermost first
 * through returnResult, which hands each result to its starter.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.CaseActivity;
import com.welnolor.bms.ui.activity.CaseCreatActivity;
import com.welnolor.bms.ui.activity.CaseEditActivity;
import com.welnolor.bms.ui.activity.CaseInfoActivity;
import com.welnolor.bms.ui.activity.CaseLeaveMessageActivity;
import com.welnolor.bms.ui.activity.CaseServiceActivity;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.EngineerGroupListActivity;
import com.welnolor.bms.ui.activity.EngineerListActivity;
import com.welnolor.bms.ui.activity.ImplementInfoActivity;
import com.welnolor.bms.ui.activity.PreSalesInfoActivity;
import com.welnolor.bms.ui.activity.SelectEngineerActivity;
import com.welnolor.bms.ui.activity.TaskActivity;
import com.welnolor.bms.ui.activity.TaskGroupActivity;
import com.welnolor.bms.ui.fragment.CallbackFragment;
import com.welnolor.bms.ui.fragment.CaseClientFragment;
import com.welnolor.bms.ui.fragment.CaseListFragment;
import com.welnolor.bms.ui.fragment.TaskCaseListFragment;
import com.welnolor.bms.ui.fragment.TaskGroupFragment;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/** Cases: the list with its tabs and filter, the case page, create, the engineer's actions, comments. */
@RunWith(RobolectricTestRunner.class)
public class CaseTest extends LoggedInTest {

    /**
     * Filled anew before each test; tests come back to this screen after visiting others.
     */
    private ActivityController<CaseActivity> list;

    @Before
    public void open() throws Exception {
        // Runs after LoggedInTest's own setup, since JUnit runs a superclass's @Before methods
        // first, so main is already logged in.
        list = RecordFlow.openModule(main, "工单管理", CaseActivity.class);
    }

    /** The 全部 tab's list, once it shows the row with the text. */
    private RecyclerView all(String text) {
        // Looked up again on each call, so after a reload or rebuild the current list is found
        // rather than an old one.
        RecyclerView all = CaseFlow.page(list.get(), R.id.pager, 0);
        CaseFlow.waitForRow(all, text);
        return all;
    }

    private void waitForToast(String text) {
        // Only the latest toast counts, so each wait targets the toast of the action just taken.
        AppFlow.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theListShowsStatusTabsAFilterByTypeAndTheCasePage() {
        RecyclerView all = all("机房交换机升级");
        // The 全部 tab holds presales cases as well as other types.
        assertNotNull(CaseFlow.row(all, "售前方案演示"));

        CaseFlow.tapText(list.get().findViewById(R.id.tabs), "服务中");
        RecyclerView inService = CaseFlow.page(list.get(), R.id.pager, 3);
        CaseFlow.waitForRow(inService, "服务器例行巡检");
        // The 服务中 tab (page 3) holds exactly one case.
        assertEquals(1, inService.getAdapter().getItemCount());

        list.get().findViewById(R.id.case_title).performClick();
        // Tapping the title opens the type filter popup.
        View filter = CaseFlow.popup();
        CaseFlow.tapText(filter, "售前工单");
        filter.findViewById(R.id.pop_sure).performClick();
        // After the filter, a non-presales case is gone while both presales cases remain,
        // including the stopped one.
        AppFlow.waitFor("the presales cases only", () -> CaseFlow.row(all, "机房交换机升级") == null
                && CaseFlow.row(all, "售前方案演示") != null && CaseFlow.row(all, "客户取消了售前交流") != null);

        CaseFlow.row(all, "售前方案演示").findViewById(R.id.case_item_rl).performClick();
        CaseInfoActivity page = RecordFlow.follow(CaseInfoActivity.class).get();
        AppFlow.waitFor("the case details", () -> AppFlow.screenText(page).contains("CS202501150004"));
        String details = AppFlow.screenText(page);
        assertTrue(details, details.contains("杭州云帆信息技术有限公司") && details.contains("待分配"));
        // The seeded overdue reminder appears among the case details.
        assertTrue("the overdue reminder: " + details, details.contains("超过24小时"));
        page.findViewById(R.id.message_right_rl).performClick();
        AppFlow.pass(java.time.Duration.ofMillis(100));
        // The second header switches the page's pager to item 1.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.pager)).getCurrentItem());
    }

    /** Turning the phone rebuilds the tabs' lists; each keeps its status. */
    @Test
    public void turningThePhoneKeepsEachTabsCases() {
        all("机房交换机升级");
        CaseFlow.tapText(list.get().findViewById(R.id.tabs), "服务中");
        CaseFlow.waitForRow(CaseFlow.page(list.get(), R.id.pager, 3), "服务器例行巡检");
        // Rebuilds the activity the way a rotation would; page 3 is found again by its fragment
        // tag.
        list.recreate();
        RecyclerView inService = CaseFlow.page(list.get(), R.id.pager, 3);
        CaseFlow.waitForRow(inService, "服务器例行巡检");
        // The rebuilt tab still holds its single in-service case.
        assertEquals(1, inService.getAdapter().getItemCount());
    }

    /** The second tab of the page of the case on the row with the text: the orders done for it. */
    private RecyclerView ordersOf(String text) {
        // The case's page is opened from its row and switched to its second tab before that tab's
        // list is returned.
        CaseFlow.row(all(text), text).findViewById(R.id.case_item_rl).performClick();
        CaseInfoActivity page = RecordFlow.follow(CaseInfoActivity.class).get();
        page.findViewById(R.id.message_right_rl).performClick();
        return CaseFlow.page(page, R.id.pager, 1);
    }

    @Test
    public void aCasePagesSecondTabListsTheOrdersDoneForItAndOpensThem() {
        RecyclerView done = ordersOf("服务器例行巡检");
        CaseFlow.waitForRow(done, "服务器巡检：更换故障风扇");
        // The tab lists only orders that belong to this case.
        assertNull("another case's implementation", CaseFlow.row(done, "核心交换机上架调试"));
        CaseFlow.row(done, "服务器巡检：更换故障风扇").findViewById(R.id.implement_item_rl).performClick();
        ImplementInfoActivity record = RecordFlow.follow(ImplementInfoActivity.class).get();
        AppFlow.waitFor("the implementation's page", () -> AppFlow.screenText(record).contains("服务器巡检：更换故障风扇"));

        // A presales case (case_type 1) lists its pre-sales orders instead.
        RecordFlow.back(list);
        RecyclerView preSales = ordersOf("售前方案演示");
        CaseFlow.waitForRow(preSales, "云帆产品演示（待补全）");
        assertNull("an order of no case", CaseFlow.row(preSales, "现场调研机房与网络拓扑"));
        CaseFlow.row(preSales, "云帆产品演示（待补全）").findViewById(R.id.pre_salse_item_rl).performClick();
        PreSalesInfoActivity order = RecordFlow.follow(PreSalesInfoActivity.class).get();
        AppFlow.waitFor("the order's page", () -> AppFlow.screenText(order).contains("云帆产品演示（待补全）"));
    }

    @Test
    public void theEngineerAcceptsAndFinishesACase() {
        // Each step looks the row up again, because the list reloads after every action.
        CaseFlow.tapText(CaseFlow.row(all("机房交换机升级"), "机房交换机升级"), "接受");
        RecordFlow.confirmPrompt();
        waitForToast("已接受该工单");
        // Once the case is accepted, the row offers 完工 in place of the accept action.
        AppFlow.waitFor("the finish button", () -> CaseFlow.withText(CaseFlow.row(all("机房交换机升级"), "机房交换机升级"), "完工") != null);

        CaseFlow.tapText(CaseFlow.row(all("机房交换机升级"), "机房交换机升级"), "完工");
        RecordFlow.confirmPrompt();
        waitForToast("工单已完工");
        // Finishing sends the case to 完成待审核.
        AppFlow.waitFor("the new state", () -> String.join(" ", AppFlow.texts(CaseFlow.row(all("机房交换机升级"), "机房交换机升级"))).contains("完成待审核"));
    }

    @Test
    public void aRefusalNeedsAReasonAndSendsTheCaseBackToBeAssigned() {
        CaseFlow.tapText(CaseFlow.row(all("机房交换机升级"), "机房交换机升级"), "拒绝");
        // Confirming with an empty reason is refused, and the popup has to be opened again.
        CaseFlow.popup().findViewById(R.id.schedule_finish).performClick();
        waitForToast("请填写拒绝理由");

        CaseFlow.tapText(CaseFlow.row(all("机房交换机升级"), "机房交换机升级"), "拒绝");
        View reason = CaseFlow.popup();
        ((EditText) reason.findViewById(R.id.schedule_edit)).setText("本周在外地出差");
        reason.findViewById(R.id.schedule_finish).performClick();
        waitForToast("已拒绝该工单");
        // With a reason given, the case goes back to 待分配.
        AppFlow.waitFor("the case waits to be assigned", () -> String.join(" ", AppFlow.texts(CaseFlow.row(all("机房交换机升级"), "机房交换机升级"))).contains("待分配"));
    }

    @Test
    public void aStoppedCaseOffersNoActions() {
        View stopped = CaseFlow.row(all("客户取消了售前交流"), "客户取消了售前交流");
        String row = String.join(" ", AppFlow.texts(stopped));
        assertTrue(row, row.contains("已中止"));
        for (String action : new String[]{"接受", "拒绝", "完工", "放弃", "指派", "中止", "关闭"}) {
            // withText skips views that are not visible, so hidden buttons count as absent here
            // too.
            assertNull(action, CaseFlow.withText(stopped, action));
        }
    }

    @Test
    public void aNewCaseWithAServiceAndAnEngineerIsListed() {
        // The create button shows only once the screen has loaded; tapping it earlier would do
        // nothing.
        AppFlow.waitFor("the create button", () -> list.get().findViewById(R.id.case_new).getVisibility() == View.VISIBLE);
        list.get().findViewById(R.id.case_new).performClick();
        CaseCreatActivity form = RecordFlow.follow(CaseCreatActivity.class).get();
        // An empty form is refused before any field is filled.
        form.findViewById(R.id.case_save).performClick();
        waitForToast("信息不完善不能保存");

        // Picks the client by searching for part of its name.
        OrderFlow.client(form, R.id.case_search, "星辰", "上海星辰科技有限公司");
        RecordFlow.tap(form, R.id.case_type);
        CaseFlow.tapText(CaseFlow.popupWith("实施工单"), "实施工单");
        RecordFlow.tap(form, R.id.case_start_at);
        // The start time is two days ahead at 09:30.
        RecordFlow.pickTime(LocalDate.now().plusDays(2).atTime(9, 30));
        RecordFlow.type(form.findViewById(R.id.case_description), "新建机房巡检工单");

        form.findViewById(R.id.case_service).performClick();
        CaseServiceActivity services = RecordFlow.follow(CaseServiceActivity.class).get();
        View service = CaseFlow.waitForRow(services.findViewById(R.id.recyclerView), "服务器巡检");
        service.findViewById(R.id.case_service_item_rl).performClick();
        CaseFlow.tapText(services.findViewById(R.id.case_operation), "添加到工单");
        AppFlow.waitFor("the service on the form", () -> AppFlow.screenText(form).contains("服务器巡检"));
        // Adding one service from the picker sets the item count on the form to 1.
        assertEquals("1", ((android.widget.TextView) form.findViewById(R.id.et_item_count)).getText().toString());

        form.findViewById(R.id.case_engineer).performClick();
        SelectEngineerActivity select = RecordFlow.follow(SelectEngineerActivity.class).get();
        // The engineer is reached through a group: picker, then group list, then the group's
        // engineers.
        select.findViewById(R.id.tti_group).performClick();
        EngineerGroupListActivity groups = RecordFlow.follow(EngineerGroupListActivity.class).get();
        AppFlow.waitFor("the groups", () -> AppFlow.screenText(groups).contains("网络实施组"));
        CaseFlow.tapText(groups.findViewById(R.id.rv), "网络实施组");
        EngineerListActivity engineers = RecordFlow.follow(EngineerListActivity.class).get();
        AppFlow.waitFor("the group's engineers", () -> CaseFlow.withText(engineers.findViewById(R.id.rv), "王强") != null);
        CaseFlow.tapText(engineers.findViewById(R.id.rv), "王强");
        engineers.findViewById(R.id.btn_total).performClick();
        // Innermost first: the group list finishes only after it receives the engineer, and the
        // picker only after it receives the group, so any other order would wait on a screen that
        // never closes.
        returnResult(engineers, groups);
        returnResult(groups, select);
        returnResult(select, form);
        assertTrue(AppFlow.screenText(form), AppFlow.screenText(form).contains("王强"));
        // The client's contacts come with the client: the row is tapped again until they are there.
        AppFlow.waitFor("the client's contacts", () -> {
            // The row is tapped on every poll, because the contacts arrive with the client and
            // each tap opens a new popup.
            RecordFlow.tap(form, R.id.case_contacts);
            return CaseFlow.popup() != null && CaseFlow.withText(CaseFlow.popup(), "李明") != null;
        });
        CaseFlow.tapText(CaseFlow.popup(), "李明");

        form.findViewById(R.id.case_save).performClick();
        waitForToast("保存成功");
        RecordFlow.back(list);
        String row = String.join(" ", AppFlow.texts(CaseFlow.waitForRow(CaseFlow.page(list.get(), R.id.pager, 0), "新建机房巡检工单")));
        // The new case is listed as 待审核, with its engineer and client.
        assertTrue(row, row.contains("待审核") && row.contains("王强") && row.contains("上海星辰科技有限公司"));
    }

    @Test
    public void assigningAnEngineerOnTheEditFormSendsTheCaseToHim() {
        CaseFlow.tapText(CaseFlow.row(all("售前方案演示"), "售前方案演示"), "指派");
        CaseEditActivity form = RecordFlow.follow(CaseEditActivity.class).get();
        AppFlow.waitFor("the case on the form", () -> AppFlow.screenText(form).contains("杭州云帆信息技术有限公司"));
        RecordFlow.type(form.findViewById(R.id.case_description), "售前方案演示（含报价）");
        form.findViewById(R.id.case_engineer).performClick();
        SelectEngineerActivity select = RecordFlow.follow(SelectEngineerActivity.class).get();
        // Here the engineer is picked straight from the member list, so there is one screen fewer
        // to hand back.
        select.findViewById(R.id.tti_member).performClick();
        EngineerListActivity engineers = RecordFlow.follow(EngineerListActivity.class).get();
        AppFlow.waitFor("the engineers", () -> CaseFlow.withText(engineers.findViewById(R.id.rv), "陈静") != null);
        CaseFlow.tapText(engineers.findViewById(R.id.rv), "陈静");
        engineers.findViewById(R.id.btn_total).performClick();
        returnResult(engineers, select);
        returnResult(select, form);
        form.findViewById(R.id.case_save).performClick();
        waitForToast("保存成功");

        RecordFlow.back(list);
        // The row is found by its edited description and must also show 待审核.
        AppFlow.waitFor("the case waits for its engineer", () -> CaseFlow.row(all("售前方案演示（含报价）"), "售前方案演示（含报价）") != null
                && String.join(" ", AppFlow.texts(CaseFlow.row(all("售前方案演示（含报价）"), "售前方案演示（含报价）"))).contains("待审核"));
        String row = String.join(" ", AppFlow.texts(CaseFlow.row(all("售前方案演示（含报价）"), "售前方案演示（含报价）")));
        assertTrue(row, row.contains("工程师：陈静"));
    }

    @Test
    public void anotherClientOnTheEditFormAsksForItsOwnContact() {
        CaseFlow.tapText(CaseFlow.row(all("售前方案演示"), "售前方案演示"), "指派");
        CaseEditActivity form = RecordFlow.follow(CaseEditActivity.class).get();
        AppFlow.waitFor("the case on the form", () -> AppFlow.screenText(form).contains("杭州云帆信息技术有限公司"));
        // Switching to another client leaves no contact chosen, so the save below is refused and
        // the form stays open.
        OrderFlow.client(form, R.id.case_search, "星辰", "上海星辰科技有限公司");
        form.findViewById(R.id.case_save).performClick();
        waitForToast("信息不完善不能保存");
        assertFalse(form.isFinishing());
    }

    @Test
    public void anOverdueReminderAddedOnTheFormIsShownOnTheCasePage() {
        CaseFlow.tapText(CaseFlow.row(all("售前方案演示"), "售前方案演示"), "指派");
        CaseEditActivity form = RecordFlow.follow(CaseEditActivity.class).get();
        // The form opens with the case's 24-hour reminder.
        AppFlow.waitFor("the case's reminder on the form", () -> AppFlow.screenText(form).contains("超过24小时"));
        CaseFlow.remind(form, "48", "李娜");
        AppFlow.waitFor("the new reminder", () -> AppFlow.screenText(form).contains("超过48小时"));
        // Trace: one entry at 24 h, then 48 h is added for two entries, then 24 h again replaces
        // that entry's person, so there are still two.
        CaseFlow.remind(form, "24", "王磊"); // a period listed already: that entry is edited, none added
        AppFlow.waitFor("the edited reminder", () -> AppFlow.screenText(form).contains("王磊"));
        assertEquals(2, ((ViewGroup) form.findViewById(R.id.over_due_remind).findViewById(R.id.ll_content)).getChildCount());
        form.findViewById(R.id.case_save).performClick();
        waitForToast("保存成功");

        RecordFlow.back(list);
        CaseFlow.row(all("售前方案演示"), "售前方案演示").findViewById(R.id.case_item_rl).performClick();
        CaseInfoActivity page = RecordFlow.follow(CaseInfoActivity.class).get();
        AppFlow.waitFor("the reminders on the case page", () -> AppFlow.screenText(page).contains("超过48小时"));
        String reminders = String.join(" ", AppFlow.texts(page.findViewById(R.id.over_due_remind_tv)));
        // The page shows both new people, and the person who was replaced on the 24-hour entry is
        // gone.
        assertTrue(reminders, reminders.contains("李娜") && reminders.contains("王磊") && !reminders.contains("张伟"));
    }

    @Test
    public void aClientsPageListsItsCasesAndCallbacks() {
        View row = CaseFlow.row(all("无线网络覆盖优化"), "无线网络覆盖优化");
        // The client part of the case's title opens the client's page.
        row.findViewById(R.id.case_title).findViewById(R.id.rl_tbt_layout).performClick();
        ClientInfoActivity client = RecordFlow.follow(ClientInfoActivity.class).get();
        ViewPager tabs = client.findViewById(R.id.pager);
        // The page has to open on its cases tab; the tab is checked by its title.
        AppFlow.waitFor("the page on its cases tab", () -> tabs.getAdapter().getCount() > 0
                && "工单管理".contentEquals(tabs.getAdapter().getPageTitle(tabs.getCurrentItem())));
        RecyclerView cases = CaseFlow.fragmentList(client, CaseClientFragment.class);
        CaseFlow.waitForRow(cases, "防火墙策略配置");
        assertNotNull(CaseFlow.row(cases, "机房交换机升级"));
        // Only this client's cases are listed.
        assertNull("another client's case", CaseFlow.row(cases, "服务器例行巡检"));
        CaseFlow.tapText(client.findViewById(R.id.tabs), "回访");
        String callback = String.join(" ", AppFlow.texts(CaseFlow.waitForRow(CaseFlow.fragmentList(client, CallbackFragment.class), "陈静")));
        // The 回访 tab lists the client's callback with its scores and contact.
        assertTrue(callback, callback.contains("非常满意") && callback.contains("较专业") && callback.contains("李明"));
    }

    @Test
    public void aCaseRefusedOnItsClientsPageNoLongerNamesItsEngineer() {
        CaseFlow.row(all("机房交换机升级"), "机房交换机升级").findViewById(R.id.case_title).findViewById(R.id.rl_tbt_layout).performClick();
        ClientInfoActivity client = RecordFlow.follow(ClientInfoActivity.class).get();
        RecyclerView cases = CaseFlow.fragmentList(client, CaseClientFragment.class);
        assertTrue(AppFlow.texts(CaseFlow.waitForRow(cases, "机房交换机升级")).contains("工程师：张伟"));
        // Refusing works from the client page's list as well.
        CaseFlow.tapText(CaseFlow.row(cases, "机房交换机升级"), "拒绝");
        View reason = CaseFlow.popup();
        ((EditText) reason.findViewById(R.id.schedule_edit)).setText("本周在外地出差");
        reason.findViewById(R.id.schedule_finish).performClick();
        waitForToast("已拒绝该工单");
        AppFlow.waitFor("the case waits to be assigned", () -> AppFlow.texts(CaseFlow.row(cases, "机房交换机升级")).contains("待分配"));
        String row = String.join(" ", AppFlow.texts(CaseFlow.row(cases, "机房交换机升级")));
        // Once the case is back to be assigned, its row no longer names the former engineer.
        assertFalse(row, row.contains("张伟"));
    }

    @Test
    public void aCommentOnACaseIsListedAndCounted() {
        CaseFlow.row(all("服务器例行巡检"), "服务器例行巡检").findViewById(R.id.item_leave_message).performClick();
        CaseLeaveMessageActivity page = RecordFlow.follow(CaseLeaveMessageActivity.class).get();
        AppFlow.waitFor("the record", () -> AppFlow.screenText(page).contains("服务器例行巡检"));
        // The comment goes through the shared helper.
        RequestFlow.comment(page, "备件已到，明天上门");
        AppFlow.waitFor("the comment", () -> AppFlow.screenText(page).contains("备件已到，明天上门"));
        RecordFlow.back(list);
        AppFlow.waitFor("the count on the row", () -> AppFlow.texts(CaseFlow.row(all("服务器例行巡检"), "服务器例行巡检")
                .findViewById(R.id.item_leave_message)).contains("1"));
    }

    @Test
    public void theTaskModuleListsItsGroupsCasesSortedAsAskedAndAGroupsPageItsOwn() {
        TaskActivity tasks = RecordFlow.openModule(main, "项目管理", TaskActivity.class).get();
        tasks.findViewById(R.id.case_list).performClick();
        RecyclerView inGroups = CaseFlow.fragmentList(tasks, CaseListFragment.class);
        CaseFlow.waitForRow(inGroups, "服务器例行巡检");
        // Only the two cases that belong to groups are listed.
        assertEquals(2, inGroups.getAdapter().getItemCount());
        androidx.fragment.app.Fragment inGroupsPage = tasks.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CaseListFragment).findFirst().get();
        // Sorting needs the fragment's popup, which exists only after its options arrive, so the
        // test waits for the field to be set.
        AppFlow.waitFor("the sort options", () -> org.robolectric.util.ReflectionHelpers.getField(inGroupsPage, "sortPopup") != null);
        tasks.findViewById(R.id.ll_sort).performClick(); // by number: the first tap descending
        CaseFlow.tapText(CaseFlow.popupWith("工单编号"), "工单编号");
        // The newest-first order is the one shown before, so the wait is for the list back from its loading state.
        AppFlow.waitFor("the newer number first", () -> inGroups.isShown() && inGroups.indexOfChild(CaseFlow.row(inGroups, "防火墙策略配置")) == 1);
        tasks.findViewById(R.id.ll_sort).performClick(); // the second ascending
        CaseFlow.tapText(CaseFlow.popupWith("工单编号"), "工单编号");
        // The second tap reverses the order and puts this case first.
        AppFlow.waitFor("the older number first", () -> inGroups.indexOfChild(CaseFlow.row(inGroups, "防火墙策略配置")) == 0);

        tasks.findViewById(R.id.task_group).performClick();
        CaseFlow.waitForRow(CaseFlow.fragmentList(tasks, TaskGroupFragment.class), "数据中心网络改造实施")
                .findViewById(R.id.task_group_background).performClick();
        TaskGroupActivity group = RecordFlow.follow(TaskGroupActivity.class).get();
        group.findViewById(R.id.task_case).performClick();
        RecyclerView cases = CaseFlow.fragmentList(group, TaskCaseListFragment.class);
        CaseFlow.waitForRow(cases, "防火墙策略配置");
        assertNotNull(CaseFlow.row(cases, "服务器例行巡检"));
        // The group's page lists only its own cases.
        assertNull("a case of no group", CaseFlow.row(cases, "机房交换机升级"));
    }

    @Test
    public void theSortOfTheTaskModulesCasesWaitsForItsOptions() {
        // The server stops first, so the sort options never arrive.
        server.stop(); // the network drops before the sort options come
        TaskActivity tasks = RecordFlow.openModule(main, "项目管理", TaskActivity.class).get();
        tasks.findViewById(R.id.case_list).performClick();
        AppFlow.quiet("the failed requests");
        android.widget.TextView label = tasks.findViewById(R.id.tv_sort);
        int color = label.getCurrentTextColor();
        tasks.findViewById(R.id.ll_sort).performClick();
        // Without options the tap does nothing: the label keeps its colour.
        assertEquals(color, label.getCurrentTextColor());
    }

    @Test
    public void aCaseStartedFromATaskGroupOffersTheGroupClientsContacts() {
        TaskActivity tasks = RecordFlow.openModule(main, "项目管理", TaskActivity.class).get();
        tasks.findViewById(R.id.task_group).performClick();
        CaseFlow.waitForRow(CaseFlow.fragmentList(tasks, TaskGroupFragment.class), "数据中心网络改造实施")
                .findViewById(R.id.task_group_background).performClick();
        TaskGroupActivity group = RecordFlow.follow(TaskGroupActivity.class).get();
        group.findViewById(R.id.task_case).performClick();
        AppFlow.waitFor("the create button", () -> group.findViewById(R.id.task_new).getVisibility() == View.VISIBLE);
        group.findViewById(R.id.task_new).performClick();
        CaseCreatActivity form = RecordFlow.follow(CaseCreatActivity.class).get();
        // A case started from a task group comes with the group's client already filled in.
        AppFlow.waitFor("the group's client", () -> AppFlow.screenText(form).contains("上海星辰科技有限公司"));
        AppFlow.waitFor("the client's contacts", () -> {
            RecordFlow.tap(form, R.id.case_contacts);
            // The contacts offered are that client's, which are tapped for until they appear.
            return CaseFlow.popup() != null && CaseFlow.withText(CaseFlow.popup(), "李明") != null;
        });
    }

    /** Hands the finished screen's result to the screen that started it, as Android would. */
    private static void returnResult(android.app.Activity done, android.app.Activity starter) {
        // Waits until the screen closes, so its result code and intent are already set.
        AppFlow.waitFor(done.getClass().getSimpleName() + " closing", done::isFinishing);
        // Takes the starter's next intent that was started for a result and delivers the finished
        // screen's code and intent to it; each call uses up one such intent.
        Shadows.shadowOf(starter).receiveResult(Shadows.shadowOf(starter).getNextStartedActivityForResult().intent,
                Shadows.shadowOf(done).getResultCode(), Shadows.shadowOf(done).getResultIntent());
    }
}
