/*
 * Binds the wage prize row's detail title, type label and detail container to the row object,
 * after the base binder has handled the shared fields. The returned unbinder is this class's
 * InnerUnbinder, which nulls the base fields and then these three on unbind.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.TitleTextView;

public class WagePrizeTicketItem$$ViewBinder<T extends WagePrizeTicketItem> extends BaseHRTicketItem$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast relies on the base binder returning the unbinder created by the createUnbinder
    // override in this class.
    InnerUnbinder unbinder = (InnerUnbinder)super.bind(finder, target, source);
    View view = (View)finder.findRequiredView(source, R.id.tv_detail_title, "field 'tvDetailTitle'");
    target.tvDetailTitle = ((TextView)finder.castView(view, R.id.tv_detail_title, "field 'tvDetailTitle'"));
    // The local view variable is reused for the next lookup. Each findRequiredView call fails if
    // its id is missing from the row layout.
    view = (View)finder.findRequiredView(source, R.id.ttv_type, "field 'ttvType'");
    target.ttvType = ((TitleTextView)finder.castView(view, R.id.ttv_type, "field 'ttvType'"));
    target.llDetail = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'"), R.id.ll_detail, "field 'llDetail'"));
    return unbinder;
  }
  
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }
  
  protected static class InnerUnbinder<T extends WagePrizeTicketItem> extends BaseHRTicketItem$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }
    
    @Override
    protected void clearFields(T target) {
      super.clearFields(target);
      target.tvDetailTitle = null;
      // ttvType is cleared along with the other two fields, so no reference to the custom label
      // remains after unbinding.
      target.ttvType = null;
      target.llDetail = null;
    }
  }
}
