/*
 * Fills one purchase gift ticket row with the unit, the gift count and a numbered list of gift
 * products, each with its quantity and a remark. The product list is rebuilt from scratch on every
 * bindContent call and hidden when there are no products.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.TicketInfo;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;

import java.util.List;

public class PurchaseGiftTicketItem extends BaseTicketItem {

    @BindView(R.id.ttbv_unit)
    TitleTextBlueView ttbvUnit;
    @BindView(R.id.ttv_count)
    public TitleTextView ttvCount;
    @BindView(R.id.tv_detail_title)
    public TextView tvDetailTitle;
    @BindView(R.id.ll_detail)
    public LinearLayout llDetail;

    public PurchaseGiftTicketItem(Context context) {
        super(context, R.layout.item_purchase_gift_ticket, "PurchaseGift");
    }

    @Override
    public void bindContent(TicketInfo ticketInfo, int position) {
        bindUnit(ticketInfo, ttbvUnit);
        // Concatenating with an empty string turns the number into text, whatever its declared
        // type.
        ttvCount.setText(ticketInfo.model.number + "");

        List<TicketInfo.OutboundProduct> products = ticketInfo.model.erpPurchaseGiftProducts;

        if (products == null || products.isEmpty()) {
            tvDetailTitle.setVisibility(View.GONE);
            llDetail.setVisibility(View.GONE);
        } else {
            tvDetailTitle.setVisibility(View.VISIBLE);
            llDetail.setVisibility(View.VISIBLE);
            // Clearing first keeps a rebind from stacking a second set of product rows.
            llDetail.removeAllViews();

            for (int i = 0; i < products.size(); i++) {
                TicketInfo.OutboundProduct product = products.get(i);

                // Passing llDetail with attach false gives the row layout params from the
                // container without adding it; addView below does the adding.
                View productItem = LayoutInflater.from(llDetail.getContext())
                        .inflate(R.layout.item_purchase_gift_product, llDetail, false);

                TextView tvTitle = productItem.findViewById(R.id.tv_title);
                // This local ttvCount is the product row's own view and shadows the ticket-level
                // field set above.
                TitleTextView ttvCount = productItem.findViewById(R.id.ttv_count);
                TextView tvDesc = productItem.findViewById(R.id.tv_desc);

                // Rows are numbered from one; for example, the second product's name is shown
                // after "2、".
                tvTitle.setText((i + 1) + "、" + product.product.name);
                ttvCount.setText(product.number);
                String desc = product.description;
                // An empty or null description is shown as the not-set placeholder rather than a
                // bare remark label.
                if (TextUtils.isEmpty(desc)) {
                    desc = "未设置";
                }
                tvDesc.setText("备注：" + desc);

                llDetail.addView(productItem);
            }
        }
    }
}
