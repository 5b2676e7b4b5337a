/*
 * Shows one sales contract from a list as a row and opens the related screens from it. bindData
 * copies the contract's client, sales rep, project, creator, scan states, amount and dates into
 * the bound views, using a "not set" string where a part is missing. It also points the row's
 * click handlers at the item it was given. Project and client taps first fetch that record from
 * the server through ObjectRequest. They open the detail screen only when the response code is
 * "200"; any other code shows the first server error as a toast. Two EventBus handlers compare
 * events with the stored contractId so that each row reacts only to its own contract: one updates
 * the message count, and the other replaces the contract's payments.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.KeyValueBean;
import com.welnolor.bms.model.SalesContractList;
import com.welnolor.bms.model.SalesContractPayementInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.EnterPaymentInfoActivity;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.activity.SalesContractInfoActivity;
import com.welnolor.bms.ui.activity.SalesContractLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SalesContractItem extends SimpleItem<SalesContractList.ListBean> {
    String[] chineseNumerals = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
    @BindView(R.id.sales_contract_no_scan)
    ImageView salesContractNoScan;
    @BindView(R.id.sales_contract_client_name)
    ClientNameView salesContractClientName;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.sales_contract_creat_by)
    TextView salesContractCreatBy;
    @BindView(R.id.sales_contract_date)
    TextView salesContractDate;
    @BindView(R.id.sales_contract_type)
    TitleTextView salesContractType;
    @BindView(R.id.sales_contract_amount)
    TitleTextView salesContractAmount;
    @BindView(R.id.sales_contract_scan)
    TitleTextView salesContractScan;
    @BindView(R.id.sales_contract_receipt_scan)
    TitleTextView salesContractReceiptScan;
    @BindView(R.id.sales_contract_signed_at)
    TitleTextView salesContractSignedAt;
    @BindView(R.id.sales_contract_salesrep)
    TitleTextView salesContractSalesrep;
    @BindView(R.id.sales_contract_description)
    TitleBackgroundText salesContractDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.rl_enter_payment)
    RelativeLayout enterPaymentRl;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.sales_contract_item_rl)
    RelativeLayout salesContractItemRl;
    @BindView(R.id.week_text)
    TextView weekText;
    @BindView(R.id.sales_contract_remind_ahead)
    TitleTextView salesContractRemindAhead;
    @BindView(R.id.sales_contract_end_at)
    TitleTextView salesContractEndAt;
    @BindView(R.id.sales_contract_sla)
    TitleTextView salesContractSla;
    @BindView(R.id.sales_contract_project)
    TitleTextBlueView salesContractProject;
    @BindView(R.id.sales_contract_serial_no)
    TitleTextView salesContractSerialNo;
    @BindView(R.id.contract_payment_remind)
    LinearLayout contractPaymentRemind;
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @BindView(R.id.sales_contract_acceptance)
    TitleTextView acceptance;

    /**
     * Starts as an empty string, so the contractId.equals call in savePaymentFinish has a non-null
     * receiver even before the first bind. Both event handlers compare incoming ids against this
     * value.
     */
    private String contractId = "";
    /**
     * The bound item's client id, or null when it has no client. The client-name image click reads it.
     */
    private String clientId;
    /**
     * This is the same object the click lambdas in bindData capture. Payments stored through it in
     * savePaymentFinish are therefore what openEnterPayment serialises on the next tap, as long as
     * the row has not been rebound.
     */
    private SalesContractList.ListBean contract;
    private Activity activity;

    /**
     * The layout passed to SimpleItem must contain every id the binder requires. The activity is
     * kept for building Intents and for the HttpSubscriber instances.
     */
    public SalesContractItem(Activity activity) {
        super(activity, R.layout.item_sales_contract);
        this.activity = activity;
    }

    /**
     * Uses the client-edit request only as a check: the response body is not read, only its code.
     * "200" opens ClientInfoActivity with the id and a page label. Any other code shows the error
     * from the first message, so such responses must carry at least one message.
     */
    private void openClientInfo(final String clientId) {
        ObjectRequest.getInstance().getClientEdit(clientId).subscribe(new HttpSubscriber<PackResponse<GetClientEditInfo>>(activity) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(PackResponse<GetClientEditInfo> result) {
                super.onNext(result);
                switch (result.getCode()) {
                    case "200":
                        // This is the captured parameter, not the field, so the screen opened is
                        // the one for the client tapped, even if the row is rebound before the
                        // response arrives.
                        if (!TextUtils.isEmpty(clientId)) {
                            Intent intent = new Intent(activity, ClientInfoActivity.class);
                            LogUtils.logError("", "客户Id : " + clientId);
                            intent.putExtra("clientId", clientId);
                            intent.putExtra("pagePosition", "销售合同");
                            BaseActivity.launchIntent(intent);
                        }
                        break;
                    default:
                        ToastUtils.showShortToast(result.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    /**
     * Reads the field at tap time, so it follows the most recent bindData. A null id (contract
     * without a client) or an empty id makes the tap do nothing.
     */
    private void onClientImageClick(View view) {
        if (!TextUtils.isEmpty(clientId)) {
            openClientInfo(clientId);
        }
    }

    /**
     * Needs both a project and a client. A contract that shows a project name but has no client
     * ignores the tap.
     */
    private void onProjectClick(SalesContractList.ListBean item, View view) {
        if (item.getProject() != null && item.getClient() != null) {
            openProjectInfo(item.getProject().getId());
        }
    }

    /**
     * The image listener is set once here rather than in bindData because it reads the clientId
     * field instead of capturing an item. The other listeners capture the item, so bindData sets
     * them again on every bind.
     */
    @Override
    public void onCreated() {
        super.onCreated();
        salesContractClientName.setOnImageClickListener(this::onClientImageClick);
    }

    /**
     * Same flow as openClientInfo, using getProjectEdit2: on code "200" it opens
     * ProjectInfoActivity with the project id, and otherwise it toasts the first message's error.
     */
    public void openProjectInfo(final String projectId) {
        ObjectRequest.getInstance().getProjectEdit2(projectId).subscribe(new HttpSubscriber<PackResponse<GetProjectEditInfo>>(activity) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(PackResponse<GetProjectEditInfo> result) {
                super.onNext(result);
                switch (result.getCode()) {
                    case "200":
                        if (!TextUtil.a(projectId)) {
                            Intent intent = new Intent(activity, ProjectInfoActivity.class);
                            intent.putExtra("projectId", projectId);
                            BaseActivity.launchIntent(intent);
                        }
                        break;
                    default:
                        ToastUtils.showShortToast(result.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    /**
     * Optional parts mostly get an else branch with a fallback text or image, so binding a
     * different item does not leave the earlier item's values in those views.
     */
    @Override
    public void bindData(final SalesContractList.ListBean item, int i) {
        contract = item;
        contractId = item.getId();
        // With no client, clientId becomes null, which turns the client-image tap into a no-op.
        if (item.getClient() == null) {
            salesContractClientName.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            clientId = null;
        } else {
            salesContractClientName.setText(item.getClient().getName());
            // The id comes from the contract's client_id value, not from the client object whose
            // name is shown.
            clientId = item.getClient_id();
        }
        if (item.getSalesRep() == null) {
            salesContractSalesrep.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            salesContractSalesrep.setText(item.getSalesRep().getName());
        }
        salesContractSerialNo.setText(item.getSerial_no());
        if (item.getProject() != null) {
            salesContractProject.setTextAndArrow(item.getProject().getName(), ModuleUtil.hasMenuIdText("1"));
        } else {
            salesContractProject.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // Set even when the contract has no project; onProjectClick then ignores the tap.
        salesContractProject.setOnTitleTextBlueClickListener(view -> onProjectClick(item, view));
        if (item.getCreatedBy() != null) {
            salesContractCreatBy.setText(item.getCreatedBy().getName());

            // The remote avatar is loaded only when both the avatar object and its name are
            // present. Otherwise, and when there is no creator at all, the default head drawable
            // is shown, so a rebound row never keeps an old avatar.
            if (item.getCreatedBy().getAvatar() != null && !TextUtil.a(item.getCreatedBy().getAvatar().getName())) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, item.getCreatedBy().getAvatar().getName(), item.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            salesContractCreatBy.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            myHead.setImageResource(R.drawable.my_head_man);
        }
        // Missing-scan badge: contract scan missing, or receipt scan missing for contract type 1
        if (item.isContractNotUpload() || (item.getContract_type() == 1 && item.isReceiptNotUpload())) {
            // Example: type 1 with the contract scan uploaded but the receipt missing shows the
            // badge. Type 2 with only the receipt missing hides it, because receipts count only
            // for type 1.
            salesContractNoScan.setVisibility(View.VISIBLE);
            // The client name's maximum width drops from 900 to 700 while the badge is visible,
            // and goes back to 900 when it is hidden.
            salesContractClientName.setMaxWidth(700);
        } else {
            salesContractNoScan.setVisibility(View.GONE);
            salesContractClientName.setMaxWidth(900);
        }
        if (!TextUtils.isEmpty(item.getExpire_date())) {
            salesContractEndAt.setText(item.getExpire_date());
        } else {
            salesContractEndAt.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        if (item.getContractType() != null) {
            salesContractType.setText(item.getContractType().getName());
        } else {
            salesContractType.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        salesContractRemindAhead.setText(item.getRemind_date());
        salesContractSla.setText(item.getSla());
        // The amount is first formatted by MathUtil.formatMoney and then inserted into the
        // RMB_replace format string.
        salesContractAmount.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(item.getAmount())));
        if (item.isContractNotUpload()) {
            salesContractScan.setText(ResourcesUtils.getStringSafely(R.string.sales_contract_no_upload));
        } else {
            salesContractScan.setText(ResourcesUtils.getStringSafely(R.string.sales_contract_upload));
        }
        // The acceptance row counts as uploaded only when the verify-scan list is non-null and
        // holds at least one entry.
        if (item.getVerifyScans() != null && item.getVerifyScans().size() > 0) {
            acceptance.setText(ResourcesUtils.getStringSafely(R.string.sales_contract_upload));
        } else {
            acceptance.setText(ResourcesUtils.getStringSafely(R.string.sales_contract_no_upload));
        }
        // Unlike the badge, this receipt text is shown the same way for every contract type.
        if (item.isReceiptNotUpload()) {
            salesContractReceiptScan.setText(ResourcesUtils.getStringSafely(R.string.sales_contract_no_upload));
        } else {
            salesContractReceiptScan.setText(ResourcesUtils.getStringSafely(R.string.sales_contract_upload));
        }
        // With no comment-count object the total shown is 0. The unread count is passed through as
        // the item gives it.
        int commentCount = 0;
        if (item.getCommentCount() != null) {
            commentCount = item.getCommentCount().getComment();
        }
        itemLeaveMessage.setMessageCounts(commentCount, item.getUnread());
        itemLeaveMessage.setOnLeaveMessageClickListener(view -> openLeaveMessage(item, view));
        enterPaymentRl.setOnClickListener(view -> openEnterPayment(item, view));
        salesContractSignedAt.setText(StringUtils.getDatePart(item.getSigned_at()));
        salesContractDescription.setText(item.getDescription());
        // The header date is chosen by textMsgType: "created_at" shows the creation time,
        // "updated_at" the update time, and null, empty or any other value the signing time. The
        // weekday text always comes from the same field as the date.
        String textMsg = item.getTextMsgType();
        if (textMsg == null || textMsg.isEmpty()) {
            salesContractDate.setText(ResourcesUtils.getStringWithArgs(R.string.sales_contract_signed_at_replace, StringUtils.truncateTo16(item.getSigned_at())));
            weekText.setText(CalendarUtil.getWeekDay(item.getSigned_at()));
        } else {
            if ("created_at".equals(textMsg)) {
                salesContractDate.setText(ResourcesUtils.getStringWithArgs(R.string.creat_time, StringUtils.truncateTo16(item.getCreated_at())));
                weekText.setText(CalendarUtil.getWeekDay(item.getCreated_at()));
            } else if ("updated_at".equals(textMsg)) {
                salesContractDate.setText(ResourcesUtils.getStringWithArgs(R.string.updated_time_replace, StringUtils.truncateTo16(item.getUpdated_at())));
                weekText.setText(CalendarUtil.getWeekDay(item.getUpdated_at()));
            } else {
                salesContractDate.setText(ResourcesUtils.getStringWithArgs(R.string.sales_contract_signed_at_replace, StringUtils.truncateTo16(item.getSigned_at())));
                weekText.setText(CalendarUtil.getWeekDay(item.getSigned_at()));
            }
        }
        salesContractItemRl.setOnClickListener(view -> openContractInfo(item, view));
        // The divider and the payment-entry row are hidden on every bind. GONE views take no
        // clicks, so the payment listener set above does not fire from this row.
        divider.setVisibility(View.GONE);

        enterPaymentRl.setVisibility(View.GONE);
    }

    /**
     * Only the contract id is sent; the message screen receives nothing else from the item.
     */
    private void openLeaveMessage(final SalesContractList.ListBean item, View view) {
        LogUtils.logError("", "点击发送event");
        Intent intent = new Intent(activity, SalesContractLeaveMessageActivity.class);
        intent.putExtra("salesContractId", item.getId());
        BaseActivity.launchIntent(intent);
    }

    /**
     * EventBus handler for tag "7". The event key is a contract id and the value is a count in
     * decimal form, which Integer.parseInt rejects with NumberFormatException if it is not a
     * number. Only the row whose contractId matches updates, showing the new count with unread set
     * to 0.
     */
    @Subscriber(tag = "7")
    public void messageCount(KeyValueBean event) {
        LogUtils.logError("", "收到通知 messageCount : " + event.getValue());
        if (event.getKey().equals(contractId)) {
            int count = Integer.parseInt(event.getValue());
            itemLeaveMessage.setMessageCounts(count, 0);
        }
    }

    /**
     * The payment list is sent as a Gson JSON string, because it travels as a string extra; the
     * amount is passed unchanged.
     */
    private void openEnterPayment(final SalesContractList.ListBean item, View view) {
        final Intent intent = new Intent(activity, EnterPaymentInfoActivity.class);
        intent.putExtra("salesContractAmount", item.getAmount());
        intent.putExtra("salesContractId", item.getId());
        intent.putExtra("salesContractList", new Gson().toJson(item.getSalesContractPayments()));
        BaseActivity.launchIntent(intent);
    }

    /**
     * Only the row whose contractId equals the event's id stores the saved payment list. It then
     * removes the sticky event under this tag, so subscribers registered later do not receive it
     * again.
     */
    @Subscriber(tag = "SavePaymentFinish")
    public void savePaymentFinish(SalesContractPayementInfo event) {
        LogUtils.logError("", "SavePaymentFinish 收到通知 : ");
        if (contractId.equals(event.getSalesContractId())) {
            contract.setSalesContractPayments(event.getSalesContractPaymentList());
            EventBus.getDefault().removeStickyEvent(SalesContractPayementInfo.class, "SavePaymentFinish");
        }
    }


    /**
     * Sends the contract id, creator and client id. clientName is added only when a client object
     * exists, so the receiving screen may get that extra missing.
     */
    private void openContractInfo(final SalesContractList.ListBean item, View view) {
        LogUtils.logError("", "点击");
        Intent intent = new Intent(activity, SalesContractInfoActivity.class);
        intent.putExtra("salesContractId", item.getId());
        intent.putExtra("createdBy", item.getCreated_by());
        intent.putExtra("clientId", item.getClient_id());
        if (item.getClient() != null) {
            intent.putExtra("clientName", item.getClient().getName());
        }
        BaseActivity.launchIntent(intent);
    }
}
