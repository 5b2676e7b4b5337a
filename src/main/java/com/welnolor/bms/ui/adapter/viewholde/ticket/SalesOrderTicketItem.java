/*
 * Renders one sales-order ticket in a list: bindContent writes the client, project, amount, count,
 * ordered products and the edited marker into the bound views. The client and project rows both
 * open detail screens through the static open helpers, each called with the value captured at bind
 * time. The product list in llDetail is rebuilt on each bind, with one inflated row per product
 * showing price, quantity, outbound quantity and remark. The visibility of the detail section and
 * of the marker is reset on every call, so recycled holders do not keep earlier state.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.TicketInfo;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.List;

public class SalesOrderTicketItem extends BaseTicketItem {

    @BindView(R.id.ttbv_client)
    TitleTextBlueView ttbvClient;
    @BindView(R.id.ttbv_project)
    TitleTextBlueView ttbvProject;

    @BindView(R.id.ttv_amount)
    public TitleTextView ttvAmount;
    @BindView(R.id.ttv_count)
    public TitleTextView ttvCount;

    @BindView(R.id.tv_detail_title)
    public TextView tvDetailTitle;
    @BindView(R.id.ll_detail)
    public LinearLayout llDetail;

    @BindView(R.id.tv_edited)
    TextView tvEdited;

    /**
     * Passes the row layout and the "SalesOrder" string to the base item; the annotated fields are
     * found in that layout.
     */
    public SalesOrderTicketItem(Context context) {
        super(context, R.layout.item_sales_order_ticket, "SalesOrder");
    }

    /**
     * Does nothing for a null client; otherwise it starts ClientInfoActivity with the client's id
     * under "clientId", using the clicked view only for its Context.
     */
    private static void openClientInfo(TicketInfo.IdKeyName client, View itemView) {
        if (client != null) {
            Intent intent = new Intent(itemView.getContext(), ClientInfoActivity.class);
            intent.putExtra("clientId", client.id);
            BaseActivity.launchIntent(intent);
        }
    }

    /**
     * Same pattern for projects: a null project is ignored, otherwise ProjectInfoActivity gets the
     * id under "projectId".
     */
    private static void openProjectInfo(TicketInfo.Project project, View itemView) {
        if (project != null) {
            Intent intent = new Intent(itemView.getContext(), ProjectInfoActivity.class);
            intent.putExtra("projectId", project.id);
            BaseActivity.launchIntent(intent);
        }
    }

    @Override
    public void bindContent(TicketInfo ticketInfo, int position) {
        TicketInfo.IdKeyName client = ticketInfo.model.client;
        // A missing client or project passes null text to the row. Here neither row is hidden, so
        // both stay visible.
        ttbvClient.setTextAndArrow(client == null ? null : client.name, true);
        TicketInfo.Project project = ticketInfo.model.project;
        ttbvProject.setTextAndArrow(project == null ? null : project.name, true);

        // Both listeners capture this bind's values and are replaced on every bind; a tap on a row
        // whose value is null does nothing.
        ttbvClient.setOnTitleTextBlueClickListener(view -> openClientInfo(client, view));
        ttbvProject.setOnTitleTextBlueClickListener(view -> openProjectInfo(project, view ));

        // A null or empty amount shows "未设置" in normal weight; otherwise the formatted amount
        // fills the R.string.RMB_replace template and is shown in bold.
        if (TextUtils.isEmpty(ticketInfo.model.amount)) {
            ttvAmount.setText("未设置");
            ttvAmount.setTextStyle(Typeface.NORMAL);
        } else {
            ttvAmount.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(ticketInfo.model.amount)));
            ttvAmount.setTextStyle(Typeface.BOLD);
        }
        ttvAmount.setTextColor(Color.BLACK);
        ttvCount.setText(ticketInfo.model.number + "");

        List<TicketInfo.OutboundProduct> erpSalesOrderProducts = ticketInfo.model.erpSalesOrderProducts;
        if (erpSalesOrderProducts == null || erpSalesOrderProducts.isEmpty()) {
            tvDetailTitle.setVisibility(View.GONE);
            llDetail.setVisibility(View.GONE);
        } else {
            tvDetailTitle.setVisibility(View.VISIBLE);
            llDetail.setVisibility(View.VISIBLE);
            // Removes rows from the previous bind before adding new ones, otherwise a recycled
            // holder would show the list twice.
            llDetail.removeAllViews();
            for (int i = 0; i < erpSalesOrderProducts.size(); i++) {
                TicketInfo.OutboundProduct outboundProduct = erpSalesOrderProducts.get(i);
                // Inflated against llDetail for layout params but not attached; addView attaches
                // it after its fields are set.
                View productView = LayoutInflater.from(llDetail.getContext()).inflate(R.layout.item_sales_order_product, llDetail, false);
                TextView title = productView.findViewById(R.id.tv_title);
                TitleTextView totalPrice = productView.findViewById(R.id.ttv_total_price);
                TitleTextView singlePrice = productView.findViewById(R.id.ttv_single_price);
                TitleTextView count = productView.findViewById(R.id.ttv_count);
                TitleTextView outboundCount = productView.findViewById(R.id.ttv_outbound_count);
                TextView desc = productView.findViewById(R.id.tv_desc);

                // Rows are numbered from 1, so index 0 becomes "1、" plus the product name.
                title.setText((i + 1) + "、" + outboundProduct.product.name);
                totalPrice.setText(ResourcesUtils.getRmbString(outboundProduct.total_amount));
                singlePrice.setText(ResourcesUtils.getRmbString(outboundProduct.amount));
                count.setText(outboundProduct.number);

                // Outbound quantity appears only in this order row, next to the ordered count.
                outboundCount.setText(outboundProduct.outbound);

                String remark = outboundProduct.description;
                if (TextUtils.isEmpty(remark)) {
                    remark = "未设置";
                }
                desc.setText("备注：" + remark);
                llDetail.addView(productView);
            }
        }

        // TextUtils.equals tolerates a null status; the marker shows only when the status is
        // exactly "5" and is hidden for any other value.
        tvEdited.setVisibility(TextUtils.equals("5", ticketInfo.status) ? View.VISIBLE : View.GONE);
    }

}
