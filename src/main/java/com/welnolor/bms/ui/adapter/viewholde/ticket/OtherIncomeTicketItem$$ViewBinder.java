/*
 * Binds the layout views of an other-income ticket row onto the holder's fields and releases them
 * again. bind first lets the base binder fill the shared BaseTicketItem fields, then looks up
 * seven more views by id. InnerUnbinder clears those same seven after the base fields are cleared.
 * Every field set in bind needs a matching null in clearFields, or unbinding would leave that view
 * referenced.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;

public class OtherIncomeTicketItem$$ViewBinder<T extends OtherIncomeTicketItem> extends BaseTicketItem$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast only holds if super.bind returns the object built by createUnbinder below, which is
    // why that method is overridden to make this class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    // Each lookup is required: a missing id, or a view of the wrong type, fails with an exception
    // that carries the quoted field description.
    target.ttbvSettleUnit = finder.castView(finder.findRequiredView(source, R.id.ttbv_settle_unit, "field 'ttbvSettleUnit'"), R.id.ttbv_settle_unit, "field 'ttbvSettleUnit'");
    target.ttbvProject = finder.castView(finder.findRequiredView(source, R.id.ttbv_project, "field 'ttbvProject'"), R.id.ttbv_project, "field 'ttbvProject'");
    target.ttbvContract = finder.castView(finder.findRequiredView(source, R.id.ttbv_contract, "field 'ttbvContract'"), R.id.ttbv_contract, "field 'ttbvContract'");
    target.flHandler = finder.castView(finder.findRequiredView(source, R.id.fl_handler, "field 'flHandler'"), R.id.fl_handler, "field 'flHandler'");
    target.ttvHandler = finder.castView(finder.findRequiredView(source, R.id.ttv_handler, "field 'ttvHandler'"), R.id.ttv_handler, "field 'ttvHandler'");
    target.tvCostDetailTitle = finder.castView(finder.findRequiredView(source, R.id.tv_cost_detail_title, "field 'tvCostDetailTitle'"), R.id.tv_cost_detail_title, "field 'tvCostDetailTitle'");
    target.llCostDetail = finder.castView(finder.findRequiredView(source, R.id.ll_cost_detail, "field 'llCostDetail'"), R.id.ll_cost_detail, "field 'llCostDetail'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OtherIncomeTicketItem> extends BaseTicketItem$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // Base fields are cleared first, then this subclass's own.
      super.clearFields(target);
      target.ttbvSettleUnit = null;
      target.ttbvProject = null;
      target.ttbvContract = null;
      target.flHandler = null;
      target.ttvHandler = null;
      target.tvCostDetailTitle = null;
      target.llCostDetail = null;
    }
  }
}
