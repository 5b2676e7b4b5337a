/*
 * Extends the base leave-message binding for TicketLeaveMessageActivity with one extra view, the
 * llItemInfo container, and clears that field on unbind after the base fields are cleared.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;

public class TicketLeaveMessageActivity$$ViewBinder<T extends TicketLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The base bind runs first and, through the createUnbinder override, returns this file's
    // InnerUnbinder, so the cast holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_item_info, "field 'llItemInfo'");
    target.llItemInfo = finder.castView(view, R.id.ll_item_info, "field 'llItemInfo'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TicketLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      super.clearFields(target);

      target.llItemInfo = null;
    }
  }
}
