/*
 * Binds the views of a BaseTicketItem row to its fields by resource id and returns an Unbinder
 * that nulls those fields again. bind looks up each id in the source through the Finder and casts
 * the view to the field's declared type. Ids looked up with findRequiredView must be present in
 * the layout, and the field description is passed for the error message. Ids looked up with
 * findOptionalView may be absent, and their field then stays null. createUnbinder is a hook where
 * subclasses can supply an InnerUnbinder subclass that also clears their own fields.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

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

import org.apmem.tools.layouts.FlowLayout;

@SuppressWarnings("unchecked")
public class BaseTicketItem$$ViewBinder<T extends BaseTicketItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before the lookups and holds the same target whose fields are
        // assigned below.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.ivAvatar = finder.castView(finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'"), R.id.iv_avatar, "field 'ivAvatar'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
        target.llApprove = finder.castView(finder.findRequiredView(source, R.id.ll_approve, "field 'llApprove'"), R.id.ll_approve, "field 'llApprove'");
        // opDivider is declared as a plain View, so the found view is assigned without a castView
        // step.
        target.opDivider = finder.findRequiredView(source, R.id.op_divider, "field 'opDivider'");
        target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.flVerifyRels = finder.castView(finder.findRequiredView(source, R.id.fl_verify_rels, "field 'flVerifyRels'"), R.id.fl_verify_rels, "field 'flVerifyRels'");
        target.llAdvice = finder.castView(finder.findRequiredView(source, R.id.ll_advice, "field 'llAdvice'"), R.id.ll_advice, "field 'llAdvice'");
        // From here, findOptionalView yields null when the inflated layout lacks the id, and
        // castView passes that null through. BaseTicketItem tests these fields for null to decide
        // which sections to draw.
        target.ttvTotalAmount = finder.castView(finder.findOptionalView(source, R.id.ttv_total_amount, null), R.id.ttv_total_amount, "field 'ttvTotalAmount'");
        target.ttvAttachment = finder.castView(finder.findOptionalView(source, R.id.ttv_attachment, null), R.id.ttv_attachment, "field 'ttvAttachment'");
        target.ivAttachment = finder.castView(finder.findOptionalView(source, R.id.iv_attachment, null), R.id.iv_attachment, "field 'ivAttachment'");
        target.tvAttachmentCount = finder.castView(finder.findOptionalView(source, R.id.tv_attachment_count, null), R.id.tv_attachment_count, "field 'tvAttachmentCount'");
        target.llAttachment = finder.castView(finder.findOptionalView(source, R.id.ll_attachment, null), R.id.ll_attachment, "field 'llAttachment'");
        target.ttvAbstract = finder.castView(finder.findRequiredView(source, R.id.ttv_abstract, "field 'ttvAbstract'"), R.id.ttv_abstract, "field 'ttvAbstract'");
        target.ttvSubmitTime = finder.castView(finder.findRequiredView(source, R.id.ttv_submit_time, "field 'ttvSubmitTime'"), R.id.ttv_submit_time, "field 'ttvSubmitTime'");
        target.tvHandlerName = finder.castView(finder.findOptionalView(source, R.id.tv_handler_name, null), R.id.tv_handler_name, "field 'tvHandlerName'");
        target.ivHandlerAvatar = finder.castView(finder.findOptionalView(source, R.id.iv_handler_avatar, null), R.id.iv_handler_avatar, "field 'ivHandlerAvatar'");
        target.llApproves = finder.castView(finder.findOptionalView(source, R.id.ll_approves, null), R.id.ll_approves, "field 'llApproves'");
        // The field ttvStopReason is bound to the id ttv_reason, so the layout id and the field
        // name differ.
        target.ttvStopReason = finder.castView(finder.findOptionalView(source, R.id.ttv_reason, null), R.id.ttv_reason, "field 'ttvStopReason'");
        return unbinder;
    }

    /**
     * Override this to return an InnerUnbinder subclass whose clearFields also nulls a subclass's
     * extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends BaseTicketItem> implements Unbinder {
        /**
         * Held until the first unbind. Its being null afterwards is what marks the bindings as
         * cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws, because the first one set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        /**
         * This must list every field that bind assigns. A field assigned in bind but missing here
         * would keep its view reference after unbind.
         */
        protected void clearFields(T target) {
            target.ivAvatar = null;
            target.tvTitle = null;
            target.tvStatus = null;
            target.llApprove = null;
            target.opDivider = null;
            target.itemLeaveMessage = null;
            target.flVerifyRels = null;
            target.llAdvice = null;
            target.ttvTotalAmount = null;
            target.ttvAttachment = null;
            target.ivAttachment = null;
            target.tvAttachmentCount = null;
            target.llAttachment = null;
            target.ttvAbstract = null;
            target.ttvSubmitTime = null;
            target.tvHandlerName = null;
            target.ivHandlerAvatar = null;
            target.llApproves = null;
            target.ttvStopReason = null;
        }
    }
}
