/*
 * Fills every view field of a ScheduleClientItem from its layout and later clears them again,
 * following ButterKnife's ViewBinder contract. bind first creates the InnerUnbinder. It then looks
 * up each id with findRequiredView, casts the view to the field's declared type, assigns it, and
 * finally returns the unbinder. The unbinder keeps the target until unbind is called, then nulls
 * the same set of fields and drops the target. Any field added to bind needs a matching line in
 * unbindFields, or a cleared holder keeps a view reference.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

/**
 * T is bounded by ScheduleClientItem so the binder can write that class's package-private view
 * fields directly, which is also why it sits in the same package.
 */
public class ScheduleClientItem$$ViewBinder<T extends ScheduleClientItem> implements ViewBinder<T> {

	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		// The unbinder is created before any lookup but only returned at the end. If a required
		// view is missing, findRequiredView throws and the fields assigned up to that point stay
		// set on the target.
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// The last argument is the description ButterKnife puts into its error message when the id
		// is absent from source or the view cannot be cast to the field's type.
		view = finder.findRequiredView(source, R.id.iv_selector, "field 'ivSelector'");
		target.ivSelector = finder.castView(
			view,
			R.id.iv_selector, "field 'ivSelector'");
		view = finder.findRequiredView(source, R.id.schedule_description, "field 'scheduleDescription'");
		target.scheduleDescription = finder.castView(
			view,
			R.id.schedule_description, "field 'scheduleDescription'");
		view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
		target.myHead = finder.castView(
			view,
			R.id.my_head, "field 'myHead'");
		view = finder.findRequiredView(source, R.id.creator_header, "field 'creatorHeader'");
		target.creatorHeader = finder.castView(
			view,
			R.id.creator_header, "field 'creatorHeader'");
		view = finder.findRequiredView(source, R.id.schedule_created_by, "field 'scheduleCreatedBy'");
		target.scheduleCreatedBy = finder.castView(
			view,
			R.id.schedule_created_by, "field 'scheduleCreatedBy'");
		view = finder.findRequiredView(source, R.id.my_head1, "field 'myHead1'");
		target.myHead1 = finder.castView(
			view,
			R.id.my_head1, "field 'myHead1'");
		view = finder.findRequiredView(source, R.id.schedule_created_by1, "field 'scheduleCreatedBy1'");
		target.scheduleCreatedBy1 = finder.castView(
			view,
			R.id.schedule_created_by1, "field 'scheduleCreatedBy1'");
		view = finder.findRequiredView(source, R.id.my_head2, "field 'myHead2'");
		target.myHead2 = finder.castView(
			view,
			R.id.my_head2, "field 'myHead2'");
		view = finder.findRequiredView(source, R.id.schedule_created_by2, "field 'scheduleCreatedBy2'");
		target.scheduleCreatedBy2 = finder.castView(
			view,
			R.id.schedule_created_by2, "field 'scheduleCreatedBy2'");
		view = finder.findRequiredView(source, R.id.schedule_created_sm, "field 'scheduleCreatedSm'");
		target.scheduleCreatedSm = finder.castView(
			view,
			R.id.schedule_created_sm, "field 'scheduleCreatedSm'");
		view = finder.findRequiredView(source, R.id.uploaded_photo, "field 'uploadedPhoto'");
		target.uploadedPhoto = finder.castView(
			view,
			R.id.uploaded_photo, "field 'uploadedPhoto'");
		view = finder.findRequiredView(source, R.id.schedule_end_at, "field 'scheduleEndAt'");
		target.scheduleEndAt = finder.castView(
			view,
			R.id.schedule_end_at, "field 'scheduleEndAt'");
		view = finder.findRequiredView(source, R.id.schedule_status, "field 'scheduleStatus'");
		target.scheduleStatus = finder.castView(
			view,
			R.id.schedule_status, "field 'scheduleStatus'");
		view = finder.findRequiredView(source, R.id.ll_descriptions, "field 'llDescriptions'");
		target.llDescriptions = finder.castView(
			view,
			R.id.ll_descriptions, "field 'llDescriptions'");
		view = finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'");
		target.scheduleLl = finder.castView(
			view,
			R.id.schedule_ll, "field 'scheduleLl'");
		view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
		target.itemLeaveMessage = finder.castView(
			view,
			R.id.item_leave_message, "field 'itemLeaveMessage'");
		view = finder.findRequiredView(source, R.id.schedule_alarm_before, "field 'scheduleAlarmBefore'");
		target.scheduleAlarmBefore = finder.castView(
			view,
			R.id.schedule_alarm_before, "field 'scheduleAlarmBefore'");
		view = finder.findRequiredView(source, R.id.is_public, "field 'isPublic'");
		target.isPublic = finder.castView(
			view,
			R.id.is_public, "field 'isPublic'");
		view = finder.findRequiredView(source, R.id.schedule_creator, "field 'scheduleCreator'");
		target.scheduleCreator = finder.castView(
			view,
			R.id.schedule_creator, "field 'scheduleCreator'");
		view = finder.findRequiredView(source, R.id.schedule_start_at, "field 'scheduleStartAt'");
		target.scheduleStartAt = finder.castView(
			view,
			R.id.schedule_start_at, "field 'scheduleStartAt'");
		view = finder.findRequiredView(source, R.id.schedule_project, "field 'scheduleProject'");
		target.scheduleProject = finder.castView(
			view,
			R.id.schedule_project, "field 'scheduleProject'");
		view = finder.findRequiredView(source, R.id.schedule_item, "field 'scheduleItem'");
		target.scheduleItem = finder.castView(
			view,
			R.id.schedule_item, "field 'scheduleItem'");
		view = finder.findRequiredView(source, R.id.schedule_report_rl, "field 'scheduleReportRl'");
		target.scheduleReportRl = finder.castView(
			view,
			R.id.schedule_report_rl, "field 'scheduleReportRl'");
		// line and line0 are declared as plain View, so they are assigned directly without
		// castView.
		view = finder.findRequiredView(source, R.id.line, "field 'line'");
		target.line = view;
		view = finder.findRequiredView(source, R.id.schedule_report, "field 'scheduleReport'");
		target.scheduleReport = finder.castView(
			view,
			R.id.schedule_report, "field 'scheduleReport'");
		view = finder.findRequiredView(source, R.id.ll_summary, "field 'llSummary'");
		target.llSummary = finder.castView(
			view,
			R.id.ll_summary, "field 'llSummary'");
		view = finder.findRequiredView(source, R.id.line0, "field 'line0'");
		target.line0 = view;
		// The returned unbinder is the only handle that can later clear these fields.
		return unbinder;
	}

	/**
	 * Protected so a subclass binder can return its own unbinder that also clears fields it adds.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	/**
	 * Holds the bound target until unbind; a null target means the bindings have already been
	 * cleared.
	 */
	protected static class InnerUnbinder<T extends ScheduleClientItem> implements Unbinder {

		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A second unbind call fails here because the first one set target to null.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbindFields(target);
			// target is cleared after unbindFields, not before, so unbindFields still receives the
			// live holder.
			this.target = null;
		}

		/**
		 * Nulls exactly the fields bind assigned, in the same order, so the holder no longer
		 * references the inflated views.
		 */
		protected void unbindFields(T target) {
			target.ivSelector = null;
			target.scheduleDescription = null;
			target.myHead = null;
			target.creatorHeader = null;
			target.scheduleCreatedBy = null;
			target.myHead1 = null;
			target.scheduleCreatedBy1 = null;
			target.myHead2 = null;
			target.scheduleCreatedBy2 = null;
			target.scheduleCreatedSm = null;
			target.uploadedPhoto = null;
			target.scheduleEndAt = null;
			target.scheduleStatus = null;
			target.llDescriptions = null;
			target.scheduleLl = null;
			target.itemLeaveMessage = null;
			target.scheduleAlarmBefore = null;
			target.isPublic = null;
			target.scheduleCreator = null;
			target.scheduleStartAt = null;
			target.scheduleProject = null;
			target.scheduleItem = null;
			target.scheduleReportRl = null;
			target.line = null;
			target.scheduleReport = null;
			target.llSummary = null;
			target.line0 = null;
		}
	}
}
