/*
 * ButterKnife-style binder that looks up the six required views of the reimbursement screen,
 * assigns them to the activity's fields and routes taps on the new and recognize buttons to the
 * activity's onViewClicked. bind creates an InnerUnbinder first so it can remember the two
 * clickable views. It returns that unbinder, whose unbind later nulls the same fields and detaches
 * the listeners. unbind may be called only once per bind.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.CommonTabLayout;
import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;

public class ReimbursementActivity$$ViewBinder<T extends ReimbursementActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so each clickable view can be stored on it as
        // soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        target.reimbursementBack = finder.castView(finder.findRequiredView(source, R.id.reimbursement_back, "field 'reimbursementBack'"), R.id.reimbursement_back, "field 'reimbursementBack'");
        // findRequiredView fails if the id is absent, and the description string names both the
        // field and the click method for that error message.
        view = finder.findRequiredView(source, R.id.reimbursement_new, "field 'reimbursementNew' and method 'onViewClicked'");
        target.reimbursementNew = finder.castView(view, R.id.reimbursement_new, "field 'reimbursementNew'");
        unbinder.newButton = view;
        // Both buttons share the same debounced listener shape, so rapid repeated taps reach
        // onViewClicked once and the activity tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.reimbursement_reg, "field 'reimbursementReg' and method 'onViewClicked'");
        target.reimbursementReg = finder.castView(view, R.id.reimbursement_reg, "field 'reimbursementReg'");
        unbinder.regButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.reimbursementTitle = finder.castView(finder.findRequiredView(source, R.id.reimbursement_title, "field 'reimbursementTitle'"), R.id.reimbursement_title, "field 'reimbursementTitle'");
        target.tabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
        target.pager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * Holds the target and the two views that got listeners, because only those need listener
     * removal on unbind.
     */
    protected static class InnerUnbinder<T extends ReimbursementActivity> implements Unbinder {
        View newButton;
        View regButton;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks a finished unbind, so a second unbind throws instead of nulling
            // fields twice.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(this.target);
            this.target = null;
        }

        /**
         * The click listeners capture the target, so they are cleared here together with the
         * fields they were bound to.
         */
        protected void unbindViews(T target) {
            target.reimbursementBack = null;
            newButton.setOnClickListener(null);
            target.reimbursementNew = null;
            regButton.setOnClickListener(null);
            target.reimbursementReg = null;
            target.reimbursementTitle = null;
            target.tabs = null;
            target.pager = null;
        }
    }
}
