/*
 * Shows one sales contract as a list row and opens related screens when parts of the row are
 * tapped. bindData stores the contract id, and bindContractInfo stores the client id and fills the
 * texts, avatar and project link. The click handlers read those two fields only when a tap
 * happens, so they act on whatever item was bound last. onCreated must run after the views are
 * bound, because it registers a listener on productSalesClientName.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.SalesContractList;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.activity.SalesContractInfoActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * The type parameter is the contract entry, which bindData receives along with its position.
 */
public class ProductSalesItem extends SimpleItem<SalesContractList.ListBean> {
    @BindView(R.id.product_sales_client_name)
    ClientNameView productSalesClientName;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.product_sales_creat_by)
    TextView productSalesCreatBy;
    @BindView(R.id.product_sales_serial_no)
    TitleTextView productSalesSerialNo;
    @BindView(R.id.product_sales_date)
    TextView productSalesDate;
    @BindView(R.id.product_sales_project)
    TitleTextBlueView productSalesProject;
    @BindView(R.id.product_sales_amount)
    TitleTextView productSalesAmount;
    @BindView(R.id.product_sales_end_at)
    TitleTextView productSalesEndAt;
    @BindView(R.id.product_sales_item_rl)
    RelativeLayout productSalesItemRl;
    /**
     * Used as the Intent context for every screen this row opens.
     */
    private Activity activity;
    /**
     * Written by bindContractInfo and read by openClientInfo. It is null when the bound item has
     * no client, which makes the client tap do nothing.
     */
    private String clientId;
    /**
     * Set on each bindData call and read only inside openSalesContract.
     */
    private String salesContractId;


    public ProductSalesItem(Activity activity) {
        super(activity, R.layout.item_product_sales);
        this.activity = activity;
    }

    private void openSalesContract(View view) {
        // An empty or null id ends the tap here, so no screen is launched.
        if (TextUtils.isEmpty(salesContractId)) {
            return;
        }
        // Opening the contract detail also depends on ModuleUtil.hasMenuIdText accepting the text
        // "7". Otherwise the tap has no effect.
        if (ModuleUtil.hasMenuIdText("7")) {
            Intent intent = new Intent(activity, SalesContractInfoActivity.class);
            intent.putExtra("salesContractId", salesContractId);
            BaseActivity.launchIntent(intent);
        }
    }

    private void openProjectInfo(SalesContractList.ListBean item, View view) {
        // The project screen is opened only when both project and client are present, even though
        // only the project id is passed on.
        if (item.getProject() == null || item.getClient() == null) {
            return;
        }
        Intent intent = new Intent(activity, ProjectInfoActivity.class);
        intent.putExtra("projectId", item.getProject().getId());
        // createdBy is an optional extra. It is left out when the item has no creator.
        if (item.getCreatedBy() != null)
            intent.putExtra("createdBy", item.getCreatedBy().getName());
        BaseActivity.launchIntent(intent);
    }

    private void openClientInfo(View view) {
        if (TextUtils.isEmpty(clientId)) {
            return;
        }

        Intent intent = new Intent(activity, ClientInfoActivity.class);
        LogUtils.logError("", "客户Id : " + clientId);
        intent.putExtra("clientId", clientId);
        BaseActivity.launchIntent(intent);
    }

    private void bindContractInfo(SalesContractList.ListBean item) {
        // Both branches set the text and clientId, so binding the same item object again never
        // leaves an earlier client's values behind.
        if (item.getClient() == null) {
            productSalesClientName.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            clientId = null;
        } else {
            productSalesClientName.setText(item.getClient().getName());
            // The id comes from the item's own client_id value, not from the client object whose
            // name is shown.
            clientId = item.getClient_id();
        }
        if (item.getSalesRep() != null) {
            productSalesCreatBy.setText(ResourcesUtils.getStringWithArgs(R.string.work_log_sales_rap_replace, item.getSalesRep().getName()));
            // The default head image is used when the avatar is missing or TextUtil.a returns true
            // for its name. Otherwise the image loader fetches it, using the sales rep's sex as
            // well.
            if (item.getSalesRep().getAvatar() == null || TextUtil.a(item.getSalesRep().getAvatar().getName())) {
                myHead.setImageResource(R.drawable.my_head_man);
            } else {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, item.getSalesRep().getAvatar().getName(), item.getSalesRep().getSex()));
            }
        } else {
            // With no sales rep, the text is blanked and the default head image is set explicitly,
            // so earlier values are not kept.
            productSalesCreatBy.setText("");
            myHead.setImageResource(R.drawable.my_head_man);
        }
        productSalesSerialNo.setText(item.getSerial_no());
        if (item.getProject() != null) {
            // The arrow appears only when hasMenuIdText("1") is true. When there is no project, a
            // not-set label is shown instead.
            productSalesProject.setTextAndArrow(item.getProject().getName(), ModuleUtil.hasMenuIdText("1"));
        } else {
            productSalesProject.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // A fresh listener is installed on every bind and captures this item. openProjectInfo
        // still checks project and client at tap time.
        productSalesProject.setOnTitleTextBlueClickListener((v) -> openProjectInfo(item, v));
        // The signed-at value is passed through StringUtils.truncateTo16 before it fills the
        // localized template.
        productSalesDate.setText(ResourcesUtils.getStringWithArgs(R.string.sales_contract_signed_at_replace, StringUtils.truncateTo16(item.getSigned_at())));
        // MathUtil.formatMoney formats the amount, and the result fills the RMB template string.
        productSalesAmount.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(item.getAmount())));
        // An empty or null expire date falls back to the not-set label.
        if (!TextUtils.isEmpty(item.getExpire_date())) {
            productSalesEndAt.setText(item.getExpire_date());
        } else {
            productSalesEndAt.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Registered once here rather than in bindData, because the listener reads the clientId
        // field at click time.
        productSalesClientName.setOnImageClickListener((v) -> openClientInfo(v));
    }

    @Override
    public void bindData(SalesContractList.ListBean item, int position) {
        // The id is stored before the listener is set, so a tap always uses the most recently
        // bound contract.
        salesContractId = item.getId();
        productSalesItemRl.setOnClickListener((v) -> openSalesContract(v));
        bindContractInfo(item);
    }
}
