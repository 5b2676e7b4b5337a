/*
 * Binds CollectTicketItem's settle-unit view and contract container after the parent binder's
 * views. On unbind it nulls both after the parent's fields.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.TitleTextBlueView;

public class CollectTicketItem$$ViewBinder<T extends CollectTicketItem> extends BaseTicketItem$$ViewBinder<T> {
  
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast expects the parent's bind to return the object made by createUnbinder below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    target.ttbvSettleUnit = finder.castView(finder.findRequiredView(source, R.id.ttbv_settle_unit, "field 'ttbvSettleUnit'"), R.id.ttbv_settle_unit, "field 'ttbvSettleUnit'");
    // A missing ll_contracts id, or a view that is not a LinearLayout, makes binding fail with the
    // quoted field name.
    target.llContracts = finder.castView(finder.findRequiredView(source, R.id.ll_contracts, "field 'llContracts'"), R.id.ll_contracts, "field 'llContracts'");
    return unbinder;
  }
  
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }
  
  protected static class InnerUnbinder<T extends CollectTicketItem> extends BaseTicketItem$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }
    @Override
    protected void clearFields(T target) {
      super.clearFields(target);
      target.ttbvSettleUnit = null;
      target.llContracts = null;
    }
  }
}
