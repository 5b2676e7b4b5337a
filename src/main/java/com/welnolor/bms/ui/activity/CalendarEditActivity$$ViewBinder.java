/*
 * Binds the ten view fields of CalendarEditActivity to views looked up by id in a source, and
 * clears them again on unbind. bind finds each id with findRequiredView, casts the view to the
 * field's type and assigns it, then returns an InnerUnbinder that holds the target until unbind
 * nulls every field. Because every lookup is required, binding has to run once the activity's
 * layout is set.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

@SuppressWarnings("unchecked")
public class CalendarEditActivity$$ViewBinder<T extends CalendarEditActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// The unbinder is created first but only returned after all fields are set, so a missing
		// view stops binding before any caller gets an unbinder.
		Unbinder unbinder = createUnbinder(target);

		View view;
		// Each id is required: if the source has no view for it, the lookup throws, and the quoted
		// text names the field in that error.
		view = finder.findRequiredView(source, R.id.calendar_back, "field 'calendarBack'");
		target.calendarBack = finder.castView(view, R.id.calendar_back, "field 'calendarBack'");
		view = finder.findRequiredView(source, R.id.calendar_save, "field 'calendarSave'");
		target.calendarSave = finder.castView(view, R.id.calendar_save, "field 'calendarSave'");
		view = finder.findRequiredView(source, R.id.calendar_search, "field 'calendarSearch'");
		target.calendarSearch = finder.castView(view, R.id.calendar_search, "field 'calendarSearch'");
		view = finder.findRequiredView(source, R.id.calendar_start_at, "field 'calendarStartAt'");
		target.calendarStartAt = finder.castView(view, R.id.calendar_start_at, "field 'calendarStartAt'");
		view = finder.findRequiredView(source, R.id.calendar_end_at, "field 'calendarEndAt'");
		target.calendarEndAt = finder.castView(view, R.id.calendar_end_at, "field 'calendarEndAt'");
		view = finder.findRequiredView(source, R.id.calendar_reminder_at, "field 'calendarReminderAt'");
		target.calendarReminderAt = finder.castView(view, R.id.calendar_reminder_at, "field 'calendarReminderAt'");
		view = finder.findRequiredView(source, R.id.calendar_is_public, "field 'calendarIsPublic'");
		target.calendarIsPublic = finder.castView(view, R.id.calendar_is_public, "field 'calendarIsPublic'");
		view = finder.findRequiredView(source, R.id.calendar_title, "field 'calendarTitle'");
		target.calendarTitle = finder.castView(view, R.id.calendar_title, "field 'calendarTitle'");
		view = finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'");
		target.uploadPhoto = finder.castView(view, R.id.upload_photo, "field 'uploadPhoto'");
		view = finder.findRequiredView(source, R.id.project_name, "field 'projectName'");
		target.projectName = finder.castView(view, R.id.project_name, "field 'projectName'");

		return unbinder;
	}

	/**
	 * This is protected so a subclass binder can supply an unbinder that also clears its own
	 * fields.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	protected static class InnerUnbinder<T extends CalendarEditActivity>
			implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A null target marks an unbinder that has already been used, so a second unbind fails
			// loudly instead of passing.
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}

			clearFields(target);

			target = null;
		}

		/**
		 * This clears the same ten fields that bind assigns, so a field added to bind needs a
		 * matching line here.
		 */
		protected void clearFields(T target) {
			target.calendarBack = null;
			target.calendarSave = null;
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
