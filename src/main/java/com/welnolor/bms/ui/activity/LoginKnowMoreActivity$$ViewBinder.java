/*
 * Binds the know-more screen. It finds the content image and the phone and email texts, stores
 * them in the activity's fields, and gives the phone, email and close views debouncing click
 * listeners that call the activity's onViewClicked. The returned unbinder holds the three
 * clickable views, so one unbind can null the fields and remove all three listeners. Calling
 * unbind a second time throws, because the target is cleared after the first call.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class LoginKnowMoreActivity$$ViewBinder<T extends LoginKnowMoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // This view is both stored in loginPhone and wired to onViewClicked, so a missing id fails
    // binding for both at once.
    view = finder.findRequiredView(source, R.id.login_phone, "field 'loginPhone' and method 'onViewClicked'");
    target.loginPhone = finder.castView(view, R.id.login_phone, "field 'loginPhone'");
    unbinder.phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_email, "field 'loginEmail' and method 'onViewClicked'");
    target.loginEmail = finder.castView(view, R.id.login_email, "field 'loginEmail'");
    unbinder.emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close control is looked up only for its click listener. It is never cast or stored in a
    // field, so the activity holds no reference to it.
    view = finder.findRequiredView(source, R.id.login_close, "method 'onViewClicked'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LoginKnowMoreActivity> implements Unbinder {
    private T target;

    View phoneView;

    View emailView;

    View closeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Only the three fields are nulled. The close view is released solely by removing its
     * listener, since it has no field to clear.
     */
    protected void unbindViews(T target) {
      target.content = null;
      target.loginPhone = null;
      target.loginEmail = null;

      phoneView.setOnClickListener(null);
      emailView.setOnClickListener(null);
      closeView.setOnClickListener(null);
    }
  }
}
