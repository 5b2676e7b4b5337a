/*
 * Renders one reimbursement as a list row and turns a tap on it into a launch of
 * ReinmbursementInfoActivity. Every constructor ends in the three-argument one, which inflates the
 * layout and caches the child views. setData then fills those views from a ReimbursementInfo and
 * sets a click listener that captures that same info, so a reused row opens the record it was last
 * bound to.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.ReimbursementInfo;
import com.welnolor.bms.ui.activity.ReinmbursementInfoActivity;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class ReinmbursementItemView extends LinearLayout {

    private TitleTextView typeView;
    private TextView amountView;
    private TitleTextView statusView;
    private TitleTextView timeView;
    private RoundImageView avatarView;
    private TextView nameView;

    public ReinmbursementItemView(Context context) {
        this(context, null);
    }

    public ReinmbursementItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with attachToRoot true makes the layout a child of this view, so the findViewById
     * calls below must come after it or they return null.
     */
    public ReinmbursementItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_reinmbursement_item, this, true);
        typeView = findViewById(R.id.ttv_type);
        amountView = findViewById(R.id.tv_amount);
        statusView = findViewById(R.id.ttv_status);
        timeView = findViewById(R.id.ttv_time);
        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.tv_name);
    }

    /**
     * The label is the type name plus the cost type in parentheses. For example, type "Travel"
     * with cost type "Taxi" gives "Travel(Taxi)", a missing type gives "(Taxi)", and both missing
     * give an empty label.
     */
    public void setData(final ReimbursementInfo info) {
        StringBuilder name = new StringBuilder();
        String status = "";
        int color = -1;
        ReimbursementInfo.TypeBean type = info.getType();
        ReimbursementInfo.CostTypeBean costType = info.getCostType();
        if (type != null) {
            name.append(type.getName());
        }
        if (costType != null) {
            name.append("(");
            name.append(costType.getName());
            name.append(")");
        }
        typeView.setText(name.toString());
        // A null or empty raw amount blanks the field instead of passing it to getDisplayAmount.
        if (TextUtils.isEmpty(info.getAmount())) {
            amountView.setText("");
        } else {
            amountView.setText(info.getDisplayAmount());
        }

        // Codes "0" to "4" each pick a string and a color resource. Any other code leaves status
        // empty and color at -1, which is opaque white as an Android color int. A null status
        // throws NullPointerException, because a String switch calls hashCode.
        switch (info.getStatus()) {
            case "0":
                status = ResourcesUtils.getStringSafely(R.string.draft);
                color = ResourcesUtils.getColor(R.color.c888888);
                break;
            case "1":
                status = ResourcesUtils.getStringSafely(R.string.under_review);
                color = ResourcesUtils.getColor(R.color.c5c7fff);
                break;
            case "2":
                status = ResourcesUtils.getStringSafely(R.string.no_settlement);
                color = ResourcesUtils.getColor(R.color.ce69c45);
                break;
            case "3":
                status = ResourcesUtils.getStringSafely(R.string.settlement_finish);
                color = ResourcesUtils.getColor(R.color.c55a892);
                break;
            case "4":
                status = ResourcesUtils.getStringSafely(R.string.case_button_refuse);
                color = ResourcesUtils.getColor(R.color.cdf6452);
                break;
        }
        statusView.setText(status);
        statusView.setTextColor(color);
        timeView.setText(StringUtils.truncateTo16(info.getOccurrence_at()));
        final ReimbursementInfo.CreatedByBean createdBy = info.getCreatedBy();
        if (createdBy != null) {
            nameView.setText(createdBy.getName());
            // The avatar loads through ImageLoaderManager only when an avatar bean exists and
            // TextUtil.a on its name returns false; otherwise the bundled my_head_man drawable is
            // used.
            if (createdBy.getAvatar() != null && !TextUtil.a(createdBy.getAvatar().getName())) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(avatarView, createdBy.getAvatar().getName(), createdBy.getSex()));
            } else {
                avatarView.setImageResource(R.drawable.my_head_man);
            }
        }
        // The listener is replaced on every call, so only the latest info and creator reach
        // openInfoActivity.
        setOnClickListener(view -> openInfoActivity(info, createdBy, view));
    }

    /**
     * Sends the record id and the can_delete and can_update flags. The "createdBy" extra is left
     * out when there is no creator, so the receiving screen must handle its absence.
     */
    private void openInfoActivity(ReimbursementInfo info, ReimbursementInfo.CreatedByBean createdBy, View view) {
        Intent intent = new Intent(getContext(), ReinmbursementInfoActivity.class);
        intent.putExtra("reimbursementId", info.getId());
        if (createdBy != null) {
            intent.putExtra("createdBy", createdBy.getName());
        }
        intent.putExtra("can_delete", info.isCan_delete());
        intent.putExtra("can_update", info.isCan_update());
        getContext().startActivity(intent);
    }
}
