/*
 * Connects the sales contract detail screen's view fields to their layout views, and later
 * disconnects them. bind looks up each of thirty ids in the source, casts each view to the type of
 * the matching field on the target and assigns it. It then returns an InnerUnbinder that holds the
 * same target. Calling unbind on that object sets the same thirty fields back to null and drops
 * its reference, so it can run once per bind; a second call throws. createUnbinder is the single
 * place the unbinder is built, so a subclass can supply its own InnerUnbinder there.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

/**
 * T is SalesContractInfoActivity or a subclass, so every field written below is reachable through
 * target. The fields are package-private on the activity, and this class can assign them because
 * it is in the same package.
 */
public class SalesContractInfoActivity$$ViewBinder<T extends SalesContractInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. If a lookup below throws, the unbinder is never
    // returned, and the fields assigned so far stay set on the target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair follows one pattern. findRequiredView throws an exception naming the quoted field
    // when the id is missing from source, and castView throws in the same way when the view is not
    // of the field's declared type, for example anything other than an ImageText for
    // salesContractBack.
    view = finder.findRequiredView(source, R.id.sales_contract_back, "field 'salesContractBack'");
    target.salesContractBack = finder.castView(view, R.id.sales_contract_back, "field 'salesContractBack'");
    view = finder.findRequiredView(source, R.id.sales_contract_search, "field 'salesContractSearch'");
    target.salesContractSearch = finder.castView(view, R.id.sales_contract_search, "field 'salesContractSearch'");
    view = finder.findRequiredView(source, R.id.sales_contract_type, "field 'salesContractType'");
    target.salesContractType = finder.castView(view, R.id.sales_contract_type, "field 'salesContractType'");
    view = finder.findRequiredView(source, R.id.sales_contract_amount, "field 'salesContractAmount'");
    target.salesContractAmount = finder.castView(view, R.id.sales_contract_amount, "field 'salesContractAmount'");
    view = finder.findRequiredView(source, R.id.sales_contract, "field 'salesContract'");
    target.salesContract = finder.castView(view, R.id.sales_contract, "field 'salesContract'");
    view = finder.findRequiredView(source, R.id.sales_contract_invoices, "field 'salesContractInvoices'");
    target.salesContractInvoices = finder.castView(view, R.id.sales_contract_invoices, "field 'salesContractInvoices'");
    view = finder.findRequiredView(source, R.id.sales_contract_receipt, "field 'salesContractReceipt'");
    target.salesContractReceipt = finder.castView(view, R.id.sales_contract_receipt, "field 'salesContractReceipt'");
    view = finder.findRequiredView(source, R.id.sales_contract_verify, "field 'salesContractVerify'");
    target.salesContractVerify = finder.castView(view, R.id.sales_contract_verify, "field 'salesContractVerify'");
    view = finder.findRequiredView(source, R.id.sales_contract_signed_at, "field 'salesContractSignedAt'");
    target.salesContractSignedAt = finder.castView(view, R.id.sales_contract_signed_at, "field 'salesContractSignedAt'");
    view = finder.findRequiredView(source, R.id.sales_contract_rep, "field 'salesContractRep'");
    target.salesContractRep = finder.castView(view, R.id.sales_contract_rep, "field 'salesContractRep'");
    view = finder.findRequiredView(source, R.id.sales_contract_remark, "field 'salesContractRemark'");
    target.salesContractRemark = finder.castView(view, R.id.sales_contract_remark, "field 'salesContractRemark'");
    view = finder.findRequiredView(source, R.id.sales_contract_creat_by, "field 'salesContractCreatBy'");
    target.salesContractCreatBy = finder.castView(view, R.id.sales_contract_creat_by, "field 'salesContractCreatBy'");
    view = finder.findRequiredView(source, R.id.sales_contract_updata_at, "field 'salesContractUpdataAt'");
    target.salesContractUpdataAt = finder.castView(view, R.id.sales_contract_updata_at, "field 'salesContractUpdataAt'");
    view = finder.findRequiredView(source, R.id.sales_contract_creat_at, "field 'salesContractCreatAt'");
    target.salesContractCreatAt = finder.castView(view, R.id.sales_contract_creat_at, "field 'salesContractCreatAt'");
    view = finder.findRequiredView(source, R.id.sales_contract_valid_date, "field 'salesContractValidDate'");
    target.salesContractValidDate = finder.castView(view, R.id.sales_contract_valid_date, "field 'salesContractValidDate'");
    view = finder.findRequiredView(source, R.id.sales_contract_expire_date, "field 'salesContractExpireDate'");
    target.salesContractExpireDate = finder.castView(view, R.id.sales_contract_expire_date, "field 'salesContractExpireDate'");
    view = finder.findRequiredView(source, R.id.sales_contract_sla, "field 'salesContractSla'");
    target.salesContractSla = finder.castView(view, R.id.sales_contract_sla, "field 'salesContractSla'");
    view = finder.findRequiredView(source, R.id.sales_contract_inspection_date, "field 'salesContractInspectionDate'");
    target.salesContractInspectionDate = finder.castView(view, R.id.sales_contract_inspection_date, "field 'salesContractInspectionDate'");
    view = finder.findRequiredView(source, R.id.sales_contract_inspection_remind_time, "field 'salesContractInspectionRemindTime'");
    target.salesContractInspectionRemindTime = finder.castView(view, R.id.sales_contract_inspection_remind_time, "field 'salesContractInspectionRemindTime'");
    view = finder.findRequiredView(source, R.id.sales_contract_project, "field 'salesContractProject'");
    target.salesContractProject = finder.castView(view, R.id.sales_contract_project, "field 'salesContractProject'");
    view = finder.findRequiredView(source, R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");
    target.salesContractSerialNo = finder.castView(view, R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");
    // The field name here does not follow the id's pattern: the id sales_contract_payment_info
    // fills contractPaymentInfo. The quoted description uses the field name, so that is the name
    // an error message shows.
    view = finder.findRequiredView(source, R.id.sales_contract_payment_info, "field 'contractPaymentInfo'");
    target.contractPaymentInfo = finder.castView(view, R.id.sales_contract_payment_info, "field 'contractPaymentInfo'");
    view = finder.findRequiredView(source, R.id.sales_contract_unallocated, "field 'salesContractUnallocated'");
    target.salesContractUnallocated = finder.castView(view, R.id.sales_contract_unallocated, "field 'salesContractUnallocated'");
    view = finder.findRequiredView(source, R.id.sales_contract_invoiced, "field 'salesContractInvoiced'");
    target.salesContractInvoiced = finder.castView(view, R.id.sales_contract_invoiced, "field 'salesContractInvoiced'");
    view = finder.findRequiredView(source, R.id.sales_contract_unvoiced, "field 'salesContractUnvoiced'");
    target.salesContractUnvoiced = finder.castView(view, R.id.sales_contract_unvoiced, "field 'salesContractUnvoiced'");
    // The field spelled saleContactInspectionRemindPeople receives the view with id
    // sales_contract_inspection_remind_people. As everywhere in this method, the description
    // string names the field, not the id.
    view = finder.findRequiredView(source, R.id.sales_contract_inspection_remind_people, "field 'saleContactInspectionRemindPeople'");
    target.saleContactInspectionRemindPeople = finder.castView(view, R.id.sales_contract_inspection_remind_people, "field 'saleContactInspectionRemindPeople'");
    view = finder.findRequiredView(source, R.id.sales_contract_payment_plan, "field 'salesContractPaymentPlan'");
    target.salesContractPaymentPlan = finder.castView(view, R.id.sales_contract_payment_plan, "field 'salesContractPaymentPlan'");
    view = finder.findRequiredView(source, R.id.sales_contract_payment_remind_time, "field 'salesContractPaymentRemindTime'");
    target.salesContractPaymentRemindTime = finder.castView(view, R.id.sales_contract_payment_remind_time, "field 'salesContractPaymentRemindTime'");
    view = finder.findRequiredView(source, R.id.sales_contract_remind_time, "field 'salesContractRemindTime'");
    target.salesContractRemindTime = finder.castView(view, R.id.sales_contract_remind_time, "field 'salesContractRemindTime'");
    view = finder.findRequiredView(source, R.id.sales_contract_remind_people, "field 'saleContactRemindPeople'");
    target.saleContactRemindPeople = finder.castView(view, R.id.sales_contract_remind_people, "field 'saleContactRemindPeople'");
    // By this point all thirty fields are assigned. The caller keeps the returned object so it can
    // release the views later.
    return unbinder;
  }

  /**
   * A subclass of this binder can override this protected hook to return an InnerUnbinder subclass
   * whose clearFields also clears that subclass's own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SalesContractInfoActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind, and null afterwards; null is the marker
     * that the bindings are already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would otherwise pass null to clearFields and fail on
      // the first field write.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference after clearing lets the activity be garbage-collected even if this
      // unbinder is still held, and makes the check above fire on any later call.
      target = null;
    }

    /**
     * Mirrors bind field for field. A field assigned in bind but missing here would keep holding
     * its view after unbind.
     */
    protected void clearFields(T target) {
      target.salesContractBack = null;
      target.salesContractSearch = null;
      target.salesContractType = null;
      target.salesContractAmount = null;
      target.salesContract = null;
      target.salesContractInvoices = null;
      target.salesContractReceipt = null;
      target.salesContractVerify = null;
      target.salesContractSignedAt = null;
      target.salesContractRep = null;
      target.salesContractRemark = null;
      target.salesContractCreatBy = null;
      target.salesContractUpdataAt = null;
      target.salesContractCreatAt = null;
      target.salesContractValidDate = null;
      target.salesContractExpireDate = null;
      target.salesContractSla = null;
      target.salesContractInspectionDate = null;
      target.salesContractInspectionRemindTime = null;
      target.salesContractProject = null;
      target.salesContractSerialNo = null;
      target.contractPaymentInfo = null;
      target.salesContractUnallocated = null;
      target.salesContractInvoiced = null;
      target.salesContractUnvoiced = null;
      target.saleContactInspectionRemindPeople = null;
      target.salesContractPaymentPlan = null;
      target.salesContractPaymentRemindTime = null;
      target.salesContractRemindTime = null;
      target.saleContactRemindPeople = null;
    }
  }
}
