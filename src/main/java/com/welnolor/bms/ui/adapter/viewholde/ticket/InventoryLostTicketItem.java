/*
 * Shows an inventory-loss ticket: the lost amount, the lost count, and an optional list of lost
 * products. The base item inflates the layout and the matching ViewBinder fills the fields.
 * bindContent then writes one TicketInfo into them. The amount is either formatted money in bold
 * or placeholder text in normal weight. The product list is rebuilt from scratch on every bind, or
 * hidden when it is null or empty.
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

public class InventoryLostTicketItem extends BaseTicketItem {
    @BindView(R.id.ttv_lost_amount)
    public TitleTextView ttvLostAmount;
    @BindView(R.id.ttv_lost_count)
    public TitleTextView ttvLostCount;
    @BindView(R.id.tv_detail_title)
    public TextView tvDetailTitle;
    @BindView(R.id.ll_detail)
    public LinearLayout llDetail;

    public InventoryLostTicketItem(Context context) {
        super(context, R.layout.item_inventory_lost_ticket, "InventoryLost");
    }

    @Override
    public void bindContent(TicketInfo ticketInfo, int position) {
        // An empty or null amount shows placeholder text in normal weight. A value is formatted,
        // inserted into RMB_replace and shown in bold.
        if (TextUtils.isEmpty(ticketInfo.model.amount)) {
            ttvLostAmount.setText("未设置");
            ttvLostAmount.setTextStyle(Typeface.NORMAL);
        } else {
            ttvLostAmount.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace,
                    MathUtil.formatMoney(ticketInfo.model.amount)));
            ttvLostAmount.setTextStyle(Typeface.BOLD);
        }
        ttvLostAmount.setTextColor(Color.BLACK);
        // Concatenating with an empty string turns number into its string form. The count is
        // always bold, unlike the amount, which goes normal when unset.
        ttvLostCount.setText(ticketInfo.model.number + "");
        ttvLostCount.setTextStyle(Typeface.BOLD);
        ttvLostCount.setTextColor(Color.BLACK);
        // Lost products fill the detail list. When the list is null or empty, the title and
        // container are hidden instead.
        List<TicketInfo.OutboundProduct> products = ticketInfo.model.erpInventoryLostProducts;
        if (products != null && !products.isEmpty()) {
            tvDetailTitle.setVisibility(View.VISIBLE);
            llDetail.setVisibility(View.VISIBLE);
            // Clearing first stops a second bind from stacking rows on top of the previous
            // ticket's rows.
            llDetail.removeAllViews();
            for (int i = 0; i < products.size(); i++) {
                TicketInfo.OutboundProduct product = products.get(i);
                View view = LayoutInflater.from(llDetail.getContext()).inflate(R.layout.item_inventory_lost_product, llDetail, false);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                TitleTextView ttvTotalPrice = view.findViewById(R.id.ttv_total_price);
                TitleTextView ttvSinglePrice = view.findViewById(R.id.ttv_single_price);
                TitleTextView ttvCount = view.findViewById(R.id.ttv_count);
                TextView tvDesc = view.findViewById(R.id.tv_desc);
                // Numbering starts at 1: the first product shows "1、" followed by its name.
                tvTitle.setText(String.valueOf((i + 1)) + "、" + product.product.name);
                ttvTotalPrice.setText(ResourcesUtils.getRmbString(product.total_amount));
                ttvSinglePrice.setText(ResourcesUtils.getRmbString(product.amount));
                ttvCount.setText(product.number);
                String desc = product.description;
                if (TextUtils.isEmpty(desc)) {
                    desc = "未设置";
                }
                tvDesc.setText("备注：" + desc);
                llDetail.addView(view);
            }
        } else {
            tvDetailTitle.setVisibility(View.GONE);
            llDetail.setVisibility(View.GONE);
        }
    }
}
