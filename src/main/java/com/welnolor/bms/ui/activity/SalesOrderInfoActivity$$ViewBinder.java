/*
 * Binds five views of the sales-order detail screen and routes clicks on the two tab containers to
 * the activity's onViewClicked. Because the activity has no fields for those containers, the
 * unbinder keeps them so it can remove their click listeners later. unbind clears the fields and
 * listeners once; a second call throws IllegalStateException because the activity reference has
 * already been nulled.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;

public class SalesOrderInfoActivity$$ViewBinder<T extends SalesOrderInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups because the click containers are stored on it as
    // they are found.
    SalesOrderInfoActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.sales_order_back, "field 'salesOrderBack'");
    target.salesOrderBack = finder.castView(view, R.id.sales_order_back, "field 'salesOrderBack'");
    view = finder.findRequiredView(source, R.id.message_left_tv, "field 'messageLeftTv'");
    target.messageLeftTv = finder.castView(view, R.id.message_left_tv, "field 'messageLeftTv'");
    view = finder.findRequiredView(source, R.id.message_right_tv, "field 'messageRightTv'");
    target.messageRightTv = finder.castView(view, R.id.message_right_tv, "field 'messageRightTv'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");

    view = finder.findRequiredView(source, R.id.message_left_rl, "method 'onViewClicked'");
    // Kept here, rather than on the activity, so unbindViews can detach this listener.
    unbinder.messageLeftRl = view;
    // Butterknife's debouncing listener guards against rapid repeated clicks before forwarding the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    view = finder.findRequiredView(source, R.id.message_right_rl, "method 'onViewClicked'");
    unbinder.messageRightRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T activity) {
    return new InnerUnbinder<>(activity);
  }

  protected static class InnerUnbinder<T extends SalesOrderInfoActivity> implements Unbinder {
    private T activity;

    View messageLeftRl;

    View messageRightRl;

    protected InnerUnbinder(T activity) {
      this.activity = activity;
    }

    @Override
    public final void unbind() {
      T target = activity;
      // A cleared reference means unbind already ran, so a second call fails instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(activity);

      // Dropping the reference both releases the activity and marks this unbinder as spent.
      activity = null;
    }

    protected void unbindViews(T activity) {
      activity.salesOrderBack = null;
      activity.messageLeftTv = null;
      activity.messageRightTv = null;
      activity.tabs = null;
      activity.pager = null;

      // Detaching the listeners removes the callbacks that still point at the activity.
      messageLeftRl.setOnClickListener(null);
      messageRightRl.setOnClickListener(null);
    }
  }
}
