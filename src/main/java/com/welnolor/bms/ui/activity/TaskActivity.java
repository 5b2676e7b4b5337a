/*
 * Hosts three task pages (inventory, task group and case) in a view pager driven by a row of tabs.
 * Tapping a tab moves the pager; the page-change listener then restyles the tabs, retitles
 * taskBack and recomputes whether the new button shows. The three can-create flags start false and
 * change only through event bus messages. Each message stores its flag and re-evaluates visibility
 * for the current page, so a flag received for another page takes effect when that page is
 * selected. The new button opens the create screen for the current page.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.adapter.TaskAdapter;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.view.StaticViewPager;
import com.welnolor.bms.ui.view.ViewPagerScroller;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.ResourcesUtils;

import org.simple.eventbus.Subscriber;

public class TaskActivity extends BaseActivity {

    /**
     * The three flags map to pages 0, 1 and 2 in updateNewButtonVisibility.
     */
    private boolean canCreateTaskInventoryFlag = false;//创建盘点
    private boolean canCreateCaseFlag          = false;//创建工单
    private boolean canCreateTaskGroupFlag     = false;//创建任务组
    private TaskAdapter pagerAdapter;
    @BindView(R.id.task_back)
    ImageText     taskBack;
    @BindView(R.id.task_viewpager)
    StaticViewPager    taskViewpager;
    @BindView(R.id.task_inventory_iv)
    ImageView     taskInventoryIv;
    @BindView(R.id.task_inventory_tv)
    TextView      taskInventoryTv;
    @BindView(R.id.task_group_iv)
    ImageView     taskListIv;
    @BindView(R.id.task_group_tv)
    TextView      taskListTv;
    @BindView(R.id.case_iv)
    ImageView     caseIv;
    @BindView(R.id.case_tv)
    TextView      caseTv;
    @BindView(R.id.task_new)
    ImageView taskNew;
    @BindView(R.id.task_inventory)
    LinearLayout taskInventory;
    @BindView(R.id.task_group)
    LinearLayout taskGroup;
    @BindView(R.id.case_list)
    LinearLayout caseList;

    private void onBackClicked(View view) {
        exitActivity();
    }


    /**
     * Nothing to load up front; all setup happens in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The layout is set here, and taskBack's image click exits the activity through
        // onBackClicked.
        setContentView(R.layout.activity_task);
        taskBack.setOnImageClickListener(v -> onBackClicked(v));
        pagerAdapter = new TaskAdapter(getSupportFragmentManager());
        taskViewpager.setAdapter(pagerAdapter);
        // The selected index picks the tab styling and the title. For example, page 1 highlights
        // the group tab and shows the task_list string.
        taskViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                LogUtils.logDefault("切换 :" + i);
                switch (i) {
                    case 0:
                        selectInventoryTab();
                        taskBack.setTvItText(ResourcesUtils.getStringSafely(R.string.task_inventory));
                        break;
                    case 1:
                        selectTaskGroupTab();
                        taskBack.setTvItText(ResourcesUtils.getStringSafely(R.string.task_list));
                        break;
                    case 2:
                        selectCaseTab();
                        // The case title copies the case tab's current label rather than a string
                        // resource.
                        taskBack.setTvItText(caseTv.getText().toString());
                        break;
                }
                // Runs after every page change so the new button follows the flag of the page just
                // selected.
                updateNewButtonVisibility();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The scroller, set to a duration of 800, is attached to the pager and applies to its
        // animated page moves, such as tab taps, which pass smoothScroll as true.
        ViewPagerScroller scroller = new ViewPagerScroller(this);
        scroller.setScrollDuration(800);
        scroller.attachTo(taskViewpager);
        // The case tab is shown only when ModuleUtil.hasMenuTitle returns true for the case
        // management menu title.
        caseList.setVisibility(ModuleUtil.hasMenuTitle("工单管理")?View.VISIBLE:View.GONE);
    }


    private void updateNewButtonVisibility() {
        // A page index other than 0, 1 or 2 leaves the button's visibility unchanged.
        switch (taskViewpager.getCurrentItem()) {
            case 0:
                taskNew.setVisibility(canCreateTaskInventoryFlag ? View.VISIBLE : View.GONE);
                break;
            case 1:
                taskNew.setVisibility(canCreateTaskGroupFlag ? View.VISIBLE : View.GONE);
                break;
            case 2:
                taskNew.setVisibility(canCreateCaseFlag ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each tab selector gives the chosen tab its _pre icon and c5c7fff text colour, and the other
     * two their _nol icons and c888888. All three methods must change together when a tab is
     * added.
     */
    private void selectInventoryTab() {
        taskInventoryIv.setImageResource(R.drawable.icon_inventory_pre);
        taskInventoryTv.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
        taskListIv.setImageResource(R.drawable.icon_group_nol);
        taskListTv.setTextColor(ResourcesUtils.getColor(R.color.c888888));
        caseIv.setImageResource(R.drawable.icon_case_nol);
        caseTv.setTextColor(ResourcesUtils.getColor(R.color.c888888));
    }

    private void selectTaskGroupTab() {
        taskInventoryIv.setImageResource(R.drawable.icon_inventory_nol);
        taskInventoryTv.setTextColor(ResourcesUtils.getColor(R.color.c888888));
        taskListIv.setImageResource(R.drawable.icon_group_pre);
        taskListTv.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
        caseIv.setImageResource(R.drawable.icon_case_nol);
        caseTv.setTextColor(ResourcesUtils.getColor(R.color.c888888));
    }

    private void selectCaseTab() {
        taskInventoryIv.setImageResource(R.drawable.icon_inventory_nol);
        taskInventoryTv.setTextColor(ResourcesUtils.getColor(R.color.c888888));
        taskListIv.setImageResource(R.drawable.icon_group_nol);
        taskListTv.setTextColor(ResourcesUtils.getColor(R.color.c888888));
        caseIv.setImageResource(R.drawable.icon_case_pre);
        caseTv.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
    }

    @OnClick({R.id.task_new, R.id.task_inventory, R.id.task_group, R.id.case_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.task_new:
                // Any page other than 0 or 1 opens the case creation screen.
                switch (taskViewpager.getCurrentItem()) {
                    case 0:
                        BaseActivity.launchActivity(TaskInventoryCreatActivity.class);
                        break;
                    case 1:
                        BaseActivity.launchActivity(TaskGroupCreatActivity.class);
                        break;
                    default:
                        BaseActivity.launchActivity(CaseCreatActivity.class);
                }


                break;
            case R.id.task_inventory:
                // Choosing the page already shown does not fire onPageSelected, so the tab styling
                // and title stay as they are.
                taskViewpager.setCurrentItem(0, true);
                break;
            case R.id.task_group:
                taskViewpager.setCurrentItem(1, true);
                break;
            case R.id.case_list:
                taskViewpager.setCurrentItem(2, true);
                break;
        }
    }

    /**
     * Event bus handler for the "canCreateTaskInventory" tag. The flag is kept, but the button
     * changes at once only while page 0 is current.
     */
    @Subscriber(tag = "canCreateTaskInventory")
    public void canCreateTaskInventory(boolean bool) {
        canCreateTaskInventoryFlag = bool;
        updateNewButtonVisibility();
    }
    /**
     * Same pattern for page 1, under the "canCreateTaskGroup" tag.
     */
    @Subscriber(tag = "canCreateTaskGroup")
    public void canCreateTaskGroup(boolean bool) {
        canCreateTaskGroupFlag = bool;
        updateNewButtonVisibility();
    }
    /**
     * Same pattern for page 2, under the "canCreateCase" tag.
     */
    @Subscriber(tag = "canCreateCase")
    public void canCreateCase(boolean bool) {
        canCreateCaseFlag = bool;
        updateNewButtonVisibility();
    }
}
