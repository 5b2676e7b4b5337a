/*
 * Binds a HomePageCalendarFragment's view fields from a layout source and connects the create
 * button's click to the fragment, then returns an unbinder that reverses the binding. bind looks
 * up each required view by id through the Finder, casts it into the matching target field, and
 * hands the one view that got a listener to the unbinder. The unbinder may run only once: after
 * the first call its target is cleared, and a second call throws.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.aigestudio.datepicker.views.DatePicker;

import com.welnolor.bms.R;

public class HomePageCalendarFragment$$ViewBinder<T extends HomePageCalendarFragment> implements ViewBinder<T> {

    /**
     * Every lookup passes the id together with a description naming the field, plus the method for
     * the create button, so the Finder has a readable name for each required view.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        target.calendarDatepicker = finder.castView(finder.findRequiredView(source, R.id.calendar_datepicker, "field 'calendarDatepicker'"), R.id.calendar_datepicker, "field 'calendarDatepicker'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.calendarData = finder.castView(finder.findRequiredView(source, R.id.calendar_data, "field 'calendarData'"), R.id.calendar_data, "field 'calendarData'");
        target.today = finder.castView(finder.findRequiredView(source, R.id.today, "field 'today'"), R.id.today, "field 'today'");
        // The create view is held in a local because three steps need it: the cast into the field,
        // the unbinder's record, and the listener.
        view = finder.findRequiredView(source, R.id.creat, "field 'creat' and method 'onViewClicked'");
        target.creat = finder.castView(view, R.id.creat, "field 'creat'");
        unbinder.createdView = view;
        // The target is captured as final, so this listener keeps calling the fragment that was
        // passed to bind; doClick is the hook the debouncing base class calls on a tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.settings = finder.castView(finder.findRequiredView(source, R.id.settings, "field 'settings'"), R.id.settings, "field 'settings'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can supply its own InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Simple implementation of {@link Unbinder} that just implements the {@code unbind} method.
     */
    protected static class InnerUnbinder<T extends HomePageCalendarFragment> implements Unbinder {
        private T target;

        /**
         * Assigned by bind to the create button's view; releaseViews dereferences it, so bind must
         * have run before unbind.
         */
        View createdView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Nulling target after releaseViews turns the null check into the guard: a second unbind
         * throws IllegalStateException instead of clearing the fragment again.
         */
        @Override
        public final void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            releaseViews(target);

            this.target = null;
        }

        protected void releaseViews(T target) {
            target.calendarDatepicker = null;
            target.recyclerView = null;
            target.title = null;
            target.calendarData = null;
            target.today = null;
            // The listener is removed through the stored view rather than through target.creat, so
            // it does not depend on that field, which is nulled on the next line.
            createdView.setOnClickListener(null);
            target.creat = null;
            target.settings = null;
        }
    }
}
