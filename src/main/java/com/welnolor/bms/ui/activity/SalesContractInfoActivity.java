/*
 * Shows one sales contract read-only: it fetches the contract by the id passed in the launching
 * intent and writes its fields into the bound views. initView sets the layout, wires the back
 * button and reads salesContractId from the extras. onResume calls loadContractInfo every time, so
 * the request repeats whenever the screen returns to the foreground. A response with code "200"
 * hands its model to bindContractInfo, which fills text rows, scan galleries, payment rows,
 * outstanding amounts, reminder settings and receiver grids. Tapping a scan opens OpenPDFActivity
 * for the attachment at the tapped position in the matching model list.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.bms.R;
import com.welnolor.bms.model.AttachmentRelationshipsBean;
import com.welnolor.bms.model.GetSalesContractInfo;
import com.welnolor.bms.model.TaskGroupMemberInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.EnterPaymentTextView;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextGridTextImage;
import com.welnolor.bms.ui.custom.TextLinearlayout;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class SalesContractInfoActivity extends BaseActivity {
    @BindView(R.id.sales_contract_back)
    ImageText salesContractBack;
    @BindView(R.id.sales_contract_search)
    TextSearchImage salesContractSearch;
    @BindView(R.id.sales_contract_type)
    TextTextImage salesContractType;
    @BindView(R.id.sales_contract_amount)
    TextTextImage salesContractAmount;
    @BindView(R.id.sales_contract)
    TextLinearlayout salesContract;
    @BindView(R.id.sales_contract_invoices)
    TextLinearlayout salesContractInvoices;
    @BindView(R.id.sales_contract_receipt)
    TextLinearlayout salesContractReceipt;
    @BindView(R.id.sales_contract_verify)
    TextLinearlayout salesContractVerify;
    @BindView(R.id.sales_contract_signed_at)
    TextTextImage salesContractSignedAt;
    @BindView(R.id.sales_contract_rep)
    TextTextImage salesContractRep;
    @BindView(R.id.sales_contract_remark)
    TitleEditImage salesContractRemark;
    @BindView(R.id.sales_contract_creat_by)
    TextTextImage salesContractCreatBy;
    @BindView(R.id.sales_contract_updata_at)
    TextTextImage salesContractUpdataAt;
    @BindView(R.id.sales_contract_creat_at)
    TextTextImage salesContractCreatAt;
    @BindView(R.id.sales_contract_valid_date)
    TextTextImage salesContractValidDate;
    @BindView(R.id.sales_contract_expire_date)
    TextTextImage salesContractExpireDate;
    @BindView(R.id.sales_contract_sla)
    TextTextImage salesContractSla;
    @BindView(R.id.sales_contract_inspection_date)
    TextLinearlayout salesContractInspectionDate;
    @BindView(R.id.sales_contract_inspection_remind_time)
    TextTextImage salesContractInspectionRemindTime;
    @BindView(R.id.sales_contract_project)
    TextTextImage salesContractProject;
    @BindView(R.id.sales_contract_serial_no)
    TextTextImage salesContractSerialNo;
    /**
     * Container for the per-payment rows that addPaymentViews builds; it is hidden when the model
     * has no payments.
     */
    @BindView(R.id.sales_contract_payment_info)
    LinearLayout contractPaymentInfo;
    @BindView(R.id.sales_contract_unallocated)
    TextTextImage salesContractUnallocated;
    @BindView(R.id.sales_contract_invoiced)
    TextTextImage salesContractInvoiced;
    @BindView(R.id.sales_contract_unvoiced)
    TextTextImage salesContractUnvoiced;
    /**
     * Read-only grid filled with the service contract reminder receivers after toMemberInfos
     * converts them.
     */
    @BindView(R.id.sales_contract_inspection_remind_people)
    TextGridTextImage saleContactInspectionRemindPeople;
    @BindView(R.id.sales_contract_payment_plan)
    EnterPaymentTextView salesContractPaymentPlan;
    @BindView(R.id.sales_contract_payment_remind_time)
    TextTextImage salesContractPaymentRemindTime;
    @BindView(R.id.sales_contract_remind_time)
    TextTextImage salesContractRemindTime;
    @BindView(R.id.sales_contract_remind_people)
    TextGridTextImage saleContactRemindPeople;
    /**
     * Set from the launching intent's extras in initView. It stays null when there are no extras,
     * and it is still passed to the request in loadContractInfo.
     */
    private String salesContractId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the thirty @BindView fields through the binder class, looking them up in the
        // activity's content view, so the layout has to be set for the lookups to succeed.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning from OpenPDFActivity fetches and
        // rebinds the contract again. bindContractInfo can therefore run many times on the same
        // views.
        loadContractInfo();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The layout is set here, ahead of the listener registration on the next line, which uses
        // salesContractBack.
        setContentView(R.layout.activity_sales_contract_info);
        salesContractBack.setOnImageClickListener(this::onBackClick);
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // The key has to match the one the launching screen puts in the extras; a missing key
            // leaves salesContractId null.
            salesContractId = bundle.getString("salesContractId");
        }
        // Only shows a toast: the activity stays open, and loadContractInfo still runs on resume
        // with the empty or null id.
        if (TextUtils.isEmpty(salesContractId)) {
            ToastUtils.showShortToast("销售合同id为null");
        }
    }

    private void onBackClick(View view) {
        exitActivity();
    }

    /**
     * Writes every display field from model. Where a null check guards a field and the source is
     * null, the view is skipped rather than cleared, so after a reload it keeps the value from the
     * previous bind.
     */
    private void bindContractInfo(GetSalesContractInfo.ModelBean model) {
        salesContractSerialNo.setTextTwo(model.getSerial_no());
        if (model.getProject() != null) {
            salesContractProject.setTextTwo(model.getProject().getName());
        }
        if (model.getContractType() != null) {
            salesContractType.setTextTwo(model.getContractType().getName());
        }
        salesContractExpireDate.setTextTwo(model.getExpire_date());
        salesContractSla.setTextTwo(model.getSla());
        salesContractAmount.setTextTwo(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(model.getAmount())));
        if (model.getContractScans() != null && model.getContractScans().size() > 0) {
            salesContract.setData(model.getContractScans());
        }

        // Collect the attachments and files of all invoices into one list
        List<GetSalesContractInfo.SalesContractInvoiceBean> salesContractInvoices1 = model.getSalesContractInvoices();
        // Both getAttachmentRelationships and getFiles of every invoice feed one flat list.
        // Entries follow invoice order, with relationships before files within each invoice.
        if (salesContractInvoices1 != null && !salesContractInvoices1.isEmpty()) {
            List<AttachmentRelationshipsBean.AttachmentBean> attachmentBeanList = new ArrayList<>();
            for (GetSalesContractInfo.SalesContractInvoiceBean salesContractInvoiceBean : salesContractInvoices1) {
                List<AttachmentRelationshipsBean> attachmentRelationships = salesContractInvoiceBean.getAttachmentRelationships();
                if (attachmentRelationships != null && !attachmentRelationships.isEmpty()) {
                    for (AttachmentRelationshipsBean attachmentRelationshipsBean : attachmentRelationships) {
                        attachmentBeanList.add(attachmentRelationshipsBean.getAttachment());
                    }
                }

                List<AttachmentRelationshipsBean> files = salesContractInvoiceBean.getFiles();

                if (files != null && !files.isEmpty()) {
                    for (AttachmentRelationshipsBean file : files) {
                        attachmentBeanList.add(file.getAttachment());
                    }
                }

            }
            // When no invoice carries any attachment or file, setDataList is not called and the
            // invoice view is left as it was.
            if (!attachmentBeanList.isEmpty()) {
                salesContractInvoices.setDataList(attachmentBeanList);
            }

        }

        if (model.getReceiptScans() != null && model.getReceiptScans().size() > 0) {
            salesContractReceipt.setData(model.getReceiptScans());
        }
        if (model.getVerifyScans() != null && model.getVerifyScans().size() > 0) {
            salesContractVerify.setData(model.getVerifyScans());
        }

        // The listeners are set even when a scan list was null or empty. The index the view passes
        // back is used as a position in the same model list the view was filled from.
        salesContract.setOnImageClickListener((view, integer) -> openContractScan(model, view, integer));
        salesContractReceipt.setOnImageClickListener((view, integer) -> openReceiptScan(model, view, integer));
        salesContractVerify.setOnImageClickListener((view, integer) -> openVerifyScan(model, view, integer));


        salesContractSignedAt.setTextTwo(StringUtils.truncateTo16(model.getSigned_at()));
        if (model.getSalesRep() != null) {
            salesContractRep.setTextTwo(model.getSalesRep().getName());
        }
        // Payment rows are rebuilt only when there is at least one payment. Otherwise the
        // container is hidden, and rows from an earlier bind stay inside it, invisible.
        if (model.getSalesContractPayments() != null && model.getSalesContractPayments().size() > 0) {
            contractPaymentInfo.setVisibility(View.VISIBLE);
            addPaymentViews(model.getSalesContractPayments());

        } else {

            contractPaymentInfo.setVisibility(View.GONE);
        }


        // Outstanding amounts are clamped at zero and highlighted when positive
        if (model.getAmount() != null && model.getCollected() != null) {
            // Both values are parsed from strings, and a non-numeric string throws
            // NumberFormatException here. Example: amount 1000 and collected 400 give 600, shown
            // in colour d50000. Collected 1200 gives −200, which becomes 0 and keeps the default
            // colour.
            double unallocated = Double.parseDouble(model.getAmount()) - Double.parseDouble(model.getCollected());
            if (unallocated < 0) {
                unallocated = 0;
            }
            if (unallocated > 0) {
                salesContractUnallocated.setTextTwoColor(getResources().getColor(R.color.d50000));
            }
            // unallocated + "" turns the double into text such as "600.0", so it can go through
            // the same formatMoney used for the string amounts.
            salesContractUnallocated.setTextTwo(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(unallocated + "")));
        }

        if (model.getAmount() != null && model.getInvoiced() != null) {
            // Same rule for invoicing: amount 1000 and invoiced 250 give 750 uninvoiced,
            // highlighted; invoiced 1100 gives 0, not highlighted.
            double unvoiced = Double.parseDouble(model.getAmount()) - Double.parseDouble(model.getInvoiced());
            if (unvoiced < 0) {
                unvoiced = 0;
            }
            if (unvoiced > 0) {
                salesContractUnvoiced.setTextTwoColor(getResources().getColor(R.color.d50000));
            }
            // The invoiced row is filled only inside this branch, so it stays unchanged when
            // amount or invoiced is null.
            salesContractInvoiced.setTextTwo(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(model.getInvoiced())));
            salesContractUnvoiced.setTextTwo(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(unvoiced + "")));
        }
        salesContractRemark.setTextTwo(model.getDescription());
        if (model.getClient() != null) {
            salesContractSearch.setTextTwo(model.getClient().getName());
        }
        // Falls back to the not_set string when there is no creator, or when the check on the
        // creator's name holds.
        if (model.getCreatedBy() != null && !TextUtil.a(model.getCreatedBy().getName())) {
            salesContractCreatBy.setTextTwo(model.getCreatedBy().getName());
        } else {
            salesContractCreatBy.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        salesContractCreatAt.setTextTwo(StringUtils.truncateTo16(model.getCreated_at()));

        salesContractUpdataAt.setTextTwo(StringUtils.truncateTo16(model.getUpdated_at()));
        if (model.getExpire_remind_ahead_display() != null) {
            salesContractRemindTime.setTextTwo(model.getExpire_remind_ahead_display());
        }

        if (model.getRemind_ahead_display() != null) {
            salesContractInspectionRemindTime.setTextTwo(model.getRemind_ahead_display());
        }
        if (model.getServiceContractRemindDates() != null && model.getServiceContractRemindDates().size() > 0) {
            salesContractInspectionDate.setData1(model.getServiceContractRemindDates());

        }
        // Both receiver lists go through toMemberInfos, which loops over the list it gets, so each
        // list has to be non-null here. Each grid gets its data first and is then switched with
        // setUnEnable(true).
        ArrayList<TaskGroupMemberInfo> saleContractRemindInsptor = toMemberInfos((ArrayList) model.getServiceContractRemindReceivers());
        saleContactInspectionRemindPeople.setGridData(saleContractRemindInsptor);
        saleContactInspectionRemindPeople.setUnEnable(true);

        ArrayList<TaskGroupMemberInfo> saleContractRemindMember = toMemberInfos((ArrayList) model.getSalesContractRemindReceivers());
        saleContactRemindPeople.setGridData(saleContractRemindMember);
        saleContactRemindPeople.setUnEnable(true);


        if (model.getSalesContractPaymentCollectionRemindDates() != null) {
            // The contract total is handed to the payment-plan view before its collection remind
            // dates.
            salesContractPaymentPlan.setTotalAmount(model.getAmount());
            salesContractPaymentPlan.setData(model.getSalesContractPaymentCollectionRemindDates());
        }
        if (model.getPayment_collection_remind_ahead_display() != null) {
            salesContractPaymentRemindTime.setTextTwo(model.getPayment_collection_remind_ahead_display());
        }
    }

    /**
     * Converts each reminder receiver into a TaskGroupMemberInfo, keeping list order. The id comes
     * from user_id; name, sex and avatar come from the nested user, which has to be non-null for
     * every entry.
     */
    private ArrayList<TaskGroupMemberInfo> toMemberInfos(ArrayList<GetSalesContractInfo.ModelBean.SalesContractRemindReceiver> saleConfactRemindMembers) {
        ArrayList<TaskGroupMemberInfo> saleContractRemindMember = new ArrayList<>();
        for (int i = 0; i < saleConfactRemindMembers.size(); i++) {
            TaskGroupMemberInfo taskGroupMember = new TaskGroupMemberInfo();
            taskGroupMember.setId(saleConfactRemindMembers.get(i).getUser_id());
            taskGroupMember.setName(saleConfactRemindMembers.get(i).getUser().getName());
            taskGroupMember.setSex(saleConfactRemindMembers.get(i).getUser().getSex());
            taskGroupMember.setAvatar(saleConfactRemindMembers.get(i).getUser().getAvatar());
            saleContractRemindMember.add(taskGroupMember);
        }
        return saleContractRemindMember;
    }

    /**
     * Looks up the verification scan at the tapped index and passes its attachment's path,
     * extension and original name as the extras file_url, extension and title.
     */
    private void openVerifyScan(GetSalesContractInfo.ModelBean model, View view, int integer) {
        Intent intent = new Intent(this, OpenPDFActivity.class);
        intent.putExtra("file_url", model.getVerifyScans().get(integer).getAttachment().getPath());
        intent.putExtra("extension", model.getVerifyScans().get(integer).getAttachment().getExtension());
        intent.putExtra("title", model.getVerifyScans().get(integer).getAttachment().getOrig_name());
        startActivity(intent);
    }


    /**
     * Clears the container first so repeated binds do not stack rows. It then adds two rows per
     * payment: a label numbered from i + 1 with the formatted value, and the collection date.
     * Example: three payments produce six rows, with labels numbered 1 to 3.
     */
    private void addPaymentViews(List<GetSalesContractInfo.ModelBean.SalesContractPayment> salesContractPayments) {
        contractPaymentInfo.removeAllViews();
        for (int i = 0; i < salesContractPayments.size(); i++) {
            TextTextImage amount = new TextTextImage(this, null);
            amount.setTextOne("第" + (i + 1) + "笔收款");
            amount.setTextTwo(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(salesContractPayments.get(i).getValue())));
            contractPaymentInfo.addView(amount);
            TextTextImage paymentCollectedAT = new TextTextImage(this, null);
            paymentCollectedAT.setTextOne("收款日期");
            paymentCollectedAT.setTextTwo(salesContractPayments.get(i).getCollected_date());
            contractPaymentInfo.addView(paymentCollectedAT);
        }
    }

    /**
     * Same as openVerifyScan, but the index selects from the receipt scans.
     */
    private void openReceiptScan(GetSalesContractInfo.ModelBean model, View view, int integer) {
        Intent intent = new Intent(this, OpenPDFActivity.class);
        intent.putExtra("file_url", model.getReceiptScans().get(integer).getAttachment().getPath());
        intent.putExtra("extension", model.getReceiptScans().get(integer).getAttachment().getExtension());
        intent.putExtra("title", model.getReceiptScans().get(integer).getAttachment().getOrig_name());
        startActivity(intent);
    }

    /**
     * Same pattern for the contract scans; the index has to lie within getContractScans().
     */
    private void openContractScan(GetSalesContractInfo.ModelBean model, View view, int integer) {
        Intent intent = new Intent(this, OpenPDFActivity.class);
        intent.putExtra("file_url", model.getContractScans().get(integer).getAttachment().getPath());
        intent.putExtra("extension", model.getContractScans().get(integer).getAttachment().getExtension());
        intent.putExtra("title", model.getContractScans().get(integer).getAttachment().getOrig_name());
        startActivity(intent);

    }


    /**
     * Public, so other code can also trigger a refresh; the result arrives in the subscriber
     * below.
     */
    public void loadContractInfo() {
        subscribeHttp(ObjectRequest.getInstance().getSalesContractInfo2(salesContractId),
                new HttpSubscriber<PackResponse<GetSalesContractInfo>>(this) {
                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs before the log line. The screen keeps whatever it
                        // showed before the failed request.
                        super.onError(t);
                        LogUtils.logError("", "请求失败 getContactEdit : " + t.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetSalesContractInfo> response) {
                        super.onNext(response);
                        // The code is compared as a string. Any code other than "200" is ignored
                        // without feedback, which leaves the previous bind on screen.
                        switch (response.getCode()) {
                            case "200":
                                GetSalesContractInfo data = response.getData();
                                // getData() and its model are passed on without a null check.
                                bindContractInfo(data.getModel());
                                break;
                            default:
                                break;
                        }
                    }
                });

    }
}
