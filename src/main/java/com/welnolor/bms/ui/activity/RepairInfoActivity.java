/*
 * Shows one repair application, whose type is shown as sign-in for type "1" and sign-out for any
 * other type, together with the actions the server allows the user to take on it. The id comes
 * from the "id" intent extra. Every onResume calls loadApproveEdit, which fetches the record and,
 * on code "200", hands its model to bindRepairInfo. That method fills the detail rows, the
 * approver and carbon-copy avatars, the attachments and the approval opinions, then ends in
 * setupOperationBar. Bar buttons open the verify or cancel popups, a delete prompt, or
 * RepairEditActivity; successful popup submits and cancels call loadApproveEdit again to redraw
 * the screen.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.AttachmentRelationshipsBean;
import com.welnolor.bms.model.GetRepairEditInfo;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.ReinmbursementPhotoViewBean;
import com.welnolor.bms.model.RepairInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.ReinmbursementPhotoView;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;
import com.welnolor.bms.ui.fragment.OperationBarFragment;
import com.welnolor.bms.ui.popupwindow.RepairCancelPopupWindow;
import com.welnolor.bms.ui.popupwindow.RepairVerifyPopupWindow;
import com.welnolor.bms.ui.view.MyProgressDialog;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairInfoActivity extends BaseActivity {
    private static final String TAG = "RepairInfoActivity";
    @BindView(R.id.it_back)
    ImageText itBack;
    @BindView(R.id.tei_reason)
    TitleEditImage teiReason;
    @BindView(R.id.tti_type)
    TextTextImage ttiType;
    @BindView(R.id.tti_time)
    TextTextImage ttiTime;
    @BindView(R.id.tti_day)
    TextTextImage ttiDay;
    @BindView(R.id.verify_rels)
    ReinmbursementPhotoView verifyRels;
    @BindView(R.id.copy_rels)
    ReinmbursementPhotoView copyRels;
    @BindView(R.id.upload_photo_view)
    UploadPhotoView uploadPhotoView;
    @BindView(R.id.tti_applier)
    TextTextImage ttiApplier;
    @BindView(R.id.tti_create_time)
    TextTextImage ttiCreateTime;
    @BindView(R.id.tti_approve_time)
    TextTextImage ttiApproveTime;
    @BindView(R.id.tti_status)
    TextTextImage ttiStatus;
    @BindView(R.id.tti_cancel_time)
    TextTextImage ttiCancelTime;
    @BindView(R.id.fl_operation)
    FrameLayout flOperation;
    @BindView(R.id.tv_photo_not_set)
    TextView tvPhotoNotSet;
    @BindView(R.id.tv_desc_header)
    TextView tvDescHeader;
    @BindView(R.id.ll_approve_container)
    LinearLayout llApproveContainer;
    @BindView(R.id.tei_cancel_description)
    TitleEditImage teiCancelDescription;
    @BindView(R.id.tv_verify_not_set)
    TextView tvVerifyNotSet;

    /**
     * Id of the displayed record, read once in initView. It is used for every fetch and for the
     * verify popup.
     */
    private String repairId;
    /**
     * Each successful load merges its options in, so keys from earlier loads stay unless a later
     * load overwrites them.
     */
    private Map<String, OptionsBean> options = new HashMap<>();
    /**
     * Cleared and rebuilt on every bind, so reloading does not duplicate approver avatars.
     */
    private ArrayList<ReinmbursementPhotoViewBean> verifyList = new ArrayList<>();
    private ArrayList<ReinmbursementPhotoViewBean> copyList = new ArrayList<>();
    /**
     * Parallel to attachmentNames: index i of each list describes the same attachment. Both lists
     * are only added to together.
     */
    private final List<String> attachmentIds = new ArrayList<>();
    private final List<String> attachmentNames = new ArrayList<>();

    /**
     * Both popups are created on first use and reused afterwards.
     */
    private RepairVerifyPopupWindow verifyPopup;
    private RepairCancelPopupWindow cancelPopup;
    /**
     * Not cancelable, so it stays up until a request callback dismisses it.
     */
    private MyProgressDialog progressDialog;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_repair_info);
        // May be null if the launching intent lacks the "id" extra; it is passed on unchecked to
        // the fetch.
        repairId = getIntent().getStringExtra("id");
        progressDialog = new MyProgressDialog(this);
        progressDialog.setCancelable(false);
        itBack.setOnImageClickListener(this::onBackClick);
        // The screen is read-only: attachments cannot be added and the reason cannot be edited
        // here.
        uploadPhotoView.setEnable(false);
        teiReason.setEditEnable(false);
    }

    @Override
    protected void initData() {

    }

    /**
     * Reloads each time the activity returns to the foreground, so changes made in
     * RepairEditActivity show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadApproveEdit();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog so it does not outlive the activity's window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Public so that CancelApproveSubscriber can trigger a refresh. Shows the progress dialog;
     * every response path in the subscriber dismisses it.
     */
    public void loadApproveEdit() {
        progressDialog.show();
        subscribeHttp(ObjectRequest.getInstance().getRepairEdit(repairId), new HttpSubscriber<PackResponse<GetRepairEditInfo>>(this) {


            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Dismissal is posted to the UI thread because the dialog must be touched from
                // that thread.
                runOnUiThread(this::dismissProgressDialog);
                LogUtils.logError("", "请求失败 getApproveEdit : " + throwable.getMessage());
            }

            private void dismissProgressDialog() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onNext(PackResponse<GetRepairEditInfo> getApproveEditInfoPackResponse) {
                super.onNext(getApproveEditInfoPackResponse);
                // Only code "200" binds data. Any other code just hides the dialog and leaves the
                // previously bound contents on screen.
                switch (getApproveEditInfoPackResponse.getCode()) {
                    case "200":
                        progressDialog.dismiss();

                        // Assumes getData() is non-null on a "200" reply.
                        options.putAll(getApproveEditInfoPackResponse.getData().getOptions());

                        RepairInfo model = getApproveEditInfoPackResponse.getData().getModel();

                        bindRepairInfo(model);

                        break;
                    default:
                        progressDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Sends the delete request for the given record id. On "200" it toasts the first message's
     * success text and closes the screen; otherwise it toasts the error text and stays.
     */
    private void deleteApprove(String id) {
        progressDialog.show();
        subscribeHttp(ObjectRequest.getInstance().submitString8(id), new HttpSubscriber<PackResponse<String>>() {

            @Override
            public void onError(Throwable throwable) {

                super.onError(throwable);
                runOnUiThread(this::dismissProgressDialog);
                LogUtils.logError("", "请求失败 deleteApprove : " + throwable.getMessage());
            }

            private void dismissProgressDialog() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onNext(PackResponse<String> getApproveEditInfoPackResponse) {
                super.onNext(getApproveEditInfoPackResponse);
                // Dismissed before the code is checked, so the dialog closes on both success and
                // failure.
                progressDialog.dismiss();
                switch (getApproveEditInfoPackResponse.getCode()) {
                    case "200":
                        ToastUtils.showShortToast(getApproveEditInfoPackResponse.getMsg().get(0).getSuccess());
                        exitActivity();
                        break;
                    default:
                        ToastUtils.showShortToast(getApproveEditInfoPackResponse.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    /**
     * Status 1 gives the approval-opinion suffix; any other status, such as 2, gives the
     * rejection-reason suffix.
     */
    private String getVerifyResultText(int status) {
        return status == 1 ? "的审批意见" : "的拒绝原因";
    }

    /**
     * Status 1 uses the dark text colour and any other status the red one. This colour is shared
     * by both the approval and the cancel-approval entries.
     */
    private int getVerifyResultColor(int status) {
        return status == 1 ? ResourcesUtils.getColor(R.color.c333333) : ResourcesUtils.getColor(R.color.e06453);
    }

    /**
     * Same split as getVerifyResultText, but with suffixes for agreeing to or refusing a
     * cancellation.
     */
    private String getCancelVerifyResultText(int status) {
        return status == 1 ? "的同意撤销意见" : "的拒绝撤销原因";
    }

    /**
     * Builds the action list from the record's can_* flags in a fixed order. Resubmit and edit
     * exclude each other, and resubmit wins when both flags are set. For example, can_update and
     * can_delete both true gives ["edit", "delete"].
     */
    private void setupOperationBar(final RepairInfo detailsInfo) {
        List<String> operationList = new ArrayList<>();

        if (detailsInfo.getCan_resubmit()) {
            LogUtils.logError("TAG", "可重新提交");
            operationList.add("resubmit");
        } else if (detailsInfo.getCan_update()) {
            LogUtils.logError("TAG", "可编辑");
            operationList.add("edit");
        }

        if (detailsInfo.getCan_delete()) {
            LogUtils.logError("TAG", "可删除");
            operationList.add("delete");
        }

        if (detailsInfo.getCan_cancel()) {
            LogUtils.logError("TAG", "可撤销");
            operationList.add("cancel");
        }
        if (detailsInfo.getCan_verify()) {
            LogUtils.logError("TAG", "可审核");
            operationList.add("verify");
        }
        if (detailsInfo.getCan_cancel_verify()) {
            LogUtils.logError("TAG", "可审核撤销");
            operationList.add("verify_cancel");
        }
        LogUtils.logDefault("operationList ..............++++++++++ .....>> " + operationList);
        // A new fragment replaces whatever bar the previous load installed in the container.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        OperationBarFragment bottomOperationBarFragment = new OperationBarFragment(operationList);
        transaction.replace(R.id.fl_operation, bottomOperationBarFragment);
        // The transaction is committed only for a non-empty list. With no actions the fragment is
        // never attached and the container is hidden.
        if (operationList.size() != 0) {
            // Allows the commit to go through even when it runs after the activity's state was
            // saved, as can happen with a network callback arriving late.
            transaction.commitAllowingStateLoss();
            flOperation.setVisibility(View.VISIBLE);
        } else {
            flOperation.setVisibility(View.GONE);
        }
        // Each button reports its action key as text, and the switch maps that key to the matching
        // flow. Keys with no case do nothing.
        bottomOperationBarFragment.setListener(((position, text) -> {
            switch (text) {
                case "cancel":
                    if (detailsInfo != null) {
                        showCancelPopup(itBack, detailsInfo);
                    }
                    break;
                case "delete":
                    LogUtils.logError("", "点击  删除");
                    // The prompt exposes its buttons as static views. Listeners must be attached
                    // after showThreeButtonPrompt so they land on the dialog that is currently
                    // showing.
                    PopUpPromptsUtils.showThreeButtonPrompt(this,
                            "确认删除这条申请吗?", "删除", "取消");
                    PopUpPromptsUtils.ensureView.setOnClickListener(view -> {
                        // The request is sent first and the prompt is closed afterwards; the
                        // delete's own dialog and toast then report the outcome.
                        deleteApprove(detailsInfo.getId());
                        PopUpPromptsUtils.dismissDialog();
                    });
                    PopUpPromptsUtils.searchView.setOnClickListener(view -> {
                        PopUpPromptsUtils.dismissDialog();
                    });
                    break;
                case "verify":
                    // Verify and verify_cancel open the same popup and differ only in the boolean
                    // that is passed to setNeedsCheck.
                    showVerifyPopup(itBack, repairId, false);
                    break;
                case "verify_cancel":
                    showVerifyPopup(itBack, repairId, true);
                    break;
                case "edit":
                case "resubmit":
                    Intent intent = new Intent(this, RepairEditActivity.class);
                    intent.putExtra("id", detailsInfo.getId());
                    // Resubmit is true only for the "resubmit" button, so the edit screen can tell
                    // the two entry points apart.
                    intent.putExtra("resubmit", "resubmit".equals(text));
                    BaseActivity.launchIntent(intent);
                    break;
            }
        }));
    }

    private void onBackClick(View view) {
        exitActivity();
    }

    /**
     * Copies one record into every row and list on the screen, then rebuilds the operation bar. It
     * runs on every successful load, so each section resets what it owns before filling it.
     */
    private void bindRepairInfo(RepairInfo rowsBean) {
        String type = rowsBean.getRepair_type();
        // A null type leaves the previous text; "1" shows sign-in and any other value shows
        // sign-out.
        if (type != null) {
            ttiType.setTextTwo("1".equals(type) ? "签到" : "签退");
        }
        teiReason.setTextTwo(rowsBean.getTitle());
        ttiDay.setTextTwo(rowsBean.getDay_at());
        ttiTime.setTextTwo(StringUtils.truncateTo16(rowsBean.getRepair_time()));


        verifyList.clear();
        List<RepairInfo.PunchRepairVerifyRelsBean> repairVerifyRelsBeanList = rowsBean.getPunchRepairVerifyRels();
        if (repairVerifyRelsBeanList != null) {

            for (int i = 0; i < repairVerifyRelsBeanList.size(); i++) {
                ReinmbursementPhotoViewBean reinmbursementPhotoViewBean = new ReinmbursementPhotoViewBean();
                RepairInfo.PunchRepairVerifyRelsBean punchRepairVerifyRelsBean = repairVerifyRelsBeanList.get(i);
                // Assumes each verify relation carries a non-null user.
                RepairInfo.UserBean userBean = punchRepairVerifyRelsBean.getUser();
                reinmbursementPhotoViewBean.setAvatar(userBean.getAvatar());
                reinmbursementPhotoViewBean.setName(userBean.getName());
                reinmbursementPhotoViewBean.setId(userBean.getId());
                reinmbursementPhotoViewBean.setStatus(punchRepairVerifyRelsBean.getStatus());
                reinmbursementPhotoViewBean.setSex(userBean.getSex());
                // All entries are marked checked because this screen only displays the chosen
                // people.
                reinmbursementPhotoViewBean.setChecked(true);
                LogUtils.logDefault("审核人 : " + reinmbursementPhotoViewBean.getName());
                verifyList.add(reinmbursementPhotoViewBean);
            }
        }

        verifyRels.setPhotos(verifyList, ReinmbursementPhotoView.verifyType);
        copyList.clear();

        if (rowsBean.getPunchRepairCarbonCopyRels() != null) {

            for (int i = 0; i < rowsBean.getPunchRepairCarbonCopyRels().size(); i++) {
                ReinmbursementPhotoViewBean reinmbursementPhotoViewBean = new ReinmbursementPhotoViewBean();
                reinmbursementPhotoViewBean.setAvatar(rowsBean.getPunchRepairCarbonCopyRels().get(i).getUser().getAvatar());
                reinmbursementPhotoViewBean.setName(rowsBean.getPunchRepairCarbonCopyRels().get(i).getUser().getName());
                // Carbon-copy entries carry no review state, so status is fixed at 0.
                reinmbursementPhotoViewBean.setStatus(0);
                reinmbursementPhotoViewBean.setId(rowsBean.getPunchRepairCarbonCopyRels().get(i).getUser().getId());
                reinmbursementPhotoViewBean.setSex(rowsBean.getPunchRepairCarbonCopyRels().get(i).getUser().getSex());
                reinmbursementPhotoViewBean.setChecked(true);
                LogUtils.logDefault("抄送人 : " + reinmbursementPhotoViewBean.getName());
                copyList.add(reinmbursementPhotoViewBean);
            }
        }

        copyRels.setPhotos(copyList, ReinmbursementPhotoView.carbonCopyType);
        // The "not set" labels inside each avatar view appear only when its list came back empty.
        copyRels.setNotSetVisible(copyList.isEmpty());
        verifyRels.setNotSetVisible(verifyList.isEmpty());

        List<AttachmentRelationshipsBean> attachmentRelationshipsBeans = rowsBean.getAttachmentRelationships();

        Log.d(TAG, "设置图片: " + attachmentRelationshipsBeans);

        // For a null list, the id and name lists and the photo view are left untouched; only the
        // "not set" label is shown.
        if (attachmentRelationshipsBeans != null) {
            attachmentIds.clear();
            attachmentNames.clear();

            if (attachmentRelationshipsBeans.size() > 0) {
                for (int i = 0; i < attachmentRelationshipsBeans.size(); i++) {
                    AttachmentRelationshipsBean attachmentRelationshipsBean = attachmentRelationshipsBeans.get(i);
                    AttachmentRelationshipsBean.AttachmentBean attachmentBean = attachmentRelationshipsBean.getAttachment();
                    // Entries without an attachment object are skipped entirely, which keeps ids
                    // and names aligned index by index.
                    if (attachmentBean != null) {
                        attachmentIds.add(attachmentRelationshipsBean.getAttachment_id());
                        attachmentNames.add(attachmentBean.getName());
                        Log.d(TAG, "Set attach1: " + attachmentBean.getPath());
                        Log.d(TAG, "Set attach1: " + attachmentBean.getKey());
                    }
                }
            }
            uploadPhotoView.setPhotos(attachmentNames, attachmentIds);

            if (attachmentNames.isEmpty()) {
                tvPhotoNotSet.setVisibility(View.VISIBLE);
            } else {
                tvPhotoNotSet.setVisibility(View.GONE);
            }
        } else {
            tvPhotoNotSet.setVisibility(View.VISIBLE);
        }

        RepairInfo.CreatedByBean createdByBean = rowsBean.getCreatedBy();
        if (createdByBean != null) {
            ttiApplier.setTextTwo(createdByBean.getName());
        } else {
            ttiApplier.setTextTwo("");
        }

        // Assumes created_at is non-null. Everything from the last colon on is dropped, so a time
        // such as "12:30:45" shows as "12:30".
        String createTime = rowsBean.getCreated_at();
        if (createTime.contains(":")) {
            createTime = createTime.substring(0, createTime.lastIndexOf(":"));
        }
        ttiCreateTime.setTextTwo(createTime);


        String verify_at = rowsBean.getVerify_at();
        // When verify_at is null the approve-time row keeps its previous text.
        if (verify_at != null) {
            String auditTime = verify_at;
            if (auditTime.contains(":")) {
                auditTime = auditTime.substring(0, auditTime.lastIndexOf(":"));
            }
            ttiApproveTime.setTextTwo(auditTime);
        }

        ttiStatus.setTextTwo(rowsBean.getStatusDisplay());
        ttiStatus.setTextTwoColor(rowsBean.getStatusTextColor());

        // Cleared first so repeated loads do not stack duplicate opinion entries.
        llApproveContainer.removeAllViews();

        // 添加审批意见
        for (RepairInfo.PunchRepairVerifyRelsBean verifyRels : repairVerifyRelsBeanList != null ? repairVerifyRelsBeanList : new ArrayList<RepairInfo.PunchRepairVerifyRelsBean>()) {
            // Only status 1 or 2 produce an entry; any other status, for example 0, is skipped.
            // The status then picks the suffix and colour.
            boolean passOrAlreadyPass =
                    (1 == verifyRels.getStatus()) ||
                            (2 == verifyRels.getStatus());

            if (passOrAlreadyPass) {
                View approveView = getLayoutInflater().inflate(R.layout.item_punch_approve_description, llApproveContainer, false);
                TitleEditImage titleEditImage = approveView.findViewById(R.id.tei_description);
                titleEditImage.setTitleColor(getVerifyResultColor(verifyRels.getStatus()));
                titleEditImage.setTextOne(verifyRels.getUser().getName() + getVerifyResultText(verifyRels.getStatus()));
                titleEditImage.setTextTwo(verifyRels.getDescription());
                llApproveContainer.addView(approveView);
            }
        }

        // 添加审批撤销意见
        for (RepairInfo.PunchRepairVerifyRelsBean verifyRels : rowsBean.getPunchRepairCancelVerifyRels()) {
            boolean passOrAlreadyPass =
                    (1 == verifyRels.getStatus()) ||
                            (2 == verifyRels.getStatus());

            if (passOrAlreadyPass) {
                View approveView = getLayoutInflater().inflate(R.layout.item_punch_approve_description, llApproveContainer, false);
                TitleEditImage titleEditImage = approveView.findViewById(R.id.tei_description);
                titleEditImage.setTitleColor(getVerifyResultColor(verifyRels.getStatus()));
                titleEditImage.setTextOne(verifyRels.getUser().getName() + getCancelVerifyResultText(verifyRels.getStatus()));
                titleEditImage.setTextTwo(verifyRels.getDescription());
                llApproveContainer.addView(approveView);
            }
        }

        // The header is shown once status is 5 or more, or whenever at least one opinion entry
        // exists.
        tvDescHeader.setVisibility(rowsBean.getStatus() >= 5 || llApproveContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        // The "not set" text appears only when the header is visible but holds no entries. For
        // example, status 6 with no entries shows both the header and this text, while status 3
        // with no entries hides both.
        tvVerifyNotSet.setVisibility(tvDescHeader.getVisibility() == View.VISIBLE && llApproveContainer.getChildCount() == 0 ? View.VISIBLE : View.GONE);

        String cancelTime = rowsBean.getCancel_at();
        String cancelDesc = rowsBean.getCancel_description();
        // The cancel description row appears only for a non-empty description.
        if (!TextUtils.isEmpty(cancelDesc)) {
            teiCancelDescription.setVisibility(View.VISIBLE);
            teiCancelDescription.setTextTwo(cancelDesc);
        } else {
            teiCancelDescription.setVisibility(View.GONE);
        }
        // Same truncation as created_at, but a null cancel_at is passed through to the row
        // unchanged.
        if (cancelTime != null && cancelTime.contains(":")) {
            cancelTime = cancelTime.substring(0, cancelTime.lastIndexOf(":"));
        }
        ttiCancelTime.setTextTwo(cancelTime);
        // The cancel-time row follows the same status threshold of 5 as the opinion header.
        ttiCancelTime.setVisibility(rowsBean.getStatus() < 5 ? View.GONE : View.VISIBLE);

        // Runs last, so the bar reflects the flags of the record that was just bound.
        setupOperationBar(rowsBean);
    }

    /**
     * The popup is built once with the repairId of its first call and is reused afterwards.
     * setNeedsCheck is applied on every call before toggleWindow, so the mode always matches the
     * button that was pressed.
     */
    private void showVerifyPopup(View anchorView, String repairId, boolean cancel) {
        if (verifyPopup == null) {
            verifyPopup = new RepairVerifyPopupWindow(anchorView, this, repairId);
            verifyPopup.setListener(new RepairVerifyPopupWindow.OnPopupWindowListener() {

                @Override
                public void onVerdictSubmitted(boolean agree) {
                    // Reloads after any submitted verdict, whether it agreed or refused.
                    loadApproveEdit();
                }

                @Override
                public void onDismiss() {

                }
            });

        }
        verifyPopup.setNeedsCheck(cancel);
        verifyPopup.toggleWindow();
    }


    private void showCancelPopup(View anchorView, RepairInfo detailsInfo) {
        // Statuses 0 and 1 take the confirmation prompt and send the cancel request at once. Any
        // other status opens the cancel popup instead.
        if (detailsInfo.getStatus() != 0 && detailsInfo.getStatus() != 1) {

            if (cancelPopup == null) {
                cancelPopup = new RepairCancelPopupWindow(anchorView, this, detailsInfo.getId());
                cancelPopup.setListener(new RepairCancelPopupWindow.OnPopupWindowListener() {
                    @Override
                    public void onSubmitted() {
                        loadApproveEdit();
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            } else {
                // On reuse, the popup is pointed at the current record's id before it is shown
                // again.
                cancelPopup.setRepairId(detailsInfo.getId());
            }
            cancelPopup.toggleWindow();
        } else {
            PopUpPromptsUtils.showThreeButtonPrompt(this, "确认撤销此申请?", "确认", "取消");
            PopUpPromptsUtils.ensureView.setOnClickListener(view -> {
                cancelApprove(detailsInfo, view);
            });
            PopUpPromptsUtils.searchView.setOnClickListener(view -> {
                dismissCancelPrompt(view);
            });
        }

    }

    /**
     * Static and ignores its view argument; it only closes the shared prompt.
     */
    private static void dismissCancelPrompt(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * Closes the prompt and then sends the cancel request with the record id and an empty second
     * argument. CancelApproveSubscriber handles the reply and reloads on "200". No progress dialog
     * is shown for this request.
     */
    private void cancelApprove(RepairInfo detailsInfo, View view) {
        PopUpPromptsUtils.dismissDialog();
        ObjectRequest.getInstance().submitPair4(detailsInfo.getId(), "").subscribe(new CancelApproveSubscriber(this, this));
    }


}
