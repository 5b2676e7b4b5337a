/*
 * Renders one ticket in a list. bindContent reads a TicketInfo and fills views that must already
 * be injected into the @BindView fields. It hands the settle unit and contract rows to base-class
 * helpers, then rebuilds three dynamic sections from lists on ticketInfo.model: a handler flow
 * with an avatar and amount per person, a numbered cost detail list and a numbered income detail
 * list. Each section treats a null or empty list by showing a placeholder or hiding itself. Each
 * section removes its old child views before adding new ones, so the same item can be bound again
 * for a different ticket.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.TicketInfo;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 费用结转
 */

public class CostConvertTicketItem extends BaseTicketItem {

    /**
     * Views injected by the view binder. Each must be bound before bindContent runs, or the first
     * access fails.
     */
    @BindView(R.id.ttbv_settle_unit)
    TitleTextBlueView ttbvSettleUnit;
    @BindView(R.id.ttbv_contract)
    TitleTextBlueView ttbvContract;
    @BindView(R.id.fl_handler)
    FlowLayout flHandler;

    @BindView(R.id.tv_cost_title)
    public TextView tvCostTitle;
    @BindView(R.id.ll_cost_info)
    public LinearLayout llCostInfo;

    @BindView(R.id.tv_cost_detail_title)
    public TextView tvCostDetailTitle;
    @BindView(R.id.ll_cost_detail)
    public LinearLayout llCostDetail;

    /**
     * The income title and list are shown or hidden together, depending on whether collect amounts
     * exist.
     */
    @BindView(R.id.tv_income_detail_title)
    public TextView tvIncomeDetailTitle;
    @BindView(R.id.ll_income_detail)
    public LinearLayout llIncomeDetail;

    public CostConvertTicketItem(Context context) {
        // Passes this item's layout resource and a label string to the base class.
        super(context, R.layout.item_cost_convert_ticket, "CostConvertTicket");
    }

    @Override
    public void bindContent(TicketInfo ticketInfo, int position) {
        bindUnit(ticketInfo, ttbvSettleUnit);
        bindContract(ticketInfo, ttbvContract);

        // Clears the flow first so handler views from an earlier bind do not pile up. The label is
        // then re-added as the first child, so it always leads the handler entries.
        flHandler.removeAllViews();
        TextView tvJingshouren = new TextView(flHandler.getContext());
        tvJingshouren.setText("经手人：");
        tvJingshouren.setTextColor(ResourcesUtils.getColor(R.color.c666666));
        // The size is set in pixels from AutoUtils.i(26). The placeholder below uses the same
        // colour and size, so both texts look alike.
        tvJingshouren.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.i(26));
        flHandler.addView(tvJingshouren);

        List<TicketInfo.TicketHandler> erpCostConvertTicketHandlers = ticketInfo.model.erpCostConvertTicketHandlers;
        // A null or empty handler list shows the placeholder text after the label instead of any
        // handler entries.
        if (erpCostConvertTicketHandlers == null || erpCostConvertTicketHandlers.isEmpty()) {
            TextView textView = new TextView(flHandler.getContext());
            textView.setText("未设置");
            textView.setTextColor(ResourcesUtils.getColor(R.color.c666666));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.i(26));
            flHandler.addView(textView);
        } else {
            LayoutInflater inflater = LayoutInflater.from(flHandler.getContext());
            for (TicketInfo.TicketHandler ticketHandler : erpCostConvertTicketHandlers) {
                // Inflating with flHandler as parent but attach set to false gives the view layout
                // params from the flow. addView at the end of the loop then attaches it.
                View view = inflater.inflate(R.layout.item_ticket_handler, flHandler, false);
                ImageView ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TicketInfo.User user = ticketHandler.user;
                // Each handler must carry a non-null user, because it is read without a check.
                // When getAvatar() is null, or TextUtil.a holds for its name, the default head
                // drawable is used. Otherwise the avatar is loaded by name and sex through
                // ImageLoaderManager.
                if (user.getAvatar() == null || TextUtil.a(user.getAvatar().getName())) {
                    ivAvatar.setImageResource(R.drawable.my_head_man);
                } else {
                    ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(ivAvatar, user.getAvatar().getName(), user.getSex()));
                }

                // The label is the user's name, a space, then the handler amount as formatted by
                // ResourcesUtils.getRmbString.
                tvName.setText(user.getName() + " " + ResourcesUtils.getRmbString(ticketHandler.amount));
                flHandler.addView(view);
            }
        }

        List<TicketInfo.PurchaseCostAmount> erpCostConvertTicketAmounts = ticketInfo.model.erpCostConvertTicketAmounts;
        // Without cost amounts the title itself reports that nothing is set and the list is
        // hidden. Its old children stay attached but are not shown.
        if (erpCostConvertTicketAmounts == null || erpCostConvertTicketAmounts.isEmpty()) {
            tvCostDetailTitle.setText("费用明细：未设置");
            llCostDetail.setVisibility(View.GONE);
        } else {
            tvCostDetailTitle.setText("费用明细：");
            llCostDetail.setVisibility(View.VISIBLE);
            llCostDetail.removeAllViews();
            for (int i = 0; i < erpCostConvertTicketAmounts.size(); i++) {
                TicketInfo.PurchaseCostAmount purchaseCostAmount = erpCostConvertTicketAmounts.get(i);
                View view = LayoutInflater.from(llCostDetail.getContext()).inflate(R.layout.item_cost_convert_ticket_amount, llCostDetail, false);
                TextView tvSeq = (TextView) view.findViewById(R.id.tv_seq);
                TextView tvInfo = (TextView) view.findViewById(R.id.tv_info);
                // i + 1 is added before the string concatenation, so the first row reads 1、 and
                // the second 2、, never 01、.
                tvSeq.setText(i + 1 + "、");

                String taxonomyInfo;

                // Each amount's taxonomy must be non-null. A parent adds a prefix: parent Office
                // and name Paper give Office/Paper, followed by four spaces, the yen sign and
                // in_amount formatted by MathUtil.formatMoney.
                if (purchaseCostAmount.taxonomy.parent != null) {
                    taxonomyInfo = purchaseCostAmount.taxonomy.parent.name + "/" + purchaseCostAmount.taxonomy.name;
                } else {
                    taxonomyInfo = purchaseCostAmount.taxonomy.name;
                }
                tvInfo.setText(taxonomyInfo + "    ¥ " + MathUtil.formatMoney(purchaseCostAmount.in_amount));

                llCostDetail.addView(view);
            }
        }

        List<TicketInfo.PurchaseCostAmount> erpCostConvertTicketCollectAmounts = ticketInfo.model.erpCostConvertTicketCollectAmounts;
        // Unlike the cost section, an empty income list hides the title as well as the list, so no
        // placeholder text appears.
        if (erpCostConvertTicketCollectAmounts == null || erpCostConvertTicketCollectAmounts.isEmpty()) {
            tvIncomeDetailTitle.setVisibility(View.GONE);
            llIncomeDetail.setVisibility(View.GONE);
        } else {
            tvIncomeDetailTitle.setVisibility(View.VISIBLE);
            llIncomeDetail.setVisibility(View.VISIBLE);
            llIncomeDetail.removeAllViews();
            for (int i = 0; i < erpCostConvertTicketCollectAmounts.size(); i++) {
                TicketInfo.PurchaseCostAmount purchaseCostAmount = erpCostConvertTicketCollectAmounts.get(i);
                // Rows reuse the cost amount row layout, numbering and taxonomy text, and each
                // shows the entry's in_amount.
                View view = LayoutInflater.from(llCostDetail.getContext()).inflate(R.layout.item_cost_convert_ticket_amount, llIncomeDetail, false);
                TextView tvSeq = (TextView) view.findViewById(R.id.tv_seq);
                TextView tvInfo = (TextView) view.findViewById(R.id.tv_info);
                tvSeq.setText(i + 1 + "、");

                String taxonomyInfo;
                if (purchaseCostAmount.taxonomy.parent != null) {
                    taxonomyInfo = purchaseCostAmount.taxonomy.parent.name + "/" + purchaseCostAmount.taxonomy.name;
                } else {
                    taxonomyInfo = purchaseCostAmount.taxonomy.name;
                }
                tvInfo.setText(taxonomyInfo + "    ¥ " + MathUtil.formatMoney(purchaseCostAmount.in_amount));

                llIncomeDetail.addView(view);
            }
        }
    }
}
