/*
 * Binds the approval list item's views into an ApproveItemOfClient and clears them again. bind
 * looks up each required view in the source by resource id, casts it to the field's type, and
 * stores it in the target's package-visible fields. It then returns an unbinder created through
 * createUnbinder, which holds the target until unbind nulls the same thirty fields. The target
 * must expose every field named here, and unbind can run only once per bind.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Generic over subclasses of ApproveItemOfClient, so a subclass holder can reuse these lookups and
 * extend the unbinder through createUnbinder.
 */
public class ApproveItemOfClient$$ViewBinder<T extends ApproveItemOfClient> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and receives the target, but it does nothing until unbind is
    // called, so its position before the lookups does not change which views are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing from the inflated layout, and castView fails
    // when the view is not of the field's type; the quoted field name is only the label used in
    // those failures.
    target.rlApproveItem = finder.castView(finder.findRequiredView(source, R.id.rl_approve_item, "field 'rlApproveItem'"), R.id.rl_approve_item, "field 'rlApproveItem'");
    target.ivAvatar = finder.castView(finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'"), R.id.iv_avatar, "field 'ivAvatar'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.tvType = finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tbtContent = finder.castView(finder.findRequiredView(source, R.id.tbt_content, "field 'tbtContent'"), R.id.tbt_content, "field 'tbtContent'");
    target.ttvFile = finder.castView(finder.findRequiredView(source, R.id.ttv_file, "field 'ttvFile'"), R.id.ttv_file, "field 'ttvFile'");
    target.ivFile = finder.castView(finder.findRequiredView(source, R.id.iv_file, "field 'ivFile'"), R.id.iv_file, "field 'ivFile'");
    target.tvFileCount = finder.castView(finder.findRequiredView(source, R.id.tv_file_count, "field 'tvFileCount'"), R.id.tv_file_count, "field 'tvFileCount'");
    target.ttvAttachment = finder.castView(finder.findRequiredView(source, R.id.ttv_attachment, "field 'ttvAttachment'"), R.id.ttv_attachment, "field 'ttvAttachment'");
    target.ttvCreatedAt = finder.castView(finder.findRequiredView(source, R.id.ttv_created_at, "field 'ttvCreatedAt'"), R.id.ttv_created_at, "field 'ttvCreatedAt'");
    target.ivAttachment = finder.castView(finder.findRequiredView(source, R.id.iv_attachment, "field 'ivAttachment'"), R.id.iv_attachment, "field 'ivAttachment'");
    target.tvAttachmentCount = finder.castView(finder.findRequiredView(source, R.id.tv_attachment_count, "field 'tvAttachmentCount'"), R.id.tv_attachment_count, "field 'tvAttachmentCount'");
    target.flVerifyRels = finder.castView(finder.findRequiredView(source, R.id.fl_verify_rels, "field 'flVerifyRels'"), R.id.fl_verify_rels, "field 'flVerifyRels'");
    target.flCopyRels = finder.castView(finder.findRequiredView(source, R.id.fl_copy_rels, "field 'flCopyRels'"), R.id.fl_copy_rels, "field 'flCopyRels'");
    target.ttbvProject = finder.castView(finder.findRequiredView(source, R.id.ttbv_project, "field 'ttbvProject'"), R.id.ttbv_project, "field 'ttbvProject'");
    target.ttbvSupplier = finder.castView(finder.findRequiredView(source, R.id.ttbv_supplier, "field 'ttbvSupplier'"), R.id.ttbv_supplier, "field 'ttbvSupplier'");
    target.ttbvContract = finder.castView(finder.findRequiredView(source, R.id.ttbv_contract, "field 'ttbvContract'"), R.id.ttbv_contract, "field 'ttbvContract'");
    target.llAdvice = finder.castView(finder.findRequiredView(source, R.id.ll_advice, "field 'llAdvice'"), R.id.ll_advice, "field 'llAdvice'");
    target.llApprove = finder.castView(finder.findRequiredView(source, R.id.ll_approve, "field 'llApprove'"), R.id.ll_approve, "field 'llApprove'");
    target.llResubmit = finder.castView(finder.findRequiredView(source, R.id.ll_resubmit, "field 'llResubmit'"), R.id.ll_resubmit, "field 'llResubmit'");
    target.leaveMessageView = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'leaveMessageView'"), R.id.item_leave_message, "field 'leaveMessageView'");
    // The three separator fields are declared as plain View, so they are stored straight from
    // findRequiredView with no cast.
    target.line1 = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.line2 = finder.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.ttvAmount = finder.castView(finder.findRequiredView(source, R.id.ttv_amount, "field 'ttvAmount'"), R.id.ttv_amount, "field 'ttvAmount'");
    target.ttvBorrowAmount = finder.castView(finder.findRequiredView(source, R.id.ttv_borrow_amount, "field 'ttvBorrowAmount'"), R.id.ttv_borrow_amount, "field 'ttvBorrowAmount'");
    target.ttvBorrowDate = finder.castView(finder.findRequiredView(source, R.id.ttv_borrow_date, "field 'ttvBorrowDate'"), R.id.ttv_borrow_date, "field 'ttvBorrowDate'");
    target.ivBorrowStatus = finder.castView(finder.findRequiredView(source, R.id.iv_borrow_status, "field 'ivBorrowStatus'"), R.id.iv_borrow_status, "field 'ivBorrowStatus'");
    target.llCollect = finder.castView(finder.findRequiredView(source, R.id.ll_collect, "field 'llCollect'"), R.id.ll_collect, "field 'llCollect'");
    target.line0 = finder.findRequiredView(source, R.id.line_0, "field 'line0'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own InnerUnbinder that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Clears the bound view fields of the target.
   */
  protected static class InnerUnbinder<T extends ApproveItemOfClient> implements Unbinder {
    /**
     * Non-null from construction until unbind; the null value also serves as the marker that
     * bindings were already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind on the same unbinder throws instead of clearing a target it no longer
      // holds.
      if (target == null)
          throw new IllegalStateException("Bindings already cleared.");

      clearViews(target);
      // Dropping the reference after clearing means the unbinder no longer keeps the holder
      // reachable.
      this.target = null;
    }

    /**
     * Must list exactly the fields assigned in bind; a view added to bind but not here stays
     * referenced after unbind.
     */
    protected void clearViews(T target) {
      target.rlApproveItem = null;
      target.ivAvatar = null;
      target.tvStatus = null;
      target.tvType = null;
      target.tvTitle = null;
      target.tbtContent = null;
      target.ttvFile = null;
      target.ivFile = null;
      target.tvFileCount = null;
      target.ttvAttachment = null;
      target.ttvCreatedAt = null;
      target.ivAttachment = null;
      target.tvAttachmentCount = null;
      target.flVerifyRels = null;
      target.flCopyRels = null;
      target.ttbvProject = null;
      target.ttbvSupplier = null;
      target.ttbvContract = null;
      target.llAdvice = null;
      target.llApprove = null;
      target.llResubmit = null;
      target.leaveMessageView = null;
      target.line1 = null;
      target.line2 = null;
      target.ttvAmount = null;
      target.ttvBorrowAmount = null;
      target.ttvBorrowDate = null;
      target.ivBorrowStatus = null;
      target.llCollect = null;
      target.line0 = null;
    }
  }
}
