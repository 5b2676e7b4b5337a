/*
 * Shows one implement record in read-only form and offers the actions the server allows on it.
 * Each onStart reads implementId and clientId from the arguments that newInstance sets and, when
 * the id is non-empty, fetches the record. The success callback stores the model and its
 * permission flags, rebuilds the operation bar, fills the detail views and posts the data on
 * several EventBus tags. Choosing an operation either launches the edit or reimbursement screen,
 * or opens a confirm dialog whose confirm button sends a delete or complete request.
 * implementInfo, caseId and the can* flags are written only by that load callback.
 */
package com.welnolor.bms.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.AttachmentRelationshipsBean;
import com.welnolor.bms.model.CaseInfo;
import com.welnolor.bms.model.DocumentInfo;
import com.welnolor.bms.model.GetimplementEditInfo;
import com.welnolor.bms.model.ImplementInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.DocPreviewActivity;
import com.welnolor.bms.ui.activity.ImplementEditActivity;
import com.welnolor.bms.ui.activity.ReinmbursementCreateActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.BaseFragment;
import com.welnolor.bms.ui.custom.ReinmbursementDetailView;
import com.welnolor.bms.ui.custom.SignInView2;
import com.welnolor.bms.ui.custom.TextLinearlayout;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.OpenFileUtil;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.welnolor.bms.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ImplementInfoFragment extends BaseFragment {

    /**
     * Re-read from the arguments on every onStart; these values feed the load, delete and complete
     * requests and the edit intent.
     */
    private String implementId;
    private String clientId;
    @BindView(R.id.implement_contacts)
    TextTextImage implementContacts;
    @BindView(R.id.implement_type)
    TextTextImage implementType;
    @BindView(R.id.implement_method)
    TextTextImage implementMethod;
    @BindView(R.id.implement_date)
    TextTextImage implementDate;
    @BindView(R.id.implement_start_at)
    TextTextImage implementStartAt;
    @BindView(R.id.implement_end_at)
    TextTextImage implementEndAt;
    @BindView(R.id.implement_project_type)
    TitleEditImage implementProjectType;
    @BindView(R.id.implement_description)
    TitleEditImage implementDescription;
    @BindView(R.id.implement_has_following_work)
    TextTextImage implementHasFollowingWork;
    @BindView(R.id.implement_following_work_content)
    TitleEditImage implementFollowingWorkContent;
    @BindView(R.id.implement_creat_by)
    TextTextImage implementCreatBy;
    @BindView(R.id.implement_creat_at)
    TextTextImage implementCreatAt;
    /**
     * The container that the OperationBarFragment is added into; its visibility follows whether
     * any operation is allowed.
     */
    @BindView(R.id.implement_operation)
    FrameLayout implementOperation;
    @BindView(R.id.implement_client_name)
    TextTextImage implementClientName;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;
    @BindView(R.id.implement_sign_in)
    SignInView2 implementSignIn;
    @BindView(R.id.implement_service)
    TextTextImage implementService;
    @BindView(R.id.implement_sign_out)
    SignInView2 implementSignOut;
    @BindView(R.id.tll_doc)
    TextLinearlayout tllDoc;
    @BindView(R.id.rdv)
    ReinmbursementDetailView rdv;


    /**
     * This list runs in parallel with attachmentPaths: index i in both describes the same
     * attachment, and showImplementInfo clears and refills the two lists together.
     */
    private List<String> attachmentIds = new ArrayList<>();
    private List<String> attachmentPaths = new ArrayList<>();
    private OperationBarFragment operationBarFragment;
    /**
     * The same list instance is cleared and refilled on each update and handed to the operation
     * bar; onOperationSelected switches on these exact key strings.
     */
    private ArrayList<String> operations = new ArrayList<>();
    /**
     * These boxed flags stay null until the first successful load. updateOperationBar unboxes
     * them, so it must only run after loadImplementEdit has assigned them.
     */
    private Boolean canUpdate;
    private Boolean canDelete;
    private Boolean canComplete;
    private String caseId;
    /**
     * Unlike the other flags, this one starts as false.
     */
    private Boolean canCreateReimbursement = false;
    /**
     * The last model loaded; openReimbursementCreate does nothing while it is null.
     */
    private ImplementInfo implementInfo;

    /**
     * Stores id and clientId in the bundle, which becomes the fragment arguments. onStart reads
     * them into the fields that every request and the edit intent read.
     */
    public static Fragment newInstance(Bundle bundle,String id,String clientId) {
        // The caller's bundle is written into and becomes the arguments itself, so any other keys
        // it already holds also reach the fragment.
        Fragment fragment = new ImplementInfoFragment();
        bundle.putString("implementId", id);
        bundle.putString("clientId", clientId);
        fragment.setArguments(bundle);
        LogUtils.logError("","客户Id : "+clientId);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_implement_info;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void afterViewsInitialized() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the sticky record that loadImplementEdit posts under notifyImpliementInfo, so
        // subscribers registering after this fragment is destroyed no longer receive its data.
        EventBus.getDefault().removeStickyEvent(GetimplementEditInfo.class, "notifyImpliementInfo");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reading here rather than once at creation means the record is reloaded each time the
        // fragment starts again, for example after coming back from the edit screen.
        implementId = getArguments().getString("implementId");
        clientId = getArguments().getString("clientId");
        // A null or empty id skips the request entirely, leaving the views unfilled and no
        // operation bar added.
        if (implementId != null&&!implementId.isEmpty()) {
            loadImplementEdit();
        }
    }

    private void updateOperationBar() {
        // Clearing first drops keys from the previous load. For example, canComplete and canUpdate
        // true with the others false gives ["complete", "edit"] and a visible bar.
        operations.clear();
        if (canComplete) {
            operations.add("complete");
        }
        if (canUpdate) {
            operations.add("edit");
        }
        if (canDelete) {
            operations.add("delete");
        }
        if(canCreateReimbursement) {
            operations.add("create_reimbursement");
        }

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The first call adds a new bar into implementOperation; later loads reuse it through
        // setData and show, so repeated onStart loads do not stack bars.
        if (operationBarFragment == null) {
            transaction.add(R.id.implement_operation, operationBarFragment = new OperationBarFragment(operations));
        } else {
            operationBarFragment.setData(operations);
            transaction.show(operationBarFragment);
        }
        // commitAllowingStateLoss lets the transaction run even if the response arrives after the
        // activity has saved its state, but that change is then not part of the saved state.
        transaction.commitAllowingStateLoss();
        // With zero allowed operations, the whole container is hidden.
        if (operations.size() > 0) {
            implementOperation.setVisibility(View.VISIBLE);

        } else {
            implementOperation.setVisibility(View.GONE);
        }
        // The listener is set after the bar is guaranteed to exist, and forwards the chosen
        // position and key string.
        operationBarFragment.setListener((i, s) -> onOperationSelected(i, s));
    }

    private void onDeleteConfirmClick(View v) {
        PopUpPromptsUtils.dismissDialog();
        deleteImplement();

    }

    private static void onDeleteCancelClick(View v) {
        PopUpPromptsUtils.dismissDialog();

    }

    /**
     * 删除实施记录
     */
    private void deleteImplement() {
        // On code 200 the delete request shows the first message's success text and posts true on
        // both RefreshImplement and toFromActivity.
        subscribe(ObjectRequest.getInstance().submitPair9("implement",implementId+""),
                new HttpSubscriber<PackResponse<String>>((getActivity())) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        LogUtils.logError("", "请求失败 deleteAction : " + throwable.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<String> response) {
                        super.onNext(response);
                        // Only "200" is handled here; any other code passes through this switch
                        // with no action beyond what the base subscriber's onNext does.
                        switch (response.getCode()) {
                            case "200":
                                ToastUtils.showShortToast(response.getMsg().get(0).getSuccess());
                                EventBus.getDefault().post(true, "RefreshImplement");
                                EventBus.getDefault().post(true, "toFromActivity");
                                break;
                        }
                    }
                });
    }



    private void onCompleteConfirmClick(View v) {
        PopUpPromptsUtils.dismissDialog();
        completeImplement();
    }

    private static void onCompleteCancelClick(View v) {
        PopUpPromptsUtils.dismissDialog();
    }


    /**
     * 完成实施记录
     */
    private void completeImplement() {
        subscribe(ObjectRequest.getInstance().submitPair8("implement",implementId),
                new HttpSubscriber<PackResponse<String>>((getActivity())) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        LogUtils.logError("", "请求失败 completeAction : " + throwable.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<String> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                ToastUtils.showShortToast(response.getMsg().get(0).getSuccess());
                                // Posts a minimal model carrying only the id and
                                // has_following_work false on noFollowingWork, so listeners can
                                // update that record without a reload. It then closes the host
                                // activity, which this cast requires to be a BaseActivity.
                                ImplementInfo implementInfo = new ImplementInfo();
                                implementInfo.setId(implementId);
                                implementInfo.setHas_following_work(false);
                                EventBus.getDefault().post(implementInfo,"noFollowingWork");
                                ((BaseActivity)getActivity()).exitActivity();
                                break;
                        }
                    }
                });
    }

    /**
     * Does nothing when the list is null or the chosen entry has no attachment. For example,
     * extension "PNG" lowercases to png and opens in DocPreviewActivity, while "docx" goes to
     * OpenFileUtil.openFile with its path and original name.
     */
    private static void openAttachment(List<CaseInfo.FileBean> fileRelationships, View v, int position) {
        if (fileRelationships != null) {
            CaseInfo.FileBean fileBean = fileRelationships.get(position);
            if (fileBean.getAttachment() != null) {
                String ext = fileBean.getAttachment().getExtension();
                // equalsIgnoreCase on the literal tolerates a null ext, and the isEmpty check
                // keeps toLowerCase from being called on null.
                if ("pdf".equalsIgnoreCase(ext) || (!TextUtils.isEmpty(ext) && ext.toLowerCase().matches("jpg|png|webp|bmp|jpeg"))) {
                    // The preview screen takes a DocumentInfo, so four attachment fields are
                    // copied across from the FileBean.
                    DocumentInfo documentInfo = new DocumentInfo();
                    DocumentInfo.AttachmentBean attachment = new DocumentInfo.AttachmentBean();
                    attachment.setPath(fileBean.getAttachment().getPath());
                    attachment.setName(fileBean.getAttachment().getName());
                    attachment.setOrig_name(fileBean.getAttachment().getOrig_name());
                    attachment.setExtension(fileBean.getAttachment().getExtension());
                    documentInfo.setAttachment(attachment);
                    DocPreviewActivity.startWithDocument(v.getContext(), documentInfo);
                } else {
                    OpenFileUtil.openFile(fileBean.getAttachment().getPath(), fileBean.getAttachment().getOrig_name());
                }
            }
        }
    }

    private void onOperationSelected(int operation, String type) {
        Intent intent;
        // Dispatches on the key strings added in updateOperationBar; any key not listed here is
        // ignored.
        switch (type) {
            case "edit":
                intent = new Intent(getActivity(), ImplementEditActivity.class);
                intent.putExtra("clientId", clientId);
                intent.putExtra("implementId", implementId);
                BaseActivity.launchIntent(intent);
                break;
            case "delete":
                LogUtils.logError("", "点击  删除");
                PopUpPromptsUtils.showThreeButtonPrompt(getActivity(),
                        "确定删除实施工单吗?",
                        "删除", "取消");
                // The click listeners go on the views that PopUpPromptsUtils exposes statically,
                // so they must be attached after showThreeButtonPrompt has built the dialog.
                PopUpPromptsUtils.ensureView.setOnClickListener(view -> onDeleteConfirmClick(view));
                PopUpPromptsUtils.searchView.setOnClickListener(view -> onDeleteCancelClick(view));
                break;
            case "complete":
                LogUtils.logError("", "点击  完成");
                PopUpPromptsUtils.showThreeButtonPrompt(getActivity(),
                        "您确定后续工作已完成?",
                        ResourcesUtils.getStringSafely(R.string.ensure), ResourcesUtils.getStringSafely(R.string.cancel));
                PopUpPromptsUtils.ensureView.setOnClickListener(view -> onCompleteConfirmClick(view));
                PopUpPromptsUtils.searchView.setOnClickListener(view -> onCompleteCancelClick(view));
                break;
            case "create_reimbursement":
                openReimbursementCreate();
                break;
        }
    }

    /**
     * 加载实施记录信息
     */
    private void loadImplementEdit() {
        // Order matters in the success path: the flags are set before updateOperationBar, which
        // unboxes them. The sticky post lets subscribers that register later still receive this
        // data until onDestroy removes it.
        subscribe(ObjectRequest.getInstance().getImplementEdit(implementId),
                new HttpSubscriber<PackResponse<GetimplementEditInfo>>((getActivity())) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        LogUtils.logError("", "请求失败 getImplementEdit: " + throwable.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetimplementEditInfo> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                EventBus.getDefault().post(response.getData(), "getClientInfo");
                                implementInfo = response.getData().getModel();
                                caseId = implementInfo.getCase_id();
                                LogUtils.logError("", "请求成功 getImplementEdit : " + implementInfo);
                                canComplete = implementInfo.getCan_complete();
                                canDelete = implementInfo.getCan_delete();
                                canUpdate = implementInfo.getCan_update();
                                canCreateReimbursement = implementInfo.isCan_create_reimbursement();
                                updateOperationBar();
                                showImplementInfo(implementInfo);
                                EventBus.getDefault().postSticky(response.getData(), "notifyImpliementInfo");
                                //设置编辑类型
                                EventBus.getDefault().post(implementInfo,"setEditImplement");
                                break;
                        }
                    }
                });
    }


    private void showImplementInfo(ImplementInfo implementInfo) {

        // Without a service, the not_set text is shown instead of leaving the previous title.
        if (implementInfo.getService() != null) {
            LogUtils.logDefault("服务目录===>>>> : "+implementInfo.getService().getTitle());
            LogUtils.logDefault("服务目录===>>>> : "+ implementService.getMaxLine());
            implementService.setTextTwo(implementInfo.getService().getTitle());
        } else {
            implementService.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        // Without a client, the name view keeps whatever text it already had.
        if (implementInfo.getClient() != null) {
            implementClientName.setTextTwo(implementInfo.getClient().getName());
        }
        //实施日期
        implementDate.setTextTwo(StringUtils.getDatePart(implementInfo.getArrived_at()));
        //实施时间
        implementStartAt.setTextTwo(StringUtils.truncateTo16(implementInfo.getArrived_at()));
        implementEndAt.setTextTwo(StringUtils.truncateTo16(implementInfo.getLeft_at()));
        //签到
        String indistance = implementInfo.getIndistance();
        String inTo = "";
        // An empty distance or the value 999999999 is shown as blank text.
        if (TextUtils.isEmpty(indistance) || "999999999".equals(indistance)) {
            indistance = "";
        }
        // The sign-in button is hidden because this screen only displays the record; the final
        // argument is true for sign-in here and false for sign-out below.
        implementSignIn.setButtonVisibility(View.GONE);
        if (implementInfo.getLocationIn() != null) {
            implementSignIn.setAddress(implementInfo.getLocationIn().getAddress());
            inTo = implementInfo.getLocationIn().getTime();
        } else {
            implementSignIn.setAddress("");
        }
        implementSignIn.setInstanceAndTimeText(indistance, inTo, true);

        //签退
        String outdistance = implementInfo.getOutdistance();
        String outTo = "";
        if (TextUtils.isEmpty(outdistance) || "999999999".equals(outdistance)) {
            outdistance = "";
        }
        implementSignOut.setButtonVisibility(View.GONE);
        if (implementInfo.getLocationOut() != null) {
            implementSignOut.setAddress(implementInfo.getLocationOut().getAddress());
            outTo = implementInfo.getLocationOut().getTime();
        } else {
            implementSignOut.setAddress("");
        }
        implementSignOut.setInstanceAndTimeText(outdistance, outTo, false);

        //附件图片
        attachmentPaths.clear();
        attachmentIds.clear();
        // Relationships without an attachment are skipped in both lists, keeping them aligned. For
        // example, three relationships whose middle one lacks an attachment give two ids and two
        // paths.
        if (implementInfo.getAttachmentRelationships() != null && implementInfo.getAttachmentRelationships().size() > 0) {
            for (int i = 0; i < implementInfo.getAttachmentRelationships().size(); i++) {
                if (implementInfo.getAttachmentRelationships().get(i).getAttachment() != null) {
                    attachmentIds.add(implementInfo.getAttachmentRelationships().get(i).getAttachment_id());
                    attachmentPaths.add(implementInfo.getAttachmentRelationships().get(i).getAttachment().getPath());
                }
            }
        }
        // This is called even when both lists are empty, so the previous photos are replaced.
        uploadPhoto.setPhotos(attachmentPaths, attachmentIds);

        //实施概述
        implementDescription.setTextTwo(implementInfo.getDescription());
        //是否后续工作
        if (implementInfo.isHas_following_work()) {
            implementHasFollowingWork.setTextTwo("是");
            implementFollowingWorkContent.setVisibility(View.VISIBLE);
        } else {
            implementHasFollowingWork.setTextTwo("否");
            implementFollowingWorkContent.setVisibility(View.GONE);
        }
        //后续工作内容
        implementFollowingWorkContent.setTextTwo(implementInfo.getFollowing_work_content());
        //创建人
        if (implementInfo.getCreatedBy() != null) {
            implementCreatBy.setTextTwo(implementInfo.getCreatedBy().getName());
        }
        //创建时间
        implementCreatAt.setTextTwo(StringUtils.truncateTo16(implementInfo.getCreated_at()));
        //实施类型
        if (implementInfo.getImplementType() != null) {
            implementType.setTextTwo(implementInfo.getImplementType().getName());
        }
        //实施方式
        if (implementInfo.getImplementMethod() != null) {
            implementMethod.setTextTwo(implementInfo.getImplementMethod().getName());
        }
        //联系人
        if (implementInfo.getContact() != null) {
            implementContacts.setTextTwo(implementInfo.getContact().getName());
        }
        //实施项目
        if (implementInfo.getProjectTypes2() != null && implementInfo.getProjectTypes2().size() > 0) {
            String type = "";
            for (int i = 0; i < implementInfo.getProjectTypes2().size(); i++) {
                type += " " + (implementInfo.getProjectTypes2().get(i)).getName();
            }
            implementProjectType.setTextTwo(type);
        }

        //电子资料
        List<CaseInfo.FileBean> fileRelationships = implementInfo.getFileRelationships();
        // A null or empty list shows grey not_set text. The click listener is still set, and
        // openAttachment's null check covers a null list.
        if (fileRelationships == null || fileRelationships.isEmpty()) {
            tllDoc.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
            tllDoc.setTextTwoColor(ResourcesUtils.getColor(R.color.c888888));
        } else {
            tllDoc.setDocumentData(fileRelationships);
        }
        // The lambda captures this load's list, so a click indexes into the data that is currently
        // displayed.
        tllDoc.setOnImageClickListener((v, position) -> openAttachment(fileRelationships, v, position));
        // 报销信息
        rdv.setData(implementInfo.getReimbursementCount(), implementInfo.getReimbursements());
    }

    private void openReimbursementCreate() {
        ImplementInfo data = implementInfo;
        // Before the first successful load there is no model, so the tap does nothing.
        if (data == null) return;
        Intent intent = new Intent(requireContext(), ReinmbursementCreateActivity.class);
        // The model is stashed through UiUtil before the activity starts instead of being put into
        // the intent as an extra.
        UiUtil.stashObject(data);
        startActivity(intent);
    }
}
