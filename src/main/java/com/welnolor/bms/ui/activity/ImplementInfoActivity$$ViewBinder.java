/*
 * Binds ImplementInfoActivity's back icon, new button, two tab labels, tab container and pager to
 * their layout views. Clicks on the new button and on both tab containers go to the activity's
 * onViewClicked through debouncing listeners. The unbinder keeps the three clicked views so their
 * listeners can be removed later. It can be used once: unbind clears the fields and listeners,
 * then drops the target, and a second call throws.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;

public class ImplementInfoActivity$$ViewBinder<T extends com.welnolor.bms.ui.activity.ImplementInfoActivity> implements ViewBinder<T> {
    @Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so each clickable view can be stored in it as
        // it is bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        
        View view;
        target.implementBack = finder.castView(finder.findRequiredView(source, R.id.implement_back, "field 'implementBack'"), R.id.implement_back, "field 'implementBack'");
        view = finder.findRequiredView(source, R.id.implement_new, "field 'implementNew' and method 'onViewClicked'");
        target.implementNew = finder.castView(view, R.id.implement_new, "field 'implementNew'");
        unbinder.implementNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.messageLeftTv = finder.castView(finder.findRequiredView(source, R.id.message_left_tv, "field 'messageLeftTv'"), R.id.message_left_tv, "field 'messageLeftTv'");
        target.messageRightTv = finder.castView(finder.findRequiredView(source, R.id.message_right_tv, "field 'messageRightTv'"), R.id.message_right_tv, "field 'messageRightTv'");
        target.tabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
        target.pager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
        
        // The tab containers are not fields on the activity. They are looked up only to attach
        // listeners, and kept here so those listeners can be detached.
        unbinder.messageLeftRl = 
         (View) finder.findRequiredView(source, R.id.message_left_rl, "method 'onViewClicked'");
        unbinder.messageLeftRl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        unbinder.messageRightRl = 
         (View) finder.findRequiredView(source, R.id.message_right_rl, "method 'onViewClicked'");
        unbinder.messageRightRl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        return unbinder;
    }

    /**
     * A subclass can override this hook to return its own unbinder with extra views to clear.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.welnolor.bms.ui.activity.ImplementInfoActivity> implements Unbinder {
        /**
         * Non-null from construction until unbind; null marks the bindings as already cleared.
         */
        private T target;

         android.view.View implementNewView;
         android.view.View messageLeftRl;
         android.view.View messageRightRl;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws instead of clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            // The target is dropped only after unbindViews, which needs it to null the fields.
            target = null;
        }

        protected void unbindViews(T target) {
            
            target.implementBack = null;
            // The listeners are detached from the stored views, because the activity fields are
            // nulled in the same pass.
            implementNewView.setOnClickListener(null);
            target.implementNew = null;
            target.messageLeftTv = null;
            target.messageRightTv = null;
            target.tabs = null;
            target.pager = null;
            messageLeftRl.setOnClickListener(null);
            messageRightRl.setOnClickListener(null);
        }
    }
}
