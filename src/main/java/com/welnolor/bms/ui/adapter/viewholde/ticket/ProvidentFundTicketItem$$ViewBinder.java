/*
 * Binds the detail title and detail container of ProvidentFundTicketItem after
 * BaseHRTicketItem$$ViewBinder has bound the shared HR ticket views. On unbind it nulls the same
 * two fields after the base fields are cleared. Each required lookup fails with the quoted field
 * description if the view is missing or has the wrong type.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;

public class ProvidentFundTicketItem$$ViewBinder<T extends ProvidentFundTicketItem> extends BaseHRTicketItem$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast relies on the base bind returning the InnerUnbinder built by this class's
        // createUnbinder override.
        ProvidentFundTicketItem$$ViewBinder.InnerUnbinder unbinder = (ProvidentFundTicketItem$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
        target.tvDetailTitle = finder.castView(finder.findRequiredView(source, R.id.tv_detail_title, "field 'tvDetailTitle'"), R.id.tv_detail_title, "field 'tvDetailTitle'");
        target.llDetail = finder.castView(finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'"), R.id.ll_detail, "field 'llDetail'");
        return unbinder;
    }

    @Override
    protected ProvidentFundTicketItem$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new ProvidentFundTicketItem$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ProvidentFundTicketItem> extends BaseHRTicketItem$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            // Base fields are cleared before this class's two fields, mirroring the order of bind.
            super.clearFields(target);
            target.tvDetailTitle = null;
            target.llDetail = null;
        }
    }
}
