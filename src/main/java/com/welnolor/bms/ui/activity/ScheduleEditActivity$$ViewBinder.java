/*
 * Fills each @BindView field of a ScheduleEditActivity with the view of the matching id, looked up
 * through ButterKnife's Finder and cast to the field's type, and returns an unbinder that later
 * sets the same sixteen fields back to null. bind creates the InnerUnbinder before any lookup,
 * then assigns the fields in a fixed order. findRequiredView fails at the first id absent from the
 * layout, so any field after that one stays unset. The returned unbinder works once: after it
 * clears the fields it drops its target, and a second unbind call throws.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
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

/**
 * Generic over T, with T bounded by ScheduleEditActivity, so the same binder also serves
 * subclasses of the activity, whose inherited fields it fills the same way.
 */
public class ScheduleEditActivity$$ViewBinder<T extends ScheduleEditActivity> implements ViewBinder<T> {
  /**
   * Each line first finds the view by id in source and then casts it to the target field's type;
   * the quoted field text is only the description ButterKnife puts in its error when a view is
   * missing or has the wrong type.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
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
    target.myScroll = finder.castView(finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'"), R.id.my_scroll, "field 'myScroll'");
    target.creatSchedueProject = finder.castView(finder.findRequiredView(source, R.id.creat_schedue_project, "field 'creatSchedueProject'"), R.id.creat_schedue_project, "field 'creatSchedueProject'");
    target.tvNotSet = finder.castView(finder.findRequiredView(source, R.id.tv_not_set, "field 'tvNotSet'"), R.id.tv_not_set, "field 'tvNotSet'");
    target.llDescriptions = finder.castView(finder.findRequiredView(source, R.id.ll_descriptions, "field 'llDescriptions'"), R.id.ll_descriptions, "field 'llDescriptions'");
    target.llDescriptionInfo = finder.castView(finder.findRequiredView(source, R.id.ll_description_info, "field 'llDescriptionInfo'"), R.id.ll_description_info, "field 'llDescriptionInfo'");
    target.projectRemindPeople = finder.castView(finder.findRequiredView(source, R.id.project_remind_people, "field 'projectRemindPeople'"), R.id.project_remind_people, "field 'projectRemindPeople'");
    return unbinder;
  }

  /**
   * Protected and separate from bind so a subclass binder can return its own InnerUnbinder that
   * also clears its extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps a strong reference to the bound activity until unbind runs.
   */
  protected static class InnerUnbinder<T extends ScheduleEditActivity> implements Unbinder {
    /**
     * Doubles as the bound state: non-null means the fields are still set, and null means they
     * have already been cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Checks the state, clears the fields, and only then drops the target, so the guard turns any
     * second call into an IllegalStateException instead of a silent repeat.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, so the activity holds no view references afterwards;
     * an override in a subclass would need to call this as well.
     */
    protected void unbindFields(T target) {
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
      target.myScroll = null;
      target.creatSchedueProject = null;
      target.tvNotSet = null;
      target.llDescriptions = null;
      target.llDescriptionInfo = null;
      target.projectRemindPeople = null;
    }
  }
}
