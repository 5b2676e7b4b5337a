/*
 * Binds the five views specific to a purchase cost ticket row onto a PurchaseCostTicketItem after
 * the base binder has bound the shared ones. It also supplies an unbinder that nulls those same
 * fields. Both bind and clearFields defer to the superclass first, so base fields are handled
 * before these.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.TitleTextBlueView;

public class PurchaseCostTicketItem$$ViewBinder<T extends PurchaseCostTicketItem> extends BaseTicketItem$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast expects the base bind to return this class's InnerUnbinder; any other type would
    // throw ClassCastException here.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // row's layout, so each id must exist there.
    view = finder.findRequiredView(source, R.id.ttbv_settle_unit, "field 'ttbvSettleUnit'");
    target.ttbvSettleUnit = finder.castView(view, R.id.ttbv_settle_unit, "field 'ttbvSettleUnit'");
    view = finder.findRequiredView(source, R.id.ttbv_contract, "field 'ttbvContract'");
    target.ttbvContract = finder.castView(view, R.id.ttbv_contract, "field 'ttbvContract'");
    view = finder.findRequiredView(source, R.id.tv_detail_title, "field 'tvDetailTitle'");
    target.tvDetailTitle = finder.castView(view, R.id.tv_detail_title, "field 'tvDetailTitle'");
    view = finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'");
    target.llDetail = finder.castView(view, R.id.ll_detail, "field 'llDetail'");
    view = finder.findRequiredView(source, R.id.tv_edited, "field 'tvEdited'");
    target.tvEdited = finder.castView(view, R.id.tv_edited, "field 'tvEdited'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Returning the subclass unbinder makes clearFields below cover these five fields as well as
    // the base ones.
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PurchaseCostTicketItem> extends BaseTicketItem$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      super.clearFields(target);
      target.ttbvSettleUnit = null;
      target.ttbvContract = null;
      target.tvDetailTitle = null;
      target.llDetail = null;
      target.tvEdited = null;
    }
  }
}
