/*
 * Shows one sales contract as a list row and opens related screens from it. bindData fills the
 * header, the project, expiry, reminder, SLA, amount, scan-state, description and comment-count
 * views from a SalesContractList.ListBean, with a "not set" text where data is missing. It also
 * attaches click listeners that capture that bean. Each listener builds an Intent with ids and
 * values from the bean and starts it through BaseActivity.launchIntent. The contract id kept by
 * bindData lets messageCount update the comment count when a tagged event names this contract.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.KeyValueBean;
import com.welnolor.bms.model.SalesContractList;
import com.welnolor.bms.ui.activity.EnterPaymentInfoActivity;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.activity.SalesContractInfoActivity;
import com.welnolor.bms.ui.activity.SalesContractLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

/**
 * A reusable row, so every bindData call must set each view's text, visibility and layout rule
 * again. Otherwise values from a previously shown contract stay visible.
 */
public class SalesContractClientItem extends SimpleItem<SalesContractList.ListBean> {
    @BindView(R.id.sales_contract_title)
    TextView salesContractTitle;
    @BindView(R.id.my_head)
    RoundImageView creatorHead;
    @BindView(R.id.sales_contract_creat_by)
    TextView salesContractCreatBy;//创建者
    @BindView(R.id.sales_contract_date)
    TextView salesContractDate;
    @BindView(R.id.sales_contract_budget)
    TitleTextView salesContractBudget;
    @BindView(R.id.sales_contract_scan)
    TitleTextView salesContractScan;//上传扫描件
    @BindView(R.id.sales_contract_decription)
    TitleBackgroundText salesContractDecription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.rl_enter_payment)
    RelativeLayout enterPaymentRl;//录入合同回款
    @BindView(R.id.sales_contract_item)
    RelativeLayout salesContractItem;
    @BindView(R.id.sales_contract_end_at)
    TitleTextView salesContractEndAt;//过期时间
    @BindView(R.id.sales_contract_remind_ahead)
    TitleTextView salesContractRemindAhead;//提前提示天数
    @BindView(R.id.sales_contract_sla)
    TitleTextView salesContractSla;
    @BindView(R.id.sales_contract_project)
    TitleTextBlueView salesContractProject;
    @BindView(R.id.sales_contract_serial_no)
    TitleTextView salesContractSerialNo;//合同编号
    @BindView(R.id.divider)
    View divider;

    /**
     * Id of the contract last passed to bindData, replaced on each bind. messageCount compares
     * incoming event keys against it.
     */
    private String contractId = "";

    /**
     * Context for every Intent built by the open methods.
     */
    private Activity activity;

    public SalesContractClientItem(Activity activity) {
        // SimpleItem receives the row layout, whose ids must match those bound by the ViewBinder.
        super(activity, R.layout.item_client_sales_contract);
        this.activity = activity;
    }

    /**
     * Opens the project only when both project and client are present; otherwise the click does
     * nothing. The creator name is added only when a creator object exists.
     */
    private void openProjectInfo(SalesContractList.ListBean salesContractsBean, View view) {
        if (salesContractsBean.getProject() != null && salesContractsBean.getClient() != null) {
            Intent intent = new Intent(activity, ProjectInfoActivity.class);
            intent.putExtra("projectId", salesContractsBean.getProject().getId());
            if (salesContractsBean.getCreatedBy() != null) {
                intent.putExtra("createdBy", salesContractsBean.getCreatedBy().getName());
            }
            BaseActivity.launchIntent(intent);
        }
    }

    /**
     * Passes only the contract id to the message screen.
     */
    private void openLeaveMessage(SalesContractList.ListBean salesContractsBean, View view) {
        LogUtils.logError("", "点击发送event");
        Intent intent = new Intent(activity, SalesContractLeaveMessageActivity.class);
        intent.putExtra("salesContractId", salesContractsBean.getId());
        BaseActivity.launchIntent(intent);
    }

    /**
     * The payments list is sent as a Gson JSON string, together with the amount and id. A null
     * list becomes the JSON text "null".
     */
    private void openEnterPayment(SalesContractList.ListBean salesContractsBean, View view) {
        Intent intent = new Intent(activity, EnterPaymentInfoActivity.class);
        intent.putExtra("salesContractAmount", salesContractsBean.getAmount());
        intent.putExtra("salesContractId", salesContractsBean.getId());
        intent.putExtra("salesContractList", new Gson().toJson(salesContractsBean.getSalesContractPayments()));
        BaseActivity.launchIntent(intent);
    }

    /**
     * createdBy here comes from getCreated_by, not from the creator object used elsewhere in this
     * class. clientName is added only when a client object is present.
     */
    private void openContractInfo(SalesContractList.ListBean salesContractsBean, View view) {
        LogUtils.logError("", "点击");
        Intent intent = new Intent(activity, SalesContractInfoActivity.class);
        intent.putExtra("salesContractId", salesContractsBean.getId());
        intent.putExtra("createdBy", salesContractsBean.getCreated_by());
        intent.putExtra("clientId", salesContractsBean.getClient_id());
        if (salesContractsBean.getClient() != null) {
            intent.putExtra("clientName", salesContractsBean.getClient().getName());
        }
        BaseActivity.launchIntent(intent);
    }

    @Override
    public void bindData(SalesContractList.ListBean salesContractsBean, int position) {
        // Stored first so a later messageCount event is matched against the contract now shown.
        this.contractId = salesContractsBean.getId();
        if (salesContractsBean.getCreatedBy() != null) {
            salesContractCreatBy.setText(salesContractsBean.getCreatedBy().getName());
        } else {
            salesContractCreatBy.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // The avatar loads only when a creator exists and has an avatar whose name passes the
        // TextUtil.a check. Every other case, including no creator, shows the my_head_man drawable
        // so a recycled row never keeps an older avatar.
        if (salesContractsBean.getCreatedBy() != null) {
            if (salesContractsBean.getCreatedBy().getAvatar() != null && !TextUtil.a(salesContractsBean.getCreatedBy().getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(creatorHead, salesContractsBean.getCreatedBy().getAvatar().getName(), salesContractsBean.getCreatedBy().getSex()));
            } else {
                creatorHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            creatorHead.setImageResource(R.drawable.my_head_man);
        }

        if (salesContractsBean.getProject() != null) {
            // The second argument is the result of ModuleUtil.hasMenuIdText("1") for the project
            // text view.
            salesContractProject.setTextAndArrow(salesContractsBean.getProject().getName(), ModuleUtil.hasMenuIdText("1"));
        } else {
            salesContractProject.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        salesContractSerialNo.setText(salesContractsBean.getSerial_no());
        // Set even without a project, since openProjectInfo checks for null project and client
        // itself.
        salesContractProject.setOnTitleTextBlueClickListener(v -> openProjectInfo(salesContractsBean, v));
        if (!TextUtils.isEmpty(salesContractsBean.getExpire_date())) {
            salesContractEndAt.setText(salesContractsBean.getExpire_date());
        } else {
            salesContractEndAt.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // Contract type 1 has no reminder/SLA rows, so the project row moves up below the end date
        if (salesContractsBean.getContract_type() == 1) {
            salesContractRemindAhead.setVisibility(View.GONE);
            salesContractSla.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) salesContractProject.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.sales_contract_end_at);
            salesContractProject.setLayoutParams(layoutParams);
        } else {
            salesContractRemindAhead.setVisibility(View.VISIBLE);
            salesContractSla.setVisibility(View.VISIBLE);
            salesContractRemindAhead.setText(salesContractsBean.getRemind_date());
            salesContractSla.setText(salesContractsBean.getSla());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) salesContractProject.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.sales_contract_sla);
            salesContractProject.setLayoutParams(layoutParams);
        }

        // The type name goes into the sales_contract_type_replace template. A missing type or a
        // name failing TextUtil.a puts the "not set" text there instead.
        if (salesContractsBean.getContractType() != null && !TextUtil.a(salesContractsBean.getContractType().getName())) {
            salesContractTitle.setText(ResourcesUtils.getStringWithArgs(R.string.sales_contract_type_replace, salesContractsBean.getContractType().getName()));
        } else {
            salesContractTitle.setText(ResourcesUtils.getStringWithArgs(R.string.sales_contract_type_replace, ResourcesUtils.getStringSafely(R.string.not_set)));
        }
        // The amount is formatted by MathUtil.formatMoney and then placed into the RMB_replace
        // template.
        salesContractBudget.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(salesContractsBean.getAmount())));
        if (salesContractsBean.isContractNotUpload()) {
            salesContractScan.setText(ResourcesUtils.getStringSafely(R.string.sales_contract_no_upload));
        } else {
            salesContractScan.setText(ResourcesUtils.getStringSafely(R.string.sales_contract_upload));
        }
        // Stays 0 when the bean carries no comment-count object. The unread value goes to the view
        // unchanged.
        int commentCount = 0;
        if (salesContractsBean.getCommentCount() != null) {
            commentCount = salesContractsBean.getCommentCount().getComment();
        }
        itemLeaveMessage.setMessageCounts(commentCount, salesContractsBean.getUnread());
        itemLeaveMessage.setOnLeaveMessageClickListener(v -> openLeaveMessage(salesContractsBean, v));
        enterPaymentRl.setOnClickListener(v -> openEnterPayment(salesContractsBean, v));

        // The divider and the payment-entry row are hidden on every bind, whatever the bean holds.
        divider.setVisibility(View.GONE);
        enterPaymentRl.setVisibility(View.GONE);
        // Only the date part of signed_at, as returned by StringUtils.getDatePart, is shown in the
        // template.
        salesContractDate.setText(ResourcesUtils.getStringWithArgs(R.string.sales_contract_signed_at_replace, StringUtils.getDatePart(salesContractsBean.getSigned_at())));
        salesContractDecription.setText(salesContractsBean.getDescription());
        salesContractItem.setOnClickListener(v -> openContractInfo(salesContractsBean, v));
    }

    /**
     * Handles KeyValueBean events posted with tag "7". It acts only when the key equals
     * contractId, so each row updates only its own contract. Example: contractId "42" and an event
     * with key "42" and value "5" show 5 comments and 0 unread. A null key throws
     * NullPointerException at the equals call.
     */
    @Subscriber(tag = "7")
    public void messageCount(KeyValueBean messageCount) {
        LogUtils.logError("", "收到通知 messageCount : " + messageCount.getValue());
        if (messageCount.getKey().equals(contractId)) {
            // Integer.parseInt throws NumberFormatException on a non-numeric value. The unread
            // count is reset to 0 because the event carries only the comment total.
            int commentCount = Integer.parseInt(messageCount.getValue());
            itemLeaveMessage.setMessageCounts(commentCount, 0);
        }
    }

}
