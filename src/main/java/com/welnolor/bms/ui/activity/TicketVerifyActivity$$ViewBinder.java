/*
 * Fills the four view fields of TicketVerifyActivity from the source by resource id and returns an
 * unbinder that later sets those same four fields back to null. bind must run before the activity
 * touches the fields. Each unbinder clears its target once: a second unbind call throws, because
 * the first call drops its reference to the target.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class TicketVerifyActivity$$ViewBinder<T extends TicketVerifyActivity> implements ViewBinder<T> {
    /**
     * Each view is looked up as required and then cast to the field's declared type, so a missing
     * id or an incompatible view type fails here rather than leaving a null or mistyped field.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.ticket_back, "field 'ticketBack'");
        target.ticketBack = finder.castView(view, R.id.ticket_back, "field 'ticketBack'");
        view = finder.findRequiredView(source, R.id.ticket_title, "field 'ticketTitle'");
        target.ticketTitle = finder.castView(view, R.id.ticket_title, "field 'ticketTitle'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
        return unbinder;
    }

    /**
     * Protected so a subclass can supply its own unbinder subtype; bind always returns what this
     * gives.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends TicketVerifyActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so the once-only check cannot be skipped by a subclass; subclasses extend the
         * clearing through unbind(T) instead.
         */
        @Override public final void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.ticketBack = null;
            target.ticketTitle = null;
            target.tabs = null;
            target.pager = null;
        }
    }
}
