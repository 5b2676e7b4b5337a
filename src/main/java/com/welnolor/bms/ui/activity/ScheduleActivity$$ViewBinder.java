/*
 * Binds ScheduleActivity's views after the base list binder has bound its own. It looks up the
 * back button, the new-schedule button and the function bar by id and stores them in the
 * activity's fields. Clicks on the new button go to onViewClicked through a debouncing listener.
 * The returned unbinder keeps the new button's view so that unbindViews can detach its listener
 * and null the fields after the base unbinder clears its own.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.BaseListActivity$$ViewBinder;

public class ScheduleActivity$$ViewBinder<T extends com.welnolor.bms.ui.activity.ScheduleActivity> extends BaseListActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The cast holds because super.bind builds the unbinder through createUnbinder, which this
        // class overrides to return its own InnerUnbinder.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);


        View view;
        view = finder.findRequiredView(source, R.id.schedule_back, "field 'scheduleBack'");
        target.scheduleBack = finder.castView(view, R.id.schedule_back, "field 'scheduleBack'");
        view = finder.findRequiredView(source, R.id.schedule_new, "field 'scheduleNew' and method 'onViewClicked'");
        target.scheduleNew = finder.castView(view, R.id.schedule_new, "field 'scheduleNew'");
        // The view is kept so that unbindViews can remove its click listener later.
        unbinder.scheduleNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.schedule_functionbar, "field 'clientFunctionBar'");
        target.clientFunctionBar = finder.castView(view, R.id.schedule_functionbar, "field 'clientFunctionBar'");

        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.welnolor.bms.ui.activity.ScheduleActivity> extends BaseListActivity$$ViewBinder.InnerUnbinder<T> {
      View scheduleNewView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbindViews(T target) {
            super.unbindViews(target);

            target.scheduleBack = null;
            scheduleNewView.setOnClickListener(null);
            target.scheduleNew = null;
            target.clientFunctionBar = null;
        }
    }
}
