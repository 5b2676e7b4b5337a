/*
 * Shows one client document in a list. bindData fills the creator name and avatar, title,
 * attachment name, extension and icon, description, timestamps and message counts from a
 * ClientDocumentList.ListBean, then wires two click handlers. Tapping the message view opens
 * ClientDocumentLeaveMessageActivity with the document id, and tapping the item opens the
 * attachment through OpenFileUtil. The view fields are assigned by ClientDocumentItem$$ViewBinder.
 * Two nested HttpSubscriber classes handle case and project edit responses: on code "200" they
 * build an Intent, call the item's listener and launch the screen; on any other code they toast
 * the first message's error.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.CaseInfo;
import com.welnolor.bms.model.ClientDocumentList;
import com.welnolor.bms.model.GetCaseEdit;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.CaseInfoActivity;
import com.welnolor.bms.ui.activity.ClientDocumentLeaveMessageActivity;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.OpenFileUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 客户详情客户文档holder
 */

public class ClientDocumentItem extends SimpleItem<ClientDocumentList.ListBean> {
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.item_document_title)
    TextView itemDocumentTitle;
    @BindView(R.id.creat_by)
    TextView creatBy;
    @BindView(R.id.item_document_name)
    TitleTextView itemDocumentName;
    @BindView(R.id.item_document_type)
    TitleTextView itemDocumentType;
    @BindView(R.id.item_document)
    TitleTextView itemDocument;
    @BindView(R.id.item_document_description)
    TitleBackgroundText itemDocumentDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.item_document_ll)
    LinearLayout itemDocumentLl;
    @BindView(R.id.item_document_item)
    RelativeLayout itemDocumentItem;
    @BindView(R.id.item_document_icon)
    ImageView itemDocumentIcon;
    @BindView(R.id.document_creat_at)
    TitleTextView documentCreatAt;
    @BindView(R.id.document_updata_at)
    TitleTextView documentUpdataAt;
    /**
     * The activity is the Intent context used by openLeaveMessage and by both subscribers.
     */
    Activity activity;

    /**
     * This no-op default is replaced by the constructor argument, which may be null. Both
     * subscribers therefore check the listener for null before calling it.
     */
    EnterNoNeedRefreshScreenListener listener = ClientDocumentItem::doNothing;


    public ClientDocumentItem(Activity activity, EnterNoNeedRefreshScreenListener listener) {
        // Each id bound by the generated binder must exist in R.layout.item_client_document, or
        // binding throws.
        super(activity, R.layout.item_client_document);
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Every view is set on every path, including the empty branches. Without this, a reused item
     * would keep the previous document's name, icon or avatar.
     */
    @Override
    public void bindData(ClientDocumentList.ListBean data, int i) {
        // With no creator, the name is cleared and the default head drawable is shown.
        if (data.getCreatedBy() != null) {
            creatBy.setText(data.getCreatedBy().getName());
            // The avatar is loaded only when an avatar object exists and TextUtil.a returns false
            // for its name. Its name and the creator's sex go into buildAvatarOptions, and any
            // other case shows the default head drawable.
            if (data.getCreatedBy().getAvatar() != null && !TextUtil.a(data.getCreatedBy().getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");

                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead,
                        data.getCreatedBy().getAvatar().getName(), data.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            creatBy.setText("");
            myHead.setImageResource(R.drawable.my_head_man);
        }
        itemDocumentTitle.setText(data.getTitle());

        if (data.getAttachment() != null) {
            itemDocumentName.setText(data.getAttachment().getOrig_name());
            itemDocumentType.setText(data.getAttachment().getExtension());
            // The drawable is looked up by name; for example, extension "pdf" gives
            // "icon_document_pdf". A result of 0 is treated as no match, so the default icon is
            // used instead.
            int value = ResourcesUtils.getDrawableId("icon_document_" + data.getAttachment().getExtension());
            if (value == 0) {
                value = R.drawable.icon_document_default;
            }
            itemDocumentIcon.setImageResource(value);
        } else {
            itemDocumentName.setText("");
            itemDocumentType.setText("");
            // Clearing the icon stops a recycled row from showing the previous document's file
            // icon.
            itemDocumentIcon.setImageDrawable(null);
        }

        itemDocumentDescription.setText(data.getDescription());
        documentCreatAt.setText(StringUtils.truncateTo16(data.getCreated_at()));
        documentUpdataAt.setText(StringUtils.truncateTo16(data.getUpdated_at()));
        // 意见数
        int unread;
        // The comment count defaults to 0 when the count object is missing, while unread is read
        // directly. For example, a null count with unread 3 calls setMessageCounts(0, 3).
        int comment = 0;
        if (data.getCommentCount() != null) {
            comment = data.getCommentCount().getComment();
        }
        unread = data.getUnread();
        itemLeaveMessage.setMessageCounts(comment, unread);

        // Listeners are reassigned on every bind so that each lambda captures the current data. A
        // reused row then opens its own document, not the one it showed before.
        itemLeaveMessage.setOnLeaveMessageClickListener((view) -> openLeaveMessage(data, view));
        itemDocumentItem.setOnClickListener((View v) -> openAttachment(data, v));
    }

    private void openLeaveMessage(ClientDocumentList.ListBean data, View view) {
        Intent intent = new Intent(activity, ClientDocumentLeaveMessageActivity.class);
        intent.putExtra("documentId", data.getId());
        BaseActivity.launchIntent(intent);
    }

    /**
     * When the document has no attachment, a tap only logs. Otherwise the stored path and original
     * name are handed to OpenFileUtil.
     */
    private static void openAttachment(ClientDocumentList.ListBean data, View view) {
        LogUtils.logError("", "点击");
        if (data.getAttachment() != null) {
            OpenFileUtil.openFile(data.getAttachment().getPath(), data.getAttachment().getOrig_name());
        }
    }

    /**
     * This is the method-reference target of the default listener.
     */
    private static void doNothing() {

    }

    /**
     * Implementers are called just before the case or project screen is launched.
     */
    public interface EnterNoNeedRefreshScreenListener {
        void onEnterScreen();
    }

    static class CaseEditSubscriber extends HttpSubscriber<PackResponse<GetCaseEdit>> {
        /**
         * The item gives the subscriber access to its activity, used as Intent context, and to its
         * listener.
         */
        ClientDocumentItem item;
        CaseEditSubscriber(ClientDocumentItem item) {
            this.item = item;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtils.logError("", "getCaseEdit 失败 : " + e.getMessage());
        }

        @Override
        public void onNext(PackResponse<GetCaseEdit> response) {
            super.onNext(response);
            LogUtils.logError("", "getCaseEdit 成功  : " + response.getData());
            String code = response.getCode();
            // The code is compared as a string, and only "200" counts as success.
            switch (code) {
                case "200":
                    CaseInfo model = response.getData().getModel();
                    Intent intent = new Intent(this.item.activity, CaseInfoActivity.class);
                    intent.putExtra("caseId", model.getId());
                    intent.putExtra("caseType", model.getCase_type());
                    // Client id and name are added only when the case has a client, so the
                    // receiving screen may get neither extra.
                    if (model.getClient() != null) {
                        intent.putExtra("clientId", model.getClient().getId());
                        intent.putExtra("name", model.getClient().getName());
                    }

                    intent.putExtra("create_ticket", model.isCan_create_ticket());
                    // The listener runs before launchIntent, so it sees the screen change before
                    // it starts.
                    if (this.item.listener != null) {
                        this.item.listener.onEnterScreen();
                    }

                    BaseActivity.launchIntent(intent);
                    break;
                default:
                    // On any code other than "200", only the first entry of the message list is
                    // shown.
                    ToastUtils.showShortToast(((PackResponse.MsgBean) response.getMsg().get(0)).getError());
                    break;
            }

        }
    }

    static class ProjectEditSubscriber extends HttpSubscriber<PackResponse<GetProjectEditInfo>> {
        ClientDocumentItem item;
        /**
         * The project id comes from the constructor, not from the response. Response data is not
         * read, only its code.
         */
        String projectId;

        ProjectEditSubscriber(ClientDocumentItem item, String projectId) {
            this.item = item;
            this.projectId = projectId;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onNext(PackResponse<GetProjectEditInfo> response) {
            super.onNext(response);
            String code = response.getCode();
            switch (code) {
                case "200":
                    // Both the listener call and the launch depend on TextUtil.a(projectId)
                    // returning false; otherwise a "200" response does nothing.
                    if (!TextUtil.a(this.projectId)) {
                        Intent intent = new Intent(this.item.activity, ProjectInfoActivity.class);
                        intent.putExtra("projectId", this.projectId);
                        if (this.item.listener != null) {
                            this.item.listener.onEnterScreen();
                        }

                        BaseActivity.launchIntent(intent);
                    }
                    break;
                default:
                    ToastUtils.showShortToast(((PackResponse.MsgBean) response.getMsg().get(0)).getError());
                    break;
            }

        }
    }
}
