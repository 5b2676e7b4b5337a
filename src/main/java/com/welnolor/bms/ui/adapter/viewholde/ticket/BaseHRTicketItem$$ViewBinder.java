/*
 * Binds the employee-count and month views shared by BaseHRTicketItem subclasses after the parent
 * binder's views. On unbind it nulls both after the parent's fields are cleared.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.TitleTextView;

public class BaseHRTicketItem$$ViewBinder<T extends BaseHRTicketItem> extends BaseTicketItem$$ViewBinder<T> {
  
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Both views are found in the same source the parent searched. A missing id or a wrong view
    // type stops binding, with the quoted field name in the error.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    target.ttvEmployeeCount = finder.castView(finder.findRequiredView(source, R.id.ttv_employee_count, "field 'ttvEmployeeCount'"), R.id.ttv_employee_count, "field 'ttvEmployeeCount'");
    target.ttvMonth = finder.castView(finder.findRequiredView(source, R.id.ttv_month, "field 'ttvMonth'"), R.id.ttv_month, "field 'ttvMonth'");
    return unbinder;
  }
  
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }
  
  protected static class InnerUnbinder<T extends BaseHRTicketItem> extends BaseTicketItem$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }
    @Override
    protected void clearFields(T target) {
      super.clearFields(target);
      target.ttvEmployeeCount = null;
      target.ttvMonth = null;
    }
  }
}
