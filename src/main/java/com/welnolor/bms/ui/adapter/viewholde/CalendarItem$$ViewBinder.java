/*
 * Binds the ten view fields of a CalendarItem to views found by id in a source, and returns an
 * unbinder that later nulls those same ten fields. bind looks up each view through the ButterKnife
 * Finder and casts it to the field's declared type. The unbinder keeps the target until unbind is
 * called once.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.RoundImageView;

public class CalendarItem$$ViewBinder<T extends CalendarItem> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup and already holds the target. createUnbinder
        // is protected, so a subclass can return its own InnerUnbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws, naming the field, when the id is absent from source. So the
        // layout inflated for CalendarItem must contain every id bound here, each with a matching
        // view type.
        target.calendarAm = finder.castView(finder.findRequiredView(source,R.id.calendar_am, "field 'calendarAm'"), R.id.calendar_am, "field 'calendarAm'");
        target.calendarPm = finder.castView(finder.findRequiredView(source,R.id.calendar_pm, "field 'calendarPm'"), R.id.calendar_pm, "field 'calendarPm'");
        target.myHead = finder.castView(finder.findRequiredView(source,R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
        target.myName = finder.castView(finder.findRequiredView(source,R.id.my_name, "field 'myName'"), R.id.my_name, "field 'myName'");
        target.calendarTitle = finder.castView(finder.findRequiredView(source,R.id.calendar_title, "field 'calendarTitle'"), R.id.calendar_title, "field 'calendarTitle'");
        target.calendarClient = finder.castView(finder.findRequiredView(source,R.id.calendar_client, "field 'calendarClient'"), R.id.calendar_client, "field 'calendarClient'");
        target.clientItemRl = finder.castView(finder.findRequiredView(source,R.id.client_item_rl, "field 'clientItemRl'"), R.id.client_item_rl, "field 'clientItemRl'");
        target.calendarAlert = finder.castView(finder.findRequiredView(source,R.id.calendar_alert, "field 'calendarAlert'"), R.id.calendar_alert, "field 'calendarAlert'");
        target.ivPiture = finder.castView(finder.findRequiredView(source,R.id.iv_picture, "field 'ivPiture'"), R.id.iv_picture, "field 'ivPiture'");
        // line is declared as a plain View, so it is assigned without a cast.
        target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CalendarItem > implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // unbind may run only once. The first call clears the fields and drops the target; a
            // second call finds the target null and throws.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        /**
         * Resets exactly the fields that bind assigned, so no view stays referenced from the item
         * after unbind.
         */
        protected void clearFields(T target) {
            target.calendarAm = null;
            target.calendarPm = null;
            target.myHead = null;
            target.myName = null;
            target.calendarTitle = null;
            target.calendarClient = null;
            target.clientItemRl = null;
            target.calendarAlert = null;
            target.ivPiture = null;
            target.line = null;
        }

    }
}
