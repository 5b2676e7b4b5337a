/*
 * Binds a TravelItem's view fields by looking up each id in the given source through the Finder
 * and assigning the result straight into the target's package-visible fields. bind fills every
 * field and returns an InnerUnbinder holding the target. That unbinder's unbind nulls the same set
 * of fields and can run only once per bind. Each id looked up in bind has a matching assignment in
 * clearFields, so adding a bound view means editing both lists.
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
 * Binder for TravelItem and its subclasses: bind must run once the source view hierarchy exists
 * and before any code reads the target's view fields.
 */
public class TravelItem$$ViewBinder<T extends TravelItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup, so it captures the target even though it is
        // only returned after all assignments succeed.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each line follows one pattern: findRequiredView fails if the id is absent from source,
        // and castView then casts the found view to the field's declared type. The label string
        // only names the field in the failure message.
        target.ivAvatar = finder.castView(finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'"), R.id.iv_avatar, "field 'ivAvatar'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
        target.tvReason = finder.castView(finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'"), R.id.tv_reason, "field 'tvReason'");
        target.ttvStart = finder.castView(finder.findRequiredView(source, R.id.ttv_start, "field 'ttvStart'"), R.id.ttv_start, "field 'ttvStart'");
        target.ttvUseTime = finder.castView(finder.findRequiredView(source, R.id.ttv_use_time, "field 'ttvUseTime'"), R.id.ttv_use_time, "field 'ttvUseTime'");
        target.ttvEnd = finder.castView(finder.findRequiredView(source, R.id.ttv_end, "field 'ttvEnd'"), R.id.ttv_end, "field 'ttvEnd'");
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
        // The divider fields are declared as plain View, so no cast is needed and the found view
        // is assigned as is.
        target.line1 = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
        target.line2 = finder.findRequiredView(source, R.id.line_2, "field 'line2'");
        target.line3 = finder.findRequiredView(source, R.id.line_3, "field 'line3'");
        target.line4 = finder.findRequiredView(source, R.id.line_4, "field 'line4'");
        target.line5 = finder.findRequiredView(source, R.id.line_5, "field 'line5'");
        target.llAdvice = finder.castView(finder.findRequiredView(source, R.id.ll_advice, "field 'llAdvice'"), R.id.ll_advice, "field 'llAdvice'");
        target.llCancelAdvice = finder.castView(finder.findRequiredView(source, R.id.ll_cancel_advice, "field 'llCancelAdvice'"), R.id.ll_cancel_advice, "field 'llCancelAdvice'");
        target.tvCancelReason = finder.castView(finder.findRequiredView(source, R.id.tv_cancel_reason, "field 'tvCancelReason'"), R.id.tv_cancel_reason, "field 'tvCancelReason'");
        // The field llTravelItem is bound to the id ll_repair_item, so renaming either side must
        // keep this pairing in step with the layout.
        target.llTravelItem = finder.castView(finder.findRequiredView(source, R.id.ll_repair_item, "field 'llTravelItem'"), R.id.ll_repair_item, "field 'llTravelItem'");
        return unbinder;
    }

    /**
     * Factory hook: a subclass binder can override this to return its own InnerUnbinder that
     * clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound target until unbind runs, and knows which fields to clear on it.
     */
    protected static class InnerUnbinder<T extends TravelItem> implements Unbinder {
        /**
         * Non-null from construction until unbind; null afterwards marks the bindings as already
         * cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind on the same instance finds target null and throws instead of
            // clearing again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                // Dropping the reference after clearing releases the target and arms the guard
                // against repeated calls.
                this.target = null;
            }
        }

        /**
         * Mirrors the assignments in bind field for field, so after unbind none of these fields
         * still points at a view.
         */
        protected void clearFields(T target) {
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
            target.llTravelItem = null;
        }
    }
}
