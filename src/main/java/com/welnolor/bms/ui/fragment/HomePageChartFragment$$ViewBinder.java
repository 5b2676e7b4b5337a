/*
 * Binds the chart fragment's container layout from the inflated view to its field, and returns an
 * unbinder that later clears it. bind looks the view up by id as a required view, casts it to the
 * field's type and assigns it to the target. The unbinder keeps the target until unbind runs.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class HomePageChartFragment$$ViewBinder<T extends HomePageChartFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so that it holds this target, and it is returned even though it
    // does nothing until unbind is called.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.chart_ll, "field 'chartLl'");
    target.chartLl = finder.castView(view, R.id.chart_ll, "field 'chartLl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HomePageChartFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target makes unbind one-shot: a second call finds null and throws, not clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.chartLl = null;
    }
  }
}
