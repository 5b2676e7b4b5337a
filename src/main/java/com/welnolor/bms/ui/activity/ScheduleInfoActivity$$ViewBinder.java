/*
 * Connects the nineteen view fields of a ScheduleInfoActivity to views found by id in a given
 * source, and returns an Unbinder that clears them again. bind looks up each view through the
 * Finder, casts it to the field's type and stores it on the target. The returned InnerUnbinder
 * keeps that target so unbind can set the same fields back to null. The field lists in bind and
 * resetFields match one for one, so a field added to one must be added to the other. Each unbinder
 * can be unbound only once.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class ScheduleInfoActivity$$ViewBinder<T extends ScheduleInfoActivity> implements ViewBinder<T> {
  /**
   * Each required lookup fails if its id is absent from the source, so the layout must contain all
   * nineteen ids. The quoted field name is used only to describe the field in that failure. The
   * Unbinder is created before any lookup, and fields assigned before a failing lookup stay set on
   * the target.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for every lookup. Each view is stored in its field right after it is found, before
    // the next lookup overwrites this variable.
    View view;
    view = finder.findRequiredView(source, R.id.creat_client_back, "field 'creatClientBack'");
    target.creatClientBack = finder.castView(view, R.id.creat_client_back, "field 'creatClientBack'");
    view = finder.findRequiredView(source, R.id.creat_schedule_search, "field 'creatScheduleSearch'");
    target.creatScheduleSearch = finder.castView(view, R.id.creat_schedule_search, "field 'creatScheduleSearch'");
    view = finder.findRequiredView(source, R.id.creat_schedule_description, "field 'creatScheduleDescription'");
    target.creatScheduleDescription = finder.castView(view, R.id.creat_schedule_description, "field 'creatScheduleDescription'");
    view = finder.findRequiredView(source, R.id.creat_schedule_start_at, "field 'creatScheduleStartAt'");
    target.creatScheduleStartAt = finder.castView(view, R.id.creat_schedule_start_at, "field 'creatScheduleStartAt'");
    view = finder.findRequiredView(source, R.id.creat_schedule_reminder_at, "field 'creatScheduleReminderAt'");
    target.creatScheduleReminderAt = finder.castView(view, R.id.creat_schedule_reminder_at, "field 'creatScheduleReminderAt'");
    view = finder.findRequiredView(source, R.id.schedule_info_operation, "field 'scheduleInfoOperation'");
    target.scheduleInfoOperation = finder.castView(view, R.id.schedule_info_operation, "field 'scheduleInfoOperation'");
    view = finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'");
    target.uploadPhoto = finder.castView(view, R.id.upload_photo, "field 'uploadPhoto'");
    view = finder.findRequiredView(source, R.id.creat_schedule_end_at, "field 'creatScheduleEndAt'");
    target.creatScheduleEndAt = finder.castView(view, R.id.creat_schedule_end_at, "field 'creatScheduleEndAt'");
    view = finder.findRequiredView(source, R.id.creat_schedule_is_public, "field 'creatScheduleIsPublic'");
    target.creatScheduleIsPublic = finder.castView(view, R.id.creat_schedule_is_public, "field 'creatScheduleIsPublic'");
    view = finder.findRequiredView(source, R.id.creat_schedule_creator, "field 'creatScheduleCreator'");
    target.creatScheduleCreator = finder.castView(view, R.id.creat_schedule_creator, "field 'creatScheduleCreator'");
    view = finder.findRequiredView(source, R.id.creat_schedule_create_by, "field 'creatScheduleCreateBy'");
    target.creatScheduleCreateBy = finder.castView(view, R.id.creat_schedule_create_by, "field 'creatScheduleCreateBy'");
    view = finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'");
    target.myScroll = finder.castView(view, R.id.my_scroll, "field 'myScroll'");
    view = finder.findRequiredView(source, R.id.creat_schedue_project, "field 'creatSchedueProject'");
    target.creatSchedueProject = finder.castView(view, R.id.creat_schedue_project, "field 'creatSchedueProject'");
    view = finder.findRequiredView(source, R.id.tv_not_set, "field 'tvNotSet'");
    target.tvNotSet = finder.castView(view, R.id.tv_not_set, "field 'tvNotSet'");
    view = finder.findRequiredView(source, R.id.ll_descriptions, "field 'llDescriptions'");
    target.llDescriptions = finder.castView(view, R.id.ll_descriptions, "field 'llDescriptions'");
    view = finder.findRequiredView(source, R.id.ll_description_info, "field 'llDescriptionInfo'");
    target.llDescriptionInfo = finder.castView(view, R.id.ll_description_info, "field 'llDescriptionInfo'");
    view = finder.findRequiredView(source, R.id.project_remind_people, "field 'projectRemindPeople'");
    target.projectRemindPeople = finder.castView(view, R.id.project_remind_people, "field 'projectRemindPeople'");
    view = finder.findRequiredView(source, R.id.schedul_status, "field 'status'");
    target.status = finder.castView(view, R.id.schedul_status, "field 'status'");
    view = finder.findRequiredView(source, R.id.schedule_update, "field 'update'");
    target.update = finder.castView(view, R.id.schedule_update, "field 'update'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return their own InnerUnbinder, for example one whose
   * resetFields also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target between bind and unbind. A null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends ScheduleInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the once-only check cannot be bypassed. A second call throws IllegalStateException
     * because the first call nulls the target after resetting the fields.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      resetFields(target);

      this.target = null;
    }

    /**
     * Clears the same nineteen fields that bind sets, so the activity no longer holds view
     * references after unbinding.
     */
    protected void resetFields(T target) {
      target.creatClientBack = null;
      target.creatScheduleSearch = null;
      target.creatScheduleDescription = null;
      target.creatScheduleStartAt = null;
      target.creatScheduleReminderAt = null;
      target.scheduleInfoOperation = null;
      target.uploadPhoto = null;
      target.creatScheduleEndAt = null;
      target.creatScheduleIsPublic = null;
      target.creatScheduleCreator = null;
      target.creatScheduleCreateBy = null;
      target.myScroll = null;
      target.creatSchedueProject = null;
      target.tvNotSet = null;
      target.llDescriptions = null;
      target.llDescriptionInfo = null;
      target.projectRemindPeople = null;
      target.status = null;
      target.update = null;
    }
  }
}
