/*
 * Wires each view field of an AwayItem to its view in the item layout, and later releases those
 * references. bind looks up every id through the ButterKnife Finder, casts the view to the field's
 * declared type and stores it on the target. It then returns an InnerUnbinder that holds the
 * target, and calling unbind on it nulls the same fields. bind must run before the item reads any
 * of these fields, and each unbinder can be unbound once only.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.TitleTextView;

/**
 * The bound fields have no access modifier, so this binder has to live in AwayItem's package to
 * assign them. The type bound also lets subclasses of AwayItem reuse it.
 */
public class AwayItem$$ViewBinder<T extends AwayItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made through an overridable hook before any lookup, so a subclass binder can
    // return an unbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // If an id is absent from source, findRequiredView fails and names the quoted field. castView
    // receives the same id and description again, so a view of the wrong type is also reported by
    // field name.
    target.ivAvatar = finder.castView(finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'"), R.id.iv_avatar, "field 'ivAvatar'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.tvReason = finder.castView(finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'"), R.id.tv_reason, "field 'tvReason'");
    target.ttvLocation = finder.castView(finder.findRequiredView(source, R.id.ttv_location, "field 'ttvLocation'"), R.id.ttv_location, "field 'ttvLocation'");
    target.ttvSign = finder.castView(finder.findRequiredView(source, R.id.ttv_sign, "field 'ttvSign'"), R.id.ttv_sign, "field 'ttvSign'");
    target.ttvSubmitTime = finder.castView(finder.findRequiredView(source, R.id.ttv_submit_time, "field 'ttvSubmitTime'"), R.id.ttv_submit_time, "field 'ttvSubmitTime'");
    target.ttvAttachment = finder.castView(finder.findRequiredView(source, R.id.ttv_attachment, "field 'ttvAttachment'"), R.id.ttv_attachment, "field 'ttvAttachment'");
    target.ivAttachment1 = finder.castView(finder.findRequiredView(source, R.id.iv_attachment1, "field 'ivAttachment1'"), R.id.iv_attachment1, "field 'ivAttachment1'");
    target.tvAttachmentCount = finder.castView(finder.findRequiredView(source, R.id.tv_attachment_count, "field 'tvAttachmentCount'"), R.id.tv_attachment_count, "field 'tvAttachmentCount'");
    target.llCancel = finder.castView(finder.findRequiredView(source, R.id.ll_cancel, "field 'llCancel'"), R.id.ll_cancel, "field 'llCancel'");
    target.llApprove = finder.castView(finder.findRequiredView(source, R.id.ll_approve, "field 'llApprove'"), R.id.ll_approve, "field 'llApprove'");
    target.llApproveCancel = finder.castView(finder.findRequiredView(source, R.id.ll_approve_cancel, "field 'llApproveCancel'"), R.id.ll_approve_cancel, "field 'llApproveCancel'");
    target.llResubmit = finder.castView(finder.findRequiredView(source, R.id.ll_resubmit, "field 'llResubmit'"), R.id.ll_resubmit, "field 'llResubmit'");
    target.llDelete = finder.castView(finder.findRequiredView(source, R.id.ll_delete, "field 'llDelete'"), R.id.ll_delete, "field 'llDelete'");
    target.leaveMessageView = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'leaveMessageView'"), R.id.item_leave_message, "field 'leaveMessageView'");
    // line1 to line5 are plain View fields, so no cast step is needed for them.
    target.line1 = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.line2 = finder.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.line3 = finder.findRequiredView(source, R.id.line_3, "field 'line3'");
    target.line4 = finder.findRequiredView(source, R.id.line_4, "field 'line4'");
    target.line5 = finder.findRequiredView(source, R.id.line_5, "field 'line5'");
    target.llAdvice = finder.castView(finder.findRequiredView(source, R.id.ll_advice, "field 'llAdvice'"), R.id.ll_advice, "field 'llAdvice'");
    target.llCancelAdvice = finder.castView(finder.findRequiredView(source, R.id.ll_cancel_advice, "field 'llCancelAdvice'"), R.id.ll_cancel_advice, "field 'llCancelAdvice'");
    target.tvCancelReason = finder.castView(finder.findRequiredView(source, R.id.tv_cancel_reason, "field 'tvCancelReason'"), R.id.tv_cancel_reason, "field 'tvCancelReason'");
    // The field llAwayItem is bound to the id ll_repair_item, so the item layout must contain that
    // id even though the field name differs.
    target.llAwayItem = finder.castView(finder.findRequiredView(source, R.id.ll_repair_item, "field 'llAwayItem'"), R.id.ll_repair_item, "field 'llAwayItem'");
    return unbinder;
  }

  /**
   * This is the single place the unbinder is made, which lets a subclass return its own
   * InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * It keeps only the target and no binder reference, since it is a static nested class.
   */
  protected static class InnerUnbinder<T extends AwayItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call throws instead of silently
      // doing nothing.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      // The fields are nulled before the target reference is dropped, so after unbind neither the
      // item nor this unbinder holds the old views.
      clearFields(target);
      target = null;
    }

    /**
     * This must null exactly the fields that bind assigns. A field added to bind but not here
     * would keep its view referenced after unbind.
     */
    protected void clearFields(T target) {
      target.ivAvatar = null;
      target.tvTitle = null;
      target.tvStatus = null;
      target.tvReason = null;
      target.ttvLocation = null;
      target.ttvSign = null;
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
      target.llAwayItem = null;
    }
  }
}
