/*
 * Binds the four view fields of the inventory-loss ticket item and clears them on unbind. The
 * parent binder runs first for the shared views. The nested unbinder then nulls the same four
 * fields after the parent's, so the bind and clear lists must stay in step.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.TitleTextView;

public class InventoryLostTicketItem$$ViewBinder<T extends InventoryLostTicketItem> extends BaseTicketItem$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast relies on the parent bind returning the unbinder made by createUnbinder below.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        // A missing id or a view of the wrong type fails here, and the quoted field name appears
        // in the error.
        view = finder.findRequiredView(source, R.id.ttv_lost_amount, "field 'ttvLostAmount'");
        target.ttvLostAmount = finder.castView(view, R.id.ttv_lost_amount, "field 'ttvLostAmount'");
        view = finder.findRequiredView(source, R.id.ttv_lost_count, "field 'ttvLostCount'");
        target.ttvLostCount = finder.castView(view, R.id.ttv_lost_count, "field 'ttvLostCount'");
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

    protected static class InnerUnbinder<T extends InventoryLostTicketItem> extends BaseTicketItem$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            // Parent fields are cleared first, then the four loss-item fields, so no view
            // reference survives unbinding.
            super.clearFields(target);
            target.ttvLostAmount = null;
            target.ttvLostCount = null;
            target.tvDetailTitle = null;
            target.llDetail = null;
        }
    }
}
