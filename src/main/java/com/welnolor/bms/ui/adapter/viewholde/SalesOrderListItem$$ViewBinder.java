/*
 * Fills each view field of a SalesOrderListItem by finding its id in the source and casting it to
 * the field's type, then returns an unbinder that clears the same eight fields. bind must run
 * before the item touches those fields. The unbinder can run only once, because it drops its
 * target after clearing. createUnbinder is a protected hook, so a subclass binder can supply its
 * own unbinder.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class SalesOrderListItem$$ViewBinder<T extends SalesOrderListItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. If a required view is missing, Butter Knife's
    // findRequiredView throws and the half-bound target is never returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One scratch variable is reused for every lookup. Each pair finds the view, then casts it to
    // the field's declared type.
    View view;
    // The quoted field description is only used in the error message raised when this id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.sales_order_client_name, "field 'salesOrderClientName'");
    target.salesOrderClientName = finder.castView(view, R.id.sales_order_client_name, "field 'salesOrderClientName'");
    view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
    target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
    view = finder.findRequiredView(source, R.id.sales_order_created_by, "field 'salesOrderCreatedBy'");
    target.salesOrderCreatedBy = finder.castView(view, R.id.sales_order_created_by, "field 'salesOrderCreatedBy'");
    view = finder.findRequiredView(source, R.id.sales_order_date, "field 'salesOrderDate'");
    target.salesOrderDate = finder.castView(view, R.id.sales_order_date, "field 'salesOrderDate'");
    view = finder.findRequiredView(source, R.id.sales_order_project, "field 'salesOrderProject'");
    target.salesOrderProject = finder.castView(view, R.id.sales_order_project, "field 'salesOrderProject'");
    view = finder.findRequiredView(source, R.id.sales_order_expire_date, "field 'salesOrderExpireDate'");
    target.salesOrderExpireDate = finder.castView(view, R.id.sales_order_expire_date, "field 'salesOrderExpireDate'");
    view = finder.findRequiredView(source, R.id.sales_order_description, "field 'salesOrderDescription'");
    target.salesOrderDescription = finder.castView(view, R.id.sales_order_description, "field 'salesOrderDescription'");
    view = finder.findRequiredView(source, R.id.sales_order_item_rl, "field 'salesOrderItemRl'");
    target.salesOrderItemRl = finder.castView(view, R.id.sales_order_item_rl, "field 'salesOrderItemRl'");
    return unbinder;
  }

  /**
   * Subclass binders can override this to return an unbinder that also clears their own extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SalesOrderListItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same unbinder lands here, because the first call set target to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference makes unbind one-shot and releases the item from this unbinder.
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the views are no longer held once unbound.
     */
    protected void unbindViews(T target) {
      target.salesOrderClientName = null;
      target.myHead = null;
      target.salesOrderCreatedBy = null;
      target.salesOrderDate = null;
      target.salesOrderProject = null;
      target.salesOrderExpireDate = null;
      target.salesOrderDescription = null;
      target.salesOrderItemRl = null;
    }
  }
}
