/*
 * Builds one carbon-copy entry from its bean. It loads the avatar image when the user has one and
 * otherwise picks a default picture by sex.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.ReimbursementInfo;

/**
 * 一位抄送人：圆形头像和名字，放在抄送人的 FlowLayout 里。
 */
public class ItemReinmbursementCopyRelsItemView extends LinearLayout {

    public ItemReinmbursementCopyRelsItemView(Context context, ReimbursementInfo.ReimbursementCarbonCopyRelsBean copyRels) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_reinmbursement_copy_rels, this, true);
        RoundImageView avatarView = (RoundImageView) view.findViewById(R.id.iv_copy_avatar);
        TextView nameView = (TextView) view.findViewById(R.id.tv_copy_name);
        // Without a user the default male avatar shows and the name keeps the layout's text.
        if (copyRels.getUser() == null) {
            avatarView.setImageResource(R.drawable.my_head_man);
            return;
        }
        nameView.setText(copyRels.getUser().getName());
        // The image loader is used only when the user has an avatar with a non-empty name; the
        // user's sex is passed along with it.
        if (copyRels.getUser().getAvatar() != null && !TextUtils.isEmpty(copyRels.getUser().getAvatar().getName())) {
            ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(avatarView,
                    copyRels.getUser().getAvatar().getName(), copyRels.getUser().getSex()));
        } else {
            // Sex "W" gives the female default; any other value, null included, gives the male
            // one.
            avatarView.setImageResource("W".equals(copyRels.getUser().getSex()) ? R.drawable.my_head_woman : R.drawable.my_head_man);
        }
    }
}
