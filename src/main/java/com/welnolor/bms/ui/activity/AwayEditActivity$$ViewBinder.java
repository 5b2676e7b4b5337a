/*
 * Binds each of the eleven view fields of AwayEditActivity to its layout view by id through Butter
 * Knife's Finder and returns an Unbinder that sets the same eleven fields back to null. Every id
 * is looked up as required, so the bind step fails if the layout lacks one of these views or holds
 * one of the wrong type. The returned unbinder keeps the target until unbind is called, and it
 * allows only one call.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.ReinmbursementPhotoView;
import com.welnolor.bms.ui.custom.SpanTextView;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;

public class AwayEditActivity$$ViewBinder<T extends AwayEditActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup and holds the same target, so it clears
        // exactly the object that bind fills in.
        InnerUnbinder unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent, and castView then converts the view to the
        // field's declared type; the "field 'itBack'" text is only used to name the field in those
        // failure messages.
        target.itBack = finder.castView(finder.findRequiredView(source, R.id.it_back, "field 'itBack'"), R.id.it_back, "field 'itBack'");
        target.tsiClient = finder.castView(finder.findRequiredView(source, R.id.tsi_client, "field 'tsiClient'"), R.id.tsi_client, "field 'tsiClient'");
        target.teiReason = finder.castView(finder.findRequiredView(source, R.id.tei_reason, "field 'teiReason'"), R.id.tei_reason, "field 'teiReason'");
        target.verifyRels = finder.castView(finder.findRequiredView(source, R.id.verify_rels, "field 'verifyRels'"), R.id.verify_rels, "field 'verifyRels'");
        target.copyRels = finder.castView(finder.findRequiredView(source, R.id.copy_rels, "field 'copyRels'"), R.id.copy_rels, "field 'copyRels'");
        target.ttiProject = finder.castView(finder.findRequiredView(source, R.id.tti_project, "field 'ttiProject'"), R.id.tti_project, "field 'ttiProject'");
        target.uploadPhotoView = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhotoView'"), R.id.upload_photo, "field 'uploadPhotoView'");
        target.tvPunchTime = finder.castView(finder.findRequiredView(source, R.id.tv_punch_time, "field 'tvPunchTime'"), R.id.tv_punch_time, "field 'tvPunchTime'");
        target.tvLocation = finder.castView(finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'"), R.id.tv_location, "field 'tvLocation'");
        // The tv_save view is stored in the field tvApply, so the id and field names differ here.
        target.tvApply = finder.castView(finder.findRequiredView(source, R.id.tv_save, "field 'tvApply'"), R.id.tv_save, "field 'tvApply'");
        target.tvPhotoMust = finder.castView(finder.findRequiredView(source, R.id.tv_photo_must, "field 'tvPhotoMust'"), R.id.tv_photo_must, "field 'tvPhotoMust'");
        return unbinder;
    }

    /**
     * Protected hook that lets a subclass of this binder supply its own unbinder for the same
     * target.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends AwayEditActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run; calling it again throws instead of
            // clearing twice.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                // Dropping the target after clearing is what makes any later unbind call fail.
                this.target = null;
            }
        }

        /**
         * Clears the same eleven fields that bind sets, so a field added to bind also needs a line
         * here.
         */
        protected void clearFields(T target) {
            target.itBack = null;
            target.tsiClient = null;
            target.teiReason = null;
            target.verifyRels = null;
            target.copyRels = null;
            target.ttiProject = null;
            target.uploadPhotoView = null;
            target.tvPunchTime = null;
            target.tvLocation = null;
            target.tvApply = null;
            target.tvPhotoMust = null;
        }
    }
}
