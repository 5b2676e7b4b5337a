/*
 * Shows the details of one purchase contract, chosen by the "purchaseContractId" extra of the
 * launching Intent. initView sets the layout, wires the back button and reads the id. Each
 * onResume requests the contract through ObjectRequest; when the response code is "200",
 * bindContractInfo copies the model into the bound custom views. Money values are formatted with
 * MathUtil and the RMB_replace string, and unpaid or uninvoiced amounts that are not "0" are shown
 * in red. Tapping a contract scan opens it in OpenPDFActivity. purchaseContractId is shared
 * between initView and every request.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.bms.R;
import com.welnolor.bms.model.GetPurchaseContractEditInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ClientProjectTextView1;
import com.welnolor.bms.ui.custom.EnterPaymentTextView;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextLinearlayout;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

import java.util.List;

public class PurchaseContractInfoActivity extends BaseActivity {

    /**
     * Every annotated field below is package-private so that the binder class in this package can
     * assign it and later null it.
     */
    @BindView(R.id.purchase_contract_back)
    ImageText purchaseContractBack;
    @BindView(R.id.purchase_contract_search)
    TextSearchImage purchaseContractSearch;
    @BindView(R.id.purchase_contract_type)
    TextTextImage purchaseContractType;
    @BindView(R.id.purchase_purchaser)
    TextTextImage purchasePurchaser;
    @BindView(R.id.purchase_contract_amount)
    TextTextImage purchaseContractAmount;
    @BindView(R.id.purchase_contract_signed_at)
    TextTextImage purchaseContractSignedAt;
    @BindView(R.id.purchase_contract_unpaid_amount)
    TextTextImage purchaseContractUnpaidAmount;
    @BindView(R.id.purchase_contract_invoiced)
    TextTextImage purchaseContractInvoiced;
    @BindView(R.id.purchase_contract_uninvoiced)
    TextTextImage purchaseContractUnInvoiced;
    @BindView(R.id.purchase_contract_remark)
    TitleEditImage purchaseContractRemark;
    @BindView(R.id.purchase_contract)
    TextLinearlayout purchaseContract;
    @BindView(R.id.purchase_contract_creat_by)
    TextTextImage purchaseContractCreatBy;
    @BindView(R.id.purchase_contract_updata_at)
    TextTextImage purchaseContractUpdataAt;
    @BindView(R.id.purchase_contract_creat_at)
    TextTextImage purchaseContractCreatAt;
    @BindView(R.id.purchase_client_project)
    ClientProjectTextView1 clientProjectTextView;
    @BindView(R.id.sales_contract_serial_no)
    TextTextImage salesContractSerialNo;
    @BindView(R.id.purchase_contract_payment_plan)
    EnterPaymentTextView purchaseContractPaymentPlan;
    @BindView(R.id.purchase_contract_payment_remind_time)
    TextTextImage purchaseContractPaymentRemindTime;


    /**
     * Read in initView. It stays null when the Intent has no extras, and it is still passed to the
     * request in that case.
     */
    private String purchaseContractId;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated view fields from this activity's content view.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the contract again on every resume, so the screen shows current data when the
        // user returns from another screen.
        loadContractInfo();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_purchase_contract_info);
        // Tapping the image in the back view leaves the screen through exitActivity.
        purchaseContractBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                exitActivity();
            }
        });
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the Intent carries no extras, so the id is read only when
        // extras exist.
        if (bundle != null) {
            purchaseContractId = bundle.getString("purchaseContractId");
        }
        // An empty or missing id only shows a short toast. The screen stays open, and onResume
        // still issues the request with that id.
        if (TextUtils.isEmpty(purchaseContractId)) {
            ToastUtils.showShortToast("销售合同id为null");
        }
    }

    public void loadContractInfo() {
        // HttpSubscriber receives this activity. subscribeHttp starts the request and sends its
        // results to the callbacks below.
        subscribeHttp(ObjectRequest.getInstance().getPurchaseContractEdit(purchaseContractId), new HttpSubscriber<PackResponse<GetPurchaseContractEditInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                // The base handling runs first; the local log then adds the exception message.
                super.onError(e);
                LogUtils.logError("", "请求失败 getContactEdit : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetPurchaseContractEditInfo> packResponse) {
                super.onNext(packResponse);
                // The code is compared as a string. Only "200" binds the data; any other code ends
                // the switch and leaves the views as they were.
                switch (packResponse.getCode()) {
                    case "200":
                        GetPurchaseContractEditInfo.ModelBean modelBean = packResponse.getData().getModel();
                        bindContractInfo(modelBean);
                        break;
                }
            }
        });
    }

    private void bindContractInfo(GetPurchaseContractEditInfo.ModelBean modelBean) {
        String contractType = modelBean.getContract_type_display();//合同类型
        // The serial number goes into the view that is bound to the sales_contract_serial_no id.
        salesContractSerialNo.setTextTwo(modelBean.getSerial_no());
        purchaseContractType.setTextTwo(contractType);//合同类型
        // The amount is passed through MathUtil.formatMoney and then inserted into the RMB_replace
        // string resource.
        purchaseContractAmount.setTextTwo(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(modelBean.getAmount())));//合同金额

        //关联商机/客户
        clientProjectTextView.setProjects(modelBean.getPurchaseClientRels(), true);
        // The title and its size are set after setProjects, on every bind.
        clientProjectTextView.setTitle("关联客户/商机");
        clientProjectTextView.setTitleSize(44);

        //合同扫描件
        if (modelBean.getContractScans() == null || modelBean.getContractScans().isEmpty()) {
            // A null or empty scan list shows the not-uploaded string in grey (c888888). Otherwise
            // the list is handed to the layout to display.
            purchaseContract.setTextTwo(ResourcesUtils.getStringSafely(R.string.sales_contract_no_upload));//合同扫描件
            purchaseContract.setTextTwoColor(ResourcesUtils.getColor(R.color.c888888));
        } else {
            purchaseContract.setPurchaseContractData(modelBean.getContractScans());
        }
        // The listener is set in both cases. openContractScan returns at once when the scan list
        // is null.
        purchaseContract.setOnImageClickListener((view, position) -> {
            openContractScan(modelBean, view, position);
        });

        purchaseContractSignedAt.setTextTwo(StringUtils.truncateTo16(modelBean.getSigned_at()));//合同签订日期
        // When there is no handler, the view keeps whatever text it already had. The supplier
        // check below works the same way.
        if (modelBean.getHandlerPerson() != null) {
            purchasePurchaser.setTextTwo(modelBean.getHandlerPerson().getName());//经办人
        }
        purchaseContractRemark.setTextTwo(modelBean.getDescription());//备注
        if (modelBean.getSupplier() != null) {
            purchaseContractSearch.setTextTwo(modelBean.getSupplier().getName());//供应商
        }
        // Falls back to the not_set string when the creator is null or when TextUtil.a returns
        // true for the creator's name.
        if (modelBean.getCreatedBy() == null || TextUtil.a(modelBean.getCreatedBy().getName())) {
            purchaseContractCreatBy.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            purchaseContractCreatBy.setTextTwo(modelBean.getCreatedBy().getName());
        }

        purchaseContractCreatAt.setTextTwo(StringUtils.truncateTo16(modelBean.getCreated_at()));
        purchaseContractUpdataAt.setTextTwo(StringUtils.truncateTo16(modelBean.getUpdated_at()));

        //提醒付款计划
        if (modelBean.getPurchaseContractPaymentCollectionRemindDates() != null) {
            // The plan is filled only when the remind-date list is non-null. It receives the same
            // getAmount value as the amount row above, without formatting.
            purchaseContractPaymentPlan.setPayout(true);
            purchaseContractPaymentPlan.setTotalAmount(modelBean.getAmount());
            purchaseContractPaymentPlan.setData(modelBean.getPurchaseContractPaymentCollectionRemindDates());
        }
        //提醒日期时间
        if (modelBean.getPayment_collection_remind_ahead_display() != null) {
            // When this value is null, the remind-time row keeps its current text.
            purchaseContractPaymentRemindTime.setTextTwo(modelBean.getPayment_collection_remind_ahead_display());
        }
        // Kept in a local so the colour check below tests the same raw string that was formatted.
        String unpaidAmount = modelBean.getUn_collected();
        purchaseContractUnpaidAmount.setTextTwo(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(unpaidAmount)));//未付款金额
        purchaseContractInvoiced.setTextTwo(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(modelBean.getInvoiced())));//已开发票金额
        String uninvoiced = modelBean.getUn_invoiced();
        purchaseContractUnInvoiced.setTextTwo(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(uninvoiced)));//未开发票金额

        // The test is on the raw string. Only exactly "0" keeps the default colour; "0.00" or null
        // both turn red. The uninvoiced check below follows the same rule.
        if (!"0".equals(unpaidAmount)) {
            purchaseContractUnpaidAmount.setTextTwoColor(Color.RED);
        }
        if (!"0".equals(uninvoiced)) {
            purchaseContractUnInvoiced.setTextTwoColor(Color.RED);
        }
    }

    /**
     * position indexes the scan list shown by the layout. Whenever the list is non-null, the
     * chosen attachment's path and extension go into the extras that OpenPDFActivity reads.
     */
    private void openContractScan(GetPurchaseContractEditInfo.ModelBean modelBean, View view, int position) {
        List<GetPurchaseContractEditInfo.ModelBean.ContractScansBean> scans = modelBean.getContractScans();
        if (scans == null) {
            return;
        }
        Intent intent = new Intent(this, OpenPDFActivity.class);
        // List.get throws IndexOutOfBoundsException if position is not a valid index, for example
        // when the list is empty.
        intent.putExtra("file_url", modelBean.getContractScans().get(position).getAttachment().getPath());
        intent.putExtra("extension", modelBean.getContractScans().get(position).getAttachment().getExtension());
        intent.putExtra("title", "合同");
        // Starts the activity through BaseActivity's static helper rather than this instance's
        // startActivity.
        BaseActivity.launchIntent(intent);
    }
}
