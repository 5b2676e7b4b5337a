/*
 * Shows a profit-distribution ticket: the client and project with links to their detail screens,
 * the project budget, one numbered row per distribution share, and the creator and the model's
 * user with avatars. bindContent also fills the inherited handler name, handler avatar and
 * submit-time views itself. The click listeners capture the client and project from the current
 * bind. openClientInfo and openProjectInfo ignore a null one, so tapping an unset field does
 * nothing.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.CreatedByBean;
import com.welnolor.bms.model.TicketInfo;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;

import java.util.List;

public class ProfitDistributeTicketItem extends BaseTicketItem {
    @BindView(R.id.ttbv_client)
    TitleTextBlueView ttbvClient;
    @BindView(R.id.ttbv_project)
    public TitleTextBlueView ttbvProject;
    @BindView(R.id.ttv_budget)
    public TitleTextView ttvBudget;
    @BindView(R.id.tv_rep_name)
    public TextView tvRepName;
    @BindView(R.id.iv_rep_avatar)
    public ImageView ivRepAvatar;
    @BindView(R.id.tv_detail_title)
    public TextView tvDetailTitle;
    @BindView(R.id.ll_detail)
    public LinearLayout llDetail;

    public ProfitDistributeTicketItem(Context context) {
        super(context, R.layout.item_profit_distribute_ticket, "ProfitDistribute");
    }

    @Override
    public void bindContent(TicketInfo ticket, int pos) {
        final TicketInfo.IdKeyName client = ticket.model.client;
        // The listener is set whatever the client is, replacing the one from any previous bind.
        // With a null client, openClientInfo does nothing and no arrow is shown.
        ttbvClient.setOnTitleTextBlueClickListener(new CustomLayoutInterface.OnTitleTextBlueClickListener() {
            @Override
            public void onClick(View view) {
                openClientInfo(client, view);
            }
        });
        if (client != null) {
            ttbvClient.setTextAndArrow(client.name, true);
        } else {
            ttbvClient.setTextAndArrow("未设置", false);
        }
        final TicketInfo.Project project = ticket.model.project;
        ttbvProject.setOnTitleTextBlueClickListener(new CustomLayoutInterface.OnTitleTextBlueClickListener() {
            @Override
            public void onClick(View view) {
                openProjectInfo(project, view);
            }
        });
        if (project != null) {
            ttbvProject.setTextAndArrow(project.name, true);
            // The budget is passed through MathUtil.formatMoney and placed into the
            // R.string.RMB_replace format. Without a project, both the project name and the budget
            // show the fallback text.
            ttvBudget.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(project.budget)));
        } else {
            ttbvProject.setTextAndArrow("未设置", false);
            ttvBudget.setText("未设置");
        }

        List<TicketInfo.ProfitDistributePct> erpProfitDistributePcts = ticket.model.erpProfitDistributePcts;
        // A null list and an empty list both hide the detail title and the container. Old rows are
        // removed only when new ones are built.
        if (erpProfitDistributePcts == null || erpProfitDistributePcts.isEmpty()) {
            tvDetailTitle.setVisibility(View.GONE);
            llDetail.setVisibility(View.GONE);
        } else {
            tvDetailTitle.setVisibility(View.VISIBLE);
            llDetail.setVisibility(View.VISIBLE);
            llDetail.removeAllViews();
            for (int i = 0; i < erpProfitDistributePcts.size(); i++) {
                final TicketInfo.ProfitDistributePct providentFundAmount = erpProfitDistributePcts.get(i);
                // Inflating with a null root means the row's root layout params are not applied;
                // addView uses LinearLayout's defaults.
                View itemView = LayoutInflater.from(llDetail.getContext()).inflate(R.layout.item_profit_distribute_ticket_distribution, null);
                TextView tvName = (TextView) itemView.findViewById(R.id.tv_seq);
                TextView tvPct = (TextView) itemView.findViewById(R.id.tv_desc);
                tvName.setText((i + 1) + "、");
                String desc = providentFundAmount.description;
                if (TextUtils.isEmpty(desc)) {
                    desc = "未设置";
                }
                // The text is name, pct, a percent sign, two spaces, the remark label and the
                // description. An empty description is replaced by the fallback text.
                SpannableString pct = new SpannableString(providentFundAmount.user.getName() + providentFundAmount.pct + "%  备注：" + desc);
                // The span starts one character past name plus pct, which is just after the '%'.
                // For example, name "A" and pct "30" give "A30%  备注：x" and a start of
                // length("A301") = 4. Everything from the spaces onward is then drawn in
                // 0xff666666, while the name and percentage keep the default colour.
                pct.setSpan(new ForegroundColorSpan(0xff666666), (providentFundAmount.user.getName() + providentFundAmount.pct + "1").length(), pct.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPct.setText(pct);
                llDetail.addView(itemView);
            }
        }

        CreatedByBean createdBy = ticket.createdBy;
        // With no creator, the fallback name and the my_head_man drawable are shown. With a
        // creator but no avatar, an empty avatar name is passed to buildAvatarOptions along with
        // the sex.
        if (createdBy != null) {
            tvHandlerName.setText(createdBy.getName());
            ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(ivHandlerAvatar,
                    createdBy.getAvatar() == null ? "" : createdBy.getAvatar().getName(), createdBy.getSex()));
        } else {
            tvHandlerName.setText("未设置");
            ivHandlerAvatar.setImageResource(R.drawable.my_head_man);
        }
        String createdAt = ticket.created_at;
        // created_at is shortened by StringUtils.truncateTo16 before it is shown as the submit
        // time.
        ttvSubmitTime.setText(StringUtils.truncateTo16(createdAt));

        // The same fallback and avatar rules as for the creator apply here, using the model's user
        // and the rep views.
        CreatedByBean user = ticket.model.user;
        if (user != null) {
            tvRepName.setText(user.getName());
            ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(ivRepAvatar,
                    user.getAvatar() == null ? "" : user.getAvatar().getName(), user.getSex()));
        } else {
            tvRepName.setText("未设置");
            ivRepAvatar.setImageResource(R.drawable.my_head_man);
        }
    }

    /**
     * Launches ClientInfoActivity with the client's id under "clientId". A null client, as bound
     * for an unset field, launches nothing.
     */
    private static void openClientInfo(TicketInfo.IdKeyName client, View view) {
        if (client != null) {
            Intent intent = new Intent(view.getContext(), ClientInfoActivity.class);
            intent.putExtra("clientId", client.id);
            BaseActivity.launchIntent(intent);
        }
    }

    /**
     * Works like openClientInfo, but targets ProjectInfoActivity and passes the id under
     * "projectId".
     */
    private static void openProjectInfo(TicketInfo.Project project, View view) {
        if (project != null) {
            Intent intent = new Intent(view.getContext(), ProjectInfoActivity.class);
            intent.putExtra("projectId", project.id);
            BaseActivity.launchIntent(intent);
        }
    }
}
