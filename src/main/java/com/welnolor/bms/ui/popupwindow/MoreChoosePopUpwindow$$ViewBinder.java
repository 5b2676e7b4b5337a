/*
 * Connects a MoreChoosePopUpwindow to its layout by finding the required popup_viewpager_back view
 * and routing its clicks to onViewClicked through a debouncing listener. The returned
 * InnerUnbinder keeps that view so unbind can remove the listener and drop the target.
 */
package com.welnolor.bms.ui.popupwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class MoreChoosePopUpwindow$$ViewBinder<T extends MoreChoosePopUpwindow> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.popup_viewpager_back, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // Kept so that unbindViews can detach the click listener later.
        unbinder.view = (View) view;
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MoreChoosePopUpwindow> implements Unbinder {
        private T target;
        View view;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A cleared target marks the bindings as already removed, so a second unbind throws.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                this.target = null;
            }
        }

        protected void unbindViews(T target) {
            this.view.setOnClickListener(null);
        }
    }

}
