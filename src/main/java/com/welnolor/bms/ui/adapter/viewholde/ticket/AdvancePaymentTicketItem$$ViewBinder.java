/*
 * Binds AdvancePaymentTicketItem's settle-unit view once the parent binder has bound its own
 * views. On unbind it clears that field, again only after delegating to the parent.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.TitleTextBlueView;

public class AdvancePaymentTicketItem$$ViewBinder<T extends AdvancePaymentTicketItem> extends BaseTicketItem$$ViewBinder<T> {
  
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    // findRequiredView fails with the quoted field description if the layout lacks this id. The
    // item's layout must therefore contain it.
    target.ttbvSettleUnit = finder.castView(finder.findRequiredView(source, R.id.ttbv_settle_unit, "field 'ttbvSettleUnit'"), R.id.ttbv_settle_unit, "field 'ttbvSettleUnit'");
    return unbinder;
  }
  
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }
  
  protected static class InnerUnbinder<T extends AdvancePaymentTicketItem> extends BaseTicketItem$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }
    @Override
    protected void clearFields(T target) {
      super.clearFields(target);
      target.ttbvSettleUnit = null;
    }
  }
}
