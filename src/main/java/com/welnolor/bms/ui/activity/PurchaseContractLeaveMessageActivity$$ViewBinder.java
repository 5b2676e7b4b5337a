/*
 * Binds the views of the purchase-contract comment screen into the activity's fields, and clears
 * them again on unbind. bind first lets the parent binder attach the views shared by all comment
 * screens. It then looks up each required id in source through the Finder and casts the result
 * into the matching field of target. createUnbinder supplies this class's InnerUnbinder, so the
 * unbinder that bind returns also clears this screen's fields. On unbind, clearFields runs the
 * parent's clearing first and then nulls every field that bind set here.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;

public class PurchaseContractLeaveMessageActivity$$ViewBinder<T extends com.welnolor.bms.ui.activity.PurchaseContractLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder<T> {
  @Override public butterknife.Unbinder bind(butterknife.internal.Finder finder, T target,
      Object source) {
    // The cast assumes the parent's bind gets its unbinder from the overridden createUnbinder
    // below, which returns this subclass. Without that override, the object would not be this
    // InnerUnbinder and the cast would fail.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when source has no view with this
    // id. A layout that drops any of these ids therefore breaks the whole bind, not just one
    // field.
    view = finder.findRequiredView(source, com.welnolor.bms.R.id.purchase_contract_no_scan, "field 'purchaseContractNoScan'");
    // castView converts the found view to the type declared on the field, which is ImageView here.
    // If the layout puts a different view class under this id, the bind fails here with the same
    // description.
    target.purchaseContractNoScan = finder.castView(view, com.welnolor.bms.R.id.purchase_contract_no_scan, "field 'purchaseContractNoScan'");
    view = finder.findRequiredView(source, com.welnolor.bms.R.id.purchase_contract_name, "field 'purchaseContractName'");
    target.purchaseContractName = finder.castView(view, com.welnolor.bms.R.id.purchase_contract_name, "field 'purchaseContractName'");
    view = finder.findRequiredView(source, com.welnolor.bms.R.id.my_head, "field 'myHead'");
    target.myHead = finder.castView(view, com.welnolor.bms.R.id.my_head, "field 'myHead'");
    view = finder.findRequiredView(source, com.welnolor.bms.R.id.purchase_contract_creat_by, "field 'purchaseContractCreatBy'");
    target.purchaseContractCreatBy = finder.castView(view, com.welnolor.bms.R.id.purchase_contract_creat_by, "field 'purchaseContractCreatBy'");
    view = finder.findRequiredView(source, com.welnolor.bms.R.id.purchase_contract_date, "field 'purchaseContractDate'");
    target.purchaseContractDate = finder.castView(view, com.welnolor.bms.R.id.purchase_contract_date, "field 'purchaseContractDate'");
    view = finder.findRequiredView(source, com.welnolor.bms.R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");
    target.salesContractSerialNo = finder.castView(view, com.welnolor.bms.R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");
    view = finder.findRequiredView(source, com.welnolor.bms.R.id.purchase_contract_signed_at, "field 'purchaseContractSignedAt'");
    target.purchaseContractSignedAt = finder.castView(view, com.welnolor.bms.R.id.purchase_contract_signed_at, "field 'purchaseContractSignedAt'");
    view = finder.findRequiredView(source, com.welnolor.bms.R.id.purchase_contract_amount, "field 'purchaseContractAmount'");
    target.purchaseContractAmount = finder.castView(view, com.welnolor.bms.R.id.purchase_contract_amount, "field 'purchaseContractAmount'");
    view = finder.findRequiredView(source, com.welnolor.bms.R.id.purchase_contract_scan, "field 'purchaseContractScan'");
    target.purchaseContractScan = finder.castView(view, com.welnolor.bms.R.id.purchase_contract_scan, "field 'purchaseContractScan'");
    view = finder.findRequiredView(source, com.welnolor.bms.R.id.purchase_contract_type, "field 'purchaseContractType'");
    target.purchaseContractType = finder.castView(view, com.welnolor.bms.R.id.purchase_contract_type, "field 'purchaseContractType'");
    view = finder.findRequiredView(source, com.welnolor.bms.R.id.purchase_client_project, "field 'clientProjectTextView'");
    target.clientProjectTextView = finder.castView(view, com.welnolor.bms.R.id.purchase_client_project, "field 'clientProjectTextView'");
    view = finder.findRequiredView(source, com.welnolor.bms.R.id.purchase_contract_handler, "field 'purchaseContractHandler'");
    target.purchaseContractHandler = finder.castView(view, com.welnolor.bms.R.id.purchase_contract_handler, "field 'purchaseContractHandler'");
    view = finder.findRequiredView(source, com.welnolor.bms.R.id.purchase_contract_description, "field 'purchaseContractDescription'");
    target.purchaseContractDescription = finder.castView(view, com.welnolor.bms.R.id.purchase_contract_description, "field 'purchaseContractDescription'");
    // The comment-list view and the two layouts bound below (scheduleLl and
    // purchaseContractItemRl) are looked up in the same way. The activity uses them in initView.
    view = finder.findRequiredView(source, com.welnolor.bms.R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.itemLeaveMessage = finder.castView(view, com.welnolor.bms.R.id.item_leave_message, "field 'itemLeaveMessage'");
    view = finder.findRequiredView(source, com.welnolor.bms.R.id.schedule_ll, "field 'scheduleLl'");
    target.scheduleLl = finder.castView(view, com.welnolor.bms.R.id.schedule_ll, "field 'scheduleLl'");
    view = finder.findRequiredView(source, com.welnolor.bms.R.id.purchase_contract_item_rl, "field 'purchaseContractItemRl'");
    target.purchaseContractItemRl = finder.castView(view, com.welnolor.bms.R.id.purchase_contract_item_rl, "field 'purchaseContractItemRl'");
    view = finder.findRequiredView(source, com.welnolor.bms.R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, com.welnolor.bms.R.id.iv_status, "field 'ivStatus'");
    // Returns the unbinder built by the parent. Calling unbind on it clears the parent's fields
    // and this class's fields together.
    return unbinder;
  }

  /**
   * Overrides the parent's factory so the parent's bind path builds this subclass, whose
   * clearFields knows about the extra fields.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Extends the parent unbinder so one unbind call reaches both levels of fields. It keeps the
   * parent's constructor and only adds to clearFields.
   */
  protected static class InnerUnbinder<T extends com.welnolor.bms.ui.activity.PurchaseContractLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void clearFields(T target) {
      // The parent clears its own shared fields first. The fields owned by this screen are nulled
      // afterwards.
      super.clearFields(target);

      // This list must name the same 17 fields that bind assigns. A field added to bind but left
      // out here would keep its view reference after unbind.
      target.purchaseContractNoScan = null;
      target.purchaseContractName = null;
      target.myHead = null;
      target.purchaseContractCreatBy = null;
      target.purchaseContractDate = null;
      target.salesContractSerialNo = null;
      target.purchaseContractSignedAt = null;
      target.purchaseContractAmount = null;
      target.purchaseContractScan = null;
      target.purchaseContractType = null;
      target.clientProjectTextView = null;
      target.purchaseContractHandler = null;
      target.purchaseContractDescription = null;
      target.itemLeaveMessage = null;
      target.scheduleLl = null;
      target.purchaseContractItemRl = null;
      target.ivStatus = null;
    }
  }
}
