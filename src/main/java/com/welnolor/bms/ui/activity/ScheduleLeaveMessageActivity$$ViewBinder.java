/*
 * Binds each view field of ScheduleLeaveMessageActivity by id, after the parent binder has bound
 * the fields of BaseLeaveMessageActivity, and supplies an unbinder that nulls those fields again.
 * bind first calls super.bind, which builds its unbinder through createUnbinder; that method is
 * overridden here, so the object returned is this class's InnerUnbinder. Every lookup uses
 * ButterKnife's findRequiredView, so an id missing from the source stops the bind with an
 * exception naming the quoted field. castView converts the found view to the field's declared
 * type. On unbind, clearFields clears the parent's fields first and then this class's.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;

/**
 * The type bound on T lets the generated code write the activity's package-private fields
 * directly. Extending the base activity's binder means the inherited views are bound by the same
 * bind call.
 */
public class ScheduleLeaveMessageActivity$$ViewBinder<T extends com.welnolor.bms.ui.activity.ScheduleLeaveMessageActivity> extends com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder<T> {
  /**
   * Runs once for each ButterKnife.bind call on this activity. For an activity binding, source is
   * the activity itself, and every view is searched for in it.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The parent binds the base activity's views and returns the unbinder it made through
    // createUnbinder. The cast holds because createUnbinder below returns this class's
    // InnerUnbinder.
    ScheduleLeaveMessageActivity$$ViewBinder.InnerUnbinder unbinder = (ScheduleLeaveMessageActivity$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
    View view;
    // Each pair first finds the id in source and then casts the view to the field's type. The
    // quoted description appears only in the exception thrown when the view is absent or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.iv_selector, "field 'ivSelector'");
    target.ivSelector = finder.castView(view, R.id.iv_selector, "field 'ivSelector'");
    view = finder.findRequiredView(source, R.id.tv_top_label, "field 'tvTopLabel'");
    target.tvTopLabel = finder.castView(view, R.id.tv_top_label, "field 'tvTopLabel'");
    view = finder.findRequiredView(source, R.id.schedule_description, "field 'scheduleDescription'");
    target.scheduleDescription = finder.castView(view, R.id.schedule_description, "field 'scheduleDescription'");
    view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
    target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
    view = finder.findRequiredView(source, R.id.schedule_created_by, "field 'scheduleCreatedBy'");
    target.scheduleCreatedBy = finder.castView(view, R.id.schedule_created_by, "field 'scheduleCreatedBy'");
    view = finder.findRequiredView(source, R.id.uploaded_photo, "field 'uploadedPhoto'");
    target.uploadedPhoto = finder.castView(view, R.id.uploaded_photo, "field 'uploadedPhoto'");
    view = finder.findRequiredView(source, R.id.schedule_end_at, "field 'scheduleEndAt'");
    target.scheduleEndAt = finder.castView(view, R.id.schedule_end_at, "field 'scheduleEndAt'");
    view = finder.findRequiredView(source, R.id.schedule_start_at, "field 'scheduleStartAt'");
    target.scheduleStartAt = finder.castView(view, R.id.schedule_start_at, "field 'scheduleStartAt'");
    view = finder.findRequiredView(source, R.id.schedule_status, "field 'scheduleStatus'");
    target.scheduleStatus = finder.castView(view, R.id.schedule_status, "field 'scheduleStatus'");
    view = finder.findRequiredView(source, R.id.ll_descriptions, "field 'llDescriptions'");
    target.llDescriptions = finder.castView(view, R.id.ll_descriptions, "field 'llDescriptions'");
    view = finder.findRequiredView(source, R.id.schedule_report, "field 'scheduleReport'");
    target.scheduleReport = finder.castView(view, R.id.schedule_report, "field 'scheduleReport'");
    view = finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'");
    target.scheduleLl = finder.castView(view, R.id.schedule_ll, "field 'scheduleLl'");
    view = finder.findRequiredView(source, R.id.client_item_rl, "field 'clientItemRl'");
    target.clientItemRl = finder.castView(view, R.id.client_item_rl, "field 'clientItemRl'");
    view = finder.findRequiredView(source, R.id.schedule_report_rl, "field 'scheduleReportRl'");
    target.scheduleReportRl = finder.castView(view, R.id.schedule_report_rl, "field 'scheduleReportRl'");
    view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
    view = finder.findRequiredView(source, R.id.schedule_report_iv, "field 'scheduleReportIv'");
    target.scheduleReportIv = finder.castView(view, R.id.schedule_report_iv, "field 'scheduleReportIv'");
    view = finder.findRequiredView(source, R.id.schedule_alarm_before, "field 'scheduleAlarmBefore'");
    target.scheduleAlarmBefore = finder.castView(view, R.id.schedule_alarm_before, "field 'scheduleAlarmBefore'");
    view = finder.findRequiredView(source, R.id.is_public, "field 'isPublic'");
    target.isPublic = finder.castView(view, R.id.is_public, "field 'isPublic'");
    view = finder.findRequiredView(source, R.id.schedule_creator, "field 'scheduleCreator'");
    target.scheduleCreator = finder.castView(view, R.id.schedule_creator, "field 'scheduleCreator'");
    view = finder.findRequiredView(source, R.id.my_head1, "field 'myHead1'");
    target.myHead1 = finder.castView(view, R.id.my_head1, "field 'myHead1'");
    view = finder.findRequiredView(source, R.id.schedule_created_by1, "field 'scheduleCreatedBy1'");
    target.scheduleCreatedBy1 = finder.castView(view, R.id.schedule_created_by1, "field 'scheduleCreatedBy1'");
    view = finder.findRequiredView(source, R.id.my_head2, "field 'myHead2'");
    target.myHead2 = finder.castView(view, R.id.my_head2, "field 'myHead2'");
    view = finder.findRequiredView(source, R.id.schedule_created_by2, "field 'scheduleCreatedBy2'");
    target.scheduleCreatedBy2 = finder.castView(view, R.id.schedule_created_by2, "field 'scheduleCreatedBy2'");
    view = finder.findRequiredView(source, R.id.schedule_created_sm, "field 'scheduleCreatedSm'");
    target.scheduleCreatedSm = finder.castView(view, R.id.schedule_created_sm, "field 'scheduleCreatedSm'");
    view = finder.findRequiredView(source, R.id.schedule_project, "field 'scheduleProject'");
    target.scheduleProject = finder.castView(view, R.id.schedule_project, "field 'scheduleProject'");
    // The divider field is declared as a plain View, so the found view is assigned without
    // castView.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.schedule_client, "field 'scheduleClient'");
    target.scheduleClient = finder.castView(view, R.id.schedule_client, "field 'scheduleClient'");
    view = finder.findRequiredView(source, R.id.creator_header, "field 'creatorHeader'");
    target.creatorHeader = finder.castView(view, R.id.creator_header, "field 'creatorHeader'");
    view = finder.findRequiredView(source, R.id.leave_message_frgment, "field 'leaveMessageFrgment'");
    target.leaveMessageFrgment = finder.castView(view, R.id.leave_message_frgment, "field 'leaveMessageFrgment'");
    // This is the same unbinder object the parent created, so a single unbind call clears the
    // fields of both classes.
    return unbinder;
  }

  /**
   * Overridden so that the parent's bind builds this subclass's unbinder, whose clearFields knows
   * the extra fields.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Subclass of the base activity's unbinder. Its constructor only forwards the target to the
   * parent.
   */
  protected static class InnerUnbinder<T extends com.welnolor.bms.ui.activity.ScheduleLeaveMessageActivity> extends com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Called when unbind runs. It nulls every field that bind assigned, so the activity no longer
     * refers to its views.
     */
    @Override
    protected void clearFields(T target) {
      // Base fields are cleared first and this class's fields second, the same order in which bind
      // assigned them.
      super.clearFields(target);
      target.ivSelector = null;
      target.tvTopLabel = null;
      target.scheduleDescription = null;
      target.myHead = null;
      target.scheduleCreatedBy = null;
      target.uploadedPhoto = null;
      target.scheduleEndAt = null;
      target.scheduleStartAt = null;
      target.scheduleStatus = null;
      target.llDescriptions = null;
      target.scheduleReport = null;
      target.scheduleLl = null;
      target.clientItemRl = null;
      target.scheduleReportRl = null;
      target.itemLeaveMessage = null;
      target.scheduleReportIv = null;
      target.scheduleAlarmBefore = null;
      target.isPublic = null;
      target.scheduleCreator = null;
      target.myHead1 = null;
      target.scheduleCreatedBy1 = null;
      target.myHead2 = null;
      target.scheduleCreatedBy2 = null;
      target.scheduleCreatedSm = null;
      target.scheduleProject = null;
      target.line = null;
      target.scheduleClient = null;
      target.creatorHeader = null;
      target.leaveMessageFrgment = null;
    }
  }
}
