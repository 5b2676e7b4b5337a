/*
 * Binds the eight views of a purchase inbound ticket row onto a PurchaseInboundTicketItem. These
 * are the supplier and contract links, the amount and count, and the product and associated
 * project sections. The base binder handles the shared views first in both bind and clearFields.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;

public class PurchaseInboundTicketItem$$ViewBinder<T extends PurchaseInboundTicketItem> extends BaseTicketItem$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast expects the base bind to return this class's InnerUnbinder, the type createUnbinder
    // below creates.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // Every lookup here is required, so the inbound layout must contain all eight ids; a missing
    // one stops binding with an error naming the field.
    view = finder.findRequiredView(source, R.id.ttbv_supplier, "field 'ttbvSupplier'");
    target.ttbvSupplier = finder.castView(view, R.id.ttbv_supplier, "field 'ttbvSupplier'");
    view = finder.findRequiredView(source, R.id.ttbv_purchase_contract, "field 'ttbvPurchaseContract'");
    target.ttbvPurchaseContract = finder.castView(view, R.id.ttbv_purchase_contract, "field 'ttbvPurchaseContract'");
    view = finder.findRequiredView(source, R.id.ttv_amount, "field 'ttvAmount'");
    target.ttvAmount = finder.castView(view, R.id.ttv_amount, "field 'ttvAmount'");
    view = finder.findRequiredView(source, R.id.ttv_count, "field 'ttvCount'");
    target.ttvCount = finder.castView(view, R.id.ttv_count, "field 'ttvCount'");
    view = finder.findRequiredView(source, R.id.tv_detail_title, "field 'tvDetailTitle'");
    target.tvDetailTitle = finder.castView(view, R.id.tv_detail_title, "field 'tvDetailTitle'");
    view = finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'");
    target.llDetail = finder.castView(view, R.id.ll_detail, "field 'llDetail'");
    view = finder.findRequiredView(source, R.id.tv_associate_title, "field 'tvAssociateTitle'");
    target.tvAssociateTitle = finder.castView(view, R.id.tv_associate_title, "field 'tvAssociateTitle'");
    view = finder.findRequiredView(source, R.id.ll_associate, "field 'llAssociate'");
    target.llAssociate = finder.castView(view, R.id.ll_associate, "field 'llAssociate'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Overriding the factory is what lets unbinding reach the inbound-specific fields in
    // clearFields.
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PurchaseInboundTicketItem> extends BaseTicketItem$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // Base fields are cleared first, then all eight fields bound above; this list and the one in
      // bind must change together when a field is added or removed.
      super.clearFields(target);
      target.ttbvSupplier = null;
      target.ttbvPurchaseContract = null;
      target.ttvAmount = null;
      target.ttvCount = null;
      target.tvDetailTitle = null;
      target.llDetail = null;
      target.tvAssociateTitle = null;
      target.llAssociate = null;
    }
  }
}
