/*
 * Fills one purchase inbound ticket row with supplier and purchase contract links, a list of
 * associated client and project pairs, the total amount, the count, and a numbered product list.
 * Each product shows its total price, unit price, quantity and remark. bindContent sets every view
 * on each call, and the two lists are cleared and rebuilt, or hidden when their data is null or
 * empty. Tapping a link runs one of four static helpers, each of which ignores a null target and
 * otherwise starts that entity's detail activity with its id as an extra.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.TicketInfo;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.activity.PurchaseContractInfoActivity;
import com.welnolor.bms.ui.activity.SupplierInfoActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.List;

public class PurchaseInboundTicketItem extends BaseTicketItem {

    @BindView(R.id.ttbv_supplier)
    TitleTextBlueView ttbvSupplier;
    @BindView(R.id.ttbv_purchase_contract)
    TitleTextBlueView ttbvPurchaseContract;
    @BindView(R.id.ttv_amount)
    public TitleTextView ttvAmount;
    @BindView(R.id.ttv_count)
    public TitleTextView ttvCount;
    @BindView(R.id.tv_detail_title)
    public TextView tvDetailTitle;
    @BindView(R.id.ll_detail)
    public LinearLayout llDetail;
    @BindView(R.id.tv_associate_title)
    public TextView tvAssociateTitle;
    @BindView(R.id.ll_associate)
    public LinearLayout llAssociate;

    public PurchaseInboundTicketItem(Context context) {
        super(context, R.layout.item_purchase_inbound_ticket, "PurchaseInbound");
    }

    @Override
    public void bindContent(TicketInfo ticketInfo, int position) {
        TicketInfo.IdKeyName supplier = ticketInfo.model.supplier;
        // A missing supplier or contract still shows its row, with null text and the arrow; only
        // the click does nothing.
        ttbvSupplier.setTextAndArrow(supplier == null ? null : supplier.name, true);
        TicketInfo.IdKeyName purchaseContract = ticketInfo.model.purchaseContract;
        ttbvPurchaseContract.setTextAndArrow(purchaseContract == null ? null : purchaseContract.name, true);

        // The lambdas capture the local references, so a click opens whatever this binding held,
        // and a null target becomes a no-op inside the helper.
        ttbvSupplier.setOnTitleTextBlueClickListener(v -> openSupplierInfo(supplier, v));
        ttbvPurchaseContract.setOnTitleTextBlueClickListener(v -> openPurchaseContractInfo(purchaseContract, v));

        List<TicketInfo.PurchaseOrderProject> projects = ticketInfo.model.erpPurchaseInboundProjects;
        if (projects == null || projects.isEmpty()) {
            tvAssociateTitle.setVisibility(View.GONE);
            llAssociate.setVisibility(View.GONE);
        } else {
            tvAssociateTitle.setVisibility(View.VISIBLE);
            llAssociate.setVisibility(View.VISIBLE);
            // Clearing first keeps a rebind from stacking a second set of project rows.
            llAssociate.removeAllViews();

            for (TicketInfo.PurchaseOrderProject item : projects) {
                View projectItem = LayoutInflater.from(llAssociate.getContext())
                        .inflate(R.layout.item_purchase_order_project, llAssociate, false);

                TitleTextBlueView ttbvClient = projectItem.findViewById(R.id.ttbv_client);
                TitleTextBlueView ttbvProject = projectItem.findViewById(R.id.ttbv_project);

                TicketInfo.IdKeyName client = item.client;
                ttbvClient.setTextAndArrow(client == null ? null : client.name, true);
                TicketInfo.IdKeyName project = item.project;
                ttbvProject.setTextAndArrow(project == null ? null : project.name, true);

                ttbvClient.setOnTitleTextBlueClickListener(v -> openClientInfo(client, v));
                ttbvProject.setOnTitleTextBlueClickListener(v -> openProjectInfo(project, v));

                // A project counts as absent when it is null or has an empty id, so a project that
                // has a name but no id is hidden.
                boolean noProject = project == null || TextUtils.isEmpty(project.id);
                // The client view is hidden when the client is null or its own isEmpty reports
                // true.
                ttbvClient.setVisibility(client == null || client.isEmpty() ? View.GONE : View.VISIBLE);
                ttbvProject.setVisibility(noProject ? View.GONE : View.VISIBLE);

                llAssociate.addView(projectItem);
            }
        }

        // amount is text. When empty or null it shows the not-set placeholder in normal weight;
        // otherwise it is formatted by MathUtil.formatMoney, put into the RMB_replace string and
        // shown in bold.
        if (TextUtils.isEmpty(ticketInfo.model.amount)) {
            ttvAmount.setText("未设置");
            ttvAmount.setTextStyle(Typeface.NORMAL);
        } else {
            ttvAmount.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(ticketInfo.model.amount)));
            ttvAmount.setTextStyle(Typeface.BOLD);
        }
        // Both amount branches end in black, so the colour does not depend on which branch ran.
        ttvAmount.setTextColor(Color.BLACK);

        ttvCount.setText(ticketInfo.model.number + "");
        ttvCount.setTextColor(Color.BLACK);
        ttvCount.setTextStyle(Typeface.BOLD);

        List<TicketInfo.OutboundProduct> products = ticketInfo.model.erpPurchaseInboundProducts;

        if (products == null || products.isEmpty()) {
            tvDetailTitle.setVisibility(View.GONE);
            llDetail.setVisibility(View.GONE);
        } else {
            tvDetailTitle.setVisibility(View.VISIBLE);
            llDetail.setVisibility(View.VISIBLE);
            llDetail.removeAllViews();

            // Rows are numbered from one; for example, the third product gets "3、" before its
            // name.
            for (int i = 0; i < products.size(); i++) {
                TicketInfo.OutboundProduct product = products.get(i);

                View productItem = LayoutInflater.from(llDetail.getContext())
                        .inflate(R.layout.item_purchase_inbound_product, llDetail, false);

                TextView tvTitle = productItem.findViewById(R.id.tv_title);
                TitleTextView ttvTotalPrice = productItem.findViewById(R.id.ttv_total_price);
                TitleTextView ttvSinglePrice = productItem.findViewById(R.id.ttv_single_price);
                // This local ttvCount belongs to the product row and shadows the ticket-level
                // field set above.
                TitleTextView ttvCount = productItem.findViewById(R.id.ttv_count);
                TextView tvDesc = productItem.findViewById(R.id.tv_desc);

                tvTitle.setText((i + 1) + "、" + product.product.name);
                // total_amount fills the total price and amount fills the unit price, both
                // formatted through getRmbString.
                ttvTotalPrice.setText(ResourcesUtils.getRmbString(product.total_amount));
                ttvSinglePrice.setText(ResourcesUtils.getRmbString(product.amount));
                ttvCount.setText(product.number);
                String desc = product.description;
                // A null or empty description falls back to the not-set placeholder after the
                // remark label.
                if (TextUtils.isEmpty(desc)) {
                    desc = "未设置";
                }
                tvDesc.setText("备注：" + desc);

                llDetail.addView(productItem);
            }
        }
    }

    /**
     * Each open helper puts the entity id under its own extra key, supplierId here, and starts the
     * activity through BaseActivity.launchIntent. Only the object is checked for null, not the id.
     */
    private static void openSupplierInfo(TicketInfo.IdKeyName supplier, View v) {
        if (supplier == null) {
            return;
        }

        Intent intent = new Intent(v.getContext(), SupplierInfoActivity.class);
        intent.putExtra("supplierId", supplier.id);
        BaseActivity.launchIntent(intent);
    }

    /**
     * The contract id goes under "purchaseContractId", the same key the cost item uses for this
     * activity.
     */
    private static void openPurchaseContractInfo(TicketInfo.IdKeyName contract, View v) {
        if (contract == null) {
            return;
        }

        Intent intent = new Intent(v.getContext(), PurchaseContractInfoActivity.class);
        intent.putExtra("purchaseContractId", contract.id);
        BaseActivity.launchIntent(intent);
    }

    /**
     * Client clicks pass the id as "clientId"; a null client leaves the click without effect.
     */
    private static void openClientInfo(TicketInfo.IdKeyName client, View v) {
        if (client == null) {
            return;
        }

        Intent intent = new Intent(v.getContext(), ClientInfoActivity.class);
        intent.putExtra("clientId", client.id);
        BaseActivity.launchIntent(intent);
    }

    /**
     * Project clicks pass the id as "projectId"; the row is already hidden when the project has no
     * id.
     */
    private static void openProjectInfo(TicketInfo.IdKeyName project, View v) {
        if (project == null) {
            return;
        }

        Intent intent = new Intent(v.getContext(), ProjectInfoActivity.class);
        intent.putExtra("projectId", project.id);
        BaseActivity.launchIntent(intent);
    }
}
