/*
 * Renders a general cost ticket by filling the bound view fields from ticketInfo.model. After the
 * base-class settle unit row, it shows a project row that opens that project's detail screen when
 * tapped, the handlers with avatar and amount, and a numbered list of cost amounts. A null or
 * empty value hides the project row or the cost section. When there are no handlers, the handler
 * title shows a fixed company-cost label.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.TicketInfo;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 通用费用
 */

public class CostTicketItem extends BaseTicketItem {

    @BindView(R.id.ttbv_settle_unit)
    TitleTextBlueView ttbvSettleUnit;
    @BindView(R.id.ttbv_project)
    TitleTextBlueView ttbvProject;
    @BindView(R.id.fl_handler)
    FlowLayout flHandler;
    /**
     * The text of this title row depends on whether handlers exist.
     */
    @BindView(R.id.ttv_handler)
    TitleTextView ttvHandler;

    @BindView(R.id.tv_cost_detail_title)
    public TextView tvCostDetailTitle;
    @BindView(R.id.ll_cost_detail)
    public LinearLayout llCostDetail;

    public CostTicketItem(Context context) {
        super(context, R.layout.item_cost_ticket, "CostTicket");
    }

    /**
     * Builds the intent from the clicked view's context, passes the project's id under the
     * projectId extra and hands the intent to BaseActivity.launchIntent.
     */
    private static void openProjectInfo(TicketInfo.Project project, View view) {
        Intent intent = new Intent(view.getContext(), ProjectInfoActivity.class);
        intent.putExtra("projectId", project.id);
        BaseActivity.launchIntent(intent);
    }

    @Override
    public void bindContent(TicketInfo ticketInfo, int position) {
        bindUnit(ticketInfo, ttbvSettleUnit);

        TicketInfo.Project project = ticketInfo.model.project;
        // A project counts as missing when it is null or its id is empty. The row is then cleared,
        // its listener removed and the row hidden, so an item bound again does not keep the
        // previous ticket's link.
        if (project == null || TextUtils.isEmpty(project.id)) {
            ttbvProject.setText(null);
            ttbvProject.setOnTitleTextBlueClickListener(null);
            ttbvProject.setVisibility(View.GONE);
        } else {
            ttbvProject.setTextAndArrow(project.name, true);
            // The lambda captures this ticket's project, and each bind replaces the listener with
            // one for the current ticket.
            ttbvProject.setOnTitleTextBlueClickListener(view -> openProjectInfo(project, view));
        }

        // Old handler entries are removed on every bind, even when the new list is empty.
        flHandler.removeAllViews();
        List<TicketInfo.TicketHandler> handlers = ticketInfo.model.erpCostTicketHandlers;
        if (handlers == null || handlers.isEmpty()) {
            // With no handlers the title reads the company-cost text. Otherwise it is set to a
            // single space, which overwrites that label from an earlier bind while the entries
            // fill the flow.
            ttvHandler.setText("公司费用");
        } else {
            ttvHandler.setText(" ");
            LayoutInflater inflater = LayoutInflater.from(flHandler.getContext());
            for (TicketInfo.TicketHandler ticketHandler : handlers) {
                View view = inflater.inflate(R.layout.item_ticket_handler, flHandler, false);
                ImageView ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TicketInfo.User user = ticketHandler.user;
                // Each handler needs a non-null user. The avatar fallback and the name-plus-amount
                // label work as in CostConvertTicketItem.
                if (user.getAvatar() == null || TextUtil.a(user.getAvatar().getName())) {
                    ivAvatar.setImageResource(R.drawable.my_head_man);
                } else {
                    ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(ivAvatar, user.getAvatar().getName(), user.getSex()));
                }
                tvName.setText(user.getName() + " " + ResourcesUtils.getRmbString(ticketHandler.amount));
                flHandler.addView(view);
            }
        }

        List<TicketInfo.PurchaseCostAmount> erpCostTicketAmounts = ticketInfo.model.erpCostTicketAmounts;
        // An empty cost list hides both the title and the list. The list's old children are only
        // removed when new rows are added.
        if (erpCostTicketAmounts == null || erpCostTicketAmounts.isEmpty()) {
            tvCostDetailTitle.setVisibility(View.GONE);
            llCostDetail.setVisibility(View.GONE);
        } else {
            tvCostDetailTitle.setVisibility(View.VISIBLE);
            llCostDetail.setVisibility(View.VISIBLE);
            llCostDetail.removeAllViews();
            for (int i = 0; i < erpCostTicketAmounts.size(); i++) {
                TicketInfo.PurchaseCostAmount purchaseCostAmount = erpCostTicketAmounts.get(i);
                // Rows reuse the convert ticket's amount row layout but show amount rather than
                // in_amount.
                View view = LayoutInflater.from(llCostDetail.getContext()).inflate(R.layout.item_cost_convert_ticket_amount, llCostDetail, false);
                TextView tvSeq = (TextView) view.findViewById(R.id.tv_seq);
                TextView tvInfo = (TextView) view.findViewById(R.id.tv_info);

                String taxonomyName;
                if (purchaseCostAmount.taxonomy.parent != null) {
                    taxonomyName = purchaseCostAmount.taxonomy.parent.name + "/" + purchaseCostAmount.taxonomy.name;
                } else {
                    taxonomyName = purchaseCostAmount.taxonomy.name;
                }

                // Numbering starts at one: for i = 2 the row reads 3、.
                tvSeq.setText(i + 1 + "、");
                tvInfo.setText(taxonomyName + "    ¥ " + MathUtil.formatMoney(purchaseCostAmount.amount));
                llCostDetail.addView(view);
            }
        }


    }
}
