/*
 * Binds the views of a CostTicketItem by id. bind lets the parent binder handle the base fields
 * and create the unbinder, then looks up and casts the six views this subclass declares. Its
 * InnerUnbinder clears the base fields and then nulls the same six. Any field added to the item
 * must be added both to bind and to clearFields.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;

import org.apmem.tools.layouts.FlowLayout;

public class CostTicketItem$$ViewBinder<T extends CostTicketItem> extends BaseTicketItem$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast relies on the base returning the InnerUnbinder that createUnbinder below
        // creates.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        // Each lookup fails with an error naming the quoted field if the id is missing from the
        // view.
        target.ttbvSettleUnit = finder.castView(finder.findRequiredView(source, R.id.ttbv_settle_unit, "field 'ttbvSettleUnit'"), R.id.ttbv_settle_unit, "field 'ttbvSettleUnit'");
        target.ttbvProject = finder.castView(finder.findRequiredView(source, R.id.ttbv_project, "field 'ttbvProject'"), R.id.ttbv_project, "field 'ttbvProject'");
        target.flHandler = finder.castView(finder.findRequiredView(source, R.id.fl_handler, "field 'flHandler'"), R.id.fl_handler, "field 'flHandler'");
        target.ttvHandler = finder.castView(finder.findRequiredView(source, R.id.ttv_handler, "field 'ttvHandler'"), R.id.ttv_handler, "field 'ttvHandler'");
        target.tvCostDetailTitle = finder.castView(finder.findRequiredView(source, R.id.tv_cost_detail_title, "field 'tvCostDetailTitle'"), R.id.tv_cost_detail_title, "field 'tvCostDetailTitle'");
        target.llCostDetail = finder.castView(finder.findRequiredView(source, R.id.ll_cost_detail, "field 'llCostDetail'"), R.id.ll_cost_detail, "field 'llCostDetail'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        // Returns the subclass unbinder so this item's six views are cleared along with the base
        // ones.
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CostTicketItem> extends BaseTicketItem$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            // Base fields are cleared first. The six nulled here are exactly those assigned in
            // bind.
            super.clearFields(target);

            target.ttbvSettleUnit = null;
            target.ttbvProject = null;
            target.flHandler = null;
            target.ttvHandler = null;

            target.tvCostDetailTitle = null;
            target.llCostDetail = null;
        }
    }
}
