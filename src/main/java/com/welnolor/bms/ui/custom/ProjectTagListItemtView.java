/*
 * A read-only row built once from a tag bean at construction, showing the bean's name, its budget
 * as money and its profit rate followed by a percent sign.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ProjectInfo;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;

public class ProjectTagListItemtView extends RelativeLayout {

    private TextView nameText;
    private TextView budgetText;
    private TextView pctText;

    public ProjectTagListItemtView(Context context, ProjectInfo.ProjectTagsBean data) {
        super(context);
        initView(context, data);
    }

    private void initView(Context context, ProjectInfo.ProjectTagsBean data) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_project_tag_list_item_view, this, true);
        nameText = view.findViewById(R.id.tv_tag);
        budgetText = view.findViewById(R.id.tv_budget);
        pctText = view.findViewById(R.id.tv_pct);

        nameText.setText(data.getName());
        budgetText.setText("金额：" + ResourcesUtils.getStringWithArgs(R.string.RMB_replace, formatAmount(data.getBudget())));
        pctText.setText("利润率：" + data.getPct() + "%");
    }

    /**
     * A null or empty budget gets a fixed text instead of being passed to MathUtil.formatMoney, so
     * only non-empty strings reach the formatter.
     */
    public String formatAmount(String amount) {
        if(TextUtils.isEmpty(amount)){
            return "未设置";
        }
        return MathUtil.formatMoney(amount);
    }

}
