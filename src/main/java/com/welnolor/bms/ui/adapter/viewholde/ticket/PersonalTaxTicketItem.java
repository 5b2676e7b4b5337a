/*
 * Shows a personal tax ticket. The base HR item first binds its shared fields. Then each person's
 * tax amount is listed as a numbered row, or the detail section is hidden when there are no
 * amounts.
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
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.List;

/**
 * PersonalTax 个税申报 PersonalTaxTicket
 */
public class PersonalTaxTicketItem extends BaseHRTicketItem {
    @BindView(R.id.tv_detail_title)
    public TextView tvDetailTitle;
    @BindView(R.id.ll_detail)
    public LinearLayout llDetail;

    public PersonalTaxTicketItem(Context context) {
        super(context, R.layout.item_personal_tax_ticket, "PersonalTax");
    }

    @Override
    public void bindContent(TicketInfo ticket, int pos) {
        super.bindContent(ticket, pos);
        List<TicketInfo.ProvidentFundAmount> erpPersonalTaxAmounts = ticket.model.erpPersonalTaxAmounts;
        // A null list and an empty list both hide the title and the container. Old rows are only
        // hidden here, because removeAllViews runs only when new rows are built.
        if (erpPersonalTaxAmounts == null || erpPersonalTaxAmounts.isEmpty()) {
            tvDetailTitle.setVisibility(View.GONE);
            llDetail.setVisibility(View.GONE);
        } else {
            tvDetailTitle.setVisibility(View.VISIBLE);
            llDetail.setVisibility(View.VISIBLE);
            llDetail.removeAllViews();
            for (int i = 0; i < erpPersonalTaxAmounts.size(); i++) {
                final TicketInfo.ProvidentFundAmount providentFundAmount = erpPersonalTaxAmounts.get(i);
                // Inflating with a null root drops the row's own root layout params, so
                // LinearLayout's defaults apply when the row is added.
                View itemView = LayoutInflater.from(llDetail.getContext()).inflate(R.layout.item_personal_tax, null);
                TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
                TextView tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
                // The label joins position, name and an optional department: index 0 with name A
                // in department B gives 1、A/B, and with no department just 1、A.
                String name = (i + 1) + "、" + providentFundAmount.user.getName();
                if (providentFundAmount.user.getDepartment() != null) {
                    name += "/" + providentFundAmount.user.getDepartment().getName();
                }
                tvName.setText(name);
                // The total is formatted by ResourcesUtils.getRmbString after the fixed prefix.
                tvAmount.setText("合计：" + ResourcesUtils.getRmbString(providentFundAmount.amount));
                llDetail.addView(itemView);
            }
        }
    }
}
