/*
 * A row for one payment reminder that shows the bean's name as the date and its value as a money
 * amount. Its delete and arrow icons forward clicks to an OnInnerListener together with the bound
 * bean. The enabled argument fixes icon visibility at construction, and this class offers no way
 * to change it later.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ProjectInfo.ProjectSalesContractPaymentRemindDateBean;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;

public class ProjectPaymentPlanItemView extends RelativeLayout {

    private TextView dateTitleText;
    private TextView timeText;
    private TextView amountTitleText;
    private TextView amountText;

    private ImageView deleteIcon;
    private ImageView awardIcon;

    private OnInnerListener listener;

    private ProjectSalesContractPaymentRemindDateBean data;

    /**
     * enabled is unboxed in initView, so it must not be null.
     */
    public ProjectPaymentPlanItemView(Context context, Boolean enabled) {
        super(context);
        initView(context, enabled);
    }

    private void initView(Context context, Boolean enabled) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_project_payment_plan_view, this, true);
        timeText = view.findViewById(R.id.item_time);
        amountText = view.findViewById(R.id.item_amount);
        dateTitleText = view.findViewById(R.id.tv_date_title);
        amountTitleText = view.findViewById(R.id.tv_amount_title);
        deleteIcon = view.findViewById(R.id.item_del);
        awardIcon = view.findViewById(R.id.iv_awrro);
        if (enabled) {
            deleteIcon.setVisibility(VISIBLE);
            awardIcon.setVisibility(VISIBLE);
        } else {
            deleteIcon.setVisibility(GONE);
            awardIcon.setVisibility(GONE);
        }

        // Both icons pass whatever bean is bound at click time, which is null if setData has not
        // run yet. Clicks are ignored while no listener is set.
        deleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDeleteClick(data);
                }

            }
        });
        awardIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAwardClick(data);
                }
            }
        });
    }

    /**
     * Overrides the two titles only when isPlan is true; otherwise the titles from the layout
     * stay.
     */
    public void setDataAndTitles(ProjectSalesContractPaymentRemindDateBean data, boolean isPlan) {
        setData(data);
        if (isPlan) {
            dateTitleText.setText("计划付款日期：");
            amountTitleText.setText("计划付款金额：");
        }
    }

    /**
     * Uses the bean's name, which is the shown date text, as the row's identifier; returns null
     * before setData.
     */
    public String getTypeId() {
        if (data == null) return null;
        return data.getName();
    }

    /**
     * data must be non-null; its value goes through MathUtil.formatMoney into the currency string
     * resource.
     */
    public void setData(ProjectSalesContractPaymentRemindDateBean data) {
        this.data = data;
        timeText.setText(data.getName());
        amountText.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(data.getValue())));
    }

    public void setOnInnerListener(OnInnerListener listener) {
        this.listener = listener;
    }

    public interface OnInnerListener {
        void onDeleteClick(ProjectSalesContractPaymentRemindDateBean data);

        void onAwardClick(ProjectSalesContractPaymentRemindDateBean data);
    }

}
