/*
 * Binds the password-recovery screen. The user-name field goes into ietUserName, and debounced
 * click listeners on the back image and the OK button both call onViewClicked, which tells them
 * apart by view id. The InnerUnbinder keeps references to the two clicked views, since the
 * activity has no fields for them. This lets unbind detach their listeners as well as null
 * ietUserName.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageEdittextImage;

public class FoundPasswordActivity$$ViewBinder<T extends FoundPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    FoundPasswordActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iet_user_name, "field 'ietUserName'");
    target.ietUserName = finder.castView(view, R.id.iet_user_name, "field 'ietUserName'");
    // The description names a method rather than a field, because this view is used only for its
    // click.
    view = finder.findRequiredView(source, R.id.iv_it_image, "method 'onViewClicked'");
    unbinder.backView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // again after one click is handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.found_ok, "method 'onViewClicked'");
    unbinder.okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FoundPasswordActivity> implements Unbinder {
    private T target;

    View backView;

    View okView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Single-use guard: target is cleared after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Setting the listeners to null drops the anonymous listeners, which hold the target activity.
     */
    protected void clearFields(T target) {
      target.ietUserName = null;
      backView.setOnClickListener(null);
      okView.setOnClickListener(null);
    }
  }
}
