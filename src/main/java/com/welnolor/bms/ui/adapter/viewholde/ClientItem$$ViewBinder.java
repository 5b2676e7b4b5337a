/*
 * Wires the views of a client list row into the fields of a ClientItem and later releases them
 * again. bind looks up each view by resource id inside the given source, casts it to the field's
 * declared type and stores it, then returns an InnerUnbinder holding the same target. Calling
 * unbind on that object nulls all eighteen view fields that bind set and drops its reference to
 * the target, so bind must come first and unbind may run only once per binding.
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
import com.welnolor.bms.ui.custom.TitleTextView;

/**
 * Generic over ClientItem and its subclasses, so one binder fills the package-visible view fields
 * for any of them.
 */
public class ClientItem$$ViewBinder<T extends ClientItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Obtained through createUnbinder, which a subclass binder can override to return an
        // unbinder that also clears its own fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // findRequiredView throws, naming the quoted field, when the id is absent from source, and
        // castView does likewise when the view is not of the field's type, so a layout mismatch
        // surfaces here rather than as a null later.
        view = finder.findRequiredView(source, R.id.client_logo, "field 'clientLogo'");
        target.clientLogo = finder.castView(view, R.id.client_logo, "field 'clientLogo'");
        view = finder.findRequiredView(source, R.id.client_name, "field 'clientName'");
        target.clientName = finder.castView(view, R.id.client_name, "field 'clientName'");
        view = finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'");
        target.tagGroup = finder.castView(view, R.id.tag_group, "field 'tagGroup'");
        view = finder.findRequiredView(source, R.id.client_company_nature, "field 'clientCompanyNature'");
        target.clientCompanyNature = finder.castView(view, R.id.client_company_nature, "field 'clientCompanyNature'");
        view = finder.findRequiredView(source, R.id.client_client_industry, "field 'clientClientIndustry'");
        target.clientClientIndustry = finder.castView(view, R.id.client_client_industry, "field 'clientClientIndustry'");
        view = finder.findRequiredView(source, R.id.collaborate_overdue, "field 'collaborateOverdue'");
        target.collaborateOverdue = finder.castView(view, R.id.collaborate_overdue, "field 'collaborateOverdue'");
        view = finder.findRequiredView(source, R.id.client_message, "field 'clientMessage'");
        target.clientMessage = finder.castView(view, R.id.client_message, "field 'clientMessage'");
        view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
        view = finder.findRequiredView(source, R.id.item_client_distance, "field 'itemClientDistance'");
        target.itemClientDistance = finder.castView(view, R.id.item_client_distance, "field 'itemClientDistance'");
        view = finder.findRequiredView(source, R.id.client_item_rl, "field 'clientItemRl'");
        target.clientItemRl = finder.castView(view, R.id.client_item_rl, "field 'clientItemRl'");
        view = finder.findRequiredView(source, R.id.new_schedule, "field 'newSchedule'");
        target.newSchedule = finder.castView(view, R.id.new_schedule, "field 'newSchedule'");
        view = finder.findRequiredView(source, R.id.schedule_line, "field 'scheduleLine'");
        // The divider fields are typed as plain View, so the found view is stored without a cast.
        target.scheduleLine = view;
        view = finder.findRequiredView(source, R.id.new_reimbursement, "field 'newReimbursement'");
        target.newReimbursement = finder.castView(view, R.id.new_reimbursement, "field 'newReimbursement'");
        view = finder.findRequiredView(source, R.id.reimbursement_line, "field 'reimbursementLine'");
        target.reimbursementLine = view;
        view = finder.findRequiredView(source, R.id.new_salesLog, "field 'newSalesLog'");
        target.newSalesLog = finder.castView(view, R.id.new_salesLog, "field 'newSalesLog'");
        view = finder.findRequiredView(source, R.id.salesLog_line, "field 'salesLogLine'");
        target.salesLogLine = view;
        view = finder.findRequiredView(source, R.id.client_from, "field 'clientFrom'");
        target.clientFrom = finder.castView(view, R.id.client_from, "field 'clientFrom'");
        view = finder.findRequiredView(source, R.id.client_creat_message, "field 'clientCreatMessage'");
        target.clientCreatMessage = finder.castView(view, R.id.client_creat_message, "field 'clientCreatMessage'");
        // The returned unbinder is the only handle for nulling these fields again.
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target between bind and unbind; being static, it keeps no reference to the binder
     * instance.
     */
    protected static class InnerUnbinder<T extends ClientItem> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call fails loudly instead of
            // silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            // Dropping the reference lets the target be collected and arms the check above.
            target = null;
        }

        /**
         * Mirrors the assignments in bind field for field; a view field added there must also be
         * cleared here or its view stays referenced after unbind.
         */
        protected void clearFields(T target) {
            target.clientLogo = null;
            target.clientName = null;
            target.tagGroup = null;
            target.clientCompanyNature = null;
            target.clientClientIndustry = null;
            target.collaborateOverdue = null;
            target.clientMessage = null;
            target.itemLeaveMessage = null;
            target.itemClientDistance = null;
            target.clientItemRl = null;
            target.newSchedule = null;
            target.scheduleLine = null;
            target.newReimbursement = null;
            target.reimbursementLine = null;
            target.newSalesLog = null;
            target.salesLogLine = null;
            target.clientFrom = null;
            target.clientCreatMessage = null;
        }
    }
}
