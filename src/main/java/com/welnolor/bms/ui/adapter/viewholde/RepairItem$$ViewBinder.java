/*
 * Binds the view fields of a RepairItem to the views in its layout through the ButterKnife Finder,
 * and clears them again on unbind. bind looks up each required view by resource id, casts it to
 * the field's declared type and stores it on the target. It then returns an InnerUnbinder that
 * holds the same target. Calling unbind on that object nulls every field bind assigned and drops
 * the target reference, so a second unbind is rejected.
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
 * The type bound lets the binder serve RepairItem or any subclass of it, as long as the
 * package-visible fields assigned below exist on T.
 */
public class RepairItem$$ViewBinder<T extends RepairItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup and holds the same target the fields are
        // written to, so it can later clear exactly those fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        // castView converts the found View to the field's declared type, here ImageView; a view of
        // another class fails at this step with the same field description.
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
        target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
        view = finder.findRequiredView(source, R.id.ttv_day, "field 'ttvDay'");
        target.ttvDay = finder.castView(view, R.id.ttv_day, "field 'ttvDay'");
        view = finder.findRequiredView(source, R.id.ttv_type, "field 'ttvType'");
        target.ttvType = finder.castView(view, R.id.ttv_type, "field 'ttvType'");
        view = finder.findRequiredView(source, R.id.ttv_time, "field 'ttvTime'");
        target.ttvTime = finder.castView(view, R.id.ttv_time, "field 'ttvTime'");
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
        // The divider lines are declared as plain View, so the found view is stored directly with
        // no cast.
        view = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
        target.line1 = view;
        view = finder.findRequiredView(source, R.id.line_2, "field 'line2'");
        target.line2 = view;
        view = finder.findRequiredView(source, R.id.line_3, "field 'line3'");
        target.line3 = view;
        view = finder.findRequiredView(source, R.id.line_4, "field 'line4'");
        target.line4 = view;
        view = finder.findRequiredView(source, R.id.line_5, "field 'line5'");
        target.line5 = view;
        view = finder.findRequiredView(source, R.id.ll_advice, "field 'llAdvice'");
        target.llAdvice = finder.castView(view, R.id.ll_advice, "field 'llAdvice'");
        view = finder.findRequiredView(source, R.id.ll_cancel_advice, "field 'llCancelAdvice'");
        target.llCancelAdvice = finder.castView(view, R.id.ll_cancel_advice, "field 'llCancelAdvice'");
        view = finder.findRequiredView(source, R.id.tv_cancel_reason, "field 'tvCancelReason'");
        target.tvCancelReason = finder.castView(view, R.id.tv_cancel_reason, "field 'tvCancelReason'");
        view = finder.findRequiredView(source, R.id.ll_repair_item, "field 'llRepairItem'");
        target.llRepairItem = finder.castView(view, R.id.ll_repair_item, "field 'llRepairItem'");
        return unbinder;
    }

    /**
     * Creates the unbinder for the target.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        // Subclasses can override this to return an InnerUnbinder subclass whose clearFields also
        // clears extra fields.
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target only between bind and unbind; a null target marks that unbind has already
     * run.
     */
    protected static class InnerUnbinder<T extends RepairItem> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Without this check a second unbind would pass null to clearFields; with it, the
            // second call throws instead.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            // Dropping the reference lets the target be released and arms the check above for any
            // later call.
            target = null;
        }

        /**
         * Nulls every field that bind assigned, in the same order; a field added to bind must also
         * be cleared here, or it keeps its view after unbind.
         */
        protected void clearFields(T target) {
            target.ivAvatar = null;
            target.tvTitle = null;
            target.tvStatus = null;
            target.tvReason = null;
            target.ttvDay = null;
            target.ttvType = null;
            target.ttvTime = null;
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
            target.llRepairItem = null;
        }
    }
}
