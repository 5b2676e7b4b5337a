/*
 * Binds CalendarSettingsActivity's back control, loading frame and three toggle images by resource
 * id, and clears them again. bind casts each required view to its field's type and returns an
 * InnerUnbinder for the same target. That unbinder's unbind nulls the five fields once and throws
 * IllegalStateException if called again.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.view.LoadingFrameView;

public class CalendarSettingsActivity$$ViewBinder<T extends CalendarSettingsActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        target.itBack = finder.castView(finder.findRequiredView(source, R.id.it_back,
                "field 'itBack'"), R.id.it_back, "field 'itBack'");
        target.loadingFv = finder.castView(finder.findRequiredView(source, R.id.loading_fv,
                "field 'loadingFv'"), R.id.loading_fv, "field 'loadingFv'");
        target.ivCalendar = finder.castView(finder.findRequiredView(source, R.id.iv_calendar,
                "field 'ivCalendar'"), R.id.iv_calendar, "field 'ivCalendar'");
        target.ivSchedule = finder.castView(finder.findRequiredView(source, R.id.iv_schedule,
                "field 'ivSchedule'"), R.id.iv_schedule, "field 'ivSchedule'");
        target.ivWorkLog = finder.castView(finder.findRequiredView(source, R.id.iv_work_log,
                "field 'ivWorkLog'"), R.id.iv_work_log, "field 'ivWorkLog'");
        return unbinder;
    }

    /**
     * Protected hook so a subclass can supply an unbinder that clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * target is set to null after clearing and serves as the marker that unbind already ran.
     */
    protected static class InnerUnbinder<T extends CalendarSettingsActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        /**
         * Has to mirror the fields assigned in bind; any field left out keeps its view after
         * unbind.
         */
        protected void clearFields(T target) {

            target.itBack = null;
            target.loadingFv = null;
            target.ivCalendar = null;
            target.ivSchedule = null;
            target.ivWorkLog = null;
        }
    }
}
