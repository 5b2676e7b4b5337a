/*
 * Fills the view fields of an ApproveInfoActivity from its inflated layout and later clears them.
 * bind looks up each required id in the source through the Finder, casts the view to the field's
 * declared type and writes it straight into the target's package-visible field. It then returns
 * the unbinder made by createUnbinder. Calling unbind on that unbinder nulls the same fields once,
 * and a second call throws. The lookups in bind and the nulling lines in releaseViews must stay in
 * step with the @BindView fields of the activity.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.ReinmbursementPhotoView;
import com.welnolor.bms.ui.custom.TextLinearlayout;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;

/**
 * T is bounded by the activity, so a binder for a subclass can reuse these same field assignments.
 */
public class ApproveInfoActivity$$ViewBinder<T extends ApproveInfoActivity>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that it holds the target from the start; it
        // reaches the caller only if every lookup below succeeds.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // One local is reused for every lookup. Each pair first finds the view and then casts it,
        // and the description string names the field in the error raised when the id is absent or
        // the type does not match.
        View view;
        view = finder.findRequiredView(source, R.id.it_back, "field 'itBack'");
        target.itBack = finder.castView(view, R.id.it_back, "field 'itBack'");
        view = finder.findRequiredView(source, R.id.tti_type, "field 'ttiType'");
        target.ttiType = finder.castView(view, R.id.tti_type, "field 'ttiType'");
        view = finder.findRequiredView(source, R.id.tei_title, "field 'teiTitle'");
        target.teiTitle = finder.castView(view, R.id.tei_title, "field 'teiTitle'");
        view = finder.findRequiredView(source, R.id.tei_content, "field 'teiContent'");
        target.teiContent = finder.castView(view, R.id.tei_content, "field 'teiContent'");
        view = finder.findRequiredView(source, R.id.verify_rels, "field 'verifyRels'");
        target.verifyRels = finder.castView(view, R.id.verify_rels, "field 'verifyRels'");
        view = finder.findRequiredView(source, R.id.copy_rels, "field 'copyRels'");
        target.copyRels = finder.castView(view, R.id.copy_rels, "field 'copyRels'");
        view = finder.findRequiredView(source, R.id.tti_client, "field 'ttiClient'");
        target.ttiClient = finder.castView(view, R.id.tti_client, "field 'ttiClient'");
        view = finder.findRequiredView(source, R.id.tti_project, "field 'ttiProject'");
        target.ttiProject = finder.castView(view, R.id.tti_project, "field 'ttiProject'");

        // The supplier and contract rows are required like every other row, so the layout must
        // contain them even when the activity leaves them without text.
        view = finder.findRequiredView(source, R.id.tti_supplier, "field 'ttiSupplier'");
        target.ttiSupplier = finder.castView(view, R.id.tti_supplier, "field 'ttiSupplier'");
        view = finder.findRequiredView(source, R.id.tti_contract, "field 'ttiContract'");
        target.ttiContract = finder.castView(view, R.id.tti_contract, "field 'ttiContract'");

        view = finder.findRequiredView(source, R.id.tti_amount, "field 'ttiAmount'");
        target.ttiAmount = finder.castView(view, R.id.tti_amount, "field 'ttiAmount'");
        view = finder.findRequiredView(source, R.id.upload_photo_view, "field 'uploadPhotoView'");
        target.uploadPhotoView = finder.castView(view, R.id.upload_photo_view, "field 'uploadPhotoView'");
        view = finder.findRequiredView(source, R.id.tti_applier, "field 'ttiApplier'");
        target.ttiApplier = finder.castView(view, R.id.tti_applier, "field 'ttiApplier'");
        view = finder.findRequiredView(source, R.id.tti_department, "field 'ttiDepartment'");
        target.ttiDepartment = finder.castView(view, R.id.tti_department, "field 'ttiDepartment'");
        view = finder.findRequiredView(source, R.id.tti_create_time, "field 'ttiCreateTime'");
        target.ttiCreateTime = finder.castView(view, R.id.tti_create_time, "field 'ttiCreateTime'");
        view = finder.findRequiredView(source, R.id.tti_approve_time, "field 'ttiApproveTime'");
        target.ttiApproveTime = finder.castView(view, R.id.tti_approve_time, "field 'ttiApproveTime'");
        view = finder.findRequiredView(source, R.id.tll_file, "field 'tllFile'");
        target.tllFile = finder.castView(view, R.id.tll_file, "field 'tllFile'");
        view = finder.findRequiredView(source, R.id.tti_status, "field 'ttiStatus'");
        target.ttiStatus = finder.castView(view, R.id.tti_status, "field 'ttiStatus'");
        view = finder.findRequiredView(source, R.id.fl_operation, "field 'flOperation'");
        target.flOperation = finder.castView(view, R.id.fl_operation, "field 'flOperation'");

        // These plain TextViews are shown or hidden by the activity depending on whether photos
        // and approval cards exist; here they are only bound.
        view = finder.findRequiredView(source, R.id.tv_photo_not_set, "field 'tvPhotoNotSet'");
        target.tvPhotoNotSet = finder.castView(view, R.id.tv_photo_not_set, "field 'tvPhotoNotSet'");
        view = finder.findRequiredView(source, R.id.tv_desc_header, "field 'tvDescHeader'");
        target.tvDescHeader = finder.castView(view, R.id.tv_desc_header, "field 'tvDescHeader'");

        // Only the container is bound. The activity empties it and refills it with inflated cards
        // on each load, and those card views never pass through this binder.
        view = finder.findRequiredView(source, R.id.ll_approve_container, "field 'llApproveContainer'");
        target.llApproveContainer = finder.castView(view, R.id.ll_approve_container, "field 'llApproveContainer'");

        // The repayment icon, header, description and time rows are bound unconditionally, even
        // though the activity hides them for most records.
        view = finder.findRequiredView(source, R.id.paid_back_status, "field 'paidBackStatus'");
        target.paidBackStatus = finder.castView(view, R.id.paid_back_status, "field 'paidBackStatus'");
        view = finder.findRequiredView(source, R.id.tv_collect_header, "field 'tvCollectHeader'");
        target.tvCollectHeader = finder.castView(view, R.id.tv_collect_header, "field 'tvCollectHeader'");

        view = finder.findRequiredView(source, R.id.tei_paid_back_desc, "field 'teiPaidBackDesc'");
        target.teiPaidBackDesc = finder.castView(view, R.id.tei_paid_back_desc, "field 'teiPaidBackDesc'");

        view = finder.findRequiredView(source, R.id.tti_paid_back_time, "field 'ttiPaidBackTime'");
        target.ttiPaidBackTime = finder.castView(view, R.id.tti_paid_back_time, "field 'ttiPaidBackTime'");

        view = finder.findRequiredView(source, R.id.tti_borrow_amount, "field 'ttiBorrowAmount'");
        target.ttiBorrowAmount = finder.castView(view, R.id.tti_borrow_amount, "field 'ttiBorrowAmount'");

        view = finder.findRequiredView(source, R.id.tti_paid_back_date, "field 'ttiPaidBackDate'");
        target.ttiPaidBackDate = finder.castView(view, R.id.tti_paid_back_date, "field 'ttiPaidBackDate'");
        // Reaching this line means all fields are set; the unbinder is the only object here that
        // keeps a reference to the target.
        return unbinder;
    }

    /**
     * Protected factory so that a subclass binder can return its own InnerUnbinder that also
     * clears its extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Static nested class, so it holds no reference to the binder instance, only the target passed
     * in.
     */
    protected static class InnerUnbinder<T extends ApproveInfoActivity>
            implements
            Unbinder {

        /**
         * Non-null until unbind runs; null marks that the bindings have already been cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so subclasses change what is released through releaseViews and cannot bypass the
         * once-only check.
         */
        @Override
        public final void unbind() {
            // This guard makes unbind usable once: a second call finds target null and throws
            // instead of clearing again.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");

            }

            // Fields are cleared before the reference is dropped, because releaseViews needs the
            // target to reach them.
            releaseViews(target);
            target = null;
        }

        /**
         * Sets each field assigned in bind back to null so the activity no longer holds its views;
         * every assignment in bind has a matching line here.
         */
        protected void releaseViews(T target) {
            target.itBack = null;

            target.ttiType = null;
            target.teiTitle = null;
            target.teiContent = null;
            target.verifyRels = null;
            target.copyRels = null;
            target.ttiClient = null;
            target.ttiProject = null;
            target.ttiSupplier = null;
            target.ttiContract = null;
            target.ttiAmount = null;
            target.uploadPhotoView = null;
            target.ttiApplier = null;
            target.ttiDepartment = null;
            target.ttiCreateTime = null;
            target.ttiApproveTime = null;
            target.tllFile = null;
            target.ttiStatus = null;
            target.flOperation = null;
            target.tvPhotoNotSet = null;
            target.tvDescHeader = null;
            target.llApproveContainer = null;

            target.paidBackStatus = null;
            target.tvCollectHeader = null;
            target.teiPaidBackDesc = null;
            target.ttiPaidBackTime = null;
            target.ttiBorrowAmount = null;
            target.ttiPaidBackDate = null;
        }
    }
}
