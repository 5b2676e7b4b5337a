/*
 * Binds the nine view fields of a SalesOrderClientItem to views found by resource ID, and returns
 * an unbinder that later sets those same fields back to null. For each field, bind calls
 * findRequiredView, whose field description labels any failure if the ID is absent, and then
 * castView checks the view against the field's declared type. The unbinder holds the target until
 * unbind runs once, and a second call throws. The field lists in bind and clearFields must stay
 * matched, or a bound view is left referenced after unbinding.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;

public class SalesOrderClientItem$$ViewBinder<T extends SalesOrderClientItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup; if a required view is missing, the exception
        // leaves earlier fields assigned and no unbinder reaches the caller.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Every line follows one pattern, and the description string names the field so a failed
        // lookup or cast points at the exact member; a new field in SalesOrderClientItem needs a
        // line here and a matching line in clearFields.
        target.star = (ImageView)finder.castView((View)((View)finder.findRequiredView(source, R.id.star, "field 'star'")), R.id.star, "field 'star'");
        target.salesOrderTitle = (TextView)finder.castView((View)((View)finder.findRequiredView(source, R.id.sales_order_title, "field 'salesOrderTitle'")), R.id.sales_order_title, "field 'salesOrderTitle'");
        target.salesOrderCreatBy = (TextView)finder.castView((View)((View)finder.findRequiredView(source, R.id.sales_order_creat_by, "field 'salesOrderCreatBy'")), R.id.sales_order_creat_by, "field 'salesOrderCreatBy'");
        target.salesOrderUpdataAt = (TextView)finder.castView((View)((View)finder.findRequiredView(source, R.id.sales_order_updata_at, "field 'salesOrderUpdataAt'")), R.id.sales_order_updata_at, "field 'salesOrderUpdataAt'");
        target.salesOrderCompleteDescription = (TitleBackgroundText)finder.castView((View)((View)finder.findRequiredView(source, R.id.sales_order_complete_description, "field 'salesOrderCompleteDescription'")), R.id.sales_order_complete_description, "field 'salesOrderCompleteDescription'");
        target.itemLeaveMessage = (LeaveMessageView)finder.castView((View)((View)finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'")), R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.salesOrderItem = (LinearLayout)finder.castView((View)((View)finder.findRequiredView(source, R.id.sales_order_item, "field 'salesOrderItem'")), R.id.sales_order_item, "field 'salesOrderItem'");
        target.salesOrderProject = (TitleTextBlueView)finder.castView((View)((View)finder.findRequiredView(source, R.id.sales_order_project, "field 'salesOrderProject'")), R.id.sales_order_project, "field 'salesOrderProject'");
        target.salesOrderExpireDate = (TitleTextView)finder.castView((View)((View)finder.findRequiredView(source, R.id.sales_order_expire_date, "field 'salesOrderExpireDate'")), R.id.sales_order_expire_date, "field 'salesOrderExpireDate'");
        return unbinder;
    }

    /**
     * Protected factory so a subclass can return an unbinder whose clearFields also releases extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SalesOrderClientItem> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a repeated call throws instead of passing
            // silently.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                // Dropping the reference after clearing keeps a retained unbinder from holding the
                // item and its views in memory.
                this.target = null;
            }
        }

        protected void clearFields(T target) {
            // Each field assigned in bind is set back to null here, in the same order.
            target.star = null;
            target.salesOrderTitle = null;
            target.salesOrderCreatBy = null;
            target.salesOrderUpdataAt = null;
            target.salesOrderCompleteDescription = null;
            target.itemLeaveMessage = null;
            target.salesOrderItem = null;
            target.salesOrderProject = null;
            target.salesOrderExpireDate = null;
        }
    }
}
