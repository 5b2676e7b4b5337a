/*
 * Looks up twenty views of a TaskGroupInfoFrgment by resource id in the given source and assigns
 * each to its matching field, then returns an unbinder that later sets those same fields back to
 * null. bind creates the InnerUnbinder before any lookup, so it holds the target from the start.
 * findRequiredView throws when an id is not found, which stops binding at that field and leaves
 * the later fields unassigned. The returned unbinder works once: unbind clears the fields and
 * drops its target, and a second call throws.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.TextEditImage;
import com.welnolor.bms.ui.custom.TextSpanText;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;

/**
 * The type bound ties the binder to TaskGroupInfoFrgment or a subclass, so every field written
 * below must stay non-private in that class.
 */
public class TaskGroupInfoFrgment$$ViewBinder<T extends TaskGroupInfoFrgment> implements ViewBinder<T> {
  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears extra fields; bind
   * always goes through this method.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder keeps a reference to the target until unbind, so it must be kept by the caller
    // for the whole life of the bound views.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each assignment looks the id up in source, casts the view to the field's declared type and
    // uses the quoted field name only in the error message when lookup or cast fails.
    target.taskGroupOperation = finder.castView(finder.findRequiredView(source, R.id.task_group_operation, "field 'taskGroupOperation'"), R.id.task_group_operation, "field 'taskGroupOperation'");
    target.taskGroupContent = finder.castView(finder.findRequiredView(source, R.id.task_group_content, "field 'taskGroupContent'"), R.id.task_group_content, "field 'taskGroupContent'");
    target.taskGroupCutOffTime = finder.castView(finder.findRequiredView(source, R.id.task_group_cut_off_time, "field 'taskGroupCutOffTime'"), R.id.task_group_cut_off_time, "field 'taskGroupCutOffTime'");
    target.taskGroupDescription = finder.castView(finder.findRequiredView(source, R.id.task_group_description, "field 'taskGroupDescription'"), R.id.task_group_description, "field 'taskGroupDescription'");
    target.taskGroupClientName = finder.castView(finder.findRequiredView(source, R.id.task_group_client_name, "field 'taskGroupClientName'"), R.id.task_group_client_name, "field 'taskGroupClientName'");
    target.taskGroupStatus = finder.castView(finder.findRequiredView(source, R.id.task_group_status, "field 'taskGroupStatus'"), R.id.task_group_status, "field 'taskGroupStatus'");
    target.taskGroupFinishTime = finder.castView(finder.findRequiredView(source, R.id.task_group_finish_time, "field 'taskGroupFinishTime'"), R.id.task_group_finish_time, "field 'taskGroupFinishTime'");
    target.taskGroupCreatedBy = finder.castView(finder.findRequiredView(source, R.id.task_group_created_by, "field 'taskGroupCreatedBy'"), R.id.task_group_created_by, "field 'taskGroupCreatedBy'");
    target.taskGroupUpdataAt = finder.castView(finder.findRequiredView(source, R.id.task_group_updata_at, "field 'taskGroupUpdataAt'"), R.id.task_group_updata_at, "field 'taskGroupUpdataAt'");
    target.taskGroupCreatedAt = finder.castView(finder.findRequiredView(source, R.id.task_group_created_at, "field 'taskGroupCreatedAt'"), R.id.task_group_created_at, "field 'taskGroupCreatedAt'");
    target.taskGroupMemberView = finder.castView(finder.findRequiredView(source, R.id.task_group_member_view, "field 'taskGroupMemberView'"), R.id.task_group_member_view, "field 'taskGroupMemberView'");
    target.peopleCount = finder.castView(finder.findRequiredView(source, R.id.people_count, "field 'peopleCount'"), R.id.people_count, "field 'peopleCount'");
    target.taskGroupSituation = finder.castView(finder.findRequiredView(source, R.id.task_group_situation, "field 'taskGroupSituation'"), R.id.task_group_situation, "field 'taskGroupSituation'");
    target.peopleCountHeadOf = finder.castView(finder.findRequiredView(source, R.id.people_count_head_of, "field 'peopleCountHeadOf'"), R.id.people_count_head_of, "field 'peopleCountHeadOf'");
    target.taskGroupHeadOfView = finder.castView(finder.findRequiredView(source, R.id.task_group_head_of_view, "field 'taskGroupHeadOfView'"), R.id.task_group_head_of_view, "field 'taskGroupHeadOfView'");
    target.myScroll = finder.castView(finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'"), R.id.my_scroll, "field 'myScroll'");
    target.taskGroupProjectName = finder.castView(finder.findRequiredView(source, R.id.task_group_project_name, "field 'taskGroupProjectName'"), R.id.task_group_project_name, "field 'taskGroupProjectName'");
    target.taskGroupProgress = finder.castView(finder.findRequiredView(source, R.id.task_group_progress, "field 'taskGroupProgress'"), R.id.task_group_progress, "field 'taskGroupProgress'");
    target.taskGroupStartTime = finder.castView(finder.findRequiredView(source, R.id.task_group_start_time, "field 'taskGroupStartTime'"), R.id.task_group_start_time, "field 'taskGroupStartTime'");
    target.taskGroupConclusion = finder.castView(finder.findRequiredView(source, R.id.task_group_conclusion, "field 'taskGroupConclusion'"), R.id.task_group_conclusion, "field 'taskGroupConclusion'");
    return unbinder;
  }

  /**
   * Holds the bound target between bind and unbind; null in target marks bindings already cleared.
   */
  protected static class InnerUnbinder<T extends TaskGroupInfoFrgment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Guards against a second unbind: after the first call target is null and this throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before target is dropped, because clearFields needs the instance to
      // write to.
      clearFields(target);
      this.target = null;
    }

    /**
     * Must null exactly the fields assigned in bind; a field added to bind but not here keeps its
     * view reference after unbind.
     */
    protected void clearFields(T target) {
      target.taskGroupOperation = null;
      target.taskGroupContent = null;
      target.taskGroupCutOffTime = null;
      target.taskGroupDescription = null;
      target.taskGroupClientName = null;
      target.taskGroupStatus = null;
      target.taskGroupFinishTime = null;
      target.taskGroupCreatedBy = null;
      target.taskGroupUpdataAt = null;
      target.taskGroupCreatedAt = null;
      target.taskGroupMemberView = null;
      target.peopleCount = null;
      target.taskGroupSituation = null;
      target.peopleCountHeadOf = null;
      target.taskGroupHeadOfView = null;
      target.myScroll = null;
      target.taskGroupProjectName = null;
      target.taskGroupProgress = null;
      target.taskGroupStartTime = null;
      target.taskGroupConclusion = null;
    }
  }
}
