/*
 * Ticket list item for advance payment tickets. It inflates its own layout with a fixed title and
 * shows the settlement unit through the shared bindUnit helper. It also hands the parent this
 * ticket's approval list.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.content.Context;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.TicketInfo;
import com.welnolor.bms.ui.custom.TitleTextBlueView;

import java.util.List;

public class AdvancePaymentTicketItem extends BaseTicketItem {
    @BindView(R.id.ttbv_settle_unit)
    TitleTextBlueView ttbvSettleUnit;

    public AdvancePaymentTicketItem(Context context) {
        super(context, R.layout.item_advance_payment_ticket, "AdvancePaymentTicket");
    }

    @Override
    public void bindContent(TicketInfo ticketInfo, int position) {
        bindUnit(ticketInfo, ttbvSettleUnit);
    }

    @Override
    protected List<TicketInfo.TicketApprove> getApproves(TicketInfo ticketInfo) {
        return ticketInfo.model.erpAdvancePaymentTicketApprovePaymentSettles;
    }
}
