/*
 * Binds the back bar and the function bar of the sales goal chart screen to the activity's fields
 * after the parent binder has bound its own views, and nulls them again on unbind. The cast in
 * bind relies on the parent creating its unbinder through the createUnbinder override, so the
 * object it returns is this class's InnerUnbinder.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.bms.ui.custom.FunctionWebBar;
import com.welnolor.bms.ui.custom.ImageText;

public class AnalysisSalesGoalChartActivity$$ViewBinder<T extends AnalysisSalesGoalChartActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    AnalysisSalesGoalChartActivity$$ViewBinder.InnerUnbinder unbinder = (AnalysisSalesGoalChartActivity$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the layout lacks the id, and names the quoted field in the
    // error.
    view = finder.findRequiredView(source, R.id.sales_chart_back, "field 'salesChartBack'");
    target.salesChartBack = finder.castView(view, R.id.sales_chart_back, "field 'salesChartBack'");
    view = finder.findRequiredView(source, R.id.sales_chart_functionbar, "field 'salesChartFunctionbar'");
    target.salesChartFunctionbar = finder.castView(view, R.id.sales_chart_functionbar, "field 'salesChartFunctionbar'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AnalysisSalesGoalChartActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // The parent's fields are cleared first, then this screen's two fields.
      super.clearFields(target);

      target.salesChartBack = null;
      target.salesChartFunctionbar = null;
    }
  }
}
