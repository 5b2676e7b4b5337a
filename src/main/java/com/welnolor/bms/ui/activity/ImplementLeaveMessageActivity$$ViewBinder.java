/*
 * Connects each view field of ImplementLeaveMessageActivity to the layout view with the matching
 * id, and sets those fields back to null on unbind. bind first lets the parent binder fill the
 * inherited fields, then looks up and casts each view of this screen. createUnbinder supplies the
 * subclass InnerUnbinder, whose clearFields nulls the parent's fields and then this screen's. bind
 * relies on the parent returning that subclass unbinder, because it casts the result of super.bind
 * to it.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;

/**
 * T is bounded to ImplementLeaveMessageActivity so the assignments below can write its
 * package-private fields directly, which requires this class to stay in the activity's package.
 */
public class ImplementLeaveMessageActivity$$ViewBinder<T extends ImplementLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        // The cast succeeds only if the parent's bind returns an instance of this InnerUnbinder,
        // such as the one createUnbinder below creates; any other type fails here with
        // ClassCastException before any field of this screen is bound.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        // Each line looks up a required view by id in source and casts it to the field's declared
        // type. findRequiredView throws, naming the field, when the layout lacks the id, and
        // castView throws when the view's class does not match. A layout edit that removes or
        // retypes one of these views therefore breaks binding for the whole screen.
        target.implementNoDeviceInfo = finder.castView(finder.findRequiredView(source, R.id.implement_no_device_info, "field 'implementNoDeviceInfo'"), R.id.implement_no_device_info, "field 'implementNoDeviceInfo'");
        target.implementClientName = finder.castView(finder.findRequiredView(source, R.id.implement_client_name, "field 'implementClientName'"), R.id.implement_client_name, "field 'implementClientName'");
        target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
        target.implementCreatedby = finder.castView(finder.findRequiredView(source, R.id.implement_createdby, "field 'implementCreatedby'"), R.id.implement_createdby, "field 'implementCreatedby'");
        target.uploadedPhoto = finder.castView(finder.findRequiredView(source, R.id.uploaded_photo, "field 'uploadedPhoto'"), R.id.uploaded_photo, "field 'uploadedPhoto'");
        target.implementType = finder.castView(finder.findRequiredView(source, R.id.implement_type, "field 'implementType'"), R.id.implement_type, "field 'implementType'");
        target.implementTypeText = finder.castView(finder.findRequiredView(source, R.id.implement_type_text, "field 'implementTypeText'"), R.id.implement_type_text, "field 'implementTypeText'");
        target.implementMethod = finder.castView(finder.findRequiredView(source, R.id.implement_method, "field 'implementMethod'"), R.id.implement_method, "field 'implementMethod'");
        target.implementMethodText = finder.castView(finder.findRequiredView(source, R.id.implement_method_text, "field 'implementMethodText'"), R.id.implement_method_text, "field 'implementMethodText'");
        target.implementArrivedAt = finder.castView(finder.findRequiredView(source, R.id.implement_arrived_at, "field 'implementArrivedAt'"), R.id.implement_arrived_at, "field 'implementArrivedAt'");
        target.implementHasFollowingWork = finder.castView(finder.findRequiredView(source, R.id.implement_has_following_work, "field 'implementHasFollowingWork'"), R.id.implement_has_following_work, "field 'implementHasFollowingWork'");
        target.implementSalesrep = finder.castView(finder.findRequiredView(source, R.id.implement_salesrep, "field 'implementSalesrep'"), R.id.implement_salesrep, "field 'implementSalesrep'");
        // The quoted text only appears in error messages, and lookup uses the id alone, so the
        // field and id names are kept spelled exactly as they stand.
        target.implementProjecTags = finder.castView(finder.findRequiredView(source, R.id.implement_projec_tags, "field 'implementProjecTags'"), R.id.implement_projec_tags, "field 'implementProjecTags'");
        target.tagGroup = finder.castView(finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'"), R.id.tag_group, "field 'tagGroup'");
        target.implementHoursSpent = finder.castView(finder.findRequiredView(source, R.id.implement_hours_spent, "field 'implementHoursSpent'"), R.id.implement_hours_spent, "field 'implementHoursSpent'");
        target.implementDescription = finder.castView(finder.findRequiredView(source, R.id.implement_description, "field 'implementDescription'"), R.id.implement_description, "field 'implementDescription'");
        target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.draft = finder.castView(finder.findRequiredView(source, R.id.draft, "field 'draft'"), R.id.draft, "field 'draft'");
        target.implementService = finder.castView(finder.findRequiredView(source, R.id.implement_service, "field 'implementService'"), R.id.implement_service, "field 'implementService'");
        target.scheduleLl = finder.castView(finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'"), R.id.schedule_ll, "field 'scheduleLl'");
        target.implementServiceText = finder.castView(finder.findRequiredView(source, R.id.implement_service_text, "field 'implementServiceText'"), R.id.implement_service_text, "field 'implementServiceText'");
        target.implementServiceTextIv = finder.castView(finder.findRequiredView(source, R.id.implement_service_text_iv, "field 'implementServiceTextIv'"), R.id.implement_service_text_iv, "field 'implementServiceTextIv'");
        target.implementContact = finder.castView(finder.findRequiredView(source, R.id.implement_contact, "field 'implementContact'"), R.id.implement_contact, "field 'implementContact'");
        target.sivAddressIn = finder.castView(finder.findRequiredView(source, R.id.siv_address_in, "field 'sivAddressIn'"), R.id.siv_address_in, "field 'sivAddressIn'");
        target.sivDataIn = finder.castView(finder.findRequiredView(source, R.id.siv_data_in, "field 'sivDataIn'"), R.id.siv_data_in, "field 'sivDataIn'");
        target.sivInstanceIn = finder.castView(finder.findRequiredView(source, R.id.siv_instance_in, "field 'sivInstanceIn'"), R.id.siv_instance_in, "field 'sivInstanceIn'");
        target.sivAddressOut = finder.castView(finder.findRequiredView(source, R.id.siv_address_out, "field 'sivAddressOut'"), R.id.siv_address_out, "field 'sivAddressOut'");
        target.sivDataOut = finder.castView(finder.findRequiredView(source, R.id.siv_data_out, "field 'sivDataOut'"), R.id.siv_data_out, "field 'sivDataOut'");
        target.sivInstanceOut = finder.castView(finder.findRequiredView(source, R.id.siv_instance_out, "field 'sivInstanceOut'"), R.id.siv_instance_out, "field 'sivInstanceOut'");
        target.implementLeftAt = finder.castView(finder.findRequiredView(source, R.id.implement_left_at, "field 'implementLeftAt'"), R.id.implement_left_at, "field 'implementLeftAt'");
        target.ttvReiAmount = finder.castView(finder.findRequiredView(source, R.id.ttv_rei_amount, "field 'ttvReiAmount'"), R.id.ttv_rei_amount, "field 'ttvReiAmount'");
        // The unbinder returned is the same object super.bind produced, so its clearFields covers
        // both the inherited fields and the ones bound above.
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        // Returning the subclass unbinder is what lets the cast in bind succeed and lets
        // clearFields below reach this screen's fields.
        return new InnerUnbinder<>(target);
    }

    /**
     * Static, so it keeps no reference to a binder instance, only to the target whose fields it
     * clears.
     */
    protected static class InnerUnbinder<T extends ImplementLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super( target);
        }

        @Override
        protected void clearFields(T target) {
            // The parent's fields are cleared first, then every field bound in bind is set to null
            // in the same order, so the activity keeps no view references afterwards; a field
            // added to bind must also be added here.
            super.clearFields(target);
            target.implementNoDeviceInfo = null;
            target.implementClientName = null;
            target.myHead = null;
            target.implementCreatedby = null;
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
            target.implementService = null;
            target.scheduleLl = null;
            target.implementServiceText = null;
            target.implementServiceTextIv = null;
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
