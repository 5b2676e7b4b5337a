/*
 * Wires CleanCacheActivity's views at bind time. Two required views are looked up in source, cast
 * and stored into the activity's fields. The clean-cache button gets a debouncing click listener
 * that forwards to onViewClicked. The returned InnerUnbinder keeps the button so that unbind can
 * later null the fields and detach that listener.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;

public class CleanCacheActivity$$ViewBinder<T extends CleanCacheActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, final Object source) {
        // The unbinder comes from createUnbinder so a subclass can supply its own; it holds the
        // button reference that unbinding needs.
        InnerUnbinder<T> unbinder = this.createUnbinder(target);
        target.cleanCacheSize = finder.castView(finder.findRequiredView(source, R.id.clean_cache_size, "field 'cleanCacheSize'"), R.id.clean_cache_size, "field 'cleanCacheSize'");
        target.cleanCacheBack = finder.castView(finder.findRequiredView(source, R.id.clean_cache_back, "field 'cleanCacheBack'"), R.id.clean_cache_back, "field 'cleanCacheBack'");
        // Only the button's View is kept, not a field on the activity, because it is used just for
        // attaching and removing the click listener.
        unbinder.clearButton = finder.findRequiredView(source, R.id.clean_cache_btn, "method 'onViewClicked'");
        unbinder.clearButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onViewClicked(v);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(final T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends CleanCacheActivity> implements Unbinder {
        private T target;
        View clearButton;

        protected InnerUnbinder(final T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings as already cleared, so a second unbind call fails
            // instead of touching the views again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearViews(this.target);
                this.target = null;
            }
        }

        protected void clearViews(final T activity) {
            activity.cleanCacheSize = null;
            activity.cleanCacheBack = null;
            this.clearButton.setOnClickListener((View.OnClickListener) null);
        }
    }
}
