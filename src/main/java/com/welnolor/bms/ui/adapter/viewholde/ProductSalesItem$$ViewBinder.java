/*
 * Binds the views of a ProductSalesItem row to its fields and clears them again. bind looks up
 * each required view in the source by resource id, casts it to the field's type and assigns it to
 * the target. It then returns an InnerUnbinder that holds the same target. Calling unbind nulls
 * those fields, and after that the unbinder can't be used again.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class ProductSalesItem$$ViewBinder<T extends ProductSalesItem> implements ViewBinder<T> {

  /**
   * The unbinder is created before any field is assigned. If a later lookup throws, no unbinder is
   * returned at all.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an exception naming the field when the id is absent from the
    // layout. castView fails when the view has another type, so the field types in
    // ProductSalesItem must match the layout.
    target.productSalesClientName = finder.castView(finder.findRequiredView(source, R.id.product_sales_client_name, "field 'productSalesClientName'"), R.id.product_sales_client_name, "field 'productSalesClientName'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
    target.productSalesCreatBy = finder.castView(finder.findRequiredView(source, R.id.product_sales_creat_by, "field 'productSalesCreatBy'"), R.id.product_sales_creat_by, "field 'productSalesCreatBy'");
    target.productSalesDate = finder.castView(finder.findRequiredView(source, R.id.product_sales_date, "field 'productSalesDate'"), R.id.product_sales_date, "field 'productSalesDate'");
    target.productSalesSerialNo = finder.castView(finder.findRequiredView(source, R.id.product_sales_serial_no, "field 'productSalesSerialNo'"), R.id.product_sales_serial_no, "field 'productSalesSerialNo'");
    target.productSalesProject = finder.castView(finder.findRequiredView(source, R.id.product_sales_project, "field 'productSalesProject'"), R.id.product_sales_project, "field 'productSalesProject'");
    target.productSalesAmount = finder.castView(finder.findRequiredView(source, R.id.product_sales_amount, "field 'productSalesAmount'"), R.id.product_sales_amount, "field 'productSalesAmount'");
    target.productSalesEndAt = finder.castView(finder.findRequiredView(source, R.id.product_sales_end_at, "field 'productSalesEndAt'"), R.id.product_sales_end_at, "field 'productSalesEndAt'");
    target.productSalesItemRl = finder.castView(finder.findRequiredView(source, R.id.product_sales_item_rl, "field 'productSalesItemRl'"), R.id.product_sales_item_rl, "field 'productSalesItemRl'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears extra fields of their own.
   */
  protected ProductSalesItem$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ProductSalesItem$$ViewBinder.InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind runs. The null target is the only record that unbind has already
   * run.
   */
  protected static class InnerUnbinder<T extends ProductSalesItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently doing nothing, so each binding must be released
      // exactly once.
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.clearFields(this.target);
        this.target = null;
      }
    }

    /**
     * Nulls every field that bind assigned, so the row no longer holds references to its views.
     */
    protected void clearFields(T target) {
      target.productSalesClientName = null;
      target.myHead = null;
      target.productSalesCreatBy = null;
      target.productSalesDate = null;
      target.productSalesSerialNo = null;
      target.productSalesProject = null;
      target.productSalesAmount = null;
      target.productSalesEndAt = null;
      target.productSalesItemRl = null;
    }
  }
}
