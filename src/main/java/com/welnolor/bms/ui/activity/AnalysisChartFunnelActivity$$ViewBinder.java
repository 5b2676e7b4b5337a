/*
 * Binds the funnel activity's views by id and clears them again on unbind. bind looks up each
 * required view in the source, casts it to the field's declared type and assigns it to the target.
 * It then returns the unbinder made by createUnbinder. That unbinder keeps the target until unbind
 * sets the same six fields back to null, and calling unbind a second time throws.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.RoundImageView;

public class AnalysisChartFunnelActivity$$ViewBinder<T extends AnalysisChartFunnelActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before the lookups and holds the target that the lookups fill
        // in.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // The quoted field text names the field in any error raised when the id is missing or the
        // view has the wrong type.
        target.chartBack = finder.castView(finder.findRequiredView(source, R.id.chart_back, "field 'chartBack'"), R.id.chart_back, "field 'chartBack'");
        target.chartFunctionbar = finder.castView(finder.findRequiredView(source, R.id.chart_functionbar, "field 'chartFunctionbar'"), R.id.chart_functionbar, "field 'chartFunctionbar'");
        target.chart = finder.castView(finder.findRequiredView(source, R.id.chart, "field 'chart'"), R.id.chart, "field 'chart'");
        target.llHead = finder.castView(finder.findRequiredView(source, R.id.ll_head, "field 'llHead'"), R.id.ll_head, "field 'llHead'");
        target.llName = finder.castView(finder.findRequiredView(source, R.id.ll_name, "field 'llName'"), R.id.ll_name, "field 'llName'");
        target.llBackground = finder.castView(finder.findRequiredView(source, R.id.ll_background, "field 'llBackground'"), R.id.ll_background, "field 'llBackground'");
        return unbinder;
    }

    /**
     * Subclasses can override this to supply their own InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends AnalysisChartFunnelActivity> implements Unbinder {
        /**
         * Holds the target until unbind; null here means the bindings are already cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Fields are cleared before the reference is dropped, so a repeat call reaches the
            // null check and throws.
            clearFields(target);
            this.target = null;
        }

        protected void clearFields(T target) {
            target.chartBack = null;
            target.chartFunctionbar = null;
            target.chart = null;
            target.llHead = null;
            target.llName = null;
            target.llBackground = null;
        }
    }
}
