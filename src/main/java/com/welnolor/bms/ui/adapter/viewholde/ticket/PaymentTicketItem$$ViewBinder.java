/*
 * Binds the three views that PaymentTicketItem adds to its base ticket item, and clears them again
 * on unbind. It extends BaseTicketItem$$ViewBinder, so the base fields are handled first in both
 * directions. Each lookup goes through ButterKnife's Finder, which fails with the quoted field
 * description when a view id is absent or the view has the wrong type.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;

public class PaymentTicketItem$$ViewBinder<T extends PaymentTicketItem> extends BaseTicketItem$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast assumes the base bind returns the unbinder built by createUnbinder, which this
        // class overrides to produce its own InnerUnbinder.
        PaymentTicketItem$$ViewBinder.InnerUnbinder unbinder = (PaymentTicketItem$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
        target.ttbvSettleUnit = finder.castView(finder.findRequiredView(source, R.id.ttbv_settle_unit, "field 'ttbvSettleUnit'"), R.id.ttbv_settle_unit, "field 'ttbvSettleUnit'");
        target.ttvReason = finder.castView(finder.findRequiredView(source, R.id.ttv_reason, "field 'ttvReason'"), R.id.ttv_reason, "field 'ttvReason'");
        target.llContracts = finder.castView(finder.findRequiredView(source, R.id.ll_contracts, "field 'llContracts'"), R.id.ll_contracts, "field 'llContracts'");
        return unbinder;
    }

    @Override
    protected PaymentTicketItem$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new PaymentTicketItem$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PaymentTicketItem> extends BaseTicketItem$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            // Base fields are cleared first; nulling these three then drops the item's references
            // to the bound views.
            super.clearFields(target);
            target.ttbvSettleUnit = null;
            target.ttvReason = null;
            target.llContracts = null;
        }
    }
}
