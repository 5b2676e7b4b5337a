/*
 * Binds the five views specific to an other-payment ticket row onto the holder and nulls them on
 * unbind. Base-class fields are bound before these and cleared before them. The fields set in bind
 * and those cleared in clearFields must stay in step.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;

public class OtherPaymentTicketItem$$ViewBinder<T extends OtherPaymentTicketItem> extends BaseTicketItem$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast relies on super.bind returning the unbinder built by the overridden createUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    target.ttbvSettleUnit = finder.castView(finder.findRequiredView(source, R.id.ttbv_settle_unit, "field 'ttbvSettleUnit'"), R.id.ttbv_settle_unit, "field 'ttbvSettleUnit'");
    target.ttbvContract = finder.castView(finder.findRequiredView(source, R.id.ttbv_contract, "field 'ttbvContract'"), R.id.ttbv_contract, "field 'ttbvContract'");
    target.tvDetailTitle = finder.castView(finder.findRequiredView(source, R.id.tv_detail_title, "field 'tvDetailTitle'"), R.id.tv_detail_title, "field 'tvDetailTitle'");
    target.llDetail = finder.castView(finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'"), R.id.ll_detail, "field 'llDetail'");
    // Every id here is required: a layout without ll_attachment fails at bind time, and the
    // message names the quoted field.
    target.llAttachment = finder.castView(finder.findRequiredView(source, R.id.ll_attachment, "field 'llAttachment'"), R.id.ll_attachment, "field 'llAttachment'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OtherPaymentTicketItem> extends BaseTicketItem$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // Base fields are cleared first, then the five declared here.
      super.clearFields(target);
      target.ttbvSettleUnit = null;
      target.ttbvContract = null;
      target.tvDetailTitle = null;
      target.llDetail = null;
      target.llAttachment = null;
    }
  }
}
