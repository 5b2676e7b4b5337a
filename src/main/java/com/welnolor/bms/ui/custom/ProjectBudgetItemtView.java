/*
 * One budget row for a project tag, showing its name, its budget as a currency string and its
 * percentage. When editable, a delete button and an arrow button are shown, and their clicks hand
 * the current tag to an optional OnInnerListener.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ProjectInfo;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;

import java.text.DecimalFormat;

public class ProjectBudgetItemtView extends RelativeLayout {

    private TextView typeView;
    private TextView budgetView;
    private TextView pctView;
    private ImageView deleteButton;
    private ImageView awardButton;
    /**
     * Set only by setData and null until then, so a click before setData passes null to the
     * listener.
     */
    private ProjectInfo.ProjectTagsBean currentTag;
    private OnInnerListener innerListener;

    public ProjectBudgetItemtView(Context context, Boolean editType) {
        super(context);

        initView(context, editType);
    }

    private void initView(Context context, Boolean editable) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_project_budget_item_view, this, true);
        typeView = rootView.findViewById(R.id.item_type);
        budgetView = rootView.findViewById(R.id.item_budget);
        pctView = rootView.findViewById(R.id.item_pct);
        deleteButton = rootView.findViewById(R.id.item_del);
        awardButton = rootView.findViewById(R.id.iv_awrro);

        // Called after the views are looked up, since it changes the visibility of both buttons.
        setEnable(editable);

        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, clicks do nothing.
                if (null != innerListener) {
                    innerListener.onDeleteClick(currentTag);
                }

            }
        });

        awardButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != innerListener) {
                    innerListener.onAwardClick(currentTag);
                }

            }
        });


    }

    /**
     * Returns null until setData has been called, otherwise the tag's taxonomy id.
     */
    public String getTypeId() {
        if (currentTag == null) {
            return null;
        }
        return currentTag.getTaxonomy_id();
    }

    public void setData(ProjectInfo.ProjectTagsBean tag) {
        this.currentTag = tag;
        typeView.setText(tag.getName());

        DecimalFormat df = new DecimalFormat("#.00");
        LogUtils.logDefault("金额 ： "+tag.getBudget());
        // The budget is turned into a string with "" before formatMoney, and the result is filled
        // into the RMB_replace string resource.
        budgetView.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(tag.getBudget()+"")));
        // The percentage is written as its String.valueOf form with a "%" appended.
        pctView.setText(String.valueOf(tag.getPct()) + "%");

    }

    /**
     * Shows or hides both action buttons together and can be called again later to switch modes.
     */
    public void setEnable(boolean editable) {

        if (editable) {
            deleteButton.setVisibility(View.VISIBLE);
            awardButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
            awardButton.setVisibility(View.GONE);
        }
    }

    public void setOnInnerListener(OnInnerListener listener) {
        this.innerListener = listener;
    }

    public interface OnInnerListener {
        void onAwardClick(ProjectInfo.ProjectTagsBean item);

        void onDeleteClick(ProjectInfo.ProjectTagsBean item);
    }

}
