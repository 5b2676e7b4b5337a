/*
 * Binds the away-item and operation layouts onto the leave-message screen on top of the base
 * binder's views, and nulls them again on unbind. The base bind runs first and builds the unbinder
 * through the createUnbinder override, so this subclass's clearFields also resets these two
 * fields.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;

public class AwayLeaveMessageActivity$$ViewBinder<T extends AwayLeaveMessageActivity>
        extends BaseLeaveMessageActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast holds because createUnbinder below returns this class's InnerUnbinder, which
        // the base bind is expected to use.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder,target,source);
        // findRequiredView makes binding fail if the layout lacks ll_repair_item, which is bound
        // to llAwayItem despite its id.
        target.llAwayItem = finder.castView((View)
                finder.findRequiredView(source, R.id.ll_repair_item, "field 'llAwayItem'"), R.id.ll_repair_item, "field 'llAwayItem'");
        target.llOperation = finder.castView((View)
                finder.findRequiredView(source, R.id.ll_operation, "field 'llOperation'"), R.id.ll_operation, "field 'llOperation'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends
            AwayLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            // Clears the base class's fields before this subclass's own two.
            super.clearFields(target);
            target.llAwayItem = null;
            target.llOperation = null;
        }

    }

}
