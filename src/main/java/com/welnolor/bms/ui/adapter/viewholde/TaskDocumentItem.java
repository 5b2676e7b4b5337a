/*
 * Fills one document row from a document list record: the creator's name and avatar, title,
 * attachment name, type and icon, description, creation and update times, and the comment counter.
 * bindData writes every view and then sets two listeners that capture the record. A tap on the
 * comment counter opens the document's message screen through openLeaveMessage, and a tap on the
 * row opens the attached file through openAttachment. The item keeps no id and has no event
 * handlers.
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
import com.welnolor.bms.model.ClientDocumentList;
import com.welnolor.bms.ui.activity.TaskDocumentLeaveMessageActivity;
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

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class TaskDocumentItem extends SimpleItem<ClientDocumentList.ListBean> {
    /**
     * Assigned by TaskDocumentItem$$ViewBinder and nulled again by its unbinder.
     */
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.item_document_title)
    TextView itemDocumentTitle;
    @BindView(R.id.creat_by)
    TextView creatBy;  //创建人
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
     * Context for the message-screen Intent.
     */
    private Activity activity;

    public TaskDocumentItem(Activity activity) {
        super(activity, R.layout.item_client_document);
        this.activity = activity;
    }

    @Override
    public void bindData(ClientDocumentList.ListBean bean, int position) {
        // With no creator, the name is cleared and the default avatar is shown.
        if (bean.getCreatedBy() != null) {
            creatBy.setText(bean.getCreatedBy().getName());
            // The avatar is loaded, with the creator's sex, only when the avatar object exists and
            // TextUtil.a returns false for its name. Otherwise the my_head_man drawable is used.
            if (bean.getCreatedBy().getAvatar() != null && !TextUtil.a(bean.getCreatedBy().getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, bean.getCreatedBy().getAvatar().getName(), bean.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            creatBy.setText("");
            myHead.setImageResource(R.drawable.my_head_man);
        }
        itemDocumentTitle.setText(bean.getTitle());
        // With no attachment, the name, type and icon views are cleared and a tap
        // opens nothing.
        if (bean.getAttachment() != null) {
            itemDocumentName.setText(bean.getAttachment().getOrig_name());
            itemDocumentType.setText(bean.getAttachment().getExtension());
            // Icon is looked up by file extension, with a default for unknown types
            int resId = ResourcesUtils.getDrawableId("icon_document_" + bean.getAttachment().getExtension());
            // A result of 0 is taken to mean there is no drawable with that name.
            if (resId == 0) {
                resId = R.drawable.icon_document_default;
            }
            itemDocumentIcon.setImageResource(resId);
        } else {
            itemDocumentName.setText("");
            itemDocumentType.setText("");
            // Clearing the drawable leaves the icon blank instead of showing
            // icon_document_default.
            itemDocumentIcon.setImageDrawable(null);
        }
        itemDocumentDescription.setText(bean.getDescription());
        // Both time views go through StringUtils.truncateTo16 before display.
        documentCreatAt.setText(StringUtils.truncateTo16(bean.getCreated_at()));
        documentUpdataAt.setText(StringUtils.truncateTo16(bean.getUpdated_at()));
        int messageCount = 0;
        // A record without a comment-count object shows zero comments; the unread value is passed
        // through unchanged.
        if (bean.getCommentCount() != null) {
            messageCount = bean.getCommentCount().getComment();
        }
        itemLeaveMessage.setMessageCounts(messageCount, bean.getUnread());
        // Both lambdas capture this bind's bean, so every bindData call replaces them with
        // listeners for the new record.
        itemLeaveMessage.setOnLeaveMessageClickListener(v -> openLeaveMessage(bean, v));
        itemDocumentItem.setOnClickListener(v -> openAttachment(bean, v));
    }

    private void openLeaveMessage(ClientDocumentList.ListBean baseData, View v) {
        Intent intent = new Intent(activity, TaskDocumentLeaveMessageActivity.class);
        // The receiving screen gets the record's id under the documentId key.
        intent.putExtra("documentId", baseData.getId());
        BaseActivity.launchIntent(intent);
    }

    /**
     * Static because it reads only the record and none of the item's fields.
     */
    private static void openAttachment(ClientDocumentList.ListBean bean, View v) {
        LogUtils.logError("", "点击");
        // The attachment is checked again at tap time; its path and original name are passed to
        // OpenFileUtil.openFile.
        if (bean.getAttachment() != null) {
            OpenFileUtil.openFile(bean.getAttachment().getPath(), bean.getAttachment().getOrig_name());
        }
    }
}
