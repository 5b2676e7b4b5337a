/*
 * Fills one purchase cost ticket row with the settle unit, an optional clickable purchase
 * contract, a numbered list of cost amounts by taxonomy, and an edited marker driven by the ticket
 * status. bindContent rewrites each of these views on every call and hides sections whose data is
 * null or empty. getAttachments gives the base item the contract's scans. Tapping the contract
 * opens its detail screen through openContractInfo.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.AttachmentRelationshipsBean;
import com.welnolor.bms.model.TicketInfo;
import com.welnolor.bms.ui.activity.PurchaseContractInfoActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.Collections;
import java.util.List;

public class PurchaseCostTicketItem extends BaseTicketItem {

    @BindView(R.id.ttbv_settle_unit)
    TitleTextBlueView ttbvSettleUnit;
    @BindView(R.id.ttbv_contract)
    public TitleTextBlueView ttbvContract;
    @BindView(R.id.tv_detail_title)
    public TextView tvDetailTitle;
    @BindView(R.id.ll_detail)
    public LinearLayout llDetail;
    @BindView(R.id.tv_edited)
    TextView tvEdited;

    /**
     * The layout id and the "PurchaseCost" key are handed to the base item.
     */
    public PurchaseCostTicketItem(Context context) {
        super(context, R.layout.item_purchase_cost_ticket, "PurchaseCost");
    }

    @Override
    public void bindContent(TicketInfo ticketInfo, int position) {
        bindUnit(ticketInfo, ttbvSettleUnit);

        // With no contract, the visibility, text and listener are all reset, so nothing from an
        // earlier binding of this row stays on screen or stays clickable.
        TicketInfo.IdKeyName contract = ticketInfo.model.purchaseContract;
        if (contract != null) {
            ttbvContract.setVisibility(View.VISIBLE);
            ttbvContract.setTextAndArrow(contract.name, true);
            ttbvContract.setOnTitleTextBlueClickListener(v -> openContractInfo(contract, v));
        } else {
            ttbvContract.setVisibility(View.GONE);
            ttbvContract.setText(null);
            ttbvContract.setOnTitleTextBlueClickListener(null);
        }

        List<TicketInfo.PurchaseCostAmount> amountList = ticketInfo.model.erpPurchaseCostAmounts;

        if (amountList == null || amountList.isEmpty()) {
            tvDetailTitle.setVisibility(View.GONE);
            llDetail.setVisibility(View.GONE);
        } else {
            tvDetailTitle.setVisibility(View.VISIBLE);
            llDetail.setVisibility(View.VISIBLE);
            // Old rows are removed first; without this each rebind would append a second copy of
            // the list.
            llDetail.removeAllViews();

            for (int i = 0; i < amountList.size(); i++) {
                TicketInfo.PurchaseCostAmount purchaseCostAmount = amountList.get(i);
                View view = LayoutInflater.from(llDetail.getContext()).inflate(R.layout.item_personal_tax, null);

                TextView name = view.findViewById(R.id.tv_name);
                TextView amount = view.findViewById(R.id.tv_amount);
                // Each row is numbered from one and shows parent/child taxonomy when a parent
                // exists. For example, i = 0 with parent "A" and name "B" gives "1、A/B". The
                // taxonomy itself must be non-null.
                if (purchaseCostAmount.taxonomy.parent != null) {
                    name.setText((i + 1) + "、" + purchaseCostAmount.taxonomy.parent.name + "/" + purchaseCostAmount.taxonomy.name);
                } else {
                    name.setText((i + 1) + "、" + purchaseCostAmount.taxonomy.name);
                }
                // The amount is formatted by ResourcesUtils.getRmbString and shown after the total
                // label.
                amount.setText("合计：" + ResourcesUtils.getRmbString(purchaseCostAmount.amount));
                llDetail.addView(view);
            }
        }

        // Only a status equal to the string "5" shows the edited marker; any other value, null
        // included, hides it.
        tvEdited.setVisibility("5".equals(ticketInfo.status) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected List<AttachmentRelationshipsBean> getAttachments(TicketInfo ticketInfo) {
        TicketInfo.IdKeyName contract = ticketInfo.model.purchaseContract;
        // With no contract the base item gets an empty list; otherwise the contract's scan list is
        // returned as it is.
        if (contract == null) {
            return Collections.emptyList();
        }

        return contract.contractScans;
    }

    private static void openContractInfo(TicketInfo.IdKeyName contract, View v) {
        if (contract == null) {
            return;
        }

        // The contract id travels under the "purchaseContractId" extra, the same key the inbound
        // item uses to start PurchaseContractInfoActivity.
        Intent intent = new Intent(v.getContext(), PurchaseContractInfoActivity.class);
        intent.putExtra("purchaseContractId", contract.id);
        BaseActivity.launchIntent(intent);
    }
}
