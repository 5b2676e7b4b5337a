/*
 * Binds the view fields of the inventory-build ticket item, then clears them again on unbind. bind
 * first runs the parent binder so the shared ticket views are set, then looks up seven more views
 * by id and assigns them to the item's public fields. createUnbinder supplies the unbinder type
 * that bind casts to. Its clearFields nulls the same seven fields after the parent clears its own,
 * so binding and unbinding must list the same fields.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.TitleTextView;

public class InventoryBuildTicketItem$$ViewBinder<T extends InventoryBuildTicketItem> extends BaseTicketItem$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast expects the parent bind to return the object built by createUnbinder below.
        // That override is what makes it this subclass's InnerUnbinder.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        // Each field takes two steps: findRequiredView fails if the id is missing from the source,
        // and castView fails if the view is not of the field's type. Both use the quoted field
        // description in their error message.
        view = finder.findRequiredView(source, R.id.ttv_lost_amount, "field 'ttvLostAmount'");
        target.ttvLostAmount = finder.castView(view, R.id.ttv_lost_amount, "field 'ttvLostAmount'");
        view = finder.findRequiredView(source, R.id.ttv_outbound_total_amount, "field 'ttvOutboundTotalAmount'");
        target.ttvOutboundTotalAmount = finder.castView(view, R.id.ttv_outbound_total_amount, "field 'ttvOutboundTotalAmount'");
        view = finder.findRequiredView(source, R.id.ttv_inbound_total_amount, "field 'ttvInboundTotalAmount'");
        target.ttvInboundTotalAmount = finder.castView(view, R.id.ttv_inbound_total_amount, "field 'ttvInboundTotalAmount'");
        view = finder.findRequiredView(source, R.id.tv_outbound_detail_title, "field 'tvOutboundDetailTitle'");
        target.tvOutboundDetailTitle = finder.castView(view, R.id.tv_outbound_detail_title, "field 'tvOutboundDetailTitle'");
        view = finder.findRequiredView(source, R.id.ll_outbound_detail, "field 'llOutboundDetail'");
        target.llOutboundDetail = finder.castView(view, R.id.ll_outbound_detail, "field 'llOutboundDetail'");
        view = finder.findRequiredView(source, R.id.tv_inbound_detail_title, "field 'tvInboundDetailTitle'");
        target.tvInboundDetailTitle = finder.castView(view, R.id.tv_inbound_detail_title, "field 'tvInboundDetailTitle'");
        view = finder.findRequiredView(source, R.id.ll_inbound_detail, "field 'llInboundDetail'");
        target.llInboundDetail = finder.castView(view, R.id.ll_inbound_detail, "field 'llInboundDetail'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends InventoryBuildTicketItem> extends BaseTicketItem$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            super.clearFields(target);
            target.ttvLostAmount = null;
            target.ttvOutboundTotalAmount = null;
            target.ttvInboundTotalAmount = null;
            target.tvOutboundDetailTitle = null;
            target.llOutboundDetail = null;
            target.tvInboundDetailTitle = null;
            target.llInboundDetail = null;
        }
    }
}
