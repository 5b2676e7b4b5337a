/*
 * Extends the refresh-screen binder to bind the eleven views of the apply screen and to null them
 * on unbind. bind first calls the parent, which binds the parent's fields and supplies the
 * unbinder, then looks up each extra view as a required view. The nested unbinder clears the
 * parent's fields before this screen's own, so one unbind call resets both levels.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.RefreshFragment$$ViewBinder;

public class ApplyFragment$$ViewBinder<T extends ApplyFragment> extends RefreshFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The cast relies on the parent's bind getting its unbinder from createUnbinder, which
        // this class overrides to return the subclass type.
        ApplyFragment$$ViewBinder.InnerUnbinder unbinder = (ApplyFragment$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
        // A layout missing any of these ids makes binding fail, with the quoted field name used in
        // the error.
        target.llRepair = finder.castView(finder.findRequiredView(source, R.id.ll_repair, "field 'llRepair'"), R.id.ll_repair, "field 'llRepair'");

        target.tvRepairCount = finder.castView(finder.findRequiredView(source, R.id.tv_repair_count, "field 'tvRepairCount'"), R.id.tv_repair_count, "field 'tvRepairCount'");

        target.llOvertime = finder.castView(finder.findRequiredView(source, R.id.ll_overtime, "field 'llOvertime'"), R.id.ll_overtime, "field 'llOvertime'");

        target.tvOtCount = finder.castView(finder.findRequiredView(source, R.id.tv_ot_count, "field 'tvOtCount'"), R.id.tv_ot_count, "field 'tvOtCount'");

        target.llTravel = finder.castView(finder.findRequiredView(source, R.id.ll_travel, "field 'llTravel'"), R.id.ll_travel, "field 'llTravel'");

        target.tvTravelCount = finder.castView(finder.findRequiredView(source, R.id.tv_travel_count, "field 'tvTravelCount'"), R.id.tv_travel_count, "field 'tvTravelCount'");

        target.llLLeave = finder.castView(finder.findRequiredView(source, R.id.ll_leave, "field 'llLLeave'"), R.id.ll_leave, "field 'llLLeave'");

        target.tvLeaveCount = finder.castView(finder.findRequiredView(source, R.id.tv_leave_count, "field 'tvLeaveCount'"), R.id.tv_leave_count, "field 'tvLeaveCount'");

        target.llOut = finder.castView(finder.findRequiredView(source, R.id.ll_out, "field 'llOut'"), R.id.ll_out, "field 'llOut'");

        target.tvOutCount = finder.castView(finder.findRequiredView(source, R.id.tv_out_count, "field 'tvOutCount'"), R.id.tv_out_count, "field 'tvOutCount'");

        target.llNoPermission = finder.castView(finder.findRequiredView(source, R.id.ll_no_permission, "field 'llNoPermission'"), R.id.ll_no_permission, "field 'llNoPermission'");

        return unbinder;
    }

    @Override
    protected ApplyFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        // Returning the subclass unbinder is what makes unbind also run the clearFields override
        // below.
        return new ApplyFragment$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ApplyFragment> extends RefreshFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            // super runs first so the parent's fields are cleared too. The parent unbinder's
            // null-target check still stops a second unbind.
            super.clearFields(target);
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
            target.llNoPermission = null;
        }
    }




}
