/*
 * Binds the views of a CostConvertTicketItem by id. bind lets the parent binder fill the base
 * fields and create the unbinder, then looks up and casts the nine views this subclass declares
 * and returns that same unbinder. Clearing mirrors it: InnerUnbinder.clearFields has the base
 * clear its fields, then nulls the same nine. A field added to the item needs a matching lookup in
 * bind, a null in clearFields, and its view id in the layout.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.TitleTextBlueView;

import org.apmem.tools.layouts.FlowLayout;

public class CostConvertTicketItem$$ViewBinder<T extends CostConvertTicketItem> extends BaseTicketItem$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The base bind runs first. The cast relies on the base returning the InnerUnbinder that
        // createUnbinder below creates.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        // findRequiredView fails with an error if the id is absent from the inflated view, and the
        // quoted text names the field in that error. castView then converts the view to the
        // field's declared type.
        target.ttbvSettleUnit = finder.castView(finder.findRequiredView(source, R.id.ttbv_settle_unit, "field 'ttbvSettleUnit'"), R.id.ttbv_settle_unit, "field 'ttbvSettleUnit'");
        target.ttbvContract = finder.castView(finder.findRequiredView(source, R.id.ttbv_contract, "field 'ttbvContract'"), R.id.ttbv_contract, "field 'ttbvContract'");
        target.flHandler = finder.castView(finder.findRequiredView(source, R.id.fl_handler, "field 'flHandler'"), R.id.fl_handler, "field 'flHandler'");

        target.tvCostTitle = finder.castView(finder.findRequiredView(source, R.id.tv_cost_title, "field 'tvCostTitle'"), R.id.tv_cost_title, "field 'tvCostTitle'");
        target.llCostInfo = finder.castView(finder.findRequiredView(source, R.id.ll_cost_info, "field 'llCostInfo'"), R.id.ll_cost_info, "field 'llCostInfo'");

        target.tvCostDetailTitle = finder.castView(finder.findRequiredView(source, R.id.tv_cost_detail_title, "field 'tvCostDetailTitle'"), R.id.tv_cost_detail_title, "field 'tvCostDetailTitle'");
        target.llCostDetail = finder.castView(finder.findRequiredView(source, R.id.ll_cost_detail, "field 'llCostDetail'"), R.id.ll_cost_detail, "field 'llCostDetail'");
        target.tvIncomeDetailTitle = finder.castView(finder.findRequiredView(source, R.id.tv_income_detail_title, "field 'tvIncomeDetailTitle'"), R.id.tv_income_detail_title, "field 'tvIncomeDetailTitle'");
        target.llIncomeDetail = finder.castView(finder.findRequiredView(source, R.id.ll_income_detail, "field 'llIncomeDetail'"), R.id.ll_income_detail, "field 'llIncomeDetail'");

        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        // Supplies the subclass unbinder so that unbinding clears this item's views as well as the
        // base ones.
        return new InnerUnbinder<>(target);
    }

    /**
     * Adds this item's nine fields to the base unbinder's clearing, keeping the base's constructor
     * and its own clearing behaviour.
     */
    protected static class InnerUnbinder<T extends CostConvertTicketItem> extends BaseTicketItem$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            // Base fields are cleared first, then this subclass's. Each field nulled here matches
            // one assigned in bind, so the two lists must change together.
            super.clearFields(target);

            target.ttbvSettleUnit = null;
            target.ttbvContract = null;
            target.flHandler = null;

            target.tvCostTitle = null;
            target.llCostInfo = null;

            target.tvCostDetailTitle = null;
            target.llCostDetail = null;
            target.tvIncomeDetailTitle = null;
            target.llIncomeDetail = null;
        }
    }
}
