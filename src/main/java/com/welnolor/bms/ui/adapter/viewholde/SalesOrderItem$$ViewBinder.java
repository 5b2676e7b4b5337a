/*
 * Binds the twelve view fields of a SalesOrderItem to views found by resource ID, and returns an
 * unbinder that later sets them back to null. bind looks up each view with findRequiredView, which
 * fails with the given field description when the ID is missing from the source. castView then
 * checks the view against the field's declared type. The unbinder keeps its target until the first
 * unbind call, and a second call throws IllegalStateException. bind and clearFields list the same
 * fields in the same order, and both need a line for any field added to SalesOrderItem.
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
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;

public class SalesOrderItem$$ViewBinder<T extends SalesOrderItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created first, but only returned once every lookup has succeeded; a missing view throws
        // after earlier fields are already assigned.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Cast targets include the custom view types, so the layout must use exactly those classes
        // at these IDs or castView fails with the field name in the message.
        target.salesOrderClientName = (ClientNameView)finder.castView((View)((View)finder.findRequiredView(source, R.id.sales_order_client_name, "field 'salesOrderClientName'")), R.id.sales_order_client_name, "field 'salesOrderClientName'");
        target.myHead = (RoundImageView)finder.castView((View)((View)finder.findRequiredView(source, R.id.my_head, "field 'myHead'")), R.id.my_head, "field 'myHead'");
        target.salesOrderCreatedBy = (TextView)finder.castView((View)((View)finder.findRequiredView(source, R.id.sales_order_created_by, "field 'salesOrderCreatedBy'")), R.id.sales_order_created_by, "field 'salesOrderCreatedBy'");
        target.salesOrderDate = (TextView)finder.castView((View)((View)finder.findRequiredView(source, R.id.sales_order_date, "field 'salesOrderDate'")), R.id.sales_order_date, "field 'salesOrderDate'");
        target.salesOrderDevice = (ImageView)finder.castView((View)((View)finder.findRequiredView(source, R.id.sales_order_device, "field 'salesOrderDevice'")), R.id.sales_order_device, "field 'salesOrderDevice'");
        target.salesOrderSalesDate = (TitleTextView)finder.castView((View)((View)finder.findRequiredView(source, R.id.sales_order_sales_date, "field 'salesOrderSalesDate'")), R.id.sales_order_sales_date, "field 'salesOrderSalesDate'");
        target.salesOrderSalesrep = (TitleTextView)finder.castView((View)((View)finder.findRequiredView(source, R.id.sales_order_salesrep, "field 'salesOrderSalesrep'")), R.id.sales_order_salesrep, "field 'salesOrderSalesrep'");
        target.salesOrderDescription = (TitleBackgroundText)finder.castView((View)((View)finder.findRequiredView(source, R.id.sales_order_description, "field 'salesOrderDescription'")), R.id.sales_order_description, "field 'salesOrderDescription'");
        target.itemLeaveMessage = (LeaveMessageView)finder.castView((View)((View)finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'")), R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.salesOrderItemRl = (RelativeLayout)finder.castView((View)((View)finder.findRequiredView(source, R.id.sales_order_item_rl, "field 'salesOrderItemRl'")), R.id.sales_order_item_rl, "field 'salesOrderItemRl'");
        target.salesOrderProject = (TitleTextBlueView)finder.castView((View)((View)finder.findRequiredView(source, R.id.sales_order_project, "field 'salesOrderProject'")), R.id.sales_order_project, "field 'salesOrderProject'");
        target.salesOrderExpireDate = (TitleTextView)finder.castView((View)((View)finder.findRequiredView(source, R.id.sales_order_expire_date, "field 'salesOrderExpireDate'")), R.id.sales_order_expire_date, "field 'salesOrderExpireDate'");
        return unbinder;
    }

    /**
     * Protected so a subclass can provide an unbinder that clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SalesOrderItem> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means the bindings were already cleared, so a repeated unbind throws
            // instead of doing nothing.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                // Releasing the target after clearing keeps a retained unbinder from holding the
                // row and its views.
                this.target = null;
            }
        }

        protected void clearFields(T target) {
            // Mirrors bind field for field, so every view reference assigned there is released.
            target.salesOrderClientName = null;
            target.myHead = null;
            target.salesOrderCreatedBy = null;
            target.salesOrderDate = null;
            target.salesOrderDevice = null;
            target.salesOrderSalesDate = null;
            target.salesOrderSalesrep = null;
            target.salesOrderDescription = null;
            target.itemLeaveMessage = null;
            target.salesOrderItemRl = null;
            target.salesOrderProject = null;
            target.salesOrderExpireDate = null;
        }
    }
}
