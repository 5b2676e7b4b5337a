/*
 * Binds the ten view fields of CalendarInfoActivity to views found by resource id and later clears
 * them. bind looks up each required view through the Finder, casts it to the field's declared type
 * and assigns it. It then returns an InnerUnbinder that holds the same target. Calling unbind on
 * that object nulls every field bind set and drops its target reference, so the pair must be used
 * in order: one bind, then at most one unbind.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;

public class CalendarInfoActivity$$ViewBinder<T extends CalendarInfoActivity> implements ViewBinder<T> {

    /**
     * The unbinder is created before any lookup. Each lookup passes the field description, so a
     * missing id or a view of the wrong type is reported against the named field.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        target.calendarBack = finder.castView(finder.findRequiredView(source, R.id.calendar_back,
                "field 'calendarBack'"), R.id.calendar_back, "field 'calendarBack'");
        target.calendarInfoOperation = finder.castView(finder.findRequiredView(source, R.id.calendar_info_operation,
                "field 'calendarInfoOperation'"), R.id.calendar_info_operation, "field 'calendarInfoOperation'");
        target.calendarSearch = finder.castView(finder.findRequiredView(source, R.id.calendar_search,
                "field 'calendarSearch'"), R.id.calendar_search, "field 'calendarSearch'");
        target.calendarStartAt = finder.castView(finder.findRequiredView(source, R.id.calendar_start_at,
                "field 'calendarStartAt'"), R.id.calendar_start_at, "field 'calendarStartAt'");
        target.calendarEndAt = finder.castView(finder.findRequiredView(source, R.id.calendar_end_at,
                "field 'calendarEndAt'"), R.id.calendar_end_at, "field 'calendarEndAt'");
        target.calendarReminderAt = finder.castView(finder.findRequiredView(source, R.id.calendar_reminder_at,
                "field 'calendarReminderAt'"), R.id.calendar_reminder_at, "field 'calendarReminderAt'");
        target.calendarIsPublic = finder.castView(finder.findRequiredView(source, R.id.calendar_is_public,
                "field 'calendarIsPublic'"), R.id.calendar_is_public, "field 'calendarIsPublic'");
        target.calendarTitle = finder.castView(finder.findRequiredView(source, R.id.calendar_title, "field " +
                "'calendarTitle'"), R.id.calendar_title, "field 'calendarTitle'");
        target.uploadPhoto = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field " +
                "'uploadPhoto'"), R.id.upload_photo, "field 'uploadPhoto'");
        target.projectName = finder.castView(finder.findRequiredView(source, R.id.project_name, "field " +
                "'projectName'"), R.id.project_name, "field 'projectName'");
        return unbinder;
    }

    /**
     * Protected so a subclass can return its own InnerUnbinder that clears further fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound target until unbind runs; target also serves as the marker that unbinding
     * already happened.
     */
    protected static class InnerUnbinder<T extends CalendarInfoActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * A second call finds target null and throws IllegalStateException, so each unbinder
         * clears its fields only once.
         */
        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        /**
         * Must null the same ten fields that bind assigns; a field added to bind but not here
         * keeps its view after unbind.
         */
        protected void clearFields(T target) {

            target.calendarBack = null;
            target.calendarInfoOperation = null;
            target.calendarSearch = null;
            target.calendarStartAt = null;
            target.calendarEndAt = null;
            target.calendarReminderAt = null;
            target.calendarIsPublic = null;
            target.calendarTitle = null;
            target.uploadPhoto = null;
            target.projectName = null;
        }
    }
}
