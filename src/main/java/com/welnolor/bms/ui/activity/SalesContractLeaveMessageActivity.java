/*
 * Shows one sales contract's details above its leave-message thread. initData reads the contract
 * id from the launching intent, loadSalesContract fetches the contract through ObjectRequest, and
 * showContract fills the bound views from the returned model. contractId and clientId are shared
 * state: they are set from the intent and from each loaded model, and the event and click handlers
 * read them. An update event for the shown contract reloads it and a delete event closes the
 * screen. The inherited messageFragment is pointed at the contract with the same "7" type string
 * that the event filters check.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.bms.R;
import com.welnolor.bms.event.DeleteObjectEvent;
import com.welnolor.bms.event.UpdateObjectEvent;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.GetSalesContractInfo;
import com.welnolor.bms.model.SalesContractList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.custom.TwoTitleTextView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

public class SalesContractLeaveMessageActivity extends BaseLeaveMessageActivity {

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
    @BindView(R.id.week_text)
    TextView weekText;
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
    @BindView(R.id.sales_contract_item_rl)
    RelativeLayout salesContractItemRl;
    @BindView(R.id.sales_contract_remind_ahead)
    TitleTextView salesContractRemindAhead;
    @BindView(R.id.sales_contract_end_at)
    TitleTextView salesContractEndAt;
    @BindView(R.id.sales_contract_sla)
    TitleTextView salesContractSla;
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @BindView(R.id.sales_contract_project)
    TitleTextBlueView salesContractProject;
    @BindView(R.id.sales_contract_serial_no)
    TitleTextView salesContractSerialNo;
    @BindView(R.id.contract_payment_remind)
    LinearLayout contractPaymentRemind;
    @BindView(R.id.sales_contract_acceptance)
    TitleTextView acceptance;
    /**
     * Ordinals for the payment-remind titles. showPaymentReminds indexes this array by list
     * position and uses plain digits for reminds past the twelfth.
     */
    String[] chineseNumerals = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十","十一","十二"};
    /**
     * Set only when a loaded model has a client. Until then onClientImageClick only logs.
     */
    private String clientId;
    /**
     * Starts empty so the isEmpty checks skip loading until an id arrives. initData can still set
     * it to null, because getString returns null for an absent extra, and isEmpty treats that the
     * same way.
     */
    private String contractId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_sales_contact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Reloads only when the event has type "7" and names exactly the contract on screen. The type
     * is compared with the literal as receiver, so a null objectType does not throw.
     */
    @Subscriber
    public void onUpdateObject(UpdateObjectEvent updateEvent) {
        if ("7".equals(updateEvent.objectType)
                && updateEvent.objectId.equals(contractId)) {
            loadData(false);
        }
    }

    /**
     * Uses the same match as onUpdateObject, but when the shown contract is deleted the screen
     * exits instead of reloading.
     */
    @Subscriber
    public void onDeleteObject(DeleteObjectEvent deleteEvent) {
        if ("7".equals(deleteEvent.objectType)
                && deleteEvent.objectId.equals(contractId)) {
            exitActivity();
        }
    }

    @Override
    protected void initData() {
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            contractId = bundle.getString("salesContractId");
        }
        // No request is sent when the intent carried no id.
        if (!TextUtils.isEmpty(contractId)) {
            loadSalesContract(contractId);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The image tap goes to onClientImageClick, which acts only after a loaded contract has
        // supplied clientId.
        salesContractClientName.setEnable(true);
        salesContractClientName.setOnImageClickListener(this::onClientImageClick);

        //销售合同不需要展示日程
        scheduleLl.setVisibility(View.GONE);
        // The back text opens the full contract screen for the current contractId rather than just
        // closing. The contract row calls performTextClick on this same view, and long clicks do
        // nothing.
        leaveMessageBack.setOnTextClickListener(new CustomLayoutInterface.OnTextClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SalesContractInfoActivity.class);
                intent.putExtra("salesContractId", contractId);
                BaseActivity.launchIntent(intent);
            }

            @Override
            public void onLongClick(View v) {

            }
        });
        salesContractItemRl.setOnClickListener(this::onContractItemClick);
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Loads further messages for this contract under the same "7" type string used by
        // setTarget and the event filters.
        messageFragment.setTargetAndLoad(contractId, "7", true);

    }

    /**
     * The base refresh runs first, then the contract is fetched again. Through showContract this
     * also refreshes the comment count. onUpdateObject calls this with false.
     */
    @Override
    public void loadData(boolean state) {
        super.loadData(state);
        if (!TextUtils.isEmpty(contractId)) {
            loadSalesContract(contractId);
        }
    }

    private void onContractItemClick(View v) {
        leaveMessageBack.performTextClick();
    }

    private void showPaymentReminds(List<SalesContractList.ListBean.ContractPaymentRemindDates> remindDatesList) {
        // showContract runs on every load and refresh, so old rows are removed first. Without
        // this, each reload would append a duplicate set.
        contractPaymentRemind.removeAllViews();
        for (int i = 0; i < remindDatesList.size(); i++) {
            TwoTitleTextView twoTitleTextView = new TwoTitleTextView(this);
            // The first twelve entries take their ordinal from chineseNumerals and later ones use
            // the plain 1-based number. For example, i = 0 gives 第一笔收款, i = 11 gives 第十二笔收款 and i
            // = 12 gives 第13笔收款.
            twoTitleTextView.getText().setTitle("第" + (i < chineseNumerals.length ? chineseNumerals[i] : String.valueOf(i + 1)) + "笔收款");
            // The amount is placed into the RMB_replace string as returned, without the
            // formatMoney step used for the contract total.
            twoTitleTextView.getText().setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, remindDatesList.get(i).getAmount()));
            twoTitleTextView.getText2().setText(remindDatesList.get(i).getDate());
            contractPaymentRemind.addView(twoTitleTextView);
        }
    }

    /**
     * Fetches the client's edit info before navigating and opens ClientInfoActivity only on code
     * "200". The response body is not read, so the request acts purely as a gate.
     */
    private void openClientInfo(String userClientId) {
        //requestWebservice
        ObjectRequest.getInstance().getClientEdit(userClientId).subscribe(new HttpSubscriber<PackResponse<GetClientEditInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<GetClientEditInfo> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        if (!TextUtils.isEmpty(userClientId)) {
                            Intent intentClient = new Intent(SalesContractLeaveMessageActivity.this, ClientInfoActivity.class);
                            LogUtils.logDebug("", "客户Id : " + userClientId);
                            intentClient.putExtra("clientId", userClientId);
                            intentClient.putExtra("pagePosition", "销售合同");
                            launchIntent(intentClient);
                        }
                        break;
                    default:
                        // Any other code shows the first error message in the response as a toast.
                        ToastUtils.showShortToast(response.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    private void onClientImageClick(View view) {
        if (!TextUtils.isEmpty(clientId)) {
            openClientInfo(clientId);
        } else {
            LogUtils.logDebug("", "客户Id : " + clientId);
        }
    }

    public void loadSalesContract(String id) {
        subscribeHttp(ObjectRequest.getInstance().getSalesContractInfo(id), new HttpSubscriber<PackResponse<GetSalesContractInfo>>() {
            @Override
            public void onError(Throwable th) {
                super.onError(th);
                LogUtils.logDebug("", "请求失败 getSalesContractEdit : " + th.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetSalesContractInfo> response) {
                super.onNext(response);
                LogUtils.logDebug("", "请求成功 getSalesContractEdit : " + response);
                // Only code "200" changes the screen. It ends the pull-to-refresh, calls
                // showLoadingState(0) and then fills the views. Errors and other codes leave the
                // current content as it is.
                switch (response.getCode()) {
                    case "200":
                        onRefreshComplete(); //下拉刷新完成
                        showLoadingState(0);
                        showContract(response.getData().getModel());
                        break;
                }
            }
        });
    }

    public void showContract(GetSalesContractInfo.ModelBean item) {
        // contractId is taken from the model, so later events, message loads and the back-text
        // navigation all refer to the record actually shown.
        contractId = item.getId();
        salesContractSerialNo.setText(item.getSerial_no());
        if (item.getClient()== null){
            salesContractClientName.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }else {
            salesContractClientName.setText(item.getClient().getName());
            // clientId is assigned only here, so a model without a client keeps whatever value an
            // earlier load set.
            clientId = item.getClient().getId()+"";
        }
        if (item.getSalesRep() == null) {
            salesContractSalesrep.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            salesContractSalesrep.setText(item.getSalesRep().getName());
        }
        if (item.getProject() != null) {
            salesContractProject.setText(item.getProject().getName());
        } else {
            salesContractProject.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        if (item.getCreatedBy() != null) {
            salesContractCreatBy.setText(item.getCreatedBy().getName());
            // An avatar loads only when the creator has an avatar object whose name passes the
            // TextUtil.a check. Every other case, including no creator at all, shows the
            // my_head_man drawable.
            if (item.getCreatedBy().getAvatar() != null && !TextUtil.a(item.getCreatedBy().getAvatar().getName())) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, item.getCreatedBy().getAvatar().getName(), item.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            salesContractCreatBy.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            myHead.setImageResource(R.drawable.my_head_man);
        }

        // The missing-scan marker shows when the contract scan is missing, or when the contract
        // type value is 1 and the receipt scan is missing. For example, type 2 with only the
        // receipt missing hides it.
        if (item.isContractNotUpload() || (item.getContract_type() == 1 && item.isReceiptNotUpload())) {
            salesContractNoScan.setVisibility(View.VISIBLE);
        } else {
            salesContractNoScan.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getExpire_date())) {
            salesContractEndAt.setText(item.getExpire_date());
        } else {
            salesContractEndAt.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        // The type text is written only when a contract type exists; otherwise the view keeps its
        // previous text.
        if (item.getContractType() != null) {
            salesContractType.setText(item.getContractType().getName());
        }
        salesContractRemindAhead.setText(item.getRemind_date());
        salesContractSla.setText(item.getSla());
        salesContractAmount.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(item.getAmount())));
        if (item.isNotUpload()) {
            salesContractScan.setText(ResourcesUtils.getStringSafely(R.string.sales_contract_no_upload));
        } else {
            salesContractScan.setText(ResourcesUtils.getStringSafely(R.string.sales_contract_upload));
        }
        // The acceptance and receipt rows show the uploaded label only for a non-null, non-empty
        // scan list. The contract scan row uses isNotUpload instead.
        if (item.getVerifyScans() != null && item.getVerifyScans().size() > 0) {
            acceptance.setText(ResourcesUtils.getStringSafely(R.string.sales_contract_upload));
        } else {
            acceptance.setText(ResourcesUtils.getStringSafely(R.string.sales_contract_no_upload));
        }
        if (item.getReceiptScans() != null && item.getReceiptScans().size() != 0) {
            salesContractReceiptScan.setText(ResourcesUtils.getStringSafely(R.string.sales_contract_upload));
        } else {
            salesContractReceiptScan.setText(ResourcesUtils.getStringSafely(R.string.sales_contract_no_upload));
        }

        // The date part of the signing time fills both the detail row and, through
        // sales_contract_signed_at_replace, the header date.
        salesContractSignedAt.setText(StringUtils.getDatePart(item.getSigned_at()));
        salesContractDate.setText(ResourcesUtils.getStringWithArgs(R.string.sales_contract_signed_at_replace, StringUtils.getDatePart(item.getSigned_at())));
        salesContractDescription.setText(item.getDescription());
        // With payment reminds, the list is shown and the contract-scan row is anchored below it.
        // Without them, the list is hidden and the row is anchored below the signed-at row.
        if (item.getContractPaymentRemindDates() != null && item.getContractPaymentRemindDates().size() > 0) {
            contractPaymentRemind.setVisibility(View.VISIBLE);
            showPaymentReminds(item.getContractPaymentRemindDates());

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) salesContractScan.getLayoutParams();
            // addRule with BELOW replaces any earlier anchor in these reused LayoutParams, so
            // switching cases across reloads leaves just one rule. setLayoutParams applies the
            // change.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.contract_payment_remind);
            salesContractScan.setLayoutParams(layoutParams);

        } else {
            contractPaymentRemind.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) salesContractScan.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.sales_contract_signed_at);
            salesContractScan.setLayoutParams(layoutParams);
        }

        // When the fragment is absent, neither the comment count nor the target is updated. A
        // missing comment-count object counts as zero.
        if (messageFragment != null) {
            if (item.getCommentCount() == null) {
                messageFragment.updateCommentCount(0);
            } else {
                messageFragment.updateCommentCount(item.getCommentCount().getComment());
            }
messageFragment.setTarget(item.getId(), "7");
        }


    }

}
