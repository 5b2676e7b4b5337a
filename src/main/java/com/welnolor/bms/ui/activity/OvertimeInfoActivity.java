/*
 * Shows one overtime request, identified by the "id" extra of the launching Intent, and offers the
 * actions the server permits on it. initView sets up the layout, reads the id and makes the
 * request fields read-only. onResume calls loadOvertimeInfo, which fetches the record with its
 * options and hands the model to bindOvertimeInfo. bindOvertimeInfo fills the rows, reviewer and
 * copy lists, attachments and review notes, then has showOperationBar build the action bar from
 * the model's permission flags. Taps route through onOperationSelected to delete, cancel, edit or
 * resubmit, or review, and a successful cancel or review calls loadOvertimeInfo again. One
 * progress dialog is shared by these requests.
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
import com.welnolor.bms.model.GetOvertimeEditInfo;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.OvertimeInfo;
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
import com.welnolor.bms.ui.popupwindow.OvertimeCancelPopupWindow;
import com.welnolor.bms.ui.popupwindow.OvertimeVerifyPopupWindow;
import com.welnolor.bms.ui.view.MyProgressDialog;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OvertimeInfoActivity extends BaseActivity {
    private static final String TAG = "OvertimeInfoActivity";
    @BindView(R.id.it_back)
    ImageText itBack;
    @BindView(R.id.tei_reason)
    TitleEditImage teiReason;
    @BindView(R.id.tei_cancel_reason)
    TitleEditImage teiCancelReason;
    @BindView(R.id.tti_status)
    TextTextImage ttiStatus;
    @BindView(R.id.tti_applier)
    TextTextImage ttiApplier;
    @BindView(R.id.tti_time)
    TextTextImage ttiTime;
    @BindView(R.id.tti_start)
    TextTextImage ttiStart;
    @BindView(R.id.tti_end)
    TextTextImage ttiEnd;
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
    @BindView(R.id.tv_desc_header)
    TextView tvDescHeader;
    @BindView(R.id.ll_approve_container)
    LinearLayout llApproveContainer;
    @BindView(R.id.tv_verify_not_set)
    TextView tvVerifyNotSet;
    @BindView(R.id.tti_client)
    TextTextImage ttiClient;
    @BindView(R.id.tti_project)
    TextTextImage ttiProject;
    /**
     * Set once in initView from the Intent. It is used for the load request and the review popup,
     * while edit, delete and cancel use the id of the loaded model.
     */
    private String overtimeId;
    private MyProgressDialog progressDialog;

    /**
     * Merged with putAll on each successful load, so entries from earlier loads stay unless a
     * later response repeats the key.
     */
    private Map<String, OptionsBean> options = new HashMap<>();
    /**
     * Both reviewer and copy lists are cleared and rebuilt on every bind, then handed to their
     * photo views.
     */
    private ArrayList<ReinmbursementPhotoViewBean> verifyUsers = new ArrayList<>();
    private ArrayList<ReinmbursementPhotoViewBean> copyUsers = new ArrayList<>();
    /**
     * These two lists are parallel: index i in attachmentIds belongs to the name at index i in
     * attachmentNames, and they are always filled and cleared together.
     */
    private final List<String> attachmentIds = new ArrayList<>();
    private final List<String> attachmentNames = new ArrayList<>();
    /**
     * Both popups are created lazily on first use and reused afterwards.
     */
    private OvertimeCancelPopupWindow cancelPopupWindow;
    private OvertimeVerifyPopupWindow verifyPopupWindow;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_overtime_info);
        // getStringExtra yields null when the Intent has no "id" extra, and that value goes
        // unchanged into the load request.
        overtimeId = getIntent().getStringExtra("id");
        progressDialog = new MyProgressDialog(this);
        // The dialog is non-cancelable, so it stays up until a request callback or onDestroy
        // dismisses it.
        progressDialog.setCancelable(false);
        itBack.setOnImageClickListener(this::onBackClick);

        // On this screen the attachments and the reason are display-only, with no editing.
        uploadPhotoView.setEnable(false);
        teiReason.setEditEnable(false);
    }


    /**
     * 删除
     */
    private void deleteOvertime(String id) {
        // The id is posted through submitString4 while the dialog is shown. Code "200" toasts the
        // success text and closes the screen, and any other code toasts the error text and stays.
        progressDialog.show();
        subscribeHttp(ObjectRequest.getInstance().submitString4(id), new HttpSubscriber<PackResponse<String>>() {

            private void dismissProgressDialog() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error dismissal is posted to the UI thread, while onNext dismisses directly.
                runOnUiThread(() -> dismissProgressDialog());
                LogUtils.logError("", "请求失败 deleteApprove : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                progressDialog.dismiss();
                switch (response.getCode()) {
                    case "200":
                        // Reading get(0) relies on the response carrying at least one message
                        // entry.
                        ToastUtils.showShortToast(response.getMsg().get(0).getSuccess());
                        exitActivity();
                        break;
                    default:
                        ToastUtils.showShortToast(response.getMsg().get(0).getError());
                        break;

                }
            }
        });
    }

    /**
     * Status 1 picks the approval-opinion suffix and any other status picks the rejection suffix.
     * Callers pass only 1 or 2, and the suffix is appended to the reviewer's name.
     */
    private String getVerifyLabel(int status) {
        return status == 1 ? "的审批意见" : "的拒绝原因";
    }

    /**
     * Status 1 maps to R.color.c333333, and every other status maps to R.color.e06453.
     */
    private int getStatusColor(int status) {
        return status == 1 ? ResourcesUtils.getColor(R.color.c333333) : ResourcesUtils.getColor(R.color.e06453);
    }

    /**
     * This follows the same status 1 versus other rule as getVerifyLabel, using the cancel-review
     * wording.
     */
    private String getCancelVerifyLabel(int status) {
        return status == 1 ? "的同意撤销意见" : "的拒绝撤销原因";
    }

    /**
     * 显示操作按钮
     *
     * @param info 详情
     */
    private void showOperationBar(OvertimeInfo info) {
        // Resubmit and edit are exclusive, and resubmit wins when both flags are set. For example,
        // can_resubmit, can_update and can_delete all true give ["resubmit", "delete"]. Entries
        // follow the order in which the flags are checked.
        ArrayList<String> operationList = new ArrayList<>();
        if (info.isCan_resubmit()) {
            LogUtils.logError("TAG", "可重新提交");
            operationList.add("resubmit");
        } else if (info.isCan_update()) {
            LogUtils.logError("TAG", "可编辑");
            operationList.add("edit");
        }
        if (info.isCan_delete()) {
            LogUtils.logError("TAG", "可删除");
            operationList.add("delete");
        }
        if (info.isCan_cancel()) {
            LogUtils.logError("TAG", "可撤销");
            operationList.add("cancel");
        }
        if (info.isCan_verify()) {
            LogUtils.logError("TAG", "可审核");
            operationList.add("verify");
        }
        if (info.isCan_cancel_verify()) {
            LogUtils.logError("TAG", "可审核撤销");
            operationList.add("verify_cancel");
        }
        LogUtils.logDefault("operationList ..............++++++++++ .....>> " + operationList);


        // A new fragment and its replace are prepared every time, but the commit happens only when
        // the list is non-empty. With an empty list the container is simply hidden and any
        // fragment from an earlier bind is left in place.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        OperationBarFragment operationBarFragment = new OperationBarFragment(operationList);
        fragmentTransaction.replace(R.id.fl_operation, operationBarFragment);
        if (operationList.size() != 0) {
            // commitAllowingStateLoss does not throw when the response arrives after the activity
            // saved its state. The cost is that the change may be lost if that state is later
            // restored.
            fragmentTransaction.commitAllowingStateLoss();
            flOperation.setVisibility(View.VISIBLE);
        } else {
            flOperation.setVisibility(View.GONE);
        }
        // The listener captures this model, so taps act on the data from this particular load.
        operationBarFragment.setListener((position, operation) -> onOperationSelected(info, position, operation));
    }

    private void onOperationSelected(OvertimeInfo info, int position, String operation) {
        // These case strings must match the ones added in showOperationBar, and an unmatched
        // string is ignored.
        switch (operation) {
            case "cancel":
                if (info != null) {
                    showCancelPopup(itBack, info);
                }
                break;
            case "delete":
                LogUtils.logError("", "点击  删除");
                // The prompt's buttons are static views on PopUpPromptsUtils. Listeners are
                // attached right after the prompt is shown so they apply to that prompt.
                PopUpPromptsUtils.showThreeButtonPrompt(OvertimeInfoActivity.this, "确认删除这条申请吗?", "删除", "取消");
                PopUpPromptsUtils.ensureView.setOnClickListener(view -> onDeleteConfirm(info, view));
                PopUpPromptsUtils.searchView.setOnClickListener(OvertimeInfoActivity::onDeleteCancel);
                break;
            case "edit":
            case "resubmit":
                Intent intent = new Intent(OvertimeInfoActivity.this, OvertimeEditActivity.class);
                intent.putExtra("id", info.getId());
                // Edit and resubmit open the same editor, and this flag is true only for resubmit.
                intent.putExtra("resubmit", "resubmit".equals(operation));
                launchIntent(intent);
                break;
            case "verify":
                // Both review cases share one popup, which the flag switches between normal review
                // and cancel review.
                showVerifyPopup(itBack, overtimeId, false);
                break;
            case "verify_cancel":
                showVerifyPopup(itBack, overtimeId, true);
                break;
            default:
                break;
        }
    }


    private void onBackClick(View view) {
        exitActivity();
    }

    private void onDeleteConfirm(OvertimeInfo info, View view) {
        // The delete request starts first, then the prompt closes, and the request's own dialog
        // covers the wait.
        deleteOvertime(info.getId());
        PopUpPromptsUtils.dismissDialog();
    }

    private static void onDeleteCancel(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    private void onCancelConfirm(OvertimeInfo info, View view) {
        // The prompt closes first, then the id is sent with an empty second value through
        // submitPair2, subscribed directly without the progress dialog. On code "200" the detail
        // is reloaded so the new status and actions appear.
        PopUpPromptsUtils.dismissDialog();
        ObjectRequest.getInstance().submitPair2(info.getId(), "").subscribe(new HttpSubscriber<PackResponse<String>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                if ("200".equals(response.getCode())) {
                    loadOvertimeInfo();
                    ToastUtils.showToastText(response.getMsg().get(0).getSuccess());
                } else {
                    ToastUtils.showToastText(response.getMsg().get(0).getError());
                }
            }
        });
    }

    private static void onCancelDismiss(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    private void bindOvertimeInfo(OvertimeInfo info) {
        // Every call overwrites the visible state, because the model is rebound on each load,
        // including each onResume.
        teiReason.setTextTwo(info.getTitle());
        String cancel_at = info.getCancel_at();
        String cancelDescription = info.getCancel_description();
        if (!TextUtils.isEmpty(cancelDescription)) {
            teiCancelReason.setVisibility(View.VISIBLE);
            teiCancelReason.setTextTwo(cancelDescription);
        } else {
            teiCancelReason.setVisibility(View.GONE);
        }
        // The text is cut at the last colon to drop the seconds, so "10:30:45" becomes "10:30". A
        // value with no colon is shown as is.
        if (cancel_at != null && cancel_at.contains(":")) {
            cancel_at = cancel_at.substring(0, cancel_at.lastIndexOf(":"));
        }
        ttiCancelTime.setTextTwo(cancel_at);
        // The cancel time row appears only for status 5 or higher.
        ttiCancelTime.setVisibility(info.getStatus() >= 5 ? View.VISIBLE : View.GONE);
        ttiTime.setTextTwo(info.getSpentTime());
        ttiStart.setTextTwo(info.getOvertime_startDisplay());
        ttiEnd.setTextTwo(info.getOvertime_endDisplay());


        // Clearing first keeps repeated loads from piling up duplicate reviewers.
        verifyUsers.clear();
        List<OvertimeInfo.PunchOvertimeVerifyRels> punchOvertimeVerifyRels = info.getPunchOvertimeVerifyRels();
        if (punchOvertimeVerifyRels != null) {
            for (int i = 0; i < punchOvertimeVerifyRels.size(); i++) {
                ReinmbursementPhotoViewBean verifyUser = new ReinmbursementPhotoViewBean();
                OvertimeInfo.PunchOvertimeVerifyRels verifyRels = punchOvertimeVerifyRels.get(i);
                OvertimeInfo.User user = verifyRels.getUser();
                verifyUser.setAvatar(user.getAvatar());
                verifyUser.setName(user.getName());
                verifyUser.setId(user.getId());
                verifyUser.setStatus(verifyRels.getStatus());
                verifyUser.setSex(user.getSex());
                // Every listed reviewer is marked checked, since the list here shows who was
                // chosen.
                verifyUser.setChecked(true);
                LogUtils.logDefault("审核人 : " + verifyUser.getName());
                verifyUsers.add(verifyUser);
            }
        }
        verifyRels.setPhotos(verifyUsers, ReinmbursementPhotoView.verifyType);


        copyUsers.clear();
        if (info.getPunchOvertimeCarbonCopyRels() != null) {
            for (int i = 0; i < info.getPunchOvertimeCarbonCopyRels().size(); i++) {
                ReinmbursementPhotoViewBean copyUser = new ReinmbursementPhotoViewBean();
                copyUser.setAvatar(info.getPunchOvertimeCarbonCopyRels().get(i).getUser().getAvatar());
                copyUser.setName(info.getPunchOvertimeCarbonCopyRels().get(i).getUser().getName());
                // Copy recipients have no review state of their own, so their status is fixed at
                // 0.
                copyUser.setStatus(0);
                copyUser.setId(info.getPunchOvertimeCarbonCopyRels().get(i).getUser().getId());
                copyUser.setSex(info.getPunchOvertimeCarbonCopyRels().get(i).getUser().getSex());
                copyUser.setChecked(true);
                LogUtils.logDefault("抄送人 : " + copyUser.getName());
                copyUsers.add(copyUser);
            }
        }
        copyRels.setPhotos(copyUsers, ReinmbursementPhotoView.carbonCopyType);

        // The "not set" hints follow the rebuilt lists, shown exactly when a list is empty.
        copyRels.setNotSetVisible(copyUsers.isEmpty());
        verifyRels.setNotSetVisible(verifyUsers.isEmpty());


        List<AttachmentRelationshipsBean> relationshipsBeans = info.getAttachmentRelationships();
        Log.d(TAG, "设置图片: " + relationshipsBeans);
        // When the attachment list is null, only the "not set" hint changes, and the photo view
        // and id and name lists are left untouched.
        if (relationshipsBeans != null) {
            attachmentIds.clear();
            attachmentNames.clear();
            if (relationshipsBeans.size() > 0) {
                for (int i = 0; i < relationshipsBeans.size(); i++) {
                    AttachmentRelationshipsBean relationship = relationshipsBeans.get(i);
                    AttachmentRelationshipsBean.AttachmentBean attachment = relationship.getAttachment();
                    // Relationships without an attachment are skipped, which keeps the id and name
                    // lists the same length.
                    if (attachment != null) {
                        attachmentIds.add(relationship.getAttachment_id());
                        attachmentNames.add(attachment.getName());
                        Log.d(TAG, "Set attach1: " + attachment.getPath());
                        Log.d(TAG, "Set attach1: " + attachment.getKey());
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
        // A missing creator shows as an empty applier row.
        OvertimeInfo.CreatedBy createdBy = info.getCreatedBy();
        if (createdBy != null) {
            ttiApplier.setTextTwo(createdBy.getName());
        } else {
            ttiApplier.setTextTwo("");
        }

        String createTime = info.getCreated_at();
        // This trims the creation time in the same way as the cancel time.
        if (createTime.contains(":")) {
            createTime = createTime.substring(0, createTime.lastIndexOf(":"));
        }
        ttiCreateTime.setTextTwo(createTime);
        String approve_at = info.getVerify_at();
        // With no review time the row is not updated, so it keeps whatever text it had before.
        if (approve_at != null) {
            if (approve_at.contains(":")) {
                approve_at = approve_at.substring(0, approve_at.lastIndexOf(":"));
            }
            ttiApproveTime.setTextTwo(approve_at);
        }
        ttiStatus.setTextTwo(info.getStatusDisplay());
        ttiStatus.setTextTwoColor(info.getStatusTextColor());

        // Old notes are removed first so a reload does not duplicate them.
        llApproveContainer.removeAllViews();
        List<OvertimeInfo.PunchOvertimeVerifyRels> verifyRels = info.getPunchOvertimeVerifyRels() != null ? info.getPunchOvertimeVerifyRels() : new ArrayList<>();
        for (OvertimeInfo.PunchOvertimeVerifyRels verifyRel : verifyRels) {
            // Only status 1 or 2 produces a note. For example, reviewers with statuses 1, 0 and 2
            // yield two notes, in list order.
            boolean shouldShow = 1 == verifyRel.getStatus() || 2 == verifyRel.getStatus();
            if (!shouldShow) {
                continue;
            }
            View approveView = getLayoutInflater().inflate(R.layout.item_punch_approve_description, llApproveContainer, false);
            TitleEditImage teiDescription = approveView.findViewById(R.id.tei_description);
            teiDescription.setTitleColor(getStatusColor(verifyRel.getStatus()));
            teiDescription.setTextOne(verifyRel.getUser().getName() + getVerifyLabel(verifyRel.getStatus()));
            teiDescription.setTextTwo(verifyRel.getDescription());
            llApproveContainer.addView(approveView);
        }

        // Cancel-review notes go into the same container after the normal ones and use the cancel
        // wording.
        List<OvertimeInfo.PunchOvertimeVerifyRels> cancelVerifyRels = info.getPunchOvertimeCancelVerifyRels();
        for (OvertimeInfo.PunchOvertimeVerifyRels verifyRel : cancelVerifyRels) {
            boolean shouldShow = 1 == verifyRel.getStatus() || 2 == verifyRel.getStatus();
            if (!shouldShow) {
                continue;
            }
            View approveView = getLayoutInflater().inflate(R.layout.item_punch_approve_description, llApproveContainer, false);
            TitleEditImage teiDescription = approveView.findViewById(R.id.tei_description);
            teiDescription.setTitleColor(getStatusColor(verifyRel.getStatus()));
            teiDescription.setTextOne(verifyRel.getUser().getName() + getCancelVerifyLabel(verifyRel.getStatus()));
            teiDescription.setTextTwo(verifyRel.getDescription());
            llApproveContainer.addView(approveView);
        }
        // The header shows when status is 5 or higher or at least one note exists. tvVerifyNotSet
        // shows when the header is visible but there are no notes, for example status 5 with no
        // notes shows both the header and the "not set" text.
        tvDescHeader.setVisibility(info.getStatus() >= 5 || llApproveContainer.getChildCount() != 0 ? View.VISIBLE : View.GONE);
        tvVerifyNotSet.setVisibility(tvDescHeader.getVisibility() == View.VISIBLE && llApproveContainer.getChildCount() == 0 ? View.VISIBLE : View.GONE);
        ApproveInfo.ClientBean client = info.getClient();
        // Client and project rows are set only when present, and otherwise keep their previous
        // text.
        if (client != null) {
            ttiClient.setTextTwo(client.getName());
        }
        ApproveInfo.ProjectBean project = info.getProject();
        if (project != null) {
            ttiProject.setTextTwo(project.getName());
        }
        // The action bar is rebuilt on every bind so it matches the latest permission flags.
        showOperationBar(info);
    }


    /**
     * 显示审核弹窗
     *
     * @param overtimeId 加班id
     * @param urgent     false 正常审核 true 撤销审核
     */
    private void showVerifyPopup(View view, String overtimeId, boolean urgent) {
        // The popup keeps the view and id from its first creation, and later calls only change the
        // urgent flag before toggling it.
        if (verifyPopupWindow == null) {
            verifyPopupWindow = new OvertimeVerifyPopupWindow(view, this, overtimeId);
            verifyPopupWindow.setListener(new OvertimeVerifyPopupWindow.OnPopupWindowListener() {
                @Override
                public void onConfirm(boolean success) {
                    // The detail reloads after any confirm, whatever the success argument says.
                    loadOvertimeInfo();
                }

                @Override
                public void onDismiss() {

                }
            });
        }
        verifyPopupWindow.setUrgent(urgent);
        verifyPopupWindow.toggleWindow();
    }

    /**
     * 显示撤销弹窗
     */
    private void showCancelPopup(View view, OvertimeInfo info) {
        // Statuses 0 and 1 get a simple confirm prompt that cancels right away through
        // onCancelConfirm. Any other status opens the cancel popup window instead.
        if (info.getStatus() == 0 || info.getStatus() == 1) {
            PopUpPromptsUtils.showThreeButtonPrompt(OvertimeInfoActivity.this, "确认撤销此申请?", "确认", "取消");
            PopUpPromptsUtils.ensureView.setOnClickListener(v -> onCancelConfirm(info, v));
            PopUpPromptsUtils.searchView.setOnClickListener(v -> onCancelDismiss(v));
        } else {
            if (cancelPopupWindow == null) {
                cancelPopupWindow = new OvertimeCancelPopupWindow(view, this, info.getId());
                cancelPopupWindow.setListener(new OvertimeCancelPopupWindow.OnPopupWindowListener() {
                    @Override
                    public void onSuccess() {
                        loadOvertimeInfo();
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            } else {
                // Unlike the review popup, a reused cancel popup is pointed at the current model's
                // id before it is shown.
                cancelPopupWindow.setTargetId(info.getId());
            }
            cancelPopupWindow.toggleWindow();
        }
    }


    public void loadOvertimeInfo() {

        // The dialog stays up until one of the callbacks below dismisses it.
        progressDialog.show();
        HttpSubscriber<PackResponse<GetOvertimeEditInfo>> subscriber = new HttpSubscriber<PackResponse<GetOvertimeEditInfo>>(this) {


            private void dismissProgressDialog() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                runOnUiThread(() -> dismissProgressDialog());
                LogUtils.logError("", "请求失败 getApproveEdit : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetOvertimeEditInfo> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        progressDialog.dismiss();
                        // This branch relies on getData() being present whenever the code is
                        // "200".
                        options.putAll(response.getData().getOptions());
                        OvertimeInfo info = response.getData().getModel();
                        bindOvertimeInfo(info);
                        break;
                    default:
                        // Any other code only hides the dialog and leaves the screen showing the
                        // previous bind.
                        progressDialog.dismiss();
                        break;
                }
            }
        };
        // The request is sent with the fixed "get-edit" argument and the id read in initView.
        subscribeHttp(ObjectRequest.getInstance().getOvertimeEdit("get-edit", overtimeId), subscriber);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super so it is not left showing on a destroyed activity's
        // window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData is empty, so this is where the first load happens. Returning from the editor or
        // a popup also reloads here, so changes made there appear.
        loadOvertimeInfo();
    }
}
