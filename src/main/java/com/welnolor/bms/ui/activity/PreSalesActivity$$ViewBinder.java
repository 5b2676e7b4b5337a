/*
 * Binds PreSalesActivity's back control, new-project button and function bar after the base list
 * binder's views, and wires the new-project button to onViewClicked. The button's view is kept on
 * the unbinder, so clearFields can remove its click listener before nulling the three fields.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;

public class PreSalesActivity$$ViewBinder<T extends com.welnolor.bms.ui.activity.PreSalesActivity>
        extends RefreshListWithLoadingActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        // Field and method binding.
        target.projectBack = finder.castView(finder.findRequiredView(source, R.id.project_back,
                "field 'projectBack'"), R.id.project_back, "field 'projectBack'");
        View view;
        // A single lookup serves both the field and the click handler, so the description names
        // both.
        view = finder.findRequiredView(source, R.id.project_new, "field 'projectNew' and method 'onViewClicked'");
        target.projectNew = finder.castView(view, R.id.project_new, "field 'projectNew'");
        unbinder.projectNewView = view;
        // The debouncing listener keeps rapid repeated taps from each reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.projectFunctionbar = finder.castView(finder.findRequiredView(source, R.id.project_functionbar,
                "field 'projectFunctionbar'"), R.id.project_functionbar, "field 'projectFunctionbar'");
        return unbinder;
    }

    @Override
    protected PreSalesActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new PreSalesActivity$$ViewBinder.InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.welnolor.bms.ui.activity.PreSalesActivity>
            extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
        /**
         * Held only so clearFields can detach the listener that bind set.
         */
        View projectNewView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            super.clearFields(target);
            target.projectBack = null;
            // Removing the listener drops the anonymous listener's reference to the target
            // activity.
            projectNewView.setOnClickListener(null);
            target.projectNew = null;
            target.projectFunctionbar = null;
        }

    }
}
