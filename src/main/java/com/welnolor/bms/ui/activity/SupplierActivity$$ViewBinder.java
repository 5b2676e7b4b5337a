/*
 * Binds the supplier screen's back button, new-supplier icon and function bar onto the activity's
 * fields, after the parent list binder has bound its own views. bind and clearFields both call the
 * parent first, so the inherited views and these three are set and cleared together.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;

public class SupplierActivity$$ViewBinder<T extends SupplierActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds only if the parent's bind returns an InnerUnbinder of this class, such as the
    // one createUnbinder below builds; any other type throws ClassCastException.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Each lookup is required, so a layout missing one of these ids fails the bind rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.supplier_back, "field 'supplierBack'");
    target.supplierBack = finder.castView(view, R.id.supplier_back, "field 'supplierBack'");
    view = finder.findRequiredView(source, R.id.supplier_new, "field 'supplierNew'");
    target.supplierNew = finder.castView(view, R.id.supplier_new, "field 'supplierNew'");
    view = finder.findRequiredView(source, R.id.supplier_functionbar, "field 'supplierFunctionbar'");
    target.supplierFunctionbar = finder.castView(view, R.id.supplier_functionbar, "field 'supplierFunctionbar'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SupplierActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void clearFields(T target) {
      super.clearFields(target);

      // Nulling the fields on unbind drops the activity's references to its views.
      target.supplierBack = null;
      target.supplierNew = null;
      target.supplierFunctionbar = null;
    }
  }
}
