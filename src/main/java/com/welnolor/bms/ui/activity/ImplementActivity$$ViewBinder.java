/*
 * Binds ImplementActivity's back icon, new button and function bar to their layout views, on top
 * of whatever the parent binder binds first. The new button gets a debouncing click listener that
 * forwards to the activity's onViewClicked. bind returns the parent's unbinder, cast to this
 * InnerUnbinder, and createUnbinder is overridden to supply that subclass. clearFields runs the
 * parent's clearing first, then detaches the new button's listener and nulls the three fields.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;

public class ImplementActivity$$ViewBinder<T extends com.welnolor.bms.ui.activity.ImplementActivity> extends com.welnolor.bms.ui.base.RefreshListWithLoadingActivity$$ViewBinder<T> {
    @Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
        // The cast holds only if super.bind gets its unbinder from createUnbinder, which this
        // class overrides to return InnerUnbinder.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
        
        View view;
        target.implementBack = finder.castView(finder.findRequiredView(source, R.id.implement_back, "field 'implementBack'"), R.id.implement_back, "field 'implementBack'");
        view = finder.findRequiredView(source, R.id.implement_new, "field 'implementNew' and method 'onViewClicked'");
        target.implementNew = finder.castView(view, R.id.implement_new, "field 'implementNew'");
        // Kept in the unbinder so clearFields can remove the click listener after the activity
        // field is nulled.
        unbinder.implementNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.implementFunctionbar = finder.castView(finder.findRequiredView(source, R.id.implement_functionbar, "field 'implementFunctionbar'"), R.id.implement_functionbar, "field 'implementFunctionbar'");
        return unbinder;
    }

    @Override
	protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.welnolor.bms.ui.activity.ImplementActivity> extends com.welnolor.bms.ui.base.RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
         /**
          * Holds the clicked view, not the activity field, so the listener can still be detached
          * during clearing.
          */
         android.view.View implementNewView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            super.clearFields(target);
            
            target.implementBack = null;
            // The listener is removed before the field is nulled, so a late click cannot reach a
            // cleared activity.
            implementNewView.setOnClickListener(null);
            target.implementNew = null;
            target.implementFunctionbar = null;

        }
    }
}
