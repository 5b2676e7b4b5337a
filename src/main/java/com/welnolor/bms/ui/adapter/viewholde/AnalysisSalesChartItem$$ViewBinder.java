/*
 * Binds the four view fields of an AnalysisSalesChartItem (icon, caption, line chart and
 * background layout) by id on the source. It returns an unbinder that nulls them again. Each
 * lookup fails if its id is missing or the view has the wrong type.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.LineChart;
import com.welnolor.bms.R;

public class AnalysisSalesChartItem$$ViewBinder<T extends AnalysisSalesChartItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Lookups run in field order. The quoted string only labels the field in error messages.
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
   * A subclass can override this to return an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AnalysisSalesChartItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only the first unbind clears the fields. A repeat throws because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Keep this in step with bind: it clears the same four fields that bind sets.
     */
    protected void clearFields(T target) {
      target.salesChartIcon = null;
      target.salesChartText = null;
      target.salesChart = null;
      target.salesChartBackground = null;
    }
  }
}
