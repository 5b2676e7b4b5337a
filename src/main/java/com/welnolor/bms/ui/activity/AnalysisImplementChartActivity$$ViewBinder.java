/*
 * Extends the list screen's binder for AnalysisImplementChartActivity. bind lets the parent bind
 * its fields first, then looks up and casts five more required views. The overridden
 * createUnbinder returns this class's InnerUnbinder, whose clearFields nulls the parent's fields
 * through super before nulling its own five. One unbind call therefore clears both levels.
 */
package com.welnolor.bms.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity$$ViewBinder;

public class AnalysisImplementChartActivity$$ViewBinder<T extends AnalysisImplementChartActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The downcast holds only when the parent's bind returns the object made by createUnbinder,
    // which is overridden below to return this class's InnerUnbinder.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    target.salesChartBack = finder.castView(finder.findRequiredView(source, R.id.sales_chart_back, "field 'salesChartBack'"), R.id.sales_chart_back, "field 'salesChartBack'");
    target.salesChartFunctionbar = finder.castView(finder.findRequiredView(source, R.id.sales_chart_functionbar, "field 'salesChartFunctionbar'"), R.id.sales_chart_functionbar, "field 'salesChartFunctionbar'");
    target.llHead = finder.castView(finder.findRequiredView(source, R.id.ll_head, "field 'llHead'"), R.id.ll_head, "field 'llHead'");
    target.llName = finder.castView(finder.findRequiredView(source, R.id.ll_name, "field 'llName'"), R.id.ll_name, "field 'llName'");
    target.llBackground = finder.castView(finder.findRequiredView(source, R.id.ll_background, "field 'llBackground'"), R.id.ll_background, "field 'llBackground'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AnalysisImplementChartActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // Parent fields are cleared first, so the five fields below are never left bound after
      // unbind.
      super.clearFields(target);
      target.salesChartBack = null;
      target.salesChartFunctionbar = null;
      target.llHead = null;
      target.llName = null;
      target.llBackground = null;
    }
  }
}
