/*
 * Shows one travel request, identified by the id in the launching intent, and lets the user act on
 * it. Each onResume calls loadTravel, whose "200" reply is passed to bindTravel. bindTravel fills
 * the detail rows, the approver and copy lists, the attachments and the approval remarks, then
 * calls showOperations to build the action bar from the model's permission flags. A tapped action
 * reaches onOperationSelected, which opens the edit screen, asks for confirmation, or shows the
 * verify or cancel popup. A successful delete closes the screen; a successful cancel or popup
 * confirmation calls loadTravel again. loadTravel and deleteTravel share one progress dialog.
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
import com.welnolor.bms.model.GetTravelEditInfo;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.ReinmbursementPhotoViewBean;
import com.welnolor.bms.model.TravelInfo;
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
import com.welnolor.bms.ui.popupwindow.TravelCancelPopupWindow;
import com.welnolor.bms.ui.popupwindow.TravelVerifyPopupWindow;
import com.welnolor.bms.ui.view.MyProgressDialog;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TravelInfoActivity extends BaseActivity {

    //返回箭头
    @BindView(R.id.it_back)
    ImageText itBack;
    //申请事由
    @BindView(R.id.tei_reason)
    TitleEditImage teiReason;
    //出差开始时间
    @BindView(R.id.tti_start)
    TextTextImage ttiStart;
    //出差结束时间
    @BindView(R.id.tti_end)
    TextTextImage ttiEnd;
    //审核人
    @BindView(R.id.verify_rels)
    ReinmbursementPhotoView verifyRels;
    //抄送人
    @BindView(R.id.copy_rels)
    ReinmbursementPhotoView copyRels;
    //图片
    @BindView(R.id.upload_photo_view)
    UploadPhotoView uploadPhotoView;
    //申请时间(创建时间)
    @BindView(R.id.tti_create_time)
    TextTextImage ttiCreateTime;
    //审批时间
    @BindView(R.id.tti_approve_time)
    TextTextImage ttiApproveTime;
    //撤销时间
    @BindView(R.id.tti_cancel_time)
    TextTextImage ttiCancelTime;
    //功能按钮
    @BindView(R.id.fl_operation)
    FrameLayout flOperation;
    /**
     * Made visible by bindTravel when there is no attachment to show.
     */
    @BindView(R.id.tv_photo_not_set)
    TextView tvPhotoNotSet;
    /**
     * Emptied and refilled on every bind, with one row per approver or cancel approver whose
     * status is 1 or 2.
     */
    @BindView(R.id.ll_approve_container)
    LinearLayout llApproveContainer;
    /**
     * Only filled when the model's client has a non-empty id.
     */
    @BindView(R.id.tti_client)
    TextTextImage ttiClient;
    /**
     * Only filled when both the client and the project have non-empty ids.
     */
    @BindView(R.id.tti_project)
    TextTextImage ttiProject;
    /**
     * Visible when the status is 5 or higher, or when at least one remark row exists.
     */
    @BindView(R.id.tv_desc_header)
    TextView tvDescHeader;
    /**
     * Visible only while tvDescHeader is visible and llApproveContainer has no rows.
     */
    @BindView(R.id.tv_verify_not_set)
    TextView tvVerifyNotSet;
    @BindView(R.id.tti_applier)
    TextTextImage ttiApplier;
    /**
     * Hidden whenever the model has no cancel description.
     */
    @BindView(R.id.tei_cancel_reason)
    TitleEditImage teiCancelReason;
    @BindView(R.id.tti_time)
    TextTextImage ttiTime;
    /**
     * Both its text and its text colour come from the model.
     */
    @BindView(R.id.tti_status)
    TextTextImage ttiStatus;

    /**
     * Each successful load merges its options into this map rather than replacing it.
     */
    private Map<String, OptionsBean> options = new HashMap<>();
    /**
     * Reused across binds; bindTravel clears it before refilling. copyBeans is handled the same
     * way.
     */
    private ArrayList<ReinmbursementPhotoViewBean> verifyBeans = new ArrayList();
    private ArrayList<ReinmbursementPhotoViewBean> copyBeans = new ArrayList();
    private TravelVerifyPopupWindow verifyPopup;
    private TravelCancelPopupWindow cancelPopup;
    /**
     * Kept parallel to attachmentNames: entries are added in pairs, so index i in each list
     * describes the same attachment.
     */
    private final List<String> attachmentIds = new ArrayList<>();
    private final List<String> attachmentNames = new ArrayList<>();
    /**
     * Taken from the intent extra "id" and used both for loading and for the verify popup.
     */
    private String travelId;
    /**
     * Shared by loadTravel and deleteTravel; it is closed by their callbacks and by onDestroy.
     */
    private MyProgressDialog progressDialog;
    private static final String TAG = TravelInfoActivity.class.getSimpleName();


    @Override
    protected void initView() {
        setContentView(R.layout.activity_travel_info);
        // getStringExtra gives null when the extra is missing, and that null is then passed to the
        // requests as is.
        travelId = getIntent().getStringExtra("id");
        progressDialog = new MyProgressDialog(this);
        progressDialog.setCancelable(false);

        // The bound fields are used right after setContentView, so they must already be non-null
        // at this point.
        itBack.setOnImageClickListener(this::onBackClicked);
        // Attachments and the reason are display-only on this screen.
        uploadPhotoView.setEnable(false);
        teiReason.setEditEnable(false);
    }

    @Override
    protected void initData() {

    }

    /**
     * Sends the delete request for the given id with the progress dialog showing. A "200" code
     * toasts the success text and closes the screen; any other code toasts the error text and
     * stays.
     */
    private void deleteTravel(String travelId) {
        progressDialog.show();
        subscribeHttp(ObjectRequest.getInstance().submitString7(travelId), new HttpSubscriber<PackResponse<String>>() {

            private void dismissProgress() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error path posts the dismissal through runOnUiThread, while onNext dismisses
                // directly, so onNext is expected on the UI thread.
                runOnUiThread(() -> dismissProgress());
                LogUtils.logDebug("", "请求失败 deleteApprove : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                progressDialog.dismiss();
                switch (response.getCode()) {
                    case "200":
                        // Both branches read the first msg entry, so the reply must carry at least
                        // one.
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
     * Status 1 gives the approval-remark suffix; any other status gives the rejection-reason
     * suffix. The suffix is appended to the approver's name, for example name + "的审批意见".
     */
    private String getVerifyHint(int status) {
        if (status == 1) {
            return "的审批意见";
        } else {
            return "的拒绝原因";
        }
    }

    /**
     * Status 1 maps to c333333, and every other status maps to e06453. bindTravel only calls this
     * with 1 or 2.
     */
    private int getStatusColor(int status) {
        if (status == 1) {
            return ResourcesUtils.getColor(R.color.c333333);
        } else {
            return ResourcesUtils.getColor(R.color.e06453);
        }
    }

    /**
     * The same split as getVerifyHint, used for remarks on a cancel request.
     */
    private String getCancelHint(int status) {
        if (status == 1) {
            return "的同意撤销意见";
        } else {
            return "的拒绝撤销原因";
        }
    }

    /**
     * Collects operation keys in a fixed order: resubmit or edit, then delete, cancel, verify and
     * verify_cancel. Resubmit takes precedence, so edit is never listed alongside it. For example,
     * if can_update and can_delete are true and the others false, the list is ["edit", "delete"].
     */
    private void showOperations(TravelInfo model) {
        ArrayList<String> operationList = new ArrayList<>();

        if (model.isCan_resubmit()) {
            LogUtils.logDebug("TAG", "可重新提交");
            operationList.add("resubmit");
        } else if (model.isCan_update()) {
            LogUtils.logDebug("TAG", "可编辑");
            operationList.add("edit");
        }

        if (model.isCan_delete()) {
            LogUtils.logDebug("TAG", "可删除");
            operationList.add("delete");
        }

        if (model.isCan_cancel()) {
            LogUtils.logDebug("TAG", "可撤销");
            operationList.add("cancel");
        }

        if (model.isCan_verify()) {
            LogUtils.logDebug("TAG", "可审核");
            operationList.add("verify");
        }

        if (model.isCan_cancel_verify()) {
            LogUtils.logDebug("TAG", "可审核撤销");
            operationList.add("verify_cancel");
        }

        LogUtils.logDefault("operationList ..............++++++++++ .....>> " + operationList);

        // The replace is only committed when the list is non-empty. With an empty list the
        // transaction is dropped and the container is hidden instead. commitAllowingStateLoss lets
        // the commit go through even after the activity state has been saved, which can happen
        // because this runs from a network reply.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        OperationBarFragment operationBarFragment = new OperationBarFragment(operationList);
        fragmentTransaction.replace(R.id.fl_operation, operationBarFragment);
        if (operationList.size() != 0) {
            fragmentTransaction.commitAllowingStateLoss();
            flOperation.setVisibility(View.VISIBLE);

        } else {
            flOperation.setVisibility(View.GONE);

        }

        // The listener captures this bind's model, so a tapped action works on the data shown at
        // the time of this bind.
        operationBarFragment.setListener((position, operation) -> onOperationSelected(model, position, operation));
    }

    // 返回箭头
    private void onBackClicked(View it) {
        exitActivity();
    }
    /**
     * The operation keys match those built in showOperations. An unknown key does nothing.
     */
    private void onOperationSelected(TravelInfo model, int position, String operation) {
        switch (operation) {
            case "resubmit":
            case "edit":
                // Edit and resubmit open the same screen with the model id; the boolean extra is
                // true only for resubmit.
                Intent intent = new Intent(TravelInfoActivity.this, TravelEditActivity.class);
                intent.putExtra("id", model.getId());
                intent.putExtra("resubmit", "resubmit".equals(operation));
                launchIntent(intent);
                break;
            case "delete":
                LogUtils.logDebug("", "点击  删除");
                // ensureView and searchView are static views on PopUpPromptsUtils, wired only
                // after showThreeButtonPrompt. Each delete prompt sets its listeners again with
                // the current model.
                PopUpPromptsUtils.showThreeButtonPrompt(TravelInfoActivity.this, "确认删除这条申请吗?", "删除", "取消");
                PopUpPromptsUtils.ensureView.setOnClickListener(view -> onDeleteConfirmed(model, view));
                PopUpPromptsUtils.searchView.setOnClickListener(view -> onDeleteDismissed(view));
                break;
            case "cancel":
                // Only one of the two branches in showCancelPopup opens a popup, and that popup
                // uses itBack as its anchor view.
                if (model != null)
                    showCancelPopup(itBack, model);
                break;
            case "verify":
                // The verify popup gets travelId from the intent rather than the model's id.
                showVerifyPopup(itBack, travelId, false);
                break;
            case "verify_cancel":
                showVerifyPopup(itBack, travelId, true);
                break;
            default:
                break;
        }
    }
    /**
     * Closes the prompt first, then sends the cancel request with the model id and an empty string
     * as the second argument. No progress dialog is shown. A "200" code reloads the details and
     * toasts the success text; any other code toasts the error text.
     */
    private void onCancelConfirmed(TravelInfo model, View it) {
        PopUpPromptsUtils.dismissDialog();
        ObjectRequest.getInstance().submitPair5(model.getId(), "").subscribe(new HttpSubscriber<PackResponse<String>>(TravelInfoActivity.this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 saveData : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                if ("200".equals(response.getCode())) {
                    loadTravel();
                    ToastUtils.showToastText(response.getMsg().get(0).getSuccess());
                } else {
                    ToastUtils.showToastText(response.getMsg().get(0).getError());
                }
            }
        });
    }
    private static void onCancelDismissed(View it) {
        PopUpPromptsUtils.dismissDialog();
    }
    /**
     * deleteTravel shows the progress dialog before the confirmation prompt is closed.
     */
    private void onDeleteConfirmed(TravelInfo model, View it) {
        deleteTravel(model.getId());
        PopUpPromptsUtils.dismissDialog();
    }
    private static void onDeleteDismissed(View it) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * Fills every detail view from model, then refreshes the action bar. It needs a non-null
     * created_at, a non-null cancel-verify list, and a user on every verify, copy and
     * cancel-verify relation.
     */
    private void bindTravel(TravelInfo model) {

        teiReason.setTextTwo(model.getTitle());
        String cancel_at = model.getCancel_at();
        String cancel_description = model.getCancel_description();
        if (!TextUtils.isEmpty(cancel_description)) {
            teiCancelReason.setVisibility(View.VISIBLE);
            teiCancelReason.setTextTwo(cancel_description);
        } else {
            teiCancelReason.setVisibility(View.GONE);
        }
        // Cuts at the last colon, so "10:30:15" becomes "10:30". A value without a colon is kept
        // unchanged, and null is passed on as null.
        if (cancel_at != null && cancel_at.contains(":")) {
            cancel_at = cancel_at.substring(0, cancel_at.lastIndexOf(":"));
        }

        ttiCancelTime.setTextTwo(cancel_at);
        // The cancel time text is always set, but the row is shown only for status 5 or higher.
        if (model.getStatus() >= 5) {
            ttiCancelTime.setVisibility(View.VISIBLE);
        } else {
            ttiCancelTime.setVisibility(View.GONE);
        }
        // A spent_day of 3 is shown as "3天".
        String spentDayText = model.getSpent_day() + "天";
        ttiTime.setTextTwo(spentDayText);

        ttiStart.setTextTwo(model.getTravel_startDisplay());
        ttiEnd.setTextTwo(model.getTravel_endDisplay());
        ApproveInfo.ClientBean client = model.getClient();
        // The project is only checked inside this branch, so without a client id the project row
        // is not set even when a project exists.
        if (client != null && !TextUtils.isEmpty(client.getId())) {
            ttiClient.setTextTwo(client.getName());
            ApproveInfo.ProjectBean project = model.getProject();
            if (project != null && !TextUtils.isEmpty(project.getId())) {
                ttiProject.setTextTwo(project.getName());

            }
        }
        //审核人
        verifyBeans.clear();
        List<TravelInfo.PunchTravelVerifyRels> punchTravelVerifyRels = model.getPunchTravelVerifyRels();
        if (punchTravelVerifyRels != null) {
            for (int i = 0; i < punchTravelVerifyRels.size(); i++) {
                ReinmbursementPhotoViewBean bean = new ReinmbursementPhotoViewBean();
                TravelInfo.PunchTravelVerifyRels rel = punchTravelVerifyRels.get(i);
                TravelInfo.User user = rel.getUser();
                bean.setAvatar(user.getAvatar());
                bean.setName(user.getName());
                bean.setId(user.getId());
                bean.setStatus(rel.getStatus());
                bean.setSex(user.getSex());
                // Each approver bean carries its relation's own status, so verifyRels can show
                // per-person progress.
                bean.setChecked(true);
                LogUtils.logDefault("审核人 : " + bean.getName());
                verifyBeans.add(bean);
            }
        }
        // The two lists use different display types: verifyType for approvers and carbonCopyType
        // for copy recipients.
        verifyRels.setPhotos(verifyBeans, verifyRels.verifyType);

        //抄送人

        copyBeans.clear();
        if (model.getPunchTravelCarbonCopyRels() != null) {
            for (int i = 0; i < model.getPunchTravelCarbonCopyRels().size(); i++) {
                ReinmbursementPhotoViewBean bean = new ReinmbursementPhotoViewBean();
                bean.setAvatar(model.getPunchTravelCarbonCopyRels().get(i).getUser().getAvatar());
                bean.setName(model.getPunchTravelCarbonCopyRels().get(i).getUser().getName());
                // Copy recipients have no decision, so their status is fixed at 0.
                bean.setStatus(0);
                bean.setId(model.getPunchTravelCarbonCopyRels().get(i).getUser().getId());
                bean.setSex(model.getPunchTravelCarbonCopyRels().get(i).getUser().getSex());
                bean.setChecked(true);
                LogUtils.logDefault("抄送人 : " + bean.getName());
                copyBeans.add(bean);
            }
        }
        copyRels.setPhotos(copyBeans, copyRels.carbonCopyType);

        // The "not set" markers follow the lists just built, so an empty list shows the marker
        // instead of photos.
        copyRels.setNotSetVisible(copyBeans.isEmpty());
        verifyRels.setNotSetVisible(verifyBeans.isEmpty());

        List<AttachmentRelationshipsBean> attachmentRelationships = model.getAttachmentRelationships();
        Log.d(TAG, "设置图片: " + attachmentRelationships);
        // When the list is null, the id and name lists and the photo view keep whatever the
        // previous bind left; only the "not set" text is shown.
        if (attachmentRelationships != null) {
            attachmentIds.clear();
            attachmentNames.clear();
            if (attachmentRelationships.size() > 0) {
                for (int i = 0; i < attachmentRelationships.size(); i++) {
                    AttachmentRelationshipsBean bean = attachmentRelationships.get(i);
                    AttachmentRelationshipsBean.AttachmentBean attachmentBean = bean.getAttachment();
                    // Entries without an attachment are skipped, which keeps the ids and names
                    // paired index for index.
                    if (attachmentBean != null) {
                        attachmentIds.add(bean.getAttachment_id());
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

        TravelInfo.CreatedBy createdBy = model.getCreatedBy();
        if (createdBy != null) {
            ttiApplier.setTextTwo(createdBy.getName());
        } else {
            ttiApplier.setTextTwo("");
        }
        String created = model.getCreated_at();
        // created_at is dereferenced without a null check, and it is trimmed the same way as
        // cancel_at.
        if (created.contains(":")) {
            created = created.substring(0, created.lastIndexOf(":"));
        }
        ttiCreateTime.setTextTwo(created);
        String verified = model.getVerify_at();
        // A null verify_at leaves the approval-time row as the previous bind left it.
        if (verified != null) {
            if (verified.contains(":")) {
                verified = verified.substring(0, verified.lastIndexOf(":"));
            }
            ttiApproveTime.setTextTwo(verified);
        }
        ttiStatus.setTextTwo(model.getStatusDisplay());
        ttiStatus.setTextTwoColor(model.getStatusTextColor());

        // Clearing first keeps repeated reloads from piling up duplicate remark rows.
        llApproveContainer.removeAllViews();
        // A null verify list is treated as empty. Only status 1 (agree) and status 2 (reject)
        // produce a row; any other status is skipped.
        for (TravelInfo.PunchTravelVerifyRels bean : punchTravelVerifyRels != null ? punchTravelVerifyRels : new ArrayList<TravelInfo.PunchTravelVerifyRels>()) {
            boolean agree = 1 == bean.getStatus();
            boolean reject = 2 == bean.getStatus();
            if (!agree && !reject) {
                continue;
            }
            View view = getLayoutInflater().inflate(R.layout.item_punch_approve_description, llApproveContainer, false);
            TitleEditImage tei = view.findViewById(R.id.tei_description);
            tei.setTitleColor(getStatusColor(bean.getStatus()));
            tei.setTextOne(bean.getUser().getName() + getVerifyHint(bean.getStatus()));
            tei.setTextTwo(bean.getDescription());
            llApproveContainer.addView(view);
        }
        // Unlike the verify list above, this list is used without a null fallback.
        for (TravelInfo.PunchTravelVerifyRels bean : model.getPunchTravelCancelVerifyRels()) {
            boolean agree = 1 == bean.getStatus();
            boolean reject = 2 == bean.getStatus();
            if (!agree && !reject) {
                continue;
            }
            View view = getLayoutInflater().inflate(R.layout.item_punch_approve_description, llApproveContainer, false);
            TitleEditImage tei = view.findViewById(R.id.tei_description);
            tei.setTitleColor(getStatusColor(bean.getStatus()));
            tei.setTextOne(bean.getUser().getName() + getCancelHint(bean.getStatus()));
            tei.setTextTwo(bean.getDescription());
            llApproveContainer.addView(view);
        }
        // For example, a status-5 request with no decided approvers shows the header, and the next
        // line then also shows tvVerifyNotSet.
        tvDescHeader.setVisibility(model.getStatus() >= 5 || llApproveContainer.getChildCount() != 0 ? View.VISIBLE : View.GONE);
        tvVerifyNotSet.setVisibility(tvDescHeader.getVisibility() == View.VISIBLE && llApproveContainer.getChildCount() == 0 ? View.VISIBLE : View.GONE);
        // The action bar is rebuilt last, from the same model the views were just filled from.
        showOperations(model);
    }

    /**
     * The popup is built once, with the id passed on the first call, and reused after that.
     * setVerifyFlag switches it between verify and cancel-verify on each call. A confirmation
     * reloads the details whether it passed or not.
     */
    private void showVerifyPopup(View view, String id, boolean isCanelPop) {
        if (verifyPopup == null) {
            verifyPopup = new TravelVerifyPopupWindow(view, this, id);
            verifyPopup.setListener(new TravelVerifyPopupWindow.OnPopupWindowListener() {

                @Override
                public void onConfirmed(boolean pass) {
                    loadTravel();
                }

                @Override
                public void onDismiss() {
                }
            });
        }
        verifyPopup.setVerifyFlag(isCanelPop);
        verifyPopup.show();
    }

    private void showCancelPopup(View itDelete, TravelInfo model) {
        // 状态 0/1 只需确认撤销，其余状态弹出撤销窗口
        if (model.getStatus() == 0 || model.getStatus() == 1) {
            PopUpPromptsUtils.showThreeButtonPrompt(TravelInfoActivity.this, "确认撤销此申请?", "确认", "取消");
            PopUpPromptsUtils.ensureView.setOnClickListener(view -> onCancelConfirmed(model, view));
            PopUpPromptsUtils.searchView.setOnClickListener(view -> onCancelDismissed(view));
        } else {
            // The popup is built only once; later calls point it at the current model id through
            // setTravelId. A confirmation reloads the details.
            if (cancelPopup == null) {
                cancelPopup = new TravelCancelPopupWindow(itDelete, this, model.getId());
                cancelPopup.setListener(new TravelCancelPopupWindow.OnPopupWindowListener() {

                    @Override
                    public void onConfirmed() {
                        loadTravel();
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
            } else {
                cancelPopup.setTravelId(model.getId());
            }
            cancelPopup.show();
        }
    }

    /**
     * Every response dismisses the dialog; only code "200" rebinds. putAll merges the options, so a key from a
     * newer response replaces the older value.
     */
    public void loadTravel() {
        // The dialog is shown before subscribing and dismissed in both onError and onNext.
        progressDialog.show();
        subscribeHttp(ObjectRequest.getInstance().getTravelEdit("get-edit", travelId), new HttpSubscriber<PackResponse<GetTravelEditInfo>>(this) {
            private void dismissProgress() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                runOnUiThread(() -> dismissProgress());
                LogUtils.logDebug("", "请求失败 getApproveEdit : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetTravelEditInfo> response) {
                super.onNext(response);
                progressDialog.dismiss();
                // Codes other than "200" only dismiss the dialog and leave the views unchanged.
                switch (response.getCode()) {
                    case "200":
                        // On "200" the reply's data must be non-null, because both options and the
                        // model are read from it.
                        options.putAll(response.getData().getOptions());
                        TravelInfo model = response.getData().getModel();
                        bindTravel(model);
                        break;
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog still showing from an unfinished request before the activity is torn
        // down.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The details reload on every resume, so changes made on the edit screen appear when the
        // user returns.
        loadTravel();
    }

}
