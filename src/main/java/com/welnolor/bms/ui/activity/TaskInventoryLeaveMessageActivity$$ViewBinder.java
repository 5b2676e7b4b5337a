/*
 * Binds the task-inventory screen's twelve views into TaskInventoryLeaveMessageActivity with
 * ButterKnife and sets them back to null on unbind. bind first delegates to the base leave-message
 * binder, which fills the shared base fields and builds the unbinder through createUnbinder.
 * Because createUnbinder is overridden here, that unbinder is this file's InnerUnbinder, so the
 * cast succeeds. InnerUnbinder.clearFields clears the base fields first and then these, so every
 * field added to bind needs a matching null assignment there.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;

public class TaskInventoryLeaveMessageActivity$$ViewBinder<T extends TaskInventoryLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The super call must run first: it binds the base activity's views and returns the unbinder
    // made by createUnbinder below, which is why the cast to InnerUnbinder holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Each pair finds the view by id in source and casts it to the field's declared type.
    // findRequiredView fails with the quoted field description when the layout lacks the id, so
    // every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.task_inventory_title, "field 'taskInventoryTitle'");
    target.taskInventoryTitle = finder.castView(view, R.id.task_inventory_title, "field 'taskInventoryTitle'");
    view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
    target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
    view = finder.findRequiredView(source, R.id.created_by, "field 'createdBy'");
    target.createdBy = finder.castView(view, R.id.created_by, "field 'createdBy'");
    view = finder.findRequiredView(source, R.id.task_inventory_date, "field 'taskInventoryDate'");
    target.taskInventoryDate = finder.castView(view, R.id.task_inventory_date, "field 'taskInventoryDate'");
    view = finder.findRequiredView(source, R.id.task_inventory_client_name, "field 'taskInventoryClientName'");
    target.taskInventoryClientName = finder.castView(view, R.id.task_inventory_client_name, "field 'taskInventoryClientName'");
    view = finder.findRequiredView(source, R.id.task_inventory_task_list, "field 'taskInventoryTaskList'");
    target.taskInventoryTaskList = finder.castView(view, R.id.task_inventory_task_list, "field 'taskInventoryTaskList'");
    view = finder.findRequiredView(source, R.id.task_inventory_remaining_time, "field 'taskInventoryRemainingTime'");
    target.taskInventoryRemainingTime = finder.castView(view, R.id.task_inventory_remaining_time, "field 'taskInventoryRemainingTime'");
    view = finder.findRequiredView(source, R.id.task_inventory_status, "field 'taskInventoryStatus'");
    target.taskInventoryStatus = finder.castView(view, R.id.task_inventory_status, "field 'taskInventoryStatus'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.task_important, "field 'taskImportant'");
    target.taskImportant = finder.castView(view, R.id.task_important, "field 'taskImportant'");
    view = finder.findRequiredView(source, R.id.task_inventory_conclusion, "field 'taskInventoryConclusion'");
    target.taskInventoryConclusion = finder.castView(view, R.id.task_inventory_conclusion, "field 'taskInventoryConclusion'");
    view = finder.findRequiredView(source, R.id.task_inventory_weight, "field 'taskInventoryWeight'");
    target.taskInventoryWeight = finder.castView(view, R.id.task_inventory_weight, "field 'taskInventoryWeight'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TaskInventoryLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // Base fields are cleared before this class's own, in the same order as bind.
      super.clearFields(target);

      target.taskInventoryTitle = null;
      target.myHead = null;
      target.createdBy = null;
      target.taskInventoryDate = null;
      target.taskInventoryClientName = null;
      target.taskInventoryTaskList = null;
      target.taskInventoryRemainingTime = null;
      target.taskInventoryStatus = null;
      target.icon = null;
      target.taskImportant = null;
      target.taskInventoryConclusion = null;
      target.taskInventoryWeight = null;
    }
  }
}
