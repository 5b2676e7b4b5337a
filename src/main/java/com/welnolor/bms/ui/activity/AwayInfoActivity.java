/*
 * Shows one away request, whose id comes from the "id" intent extra, and routes the user's actions
 * on it. Each onResume calls loadDetail. On a "200" reply it merges options and passes the model
 * to fillInfo. fillInfo writes the detail views, rebuilds the approver, carbon-copy, attachment
 * and approval-comment sections from reused lists, then calls showOperations to build the
 * operation bar from the model's permission flags. Bar clicks reach onOperationSelected, which
 * deletes, opens the cancel or verify popups, or starts AwayEditActivity. Successful cancels and
 * any verify result call loadDetail again so the screen refills from the server.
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
import com.welnolor.bms.model.ApproveInfo;
import com.welnolor.bms.model.AttachmentRelationshipsBean;
import com.welnolor.bms.model.AwayInfo;
import com.welnolor.bms.model.GetAwayEditInfo;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.ReinmbursementPhotoViewBean;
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
import com.welnolor.bms.ui.popupwindow.AwayCancelPopupWindow;
import com.welnolor.bms.ui.popupwindow.AwayVerifyPopupWindow;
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

/**
 * BaseActivity drives setup through the initData and initView hooks overridden here.
 */
public class AwayInfoActivity extends BaseActivity {

    private static final String TAG = "AwayInfoActivity";
    /**
     * Shown at the start of each request and dismissed in the reply callbacks and in onDestroy.
     */
    private MyProgressDialog progressDialog;
    /**
     * Read once from the intent in initView and sent with every detail load and verify popup; it
     * stays null if the extra is missing.
     */
    private String awayId;
    /**
     * Bound fields are package-visible because the ViewBinder in this package assigns and clears
     * them directly.
     */
    @BindView(R.id.it_back)
    ImageText itBack;
    @BindView(R.id.tei_reason)
    TitleEditImage teiReason;

    @BindView(R.id.tti_status)
    TextTextImage ttiStatus;
    @BindView(R.id.tti_applier)
    TextTextImage ttiApplier;
    @BindView(R.id.tti_time)
    TextTextImage ttiTime;
    @BindView(R.id.tti_address)
    TextTextImage ttiAddress;
    @BindView(R.id.tti_client)
    TextTextImage ttiClient;
    @BindView(R.id.tti_project)
    TextTextImage ttiProject;

    @BindView(R.id.verify_rels)
    ReinmbursementPhotoView verifyRels;
    @BindView(R.id.copy_rels)
    ReinmbursementPhotoView copyRels;
    @BindView(R.id.upload_photo_view)
    UploadPhotoView uploadPhotoView;
    @BindView(R.id.tti_create_time)
    TextTextImage ttiCreateTime;
    @BindView(R.id.tti_approve_time)
    TextTextImage ttiApproveTime;
    @BindView(R.id.tti_cancel_time)
    TextTextImage ttiCancelTime;
    @BindView(R.id.fl_operation)
    FrameLayout flOperation;
    @BindView(R.id.tv_photo_not_set)
    TextView tvPhotoNotSet;

    /**
     * Merged from each successful detail reply; keys from earlier loads remain.
     */
    private Map<String, OptionsBean> options = new HashMap<>();
    /**
     * Reused across fills; fillInfo clears each list before refilling it, so repeated loads do not
     * duplicate approvers.
     */
    private ArrayList<ReinmbursementPhotoViewBean> verifyList = new ArrayList<>();
    private ArrayList<ReinmbursementPhotoViewBean> copyList = new ArrayList<>();
    @BindView(R.id.tv_desc_header)
    TextView tvDescHeader;
    @BindView(R.id.ll_approve_container)
    LinearLayout llApproveContainer;
    @BindView(R.id.tei_cancel_reason)
    TitleEditImage teiCancelReason;
    @BindView(R.id.tv_verify_not_set)
    TextView tvVerifyNotSet;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The layout must be set before the bound views below are touched.
        setContentView(R.layout.activity_away_info);
        awayId = getIntent().getStringExtra("id");
        progressDialog = new MyProgressDialog(this);
        // Not cancelable, so the dialog stays up until a request callback or onDestroy dismisses
        // it.
        progressDialog.setCancelable(false);
        itBack.setOnImageClickListener(this::onBackClick);
        // Detail view is read-only: photo uploading and the reason field are both disabled here.
        uploadPhotoView.setEnable(false);
        teiReason.setEditEnable(false);
    }

    /**
     * Picks the label appended after an approver's name: status 1 gets the first suffix, any other
     * status the second. fillInfo only calls it for statuses 1 and 2.
     */
    private String getVerifySuffix(int status) {
        if (status==1) {
            return "的审批意见";
        }
        return "的拒绝原因";
    }

    /**
     * Status 1 maps to the c333333 color resource and every other status to e06453. This tints the
     * title of each approval-comment row.
     */
    private int getStatusColor(int status) {
        if (status==1) {
            return ResourcesUtils.getColor(R.color.c333333);
        }
        return ResourcesUtils.getColor(R.color.e06453);
    }

    /**
     * Builds the operation list in a fixed order: resubmit or edit first (resubmit wins when both
     * flags are true), then delete, cancel, verify and verify_cancel. For example, can_resubmit,
     * can_update and can_delete all true gives [resubmit, delete].
     */
    private void showOperations(AwayInfo awayInfo) {
        ArrayList<String> operationList = new ArrayList<>();
        if (awayInfo.isCan_resubmit()) {
            LogUtils.logDebug("TAG","可重新提交");
            operationList.add("resubmit");
        } else if (awayInfo.isCan_update()) {
            LogUtils.logDebug("TAG","可编辑");
            operationList.add("edit");
        }

        if (awayInfo.isCan_delete()) {
            LogUtils.logDebug("TAG","可删除");
            operationList.add("delete");
        }
        if (awayInfo.isCan_cancel()) {
            LogUtils.logDebug("TAG","可撤销");
            operationList.add("cancel");
        }
        if (awayInfo.isCan_verify()) {
            LogUtils.logDebug("TAG","可审核");
            operationList.add("verify");
        }
        if (awayInfo.isCan_cancel_verify()) {
            LogUtils.logDebug("TAG","可审核撤销");
            operationList.add("verify_cancel");
        }
        LogUtils.logDefault("operationList ..............++++++++++ .....>> "+operationList);
        // A fresh fragment replaces whatever sits in fl_operation on each fill, so the bar always
        // reflects the latest model.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        OperationBarFragment operationBarFragment = new OperationBarFragment(operationList);
        ft.replace(R.id.fl_operation, operationBarFragment);
        // The transaction is committed only for a non-empty list. With no operations the container
        // is hidden, and any bar from an earlier fill stays in it unseen. commitAllowingStateLoss
        // lets a reply that arrives after state saving still commit.
        if (operationList.size() != 0) {
            ft.commitAllowingStateLoss();
            flOperation.setVisibility(View.VISIBLE);
        } else {
            flOperation.setVisibility(View.GONE);
        }
        // The lambda captures this fill's awayInfo, so clicks act on the most recently loaded
        // model.
        operationBarFragment.setListener((int position, String operation) -> {
            onOperationSelected(awayInfo, position, operation);
        });
    }

    /**
     * Dispatches on the operation string set in showOperations; unknown strings fall to default
     * and do nothing.
     */
    private void onOperationSelected(AwayInfo awayInfo, int position, String operation) {
        switch (operation) {
            case "delete":
                LogUtils.logDebug("","点击  删除");
                // The prompt must be shown first: its ensure and search views are static fields on
                // PopUpPromptsUtils, and the listeners below are attached to them afterwards.
                PopUpPromptsUtils.showThreeButtonPrompt(this,
                        "确认删除这条申请吗?",
                        "删除",
                        "取消");
                PopUpPromptsUtils.ensureView.setOnClickListener((View view) ->


                        confirmDelete(awayInfo,view));
                PopUpPromptsUtils.searchView.setOnClickListener((View view) ->

                        dismissPrompt(view));
                break;
            case "cancel":
                // Cancel is skipped when no model is held.
                if (awayInfo != null) {
                    showCancelPopup(itBack, awayInfo);
                }
                break;
            case "verify":
                // Both verify paths use the same popup; only the boolean differs, false for verify
                // and true for verify_cancel.
                showVerifyPopup(itBack, awayId, false);
                break;
            case "verify_cancel":
                showVerifyPopup(itBack, awayId, true);
                break;
            case "edit":
            case "resubmit":
                // Edit and resubmit both open AwayEditActivity with the request id. The "resubmit"
                // extra is true only for the resubmit operation.
                Intent intent = new Intent(AwayInfoActivity.this, AwayEditActivity.class);
                intent.putExtra("id", awayInfo.getId());
                intent.putExtra("resubmit", "resubmit".equals(operation));
                BaseActivity.launchIntent(intent);

            default:
                break;
        }
    }

    /**
     * Closes the prompt; the clicked view is not needed.
     */
    private static void dismissPrompt(View v) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * Starts the asynchronous delete, then closes the prompt at once without waiting for the
     * reply.
     */
    private void confirmDelete(AwayInfo awayInfo, View v) {
        deleteApprove(awayInfo.getId());
        PopUpPromptsUtils.dismissDialog();
    }

    private void onBackClick(View view) {
        exitActivity();
    }

    /**
     * On code "200" the first message's success text is toasted and the screen exits. Any other
     * code toasts the first message's error text and stays. Both branches need getMsg() to hold at
     * least one entry.
     */
    private void deleteApprove(String id) {
        progressDialog.show();
        subscribeHttp(ObjectRequest.getInstance().submitString3(id), new HttpSubscriber<PackResponse<String>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Dismissal is posted to the UI thread so the dialog is touched on the thread that
                // owns it.
                runOnUiThread(() -> dismissProgress());
                LogUtils.logDebug("", "请求失败 deleteApprove : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> result) {
                super.onNext(result);

                progressDialog.dismiss();
                switch (result.getCode()) {
                    case "200":
                        ToastUtils.showShortToast(result.getMsg().get(0).getSuccess());
                        exitActivity();
                        break;
                    default:
                        ToastUtils.showShortToast(result.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    /**
     * Used only for requests in status 0 or 1 through the simple confirmation prompt. It closes
     * the prompt first and submits the id with an empty second argument. No progress dialog is
     * shown, and a "200" reply triggers a reload before toasting.
     */
    private void cancelApprove(AwayInfo awayInfo, View view) {
        PopUpPromptsUtils.dismissDialog();
        ObjectRequest.getInstance().submitPair11(awayInfo.getId(), "").subscribe(new HttpSubscriber<PackResponse<String>>(AwayInfoActivity.this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 saveData : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> result) {
                super.onNext(result);
                if ("200".equals(result.getCode())) {
                    loadDetail();
                    ToastUtils.showToastText(result.getMsg().get(0).getSuccess());
                } else {
                    ToastUtils.showToastText(result.getMsg().get(0).getError());
                }
            }
        });
    }

    private static void dismissCancelPrompt(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * Writes every detail section from one model. Lists and containers are cleared before
     * refilling, so calling it again after a reload replaces rather than appends.
     */
    private void fillInfo(AwayInfo awayInfo) {
        teiReason.setTextTwo(awayInfo.getTitle());
        String cancel_at = awayInfo.getCancel_at();
        String cancelReason = awayInfo.getCancel_description();
        // The cancel-reason row shows only for a non-empty description; null and "" both hide it.
        if (!TextUtils.isEmpty(cancelReason)) {
            teiCancelReason.setVisibility(View.VISIBLE);
            teiCancelReason.setTextTwo(cancelReason);
        } else {
            teiCancelReason.setVisibility(View.GONE);
        }
        // Drops the text after the last colon, so a time ending "08:05:30" shows as "08:05". A
        // null value passes through unchanged.
        if (cancel_at != null && cancel_at.contains(":")) {
            cancel_at = cancel_at.substring(0, cancel_at.lastIndexOf(":"));
        }
        ttiCancelTime.setTextTwo(cancel_at);
        // The cancel time row is visible only for status 5 and above; its text is set regardless.
        ttiCancelTime.setVisibility(awayInfo.getStatus() >= 5 ? View.VISIBLE : View.GONE);
        ttiAddress.setTextTwo(awayInfo.getAddress());
        ttiTime.setTextTwo(StringUtils.truncateTo16(awayInfo.getAway_time()));
        ApproveInfo.ClientBean client = awayInfo.getClient();
        // Client and project are written only when the client has a non-empty id, and project
        // needs its own non-empty id. Otherwise those fields are not written and keep whatever
        // text they already hold.
        if (client != null && !TextUtils.isEmpty(client.getId())) {
            ttiClient.setTextTwo(client.getName());
            ApproveInfo.ProjectBean project = awayInfo.getProject();
            if (project != null && !TextUtils.isEmpty(project.getId())) {
                ttiProject.setTextTwo(project.getName());
            }
        }
        verifyList.clear();
        List<AwayInfo.PunchAwayVerifyRels> punchAAwayVerifyRels = awayInfo.getPunchAwayVerifyRels();
        if (punchAAwayVerifyRels != null) {
            for (int i = 0; i < punchAAwayVerifyRels.size(); i++) {
                ReinmbursementPhotoViewBean reinmbursementPhotoViewBean = new ReinmbursementPhotoViewBean();
                AwayInfo.PunchAwayVerifyRels punchAwayVerifyRels = punchAAwayVerifyRels.get(i);
                // Every verification entry must carry a non-null user; its avatar, name, id and
                // sex are copied without a check.
                AwayInfo.User user = punchAwayVerifyRels.getUser();
                reinmbursementPhotoViewBean.setAvatar(user.getAvatar());
                reinmbursementPhotoViewBean.setName(user.getName());
                reinmbursementPhotoViewBean.setId(user.getId());
                reinmbursementPhotoViewBean.setStatus(punchAwayVerifyRels.getStatus());
                reinmbursementPhotoViewBean.setSex(user.getSex());
                // Every entry is marked checked before display.
                reinmbursementPhotoViewBean.setChecked(true);
                LogUtils.logDefault("审核人 : " + reinmbursementPhotoViewBean.getName());
                verifyList.add(reinmbursementPhotoViewBean);
            }
        }

        // verifyType and carbonCopyType tell the shared photo view which list it is rendering.
        verifyRels.setPhotos(verifyList, ReinmbursementPhotoView.verifyType);

        copyList.clear();

        if (awayInfo.getPunchAwayCarbonCopyRels() != null) {

            for (int i = 0; i < awayInfo.getPunchAwayCarbonCopyRels().size(); i++) {
                ReinmbursementPhotoViewBean reinmbursementPhotoViewBean = new ReinmbursementPhotoViewBean();
                reinmbursementPhotoViewBean.setAvatar(awayInfo.getPunchAwayCarbonCopyRels().get(i).getUser().getAvatar());
                reinmbursementPhotoViewBean.setName(awayInfo.getPunchAwayCarbonCopyRels().get(i).getUser().getName());
                // Carbon-copy entries carry no review outcome, so their status is fixed at 0.
                reinmbursementPhotoViewBean.setStatus(0);
                reinmbursementPhotoViewBean.setId(awayInfo.getPunchAwayCarbonCopyRels().get(i).getUser().getId());
                reinmbursementPhotoViewBean.setSex(awayInfo.getPunchAwayCarbonCopyRels().get(i).getUser().getSex());
                reinmbursementPhotoViewBean.setChecked(true);

                LogUtils.logDefault("抄送人 : " + reinmbursementPhotoViewBean.getName());
                copyList.add(reinmbursementPhotoViewBean);

            }
        }
        copyRels.setPhotos(copyList, ReinmbursementPhotoView.carbonCopyType);

        // An empty list turns on that view's not-set indicator; a non-empty one turns it off.
        copyRels.setNotSetVisible(copyList.isEmpty());
        verifyRels.setNotSetVisible(verifyList.isEmpty());

        List<AttachmentRelationshipsBean> attachmentRelationships = awayInfo.getAttachmentRelationships();
        Log.d(TAG, "设置图片: "+attachmentRelationships);
        // With a null attachment list the id and name lists are neither cleared nor passed to
        // uploadPhotoView; only the not-set text is shown.
        if (attachmentRelationships!=null) {
            attachmentIds.clear();
            attachmentNames.clear();
            if (attachmentRelationships.size()>0) {
                for (int i = 0; i < attachmentRelationships.size(); i++) {
                    AttachmentRelationshipsBean attachmentRelationship = attachmentRelationships.get(i);
                    AttachmentRelationshipsBean.AttachmentBean attachment = attachmentRelationship.getAttachment();
                    if (attachment!=null) {
                        // The id comes from the relationship and the name from its attachment.
                        // Entries without an attachment add to neither list, so the two lists stay
                        // aligned by index.
                        attachmentIds.add(attachmentRelationship.getAttachment_id());
                        attachmentNames.add(attachment.getName());
                        Log.d(TAG, "Set attach1: "+attachment.getPath());
                        Log.d(TAG, "Set attach1: "+attachment.getKey());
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
        // With no creator the applier field is blanked rather than left with stale text.
        AwayInfo.CreatedBy createdBy = awayInfo.getCreatedBy();
        if (createdBy != null) {
            ttiApplier.setTextTwo(createdBy.getName());
        } else {
            ttiApplier.setTextTwo("");
        }
        String created_at = awayInfo.getCreated_at();
        // created_at must be non-null; it is trimmed at the last colon the same way as the cancel
        // time.
        if (created_at.contains(":")) {
            created_at = created_at.substring(0, created_at.lastIndexOf(":"));
        }
        ttiCreateTime.setTextTwo(created_at);
        String verify_at = awayInfo.getVerify_at();
        // A null verify_at leaves the approval time field unchanged.
        if (verify_at != null) {
            if (verify_at.contains(":")) {
                verify_at = verify_at.substring(0, verify_at.lastIndexOf(":"));
            }
            ttiApproveTime.setTextTwo(verify_at);
        }
        ttiStatus.setTextTwo(awayInfo.getStatusDisplay());
        ttiStatus.setTextTwoColor(awayInfo.getStatusTextColor());

        // Comment rows from the previous fill are removed before new ones are inflated.
        llApproveContainer.removeAllViews();
        // A null verification list adds no rows, as above; the cancel list must be non-null.
        for (AwayInfo.PunchAwayVerifyRels punchAwayVerifyRel : punchAAwayVerifyRels != null ? punchAAwayVerifyRels : new ArrayList<AwayInfo.PunchAwayVerifyRels>()) {
            // Only approved (1) or rejected (2) entries get a row. Verification statuses 0, 1 and
            // 2 therefore yield two rows.
            boolean isApprove = 1 == punchAwayVerifyRel.getStatus();
            boolean isReject = 2 == punchAwayVerifyRel.getStatus();
            if (!isApprove && !isReject) {
                continue;
            }
            View descView =
                    getLayoutInflater().inflate(R.layout.item_punch_approve_description, llApproveContainer, false);
            TitleEditImage teiDescription = descView.findViewById(R.id.tei_description);
            teiDescription.setTitleColor(getStatusColor(punchAwayVerifyRel.getStatus()));
            // The row title is the user's name followed by the status suffix, coloured by
            // getStatusColor.
            teiDescription.setTextOne(punchAwayVerifyRel.getUser().getName() + getVerifySuffix(punchAwayVerifyRel.getStatus()));
            teiDescription.setTextTwo(punchAwayVerifyRel.getDescription());
            llApproveContainer.addView(descView);

        }

        // Cancel-verification rows go through the same status filter and layout, use the cancel
        // suffixes, and are appended after the verification rows.
        for (AwayInfo.PunchAwayVerifyRels cancelVerifyRel : awayInfo.getPunchAwayCancelVerifyRels()) {
            boolean isApprove = 1 == cancelVerifyRel.getStatus();
            boolean isReject = 2 == cancelVerifyRel.getStatus();
            if (!isApprove && !isReject) {
                continue;
            }
            View descView =
                    getLayoutInflater().inflate(R.layout.item_punch_approve_description, llApproveContainer, false);
            TitleEditImage teiDescription = descView.findViewById(R.id.tei_description);
            teiDescription.setTitleColor(getStatusColor(cancelVerifyRel.getStatus()));
            teiDescription.setTextOne(cancelVerifyRel.getUser().getName() + getCancelVerifySuffix(cancelVerifyRel.getStatus()));
            teiDescription.setTextTwo(cancelVerifyRel.getDescription());
            llApproveContainer.addView(descView);

        }

        // The header hides only when the status is below 5 and no rows were added. Status 3 with
        // one row shows it, and status 6 with no rows shows it too.
        tvDescHeader.setVisibility(awayInfo.getStatus() < 5 && llApproveContainer.getChildCount() == 0 ? View.GONE : View.VISIBLE);
        //下面有内容了就隐藏tv
        tvVerifyNotSet.setVisibility(tvDescHeader.getVisibility() == View.VISIBLE && llApproveContainer.getChildCount() == 0 ? View.VISIBLE : View.GONE);

        // Runs last so the operation bar is built from the model just written to the views.
        showOperations(awayInfo);
    }

    /**
     * Same two-way split as getVerifySuffix, with labels for approving or rejecting a
     * cancellation.
     */
    private String getCancelVerifySuffix(int status) {
        if (status==1) {
            return "的同意撤销意见";
        }
        return "的拒绝撤销原因";
    }

    /**
     * Created on first use and reused; it keeps the awayId passed when it was built.
     */
    private AwayVerifyPopupWindow verifyPopup;

    private void showVerifyPopup(View view, String awayId, boolean isCancel) {
        if (verifyPopup == null) {
            verifyPopup =  new AwayVerifyPopupWindow(view, this, awayId);

            verifyPopup.setListener(new AwayVerifyPopupWindow.OnPopupWindowListener() {
                @Override
                public void onResult(boolean isSuccess) {
                    // Any result, successful or not, triggers a reload.
                    loadDetail();
                }

                @Override
                public void onDismiss() {
                }
            });
        }
        // isCancel is passed through setAgreed on every show, so one popup serves both verify and
        // verify_cancel.
        verifyPopup.setAgreed(isCancel);
        verifyPopup.show();
    }

    /**
     * Created once and reused; on reuse its request id is refreshed from the current model.
     */
    private AwayCancelPopupWindow cancelPopup;

    private void showCancelPopup(View view, AwayInfo awayInfo) {
        // Status 0 or 1 uses a confirmation prompt that calls cancelApprove. Any other status
        // opens the cancel popup.
        if (awayInfo.getStatus() == 0 || awayInfo.getStatus() == 1) {
            PopUpPromptsUtils.showThreeButtonPrompt(this,
                    "确认撤销此申请?",
                    "确认",
                    "取消");
            PopUpPromptsUtils.ensureView.setOnClickListener((View v) ->

                    cancelApprove(awayInfo,v));
            PopUpPromptsUtils.searchView.setOnClickListener((View v) ->

                    dismissCancelPrompt(v));
            // Returns so the popup path below does not also run.
            return;
        }
        if (cancelPopup == null) {
            cancelPopup = new AwayCancelPopupWindow(view, this, awayInfo.getId());

            cancelPopup.setListener(new AwayCancelPopupWindow.OnPopupWindowListener() {
                @Override
                public void onSuccess() {
                    loadDetail();
                }

                @Override
                public void onDismiss() {
                }
            });
        } else {
            cancelPopup.setRequestId(awayInfo.getId());
        }

        cancelPopup.show();
    }

    /**
     * Every reply closes the progress dialog; on "200" the views are refilled. Options accumulate
     * across loads: putAll overwrites matching keys and never removes old ones.
     */
    public void loadDetail() {
        progressDialog.show();
        // Requests the "get-edit" data for awayId; the reply carries both the options map and the
        // model.
        subscribeHttp(ObjectRequest.getInstance().getAwayEdit("get-edit", awayId),
                new HttpSubscriber<PackResponse<GetAwayEditInfo>>(AwayInfoActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        runOnUiThread(() -> dismissProgress());
                        LogUtils.logDebug("", "请求失败 getApproveEdit : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetAwayEditInfo> result) {
                        super.onNext(result);
                        switch (result.getCode()) {
                            case "200":
                                progressDialog.dismiss();
                                // getOptions() must be non-null here, because HashMap.putAll
                                // throws on a null map.
                                options.putAll(result.getData().getOptions());
                                AwayInfo awayInfo = result.getData().getModel();
                                fillInfo(awayInfo);
                                break;
                            default:
                                progressDialog.dismiss();
                                break;
                        }
                    }
                });
    }

    /**
     * Null-checked because it can run from an error callback.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction keeps the dialog's window from outliving the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Final and reused by fillInfo, which clears them only when the reply has an attachment list.
     */
    private final List<String> attachmentIds = new ArrayList<>();
    private final List<String> attachmentNames = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first, so returning from AwayEditActivity shows
        // current data.
        loadDetail();
    }
}
