/*
 * Binds three views of CaseServiceActivity to its fields on top of the views the base list binder
 * already binds, and sets them back to null when unbound.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity$$ViewBinder;

public class CaseServiceActivity$$ViewBinder<T extends CaseServiceActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Calling super first lets the base binder fill its own fields and create the unbinder; the
    // cast holds because createUnbinder below returns this class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    // findRequiredView fails with an error naming the field when the id is absent from the bound
    // layout, so all three ids must exist there.
    target.implementServiceBack = finder.castView(finder.findRequiredView(source, R.id.implement_service_back, "field 'implementServiceBack'"), R.id.implement_service_back, "field 'implementServiceBack'");
    target.serviceSearch = finder.castView(finder.findRequiredView(source, R.id.service_search, "field 'serviceSearch'"), R.id.service_search, "field 'serviceSearch'");
    target.caseOperation = finder.castView(finder.findRequiredView(source, R.id.case_operation, "field 'caseOperation'"), R.id.case_operation, "field 'caseOperation'");
    return unbinder;
    }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CaseServiceActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }
    /**
     * Base fields are cleared first, then these three, so the activity keeps no view references
     * after unbinding.
     */
    @Override protected void clearFields(T target) {
      super.clearFields(target);
      target.implementServiceBack = null;
      target.serviceSearch = null;
      target.caseOperation = null;
    }
  }
}
