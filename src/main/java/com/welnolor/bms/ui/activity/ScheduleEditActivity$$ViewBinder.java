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

public class ScheduleEditActivity$$ViewBinder<T extends ScheduleEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.creatClientBack = (ImageText) finder.castView((View) finder.findRequiredView(source, R.id.creat_client_back, "field 'creatClientBack'"), R.id.creat_client_back, "field 'creatClientBack'");
    target.creatScheduleSave = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.creat_schedule_save, "field 'creatScheduleSave'"), R.id.creat_schedule_save, "field 'creatScheduleSave'");
    target.creatScheduleSearch = (TextSearchImage) finder.castView((View) finder.findRequiredView(source, R.id.creat_schedule_search, "field 'creatScheduleSearch'"), R.id.creat_schedule_search, "field 'creatScheduleSearch'");
    target.creatScheduleDescription = (TitleEditImage) finder.castView((View) finder.findRequiredView(source, R.id.creat_schedule_description, "field 'creatScheduleDescription'"), R.id.creat_schedule_description, "field 'creatScheduleDescription'");
    target.creatScheduleStartAt = (TextTextImage) finder.castView((View) finder.findRequiredView(source, R.id.creat_schedule_start_at, "field 'creatScheduleStartAt'"), R.id.creat_schedule_start_at, "field 'creatScheduleStartAt'");
    target.creatScheduleReminderAt = (TextTextImage) finder.castView((View) finder.findRequiredView(source, R.id.creat_schedule_reminder_at, "field 'creatScheduleReminderAt'"), R.id.creat_schedule_reminder_at, "field 'creatScheduleReminderAt'");
    target.uploadPhoto = (UploadPhotoView) finder.castView((View) finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'"), R.id.upload_photo, "field 'uploadPhoto'");
    target.creatScheduleEndAt = (TextTextImage) finder.castView((View) finder.findRequiredView(source, R.id.creat_schedule_end_at, "field 'creatScheduleEndAt'"), R.id.creat_schedule_end_at, "field 'creatScheduleEndAt'");
    target.creatScheduleIsPublic = (TextTextImage) finder.castView((View) finder.findRequiredView(source, R.id.creat_schedule_is_public, "field 'creatScheduleIsPublic'"), R.id.creat_schedule_is_public, "field 'creatScheduleIsPublic'");
    target.creatScheduleCreator = (TextGridTextImage) finder.castView((View) finder.findRequiredView(source, R.id.creat_schedule_creator, "field 'creatScheduleCreator'"), R.id.creat_schedule_creator, "field 'creatScheduleCreator'");
    target.myScroll = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'"), R.id.my_scroll, "field 'myScroll'");
    target.creatSchedueProject = (TextTextImage) finder.castView((View) finder.findRequiredView(source, R.id.creat_schedue_project, "field 'creatSchedueProject'"), R.id.creat_schedue_project, "field 'creatSchedueProject'");
    target.tvNotSet = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_not_set, "field 'tvNotSet'"), R.id.tv_not_set, "field 'tvNotSet'");
    target.llDescriptions = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_descriptions, "field 'llDescriptions'"), R.id.ll_descriptions, "field 'llDescriptions'");
    target.llDescriptionInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_description_info, "field 'llDescriptionInfo'"), R.id.ll_description_info, "field 'llDescriptionInfo'");
    target.projectRemindPeople = (TextGridTextImage) finder.castView((View) finder.findRequiredView(source, R.id.project_remind_people, "field 'projectRemindPeople'"), R.id.project_remind_people, "field 'projectRemindPeople'");
    return unbinder;
  }

  /**
   * Subclass binders can override this to return their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ScheduleEditActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * After this, every bound view field is null, so code that runs late, such as network
     * callbacks, must check for null before touching views.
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
