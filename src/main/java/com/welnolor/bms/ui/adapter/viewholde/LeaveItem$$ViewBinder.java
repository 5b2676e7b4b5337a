/*
 * Fills the view fields of a LeaveItem from its inflated layout and clears them again later, using
 * ButterKnife's ViewBinder and Unbinder contracts. bind looks up each required view by resource id
 * through the Finder, casts it to the field's type and stores it on the target, then returns an
 * InnerUnbinder holding that same target. Calling unbind on that object nulls every field bind
 * assigned. It can be called only once per bind.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

/**
 * Generic over LeaveItem subclasses, so a subclass target gets these bindings without its own
 * binder.
 */
public class LeaveItem$$ViewBinder<T extends com.welnolor.bms.ui.adapter.viewholde.LeaveItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first but returned only after every field is set, so a failed lookup
    // partway through leaves no unbinder for the caller.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup follows the same two steps: findRequiredView fails if the id is absent from the
    // source, and castView converts the View to the declared field type. The quoted field name
    // goes into the error message for either failure.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.ttv_start, "field 'ttvStart'");
    target.ttvStart = finder.castView(view, R.id.ttv_start, "field 'ttvStart'");
    view = finder.findRequiredView(source, R.id.ttv_use_time, "field 'ttvUseTime'");
    target.ttvUseTime = finder.castView(view, R.id.ttv_use_time, "field 'ttvUseTime'");
    view = finder.findRequiredView(source, R.id.ttv_end, "field 'ttvEnd'");
    target.ttvEnd = finder.castView(view, R.id.ttv_end, "field 'ttvEnd'");
    view = finder.findRequiredView(source, R.id.ttv_submit_time, "field 'ttvSubmitTime'");
    target.ttvSubmitTime = finder.castView(view, R.id.ttv_submit_time, "field 'ttvSubmitTime'");
    view = finder.findRequiredView(source, R.id.ttv_attachment, "field 'ttvAttachment'");
    target.ttvAttachment = finder.castView(view, R.id.ttv_attachment, "field 'ttvAttachment'");
    view = finder.findRequiredView(source, R.id.iv_attachment1, "field 'ivAttachment1'");
    target.ivAttachment1 = finder.castView(view, R.id.iv_attachment1, "field 'ivAttachment1'");
    view = finder.findRequiredView(source, R.id.tv_attachment_count, "field 'tvAttachmentCount'");
    target.tvAttachmentCount = finder.castView(view, R.id.tv_attachment_count, "field 'tvAttachmentCount'");
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'llCancel'");
    target.llCancel = finder.castView(view, R.id.ll_cancel, "field 'llCancel'");
    view = finder.findRequiredView(source, R.id.ll_approve, "field 'llApprove'");
    target.llApprove = finder.castView(view, R.id.ll_approve, "field 'llApprove'");
    view = finder.findRequiredView(source, R.id.ll_approve_cancel, "field 'llApproveCancel'");
    target.llApproveCancel = finder.castView(view, R.id.ll_approve_cancel, "field 'llApproveCancel'");
    view = finder.findRequiredView(source, R.id.ll_resubmit, "field 'llResubmit'");
    target.llResubmit = finder.castView(view, R.id.ll_resubmit, "field 'llResubmit'");
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.ll_delete, "field 'llDelete'");
    view = finder.findRequiredView(source, R.id.item_leave_message, "field 'leaveMessageView'");
    target.leaveMessageView = finder.castView(view, R.id.item_leave_message, "field 'leaveMessageView'");
    // The line fields are declared as plain View, so no cast step is needed and the found view is
    // stored directly.
    target.line1 = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.line2 = finder.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.line3 = finder.findRequiredView(source, R.id.line_3, "field 'line3'");
    target.line4 = finder.findRequiredView(source, R.id.line_4, "field 'line4'");
    target.line5 = finder.findRequiredView(source, R.id.line_5, "field 'line5'");
    view = finder.findRequiredView(source, R.id.ll_advice, "field 'llAdvice'");
    target.llAdvice = finder.castView(view, R.id.ll_advice, "field 'llAdvice'");
    view = finder.findRequiredView(source, R.id.ll_cancel_advice, "field 'llCancelAdvice'");
    target.llCancelAdvice = finder.castView(view, R.id.ll_cancel_advice, "field 'llCancelAdvice'");
    view = finder.findRequiredView(source, R.id.tv_cancel_reason, "field 'tvCancelReason'");
    target.tvCancelReason = finder.castView(view, R.id.tv_cancel_reason, "field 'tvCancelReason'");
    // The ll_repair_item id is bound to the llLeaveItem field.
    view = finder.findRequiredView(source, R.id.ll_repair_item, "field 'llLeaveItem'");
    target.llLeaveItem = finder.castView(view, R.id.ll_repair_item, "field 'llLeaveItem'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return an InnerUnbinder subclass that also
   * clears its extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.welnolor.bms.ui.adapter.viewholde.LeaveItem> implements Unbinder {
    /**
     * Non-null only between bind and the first unbind; null marks the bindings as released.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds the target already nulled and throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing means this unbinder no longer holds the item.
      this.target = null;
    }

    /**
     * Clears the same fields bind assigned; a subclass overriding this should call super so these
     * stay cleared too.
     */
    protected void unbind(T target) {
      target.ivAvatar = null;
      target.tvTitle = null;
      target.tvStatus = null;
      target.tvReason = null;
      target.ttvStart = null;
      target.ttvUseTime = null;
      target.ttvEnd = null;
      target.ttvSubmitTime = null;
      target.ttvAttachment = null;
      target.ivAttachment1 = null;
      target.tvAttachmentCount = null;
      target.llCancel = null;
      target.llApprove = null;
      target.llApproveCancel = null;
      target.llResubmit = null;
      target.llDelete = null;
      target.leaveMessageView = null;
      target.line1 = null;
      target.line2 = null;
      target.line3 = null;
      target.line4 = null;
      target.line5 = null;
      target.llAdvice = null;
      target.llCancelAdvice = null;
      target.tvCancelReason = null;
      target.llLeaveItem = null;
    }
  }
}
