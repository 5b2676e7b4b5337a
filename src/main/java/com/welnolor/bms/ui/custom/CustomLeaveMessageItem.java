/*
 * Row for one leave-message entry: an avatar, one or two names with an optional reply marker,
 * content, time, a divider line and up to three attachment thumbnails. Callers fill it through
 * setters; the id and creator fields are only stored and read back. Clicks on the background reach
 * the listener stored by setLeaveMessageOnClickListener, checked at click time. Tapping a
 * thumbnail opens ShowBigPictureActivity with every attachment url, starting at that thumbnail's
 * index.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.imageload.ImageLoaderOptions;
import com.welnolor.bms.model.AttachmentRelationshipsBean;
import com.welnolor.bms.ui.custom.PhotoView.Demo.ShowBigPictureActivity;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomLeaveMessageItem extends RelativeLayout {

    TextView nameView;
    TextView name2View;
    TextView replyView;
    TextView contentView;
    TextView timeView;
    View lineView;
    RelativeLayout backgroundLayout;
    LinearLayout picturesLayout;
    ImageView logoView;
    /**
     * Three fixed thumbnail slots; attachment i goes to slot i, so only the first three
     * attachments get a thumbnail.
     */
    ImageView[] pictureViews;
    private String itemId;
    private String parentId;
    private String createdBy;
    private String createdName;
    private CustomLayoutInterface.OnClickListener clickListener;

    /**
     * Only a Context constructor exists, so the row is built in code rather than inflated from XML
     * attributes.
     */
    public CustomLeaveMessageItem(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout.item_leave_message_item, this, true);
        nameView = (TextView) mView.findViewById(R.id.item_leave_message_name);
        name2View = (TextView) mView.findViewById(R.id.item_leave_message_name2);
        replyView = (TextView) mView.findViewById(R.id.item_leave_message_reply);
        contentView = (TextView) mView.findViewById(R.id.item_leave_message_content);
        timeView = (TextView) mView.findViewById(R.id.item_leave_message_time);
        logoView = mView.findViewById(R.id.item_leave_message_logo);
        lineView = mView.findViewById(R.id.item_leave_message_line2);
        backgroundLayout = mView.findViewById(R.id.item_leave_message_background);
        backgroundLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != clickListener) {
                    clickListener.onClick(view);
                }
            }
        });
        ImageView pic1 = mView.findViewById(R.id.iv_sub_leave_pic_1);
        ImageView pic2 = mView.findViewById(R.id.iv_sub_leave_pic_2);
        ImageView pic3 = mView.findViewById(R.id.iv_sub_leave_pic_3);
        picturesLayout = mView.findViewById(R.id.ll_sub_leave_pic);
        pictureViews = new ImageView[]{pic1, pic2, pic3};
    }

    /**
     * Each element of the raw list is cast to AttributeRelationshipsBean; any other element type
     * throws ClassCastException. With five attachments, tapping the third thumbnail passes all
     * five urls and position 2.
     */
    private void showPictures(List data, int pos, View view) {
        ArrayList<String> list = new ArrayList<>();
        for (Object attachment : data) {
            list.add(((AttachmentRelationshipsBean) attachment).getAttachment().getUrl());
        }
        ShowBigPictureActivity.start(getContext(), list, pos);
    }

    /**
     * A non-empty avatarSrc is loaded through ImageLoaderManager, with gender passed to the
     * options builder. Otherwise a bundled drawable is used: exactly "W" picks the woman image,
     * and anything else, including null, picks the man image.
     */
    public void setLogo(String avatarSrc, String gender) {
        if (!TextUtils.isEmpty(avatarSrc)) {
            ImageLoaderOptions options = ImageLoaderManager.buildAvatarOptions(logoView, avatarSrc, gender);
            ImageLoaderManager.getInstance().load(options);
        } else {
            if ("W".equals(gender)) {
                logoView.setImageResource(R.drawable.my_head_woman);
            } else {
                logoView.setImageResource(R.drawable.my_head_man);
            }
        }
    }

    /**
     * Shows the second name and the reply marker; setNameNoReply hides both. Because each method
     * sets visibility explicitly, one row can switch between the two forms without a reset.
     */
    public void setNames(String followUpUserName, String creatorUserName) {
        setLeaveMessageName(followUpUserName);
        setLeaveMessageName2(creatorUserName);
        name2View.setVisibility(View.VISIBLE);
        replyView.setVisibility(View.VISIBLE);
    }

    /**
     * These getters return only what the matching setters stored; no view is read.
     */
    public String getCreated_by() {
        return createdBy;
    }

    public String getCreated_name() {
        return createdName;
    }

    public String getItemId() {
        return itemId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setAttachmentRelationships(List<AttachmentRelationshipsBean> attachmentRelationships) {
        // With no attachments, the container becomes INVISIBLE rather than GONE, so it keeps its
        // space, and every slot is hidden.
        if (CollectionUtils.isEmpty(attachmentRelationships)) {
            picturesLayout.setVisibility(View.INVISIBLE);
            for (int i = 0; i < pictureViews.length; i++) {
                pictureViews[i].setVisibility(View.GONE);
            }
            return;
        } else {
            picturesLayout.setVisibility(View.VISIBLE);
        }
        // Slots past the list size are hidden: with two attachments, slots 0 and 1 are loaded and
        // shown and slot 2 is GONE.
        for (int i = 0; i < pictureViews.length; i++) {
            // The index is copied to a final local so each lambda captures its own slot position,
            // not the changing loop variable.
            final int pos = i;
            ImageView pictureView = pictureViews[i];
            if (i < attachmentRelationships.size()) {
                pictureView.setVisibility(View.VISIBLE);
                AttachmentRelationshipsBean data = attachmentRelationships.get(i);
                ImageLoaderOptions options = ImageLoaderManager.buildSizedOptions(pictureView, data.getAttachment().getUrl(),
                        R.drawable.place_holder_upload_photo, R.drawable.upload_photo_error);
                Log.v("LoadImage", "Load url: " + options.getUrl());
                ImageLoaderManager.getInstance().load(options);
                // The whole list is passed, so the viewer can also page to attachments beyond the
                // third thumbnail.
                pictureView.setOnClickListener(v -> showPictures(attachmentRelationships, pos, v));
            } else {
                pictureView.setVisibility(View.GONE);
            }

        }
    }

    public void setCreated_by(String created_by) {
        this.createdBy = created_by;
    }

    public void setCreated_name(String created_name) {
        this.createdName = created_name;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setLeaveMessageContent(CharSequence charSequence) {
        contentView.setText(charSequence);
    }

    public void setLeaveMessageName(String name) {
        nameView.setText(name);
    }

    public void setLeaveMessageName2(String name) {
        name2View.setText(name);
    }

    public void setLeaveMessageOnClickListener(CustomLayoutInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLeaveMessageTime(String time) {
        timeView.setText(time);
    }

    /**
     * Takes one of the View visibility constants, such as VISIBLE or GONE.
     */
    public void setLineVisibility(int visibility) {
        lineView.setVisibility(visibility);
    }

    public void setNameNoReply(String followUpUserName) {
        setLeaveMessageName(followUpUserName);
        name2View.setVisibility(GONE);
        replyView.setVisibility(GONE);
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
