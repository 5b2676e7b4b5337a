/*
 * Binds the contract screen's back button and function bar into the activity's fields after the
 * parent binder has bound its own views, and its unbinder nulls those two fields after the parent
 * clears its own.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity$$ViewBinder;

public class PurchaseContractActivity$$ViewBinder<T extends PurchaseContractActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder below is overridden to return this class's
    // InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails the whole bind if this id is absent from the inflated layout.
    view = finder.findRequiredView(source, R.id.pruchase_contract_back, "field 'pruchaseContractBack'");
    target.pruchaseContractBack = finder.castView(view, R.id.pruchase_contract_back, "field 'pruchaseContractBack'");
    view = finder.findRequiredView(source, R.id.pruchase_contract_functionbar, "field 'pruchaseContractFunctionbar'");
    target.pruchaseContractFunctionbar = finder.castView(view, R.id.pruchase_contract_functionbar, "field 'pruchaseContractFunctionbar'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PurchaseContractActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void clearFields(T target) {
      // Parent fields are cleared first, then this screen's two views.
      super.clearFields(target);

      target.pruchaseContractBack = null;
      target.pruchaseContractFunctionbar = null;
    }
  }
}
