/*
 * Connects a debounced click on the required view popup_viewpager_back to the target's
 * onViewClicked, and returns an unbinder that removes that listener. bind looks up the view and
 * stores it on the unbinder so that unbind can reach it, then sets the listener. unbind clears the
 * target after its first call, so a second call throws.
 */
package com.welnolor.bms.ui.popupwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class SingleChooseForHourSpentPopUpwindow$$ViewBinder<T extends SingleChooseForHourSpentPopUpwindow> implements ViewBinder<T> {

  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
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

  protected static class InnerUnbinder<T extends SingleChooseForHourSpentPopUpwindow> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so clearing twice fails here instead of touching
      // the view again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      view.setOnClickListener(null);
    }
  }
}
