/*
 * Binds the nine views specific to a sales-outbound ticket row onto the holder, after the base
 * binder has filled the shared fields. clearFields nulls the same nine after the base ones are
 * cleared. Adding a bound field to OutboundTicketItem means adding it in both places.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;

public class OutboundTicketItem$$ViewBinder<T extends OutboundTicketItem> extends BaseTicketItem$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast relies on super.bind returning the unbinder made by the overridden createUnbinder
    // below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    // Each lookup is required: a missing id or a wrong view type fails with the quoted field
    // description.
    target.ttbvClient = finder.castView(finder.findRequiredView(source, R.id.ttbv_client, "field 'ttbvClient'"), R.id.ttbv_client, "field 'ttbvClient'");
    target.ttbvProject = finder.castView(finder.findRequiredView(source, R.id.ttbv_project, "field 'ttbvProject'"), R.id.ttbv_project, "field 'ttbvProject'");
    target.ttvPrice = finder.castView(finder.findRequiredView(source, R.id.ttv_price, "field 'ttvPrice'"), R.id.ttv_price, "field 'ttvPrice'");
    target.ttvProfit = finder.castView(finder.findRequiredView(source, R.id.ttv_profit, "field 'ttvProfit'"), R.id.ttv_profit, "field 'ttvProfit'");
    target.ttvCost = finder.castView(finder.findRequiredView(source, R.id.ttv_cost, "field 'ttvCost'"), R.id.ttv_cost, "field 'ttvCost'");
    target.ttvProfitRate = finder.castView(finder.findRequiredView(source, R.id.ttv_profit_rate, "field 'ttvProfitRate'"), R.id.ttv_profit_rate, "field 'ttvProfitRate'");
    target.ttvCount = finder.castView(finder.findRequiredView(source, R.id.ttv_count, "field 'ttvCount'"), R.id.ttv_count, "field 'ttvCount'");
    target.tvDetailTitle = finder.castView(finder.findRequiredView(source, R.id.tv_detail_title, "field 'tvDetailTitle'"), R.id.tv_detail_title, "field 'tvDetailTitle'");
    target.llDetail = finder.castView(finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'"), R.id.ll_detail, "field 'llDetail'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OutboundTicketItem> extends BaseTicketItem$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // Base fields are cleared first; afterwards the holder keeps no reference to these row
      // views.
      super.clearFields(target);
      target.ttbvClient = null;
      target.ttbvProject = null;
      target.ttvPrice = null;
      target.ttvProfit = null;
      target.ttvCost = null;
      target.ttvProfitRate = null;
      target.ttvCount = null;
      target.tvDetailTitle = null;
      target.llDetail = null;
    }
  }
}
