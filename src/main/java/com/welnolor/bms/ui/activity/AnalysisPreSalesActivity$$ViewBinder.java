/*
 * Binds the activity's view fields to views found in source and clears them again later. bind
 * creates the unbinder through createUnbinder, then for each field looks up its required view id
 * with the Finder, casts it to the field's type and assigns it on target. The returned unbinder
 * keeps the target until unbind, which nulls all eight fields once; a second unbind throws
 * IllegalStateException.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.FunctionWebBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.WarpLinearLayout;

public class AnalysisPreSalesActivity$$ViewBinder<T extends AnalysisPreSalesActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created before any lookup, through the overridable factory, so a subclass's unbinder
        // type is what bind returns.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted description names the field in the error raised when a required id is absent
        // from the view tree.
        view = finder.findRequiredView(source, R.id.analysis_sales_back, "field 'analysisSalesBack'");
        target.analysisSalesBack = finder.castView(view, R.id.analysis_sales_back, "field 'analysisSalesBack'");
        view = finder.findRequiredView(source, R.id.analysis_sales_functionbar, "field 'analysisSalesFunctionbar'");
        target.analysisSalesFunctionbar = finder.castView(view, R.id.analysis_sales_functionbar, "field 'analysisSalesFunctionbar'");
        view = finder.findRequiredView(source, R.id.warpLinearLayout, "field 'warpLinearLayout'");
        target.warpLinearLayout = finder.castView(view, R.id.warpLinearLayout, "field 'warpLinearLayout'");
        view = finder.findRequiredView(source, R.id.measure_view, "field 'measureView'");
        // measureView is declared as a plain View, so the found view is assigned without castView.
        target.measureView = view;
        view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead'");
        target.llHead = finder.castView(view, R.id.ll_head, "field 'llHead'");
        view = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
        target.llName = finder.castView(view, R.id.ll_name, "field 'llName'");
        view = finder.findRequiredView(source, R.id.ll_background, "field 'llBackground'");
        target.llBackground = finder.castView(view, R.id.ll_background, "field 'llBackground'");
        view = finder.findRequiredView(source, R.id.warpLinearLayout1, "field 'warpLinearLayout1'");
        target.warpLinearLayout1 = finder.castView(view, R.id.warpLinearLayout1, "field 'warpLinearLayout1'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends AnalysisPreSalesActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call fails here instead of
            // clearing again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.clearBindings(this.target);
            // Dropping the target releases the activity and arms the guard above for any later
            // call.
            this.target = null;
        }

        /**
         * Nulls every field that bind assigned, in the same order; a field added to bind needs a
         * matching line here.
         */
        protected void clearBindings(T target) {
            target.analysisSalesBack = null;
            target.analysisSalesFunctionbar = null;
            target.warpLinearLayout = null;
            target.measureView = null;
            target.llHead = null;
            target.llName = null;
            target.llBackground = null;
            target.warpLinearLayout1 = null;
        }
    }
}
