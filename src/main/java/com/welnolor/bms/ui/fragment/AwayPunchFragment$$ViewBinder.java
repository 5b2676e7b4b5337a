/*
 * Connects the views of the away punch layout to the fields of AwayPunchFragment, and later
 * disconnects them. bind finds each required view by resource id in the source, casts it to the
 * field's declared type and assigns it. If an id is missing, findRequiredView fails and names the
 * quoted field in its error. The returned unbinder keeps the fragment until unbind nulls every
 * bound field, so the fragment stops holding views of a discarded layout. A second unbind throws.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

/**
 * The type bound lets the same binder serve the fragment and any subclass of it.
 */
public class AwayPunchFragment$$ViewBinder<T extends com.welnolor.bms.ui.fragment.AwayPunchFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before the lookups. If any lookup throws, no unbinder reaches
        // the caller and the fields already set stay assigned.
        InnerUnbinder unbinder = createUnbinder(target);
        // The quoted text is the description used in the error when the id is absent or the view
        // has an incompatible type.
        target.punchInWeek = finder.castView(finder.findRequiredView(source,R.id.punch_in_week,"field 'punchInWeek'"),R.id.punch_in_week, "field 'punchInWeek'");
        target.punchInDate = finder.castView(finder.findRequiredView(source,R.id.punch_in_date,"field 'punchInDate'"),R.id.punch_in_date, "field 'punchInDate'");
        target.date = finder.castView(finder.findRequiredView(source,R.id.date,"field 'date'"),R.id.date, "field 'date'");
        // The field punchIn is filled from rl_punch_in, an id that does not match its name.
        target.punchIn = finder.castView(finder.findRequiredView(source,R.id.rl_punch_in,"field 'punchIn'"),R.id.rl_punch_in, "field 'punchIn'");
        target.punchInIcon = finder.castView(finder.findRequiredView(source,R.id.punch_in_icon,"field 'punchInIcon'"),R.id.punch_in_icon, "field 'punchInIcon'");
        target.punchInText = finder.castView(finder.findRequiredView(source,R.id.punch_in_text,"field 'punchInText'"),R.id.punch_in_text, "field 'punchInText'");
        target.punchInMsg = finder.castView(finder.findRequiredView(source,R.id.punch_in_msg,"field 'punchInMsg'"),R.id.punch_in_msg, "field 'punchInMsg'");
        target.punchInError = finder.castView(finder.findRequiredView(source,R.id.punch_in_error,"field 'punchInError'"),R.id.punch_in_error, "field 'punchInError'");
        target.punchInIn = finder.castView(finder.findRequiredView(source,R.id.punch_in_in,"field 'punchInIn'"),R.id.punch_in_in, "field 'punchInIn'");
        target.punchOutMsg = finder.castView(finder.findRequiredView(source,R.id.punch_out_msg,"field 'punchOutMsg'"),R.id.punch_out_msg, "field 'punchOutMsg'");
        target.punchOutError = finder.castView(finder.findRequiredView(source,R.id.punch_out_error,"field 'punchOutError'"),R.id.punch_out_error, "field 'punchOutError'");
        target.punchInOut = finder.castView(finder.findRequiredView(source,R.id.punch_in_out,"field 'punchInOut'"),R.id.punch_in_out, "field 'punchInOut'");
        target.punchInTime = finder.castView(finder.findRequiredView(source,R.id.punch_in_time,"field 'punchInTime'"),R.id.punch_in_time, "field 'punchInTime'");
        target.btnPunchIn = finder.castView(finder.findRequiredView(source,R.id.btn_punch_in,"field 'btnPunchIn'"),R.id.btn_punch_in, "field 'btnPunchIn'");
        target.punchOutTime = finder.castView(finder.findRequiredView(source,R.id.punch_out_time,"field 'punchOutTime'"),R.id.punch_out_time, "field 'punchOutTime'");
        target.btnPunchOut = finder.castView(finder.findRequiredView(source,R.id.btn_punch_out,"field 'btnPunchOut'"),R.id.btn_punch_out, "field 'btnPunchOut'");
        target.punchInHour = finder.castView(finder.findRequiredView(source,R.id.punch_in_hour,"field 'punchInHour'"),R.id.punch_in_hour, "field 'punchInHour'");
        target.tvInStatus = finder.castView(finder.findRequiredView(source,R.id.tv_in_status,"field 'tvInStatus'"),R.id.tv_in_status, "field 'tvInStatus'");
        target.tvOutStatus = finder.castView(finder.findRequiredView(source,R.id.tv_out_status,"field 'tvOutStatus'"),R.id.tv_out_status, "field 'tvOutStatus'");
        return (Unbinder)unbinder;
    }

    /**
     * Kept overridable so a subclass binder can return an unbinder that also clears its own extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * The single target reference also serves as the flag for whether the bindings are still live.
     */
    protected static class InnerUnbinder<T extends com.welnolor.bms.ui.fragment.AwayPunchFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so repeated calls fail loudly instead of
            // doing nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(target);
            // Dropping the reference marks this unbinder as spent and stops it from keeping the
            // fragment reachable.
            target = null;
        }

        /**
         * Must cover the same fields that bind assigns. Any field left out would keep its view
         * referenced after unbind.
         */
        protected void clearFields(T target) {
            target.punchInWeek = null;
            target.punchInDate = null;
            target.date = null;
            target.punchIn = null;
            target.punchInIcon = null;
            target.punchInText = null;
            target.punchInMsg = null;
            target.punchInError = null;
            target.punchInIn = null;
            target.punchOutMsg = null;
            target.punchOutError = null;
            target.punchInOut = null;
            target.punchInTime = null;
            target.btnPunchIn = null;
            target.punchOutTime = null;
            target.btnPunchOut = null;
            target.punchInHour = null;
            target.tvInStatus = null;
            target.tvOutStatus = null;
        }
    }
}
