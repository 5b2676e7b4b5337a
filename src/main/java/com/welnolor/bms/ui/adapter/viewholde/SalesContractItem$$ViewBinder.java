/*
 * Binds each view in a SalesContractItem's layout to its matching field, and clears those fields
 * again. bind looks up every view by its resource id in the given source through the Finder. It
 * casts each view to the field's declared type, stores it on the target, and then returns an
 * unbinder that holds the target. Calling unbind on that unbinder nulls the same fields. A second
 * call throws, because the first call clears the unbinder's target reference. createUnbinder is
 * the one place the unbinder is made, so a subclass binder can supply its own InnerUnbinder.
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

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;

/**
 * T is bounded to SalesContractItem so that bind and unbindFields can read and write that class's
 * package-level view fields directly, without reflection.
 */
public class SalesContractItem$$ViewBinder<T extends SalesContractItem> implements ViewBinder<T> {
    /**
     * Every lookup is required: findRequiredView raises an error naming the field when the id is
     * absent from source, and castView does the same when the view found is not the field's type.
     * The layout must therefore contain all twenty-five ids with compatible view classes. If one
     * lookup fails, the fields assigned before it stay set and no unbinder reaches the caller.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is built before any lookup but is returned only after the last assignment
        // succeeds.
        InnerUnbinder<T> innerUnbinder = createUnbinder(target);
        target.salesContractNoScan = finder.castView(finder.findRequiredView(source, R.id.sales_contract_no_scan, "field 'salesContractNoScan'"), R.id.sales_contract_no_scan, "field 'salesContractNoScan'");
        target.salesContractClientName = finder.castView(finder.findRequiredView(source, R.id.sales_contract_client_name, "field 'salesContractClientName'"), R.id.sales_contract_client_name, "field 'salesContractClientName'");
        target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
        target.salesContractCreatBy = finder.castView(finder.findRequiredView(source, R.id.sales_contract_creat_by, "field 'salesContractCreatBy'"), R.id.sales_contract_creat_by, "field 'salesContractCreatBy'");
        target.salesContractDate = finder.castView(finder.findRequiredView(source, R.id.sales_contract_date, "field 'salesContractDate'"), R.id.sales_contract_date, "field 'salesContractDate'");
        target.salesContractType = finder.castView(finder.findRequiredView(source, R.id.sales_contract_type, "field 'salesContractType'"), R.id.sales_contract_type, "field 'salesContractType'");
        target.salesContractAmount = finder.castView(finder.findRequiredView(source, R.id.sales_contract_amount, "field 'salesContractAmount'"), R.id.sales_contract_amount, "field 'salesContractAmount'");
        target.salesContractScan = finder.castView(finder.findRequiredView(source, R.id.sales_contract_scan, "field 'salesContractScan'"), R.id.sales_contract_scan, "field 'salesContractScan'");
        target.salesContractReceiptScan = finder.castView(finder.findRequiredView(source, R.id.sales_contract_receipt_scan, "field 'salesContractReceiptScan'"), R.id.sales_contract_receipt_scan, "field 'salesContractReceiptScan'");
        target.salesContractSignedAt = finder.castView(finder.findRequiredView(source, R.id.sales_contract_signed_at, "field 'salesContractSignedAt'"), R.id.sales_contract_signed_at, "field 'salesContractSignedAt'");
        target.salesContractSalesrep = finder.castView(finder.findRequiredView(source, R.id.sales_contract_salesrep, "field 'salesContractSalesrep'"), R.id.sales_contract_salesrep, "field 'salesContractSalesrep'");
        target.salesContractDescription = finder.castView(finder.findRequiredView(source, R.id.sales_contract_description, "field 'salesContractDescription'"), R.id.sales_contract_description, "field 'salesContractDescription'");
        target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.enterPaymentRl = finder.castView(finder.findRequiredView(source, R.id.rl_enter_payment, "field 'enterPaymentRl'"), R.id.rl_enter_payment, "field 'enterPaymentRl'");
        // divider is declared as a plain View, so the found view is stored as is and no cast step
        // is needed.
        target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        target.salesContractItemRl = finder.castView(finder.findRequiredView(source, R.id.sales_contract_item_rl, "field 'salesContractItemRl'"), R.id.sales_contract_item_rl, "field 'salesContractItemRl'");
        target.weekText = finder.castView(finder.findRequiredView(source, R.id.week_text, "field 'weekText'"), R.id.week_text, "field 'weekText'");
        target.salesContractRemindAhead = finder.castView(finder.findRequiredView(source, R.id.sales_contract_remind_ahead, "field 'salesContractRemindAhead'"), R.id.sales_contract_remind_ahead, "field 'salesContractRemindAhead'");
        target.salesContractEndAt = finder.castView(finder.findRequiredView(source, R.id.sales_contract_end_at, "field 'salesContractEndAt'"), R.id.sales_contract_end_at, "field 'salesContractEndAt'");
        target.salesContractSla = finder.castView(finder.findRequiredView(source, R.id.sales_contract_sla, "field 'salesContractSla'"), R.id.sales_contract_sla, "field 'salesContractSla'");
        target.salesContractProject = finder.castView(finder.findRequiredView(source, R.id.sales_contract_project, "field 'salesContractProject'"), R.id.sales_contract_project, "field 'salesContractProject'");
        target.salesContractSerialNo = finder.castView(finder.findRequiredView(source, R.id.sales_contract_serial_no, "field 'salesContractSerialNo'"), R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");
        target.contractPaymentRemind = finder.castView(finder.findRequiredView(source, R.id.contract_payment_remind, "field 'contractPaymentRemind'"), R.id.contract_payment_remind, "field 'contractPaymentRemind'");
        target.scheduleLl = finder.castView(finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'"), R.id.schedule_ll, "field 'scheduleLl'");
        // The id and the field name differ here; the description string uses the field name, so an
        // error message points at the Java field.
        target.acceptance = finder.castView(finder.findRequiredView(source, R.id.sales_contract_acceptance, "field 'acceptance'"), R.id.sales_contract_acceptance, "field 'acceptance'");
        return innerUnbinder;
    }

    /**
     * Protected hook: a subclass binder can override it to return an InnerUnbinder subclass whose
     * unbindFields also clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Keeps the bound item until unbind runs; a non-null target means the bindings are still live.
     */
    protected static class InnerUnbinder<T extends SalesContractItem> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so subclasses cannot skip the once-only check below; they extend unbindFields
         * instead.
         */
        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindFields(this.target);
            // Clearing the reference after the fields makes any later unbind call hit the
            // exception above, and releases the item from this unbinder.
            this.target = null;
        }

        /**
         * Must null exactly the fields that bind assigned, so the item holds no views after
         * unbinding. Any field added to bind needs a matching line here.
         */
        protected void unbindFields(T target) {
            target.salesContractNoScan = null;
            target.salesContractClientName = null;
            target.myHead = null;
            target.salesContractCreatBy = null;
            target.salesContractDate = null;
            target.salesContractType = null;
            target.salesContractAmount = null;
            target.salesContractScan = null;
            target.salesContractReceiptScan = null;
            target.salesContractSignedAt = null;
            target.salesContractSalesrep = null;
            target.salesContractDescription = null;
            target.itemLeaveMessage = null;
            target.enterPaymentRl = null;
            target.divider = null;
            target.salesContractItemRl = null;
            target.weekText = null;
            target.salesContractRemindAhead = null;
            target.salesContractEndAt = null;
            target.salesContractSla = null;
            target.salesContractProject = null;
            target.salesContractSerialNo = null;
            target.contractPaymentRemind = null;
            target.scheduleLl = null;
            target.acceptance = null;
        }
    }
}
