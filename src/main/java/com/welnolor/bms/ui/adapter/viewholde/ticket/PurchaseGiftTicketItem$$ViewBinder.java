/*
 * Binds the four views of a purchase gift ticket row onto a PurchaseGiftTicketItem after the base
 * binder has bound the shared ones. When unbinding, it clears the same four fields after the base
 * ones.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;

public class PurchaseGiftTicketItem$$ViewBinder<T extends PurchaseGiftTicketItem> extends BaseTicketItem$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast expects the base bind to hand back this class's InnerUnbinder, the type
    // createUnbinder returns.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.ttbv_unit, "field 'ttbvUnit'");
    target.ttbvUnit = finder.castView(view, R.id.ttbv_unit, "field 'ttbvUnit'");
    // ttv_count must resolve to a TitleTextView; castView fails with an error naming the field if
    // the view has another type.
    view = finder.findRequiredView(source, R.id.ttv_count, "field 'ttvCount'");
    target.ttvCount = finder.castView(view, R.id.ttv_count, "field 'ttvCount'");
    view = finder.findRequiredView(source, R.id.tv_detail_title, "field 'tvDetailTitle'");
    target.tvDetailTitle = finder.castView(view, R.id.tv_detail_title, "field 'tvDetailTitle'");
    view = finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'");
    target.llDetail = finder.castView(view, R.id.ll_detail, "field 'llDetail'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Returning the subclass unbinder is what lets clearFields reach the gift-specific fields.
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PurchaseGiftTicketItem> extends BaseTicketItem$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // Nulling the fields after the base ones lets the item drop its references to the bound
      // views.
      super.clearFields(target);
      target.ttbvUnit = null;
      target.ttvCount = null;
      target.tvDetailTitle = null;
      target.llDetail = null;
    }
  }
}
