/*
 * Binds the punch-detail screen's views into the activity's fields and later clears them again.
 * bind looks up each required view by resource id in the given source, casts it to the field's
 * declared type and stores it on the target, then returns an InnerUnbinder holding that same
 * target. Calling unbind on that object nulls every field bind assigned and drops its own
 * reference to the target, so it can be used only once. The fields set in bind and those nulled in
 * clearBindings are the same 31, and they must stay in step with the @BindView fields of the
 * activity.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.SpanTextView;

/**
 * Typed to PunchDetailActivity or a subclass, so every field it writes must be visible from this
 * package, which is why the activity declares them package-private.
 */
public class PunchDetailActivity$$ViewBinder<T extends PunchDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created before any lookup but returned only after all 31 assignments succeed; if one
        // lookup throws, no unbinder reaches the caller.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.it_back, "field 'itBack'");
        target.itBack = finder.castView(view, R.id.it_back, "field 'itBack'");
        view = finder.findRequiredView(source, R.id.punch_in_icon, "field 'punchInIcon'");
        target.punchInIcon = finder.castView(view, R.id.punch_in_icon, "field 'punchInIcon'");
        view = finder.findRequiredView(source, R.id.punch_out_icon, "field 'punchOutIcon'");
        target.punchOutIcon = finder.castView(view, R.id.punch_out_icon, "field 'punchOutIcon'");
        view = finder.findRequiredView(source, R.id.punch_in_text, "field 'punchInText'");
        target.punchInText = finder.castView(view, R.id.punch_in_text, "field 'punchInText'");
        view = finder.findRequiredView(source, R.id.punch_in_msg, "field 'punchInMsg'");
        target.punchInMsg = finder.castView(view, R.id.punch_in_msg, "field 'punchInMsg'");
        view = finder.findRequiredView(source, R.id.punch_in_at, "field 'punchInAt'");
        target.punchInAt = finder.castView(view, R.id.punch_in_at, "field 'punchInAt'");
        view = finder.findRequiredView(source, R.id.punch_out_msg, "field 'punchOutMsg'");
        target.punchOutMsg = finder.castView(view, R.id.punch_out_msg, "field 'punchOutMsg'");
        view = finder.findRequiredView(source, R.id.punch_out_at, "field 'punchOutAt'");
        target.punchOutAt = finder.castView(view, R.id.punch_out_at, "field 'punchOutAt'");
        view = finder.findRequiredView(source, R.id.ll_punch_in_status, "field 'llPunchInStatus'");
        target.llPunchInStatus = finder.castView(view, R.id.ll_punch_in_status, "field 'llPunchInStatus'");
        view = finder.findRequiredView(source, R.id.ll_punch_in_desc, "field 'llPunchInDesc'");
        target.llPunchInDesc = finder.castView(view, R.id.ll_punch_in_desc, "field 'llPunchInDesc'");
        view = finder.findRequiredView(source, R.id.ll_punch_out_status, "field 'llPunchOutStatus'");
        target.llPunchOutStatus = finder.castView(view, R.id.ll_punch_out_status, "field 'llPunchOutStatus'");
        view = finder.findRequiredView(source, R.id.ll_punch_out_desc, "field 'llPunchOutDesc'");
        target.llPunchOutDesc = finder.castView(view, R.id.ll_punch_out_desc, "field 'llPunchOutDesc'");
        view = finder.findRequiredView(source, R.id.rv_in_labels, "field 'rvInLabels'");
        target.rvInLabels = finder.castView(view, R.id.rv_in_labels, "field 'rvInLabels'");
        view = finder.findRequiredView(source, R.id.rv_out_labels, "field 'rvOutLabels'");
        target.rvOutLabels = finder.castView(view, R.id.rv_out_labels, "field 'rvOutLabels'");
        view = finder.findRequiredView(source, R.id.punch_in_address, "field 'punchInAddress'");
        target.punchInAddress = finder.castView(view, R.id.punch_in_address, "field 'punchInAddress'");
        view = finder.findRequiredView(source, R.id.punch_out_address, "field 'punchOutAddress'");
        target.punchOutAddress = finder.castView(view, R.id.punch_out_address, "field 'punchOutAddress'");
        view = finder.findRequiredView(source, R.id.tv_in, "field 'tvIn'");
        target.tvIn = finder.castView(view, R.id.tv_in, "field 'tvIn'");
        view = finder.findRequiredView(source, R.id.tv_out, "field 'tvOut'");
        target.tvOut = finder.castView(view, R.id.tv_out, "field 'tvOut'");
        view = finder.findRequiredView(source, R.id.ll_repair, "field 'llRepair'");
        target.llRepair = finder.castView(view, R.id.ll_repair, "field 'llRepair'");
        view = finder.findRequiredView(source, R.id.tv_repair_count, "field 'tvRepairCount'");
        target.tvRepairCount = finder.castView(view, R.id.tv_repair_count, "field 'tvRepairCount'");
        view = finder.findRequiredView(source, R.id.ll_overtime, "field 'llOvertime'");
        target.llOvertime = finder.castView(view, R.id.ll_overtime, "field 'llOvertime'");
        view = finder.findRequiredView(source, R.id.tv_ot_count, "field 'tvOtCount'");
        target.tvOtCount = finder.castView(view, R.id.tv_ot_count, "field 'tvOtCount'");
        view = finder.findRequiredView(source, R.id.ll_travel, "field 'llTravel'");
        target.llTravel = finder.castView(view, R.id.ll_travel, "field 'llTravel'");
        view = finder.findRequiredView(source, R.id.tv_travel_count, "field 'tvTravelCount'");
        target.tvTravelCount = finder.castView(view, R.id.tv_travel_count, "field 'tvTravelCount'");
        view = finder.findRequiredView(source, R.id.ll_leave, "field 'llLLeave'");
        target.llLLeave = finder.castView(view, R.id.ll_leave, "field 'llLLeave'");
        view = finder.findRequiredView(source, R.id.tv_leave_count, "field 'tvLeaveCount'");
        target.tvLeaveCount = finder.castView(view, R.id.tv_leave_count, "field 'tvLeaveCount'");
        view = finder.findRequiredView(source, R.id.ll_out, "field 'llOut'");
        target.llOut = finder.castView(view, R.id.ll_out, "field 'llOut'");
        view = finder.findRequiredView(source, R.id.tv_out_count, "field 'tvOutCount'");
        target.tvOutCount = finder.castView(view, R.id.tv_out_count, "field 'tvOutCount'");
        view = finder.findRequiredView(source, R.id.tv_process_in, "field 'tvProcessIn'");
        target.tvProcessIn = finder.castView(view, R.id.tv_process_in, "field 'tvProcessIn'");
        view = finder.findRequiredView(source, R.id.tv_process_out, "field 'tvProcessOut'");
        target.tvProcessOut = finder.castView(view, R.id.tv_process_out, "field 'tvProcessOut'");
        view = finder.findRequiredView(source, R.id.ll_list, "field 'llList'");
        target.llList = finder.castView(view, R.id.ll_list, "field 'llList'");
        return unbinder;
    }

    /**
     * Hook that lets a subclass binder return its own InnerUnbinder subclass, for example one
     * whose clearBindings also clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound activity between bind and unbind and is the only place the view fields are
     * set back to null.
     */
    protected static class InnerUnbinder<T extends PunchDetailActivity> implements Unbinder {
        /**
         * Not null from construction until the first unbind; afterwards null, which serves as the
         * already-unbound marker.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call finds target already null and throws, so each unbinder is single use.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearBindings(target);
            // Released after clearing so this unbinder no longer keeps the activity reachable.
            this.target = null;
        }

        /**
         * Must null exactly the fields bind assigned; a field bound above but left out here keeps
         * its view after unbind.
         */
        protected void clearBindings(T target) {
            target.itBack = null;
            target.punchInIcon = null;
            target.punchOutIcon = null;
            target.punchInText = null;
            target.punchInMsg = null;
            target.punchInAt = null;
            target.punchOutMsg = null;
            target.punchOutAt = null;
            target.llPunchInStatus = null;
            target.llPunchInDesc = null;
            target.llPunchOutStatus = null;
            target.llPunchOutDesc = null;
            target.rvInLabels = null;
            target.rvOutLabels = null;
            target.punchInAddress = null;
            target.punchOutAddress = null;
            target.tvIn = null;
            target.tvOut = null;
            target.llRepair = null;
            target.tvRepairCount = null;
            target.llOvertime = null;
            target.tvOtCount = null;
            target.llTravel = null;
            target.tvTravelCount = null;
            target.llLLeave = null;
            target.tvLeaveCount = null;
            target.llOut = null;
            target.tvOutCount = null;
            target.tvProcessIn = null;
            target.tvProcessOut = null;
            target.llList = null;
        }
    }
}
