/*
 * Shows the details of one approval request and offers the actions the server allows on it.
 * initView reads the request id from the launching intent. Each onResume calls loadApproveEdit,
 * which fetches the record and its options and hands the model to bindApproveInfo, so the screen
 * reloads every time it returns to the foreground. bindApproveInfo fills the bound rows, rebuilds
 * the reviewer, copy and attachment lists, inflates one card for each approved or rejected
 * reviewer, and finally calls setupOperationBar. The bar's buttons go through onOperationClick to
 * the edit screen, to a delete confirmation that calls deleteApprove, or to the approve popup,
 * whose result triggers another load.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ApproveInfo;
import com.welnolor.bms.model.CaseInfo;
import com.welnolor.bms.model.GetApproveEditInfo;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.ReimbursementInfo;
import com.welnolor.bms.model.ReinmbursementPhotoViewBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.ReinmbursementPhotoView;
import com.welnolor.bms.ui.custom.TextLinearlayout;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;
import com.welnolor.bms.ui.fragment.OperationBarFragment;
import com.welnolor.bms.ui.popupwindow.ApprovePopupWindow;
import com.welnolor.bms.ui.view.MyProgressDialog;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.OpenFileUtil;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 审批详情
 */
public class ApproveInfoActivity extends BaseActivity {

    private static final String LOG_TAG = ApproveInfoActivity.class.getSimpleName();

    /**
     * Read from the intent extra "id" in initView; used for every reload and for the approve
     * popup.
     */
    private String approveId;

    private String clientId;

    /**
     * Type id of the last bound model. It keeps its old value when a later model has no type, and
     * it decides which amount and repayment rows are shown.
     */
    private String typeId;

    @BindView(R.id.copy_rels)
    ReinmbursementPhotoView copyRels;

    @BindView(R.id.verify_rels)
    ReinmbursementPhotoView verifyRels;

    @BindView(R.id.it_back)
    ImageText itBack;
    @BindView(R.id.tti_client)
    TextTextImage ttiClient;
    @BindView(R.id.tti_type)
    TextTextImage ttiType;
    @BindView(R.id.tei_title)
    TitleEditImage teiTitle;
    @BindView(R.id.tei_content)
    TitleEditImage teiContent;
    @BindView(R.id.tti_amount)
    TextTextImage ttiAmount;
    @BindView(R.id.tti_applier)
    TextTextImage ttiApplier;
    @BindView(R.id.tti_department)
    TextTextImage ttiDepartment;
    @BindView(R.id.tti_create_time)
    TextTextImage ttiCreateTime;
    @BindView(R.id.tti_approve_time)
    TextTextImage ttiApproveTime;
    @BindView(R.id.tti_project)
    TextTextImage ttiProject;
    @BindView(R.id.tti_status)
    TextTextImage ttiStatus;
    @BindView(R.id.upload_photo_view)
    UploadPhotoView uploadPhotoView;
    @BindView(R.id.tll_file)
    TextLinearlayout tllFile;
    @BindView(R.id.fl_operation)
    FrameLayout flOperation;

    @BindView(R.id.tv_photo_not_set)
    TextView tvPhotoNotSet;

    @BindView(R.id.tv_desc_header)
    TextView tvDescHeader;
    @BindView(R.id.ll_approve_container)
    LinearLayout llApproveContainer;
    @BindView(R.id.paid_back_status)
    ImageView paidBackStatus;

    @BindView(R.id.tv_collect_header)
    TextView tvCollectHeader;
    @BindView(R.id.tei_paid_back_desc)
    TitleEditImage teiPaidBackDesc;
    @BindView(R.id.tti_paid_back_time)
    TextTextImage ttiPaidBackTime;
    @BindView(R.id.tti_borrow_amount)
    TextTextImage ttiBorrowAmount;
    @BindView(R.id.tti_paid_back_date)
    TextTextImage ttiPaidBackDate;
    @BindView(R.id.tti_supplier)
    TextTextImage ttiSupplier;
    @BindView(R.id.tti_contract)
    TextTextImage ttiContract;

    /**
     * Created on the first verify tap and reused afterwards, so it keeps the anchor and id it was
     * built with.
     */
    private ApprovePopupWindow approvePopupWindow;

    /**
     * Made non-cancelable so the user cannot dismiss it while a request runs; both reply paths of
     * each request dismiss it.
     */
    private MyProgressDialog progressDialog;

    /**
     * Merges the options of every successful load. Keys from a later load overwrite earlier ones,
     * and entries are never removed.
     */
    private Map<String, OptionsBean> optionsMap = new HashMap<>();
    /**
     * Cleared and refilled on each bind, so repeated loads do not duplicate reviewers or copy
     * recipients.
     */
    private ArrayList<ReinmbursementPhotoViewBean> verifyRelsList = new ArrayList<>();
    private ArrayList<ReinmbursementPhotoViewBean> carbonCopyRelsList = new ArrayList<>();

    /**
     * Ids and paths are filled in step, so index i of one list matches index i of the other when
     * both are handed to uploadPhotoView.
     */
    private final List<String> attachmentIds = new ArrayList<>();
    private final List<String> attachmentPaths = new ArrayList<>();

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_approve_info);

        // A missing extra leaves approveId null, and that null is passed unchanged to the load
        // request and to the popup.
        approveId = getIntent().getStringExtra("id");

        progressDialog = new MyProgressDialog(this);
        progressDialog.setCancelable(false);
        // A tap on back goes through exitActivity, the same path used after a successful delete.
        itBack.setOnImageClickListener(ApproveInfoActivity.this::onBackClick);
        // The request's own photo grid is display-only on this screen.
        uploadPhotoView.setEnable(false);
    }


    /**
     * Returns the suffix appended after a reviewer's name on an approval card. Status 1 picks the
     * opinion wording, and any other status, including 2, picks the rejection-reason wording;
     * bindApproveInfo only calls it for 1 or 2.
     */
    private String getApproveActionText(int status) {
        String txtAction = "";
        switch (status) {
            case 1:
                txtAction = "的审批意见：";
                break;
            case 2:
            default:
                txtAction = "的拒绝原因：";
                break;
        }
        return txtAction;

    }

    /**
     * Returns the card title color using the same rule as the suffix: status 1 gives
     * R.color.c333333 and every other status gives R.color.e06453, so approved and rejected cards
     * differ in color as well as wording.
     */
    private int getApproveTextColor(int status) {
        int color;
        switch (status) {
            case 1:
                color = ResourcesUtils.getColor(R.color.c333333);
                break;
            case 2:
            default:
                color = ResourcesUtils.getColor(R.color.e06453);
                break;
        }
        return color;
    }

    /**
     * Sends the delete request for the given id while the progress dialog is up. On code 200 it
     * shows the server's success message and closes the screen; on any other code it shows the
     * server's error message and stays open.
     */
    private void deleteApprove(String id) {
        progressDialog.show();
        subscribeHttp(ObjectRequest.getInstance().submitString5(id),
                new HttpSubscriber<PackResponse<String>>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error path posts the dismissal to the UI thread and tolerates a null
                        // dialog through dismissProgress.
                        runOnUiThread(() -> dismissProgress());
                        LogUtils.logError("", "请求失败 deleteApprove : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<String> stringPackResponse) {
                        super.onNext(stringPackResponse);
                        progressDialog.dismiss();
                        switch (stringPackResponse.getCode()) {
                            case "200": {
                                // Only the first message entry is read, both for the success text
                                // and for the error text.
                                ToastUtils.showShortToast(stringPackResponse.getMsg().get(0).getSuccess());
                                exitActivity();
                            }
                            break;
                            default: {
                                ToastUtils.showShortToast(stringPackResponse.getMsg().get(0).getError());
                            }
                            break;
                        }
                    }

                    private void dismissProgress() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Builds the action list from the model's flags in a fixed order: resubmit or edit, then
     * delete, then verify. For example, can_resubmit true, can_update true, can_delete false and
     * can_verify true give [resubmit, verify].
     */
    private void setupOperationBar(ApproveInfo model) {
        ArrayList<String> operationList = new ArrayList<>();
        if (model.getCan_resubmit()) {
            LogUtils.logError("TAG", "可重新提交");
            operationList.add("resubmit");
        } else if (model.getCan_update()) {//如果可重新提交，就不可编辑
            LogUtils.logError("TAG", "可编辑");
            operationList.add("edit");
        }
        if (model.getCan_delete()) {
            LogUtils.logError("TAG", "可删除");
            operationList.add("delete");
        }
        if (model.getCan_verify()) {
            LogUtils.logError("TAG", "可审核");
            operationList.add("verify");
        }

        LogUtils.logDefault("operationList ..............++++++++++ .....>> " + operationList);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // A new fragment is created on every bind and replaces the previous one in fl_operation,
        // but only when the transaction is committed.
        OperationBarFragment operationBarFragment = new OperationBarFragment(operationList);
        transaction.replace(R.id.fl_operation, operationBarFragment);
        // With no actions the transaction is never committed, so a bar from an earlier load stays
        // in the container while the container itself is hidden.
        if (operationList.size() != 0) {
            // commitAllowingStateLoss lets this run from a network callback even after the
            // activity state has been saved.
            transaction.commitAllowingStateLoss();
            flOperation.setVisibility(View.VISIBLE);
        } else {
            flOperation.setVisibility(View.GONE);
        }

        // The listener captures this model, so taps act on the record bound when this fragment was
        // created.
        operationBarFragment.setListener((position, text) ->
                ApproveInfoActivity.this.onOperationClick(model, position, text));
    }

    /**
     * Dispatches on the action text, not the position, so these strings must match the ones added
     * in setupOperationBar; any other text does nothing.
     */
    private void onOperationClick(ApproveInfo model, int position, String text) {
        Intent intent;
        switch (text) {
            case "edit":
            case "resubmit":
                intent = new Intent(this, ApproveEditActivity.class);
                intent.putExtra("id", model.getId());
                // The same editor serves both actions, and this boolean extra tells it which one
                // was chosen.
                intent.putExtra("resubmit", "resubmit".equals(text));
                BaseActivity.launchIntent(intent);
                break;
            case "delete":
                LogUtils.logError("", "点击  删除");
                PopUpPromptsUtils.showThreeButtonPrompt(this, "确认删除这条申请吗?", "删除", "取消");
                // The handlers are set on the prompt's static views, so this must follow
                // showThreeButtonPrompt. ensureView runs the delete and then closes the prompt;
                // searchView only closes it.
                PopUpPromptsUtils.ensureView.setOnClickListener(view -> {
                    deleteApprove(model.getId());
                    PopUpPromptsUtils.dismissDialog();
                });
                PopUpPromptsUtils.searchView.setOnClickListener(view -> {
                    PopUpPromptsUtils.dismissDialog();
                });
                break;
            case "verify":
                // The popup is anchored to the back button and uses approveId rather than
                // model.getId().
                showApprovePopup(itBack, approveId);
                break;
        }
    }

    private void onBackClick(View view) {
        exitActivity();
    }

    /**
     * Opens the tapped file using its stored path and original name; position indexes the same
     * list that was given to the row.
     */
    private void onFileClick(List<CaseInfo.FileBean> list, View view, int position) {
        CaseInfo.FileBean fileBeans = list.get(position);
        String path = fileBeans.getAttachment().getPath();
        String name = fileBeans.getAttachment().getOrig_name();
        OpenFileUtil.openFile(path, name);
    }

    /**
     * Used for the file rows on reviewer cards, with the same lookup as onFileClick.
     */
    private void onRelFileClick(List<CaseInfo.FileBean> list, View view, int position) {
        CaseInfo.FileBean fileBeans = list.get(position);
        String path = fileBeans.getAttachment().getPath();
        String name = fileBeans.getAttachment().getOrig_name();
        OpenFileUtil.openFile(path, name);
    }

    /**
     * Fills the screen from one model, touching views throughout, so callers must be on the UI
     * thread. Rows whose source object is null keep their previous text, while the reviewer, copy
     * and card lists are rebuilt from scratch on each call.
     */
    private void bindApproveInfo(ApproveInfo model) {

        ApproveInfo.Type type = model.getType();
        if (type != null) {
            ttiType.setTextTwo(type.getName());
            typeId = type.getId();
        }

        // Only this type id shows the amount row. An empty amount shows the not-set string instead
        // of a formatted value with the unit.
        if ("2100000000".equals(typeId)) {
            ttiAmount.setVisibility(View.VISIBLE);
            String amount = model.getAmount();
            if (!TextUtils.isEmpty(amount)) {
                ttiAmount.setTextTwo(MathUtil.formatMoney(amount) + "元");
            } else {
                ttiAmount.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
            }
        } else {
            ttiAmount.setVisibility(View.GONE);
        }

        //借款，预计还款日期、借款金额展示
        if ("2100000001".equals(typeId)) {
            ttiPaidBackDate.setVisibility(View.VISIBLE);

            ttiBorrowAmount.setVisibility(View.VISIBLE);
            String borrow_amount = model.getBorrow_amount();
            if (!TextUtils.isEmpty(borrow_amount)) {
                ttiBorrowAmount.setTextTwo(MathUtil.formatMoney(borrow_amount) + "元");
            } else {
                ttiBorrowAmount.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
            }
            String borrow_collect_day = model.getBorrow_collect_day();
            if (!TextUtils.isEmpty(borrow_collect_day)) {
                ttiPaidBackDate.setTextTwo(borrow_collect_day);
            } else {
                ttiPaidBackDate.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
            }
        } else {
            ttiPaidBackDate.setVisibility(View.GONE);
            ttiBorrowAmount.setVisibility(View.GONE);
        }

        //还款信息
        if ("2100000001".equals(typeId) && model.getStatus() == 2) {
            // The three repayment detail rows appear only when the collect status is "1"; for "0",
            // "-1" or anything else they stay hidden, although their text is still filled below.
            tvCollectHeader.setVisibility("1".equals(model.getBorrow_collect_status()) ? View.VISIBLE : View.GONE);
            teiPaidBackDesc.setVisibility("1".equals(model.getBorrow_collect_status()) ? View.VISIBLE : View.GONE);
            ttiPaidBackTime.setVisibility("1".equals(model.getBorrow_collect_status()) ? View.VISIBLE : View.GONE);

            //还款时间
            String borrow_collect_at = model.getBorrow_collect_at();
            if (!TextUtils.isEmpty(borrow_collect_at)) {
                ttiPaidBackTime.setTextTwo(StringUtils.truncateTo16(borrow_collect_at));
            } else {
                ttiPaidBackTime.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
            }
            //还款描述文案
            String borrow_collect_description = model.getBorrow_collect_description();
            if (!TextUtils.isEmpty(borrow_collect_description)) {
                teiPaidBackDesc.setTextTwo(borrow_collect_description);
            } else {
                teiPaidBackDesc.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
            }

            //还款状态: 1（已还款）；0（未还款）；-1（逾期）
            paidBackStatus.setVisibility(View.VISIBLE);
            // A status other than "1", "0" or "-1" leaves the icon visible with whatever image it
            // had before.
            if ("1".equals(model.getBorrow_collect_status())) {
                paidBackStatus.setImageResource(R.drawable.already_paid_back);
            } else if ("0".equals(model.getBorrow_collect_status())) {
                paidBackStatus.setImageResource(R.drawable.not_paid_back);
            } else if ("-1".equals(model.getBorrow_collect_status())) {
                paidBackStatus.setImageResource(R.drawable.paid_back_overdue);
            }

        } else {
            tvCollectHeader.setVisibility(View.GONE);
            teiPaidBackDesc.setVisibility(View.GONE);
            ttiPaidBackTime.setVisibility(View.GONE);
            paidBackStatus.setVisibility(View.GONE);
        }

        teiTitle.setTextTwo(model.getTitle());
        teiContent.setTextTwo(model.getDescription());

        // Reviewers are rebuilt from scratch; a null list leaves the strip empty and hidden.
        verifyRelsList.clear();
        List<ApproveInfo.ApproveVerifyRels> approveVerifyRels = model.getApproveVerifyRels();
        if (approveVerifyRels != null) {
            for (int i = 0; i < approveVerifyRels.size(); i++) {
                ReinmbursementPhotoViewBean bean = new ReinmbursementPhotoViewBean();
                ApproveInfo.ApproveVerifyRels verifyRels = approveVerifyRels.get(i);
                ApproveInfo.ApproveVerifyRels.User user = verifyRels.getUser();

                // Each reviewer's user must be non-null here. Status is copied so the strip can
                // show each reviewer's decision.
                bean.setAvatar(user.getAvatar());
                bean.setName(user.getName());
                bean.setId(user.getId());
                bean.setStatus(verifyRels.getStatus());
                bean.setSex(user.getSex());
                bean.setChecked(true);
                LogUtils.logDefault("审核人 : " + bean.getName());
                verifyRelsList.add(bean);
            }
        }

        verifyRels.setPhotos(verifyRelsList, ReinmbursementPhotoView.verifyType);
        // Hidden when empty, unlike the copy strip below, which stays in place and shows its
        // not-set marker instead.
        verifyRels.setVisibility(verifyRelsList.isEmpty() ? View.GONE : View.VISIBLE);

        carbonCopyRelsList.clear();
        if (model.getApproveCarbonCopyRels() != null) {
            for (int i = 0; i < model.getApproveCarbonCopyRels().size(); i++) {
                ReinmbursementPhotoViewBean bean = new ReinmbursementPhotoViewBean();
                bean.setAvatar(model.getApproveCarbonCopyRels().get(i).getUser().getAvatar());
                bean.setName(model.getApproveCarbonCopyRels().get(i).getUser().getName());
                // Copy recipients carry no decision, so their status is always 0.
                bean.setStatus(0);
                bean.setId(model.getApproveCarbonCopyRels().get(i).getUser().getId());
                bean.setSex(model.getApproveCarbonCopyRels().get(i).getUser().getSex());
                bean.setChecked(true);
                LogUtils.logDefault("审核人 : " + bean.getName());
                carbonCopyRelsList.add(bean);
            }
        }
        copyRels.setPhotos(carbonCopyRelsList, ReinmbursementPhotoView.carbonCopyType);
        copyRels.setNotSetVisible(carbonCopyRelsList.isEmpty());

        ApproveInfo.ClientBean client = model.getClient();
        if (client != null) {
            Log.d(LOG_TAG, "Set client info");
            ttiClient.setTextTwo(client.getName());
            clientId = client.getId();
        }

        ApproveInfo.ProjectBean project = model.getProject();
        if (project != null) {
            Log.d(LOG_TAG, "Set project info");
            ttiProject.setTextTwo(project.getName());
        }

        List<ApproveInfo.AttachmentRelationshipsBean> pics = model.getAttachmentRelationships();
        Log.d(LOG_TAG, "设置图片: " + pics);
        // There are three cases. A null list shows the not-set text and leaves the grid and the id
        // lists untouched. A list in which no entry has an attachment clears the grid and also
        // shows not-set. Otherwise the grid gets the paths. Entries without an attachment are
        // skipped, which keeps ids and paths aligned.
        if (pics != null) {
            //更新图片
            attachmentIds.clear();
            attachmentPaths.clear();
            if (pics.size() > 0) {
                for (int i = 0; i < pics.size(); i++) {
                    ApproveInfo.AttachmentRelationshipsBean picBean = pics.get(i);
                    ReimbursementInfo.AttachmentRelationshipsBean.AttachmentBean attachment =
                            picBean.getAttachment();
                    if (attachment != null) {
                        attachmentIds.add(picBean.getAttachment_id());
                        attachmentPaths.add(attachment.getPath());
                        Log.d(LOG_TAG, "Set attach1: " + attachment.getPath());
                        Log.d(LOG_TAG, "Set attach1: " + attachment.getKey());
                    }
                }
            }
            uploadPhotoView.setPhotos(attachmentPaths, attachmentIds);
            if (attachmentPaths.isEmpty()) {
                tvPhotoNotSet.setVisibility(View.VISIBLE);
            } else {
                tvPhotoNotSet.setVisibility(View.GONE);
            }
        } else {
            tvPhotoNotSet.setVisibility(View.VISIBLE);
        }

        ApproveInfo.CreatedBy createdBy = model.getCreatedBy();
        if (createdBy != null) {
            ApproveInfo.CreatedBy.Department department = createdBy.getDepartment();
            if (department != null) {
                ttiDepartment.setTextTwo(department.getName());
            }
            ttiApplier.setTextTwo(createdBy.getName());
        }
        List<CaseInfo.FileBean> files = model.getFiles();
        // A null file list leaves the previous documents and click listener in place.
        if (files != null) {
            tllFile.setDocumentData(files);
            tllFile.setOnImageClickListener((view, position) -> {
                onFileClick(files, view, position);
            });
        }

        // Cuts at the last colon to drop the seconds, so "10:30:15" becomes "10:30", and a value
        // with no colon is shown whole. Unlike verify_at, created_at is not null-checked, so the
        // model must carry it.
        String created_at = model.getCreated_at();
        String createTime = created_at.contains(":") ? created_at
                .substring(0, created_at.lastIndexOf(":")) : created_at;

        ttiCreateTime.setTextTwo(createTime);

        String verify_at = model.getVerify_at();
        // A null verify time leaves the approve-time row with its previous text.
        if (verify_at != null) {
            String approveTime = verify_at.contains(":") ? verify_at
                    .substring(0, verify_at.lastIndexOf(":")) : verify_at;
            ttiApproveTime.setTextTwo(approveTime);
        }
        ttiStatus.setTextTwo(model.getStatus_display());
        ttiStatus.setTextTwoColor(model.getStatusTextColor());

        // Cards from the previous load are removed before new ones are inflated, so reloads do not
        // stack them.
        llApproveContainer.removeAllViews();

        // A null list adds no card. Only entries with status 1 (approved) or 2 (rejected) get a
        // card; other statuses are skipped.
        List<ApproveInfo.ApproveVerifyRels> approves = model.getApproveVerifyRels() != null ? model.getApproveVerifyRels() : new ArrayList<>();
        for (ApproveInfo.ApproveVerifyRels approve : approves) {
            boolean isApproved = 1 == approve.getStatus();
            boolean isRejected = 2 == approve.getStatus();

            if (isApproved || isRejected) {
                // Inflated with the container as parent so layout params apply, but not attached;
                // it is added explicitly once filled.
                View itemView = getLayoutInflater().inflate(
                        R.layout.item_approve_description,
                        llApproveContainer,
                        false);

                // These locals shadow the activity fields of the same names and refer only to this
                // card's own views.
                TitleEditImage teiApproeDesc = itemView.findViewById(R.id.tei_description);
                TextView tvPhotoNotSet = itemView.findViewById(R.id.tv_photo_not_set);
                UploadPhotoView uploadPhotoView = itemView.findViewById(R.id.upload_photo);
                TextLinearlayout tllFile = itemView.findViewById(R.id.tll_file);

                // For example, a reviewer with status 2 gets the R.color.e06453 title and their
                // name followed by the rejection-reason suffix; getUser must be non-null here.
                teiApproeDesc.setTitleColor(getApproveTextColor(approve.getStatus()));
                teiApproeDesc.setTextOne(
                        approve.getUser().getName() +
                                getApproveActionText(approve.getStatus()));
                teiApproeDesc.setTextTwo(approve.getDescription());

                List<ApproveInfo.AttachmentRelationshipsBean> attachments =
                        approve.getAttachmentRelationships();

                ArrayList<String> ids = new ArrayList<>();
                ArrayList<String> paths = new ArrayList<>();

                // Applies the same three-way attachment rule as the request's own photos, but with
                // fresh lists for each card.
                if (attachments != null) {
                    if (attachments.size() > 0) {
                        for (int i = 0; i < attachments.size(); i++) {
                            ApproveInfo.AttachmentRelationshipsBean bean = attachments.get(i);
                            ReimbursementInfo.AttachmentRelationshipsBean.AttachmentBean attachment =
                                    bean.getAttachment();
                            if (attachment != null) {
                                ids.add(bean.getAttachment_id());
                                paths.add(attachment.getPath());
                                Log.d(LOG_TAG, "Set attach: " + attachment.getPath());
                            }

                        }
                    }
                    uploadPhotoView.setPhotos(paths, ids);
                    if (paths.isEmpty()) {
                        tvPhotoNotSet.setVisibility(View.VISIBLE);
                    } else {
                        tvPhotoNotSet.setVisibility(View.GONE);
                    }
                } else {
                    tvPhotoNotSet.setVisibility(View.VISIBLE);
                }

                List<CaseInfo.FileBean> attachfiles = approve.getFiles();
                if (attachfiles != null) {
                    tllFile.setDocumentData(attachfiles);
                    tllFile.setOnImageClickListener((view, position) -> {
                        onRelFileClick(attachfiles, view, position);
                    });
                }


                llApproveContainer.addView(itemView);
            }
        }
        // The section header shows only when at least one card was added.
        tvDescHeader.setVisibility(llApproveContainer.getChildCount() == 0 ? View.GONE : View.VISIBLE);

        //更新供应商
        KeyNameBean supplier = model.getSupplier();
        // A null supplier leaves the row's previous text; the contract row below follows the same
        // rule.
        if (supplier != null) {
            ttiSupplier.setTextTwo(supplier.getName());
        }

        //更新采购单
        KeyNameBean purchaseContract = model.getPurchaseContract();
        if (purchaseContract != null) {
            ttiContract.setTextTwo(purchaseContract.getName());
        }

        //根据模型设置Operation Bar
        setupOperationBar(model);

    }

    /**
     * Builds the popup once, and later taps reuse it with its original anchor and id. Every
     * result, confirmed or not, triggers a full reload so the status and actions reflect the
     * outcome.
     */
    private void showApprovePopup(View view, String id) {
        if (approvePopupWindow == null) {
            approvePopupWindow = new ApprovePopupWindow(view, this, id);
            approvePopupWindow.setListener(new ApprovePopupWindow.OnPopupWindowListener() {
                @Override
                public void onDismiss() {
                }

                @Override
                public void onResult(boolean confirm) {
                    loadApproveEdit();
                }
            });
        }
        approvePopupWindow.show();
    }

    /**
     * Fetches the record for approveId while the dialog is up. On code 200 it merges the options
     * and rebinds the screen; any other code only dismisses the dialog and leaves the screen as it
     * was.
     */
    public void loadApproveEdit() {
        progressDialog.show();
        subscribeHttp(ObjectRequest.getInstance().getApproveEdit(approveId),
                new HttpSubscriber<PackResponse<GetApproveEditInfo>>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        runOnUiThread(() -> dismissProgress());
                        LogUtils.logError("", "请求失败 getApproveEdit : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetApproveEditInfo> purchaseListPackResponse) {
                        super.onNext(purchaseListPackResponse);
                        switch (purchaseListPackResponse.getCode()) {
                            case "200": {
                                progressDialog.dismiss();
                                // Options are merged before the model is bound; a 200 reply must
                                // carry non-null data.
                                optionsMap.putAll(purchaseListPackResponse.getData().getOptions());
                                ApproveInfo model = purchaseListPackResponse.getData().getModel();

                                bindApproveInfo(model);
                            }
                            break;
                            default:
                                progressDialog.dismiss();
                                break;
                        }
                    }

                    private void dismissProgress() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once the popup exists; before the first verify tap they go no
        // further than the base handling.
        if (approvePopupWindow != null) {
            approvePopupWindow.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left attached to a window
        // that is being destroyed.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView refreshes the screen after returning from the edit
        // screen or any other activity.
        loadApproveEdit();
    }
}
