/*
 * Renders one sales-gift ticket in a list: bindContent copies the ticket's client, project, cost,
 * count and gift product lines into the views bound to this holder. The product list is rebuilt
 * from scratch in llDetail on each bind, with one inflated row per product. Tapping the project
 * row opens the project screen through openProjectInfo. Each branch sets both content and
 * visibility, so a recycled holder shows nothing left over from the ticket it showed before.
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
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.List;

public class SalesGiftTicketItem extends BaseTicketItem {

    @BindView(R.id.ttbv_client)
    TitleTextBlueView ttbvClient;
    @BindView(R.id.ttbv_project)
    TitleTextBlueView ttbvProject;

    @BindView(R.id.ttv_cost)
    public TitleTextView ttvCost;
    @BindView(R.id.ttv_count)
    public TitleTextView ttvCount;

    @BindView(R.id.tv_detail_title)
    public TextView tvDetailTitle;
    @BindView(R.id.ll_detail)
    public LinearLayout llDetail;

    /**
     * Passes the row layout and the "SalesGift" string to the base item; the annotated fields
     * above are looked up in that layout.
     */
    public SalesGiftTicketItem(Context context) {
        super(context, R.layout.item_sales_gift_ticket, "SalesGift");
    }

    /**
     * Does nothing when the ticket has no project; otherwise it starts ProjectInfoActivity with
     * the project's id under "projectId". The clicked view only supplies the Context for the
     * Intent.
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
        bindUnitView(ticketInfo, ttbvClient, true);
        TicketInfo.Project project = ticketInfo.model.project;
        ttbvProject.setTextAndArrow(project == null ? null : project.name, true);
        // The lambda captures this bind's project, so each bind replaces the listener. A null
        // project turns the click into a no-op, and the next line hides the row in that case
        // anyway.
        ttbvProject.setOnTitleTextBlueClickListener(view -> openProjectInfo(project, view ));
        ttbvProject.setVisibility(project == null ? View.GONE : View.VISIBLE );

        // A null or empty cost shows "未设置" in normal weight. Otherwise the cost goes through
        // MathUtil.formatMoney into the R.string.RMB_replace template and is shown in bold.
        if (TextUtils.isEmpty(ticketInfo.model.cost)) {
            ttvCost.setText("未设置");
            ttvCost.setTextStyle(Typeface.NORMAL);
        } else {
            ttvCost.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(ticketInfo.model.cost)));
            ttvCost.setTextStyle(Typeface.BOLD);
        }
        // The colour is set outside the branch so both cases end up black.
        ttvCost.setTextColor(Color.BLACK);
        ttvCount.setText(ticketInfo.model.number + "");

        List<TicketInfo.OutboundProduct> erpSalesGiftProducts = ticketInfo.model.erpSalesGiftProducts;
        if (erpSalesGiftProducts == null || erpSalesGiftProducts.isEmpty()) {
            tvDetailTitle.setVisibility(View.GONE);
            llDetail.setVisibility(View.GONE);
        } else {
            tvDetailTitle.setVisibility(View.VISIBLE);
            llDetail.setVisibility(View.VISIBLE);
            // Clears rows left from an earlier bind; without this a recycled holder would append a
            // second copy of the list.
            llDetail.removeAllViews();
            for (int i = 0; i < erpSalesGiftProducts.size(); i++) {
                TicketInfo.OutboundProduct outboundProduct = erpSalesGiftProducts.get(i);
                // llDetail is passed as parent so the row gets its layout params but is not
                // attached yet; addView at the end of the loop attaches it once it is filled.
                View productView = LayoutInflater.from(llDetail.getContext()).inflate(R.layout.item_sales_gift_product, llDetail, false);
                TextView title = productView.findViewById(R.id.tv_title);
                TitleTextView totalPrice = productView.findViewById(R.id.ttv_total_price);
                TitleTextView singlePrice = productView.findViewById(R.id.ttv_single_price);
                TitleTextView count = productView.findViewById(R.id.ttv_count);
                TitleTextView avgCost = productView.findViewById(R.id.ttv_avg_cost);
                TitleTextView totalCost = productView.findViewById(R.id.ttv_total_cost);
                TextView desc = productView.findViewById(R.id.tv_desc);

                // Numbering starts at 1: the product at index 0 gets the prefix "1、".
                title.setText((i + 1) + "、" + outboundProduct.product.name);
                totalPrice.setText(ResourcesUtils.getRmbString(outboundProduct.total_amount));
                singlePrice.setText(ResourcesUtils.getRmbString(outboundProduct.amount));
                count.setText(outboundProduct.number);

                avgCost.setText(ResourcesUtils.getRmbString(outboundProduct.avg_spent_amount));
                totalCost.setText(ResourcesUtils.getRmbString(outboundProduct.spent_total_amount));

                String remark = outboundProduct.description;
                // A null or empty remark is shown as "未设置" after the "备注：" prefix.
                if (TextUtils.isEmpty(remark)) {
                    remark = "未设置";
                }
                desc.setText("备注：" + remark);
                llDetail.addView(productView);
            }
        }

    }

}
