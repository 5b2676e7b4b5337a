/*
 * Binds the views of the task-group leave-message layout to the fields of
 * TaskGroupLeaveMessageActivity, and clears them again, on top of the base leave-message binder.
 * bind first lets the base binder fill the inherited fields. It then looks up each id in source,
 * casts the found view to the field's type and assigns it. The unbinder it returns is the nested
 * InnerUnbinder, whose clearFields nulls the inherited fields through the base class and then each
 * field set here.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;

/**
 * The type parameter is bounded by the activity, so bind can write the target's package-visible
 * view fields directly.
 */
public class TaskGroupLeaveMessageActivity$$ViewBinder<T extends com.welnolor.bms.ui.activity.TaskGroupLeaveMessageActivity> extends com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The base binder runs first, so the inherited fields are set before this subclass's. The cast
    // holds only when the unbinder it returns was made by the createUnbinder override below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is absent from
    // source, so every one of these views must exist in the layout. castView then converts the
    // view to the field's declared type and also fails on a type mismatch.
    view = finder.findRequiredView(source, R.id.task_group_status, "field 'taskGroupStatus'");
    target.taskGroupStatus = finder.castView(view, R.id.task_group_status, "field 'taskGroupStatus'");
    view = finder.findRequiredView(source, R.id.task_group_name, "field 'taskGroupName'");
    target.taskGroupName = finder.castView(view, R.id.task_group_name, "field 'taskGroupName'");
    view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
    target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
    view = finder.findRequiredView(source, R.id.created_by, "field 'createdBy'");
    target.createdBy = finder.castView(view, R.id.created_by, "field 'createdBy'");
    view = finder.findRequiredView(source, R.id.task_group_date, "field 'taskGroupDate'");
    target.taskGroupDate = finder.castView(view, R.id.task_group_date, "field 'taskGroupDate'");
    view = finder.findRequiredView(source, R.id.task_group_client_name, "field 'taskGroupClientName'");
    target.taskGroupClientName = finder.castView(view, R.id.task_group_client_name, "field 'taskGroupClientName'");
    view = finder.findRequiredView(source, R.id.task_group_cremaining_time, "field 'taskGroupCremainingTime'");
    target.taskGroupCremainingTime = finder.castView(view, R.id.task_group_cremaining_time, "field 'taskGroupCremainingTime'");
    view = finder.findRequiredView(source, R.id.task_group_remaining_task, "field 'taskGroupRemainingTask'");
    target.taskGroupRemainingTask = finder.castView(view, R.id.task_group_remaining_task, "field 'taskGroupRemainingTask'");
    view = finder.findRequiredView(source, R.id.task_group_member, "field 'taskGroupMember'");
    target.taskGroupMember = finder.castView(view, R.id.task_group_member, "field 'taskGroupMember'");
    view = finder.findRequiredView(source, R.id.task_group_member_view, "field 'taskGroupMemberView'");
    target.taskGroupMemberView = finder.castView(view, R.id.task_group_member_view, "field 'taskGroupMemberView'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.task_group_client_name_iv, "field 'taskGroupClientNameIv'");
    target.taskGroupClientNameIv = finder.castView(view, R.id.task_group_client_name_iv, "field 'taskGroupClientNameIv'");
    view = finder.findRequiredView(source, R.id.task_group_situation, "field 'taskGroupSituation'");
    target.taskGroupSituation = finder.castView(view, R.id.task_group_situation, "field 'taskGroupSituation'");
    view = finder.findRequiredView(source, R.id.task_group_head_of_view, "field 'taskGroupHeadOfView'");
    target.taskGroupHeadOfView = finder.castView(view, R.id.task_group_head_of_view, "field 'taskGroupHeadOfView'");
    view = finder.findRequiredView(source, R.id.task_group_project_name_iv, "field 'taskGroupProjectNameIv'");
    target.taskGroupProjectNameIv = finder.castView(view, R.id.task_group_project_name_iv, "field 'taskGroupProjectNameIv'");
    view = finder.findRequiredView(source, R.id.complete_description, "field 'completeDescription'");
    target.completeDescription = finder.castView(view, R.id.complete_description, "field 'completeDescription'");
    view = finder.findRequiredView(source, R.id.complete_at, "field 'completeAt'");
    target.completeAt = finder.castView(view, R.id.complete_at, "field 'completeAt'");
    view = finder.findRequiredView(source, R.id.task_group_project_name, "field 'taskGroupProjectName'");
    target.taskGroupProjectName = finder.castView(view, R.id.task_group_project_name, "field 'taskGroupProjectName'");
    return unbinder;
  }

  /**
   * Overridden so that the unbinder the base binder hands back is the subclass type, whose
   * clearFields also clears this activity's fields.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.welnolor.bms.ui.activity.TaskGroupLeaveMessageActivity> extends com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // Base fields are cleared first, then each view field bound in bind is set to null, so the
      // activity holds no view references after unbinding. Any field added to bind needs a
      // matching line here.
      super.clearFields(target);
      target.taskGroupStatus = null;
      target.taskGroupName = null;
      target.myHead = null;
      target.createdBy = null;
      target.taskGroupDate = null;
      target.taskGroupClientName = null;
      target.taskGroupCremainingTime = null;
      target.taskGroupRemainingTask = null;
      target.taskGroupMember = null;
      target.taskGroupMemberView = null;
      target.ll = null;
      target.taskGroupClientNameIv = null;
      target.taskGroupSituation = null;
      target.taskGroupHeadOfView = null;
      target.taskGroupProjectNameIv = null;
      target.completeDescription = null;
      target.completeAt = null;
      target.taskGroupProjectName = null;
    }
  }
}
