/*
 * Fills the seventeen view fields of a WorkLogCreatActivity from a layout source, and clears them
 * again later. bind looks up each view by its resource id, casts it to the field's type and
 * assigns it. It then returns an InnerUnbinder that holds the target. Calling unbind on that
 * object sets the same fields back to null and drops the target. A second unbind call fails.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.SignInView2;
import com.welnolor.bms.ui.custom.TextGridTextImage;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;

/**
 * T can be WorkLogCreatActivity or a subclass, so one binder serves both.
 */
public class WorkLogCreatActivity$$ViewBinder<T extends WorkLogCreatActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first but holds only the target, so it is safe to create before
        // any field is filled.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Butter Knife's findRequiredView fails when the id is absent from the source, and
        // castView fails on a type mismatch. The quoted field name goes into that error message,
        // so it should match the field being set.
        target.salesLogBack = finder.castView(finder.findRequiredView(source, R.id.sales_log_back, "field 'salesLogBack'"), R.id.sales_log_back, "field 'salesLogBack'");
        target.salesLogSave = finder.castView(finder.findRequiredView(source, R.id.sales_log_save, "field 'salesLogSave'"), R.id.sales_log_save, "field 'salesLogSave'");
        target.salesLogSearch = finder.castView(finder.findRequiredView(source, R.id.sales_log_search, "field 'salesLogSearch'"), R.id.sales_log_search, "field 'salesLogSearch'");
        target.salesLogContacts = finder.castView(finder.findRequiredView(source, R.id.sales_log_contacts, "field 'salesLogContacts'"), R.id.sales_log_contacts, "field 'salesLogContacts'");
        target.salesLogStartAt = finder.castView(finder.findRequiredView(source, R.id.sales_log_start_at, "field 'salesLogStartAt'"), R.id.sales_log_start_at, "field 'salesLogStartAt'");
        target.salesLogEndAt = finder.castView(finder.findRequiredView(source, R.id.sales_log_end_at, "field 'salesLogEndAt'"), R.id.sales_log_end_at, "field 'salesLogEndAt'");
        target.salesLogDescription = finder.castView(finder.findRequiredView(source, R.id.sales_log_description, "field 'salesLogDescription'"), R.id.sales_log_description, "field 'salesLogDescription'");
        target.salesLogSignIn = finder.castView(finder.findRequiredView(source, R.id.sales_log_sign_in, "field 'salesLogSignIn'"), R.id.sales_log_sign_in, "field 'salesLogSignIn'");
        target.salesLogSignOut = finder.castView(finder.findRequiredView(source, R.id.sales_log_sign_out, "field 'salesLogSignOut'"), R.id.sales_log_sign_out, "field 'salesLogSignOut'");
        target.uploadPhoto = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'"), R.id.upload_photo, "field 'uploadPhoto'");
        target.salesLogEscort = finder.castView(finder.findRequiredView(source, R.id.sales_log_escort, "field 'salesLogEscort'"), R.id.sales_log_escort, "field 'salesLogEscort'");
        target.salesLogScenarios = finder.castView(finder.findRequiredView(source, R.id.sales_log_scenarios, "field 'salesLogScenarios'"), R.id.sales_log_scenarios, "field 'salesLogScenarios'");
        target.salesLogOption = finder.castView(finder.findRequiredView(source, R.id.sales_log_option, "field 'salesLogOption'"), R.id.sales_log_option, "field 'salesLogOption'");
        target.salesLogProject = finder.castView(finder.findRequiredView(source, R.id.sales_log_project, "field 'salesLogProject'"), R.id.sales_log_project, "field 'salesLogProject'");
        target.myScroll = finder.castView(finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'"), R.id.my_scroll, "field 'myScroll'");
        target.projectRemindPeople = finder.castView(finder.findRequiredView(source, R.id.project_remind_people, "field 'projectRemindPeople'"), R.id.project_remind_people, "field 'projectRemindPeople'");
        target.projectReviewPeople = finder.castView(finder.findRequiredView(source, R.id.project_review_people, "field 'projectReviewPeople'"), R.id.project_review_people, "field 'projectReviewPeople'");
        // The caller keeps this Unbinder and calls unbind once, when the views are no longer
        // valid.
        return unbinder;
    }

    /**
     * Factory hook for the unbinder. A subclass binder can override it to return an InnerUnbinder
     * subclass that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound target until unbind, then releases it.
     */
    protected static class InnerUnbinder<T extends WorkLogCreatActivity> implements Unbinder {
        /**
         * A null target also marks that unbind has already run.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against a second unbind. The first call nulls the target, so any later call
            // lands here.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // The views are cleared while the target is still held. The reference is dropped only
            // afterwards, so unbindViews never sees null.
            unbindViews(this.target);
            this.target = null;
        }

        /**
         * Must list the same seventeen fields that bind assigns. A field left out here keeps its
         * view after unbind.
         */
        protected void unbindViews(T target) {
            target.salesLogBack = null;
            target.salesLogSave = null;
            target.salesLogSearch = null;
            target.salesLogContacts = null;
            target.salesLogStartAt = null;
            target.salesLogEndAt = null;
            target.salesLogDescription = null;
            target.salesLogSignIn = null;
            target.salesLogSignOut = null;
            target.uploadPhoto = null;
            target.salesLogEscort = null;
            target.salesLogScenarios = null;
            target.salesLogOption = null;
            target.salesLogProject = null;
            target.myScroll = null;
            target.projectRemindPeople = null;
            target.projectReviewPeople = null;
        }
    }
}
