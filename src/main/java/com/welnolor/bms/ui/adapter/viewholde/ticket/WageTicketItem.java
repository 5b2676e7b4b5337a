/*
 * Renders a wage ticket row. The base item binds the shared ticket fields, then each wage entry
 * becomes a block showing the numbered name with department, total wage, base wage, named
 * allowance and performance items, a named deduction and the repaid arrears amount. The title and
 * container are hidden together when the entry list is null or empty.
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

public class WageTicketItem extends BaseHRTicketItem {

    @BindView(R.id.tv_detail_title)
    public TextView tvDetailTitle;
    @BindView(R.id.ll_detail)
    public LinearLayout llDetail;


    public WageTicketItem(Context context) {
        super(context, R.layout.item_wage_ticket, "WageTicket");
    }

    @Override
    public void bindContent(TicketInfo data, int position) {
        super.bindContent(data, position);
        // Requires a non-null data.model. Each entry must also carry a non-null user.
        List<TicketInfo.WageTicketAmount> wageTicketAmounts = data.model.erpWageTicketAmounts;
        if (wageTicketAmounts == null || wageTicketAmounts.isEmpty()) {
            tvDetailTitle.setVisibility(View.GONE);
            llDetail.setVisibility(View.GONE);
        } else {
            tvDetailTitle.setVisibility(View.VISIBLE);
            llDetail.setVisibility(View.VISIBLE);
            // Old blocks are removed first, so rebinding a reused row does not stack entries from
            // a previous ticket.
            llDetail.removeAllViews();
            for (int i = 0; i < wageTicketAmounts.size(); i++) {
                TicketInfo.WageTicketAmount wageTicketAmount = wageTicketAmounts.get(i);
                View v = LayoutInflater.from(llDetail.getContext()).inflate(R.layout.item_wage, null);
                TextView tvName = (TextView) v.findViewById(R.id.tv_name);
                TextView tvTotalWage = (TextView) v.findViewById(R.id.tv_total_wage);
                TextView tvWage = (TextView) v.findViewById(R.id.tv_wage);
                TextView tvAllowance = (TextView) v.findViewById(R.id.tv_allowance);
                TextView tvPerformance = (TextView) v.findViewById(R.id.tv_performance);
                TextView tvDeductions = (TextView) v.findViewById(R.id.tv_deductions);
                TextView tvWageDeductions = (TextView) v.findViewById(R.id.tv_wage_deductions);
                // For example, the third entry for user U in department D is labeled "3、U/D".
                String userName = (i + 1) + "、" + wageTicketAmount.user.getName();
                if (wageTicketAmount.user.getDepartment() != null) {
                    userName += "/" + wageTicketAmount.user.getDepartment().getName();
                }
                tvName.setText(userName);
                tvTotalWage.setText("合计工资：" + ResourcesUtils.getRmbString(wageTicketAmount.amount));
                tvWage.setText("工资：" + ResourcesUtils.getRmbString(wageTicketAmount.wage_amount));
                // Allowance and performance are looked up by name in the entry's incoming item
                // list through getAmountByName.
                tvAllowance.setText("津贴：" + ResourcesUtils.getRmbString(TicketInfo.WageTicketAmount.getAmountByName(wageTicketAmount.erpWageTicketAmountIns,"津贴")));
                tvPerformance.setText("绩效：" + ResourcesUtils.getRmbString(TicketInfo.WageTicketAmount.getAmountByName(wageTicketAmount.erpWageTicketAmountIns,"绩效")));
                // The deduction is looked up in the outgoing item list instead of the incoming
                // one.
                tvDeductions.setText("扣款：" + ResourcesUtils.getRmbString(TicketInfo.WageTicketAmount.getAmountByName(wageTicketAmount.erpWageTicketAmountOuts,"扣款")));
                // Unlike the three looked-up items, this value and the two above come directly
                // from fields on the entry.
                tvWageDeductions.setText("补扣工资欠款：" + ResourcesUtils.getRmbString(wageTicketAmount.payment_amount));
                llDetail.addView(v);
            }
        }
    }

}
