/*
 * Shows one purchase contract's details above its comment thread and keeps that header current.
 * initData reads the contract id from the launch extras and calls loadContract. On code "200",
 * loadContract passes the model to showContractInfo, which fills the header views and points
 * messageFragment at the contract's comments. The same request runs again from loadData on refresh
 * and from onUpdateObject, and onScrollBottom reloads the comments for that id. contractId is the
 * state all of these read. It stays "" when there are no extras and becomes null when the extras
 * lack the key; in either case no contract is requested.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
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
import com.welnolor.bms.model.GetPurchaseContractEditInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.ClientProjectTextView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.CollectionUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

public class PurchaseContractLeaveMessageActivity extends BaseLeaveMessageActivity {
    @BindView(R.id.purchase_contract_amount)
    TitleTextView purchaseContractAmount;
    @BindView(R.id.purchase_contract_scan)
    TitleTextView purchaseContractScan;
    @BindView(R.id.purchase_contract_no_scan)
    ImageView purchaseContractNoScan;
    @BindView(R.id.purchase_contract_name)
    ClientNameView purchaseContractName;
    @BindView(R.id.sales_contract_serial_no)
    TitleTextView salesContractSerialNo;
    @BindView(R.id.purchase_contract_signed_at)
    TitleTextView purchaseContractSignedAt;
    @BindView(R.id.purchase_contract_type)
    TitleTextView purchaseContractType;
    @BindView(R.id.purchase_client_project)
    ClientProjectTextView clientProjectTextView;
    @BindView(R.id.purchase_contract_handler)
    TitleTextView purchaseContractHandler;
    @BindView(R.id.purchase_contract_description)
    TitleBackgroundText purchaseContractDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.purchase_contract_creat_by)
    TextView purchaseContractCreatBy;
    @BindView(R.id.purchase_contract_date)
    TextView purchaseContractDate;
    @BindView(R.id.purchase_contract_item_rl)
    RelativeLayout purchaseContractItemRl;
    @BindView(R.id.iv_status)
    ImageView ivStatus;

    /**
     * Starts as "" so the TextUtils.isEmpty checks skip loading until initData finds an id.
     */
    private String contractId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_purchase_contact;
    }

    @Override
    public void loadData(boolean withMask) {
        super.loadData(withMask);
        // The base refresh runs first. The contract is reloaded only once an id is known, so a
        // refresh before initData fetches nothing for the header.
        if (!TextUtils.isEmpty(contractId)) {
            loadContract(contractId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields below to the views in this activity's layout through the
        // matching binder class.
        ButterKnife.bind(this);
    }

    @Subscriber
    public void onDeleteObject(DeleteObjectEvent event) {
        // Exits only when the event's objectId is the literal "13" and its objectType equals
        // contractId. Any other delete event is ignored.
        if ("13".equals(event.objectId) && event.objectType.equals(contractId)) {
            exitActivity();
        }
    }

    @Subscriber
    public void onUpdateObject(UpdateObjectEvent event) {
        // Uses the same test as onDeleteObject. A match reloads the header through loadData(false)
        // instead of closing the screen.
        if ("13".equals(event.objectId) && event.objectType.equals(contractId)) {
            loadData(false);
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Uses the same "purchaseContractId" key that the click handler below puts on the
            // detail intent.
            contractId = bundle.getString("purchaseContractId");
        }

        if (!TextUtils.isEmpty(contractId)) {
            loadContract(contractId);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        purchaseContractName.setEnable(false);
        scheduleLl.setVisibility(View.GONE);
        // 文字点击
        leaveMessageBack.setOnTextClickListener(new CustomLayoutInterface.OnTextClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen for the same contract, passing the id under the key read
                // in initData.
                Intent intent = new Intent(getApplicationContext(), PurchaseContractInfoActivity.class);
                intent.putExtra("purchaseContractId", contractId);
                BaseActivity.launchIntent(intent);
            }

            @Override
            public void onLongClick(View v) {

            }
        });

        // The whole contract row forwards to the back-text click, so tapping either one opens the
        // same detail screen.
        purchaseContractItemRl.setOnClickListener(this::onPurchaseItemClick);

    }

    private void onPurchaseItemClick(View v) {
        leaveMessageBack.performTextClick();
    }

    /**
     * 刷新评论
     */
    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Reloads the comment list for this contract with the "13" type that is also used in
        // setTarget and in the event checks.
        messageFragment.setTargetAndLoad(contractId, "13", true);
    }

    public void loadContract(String contractId) {
        // Only response code "200" changes the UI. For any other code only the base subscriber's
        // onNext runs, so the header keeps what it showed before.
        subscribeHttp(ObjectRequest.getInstance().getPurchaseContractEdit(contractId)
                , new HttpSubscriber<PackResponse<GetPurchaseContractEditInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logDebug("", "请求失败 getContractPurchaseEdit : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetPurchaseContractEditInfo> response) {
                        super.onNext(response);
                        LogUtils.logDebug("", "请求成功 getContractPurchaseEdit : " + response);
                        switch (response.getCode()) {
                            case "200": {
                                // Ends the refresh indicator and shows the content before filling
                                // it. getData().getModel() is used without a null check.
                                onRefreshComplete();
                                showLoadingState(View.VISIBLE);
                                GetPurchaseContractEditInfo.ModelBean item = response.getData().getModel();
                                showContractInfo(item);
                                break;
                            }
                        }
                    }
                });
    }


    /**
     * Fills every header view from one contract model. Missing supplier or creator data falls back
     * to the not_set text, and the scan icon, scan label, project list and status icon are each
     * switched on or off from the model. It also updates messageFragment's comment count and
     * target when the fragment exists.
     */
    public void showContractInfo(GetPurchaseContractEditInfo.ModelBean item) {
        // 供应商name
        purchaseContractName.setTitle(ResourcesUtils.getStringSafely(R.string.purchase_name));
        // Shows the supplier's name only when a supplier is present and TextUtil.a returns false
        // for its name. Otherwise it shows not_set.
        if (item.getSupplier() != null && !TextUtil.a(item.getSupplier().getName())) {
            purchaseContractName.setText(item.getSupplier().getName());
        } else {
            purchaseContractName.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        //编号
        salesContractSerialNo.setText(item.getSerial_no());
        //创建人
        if (item.getCreatedBy() != null) {
            purchaseContractCreatBy.setText(item.getCreatedBy().getName());
            // Loads the avatar by name and sex when an avatar name is present, and otherwise shows
            // the default my_head_man drawable. When there is no creator at all, myHead is left
            // unchanged.
            if (item.getCreatedBy().getAvatar() != null && !TextUtil.a(item.getCreatedBy().getAvatar().getName())) {
                LogUtils.logDebug("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, item.getCreatedBy().getAvatar().getName(), item.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            purchaseContractCreatBy.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // 经办人
        if (item.getHandlerPerson() != null) {
            // There is no else branch, so a missing handler leaves the view's earlier text in
            // place.
            purchaseContractHandler.setText(item.getHandlerPerson().getName());
        }
        //是否上传
        String scanUrl = item.getContract_type_display();
        // An empty scans list shows the no-scan icon. The same test at the scan label picks the
        // no_upload or upload text, so the two always agree.
        if (CollectionUtils.isEmpty(item.getContractScans())) {
            purchaseContractNoScan.setVisibility(View.VISIBLE);
        } else {
            purchaseContractNoScan.setVisibility(View.GONE);
        }
        purchaseContractType.setText(scanUrl);
        //金额
        purchaseContractAmount.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(item.getAmount())));
        if (CollectionUtils.isEmpty(item.getContractScans())) {
            purchaseContractScan.setText(ResourcesUtils.getStringSafely(R.string.sales_contract_no_upload));
        } else {
            purchaseContractScan.setText(ResourcesUtils.getStringSafely(R.string.sales_contract_upload));
        }
        //签订时间
        purchaseContractSignedAt.setText(StringUtils.getDatePart(item.getSigned_at()));
        purchaseContractDescription.setText(item.getDescription());

        //创建时间
        purchaseContractDate.setText(ResourcesUtils.getStringWithArgs(R.string.creat_time, StringUtils.truncateTo16(item.getCreated_at())));

        // The project list is hidden when the relation list is null or empty, and filled without
        // the flag when it has entries.
        if (item.getPurchaseClientRels() == null || item.getPurchaseClientRels().size() == 0) {
            clientProjectTextView.setVisibility(View.GONE);
        } else {
            clientProjectTextView.setVisibility(View.VISIBLE);
            clientProjectTextView.setProjects(item.getPurchaseClientRels(), false);
        }

        if (messageFragment != null) {
            // A missing count object is shown as 0 comments. The comment target uses the id from
            // the model, not contractId.
            if (item.getCommentCount() == null) {
                messageFragment.updateCommentCount(0);
            } else {
                messageFragment.updateCommentCount(item.getCommentCount().getComment());
            }
            messageFragment.setTarget(item.getId(), "13");
        }
        // Chargeback wins over verify. Both true shows the refund image, only verify shows the
        // approving image, and neither hides the icon while still setting the approving image.
        ivStatus.setVisibility(item.isIs_chargeback() || item.isIs_verify()
                ? View.VISIBLE
                : View.GONE);
        ivStatus.setImageResource(item.isIs_chargeback()
                ? R.drawable.purchase_contract_refund
                : R.drawable.purchase_contract_approving);
    }
}
