/*
 * Binds the five views of the sales chart screen to the activity's fields after the parent binder
 * has bound its own views, and nulls them again on unbind. bind takes the unbinder returned by the
 * parent's bind and casts it to this class's InnerUnbinder. That cast succeeds only if the parent
 * built it through createUnbinder, which this class overrides. On unbind, clearFields clears the
 * parent's fields before this screen's five.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.bms.ui.custom.FunctionWeb_YMDBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.RoundImageView;

public class AnalysisSalesChartActivity$$ViewBinder<T extends AnalysisSalesChartActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The parent binds its own views first; this method then adds the fields that belong only to
    // this screen.
    AnalysisSalesChartActivity$$ViewBinder.InnerUnbinder unbinder = (AnalysisSalesChartActivity$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the layout has no view with this id, and the quoted field name
    // is used in that error message.
    view = finder.findRequiredView(source, R.id.sales_chart_back, "field 'salesChartBack'");
    // castView casts the found view to the field's declared type, so a layout view of another type
    // fails here rather than later.
    target.salesChartBack = finder.castView(view, R.id.sales_chart_back, "field 'salesChartBack'");
    view = finder.findRequiredView(source, R.id.sales_chart_functionbar, "field 'salesChartFunctionbar'");
    target.salesChartFunctionbar = finder.castView(view, R.id.sales_chart_functionbar, "field 'salesChartFunctionbar'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead'");
    target.llHead = finder.castView(view, R.id.ll_head, "field 'llHead'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llName = finder.castView(view, R.id.ll_name, "field 'llName'");
    view = finder.findRequiredView(source, R.id.ll_background, "field 'llBackground'");
    target.llBackground = finder.castView(view, R.id.ll_background, "field 'llBackground'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AnalysisSalesChartActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // The parent's fields are cleared first, then the five fields bound in bind above.
      super.clearFields(target);

      target.salesChartBack = null;
      target.salesChartFunctionbar = null;
      target.llHead = null;
      target.llName = null;
      target.llBackground = null;
    }
  }
}
