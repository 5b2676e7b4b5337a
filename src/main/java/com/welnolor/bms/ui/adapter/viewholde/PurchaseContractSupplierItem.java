/*
 * Shows one purchase contract from a PurchaseContractList in a list row and opens related screens
 * from it. bindData records the contract id, fills the avatar, the comment counts and the status
 * badge, calls bindInfo for the text fields, and installs click handlers that launch the
 * leave-message, contract-detail and supplier screens with the contract's ids as extras. Two
 * event-bus subscribers use the stored itemId so that only the row showing the matching contract
 * reacts: one sets its comment count, the other re-runs bindInfo with an edited bean.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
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
import com.welnolor.bms.ui.custom.ClientProjectTextView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.CollectionUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

public class PurchaseContractSupplierItem extends SimpleItem<PurchaseContractList.ListBean> {
    /**
     * Context used for the Intents built in the click handlers.
     */
    private Activity activity;
    /**
     * Fixed per instance by the constructor; bindInfo reads it to decide whether the supplier row
     * is shown and clickable.
     */
    private boolean showClientName;
    /**
     * Id of the contract last bound; the subscribers compare incoming events against it.
     */
    private String itemId = "";

    @BindView(R.id.purchase_contract_type)
    TextView purchaseContractType;
    @BindView(R.id.my_head)
    RoundImageView creatorHead;
    @BindView(R.id.purchase_contract_creat_by)
    TextView purchaseContractCreatBy;
    @BindView(R.id.purchase_contract_signed_at)
    TextView purchaseContractSignedAt;
    @BindView(R.id.purchase_contract_amount)
    TitleTextView purchaseContractAmount;
    @BindView(R.id.purchase_contract_scan)
    TitleTextView purchaseContractScan;
    @BindView(R.id.purchase_contract_description)
    TitleBackgroundText purchaseContractDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.purchase_contract_item_rl)
    RelativeLayout purchaseContractItemRl;
    @BindView(R.id.purchase_contract_no_scan)
    ImageView purchaseContractNoScan;
    @BindView(R.id.sales_order_client_name)
    TitleTextBlueView salesOrderClientName;
    @BindView(R.id.purchase_client_project)
    ClientProjectTextView clientProjectTextView;
    @BindView(R.id.sales_contract_serial_no)
    TitleTextView salesContractSerialNo;
    @BindView(R.id.iv_status)
    ImageView ivStatus;



    /**
     * The layout passed to SimpleItem has to contain every id bound below, or view binding fails.
     */
    public PurchaseContractSupplierItem(Activity activity, boolean showClientName) {
        super(activity, R.layout.item_supplier_purchase_contract);
        this.activity = activity;
        this.showClientName = showClientName;
    }

    @Override
    public void onCreated() {
        super.onCreated();
    }


    @Override
    public void bindData(final PurchaseContractList.ListBean bean, int position) {
        // Stored so that the event subscribers can tell whether an event concerns the contract
        // this row now shows.
        itemId = bean.getId();
        if (bean.getCreatedBy() != null) {
            // The avatar is loaded only when a creator, an avatar and a name passing the
            // TextUtil.a check are all present; every other case, including a missing creator,
            // falls back to my_head_man, which also overwrites an image left from an earlier bind.
            if (bean.getCreatedBy().getAvatar() != null && !TextUtil.a(bean.getCreatedBy().getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(creatorHead, bean.getCreatedBy().getAvatar().getName()
                        , bean.getCreatedBy().getSex()));
            } else {
                creatorHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            creatorHead.setImageResource(R.drawable.my_head_man);
        }
        // A bean without a comment-count object shows zero comments; the unread count is passed
        // through as given.
        int commentCount = 0;
        if (bean.getCommentCount() != null){
            commentCount = bean.getCommentCount().getComment();
        }
        itemLeaveMessage.setMessageCounts(commentCount, bean.getUnread());
        // The lambdas capture this bean, so each rebind replaces the old listeners with ones
        // pointing at the new contract.
        itemLeaveMessage.setOnLeaveMessageClickListener(v -> openLeaveMessage(bean,v));
        bindInfo(bean);
        purchaseContractItemRl.setOnClickListener(v -> openContractInfo(bean,v));
        // The badge shows when the contract is charged back or under verification.
        ivStatus.setVisibility((bean.isIs_chargeback()||bean.isIs_verify())?View.VISIBLE:View.GONE);
        // Charge-back wins the image choice: with both flags true the refund drawable is used. The
        // image is set even while the badge is hidden.
        ivStatus.setImageResource(bean.isIs_chargeback()?R.drawable.purchase_contract_refund:R.drawable.purchase_contract_approving);
    }

    /**
     * The view argument is not read; only the contract id is passed on.
     */
    private void openLeaveMessage(PurchaseContractList.ListBean bean,View v) {
        LogUtils.logError("", "点击发送event");
        Intent intent = new Intent(activity, PurchaseContractLeaveMessageActivity.class);
        intent.putExtra("purchaseContractId", bean.getId());
        BaseActivity.launchIntent(intent);
    }
    private void openContractInfo(PurchaseContractList.ListBean bean,View v) {
        LogUtils.logError("", "点击");
        Intent intent = new Intent(activity, PurchaseContractInfoActivity.class);
        intent.putExtra("purchaseContractId", bean.getId());
        // The detail screen also receives the value of getCreated_by, which is separate from the
        // getCreatedBy object used for the avatar and name.
        intent.putExtra("createdBy", bean.getCreated_by());
        BaseActivity.launchIntent(intent);
    }

    /**
     * Does nothing when the contract has no supplier, so in that case the supplier row is
     * clickable without effect.
     */
    private void openSupplierInfo(PurchaseContractList.ListBean bean,View v) {
        if (bean.getSupplier() != null) {
            Intent intent = new Intent(activity, SupplierInfoActivity.class);
            intent.putExtra("supplierId", bean.getSupplier().getId());
            intent.putExtra("supplierName", bean.getSupplier().getName());
            intent.putExtra("pagePosition", "采购合同");
            BaseActivity.launchIntent(intent);
        }
    }

    /**
     * Sets the text and visibility of the detail views from the bean. setEditImplement calls it
     * too, so on an edit only what is set here is refreshed, while the avatar, counts, badge and
     * row listeners keep their earlier values.
     */
    private void bindInfo(PurchaseContractList.ListBean bean) {
        if (bean.getCreatedBy() == null || TextUtil.a(bean.getCreatedBy().getName())) {
            purchaseContractCreatBy.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            purchaseContractCreatBy.setText(bean.getCreatedBy().getName());
        }

        salesContractSerialNo.setText(bean.getSerial_no());

        // A null list and an empty list both hide the view, so a reused row does not keep an
        // earlier contract's projects.
        if (bean.getPurchaseClientRels() == null || bean.getPurchaseClientRels().size() == 0) {
            clientProjectTextView.setVisibility(View.GONE);
        } else {
            clientProjectTextView.setVisibility(View.VISIBLE);
            clientProjectTextView.setProjects(bean.getPurchaseClientRels(), false);
        }

        if (showClientName) {
            salesOrderClientName.setVisibility(View.VISIBLE);
            if (bean.getSupplier() == null) {
                salesOrderClientName.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            } else {
                // The arrow flag comes from ModuleUtil.hasMenuIdText with a fixed menu id; the
                // text is the supplier name.
                salesOrderClientName.setTextAndArrow(bean.getSupplier().getName(), ModuleUtil.hasMenuIdText("12"));
            }
            // The listener is set even when there is no supplier; openSupplierInfo then returns
            // without launching.
            salesOrderClientName.setOnTitleTextBlueClickListener((view -> openSupplierInfo(bean, view)));
        } else {
            salesOrderClientName.setVisibility(View.GONE);
        }
        // The same empty-scan test drives both the no-scan icon here and the upload text below, so
        // the icon and the text agree.
        if (CollectionUtils.isEmpty(bean.getContractScans())) {//合同没有扫描图
            purchaseContractNoScan.setVisibility(View.VISIBLE);
        } else {
            purchaseContractNoScan.setVisibility(View.GONE);
        }

        String contract_type_display = bean.getContract_type_display();
        purchaseContractType.setText("合同类型：" + contract_type_display);

        // The amount is formatted by MathUtil.formatMoney and then inserted into the RMB_replace
        // string resource.
        purchaseContractAmount.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(bean.getAmount())));

        if (CollectionUtils.isEmpty(bean.getContractScans())) {
            purchaseContractScan.setText(ResourcesUtils.getStringSafely(R.string.sales_contract_no_upload));
        } else {
            purchaseContractScan.setText(ResourcesUtils.getStringSafely(R.string.sales_contract_upload));
        }
        // The signed-at value is shortened by StringUtils.truncateTo16 before it is placed into
        // the format resource.
        purchaseContractSignedAt.setText(ResourcesUtils.getStringWithArgs(R.string.sales_contract_signed_at_replace
                        , StringUtils.truncateTo16(bean.getSigned_at()))
        );

        purchaseContractDescription.setText(bean.getDescription());
    }

    /**
     * Receives KeyValueBean events posted under tag 13. The key is compared to itemId and the
     * value is parsed as an integer count; on a match the unread count is reset to 0.
     */
    @Subscriber(tag = "13")
    public void messageCount(KeyValueBean msgCountBean) {
        LogUtils.logError("", "收到通知 messageCount : " + msgCountBean.getValue());
        if (msgCountBean.getKey().equals(itemId)) {
            // parseInt throws NumberFormatException for a value that is not a plain integer, which
            // ends the handler before the view is updated.
            int count = Integer.parseInt(msgCountBean.getValue());
            itemLeaveMessage.setMessageCounts(count, 0);
        }
    }

    /**
     * Receives an edited bean posted under tag setEditImplement and re-runs bindInfo when its id
     * matches; the click lambdas from bindData still hold the earlier bean.
     */
    @Subscriber(tag = "setEditImplement")
    public void setEditImplement(PurchaseContractList.ListBean bean) {
        LogUtils.logError("", "收到通知 : " + bean.getId());
        if (itemId.equals(bean.getId())) {
            bindInfo(bean);
        }
    }
}
