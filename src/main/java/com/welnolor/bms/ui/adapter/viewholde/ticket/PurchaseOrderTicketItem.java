/*
 * Fills a purchase-order ticket card from a TicketInfo. It shows supplier and purchase-contract
 * links, a row per client/project association, the order amount and count, a numbered product list
 * and an edited marker. bindContent redoes all of this on every call and empties both dynamic
 * containers before refilling them. Click listeners capture the IdKeyName values of that call and
 * pass them to static open* helpers, which start a detail activity with the entity id.
 * getAttachments overrides the base hook with the purchase contract's scans.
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
import com.welnolor.bms.model.AttachmentRelationshipsBean;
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

import java.util.Collections;
import java.util.List;

public class PurchaseOrderTicketItem extends BaseTicketItem {
	public PurchaseOrderTicketItem(Context context) {
		super(context, R.layout.item_purchase_order_ticket, "PurchaseOrder");
	}
	
	/**
	 * Tappable supplier row; its text and listener are replaced on every bindContent.
	 */
	@BindView(R.id.ttbv_supplier)
	TitleTextBlueView ttbvSupplier;
	@BindView(R.id.ttbv_purchase_contract)
	TitleTextBlueView ttbvPurchaseContract;
	@BindView(R.id.ttv_amount)
	public TitleTextView ttvAmount;
	@BindView(R.id.ttv_count)
	public TitleTextView ttvCount;
	@BindView(R.id.ttv_abstract)
	public TitleTextView ttvAbstract;
	@BindView(R.id.tv_detail_title)
	public TextView tvDetailTitle;
	@BindView(R.id.ll_detail)
	public LinearLayout llDetail;
	@BindView(R.id.tv_associate_title)
	public TextView tvAssociateTitle;
	@BindView(R.id.ll_associate)
	public LinearLayout llAssociate;
	/**
	 * Shown or hidden by ticket status at the end of bindContent.
	 */
	@BindView(R.id.tv_edited)
	TextView tvEdited;
	
	@Override
	public void bindContent(TicketInfo info, int position) {
		final IdKeyName supplier = info.model.supplier;
		// A missing supplier shows null text, but the arrow flag is true either way; a tap then
		// reaches openSupplierInfo, which does nothing for null.
		ttbvSupplier.setTextAndArrow(supplier == null ? null : supplier.name, true);
		final IdKeyName purchaseContract = info.model.purchaseContract;
		ttbvPurchaseContract.setTextAndArrow(purchaseContract == null ? null : purchaseContract.name, true);
		// Listeners are set on every bind, so each one captures the supplier and contract of the
		// current info only.
		ttbvSupplier.setOnTitleTextBlueClickListener((view) -> openSupplierInfo(supplier, view));
		ttbvPurchaseContract.setOnTitleTextBlueClickListener((view) -> openPurchaseContractInfo(purchaseContract, view));
		
		List<TicketInfo.PurchaseOrderProject> projects = info.model.erpPurchaseOrderProjects;
		// Null and empty lists are treated alike: the title and container are hidden, and old rows
		// stay in the container while it is invisible.
		if (projects == null || projects.isEmpty()) {
			tvAssociateTitle.setVisibility(View.GONE);
			llAssociate.setVisibility(View.GONE);
		} else {
			tvAssociateTitle.setVisibility(View.VISIBLE);
			llAssociate.setVisibility(View.VISIBLE);
			// Drops rows from the previous bind before adding one inflated row per project.
			llAssociate.removeAllViews();
			for (TicketInfo.PurchaseOrderProject project : projects) {
				// With attachToRoot false, inflate returns the row itself, sized with
				// llAssociate's layout params; addView below attaches it.
				final View top = LayoutInflater.from(llAssociate.getContext()).inflate(R.layout.item_purchase_order_project, llAssociate, false);
				TitleTextBlueView ttbvClient = top.findViewById(R.id.ttbv_client);
				TitleTextBlueView ttbvProject = top.findViewById(R.id.ttbv_project);
				final IdKeyName client = project.client;
				ttbvClient.setTextAndArrow(client == null ? null : client.name, true);
				final IdKeyName projectInfo = project.project;
				ttbvProject.setTextAndArrow(projectInfo == null ? null : projectInfo.name, true);
				ttbvClient.setOnTitleTextBlueClickListener((view) -> openClientInfo(client, view));
				ttbvProject.setOnTitleTextBlueClickListener((view) -> openProjectInfo(projectInfo, view));
				
				// The client row hides when the client is null or its isEmpty is true. The project
				// row hides when the project is null or has an empty id, so a project with a name
				// but id "" is hidden.
				boolean empty = projectInfo == null || TextUtils.isEmpty(projectInfo.id);
				ttbvClient.setVisibility(client == null || client.isEmpty() ? View.GONE : View.VISIBLE);
				ttbvProject.setVisibility(empty ? View.GONE : View.VISIBLE);
				
				llAssociate.addView(top);
			}
		}
		
		// A null or empty amount shows the placeholder in normal weight. Otherwise the value goes
		// through MathUtil.formatMoney into the RMB_replace string and is shown bold.
		if (TextUtils.isEmpty(info.model.amount)) {
			ttvAmount.setText("未设置");
			ttvAmount.setTextStyle(Typeface.NORMAL);
		} else {
			ttvAmount.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(info.model.amount)));
			ttvAmount.setTextStyle(Typeface.BOLD);
		}
		// Set after the branch so the colour applies in both cases.
		ttvAmount.setTextColor(Color.BLACK);
		ttvCount.setText(String.valueOf(info.model.number));
		ttvCount.setTextColor(Color.BLACK);
		ttvCount.setTextStyle(Typeface.BOLD);
		
		List<TicketInfo.OutboundProduct> products = info.model.erpPurchaseOrderProducts;
		if (products == null || products.isEmpty()) {
			tvDetailTitle.setVisibility(View.GONE);
			llDetail.setVisibility(View.GONE);
		} else {
			tvDetailTitle.setVisibility(View.VISIBLE);
			llDetail.setVisibility(View.VISIBLE);
			// Emptied each bind so products from an earlier ticket are not left in the list.
			llDetail.removeAllViews();
			// The index only builds the 1-based title prefix: the first product's title is "1、"
			// followed by its name.
			for (int i = 0; i < products.size(); i++) {
				TicketInfo.OutboundProduct product = products.get(i);
				final View top = LayoutInflater.from(llDetail.getContext()).inflate(R.layout.item_purchase_order_product, llDetail, false);
				TextView title = top.findViewById(R.id.tv_title);
				TitleTextView totalPrice = top.findViewById(R.id.ttv_total_price);
				TitleTextView singlePrice = top.findViewById(R.id.ttv_single_price);
				TitleTextView count = top.findViewById(R.id.ttv_count);
				TitleTextView inboundCount = top.findViewById(R.id.ttv_inbound_count);
				TextView desc = top.findViewById(R.id.tv_desc);
				
				title.setText((i + 1) + "、" + product.product.name);
				
				// Prices go through getRmbString, while count and inbound count are shown as
				// given.
				totalPrice.setText(ResourcesUtils.getRmbString(product.total_amount));
				singlePrice.setText(ResourcesUtils.getRmbString(product.amount));
				count.setText(product.number);
				inboundCount.setText(product.into_inventory);
				String description = product.description;
				// A null or empty description falls back to the same placeholder as the amount,
				// and the label prefix is always added.
				if (TextUtils.isEmpty(description)) {
					description = "未设置";
				}
				desc.setText("备注：" + description);
				
				llDetail.addView(top);
			}
		}
		
		// the edited marker is shown only for status "5"
		tvEdited.setVisibility("5".equals(info.status) ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Each open* helper ignores a null entity. Otherwise it builds an intent for its detail
	 * activity from the tapped view's context, puts the entity id under a fixed extra key and
	 * hands the intent to BaseActivity.launchIntent.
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
	
	/**
	 * Reached from a client row only while that row is visible, that is when the client is
	 * non-null and not empty.
	 */
	private static void openClientInfo(IdKeyName client, View view) {
		if (client != null) {
			Intent intent = new Intent(view.getContext(), ClientInfoActivity.class);
			intent.putExtra("clientId", client.id);
			BaseActivity.launchIntent(intent);
		}
	}
	
	private static void openProjectInfo(IdKeyName project, View view) {
		if (project != null) {
			Intent intent = new Intent(view.getContext(), ProjectInfoActivity.class);
			intent.putExtra("projectId", project.id);
			BaseActivity.launchIntent(intent);
		}
	}
	
	/**
	 * Attachments come from the purchase contract alone. A null contract gives an immutable empty
	 * list; otherwise the contract's own contractScans reference is returned without copying.
	 */
	@Override
	protected List<AttachmentRelationshipsBean> getAttachments(TicketInfo info) {
		final IdKeyName purchaseContract = info.model.purchaseContract;
		if (purchaseContract == null) {
			return Collections.emptyList();
		}
		return purchaseContract.contractScans;
	}
}
