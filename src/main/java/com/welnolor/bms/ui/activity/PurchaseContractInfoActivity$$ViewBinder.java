/*
 * Connects each view field of PurchaseContractInfoActivity to its view in the layout, and later
 * clears those fields again. bind looks up every id in the given source through the ButterKnife
 * Finder, casts the view to the field's declared type and assigns it to the target. It then
 * returns an InnerUnbinder that holds the target. Calling unbind on that object nulls the same
 * eighteen fields and drops the target, so the object can be used once only.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ClientProjectTextView1;
import com.welnolor.bms.ui.custom.EnterPaymentTextView;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextLinearlayout;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;

/**
 * The type parameter accepts subclasses of the activity. The fields are assigned directly from
 * this class, which works because they are package-private and this class is in the same package.
 */
public class PurchaseContractInfoActivity$$ViewBinder<T extends PurchaseContractInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first, through the protected factory, so a subclass can supply its own.
    // If a lookup below fails, the exception leaves bind, no unbinder is returned, and any fields
    // set before the failure keep their views.
    InnerUnbinder<T> unbinder = createInnerUnbinder(target);
    // findRequiredView throws when the id is not in source, naming the quoted field in its
    // message. castView then casts to the type of the field being assigned.
    target.purchaseContractBack = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_back, "field 'purchaseContractBack'"), R.id.purchase_contract_back, "field 'purchaseContractBack'");
    target.purchaseContractSearch = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_search, "field 'purchaseContractSearch'"), R.id.purchase_contract_search, "field 'purchaseContractSearch'");
    target.purchaseContractType = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_type, "field 'purchaseContractType'"), R.id.purchase_contract_type, "field 'purchaseContractType'");
    target.purchasePurchaser = finder.castView(finder.findRequiredView(source, R.id.purchase_purchaser, "field 'purchasePurchaser'"), R.id.purchase_purchaser, "field 'purchasePurchaser'");
    target.purchaseContractAmount = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_amount, "field 'purchaseContractAmount'"), R.id.purchase_contract_amount, "field 'purchaseContractAmount'");
    target.purchaseContractSignedAt = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_signed_at, "field 'purchaseContractSignedAt'"), R.id.purchase_contract_signed_at, "field 'purchaseContractSignedAt'");
    target.purchaseContractUnpaidAmount = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_unpaid_amount, "field 'purchaseContractUnpaidAmount'"), R.id.purchase_contract_unpaid_amount, "field 'purchaseContractUnpaidAmount'");
    target.purchaseContractInvoiced = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_invoiced, "field 'purchaseContractInvoiced'"), R.id.purchase_contract_invoiced, "field 'purchaseContractInvoiced'");
    target.purchaseContractUnInvoiced = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_uninvoiced, "field 'purchaseContractUnInvoiced'"), R.id.purchase_contract_uninvoiced, "field 'purchaseContractUnInvoiced'");
    target.purchaseContractRemark = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_remark, "field 'purchaseContractRemark'"), R.id.purchase_contract_remark, "field 'purchaseContractRemark'");
    target.purchaseContract = finder.castView(finder.findRequiredView(source, R.id.purchase_contract, "field 'purchaseContract'"), R.id.purchase_contract, "field 'purchaseContract'");
    target.purchaseContractCreatBy = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_creat_by, "field 'purchaseContractCreatBy'"), R.id.purchase_contract_creat_by, "field 'purchaseContractCreatBy'");
    target.purchaseContractUpdataAt = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_updata_at, "field 'purchaseContractUpdataAt'"), R.id.purchase_contract_updata_at, "field 'purchaseContractUpdataAt'");
    target.purchaseContractCreatAt = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_creat_at, "field 'purchaseContractCreatAt'"), R.id.purchase_contract_creat_at, "field 'purchaseContractCreatAt'");
    // The quoted description names the field, not the id, so the two can differ, as they do here
    // and for the next field.
    target.clientProjectTextView = finder.castView(finder.findRequiredView(source, R.id.purchase_client_project, "field 'clientProjectTextView'"), R.id.purchase_client_project, "field 'clientProjectTextView'");
    target.salesContractSerialNo = finder.castView(finder.findRequiredView(source, R.id.sales_contract_serial_no, "field 'salesContractSerialNo'"), R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");
    target.purchaseContractPaymentPlan = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_payment_plan, "field 'purchaseContractPaymentPlan'"), R.id.purchase_contract_payment_plan, "field 'purchaseContractPaymentPlan'");
    target.purchaseContractPaymentRemindTime = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_payment_remind_time, "field 'purchaseContractPaymentRemindTime'"), R.id.purchase_contract_payment_remind_time, "field 'purchaseContractPaymentRemindTime'");
    // The caller keeps this unbinder and calls unbind when the views should be released.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an InnerUnbinder subclass that also clears its own
   * extra fields.
   */
  protected InnerUnbinder<T> createInnerUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind, then forgets it.
   */
  protected static class InnerUnbinder<T extends PurchaseContractInfoActivity> implements Unbinder {
    /**
     * Becomes null after the first unbind, which also marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of clearing fields on an activity it
      // no longer holds.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Cleared only after unbindViews has run, because that method needs the target to null its
      // fields.
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigns. A field set in bind but missing here keeps
     * its view after unbind.
     */
    protected void unbindViews(T target) {
      target.purchaseContractBack = null;
      target.purchaseContractSearch = null;
      target.purchaseContractType = null;
      target.purchasePurchaser = null;
      target.purchaseContractAmount = null;
      target.purchaseContractSignedAt = null;
      target.purchaseContractUnpaidAmount = null;
      target.purchaseContractInvoiced = null;
      target.purchaseContractUnInvoiced = null;
      target.purchaseContractRemark = null;
      target.purchaseContract = null;
      target.purchaseContractCreatBy = null;
      target.purchaseContractUpdataAt = null;
      target.purchaseContractCreatAt = null;
      target.clientProjectTextView = null;
      target.salesContractSerialNo = null;
      target.purchaseContractPaymentPlan = null;
      target.purchaseContractPaymentRemindTime = null;
    }
  }
}
