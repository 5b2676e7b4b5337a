/*
 * Extends the base list binder: bind lets the base bind its own views and create the unbinder,
 * then binds this activity's five fields onto the same target. Unbinding clears the base fields
 * first and then these five.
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

public class AnalysisPreSalesChartActivity$$ViewBinder<T extends AnalysisPreSalesChartActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast succeeds only if the base bind returns the object made by createUnbinder below.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        // A missing id makes findRequiredView fail with the quoted field description.
        view = finder.findRequiredView(source, R.id.sales_chart_back, "field 'salesChartBack'");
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

    protected static class InnerUnbinder<T extends AnalysisPreSalesChartActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            // Base fields are cleared before this activity's own; any field added to bind needs a
            // line here.
            super.clearFields(target);
            target.salesChartBack = null;
            target.salesChartFunctionbar = null;
            target.llHead = null;
            target.llName = null;
            target.llBackground = null;
        }
    }
}
