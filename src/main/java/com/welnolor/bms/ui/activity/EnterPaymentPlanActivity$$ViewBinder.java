/*
 * Binds the five views of the payment-plan screen into an EnterPaymentPlanActivity and can undo
 * that. bind resolves each id with findRequiredView, casts it into the field of the same declared
 * type, and returns an InnerUnbinder that keeps the target. unbind nulls those five fields and
 * then drops the target, so calling it a second time throws IllegalStateException.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.EnterPaymentTextView;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextTextImage;

public class EnterPaymentPlanActivity$$ViewBinder<T extends EnterPaymentPlanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups. If any required view is missing, bind fails and
    // no unbinder is returned.
    EnterPaymentPlanActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.enter_payment_back, "field 'enterPaymentBack'");
    target.enterPaymentBack = finder.castView(view, R.id.enter_payment_back, "field 'enterPaymentBack'");
    view = finder.findRequiredView(source, R.id.enter_payment_save, "field 'enterPaymentSave'");
    target.enterPaymentSave = finder.castView(view, R.id.enter_payment_save, "field 'enterPaymentSave'");
    view = finder.findRequiredView(source, R.id.project_payment, "field 'projectPayment'");
    target.projectPayment = finder.castView(view, R.id.project_payment, "field 'projectPayment'");
    view = finder.findRequiredView(source, R.id.enter_payment_tv, "field 'paymentTextView'");
    target.paymentTextView = finder.castView(view, R.id.enter_payment_tv, "field 'paymentTextView'");
    // tti_remind_time is cast to TextTextImage, the same type as projectPayment, which gives the
    // activity setTextTwo and setOnImageClickListener on both.
    view = finder.findRequiredView(source, R.id.tti_remind_time, "field 'ttiRemindTime'");
    target.ttiRemindTime = finder.castView(view, R.id.tti_remind_time, "field 'ttiRemindTime'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EnterPaymentPlanActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Single-use guard: target is nulled after the first successful unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must list every field that bind assigns. A field left out would keep its view reachable
     * through the activity after unbind.
     */
    protected void clearFields(T target) {
      target.enterPaymentBack = null;
      target.enterPaymentSave = null;
      target.projectPayment = null;
      target.paymentTextView = null;
      target.ttiRemindTime = null;
    }
  }
}
