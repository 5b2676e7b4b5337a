/*
 * Shows a provident fund ticket. The base HR item first binds its shared fields. Then each entry
 * of the model's provident fund amounts becomes a numbered row with the total and the company and
 * personal parts. The detail section is hidden when there are no entries.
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
 * ProvidentFund 公积金申报
 */
public class ProvidentFundTicketItem extends BaseHRTicketItem {
    @BindView(R.id.tv_detail_title)
    public TextView tvDetailTitle;
    @BindView(R.id.ll_detail)
    public LinearLayout llDetail;

    public ProvidentFundTicketItem(Context context) {
        super(context, R.layout.item_provident_fund_ticket, "ProvidentFund");
    }

    @Override
    public void bindContent(TicketInfo ticket, int pos) {
        super.bindContent(ticket, pos);
        List<TicketInfo.ProvidentFundAmount> erpProvidentFundAmounts = ticket.model.erpProvidentFundAmounts;
        // A null list and an empty list both hide the section. removeAllViews runs only when rows
        // are about to be rebuilt, so earlier rows stay hidden rather than being removed.
        if (erpProvidentFundAmounts == null || erpProvidentFundAmounts.isEmpty()) {
            tvDetailTitle.setVisibility(View.GONE);
            llDetail.setVisibility(View.GONE);
        } else {
            tvDetailTitle.setVisibility(View.VISIBLE);
            llDetail.setVisibility(View.VISIBLE);
            llDetail.removeAllViews();
            for (int i = 0; i < erpProvidentFundAmounts.size(); i++) {
                final TicketInfo.ProvidentFundAmount providentFundAmount = erpProvidentFundAmounts.get(i);
                // Inflating with a null root drops the row's root layout params, so addView
                // applies LinearLayout's defaults.
                View itemView = LayoutInflater.from(llDetail.getContext()).inflate(R.layout.item_provident_fund, null);
                TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
                TextView tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
                TextView tvApplyCompany = (TextView) itemView.findViewById(R.id.tv_company);
                TextView tvApplyPersonal = (TextView) itemView.findViewById(R.id.tv_personal);
                // The label joins position, name and an optional department: index 2 with name A
                // in department B gives 3、A/B, and with no department just 3、A.
                String name = (i + 1) + "、" + providentFundAmount.user.getName();
                if (providentFundAmount.user.getDepartment() != null) {
                    name += "/" + providentFundAmount.user.getDepartment().getName();
                }
                tvName.setText(name);
                tvAmount.setText("合计：" + ResourcesUtils.getRmbString(providentFundAmount.amount));
                // The company and personal parts go to separate views. Each is formatted by
                // ResourcesUtils.getRmbString after its own fixed prefix, as the total is.
                tvApplyCompany.setText("住房公积金：公司-" + ResourcesUtils.getRmbString(providentFundAmount.company_amount));
                tvApplyPersonal.setText("个人-" + ResourcesUtils.getRmbString(providentFundAmount.personal_amount));
                llDetail.addView(itemView);
            }
        }
    }
}
