/*
 * Renders a sales-outbound ticket row: the client through bindUnit, a project link, four summary
 * values that fall back to "not set", the count, and a numbered list of outbound products, each
 * with totals, unit price, costs, profit rate and remark. bindContent is the single entry point.
 * It overwrites every summary view on each call and rebuilds the product list from scratch,
 * because the holder is rebound to different tickets.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.content.Context;
import android.content.Intent;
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

public class OutboundTicketItem extends BaseTicketItem {

    @BindView(R.id.ttbv_client)
    TitleTextBlueView ttbvClient;

    @BindView(R.id.ttbv_project)
    TitleTextBlueView ttbvProject;

    @BindView(R.id.ttv_price)
    public TitleTextView ttvPrice;

    @BindView(R.id.ttv_profit)
    public TitleTextView ttvProfit;

    @BindView(R.id.ttv_cost)
    public TitleTextView ttvCost;

    @BindView(R.id.ttv_profit_rate)
    public TitleTextView ttvProfitRate;

    @BindView(R.id.ttv_count)
    public TitleTextView ttvCount;

    @BindView(R.id.tv_detail_title)
    public TextView tvDetailTitle;

    @BindView(R.id.ll_detail)
    public LinearLayout llDetail;

    public OutboundTicketItem(Context context) {
        // Hands the row layout and the "SalesOutbound" type string to BaseTicketItem.
        super(context, R.layout.item_out_bound_ticket, "SalesOutbound");
    }

    private static void openProjectInfo(TicketInfo.Project project, View v) {
        // A null project is tolerated because bindContent installs the click listener even when
        // the ticket has no project.
        if (project == null) return;
        Intent intent = new Intent(v.getContext(), ProjectInfoActivity.class);
        intent.putExtra("projectId", project.id);
        BaseActivity.launchIntent(intent);
    }

    @Override
    public void bindContent(TicketInfo data, int pos) {
        bindUnit(data, ttbvClient);
        TicketInfo.Project project = data.model.project;
        // With no project the text is set to null, but the arrow and listener stay; a click then
        // does nothing.
        ttbvProject.setTextAndArrow(project == null ? null : project.name, true);
        ttbvProject.setOnTitleTextBlueClickListener(v -> {
            openProjectInfo(project, v);
        });

        // Each of the four summary fields follows one rule. An empty or null value shows "未设置"
        // (not set) in normal weight; otherwise the formatted RMB amount is shown in bold. Setting
        // the style on both paths matters, since a recycled row may still carry the other style.
        if (TextUtils.isEmpty(data.model.amount)) {
            ttvPrice.setText("未设置");
            ttvPrice.setTextStyle(Typeface.NORMAL);
        } else {
            ttvPrice.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(data.model.amount)));
            ttvPrice.setTextStyle(Typeface.BOLD);
        }
        // 0xFF000000 is opaque black in ARGB; it is applied whichever branch ran.
        ttvPrice.setTextColor(0xFF000000);

        if (TextUtils.isEmpty(data.model.profit)) {
            ttvProfit.setText("未设置");
            ttvProfit.setTextStyle(Typeface.NORMAL);
        } else {
            ttvProfit.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(data.model.profit)));
            ttvProfit.setTextStyle(Typeface.BOLD);
        }
        ttvProfit.setTextColor(0xFF000000);

        if (TextUtils.isEmpty(data.model.cost)) {
            ttvCost.setText("未设置");
            ttvCost.setTextStyle(Typeface.NORMAL);
        } else {
            ttvCost.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(data.model.cost)));
            ttvCost.setTextStyle(Typeface.BOLD);
        }
        ttvCost.setTextColor(0xFF000000);

        if (TextUtils.isEmpty(data.model.profit_pct)) {
            ttvProfitRate.setText("未设置");
            ttvProfitRate.setTextStyle(Typeface.NORMAL);
        } else {
            // profit_pct is appended as is, e.g. "12.5" shows "12.5%".
            ttvProfitRate.setText(data.model.profit_pct + "%");
            ttvProfitRate.setTextStyle(Typeface.BOLD);
        }
        ttvProfitRate.setTextColor(0xFF000000);

        // Concatenating with "" turns number into text with no formatting; a null reference would
        // show as "null".
        ttvCount.setText(data.model.number + "");

        List<TicketInfo.OutboundProduct> products = data.model.erpSalesOutboundProducts;
        // A null or empty list hides title and container. Stale product rows are cleared only in
        // the else branch, before the refill.
        if (products == null || products.isEmpty()) {
            tvDetailTitle.setVisibility(View.GONE);
            llDetail.setVisibility(View.GONE);
        } else {
            tvDetailTitle.setVisibility(View.VISIBLE);
            llDetail.setVisibility(View.VISIBLE);
            llDetail.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(llDetail.getContext());
            for (int i = 0; i < products.size(); i++) {
                TicketInfo.OutboundProduct product = products.get(i);
                View root = inflater.inflate(R.layout.item_outbound_product, llDetail, false);
                TextView tvTitle = root.findViewById(R.id.tv_title);
                TitleTextView ttvTotalPrice = root.findViewById(R.id.ttv_total_price);
                TitleTextView ttvSinglePrice = root.findViewById(R.id.ttv_single_price);
                // The locals ttvCount and ttvProfitRate shadow the fields of the same names, so
                // inside this loop they address the product row's views, not the summary ones.
                TitleTextView ttvCount = root.findViewById(R.id.ttv_count);
                TitleTextView ttvAvgCost = root.findViewById(R.id.ttv_avg_cost);
                TitleTextView ttvTotalCost = root.findViewById(R.id.ttv_total_cost);
                TitleTextView ttvProfitRate = root.findViewById(R.id.ttv_profit_rate);
                TextView tvDesc = root.findViewById(R.id.tv_desc);

                // Index 0 with product name "Bolt" gives "1、Bolt"; product.product must be
                // non-null.
                tvTitle.setText((i + 1) + "、" + product.product.name);
                ttvTotalPrice.setText(ResourcesUtils.getRmbString(product.total_amount));
                ttvSinglePrice.setText(ResourcesUtils.getRmbString(product.amount));
                ttvCount.setText(product.number);
                ttvProfitRate.setText(product.pct + "%");
                ttvAvgCost.setText(ResourcesUtils.getRmbString(product.avg_spent_amount));
                ttvTotalCost.setText(ResourcesUtils.getRmbString(product.spent_total_amount));
                String desc = product.description;
                // A null or empty description falls back to "未设置" (not set), so every product row
                // shows a remark line.
                if (TextUtils.isEmpty(desc)) {
                    desc = "未设置";
                }
                tvDesc.setText("备注：" + desc);
                llDetail.addView(root);
            }
        }

    }
}
