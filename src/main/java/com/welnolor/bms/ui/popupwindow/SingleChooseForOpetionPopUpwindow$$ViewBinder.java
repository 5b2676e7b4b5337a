/*
 * Binds a debounced click listener on the required popup_viewpager_back view to the target's
 * onViewClicked, keeping the view in an InnerUnbinder. unbind removes that listener and then drops
 * the target, so it works once; a later call throws IllegalStateException.
 */
package com.welnolor.bms.ui.popupwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class SingleChooseForOpetionPopUpwindow$$ViewBinder<T extends SingleChooseForOpetionPopUpwindow> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the bound method for the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.popup_viewpager_back, "method 'onViewClicked'");
    unbinder.view = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SingleChooseForOpetionPopUpwindow> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      view.setOnClickListener(null);
    }
  }
}
