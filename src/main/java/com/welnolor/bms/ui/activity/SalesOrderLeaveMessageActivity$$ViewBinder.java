/*
 * Binds the sales-order detail views of SalesOrderLeaveMessageActivity on top of the views bound
 * by the base leave-message binder, and clears them again on unbind. bind first lets the parent
 * binder fill its own fields. It then looks up thirteen more views by resource id and stores each
 * in the activity's matching field. The returned unbinder is the InnerUnbinder subclass below,
 * whose clearFields nulls the same thirteen fields after the parent's, so base and subclass fields
 * are released together.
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

public class SalesOrderLeaveMessageActivity$$ViewBinder<T extends SalesOrderLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The parent binder runs first so its fields are set before these. The cast assumes the
    // returned object is an InnerUnbinder, which is what createUnbinder below produces for this
    // class.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    // Each lookup uses ButterKnife's findRequiredView, which fails with the quoted field
    // description if the id is absent from the inflated layout. castView then converts the view to
    // the field's declared type, such as ImageView or ClientNameView.
    target.salesOrderDevice = finder.castView(finder.findRequiredView(source, R.id.sales_order_device, "field 'salesOrderDevice'"), R.id.sales_order_device, "field 'salesOrderDevice'");
    target.salesOrderClientName = finder.castView(finder.findRequiredView(source, R.id.sales_order_client_name, "field 'salesOrderClientName'"), R.id.sales_order_client_name, "field 'salesOrderClientName'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
    target.salesOrderCreatedBy = finder.castView(finder.findRequiredView(source, R.id.sales_order_created_by, "field 'salesOrderCreatedBy'"), R.id.sales_order_created_by, "field 'salesOrderCreatedBy'");
    target.salesOrderDate = finder.castView(finder.findRequiredView(source, R.id.sales_order_date, "field 'salesOrderDate'"), R.id.sales_order_date, "field 'salesOrderDate'");
    target.salesOrderSalesDate = finder.castView(finder.findRequiredView(source, R.id.sales_order_sales_date, "field 'salesOrderSalesDate'"), R.id.sales_order_sales_date, "field 'salesOrderSalesDate'");
    target.salesOrderSalesrep = finder.castView(finder.findRequiredView(source, R.id.sales_order_salesrep, "field 'salesOrderSalesrep'"), R.id.sales_order_salesrep, "field 'salesOrderSalesrep'");
    target.salesOrderDescription = finder.castView(finder.findRequiredView(source, R.id.sales_order_description, "field 'salesOrderDescription'"), R.id.sales_order_description, "field 'salesOrderDescription'");
    target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.salesOrderItemRl = finder.castView(finder.findRequiredView(source, R.id.sales_order_item_rl, "field 'salesOrderItemRl'"), R.id.sales_order_item_rl, "field 'salesOrderItemRl'");
    target.scheduleLl = finder.castView(finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'"), R.id.schedule_ll, "field 'scheduleLl'");
    target.salesOrderProject = finder.castView(finder.findRequiredView(source, R.id.sales_order_project, "field 'salesOrderProject'"), R.id.sales_order_project, "field 'salesOrderProject'");
    target.salesOrderExpireDate = finder.castView(finder.findRequiredView(source, R.id.sales_order_expire_date, "field 'salesOrderExpireDate'"), R.id.sales_order_expire_date, "field 'salesOrderExpireDate'");
    // The unbinder obtained from the parent is returned as is, so a single unbind clears both base
    // and subclass fields.
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Supplies the subclass unbinder so that clearFields also covers this activity's own fields.
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SalesOrderLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // Parent fields are cleared first. Then each view bound in bind is set to null so the
      // activity keeps no reference to the views after unbinding.
      super.clearFields(target);

      target.salesOrderDevice = null;
      target.salesOrderClientName = null;
      target.myHead = null;
      target.salesOrderCreatedBy = null;
      target.salesOrderDate = null;
      target.salesOrderSalesDate = null;
      target.salesOrderSalesrep = null;
      target.salesOrderDescription = null;
      target.itemLeaveMessage = null;
      target.salesOrderItemRl = null;
      target.scheduleLl = null;
      target.salesOrderProject = null;
      target.salesOrderExpireDate = null;
    }
  }
}
