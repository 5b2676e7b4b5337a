/*
 * Generated Butter Knife binder that connects the schedule-creation screen to its layout. bind
 * looks up each of thirteen required views by id in source, casts it to the matching field type
 * and stores it on the target. It then returns an InnerUnbinder that holds the target. Calling
 * unbind on that object nulls the same thirteen fields and drops its target reference, so bind
 * must run first and unbind at most once.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextGridTextImage;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;

public class ScheduleCreatActivity$$ViewBinder<T extends ScheduleCreatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each assignment finds the view by id in source, then castView converts it to the field's
    // declared type, so a layout view of another class fails here rather than later.
    target.creatClientBack = finder.castView(finder.findRequiredView(source, R.id.creat_client_back, "field 'creatClientBack'"), R.id.creat_client_back, "field 'creatClientBack'");
    target.creatScheduleSave = finder.castView(finder.findRequiredView(source, R.id.creat_schedule_save, "field 'creatScheduleSave'"), R.id.creat_schedule_save, "field 'creatScheduleSave'");
    target.creatScheduleSearch = finder.castView(finder.findRequiredView(source, R.id.creat_schedule_search, "field 'creatScheduleSearch'"), R.id.creat_schedule_search, "field 'creatScheduleSearch'");
    target.creatScheduleDescription = finder.castView(finder.findRequiredView(source, R.id.creat_schedule_description, "field 'creatScheduleDescription'"), R.id.creat_schedule_description, "field 'creatScheduleDescription'");
    target.creatScheduleStartAt = finder.castView(finder.findRequiredView(source, R.id.creat_schedule_start_at, "field 'creatScheduleStartAt'"), R.id.creat_schedule_start_at, "field 'creatScheduleStartAt'");
    target.creatScheduleReminderAt = finder.castView(finder.findRequiredView(source, R.id.creat_schedule_reminder_at, "field 'creatScheduleReminderAt'"), R.id.creat_schedule_reminder_at, "field 'creatScheduleReminderAt'");
    target.uploadPhoto = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'"), R.id.upload_photo, "field 'uploadPhoto'");
    target.creatScheduleEndAt = finder.castView(finder.findRequiredView(source, R.id.creat_schedule_end_at, "field 'creatScheduleEndAt'"), R.id.creat_schedule_end_at, "field 'creatScheduleEndAt'");
    target.creatScheduleIsPublic = finder.castView(finder.findRequiredView(source, R.id.creat_schedule_is_public, "field 'creatScheduleIsPublic'"), R.id.creat_schedule_is_public, "field 'creatScheduleIsPublic'");
    target.creatScheduleCreator = finder.castView(finder.findRequiredView(source, R.id.creat_schedule_creator, "field 'creatScheduleCreator'"), R.id.creat_schedule_creator, "field 'creatScheduleCreator'");
    target.creatSchedueProject = finder.castView(finder.findRequiredView(source, R.id.creat_schedue_project, "field 'creatSchedueProject'"), R.id.creat_schedue_project, "field 'creatSchedueProject'");
    target.myScroll = finder.castView(finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'"), R.id.my_scroll, "field 'myScroll'");
    target.projectRemindPeople = finder.castView(finder.findRequiredView(source, R.id.project_remind_people, "field 'projectRemindPeople'"), R.id.project_remind_people, "field 'projectRemindPeople'");
    return unbinder;
  }

  /**
   * Hook that subclasses can override to supply their own unbinder; bind always goes through it.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the binding's only reference to the activity; that reference is nulled on unbind.
   */
  protected static class InnerUnbinder<T extends ScheduleCreatActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Mirrors bind field for field; a field added to bind must also be cleared here.
     */
    protected void unbindViews(T target) {
      target.creatClientBack = null;
      target.creatScheduleSave = null;
      target.creatScheduleSearch = null;
      target.creatScheduleDescription = null;
      target.creatScheduleStartAt = null;
      target.creatScheduleReminderAt = null;
      target.uploadPhoto = null;
      target.creatScheduleEndAt = null;
      target.creatScheduleIsPublic = null;
      target.creatScheduleCreator = null;
      target.creatSchedueProject = null;
      target.myScroll = null;
      target.projectRemindPeople = null;
    }
  }
}
