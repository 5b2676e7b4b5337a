/*
 * Binds the ten view fields of CalendarCreatActivity to views found by id in a given source, and
 * returns an unbinder that later nulls those same fields. bind looks up each id through the
 * Finder, casts the view to the field's declared type and stores it on the target. The returned
 * InnerUnbinder holds the target until unbind is called, which may happen once.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;

/**
 * Generic over the activity type, so a subclass of CalendarCreatActivity can be bound by the same
 * code.
 */
public class CalendarCreatActivity$$ViewBinder<T extends com.welnolor.bms.ui.activity.CalendarCreatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup goes through findRequiredView, so a layout missing one of these ids fails here
    // instead of leaving a null field. The description string names the field in that failure and
    // in any cast failure from castView.
    target.calendarBack = finder.castView(finder.findRequiredView(source, R.id.calendar_back, "field 'calendarBack'"),
        R.id.calendar_back, "field 'calendarBack'");
    target.calendarSave = finder.castView(finder.findRequiredView(source, R.id.calendar_save, "field 'calendarSave'"),
        R.id.calendar_save, "field 'calendarSave'");
    target.calendarSearch = finder.castView(finder.findRequiredView(source, R.id.calendar_search,
        "field 'calendarSearch'"), R.id.calendar_search, "field 'calendarSearch'");
    target.calendarTitle = finder.castView(finder.findRequiredView(source, R.id.calendar_title,
        "field 'calendarTitle'"), R.id.calendar_title, "field 'calendarTitle'");
    target.calendarStartAt = finder.castView(finder.findRequiredView(source, R.id.calendar_start_at,
        "field 'calendarStartAt'"), R.id.calendar_start_at, "field 'calendarStartAt'");
    target.calendarEndAt = finder.castView(finder.findRequiredView(source, R.id.calendar_end_at,
        "field 'calendarEndAt'"), R.id.calendar_end_at, "field 'calendarEndAt'");
    target.calendarReminderAt = finder.castView(finder.findRequiredView(source, R.id.calendar_reminder_at,
        "field 'calendarReminderAt'"), R.id.calendar_reminder_at, "field 'calendarReminderAt'");
    target.calendarIsPublic = finder.castView(finder.findRequiredView(source, R.id.calendar_is_public,
        "field 'calendarIsPublic'"), R.id.calendar_is_public, "field 'calendarIsPublic'");
    target.uploadPhoto = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'"),
        R.id.upload_photo, "field 'uploadPhoto'");
    target.projectName = finder.castView(finder.findRequiredView(source, R.id.project_name, "field 'projectName'"),
        R.id.project_name, "field 'projectName'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return its own InnerUnbinder that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.welnolor.bms.ui.activity.CalendarCreatActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after clearing, so a second unbind call throws instead of silently
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Nulls exactly the fields set in bind; any field added to bind must also be added here.
     */
    protected void clearViews(T target) {
      target.calendarBack = null;
      target.calendarSave = null;
      target.calendarSearch = null;
      target.calendarTitle = null;
      target.calendarStartAt = null;
      target.calendarEndAt = null;
      target.calendarReminderAt = null;
      target.calendarIsPublic = null;
      target.uploadPhoto = null;
      target.projectName = null;
    }
  }
}
