/*
 * Finds the five views of the reset-password layout and stores them in the activity's fields,
 * routing the save button's clicks to onViewClicked through ButterKnife's
 * DebouncingOnClickListener, which filters rapid repeated taps. The returned InnerUnbinder keeps
 * the target and the save view. unbind nulls every field and removes the click listener. A second
 * unbind throws IllegalStateException, because the target is set to null after the first.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.reset_password_back, "field 'resetPasswordBack'");
    target.resetPasswordBack = finder.castView(view, R.id.reset_password_back, "field 'resetPasswordBack'");
    view = finder.findRequiredView(source, R.id.reset_password_new_password, "field 'resetPasswordNewPassword'");
    target.resetPasswordNewPassword = finder.castView(view, R.id.reset_password_new_password, "field 'resetPasswordNewPassword'");
    view = finder.findRequiredView(source, R.id.reset_password_confirm_password, "field 'resetPasswordConfirmPassword'");
    target.resetPasswordConfirmPassword = finder.castView(view, R.id.reset_password_confirm_password, "field 'resetPasswordConfirmPassword'");
    view = finder.findRequiredView(source, R.id.reset_password_rule, "field 'resetPasswordRule'");
    target.resetPasswordRule = finder.castView(view, R.id.reset_password_rule, "field 'resetPasswordRule'");
    // The description names both the field and the click method, so a missing view's error message
    // mentions both.
    view = finder.findRequiredView(source, R.id.creat_client_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = finder.castView(view, R.id.creat_client_save, "field 'tvSave'");
    // Kept so clearFields can detach the click listener, since the target's tvSave field is
    // nulled.
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ResetPasswordActivity> implements Unbinder {
    private T target;

    View saveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled at the end of the first unbind, so this check rejects any repeat
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.resetPasswordBack = null;
      target.resetPasswordNewPassword = null;
      target.resetPasswordConfirmPassword = null;
      target.resetPasswordRule = null;

      saveView.setOnClickListener(null);
      target.tvSave = null;
    }
  }
}
