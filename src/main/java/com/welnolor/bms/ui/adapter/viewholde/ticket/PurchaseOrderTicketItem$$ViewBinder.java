/*
 * Binds the view fields of a PurchaseOrderTicketItem to views looked up by resource id, and nulls
 * them again on unbind, on top of the BaseTicketItem binder. bind calls the superclass first so
 * the inherited fields are set and an unbinder exists, then binds the ten purchase-order views.
 * The InnerUnbinder's clearFields also clears the base fields before the ones set here.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;

public class PurchaseOrderTicketItem$$ViewBinder<T extends PurchaseOrderTicketItem> extends BaseTicketItem$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast expects super.bind to return this class's InnerUnbinder, the type createUnbinder
    // below creates; any other type fails here with a ClassCastException.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    // findRequiredView fails when source has no view with this id, and the quoted string names the
    // field in that error; castView then converts the view to the field's declared type.
    target.ttbvSupplier = finder.castView(finder.findRequiredView(source, R.id.ttbv_supplier, "field 'ttbvSupplier'"), R.id.ttbv_supplier, "field 'ttbvSupplier'");
    target.ttbvPurchaseContract = finder.castView(finder.findRequiredView(source, R.id.ttbv_purchase_contract, "field 'ttbvPurchaseContract'"), R.id.ttbv_purchase_contract, "field 'ttbvPurchaseContract'");
    target.ttvAmount = finder.castView(finder.findRequiredView(source, R.id.ttv_amount, "field 'ttvAmount'"), R.id.ttv_amount, "field 'ttvAmount'");
    target.ttvCount = finder.castView(finder.findRequiredView(source, R.id.ttv_count, "field 'ttvCount'"), R.id.ttv_count, "field 'ttvCount'");
    target.ttvAbstract = finder.castView(finder.findRequiredView(source, R.id.ttv_abstract, "field 'ttvAbstract'"), R.id.ttv_abstract, "field 'ttvAbstract'");
    target.tvDetailTitle = finder.castView(finder.findRequiredView(source, R.id.tv_detail_title, "field 'tvDetailTitle'"), R.id.tv_detail_title, "field 'tvDetailTitle'");
    target.llDetail = finder.castView(finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'"), R.id.ll_detail, "field 'llDetail'");
    target.tvAssociateTitle = finder.castView(finder.findRequiredView(source, R.id.tv_associate_title, "field 'tvAssociateTitle'"), R.id.tv_associate_title, "field 'tvAssociateTitle'");
    target.llAssociate = finder.castView(finder.findRequiredView(source, R.id.ll_associate, "field 'llAssociate'"), R.id.ll_associate, "field 'llAssociate'");
    target.tvEdited = finder.castView(finder.findRequiredView(source, R.id.tv_edited, "field 'tvEdited'"), R.id.tv_edited, "field 'tvEdited'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Overridden so the unbinder also clears the purchase-order fields, not only the base ones.
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PurchaseOrderTicketItem> extends BaseTicketItem$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // Base fields are cleared first, then the fields assigned in bind. The two lists must stay
      // in step, or an unbound item keeps a view reference.
      super.clearFields(target);

      target.ttbvSupplier = null;
      target.ttbvPurchaseContract = null;
      target.ttvAmount = null;
      target.ttvCount = null;
      target.ttvAbstract = null;
      target.tvDetailTitle = null;
      target.llDetail = null;
      target.tvAssociateTitle = null;
      target.llAssociate = null;
      target.tvEdited = null;
    }
  }
}
