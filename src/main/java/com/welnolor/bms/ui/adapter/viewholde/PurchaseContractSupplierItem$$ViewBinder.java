/*
 * Wires the fourteen view fields of PurchaseContractSupplierItem to views found in a layout, and
 * supplies an Unbinder that nulls them again. bind looks up each id in source through the Finder,
 * casts the view to the field's type and assigns it. The returned InnerUnbinder keeps the target
 * until unbind clears every field and drops the reference, so bind has to run first and unbind can
 * succeed only once.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ClientProjectTextView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;

public class PurchaseContractSupplierItem$$ViewBinder<T extends com.welnolor.bms.ui.adapter.viewholde.PurchaseContractSupplierItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup; if a lookup throws, the caller never receives it
    // and the fields already assigned stay set.
    InnerUnbinder unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from source, and castView fails when the view
    // is not of the field's type; the quoted text names the field in that error, so a layout
    // change that drops or retypes one of these views breaks binding here.
    target.purchaseContractType = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_type, "field 'purchaseContractType'"), R.id.purchase_contract_type, "field 'purchaseContractType'");
    // Field names and ids need not match: creatorHead comes from my_head, and
    // clientProjectTextView further down comes from purchase_client_project.
    target.creatorHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'creatorHead'"), R.id.my_head, "field 'creatorHead'");
    target.purchaseContractCreatBy = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_creat_by, "field 'purchaseContractCreatBy'"), R.id.purchase_contract_creat_by, "field 'purchaseContractCreatBy'");
    target.purchaseContractSignedAt = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_signed_at, "field 'purchaseContractSignedAt'"), R.id.purchase_contract_signed_at, "field 'purchaseContractSignedAt'");
    target.purchaseContractAmount = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_amount, "field 'purchaseContractAmount'"), R.id.purchase_contract_amount, "field 'purchaseContractAmount'");
    target.purchaseContractScan = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_scan, "field 'purchaseContractScan'"), R.id.purchase_contract_scan, "field 'purchaseContractScan'");
    target.purchaseContractDescription = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_description, "field 'purchaseContractDescription'"), R.id.purchase_contract_description, "field 'purchaseContractDescription'");
    target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.purchaseContractItemRl = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_item_rl, "field 'purchaseContractItemRl'"), R.id.purchase_contract_item_rl, "field 'purchaseContractItemRl'");
    target.purchaseContractNoScan = finder.castView(finder.findRequiredView(source, R.id.purchase_contract_no_scan, "field 'purchaseContractNoScan'"), R.id.purchase_contract_no_scan, "field 'purchaseContractNoScan'");
    target.salesOrderClientName = finder.castView(finder.findRequiredView(source, R.id.sales_order_client_name, "field 'salesOrderClientName'"), R.id.sales_order_client_name, "field 'salesOrderClientName'");
    target.clientProjectTextView = finder.castView(finder.findRequiredView(source, R.id.purchase_client_project, "field 'clientProjectTextView'"), R.id.purchase_client_project, "field 'clientProjectTextView'");
    target.salesContractSerialNo = finder.castView(finder.findRequiredView(source, R.id.sales_contract_serial_no, "field 'salesContractSerialNo'"), R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");
    target.ivStatus = finder.castView(finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'"), R.id.iv_status, "field 'ivStatus'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears extra fields; bind hands back
   * whatever it returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target between bind and unbind; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends com.welnolor.bms.ui.adapter.viewholde.PurchaseContractSupplierItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of passing silently, so each unbinder can be released only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the reference is dropped, because clearFields needs the target.
      clearFields(target);
      target = null;
    }

    /**
     * Has to list the same fourteen fields that bind assigns; a field assigned in bind but missing
     * here keeps its view after unbind.
     */
    protected void clearFields(T target) {
      target.purchaseContractType = null;
      target.creatorHead = null;
      target.purchaseContractCreatBy = null;
      target.purchaseContractSignedAt = null;
      target.purchaseContractAmount = null;
      target.purchaseContractScan = null;
      target.purchaseContractDescription = null;
      target.itemLeaveMessage = null;
      target.purchaseContractItemRl = null;
      target.purchaseContractNoScan = null;
      target.salesOrderClientName = null;
      target.clientProjectTextView = null;
      target.salesContractSerialNo = null;
      target.ivStatus = null;
    }
  }
}
