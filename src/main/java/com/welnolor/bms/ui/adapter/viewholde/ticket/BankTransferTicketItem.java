/*
 * Ticket list item for bank transfer tickets that lists the ticket model's outgoing and incoming
 * bank lines in two separate sections. Each section is shown only when its list has entries;
 * otherwise its title and container are hidden. Rows are rebuilt on every bind, one inflated
 * amount row per transfer, numbered from 1 and showing bank name and formatted amount.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.TicketInfo;
import com.welnolor.bms.utils.MathUtil;

import java.util.List;

public class BankTransferTicketItem extends BaseTicketItem {
    @BindView(R.id.ll_in_detail)
    public LinearLayout llInDetail;
    @BindView(R.id.ll_out_detail)
    public LinearLayout llOutDetail;
    @BindView(R.id.tv_in_detail_title)
    public TextView tvInDetailTitle;
    @BindView(R.id.tv_out_detail_title)
    public TextView tvOutDetailTitle;

    public BankTransferTicketItem(Context context) {
        super(context, R.layout.item_bank_transfer_ticket, "BankTransferTicket");
    }

    @Override
    public void bindContent(TicketInfo ticketInfo, int position) {
        // A null list and an empty list are treated alike, so a ticket without outgoing transfers
        // shows no empty header.
        List<TicketInfo.BankTransfer> outTransfers = ticketInfo.model.erpBankTransferTicketBankOuts;
        if (outTransfers == null || outTransfers.isEmpty()) {
            tvOutDetailTitle.setVisibility(View.GONE);
            llOutDetail.setVisibility(View.GONE);
        } else {
            tvOutDetailTitle.setVisibility(View.VISIBLE);
            llOutDetail.setVisibility(View.VISIBLE);
            // If the same item is bound again, rows from the earlier bind would otherwise remain
            // above the new ones.
            llOutDetail.removeAllViews();
            for (int i = 0; i < outTransfers.size(); i++) {
                TicketInfo.BankTransfer transfer = outTransfers.get(i);
                LayoutInflater inflater = LayoutInflater.from(llOutDetail.getContext());
                View contentView = inflater.inflate(R.layout.item_cost_convert_ticket_amount, llOutDetail, false);
                TextView tvSeq = (TextView) contentView.findViewById(R.id.tv_seq);
                TextView tvInfo = (TextView) contentView.findViewById(R.id.tv_info);
                // Numbering is 1-based: the third transfer, i = 2, shows 3 followed by the
                // separator.
                tvSeq.setText((i + 1) + "、");
                // Each transfer needs a non-null erpBank, since its name is read directly.
                tvInfo.setText(transfer.erpBank.name + "    ¥ " + MathUtil.formatMoney(transfer.amount));
                llOutDetail.addView(contentView);
            }
        }

        // The incoming section repeats the same steps against its own title and container. The two
        // sections are independent, so one can be hidden while the other shows.
        List<TicketInfo.BankTransfer> incomeTransfers = ticketInfo.model.erpBankTransferTicketBankIns;
        if (incomeTransfers == null || incomeTransfers.isEmpty()) {
            tvInDetailTitle.setVisibility(View.GONE);
            llInDetail.setVisibility(View.GONE);
        } else {
            tvInDetailTitle.setVisibility(View.VISIBLE);
            llInDetail.setVisibility(View.VISIBLE);
            llInDetail.removeAllViews();
            for (int i = 0; i < incomeTransfers.size(); i++) {
                TicketInfo.BankTransfer transfer = incomeTransfers.get(i);
                LayoutInflater inflater = LayoutInflater.from(llInDetail.getContext());
                View contentView = inflater.inflate(R.layout.item_cost_convert_ticket_amount, llInDetail, false);
                TextView tvSeq = (TextView) contentView.findViewById(R.id.tv_seq);
                TextView tvInfo = (TextView) contentView.findViewById(R.id.tv_info);
                tvSeq.setText((i + 1) + "、");
                tvInfo.setText(transfer.erpBank.name + "    ¥ " + MathUtil.formatMoney(transfer.amount));
                llInDetail.addView(contentView);
            }
        }
    }
}
