/*
 * Renders an other-payment ticket row: settle unit and contract through base helpers, then a
 * numbered list of payment amounts with remarks, which is hidden when there are none. bindContent
 * rebuilds that list on each call because the holder is reused for different tickets.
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
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.List;

public class OtherPaymentTicketItem extends BaseTicketItem {

    @BindView(R.id.ttbv_settle_unit)
    TitleTextBlueView ttbvSettleUnit;

    @BindView(R.id.ttbv_contract)
    TitleTextBlueView ttbvContract;

    @BindView(R.id.tv_detail_title)
    public TextView tvDetailTitle;

    @BindView(R.id.ll_detail)
    public LinearLayout llDetail;

    @BindView(R.id.ll_attachment)
    public LinearLayout llAttachment;

    public OtherPaymentTicketItem(Context context) {
        super(context, R.layout.item_other_payment_ticket, "OtherPaymentTicket");
    }

    @Override
    public void bindContent(TicketInfo data, int pos) {
        // Unlike the income row, this uses bindUnitView with a false flag rather than bindUnit.
        bindUnitView(data, ttbvSettleUnit, false);
        bindContract(data, ttbvContract);
        List<TicketInfo.PaymentTicketAmount> amounts = data.model.erpOtherPaymentTicketAmounts;
        // A null or empty list hides title and container. Stale rows are removed only in the else
        // branch, just before the refill.
        if (amounts == null || amounts.isEmpty()) {
            tvDetailTitle.setVisibility(View.GONE);
            llDetail.setVisibility(View.GONE);
        } else {
            tvDetailTitle.setVisibility(View.VISIBLE);
            llDetail.setVisibility(View.VISIBLE);
            llDetail.removeAllViews();
            for (int i = 0; i < amounts.size(); i++) {
                TicketInfo.PaymentTicketAmount ticketAmount = amounts.get(i);
                View root = LayoutInflater.from(llDetail.getContext())
                        .inflate(R.layout.item_payment_ticket_amount, null);
                TextView tvTitle = root.findViewById(R.id.tv_title);
                TextView tvDesc = root.findViewById(R.id.tv_desc);

                // The first row reads "1、金额：" (amount) followed by the RMB_replace string filled
                // with the formatted amount.
                tvTitle.setText((i + 1) + "、金额：" +
                        ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(ticketAmount.amount)));
                String remark = ticketAmount.description;
                // A null or empty description becomes "未设置" (not set), so the line reads "备注：未设置"
                // (remark: not set).
                if (TextUtils.isEmpty(remark)) {
                    remark = "未设置";
                }
                tvDesc.setText("备注：" + remark);
                llDetail.addView(root);
            }
        }

    }
}
