/*
 * Extends the list screen's generated binder so WorkLogActivity's back button, new-log image and
 * function bar are bound after the base views and cleared after them on unbind.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.BaseListActivity$$ViewBinder;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;

public class WorkLogActivity$$ViewBinder<T extends WorkLogActivity> extends BaseListActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The base bind runs first and its unbinder is cast to this class's InnerUnbinder, the type
    // that createUnbinder here creates.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    target.salesLogBack = finder.castView(finder.findRequiredView(source, R.id.sales_log_back, "field 'salesLogBack'"), R.id.sales_log_back, "field 'salesLogBack'");
    target.salesLogNew = finder.castView(finder.findRequiredView(source, R.id.sales_log_new, "field 'salesLogNew'"), R.id.sales_log_new, "field 'salesLogNew'");
    target.salesLogFunctionbar = finder.castView(finder.findRequiredView(source, R.id.sales_log_functionbar, "field 'salesLogFunctionbar'"), R.id.sales_log_functionbar, "field 'salesLogFunctionbar'");
    return unbinder;
  }

  /** Creates the unbinder to the bound views. */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Overridden so unbinding reaches the unbindViews below as well as the base one.
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkLogActivity> extends BaseListActivity$$ViewBinder.InnerUnbinder<T> {

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbindViews(T target) {
      // Base fields are cleared first, then the three fields bound in this class.
      super.unbindViews(target);
      target.salesLogBack = null;
      target.salesLogNew = null;
      target.salesLogFunctionbar = null;
    }
  }
}
