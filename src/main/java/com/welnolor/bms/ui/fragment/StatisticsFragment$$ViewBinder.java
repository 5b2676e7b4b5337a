/*
 * Connects each view field of StatisticsFragment to the view with the matching id under the given
 * source, and returns an Unbinder that later sets every one of those fields back to null. bind
 * resolves all the views in one pass through the ButterKnife Finder, then returns the
 * BindingUnbinder that createUnbinder made for the same target. The unbinder keeps the target only
 * until unbind runs, so the fields are released once and a second unbind call fails. The
 * twenty-two fields assigned in bind are the same twenty-two cleared in clearFields.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageTextImage;

/**
 * Generic on T so the same binder serves StatisticsFragment or a subclass of it. The fields are
 * package-private, so assigning them directly only works because this class sits in the fragment's
 * package.
 */
public class StatisticsFragment$$ViewBinder<T extends StatisticsFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup but is returned only if every lookup below
        // succeeds. findRequiredView throws when an id is absent from source, so a layout missing
        // any of these ids stops binding partway through.
        BindingUnbinder<T> unbinder = createUnbinder(target);
        // castView casts to the declared field type, inferred from the assignment target. An id
        // that belongs to a different widget class therefore fails at bind time, with the quoted
        // field name in the error message, rather than at first use.
        target.statisticsSelaseRep = finder.castView((View)finder.findRequiredView(source, R.id.statistics_selase_rep, "field 'statisticsSelaseRep'"), R.id.statistics_selase_rep, "field 'statisticsSelaseRep'");
        target.statisticsPreSalse = finder.castView((View)finder.findRequiredView(source, R.id.statistics_pre_salse, "field 'statisticsPreSalse'"), R.id.statistics_pre_salse, "field 'statisticsPreSalse'");
        target.statisticsImplemet = finder.castView((View)finder.findRequiredView(source, R.id.statistics_implemet, "field 'statisticsImplemet'"), R.id.statistics_implemet, "field 'statisticsImplemet'");
        target.myScroll = finder.castView((View)finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'"), R.id.my_scroll, "field 'myScroll'");
        target.statisticsLl = finder.castView((View)finder.findRequiredView(source, R.id.statistics_ll, "field 'statisticsLl'"), R.id.statistics_ll, "field 'statisticsLl'");
        target.statisticsClientMap = finder.castView((View)finder.findRequiredView(source, R.id.statistics_client_map, "field 'statisticsClientMap'"), R.id.statistics_client_map, "field 'statisticsClientMap'");
        target.statisticsPunchMap = finder.castView((View)finder.findRequiredView(source, R.id.statistics_punch_map, "field 'statisticsPunchMap'"), R.id.statistics_punch_map, "field 'statisticsPunchMap'");
        target.statisticsSelaseChart = finder.castView((View)finder.findRequiredView(source, R.id.statistics_selase_chart, "field 'statisticsSelaseChart'"), R.id.statistics_selase_chart, "field 'statisticsSelaseChart'");
        target.statisticsPreSalseChart = finder.castView((View)finder.findRequiredView(source, R.id.statistics_pre_salse_chart, "field 'statisticsPreSalseChart'"), R.id.statistics_pre_salse_chart, "field 'statisticsPreSalseChart'");
        target.statisticsImplemetChart = finder.castView((View)finder.findRequiredView(source, R.id.statistics_implemet_chart, "field 'statisticsImplemetChart'"), R.id.statistics_implemet_chart, "field 'statisticsImplemetChart'");
        target.statisticsSelaseChartGoal = finder.castView((View)finder.findRequiredView(source, R.id.statistics_selase_chart_goal, "field 'statisticsSelaseChartGoal'"), R.id.statistics_selase_chart_goal, "field 'statisticsSelaseChartGoal'");
        // The separator fields are declared as plain View, so the found view is assigned without
        // castView and any widget type under these ids is accepted.
        target.statisticsSelaseRepLine = (View)finder.findRequiredView(source, R.id.statistics_selase_rep_line, "field 'statisticsSelaseRepLine'");
        target.statisticsSelaseChartLine = (View)finder.findRequiredView(source, R.id.statistics_selase_chart_line, "field 'statisticsSelaseChartLine'");
        target.statisticsSelaseChartGoalLine = (View)finder.findRequiredView(source, R.id.statistics_selase_chart_goal_line, "field 'statisticsSelaseChartGoalLine'");
        target.statisticsPreSalseLine = (View)finder.findRequiredView(source, R.id.statistics_pre_salse_line, "field 'statisticsPreSalseLine'");
        target.statisticsPreSalseChartLine = (View)finder.findRequiredView(source, R.id.statistics_pre_salse_chart_line, "field 'statisticsPreSalseChartLine'");
        target.statisticsImplemetLine = (View)finder.findRequiredView(source, R.id.statistics_implemet_line, "field 'statisticsImplemetLine'");
        target.statisticsClientMapLine = (View)finder.findRequiredView(source, R.id.statistics_client_map_line, "field 'statisticsClientMapLine'");
        target.statisticsClientMapLl = finder.castView((View)finder.findRequiredView(source, R.id.statistics_client_map_ll, "field 'statisticsClientMapLl'"), R.id.statistics_client_map_ll, "field 'statisticsClientMapLl'");
        target.statisticsDataLl = finder.castView((View)finder.findRequiredView(source, R.id.statistics_data_ll, "field 'statisticsDataLl'"), R.id.statistics_data_ll, "field 'statisticsDataLl'");
        target.statisticsServicePlanLine =(View)finder.findRequiredView(source, R.id.statistics_service_plan_line, "field 'statisticsServicePlanLine'");
        target.statisticsServicePlan = finder.castView((View)finder.findRequiredView(source, R.id.statistics_service_plan, "field 'statisticsServicePlan'"), R.id.statistics_service_plan, "field 'statisticsServicePlan'");
        return unbinder;
    }

    /**
     * Overridable hook: a subclass binder can return its own BindingUnbinder subtype that clears
     * extra fields, while bind keeps the same flow.
     */
    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    /**
     * Holds the target between bind and unbind; a null target marks the bindings as already
     * released.
     */
    protected static class BindingUnbinder<T extends StatisticsFragment> implements Unbinder {
        private T target;

        protected BindingUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so the once-only check cannot be bypassed; subclasses extend clearFields instead.
         * A second call throws IllegalStateException because the first call set target to null.
         */
        @Override
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                // Dropping the reference after clearing stops the unbinder from keeping the
                // fragment reachable and arms the check above.
                this.target = null;
            }
        }

        /**
         * Receives the bound fragment despite the parameter name. It must null the same fields
         * that bind assigned, so a field added to bind needs a matching line here.
         */
        protected void clearFields(T finder) {
            finder.statisticsSelaseRep = null;
            finder.statisticsPreSalse = null;
            finder.statisticsImplemet = null;
            finder.myScroll = null;
            finder.statisticsLl = null;
            finder.statisticsClientMap = null;
            finder.statisticsPunchMap = null;
            finder.statisticsSelaseChart = null;
            finder.statisticsPreSalseChart = null;
            finder.statisticsImplemetChart = null;
            finder.statisticsSelaseChartGoal = null;

            finder.statisticsSelaseRepLine = null;
            finder.statisticsSelaseChartLine = null;
            finder.statisticsSelaseChartGoalLine = null;
            finder.statisticsPreSalseLine = null;
            finder.statisticsPreSalseChartLine = null;
            finder.statisticsImplemetLine = null;
            finder.statisticsClientMapLine = null;
            finder.statisticsClientMapLl = null;
            finder.statisticsDataLl = null;
            finder.statisticsServicePlanLine = null;
            finder.statisticsServicePlan = null;
        }
    }
}
