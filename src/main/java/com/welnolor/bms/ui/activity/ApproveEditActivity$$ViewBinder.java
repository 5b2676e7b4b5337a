/*
 * Attaches the activity's view fields to views found in a layout source, and later detaches them.
 * bind looks up each id through the Finder, casts the view and stores it in the matching field of
 * the target, then returns the unbinder made by createUnbinder. That unbinder's unbind sets the
 * same fields back to null. Each lookup is a required one, so in ButterKnife a view missing from
 * the source makes bind throw.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ApproveUserListView;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextEditImage;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;

/**
 * The binder is stateless: every piece of per-target state lives in the InnerUnbinder that bind
 * returns.
 */
public class ApproveEditActivity$$ViewBinder<T extends ApproveEditActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any field is assigned, but it only gets used after bind
        // returns.
        Unbinder unbinder = createUnbinder(target);
        View view;
        // The quoted field description is only used to build the error message when the id is
        // absent or has the wrong view type.
        view = finder.findRequiredView(source, R.id.it_back, "field 'itBack'");
        target.itBack = finder.castView(view, R.id.it_back, "field 'itBack'");
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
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
        view = finder.findRequiredView(source, R.id.tsi_client, "field 'tsiClient'");
        target.tsiClient = finder.castView(view, R.id.tsi_client, "field 'tsiClient'");
        view = finder.findRequiredView(source, R.id.tti_project, "field 'ttiProject'");
        target.ttiProject = finder.castView(view, R.id.tti_project, "field 'ttiProject'");
        view = finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhotoView'");
        target.uploadPhotoView = finder.castView(view, R.id.upload_photo, "field 'uploadPhotoView'");
        view = finder.findRequiredView(source, R.id.tv_draft, "field 'tvDraft'");
        target.tvDraft = finder.castView(view, R.id.tv_draft, "field 'tvDraft'");
        view = finder.findRequiredView(source, R.id.tti_supplier, "field 'ttiSupplier'");
        target.ttiSupplier = finder.castView(view, R.id.tti_supplier, "field 'ttiSupplier'");
        view = finder.findRequiredView(source, R.id.tti_contract, "field 'ttiContract'");
        target.ttiContract = finder.castView(view, R.id.tti_contract, "field 'ttiContract'");
        view = finder.findRequiredView(source, R.id.tei_amount, "field 'teiAmount'");
        target.teiAmount = finder.castView(view, R.id.tei_amount, "field 'teiAmount'");
        view = finder.findRequiredView(source, R.id.tei_borrow_amount, "field 'teiBorrowAmount'");
        target.teiBorrowAmount = finder.castView(view, R.id.tei_borrow_amount, "field 'teiBorrowAmount'");
        view = finder.findRequiredView(source, R.id.tti_borrow_collect_date, "field 'ttiBorrowCollectDate'");
        target.ttiBorrowCollectDate = finder.castView(view, R.id.tti_borrow_collect_date, "field 'ttiBorrowCollectDate'");
        return unbinder;
    }

    /**
     * This is a protected hook, so a subclass binder can return its own InnerUnbinder subclass
     * that also clears that subclass's extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound target until unbind, so the fields can be cleared without the caller passing
     * the activity again.
     */
    protected static class InnerUnbinder<T extends ApproveEditActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings that are already cleared, so a second unbind throws
            // instead of doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            // Dropping the reference after clearing lets the unbinder stop holding the activity.
            target = null;
        }

        /**
         * This must name every field that bind assigns. A field set in bind but missing here keeps
         * its view reference after unbind.
         */
        protected void clearFields(T target) {
            target.itBack = null;
            target.tvSave = null;
            target.ttiType = null;
            target.teiTitle = null;
            target.teiContent = null;
            target.verifyRels = null;
            target.copyRels = null;
            target.ttiClient = null;
            target.tsiClient = null;
            target.ttiProject = null;
            target.uploadPhotoView = null;
            target.tvDraft = null;
            target.ttiSupplier = null;
            target.ttiContract = null;
            target.teiAmount = null;
            target.teiBorrowAmount = null;
            target.ttiBorrowCollectDate = null;
        }
    }
}
