/*
 * Runs the project-management screens under Robolectric: task groups and their rows, tasks with
 * their weights and ticks, a group's files, cases and comments, and the forms behind them. Each
 * test starts in the module that open() reaches from the main screen, and helpers reach each
 * screen from there: groups() reselects the group tab, openGroup() opens a group's page from its
 * row, newGroup() and newTask() fill forms and hand them back to be saved or refused. After a save
 * or an action the test goes back to an earlier screen and waits for the change to show there,
 * looking rows up again on each poll because lists reload. Several tests first create records
 * through ObjectRequest so the lists have enough rows to page.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.TaskActivity;
import com.welnolor.bms.ui.activity.TaskDocumentLeaveMessageActivity;
import com.welnolor.bms.ui.activity.TaskGroupActivity;
import com.welnolor.bms.ui.activity.TaskGroupCreatActivity;
import com.welnolor.bms.ui.activity.TaskGroupEditActivity;
import com.welnolor.bms.ui.activity.TaskGroupLeaveMessageActivity;
import com.welnolor.bms.ui.activity.TaskGroupMemberDepartmentActivity;
import com.welnolor.bms.ui.activity.TaskGroupMemberActivity;
import com.welnolor.bms.ui.activity.TaskGroupMemberAddActivity;
import com.welnolor.bms.ui.activity.TaskInventoryCreatActivity;
import com.welnolor.bms.ui.activity.TaskInventoryEditActivity;
import com.welnolor.bms.ui.activity.TaskInventoryInfoActivity;
import com.welnolor.bms.ui.activity.TaskInventoryLeaveMessageActivity;
import com.welnolor.bms.ui.fragment.ClientTaskGroupFragment;
import com.welnolor.bms.ui.fragment.TaskCaseListFragment;
import com.welnolor.bms.ui.fragment.TaskDocumentFragment;
import com.welnolor.bms.ui.fragment.TaskGroupFragment;
import com.welnolor.bms.ui.fragment.TaskGroupInventoryFragment;
import com.welnolor.bms.ui.fragment.TaskInventoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/**
 * Project management (项目管理): task groups (create, complete from the row), a group's tasks
 * (create with a weight, complete by ticking), a group's files and their comments; a group's edit
 * (members by department), stop, recover, comments and delete; a task's page, edit and comments.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTest extends LoggedInTest {

    /**
     * Set anew before each test; helpers and RecordFlow.back(module) go through it to reach the
     * module's tabs and buttons.
     */
    private ActivityController<TaskActivity> module;

    @Before
    public void open() throws Exception {
        module = RecordFlow.openModule(main, "项目管理", TaskActivity.class);
    }

    /** The task group tab's list, once it shows the row with the text. */
    private ViewGroup groups(String text) {
        // Clicking the tab on every call means callers back from another screen always read the
        // group tab, even if the task tab was last shown.
        module.get().findViewById(R.id.task_group).performClick();
        ViewGroup list = CaseFlow.fragmentList(module.get(), TaskGroupFragment.class);
        CaseFlow.waitForRow(list, text);
        return list;
    }

    private TaskGroupCreatActivity newGroup(String title) {
        // Waits for the seeded group "数据中心网络改造实施" first, so the list and its add button have
        // loaded before the add button is tapped.
        groups("数据中心网络改造实施");
        AppFlow.waitFor("the add button", () -> module.get().findViewById(R.id.task_new).getVisibility() == View.VISIBLE);
        module.get().findViewById(R.id.task_new).performClick();
        TaskGroupCreatActivity form = RecordFlow.follow(TaskGroupCreatActivity.class).get();
        // The new form counts one member, shown as "1人", before anything is chosen; member tests
        // build on that count.
        AppFlow.waitFor("the default head", () -> AppFlow.screenText(form).contains("1人"));
        OrderFlow.client(form, R.id.task_group_search, "上海", "上海星辰科技有限公司");
        RecordFlow.type(form.findViewById(R.id.task_group_content), title);
        // Returned unsaved, with client and title set but no situation, so callers decide whether
        // the save is accepted or refused.
        return form;
    }

    /** Opens the group's page from its row in the task group tab. */
    private ActivityController<TaskGroupActivity> openGroup(String title) {
        // Clicks the row's background view, which opens the group's page, unlike the row's own
        // action texts.
        CaseFlow.waitForRow(groups(title), title).findViewById(R.id.task_group_background).performClick();
        return RecordFlow.follow(TaskGroupActivity.class);
    }

    @Test
    public void aNewTaskGroupIsListedAndCompletedFromItsRow() {
        TaskGroupCreatActivity form = newGroup("服务器迁移");
        RecordFlow.type(form.findViewById(R.id.task_group_situation), "等待机柜");
        form.findViewById(R.id.task_group_save).performClick();
        AppFlow.waitFor("the save", form::isFinishing);
        assertEquals("新建任务组成功", ShadowToast.getTextOfLatestToast());

        RecordFlow.back(module);
        View row = CaseFlow.waitForRow(groups("服务器迁移"), "服务器迁移");
        assertTrue(String.join(" ", AppFlow.texts(row)), AppFlow.texts(row).contains("上海星辰科技有限公司"));
        // Tapping "完成" on the row opens a popup for a remark; the remark given there must then
        // show on the completed row.
        CaseFlow.tapText(row, "完成");
        RequestFlow.answerPopup("迁移完毕", true);
        // groups() is called on each poll so the row is read from the list as it is after the
        // reload.
        AppFlow.waitFor("the completed group", () -> String.join(" ", AppFlow.texts(CaseFlow.row(groups("服务器迁移"), "服务器迁移"))).contains("迁移完毕"));

        // The client's page lists its task groups under 项目清单.
        ClientInfoActivity client = Robolectric.buildActivity(ClientInfoActivity.class,
                new Intent(AppFlow.app(), ClientInfoActivity.class).putExtra("clientId", "1")).setup().get();
        AppFlow.waitFor("the tabs", () -> CaseFlow.withText(client.findViewById(R.id.tabs), "项目清单") != null);
        CaseFlow.tapText(client.findViewById(R.id.tabs), "项目清单");
        CaseFlow.waitForRow(CaseFlow.fragmentList(client, ClientTaskGroupFragment.class), "服务器迁移");
    }

    /** The function bar of the tab that holds the list. */
    private static View bar(View list) {
        // Starts at the list itself and climbs parents until a view holds task_functionbar; the
        // list must lie inside a tab that has one, or the climb runs out of parents.
        View tab = list;
        while (tab.findViewById(R.id.task_functionbar) == null) {
            tab = (View) tab.getParent();
        }
        return tab.findViewById(R.id.task_functionbar);
    }

    private static String first(ViewGroup list) {
        // Reads the first child on screen; an empty list gives "", so contains() checks on it fail
        // instead of throwing.
        return list.getChildCount() == 0 ? "" : String.join(" ", AppFlow.texts(list.getChildAt(0)));
    }

    @Test
    public void theGroupsAreSortedFilteredAndSearched() {
        ViewGroup list = groups("分支机构设备巡检");
        // Before any sort the newest group comes first.
        assertTrue(first(list), first(list).contains("数据中心网络改造实施")); // newest first
        // The filter bar acts only once the tab has finished loading, so the test waits for quiet
        // before tapping it.
        AppFlow.quiet("the tab's filter");
        bar(list).findViewById(R.id.fb_ll_third).performClick();
        // Sorting by "创建时间" puts the oldest group, "分支机构设备巡检", first.
        CaseFlow.tapText(CaseFlow.popupWith("创建时间"), "创建时间");
        AppFlow.waitFor("the oldest first", () -> first(list).contains("分支机构设备巡检"));

        bar(list).findViewById(R.id.fb_ll_one).performClick();
        View filter = CaseFlow.popupWith("范围");
        CaseFlow.tapText(filter, "状态");
        CaseFlow.tapText(filter, "进行中");
        filter.findViewById(R.id.pop_sure).performClick();
        // With the status filter at "进行中", the finished "分支机构设备巡检" leaves the list while
        // "数据中心网络改造实施" stays.
        AppFlow.waitFor("the groups in progress", () -> CaseFlow.row(list, "分支机构设备巡检") == null);
        assertTrue(CaseFlow.row(list, "数据中心网络改造实施") != null);

        bar(list).findViewById(R.id.fb_ll_two).performClick();
        // The search for "巡檢" matches only "分支机构设备巡检", which the status filter has already
        // removed, so the empty list shows that the search keeps the filter.
        OrderFlow.search(module.get(), "巡检");
        AppFlow.waitFor("no rows", () -> OrderFlow.empty(list));
    }

    @Test
    public void theTasksAreFilteredByStatusAndHeadAndSorted() {
        module.get().findViewById(R.id.task_inventory).performClick();
        ViewGroup list = CaseFlow.fragmentList(module.get(), TaskInventoryFragment.class);
        // By default the task tab lists the user's own tasks in progress, so "机房布线" is missing at
        // first.
        CaseFlow.waitForRow(list, "核心交换机上架"); // mine, in progress
        assertNull(CaseFlow.row(list, "机房布线"));
        AppFlow.quiet("the tab's filter"); // the filter opens once its groups have come
        // Status "已完成", department "技术部" and person "王磊" together bring in "机房布线" and drop
        // "核心交换机上架".
        bar(list).findViewById(R.id.fb_ll_one).performClick();
        View filter = CaseFlow.popupWith("部门");
        CaseFlow.tapText(filter, "状态");
        CaseFlow.tapText(filter, "已完成");
        CaseFlow.tapText(filter, "部门");
        CaseFlow.tapText(filter, "技术部");
        CaseFlow.tapText(filter, "王磊");
        filter.findViewById(R.id.pop_sure).performClick();
        CaseFlow.waitForRow(list, "机房布线");
        assertNull(CaseFlow.row(list, "核心交换机上架"));
        assertTrue(first(list), first(list).contains("防火墙策略检查")); // the earliest deadline first

        bar(list).findViewById(R.id.fb_ll_third).performClick();
        CaseFlow.tapText(CaseFlow.popupWith("截止时间"), "截止时间");
        // Sorting by "截止时间" turns the order around, putting the latest deadline, "机房布线", first.
        AppFlow.waitFor("the latest deadline first", () -> first(list).contains("机房布线"));
    }

    @Test
    public void aMemberPickedByNameJoinsTheNewGroup() {
        TaskGroupCreatActivity form = newGroup("服务器迁移");
        RecordFlow.type(form.findViewById(R.id.task_group_situation), "等待机柜");
        // Members are chosen through two screens: the member screen, then the people screen opened
        // from its people button.
        form.findViewById(R.id.member_rl).performClick();
        ActivityController<TaskGroupMemberActivity> members = RecordFlow.follow(TaskGroupMemberActivity.class);
        RecordFlow.tap(members.get(), R.id.member_people);
        TaskGroupMemberAddActivity people = RecordFlow.follow(TaskGroupMemberAddActivity.class).get();
        AppFlow.waitFor("the people", () -> CaseFlow.withText(people.getWindow().getDecorView(), "王磊") != null);
        CaseFlow.tapText(people.getWindow().getDecorView(), "王磊");
        // The choice is confirmed on the people screen, and after a 200 ms pause the member screen
        // is saved; the form then counts "2人": the default one plus "王磊".
        people.findViewById(R.id.add_member_choose_total).performClick();
        AppFlow.pass(java.time.Duration.ofMillis(200));
        RecordFlow.back(members).findViewById(R.id.member_save).performClick();
        AppFlow.waitFor("two members", () -> AppFlow.screenText(form).contains("2人"));
        form.findViewById(R.id.task_group_save).performClick();
        AppFlow.waitFor("the save", form::isFinishing);

        RecordFlow.back(module);
        View row = CaseFlow.waitForRow(groups("服务器迁移"), "服务器迁移");
        assertTrue(String.join(" ", AppFlow.texts(row)), AppFlow.texts(row).contains("王磊"));
    }

    @Test
    public void aGroupWithoutItsSituationIsRefused() {
        TaskGroupCreatActivity form = newGroup("服务器迁移");
        // Without a situation the save is refused with a toast and the form stays open.
        form.findViewById(R.id.task_group_save).performClick();
        assertEquals("信息不完善不能保存", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    /** Creates a task of weight in the group's page; returns the group's page. */
    private ActivityController<TaskGroupActivity> newTask(String title, String weight) {
        // Waits for the seeded task "核心交换机上架" and the add button, so the group's tasks have loaded
        // before the form opens.
        ActivityController<TaskGroupActivity> page = openGroup("数据中心网络改造实施");
        TaskGroupActivity group = page.get();
        CaseFlow.waitForRow(CaseFlow.fragmentList(group, TaskGroupInventoryFragment.class), "核心交换机上架");
        AppFlow.waitFor("the add button", () -> group.findViewById(R.id.task_new).getVisibility() == View.VISIBLE);
        group.findViewById(R.id.task_new).performClick();
        TaskInventoryCreatActivity form = RecordFlow.follow(TaskInventoryCreatActivity.class).get();
        AppFlow.waitFor("the head of the task", () -> AppFlow.screenText(form).contains("张伟"));
        // The group's tasks leave it 30 of 100: the form knows once its reply has come.
        AppFlow.waitFor("the weight left", () -> (int) org.robolectric.util.ReflectionHelpers.getField(form, "maxWeight") == 30);
        RecordFlow.type(form.findViewById(R.id.task_inventory_content), title);
        RequestFlow.pick(form, R.id.task_inventory_cut_off_time, 5, -1, -1, -1);
        RecordFlow.type(form.findViewById(R.id.et_weight), weight);
        form.findViewById(R.id.task_inventory_save).performClick();
        // Returns on either a finished form or a toast, so both accepted and refused saves come
        // back to the caller.
        AppFlow.waitFor("the save's answer", () -> form.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return page;
    }

    @Test
    public void aTaskAddedToAGroupIsCompletedByTickingIt() {
        // A weight of 20 fits in the 30 left, so the task is saved.
        ActivityController<TaskGroupActivity> page = newTask("光纤熔接", "20");
        TaskGroupActivity group = RecordFlow.back(page);
        AppFlow.waitFor("the new task", () -> CaseFlow.row(CaseFlow.fragmentList(group, TaskGroupInventoryFragment.class), "光纤熔接") != null);
        View row = CaseFlow.row(CaseFlow.fragmentList(group, TaskGroupInventoryFragment.class), "光纤熔接");
        // Ticking opens a popup for a remark; after it is answered, the row must show the remark.
        row.findViewById(R.id.task_inventory_choose).performClick();
        RequestFlow.answerPopup("熔接测试通过", true);
        AppFlow.waitFor("the completed task", () -> String.join(" ",
                AppFlow.texts(CaseFlow.row(CaseFlow.fragmentList(group, TaskGroupInventoryFragment.class), "光纤熔接"))).contains("熔接测试通过"));
    }

    @Test
    public void aCompletedTaskIsReopenedByUntickingIt() {
        TaskGroupActivity group = openGroup("数据中心网络改造实施").get();
        ViewGroup tasks = CaseFlow.fragmentList(group, TaskGroupInventoryFragment.class);
        CaseFlow.waitForRow(tasks, "核心交换机上架").findViewById(R.id.task_inventory_choose).performClick();
        RequestFlow.answerPopup("已加电", true);
        AppFlow.waitFor("the completed task", () -> AppFlow.texts(CaseFlow.row(tasks, "核心交换机上架")).toString().contains("已加电"));
        // Ticking a completed task again reopens it without a popup, and the row no longer shows
        // the remark.
        CaseFlow.row(tasks, "核心交换机上架").findViewById(R.id.task_inventory_choose).performClick();
        AppFlow.waitFor("the task in progress again", () -> !AppFlow.texts(CaseFlow.row(tasks, "核心交换机上架")).toString().contains("已加电"));
    }

    @Test
    public void aTaskOfTheFirstPageIsReopenedAfterTheSecondPageHasLoaded() {
        // Adds nine tasks to the group through the request layer; each call must answer code
        // "200". With the two tasks already there the group has 11, more than the first page
        // holds.
        for (int i = 1; i <= 9; i++) {
            assertEquals("200", RequestFlow.await(com.welnolor.bms.net.ObjectRequest.getInstance()
                    .getTaskInventoryEdit2("1", "机柜巡检" + i, RequestFlow.day(5), "", "1", "0", 3)).getCode());
        }
        TaskGroupActivity group = openGroup("数据中心网络改造实施").get();
        androidx.recyclerview.widget.RecyclerView tasks = CaseFlow.fragmentList(group, TaskGroupInventoryFragment.class);
        AppFlow.quiet("the first page");
        // The user flings to the end of the first page, which asks for the second.
        AppFlow.waitFor("the second page", () -> {
            tasks.smoothScrollToPosition(tasks.getAdapter().getItemCount() - 1);
            return RecordFlow.row(tasks, "机柜巡检9") != null;
        });
        AppFlow.quiet("the second page");
        // 11 rows after paging means each task is listed once, with none lost or repeated across
        // the two pages.
        assertEquals("the group's 11 tasks, each once", 11, tasks.getAdapter().getItemCount());
        RecordFlow.scrollTo(tasks, "核心交换机上架").findViewById(R.id.task_inventory_choose).performClick();
        RequestFlow.answerPopup("已加电", true);
        AppFlow.waitFor("the completed task", () -> AppFlow.texts(CaseFlow.row(tasks, "核心交换机上架")).toString().contains("已加电"));
        CaseFlow.row(tasks, "核心交换机上架").findViewById(R.id.task_inventory_choose).performClick();
        AppFlow.waitFor("the task in progress again", () -> CaseFlow.row(tasks, "核心交换机上架") != null
                && !AppFlow.texts(CaseFlow.row(tasks, "核心交换机上架")).toString().contains("已加电"));
        // Completing and reopening a first-page task must leave the count at 11, not reload the
        // list into duplicates or a single page.
        assertEquals(11, tasks.getAdapter().getItemCount());
    }

    @Test
    public void aTaskMadeFromTheTaskTabJoinsTheGroupPickedOnItsForm() {
        module.get().findViewById(R.id.task_inventory).performClick();
        ViewGroup list = CaseFlow.fragmentList(module.get(), TaskInventoryFragment.class);
        CaseFlow.waitForRow(list, "核心交换机上架");
        AppFlow.waitFor("the add button", () -> module.get().findViewById(R.id.task_new).getVisibility() == View.VISIBLE);
        module.get().findViewById(R.id.task_new).performClick();
        TaskInventoryCreatActivity form = RecordFlow.follow(TaskInventoryCreatActivity.class).get();
        // The group is picked on the form itself, and only then does the form know the weight the
        // group leaves, 30.
        OrderFlow.pickLoaded(form, R.id.task_inventory_list, "数据中心网络改造实施");
        AppFlow.waitFor("the group's weight left", () -> (int) org.robolectric.util.ReflectionHelpers.getField(form, "maxWeight") == 30);
        AppFlow.waitFor("the head of the task", () -> AppFlow.screenText(form).contains("张伟"));
        RecordFlow.type(form.findViewById(R.id.task_inventory_content), "配置备份");
        RequestFlow.pick(form, R.id.task_inventory_cut_off_time, 5, -1, -1, -1);
        RecordFlow.type(form.findViewById(R.id.et_weight), "10");
        form.findViewById(R.id.task_inventory_save).performClick();
        AppFlow.waitFor("the save", form::isFinishing);

        RecordFlow.back(module);
        View row = CaseFlow.waitForRow(list, "配置备份");
        // The task's row in the task tab names the group picked on the form.
        assertTrue(String.join(" ", AppFlow.texts(row)), AppFlow.texts(row).toString().contains("数据中心网络改造实施"));
    }

    @Test
    public void aWeightAboveWhatTheGroupLeavesIsRefused() {
        // 40 is above the 30 left, so the save is refused with a toast that states the allowed
        // range.
        newTask("光纤熔接", "40");
        assertEquals("权重只能是0 ～ 30的整数", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyTheHeadOfATaskMayTickIt() {
        TaskGroupActivity group = openGroup("数据中心网络改造实施").get();
        View row = CaseFlow.waitForRow(CaseFlow.fragmentList(group, TaskGroupInventoryFragment.class), "机房布线");
        // "机房布线" is not headed by the logged-in user, so ticking it gives a refusal toast instead
        // of a popup.
        row.findViewById(R.id.task_inventory_choose).performClick();
        assertEquals("您无权访问此任务清单。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGroupsFileOpensOnItsPageAndTakesComments() {
        TaskGroupActivity group = openGroup("数据中心网络改造实施").get();
        // The files tab shows the group's files; a file's comment button opens its comment page.
        group.findViewById(R.id.task_document).performClick();
        View row = CaseFlow.waitForRow(CaseFlow.fragmentList(group, TaskDocumentFragment.class), "机房网络拓扑");
        row.findViewById(R.id.item_leave_message).performClick();
        TaskDocumentLeaveMessageActivity page = RecordFlow.follow(TaskDocumentLeaveMessageActivity.class).get();
        // The comment page's existing comment must show before a new one is posted.
        RequestFlow.waitForText(page, "改造前的网络现状");
        RequestFlow.comment(page, "拓扑已确认");
        RequestFlow.waitForText(page, "拓扑已确认");
    }

    @Test
    public void aFinishedGroupWithoutFilesShowsAnEmptyList() {
        // "分支机构设备巡检" is a finished group with no files, so its files tab must end up empty.
        TaskGroupActivity group = openGroup("分支机构设备巡检").get();
        group.findViewById(R.id.task_document).performClick();
        ViewGroup files = CaseFlow.fragmentList(group, TaskDocumentFragment.class);
        AppFlow.waitFor("the empty list", () -> OrderFlow.empty(files));
    }

    @Test
    public void aGroupIsStoppedRecoveredAndCommentedFromItsRow() {
        // After each confirmed action the row offers the opposite one: "中止" turns into "恢复", and
        // "恢复" back into "中止".
        CaseFlow.tapText(CaseFlow.waitForRow(groups("数据中心网络改造实施"), "数据中心网络改造实施"), "中止");
        RecordFlow.confirmPrompt();
        AppFlow.waitFor("the stopped group", () -> AppFlow.texts(CaseFlow.row(groups("数据中心网络改造实施"), "数据中心网络改造实施")).contains("恢复"));
        CaseFlow.tapText(CaseFlow.row(groups("数据中心网络改造实施"), "数据中心网络改造实施"), "恢复");
        RecordFlow.confirmPrompt();
        AppFlow.waitFor("the recovered group", () -> AppFlow.texts(CaseFlow.row(groups("数据中心网络改造实施"), "数据中心网络改造实施")).contains("中止"));

        CaseFlow.row(groups("数据中心网络改造实施"), "数据中心网络改造实施").findViewById(R.id.item_leave_message).performClick();
        TaskGroupLeaveMessageActivity page = RecordFlow.follow(TaskGroupLeaveMessageActivity.class).get();
        RequestFlow.waitForText(page, "设备已到货");
        RequestFlow.comment(page, "割接窗口已定");
        RequestFlow.waitForText(page, "割接窗口已定");
    }

    @Test
    public void aGroupIsEditedWithADepartmentsPeopleAndDeletedOnItsPage() {
        ActivityController<TaskGroupActivity> page = openGroup("数据中心网络改造实施");
        // The info tab must show the group's situation before its edit is opened.
        page.get().findViewById(R.id.task_info).performClick();
        RequestFlow.waitForText(page.get(), "设备已到货");
        CaseFlow.tapText(page.get().findViewById(R.id.task_group_operation), "编辑");
        TaskGroupEditActivity form = RecordFlow.follow(TaskGroupEditActivity.class).get();
        AppFlow.waitFor("the members", () -> AppFlow.screenText(form).contains("2人"));
        RecordFlow.type(form.findViewById(R.id.task_group_situation), "割接完成");
        form.findViewById(R.id.member_rl).performClick();
        ActivityController<TaskGroupMemberActivity> members = RecordFlow.follow(TaskGroupMemberActivity.class);
        RecordFlow.tap(members.get(), R.id.member_department);
        TaskGroupMemberDepartmentActivity departments = RecordFlow.follow(TaskGroupMemberDepartmentActivity.class).get();
        // The whole department "销售部" is chosen at once, then confirmed, which brings its people,
        // such as "孙浩", into the member list.
        CaseFlow.waitForRow(departments.findViewById(R.id.country_lvcountry), "销售部").findViewById(R.id.item_member_choose).performClick();
        departments.findViewById(R.id.add_member_choose_total).performClick();
        TaskGroupMemberActivity chosen = RecordFlow.back(members);
        CaseFlow.waitForRow(chosen.findViewById(R.id.member_recyclerview), "孙浩");
        CaseFlow.tapText(chosen.findViewById(R.id.member_recyclerview), "王磊");
        chosen.findViewById(R.id.member_save).performClick();
        // After the department and the tap on "王磊" the form must count "3人" before saving.
        AppFlow.waitFor("three members", () -> AppFlow.screenText(form).contains("3人"));
        form.findViewById(R.id.task_group_save).performClick();
        AppFlow.waitFor("the save", form::isFinishing);

        TaskGroupActivity group = RecordFlow.back(page);
        RequestFlow.waitForText(group, "割接完成");
        assertTrue(AppFlow.screenText(group), AppFlow.screenText(group).contains("3人"));
        // The form opened again still shows the group's project, which the save kept.
        CaseFlow.tapText(group.findViewById(R.id.task_group_operation), "编辑");
        TaskGroupEditActivity again = RecordFlow.follow(TaskGroupEditActivity.class).get();
        AppFlow.waitFor("the members", () -> AppFlow.screenText(again).contains("3人"));
        // Opening the edit again checks that the saved group still has its project name.
        assertTrue(AppFlow.screenText(again), AppFlow.texts(again.findViewById(R.id.task_group_project_name)).contains("数据中心网络改造"));
        CaseFlow.tapText(group.findViewById(R.id.task_group_operation), "删除");
        RecordFlow.confirmPrompt();
        AppFlow.waitFor("the closed page", group::isFinishing);
        RecordFlow.back(module);
        // groups() waits for the other group's row, since the deleted group's row can't be waited
        // for, then checks that the deleted one is gone.
        AppFlow.waitFor("the list without it", () -> CaseFlow.row(groups("分支机构设备巡检"), "数据中心网络改造实施") == null);
    }

    @Test
    public void aTaskIsEditedOnItsPageAndTakesComments() {
        module.get().findViewById(R.id.task_inventory).performClick();
        CaseFlow.waitForRow(CaseFlow.fragmentList(module.get(), TaskInventoryFragment.class), "核心交换机上架")
                .findViewById(R.id.task_inventory_background).performClick();
        ActivityController<TaskInventoryInfoActivity> page = RecordFlow.follow(TaskInventoryInfoActivity.class);
        RequestFlow.waitForText(page.get(), "两台核心交换机上架加电");
        CaseFlow.tapText(page.get().findViewById(R.id.task_inventory_operation), "编辑");
        TaskInventoryEditActivity form = RecordFlow.follow(TaskInventoryEditActivity.class).get();
        AppFlow.waitFor("the task", () -> AppFlow.screenText(form).contains("两台核心交换机上架加电"));
        RecordFlow.type(form.findViewById(R.id.task_inventory_description), "四台核心交换机上架加电");
        form.findViewById(R.id.task_inventory_save).performClick();
        AppFlow.waitFor("the save", form::isFinishing);

        TaskInventoryInfoActivity shown = RecordFlow.back(page);
        RequestFlow.waitForText(shown, "四台核心交换机上架加电");
        shown.findViewById(R.id.task_inventory_leavemessage).performClick();
        TaskInventoryLeaveMessageActivity comments = RecordFlow.follow(TaskInventoryLeaveMessageActivity.class).get();
        // The comment page takes comments only once it shows its task, so its title is waited for
        // first.
        RequestFlow.waitForText(comments, "核心交换机上架"); // the page takes comments once it has its task
        RequestFlow.comment(comments, "已加电");
        RequestFlow.waitForText(comments, "已加电");
    }

    @Test
    public void aGroupsCasesComePageByPage() {
        // Nine new cases of the group make its 11: ten on the first page, one on the second.
        for (int i = 1; i <= 9; i++) {
            assertEquals("200", RequestFlow.await(com.welnolor.bms.net.ObjectRequest.getInstance().saveNewForm3("2", "", "1", "2", "2",
                    "2025-01-0" + i + " 10:00:00", "", "巡检" + i, "1", "", new java.util.HashMap<>(),
                    java.util.Collections.singletonMap("Cases[caseServices][2]", "1"), new java.util.HashMap<>(), new java.util.HashMap<>())).getCode());
        }
        // The nine cases added here make the group's cases span two pages, so the list must fetch
        // the second one.
        TaskGroupActivity group = openGroup("数据中心网络改造实施").get();
        group.findViewById(R.id.task_case).performClick();
        androidx.recyclerview.widget.RecyclerView cases = CaseFlow.fragmentList(group, TaskCaseListFragment.class);
        AppFlow.quiet("the first page");
        // Scrolls to the end on each poll until more than ten cases show, meaning the second page
        // has come.
        AppFlow.waitFor("the second page", () -> {
            cases.smoothScrollToPosition(cases.getAdapter().getItemCount() - 1);
            return cases.getAdapter().getItemCount() > 10;
        });
        AppFlow.quiet("the second page");
        // Exactly 11 after both pages means no case is repeated or dropped.
        assertEquals("the group's 11 cases, each once", 11, cases.getAdapter().getItemCount());
    }
}
