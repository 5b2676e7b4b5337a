/*
 * Hosts a task group as four pages in a ViewPager2 (inventory, document, info and case) under a
 * row of tab headers and a new button. initView reads the group's extras, hides the case header
 * when the work-order module is absent, attaches TaskGroupAdapter and registers a page callback
 * before choosing the start page. Header clicks only change the current page; the callback then
 * restyles the headers and sets the new button, so all tab state flows through onPageSelected.
 * Create permissions arrive later as event-bus messages that update flags and re-evaluate the new
 * button. A TaskGroupDelete message closes the screen.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.adapter.TaskGroupAdapter;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.ResourcesUtils;

import org.simple.eventbus.Subscriber;

public class TaskGroupActivity extends BaseActivity {


  @BindView(R.id.task_back)
  ImageText taskBack;
  @BindView(R.id.task_inventory_tv)
  TextView taskInventoryTv;
  @BindView(R.id.task_inventory)
  LinearLayout taskInventory;
  @BindView(R.id.task_document_tv)
  TextView taskDocumentTv;
  @BindView(R.id.task_document)
  LinearLayout taskDocument;
  @BindView(R.id.task_info_tv)
  TextView taskInfoTv;
  @BindView(R.id.task_info)
  LinearLayout taskInfo;
  @BindView(R.id.task_case_tv)
  TextView taskCaseTv;
  @BindView(R.id.task_case)
  LinearLayout taskCase;
  @BindView(R.id.task_new)
  ImageView taskNew;
  @BindView(R.id.task_viewpager)
  ViewPager2 taskViewpager;

  private String taskId, groupName;
  private boolean isInGroup;
  private int status;
  private boolean isInfo;

  //true:模块包含工单管理模块;false：没有工单管理模块，默认false
  private boolean hasWorkOrderModule = false;
  // true:可以创建库存任务组
  private boolean canCreateInventory = false;
  // true:可以创建工单
  private boolean canCreateCase = false;


  @Override
  protected void initView() {
    setContentView(R.layout.activity_task_group);
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      taskId = bundle.getString("taskId");
      groupName = bundle.getString("groupName");
      isInGroup = bundle.getBoolean("isInGroup");
      isInfo = bundle.getBoolean("isInfo");
      status = bundle.getInt("status");
      //设置显示的标题
      taskBack.setTvItText(groupName);
    }
    //模块是否包含工单管理
    hasWorkOrderModule = ModuleUtil.hasMenuTitle("工单管理");
    // Only the header is hidden. The adapter below is built without this flag, so page 3 can still
    // be reached by swiping or through the tab extra.
    taskCase.setVisibility(hasWorkOrderModule ? View.VISIBLE : View.GONE);
    //返回按钮的事件
    taskBack.setOnImageClickListener(this::onBackClicked);
    //适配管理器
    TaskGroupAdapter adapter = new TaskGroupAdapter(this, taskId);
    taskViewpager.setAdapter(adapter);
    // Keeps one page on each side of the current one alive, so neighbouring tabs stay loaded.
    taskViewpager.setOffscreenPageLimit(1);
    // Registered before any setCurrentItem below, so the start page chosen here also restyles the
    // headers.
    taskViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        LogUtils.logDefault("切换 :" + position);
        switch (position) {
          case 0: //库存
            selectInventoryTab();
            break;
          case 1: //文档
            selectDocumentTab();
            taskNew.setVisibility(View.GONE);
            break;
          case 2: //信息
            selectInfoTab();
            taskNew.setVisibility(View.GONE);
            break;
          case 3: //工单
            selectCaseTab();
            break;
        }
        // Runs after every case, and also for positions outside 0 to 3, so the new button ends up
        // matching the page and the permission flags.
        updateNewButton(position);
      }
    });

    int tab = getIntent().getIntExtra("tab", 0);

    // An out-of-range tab extra falls back to the first page, e.g. -1, or a value at or above the
    // adapter's item count, gives page 0.
    if (tab >= 0 && tab < adapter.getItemCount()) taskViewpager.setCurrentItem(tab);
    else taskViewpager.setCurrentItem(0);

    // isInfo overrides the tab extra and opens page 2.
    if (isInfo) taskViewpager.setCurrentItem(2);
  }

  @Override
  protected void initData() {
  }

  private void onBackClicked(View view) {
    exitActivity();
  }

  /**
   * Page 0 shows the button only with inventory permission, page 3 only with case permission, and
   * every other page hides it. Both flags start false, so the button stays hidden until a
   * permission message arrives.
   */
  private void updateNewButton(int position) {
    if (position == 0) {//创建库存
      taskNew.setVisibility( canCreateInventory? View.VISIBLE : View.GONE);

    } else if ( position == 3) {//创建工单
      taskNew.setVisibility(canCreateCase ? View.VISIBLE : View.GONE);
    } else {
      taskNew.setVisibility(View.GONE);
    }
  }

  @Subscriber(tag = "TaskGroupDelete")
  public void TaskGroupDelete(Boolean bln) {
    LogUtils.logError("", "收到通知 : " + bln);
    // Only true closes the screen; false is logged and ignored.
    if (bln) {
      exitActivity();
    }
  }

  /*******************************************
   * 菜单选中
   ********************************************/

  private void selectInventoryTab() {
    // 0：库存 1：文档 2：信息 3：工单
      taskInventoryTv.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
      // The first header uses the left-end highlight drawable, and every other header is reset to
      // white text on a transparent background.
      taskInventory.setBackgroundResource(R.drawable.bg_task_group_menu_left_pre);
      taskDocumentTv.setTextColor(ResourcesUtils.getColor(R.color.white));
      taskDocument.setBackgroundColor(Color.TRANSPARENT);
      taskInfoTv.setTextColor(ResourcesUtils.getColor(R.color.white));
      taskInfo.setBackgroundColor(Color.TRANSPARENT);
      taskCaseTv.setTextColor(ResourcesUtils.getColor(R.color.white));
      taskCase.setBackgroundColor(Color.TRANSPARENT);
  }


  private void selectCaseTab() {
    // 0：库存 1：文档 2：信息 3：工单
      taskInventoryTv.setTextColor(ResourcesUtils.getColor(R.color.white));
      taskInventory.setBackgroundColor(Color.TRANSPARENT);
      taskDocumentTv.setTextColor(ResourcesUtils.getColor(R.color.white));
      taskDocument.setBackgroundColor(Color.TRANSPARENT);
      taskInfoTv.setTextColor(ResourcesUtils.getColor(R.color.white));
      taskInfo.setBackgroundColor(Color.TRANSPARENT);
      taskCaseTv.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
      // The case header, the last one, takes the right-end highlight drawable.
      taskCase.setBackgroundResource(R.drawable.bg_task_group_menu_right_pre);

  }

  private void selectDocumentTab() {
    // 0：库存 1：文档 2：信息 3：工单
      taskInventoryTv.setTextColor(ResourcesUtils.getColor(R.color.white));
      taskInventory.setBackgroundColor(Color.TRANSPARENT);
      taskDocumentTv.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
      taskDocument.setBackgroundResource(R.drawable.bg_task_group_menu_center_pre);
      taskInfoTv.setTextColor(ResourcesUtils.getColor(R.color.white));
      taskInfo.setBackgroundColor(Color.TRANSPARENT);
      taskCaseTv.setTextColor(ResourcesUtils.getColor(R.color.white));
      taskCase.setBackgroundColor(Color.TRANSPARENT);
  }

  private void selectInfoTab() {
    // 0：库存 1：文档 2：信息 3：工单
      taskInventoryTv.setTextColor(ResourcesUtils.getColor(R.color.white));
      taskInventory.setBackgroundColor(Color.TRANSPARENT);
      taskDocumentTv.setTextColor(ResourcesUtils.getColor(R.color.white));
      taskDocument.setBackgroundColor(Color.TRANSPARENT);
      // With the case header shown, info sits in the middle and gets the centre drawable. With it
      // hidden, info is the last visible header and gets the right-end drawable, and the case
      // header is left unstyled because it is not shown.
      if (hasWorkOrderModule) {
        taskInfoTv.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
        taskInfo.setBackgroundResource(R.drawable.bg_task_group_menu_center_pre);
        taskCaseTv.setTextColor(ResourcesUtils.getColor(R.color.white));
        taskCase.setBackgroundColor(Color.TRANSPARENT);
      } else {
        taskInfoTv.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
        taskInfo.setBackgroundResource(R.drawable.bg_task_group_menu_right_pre);
      }
  }


  /**
   * The ids here match the five listeners the generated binder attaches. Tab clicks just move the
   * pager and leave styling to the page callback.
   */
  @OnClick({R.id.task_inventory, R.id.task_document, R.id.task_info, R.id.task_case, R.id.task_new})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.task_inventory:
        //0:库存
        taskViewpager.setCurrentItem(0);
        break;
      case R.id.task_document:
        //1:文档
        taskViewpager.setCurrentItem(1);
        break;
      case R.id.task_info:
        //2:信息
        taskViewpager.setCurrentItem(2);
        break;
      case R.id.task_case:
        //3:工单
        taskViewpager.setCurrentItem(3);
        break;
      case R.id.task_new:
        Class newActivity;
        //当前页为工单时创建工单，否则创建库存
        if (taskViewpager.getCurrentItem() == 3) {
          newActivity = CaseCreatActivity.class;
        } else {
          newActivity = TaskInventoryCreatActivity.class;
        }
        Intent intent = new Intent(this, newActivity);
        // The group id travels under the key "taskGroupId" to both creation screens.
        intent.putExtra("taskGroupId", taskId);
        BaseActivity.launchIntent(intent);
        break;
    }
  }

  /**
   * 获取添加库存权限后，通知导航栏改变添加按钮状态
   */
  @Subscriber(tag = "canCreateTaskGroupInventory")
  public void canCreateTaskGroupInventory(Boolean aBoolean) {
    // The current page is re-evaluated at once, so the button appears immediately if the inventory
    // page is already showing.
    canCreateInventory = aBoolean;
    updateNewButton(taskViewpager.getCurrentItem());
  }

  /**
   * 获取添加工单权限后，通知导航栏改变添加按钮状态
   */
  @Subscriber(tag = "canCreateTaskGroupCase")
  public void canCreateTaskGroupCase(Boolean aBoolean) {
    // The same immediate re-evaluation, for the case page.
    canCreateCase = aBoolean;
    updateNewButton(taskViewpager.getCurrentItem());
  }

}
