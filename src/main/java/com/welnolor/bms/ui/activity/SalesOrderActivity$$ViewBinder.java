/*
 * Binds the sales-order screen's back button and function bar onto the activity after the parent
 * binder has bound its own views, and nulls both fields again on unbind. The cast in bind expects
 * the parent's bind to return the unbinder made by createUnbinder, which is why createUnbinder is
 * overridden to build this class's InnerUnbinder.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;

public class SalesOrderActivity$$ViewBinder<T extends SalesOrderActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // This cast only succeeds because createUnbinder below returns this subclass's InnerUnbinder.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

    View view;
    // The quoted text names the field in the exception Butterknife throws when the layout has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.sales_order_back, "field 'salesOrderBack'");
    target.salesOrderBack = finder.castView(view, R.id.sales_order_back, "field 'salesOrderBack'");
    view = finder.findRequiredView(source, R.id.sales_order_functionbar, "field 'salesOrderFunctionbar'");
    target.salesOrderFunctionbar = finder.castView(view, R.id.sales_order_functionbar, "field 'salesOrderFunctionbar'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SalesOrderActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // Parent fields are cleared first, then the two fields this binder added.
      super.clearFields(target);
      target.salesOrderBack = null;
      target.salesOrderFunctionbar = null;
    }
  }
}
