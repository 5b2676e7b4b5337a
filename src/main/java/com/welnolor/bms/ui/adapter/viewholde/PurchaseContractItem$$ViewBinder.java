/*
 * Butter Knife binder that finds sixteen views in an inflated row and assigns them to the
 * package-private fields of a PurchaseContractItem. It returns an unbinder that sets those same
 * fields back to null. bind must run before the item uses any of these fields. unbind may be
 * called only once, because it clears its target reference the first time. The field lists in bind
 * and releaseFields must stay in step with the @BindView fields of PurchaseContractItem.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

/**
 * T is bounded by PurchaseContractItem so the binder can write that class's fields directly. This
 * works only because the binder is in the same package and those fields have package-private
 * access.
 */
public class PurchaseContractItem$$ViewBinder<T extends PurchaseContractItem> implements ViewBinder<T>{


    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup and keeps the target, so the fields assigned
        // below can be cleared later. Subclasses can supply their own unbinder through
        // createUnbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each line finds the view by id in source with findRequiredView, which fails with the
        // quoted field description if the id is missing from the layout. castView then casts it to
        // the field's declared type, for example ImageView for purchaseContractNoScan. A type
        // mismatch is reported with the same description.
        target.purchaseContractNoScan = finder.castView((View)finder.findRequiredView(source, R.id.purchase_contract_no_scan, "field 'purchaseContractNoScan'"), R.id.purchase_contract_no_scan, "field 'purchaseContractNoScan'");
        target.purchaseContractName = finder.castView((View)finder.findRequiredView(source, R.id.purchase_contract_name, "field 'purchaseContractName'"), R.id.purchase_contract_name, "field 'purchaseContractName'");
        target.myHead = finder.castView((View)finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
        target.purchaseContractCreatBy = finder.castView((View)finder.findRequiredView(source, R.id.purchase_contract_creat_by, "field 'purchaseContractCreatBy'"), R.id.purchase_contract_creat_by, "field 'purchaseContractCreatBy'");
        target.purchaseContractDate = finder.castView((View)finder.findRequiredView(source, R.id.purchase_contract_date, "field 'purchaseContractDate'"), R.id.purchase_contract_date, "field 'purchaseContractDate'");
        target.purchaseContractType = finder.castView((View)finder.findRequiredView(source, R.id.purchase_contract_type, "field 'purchaseContractType'"), R.id.purchase_contract_type, "field 'purchaseContractType'");
        target.purchaseContractAmount = finder.castView((View)finder.findRequiredView(source, R.id.purchase_contract_amount, "field 'purchaseContractAmount'"), R.id.purchase_contract_amount, "field 'purchaseContractAmount'");
        target.purchaseContractScan = finder.castView((View)finder.findRequiredView(source, R.id.purchase_contract_scan, "field 'purchaseContractScan'"), R.id.purchase_contract_scan, "field 'purchaseContractScan'");
        target.purchaseContractSignedAt = finder.castView((View)finder.findRequiredView(source, R.id.purchase_contract_signed_at, "field 'purchaseContractSignedAt'"), R.id.purchase_contract_signed_at, "field 'purchaseContractSignedAt'");
        target.purchaseContractHandler = finder.castView((View)finder.findRequiredView(source, R.id.purchase_contract_handler, "field 'purchaseContractHandler'"), R.id.purchase_contract_handler, "field 'purchaseContractHandler'");
        target.purchaseContractDescription = finder.castView((View)finder.findRequiredView(source, R.id.purchase_contract_description, "field 'purchaseContractDescription'"), R.id.purchase_contract_description, "field 'purchaseContractDescription'");
        target.itemLeaveMessage = finder.castView((View)finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.purchaseContractItemRl = finder.castView((View)finder.findRequiredView(source, R.id.purchase_contract_item_rl, "field 'purchaseContractItemRl'"), R.id.purchase_contract_item_rl, "field 'purchaseContractItemRl'");
        // Here the id purchase_client_project does not match the field name, so a rename needs
        // matching edits in the layout, this line, releaseFields and the @BindView annotation.
        target.clientProjectTextView = finder.castView((View)finder.findRequiredView(source, R.id.purchase_client_project, "field 'clientProjectTextView'"), R.id.purchase_client_project, "field 'clientProjectTextView'");
        target.salesContractSerialNo = finder.castView((View)finder.findRequiredView(source, R.id.sales_contract_serial_no, "field 'salesContractSerialNo'"), R.id.sales_contract_serial_no, "field 'salesContractSerialNo'");
        target.ivStatus = finder.castView((View)finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'"), R.id.iv_status, "field 'ivStatus'");
        return unbinder;
    }

    /**
     * Hook for subclass binders, which can override it to return an InnerUnbinder subclass that
     * releases extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the only reference this unbinder keeps to the bound item. unbind nulls it, so the
     * unbinder no longer keeps the item or its views reachable.
     */
    protected static class InnerUnbinder<T extends PurchaseContractItem> implements Unbinder{
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run, so a second call fails at once instead
            // of doing nothing.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // Fields are released before the reference is dropped, because releaseFields needs
                // the target.
                this.releaseFields(this.target);
                this.target = null;
            }
        }

        /**
         * Clears exactly the sixteen fields assigned in bind. After this, any access to those view
         * fields on the item throws NullPointerException.
         */
        protected void releaseFields(T target) {
            target.purchaseContractNoScan = null;
            target.purchaseContractName = null;
            target.myHead = null;
            target.purchaseContractCreatBy = null;
            target.purchaseContractDate = null;
            target.purchaseContractType = null;
            target.purchaseContractAmount = null;
            target.purchaseContractScan = null;
            target.purchaseContractSignedAt = null;
            target.purchaseContractHandler = null;
            target.purchaseContractDescription = null;
            target.itemLeaveMessage = null;
            target.purchaseContractItemRl = null;
            target.clientProjectTextView = null;
            target.salesContractSerialNo = null;
            target.ivStatus = null;
        }
    }
}
