package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.event.DeleteObjectEvent;
import com.welnolor.bms.model.CreatedByBean;
import com.welnolor.bms.model.GetReinmbursementEditInfo;
import com.welnolor.bms.model.ReimbursementInfo;
import com.welnolor.bms.model.ReinmbursementPhotoViewBean;
import com.welnolor.bms.models.MyController;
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
import com.welnolor.bms.ui.popupwindow.ReimbursementRefusePopUpwindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 费用报销详情页. Opened from a reimbursement row and from the record page's title bar with the
 * extras reimbursementId, createdBy, can_delete and can_update. Offers edit (resubmit when drafted
 * or refused), delete, and, for a reviewer whose turn it is, pass or refuse.
 */
public class ReinmbursementInfoActivity extends BaseActivity {

    private static final String TAG = "ReinmbursementInfoActivity";

    @BindView(R.id.it_back)
    ImageText itBack;
    @BindView(R.id.tti_status)
    TextTextImage ttiStatus;
    @BindView(R.id.tti_type)
    TextTextImage ttiType;
    @BindView(R.id.tti_amount)
    TextTextImage ttiAmount;
    @BindView(R.id.tti_occurrence_at)
    TextTextImage ttiOccurrenceAt;
    @BindView(R.id.tti_client)
    TextTextImage ttiClient;
    @BindView(R.id.tti_project)
    TextTextImage ttiProject;
    @BindView(R.id.tti_applier)
    TextTextImage ttiApplier;
    @BindView(R.id.tti_create_time)
    TextTextImage ttiCreateTime;
    @BindView(R.id.tei_description)
    TitleEditImage teiDescription;
    @BindView(R.id.tei_refuse_description)
    TitleEditImage teiRefuseDescription;
    @BindView(R.id.verify_rels)
    ReinmbursementPhotoView verifyRels;
    @BindView(R.id.copy_rels)
    ReinmbursementPhotoView copyRels;
    @BindView(R.id.upload_photo_view)
    UploadPhotoView uploadPhotoView;
    @BindView(R.id.tv_photo_not_set)
    TextView tvPhotoNotSet;
    @BindView(R.id.fl_operation)
    FrameLayout flOperation;

    private String reimbursementId;
    private boolean canDelete;
    private boolean canUpdate;
    private ReimbursementInfo reimbursementInfo;
    private ReimbursementRefusePopUpwindow refusePopup;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_reinmbursement_info);
        itBack.setOnImageClickListener(v -> exitActivity());
        uploadPhotoView.setEnable(false);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            reimbursementId = extras.getString("reimbursementId");
            canDelete = extras.getBoolean("can_delete");
            canUpdate = extras.getBoolean("can_update");
            ttiApplier.setTextTwo(extras.getString("createdBy"));
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Loaded on every return, so an edit made from here shows at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadReimbursement();
    }

    private void loadReimbursement() {
        if (TextUtils.isEmpty(reimbursementId)) {
            return;
        }
        subscribeHttp(ObjectRequest.getInstance().getReimbursementEdit("get-edit", reimbursementId),
                new HttpSubscriber<PackResponse<GetReinmbursementEditInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError(TAG, "请求失败 getReimbursementEdit : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetReinmbursementEditInfo> packResponse) {
                        super.onNext(packResponse);
                        if ("200".equals(packResponse.getCode()) && packResponse.getData() != null
                                && packResponse.getData().getModel() != null) {
                            showReimbursement(packResponse.getData().getModel());
                        }
                    }
                });
    }

    private void showReimbursement(ReimbursementInfo info) {
        reimbursementInfo = info;
        canDelete = info.isCan_delete();
        canUpdate = info.isCan_update();
        ttiStatus.setTextTwo(statusName(info.getStatus()));
        StringBuilder type = new StringBuilder();
        if (info.getType() != null) {
            type.append(info.getType().getName());
        }
        if (info.getCostType() != null) {
            type.append("(").append(info.getCostType().getName()).append(")");
        }
        ttiType.setTextTwo(type.toString());
        ttiAmount.setTextTwo(TextUtils.isEmpty(info.getAmount()) ? "" : info.getDisplayAmount());
        ttiOccurrenceAt.setTextTwo(StringUtils.truncateTo16(info.getOccurrence_at()));
        ttiClient.setTextTwo(info.getClient() != null ? info.getClient().getName() : "");
        ttiProject.setTextTwo(info.getProject() != null ? info.getProject().getName() : "");
        if (info.getCreatedBy() != null) {
            ttiApplier.setTextTwo(info.getCreatedBy().getName());
        }
        ttiCreateTime.setTextTwo(StringUtils.truncateTo16(info.getCreated_at()));
        teiDescription.setTextTwo(info.getDescription());
        teiRefuseDescription.setTextTwo(info.getRefuse_description());
        teiRefuseDescription.setVisibility(TextUtils.isEmpty(info.getRefuse_description()) ? View.GONE : View.VISIBLE);

        ArrayList<ReinmbursementPhotoViewBean> verifyList = new ArrayList<>();
        if (info.getReimbursementVerifyRels() != null) {
            for (ReimbursementInfo.ReimbursementVerifyRelsBean rel : info.getReimbursementVerifyRels()) {
                if (rel.getUser() != null) {
                    verifyList.add(toBean(rel.getUser(), rel.getStatus()));
                }
            }
        }
        verifyRels.setPhotos(verifyList, ReinmbursementPhotoView.verifyType);
        verifyRels.setNotSetVisible(verifyList.isEmpty());
        ArrayList<ReinmbursementPhotoViewBean> copyList = new ArrayList<>();
        if (info.getReimbursementCarbonCopyRels() != null) {
            for (ReimbursementInfo.ReimbursementCarbonCopyRelsBean rel : info.getReimbursementCarbonCopyRels()) {
                if (rel.getUser() != null) {
                    copyList.add(toBean(rel.getUser(), 0));
                }
            }
        }
        copyRels.setPhotos(copyList, ReinmbursementPhotoView.carbonCopyType);
        copyRels.setNotSetVisible(copyList.isEmpty());

        // ids and paths stay index-aligned: entries without an attachment are skipped in both.
        List<String> attachmentIds = new ArrayList<>();
        List<String> attachmentPaths = new ArrayList<>();
        if (info.getAttachmentRelationships() != null) {
            for (ReimbursementInfo.AttachmentRelationshipsBean pic : info.getAttachmentRelationships()) {
                if (pic.getAttachment() != null) {
                    attachmentIds.add(pic.getAttachment_id());
                    attachmentPaths.add(pic.getAttachment().getPath());
                }
            }
        }
        uploadPhotoView.setPhotos(attachmentPaths, attachmentIds);
        tvPhotoNotSet.setVisibility(attachmentPaths.isEmpty() ? View.VISIBLE : View.GONE);
        setupOperationBar(info);
    }

    private static ReinmbursementPhotoViewBean toBean(CreatedByBean user, int status) {
        ReinmbursementPhotoViewBean bean = new ReinmbursementPhotoViewBean();
        bean.setAvatar(user.getAvatar());
        bean.setName(user.getName());
        bean.setId(user.getId());
        bean.setSex(user.getSex());
        bean.setStatus(status);
        bean.setChecked(true);
        return bean;
    }

    /**
     * Status codes as the list rows read them: 0 draft, 1 under review, 2 not settled, 3 settled,
     * 4 refused.
     */
    private static String statusName(String status) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case "0":
                return ResourcesUtils.getStringSafely(R.string.draft);
            case "1":
                return ResourcesUtils.getStringSafely(R.string.under_review);
            case "2":
                return ResourcesUtils.getStringSafely(R.string.no_settlement);
            case "3":
                return ResourcesUtils.getStringSafely(R.string.settlement_finish);
            case "4":
                return ResourcesUtils.getStringSafely(R.string.case_button_refuse);
            default:
                return "";
        }
    }

    /**
     * The current user reviews when the record is under review and the user's own verify relation
     * is still open (status 0).
     */
    private static boolean isMyTurnToVerify(ReimbursementInfo info) {
        if (!"1".equals(info.getStatus()) || info.getReimbursementVerifyRels() == null) {
            return false;
        }
        for (ReimbursementInfo.ReimbursementVerifyRelsBean rel : info.getReimbursementVerifyRels()) {
            if (rel.getUser() != null && rel.getStatus() == 0 && MyController.isCurrentUser(rel.getUser().getId())) {
                return true;
            }
        }
        return false;
    }

    private void setupOperationBar(ReimbursementInfo info) {
        ArrayList<String> operations = new ArrayList<>();
        if (isMyTurnToVerify(info)) {
            operations.add("verify");
        }
        if (canUpdate) {
            // A draft or refused record goes through the resubmit form.
            operations.add("0".equals(info.getStatus()) || "4".equals(info.getStatus()) ? "resubmit" : "edit");
        }
        if (canDelete) {
            operations.add("delete");
        }
        if (operations.isEmpty()) {
            flOperation.setVisibility(View.GONE);
            return;
        }
        OperationBarFragment operationBarFragment = new OperationBarFragment(operations);
        operationBarFragment.setListener((index, value) -> onOperationSelected(value));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_operation, operationBarFragment);
        transaction.commitAllowingStateLoss();
        flOperation.setVisibility(View.VISIBLE);
    }

    private void onOperationSelected(String operation) {
        switch (operation) {
            case "edit":
            case "resubmit":
                Intent intent = new Intent(this, ReinmbursementEditActivity.class);
                intent.putExtra("reimbursementId", reimbursementId);
                intent.putExtra("resubmit", "resubmit".equals(operation));
                launchIntent(intent);
                break;
            case "delete":
                PopUpPromptsUtils.showThreeButtonPrompt(this, "确定删除费用报销吗?", "删除", "取消");
                PopUpPromptsUtils.ensureView.setOnClickListener(view -> {
                    PopUpPromptsUtils.dismissDialog();
                    deleteReimbursement();
                });
                PopUpPromptsUtils.searchView.setOnClickListener(view -> PopUpPromptsUtils.dismissDialog());
                break;
            case "verify":
                PopUpPromptsUtils.showThreeButtonPrompt(this, "审核费用报销", "通过",
                        ResourcesUtils.getStringSafely(R.string.case_button_refuse));
                PopUpPromptsUtils.ensureView.setOnClickListener(view -> {
                    PopUpPromptsUtils.dismissDialog();
                    verifyReimbursement();
                });
                PopUpPromptsUtils.searchView.setOnClickListener(view -> {
                    PopUpPromptsUtils.dismissDialog();
                    showRefusePopup();
                });
                break;
            default:
                break;
        }
    }

    private void showRefusePopup() {
        if (refusePopup == null) {
            refusePopup = new ReimbursementRefusePopUpwindow(flOperation, this, "");
            refusePopup.setListener(new ReimbursementRefusePopUpwindow.OnPopupWindowListener() {
                @Override
                public void onConfirm(String refuseReason) {
                    refuseReimbursement(refuseReason);
                }

                @Override
                public void onDismiss() {
                }
            });
        }
        refusePopup.toggle();
    }

    private void verifyReimbursement() {
        subscribeHttp(ObjectRequest.getInstance().getReimbursementEdit2("verify", reimbursementId),
                new HttpSubscriber<PackResponse<GetReinmbursementEditInfo>>(this) {
                    @Override
                    public void onNext(PackResponse<GetReinmbursementEditInfo> response) {
                        super.onNext(response);
                        onStatusChanged(response.getCode(), message(response));
                    }
                });
    }

    private void refuseReimbursement(String reason) {
        subscribeHttp(ObjectRequest.getInstance().getObjectResult(reimbursementId, reason),
                new HttpSubscriber<PackResponse<Object>>(this) {
                    @Override
                    public void onNext(PackResponse<Object> response) {
                        super.onNext(response);
                        onStatusChanged(response.getCode(), message(response));
                    }
                });
    }

    /** The reply's first message: its success on code 200, its error otherwise. */
    private static String message(PackResponse<?> response) {
        if (response.getMsg() == null || response.getMsg().isEmpty()) {
            return null;
        }
        return "200".equals(response.getCode()) ? response.getMsg().get(0).getSuccess() : response.getMsg().get(0).getError();
    }

    /**
     * Shows the reply's message; a changed status reloads this page and tells the lists to requery.
     */
    private void onStatusChanged(String code, String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShortToast(message);
        }
        if (!"200".equals(code)) {
            return;
        }
        EventBus.getDefault().post(true, "reimbursementFrgmentGetData");
        EventBus.getDefault().post(reimbursementInfo, "reimbursementFrgmentClientGetData");
        loadReimbursement();
    }

    private void deleteReimbursement() {
        subscribeHttp(ObjectRequest.getInstance().submitPair9("reimbursement", reimbursementId),
                new HttpSubscriber<PackResponse<String>>(this) {
                    @Override
                    public void onNext(PackResponse<String> response) {
                        super.onNext(response);
                        if ("200".equals(response.getCode())) {
                            if (response.getMsg() != null && !response.getMsg().isEmpty()) {
                                ToastUtils.showShortToast(response.getMsg().get(0).getSuccess());
                            }
                            EventBus.getDefault().post(true, "reimbursementFrgmentGetData");
                            EventBus.getDefault().post(reimbursementInfo, "reimbursementFrgmentClientGetData");
                            EventBus.getDefault().post(new DeleteObjectEvent(reimbursementId, "20"));
                            exitActivity();
                        }
                    }
                });
    }
}
