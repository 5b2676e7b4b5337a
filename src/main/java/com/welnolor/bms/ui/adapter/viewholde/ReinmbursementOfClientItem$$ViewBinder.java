package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;

import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.ReinmbursementItemView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

/**
 * Binds the view fields by id. The unbinder returned here later sets them back to null.
 */
public class ReinmbursementOfClientItem$$ViewBinder<T extends ReinmbursementOfClientItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.reinmbursement_item, "field 'reinmbursementItem'");
    target.reinmbursementItem = finder.castView(view, R.id.reinmbursement_item, "field 'reinmbursementItem'");
    view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ReinmbursementOfClientItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      final T binder = this.target;
      if (binder == null) {
          throw new IllegalStateException("Bindings already cleared.");
      }
      clearFields(binder);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.reinmbursementItem = null;
      target.itemLeaveMessage = null;
    }
  }
}
