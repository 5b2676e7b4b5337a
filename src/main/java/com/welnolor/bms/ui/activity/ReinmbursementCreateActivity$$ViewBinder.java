/*
 * Wires the reimbursement form's views into a ReinmbursementCreateActivity and later removes that
 * wiring. bind finds each required view by resource id in source, casts it into the matching field
 * on target, and gives the save view a click listener that calls target.onViewClicked. It returns
 * an InnerUnbinder that holds the target and the save view. unbind on that object nulls all
 * sixteen fields bind set and detaches the save listener. A second unbind call throws, so each
 * bind pairs with one unbind.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ApproveUserListView;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.ReinmbursementPhotoView;
import com.welnolor.bms.ui.custom.TextEditImage;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;

/**
 * The bound on T lets this binder fill any subclass of the activity, because the fields it writes
 * are the activity's package-private ones.
 */
public class ReinmbursementCreateActivity$$ViewBinder<T extends ReinmbursementCreateActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that bind can store on it the views whose
        // listeners unbind must later remove.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is missing from source, and the quoted text names the
        // field in that failure. Each pair of lines here first finds the view, then casts it.
        view = finder.findRequiredView(source, R.id.reinmbursement_back, "field 'reinmbursementBack'");
        // castView converts the found View to the field's declared type; a layout view of another
        // class fails here with the same field description.
        target.reinmbursementBack = finder.castView(view, R.id.reinmbursement_back, "field 'reinmbursementBack'");
        view = finder.findRequiredView(source, R.id.reinmbursement_client, "field 'reinmbursementClient'");
        target.reinmbursementClient = finder.castView(view, R.id.reinmbursement_client, "field 'reinmbursementClient'");
        view = finder.findRequiredView(source, R.id.reinmbursement_type, "field 'reinmbursementType'");
        target.reinmbursementType = finder.castView(view, R.id.reinmbursement_type, "field 'reinmbursementType'");
        view = finder.findRequiredView(source, R.id.reinmbursement_associate, "field 'reinmbursementAssociate'");
        target.reinmbursementAssociate = finder.castView(view, R.id.reinmbursement_associate, "field 'reinmbursementAssociate'");
        view = finder.findRequiredView(source, R.id.reinmbursement_cost_type, "field 'reinmbursementCostType'");
        target.reinmbursementCostType = finder.castView(view, R.id.reinmbursement_cost_type, "field 'reinmbursementCostType'");
        view = finder.findRequiredView(source, R.id.reinmbursement_occurrence_at, "field 'reinmbursementOccurrenceAt'");
        target.reinmbursementOccurrenceAt = finder.castView(view, R.id.reinmbursement_occurrence_at, "field 'reinmbursementOccurrenceAt'");
        view = finder.findRequiredView(source, R.id.reinmbursement_amount, "field 'reinmbursementAmount'");
        target.reinmbursementAmount = finder.castView(view, R.id.reinmbursement_amount, "field 'reinmbursementAmount'");
        view = finder.findRequiredView(source, R.id.reinmbursement_project, "field 'reinmbursementProject'");
        target.reinmbursementProject = finder.castView(view, R.id.reinmbursement_project, "field 'reinmbursementProject'");
        view = finder.findRequiredView(source, R.id.reinmbursement_verify_rels, "field 'reinmbursementVerifyRels'");
        target.reinmbursementVerifyRels = finder.castView(view, R.id.reinmbursement_verify_rels, "field 'reinmbursementVerifyRels'");
        view = finder.findRequiredView(source, R.id.reinmbursement_settle_accounts_by, "field 'reinmbursementSettleAccountsBy'");
        target.reinmbursementSettleAccountsBy = finder.castView(view, R.id.reinmbursement_settle_accounts_by, "field 'reinmbursementSettleAccountsBy'");
        view = finder.findRequiredView(source, R.id.reinmbursement_carbon_copy_rels, "field 'reinmbursementCarbonCopyRels'");
        target.reinmbursementCarbonCopyRels = finder.castView(view, R.id.reinmbursement_carbon_copy_rels, "field 'reinmbursementCarbonCopyRels'");
        view = finder.findRequiredView(source, R.id.reinmbursement_description, "field 'reinmbursementDescription'");
        target.reinmbursementDescription = finder.castView(view, R.id.reinmbursement_description, "field 'reinmbursementDescription'");
        view = finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'");
        target.uploadPhoto = finder.castView(view, R.id.upload_photo, "field 'uploadPhoto'");
        view = finder.findRequiredView(source, R.id.tv_draft, "field 'tvDraft'");
        target.tvDraft = finder.castView(view, R.id.tv_draft, "field 'tvDraft'");
        // The description names both the field and the click method, because this one view feeds
        // both and a missing id breaks both.
        view = finder.findRequiredView(source, R.id.reinmbursement_save, "field 'reinmbursementSave' and method 'onViewClicked'");
        target.reinmbursementSave = finder.castView(view, R.id.reinmbursement_save, "field 'reinmbursementSave'");
        // The view is kept on the unbinder so unbind can clear its listener without reading
        // target.reinmbursementSave.
        unbinder.reinmbursementSaveView = view;
        // DebouncingOnClickListener drops extra clicks that arrive while one is still pending, so
        // a rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'");
        target.myScroll = finder.castView(view, R.id.my_scroll, "field 'myScroll'");
        return unbinder;
    }

    /**
     * Overridable hook, so a subclass binder can return its own InnerUnbinder subtype and clear
     * extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }


    /**
     * Holds what unbind needs: the target, which is dropped once it has been cleared, and the save
     * view whose listener must be detached.
     */
    protected static class InnerUnbinder<T extends ReinmbursementCreateActivity> implements Unbinder {

        /**
         * Null after the first unbind; unbind() uses this as its already-cleared marker.
         */
        private T target;

        /**
         * Assigned directly by bind, which is why this field is not private.
         */
        View reinmbursementSaveView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Calling unbind twice throws IllegalStateException instead of silently clearing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);

            // Dropping the reference lets the activity be collected and makes any later unbind
            // call throw.
            target = null;
        }

        /**
         * Called once from unbind(); a subclass can override it to clear more fields and should
         * still call this version.
         */
        protected void unbind(T target) {
            target.reinmbursementBack = null;
            target.reinmbursementClient = null;
            target.reinmbursementType = null;
            target.reinmbursementAssociate = null;
            target.reinmbursementCostType = null;
            target.reinmbursementOccurrenceAt = null;
            target.reinmbursementAmount = null;
            target.reinmbursementProject = null;
            target.reinmbursementVerifyRels = null;
            target.reinmbursementSettleAccountsBy = null;
            target.reinmbursementCarbonCopyRels = null;
            target.reinmbursementDescription = null;
            target.uploadPhoto = null;
            target.tvDraft = null;
            // The listener is removed through the stored view before the field is nulled, so the
            // click closure no longer reaches the activity.
            reinmbursementSaveView.setOnClickListener(null);
            target.reinmbursementSave = null;
            target.myScroll = null;

        }
    }
}
