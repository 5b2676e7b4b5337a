/*
 * Binds the two LinearLayouts of OvertimeLeaveMessageActivity on top of the views that the base
 * leave-message binder sets, and clears them on unbind. bind calls super first, then looks up
 * ll_repair_item and ll_operation as required views. createUnbinder supplies this class's
 * unbinder, whose clearFields nulls the base fields before these two.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;

public class OvertimeLeaveMessageActivity$$ViewBinder<T extends com.welnolor.bms.ui.activity.OvertimeLeaveMessageActivity>
        extends BaseLeaveMessageActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        // Field binding.
        target.llOvertimeItem = finder.castView(finder.findRequiredView(source, R.id.ll_repair_item,
                "field 'llOvertimeItem'"), R.id.ll_repair_item, "field 'llOvertimeItem'");
        target.llOperation = finder.castView(finder.findRequiredView(source, R.id.ll_operation,
                "field 'llOperation'"), R.id.ll_operation, "field 'llOperation'");
        return unbinder;
    }

    @Override
    protected OvertimeLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new OvertimeLeaveMessageActivity$$ViewBinder.InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.welnolor.bms.ui.activity.OvertimeLeaveMessageActivity>
            extends BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            super.clearFields(target);
            // Nulling both fields after unbind drops the activity's references to the layout
            // views.
            target.llOvertimeItem = null;
            target.llOperation = null;
        }

    }
}
