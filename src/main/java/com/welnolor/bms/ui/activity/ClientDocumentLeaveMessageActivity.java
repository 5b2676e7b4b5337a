/*
 * Shows one client document, with its uploader, attachment details and timestamps, above the
 * message list that the base leave-message activity provides. initData reads the "documentId"
 * extra and calls loadDocument when it is non-empty; loadData repeats that request after the base
 * class reloads. loadDocument requests the document's edit info and, on code "200", ends the
 * refresh, resets the loading state and hands the model to bindDocument. bindDocument fills the
 * views and, when the inherited messageFragment exists, passes it the comment count and the
 * document id with type "104". Two nested subscribers open a case or a project screen from an edit
 * response.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.CaseInfo;
import com.welnolor.bms.model.GetCaseEdit;
import com.welnolor.bms.model.GetClientDocumentEditInfo;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class ClientDocumentLeaveMessageActivity extends BaseLeaveMessageActivity {


    @BindView(R.id.my_head)
    RoundImageView myHead;//头像

    @BindView(R.id.item_document_title)
    TextView itemDocumentTitle;//标题

    @BindView(R.id.creat_by)
    TextView creatBy;//上传人

    @BindView(R.id.item_document_name)
    TitleTextView itemDocumentName;//文档名称

    @BindView(R.id.item_document_type)
    TitleTextView itemDocumentType;//文档类型

    @BindView(R.id.item_document)
    TitleTextView itemDocument;

    @BindView(R.id.item_document_icon)
    ImageView itemDocumentIcon;//文档图标

    @BindView(R.id.item_document_description)
    TitleBackgroundText itemDocumentDescription;//文档描述

    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;


    /**
     * Hidden in initView, so this layout section never shows here.
     */
    @BindView(R.id.item_document_ll)
    LinearLayout itemDocumentLl;


    @BindView(R.id.item_document_item)
    RelativeLayout itemDocumentItem;




    @BindView(R.id.document_creat_at)
    TitleTextView documentCreatAt;//上传时间

    @BindView(R.id.document_updata_at)
    TitleTextView documentUpdataAt;//更新时间



    /**
     * Set from the "documentId" extra in initData and reused by every refresh and by
     * scroll-to-bottom message loading.
     */
    private String documentId="";

    /**
     * The response arrives on the anonymous subscriber; only code "200" touches the UI, and any
     * other code leaves the views and the refresh state as they were.
     */
    public void loadDocument(String documentId){

        //获取文档信息
        subscribeHttp(ObjectRequest
                .getInstance()
                .getClientDocumentEdit(documentId), new HttpSubscriber<PackResponse<GetClientDocumentEditInfo>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failures are only logged, with the exception message, after the base subscriber
                // handles them.
                LogUtils.logError("", "请求失败 getDocumentEditOfClient : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetClientDocumentEditInfo> getClientDocumentEditInfoPackResponse) {
                super.onNext(getClientDocumentEditInfoPackResponse);
                LogUtils.logError("", "请求成功 getDocumentEditOfClient : " + getClientDocumentEditInfoPackResponse);
                switch (getClientDocumentEditInfoPackResponse.getCode()) {
                    case "200":
                        // The refresh is ended and the loading state reset before the views are
                        // bound, so the content shows as soon as it is filled.
                        onRefreshComplete();
                        showLoadingState(0);
                        //绑定数据
                        bindDocument(getClientDocumentEditInfoPackResponse.getData().getModel());
                        break;
                    default:
                        //不显示errorlayout
                        break;
                }
            }
        });
    }

    /**
     * A null createdBy leaves both the uploader name and the avatar untouched, and a null
     * attachment leaves the name, type and icon untouched.
     */
    public void bindDocument(GetClientDocumentEditInfo.ModelBean bean){

        if(bean.getCreatedBy() !=null ) {
            creatBy.setText(bean.getCreatedBy().getName());
            //将头像显示出来
            if (bean.getCreatedBy().getAvatar() != null && !TextUtil.a(bean.getCreatedBy().getAvatar().getName())) {

                LogUtils.logError("", "获取缓存图片");
                // The options combine the target view, the avatar name and the uploader's sex.
                ImageLoaderManager.getInstance()
                        .load(ImageLoaderManager.buildAvatarOptions(myHead, bean.getCreatedBy().getAvatar().getName(), bean.getCreatedBy().getSex()));

            } else {

                myHead.setImageResource(R.drawable.my_head_man);
            }
        }


        //标题
        itemDocumentTitle.setText(bean.getTitle());

        //文档
        if(bean.getAttachment() !=null) {


            itemDocumentName.setText(bean.getAttachment().getOrig_name());
            itemDocumentType.setText(bean.getAttachment().getExtension());

            // The drawable name is built from the extension, e.g. extension "pdf" gives
            // "icon_document_pdf"; a result of 0 counts as no match and falls back to the default
            // icon.
            int resId = ResourcesUtils.getDrawableId("icon_document_" + bean.getAttachment().getExtension());
            if (resId == 0) {
                resId = R.drawable.icon_document_default;
            }

            itemDocumentIcon.setImageResource(resId);
        }

        //描述
        itemDocumentDescription.setText(bean.getDescription());


        //时间
        documentCreatAt.setText(StringUtils.truncateTo16(bean.getCreated_at()));
        documentUpdataAt.setText(StringUtils.truncateTo16(bean.getUpdated_at()));


        //显示评价数量
        if(messageFragment !=null){
            // A missing comment count is shown as 0 rather than skipped.
            if(bean.getCommentCount() ==null){
                messageFragment.updateCommentCount(0);
            }
            else {
                messageFragment.updateCommentCount(bean.getCommentCount().getComment());
            }
            // The fragment gets the id from the response, while onScrollBottom passes the id from
            // the intent extras, both with type "104".
            messageFragment.setTarget(bean.getId(),"104");
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_client_document;
    }


    @Override
    public void loadData(boolean isClear) {
        // The base class reloads first; the document is requested again only when an id was
        // received.
        super.loadData(isClear);
        if (!TextUtils.isEmpty(documentId)) {

            loadDocument(documentId);
        }
    }



    @Override
    protected void initData() {
        // With no extras at all, documentId keeps its initial value and no request is made.
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            documentId = bundle.getString("documentId");
        }
        if (!TextUtils.isEmpty(documentId)) {

            loadDocument(documentId);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        itemDocumentLl.setVisibility(View.GONE);
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();

        // Asks the message fragment to load for the same document and type, with true as the flag.
        messageFragment.setTargetAndLoad(documentId,"104",true);


    }

    /**
     * On code "200" it builds an intent for CaseInfoActivity from the returned case; any other
     * code shows the first error message as a toast.
     */
    static class CaseEditSubscriber extends HttpSubscriber<PackResponse<GetCaseEdit>> {
        ClientDocumentLeaveMessageActivity activity;




        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtils.logError("", "getCaseEdit 失败 : " + e.getMessage());
        }

        @Override
        public void onNext(PackResponse<GetCaseEdit> getCaseEditPackResponse) {
            super.onNext(getCaseEditPackResponse);
            LogUtils.logError("", "getCaseEdit 成功  : " + getCaseEditPackResponse.getData());
            switch (getCaseEditPackResponse.getCode()) {
                case "200":




                    CaseInfo model = getCaseEditPackResponse.getData().getModel();
                    Intent intent = new Intent(activity, CaseInfoActivity.class);
                    intent.putExtra("caseId", model.getId());
                    intent.putExtra("caseType", model.getCase_type());
                    // Client id and name are added only when the case has a client, so
                    // CaseInfoActivity may receive neither.
                    if (model.getClient() != null) {
                        intent.putExtra("clientId", model.getClient().getId());
                        intent.putExtra("name", model.getClient().getName());
                    }
                    intent.putExtra("create_ticket", model.isCan_create_ticket());
                    BaseActivity.launchIntent(intent);



                    break;
                default:
                    ToastUtils.showShortToast(getCaseEditPackResponse.getMsg().get(0).getError());
                    break;
            }
        }
    }

    /**
     * On code "200" the response data is not read; projectId alone decides whether
     * ProjectInfoActivity opens.
     */
    static class ProjectEditSubscriber extends HttpSubscriber<PackResponse<GetProjectEditInfo>> {
        ClientDocumentLeaveMessageActivity activity;

        String projectId;



        @Override
        public void onError(Throwable e) {
            super.onError(e);

        }

        @Override public void onNext(PackResponse<GetProjectEditInfo> getProjectEditInfoPackResponse) {
            super.onNext(getProjectEditInfoPackResponse);
            switch (getProjectEditInfoPackResponse.getCode()) {
                case "200":

                    // The screen opens only when TextUtil.a on projectId is false.
                    if(!TextUtil.a(projectId)){
                        Intent intent = new Intent(activity, ProjectInfoActivity.class);
                        intent.putExtra("projectId",projectId);

                        BaseActivity.launchIntent(intent);
                    }


                    break;
                default:
                    // As in the case subscriber, a non-200 code shows only the first error
                    // message.
                    ToastUtils.showShortToast(getProjectEditInfoPackResponse.getMsg().get(0).getError());
                    break;
            }
        }
    }
}
