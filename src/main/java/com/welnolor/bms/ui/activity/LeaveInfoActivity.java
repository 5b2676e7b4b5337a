/*
 * Shows one leave request read-only and offers the actions the server allows on it. Each onResume
 * calls loadLeaveInfo, which fetches the record for the id in the launching intent while a
 * blocking dialog is shown. A "200" reply goes to bindLeaveInfo, which fills the detail rows,
 * reviewer and copy lists, attachments, approval comments and cancel details, then calls
 * setupOperationBar to build the action bar. Chosen actions go through onOperationClick to the
 * edit screen, a delete prompt, the cancel flow or the review popup. A successful review or cancel
 * calls loadLeaveInfo again to redraw the screen, and a successful delete closes it.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.AttachmentRelationshipsBean;
import com.welnolor.bms.model.GetLeaveEditInfo;
import com.welnolor.bms.model.LeaveInfo;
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
import com.welnolor.bms.ui.popupwindow.LeaveCancelPopupWindow;
import com.welnolor.bms.ui.popupwindow.LeaveVerifyPopupWindow;
import com.welnolor.bms.ui.view.MyProgressDialog;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaveInfoActivity extends BaseActivity {
    private static final String LOG_TAG = LeaveInfoActivity.class.getSimpleName();

    /**
     * Filled by putAll from each successful response. Entries merge across reloads, so keys from
     * an earlier load stay unless a later load overwrites them.
     */
    private Map<String, OptionsBean> options = new HashMap<>();

    /**
     * Rebuilt on every bind: bindLeaveInfo clears both lists before adding the beans for the
     * current response, then hands them to the reviewer and copy views.
     */
    private ArrayList<ReinmbursementPhotoViewBean> verifyBeans = new ArrayList<>();
    private ArrayList<ReinmbursementPhotoViewBean> copyBeans = new ArrayList<>();

    @BindView(R.id.it_back) ImageText itBack;
    @BindView(R.id.tei_reason) TitleEditImage teiReason;
    @BindView(R.id.tti_status) TextTextImage ttiStatus;
    @BindView(R.id.tti_applier) TextTextImage ttiApplier;
    @BindView(R.id.tti_type) TextTextImage ttiType;
    @BindView(R.id.tti_time) TextTextImage ttiTime;
    @BindView(R.id.tti_start) TextTextImage ttiStart;
    @BindView(R.id.tti_end) TextTextImage ttiEnd;
    @BindView(R.id.verify_rels) ReinmbursementPhotoView verifyRels;
    @BindView(R.id.copy_rels) ReinmbursementPhotoView copyRels;
    @BindView(R.id.upload_photo_view) UploadPhotoView uploadPhotoView;
    @BindView(R.id.tti_create_time) TextTextImage ttiCreateTime;
    @BindView(R.id.tti_approve_time) TextTextImage ttiApproveTime;
    @BindView(R.id.tti_cancel_time) TextTextImage ttiCancelTime;
    @BindView(R.id.fl_operation) FrameLayout flOperation;
    @BindView(R.id.tv_photo_not_set) TextView tvPhotoNotSet;
    @BindView(R.id.tv_desc_header) TextView tvDescHeader;
    @BindView(R.id.ll_approve_container) LinearLayout llApproveContainer;
    @BindView(R.id.tei_cancel_description) TitleEditImage teiCancelDescription;
    @BindView(R.id.tv_verify_not_set) TextView tvVerifyNotSet;

    /**
     * Read from the intent's "id" extra in initView. It keys the fetch and the review popup, while
     * edit, delete and cancel use the id from the loaded record.
     */
    private String leaveId;
    private MyProgressDialog progressDialog;
    /**
     * Created on first use and reused afterwards, so its anchor and request id come from the first
     * call.
     */
    private LeaveVerifyPopupWindow verifyPopupWindow;

    /**
     * Created on first use; later uses only update its request id to the current record's.
     */
    private LeaveCancelPopupWindow cancelPopupWindow;
    /**
     * Parallel lists: index i of attachmentIds and of attachmentNames describe the same
     * attachment, because bindLeaveInfo adds to both in one step and clears both together.
     */
    private final List<String> attachmentIds = new ArrayList<>();
    private final List<String> attachmentNames = new ArrayList<>();


    @Override
    protected void initView() {
        setContentView(R.layout.activity_leave_info);
        leaveId = getIntent().getStringExtra("id");
        progressDialog = new MyProgressDialog(this);
        // Not cancelable, so the user cannot close it while a request runs; each request path
        // dismisses it itself.
        progressDialog.setCancelable(false);

        itBack.setOnImageClickListener(this::onBackClick);
        // The screen only displays data, so the attachment view and the reason field are locked
        // against editing.
        uploadPhotoView.setEnable(false);
        teiReason.setEditEnable(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog window from outliving the activity
        // while a request is still pending.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not just the first, refreshes the record after the user comes
        // back from the edit screen or any other activity.
        loadLeaveInfo();
    }

    /**
     * Shows the blocking dialog and fetches the request. Every response dismisses it; only code
     * "200" binds the data, and other codes are handled by super.onNext alone.
     */
    public void loadLeaveInfo() {
        progressDialog.show();
        subscribeHttp(ObjectRequest.getInstance().getLeaveEdit(leaveId), new HttpSubscriber<PackResponse<GetLeaveEditInfo>>(this) {
            private void dismissProgressDialog() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The dialog is dismissed through runOnUiThread, so it is touched on the UI thread
                // whatever thread reports the error.
                runOnUiThread(() -> dismissProgressDialog());
                LogUtils.logError("", "请求失败 getApproveEdit : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetLeaveEditInfo> packResponse) {
                super.onNext(packResponse);
                progressDialog.dismiss();
                // Only "200" has a case, so any other code leaves the screen as the previous load
                // drew it.
                switch (packResponse.getCode()) {
                    case "200":
                        options.putAll(packResponse.getData().getOptions());
                        LeaveInfo editInfo = packResponse.getData().getModel();
                        bindLeaveInfo(editInfo);
                        break;
                }
            }
        });
    }

    /**
     * Copies one loaded record into the views and ends by rebuilding the action bar. The reviewer,
     * copy and comment lists are cleared before they are refilled, which matters because this runs
     * on every resume and after each action.
     */
    private void bindLeaveInfo(LeaveInfo editInfo) {
        ttiType.setTextTwo(editInfo.getLeave_type_display());
        teiReason.setTextTwo(editInfo.getTitle());
        // The day count gets a suffix, so a spent_day of 2 shows as "2天".
        ttiTime.setTextTwo(editInfo.getSpent_day() + "天");
        ttiStart.setTextTwo(editInfo.getLeave_startDisplay());
        ttiEnd.setTextTwo(editInfo.getLeave_endDisplay());

        //审核人
        verifyBeans.clear();
        // Kept in a local because it is read twice: here for the reviewer avatars and below for
        // the approval comments, where null is treated as an empty list.
        List<LeaveInfo.PunchLeaveVerifyRels> punchLeaveVerifyRelsList = editInfo.getPunchLeaveVerifyRels();
        if (punchLeaveVerifyRelsList != null) {
            for (int i = 0; i < punchLeaveVerifyRelsList.size(); i++) {
                ReinmbursementPhotoViewBean bean = new ReinmbursementPhotoViewBean();
                LeaveInfo.PunchLeaveVerifyRels verifyRel = punchLeaveVerifyRelsList.get(i);
                LeaveInfo.User user = verifyRel.getUser();
                bean.setAvatar(user.getAvatar());
                bean.setName(user.getName());
                bean.setId(user.getId());
                // Each reviewer's own status is copied so the view can show that reviewer's
                // decision.
                bean.setStatus(verifyRel.getStatus());
                bean.setSex(user.getSex());
                bean.setChecked(true);
                LogUtils.logDefault("审核人 : " + bean.getName());
                verifyBeans.add(bean);

            }
        }
        verifyRels.setPhotos(verifyBeans,ReinmbursementPhotoView.verifyType);
        // 抄送人

        copyBeans.clear();
        if (editInfo.getPunchLeaveCarbonCopyRels() != null) {
            for (int i = 0; i < editInfo.getPunchLeaveCarbonCopyRels().size(); i++) {
                ReinmbursementPhotoViewBean bean = new ReinmbursementPhotoViewBean();
                bean.setAvatar(editInfo.getPunchLeaveCarbonCopyRels().get(i).getUser().getAvatar());
                bean.setName(editInfo.getPunchLeaveCarbonCopyRels().get(i).getUser().getName());
                // Copy recipients take no decision, so their status is fixed at 0 instead of being
                // read from the record.
                bean.setStatus(0);
                bean.setId(editInfo.getPunchLeaveCarbonCopyRels().get(i).getUser().getId());
                bean.setSex(editInfo.getPunchLeaveCarbonCopyRels().get(i).getUser().getSex());
                bean.setChecked(true);
                LogUtils.logDefault("抄送人 : " + bean.getName());
                copyBeans.add(bean);
            }
        }
        copyRels.setPhotos(copyBeans,ReinmbursementPhotoView.carbonCopyType);

        // Each list's "not set" marker shows only when no bean was added, for example when the
        // copy list is null or empty.
        copyRels.setNotSetVisible(copyBeans.isEmpty());
        verifyRels.setNotSetVisible(verifyBeans.isEmpty());
        List<AttachmentRelationshipsBean> attachments = editInfo.getAttachmentRelationships();
        Log.d(LOG_TAG, "设置图片: " + attachments);
        // A null list skips the clearing and the photo view update and only shows the placeholder;
        // a non-null list is rebuilt.
        if (attachments != null) {
            attachmentIds.clear();
            attachmentNames.clear();
            if (attachments.size() > 0) {
                for (int i = 0; i < attachments.size(); i++) {
                    AttachmentRelationshipsBean bean = attachments.get(i);
                    AttachmentRelationshipsBean.AttachmentBean attachmentBean = bean.getAttachment();
                    // Entries without an attachment object are dropped from both lists together,
                    // so they stay the same length. With three entries and one null attachment,
                    // two photos are set.
                    if (attachmentBean != null) {
                        attachmentIds.add(bean.getAttachment_id());
                        attachmentNames.add(attachmentBean.getName());
                        Log.d(LOG_TAG, "Set attach1: " + attachmentBean.getPath());
                        Log.d(LOG_TAG, "Set attach1: " + attachmentBean.getKey());
                    }
                }
            }
            uploadPhotoView.setPhotos(attachmentNames, attachmentIds);

            // The placeholder depends on the filtered names, so a list whose entries all lack
            // attachments still shows it.
            if (attachmentNames.isEmpty()) {
                tvPhotoNotSet.setVisibility(View.VISIBLE);
            } else {
                tvPhotoNotSet.setVisibility(View.GONE);
            }
        } else {
            tvPhotoNotSet.setVisibility(View.VISIBLE);
        }

        LeaveInfo.CreatedBy createdBy = editInfo.getCreatedBy();
        if (createdBy != null) {
            ttiApplier.setTextTwo(createdBy.getName());
        } else {
            // A missing creator shows an empty applier instead of the previous load's value.
            ttiApplier.setTextTwo("");
        }
        String apply_at = editInfo.getCreated_at();
        // The seconds are cut off at the last colon, so a value ending in "10:30:45" shows as
        // "...10:30". A value without a colon is shown unchanged.
        if (apply_at.contains(":")) {
            apply_at = apply_at.substring(0, apply_at.lastIndexOf(":"));
        }
        ttiCreateTime.setTextTwo(apply_at);
        String verify_at = editInfo.getVerify_at();
        // A null verify time leaves the approval-time row as it was.
        if (verify_at != null) {
            if (verify_at.contains(":")) {
                verify_at = verify_at.substring(0, verify_at.lastIndexOf(":"));
            }
            ttiApproveTime.setTextTwo(verify_at);
        }
        ttiStatus.setTextTwo(editInfo.getStatusDisplay());
        ttiStatus.setTextTwoColor(editInfo.getStatusTextColor());
        // Cleared first so comment rows from a previous load do not pile up under the new ones.
        llApproveContainer.removeAllViews();
        List<LeaveInfo.PunchLeaveVerifyRels> verify = punchLeaveVerifyRelsList != null ? punchLeaveVerifyRelsList : new ArrayList<>();
        for (LeaveInfo.PunchLeaveVerifyRels verifyItem : verify) {
            // Only reviewers with status 1 or 2 get a comment row; every other status is skipped.
            boolean isAgree = 1 == verifyItem.getStatus();
            boolean isReject = 2 == verifyItem.getStatus();
            if (isAgree || isReject) {
                // Inflated with attachToRoot false and then added explicitly, so the row takes the
                // container's layout params and is attached only once.
                View view = getLayoutInflater().inflate(R.layout.item_punch_approve_description, llApproveContainer, false);
                TitleEditImage tei_description = view.findViewById(R.id.tei_description);
                tei_description.setTitleColor(getStatusColor(verifyItem.getStatus()));
                tei_description.setTextOne(verifyItem.getUser().getName() + getApproveHint(verifyItem.getStatus()));
                tei_description.setTextTwo(verifyItem.getDescription());
                llApproveContainer.addView(view);
            }
        }

        List<LeaveInfo.PunchLeaveVerifyRels> canceledVerify =editInfo.getPunchLeaveCancelVerifyRels();
        // Cancel reviewers use the same row layout and status rule but the cancel hints, and their
        // rows follow the review rows in the same container.
        for (LeaveInfo.PunchLeaveVerifyRels verifyItem : canceledVerify) {
            boolean isAgree = 1 == verifyItem.getStatus();
            boolean isReject = 2 == verifyItem.getStatus();
            if (isAgree || isReject) {
                View view = getLayoutInflater().inflate(R.layout.item_punch_approve_description, llApproveContainer, false);
                TitleEditImage tei_description = view.findViewById(R.id.tei_description);
                tei_description.setTitleColor(getStatusColor(verifyItem.getStatus()));
                tei_description.setTextOne(verifyItem.getUser().getName() + getCancelHint(verifyItem.getStatus()));
                tei_description.setTextTwo(verifyItem.getDescription());
                llApproveContainer.addView(view);
            }
        }
        // The header shows when status is 5 or above or any comment row exists, and the "not set"
        // text only when the header shows with no rows. Status 5 with no rows shows both, status 3
        // with one row shows only the header, and status 3 with no rows hides both.
        tvDescHeader.setVisibility(editInfo.getStatus() >= 5
                || llApproveContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        tvVerifyNotSet.setVisibility(tvDescHeader.getVisibility() == View.VISIBLE
                && llApproveContainer.getChildCount() == 0 ? View.VISIBLE : View.GONE);

        String cancelDesc = editInfo.getCancel_description();
        String cancelAt = editInfo.getCancel_at();
        // TextUtils.isEmpty treats null and "" alike, so either one hides the cancel description.
        if (!TextUtils.isEmpty(cancelDesc)) {
            teiCancelDescription.setVisibility(View.VISIBLE);
            teiCancelDescription.setTextTwo(cancelDesc);
        } else {
            teiCancelDescription.setVisibility(View.GONE);
        }
        if (cancelAt != null) {
            if (cancelAt.contains(":")) {
                cancelAt = cancelAt.substring(0, cancelAt.lastIndexOf(":"));
            }
        }
        // cancelAt is passed on even when null; the row itself is hidden unless status is 5 or
        // above.
        ttiCancelTime.setTextTwo(cancelAt);
        ttiCancelTime.setVisibility(editInfo.getStatus() >= 5
                ? View.VISIBLE : View.GONE);

        // Built last so the bar matches the record that was just bound.
        setupOperationBar(editInfo);
    }

    /**
     * Status 1 gets the first color; every other status, including 2, gets the second.
     */
    private int getStatusColor(int status) {
        return status == 1
                ? ResourcesUtils.getColor(R.color.c333333) : ResourcesUtils.getColor(R.color.e06453);
    }

    /**
     * Suffix appended to the reviewer's name: status 1 gives "'s approval opinion", and any other
     * status gives "'s rejection reason".
     */
    private String getApproveHint(int status) {
        return status == 1 ? "的审批意见" : "的拒绝原因";
    }
    /**
     * The cancel-review counterpart: status 1 gives "'s opinion agreeing to cancel", and any other
     * status gives "'s reason for refusing to cancel".
     */
    private String getCancelHint(int status) {
        return status == 1 ? "的同意撤销意见" : "的拒绝撤销原因";
    }

    private void onBackClick(View view) {
        exitActivity();
    }


    /**
     * Turns the record's permission flags into action keys in a fixed order, and these keys are
     * the strings onOperationClick switches on. Resubmit and edit exclude each other, with
     * resubmit taking precedence, so can_resubmit, can_update and can_delete all true give
     * ["resubmit", "delete"].
     */
    private void setupOperationBar(LeaveInfo editInfo) {
        ArrayList<String> operationList = new ArrayList<>();

        if (editInfo.isCan_resubmit()) {
            LogUtils.logError("TAG","可重新提交");
            operationList.add("resubmit"); // 重新提交
        } else if (editInfo.isCan_update()) {
            LogUtils.logError("TAG","可编辑");
            operationList.add("edit"); // 编辑
        }
        if (editInfo.isCan_delete()) {
            LogUtils.logError("TAG","可删除");
            operationList.add("delete"); // 删除
        }
        if (editInfo.isCan_cancel()) {
            LogUtils.logError("TAG","可撤销");
            operationList.add("cancel"); // 撤销
        }
        if (editInfo.isCan_verify()) {
            LogUtils.logError("TAG","可审核");
            operationList.add("verify"); // 审核
        }
        if(editInfo.isCan_cancel_verify()){
            LogUtils.logError("TAG","可审核撤销");
            operationList.add("verify_cancel"); // 审核撤销
        }

        LogUtils.logDefault("operationList ..............++++++++++ .....>> " + operationList );
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A new fragment is made on every bind, and replace swaps it in for the previous bar.
        OperationBarFragment fragment = new OperationBarFragment(operationList);
        fragmentTransaction.replace(R.id.fl_operation, fragment);
        // With no actions the transaction is never committed, so any earlier fragment stays in the
        // container and the container is hidden instead. commitAllowingStateLoss is used because
        // the load can finish after the activity has saved its state, where a plain commit would
        // throw.
        if (operationList.size() != 0) {
            fragmentTransaction.commitAllowingStateLoss();
            flOperation.setVisibility(View.VISIBLE);
        } else {
            flOperation.setVisibility(View.GONE);
        }
        // The listener captures this load's editInfo, so clicks act on the record the bar was
        // built from.
        fragment.setListener((position, s) -> {
            onOperationClick(editInfo, position, s);
        });
    }

    /**
     * Dispatches an action key from the bar; a key with no case does nothing.
     */
    private void onOperationClick(LeaveInfo editInfo, int position, String s) {
        switch (s) {
            case "resubmit": // 重新提交
            case "edit": // 编辑
                Intent intent1 = new Intent(this, LeaveEditActivity.class);
                intent1.putExtra("id", editInfo.getId());
                // Both keys open the edit screen with the record id, and the boolean extra is true
                // only for resubmit.
                intent1.putExtra("resubmit", "resubmit".equals(s));
                launchIntent(intent1);
                break;
            case "delete": // 删除
                LogUtils.logError("", "点击  删除");
                PopUpPromptsUtils.showThreeButtonPrompt(this, "确认删除这条申请吗?",
                        "删除", "取消");
                // The prompt's buttons are static fields of PopUpPromptsUtils, so listeners are
                // attached right after the prompt is shown: ensureView confirms the delete and
                // searchView dismisses the prompt.
                PopUpPromptsUtils.ensureView.setOnClickListener(v -> onDeleteConfirm(editInfo, v));
                PopUpPromptsUtils.searchView.setOnClickListener(LeaveInfoActivity::onDeleteDismiss);
                break;
            case "cancel": // 撤销
                if (editInfo != null) {
                    showCancelPopup(itBack, editInfo);
                }
                break;
            case "verify": // 审核
                // Review and cancel review share one popup, and the flag tells it which one to
                // run. The request id comes from the intent, not from the record.
                showVerifyPopup(itBack,leaveId,false);
                break;
            case "verify_cancel": // 审核撤销
                showVerifyPopup(itBack,leaveId,true);
                break;
        }
    }

    private void showVerifyPopup(View anchor, String requestId, boolean isCancelVerify) {
        if (verifyPopupWindow == null) {
            verifyPopupWindow = new LeaveVerifyPopupWindow(anchor, this, requestId);
            verifyPopupWindow.setListener(new LeaveVerifyPopupWindow.OnPopupWindowListener() {
                @Override
                public void onSubmitted(boolean continueFlag) {
                    // Any submit reloads the record, whatever continueFlag says.
                    loadLeaveInfo();
                }

                @Override
                public void onDismiss() {

                }
            });
        }
        verifyPopupWindow.setApprovalFlag(isCancelVerify);
        verifyPopupWindow.toggle();
    }

    private void showCancelPopup(View anchor, LeaveInfo editInfo) {
        // status 0 or 1: a simple confirmation is enough, otherwise a cancel reason is collected
        if (editInfo.getStatus() == 0 || editInfo.getStatus() == 1) {
            PopUpPromptsUtils.showThreeButtonPrompt(this, "确认撤销此申请?",
                    "确认", "取消");
            // Confirming sends the cancel right away, with no reason collected; see
            // onCancelConfirm.
            PopUpPromptsUtils.ensureView.setOnClickListener(v -> onCancelConfirm(editInfo, v));
            PopUpPromptsUtils.searchView.setOnClickListener(LeaveInfoActivity::onCancelDismiss);
        } else {
            if (cancelPopupWindow == null) {
                cancelPopupWindow = new LeaveCancelPopupWindow(anchor, this, editInfo.getId());
                cancelPopupWindow.setListener(new LeaveCancelPopupWindow.OnPopupWindowListener() {
                    @Override
                    public void onSuccess() {
                        // A successful cancel reloads so the new status and actions appear.
                        loadLeaveInfo();
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            } else {
                // A reused cancel popup is given the current record's id, unlike the review popup.
                cancelPopupWindow.setRequestId(editInfo.getId());
            }
            cancelPopupWindow.toggle();
        }
    }

    private void onDeleteConfirm(LeaveInfo editInfo, View v) {
        // The delete request starts before the prompt closes, and its outcome is handled in
        // deleteApprove.
        deleteApprove(editInfo.getId());
        PopUpPromptsUtils.dismissDialog();
    }

    private static void onDeleteDismiss(View v) {
        PopUpPromptsUtils.dismissDialog();
    }


    private void onCancelConfirm(LeaveInfo editInfo, View v) {
        // The prompt closes first, then the cancel is sent with an empty second argument. This
        // request is subscribed directly and shows no progress dialog.
        PopUpPromptsUtils.dismissDialog();
        ObjectRequest.getInstance().submitPair3(editInfo.getId(), "").subscribe(new HttpSubscriber<PackResponse<String>>(this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 " + "saveData : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                // Both branches read the first entry of getMsg, so a reply is expected to carry at
                // least one message. On success the record is reloaded before the toast.
                if ("200".equals(response.getCode())) {
                    loadLeaveInfo();
                    ToastUtils.showToastText(response.getMsg().get(0).getSuccess());
                } else {
                    ToastUtils.showToastText(response.getMsg().get(0).getError());
                }
            }
        });
    }

    private static void onCancelDismiss(View v) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * Deletes the record while the blocking dialog is shown. On "200" it toasts the server's
     * success message and closes the screen, since the record is gone; any other code toasts the
     * error and the screen stays open.
     */
    private void deleteApprove(String id) {
        progressDialog.show();
        subscribeHttp(ObjectRequest.getInstance().submitString9(id), new HttpSubscriber<PackResponse<String>>() {
            private void dismissProgressDialog() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // As in loadLeaveInfo, the dialog is dismissed on the UI thread whatever thread
                // reports the error.
                runOnUiThread(() -> dismissProgressDialog());
                LogUtils.logError("", "请求失败 deleteApprove : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> packResponse) {
                super.onNext(packResponse);
                progressDialog.dismiss();
                switch (packResponse.getCode()) {
                    case "200":
                        ToastUtils.showShortToast(packResponse.getMsg().get(0).getSuccess());
                        exitActivity();
                        break;
                    default:
                        ToastUtils.showShortToast(packResponse.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

}
