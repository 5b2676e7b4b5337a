/*
 * Binds the wage ticket row's detail title and detail container to the row object, on top of the
 * fields bound by the base binder. The matching InnerUnbinder nulls the base fields first and then
 * these two.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;

public class WageTicketItem$$ViewBinder<T extends WageTicketItem> extends BaseHRTicketItem$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast expects super.bind to return the unbinder produced by the createUnbinder override
    // here.
    InnerUnbinder unbinder = (InnerUnbinder)super.bind(finder, target, source);
    View view = (View)finder.findRequiredView(source, R.id.tv_detail_title, "field 'tvDetailTitle'");
    target.tvDetailTitle = ((TextView)finder.castView(view, R.id.tv_detail_title, "field 'tvDetailTitle'"));
    // The lookup and the cast are done in one expression. castView fails if ll_detail is not a
    // LinearLayout.
    target.llDetail = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'"), R.id.ll_detail, "field 'llDetail'"));
    return unbinder;
  }
  
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }
  
  protected static class InnerUnbinder<T extends WageTicketItem> extends BaseHRTicketItem$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }
    
    @Override
    protected void clearFields(T target) {
      super.clearFields(target);
      target.tvDetailTitle = null;
      target.llDetail = null;
    }
  }
}
