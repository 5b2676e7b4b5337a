/*
 * Shows an editable list of budget rows, one per product type, each with a budget and a profit
 * percentage, plus totals for amount and profit rate. The tags list and the row views in
 * itemContainer are kept in step. New or edited entries come back from ProjectBudgetPopUpwindow
 * through onBudgetConfirmed, deletions go through a confirm prompt, and each change ends with
 * updateTotals and then updateVisibility. The enabled flag is first set by setEnable from the
 * editable attribute at construction, and it gates the popup and delete actions. getData turns the
 * list into form parameters keyed by taxonomy id.
 */
package com.welnolor.bms.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welnolor.bms.R;
import com.welnolor.bms.model.AddressesBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.ProjectInfo;
import com.welnolor.bms.ui.popupwindow.ProjectBudgetPopUpwindow;
import com.welnolor.bms.utils.DoubleUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectBudgetTextView extends LinearLayout {

    private View rootView;
    private TextView budgetText;
    private TextView pctText;
    private TextView descriptionText;
    private TextView titleText;
    private TextView addText;
    private LinearLayout itemContainer;
    private ProjectBudgetPopUpwindow popupWindow;
    /**
     * Boxed flag that the row listeners read and unbox; initView sets it through setEnable before
     * any row exists, so it is non-null once construction finishes.
     */
    private Boolean enabled;

    private List<AddressesBean> addresses = new ArrayList<>();
    private Boolean enabledFlag = true;
    private Context context;

    public ProjectBudgetTextView(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public ProjectBudgetTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    /**
     * Backing list for the rows and the list the popup receives on every show. setData replaces it
     * with the caller's list without copying, so later adds and deletes change that list too.
     */
    private List<ProjectInfo.ProjectTagsBean> tags = new ArrayList<>();
    /**
     * Total budget as a string. After an edit it holds the two-decimal value from updateTotals;
     * otherwise it holds whatever setData or setTotalAmount supplied.
     */
    private String totalAmount = "";

    /**
     * Builds one row for data and appends it to itemContainer. The row click checks enabled each
     * time it is clicked. The award and delete callbacks are attached to every row and likewise
     * act only while enabled is true.
     */
    private void addItem(ProjectInfo.ProjectTagsBean data) {
        LogUtils.logDefault("addItem ====>>>>> " + enabled);
        // Each row is built with the enabled value current at its creation; setEnable updates rows
        // that already exist.
        ProjectBudgetItemtView view = new ProjectBudgetItemtView(context, enabled);
        view.setData(data);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enabled) {
                    popupWindow.show(itemContainer, tags, view.getTypeId());
                }
            }
        });
            view.setOnInnerListener(new ProjectBudgetItemtView.OnInnerListener() {
                @Override
                public void onAwardClick(ProjectInfo.ProjectTagsBean data) {
                    if (enabled) {
                        popupWindow.show(itemContainer, tags, view.getTypeId());
                    }
                }

                @Override
                public void onDeleteClick(ProjectInfo.ProjectTagsBean data) {
                    if (!enabled) {
                        return;
                    }
                    // The cast requires this view to live in an Activity context. The prompt's
                    // buttons are read from static fields of PopUpPromptsUtils, so their listeners
                    // are attached right after showing it, which binds them to this prompt.
                    PopUpPromptsUtils.showThreeButtonPrompt((Activity) getContext(), "您要删除该条记录吗？", "删除", "取消");
                    PopUpPromptsUtils.ensureView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing both the row and its bean keeps itemContainer and tags
                            // matching; tags.remove drops the first element equal to data.
                            itemContainer.removeView(view);
                            tags.remove(data);
                            PopUpPromptsUtils.dismissDialog();
                            updateTotals();
                            updateVisibility();
                        }
                    });
                    PopUpPromptsUtils.searchView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PopUpPromptsUtils.dismissDialog();
                        }
                    });
                }
            });
        itemContainer.addView(view);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        popupWindow = new ProjectBudgetPopUpwindow(context);
        // Inflated with attach set to true, so the layout's views become children of this
        // LinearLayout; every findViewById below depends on this running first.
        rootView = LayoutInflater.from(context).inflate(R.layout.cl_project_budget_view, this, true);
        itemContainer = rootView.findViewById(R.id.ll_content);
        budgetText = rootView.findViewById(R.id.item_budget);
        pctText = rootView.findViewById(R.id.item_pct);
        addText = rootView.findViewById(R.id.tv_add);
        titleText = rootView.findViewById(R.id.tv_title);
        descriptionText = rootView.findViewById(R.id.tv_description);

        // From the one-argument constructor attrs is null, so editable falls back to true.
        // setEnable must come after the lookups above because it touches titleText, addText and
        // itemContainer.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ProjectBudgetTextView);
        boolean enabled = array.getBoolean(R.styleable.ProjectBudgetTextView_editable, true);
        setEnable(enabled);

        // Passes null as the type id, unlike row clicks, which pass the row's own id. There is no
        // enabled check here; setEnable hides this button when editing is off.
        addText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.show(itemContainer, tags, null);
            }
        });

        popupWindow.setListener(new ProjectBudgetPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onBudgetConfirmed(String typeId, String typeName, String budget, String pct) {
                // Looks for the bean already holding typeId; if several match, the last one wins.
                ProjectInfo.ProjectTagsBean item = null;
                for (int i = 0; i < tags.size(); i++) {
                    if (TextUtils.equals(tags.get(i).getTaxonomy_id(), typeId)) {
                        item = tags.get(i);
                    }
                }
                // With no match the confirmed type is new, so it gets a fresh bean and a row.
                // Otherwise the bean is updated in place and every row showing that type id is
                // refreshed.
                if (item == null) {
                    item = new ProjectInfo.ProjectTagsBean();
                    item.setName(typeName);
                    item.setTaxonomy_id(typeId);
                    item.setBudget(budget);
                    item.setPct(pct);
                    tags.add(item);
                    addItem(item);
                } else {
                    item.setName(typeName);
                    item.setTaxonomy_id(typeId);
                    item.setBudget(budget);
                    item.setPct(pct);
                    for (int i = 0; i < itemContainer.getChildCount(); i++) {
                        // The cast relies on every child of itemContainer having been added by
                        // addItem.
                        ProjectBudgetItemtView itemtView = (ProjectBudgetItemtView) itemContainer.getChildAt(i);
                        if (TextUtils.equals(itemtView.getTypeId(), typeId)) {
                            itemtView.setData(item);
                        }
                    }
                }

                updateTotals();
                updateVisibility();
            }
        });

        array.recycle();
    }

    /**
     * Recomputes both totals from tags. Each row's profit is budget × pct / 100, and the rate is
     * total profit × 100 / total budget. Example: budgets 1000 at 10 and 500 at 20 give profits of
     * 100 each, a total of 1500, and a rate of 200 × 100 / 1500 ≈ 13.33%. Budget and pct strings
     * go through Double.parseDouble.
     */
    private void updateTotals() {
        double totalAmount = 0.0;
        double totalProfit = 0.0;
        for (int i = 0; i < tags.size(); i++) {
            ProjectInfo.ProjectTagsBean data = tags.get(i);
            double profit = DoubleUtil.divide2(DoubleUtil.multiply2(Double.parseDouble(data.getBudget()), Double.parseDouble(data.getPct())), 100d, 5);
            totalProfit = DoubleUtil.add2(profit, totalProfit);
            totalAmount = DoubleUtil.add2(Double.parseDouble(data.getBudget()), totalAmount);
        }
        // The stored value is rounded to two places, while the label formats the unrounded sum.
        this.totalAmount = "" + DoubleUtil.round(totalAmount, 2);
        budgetText.setText("金额总计:" + ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney("" + totalAmount)));

        // Dividing by 1 when the total is zero avoids a division by zero; with an empty list
        // totalProfit is also 0, so the rate shows as zero.
        double devider = totalAmount == 0 ? 1.0 : totalAmount;
        String pct = DoubleUtil.divide2(DoubleUtil.multiply2(totalProfit, 100d), devider, 2) + "%";
        pctText.setText("总利润率:" + pct);
    }

    /**
     * The total and rate labels appear only while at least one tag exists.
     */
    private void updateVisibility() {
        if (!(tags != null && !tags.isEmpty())) {
            budgetText.setVisibility(GONE);
            pctText.setVisibility(GONE);
        } else {
            budgetText.setVisibility(VISIBLE);
            pctText.setVisibility(VISIBLE);
        }
    }

    /**
     * Builds form parameters keyed by taxonomy id: id 7 gives
     * Projects[projectProductTypes][7][budget] and Projects[projectProductTypes][7][pct]. Tags
     * sharing an id overwrite each other in the map. With no tags, a single
     * Projects[projectProductTypes] key with an empty value is returned instead.
     */
    public HashMap<String, String> getData() {
        HashMap<String, String> searchParams = new HashMap<>();
        if (tags != null) {
            for (int i = 0; i < tags.size(); i++) {
                searchParams.put("Projects" + "[projectProductTypes]" + "[" + tags.get(i).getTaxonomy_id() + "]" + "[budget]", tags.get(i).getBudget());
                searchParams.put("Projects" + "[projectProductTypes]" + "[" + tags.get(i).getTaxonomy_id() + "]" + "[pct]", tags.get(i).getPct());
            }
        }
        if (searchParams.size() == 0) {
            searchParams.put("Projects" + "[projectProductTypes]", "");
        }
        return searchParams;
    }

    /**
     * Replaces all rows with the given list. Unlike edits made through the popup, the total and
     * rate labels show the strings passed in rather than values computed by updateTotals. The
     * empty-state description shows only when editing is off and the list is null or empty.
     */
    public void setData(List<ProjectInfo.ProjectTagsBean> tags, String totalAmount, String totalProfit) {
        if (!enabled && (tags == null || tags.size() == 0)) {
            descriptionText.setVisibility(VISIBLE);
        } else {
            descriptionText.setVisibility(GONE);
        }
        itemContainer.removeAllViews();
        // Assigned before the rows are built, so the row listeners and the popup see the new list.
        this.tags = tags != null ? tags : new ArrayList<>();
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                addItem(tags.get(i));
            }
        }
        budgetText.setText("金额总计:" + ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(totalAmount)));
        this.totalAmount = totalAmount;
        pctText.setText("总利润率:" + totalProfit + "%");
        updateVisibility();
    }

    /**
     * Shows the title and add button only when editable and passes the flag to each existing row;
     * rows added later get it through addItem.
     */
    public void setEnable(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            titleText.setVisibility(VISIBLE);
            addText.setVisibility(VISIBLE);
        } else {
            titleText.setVisibility(GONE);
            addText.setVisibility(GONE);
        }
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            ProjectBudgetItemtView itemtView = (ProjectBudgetItemtView) itemContainer.getChildAt(i);
            itemtView.setEnable(enabled);
        }
    }

    /**
     * Sets only the title text; whether the title is visible is decided by setEnable.
     */
    public void setIsMust(boolean isMust) {
        if (isMust) {
            titleText.setText("(必填)");
        } else {
            titleText.setText("");
        }
    }

    /**
     * Hands the selectable types to the popup; this parameter named tags is not the row list.
     */
    public void setOption(List<OptionsBean.ValueBean> tags) {
        popupWindow.setOptions(tags);
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
