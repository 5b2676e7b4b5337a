/*
 * Shows an inventory-build ticket inside the ticket list: a lost amount, inbound and outbound
 * totals, and two optional product lists. The constructor hands the layout to the base ticket
 * item; the annotated fields are filled by the matching ViewBinder before bindContent runs.
 * bindContent reads one TicketInfo. Each amount is shown either as formatted money in bold or as
 * placeholder text in normal weight. Spent products fill the outbound list and built products fill
 * the inbound list, each row inflated from its own layout. An empty or null list hides its title
 * and container.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.content.Context;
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
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.List;

public class InventoryBuildTicketItem extends BaseTicketItem {
    @BindView(R.id.ttv_lost_amount)
    public TitleTextView ttvLostAmount;
    @BindView(R.id.ttv_outbound_total_amount)
    public TitleTextView ttvOutboundTotalAmount;
    @BindView(R.id.ttv_inbound_total_amount)
    public TitleTextView ttvInboundTotalAmount;
    @BindView(R.id.tv_outbound_detail_title)
    public TextView tvOutboundDetailTitle;
    @BindView(R.id.ll_outbound_detail)
    public LinearLayout llOutboundDetail;
    @BindView(R.id.tv_inbound_detail_title)
    public TextView tvInboundDetailTitle;
    @BindView(R.id.ll_inbound_detail)
    public LinearLayout llInboundDetail;

    public InventoryBuildTicketItem(Context context) {
        // Passes the item layout and a type tag string to the base item.
        super(context, R.layout.item_inventory_build_ticket, "InventoryBuild");
    }

    @Override
    public void bindContent(TicketInfo ticketInfo, int position) {
        // An empty or null lost_amount shows placeholder text in normal weight. Otherwise the
        // formatted amount is placed into the RMB_replace string resource and shown in bold, so
        // unset values stand apart from real ones.
        if (TextUtils.isEmpty(ticketInfo.model.lost_amount)) {
            ttvLostAmount.setText("未设置");
            ttvLostAmount.setTextStyle(Typeface.NORMAL);
        } else {
            ttvLostAmount.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace,
                    MathUtil.formatMoney(ticketInfo.model.lost_amount)));
            ttvLostAmount.setTextStyle(Typeface.BOLD);
        }
        // The colour is set after both branches, so it is the same whichever branch ran.
        ttvLostAmount.setTextColor(Color.BLACK);

        // The inbound total is read from model.amount, not from a field named for inbound.
        if (TextUtils.isEmpty(ticketInfo.model.amount)) {
            ttvInboundTotalAmount.setText("未设置");
            ttvInboundTotalAmount.setTextStyle(Typeface.NORMAL);
        } else {
            ttvInboundTotalAmount.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace,
                    MathUtil.formatMoney(ticketInfo.model.amount)));
            ttvInboundTotalAmount.setTextStyle(Typeface.BOLD);
        }
        ttvInboundTotalAmount.setTextColor(Color.BLACK);

        // The outbound total follows the same placeholder-or-bold rule, using out_amount.
        if (TextUtils.isEmpty(ticketInfo.model.out_amount)) {
            ttvOutboundTotalAmount.setText("未设置");
            ttvOutboundTotalAmount.setTextStyle(Typeface.NORMAL);
        } else {
            ttvOutboundTotalAmount.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace,
                    MathUtil.formatMoney(ticketInfo.model.out_amount)));
            ttvOutboundTotalAmount.setTextStyle(Typeface.BOLD);
        }
        ttvOutboundTotalAmount.setTextColor(Color.BLACK);

        // The spent-product list drives the outbound section.
        List<TicketInfo.OutboundProduct> products = ticketInfo.model.erpInventoryBuildSpentProducts;
        if (products != null && !products.isEmpty()) {
            tvOutboundDetailTitle.setVisibility(View.VISIBLE);
            llOutboundDetail.setVisibility(View.VISIBLE);
            // Old rows are removed before new ones are added, so binding the same item again
            // replaces the list instead of appending duplicate rows.
            llOutboundDetail.removeAllViews();
            for (int i = 0; i < products.size(); i++) {
                TicketInfo.OutboundProduct product = products.get(i);
                // The parent is passed with attach set to false: the row gets layout params from
                // the container but is only attached by the addView call at the end of the loop.
                View view = LayoutInflater.from(llOutboundDetail.getContext()).inflate(R.layout.item_inventory_build_outbound_product, llOutboundDetail, false);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                TitleTextView ttvTotalPrice = view.findViewById(R.id.ttv_total_price);
                TitleTextView ttvSinglePrice = view.findViewById(R.id.ttv_single_price);
                TitleTextView ttvCount = view.findViewById(R.id.ttv_count);
                TextView tvDesc = view.findViewById(R.id.tv_desc);
                // Rows are numbered from 1: index 2 with product name X gives "3、X".
                tvTitle.setText(String.valueOf((i + 1)) + "、" + product.product.name);
                ttvTotalPrice.setText(ResourcesUtils.getRmbString(product.total_amount));
                ttvSinglePrice.setText(ResourcesUtils.getRmbString(product.amount));
                ttvCount.setText(product.number);
                String desc = product.description;
                // A null or empty description falls back to the same placeholder text, which is
                // then shown after the label prefix.
                if (TextUtils.isEmpty(desc)) {
                    desc = "未设置";
                }
                tvDesc.setText("备注：" + desc);
                llOutboundDetail.addView(view);
            }
        } else {
            tvOutboundDetailTitle.setVisibility(View.GONE);
            llOutboundDetail.setVisibility(View.GONE);
        }

        // The built-product list fills the inbound section with the same steps, using the inbound
        // row layout.
        List<TicketInfo.OutboundProduct> products2 = ticketInfo.model.erpInventoryBuildProducts;
        if (products2 != null && !products2.isEmpty()) {
            tvInboundDetailTitle.setVisibility(View.VISIBLE);
            llInboundDetail.setVisibility(View.VISIBLE);
            llInboundDetail.removeAllViews();
            for (int i = 0; i < products2.size(); i++) {
                TicketInfo.OutboundProduct product = products2.get(i);
                View view = LayoutInflater.from(llInboundDetail.getContext()).inflate(R.layout.item_inventory_build_inbound_product, llInboundDetail, false);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                TitleTextView ttvTotalPrice = view.findViewById(R.id.ttv_total_price);
                TitleTextView ttvSinglePrice = view.findViewById(R.id.ttv_single_price);
                TitleTextView ttvCount = view.findViewById(R.id.ttv_count);
                TextView tvDesc = view.findViewById(R.id.tv_desc);
                tvTitle.setText(String.valueOf((i + 1)) + "、" + product.product.name);
                ttvTotalPrice.setText(ResourcesUtils.getRmbString(product.total_amount));
                ttvSinglePrice.setText(ResourcesUtils.getRmbString(product.amount));
                ttvCount.setText(product.number);
                String desc = product.description;
                if (TextUtils.isEmpty(desc)) {
                    desc = "未设置";
                }
                tvDesc.setText("备注：" + desc);
                llInboundDetail.addView(view);
            }
        } else {
            tvInboundDetailTitle.setVisibility(View.GONE);
            llInboundDetail.setVisibility(View.GONE);
        }
    }
}
