/*
 * Covers the opportunity module. The @Before opens it from the main screen's 商机信息 entry and waits
 * for the seeded project row, and every test keeps using that list controller. newProject opens
 * the create form with a searched client and a name, budget fills the budget popup, choose picks a
 * loaded option, and openPage taps a row and waits for the project page. Tests save forms and
 * check the list row and the page. They also follow a won project into its payment plan, change
 * progress from a row, pass the deal-date check on edit, post a comment, open a client's projects
 * tab, filter and search the list, and see incomplete projects refused.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.ArchitectsActivity;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.EnterPaymentPlanActivity;
import com.welnolor.bms.ui.activity.ProjectActivity;
import com.welnolor.bms.ui.activity.ProjectCreatActivity;
import com.welnolor.bms.ui.activity.ProjectEditActivity;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.activity.ProjectLeaveMessageActivity;
import com.welnolor.bms.utils.PopUpPromptsUtils;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/**
 * Projects (opportunities): create with budget rows, engineers and a won deal's payment plan, the
 * list and its search, the project page, edit, the row's quick progress change, comments, and the
 * projects tab of a client's page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest extends LoggedInTest {

    private ActivityController<ProjectActivity> list;

    @Before
    public void open() throws Exception {
        list = RecordFlow.openModule(main, "商机信息", ProjectActivity.class);
        // The seeded row must be there before any test acts, so the list has loaded its first
        // page.
        CaseFlow.waitForRow(rows(), "数据中心网络改造");
    }

    private ViewGroup rows() {
        return list.get().findViewById(R.id.recyclerView);
    }

    /** Opens the create form from the list and fills the client (search) and the name. */
    private ProjectCreatActivity newProject(String name) {
        list.get().findViewById(R.id.project_new).performClick();
        ProjectCreatActivity form = RecordFlow.follow(ProjectCreatActivity.class).get();
        OrderFlow.client(form, R.id.project_search, "上海", "上海星辰科技有限公司");
        RecordFlow.type(form.findViewById(R.id.project_name), name);
        return form;
    }

    /** Adds a budget row (product type, amount, profit rate) in the budget popup. */
    private static void budget(Activity form, String type, String amount, String pct) {
        // tv_add inside the budget row opens the popup. The product type is then picked from a
        // second popup, found by the type's own text.
        form.findViewById(R.id.project_budget).findViewById(R.id.tv_add).performClick();
        View popup = CaseFlow.popup();
        popup.findViewById(R.id.tv_type).performClick();
        CaseFlow.tapText(CaseFlow.popupWith(type), type);
        ((EditText) popup.findViewById(R.id.et_budget)).setText(amount);
        ((EditText) popup.findViewById(R.id.et_pct)).setText(pct);
        // btn_done adds the row to the form's budget.
        popup.findViewById(R.id.btn_done).performClick();
    }

    private static void choose(Activity form, int row, String option) {
        OrderFlow.pickLoaded(form, row, option);
    }

    private ActivityController<ProjectInfoActivity> openPage(String title) {
        CaseFlow.waitForRow(rows(), title).findViewById(R.id.project_item_rl).performClick();
        ActivityController<ProjectInfoActivity> page = RecordFlow.follow(ProjectInfoActivity.class);
        AppFlow.waitFor("the project", () -> AppFlow.screenText(page.get()).contains(title));
        return page;
    }

    @Test
    public void aProjectWithABudgetAndAnEngineerIsListedAndShownOnItsPage() {
        ProjectCreatActivity form = newProject("机房监控系统");
        // A budget of 50000 at a 20 profit rate. The list row later shows the amount as
        // ¥50,000.00.
        budget(form, "网络设备", "50000", "20");
        RecordFlow.tap(form, R.id.project_architects);
        ArchitectsActivity engineers = RecordFlow.follow(ArchitectsActivity.class).get();
        CaseFlow.tapText(engineers.findViewById(R.id.architects_recyclerview), "张伟");
        // The share picked for the engineer shows on the form as the name followed by 60.
        CaseFlow.tapText(CaseFlow.popupWith("60%"), "60%");
        engineers.findViewById(R.id.architects_back).findViewById(R.id.tv_save_text).performClick();
        AppFlow.waitFor("the engineer's share", () -> AppFlow.screenText(form).contains("张伟60"));
        form.findViewById(R.id.project_save).performClick();
        AppFlow.waitFor("the save", form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        RecordFlow.back(list);
        String row = String.join(" ", AppFlow.texts(CaseFlow.waitForRow(rows(), "机房监控系统")));
        assertTrue(row, row.contains("上海星辰科技有限公司") && row.contains("¥50,000.00"));
        String page = AppFlow.screenText(openPage("机房监控系统").get());
        // The page also shows 隐形需求, the status the project got without one being picked.
        assertTrue(page, page.contains("网络设备") && page.contains("张伟60") && page.contains("隐形需求"));
    }

    @Test
    public void aWonProjectIsSavedWithItsPaymentPlan() {
        ProjectCreatActivity form = newProject("分行网点设备更新");
        budget(form, "服务器", "80000", "15");
        // A 赢单 status together with contract type, purchase type, progress and forecast sends the
        // save on to the payment-plan screen instead of closing the form.
        choose(form, R.id.project_status, "赢单");
        choose(form, R.id.project_contract_type, "产品销售合同");
        choose(form, R.id.project_purchase_type, "公开招标");
        choose(form, R.id.project_progress, "合同签订");
        choose(form, R.id.project_sales_forecast, "A（90%）");
        form.findViewById(R.id.project_save).performClick();

        EnterPaymentPlanActivity plan = RecordFlow.follow(EnterPaymentPlanActivity.class).get();
        // The plan screen shows the 80000 budget total as ¥80,000.00.
        assertTrue(AppFlow.screenText(plan), AppFlow.screenText(plan).contains("¥80,000.00"));
        plan.findViewById(R.id.enter_payment_tv).findViewById(R.id.tv_add).performClick();
        View payment = CaseFlow.popup();
        payment.findViewById(R.id.tv_time).performClick();
        // One payment of 30000 dated today, with a reminder of 提前3天.
        RecordFlow.pickTime(LocalDate.now().atStartOfDay());
        ((EditText) payment.findViewById(R.id.et_amount)).setText("30000");
        payment.findViewById(R.id.btn_done).performClick();
        choose(plan, R.id.tti_remind_time, "提前3天");
        plan.findViewById(R.id.enter_payment_save).performClick();
        // The wait is on the create form: saving the plan has to close the form that led to it.
        AppFlow.waitFor("the save", form::isFinishing);

        RecordFlow.back(list);
        String page = AppFlow.screenText(openPage("分行网点设备更新").get());
        // The page must show the won status, today's date from the payment and the reminder.
        assertTrue(page, page.contains("赢单") && page.contains(LocalDate.now().toString()) && page.contains("提前3天"));
    }

    @Test
    public void theProgressChangesOnTheRowAndTheNameOnTheEditForm() {
        AppFlow.quiet("the progress options"); // the row offers the options the list loads after its first rows
        View row = CaseFlow.waitForRow(rows(), "数据中心网络改造");
        row.findViewById(R.id.project_progress).performClick();
        // A progress picked from the row's popup is saved at once with 修改成功, and the page then
        // shows it.
        CaseFlow.tapText(CaseFlow.popupWith("商务谈判"), "商务谈判");
        AppFlow.waitFor("the change", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        ActivityController<ProjectInfoActivity> page = openPage("数据中心网络改造");
        assertTrue(AppFlow.screenText(page.get()), AppFlow.screenText(page.get()).contains("商务谈判"));
        CaseFlow.tapText(page.get().findViewById(R.id.progect_operation), "编辑");
        ProjectEditActivity edit = RecordFlow.follow(ProjectEditActivity.class).get();
        AppFlow.waitFor("the form", () -> AppFlow.screenText(edit).contains("数据中心网络改造"));
        RecordFlow.type(edit.findViewById(R.id.project_name), "数据中心网络改造二期");
        edit.findViewById(R.id.project_save).performClick();
        // The seeded deal date has passed: an open project needs a date from today on.
        assertEquals("成交日期不能小于当前日期，请进行修改", PopUpPromptsUtils.titleView.getText().toString());
        // searchView is the prompt button that PopUpPromptsUtils exposes and that dismisses the
        // date prompt. A deal date a month ahead then passes the check.
        PopUpPromptsUtils.searchView.performClick();
        RecordFlow.tap(edit, R.id.project_bargain_date);
        RecordFlow.pickTime(LocalDate.now().plusMonths(1).atStartOfDay());
        edit.findViewById(R.id.project_save).performClick();
        AppFlow.waitFor("the save", edit::isFinishing);
        ProjectInfoActivity shown = RecordFlow.back(page);
        AppFlow.waitFor("the new name", () -> AppFlow.screenText(shown).contains("数据中心网络改造二期"));
    }

    @Test
    public void aCommentIsPostedOnTheRecordPageAndTheClientPageListsItsProjects() {
        CaseFlow.waitForRow(rows(), "数据中心网络改造").findViewById(R.id.item_leave_message).performClick();
        ProjectLeaveMessageActivity record = RecordFlow.follow(ProjectLeaveMessageActivity.class).get();
        AppFlow.waitFor("the record", () -> AppFlow.screenText(record).contains("数据中心网络改造"));
        RequestFlow.comment(record, "客户要求下周提交方案");
        AppFlow.waitFor("the comment", () -> AppFlow.screenText(record).contains("客户要求下周提交方案"));

        // The client page is built directly with clientId "1", the client of the seeded project.
        ClientInfoActivity client = Robolectric.buildActivity(ClientInfoActivity.class,
                new Intent(AppFlow.app(), ClientInfoActivity.class).putExtra("clientId", "1")).setup().get();
        AppFlow.waitFor("the tabs", () -> CaseFlow.withText(client.findViewById(R.id.tabs), "商机") != null);
        CaseFlow.tapText(client.findViewById(R.id.tabs), "商机");
        // After the tab tap, 600 ms are let pass, then the pager's current item picks the page in
        // which the seeded project's row must appear.
        AppFlow.pass(java.time.Duration.ofMillis(600));
        int tab = ((androidx.viewpager.widget.ViewPager) client.findViewById(R.id.pager)).getCurrentItem();
        CaseFlow.waitForRow(CaseFlow.page(client, R.id.pager, tab), "数据中心网络改造");
    }

    @Test
    public void theFilterAndASearchWithoutMatchesNarrowTheRowsAndAProjectWithoutANameIsRefused() {
        ProjectActivity screen = list.get();
        AppFlow.quiet("the filter's groups");
        // fb_ll_one opens the filter popup, whose group 商机状态 lists the statuses.
        screen.findViewById(R.id.project_functionbar).findViewById(R.id.fb_ll_one).performClick();
        View filter = CaseFlow.popupWith("商机状态");
        CaseFlow.tapText(filter, "商机状态");
        CaseFlow.tapText(filter, "隐形需求");
        filter.findViewById(R.id.pop_sure).performClick();
        // Filtering on 隐形需求 hides the seeded 数据中心网络改造 and keeps 分支机构安全加固, so the two seeds differ
        // in status.
        AppFlow.waitFor("the filter", () -> RecordFlow.row(rows(), "数据中心网络改造") == null);
        assertTrue(RecordFlow.row(rows(), "分支机构安全加固") != null);
        screen.findViewById(R.id.project_functionbar).findViewById(R.id.fb_ll_two).performClick();
        CaseFlow.tapText(CaseFlow.popupWith("关键字搜索"), "关键字搜索");
        // A keyword that matches nothing must leave the list empty.
        OrderFlow.search(screen, "不存在的商机");
        AppFlow.waitFor("no rows", () -> RequestFlow.listEmpty(screen));

        // A project with no name is refused with a toast. With a name and a status added it is
        // still refused, so other fields are needed too.
        ProjectCreatActivity form = newProject("");
        form.findViewById(R.id.project_save).performClick();
        assertEquals("信息不完善不能保存", ShadowToast.getTextOfLatestToast());
        RecordFlow.type(form.findViewById(R.id.project_name), "备份系统");
        choose(form, R.id.project_status, "显性需求");
        form.findViewById(R.id.project_save).performClick();
        assertEquals("信息不完善不能保存", ShadowToast.getTextOfLatestToast());
    }
}
