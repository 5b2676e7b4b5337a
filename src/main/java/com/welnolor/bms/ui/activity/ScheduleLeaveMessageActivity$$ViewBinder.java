package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;

public class ScheduleLeaveMessageActivity$$ViewBinder<T extends com.welnolor.bms.ui.activity.ScheduleLeaveMessageActivity> extends com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder<T> {
  @Override
  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The cast relies on the unbinder being the InnerUnbinder returned by createUnbinder below.
    ScheduleLeaveMessageActivity$$ViewBinder.InnerUnbinder unbinder = (ScheduleLeaveMessageActivity$$ViewBinder.InnerUnbinder) super.bindViews(finder, target, source);
    View view;
    // Each field is looked up by its layout id together with a text naming the field. The pair of
    // calls is repeated for every field, in declaration order.
    view = finder.c(source, R.id.iv_selector, "field 'ivSelector'");
    target.ivSelector = finder.a(view, R.id.iv_selector, "field 'ivSelector'");
    view = finder.c(source, R.id.tv_top_label, "field 'tvTopLabel'");
    target.tvTopLabel = finder.a(view, R.id.tv_top_label, "field 'tvTopLabel'");
    view = finder.c(source, R.id.schedule_description, "field 'scheduleDescription'");
    target.scheduleDescription = finder.a(view, R.id.schedule_description, "field 'scheduleDescription'");
    view = finder.c(source, R.id.my_head, "field 'myHead'");
    target.myHead = finder.a(view, R.id.my_head, "field 'myHead'");
    view = finder.c(source, R.id.schedule_created_by, "field 'scheduleCreatedBy'");
    target.scheduleCreatedBy = finder.a(view, R.id.schedule_created_by, "field 'scheduleCreatedBy'");
    view = finder.c(source, R.id.uploaded_photo, "field 'uploadedPhoto'");
    target.uploadedPhoto = finder.a(view, R.id.uploaded_photo, "field 'uploadedPhoto'");
    view = finder.c(source, R.id.schedule_end_at, "field 'scheduleEndAt'");
    target.scheduleEndAt = finder.a(view, R.id.schedule_end_at, "field 'scheduleEndAt'");
    view = finder.c(source, R.id.schedule_start_at, "field 'scheduleStartAt'");
    target.scheduleStartAt = finder.a(view, R.id.schedule_start_at, "field 'scheduleStartAt'");
    view = finder.c(source, R.id.schedule_status, "field 'scheduleStatus'");
    target.scheduleStatus = finder.a(view, R.id.schedule_status, "field 'scheduleStatus'");
    view = finder.c(source, R.id.ll_descriptions, "field 'llDescriptions'");
    target.llDescriptions = finder.a(view, R.id.ll_descriptions, "field 'llDescriptions'");
    view = finder.c(source, R.id.schedule_report, "field 'scheduleReport'");
    target.scheduleReport = finder.a(view, R.id.schedule_report, "field 'scheduleReport'");
    view = finder.c(source, R.id.schedule_ll, "field 'scheduleLl'");
    target.scheduleLl = finder.a(view, R.id.schedule_ll, "field 'scheduleLl'");
    view = finder.c(source, R.id.client_item_rl, "field 'clientItemRl'");
    target.clientItemRl = finder.a(view, R.id.client_item_rl, "field 'clientItemRl'");
    view = finder.c(source, R.id.schedule_report_rl, "field 'scheduleReportRl'");
    target.scheduleReportRl = finder.a(view, R.id.schedule_report_rl, "field 'scheduleReportRl'");
    view = finder.c(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.itemLeaveMessage = finder.a(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
    view = finder.c(source, R.id.schedule_report_iv, "field 'scheduleReportIv'");
    target.scheduleReportIv = finder.a(view, R.id.schedule_report_iv, "field 'scheduleReportIv'");
    view = finder.c(source, R.id.schedule_alarm_before, "field 'scheduleAlarmBefore'");
    target.scheduleAlarmBefore = finder.a(view, R.id.schedule_alarm_before, "field 'scheduleAlarmBefore'");
    view = finder.c(source, R.id.is_public, "field 'isPublic'");
    target.isPublic = finder.a(view, R.id.is_public, "field 'isPublic'");
    view = finder.c(source, R.id.schedule_creator, "field 'scheduleCreator'");
    target.scheduleCreator = finder.a(view, R.id.schedule_creator, "field 'scheduleCreator'");
    view = finder.c(source, R.id.my_head1, "field 'myHead1'");
    target.myHead1 = finder.a(view, R.id.my_head1, "field 'myHead1'");
    view = finder.c(source, R.id.schedule_created_by1, "field 'scheduleCreatedBy1'");
    target.scheduleCreatedBy1 = finder.a(view, R.id.schedule_created_by1, "field 'scheduleCreatedBy1'");
    view = finder.c(source, R.id.my_head2, "field 'myHead2'");
    target.myHead2 = finder.a(view, R.id.my_head2, "field 'myHead2'");
    view = finder.c(source, R.id.schedule_created_by2, "field 'scheduleCreatedBy2'");
    target.scheduleCreatedBy2 = finder.a(view, R.id.schedule_created_by2, "field 'scheduleCreatedBy2'");
    view = finder.c(source, R.id.schedule_created_sm, "field 'scheduleCreatedSm'");
    target.scheduleCreatedSm = finder.a(view, R.id.schedule_created_sm, "field 'scheduleCreatedSm'");
    view = finder.c(source, R.id.schedule_project, "field 'scheduleProject'");
    target.scheduleProject = finder.a(view, R.id.schedule_project, "field 'scheduleProject'");
    view = finder.c(source, R.id.line, "field 'line'");
    // The field is declared as plain View, so the found view is stored directly without the second
    // call.
    target.line = view;
    view = finder.c(source, R.id.schedule_client, "field 'scheduleClient'");
    target.scheduleClient = finder.a(view, R.id.schedule_client, "field 'scheduleClient'");
    view = finder.c(source, R.id.creator_header, "field 'creatorHeader'");
    target.creatorHeader = finder.a(view, R.id.creator_header, "field 'creatorHeader'");
    view = finder.c(source, R.id.leave_message_frgment, "field 'leaveMessageFrgment'");
    target.leaveMessageFrgment = finder.a(view, R.id.leave_message_frgment, "field 'leaveMessageFrgment'");
    return unbinder;
  }

  /**
   * Returning this class's InnerUnbinder makes unbinding clear these fields as well as the base
   * ones.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.welnolor.bms.ui.activity.ScheduleLeaveMessageActivity> extends com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Base fields are cleared first, then every field bound in bindViews. A field added there but
     * missing here keeps its view reference after unbinding.
     */
    @Override
    protected void clearFields(T target) {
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
