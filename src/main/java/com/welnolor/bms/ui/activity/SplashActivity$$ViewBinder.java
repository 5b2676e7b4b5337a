/*
 * Binds the splash image view into a SplashActivity and clears that reference on unbind. bind
 * looks the view up by id, casts it into the target's field, and returns an unbinder that keeps
 * the target until unbind runs once.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // findRequiredView fails when the id is absent, so the layout holding R.id.splash_iv must
        // already be inflated in the source.
        view = finder.findRequiredView(source, R.id.splash_iv, "field 'splashIv'");
        target.splashIv = finder.castView(view, R.id.splash_iv, "field 'splashIv'");

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SplashActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The first unbind nulls the target, so any second call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        protected void clearFields(T target) {
            target.splashIv = null;
        }
    }
}
