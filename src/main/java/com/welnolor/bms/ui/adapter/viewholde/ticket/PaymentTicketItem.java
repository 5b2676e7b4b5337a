/*
 * Fills a payment-ticket list item with the settle unit, one row per settlement contract and, for
 * some statuses, a stop reason. bindContent rebuilds the contract rows on every bind. A tap on a
 * row goes to openContractInfo, which picks a purchase or sales contract screen from the
 * settlement's ticket_type. getSettles and getApproves choose which lists of the ticket model
 * bindContent and the base class read.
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
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.custom.TitleTextView;

import java.util.List;
import java.util.Objects;

public class PaymentTicketItem extends BaseTicketItem {
    @BindView(R.id.ttbv_settle_unit)
    TitleTextBlueView ttbvSettleUnit;
    @BindView(R.id.ttv_reason)
    public TitleTextView ttvReason;
    @BindView(R.id.ll_contracts)
    LinearLayout llContracts;

    public PaymentTicketItem(Context context) {
        super(context, R.layout.item_payment_ticket, "PaymentTicket");
    }

    /**
     * Opens the contract screen for one settlement. Type "1" sends purchase_contract_id to
     * PurchaseContractInfoActivity, and type "2" sends sales_contract_id to
     * SalesContractInfoActivity. Any other type leaves the intent null, so nothing is launched.
     */
    private static void openContractInfo(TicketInfo.PaymentTicketSettle paymentTicketSettle, View view) {
        Intent intent = null;
        switch (paymentTicketSettle.ticket_type) {
            case "1":
                intent = new Intent(view.getContext(), PurchaseContractInfoActivity.class);
                intent.putExtra("purchaseContractId", paymentTicketSettle.purchase_contract_id);
                break;
            case "2":
                intent = new Intent(view.getContext(), SalesContractInfoActivity.class);
                intent.putExtra("salesContractId", paymentTicketSettle.sales_contract_id);
                break;
            default:
                break;
        }
        if (intent != null) {
            BaseActivity.launchIntent(intent);
        }
    }

    @Override
    public void bindContent(TicketInfo ticket, int pos) {
        bindUnit(ticket, ttbvSettleUnit);
        List<TicketInfo.PaymentTicketSettle> paymentTicketSettles = getSettles(ticket);
        // The container is cleared before the empty check, so rows from an earlier ticket bound to
        // this item are not left behind.
        llContracts.removeAllViews();
        if (paymentTicketSettles != null && !paymentTicketSettles.isEmpty()) {
            llContracts.setVisibility(View.VISIBLE);
            for (int i = 0; i < paymentTicketSettles.size(); i++) {
                final TicketInfo.PaymentTicketSettle ticketSettle = paymentTicketSettles.get(i);
                // Inflating against llContracts with attachToRoot false gives the row the
                // container's layout params; the row is added explicitly at the end of the loop.
                TitleTextBlueView tbv = (TitleTextBlueView) LayoutInflater.from(llContracts.getContext()).inflate(R.layout.item_payment_settle_contract, llContracts, false);
                tbv.setTextAndArrow(ticketSettle.serial_no, ticketSettle.isClickable());
                tbv.setTitle(ticketSettle.ticket_type_display);
                // Hides the title when it repeats the previous row's ticket_type, so a run of the
                // same type shows its label once. For example, types "1","1","2" keep visible
                // titles on rows 0 and 2 only. A transparent colour keeps the title text in place
                // while hiding it.
                if (i > 0 && Objects.equals(ticketSettle.ticket_type, paymentTicketSettles.get(i - 1).ticket_type)) {
                    tbv.setTitleColor(Color.TRANSPARENT);
                }
                tbv.setOnTitleTextBlueClickListener(new CustomLayoutInterface.OnTitleTextBlueClickListener() {
                    @Override
                    public void onClick(View view) {
                        openContractInfo(ticketSettle, view);
                    }
                });
                llContracts.addView(tbv);
            }
        } else {
            llContracts.setVisibility(View.GONE);
        }
        ttvReason.setText(ticket.model.stop_description);
        // The reason text is always set, but it is shown only when status is "5" or "6".
        ttvReason.setVisibility(Objects.equals(ticket.status, "5") || Objects.equals(ticket.status, "6") ? View.VISIBLE : View.GONE);
    }

    /**
     * Overriding this changes which settlement list bindContent renders as contract rows.
     */
    protected List<TicketInfo.PaymentTicketSettle> getSettles(TicketInfo ticket) {
        return ticket.model.erpPaymentTicketSettles;
    }

    @Override
    protected List<TicketInfo.TicketApprove> getApproves(TicketInfo ticket) {
        return ticket.model.erpPaymentTicketApprovePaymentSettles;
    }
}
