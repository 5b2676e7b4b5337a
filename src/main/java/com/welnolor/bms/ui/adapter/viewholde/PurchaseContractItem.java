/*
 * Renders one purchase contract row in a list from a PurchaseContractList.ListBean, using the
 * item_purchase_contract layout passed to SimpleItem. onCreated wires the supplier-name click.
 * bindData fills the views through fillFields and attaches click handlers that open the contract
 * detail and its comment screen. contractId and supplierId are taken from the last bound bean, so
 * listeners and the event-bus callback act on the contract the row currently shows. When a tag
 * "13" event is delivered, messageCount updates the comment badge only if the event key matches
 * contractId.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.KeyValueBean;
import com.welnolor.bms.model.PurchaseContractList;
import com.welnolor.bms.ui.activity.PurchaseContractInfoActivity;
import com.welnolor.bms.ui.activity.PurchaseContractLeaveMessageActivity;
import com.welnolor.bms.ui.activity.SupplierInfoActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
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

/**
 * Item type for list rows bound to PurchaseContractList.ListBean. Its view fields are
 * package-private so the binder class in this package can assign them.
 */
public class PurchaseContractItem extends SimpleItem<PurchaseContractList.ListBean> {

    @BindView(R.id.purchase_contract_no_scan)
    ImageView purchaseContractNoScan;
    @BindView(R.id.purchase_contract_name)
    ClientNameView purchaseContractName;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.purchase_contract_creat_by)
    TextView purchaseContractCreatBy;
    @BindView(R.id.purchase_contract_date)
    TextView purchaseContractDate;
    @BindView(R.id.purchase_contract_type)
    TitleTextView purchaseContractType;
    @BindView(R.id.purchase_contract_amount)
    TitleTextView purchaseContractAmount;
    @BindView(R.id.purchase_contract_scan)
    TitleTextView purchaseContractScan;
    @BindView(R.id.purchase_contract_signed_at)
    TitleTextView purchaseContractSignedAt;
    @BindView(R.id.purchase_contract_handler)
    TitleTextView purchaseContractHandler;

    @BindView(R.id.purchase_contract_description)
    TitleBackgroundText purchaseContractDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.purchase_contract_item_rl)
    RelativeLayout purchaseContractItemRl;
    @BindView(R.id.purchase_client_project)
    ClientProjectTextView clientProjectTextView;
    @BindView(R.id.sales_contract_serial_no)
    TitleTextView salesContractSerialNo;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    /**
     * Host activity, used as the Context for every Intent built in the click listeners below.
     */
    private Activity activity;

    /**
     * Replaced on each bindData and compared against event keys in messageCount, so a reused row
     * reacts only to events for the contract it now shows.
     */
    private String contractId = "";
    /**
     * Set by fillFields. When it is empty, the name click listener skips launching
     * SupplierInfoActivity.
     */
    private String supplierId = "";

    public PurchaseContractItem(Activity activity) {
        super(activity, R.layout.item_purchase_contract);
        this.activity = activity;

    }

    /**
     * Rows are reused across beans, so most steps below set both outcomes (real text or a
     * fallback, visible or gone) rather than only the positive case.
     */
    private void fillFields(PurchaseContractList.ListBean listBean) {

        purchaseContractName.setTitle(ResourcesUtils.getStringSafely(R.string.purchase_name));

        // The supplier name is shown only when the supplier object exists and its name passes the
        // TextUtil.a check. Otherwise the not_set string is shown and supplierId is reset, so
        // clicking the name does nothing for this row.
        if (listBean.getSupplier()!=null && !TextUtil.a(listBean.getSupplier().getName())){
            purchaseContractName.setText(listBean.getSupplier().getName());
            supplierId = listBean.getSupplier().getId();
        }else {
            purchaseContractName.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            supplierId = "";
        }

        salesContractSerialNo.setText(listBean.getSerial_no());

        // A null or empty relation list hides the project view. The false argument is passed to
        // setProjects as given.
        if (listBean.getPurchaseClientRels()==null || listBean.getPurchaseClientRels().size()==0){
            clientProjectTextView.setVisibility(View.GONE);
        }else {
            clientProjectTextView.setVisibility(View.VISIBLE);
            clientProjectTextView.setProjects(listBean.getPurchaseClientRels(), false);
        }

        if (listBean.getCreatedBy() != null) {
            purchaseContractCreatBy.setText(listBean.getCreatedBy().getName());

            // The avatar is loaded by its name, with the creator's sex passed into the avatar
            // options. A missing avatar or name falls back to the my_head_man drawable, which also
            // replaces any image left from a previous row.
            if (listBean.getCreatedBy().getAvatar() != null && !TextUtil.a(listBean.getCreatedBy().getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead,
                        listBean.getCreatedBy().getAvatar().getName(), listBean.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }

        } else {
            purchaseContractCreatBy.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            myHead.setImageResource(R.drawable.my_head_man);
        }

        if (listBean.getHandlerPerson() != null) {
            purchaseContractHandler.setText(listBean.getHandlerPerson().getName());
        }

        String contract_type_display = listBean.getContract_type_display();

        // With no scans, the no-scan badge is shown and the name width is capped at 700 to leave
        // room for it. With scans, the badge is hidden and the cap rises to 900. The same check
        // also chooses the scan text below.
        if (CollectionUtils.isEmpty(listBean.getContractScans())) {
            purchaseContractNoScan.setVisibility(View.VISIBLE);
            purchaseContractName.setMaxWidth(700);

        } else {
            purchaseContractName.setMaxWidth(900);
            purchaseContractNoScan.setVisibility(View.GONE);
        }
        purchaseContractType.setText(contract_type_display);
        // The amount is formatted by MathUtil.formatMoney and inserted into the RMB_replace
        // template.
        purchaseContractAmount.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(listBean.getAmount())));
        if (CollectionUtils.isEmpty(listBean.getContractScans())) {
            purchaseContractScan.setText(ResourcesUtils.getStringSafely(R.string.sales_contract_no_upload));
        } else {
            purchaseContractScan.setText(ResourcesUtils.getStringSafely(R.string.sales_contract_upload));

        }

        purchaseContractSignedAt.setText(StringUtils.getDatePart(listBean.getSigned_at()));
        purchaseContractDescription.setText(listBean.getDescription());
        // 判断消息修改
        String textMsgType = listBean.getTextMsgType();

        // textMsgType chooses what the header line shows. created_at, updated_at and amount each
        // select their own template, while null, empty or any other value falls back to the
        // signing time. Timestamps pass through truncateTo16 before being inserted.
        if (textMsgType == null || textMsgType.isEmpty()) {
            purchaseContractDate.setText(ResourcesUtils.getStringWithArgs(R.string.sales_contract_signed_at_replace, StringUtils.truncateTo16(listBean.getSigned_at())));
        } else {
            if ("created_at".equals(textMsgType)) {
                purchaseContractDate.setText(ResourcesUtils.getStringWithArgs(R.string.creat_time, StringUtils.truncateTo16(listBean.getCreated_at())));
            } else if ("updated_at".equals(textMsgType)) {
                purchaseContractDate.setText(ResourcesUtils.getStringWithArgs(R.string.updated_time_replace, StringUtils.truncateTo16(listBean.getUpdated_at())));
            } else if ("amount".equals(textMsgType)) {
                // Unlike the other branches, this one passes the amount raw, without formatMoney.
                purchaseContractDate.setText(ResourcesUtils.getStringWithArgs(R.string.sales_contract_amount_replace, listBean.getAmount()));
            } else {
                purchaseContractDate.setText(ResourcesUtils.getStringWithArgs(R.string.sales_contract_signed_at_replace, StringUtils.truncateTo16(listBean.getSigned_at())));
            }
        }

    }

    /**
     * Sets the supplier-name listener once per item rather than on every bind. It reads supplierId
     * at click time, so it follows whichever bean was bound last.
     */
    @Override
    public void onCreated() {
        super.onCreated();
        purchaseContractName.setOnImageClickListener(new CustomLayoutInterface.OnClientNameClickListener() {
            @Override
            public void onClick(View clientNameView) {
                if (!TextUtils.isEmpty(supplierId)) {
                    Intent intent = new Intent(activity, SupplierInfoActivity.class);
                    LogUtils.logError("", "客户Id : " + supplierId);
                    intent.putExtra("supplierId", supplierId);
                    BaseActivity.launchIntent(intent);
                }
            }
        });
    }

    /**
     * Records contractId first so the event callback matches this contract. It then sets the
     * comment badge, fills the fields and attaches listeners that capture this listBean.
     */
    @Override
    public void bindData(final PurchaseContractList.ListBean listBean, int pos) {
        contractId = listBean.getId();
        int messageCount = 0;
        // A missing comment count shows as zero comments, and the unread value is passed through
        // unchanged.
        if (listBean.getCommentCount() != null) {
            messageCount = listBean.getCommentCount().getComment();
        }

        itemLeaveMessage.setMessageCounts(messageCount, listBean.getUnread());
        // Listeners are replaced on every bind so each click uses the current bean's id rather
        // than one from an earlier bind.
        itemLeaveMessage.setOnLeaveMessageClickListener(new CustomLayoutInterface.OnLeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View leaveMessageView) {
                LogUtils.logError("", "点击发送event");
                Intent intent = new Intent(activity, PurchaseContractLeaveMessageActivity.class);
                intent.putExtra("purchaseContractId", listBean.getId());
                BaseActivity.launchIntent(intent);
            }
        });

        fillFields(listBean);

        purchaseContractItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logError("", "点击");
                Intent intent = new Intent(activity, PurchaseContractInfoActivity.class);
                intent.putExtra("purchaseContractId", listBean.getId());
                intent.putExtra("createdBy", listBean.getCreated_by());
                BaseActivity.launchIntent(intent);
            }
        });

        // The status icon is visible when the contract is charged back or under verification.
        // Charge-back takes priority: with both flags true, purchase_contract_refund is shown.
        if (!listBean.isIs_chargeback() && !listBean.isIs_verify()){
            ivStatus.setVisibility(View.GONE);
        }else {
            ivStatus.setVisibility(View.VISIBLE);
        }
        // The drawable is set even while the icon is hidden, so it is already correct whenever the
        // icon is visible.
        ivStatus.setImageResource(listBean.isIs_chargeback() ? R.drawable.purchase_contract_refund : R.drawable.purchase_contract_approving);
    }

    /**
     * Event-bus callback for tag "13". The key is compared with contractId and the value is parsed
     * as a count. For example, a matching key with value "3" shows 3 comments and resets unread to
     * 0. A non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    @Subscriber(tag = "13")
    public void messageCount(KeyValueBean keyValueBean) {
        LogUtils.logError("", "收到通知 messageCount : " + keyValueBean.getValue());

        if (keyValueBean.getKey().equals(contractId)) {
            int messageCount = Integer.parseInt(keyValueBean.getValue());
            itemLeaveMessage.setMessageCounts(messageCount, 0);
        }

    }
}
