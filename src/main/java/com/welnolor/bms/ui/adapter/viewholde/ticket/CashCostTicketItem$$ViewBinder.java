/*
 * Binds CashCostTicketItem's settle-unit view, handler title view and handler flow container after
 * the parent binder's views. On unbind it clears the three fields after the parent's.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;

import org.apmem.tools.layouts.FlowLayout;

public class CashCostTicketItem$$ViewBinder<T extends CashCostTicketItem> extends BaseTicketItem$$ViewBinder<T> {
  
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast expects the parent's bind to return the object created by this class's
    // createUnbinder override.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    // Each view is required. If the layout lacks the id, or holds a view of another type, binding
    // fails and names the quoted field.
    target.ttbvSettleUnit = finder.castView(finder.findRequiredView(source, R.id.ttbv_settle_unit, "field 'ttbvSettleUnit'"), R.id.ttbv_settle_unit, "field 'ttbvSettleUnit'");
    target.ttvHandler = finder.castView(finder.findRequiredView(source, R.id.ttv_handler, "field 'ttvHandler'"), R.id.ttv_handler, "field 'ttvHandler'");
    target.flHandler = finder.castView(finder.findRequiredView(source, R.id.fl_handler, "field 'flHandler'"), R.id.fl_handler, "field 'flHandler'");
    return unbinder;
  }
  
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }
  
  protected static class InnerUnbinder<T extends CashCostTicketItem> extends BaseTicketItem$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }
    @Override
    protected void clearFields(T target) {
      super.clearFields(target);
      target.ttbvSettleUnit = null;
      target.ttvHandler = null;
      target.flHandler = null;
    }
  }
}
