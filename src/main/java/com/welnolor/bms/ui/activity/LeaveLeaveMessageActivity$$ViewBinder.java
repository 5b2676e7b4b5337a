/*
 * Extends the base leave-message binder to also bind two LinearLayouts of
 * LeaveLeaveMessageActivity. bind lets the parent bind its fields and create the unbinder first,
 * then adds its own. Clearing likewise runs the parent's nulling before its own.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;

public class LeaveLeaveMessageActivity$$ViewBinder<T extends LeaveLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder is overridden below, so the parent's bind builds this
    // subclass's InnerUnbinder.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.ll_repair_item, "field 'llLeaveItem'");
    target.llLeaveItem = finder.castView(view, R.id.ll_repair_item, "field 'llLeaveItem'");
    view = finder.findRequiredView(source, R.id.ll_operation, "field 'llOperation'");
    target.llOperation = finder.castView(view, R.id.ll_operation, "field 'llOperation'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LeaveLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // The base fields are nulled first; after unbind, both the inherited and these two fields
      // are null.
      super.clearFields(target);
      target.llLeaveItem = null;
      target.llOperation = null;
    }
  }
}
