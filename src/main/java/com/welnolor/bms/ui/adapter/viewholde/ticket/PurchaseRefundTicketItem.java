/*
 * Fills a purchase-return ticket card from a TicketInfo. It shows supplier and purchase-contract
 * links, client/project rows from erpPurchaseReturnProjects, the amount and count, and a numbered
 * product list from erpPurchaseReturnProducts. bindContent empties both dynamic containers and
 * refills them on every call. Tap listeners capture that call's IdKeyName values and hand them to
 * static open* helpers that start detail activities by id. Unlike the purchase-order card, it has
 * no edited marker and no attachment override.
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
import com.welnolor.bms.model.TicketInfo.IdKeyName;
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

public class PurchaseRefundTicketItem extends BaseTicketItem {
	public PurchaseRefundTicketItem(Context context) {
		// Passes the return-ticket layout and the "PurchaseReturn" type name to BaseTicketItem.
		super(context, R.layout.item_purchase_return_ticket, "PurchaseReturn");
	}
	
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
	
	@Override
	public void bindContent(TicketInfo info, int position) {
		final IdKeyName supplier = info.model.supplier;
		// The arrow is requested even when the supplier is null; the tap then reaches
		// openSupplierInfo, which does nothing for null.
		ttbvSupplier.setTextAndArrow(supplier == null ? null : supplier.name, true);
		final IdKeyName purchaseContract = info.model.purchaseContract;
		ttbvPurchaseContract.setTextAndArrow(purchaseContract == null ? null : purchaseContract.name, true);
		// Set on every bind, so each listener refers only to the current info's supplier and
		// contract.
		ttbvSupplier.setOnTitleTextBlueClickListener((view) -> openSupplierInfo(supplier, view));
		ttbvPurchaseContract.setOnTitleTextBlueClickListener((view) -> openPurchaseContractInfo(purchaseContract, view));
		
		List<TicketInfo.PurchaseOrderProject> projects = info.model.erpPurchaseReturnProjects;
		// Null and empty project lists both hide the title and container; old rows stay inside but
		// are not shown.
		if (projects == null || projects.isEmpty()) {
			tvAssociateTitle.setVisibility(View.GONE);
			llAssociate.setVisibility(View.GONE);
		} else {
			tvAssociateTitle.setVisibility(View.VISIBLE);
			llAssociate.setVisibility(View.VISIBLE);
			llAssociate.removeAllViews();
			for (TicketInfo.PurchaseOrderProject project : projects) {
				// Association rows reuse the purchase-order project layout. With attachToRoot
				// false, the row is returned unattached and added by addView below.
				final View top = LayoutInflater.from(llAssociate.getContext()).inflate(R.layout.item_purchase_order_project, llAssociate, false);
				TitleTextBlueView ttbvClient = top.findViewById(R.id.ttbv_client);
				TitleTextBlueView ttbvProject = top.findViewById(R.id.ttbv_project);
				final IdKeyName client = project.client;
				ttbvClient.setTextAndArrow(client == null ? null : client.name, true);
				final IdKeyName projectInfo = project.project;
				ttbvProject.setTextAndArrow(projectInfo == null ? null : projectInfo.name, true);
				ttbvClient.setOnTitleTextBlueClickListener((view) -> openClientInfo(client, view));
				ttbvProject.setOnTitleTextBlueClickListener((view) -> openProjectInfo(projectInfo, view));
				
				// The client row hides when the client is null or isEmpty is true, and the project
				// row hides when the project or its id is missing or empty. A project with id ""
				// is hidden even if it has a name.
				boolean empty = projectInfo == null || TextUtils.isEmpty(projectInfo.id);
				ttbvClient.setVisibility(client == null || client.isEmpty() ? View.GONE : View.VISIBLE);
				ttbvProject.setVisibility(empty ? View.GONE : View.VISIBLE);
				
				llAssociate.addView(top);
			}
		}
		
		// A null or empty amount gives the placeholder in normal weight. Otherwise formatMoney's
		// result is wrapped in RMB_replace and shown bold.
		if (TextUtils.isEmpty(info.model.amount)) {
			ttvAmount.setText("未设置");
			ttvAmount.setTextStyle(Typeface.NORMAL);
		} else {
			ttvAmount.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(info.model.amount)));
			ttvAmount.setTextStyle(Typeface.BOLD);
		}
		// Applied after the branch so both amount cases get the same colour.
		ttvAmount.setTextColor(Color.BLACK);
		ttvCount.setText(String.valueOf(info.model.number));
		ttvCount.setTextColor(Color.BLACK);
		ttvCount.setTextStyle(Typeface.BOLD);
		
		List<TicketInfo.OutboundProduct> products = info.model.erpPurchaseReturnProducts;
		if (products == null || products.isEmpty()) {
			tvDetailTitle.setVisibility(View.GONE);
			llDetail.setVisibility(View.GONE);
		} else {
			tvDetailTitle.setVisibility(View.VISIBLE);
			llDetail.setVisibility(View.VISIBLE);
			// Removes the previous bind's product rows before adding the new ones.
			llDetail.removeAllViews();
			for (int i = 0; i < products.size(); i++) {
				TicketInfo.OutboundProduct product = products.get(i);
				// Product rows use the inbound-product layout, which has no inbound-count field,
				// so only title, prices, count and description are filled.
				final View top = LayoutInflater.from(llDetail.getContext()).inflate(R.layout.item_purchase_inbound_product, llDetail, false);
				TextView title = top.findViewById(R.id.tv_title);
				TitleTextView totalPrice = top.findViewById(R.id.ttv_total_price);
				TitleTextView singlePrice = top.findViewById(R.id.ttv_single_price);
				TitleTextView count = top.findViewById(R.id.ttv_count);
				TextView desc = top.findViewById(R.id.tv_desc);
				
				// The title prefix is the 1-based index: the third product reads "3、" followed by
				// its name.
				title.setText((i + 1) + "、" + product.product.name);
				
				totalPrice.setText(ResourcesUtils.getRmbString(product.total_amount));
				singlePrice.setText(ResourcesUtils.getRmbString(product.amount));
				count.setText(product.number);
				String description = product.description;
				// An empty or null description is replaced by the placeholder before the label
				// prefix is added.
				if (TextUtils.isEmpty(description)) {
					description = "未设置";
				}
				desc.setText("备注：" + description);
				
				llDetail.addView(top);
			}
		}
	}
	
	/**
	 * Each open* helper returns without action for a null entity. Otherwise it starts its detail
	 * activity through BaseActivity.launchIntent, with the entity id under a fixed extra key.
	 */
	private static void openSupplierInfo(IdKeyName supplier, View view) {
		if (supplier != null) {
			Intent intent = new Intent(view.getContext(), SupplierInfoActivity.class);
			intent.putExtra("supplierId", supplier.id);
			BaseActivity.launchIntent(intent);
		}
	}
	
	private static void openPurchaseContractInfo(IdKeyName purchaseContract, View view) {
		if (purchaseContract != null) {
			Intent intent = new Intent(view.getContext(), PurchaseContractInfoActivity.class);
			intent.putExtra("purchaseContractId", purchaseContract.id);
			BaseActivity.launchIntent(intent);
		}
	}
	
	private static void openClientInfo(IdKeyName client, View view) {
		if (client != null) {
			Intent intent = new Intent(view.getContext(), ClientInfoActivity.class);
			intent.putExtra("clientId", client.id);
			BaseActivity.launchIntent(intent);
		}
	}
	
	/**
	 * Called from a project row, which bindContent shows only when the project has a non-empty id.
	 */
	private static void openProjectInfo(IdKeyName project, View view) {
		if (project != null) {
			Intent intent = new Intent(view.getContext(), ProjectInfoActivity.class);
			intent.putExtra("projectId", project.id);
			BaseActivity.launchIntent(intent);
		}
	}
}
