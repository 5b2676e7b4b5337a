package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.ReinmbursementPhotoViewBean;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.ResourcesUtils;

/**
 * 成员头像条目（审批人、抄送人、结算人）：圆形头像下面是名字，可带删除角标和指向下一位的箭头。
 * With a bean it shows that member; without one (null) it is the "add" entry. A tap on the delete
 * badge reports onReimbursementPhotoClick (the owner removes the member); a tap on the avatar
 * reports onReimbursementPhotoDelete (the owner opens the user picker, to add or to replace).
 */
public class ItemReinmbursementPhotoView extends LinearLayout {

    private RoundImageView avatarView;
    private ImageView deleteView;
    private ImageView arrowView;
    private TextView nameView;
    private String userId;
    private CustomLayoutInterface.OnItemReinmbursementPhotoClickListener imageClickListener;

    /**
     * @param editable  shows the delete badge on a member
     * @param showArrow shows the arrow to the next member (an approval chain)
     * @param bean      the member, or null for the add entry
     */
    public ItemReinmbursementPhotoView(Context context, boolean editable, boolean showArrow, ReinmbursementPhotoViewBean bean) {
        super(context);
        initView(context, editable, showArrow, bean);
    }

    private void initView(Context context, boolean editable, boolean showArrow, ReinmbursementPhotoViewBean bean) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reinmbursement_photo, this, true);
        avatarView = (RoundImageView) view.findViewById(R.id.iv_member_avatar);
        deleteView = (ImageView) view.findViewById(R.id.iv_member_delete);
        arrowView = (ImageView) view.findViewById(R.id.iv_member_arrow);
        nameView = (TextView) view.findViewById(R.id.tv_member_name);

        arrowView.setVisibility(showArrow ? VISIBLE : GONE);
        if (bean == null) {
            avatarView.setImageResource(R.drawable.icon_add);
            nameView.setText("添加");
            deleteView.setVisibility(GONE);
        } else {
            userId = bean.getId();
            nameView.setText(bean.getName());
            nameView.setTextColor(getStatusColor(bean.getStatus()));
            if (bean.getAvatar() != null && !TextUtils.isEmpty(bean.getAvatar().getName())) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(avatarView, bean.getAvatar().getName(), bean.getSex()));
            } else {
                avatarView.setImageResource("W".equals(bean.getSex()) ? R.drawable.my_head_woman : R.drawable.my_head_man);
            }
            deleteView.setVisibility(editable ? VISIBLE : GONE);
        }

        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener != null) {
                    imageClickListener.onReimbursementPhotoClick(ItemReinmbursementPhotoView.this);
                }
            }
        });
        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener != null) {
                    imageClickListener.onReimbursementPhotoDelete(ItemReinmbursementPhotoView.this);
                }
            }
        });
    }

    /**
     * Verifier status: 1 approved (green), 2 refused (red); any other status keeps the plain colour.
     */
    private int getStatusColor(int status) {
        switch (status) {
            case 1:
                return ResourcesUtils.getColor(R.color.c55a892);
            case 2:
                return ResourcesUtils.getColor(R.color.cdf6452);
            default:
                return ResourcesUtils.getColor(R.color.c333333);
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOnImageClickListener(CustomLayoutInterface.OnItemReinmbursementPhotoClickListener listener) {
        this.imageClickListener = listener;
    }
}
