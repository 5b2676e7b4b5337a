/*
 * Wires the three views of the payment-info screen onto an EnterPaymentInfoActivity and later
 * clears them. bind looks up each id through the Finder, casts the view into the matching target
 * field, and returns an InnerUnbinder that holds the target. unbind nulls the same three fields
 * once; a second call throws because the held target has already been set to null.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.EnterPaymentInfoTextView;
import com.welnolor.bms.ui.custom.ImageText;

public class EnterPaymentInfoActivity$$ViewBinder<T extends EnterPaymentInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can return an InnerUnbinder subclass whose
    // clearFields also nulls its own extra fields.
    EnterPaymentInfoActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source layout, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.enter_payment_back, "field 'enterPaymentBack'");
    // castView converts the found view to the field's declared type (ImageText here) and reports
    // the same field name if the cast does not fit.
    target.enterPaymentBack = finder.castView(view, R.id.enter_payment_back, "field 'enterPaymentBack'");
    view = finder.findRequiredView(source, R.id.enter_payment_save, "field 'enterPaymentSave'");
    target.enterPaymentSave = finder.castView(view, R.id.enter_payment_save, "field 'enterPaymentSave'");
    view = finder.findRequiredView(source, R.id.enter_payment_tv, "field 'paymentTextView'");
    target.paymentTextView = finder.castView(view, R.id.enter_payment_tv, "field 'paymentTextView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EnterPaymentInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // This guard makes unbind single-use, because target is nulled right after the fields are
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the activity no longer holds its views.
     */
    protected void clearFields(T target) {
      target.enterPaymentBack = null;
      target.enterPaymentSave = null;
      target.paymentTextView = null;
    }
  }
}
