/*
 * Binds the repair screen's two layouts onto their activity fields after the base leave-message
 * bindings, and nulls them again on unbind. The parent's bind runs first so its fields are filled
 * before these two are looked up.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;

public class RepairLeaveMessageActivity$$ViewBinder<T extends RepairLeaveMessageActivity>
    extends BaseLeaveMessageActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds only if the parent's bind returns the object built by createUnbinder, which
    // this class overrides to return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_operation, "field 'llOperation'");
    target.llOperation = finder.castView(view, R.id.ll_operation, "field 'llOperation'");
    view = finder.findRequiredView(source, R.id.ll_repair_item, "field 'llRepairItem'");
    target.llRepairItem = finder.castView(view, R.id.ll_repair_item, "field 'llRepairItem'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RepairLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent's fields are cleared first, then the two layouts here, so after unbind both
     * llOperation and llRepairItem are null.
     */
    @Override protected void clearFields(T target) {
      super.clearFields(target);

      target.llOperation = null;
      target.llRepairItem = null;
    }
  }
}
