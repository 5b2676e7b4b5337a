/*
 * Binds the views of an ImplementItem to their layout IDs and clears them again. bind looks up
 * each required view in source by its ID, casts it to the field's declared type, and stores it in
 * the target's package-private field. It then returns an unbinder that holds the target. Calling
 * unbind on that unbinder nulls every field that bind filled, in the same order. A second unbind
 * call is rejected. The field list in bind and in releaseViews must stay in step with the
 * @BindView fields declared in ImplementItem.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

/**
 * The generic bound lets the same binder serve ImplementItem and any subclass of it, because
 * fields are reached through T.
 */
public class ImplementItem$$ViewBinder<T extends ImplementItem> implements ViewBinder<T> {
    /**
     * Lookup runs top to bottom, so the first missing or wrongly typed view stops binding, and the
     * fields after it stay unset. The quoted "field '…'" strings are only descriptions that
     * ButterKnife puts in its error message; they are not used to find the view.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup and is returned only at the end, so a failing
        // lookup leaves the caller with no unbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView does not return null for a missing ID; ButterKnife raises an error
        // instead. That is why none of these assignments checks for null.
        view = finder.findRequiredView(source, R.id.implement_no_device_info, "field 'implementNoDeviceInfo'");
        target.implementNoDeviceInfo = finder.castView(view, R.id.implement_no_device_info, "field 'implementNoDeviceInfo'");
        view = finder.findRequiredView(source, R.id.implement_client_name, "field 'implementClientName'");
        target.implementClientName = finder.castView(view, R.id.implement_client_name, "field 'implementClientName'");
        view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
        target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
        view = finder.findRequiredView(source, R.id.uploaded_photo, "field 'uploadedPhoto'");
        target.uploadedPhoto = finder.castView(view, R.id.uploaded_photo, "field 'uploadedPhoto'");
        view = finder.findRequiredView(source, R.id.implement_type, "field 'implementType'");
        target.implementType = finder.castView(view, R.id.implement_type, "field 'implementType'");
        view = finder.findRequiredView(source, R.id.implement_type_text, "field 'implementTypeText'");
        target.implementTypeText = finder.castView(view, R.id.implement_type_text, "field 'implementTypeText'");
        view = finder.findRequiredView(source, R.id.implement_method, "field 'implementMethod'");
        target.implementMethod = finder.castView(view, R.id.implement_method, "field 'implementMethod'");
        view = finder.findRequiredView(source, R.id.implement_method_text, "field 'implementMethodText'");
        target.implementMethodText = finder.castView(view, R.id.implement_method_text, "field 'implementMethodText'");
        view = finder.findRequiredView(source, R.id.implement_arrived_at, "field 'implementArrivedAt'");
        target.implementArrivedAt = finder.castView(view, R.id.implement_arrived_at, "field 'implementArrivedAt'");
        view = finder.findRequiredView(source, R.id.implement_has_following_work, "field 'implementHasFollowingWork'");
        target.implementHasFollowingWork = finder.castView(view, R.id.implement_has_following_work, "field 'implementHasFollowingWork'");
        view = finder.findRequiredView(source, R.id.implement_salesrep, "field 'implementSalesrep'");
        target.implementSalesrep = finder.castView(view, R.id.implement_salesrep, "field 'implementSalesrep'");
        view = finder.findRequiredView(source, R.id.implement_projec_tags, "field 'implementProjecTags'");
        target.implementProjecTags = finder.castView(view, R.id.implement_projec_tags, "field 'implementProjecTags'");
        view = finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'");
        target.tagGroup = finder.castView(view, R.id.tag_group, "field 'tagGroup'");
        view = finder.findRequiredView(source, R.id.implement_hours_spent, "field 'implementHoursSpent'");
        target.implementHoursSpent = finder.castView(view, R.id.implement_hours_spent, "field 'implementHoursSpent'");
        view = finder.findRequiredView(source, R.id.implement_description, "field 'implementDescription'");
        target.implementDescription = finder.castView(view, R.id.implement_description, "field 'implementDescription'");
        view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
        view = finder.findRequiredView(source, R.id.draft, "field 'draft'");
        target.draft = finder.castView(view, R.id.draft, "field 'draft'");
        view = finder.findRequiredView(source, R.id.implement_item_rl, "field 'implementItemRl'");
        target.implementItemRl = finder.castView(view, R.id.implement_item_rl, "field 'implementItemRl'");
        view = finder.findRequiredView(source, R.id.implement_createdby, "field 'implementCreatedby'");
        target.implementCreatedby = finder.castView(view, R.id.implement_createdby, "field 'implementCreatedby'");
        view = finder.findRequiredView(source, R.id.implement_service, "field 'implementService'");
        target.implementService = finder.castView(view, R.id.implement_service, "field 'implementService'");
        view = finder.findRequiredView(source, R.id.implement_service_text, "field 'implementServiceText'");
        target.implementServiceText = finder.castView(view, R.id.implement_service_text, "field 'implementServiceText'");
        view = finder.findRequiredView(source, R.id.implement_service_rl, "field 'implementServiceRl'");
        target.implementServiceRl = finder.castView(view, R.id.implement_service_rl, "field 'implementServiceRl'");
        view = finder.findRequiredView(source, R.id.implement_service_text_iv, "field 'implementServiceTextIv'");
        target.implementServiceTextIv = finder.castView(view, R.id.implement_service_text_iv, "field 'implementServiceTextIv'");
        view = finder.findRequiredView(source, R.id.case_ll_image_1, "field 'caseLlImage1'");
        target.caseLlImage1 = finder.castView(view, R.id.case_ll_image_1, "field 'caseLlImage1'");
        view = finder.findRequiredView(source, R.id.case_ll_text_1, "field 'caseLlText1'");
        target.caseLlText1 = finder.castView(view, R.id.case_ll_text_1, "field 'caseLlText1'");
        view = finder.findRequiredView(source, R.id.case_ll_1, "field 'caseLl1'");
        target.caseLl1 = finder.castView(view, R.id.case_ll_1, "field 'caseLl1'");
        // line1 and line2 are declared as plain View in ImplementItem, so the found view is
        // assigned directly with no castView step.
        view = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
        target.line1 = view;
        view = finder.findRequiredView(source, R.id.case_ll_image_2, "field 'caseLlImage2'");
        target.caseLlImage2 = finder.castView(view, R.id.case_ll_image_2, "field 'caseLlImage2'");
        view = finder.findRequiredView(source, R.id.case_ll_text_2, "field 'caseLlText2'");
        target.caseLlText2 = finder.castView(view, R.id.case_ll_text_2, "field 'caseLlText2'");
        view = finder.findRequiredView(source, R.id.case_ll_2, "field 'caseLl2'");
        target.caseLl2 = finder.castView(view, R.id.case_ll_2, "field 'caseLl2'");
        view = finder.findRequiredView(source, R.id.line_2, "field 'line2'");
        target.line2 = view;
        view = finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'");
        target.scheduleLl = finder.castView(view, R.id.schedule_ll, "field 'scheduleLl'");
        view = finder.findRequiredView(source, R.id.implement_contact, "field 'implementContact'");
        target.implementContact = finder.castView(view, R.id.implement_contact, "field 'implementContact'");
        view = finder.findRequiredView(source, R.id.siv_address_in, "field 'sivAddressIn'");
        target.sivAddressIn = finder.castView(view, R.id.siv_address_in, "field 'sivAddressIn'");
        view = finder.findRequiredView(source, R.id.siv_data_in, "field 'sivDataIn'");
        target.sivDataIn = finder.castView(view, R.id.siv_data_in, "field 'sivDataIn'");
        view = finder.findRequiredView(source, R.id.siv_instance_in, "field 'sivInstanceIn'");
        target.sivInstanceIn = finder.castView(view, R.id.siv_instance_in, "field 'sivInstanceIn'");
        view = finder.findRequiredView(source, R.id.siv_address_out, "field 'sivAddressOut'");
        target.sivAddressOut = finder.castView(view, R.id.siv_address_out, "field 'sivAddressOut'");
        view = finder.findRequiredView(source, R.id.siv_data_out, "field 'sivDataOut'");
        target.sivDataOut = finder.castView(view, R.id.siv_data_out, "field 'sivDataOut'");
        view = finder.findRequiredView(source, R.id.siv_instance_out, "field 'sivInstanceOut'");
        target.sivInstanceOut = finder.castView(view, R.id.siv_instance_out, "field 'sivInstanceOut'");
        view = finder.findRequiredView(source, R.id.implement_left_at, "field 'implementLeftAt'");
        target.implementLeftAt = finder.castView(view, R.id.implement_left_at, "field 'implementLeftAt'");
        view = finder.findRequiredView(source, R.id.ttv_rei_amount, "field 'ttvReiAmount'");
        target.ttvReiAmount = finder.castView(view, R.id.ttv_rei_amount, "field 'ttvReiAmount'");
        // The caller must keep this unbinder and call unbind once to drop the view references held
        // by the target.
        return unbinder;
    }

    /**
     * This is a protected factory, so a binder subclass can override it to return its own
     * InnerUnbinder subclass with a larger releaseViews.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the bound target until unbind runs. After that it refuses further use.
     */
    protected static class InnerUnbinder<T extends ImplementItem> implements Unbinder {
        /**
         * Non-null only between bind and unbind; null marks bindings as already cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * final, so subclasses can change what is released through releaseViews but not the
         * guard-then-clear order.
         */
        @Override
        public final void unbind() {
            // A repeated unbind fails fast here instead of calling releaseViews with a null
            // target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            // Dropping the target after release makes the next unbind hit the guard above and lets
            // the item be collected.
            target = null;
        }

        /**
         * Must null every field that bind assigns, including line1 and line2. A field left out
         * here would keep its view alive after unbind.
         */
        protected void releaseViews(T target) {
            target.implementNoDeviceInfo = null;
            target.implementClientName = null;
            target.myHead = null;
            target.uploadedPhoto = null;
            target.implementType = null;
            target.implementTypeText = null;
            target.implementMethod = null;
            target.implementMethodText = null;
            target.implementArrivedAt = null;
            target.implementHasFollowingWork = null;
            target.implementSalesrep = null;
            target.implementProjecTags = null;
            target.tagGroup = null;
            target.implementHoursSpent = null;
            target.implementDescription = null;
            target.itemLeaveMessage = null;
            target.draft = null;
            target.implementItemRl = null;
            target.implementCreatedby = null;
            target.implementService = null;
            target.implementServiceText = null;
            target.implementServiceRl = null;
            target.implementServiceTextIv = null;
            target.caseLlImage1 = null;
            target.caseLlText1 = null;
            target.caseLl1 = null;
            target.line1 = null;
            target.caseLlImage2 = null;
            target.caseLlText2 = null;
            target.caseLl2 = null;
            target.line2 = null;
            target.scheduleLl = null;
            target.implementContact = null;
            target.sivAddressIn = null;
            target.sivDataIn = null;
            target.sivInstanceIn = null;
            target.sivAddressOut = null;
            target.sivDataOut = null;
            target.sivInstanceOut = null;
            target.implementLeftAt = null;
            target.ttvReiAmount = null;
        }
    }
}
