/*
 * Binds the refresh frame, state overlay and scroll view of a RefreshWithLoadingActivity to its
 * fields, and returns an unbinder that nulls them again. Each view is found by id with
 * findRequiredView and cast to the field type with castView. The unbinder from createUnbinder
 * keeps the target until unbind runs once. Subclasses can override createUnbinder and clearFields
 * to add their own fields.
 */
package com.welnolor.bms.ui.base;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.CustomPtrClassicFrameLayout;
import com.welnolor.bms.ui.view.LoadingFrameView;

public class RefreshWithLoadingActivity$$ViewBinder<T extends RefreshWithLoadingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.refresh_view, "field 'mRefreshView'");

    view = finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'");
    target.loadingFv = finder.castView(view, R.id.loading_fv, "field 'loadingFv'");

    // leaveMessageScroll is package-private, which works because this binder sits in the same
    // package as the activity.
    view = finder.findRequiredView(source, R.id.leave_message_scroll, "field 'leaveMessageScroll'");
    target.leaveMessageScroll = finder.castView(view, R.id.leave_message_scroll, "field 'leaveMessageScroll'");


    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  public static class InnerUnbinder<T extends RefreshWithLoadingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if(target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearFields(target);
      // Clearing target makes a second unbind call throw IllegalStateException.
      target = null;
    }

    protected void clearFields(T target) {

      target.mRefreshView = null;

      target.loadingFv = null;

      target.leaveMessageScroll = null;


    }
  }
}
