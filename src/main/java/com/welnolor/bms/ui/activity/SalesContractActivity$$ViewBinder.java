/*
 * Binds the back button and function bar of the sales contract screen onto the activity, after the
 * parent binder has bound its own views, and clears both fields again on unbind. The cast in bind
 * assumes the unbinder from super.bind is this class's InnerUnbinder, which createUnbinder
 * supplies.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;

public class SalesContractActivity$$ViewBinder<T extends SalesContractActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from the parent, so clearing these two fields joins the parent's own
    // clearing rather than replacing it.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails, naming the field in its message, if the layout has no view with this
    // id; castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.sales_contract_back, "field 'salesContractBack'");
    target.salesContractBack = finder.castView(view, R.id.sales_contract_back, "field 'salesContractBack'");
    view = finder.findRequiredView(source, R.id.sales_contract_functionbar, "field 'salesContractFunctionbar'");
    target.salesContractFunctionbar = finder.castView(view, R.id.sales_contract_functionbar, "field 'salesContractFunctionbar'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SalesContractActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // Parent fields are cleared first, then the two fields bound here.
      super.clearFields(target);
      target.salesContractBack = null;
      target.salesContractFunctionbar = null;
    }
  }
}
