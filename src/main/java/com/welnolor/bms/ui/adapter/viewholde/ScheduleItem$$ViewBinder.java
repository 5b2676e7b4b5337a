/*
 * Connects a ScheduleItem to the views of its inflated layout through ButterKnife, and later
 * clears those references. bind looks up each view by resource id in the source it is given, casts
 * it to the type of the matching field and assigns it. It then returns an InnerUnbinder holding
 * the same target. Calling unbind on that object sets each of those fields back to null and drops
 * the target, so a second unbind call fails. The fields set in bind and cleared in unbindFields
 * must stay in step with the @BindView fields of ScheduleItem.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class ScheduleItem$$ViewBinder<T extends ScheduleItem> implements ViewBinder<T> {
  /**
   * Runs the lookups in the order listed. findRequiredView throws when an id is absent from
   * source, so one missing view stops binding at that field and leaves every later field unset.
   * The quoted field description passed with each call only names the field in that error message.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, through the overridable createUnbinder hook. It
    // keeps a reference to target until unbind runs.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each entry wraps the lookup in castView, which checks the found view against the field's
    // declared type. For example, ivSelector must resolve to an ImageView, or binding fails with a
    // message naming that field.
    target.ivSelector = finder.castView(finder.findRequiredView(source, R.id.iv_selector, "field 'ivSelector'"), R.id.iv_selector, "field 'ivSelector'");
    target.scheduleDescription = finder.castView(finder.findRequiredView(source, R.id.schedule_description, "field 'scheduleDescription'"), R.id.schedule_description, "field 'scheduleDescription'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
    target.scheduleCreatedBy = finder.castView(finder.findRequiredView(source, R.id.schedule_created_by, "field 'scheduleCreatedBy'"), R.id.schedule_created_by, "field 'scheduleCreatedBy'");
    target.myHead1 = finder.castView(finder.findRequiredView(source, R.id.my_head1, "field 'myHead1'"), R.id.my_head1, "field 'myHead1'");
    target.scheduleCreatedBy1 = finder.castView(finder.findRequiredView(source, R.id.schedule_created_by1, "field 'scheduleCreatedBy1'"), R.id.schedule_created_by1, "field 'scheduleCreatedBy1'");
    target.myHead2 = finder.castView(finder.findRequiredView(source, R.id.my_head2, "field 'myHead2'"), R.id.my_head2, "field 'myHead2'");
    target.scheduleCreatedBy2 = finder.castView(finder.findRequiredView(source, R.id.schedule_created_by2, "field 'scheduleCreatedBy2'"), R.id.schedule_created_by2, "field 'scheduleCreatedBy2'");
    target.scheduleCreatedSm = finder.castView(finder.findRequiredView(source, R.id.schedule_created_sm, "field 'scheduleCreatedSm'"), R.id.schedule_created_sm, "field 'scheduleCreatedSm'");
    target.uploadedPhoto = finder.castView(finder.findRequiredView(source, R.id.uploaded_photo, "field 'uploadedPhoto'"), R.id.uploaded_photo, "field 'uploadedPhoto'");
    target.scheduleEndAt = finder.castView(finder.findRequiredView(source, R.id.schedule_end_at, "field 'scheduleEndAt'"), R.id.schedule_end_at, "field 'scheduleEndAt'");
    target.scheduleStartAt = finder.castView(finder.findRequiredView(source, R.id.schedule_start_at, "field 'scheduleStartAt'"), R.id.schedule_start_at, "field 'scheduleStartAt'");
    target.scheduleStatus = finder.castView(finder.findRequiredView(source, R.id.schedule_status, "field 'scheduleStatus'"), R.id.schedule_status, "field 'scheduleStatus'");
    target.llDescriptions = finder.castView(finder.findRequiredView(source, R.id.ll_descriptions, "field 'llDescriptions'"), R.id.ll_descriptions, "field 'llDescriptions'");
    target.scheduleReport = finder.castView(finder.findRequiredView(source, R.id.schedule_report, "field 'scheduleReport'"), R.id.schedule_report, "field 'scheduleReport'");
    target.scheduleLl = finder.castView(finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'"), R.id.schedule_ll, "field 'scheduleLl'");
    target.clientItemRl = finder.castView(finder.findRequiredView(source, R.id.client_item_rl, "field 'clientItemRl'"), R.id.client_item_rl, "field 'clientItemRl'");
    target.scheduleReportRl = finder.castView(finder.findRequiredView(source, R.id.schedule_report_rl, "field 'scheduleReportRl'"), R.id.schedule_report_rl, "field 'scheduleReportRl'");
    target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.scheduleReportIv = finder.castView(finder.findRequiredView(source, R.id.schedule_report_iv, "field 'scheduleReportIv'"), R.id.schedule_report_iv, "field 'scheduleReportIv'");
    target.scheduleAlarmBefore = finder.castView(finder.findRequiredView(source, R.id.schedule_alarm_before, "field 'scheduleAlarmBefore'"), R.id.schedule_alarm_before, "field 'scheduleAlarmBefore'");
    target.isPublic = finder.castView(finder.findRequiredView(source, R.id.is_public, "field 'isPublic'"), R.id.is_public, "field 'isPublic'");
    target.scheduleCreator = finder.castView(finder.findRequiredView(source, R.id.schedule_creator, "field 'scheduleCreator'"), R.id.schedule_creator, "field 'scheduleCreator'");
    target.creatorHeader = finder.castView(finder.findRequiredView(source, R.id.creator_header, "field 'creatorHeader'"), R.id.creator_header, "field 'creatorHeader'");
    target.scheduleProject = finder.castView(finder.findRequiredView(source, R.id.schedule_project, "field 'scheduleProject'"), R.id.schedule_project, "field 'scheduleProject'");
    // line, line0 and line1 are declared as plain View, so they are assigned straight from
    // findRequiredView without a cast.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line0 = finder.findRequiredView(source, R.id.line0, "field 'line0'");
    target.scheduleClient = finder.castView(finder.findRequiredView(source, R.id.schedule_client, "field 'scheduleClient'"), R.id.schedule_client, "field 'scheduleClient'");
    target.llSummary = finder.castView(finder.findRequiredView(source, R.id.ll_summary, "field 'llSummary'"), R.id.ll_summary, "field 'llSummary'");
    target.line1 = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.llTop = finder.castView(finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
    target.ivTop = finder.castView(finder.findRequiredView(source, R.id.iv_top, "field 'ivTop'"), R.id.iv_top, "field 'ivTop'");
    target.tvTop = finder.castView(finder.findRequiredView(source, R.id.tv_top, "field 'tvTop'"), R.id.tv_top, "field 'tvTop'");
    target.tvTopLabel = finder.castView(finder.findRequiredView(source, R.id.tv_top_label, "field 'tvTopLabel'"), R.id.tv_top_label, "field 'tvTopLabel'");
    // The caller keeps this object to release the views later; bind holds no other reference to
    // it.
    return unbinder;
  }

  /**
   * A subclass can override this hook to return an unbinder that also clears its own fields. The
   * default simply wraps target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target only between bind and unbind. A null target records that unbinding has
   * already happened.
   */
  protected static class InnerUnbinder<T extends ScheduleItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second release. The first call nulls target below, so any later call
      // reaches this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before target is dropped, because unbindFields needs the target
      // reference to reach them.
      unbindFields(target);
      target = null;
    }

    /**
     * Clears the same fields that bind assigned, setting each to null. A field added to bind
     * without a matching line here would keep its view after unbinding.
     */
    protected void unbindFields(T target) {
      target.ivSelector = null;
      target.scheduleDescription = null;
      target.myHead = null;
      target.scheduleCreatedBy = null;
      target.myHead1 = null;
      target.scheduleCreatedBy1 = null;
      target.myHead2 = null;
      target.scheduleCreatedBy2 = null;
      target.scheduleCreatedSm = null;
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
      target.creatorHeader = null;
      target.scheduleProject = null;
      target.line = null;
      target.line0 = null;
      target.scheduleClient = null;
      target.llSummary = null;
      target.line1 = null;
      target.llTop = null;
      target.ivTop = null;
      target.tvTop = null;
      target.tvTopLabel = null;
    }
  }
}
