/*
 * Connects the view fields of RepairInfoActivity to the views in its layout and releases them
 * again. bind looks up each of the nineteen fields by resource id, casts it to the field's type,
 * assigns it on the target, and returns an unbinder holding that target. Calling unbind on that
 * unbinder sets the same nineteen fields back to null. Calling it a second time throws.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.ReinmbursementPhotoView;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;

/**
 * Binder that the binding library looks up for RepairInfoActivity or a subclass of it, given as T.
 */
public class RepairInfoActivity$$ViewBinder<T extends RepairInfoActivity>
        implements ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the field, taken from the description string,
     * when no view with that id exists. castView fails when the view is not of the field's type.
     * So a layout missing any of these ids cannot be bound at all.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any field is assigned and keeps a reference to the target
        // until unbind is called.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.itBack = finder.castView(finder.findRequiredView(source, R.id.it_back, "field 'itBack'"), R.id.it_back, "field 'itBack'");
        target.teiReason = finder.castView(finder.findRequiredView(source, R.id.tei_reason, "field 'teiReason'"), R.id.tei_reason, "field 'teiReason'");
        target.ttiStatus = finder.castView(finder.findRequiredView(source, R.id.tti_status, "field 'ttiStatus'"), R.id.tti_status, "field 'ttiStatus'");
        target.ttiApplier = finder.castView(finder.findRequiredView(source, R.id.tti_applier, "field 'ttiApplier'"), R.id.tti_applier, "field 'ttiApplier'");
        target.ttiType = finder.castView(finder.findRequiredView(source, R.id.tti_type, "field 'ttiType'"), R.id.tti_type, "field 'ttiType'");
        target.ttiTime = finder.castView(finder.findRequiredView(source, R.id.tti_time, "field 'ttiTime'"), R.id.tti_time, "field 'ttiTime'");
        target.ttiDay = finder.castView(finder.findRequiredView(source, R.id.tti_day, "field 'ttiDay'"), R.id.tti_day, "field 'ttiDay'");
        target.verifyRels = finder.castView(finder.findRequiredView(source, R.id.verify_rels, "field 'verifyRels'"), R.id.verify_rels, "field 'verifyRels'");
        target.copyRels = finder.castView(finder.findRequiredView(source, R.id.copy_rels, "field 'copyRels'"), R.id.copy_rels, "field 'copyRels'");
        target.uploadPhotoView = finder.castView(finder.findRequiredView(source, R.id.upload_photo_view, "field 'uploadPhotoView'"), R.id.upload_photo_view, "field 'uploadPhotoView'");
        target.ttiCreateTime = finder.castView(finder.findRequiredView(source, R.id.tti_create_time, "field 'ttiCreateTime'"), R.id.tti_create_time, "field 'ttiCreateTime'");
        target.ttiApproveTime = finder.castView(finder.findRequiredView(source, R.id.tti_approve_time, "field 'ttiApproveTime'"), R.id.tti_approve_time, "field 'ttiApproveTime'");
        target.ttiCancelTime = finder.castView(finder.findRequiredView(source, R.id.tti_cancel_time, "field 'ttiCancelTime'"), R.id.tti_cancel_time, "field 'ttiCancelTime'");
        target.flOperation = finder.castView(finder.findRequiredView(source, R.id.fl_operation, "field 'flOperation'"), R.id.fl_operation, "field 'flOperation'");
        target.tvPhotoNotSet = finder.castView(finder.findRequiredView(source, R.id.tv_photo_not_set, "field 'tvPhotoNotSet'"), R.id.tv_photo_not_set, "field 'tvPhotoNotSet'");
        target.tvDescHeader = finder.castView(finder.findRequiredView(source, R.id.tv_desc_header, "field 'tvDescHeader'"), R.id.tv_desc_header, "field 'tvDescHeader'");
        target.llApproveContainer = finder.castView(finder.findRequiredView(source, R.id.ll_approve_container, "field 'llApproveContainer'"), R.id.ll_approve_container, "field 'llApproveContainer'");
        target.teiCancelDescription = finder.castView(finder.findRequiredView(source, R.id.tei_cancel_description, "field 'teiCancelDescription'"), R.id.tei_cancel_description, "field 'teiCancelDescription'");
        target.tvVerifyNotSet = finder.castView(finder.findRequiredView(source, R.id.tv_verify_not_set, "field 'tvVerifyNotSet'"), R.id.tv_verify_not_set, "field 'tvVerifyNotSet'");

        // The caller keeps this unbinder and must call unbind exactly once to release the views.
        return unbinder;
    }

    /**
     * Overridable hook so a subclass binder can return its own InnerUnbinder that clears extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target between bind and unbind; a null target marks bindings as already cleared.
     */
    protected static class InnerUnbinder<T extends RepairInfoActivity>
            implements Unbinder {
        /**
         * Set to null by unbind, which makes any later unbind call throw.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call reaches here with a null target and throws instead of touching
            // the views again.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            // Fields are cleared while the target reference is still held; the reference is
            // dropped only afterwards.
            unbindViews(this.target);

            this.target = null;
        }

        /**
         * Must null exactly the fields that bind assigns. A field added to bind but not here keeps
         * its view referenced after unbind.
         */
        protected void unbindViews(T target) {
            target.itBack = null;
            target.teiReason = null;
            target.ttiStatus = null;
            target.ttiApplier = null;
            target.ttiType = null;
            target.ttiTime = null;
            target.ttiDay = null;
            target.verifyRels = null;
            target.copyRels = null;
            target.uploadPhotoView = null;
            target.ttiCreateTime = null;
            target.ttiApproveTime = null;
            target.ttiCancelTime = null;
            target.flOperation = null;
            target.tvPhotoNotSet = null;
            target.tvDescHeader = null;
            target.llApproveContainer = null;
            target.teiCancelDescription = null;
            target.tvVerifyNotSet = null;
        }
    }
}
