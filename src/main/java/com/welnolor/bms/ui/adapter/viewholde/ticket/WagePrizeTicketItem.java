/*
 * Renders a wage prize ticket row. After the base item binds the shared fields, it lists one
 * numbered name-and-total block per wage prize entry. The detail section is hidden when the list
 * is null or empty. Separately from that list, the prize type label is shown from the model's type
 * name, or hidden when no type is set.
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
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.List;

public class WagePrizeTicketItem extends BaseHRTicketItem {

    @BindView(R.id.tv_detail_title)
    public TextView tvDetailTitle;
    @BindView(R.id.ttv_type)
    public TitleTextView ttvType;
    @BindView(R.id.ll_detail)
    public LinearLayout llDetail;


    public WagePrizeTicketItem(Context context) {
        super(context, R.layout.item_wage_prize_ticket, "WagePrize");
    }

    @Override
    public void bindContent(TicketInfo data, int position) {
        super.bindContent(data, position);
        // Entries are read as ProvidentFundAmount items. Only user and amount are used from each
        // one.
        List<TicketInfo.ProvidentFundAmount> ErpWagePrizeAmount = data.model.erpWagePrizeAmounts;
        if (ErpWagePrizeAmount == null || ErpWagePrizeAmount.isEmpty()) {
            tvDetailTitle.setVisibility(View.GONE);
            llDetail.setVisibility(View.GONE);
        } else {
            tvDetailTitle.setVisibility(View.VISIBLE);
            llDetail.setVisibility(View.VISIBLE);
            llDetail.removeAllViews();
            for (int i = 0; i < ErpWagePrizeAmount.size(); i++) {
                TicketInfo.ProvidentFundAmount wagePrize = ErpWagePrizeAmount.get(i);
                // Each block uses the item_personal_tax layout, which must provide tv_name and
                // tv_amount. The null parent means the block receives default LinearLayout
                // parameters when added.
                View v = LayoutInflater.from(llDetail.getContext()).inflate(R.layout.item_personal_tax, null);
                TextView tvName = (TextView) v.findViewById(R.id.tv_name);
                TextView tvAmount = (TextView) v.findViewById(R.id.tv_amount);
                // For example, the first entry for user U with no department reads "1、U". The user
                // must be non-null.
                String userName = (i + 1) + "、" + wagePrize.user.getName();
                if (wagePrize.user.getDepartment() != null) {
                    userName += "/" + wagePrize.user.getDepartment().getName();
                }
                tvName.setText(userName);
                tvAmount.setText("合计：" + ResourcesUtils.getRmbString(wagePrize.amount));
                llDetail.addView(v);
            }
        }
        // The type label is updated on every bind, whether or not any entries exist, so a reused
        // row never keeps an old type.
        TicketInfo.IdKeyName type = data.model.erpWagePrizeType;
        if (type != null) {
            ttvType.setVisibility(View.VISIBLE);
            ttvType.setText(type.name);
        } else {
            ttvType.setVisibility(View.GONE);
        }


    }

}
