/*
 * Shows one pre-sales work order as read-only detail and offers the actions the server allows on
 * it. initView reads the id and three permission flags from the launch extras and builds a first
 * operation bar. Each onResume then fetches the record. A successful load fills the views through
 * bindData, refreshes the four permission flags, rebuilds the bar and posts the record and the
 * full response on the event bus. Taps on the bar go through onOperationClicked, which opens the
 * edit or reimbursement screen or shows a confirmation popup whose confirm button sends the
 * complete or delete request. Either request posts an event and closes the screen on success.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.bms.R;
import com.welnolor.bms.model.CaseInfo;
import com.welnolor.bms.model.DocumentInfo;
import com.welnolor.bms.model.GetPreSaleaInfo;
import com.welnolor.bms.model.PreSalesInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.ReinmbursementDetailView;
import com.welnolor.bms.ui.custom.SignInView2;
import com.welnolor.bms.ui.custom.TextLinearlayout;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;
import com.welnolor.bms.ui.fragment.OperationBarFragment;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.OpenFileUtil;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.welnolor.bms.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;

public class PreSalesInfoActivity extends BaseActivity {

    @BindView(R.id.pre_sales_back)
    ImageText preSalesBack;
    @BindView(R.id.pre_sales_search)
    TextSearchImage preSalesSearch;
    @BindView(R.id.pre_sales_rep)
    TextTextImage preSalesRep;//销售代表
    @BindView(R.id.pre_salse_attended_contacts)
    TextTextImage preSalseAttendedContacts;//出席接触点
    @BindView(R.id.pre_sales_start_at)
    TextTextImage preSalesStartAt;//开始时间
    @BindView(R.id.pre_sales_end_at)
    TextTextImage preSalesEndAt;//前期结束时间
    @BindView(R.id.pre_sales_project_type)
    TitleEditImage preSalesProjectType;//项目类型及投资
    @BindView(R.id.pre_sales_assessm)
    TitleEditImage preSalesAssessm;//销售评语
    @BindView(R.id.pre_sales_has_following_work)
    TextTextImage preSalesHasFollowingWork;//是否有跟进工作
    @BindView(R.id.pre_sales_following_work_content)
    TitleEditImage preSalesFollowingWorkContent;//跟进工作内容
    @BindView(R.id.pre_sales_description)
    TitleEditImage preSalesDescription;//描述
    @BindView(R.id.pre_sales_creat_by)
    TextTextImage preSalesCreatBy;//创办人
    @BindView(R.id.pre_sales_updata_at)
    TextTextImage preSalesUpdataAt;//更新时间
    @BindView(R.id.pre_sales_operation)
    FrameLayout preSalesOperation;//操作
    @BindView(R.id.pre_sales_sign_in)
    SignInView2 preSalesSignIn;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;
    @BindView(R.id.pre_sales_service)
    TextTextImage preSalesService;
    @BindView(R.id.pre_sales_sign_out)
    SignInView2 preSalesSignOut;
    @BindView(R.id.rdv)
    ReinmbursementDetailView rdv;//报销单
    @BindView(R.id.tll_doc)
    TextLinearlayout tllDoc;//文档
    /**
     * Created on the first setupOperationBar call and reused after that. The null check there
     * decides whether the fragment is added or only given new data.
     */
    private OperationBarFragment operationBarFragment;

    /**
     * Read from the launch extras in initView and sent as the key with the load, complete and
     * delete requests.
     */
    private String preSalesId;
    /**
     * Kept index-aligned with attachmentPaths: bindData adds to both in the same step, so position
     * i in each list refers to the same attachment.
     */
    private List<String> attachmentIds = new ArrayList<>();
    private List<String> attachmentPaths = new ArrayList<>();
    private String createdBy;
    /**
     * The flags start false, are first set from the launch extras, and are then overwritten by
     * each successful load. setupOperationBar reads them to choose which actions appear.
     */
    private Boolean can_delete = false;
    private Boolean can_update = false;
    private Boolean can_complete = false;

    /**
     * Not read from the launch extras, so it stays false, and the reimbursement action stays
     * hidden, until the first successful load.
     */
    private Boolean can_create_reimbursement = false;
    /**
     * The last record loaded. startReimbursementCreate does nothing while it is still null.
     */
    private PreSalesInfo preSalesInfo;

    /**
     * Action keys in the order of the bar: complete, edit, delete, create_reimbursement, each
     * present only when its flag is true. The same list is passed to the bar fragment each time.
     */
    private ArrayList<String> operationActions = new ArrayList<>();
    /**
     * clientId and clientName are set by bindData only when the record has a client, and are
     * forwarded to the edit screen.
     */
    private String clientId;
    private String caseId;
    private String clientName;

    /**
     * Only a response code of "200" changes anything. Any other code leaves the screen as it was,
     * and an error is only logged after the base handling. On success, bindData runs first, then
     * the flags are refreshed, then setupOperationBar runs, so the bar matches the permissions of
     * the record just shown.
     */
    public void loadPreSalesInfo() {
        subscribeHttp(
                ObjectRequest.getInstance().getPreSaleEdit(preSalesId),
                new HttpSubscriber<PackResponse<GetPreSaleaInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 getPreSalesEdit : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetPreSaleaInfo> packResponse) {
                        super.onNext(packResponse);
                        switch (packResponse.getCode()) {
                            case "200":
                                preSalesInfo = packResponse.getData().getModel();
                                caseId = preSalesInfo.getCase_id();
                                bindData(preSalesInfo);//数据
                                can_complete = preSalesInfo.isCan_complete();
                                can_delete = preSalesInfo.isCan_delete();
                                can_update = preSalesInfo.isCan_update();
                                can_create_reimbursement = preSalesInfo.isCan_create_reimbursement();
                                setupOperationBar();//设置操作
                                // The plain post carries the record itself. The sticky post keeps
                                // the whole response available to subscribers that register later,
                                // until onDestroy removes it.
                                EventBus.getDefault().post(preSalesInfo,"setEditPreSalesInfo");
                                EventBus.getDefault().postSticky(packResponse.getData(), "notifyPreSalesInfo");
                                break;
                            default:
                                break;
                        }
                    }
                }
        );
    }

    private void onBackClicked(View v) {
        exitActivity();
    }

    /**
     * 请求完成接口
     */
    private void requestComplete() {
        // On code "200" the request shows the success text, posts under "noFollowingWork" a
        // minimal record holding only the id and has_following_work false, and closes the screen.
        // Any other code does nothing.
        subscribeHttp(
                ObjectRequest.getInstance().submitPair8("pre-sales", preSalesId + ""),
                new HttpSubscriber<PackResponse<String>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 completeAction : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<String> packResponse) {
                        super.onNext(packResponse);
                        switch (packResponse.getCode()) {
                            case "200":
                                // Only entry 0 of the message list is read for the success text.
                                ToastUtils.showShortToast(packResponse.getMsg().get(0).getSuccess());
                                // A new record carries just the id and the cleared flag, so
                                // listeners can update their own copy without reloading.
                                PreSalesInfo preSalesInfo = new PreSalesInfo();
                                preSalesInfo.setId(preSalesId);
                                preSalesInfo.setHas_following_work(false);
                                EventBus.getDefault().post(preSalesInfo, "noFollowingWork");
                                exitActivity();
                                break;
                            default:
                                break;
                        }
                    }
                }
        );
    }

    /**
     * 请求删除接口
     */
    private void requestDelete() {
        // Same shape as requestComplete, but on code "200" it posts true under "RefreshPreSales"
        // before closing the screen.
        subscribeHttp(
                ObjectRequest.getInstance().submitPair9("pre-sales", preSalesId + ""),
                new HttpSubscriber<PackResponse<String>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 deleteAction : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<String> packResponse) {
                        super.onNext(packResponse);
                        switch (packResponse.getCode()) {
                            case "200":
                                ToastUtils.showShortToast(packResponse.getMsg().get(0).getSuccess());
                                EventBus.getDefault().post(true, "RefreshPreSales");
                                exitActivity();
                                break;
                            default:
                                break;
                        }
                    }
                }
        );
    }

    /**
     * Dispatches on the action key alone; position is not used. complete and delete only open a
     * popup and wire its buttons, and the request waits for the confirm tap. Unknown keys do
     * nothing.
     */
    private void onOperationClicked(int position, String action) {
        switch (action) {
            case "complete":
                LogUtils.logError("", "点击  完成");
                PopUpPromptsUtils.showThreeButtonPrompt(PreSalesInfoActivity.this
                        , "您确定后续工作已完成?"
                        , ResourcesUtils.getStringSafely(R.string.ensure)
                        , ResourcesUtils.getStringSafely(R.string.cancel));
                // The listeners are attached after the prompt is shown, on the ensureView and
                // searchView fields of PopUpPromptsUtils. ensureView confirms and searchView
                // cancels.
                PopUpPromptsUtils.ensureView.setOnClickListener(v -> onCompleteConfirmed(v));
                PopUpPromptsUtils.searchView.setOnClickListener(v -> onCompleteCancelled(v));

                break;
            case "edit":
                // 跳转到编辑售前工单界面

                Intent editIntent = new Intent(this, PreSalesEditActivity.class);
                // The edit screen gets the id plus the client id and name captured by bindData.
                // Before the first successful load, both client values are still null.
                editIntent.putExtra("preSalesId", preSalesId);
                editIntent.putExtra("clientId", clientId);
                editIntent.putExtra("name", clientName);
                launchIntent(editIntent);
                break;
            case "delete":
                PopUpPromptsUtils.showThreeButtonPrompt(PreSalesInfoActivity.this
                        , "确定删除售前工单吗?"
                        , "删除"
                        , "取消");
                // Here the confirm button is labelled with a delete text, but the wiring is the
                // same as for complete.
                PopUpPromptsUtils.ensureView.setOnClickListener(v -> onDeleteConfirmed(v));
                PopUpPromptsUtils.searchView.setOnClickListener(v -> onDeleteCancelled(v));
                break;
            case "create_reimbursement":
                startReimbursementCreate();
                break;
            default:
                break;
        }
    }


    /**
     * Rebuilds the action list from the four flags, then either adds the bar fragment to the
     * operation frame or updates the existing one. The frame is hidden when the list is empty. For
     * example, only can_update true gives ["edit"] and a visible frame, while all four flags false
     * give an empty list and GONE.
     */
    private void setupOperationBar() {
        operationActions.clear();
        if (can_complete) {
            operationActions.add("complete");
        }
        if (can_update) {
            operationActions.add("edit");
        }
        if (can_delete) {
            operationActions.add("delete");
        }
        if (can_create_reimbursement) {
            operationActions.add("create_reimbursement");
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (operationBarFragment == null) {
            operationBarFragment = new OperationBarFragment(operationActions);
            ft.add(R.id.pre_sales_operation, operationBarFragment);
        } else {
            operationBarFragment.setData(operationActions);
            ft.show(operationBarFragment);
        }

        if (operationActions.size() != 0) {
            preSalesOperation.setVisibility(View.VISIBLE);
        } else {
            preSalesOperation.setVisibility(View.GONE);

        }
        // commitAllowingStateLoss lets the commit go through even when a network response arrives
        // after the activity state was saved. The fragment change may then be lost on restore.
        ft.commitAllowingStateLoss();


        // The listener is set on every call, after the branch above has made sure
        // operationBarFragment is not null.
        operationBarFragment.setListener((position, action) -> onOperationClicked(position, action));
    }

    //完成按钮确定
    private void onCompleteConfirmed(View view) {
        PopUpPromptsUtils.dismissDialog();
        requestComplete();
    }

    //完成按钮取消
    private static void onCompleteCancelled(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    //删除按钮事件确定
    private void onDeleteConfirmed(View view) {
        requestDelete();
        PopUpPromptsUtils.dismissDialog();
    }

    private static void onDeleteCancelled(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * Copies one record into the views. When the client, sales rep or service is null, that view
     * is left untouched, so a value from an earlier load stays shown. Other parts fall back to
     * empty text or the not_set string.
     */
    private void bindData(PreSalesInfo preSalesInfo) {
        if (preSalesInfo.getClient() != null) {
            preSalesSearch.setTextTwo(preSalesInfo.getClient().getName());
            this.clientId = preSalesInfo.getClient().getId();
            this.clientName = preSalesInfo.getClient().getName();
        }
        String indistance = preSalesInfo.getIndistance();
        // The value 999999999 is handled like a missing distance and shown as empty text. The
        // sign-out distance below gets the same treatment.
        if (TextUtils.isEmpty(indistance) || "999999999".equals(indistance)) {
            indistance = "";
        }
        // The sign-in and sign-out views only display data here, so their buttons are hidden. The
        // last argument to setInstanceAndTimeText is true for sign-in and false for sign-out.
        preSalesSignIn.setButtonVisibility(View.GONE);
        String startAt = "";
        if (preSalesInfo.getLocationIn() != null) {
            preSalesSignIn.setAddress(preSalesInfo.getLocationIn().getAddress());
            startAt = preSalesInfo.getLocationIn().getTime();
        } else {
            preSalesSignIn.setAddress("");
        }
        preSalesSignIn.setInstanceAndTimeText(indistance, startAt, true);

        String outDistance = preSalesInfo.getOutdistance();
        if (TextUtils.isEmpty(outDistance) || "999999999".equals(outDistance)) {
            outDistance = "";
        }
        preSalesSignOut.setButtonVisibility(View.GONE);
        String endAt = "";
        if (preSalesInfo.getLocationOut() != null) {
            preSalesSignOut.setAddress(preSalesInfo.getLocationOut().getAddress());
            endAt = preSalesInfo.getLocationOut().getTime();
        } else {
            preSalesSignOut.setAddress("");
        }
        preSalesSignOut.setInstanceAndTimeText(outDistance, endAt, false);


        preSalesStartAt.setTextTwo(StringUtils.truncateTo16(preSalesInfo.getStart_at()));//开始时间
        preSalesDescription.setTextTwo(preSalesInfo.getDescription());//备注
        if (preSalesInfo.getSalesRep() != null) {
            preSalesRep.setTextTwo(preSalesInfo.getSalesRep().getName());//姓名
        }
        preSalesEndAt.setTextTwo(StringUtils.truncateTo16(preSalesInfo.getEnd_at()));//结束时间
        // Only the first contact's name is checked before the loop. Each name is prefixed with a
        // space, so contacts named A and B give " A B" with a leading space. Otherwise not_set is
        // shown.
        if (preSalesInfo.getAttendedContacts() != null && preSalesInfo.getAttendedContacts().size() > 0 && !TextUtil.a(preSalesInfo.getAttendedContacts().get(0).getName() + "")) {
            String string = "";
            for (int i = 0; i < preSalesInfo.getAttendedContacts().size(); i++) {
                string = string + " " + preSalesInfo.getAttendedContacts().get(i).getName();
            }
            preSalseAttendedContacts.setTextTwo(string);//来访者
        } else {
            preSalseAttendedContacts.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));//来访者
        }
        if (preSalesInfo.getService() != null) {
            preSalesService.setTextTwo(preSalesInfo.getService().getTitle());
        }
        // Both lists are cleared first because bindData runs on every resume. Entries whose
        // attachment is null are skipped in both lists, so the two lists keep the same length.
        attachmentPaths.clear();
        attachmentIds.clear();
        if (preSalesInfo.getAttachmentRelationships() != null && preSalesInfo.getAttachmentRelationships().size() > 0) {
            for (int i = 0; i < preSalesInfo.getAttachmentRelationships().size(); i++) {
                if (preSalesInfo.getAttachmentRelationships().get(i).getAttachment() != null) {
                    attachmentIds.add(preSalesInfo.getAttachmentRelationships().get(i).getAttachment_id());
                    attachmentPaths.add(preSalesInfo.getAttachmentRelationships().get(i).getAttachment().getPath());
                }

            }
        }
        uploadPhoto.setPhotos(attachmentPaths, attachmentIds);//图片内容
        // Each type becomes "name : value", joined with "\r\n" and with none after the last. For
        // example, types X with 10 and Y with 20 give "X : 10\r\nY : 20".
        if (preSalesInfo.getProjectTypes() != null && preSalesInfo.getProjectTypes().size() > 0 && !TextUtil.a(preSalesInfo.getProjectTypes().get(0).getName() + "")) {
            String string = "";
            for (int i = 0; i < preSalesInfo.getProjectTypes().size(); i++) {
                string = string + preSalesInfo.getProjectTypes().get(i).getName() + " : " + preSalesInfo.getProjectTypes().get(i).getValue();
                if (i != preSalesInfo.getProjectTypes().size() - 1) {
                    string = string + "\r\n";
                }
            }
            preSalesProjectType.setTextTwo(string);//类型投资
        } else {
            preSalesProjectType.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        // The content view is hidden when there is no following work, but its text is still set
        // further down either way.
        if (preSalesInfo.isHas_following_work()) {
            preSalesHasFollowingWork.setTextTwo("是");//是否有跟进工作
            preSalesFollowingWorkContent.setVisibility(View.VISIBLE);//跟进工作内容
        } else {
            preSalesFollowingWorkContent.setVisibility(View.GONE);//跟进工作内容
            preSalesHasFollowingWork.setTextTwo("否");//是否有跟进工作
        }
        preSalesFollowingWorkContent.setTextTwo(preSalesInfo.getFollowing_work_content());//跟进工作内容
        preSalesAssessm.setTextTwo(preSalesInfo.getPre_sales_assessment());//销售评语
        if (preSalesInfo.getCreatedBy() != null && !TextUtil.a(preSalesInfo.getCreatedBy().getName())) {
            preSalesCreatBy.setTextTwo(preSalesInfo.getCreatedBy().getName());//创办人
        } else {
            preSalesCreatBy.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));//创办人
        }


        preSalesUpdataAt.setTextTwo(StringUtils.truncateTo16(preSalesInfo.getUpdated_at()));

        // The click listener below captures this load's list, so each bindData call installs a
        // listener tied to its own files, even when the list is null or empty.
        List<CaseInfo.FileBean> fileRelationships = preSalesInfo.getFileRelationships();
        if (fileRelationships == null || fileRelationships.isEmpty()) {
            tllDoc.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
            tllDoc.setTextTwoColor(ResourcesUtils.getColor(R.color.c888888));
        } else {
            tllDoc.setDocumentData(fileRelationships);
        }
        tllDoc.setOnImageClickListener((v, pos) -> {
            onFileClicked(fileRelationships, v, pos);
        });


        // The reimbursement count and list are passed separately, as the record gives them.
        rdv.setData(preSalesInfo.getReimbursementCount(), preSalesInfo.getReimbursements());
    }

    /**
     * pos indexes the list captured when the listener was installed. A null list or a file without
     * an attachment is ignored. A matching extension opens the in-app preview through a
     * DocumentInfo copy of path, name, original name and extension. Any other extension, including
     * none, goes to OpenFileUtil with the path and original name. For example, "JPG" is lowercased
     * to jpg and matches, while "jpgx" fails because matches needs the whole string.
     */
    private static void onFileClicked(List<CaseInfo.FileBean> fileRelationships, View v, int pos) {
        if (fileRelationships == null) {
            return;
        }
        CaseInfo.FileBean fileBean = fileRelationships.get(pos);
        if (fileBean.getAttachment() == null) {
            return;
        }
        String extension = fileBean.getAttachment().getExtension();
        // Only pdf and the image extensions jpg, png, webp, bmp and jpeg open the preview.
        if ("pdf".equalsIgnoreCase(extension)
                || (!TextUtils.isEmpty(extension) && extension.toLowerCase().matches("jpg|png|webp|bmp|jpeg"))) {

            DocumentInfo documentInfo = new DocumentInfo();
            DocumentInfo.AttachmentBean attachmentBean = new DocumentInfo.AttachmentBean();
            attachmentBean.setPath(fileBean.getAttachment().getPath());
            attachmentBean.setName(fileBean.getAttachment().getName());
            attachmentBean.setOrig_name(fileBean.getAttachment().getOrig_name());
            attachmentBean.setExtension(fileBean.getAttachment().getExtension());
            documentInfo.setAttachment(attachmentBean);
            DocPreviewActivity.startWithDocument(v.getContext(), documentInfo);
        } else {
            OpenFileUtil.openFile(fileBean.getAttachment().getPath(), fileBean.getAttachment().getOrig_name());
        }
    }

    /**
     * The loaded record is handed over through UiUtil.stashObject, because the intent carries no
     * extras. Nothing happens until a load has succeeded.
     */
    private void startReimbursementCreate() {
        if (preSalesInfo == null) {
            return;
        }
        Intent intent = new Intent(this, ReinmbursementCreateActivity.class);
        UiUtil.stashObject(preSalesInfo);
        startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the BindView fields of this screen from its content view.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the sticky response posted by each load, so a subscriber registering later does
        // not receive this screen's data.
        EventBus.getDefault().removeStickyEvent(GetPreSaleaInfo.class,"notifyPreSalesInfo");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from the edit screen shows the updated
        // record and a fresh set of actions.
        loadPreSalesInfo();
    }

    /**
     * Reads the id, the creator and three of the four permission flags from the extras, and builds
     * a first bar from them before any network data arrives. A missing id only shows a toast, and
     * the screen stays open.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_pre_sales_info);
        preSalesBack.setOnImageClickListener((view) -> onBackClicked(view));
        Bundle bundle = getIntent().getExtras();//获取intent里面的bundle

        if (bundle != null) {
            preSalesId = bundle.getString("preSalesId");
            createdBy = bundle.getString("createdBy");
            can_delete = bundle.getBoolean("can_delete");//删除
            can_update = bundle.getBoolean("can_update");//编辑
            // 后续工作
            can_complete = bundle.getBoolean("can_complete");

        }
        setupOperationBar();


        LogUtils.logError("", "销售日志传入11id : " + preSalesId);
        LogUtils.logError("", "销售日志传入111createdBy : " + createdBy);

        if (TextUtils.isEmpty(preSalesId)) {
            ToastUtils.showShortToast("待办事项id为null");
        }


    }

    @Override
    protected void initData() {


    }


}
