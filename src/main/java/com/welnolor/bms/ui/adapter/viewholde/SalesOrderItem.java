/*
 * Renders one sales order row, filling client, creator avatar, dates, sales rep, project,
 * description and comment counts from a SalesOrderInfo. bindData records the order ID in itemId,
 * sets the comment counts and the leave-message and row listeners, and hands the remaining views
 * to updateViews. updateViews also stores the client's ID in clientId, which the client-image
 * listener set in onCreated reads when clicked. Two event-bus handlers compare an incoming key or
 * order ID with itemId and refresh only this row's counts or views, so itemId must hold the order
 * bound last.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.KeyValueBean;
import com.welnolor.bms.model.SalesOrderInfo;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.activity.SalesOrderInfoActivity;
import com.welnolor.bms.ui.activity.SalesOrderLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

/**
 * 销售单Item
 */
public class SalesOrderItem extends SimpleItem<SalesOrderInfo> {

    // 客户 ID
    private String clientId;
    //活动
    private Activity activity;

    /**
     * Set to the bound order's ID in bindData and compared with event payloads to decide whether
     * an event concerns this row; starting non-null keeps itemId.equals in setEditImplement from
     * throwing before the first bind.
     */
    private String itemId = "";

    @BindView(R.id.sales_order_client_name)
    ClientNameView salesOrderClientName;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.sales_order_created_by)
    TextView salesOrderCreatedBy;
    @BindView(R.id.sales_order_date)
    TextView salesOrderDate;
    @BindView(R.id.sales_order_device)
    ImageView salesOrderDevice;
    @BindView(R.id.sales_order_sales_date)
    TitleTextView salesOrderSalesDate;
    @BindView(R.id.sales_order_salesrep)
    TitleTextView salesOrderSalesrep;
    @BindView(R.id.sales_order_description)
    TitleBackgroundText salesOrderDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.sales_order_item_rl)
    RelativeLayout salesOrderItemRl;
    @BindView(R.id.sales_order_project)
    TitleTextBlueView salesOrderProject;
    @BindView(R.id.sales_order_expire_date)
    TitleTextView salesOrderExpireDate;

    public SalesOrderItem(Activity activity) {
        super(activity, R.layout.item_sales_order);
        this.activity = activity;
    }

    private void onLeaveMessageClick(SalesOrderInfo salesOrderInfo, View view) {
        Intent i = new Intent(activity, SalesOrderLeaveMessageActivity.class);
        i.putExtra("salesOrderId", salesOrderInfo.getId());
        BaseActivity.launchIntent(i);
    }

    /**
     * The client name is added only when a client object exists; the creator and client IDs are
     * always sent.
     */
    private void onItemClick(SalesOrderInfo salesOrderInfo, View view) {
        Intent i = new Intent(activity, SalesOrderInfoActivity.class);
        i.putExtra("salesOrderId", salesOrderInfo.getId());
        i.putExtra("createdBy", salesOrderInfo.getCreated_by());
        i.putExtra("clientId", salesOrderInfo.getClient_id());
        if (salesOrderInfo.getClient() != null) {
            i.putExtra("clientName", salesOrderInfo.getClient().getName());
        }
        BaseActivity.launchIntent(i);
    }

    /**
     * Ignores the click when the order has no project, and adds the creator's name only when a
     * creator object exists.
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

    @Override
    public void bindData(SalesOrderInfo salesOrderInfo, int i) {
        // Stored before the views are filled, so later event deliveries can be matched to this
        // row.
        itemId = salesOrderInfo.getId();

        int commentCount = 0;

        if (salesOrderInfo.getCommentCount() != null) {
            commentCount = salesOrderInfo.getCommentCount().getComment();
        }

        itemLeaveMessage.setMessageCounts(commentCount, salesOrderInfo.getUnread());
        itemLeaveMessage.setOnLeaveMessageClickListener((View view) ->
                onLeaveMessageClick(salesOrderInfo, view));

        // updateViews is the part that setEditImplement repeats; the comment counts and the two
        // listeners set in bindData are not redone when an edit event arrives.
        updateViews(salesOrderInfo);
        salesOrderItemRl.setOnClickListener((View view) ->
                onItemClick(salesOrderInfo, view));
    }

    private void updateViews(SalesOrderInfo salesOrderInfo) {
        // The device icon shows whenever this value is non-null, whatever it contains.
        if (salesOrderInfo.getIncompleteSalesOrderItems() != null) {
            salesOrderDevice.setVisibility(View.VISIBLE);
        } else {
            salesOrderDevice.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(salesOrderInfo.getExpire_date())) {
            salesOrderExpireDate.setText(salesOrderInfo.getExpire_date());
        } else {
            salesOrderExpireDate.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        if (salesOrderInfo.getProject() != null) {
            salesOrderProject.setTextAndArrow(salesOrderInfo.getProject().getProject_title(), ModuleUtil.hasMenuIdText("1"));
        } else {
            salesOrderProject.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        salesOrderProject.setOnTitleTextBlueClickListener((View view) ->
                onProjectClick(salesOrderInfo, view));

        // clientId is reset to null when there is no client, so onClientImageClick ignores the
        // click instead of opening a client from an earlier bind.
        if (salesOrderInfo.getClient() == null) {
            salesOrderClientName.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            clientId = null;
        } else {
            salesOrderClientName.setText(salesOrderInfo.getClient().getName());
            clientId = salesOrderInfo.getClient().getId();
        }

        // The rep's name is shown only when a rep exists and TextUtil.a on the name returns false;
        // otherwise not_set is shown.
        if (salesOrderInfo.getSalesRep() != null && !TextUtil.a(salesOrderInfo.getSalesRep().getName())) {
            salesOrderSalesrep.setText(salesOrderInfo.getSalesRep().getName());
        } else {
            salesOrderSalesrep.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        // Sets the creator text here; the block below may set the same name again and chooses the
        // avatar.
        if (salesOrderInfo.getCreatedBy() == null || TextUtil.a(salesOrderInfo.getCreatedBy().getName())) {
            salesOrderCreatedBy.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            salesOrderCreatedBy.setText(salesOrderInfo.getCreatedBy().getName());
        }

        if (salesOrderInfo.getCreatedBy() != null) {

            if (!TextUtil.a(salesOrderInfo.getCreatedBy().getName())) {
                salesOrderCreatedBy.setText(salesOrderInfo.getCreatedBy().getName());
            }

            // The avatar is loaded only when the creator has an avatar whose name passes the same
            // TextUtil.a check, and the creator's sex is passed to buildAvatarOptions; every other
            // case uses the bundled my_head_man drawable.
            if (salesOrderInfo.getCreatedBy().getAvatar() != null && !TextUtil.a(salesOrderInfo.getCreatedBy().getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, salesOrderInfo.getCreatedBy().getAvatar().getName(), salesOrderInfo.getCreatedBy().getSex()));

            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            myHead.setImageResource(R.drawable.my_head_man);
        }

        salesOrderDescription.setText(salesOrderInfo.getDescription());

        // The message type selects the date in salesOrderDate: "created_at" shows the truncated
        // creation time, "updated_at" the truncated update time, and null, empty or any other
        // value the sales date in the sales_order_data_replace template.
        String msgType = salesOrderInfo.getTextMsgType();

        if (msgType != null && !msgType.isEmpty()) {
            if ("created_at".equals(msgType)) {

                salesOrderDate.setText(ResourcesUtils.getStringWithArgs(R.string.creat_time, StringUtils.truncateTo16(salesOrderInfo.getCreated_at())));

            } else if ("updated_at".equals(msgType)) {

                salesOrderDate.setText(ResourcesUtils.getStringWithArgs(R.string.updata_time_replace, StringUtils.truncateTo16(salesOrderInfo.getUpdated_at())));

            } else {

                salesOrderDate.setText(ResourcesUtils.getStringWithArgs(R.string.sales_order_data_replace, salesOrderInfo.getSales_date()));

            }
        } else {
            salesOrderDate.setText(ResourcesUtils.getStringWithArgs(R.string.sales_order_data_replace, salesOrderInfo.getSales_date()));
        }

        // The sales date is also shown unformatted in its own titled field, whichever branch ran
        // above.
        salesOrderSalesDate.setText(salesOrderInfo.getSales_date());
    }

    @Override
    public void onCreated() {
        // The listener is attached once when the item is created rather than on each bind, and it
        // reads clientId at click time, so it follows the order bound last.
        super.onCreated();
        // 点进客户的详细信息 头像
        salesOrderClientName.setOnImageClickListener((View view) ->
                onClientImageClick(view));

    }

    /** 点击客户图标 进入客户详情 */
    private void onClientImageClick(View view) {
        // An empty or null clientId means no client was bound, and the click is ignored.
        if (!TextUtils.isEmpty(clientId)) {
            Intent i = new Intent(activity, ClientInfoActivity.class);
            LogUtils.logError("", "客户Id : " + clientId);
            i.putExtra("clientId", clientId);
            BaseActivity.launchIntent(i);
        }
    }

    /**
     * Handles events posted with tag "6", whose key is compared with the order ID in itemId. The
     * value is a decimal count: a matching key with value "5" sets the total to 5 and the unread
     * count to 0. A non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    @Subscriber(tag = "6")
    public void messageCount (KeyValueBean keyValueBean) {
        LogUtils.logError("", "收到通知 messageCount : " + keyValueBean.getValue());
        if (keyValueBean.getKey().equals(itemId)) {
            int commentCount = Integer.parseInt(keyValueBean.getValue());
            itemLeaveMessage.setMessageCounts(commentCount, 0);
        }
    }

    /**
     * Handles an edited order posted under tag "setEditImplement" and runs updateViews only when
     * its ID equals itemId. The project listener is replaced with one for the new object, while
     * the row and leave-message listeners from bindData keep the earlier object.
     */
    @Subscriber(tag = "setEditImplement")
    public void setEditImplement (SalesOrderInfo salesOrderInfo) {
        LogUtils.logError("", "收到通知 : " + salesOrderInfo.getId());
        if (itemId.equals(salesOrderInfo.getId())) {
            updateViews(salesOrderInfo);
        }
    }
}
