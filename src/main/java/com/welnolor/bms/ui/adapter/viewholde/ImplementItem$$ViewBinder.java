package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class ImplementItem$$ViewBinder<T extends ImplementItem> implements ViewBinder<T> {
    /**
     * Each field takes two calls carrying the same id and the same "field '...'" label. Keep all
     * three in step when renaming a field or an id.
     */
    @Override
    public Unbinder a(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.c(source, R.id.implement_no_device_info, "field 'implementNoDeviceInfo'");
        target.implementNoDeviceInfo = finder.a(view, R.id.implement_no_device_info, "field 'implementNoDeviceInfo'");
        view = finder.c(source, R.id.implement_client_name, "field 'implementClientName'");
        target.implementClientName = finder.a(view, R.id.implement_client_name, "field 'implementClientName'");
        view = finder.c(source, R.id.my_head, "field 'myHead'");
        target.myHead = finder.a(view, R.id.my_head, "field 'myHead'");
        view = finder.c(source, R.id.uploaded_photo, "field 'uploadedPhoto'");
        target.uploadedPhoto = finder.a(view, R.id.uploaded_photo, "field 'uploadedPhoto'");
        view = finder.c(source, R.id.implement_type, "field 'implementType'");
        target.implementType = finder.a(view, R.id.implement_type, "field 'implementType'");
        view = finder.c(source, R.id.implement_type_text, "field 'implementTypeText'");
        target.implementTypeText = finder.a(view, R.id.implement_type_text, "field 'implementTypeText'");
        view = finder.c(source, R.id.implement_method, "field 'implementMethod'");
        target.implementMethod = finder.a(view, R.id.implement_method, "field 'implementMethod'");
        view = finder.c(source, R.id.implement_method_text, "field 'implementMethodText'");
        target.implementMethodText = finder.a(view, R.id.implement_method_text, "field 'implementMethodText'");
        view = finder.c(source, R.id.implement_arrived_at, "field 'implementArrivedAt'");
        target.implementArrivedAt = finder.a(view, R.id.implement_arrived_at, "field 'implementArrivedAt'");
        view = finder.c(source, R.id.implement_has_following_work, "field 'implementHasFollowingWork'");
        target.implementHasFollowingWork = finder.a(view, R.id.implement_has_following_work, "field 'implementHasFollowingWork'");
        view = finder.c(source, R.id.implement_salesrep, "field 'implementSalesrep'");
        target.implementSalesrep = finder.a(view, R.id.implement_salesrep, "field 'implementSalesrep'");
        view = finder.c(source, R.id.implement_projec_tags, "field 'implementProjecTags'");
        target.implementProjecTags = finder.a(view, R.id.implement_projec_tags, "field 'implementProjecTags'");
        view = finder.c(source, R.id.tag_group, "field 'tagGroup'");
        target.tagGroup = finder.a(view, R.id.tag_group, "field 'tagGroup'");
        view = finder.c(source, R.id.implement_hours_spent, "field 'implementHoursSpent'");
        target.implementHoursSpent = finder.a(view, R.id.implement_hours_spent, "field 'implementHoursSpent'");
        view = finder.c(source, R.id.implement_description, "field 'implementDescription'");
        target.implementDescription = finder.a(view, R.id.implement_description, "field 'implementDescription'");
        view = finder.c(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.itemLeaveMessage = finder.a(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
        view = finder.c(source, R.id.draft, "field 'draft'");
        target.draft = finder.a(view, R.id.draft, "field 'draft'");
        view = finder.c(source, R.id.implement_item_rl, "field 'implementItemRl'");
        target.implementItemRl = finder.a(view, R.id.implement_item_rl, "field 'implementItemRl'");
        view = finder.c(source, R.id.implement_createdby, "field 'implementCreatedby'");
        target.implementCreatedby = finder.a(view, R.id.implement_createdby, "field 'implementCreatedby'");
        view = finder.c(source, R.id.implement_service, "field 'implementService'");
        target.implementService = finder.a(view, R.id.implement_service, "field 'implementService'");
        view = finder.c(source, R.id.implement_service_text, "field 'implementServiceText'");
        target.implementServiceText = finder.a(view, R.id.implement_service_text, "field 'implementServiceText'");
        view = finder.c(source, R.id.implement_service_rl, "field 'implementServiceRl'");
        target.implementServiceRl = finder.a(view, R.id.implement_service_rl, "field 'implementServiceRl'");
        view = finder.c(source, R.id.implement_service_text_iv, "field 'implementServiceTextIv'");
        target.implementServiceTextIv = finder.a(view, R.id.implement_service_text_iv, "field 'implementServiceTextIv'");
        view = finder.c(source, R.id.case_ll_image_1, "field 'caseLlImage1'");
        target.caseLlImage1 = finder.a(view, R.id.case_ll_image_1, "field 'caseLlImage1'");
        view = finder.c(source, R.id.case_ll_text_1, "field 'caseLlText1'");
        target.caseLlText1 = finder.a(view, R.id.case_ll_text_1, "field 'caseLlText1'");
        view = finder.c(source, R.id.case_ll_1, "field 'caseLl1'");
        target.caseLl1 = finder.a(view, R.id.case_ll_1, "field 'caseLl1'");
        view = finder.c(source, R.id.line_1, "field 'line1'");
        // line1 and line2 are declared as plain View, so the looked-up view is assigned directly
        // without the second call.
        target.line1 = view;
        view = finder.c(source, R.id.case_ll_image_2, "field 'caseLlImage2'");
        target.caseLlImage2 = finder.a(view, R.id.case_ll_image_2, "field 'caseLlImage2'");
        view = finder.c(source, R.id.case_ll_text_2, "field 'caseLlText2'");
        target.caseLlText2 = finder.a(view, R.id.case_ll_text_2, "field 'caseLlText2'");
        view = finder.c(source, R.id.case_ll_2, "field 'caseLl2'");
        target.caseLl2 = finder.a(view, R.id.case_ll_2, "field 'caseLl2'");
        view = finder.c(source, R.id.line_2, "field 'line2'");
        target.line2 = view;
        view = finder.c(source, R.id.schedule_ll, "field 'scheduleLl'");
        target.scheduleLl = finder.a(view, R.id.schedule_ll, "field 'scheduleLl'");
        view = finder.c(source, R.id.implement_contact, "field 'implementContact'");
        target.implementContact = finder.a(view, R.id.implement_contact, "field 'implementContact'");
        view = finder.c(source, R.id.siv_address_in, "field 'sivAddressIn'");
        target.sivAddressIn = finder.a(view, R.id.siv_address_in, "field 'sivAddressIn'");
        view = finder.c(source, R.id.siv_data_in, "field 'sivDataIn'");
        target.sivDataIn = finder.a(view, R.id.siv_data_in, "field 'sivDataIn'");
        view = finder.c(source, R.id.siv_instance_in, "field 'sivInstanceIn'");
        target.sivInstanceIn = finder.a(view, R.id.siv_instance_in, "field 'sivInstanceIn'");
        view = finder.c(source, R.id.siv_address_out, "field 'sivAddressOut'");
        target.sivAddressOut = finder.a(view, R.id.siv_address_out, "field 'sivAddressOut'");
        view = finder.c(source, R.id.siv_data_out, "field 'sivDataOut'");
        target.sivDataOut = finder.a(view, R.id.siv_data_out, "field 'sivDataOut'");
        view = finder.c(source, R.id.siv_instance_out, "field 'sivInstanceOut'");
        target.sivInstanceOut = finder.a(view, R.id.siv_instance_out, "field 'sivInstanceOut'");
        view = finder.c(source, R.id.implement_left_at, "field 'implementLeftAt'");
        target.implementLeftAt = finder.a(view, R.id.implement_left_at, "field 'implementLeftAt'");
        view = finder.c(source, R.id.ttv_rei_amount, "field 'ttvReiAmount'");
        target.ttvReiAmount = finder.a(view, R.id.ttv_rei_amount, "field 'ttvReiAmount'");
        return unbinder;
    }

    /**
     * Kept separate so a subclass can return its own InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target until unbinding. After that it holds null.
     */
    protected static class InnerUnbinder<T extends ImplementItem> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void a() {
            // A second call throws IllegalStateException, because the first call clears target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }

        /**
         * Must null every field assigned in the bind method above, line1 and line2 included. A
         * field left out keeps its view after unbinding.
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
