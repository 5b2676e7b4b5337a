/*
 * Binds the views of AnalysisImplementActivity through ButterKnife. bind looks up each required
 * view by its resource id in the source, casts it to the field's type and stores it on the target.
 * It then returns an InnerUnbinder that holds the target. Calling unbind on that unbinder nulls
 * the same eight fields and drops the target, so a second unbind call throws.
 */
package com.welnolor.bms.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class AnalysisImplementActivity$$ViewBinder<T extends AnalysisImplementActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from the overridable createUnbinder before any lookup, so a subclass
    // binder can supply its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.analysisSalesBack = finder.castView(finder.findRequiredView(source, R.id.analysis_sales_back, "field 'analysisSalesBack'"), R.id.analysis_sales_back, "field 'analysisSalesBack'");
    target.analysisSalesFunctionbar = finder.castView(finder.findRequiredView(source, R.id.analysis_sales_functionbar, "field 'analysisSalesFunctionbar'"), R.id.analysis_sales_functionbar, "field 'analysisSalesFunctionbar'");
    target.warpLinearLayout = finder.castView(finder.findRequiredView(source, R.id.warpLinearLayout, "field 'warpLinearLayout'"), R.id.warpLinearLayout, "field 'warpLinearLayout'");
    // measureView is declared as a plain View, so unlike the other fields it skips the castView
    // step.
    target.measureView = finder.findRequiredView(source, R.id.measure_view, "field 'measureView'");
    target.llHead = finder.castView(finder.findRequiredView(source, R.id.ll_head, "field 'llHead'"), R.id.ll_head, "field 'llHead'");
    target.llName = finder.castView(finder.findRequiredView(source, R.id.ll_name, "field 'llName'"), R.id.ll_name, "field 'llName'");
    target.llBackground = finder.castView(finder.findRequiredView(source, R.id.ll_background, "field 'llBackground'"), R.id.ll_background, "field 'llBackground'");
    target.warpLinearLayout1 = finder.castView(finder.findRequiredView(source, R.id.warpLinearLayout1, "field 'warpLinearLayout1'"), R.id.warpLinearLayout1, "field 'warpLinearLayout1'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AnalysisImplementActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings as already cleared, so a repeated unbind throws instead of
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the target reference is dropped, because clearFields needs the
      // target to reach them.
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.analysisSalesBack = null;
      target.analysisSalesFunctionbar = null;
      target.warpLinearLayout = null;
      target.measureView = null;
      target.llHead = null;
      target.llName = null;
      target.llBackground = null;
      target.warpLinearLayout1 = null;
    }
  }
}
