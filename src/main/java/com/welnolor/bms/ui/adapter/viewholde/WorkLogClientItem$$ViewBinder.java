/*
 * Connects a WorkLogClientItem's view fields to views found in a source by resource id, and later
 * clears them, following Butter Knife's ViewBinder and Unbinder contract. bind first creates an
 * InnerUnbinder that holds the target. It then looks up and casts each required view in turn and
 * returns that unbinder. The caller keeps the unbinder and calls unbind once to null the same
 * fields. The bound fields and the released fields form matching lists, so adding or removing a
 * view means editing both bind and releaseFields.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;

/**
 * The type parameter is bounded by WorkLogClientItem so that the item's package-private view
 * fields can be assigned directly. This class must therefore stay in the same package as the item.
 */
public class WorkLogClientItem$$ViewBinder<T extends WorkLogClientItem> implements ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding
     * fail instead of leaving a null field. The quoted description is the text Butter Knife puts
     * into that failure message.
     */
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup, so it already holds the target. It is
        // returned only after all 28 lookups and casts have succeeded.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // castView turns the found View into the declared type of the target field. It reuses the
        // id and description to report a mismatch, for example if the star view in the layout were
        // not an ImageView.
        target.star = finder.castView(finder.findRequiredView(source, R.id.star, "field 'star'"), R.id.star, "field 'star'");
        target.salesLogTitle = finder.castView((View)finder.findRequiredView(source, R.id.sales_log_title, "field 'salesLogTitle'"), R.id.sales_log_title, "field 'salesLogTitle'");
        target.creatorHead = finder.castView((View)finder.findRequiredView(source, R.id.my_head, "field 'creatorHead'"), R.id.my_head, "field 'creatorHead'");
        target.salesLogCreatedBy = finder.castView((View)finder.findRequiredView(source, R.id.sales_log_created_by, "field 'salesLogCreatedBy'"), R.id.sales_log_created_by, "field 'salesLogCreatedBy'");
        target.weekText = finder.castView((View)finder.findRequiredView(source, R.id.week_text, "field 'weekText'"), R.id.week_text, "field 'weekText'");
        target.uploadedPhoto = finder.castView((View)finder.findRequiredView(source, R.id.uploaded_photo, "field 'uploadedPhoto'"), R.id.uploaded_photo, "field 'uploadedPhoto'");
        target.salesLogContacts = finder.castView((View)finder.findRequiredView(source, R.id.sales_log_contacts, "field 'salesLogContacts'"), R.id.sales_log_contacts, "field 'salesLogContacts'");
        target.salesLogTime = finder.castView((View)finder.findRequiredView(source, R.id.sales_log_time, "field 'salesLogTime'"), R.id.sales_log_time, "field 'salesLogTime'");
        target.sivAddress = finder.castView((View)finder.findRequiredView(source, R.id.siv_address, "field 'sivAddress'"), R.id.siv_address, "field 'sivAddress'");
        target.sivInstance = finder.castView((View)finder.findRequiredView(source, R.id.siv_instance, "field 'sivInstance'"), R.id.siv_instance, "field 'sivInstance'");
        target.sivData = finder.castView((View)finder.findRequiredView(source, R.id.siv_data, "field 'sivData'"), R.id.siv_data, "field 'sivData'");
        target.salesLogCompleteDescription = finder.castView((View)finder.findRequiredView(source, R.id.sales_log_complete_description, "field 'salesLogCompleteDescription'"), R.id.sales_log_complete_description, "field 'salesLogCompleteDescription'");
        target.itemLeaveMessage = finder.castView((View)finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.salesLogItem = finder.castView((View)finder.findRequiredView(source, R.id.sales_log_item, "field 'salesLogItem'"), R.id.sales_log_item, "field 'salesLogItem'");
        target.draft = finder.castView(finder.findRequiredView(source, R.id.draft, "field 'draft'"), R.id.draft, "field 'draft'");
        target.salesLogEscort = finder.castView(finder.findRequiredView(source, R.id.sales_log_escort, "field 'salesLogEscort'"), R.id.sales_log_escort, "field 'salesLogEscort'");
        target.salesLogProject = finder.castView(finder.findRequiredView(source, R.id.sales_log_project, "field 'salesLogProject'"), R.id.sales_log_project, "field 'salesLogProject'");
        target.salesLogScenario = finder.castView(finder.findRequiredView(source, R.id.sales_log_scenario, "field 'salesLogScenario'"), R.id.sales_log_scenario, "field 'salesLogScenario'");
        target.salesLogScenarioText = finder.castView(finder.findRequiredView(source, R.id.sales_log_scenario_text, "field 'salesLogScenarioText'"), R.id.sales_log_scenario_text, "field 'salesLogScenarioText'");
        target.sivAddressOut = finder.castView((View)finder.findRequiredView(source, R.id.siv_address_out, "field 'sivAddressOut'"), R.id.siv_address_out, "field 'sivAddressOut'");
        target.sivDataOut = finder.castView((View)finder.findRequiredView(source, R.id.siv_data_out, "field 'sivDataOut'"), R.id.siv_data_out, "field 'sivDataOut'");
        target.sivInstanceOut = finder.castView((View)finder.findRequiredView(source, R.id.siv_instance_out, "field 'sivInstanceOut'"), R.id.siv_instance_out, "field 'sivInstanceOut'");
        // rl_out and rl_in are the containers whose visibility the item switches for sign-out and
        // sign-in data, so both ids must exist in the row layout.
        target.rl_out = finder.castView(finder.findRequiredView(source, R.id.rl_out, "field 'rl_out'"), R.id.rl_out, "field 'rl_out'");
        target.rl_in = finder.castView(finder.findRequiredView(source, R.id.rl_in, "field 'rl_in'"), R.id.rl_in, "field 'rl_in'");
        target.ttvRei = finder.castView((View)finder.findRequiredView(source, R.id.ttv_rei, "field 'ttvRei'"), R.id.ttv_rei, "field 'ttvRei'");
        target.llCreateRei = finder.castView(finder.findRequiredView(source, R.id.ll_create_rei, "field 'llCreateRei'"), R.id.ll_create_rei, "field 'llCreateRei'");
        target.ivReadStatus = finder.castView(finder.findRequiredView(source, R.id.iv_read_status, "field 'ivReadStatus'"), R.id.iv_read_status, "field 'ivReadStatus'");
        target.tvReadStatus = finder.castView(finder.findRequiredView(source, R.id.tv_read_status, "field 'tvReadStatus'"), R.id.tv_read_status, "field 'tvReadStatus'");

        // The caller must keep this unbinder to release the views. Calling bind again on the same
        // target overwrites the fields, and any earlier unbinder would then null the newer views.
        return unbinder;
    }

    /**
     * This protected hook lets a subclass binder return its own InnerUnbinder subtype, for example
     * one that overrides releaseFields to clear extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * The target reference also serves as the unbound flag: non-null means the views are still
     * attached, and null means they were already released.
     */
    protected static class InnerUnbinder<T extends WorkLogClientItem> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call finds target null and throws, so each unbinder releases its fields at
            // most once.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.releaseFields(this.target);
                // Dropping the reference after the release stops this unbinder from keeping the
                // item reachable and marks it as spent.
                this.target = null;
            }
        }

        /**
         * This nulls exactly the 28 fields assigned in bind, in the same order, so no view from
         * the old layout stays referenced after unbind.
         */
        protected void releaseFields(T target) {
            target.star = null;
            target.salesLogTitle = null;
            target.creatorHead = null;
            target.salesLogCreatedBy = null;
            target.weekText = null;
            target.uploadedPhoto = null;
            target.salesLogContacts = null;
            target.salesLogTime = null;
            target.sivAddress = null;
            target.sivInstance = null;
            target.sivData = null;
            target.salesLogCompleteDescription = null;
            target.itemLeaveMessage = null;
            target.salesLogItem = null;
            target.draft = null;
            target.salesLogEscort = null;
            target.salesLogProject = null;
            target.salesLogScenario = null;
            target.salesLogScenarioText = null;
            target.sivAddressOut = null;
            target.sivDataOut = null;
            target.sivInstanceOut = null;
            target.rl_out = null;
            target.rl_in = null;
            target.ttvRei = null;
            target.llCreateRei = null;
            target.ivReadStatus = null;
            target.tvReadStatus = null;
        }
    }
}
