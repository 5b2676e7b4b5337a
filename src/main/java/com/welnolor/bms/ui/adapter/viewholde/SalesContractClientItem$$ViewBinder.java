/*
 * Binds the item's views with ButterKnife and releases them again. bind() takes source, looks up
 * each required view by its id, casts it to the matching field's type and assigns it on the
 * target. It returns an InnerUnbinder that holds that target. unbind() nulls the same fields once,
 * and a second call throws. Any view added to the item needs a matching step in bind() and in
 * releaseViews().
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

/**
 * Typed on T so one binder also serves subclasses of SalesContractClientItem. Each of the item's
 * annotated fields is filled here and cleared by InnerUnbinder.
 */
public class SalesContractClientItem$$ViewBinder<T extends SalesContractClientItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup so it holds the same target whose fields are
        // filled below, and the caller gets it back as the only way to clear them.
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails at once, naming the quoted field in its error, if the id is not
        // in the inflated layout. Every lookup here is required, so a layout without any of these
        // ids cannot be bound.
        view = finder.findRequiredView(source, R.id.sales_contract_title, "field 'salesContractTitle'");
        // castView converts the found View to the declared field type. A layout element of another
        // class fails here with the field description in the message, not later at use.
        target.salesContractTitle = finder.castView(view, R.id.sales_contract_title, "field 'salesContractTitle'");
        view = finder.findRequiredView(source, R.id.my_head, "field 'creatorHead'");
        target.creatorHead = finder.castView(view, R.id.my_head, "field 'creatorHead'");
        view = finder.findRequiredView(source, R.id.sales_contract_creat_by, "field 'salesContractCreatBy'");
        target.salesContractCreatBy = finder.castView(view, R.id.sales_contract_creat_by, "field 'salesContractCreatBy'");
        view = finder.findRequiredView(source, R.id.sales_contract_date, "field 'salesContractDate'");
        target.salesContractDate = finder.castView(view, R.id.sales_contract_date, "field 'salesContractDate'");
        view = finder.findRequiredView(source, R.id.sales_contract_budget, "field 'salesContractBudget'");
        target.salesContractBudget = finder.castView(view, R.id.sales_contract_budget, "field 'salesContractBudget'");
        view = finder.findRequiredView(source, R.id.sales_contract_scan, "field 'salesContractScan'");
        target.salesContractScan = finder.castView(view, R.id.sales_contract_scan, "field 'salesContractScan'");
        view = finder.findRequiredView(source, R.id.sales_contract_decription, "field 'salesContractDecription'");
        target.salesContractDecription = finder.castView(view, R.id.sales_contract_decription, "field 'salesContractDecription'");
        view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
        view = finder.findRequiredView(source, R.id.rl_enter_payment, "field 'enterPaymentRl'");
        target.enterPaymentRl = finder.castView(view, R.id.rl_enter_payment, "field 'enterPaymentRl'");
        view = finder.findRequiredView(source, R.id.sales_contract_item, "field 'salesContractItem'");
        target.salesContractItem = finder.castView(view, R.id.sales_contract_item, "field 'salesContractItem'");
        view = finder.findRequiredView(source, R.id.sales_contract_end_at, "field 'salesContractEndAt'");
        target.salesContractEndAt = finder.castView(view, R.id.sales_contract_end_at, "field 'salesContractEndAt'");
        view = finder.findRequiredView(source, R.id.sales_contract_remind_ahead, "field 'salesContractRemindAhead'");
        target.salesContractRemindAhead = finder.castView(view, R.id.sales_contract_remind_ahead, "field 'salesContractRemindAhead'");
        view = finder.findRequiredView(source, R.id.sales_contract_sla, "field 'salesContractSla'");
        target.salesContractSla = finder.castView(view, R.id.sales_contract_sla, "field 'salesContractSla'");
        view = finder.findRequiredView(source, R.id.sales_contract_project, "field 'salesContractProject'");
        target.salesContractProject = finder.castView(view, R.id.sales_contract_project, "field 'salesContractProject'");
        view = finder.findRequiredView(source, R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");
        target.salesContractSerialNo = finder.castView(view, R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");
        view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        // divider is declared as a plain View, so the found view is assigned without a castView
        // step.
        target.divider = view;
        return unbinder;
    }

    /**
     * The single creation point for the unbinder, kept protected so a subclass binder can return
     * an unbinder that also clears its own extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Holds the bound target until unbind() is called. The target field doubles as the "still
     * bound" flag.
     */
    protected static class InnerUnbinder<T extends SalesContractClientItem> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind() already ran, so a second call throws instead of
            // silently passing.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            // Views are released while the target reference is still held. Only after that is the
            // reference dropped, so the unbinder keeps no link to the item.
            this.releaseViews(target);
            this.target = null;
        }

        /**
         * Nulls the same sixteen fields that bind() assigns, one for one. A field set in bind()
         * but left out here would keep its view after unbind.
         */
        protected void releaseViews(T target) {
            target.salesContractTitle = null;
            target.creatorHead = null;
            target.salesContractCreatBy = null;
            target.salesContractDate = null;
            target.salesContractBudget = null;
            target.salesContractScan = null;
            target.salesContractDecription = null;
            target.itemLeaveMessage = null;
            target.enterPaymentRl = null;
            target.salesContractItem = null;
            target.salesContractEndAt = null;
            target.salesContractRemindAhead = null;
            target.salesContractSla = null;
            target.salesContractProject = null;
            target.salesContractSerialNo = null;
            target.divider = null;
        }
    }
}
