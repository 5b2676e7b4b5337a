/*
 * Binds ServicePlanActivity's back button, title, tab layout and pager by resource id, and returns
 * an unbinder that later sets those four fields back to null. The unbinder holds the activity only
 * until its first unbind call; any later call throws.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;

public class ServicePlanActivity$$ViewBinder<T extends ServicePlanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first and returned last; the protected factory lets a subclass clear extra fields.
    InnerUnbinder unbinder = createInnerUnbinder(target);
    View view;
    // The quoted field text is what the Finder reports if the view is missing or has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.service_plan_back, "field 'servicePlanBack'");
    target.servicePlanBack = finder.castView(view, R.id.service_plan_back, "field 'servicePlanBack'");
    view = finder.findRequiredView(source, R.id.service_plan_title, "field 'servicePlanTitle'");
    target.servicePlanTitle = finder.castView(view, R.id.service_plan_title, "field 'servicePlanTitle'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createInnerUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ServicePlanActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target shows that the fields were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must name the same four fields bind assigns, or a view would outlive unbind.
     */
    protected void clearFields(T target) {
      target.servicePlanBack = null;
      target.servicePlanTitle = null;
      target.tabs = null;
      target.pager = null;
    }
  }
}
