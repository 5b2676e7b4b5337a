/*
 * Renders one other-income ticket into a list row: settle unit and contract through base helpers,
 * an optional project link, a flow of handler chips with avatar, name and amount, and a numbered
 * list of cost categories, then the submission time. bindContent is the single entry point and
 * rebuilds every dynamic child on each call, because one holder is rebound to different tickets.
 * The annotated fields stay null until the matching ViewBinder has bound them, so binding must
 * happen before bindContent.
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
import com.welnolor.bms.utils.StringUtils;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.feezu.liuli.timeselector.Utils.TextUtil;

public class OtherIncomeTicketItem extends BaseTicketItem {

    @BindView(R.id.ttbv_settle_unit)
    TitleTextBlueView ttbvSettleUnit;

    @BindView(R.id.ttbv_project)
    TitleTextBlueView ttbvProject;

    @BindView(R.id.ttbv_contract)
    TitleTextBlueView ttbvContract;

    @BindView(R.id.fl_handler)
    FlowLayout flHandler;

    @BindView(R.id.ttv_handler)
    TitleTextView ttvHandler;

    @BindView(R.id.tv_cost_detail_title)
    public TextView tvCostDetailTitle;

    @BindView(R.id.ll_cost_detail)
    public LinearLayout llCostDetail;

    public OtherIncomeTicketItem(Context context) {
        // Hands the row layout and a type string to BaseTicketItem.
        super(context, R.layout.item_other_income_ticket, "OtherIncomeTicket");
    }

    /**
     * Starts the project detail screen with the project id as the "projectId" extra. project must
     * not be null here; bindContent only calls this for a project with a non-empty id.
     */
    private static void openProjectInfo(TicketInfo.Project project, View v) {
        Intent intent = new Intent(v.getContext(), ProjectInfoActivity.class);
        intent.putExtra("projectId", project.id);
        BaseActivity.launchIntent(intent);
    }

    @Override
    public void bindContent(TicketInfo data, int pos) {
        bindUnit(data, ttbvSettleUnit);
        bindContract(data, ttbvContract);

        TicketInfo.Project project = data.model.project;

        // A project with a null or empty id counts as absent: the row is hidden and its text and
        // listener cleared, so a recycled row neither shows nor opens a previous ticket's project.
        if(project==null || TextUtils.isEmpty(project.id)){
            ttbvProject.setVisibility(View.GONE);
            ttbvProject.setText(null);
            ttbvProject.setOnTitleTextBlueClickListener(null);
        }else{
            ttbvProject.setVisibility(View.VISIBLE);
            ttbvProject.setTextAndArrow(project.name, true);
            // The lambda captures this call's project, so each rebind installs a listener for the
            // current ticket.
            ttbvProject.setOnTitleTextBlueClickListener(v -> {
                openProjectInfo(project, v);
            });
        }

        // 负责人
        flHandler.removeAllViews();
        // flHandler was emptied unconditionally just above, so chips never pile up across rebinds,
        // even when the new ticket has no handlers.
        List<TicketInfo.TicketHandler> handlers = data.model.erpOtherIncomeTicketHandlers;
        if (handlers == null || handlers.isEmpty()) {
            // With no handlers the label reads "company income" instead of listing people.
            ttvHandler.setText("公司收入");
        } else {
            // A single space replaces the text; the handler chips added below carry the names.
            ttvHandler.setText(" ");
            LayoutInflater inflater = LayoutInflater.from(flHandler.getContext());
            for (TicketInfo.TicketHandler ticketHandler : handlers) {
                View root = inflater.inflate(R.layout.item_ticket_handler, flHandler, false);
                ImageView ivAvatar = root.findViewById(R.id.iv_avatar);
                TextView tvName = root.findViewById(R.id.tv_name);

                TicketInfo.User user = ticketHandler.user;
                // When the avatar is null, or TextUtil.a returns true for its name, the default
                // head drawable is set instead of loading an image by name and sex. user itself is
                // dereferenced without a check.
                if (user.getAvatar() != null && !TextUtil.a(user.getAvatar().getName())) {
                    ImageLoaderManager.getInstance()
                            .load(ImageLoaderManager.buildAvatarOptions(ivAvatar, user.getAvatar().getName(),
                                    user.getSex()));
                } else {
                    ivAvatar.setImageResource(R.drawable.my_head_man);
                }
                // The chip label is the user name, a space, then the amount through getRmbString.
                tvName.setText(user.getName() + " " + ResourcesUtils.getRmbString(ticketHandler.amount));
                flHandler.addView(root);
            }
        }

        List<TicketInfo.PurchaseCostAmount> amounts = data.model.erpOtherIncomeTicketAmounts;
        // A null or empty list hides both title and container. Old rows remain in llCostDetail but
        // are not visible, and the else branch clears them before refilling.
        if (amounts == null || amounts.isEmpty()) {
            tvCostDetailTitle.setVisibility(View.GONE);
            llCostDetail.setVisibility(View.GONE);
        } else {

            tvCostDetailTitle.setVisibility(View.VISIBLE);
            llCostDetail.setVisibility(View.VISIBLE);
            llCostDetail.removeAllViews();
            for (int i = 0; i < amounts.size(); i++) {
                TicketInfo.PurchaseCostAmount convertAmount = amounts.get(i);
                View root = LayoutInflater.from(llCostDetail.getContext())
                        .inflate(R.layout.item_cost_convert_ticket_amount, llCostDetail, false);
                TextView tvSeq = root.findViewById(R.id.tv_seq);
                TextView tvInfo = root.findViewById(R.id.tv_info);
                // The category label is "parent/child" when the taxonomy has a parent, e.g. parent
                // "Office" and name "Paper" give "Office/Paper"; otherwise it is just the name.
                // taxonomy itself must be non-null.
                String name = convertAmount.taxonomy.parent != null ?
                        convertAmount.taxonomy.parent.name + "/" + convertAmount.taxonomy.name :
                        convertAmount.taxonomy.name;
                // Rows are numbered from 1: index 0 shows "1、", index 2 shows "3、".
                tvSeq.setText((i + 1) + "、");
                tvInfo.setText(name + "    ¥ " + MathUtil.formatMoney(convertAmount.amount));
                llCostDetail.addView(root);
            }
        }

        // ttvSubmitTime comes from the base class; it is filled from created_at through
        // StringUtils.truncateTo16.
        ttvSubmitTime.setText(StringUtils.truncateTo16(data.created_at));
    }
}
