/*
 * Binds each view field of a PreSalesCreatActivity to the view with the matching resource id, and
 * later clears those fields again. bind looks up every id through the Finder, casts the view to
 * the field's type and stores it on the target, then returns an InnerUnbinder that holds the
 * target. Calling unbind on that object sets the same 22 fields back to null and drops its
 * reference, so a second unbind throws. The field list in bind and the one in unbindViews must
 * stay in step with the @BindView fields of the activity.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.NoScrollRecyclerView;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.SignInView2;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class PreSalesCreatActivity$$ViewBinder<T extends PreSalesCreatActivity> implements ViewBinder<T> {

    /**
     * The unbinder is created before any lookup but is only returned after all 22 fields are
     * assigned. If one lookup fails, nothing is returned to the caller and fields assigned earlier
     * stay set.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // createUnbinder is protected so a subclass can return its own InnerUnbinder subclass,
        // which can then clear extra fields in unbindViews.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // The quoted field description is handed to the Finder together with the id, so the
        // library's error for a missing view or a view of the wrong type names the field that
        // failed.
        target.preSalesSignIn = finder.castView(finder.findRequiredView(source, R.id.pre_sales_sign_in, "field 'preSalesSignIn'"), R.id.pre_sales_sign_in, "field 'preSalesSignIn'");
        target.preSalesBack = finder.castView(finder.findRequiredView(source, R.id.pre_sales_back, "field 'preSalesBack'"), R.id.pre_sales_back, "field 'preSalesBack'");
        target.preSalesSave = finder.castView(finder.findRequiredView(source, R.id.pre_sales_save, "field 'preSalesSave'"), R.id.pre_sales_save, "field 'preSalesSave'");
        target.preSalesSearch = finder.castView(finder.findRequiredView(source, R.id.pre_sales_search, "field 'preSalesSearch'"), R.id.pre_sales_search, "field 'preSalesSearch'");
        target.preSalseAttendedContacts = finder.castView(finder.findRequiredView(source, R.id.pre_salse_attended_contacts, "field 'preSalseAttendedContacts'"), R.id.pre_salse_attended_contacts, "field 'preSalseAttendedContacts'");
        target.preSalesStartAt = finder.castView(finder.findRequiredView(source, R.id.pre_sales_start_at, "field 'preSalesStartAt'"), R.id.pre_sales_start_at, "field 'preSalesStartAt'");
        target.preSalesType = finder.castView(finder.findRequiredView(source, R.id.pre_sales_type, "field 'preSalesType'"), R.id.pre_sales_type, "field 'preSalesType'");
        target.preSalesAssessm = finder.castView(finder.findRequiredView(source, R.id.pre_sales_assessm, "field 'preSalesAssessm'"), R.id.pre_sales_assessm, "field 'preSalesAssessm'");
        target.preSalesHasFollowingWork = finder.castView(finder.findRequiredView(source, R.id.pre_sales_has_following_work, "field 'preSalesHasFollowingWork'"), R.id.pre_sales_has_following_work, "field 'preSalesHasFollowingWork'");
        target.preSalesFollowingWorkContent = finder.castView(finder.findRequiredView(source, R.id.pre_sales_following_work_content, "field 'preSalesFollowingWorkContent'"), R.id.pre_sales_following_work_content, "field 'preSalesFollowingWorkContent'");
        target.preSalesDescription = finder.castView(finder.findRequiredView(source, R.id.pre_sales_description, "field 'preSalesDescription'"), R.id.pre_sales_description, "field 'preSalesDescription'");
        target.uploadPhoto = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'"), R.id.upload_photo, "field 'uploadPhoto'");
        target.preSalesService = finder.castView(finder.findRequiredView(source, R.id.pre_sales_service, "field 'preSalesService'"), R.id.pre_sales_service, "field 'preSalesService'");
        target.preSalesSignOut = finder.castView(finder.findRequiredView(source, R.id.pre_sales_sign_out, "field 'preSalesSignOut'"), R.id.pre_sales_sign_out, "field 'preSalesSignOut'");
        target.preSalesEndAt = finder.castView(finder.findRequiredView(source, R.id.pre_sales_end_at, "field 'preSalesEndAt'"), R.id.pre_sales_end_at, "field 'preSalesEndAt'");
        target.tvAddReq = finder.castView(finder.findRequiredView(source, R.id.tv_add_req, "field 'tvAddReq'"), R.id.tv_add_req, "field 'tvAddReq'");
        // The panel and its drag view are required like every other field, so the layout must
        // contain sliding_layout and dragView or binding fails.
        target.slidingLayout = finder.castView(finder.findRequiredView(source, R.id.sliding_layout, "field 'slidingLayout'"), R.id.sliding_layout, "field 'slidingLayout'");
        target.dragView = finder.castView(finder.findRequiredView(source, R.id.dragView, "field 'dragView'"), R.id.dragView, "field 'dragView'");
        target.tvClose = finder.castView(finder.findRequiredView(source, R.id.tv_close, "field 'tvClose'"), R.id.tv_close, "field 'tvClose'");
        target.tvSave = finder.castView(finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'"), R.id.tv_save, "field 'tvSave'");
        target.reqType = finder.castView(finder.findRequiredView(source, R.id.req_type, "field 'reqType'"), R.id.req_type, "field 'reqType'");
        target.etDesc = finder.castView(finder.findRequiredView(source, R.id.et_desc, "field 'etDesc'"), R.id.et_desc, "field 'etDesc'");
        // The caller keeps this unbinder and calls unbind on it to release the views held by the
        // target.
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound target until unbind runs. A null target marks bindings that are already
     * cleared.
     */
    protected static class InnerUnbinder<T extends PreSalesCreatActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A repeat unbind finds target already null and throws instead of quietly clearing
            // twice.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                // The reference is dropped only after unbindViews has run, so the hook still
                // receives a non-null target.
                this.target = null;
            }
        }

        /**
         * Nulls exactly the fields that bind assigned. A subclass can override it to clear more,
         * but it is reached only through unbind.
         */
        protected void unbindViews(T target) {
            target.preSalesSignIn = null;
            target.preSalesBack = null;
            target.preSalesSave = null;
            target.preSalesSearch = null;
            target.preSalseAttendedContacts = null;
            target.preSalesStartAt = null;
            target.preSalesType = null;
            target.preSalesAssessm = null;
            target.preSalesHasFollowingWork = null;
            target.preSalesFollowingWorkContent = null;
            target.preSalesDescription = null;
            target.uploadPhoto = null;
            target.preSalesService = null;
            target.preSalesSignOut = null;
            target.preSalesEndAt = null;
            target.tvAddReq = null;
            target.slidingLayout = null;
            target.dragView = null;
            target.tvClose = null;
            target.tvSave = null;
            target.reqType = null;
            target.etDesc = null;
        }
    }
}
