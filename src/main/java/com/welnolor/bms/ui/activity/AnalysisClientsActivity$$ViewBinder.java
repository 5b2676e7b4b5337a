/*
 * Looks up the back button and the function bar by id on the given source and stores them in the
 * activity's fields, after the parent binder has bound its own views. The matching unbinder nulls
 * these two fields once the parent has cleared its own, so the activity keeps no reference to
 * either view after unbinding.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;

public class AnalysisClientsActivity$$ViewBinder<T extends AnalysisClientsActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
        // A required lookup: if the id is not in the layout, binding fails and the quoted field
        // name appears in the error.
        target.salesLogBack = finder.castView(finder.findRequiredView(source, R.id.sales_log_back, "field 'salesLogBack'"), R.id.sales_log_back, "field 'salesLogBack'");
        target.salesLogFunctionbar = finder.castView(finder.findRequiredView(source, R.id.sales_log_functionbar, "field 'salesLogFunctionbar'"), R.id.sales_log_functionbar, "field 'salesLogFunctionbar'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target){
        // Returns the subclass unbinder so that clearing also reaches salesLogBack and
        // salesLogFunctionbar, which is what makes the cast in bind hold.
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends AnalysisClientsActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            // Parent fields are cleared first, then the two fields this class added.
            super.clearFields(target);
            target.salesLogBack = null;
            target.salesLogFunctionbar = null;
        }
    }

}
