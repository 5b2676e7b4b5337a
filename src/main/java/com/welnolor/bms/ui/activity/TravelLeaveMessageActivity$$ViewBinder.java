/*
 * Extends the base leave-message binder with the two layouts of TravelLeaveMessageActivity. The
 * base bind runs first and, through the overridden createUnbinder, returns this class's
 * InnerUnbinder, which is why the cast holds; clearFields chains to the base so both sets of
 * fields are nulled.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;

public class TravelLeaveMessageActivity$$ViewBinder<T extends TravelLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder<T> {

    protected static class InnerUnbinder<T extends TravelLeaveMessageActivity> extends com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T t) {
            super.clearFields(t);
            t.llTravelItem = null;
            t.llOperation = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, T t, Object source) {
        InnerUnbinder<T> unbinder = (InnerUnbinder) super.bind(finder, t, source);
        // The llTravelItem field is looked up under the ll_repair_item id, which the layout must
        // contain.
        t.llTravelItem = finder.castView(finder.findRequiredView(source, R.id.ll_repair_item, "field 'llTravelItem'"), R.id.ll_repair_item, "field 'llTravelItem'");
        t.llOperation = finder.castView(finder.findRequiredView(source, R.id.ll_operation, "field 'llOperation'"), R.id.ll_operation, "field 'llOperation'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T t) {
        return new InnerUnbinder<>(t);
    }
}
