/*
 * Shows an other-collection ticket: the settlement unit, an optional linked contract, and a list
 * of collected amounts. bindContent fills the settlement unit through the inherited bindUnit
 * helper. It then shows a purchase contract, otherwise a sales contract, otherwise hides the
 * contract row. Tapping the contract row goes to one of two static helpers, which start the
 * matching contract-detail activity with the contract id. Each amount entry becomes an inflated
 * row with a numbered money line and a note. The list is hidden when it is null or empty.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.TicketInfo;
import com.welnolor.bms.ui.activity.PurchaseContractInfoActivity;
import com.welnolor.bms.ui.activity.SalesContractInfoActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.List;

public class OtherCollectTicketItem extends BaseTicketItem {
    @BindView(R.id.ttbv_settle_unit)
    TitleTextBlueView ttbvSettleUnit;
    @BindView(R.id.ttbv_contract)
    public TitleTextBlueView ttbvContract;
    @BindView(R.id.tv_detail_title)
    public TextView tvDetailTitle;
    @BindView(R.id.ll_detail)
    public LinearLayout llDetail;

    public OtherCollectTicketItem(Context context) {
        super(context, R.layout.item_other_collect_ticket, "OtherCollectTicket");
    }

    @Override
    public void bindContent(TicketInfo ticketInfo, int position) {
        // Settlement unit display is handled by the inherited bindUnit helper.
        bindUnit(ticketInfo, ttbvSettleUnit);
        TicketInfo.Model model = ticketInfo.model;
        // A purchase contract takes precedence, and the sales contract is only checked when it is
        // null. Each branch sets visibility back to VISIBLE because an earlier bind may have
        // hidden the row.
        TicketInfo.IdKeyName purchaseContract = model.purchaseContract;
        if (purchaseContract != null) {
            ttbvContract.setVisibility(View.VISIBLE);
            ttbvContract.setTextAndArrow(purchaseContract.name, true);
            // The lambda captures this ticket's contract, so a tap opens the contract that was
            // bound last.
            ttbvContract.setOnTitleTextBlueClickListener(view -> openPurchaseContract(purchaseContract, view));
        } else {
            TicketInfo.IdKeyName salesContract = model.salesContract;
            if (salesContract != null) {
                ttbvContract.setVisibility(View.VISIBLE);
                ttbvContract.setTextAndArrow(salesContract.name, true);
                ttbvContract.setOnTitleTextBlueClickListener(view -> openSalesContract(salesContract, view));
            } else {
                // With no contract, the text and click listener are cleared before hiding, so no
                // earlier ticket's contract stays reachable.
                ttbvContract.setText(null);
                ttbvContract.setOnTitleTextBlueClickListener(null);
                ttbvContract.setVisibility(View.GONE);
            }
        }
        // Collected amounts fill the detail list, which is cleared before each rebuild so rows do
        // not pile up.
        List<TicketInfo.PaymentTicketAmount> amounts = ticketInfo.model.erpOtherCollectTicketAmounts;
        if (amounts != null && !amounts.isEmpty()) {
            tvDetailTitle.setVisibility(View.VISIBLE);
            llDetail.setVisibility(View.VISIBLE);
            llDetail.removeAllViews();
            for (int i = 0; i < amounts.size(); i++) {
                TicketInfo.PaymentTicketAmount amount = amounts.get(i);
                // Unlike the inventory items, the row is inflated with a null parent, and it is
                // attached only by the addView call below.
                View view = LayoutInflater.from(llDetail.getContext()).inflate(R.layout.item_payment_ticket_amount, null);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                TextView tvDesc = view.findViewById(R.id.tv_desc);
                // Each line is the 1-based index, a label, and the formatted amount inside
                // RMB_replace. The second entry starts with "2".
                tvTitle.setText(String.valueOf((i + 1)) + "、金额：" +
                        ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(amount.amount)));
                // A null or empty description is replaced by the placeholder text before the label
                // prefix is added.
                String desc = amount.description;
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

    /**
     * Builds an intent from the tapped view's context, carries the contract id under the
     * "purchaseContractId" key, and starts it through BaseActivity.launchIntent.
     */
    private static void openPurchaseContract(TicketInfo.IdKeyName purchaseContract, View view) {
        Intent intent = new Intent(view.getContext(), PurchaseContractInfoActivity.class);
        intent.putExtra("purchaseContractId", purchaseContract.id);
        BaseActivity.launchIntent(intent);
    }

    /**
     * Same as the purchase path, but opens the sales contract screen with the id under
     * "salesContractId".
     */
    private static void openSalesContract(TicketInfo.IdKeyName salesContract, View view) {
        Intent intent = new Intent(view.getContext(), SalesContractInfoActivity.class);
        intent.putExtra("salesContractId", salesContract.id);
        BaseActivity.launchIntent(intent);
    }
}
