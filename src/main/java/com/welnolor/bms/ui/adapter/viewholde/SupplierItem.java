/*
 * Fills one supplier row from a supplier list record and keeps the row in step with later changes
 * that arrive as events. bindData stores the record's id in supplierId, draws the views through
 * bindListItem, makes a tap on the row open the supplier detail screen and picks the footer time
 * text. The three @Subscriber methods compare an incoming id with supplierId and redraw only the
 * matching row: a new comment count, an edited list record (through bindListItem), or a full
 * detail record (through bindSupplierInfo). bindListItem and bindSupplierInfo write the same views
 * with the same rules, each from its own record type.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.GetSupplierInfo;
import com.welnolor.bms.model.KeyValueBean;
import com.welnolor.bms.model.SupplierListBean;
import com.welnolor.bms.ui.activity.SupplierInfoActivity;
import com.welnolor.bms.ui.activity.SupplierLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.TagGroupTextUtil;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

public class SupplierItem extends SimpleItem<SupplierListBean.ListBean> {
    /**
     * These fields are assigned by SupplierItem$$ViewBinder and set back to null by its unbinder.
     */
    @BindView(R.id.supplier_title)
    ClientNameView supplierTitle;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.supplier_creat_by)
    TextView supplierCreatBy;  //创建人
    @BindView(R.id.supplier_message)
    TextView supplierMessage;  //供应商信息
    @BindView(R.id.supplier_payment_cycle)
    TitleTextView supplierPaymentCycle;   //供应商 账期
    @BindView(R.id.supplier_tags)
    TitleTextView supplierTags;   //供应商标签
    @BindView(R.id.supplier_tags_text)
    SuperTagGroup supplierTagsText;    //供应商标签 内容
    @BindView(R.id.supplier_main_products)
    TitleTextView supplierMainProducts;  //主要产品
    @BindView(R.id.supplier_description)
    TitleBackgroundText supplierDescription;  //描述
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;  //评论内容
    @BindView(R.id.supplier_item_rl)
    RelativeLayout supplierItemRl;

    /**
     * Id of the record last passed to bindData. The event handlers use it to decide whether an
     * event belongs to this row, and it is null until bindData has run.
     */
    private String supplierId;

    /**
     * Context for the Intents that the click listeners build.
     */
    private Activity activity;

    public SupplierItem(Activity activity) {
        super(activity, R.layout.item_supplier);
        this.activity = activity;
    }

    /**
     * Redraws the row from a full supplier detail record rather than a list record. The steps
     * mirror bindListItem, so both sources leave the views in the same state.
     */
    private void bindSupplierInfo(GetSupplierInfo.ModelBean model) {
        // When TextUtil.a returns true for the name, the title shows supplier_name_title_replace
        // filled with the not_set string; otherwise it shows the name itself.
        if (TextUtil.a(model.getName())) {
            supplierTitle.setText(ResourcesUtils.getStringWithArgs(R.string.supplier_name_title_replace, ResourcesUtils.getStringSafely(R.string.not_set)));
        } else {
            supplierTitle.setText((model.getName()));
        }
        List<String> tags = new ArrayList<>();
        tags.clear();
        //供应商标签
        if (model.getSupplierTags() != null && !TextUtils.isEmpty(model.getSupplierTags().getName())) {
            // With a tag, the group receives that one name and the label view gets a single space
            // instead of the not_set text.
            tags.add(model.getSupplierTags().getName());
            supplierTags.setText(" ");
        } else {
            // Without a tag, the group is cleared and given a white background, and setTags below
            // then runs with an empty list.
            TagGroupTextUtil.clearTags(supplierTagsText);
            supplierTags.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            supplierTagsText.setBackgroundColor(ResourcesUtils.getColor(R.color.white));
        }
        // Runs on both branches, so tags holds either zero entries or one.
        TagGroupTextUtil.setTags(supplierTagsText, tags);
        // With no creator, the name is cleared and the default avatar is shown.
        if (model.getCreatedBy() != null) {
            supplierCreatBy.setText(model.getCreatedBy().getName());
            // The avatar goes to the image loader, together with the creator's sex, only when the
            // avatar object exists and TextUtil.a returns false for its name. In every other case
            // the my_head_man drawable is shown.
            if (model.getCreatedBy().getAvatar() != null && !TextUtil.a(model.getCreatedBy().getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, model.getCreatedBy().getAvatar().getName(), model.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            supplierCreatBy.setText("");
            myHead.setImageResource(R.drawable.my_head_man);
        }
        //供应商主要产品
        supplierMainProducts.setText(model.getMain_products());
        //供应商个别描述
        supplierDescription.setText(model.getDescription());
        //供应商账期
        supplierPaymentCycle.setText(model.getPayment_cycle());

        //评论数量
        int messageCount = 0;
        // A missing comment-count object is shown as zero; the unread value is passed through
        // unchanged.
        if (model.getCommentCount() != null) {
            messageCount = model.getCommentCount().getComment();
        }
        itemLeaveMessage.setMessageCounts(messageCount, model.getUnread());
        // Each redraw replaces this listener, so a tap opens the message screen for the model
        // drawn last, sent under the supplierId key.
        itemLeaveMessage.setOnLeaveMessageClickListener(new CustomLayoutInterface.OnLeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View v) {
                Intent intent = new Intent(activity, SupplierLeaveMessageActivity.class);
                intent.putExtra("supplierId", model.getId());
                BaseActivity.launchIntent(intent);
            }
        });
    }

    /**
     * Redraws the row from a list record. bindData calls it, and setEditSupplierContactsInfo calls
     * it again when an edited record for this supplier arrives.
     */
    private void bindListItem(SupplierListBean.ListBean baseData) {
        if (TextUtil.a(baseData.getName())) {
            supplierTitle.setText(ResourcesUtils.getStringWithArgs(R.string.supplier_name_title_replace, ResourcesUtils.getStringSafely(R.string.not_set)));
        } else {
            supplierTitle.setText((baseData.getName()));
        }
        List<String> tags = new ArrayList<>();
        tags.clear();
        //供应商标签
        if (baseData.getSupplierTags() != null && !TextUtils.isEmpty(baseData.getSupplierTags().getName())) {
            tags.add(baseData.getSupplierTags().getName());
            supplierTags.setText(" ");
        } else {
            TagGroupTextUtil.clearTags(supplierTagsText);
            supplierTags.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            supplierTagsText.setBackgroundColor(ResourcesUtils.getColor(R.color.white));
        }
        TagGroupTextUtil.setTags(supplierTagsText, tags);
        // The creator and avatar rules are the same as in bindSupplierInfo.
        if (baseData.getCreatedBy() != null) {
            supplierCreatBy.setText(baseData.getCreatedBy().getName());
            if (baseData.getCreatedBy().getAvatar() != null && !TextUtil.a(baseData.getCreatedBy().getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, baseData.getCreatedBy().getAvatar().getName(), baseData.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            supplierCreatBy.setText("");
            myHead.setImageResource(R.drawable.my_head_man);
        }
        //供应商主要产品
        supplierMainProducts.setText(baseData.getMain_products());
        //供应商个别描述
        supplierDescription.setText(baseData.getDescription());
        //供应商账期
        supplierPaymentCycle.setText(baseData.getPayment_cycle());
        //评论数量
        int messageCount = 0;
        // As in bindSupplierInfo, a record without a comment-count object shows zero comments.
        if (baseData.getCommentCount() != null) {
            messageCount = baseData.getCommentCount().getComment();
        }
        itemLeaveMessage.setMessageCounts(messageCount, baseData.getUnread());
        itemLeaveMessage.setOnLeaveMessageClickListener(new CustomLayoutInterface.OnLeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View v) {
                Intent intent = new Intent(activity, SupplierLeaveMessageActivity.class);
                intent.putExtra("supplierId", baseData.getId());
                BaseActivity.launchIntent(intent);
            }
        });

    }

    @Override
    public void onCreated() {
        super.onCreated();

    }

    @Override
    public void bindData(SupplierListBean.ListBean baseData, int position) {
        // Replaced on every bind, so the event handlers match against the record shown most
        // recently.
        supplierId = baseData.getId();
        bindListItem(baseData);
        // This listener captures the record given to bindData. Redraws triggered by events do not
        // replace it, so the detail screen still receives the extras from this bind.
        supplierItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logError("","点击");
                Intent intent = new Intent(activity, SupplierInfoActivity.class);
                intent.putExtra("supplierId", baseData.getId());
                intent.putExtra("createdBy", baseData.getCreated_by());
                intent.putExtra("supplierName", baseData.getName());
                // The supplierTag extra is added only when a tags object exists, so the detail
                // screen may find no such extra.
                if (baseData.getSupplierTags() != null) {
                    intent.putExtra("supplierTag", baseData.getSupplierTags().getName());
                }
                intent.putExtra("payment_cycle", baseData.getPayment_cycle());
                intent.putExtra("main_products", baseData.getMain_products());
                intent.putExtra("can_update", baseData.getCan_update());
                intent.putExtra("can_delete", baseData.getCan_delete());
                BaseActivity.launchIntent(intent);
            }
        });
        // The footer shows either the creation or the update time, depending on the list's sort field
        String orderByStatus = baseData.getTextMsgType();
        // A null or empty sort field falls back to the update time and stops here. For example,
        // "created_at" shows creat_time with the created time, while "updated_at" and "" both show
        // the update time.
        if (orderByStatus == null || orderByStatus.isEmpty()) {
            supplierMessage.setText(ResourcesUtils.getStringWithArgs(R.string.updated_time_replace, StringUtils.truncateTo16(baseData.getUpdated_at())));
            return;
        }
        // Any other non-empty value matches neither branch, and supplierMessage keeps whatever
        // text it already had.
        if ("created_at".equals(orderByStatus)) {
            supplierMessage.setText(ResourcesUtils.getStringWithArgs(R.string.creat_time, StringUtils.truncateTo16(baseData.getCreated_at())));
        } else if ("updated_at".equals(orderByStatus)) {
            supplierMessage.setText(ResourcesUtils.getStringWithArgs(R.string.updated_time_replace, StringUtils.truncateTo16(baseData.getUpdated_at())));
        }
    }

    /**
     * Receives events tagged "12" whose key is a supplier id and whose value is the new comment
     * count as text.
     */
    @Subscriber(tag = "12")
    public void messageCount(KeyValueBean messageData) {
        LogUtils.logError("", "收到通知 messageCount : " + messageData.getValue());
        // Only the item whose supplier id matches the event key updates its counter
        if (messageData.getKey().equals(supplierId)) {
            // The value must parse as a decimal int, or parseInt throws NumberFormatException. The
            // unread count shown is reset to 0.
            int messageCount = Integer.parseInt(messageData.getValue());
            itemLeaveMessage.setMessageCounts(messageCount, 0);
        }
    }

    @Subscriber(tag = "setEditSupplierContactsInfo")
    public void setEditSupplierContactsInfo(SupplierListBean.ListBean baseData) {
        LogUtils.logError("", "收到通知 : " + baseData.getId());
        // TextUtils.equals also counts two nulls as equal, so a record with a null id matches a
        // row that has not been bound yet.
        if (TextUtils.equals(supplierId, baseData.getId())) {
            bindListItem(baseData);
        }
    }

    @Subscriber(tag = "setEditSupplierItemInfo")
    public void setEditSupplierItemInfo(GetSupplierInfo getSupplierInfo) {
        LogUtils.logError("setEditSupplierItemInfo", "55555收到通知 : " + getSupplierInfo.getModel().getId());
        // supplierId is the receiver of equals here, so this handler relies on bindData having
        // stored an id first.
        if (supplierId.equals(getSupplierInfo.getModel().getId())) {
            bindSupplierInfo(getSupplierInfo.getModel());
        }
    }
}
