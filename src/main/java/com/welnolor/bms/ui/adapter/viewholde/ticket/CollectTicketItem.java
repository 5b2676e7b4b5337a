/*
 * Ticket list item for collection tickets that shows the settlement unit and one row per
 * settlement entry. Each row shows the entry's serial number, a title derived from its type, and
 * an arrow when the entry is clickable. Tapping opens the purchase or sales contract screen for
 * types 1 and 2. A row whose title repeats the previous row's gets a transparent title.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.TicketInfo;
import com.welnolor.bms.ui.activity.PurchaseContractInfoActivity;
import com.welnolor.bms.ui.activity.SalesContractInfoActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.TitleTextBlueView;

import java.util.List;

public class CollectTicketItem extends BaseTicketItem {
    @BindView(R.id.ttbv_settle_unit)
    TitleTextBlueView ttbvSettleUnit;
    @BindView(R.id.ll_contracts)
    LinearLayout llContracts;

    public CollectTicketItem(Context context) {
        super(context, R.layout.item_collect_ticket, "CollectTicket");
    }

    /**
     * Types 1 and 2 share one fixed contract title; any other type uses the model's display text.
     */
    private String getSettleTitle(TicketInfo.PaymentTicketSettle settle) {
        if ("1".equals(settle.ticket_type) || "2".equals(settle.ticket_type)) {
            return "合同编号";
        } else {
            return settle.ticket_type_display;
        }
    }

    private static void openContractInfo(final TicketInfo.PaymentTicketSettle settle, View view) {
        Intent intent = null;
        // Only types 1 and 2 map to a screen, each passing its own contract id extra. Other types
        // leave intent null, so the tap does nothing.
        switch (settle.ticket_type) {
            case "1":
                intent = new Intent(view.getContext(), PurchaseContractInfoActivity.class);
                intent.putExtra("purchaseContractId", settle.purchase_contract_id);
                break;
            case "2":
                intent = new Intent(view.getContext(), SalesContractInfoActivity.class);
                intent.putExtra("salesContractId", settle.sales_contract_id);
                break;
        }
        if (intent != null) {
            BaseActivity.launchIntent(intent);
        }
    }

    @Override
    public void bindContent(TicketInfo ticketInfo, int position) {
        bindUnit(ticketInfo, ttbvSettleUnit);

        final List<TicketInfo.PaymentTicketSettle> settles = ticketInfo.model.erpCollectTicketSettles;
        // Cleared before the empty check, so an item bound again drops rows from the previous
        // ticket.
        llContracts.removeAllViews();
        if (settles == null || settles.isEmpty()) {
            llContracts.setVisibility(View.GONE);
        } else {
            llContracts.setVisibility(View.VISIBLE);

            for (int i = 0; i < settles.size(); i++) {
                final TicketInfo.PaymentTicketSettle settle = settles.get(i);
                LayoutInflater inflater = LayoutInflater.from(llContracts.getContext());
                TitleTextBlueView contentView =
                        (TitleTextBlueView) inflater.inflate(R.layout.item_payment_settle_contract, llContracts, false);
                contentView.setTextAndArrow(settle.serial_no, settle.isClickable());
                String settleTitle = getSettleTitle(settle);
                contentView.setTitle(settleTitle);
                // Comparing with the previous row's title groups runs of equal titles. For titles
                // A, A, B, the second row's title turns transparent while B stays visible.
                // Transparent text still takes its space, so the rows stay aligned.
                if (i > 0 && settleTitle.equals(getSettleTitle(settles.get(i - 1)))) {
                    contentView.setTitleColor(Color.TRANSPARENT);
                }
                // settle is a fresh final variable per iteration, so each row's listener opens its
                // own entry.
                contentView.setOnTitleTextBlueClickListener(v -> openContractInfo(settle, v));

                llContracts.addView(contentView);
            }
        }
    }
}
