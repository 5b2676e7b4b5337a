/*
 * Shows one sales order as a list row and opens detail screens from it. bindData stores the order
 * id, fills every bound view through bindInfo with a "not set" fallback for missing data, and
 * wires the row and project clicks for that order. onCreated wires the client image click once per
 * row. That click reads the clientId field most recently set by bindInfo, so a reused row opens
 * the client of the order it currently shows. The Activity given to the constructor is the context
 * of every Intent, and all screens are started through BaseActivity.launchIntent.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.SalesOrderInfo;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.activity.SalesOrderInfoActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.ResourcesUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class SalesOrderListItem extends SimpleItem<SalesOrderInfo> {
    @BindView(R.id.sales_order_client_name)
    ClientNameView salesOrderClientName;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.sales_order_created_by)
    TextView salesOrderCreatedBy;
    @BindView(R.id.sales_order_date)
    TextView salesOrderDate;
    @BindView(R.id.sales_order_project)
    TitleTextBlueView salesOrderProject;
    @BindView(R.id.sales_order_expire_date)
    TitleTextView salesOrderExpireDate;
    @BindView(R.id.sales_order_description)
    TitleBackgroundText salesOrderDescription;
    @BindView(R.id.sales_order_item_rl)
    RelativeLayout salesOrderItemRl;
    private Activity activity;
    private String salesOrderId = "";
    /**
     * State shared by bindInfo, which writes it, and openClientInfo, which reads it. It is null
     * while the shown order has no client.
     */
    private String clientId;


    public SalesOrderListItem(Activity activity) {
        super(activity, R.layout.item_sales_order_list);

        this.activity = activity;

    }

    @Override
    public void onCreated() {
        super.onCreated();
        // This listener is attached once rather than per bind. It reads clientId at click time
        // instead of capturing an order.
        salesOrderClientName.setOnImageClickListener(v -> openClientInfo(v));
    }

    @Override
    public void bindData(SalesOrderInfo info, int position) {
        //添加销售单id
        this.salesOrderId = info.getId();
        // Views are filled before the row click is attached. The click lambda keeps this call's
        // info, so each rebind replaces the previous order.
        bindInfo(info);

        //进入销售单详情页面
        salesOrderItemRl.setOnClickListener(v -> openSalesOrderInfo(info,v));

    }

    /**
     * The clientName extra is added only when the order has a client object. Otherwise the
     * receiving screen gets no such key, while clientId is passed as returned.
     */
    private void openSalesOrderInfo(SalesOrderInfo info, View v) {
        Intent intent  = new Intent(activity, SalesOrderInfoActivity.class);
        intent.putExtra("salesOrderId", info.getId());
        intent.putExtra("createdBy", info.getCreated_by());
        intent.putExtra("clientId", info.getClient_id());
        if (info.getClient() != null) {
            intent.putExtra("clientName",info.getClient().getName());
        }
        BaseActivity.launchIntent(intent);
    }

    private void openProjectInfo(SalesOrderInfo info, View v) {

        // Without a project, a click does nothing. bindInfo attaches this handler even when the
        // project text shows "not set".
        if (info.getProject() != null) {
            Intent intent = new Intent(activity, ProjectInfoActivity.class);
            //工地id
            intent.putExtra("projectId", info.getProject().getId());
            //创建人
            if (info.getCreatedBy() != null) {
                // Unlike the sales order screen, which gets getCreated_by, this sends the name
                // from the creator object, and only when that object exists.
                intent.putExtra("createdBy", info.getCreatedBy().getName());
            }
            BaseActivity.launchIntent(intent);
        }
    }

    private void openClientInfo(View v) {
        // TextUtils.isEmpty is true for both null and "", so rows with no client never navigate.
        if (!TextUtils.isEmpty(clientId)) {
            Intent intent = new Intent(activity, ClientInfoActivity.class);
            LogUtils.logError("", "客户Id : " + clientId);
            intent.putExtra("clientId", clientId);
            BaseActivity.launchIntent(intent);
        }
    }

    private void bindInfo(SalesOrderInfo info) {
        // The expire date is shown as received; an empty or missing value falls back to the "not
        // set" string.
        if (!TextUtils.isEmpty(info.getExpire_date())) {
            salesOrderExpireDate.setText(info.getExpire_date());
        } else {
            salesOrderExpireDate.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        if (info.getProject() != null) {
            // The title and the flag from ModuleUtil.hasMenuIdText go in a single call that sets
            // both text and arrow.
            salesOrderProject.setTextAndArrow(info.getProject().getProject_title(), ModuleUtil.hasMenuIdText("1"));
        } else {
            salesOrderProject.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        //意向工地的点击跳转
        salesOrderProject.setOnTitleTextBlueClickListener((v) -> openProjectInfo(info, v) );


        if (info.getClient() == null) {
            salesOrderClientName.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            // Resetting to null matters on a reused row, so it cannot keep opening the previous
            // order's client.
            clientId = null;
        } else {
            salesOrderClientName.setText(info.getClient().getName());
            clientId = info.getClient().getId();
        }

        ///销售代表设置名字及头像
        if (info.getSalesRep() != null) {
            salesOrderCreatedBy.setText(ResourcesUtils.getStringWithArgs(R.string.work_log_sales_rap_replace, info.getSalesRep().getName()));


            // A server avatar is loaded only when the avatar object exists and its name passes
            // TextUtil.a. Otherwise the bundled default drawable is used.
            if (info.getSalesRep().getAvatar() != null && !TextUtil.a(info.getSalesRep().getAvatar().getName())) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, info.getSalesRep().getAvatar().getName(), info.getSalesRep().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            // The same format string is reused with "not set" as its argument, and the default
            // head image replaces any earlier avatar.
            salesOrderCreatedBy.setText(ResourcesUtils.getStringWithArgs(R.string.work_log_sales_rap_replace, ResourcesUtils.getStringSafely(R.string.not_set)));
            myHead.setImageResource(R.drawable.my_head_man);
        }

        //下单产品
        String productDetails = "";
        if (info.getProductArr() != null) {
            for (int i=0;i<info.getProductArr().size();i++) {
                // The line separator is skipped after the last product. For products 2 x A and 3 x
                // B, the result is "2 x A\r\n3 x B".
                String wrapChar = i == info.getProductArr().size() - 1 ? "" : "\r\n";
                productDetails = productDetails + info.getProductArr().get(i).getCount() + " x "
                        + info.getProductArr().get(i).getName() + wrapChar;
            }
        } else {
            productDetails = ResourcesUtils.getStringSafely(R.string.not_set);
        }
        // An empty but non-null product list leaves productDetails as "", so the view shows
        // nothing rather than "not set".
        salesOrderDescription.setText(productDetails);
        //下单日期
        salesOrderDate.setText(ResourcesUtils.getStringWithArgs(R.string.sales_order_data_replace, info.getSales_date()));

    }


}
