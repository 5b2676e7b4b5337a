/*
 * Binds BankTransferTicketItem's two detail sections, outgoing and incoming, each a title plus a
 * row container, after the parent binder's views. clearFields nulls the same four fields after the
 * parent clears its own, so the item keeps no view references once unbound.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;

public class BankTransferTicketItem$$ViewBinder<T extends BankTransferTicketItem> extends BaseTicketItem$$ViewBinder<T> {
  
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast relies on the parent's bind returning the object made by createUnbinder, which here
    // is this class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    // Each lookup fails at bind time if the layout lacks the id or the view has the wrong type.
    // The error names the quoted field.
    target.tvOutDetailTitle = finder.castView(finder.findRequiredView(source, R.id.tv_out_detail_title, "field 'tvOutDetailTitle'"), R.id.tv_out_detail_title, "field 'tvOutDetailTitle'");
    target.llOutDetail = finder.castView(finder.findRequiredView(source, R.id.ll_out_detail, "field 'llOutDetail'"), R.id.ll_out_detail, "field 'llOutDetail'");
    target.tvInDetailTitle = finder.castView(finder.findRequiredView(source, R.id.tv_in_detail_title, "field 'tvInDetailTitle'"), R.id.tv_in_detail_title, "field 'tvInDetailTitle'");
    target.llInDetail = finder.castView(finder.findRequiredView(source, R.id.ll_in_detail, "field 'llInDetail'"), R.id.ll_in_detail, "field 'llInDetail'");
    return unbinder;
  }
  
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }
  
  protected static class InnerUnbinder<T extends BankTransferTicketItem> extends BaseTicketItem$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }
    @Override
    protected void clearFields(T target) {
      super.clearFields(target);
      target.tvOutDetailTitle = null;
      target.llOutDetail = null;
      target.tvInDetailTitle = null;
      target.llInDetail = null;
    }
  }
}
