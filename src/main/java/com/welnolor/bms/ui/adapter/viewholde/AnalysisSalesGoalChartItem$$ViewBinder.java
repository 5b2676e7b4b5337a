/*
 * Wires the four annotated views of an AnalysisSalesGoalChartItem through ButterKnife's Finder and
 * returns an Unbinder that clears those same fields. Every lookup is required, so a missing id
 * fails during bind, and the message names the field. Binding and unbinding share the target
 * through InnerUnbinder, which allows one unbind per bind.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class AnalysisSalesGoalChartItem$$ViewBinder<T extends AnalysisSalesGoalChartItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so it already holds the target when the fields are
    // filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.sales_chart_icon, "field 'salesChartIcon'");
    target.salesChartIcon = finder.castView(view, R.id.sales_chart_icon, "field 'salesChartIcon'");
    view = finder.findRequiredView(source, R.id.sales_chart_text, "field 'salesChartText'");
    target.salesChartText = finder.castView(view, R.id.sales_chart_text, "field 'salesChartText'");
    view = finder.findRequiredView(source, R.id.sales_chart, "field 'salesChart'");
    target.salesChart = finder.castView(view, R.id.sales_chart, "field 'salesChart'");
    view = finder.findRequiredView(source, R.id.sales_chart_background, "field 'salesChartBackground'");
    target.salesChartBackground = finder.castView(view, R.id.sales_chart_background, "field 'salesChartBackground'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an InnerUnbinder subclass whose unbindFields clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AnalysisSalesGoalChartItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null target marks the unbinder as used, because the first unbind sets it to null. A
      // second call therefore throws instead of doing nothing.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.salesChartIcon = null;
      target.salesChartText = null;
      target.salesChart = null;
      target.salesChartBackground = null;
    }
  }
}
