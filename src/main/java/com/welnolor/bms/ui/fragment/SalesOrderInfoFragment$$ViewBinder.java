/*
 * Connects SalesOrderInfoFragment's eight view fields to its layout and later disconnects them.
 * bind finds each required view in the source by its resource id, casts it to the field's type and
 * assigns it to the target. It then returns an InnerUnbinder that remembers the target. Calling
 * unbind once nulls those same eight fields.
 */
package com.welnolor.bms.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class SalesOrderInfoFragment$$ViewBinder<T extends SalesOrderInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, and castView checks that the view matches the field's type.
    target.salesOrderClientName = finder.castView(finder.findRequiredView(source, R.id.sales_order_client_name, "field 'salesOrderClientName'"), R.id.sales_order_client_name, "field 'salesOrderClientName'");
    target.salesOrderClientSalesRep = finder.castView(finder.findRequiredView(source, R.id.sales_order_client_sales_rep, "field 'salesOrderClientSalesRep'"), R.id.sales_order_client_sales_rep, "field 'salesOrderClientSalesRep'");
    target.salesOrderDate = finder.castView(finder.findRequiredView(source, R.id.sales_order_date, "field 'salesOrderDate'"), R.id.sales_order_date, "field 'salesOrderDate'");
    target.salesOrderDescription = finder.castView(finder.findRequiredView(source, R.id.sales_order_description, "field 'salesOrderDescription'"), R.id.sales_order_description, "field 'salesOrderDescription'");
    target.salesOrderCreatBy = finder.castView(finder.findRequiredView(source, R.id.sales_order_creat_by, "field 'salesOrderCreatBy'"), R.id.sales_order_creat_by, "field 'salesOrderCreatBy'");
    target.salesOrderCreatAt = finder.castView(finder.findRequiredView(source, R.id.sales_order_creat_at, "field 'salesOrderCreatAt'"), R.id.sales_order_creat_at, "field 'salesOrderCreatAt'");
    target.salesOrderProject = finder.castView(finder.findRequiredView(source, R.id.sales_order_project, "field 'salesOrderProject'"), R.id.sales_order_project, "field 'salesOrderProject'");
    target.salesOrderExpireDate = finder.castView(finder.findRequiredView(source, R.id.sales_order_expire_date, "field 'salesOrderExpireDate'"), R.id.sales_order_expire_date, "field 'salesOrderExpireDate'");
    return unbinder;
  }

  /**
   * Protected hook so that a subclass binder can supply its own unbinder for the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SalesOrderInfoFragment> implements Unbinder {
    /**
     * Becomes null after the first unbind, and that null is what marks the bindings as already
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the fragment keeps no view references after
     * unbinding.
     */
    protected void clearFields(T target) {
      target.salesOrderClientName = null;
      target.salesOrderClientSalesRep = null;
      target.salesOrderDate = null;
      target.salesOrderDescription = null;
      target.salesOrderCreatBy = null;
      target.salesOrderCreatAt = null;
      target.salesOrderProject = null;
      target.salesOrderExpireDate = null;
    }
  }
}
