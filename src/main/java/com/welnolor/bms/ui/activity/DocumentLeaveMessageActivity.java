/*
 * Shows one document's details above its comment list. The document id comes from the intent extra
 * "documentId". Both initData and each refresh through loadData fetch the document with
 * loadDocumentEdit. On success, bindDocumentInfo fills the header views and points the inherited
 * messageFragment at the document. Reaching the bottom of the screen asks the same fragment to
 * load more comments for the intent's document id. When the id is empty, no document request is
 * made.
 */
package com.welnolor.bms.ui.activity;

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
import com.welnolor.bms.model.DocumentInfo;
import com.welnolor.bms.model.GetDocumentEditInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 文件留言
 */

public class DocumentLeaveMessageActivity extends BaseLeaveMessageActivity {
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.document_creat_by)
    TextView documentCreatBy;
    @BindView(R.id.document_message)
    TextView documentMessage;
    @BindView(R.id.document_title)
    TitleTextView documentTitle;
    @BindView(R.id.document_is_template)
    TitleTextView documentIsTemplate;
    @BindView(R.id.document_type)
    TitleTextView documentType;
    @BindView(R.id.document_end)
    TitleTextView documentEnd;
    @BindView(R.id.item_document_icon)
    ImageView itemDocumentIcon;
    @BindView(R.id.document_description)
    TitleBackgroundText documentDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @BindView(R.id.document_item_rl)
    RelativeLayout documentItemRl;
    @BindView(R.id.document_classification)
    TitleTextView documentClassification;
    @BindView(R.id.document_title_type)
    ClientNameView documentTitleType;
    @BindView(R.id.document_creat_at)
    TitleTextView documentCreatAt;

    /**
     * Stays empty until initData reads the intent. Both loadData and initData skip the request
     * while it is empty or null.
     */
    private String documentId = "";


    /**
     * Fetches the document and fills the header views. An error or any code other than "200" shows
     * the error state.
     */
    public void loadDocumentEdit(String documentId) {
        subscribeHttp(ObjectRequest.getInstance().getDocumentEdit(documentId), new HttpSubscriber<PackResponse<GetDocumentEditInfo>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getDocumentEdit : " + e.getMessage());
                showLoadingState(2);
            }


            @Override
            public void onNext(PackResponse<GetDocumentEditInfo> packResponse) {
                super.onNext(packResponse);
               LogUtils.logError("", "请求成功 getDocumentEdit : " + packResponse);
                switch (packResponse.getCode()) {
                    case "200":
                        // On success the refresh ends and the content shows before the views are
                        // filled; otherwise showLoadingState(2) ends the refresh too.
                        onRefreshComplete();
                        showLoadingState(0);
                        bindDocumentInfo(packResponse.getData().getModel());
                        break;
                    default:
                        showLoadingState(2);
                        break;
                }

            }
        });
    }

    /**
     * Fills the header views from the model. Parts such as creator, department, tag taxonomy and
     * attachment are written only when present, so on a refresh a missing part leaves the earlier
     * text in place. A missing document type is the exception and shows the "not set" string.
     */
    public void bindDocumentInfo(DocumentInfo model) {


        if (model.getCreatedBy() != null) {
            documentCreatBy.setText(model.getCreatedBy().getName());
            // An avatar is loaded with the creator's sex passed to buildAvatarOptions. With no
            // avatar object, or when TextUtil.a returns true for its name, the default head
            // drawable is shown instead.
            if (model.getCreatedBy().getAvatar() != null && !TextUtil.a(model.getCreatedBy().getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, model.getCreatedBy().getAvatar().getName(), model.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        }
        documentTitleType.setText(model.getTitle());
        documentCreatAt.setText(StringUtils.truncateTo16(model.getCreated_at()));
        if (model.getDocumentType() != null) {
            documentClassification.setText(model.getDocumentType().getName());
        } else {
            // 未设置
            documentClassification.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        if (model.getDepartment() != null) {
            documentMessage.setText(model.getDepartment().getName());
        }


        if (model.getDocumentTypeTagRelationships() != null && model.getDocumentTypeTagRelationships().getTaxonomy() != null) {

            documentTitle.setText(model.getDocumentTypeTagRelationships().getTaxonomy().getName());

        }


        if (model.isIs_template()) {

            documentIsTemplate.setText(ResourcesUtils.getStringSafely(R.string.yes));
        } else {
            documentIsTemplate.setText(ResourcesUtils.getStringSafely(R.string.no));
        }


        if (model.getAttachment() != null) {
            // The icon's drawable name is built from the attachment extension, so "pdf" looks up
            // icon_document_pdf. An id of 0 falls back to icon_document_default.
            int imageResourceID = ResourcesUtils.getDrawableId("icon_document_" + model.getAttachment().getExtension());
            if (imageResourceID == 0) {
                imageResourceID = R.drawable.icon_document_default;
            }
            itemDocumentIcon.setImageResource(imageResourceID);

            documentType.setText(model.getAttachment().getExtension());
        }
        documentDescription.setText(model.getDescription());
        // The comment count and target are set only when the inherited messageFragment exists, and
        // a missing comment count shows as 0.
        if (messageFragment != null) {
            if (model.getCommentCount() == null) {
                messageFragment.updateCommentCount(0);
            } else {
                messageFragment.updateCommentCount(model.getCommentCount().getComment());
            }

            // The fragment's target here uses the model's id, while onScrollBottom uses the id
            // taken from the intent.
            messageFragment.setTarget(model.getId(), "11");

        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_document;
    }


    /**
     * 刷新数据
     */
    @Override
    public void loadData(boolean isLoadMore) {
        // A refresh reloads only the document, and the success path ends the refresh through
        // onRefreshComplete.
        super.loadData(isLoadMore);
        if (!TextUtils.isEmpty(documentId)) {
            loadDocumentEdit(documentId);
        }
    }


    @Override
    protected void initData() {
        // Bundle.getString returns null when the extra is absent, and TextUtils.isEmpty below
        // treats null as empty.
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            documentId = bundle.getString("documentId");
        }

        if (!TextUtils.isEmpty(documentId)) {
            loadDocumentEdit(documentId);
        }


    }

    @Override
    protected void initView() {
        super.initView();
        // The schedule_ll block is always hidden on this screen.
        scheduleLl.setVisibility(View.GONE);
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Reaching the bottom loads further comments for the intent's document id. It passes the
        // same "11" value that bindDocumentInfo uses, together with true.
        messageFragment.setTargetAndLoad(documentId, "11", true);
    }


}
