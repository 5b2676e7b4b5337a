/*
 * Binds each view field of a WorkLogEditActivity to the view found under its layout id, and later
 * clears those fields again. bind looks up every id through the ButterKnife Finder with
 * findRequiredView, casts the view with castView and assigns it to the target. The text passed
 * with each id names the field, and the finder uses it in the error it reports when a view is
 * missing or has the wrong type. The returned InnerUnbinder keeps the target until unbind nulls
 * all seventeen bound fields, so the activity must not use those views after unbinding.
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

public class WorkLogEditActivity$$ViewBinder<T extends WorkLogEditActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup but is returned only after every field is set;
        // a failed lookup stops bind, so the caller never receives an unbinder for a half-bound
        // activity.
        Unbinder innerUnbinder = createUnbinder(target);
        // Each pair of calls finds the view by id in source and casts it to the type of the field
        // it is assigned to, so changing a field's declared type in the activity changes the cast
        // done here.
        View view = finder.findRequiredView(source, R.id.sales_log_back, "field 'salesLogBack'");
        target.salesLogBack = finder.castView(view, R.id.sales_log_back, "field 'salesLogBack'");
        View view2 = finder.findRequiredView(source, R.id.sales_log_save, "field 'salesLogSave'");
        target.salesLogSave = finder.castView(view2, R.id.sales_log_save, "field 'salesLogSave'");
        View view3 = finder.findRequiredView(source, R.id.sales_log_search, "field 'salesLogSearch'");
        target.salesLogSearch = finder.castView(view3, R.id.sales_log_search, "field 'salesLogSearch'");
        View view4 = finder.findRequiredView(source, R.id.sales_log_contacts, "field 'salesLogContacts'");
        target.salesLogContacts = finder.castView(view4, R.id.sales_log_contacts, "field 'salesLogContacts'");
        View view5 = finder.findRequiredView(source, R.id.sales_log_start_at, "field 'salesLogStartAt'");
        target.salesLogStartAt = finder.castView(view5, R.id.sales_log_start_at, "field 'salesLogStartAt'");
        View view6 = finder.findRequiredView(source, R.id.sales_log_end_at, "field 'salesLogEndAt'");
        target.salesLogEndAt = finder.castView(view6, R.id.sales_log_end_at, "field 'salesLogEndAt'");
        View view7 = finder.findRequiredView(source, R.id.sales_log_description, "field 'salesLogDescription'");
        target.salesLogDescription = finder.castView(view7, R.id.sales_log_description, "field 'salesLogDescription'");
        View view8 = finder.findRequiredView(source, R.id.sales_log_sign_in, "field 'salesLogSignIn'");
        target.salesLogSignIn = finder.castView(view8, R.id.sales_log_sign_in, "field 'salesLogSignIn'");
        View view9 = finder.findRequiredView(source, R.id.sales_log_sign_out, "field 'salesLogSignOut'");
        target.salesLogSignOut = finder.castView(view9, R.id.sales_log_sign_out, "field 'salesLogSignOut'");
        View view10 = finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'");
        target.uploadPhoto = finder.castView(view10, R.id.upload_photo, "field 'uploadPhoto'");
        View view11 = finder.findRequiredView(source, R.id.sales_log_escort, "field 'salesLogEscort'");
        target.salesLogEscort = finder.castView(view11, R.id.sales_log_escort, "field 'salesLogEscort'");
        View view12 = finder.findRequiredView(source, R.id.sales_log_scenarios, "field 'salesLogScenarios'");
        target.salesLogScenarios = finder.castView(view12, R.id.sales_log_scenarios, "field 'salesLogScenarios'");
        View view13 = finder.findRequiredView(source, R.id.sales_log_option, "field 'salesLogOption'");
        target.salesLogOption = finder.castView(view13, R.id.sales_log_option, "field 'salesLogOption'");
        View view14 = finder.findRequiredView(source, R.id.sales_log_project, "field 'salesLogProject'");
        target.salesLogProject = finder.castView(view14, R.id.sales_log_project, "field 'salesLogProject'");
        // The scroll container is bound like the custom form views, through the same required
        // lookup.
        View view15 = finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'");
        target.myScroll = finder.castView(view15, R.id.my_scroll, "field 'myScroll'");
        View view16 = finder.findRequiredView(source, R.id.project_remind_people, "field 'projectRemindPeople'");
        target.projectRemindPeople = finder.castView(view16, R.id.project_remind_people, "field 'projectRemindPeople'");
        View view17 = finder.findRequiredView(source, R.id.project_review_people, "field 'projectReviewPeople'");
        target.projectReviewPeople = finder.castView(view17, R.id.project_review_people, "field 'projectReviewPeople'");
        return innerUnbinder;
    }

    /**
     * A protected factory, so a subclass binder can return its own InnerUnbinder subclass that
     * clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound activity only until unbind; keeping it any longer would keep the activity
     * and its views reachable.
     */
    protected static class InnerUnbinder<T extends WorkLogEditActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws, so unbind may be called at
            // most once for each bind.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearBindings(this.target);
            // Dropping the reference after clearing is what lets a repeated unbind be detected.
            this.target = null;
        }

        /**
         * Nulls exactly the fields that bind assigned; any field added to bind must also be
         * cleared here.
         */
        protected void clearBindings(T target) {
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
