/*
 * ButterKnife view binder that looks up each view of the sales contract leave-message screen by
 * resource id and stores it in the matching package-visible field of the activity, then nulls
 * those fields again on unbind. bind hands off to the base leave-message binder first, so the
 * inherited fields are bound before this screen's own, and it returns that same unbinder instead
 * of creating another. createUnbinder supplies the nested InnerUnbinder, whose clearFields chains
 * to the base version before clearing the fields added here, so one unbind releases both levels.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;

public class SalesContractLeaveMessageActivity$$ViewBinder<T extends SalesContractLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder<T> {
  /**
   * Binds the twenty-three fields declared by the activity. Each lookup uses findRequiredView, so
   * a layout missing any of these ids fails the bind with an error naming the field in quotes.
   * castView then casts the found view to the field's declared type.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The base bind runs first so the inherited views are in place. Casting its result to this
    // class's InnerUnbinder only holds if that unbinder comes from the createUnbinder override
    // below; any other type throws ClassCastException.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.sales_contract_no_scan, "field 'salesContractNoScan'");
    target.salesContractNoScan = finder.castView(view, R.id.sales_contract_no_scan, "field 'salesContractNoScan'");
    view = finder.findRequiredView(source, R.id.sales_contract_client_name, "field 'salesContractClientName'");
    target.salesContractClientName = finder.castView(view, R.id.sales_contract_client_name, "field 'salesContractClientName'");
    view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
    target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
    view = finder.findRequiredView(source, R.id.sales_contract_creat_by, "field 'salesContractCreatBy'");
    target.salesContractCreatBy = finder.castView(view, R.id.sales_contract_creat_by, "field 'salesContractCreatBy'");
    view = finder.findRequiredView(source, R.id.sales_contract_date, "field 'salesContractDate'");
    target.salesContractDate = finder.castView(view, R.id.sales_contract_date, "field 'salesContractDate'");
    view = finder.findRequiredView(source, R.id.week_text, "field 'weekText'");
    target.weekText = finder.castView(view, R.id.week_text, "field 'weekText'");
    view = finder.findRequiredView(source, R.id.sales_contract_type, "field 'salesContractType'");
    target.salesContractType = finder.castView(view, R.id.sales_contract_type, "field 'salesContractType'");
    view = finder.findRequiredView(source, R.id.sales_contract_amount, "field 'salesContractAmount'");
    target.salesContractAmount = finder.castView(view, R.id.sales_contract_amount, "field 'salesContractAmount'");
    view = finder.findRequiredView(source, R.id.sales_contract_scan, "field 'salesContractScan'");
    target.salesContractScan = finder.castView(view, R.id.sales_contract_scan, "field 'salesContractScan'");
    view = finder.findRequiredView(source, R.id.sales_contract_receipt_scan, "field 'salesContractReceiptScan'");
    target.salesContractReceiptScan = finder.castView(view, R.id.sales_contract_receipt_scan, "field 'salesContractReceiptScan'");
    view = finder.findRequiredView(source, R.id.sales_contract_signed_at, "field 'salesContractSignedAt'");
    target.salesContractSignedAt = finder.castView(view, R.id.sales_contract_signed_at, "field 'salesContractSignedAt'");
    view = finder.findRequiredView(source, R.id.sales_contract_salesrep, "field 'salesContractSalesrep'");
    target.salesContractSalesrep = finder.castView(view, R.id.sales_contract_salesrep, "field 'salesContractSalesrep'");
    view = finder.findRequiredView(source, R.id.sales_contract_description, "field 'salesContractDescription'");
    target.salesContractDescription = finder.castView(view, R.id.sales_contract_description, "field 'salesContractDescription'");
    view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
    view = finder.findRequiredView(source, R.id.sales_contract_item_rl, "field 'salesContractItemRl'");
    target.salesContractItemRl = finder.castView(view, R.id.sales_contract_item_rl, "field 'salesContractItemRl'");
    view = finder.findRequiredView(source, R.id.sales_contract_remind_ahead, "field 'salesContractRemindAhead'");
    target.salesContractRemindAhead = finder.castView(view, R.id.sales_contract_remind_ahead, "field 'salesContractRemindAhead'");
    view = finder.findRequiredView(source, R.id.sales_contract_end_at, "field 'salesContractEndAt'");
    target.salesContractEndAt = finder.castView(view, R.id.sales_contract_end_at, "field 'salesContractEndAt'");
    view = finder.findRequiredView(source, R.id.sales_contract_sla, "field 'salesContractSla'");
    target.salesContractSla = finder.castView(view, R.id.sales_contract_sla, "field 'salesContractSla'");
    view = finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'");
    target.scheduleLl = finder.castView(view, R.id.schedule_ll, "field 'scheduleLl'");
    view = finder.findRequiredView(source, R.id.sales_contract_project, "field 'salesContractProject'");
    target.salesContractProject = finder.castView(view, R.id.sales_contract_project, "field 'salesContractProject'");
    view = finder.findRequiredView(source, R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");
    target.salesContractSerialNo = finder.castView(view, R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");
    view = finder.findRequiredView(source, R.id.contract_payment_remind, "field 'contractPaymentRemind'");
    target.contractPaymentRemind = finder.castView(view, R.id.contract_payment_remind, "field 'contractPaymentRemind'");
    // The field name differs from the id here: the id is sales_contract_acceptance, while the
    // field, and the name quoted in any error, is acceptance.
    view = finder.findRequiredView(source, R.id.sales_contract_acceptance, "field 'acceptance'");
    target.acceptance = finder.castView(view, R.id.sales_contract_acceptance, "field 'acceptance'");
    // Returns the unbinder obtained from the base bind, so a single unbind call covers the base
    // fields and these.
    return unbinder;
  }

  /**
   * Returning this subclass's InnerUnbinder is what lets the cast in bind succeed and lets unbind
   * reach the clearFields override below.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound activity for unbinding. Its type bound matches the outer binder, so
   * clearFields can assign this activity's own fields.
   */
  protected static class InnerUnbinder<T extends SalesContractLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // Base fields are cleared first, then every field set in bind is nulled, so the activity
      // keeps no view references after unbind. This list must stay in step with bind whenever a
      // bound field is added or removed.
      super.clearFields(target);
      target.salesContractNoScan = null;
      target.salesContractClientName = null;
      target.myHead = null;
      target.salesContractCreatBy = null;
      target.salesContractDate = null;
      target.weekText = null;
      target.salesContractType = null;
      target.salesContractAmount = null;
      target.salesContractScan = null;
      target.salesContractReceiptScan = null;
      target.salesContractSignedAt = null;
      target.salesContractSalesrep = null;
      target.salesContractDescription = null;
      target.itemLeaveMessage = null;
      target.salesContractItemRl = null;
      target.salesContractRemindAhead = null;
      target.salesContractEndAt = null;
      target.salesContractSla = null;
      target.scheduleLl = null;
      target.salesContractProject = null;
      target.salesContractSerialNo = null;
      target.contractPaymentRemind = null;
      target.acceptance = null;
    }
  }
}
