/*
 * Connects a ViewPagerTabPopUpwindow to its views. bind finds the back view by id, stores it in
 * popupViewpagerBack and routes its clicks to onViewClicked through a listener that drops rapid
 * repeats. The returned unbinder keeps the clicked view so that unbind can remove that listener
 * and null the field.
 */
package com.welnolor.bms.ui.popupwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class ViewPagerTabPopUpwindow$$ViewBinder<T extends ViewPagerTabPopUpwindow> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if source lacks this id, and the description string names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.popup_viewpager_back, "field 'popupViewpagerBack' and method 'onViewClicked'");
    target.popupViewpagerBack = finder.castView(view, R.id.popup_viewpager_back, "field 'popupViewpagerBack'");
    unbinder.clickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ViewPagerTabPopUpwindow> implements Unbinder {
    private T target;

    View clickTarget;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The first unbind nulls target, so a second unbind throws here instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);

      this.target = null;
    }

    protected void clearBindings(T target) {
      clickTarget.setOnClickListener(null);
      target.popupViewpagerBack = null;
    }
  }
}
