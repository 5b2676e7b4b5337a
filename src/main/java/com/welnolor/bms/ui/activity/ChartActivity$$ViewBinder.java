/*
 * Connects the two chart-screen fields of a ChartActivity to their views and clears them again
 * later. bind finds each required view by id in the source, casts it to the field's type and
 * stores it on the target. It then returns an unbinder that holds that target, and unbind nulls
 * both fields.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.LineChart;
import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;

public class ChartActivity$$ViewBinder<T extends ChartActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.chart, "field 'chart'");
        target.chart = finder.castView(view, R.id.chart, "field 'chart'");
        view = finder.findRequiredView(source, R.id.chart_back, "field 'chartBack'");
        target.chartBack = finder.castView(view, R.id.chart_back, "field 'chartBack'");
        return unbinder;
    }

    /**
     * Protected so a subclass can return an unbinder that also clears its own fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends ChartActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run, so a second call throws instead of
            // clearing twice.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                this.target = null;
            }
        }

        protected void unbindViews(T target) {
            target.chart = null;
            target.chartBack = null;
        }
    }
}
