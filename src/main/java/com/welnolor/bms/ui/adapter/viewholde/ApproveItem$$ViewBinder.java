/*
 * Binds each view field of an ApproveItem to the view with the matching resource id inside a
 * source, and returns an unbinder that later clears those same fields. bind looks up each id
 * through the Finder, casts the view to the field's declared type and stores it on the target; the
 * three divider fields line0, line1 and line2 are plain View, so they skip the cast. The unbinder
 * holds the target until unbind runs and then nulls every field that bind set. The assignments in
 * bind and the list in clearFields must therefore stay in step whenever a view field is added to
 * or removed from ApproveItem.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

/**
 * The type parameter lets a subclass of ApproveItem reuse this binder. Each field written here is
 * declared on ApproveItem without an access modifier, and this class sits in the same package, so
 * it can assign those fields directly.
 */
public class ApproveItem$$ViewBinder<T extends ApproveItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is built before any lookup so it captures the target up front. It is handed
        // back only if every lookup below succeeds; a failing lookup ends the method with an
        // exception instead.
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails at bind time when the id is absent from the source, and the
        // quoted description names the field in that error. castView fails in the same way when
        // the view found is not of the field's type.
        view = finder.findRequiredView(source, R.id.rl_approve_item, "field 'rlApproveItem'");
        target.rlApproveItem = finder.castView(view, R.id.rl_approve_item, "field 'rlApproveItem'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tbt_content, "field 'tbtContent'");
        target.tbtContent = finder.castView(view, R.id.tbt_content, "field 'tbtContent'");
        view = finder.findRequiredView(source, R.id.ttv_file, "field 'ttvFile'");
        target.ttvFile = finder.castView(view, R.id.ttv_file, "field 'ttvFile'");
        view = finder.findRequiredView(source, R.id.iv_file, "field 'ivFile'");
        target.ivFile = finder.castView(view, R.id.iv_file, "field 'ivFile'");
        view = finder.findRequiredView(source, R.id.tv_file_count, "field 'tvFileCount'");
        target.tvFileCount = finder.castView(view, R.id.tv_file_count, "field 'tvFileCount'");
        view = finder.findRequiredView(source, R.id.ttv_attachment, "field 'ttvAttachment'");
        target.ttvAttachment = finder.castView(view, R.id.ttv_attachment, "field 'ttvAttachment'");
        view = finder.findRequiredView(source, R.id.ttv_amount, "field 'ttvAmount'");
        target.ttvAmount = finder.castView(view, R.id.ttv_amount, "field 'ttvAmount'");
        view = finder.findRequiredView(source, R.id.ttv_created_at, "field 'ttvCreatedAt'");
        target.ttvCreatedAt = finder.castView(view, R.id.ttv_created_at, "field 'ttvCreatedAt'");
        view = finder.findRequiredView(source, R.id.iv_attachment, "field 'ivAttachment'");
        target.ivAttachment = finder.castView(view, R.id.iv_attachment, "field 'ivAttachment'");
        view = finder.findRequiredView(source, R.id.tv_attachment_count, "field 'tvAttachmentCount'");
        target.tvAttachmentCount = finder.castView(view, R.id.tv_attachment_count, "field 'tvAttachmentCount'");
        view = finder.findRequiredView(source, R.id.fl_verify_rels, "field 'flVerifyRels'");
        target.flVerifyRels = finder.castView(view, R.id.fl_verify_rels, "field 'flVerifyRels'");
        view = finder.findRequiredView(source, R.id.fl_copy_rels, "field 'flCopyRels'");
        target.flCopyRels = finder.castView(view, R.id.fl_copy_rels, "field 'flCopyRels'");
        view = finder.findRequiredView(source, R.id.ttbv_client, "field 'ttbClient'");
        target.ttbClient = finder.castView(view, R.id.ttbv_client, "field 'ttbClient'");
        view = finder.findRequiredView(source, R.id.ttbv_project, "field 'ttbvProject'");
        target.ttbvProject = finder.castView(view, R.id.ttbv_project, "field 'ttbvProject'");
        view = finder.findRequiredView(source, R.id.ttbv_supplier, "field 'ttbvSupplier'");
        target.ttbvSupplier = finder.castView(view, R.id.ttbv_supplier, "field 'ttbvSupplier'");
        view = finder.findRequiredView(source, R.id.ttbv_contract, "field 'ttbvContract'");
        target.ttbvContract = finder.castView(view, R.id.ttbv_contract, "field 'ttbvContract'");
        view = finder.findRequiredView(source, R.id.ll_advice, "field 'llAdvice'");
        target.llAdvice = finder.castView(view, R.id.ll_advice, "field 'llAdvice'");
        view = finder.findRequiredView(source, R.id.ll_approve, "field 'llApprove'");
        target.llApprove = finder.castView(view, R.id.ll_approve, "field 'llApprove'");
        view = finder.findRequiredView(source, R.id.ll_resubmit, "field 'llResubmit'");
        target.llResubmit = finder.castView(view, R.id.ll_resubmit, "field 'llResubmit'");
        view = finder.findRequiredView(source, R.id.item_leave_message, "field 'leaveMessageView'");
        target.leaveMessageView = finder.castView(view, R.id.item_leave_message, "field 'leaveMessageView'");
        // The divider fields are declared as View, so any view found under the id fits and the
        // cast step is skipped.
        view = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
        target.line1 = view;
        view = finder.findRequiredView(source, R.id.line_2, "field 'line2'");
        target.line2 = view;
        view = finder.findRequiredView(source, R.id.ttv_borrow_amount, "field 'ttvBorrowAmount'");
        target.ttvBorrowAmount = finder.castView(view, R.id.ttv_borrow_amount, "field 'ttvBorrowAmount'");
        view = finder.findRequiredView(source, R.id.ttv_borrow_date, "field 'ttvBorrowDate'");
        target.ttvBorrowDate = finder.castView(view, R.id.ttv_borrow_date, "field 'ttvBorrowDate'");
        view = finder.findRequiredView(source, R.id.iv_borrow_status, "field 'ivBorrowStatus'");
        target.ivBorrowStatus = finder.castView(view, R.id.iv_borrow_status, "field 'ivBorrowStatus'");
        view = finder.findRequiredView(source, R.id.ll_collect, "field 'llCollect'");
        target.llCollect = finder.castView(view, R.id.ll_collect, "field 'llCollect'");
        view = finder.findRequiredView(source, R.id.line_0, "field 'line0'");
        target.line0 = view;
        // The caller keeps this object to release the item's view references later.
        return unbinder;
    }

    /**
     * A subclass can override this to return an InnerUnbinder subclass whose clearFields also
     * clears that subclass's own fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends ApproveItem> implements Unbinder {
        /**
         * Non-null from construction until unbind runs; null afterwards marks the bindings as
         * released.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws instead of doing nothing, so a double release surfaces
            // as an error.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(target);
            // Dropping the reference after clearing lets the target be collected even if this
            // unbinder outlives it. It also arms the guard above for any later call.
            target = null;
        }

        /**
         * Must null exactly the fields assigned in bind; any field left out here keeps its view
         * referenced after unbind.
         */
        protected void clearFields(T target) {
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
            target.ttvAmount = null;
            target.ttvCreatedAt = null;
            target.ivAttachment = null;
            target.tvAttachmentCount = null;
            target.flVerifyRels = null;
            target.flCopyRels = null;
            target.ttbClient = null;
            target.ttbvProject = null;
            target.ttbvSupplier = null;
            target.ttbvContract = null;
            target.llAdvice = null;
            target.llApprove = null;
            target.llResubmit = null;
            target.leaveMessageView = null;
            target.line1 = null;
            target.line2 = null;
            target.ttvBorrowAmount = null;
            target.ttvBorrowDate = null;
            target.ivBorrowStatus = null;
            target.llCollect = null;
            target.line0 = null;
        }
    }
}
