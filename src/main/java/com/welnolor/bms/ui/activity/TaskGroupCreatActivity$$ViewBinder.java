/*
 * Wires the sixteen view fields of TaskGroupCreatActivity to the views with matching ids, and
 * undoes that wiring. bind first creates an InnerUnbinder that holds the target, then looks up
 * each view through the Finder, stores it in the target's field and returns the unbinder. Calling
 * unbind on that unbinder nulls the same sixteen fields and lets go of the target, so it can run
 * only once.
 */
package com.welnolor.bms.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class TaskGroupCreatActivity$$ViewBinder<T extends com.welnolor.bms.ui.activity.TaskGroupCreatActivity>
        implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but is returned only after all sixteen lookups
    // succeed; a failing lookup throws out of bind and the unbinder is lost.
    Unbinder unbinder = createUnbinder(target);

    // findRequiredView throws an exception naming the field when the id is not found in source.
    // castView then casts the found view to the field's declared type, here ImageText.
    target.taskGroupBack = finder.castView(finder.findRequiredView(source, R.id.task_group_back, "field 'taskGroupBack'"), R.id.task_group_back, "field 'taskGroupBack'");

    target.taskGroupSave = finder.castView(finder.findRequiredView(source, R.id.task_group_save, "field 'taskGroupSave'"), R.id.task_group_save, "field 'taskGroupSave'");

    target.taskGroupSearch = finder.castView(finder.findRequiredView(source, R.id.task_group_search, "field 'taskGroupSearch'"), R.id.task_group_search, "field 'taskGroupSearch'");

    target.taskGroupContent = finder.castView(finder.findRequiredView(source, R.id.task_group_content, "field 'taskGroupContent'"), R.id.task_group_content, "field 'taskGroupContent'");

    target.taskGroupCutOffTime = finder.castView(finder.findRequiredView(source, R.id.task_group_cut_off_time, "field 'taskGroupCutOffTime'"), R.id.task_group_cut_off_time, "field 'taskGroupCutOffTime'");

    target.taskGroupDescription = finder.castView(finder.findRequiredView(source, R.id.task_group_description, "field 'taskGroupDescription'"), R.id.task_group_description, "field 'taskGroupDescription'");

    target.peopleCount = finder.castView(finder.findRequiredView(source, R.id.people_count, "field 'peopleCount'"), R.id.people_count, "field 'peopleCount'");

    target.taskGroupMemberView = finder.castView(finder.findRequiredView(source, R.id.task_group_member_view, "field 'taskGroupMemberView'"), R.id.task_group_member_view, "field 'taskGroupMemberView'");

    target.memberRl = finder.castView(finder.findRequiredView(source, R.id.member_rl, "field 'memberRl'"), R.id.member_rl, "field 'memberRl'");

    target.taskGroupSituation = finder.castView(finder.findRequiredView(source, R.id.task_group_situation, "field 'taskGroupSituation'"), R.id.task_group_situation, "field 'taskGroupSituation'");

    target.taskGroupHeadOf = finder.castView(finder.findRequiredView(source, R.id.task_group_head_of, "field 'taskGroupHeadOf'"), R.id.task_group_head_of, "field 'taskGroupHeadOf'");

    target.peopleCountHeadOf = finder.castView(finder.findRequiredView(source, R.id.people_count_head_of, "field 'peopleCountHeadOf'"), R.id.people_count_head_of, "field 'peopleCountHeadOf'");

    target.taskGroupHeadOfView = finder.castView(finder.findRequiredView(source, R.id.task_group_head_of_view, "field 'taskGroupHeadOfView'"), R.id.task_group_head_of_view, "field 'taskGroupHeadOfView'");

    target.headOfRl = finder.castView(finder.findRequiredView(source, R.id.head_of_rl, "field 'headOfRl'"), R.id.head_of_rl, "field 'headOfRl'");

    target.taskGroupProjectName = finder.castView(finder.findRequiredView(source, R.id.task_group_project_name, "field 'taskGroupProjectName'"), R.id.task_group_project_name, "field 'taskGroupProjectName'");

    target.taskGroupStartAt = finder.castView(finder.findRequiredView(source, R.id.task_group_start_at, "field 'taskGroupStartAt'"), R.id.task_group_start_at, "field 'taskGroupStartAt'");

    return unbinder;
  }

  /**
   * This method can be overridden, so a subclass can return an InnerUnbinder subclass whose
   * clearBindings also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.welnolor.bms.ui.activity.TaskGroupCreatActivity> implements Unbinder {
    /**
     * Held only until unbind, which sets it to null so the unbinder stops referencing the
     * activity.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already been used, so a second unbind throws
      // instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, in the same order, so the activity keeps no
     * views.
     */
    protected void clearBindings(T target) {
      target.taskGroupBack = null;
      target.taskGroupSave = null;
      target.taskGroupSearch = null;
      target.taskGroupContent = null;
      target.taskGroupCutOffTime = null;
      target.taskGroupDescription = null;
      target.peopleCount = null;
      target.taskGroupMemberView = null;
      target.memberRl = null;
      target.taskGroupSituation = null;
      target.taskGroupHeadOf = null;
      target.peopleCountHeadOf = null;
      target.taskGroupHeadOfView = null;
      target.headOfRl = null;
      target.taskGroupProjectName = null;
      target.taskGroupStartAt = null;
    }
  }
}
