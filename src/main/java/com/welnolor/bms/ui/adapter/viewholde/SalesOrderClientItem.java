/*
 * Shows one sales order in a client-scoped list row. bindData fills the title, expire date,
 * project, creator, update time and comment counts from a SalesOrderInfo, and it dereferences the
 * @BindView fields, so they must already be bound. It then installs three click listeners that
 * each capture that same order. A click builds an Intent from IDs in the captured order and passes
 * it to BaseActivity.launchIntent, which opens the project, leave-message or order detail screen.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.SalesOrderInfo;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.activity.SalesOrderInfoActivity;
import com.welnolor.bms.ui.activity.SalesOrderLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;

public class SalesOrderClientItem extends SimpleItem<SalesOrderInfo> {

    /**
     * Used as the Context of every Intent this row builds.
     */
    private Activity activity;

    @BindView(R.id.star)
    ImageView star;
    @BindView(R.id.sales_order_title)
    TextView salesOrderTitle;
    @BindView(R.id.sales_order_creat_by)
    TextView salesOrderCreatBy;
    @BindView(R.id.sales_order_updata_at)
    TextView salesOrderUpdataAt;
    @BindView(R.id.sales_order_complete_description)
    TitleBackgroundText salesOrderCompleteDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.sales_order_item)
    LinearLayout salesOrderItem;
    @BindView(R.id.sales_order_project)
    TitleTextBlueView salesOrderProject;
    @BindView(R.id.sales_order_expire_date)
    TitleTextView salesOrderExpireDate;

    public SalesOrderClientItem(Activity activity) {
        super(activity, R.layout.item_client_sales_order);
        this.activity = activity;
    }

    /**
     * Returns without launching when the order has no project; the creator's name is added as an
     * extra only when a creator object exists.
     */
    private void onProjectClick(SalesOrderInfo salesOrderInfo, View view) {
        if (salesOrderInfo.getProject() != null) {
            Intent i = new Intent(activity, ProjectInfoActivity.class);
            i.putExtra("projectId", salesOrderInfo.getProject().getId());
            if (salesOrderInfo.getCreatedBy() != null) {
                i.putExtra("createdBy", salesOrderInfo.getCreatedBy().getName());
            }
            BaseActivity.launchIntent(i);
        }
    }

    /**
     * The leave-message screen receives only the order ID.
     */
    private void onLeaveMessageClick(SalesOrderInfo salesOrderInfo, View view) {
        Intent i = new Intent(activity, SalesOrderLeaveMessageActivity.class);
        i.putExtra("salesOrderId", salesOrderInfo.getId());
        BaseActivity.launchIntent(i);
    }

    private void onItemClick(SalesOrderInfo salesOrderInfo, View view) {
        LogUtils.logError("", "点击");
        // Sends the creator and client IDs together with the client's display name, so the detail
        // screen receives both the IDs and the name.
        Intent i = new Intent(activity, SalesOrderInfoActivity.class);
        i.putExtra("salesOrderId", salesOrderInfo.getId());
        i.putExtra("createdBy", salesOrderInfo.getCreated_by());
        i.putExtra("clientId", salesOrderInfo.getClient_id());
        i.putExtra("clientName", salesOrderInfo.getClient().getName());
        BaseActivity.launchIntent(i);
    }

    @Override
    public void bindData(SalesOrderInfo salesOrderInfo, int i) {

        salesOrderTitle.setText(salesOrderInfo.getDescription());

        // Either branch replaces the text set on the line above; TextUtils.isEmpty treats null and
        // "" alike, so both show the not_set string inside the same sales-date template.
        if (TextUtils.isEmpty(salesOrderInfo.getSales_date())) {
            salesOrderTitle.setText(ResourcesUtils.getStringWithArgs(R.string.sales_order_data_replace, ResourcesUtils.getStringSafely(R.string.not_set)));
        } else {
            salesOrderTitle.setText(ResourcesUtils.getStringWithArgs(R.string.sales_order_data_replace, salesOrderInfo.getSales_date()));
        }

        if (!TextUtils.isEmpty(salesOrderInfo.getExpire_date())) {
            salesOrderExpireDate.setText(salesOrderInfo.getExpire_date());
        } else {
            salesOrderExpireDate.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        if (salesOrderInfo.getProject() != null) {
            // The arrow flag comes from ModuleUtil.hasMenuIdText("1"), and the project title is
            // shown whether or not the arrow is.
            salesOrderProject.setTextAndArrow(salesOrderInfo.getProject().getProject_title(), ModuleUtil.hasMenuIdText("1"));
        } else {
            salesOrderProject.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        // The listener is set even without a project; in that case onProjectClick ignores the
        // click.
        salesOrderProject.setOnTitleTextBlueClickListener((View view) ->
                onProjectClick(salesOrderInfo, view));

        salesOrderCompleteDescription.setText(salesOrderInfo.getDescription());

        // A missing creator object shows not_set instead of a name.
        if (salesOrderInfo.getCreatedBy() != null) {
            salesOrderCreatBy.setText(salesOrderInfo.getCreatedBy().getName());
        } else {
            salesOrderCreatBy.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        salesOrderUpdataAt.setText(ResourcesUtils.getStringWithArgs(R.string.updata_time_replace, StringUtils.truncateTo16(salesOrderInfo.getUpdated_at())));

        // Starts at zero, so an absent comment-count object shows as no comments.
        int commentCount = 0;

        if (salesOrderInfo.getCommentCount() != null) {
            commentCount = salesOrderInfo.getCommentCount().getComment();
        }

        // The total and the unread count are passed separately, and the unread value is taken as
        // stored.
        itemLeaveMessage.setMessageCounts(commentCount, salesOrderInfo.getUnread());

        itemLeaveMessage.setOnLeaveMessageClickListener((View view) ->
                onLeaveMessageClick(salesOrderInfo, view));

        // setOnClickListener replaces the previous listener, so a reused row launches the order it
        // currently shows.
        salesOrderItem.setOnClickListener((View view) ->
                onItemClick(salesOrderInfo, view));
    }
}
