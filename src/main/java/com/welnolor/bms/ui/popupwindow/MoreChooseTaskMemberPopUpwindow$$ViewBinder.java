/*
 * Connects a click on the view with id popup_viewpager_back to the popup's onViewClicked method,
 * and returns an unbinder that can later detach that listener; unbind works only once after bind.
 */
package com.welnolor.bms.ui.popupwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class MoreChooseTaskMemberPopUpwindow$$ViewBinder<T extends MoreChooseTaskMemberPopUpwindow> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView looks the view up in source, and the text names the bound method for the
    // error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.popup_viewpager_back, "method 'onViewClicked'");
    unbinder.clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MoreChooseTaskMemberPopUpwindow> implements Unbinder {
	private T target;

    View clickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws here, because target is cleared below once the listener has been
      // removed.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      onUnbind(target);
      this.target = null;
    }

    protected void onUnbind(T target) {
      clickView.setOnClickListener(null);
   }
  }
}
