package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ApproveInfo;
import com.welnolor.bms.model.ReimbursementInfo;
import com.welnolor.bms.utils.ResourcesUtils;

/**
 * 审批流程里的一位审批人或抄送人：名字，后面跟连接符。
 * Verifiers are joined by an arrow ("张三 → 李四"), coloured by their status: 1 approved, 2
 * refused, others pending. Carbon-copy members are joined by "、" and keep the plain colour. An
 * entry with status 999 is a heading (its user name holds the text) and has no connector.
 */
public class ItemReinmbursementVerifyItemView extends LinearLayout {

    private static final int STATUS_HEADING = 999;

    private TextView nameView;
    private TextView lineView;

    /**
     * A reimbursement verifier. showLine is false for the last one.
     */
    public ItemReinmbursementVerifyItemView(Context context, Boolean showLine, ReimbursementInfo.ReimbursementVerifyRelsBean verifyRels) {
        super(context);
        initView(context);
        String name = verifyRels.getUser() != null ? verifyRels.getUser().getName() : "";
        bindVerifier(name, verifyRels.getStatus(), showLine);
    }

    /**
     * An approval verifier, or a heading when its status is 999. showLine is false for the last one.
     */
    public ItemReinmbursementVerifyItemView(Context context, boolean showLine, ApproveInfo.ApproveVerifyRels verifyRels) {
        super(context);
        initView(context);
        String name = verifyRels.getUser() != null ? verifyRels.getUser().getName() : "";
        bindVerifier(name, verifyRels.getStatus(), showLine);
    }

    /**
     * An approval carbon-copy member. hideLine is true for the last one.
     */
    public ItemReinmbursementVerifyItemView(Context context, ApproveInfo.ApproveCarbonCopyRels copyRels, boolean hideLine) {
        super(context);
        initView(context);
        nameView.setText(copyRels.getUser() != null ? copyRels.getUser().getName() : "");
        lineView.setText("、");
        lineView.setVisibility(hideLine ? GONE : VISIBLE);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reinmbursement_verify, this, true);
        nameView = (TextView) view.findViewById(R.id.tv_verify_name);
        lineView = (TextView) view.findViewById(R.id.tv_verify_line);
    }

    private void bindVerifier(String name, int status, boolean showLine) {
        nameView.setText(name);
        if (status == STATUS_HEADING) {
            lineView.setVisibility(GONE);
            return;
        }
        nameView.setTextColor(getStatusColor(status));
        lineView.setText("→");
        lineView.setVisibility(showLine ? VISIBLE : GONE);
    }

    private int getStatusColor(int status) {
        switch (status) {
            case 1:
                return ResourcesUtils.getColor(R.color.c55a892);
            case 2:
                return ResourcesUtils.getColor(R.color.cdf6452);
            default:
                return ResourcesUtils.getColor(R.color.c888888);
        }
    }

    public void setNameColor(int color) {
        nameView.setTextColor(color);
    }

    /**
     * size is in pixels.
     */
    public void setNameSize(int size) {
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
