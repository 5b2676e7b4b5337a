/*
 * Looks up each view the SelectPresalesItem row uses by resource ID, stores it in the matching
 * field of the item, and returns an Unbinder that later clears those same fields. bind fills all
 * thirty fields in one pass through the Finder, which searches the given source. createUnbinder
 * builds the InnerUnbinder that holds on to the target. The unbinder works once: unbind nulls the
 * fields and drops its reference to the target, and a second call throws. A view field added to
 * the item needs a line in bind and a matching line in unbindViews, or the two lists drift apart.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;

/**
 * T is bound by SelectPresalesItem so every field assignment below type-checks against that
 * class's package-private view fields, which this class can reach only because both share a
 * package.
 */
public class SelectPresalesItem$$ViewBinder<T extends SelectPresalesItem> implements ViewBinder<T> {


    /**
     * Each step asks the Finder for a required view by ID and then casts it to the field's
     * declared type. The quoted description is the text the Finder uses in its error when the ID
     * is absent or the view has the wrong type.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup. If a lookup throws, the exception leaves
        // bind, nothing is returned, and fields already assigned keep their views.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // With ButterKnife's Finder, findRequiredView fails instead of returning null, so after
        // bind returns none of these fields is null.
        target.caseTitle = finder.castView(finder.findRequiredView(source, R.id.case_title, "field 'caseTitle'"), R.id.case_title,
                "field 'caseTitle'");
        target.ivSelect1 = finder.castView(finder.findRequiredView(source, R.id.iv_select1, "field 'ivSelect1'"), R.id
                .iv_select1, "field 'ivSelect1'");
        target.ivSelect2 = finder.castView(finder.findRequiredView(source, R.id.iv_select2, "field 'ivSelect2'"), R.id
                .iv_select2, "field 'ivSelect2'");
        target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head,
                "field 'myHead'");
        target.createdBy = finder.castView(finder.findRequiredView(source, R.id.created_by, "field 'createdBy'"), R.id
                .created_by, "field 'createdBy'");
        target.uploadedPhoto = finder.castView(finder.findRequiredView(source, R.id.uploaded_photo, "field 'uploadedPhoto'"), R.id
                .uploaded_photo, "field 'uploadedPhoto'");
        target.preSalseHourSpent = finder.castView(finder.findRequiredView(source, R.id.pre_salse_hour_spent,
                "field 'preSalseHourSpent'"), R.id.pre_salse_hour_spent, "field 'preSalseHourSpent'");
        target.preSalseRep = finder.castView(finder.findRequiredView(source, R.id.pre_salse_rep, "field 'preSalseRep'"), R.id
                .pre_salse_rep, "field 'preSalseRep'");
        target.preSalseFollowingWorkContent = finder.castView(finder.findRequiredView(source, R.id
                        .pre_salse_following_work_content, "field 'preSalseFollowingWorkContent'"), R.id
                        .pre_salse_following_work_content,
                "field 'preSalseFollowingWorkContent'");
        target.preSalseTags = finder.castView(finder.findRequiredView(source, R.id.pre_salse_tags, "field 'preSalseTags'"),
                R.id.pre_salse_tags, "field 'preSalseTags'");
        target.preSalseDescriptionText = finder.castView(finder.findRequiredView(source, R.id.pre_salse_description_text,
                "field 'preSalseDescriptionText'"), R.id.pre_salse_description_text,
                "field 'preSalseDescriptionText'");
        target.preSalseDescription = finder.castView(finder.findRequiredView(source, R.id.pre_salse_description,
                "field 'preSalseDescription'"), R.id.pre_salse_description, "field 'preSalseDescription'");
        // The description is split across a string concatenation, but it still yields the same
        // "field 'preSalseItemRl'" text as the other entries.
        target.preSalseItemRl = finder.castView(finder.findRequiredView(source, R.id.pre_salse_item_rl, "field" +
                " 'preSalseItemRl'"), R.id.pre_salse_item_rl, "field 'preSalseItemRl'");
        target.preSalseFollowingWork = finder.castView(finder.findRequiredView(source, R.id.pre_salse_following_work,
                "field 'preSalseFollowingWork'"), R.id.pre_salse_following_work,
                "field 'preSalseFollowingWork'");
        target.draft = finder.castView(finder.findRequiredView(source, R.id.draft, "field 'draft'"), R.id.draft, "field 'draft'");
        target.preSalseService = finder.castView(finder.findRequiredView(source, R.id.pre_salse_service, "field " +
                "'preSalseService'"), R.id.pre_salse_service, "field 'preSalseService'");
        target.preSalseServiceText = finder.castView(finder.findRequiredView(source, R.id.pre_salse_service_text,
                "field 'preSalseServiceText'"), R.id.pre_salse_service_text, "field " +
                "'preSalseServiceText'");
        target.preSalseServiceTextIv = finder.castView(finder.findRequiredView(source, R.id
                .pre_salse_service_text_iv, "field 'preSalseServiceTextIv'"), R.id
                .pre_salse_service_text_iv, "field 'preSalseServiceTextIv'");
        target.preSalseServiceRl = finder.castView(finder.findRequiredView(source, R.id.pre_salse_service_rl, "field " +
                "'preSalseServiceRl'"), R.id.pre_salse_service_rl, "field 'preSalseServiceRl'");
        target.preSalseAttendedContacts = finder.castView(finder.findRequiredView(source, R.id
                .pre_salse_attended_contacts, "field 'preSalseAttendedContacts'"), R.id
                .pre_salse_attended_contacts, "field 'preSalseAttendedContacts'");
        target.preSalesAssessm = finder.castView(finder.findRequiredView(source, R.id.pre_sales_assessm, "field " +
                "'preSalesAssessm'"), R.id.pre_sales_assessm, "field 'preSalesAssessm'");
        target.sivAddressIn = finder.castView(finder.findRequiredView(source, R.id.siv_address_in, "field" +
                " 'sivAddressIn'"), R.id.siv_address_in, "field 'sivAddressIn'");
        target.sivDataIn = finder.castView(finder.findRequiredView(source, R.id.siv_data_in, "field 'sivDataIn'"),
                R.id.siv_data_in, "field 'sivDataIn'");
        target.sivInstanceIn = finder.castView(finder.findRequiredView(source, R.id.siv_instance_in, "field" +
                " 'sivInstanceIn'"), R.id.siv_instance_in, "field 'sivInstanceIn'");
        target.sivAddressOut = finder.castView(finder.findRequiredView(source, R.id.siv_address_out, "field" +
                " 'sivAddressOut'"), R.id.siv_address_out, "field 'sivAddressOut'");
        target.sivDataOut = finder.castView(finder.findRequiredView(source, R.id.siv_data_out, "field 'sivDataOut'"),
                R.id.siv_data_out, "field 'sivDataOut'");
        target.sivInstanceOut = finder.castView(finder.findRequiredView(source, R.id.siv_instance_out,
                "field 'sivInstanceOut'"), R.id.siv_instance_out, "field 'sivInstanceOut'");
        target.preSalseStartAt = finder.castView(finder.findRequiredView(source, R.id.pre_salse_start_at, "field" +
                " 'preSalseStartAt'"), R.id.pre_salse_start_at, "field 'preSalseStartAt'");
        target.preSalseEndAt = finder.castView(finder.findRequiredView(source, R.id.pre_salse_end_at, "field 'preSalseEndAt'"),
                R.id.pre_salse_end_at, "field 'preSalseEndAt'");
        target.tickNo = finder.castView(finder.findRequiredView(source, R.id.tick_no, "field 'tickNo'"), R.id.tick_no,
                "field 'tickNo'");
        // The caller keeps this handle and calls unbind when the row's views should be released.
        return unbinder;
    }

    /**
     * This is a protected factory so a subclass binder can supply its own InnerUnbinder, for
     * example one whose unbindViews clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * It is a static nested class, so it keeps no reference to the outer binder. Its only state is
     * the target, and that is released on unbind.
     */
    protected static class InnerUnbinder<T extends SelectPresalesItem> implements Unbinder {
        /**
         * A null value here is the marker that unbind has already run.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * This is final so the single-use check and the release of the target cannot be bypassed.
         * Subclasses change only unbindViews.
         */
        @Override
        public final void unbind() {
            // A repeated unbind is reported as an error rather than ignored.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                unbindViews(this.target);
                // The target is cleared only after unbindViews finishes, so if clearing throws,
                // the target is kept and the guard above does not yet fire.
                this.target = null;
            }
        }

        /**
         * This nulls the same thirty fields that bind assigns, in the same order, so the item
         * stops holding the views.
         */
        protected void unbindViews(T target) {
            target.caseTitle = null;
            target.ivSelect1 = null;
            target.ivSelect2 = null;
            target.myHead = null;
            target.createdBy = null;
            target.uploadedPhoto = null;
            target.preSalseHourSpent = null;
            target.preSalseRep = null;
            target.preSalseFollowingWorkContent = null;
            target.preSalseTags = null;
            target.preSalseDescriptionText = null;
            target.preSalseDescription = null;
            target.preSalseItemRl = null;
            target.preSalseFollowingWork = null;
            target.draft = null;
            target.preSalseService = null;
            target.preSalseServiceText = null;
            target.preSalseServiceTextIv = null;
            target.preSalseServiceRl = null;
            target.preSalseAttendedContacts = null;
            target.preSalesAssessm = null;
            target.sivAddressIn = null;
            target.sivDataIn = null;
            target.sivInstanceIn = null;
            target.sivAddressOut = null;
            target.sivDataOut = null;
            target.sivInstanceOut = null;
            target.preSalseStartAt = null;
            target.preSalseEndAt = null;
            target.tickNo = null;
        }
    }
}
