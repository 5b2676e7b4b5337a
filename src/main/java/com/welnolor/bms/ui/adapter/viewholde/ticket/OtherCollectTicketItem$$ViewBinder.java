/*
 * Binds the four view fields of the other-collect ticket item and clears them on unbind. The
 * parent binder runs first for the shared views. The nested unbinder nulls the same four fields
 * after the parent's, so any field added to bind must also be added to clearFields.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.TitleTextBlueView;

public class OtherCollectTicketItem$$ViewBinder<T extends OtherCollectTicketItem> extends BaseTicketItem$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast relies on the parent bind returning the unbinder from createUnbinder below.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        // Each lookup fails if the id is missing or the view's type does not match the field,
        // naming the quoted field in the error.
        view = finder.findRequiredView(source, R.id.ttbv_settle_unit, "field 'ttbvSettleUnit'");
        target.ttbvSettleUnit = finder.castView(view, R.id.ttbv_settle_unit, "field 'ttbvSettleUnit'");
        view = finder.findRequiredView(source, R.id.ttbv_contract, "field 'ttbvContract'");
        target.ttbvContract = finder.castView(view, R.id.ttbv_contract, "field 'ttbvContract'");
        view = finder.findRequiredView(source, R.id.tv_detail_title, "field 'tvDetailTitle'");
        target.tvDetailTitle = finder.castView(view, R.id.tv_detail_title, "field 'tvDetailTitle'");
        view = finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'");
        target.llDetail = finder.castView(view, R.id.ll_detail, "field 'llDetail'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends OtherCollectTicketItem> extends BaseTicketItem$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            // The parent's fields are cleared before these four, leaving the item with no view
            // references.
            super.clearFields(target);
            target.ttbvSettleUnit = null;
            target.ttbvContract = null;
            target.tvDetailTitle = null;
            target.llDetail = null;
        }
    }
}
