/*
 * Binds the call-back screen's back button and function bar onto the activity after the parent
 * binder has bound its own views, and nulls both fields on unbind. The parent bind's result is
 * reused as this class's InnerUnbinder, which createUnbinder supplies, so one unbinder clears both
 * levels of fields.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;

public class CallBackActivity$$ViewBinder<T extends CallBackActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast expects the parent bind to hand back the InnerUnbinder that createUnbinder below
    // builds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the layout lacks this id, and the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.call_back_back, "field 'callBackBack'");
    target.callBackBack = finder.castView(view, R.id.call_back_back, "field 'callBackBack'");
    view = finder.findRequiredView(source, R.id.call_back_functionbar, "field 'callBackFunctionbar'");
    target.callBackFunctionbar = finder.castView(view, R.id.call_back_functionbar, "field 'callBackFunctionbar'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CallBackActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // Parent fields are cleared first, then these two views, so no bound view stays referenced
      // after unbind.
      super.clearFields(target);

      target.callBackBack = null;
      target.callBackFunctionbar = null;
    }
  }
}
