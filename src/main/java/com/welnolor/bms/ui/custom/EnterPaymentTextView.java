/*
 * Lists payment entries against a total amount and keeps track of how much of that total is still
 * unallocated. Callers set the total with setTotalAmount, load entries with setData and read them
 * back as form fields with getData. Entries are added or edited in an EnterPaymentPopwindow, whose
 * callback goes to updateOrAddItem. Each entry is shown as a ProjectPaymentPlanItemView row in
 * contentLayout, and the rows are kept in step with the paymentItems list. After each change the
 * remaining amount is recomputed with BigDecimal and sent to both the label and the popup.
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
import com.welnolor.bms.model.ProjectInfo.ProjectSalesContractPaymentRemindDateBean;
import com.welnolor.bms.ui.popupwindow.EnterPaymentPopwindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EnterPaymentTextView extends LinearLayout {
    /**
     * Holds one bean per row in contentLayout, in the same order as the rows. Entries are matched
     * by their name, which holds the type id.
     */
    private List<ProjectSalesContractPaymentRemindDateBean> paymentItems = new ArrayList<>();

    private LinearLayout contentLayout;
    private Context context;
    private String totalAmount;

    private TextView unallocatedAmountView;
    private TextView titleView;
    private TextView addButton;
    private View rootView;
    /**
     * Read from the layout attributes and defaults to true. It controls whether the add button,
     * the row click handling, the delete handling and the unallocated label are active.
     */
    private Boolean editable;

    private EnterPaymentPopwindow popwindow;
    /**
     * Passed to each row only when the row is built in addItem, so it must be set before setData
     * for it to affect the rows.
     */
    private boolean payout = false;
    private TextView descriptionView;


    public EnterPaymentTextView(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    // Total amount minus the sum of all entered payments.
    private String getUnallocated() {
        // Every value and totalAmount must be numeric strings. The BigDecimal constructor throws
        // on null or non-numeric text, which is why the add button checks totalAmount first. For
        // example, a total of "1000" with items "300" and "200" gives "500".
        BigDecimal assigned = new BigDecimal(0);
        if (paymentItems != null && paymentItems.size() > 0) {
            for (int i = 0; i < paymentItems.size(); i++) {
                assigned = assigned.add(new BigDecimal(paymentItems.get(i).getValue()));
            }
        }
        BigDecimal totalAmountBig = new BigDecimal(totalAmount).subtract(assigned);
        return totalAmountBig.toString();
    }

    public EnterPaymentTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);

        popwindow = new EnterPaymentPopwindow(context);

        rootView = LayoutInflater.from(context).inflate(R.layout.textview_enter_payment, this, true);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);
        unallocatedAmountView = (TextView) rootView.findViewById(R.id.tv_unallocated_amount);
        addButton = (TextView) rootView.findViewById(R.id.tv_add);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);

        TextView firstTitleView = (TextView) rootView.findViewById(R.id.tv_first_title);
        descriptionView = (TextView) rootView.findViewById(R.id.tv_description);

        // The single-argument constructor passes null attrs, so editable falls back to true and
        // firstTitle to null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProjectBudgetTextView);
        editable = typedArray.getBoolean(R.styleable.ProjectBudgetTextView_editable,true);
        String firstTitle = typedArray.getString(R.styleable.ProjectBudgetTextView_firstTitle);
        addButton.setVisibility(editable?VISIBLE:GONE);
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (totalAmount != null)
                    popwindow.setUnallocatedAmount(getUnallocated());
                popwindow.show(contentLayout,paymentItems,null);
            }
        });

        popwindow.setOnPopupWindowListener((typeId, value) -> {
            updateOrAddItem(typeId,value);
        });

        if(!TextUtils.isEmpty(firstTitle))
            firstTitleView.setText(firstTitle);
        typedArray.recycle();
    }

    private void updateOrAddItem(String typeId, String value) {
        // If several entries share the same name, the last match is the one that gets updated.
        ProjectSalesContractPaymentRemindDateBean have = null;
        for (int i = 0; i < paymentItems.size(); i++) {
            if(TextUtils.equals(paymentItems.get(i).getName(),typeId)){
                have = paymentItems.get(i);
            }
        }
        if(have==null){
            ProjectSalesContractPaymentRemindDateBean item = new ProjectSalesContractPaymentRemindDateBean();
            item.setName(typeId);
            item.setValue(value);
            paymentItems.add(item);
            addItem(item);
        }else {
            have.setName(typeId);
            have.setValue(value);
            // Refreshes only the row or rows whose type id matches. Every child can be cast safely
            // because addItem is the only place that adds views to contentLayout.
            for (int i = 0; i < contentLayout.getChildCount(); i++) {
                ProjectPaymentPlanItemView childAt = (ProjectPaymentPlanItemView) contentLayout.getChildAt(i);
                if(TextUtils.equals(childAt.getTypeId(),typeId)){
                    childAt.setData(have);
                }

            }
        }
        updateUnallocatedAmount();
        updateUnallocatedVisibility();
    }

    private void updateUnallocatedAmount() {
        String amount = getUnallocated();
        unallocatedAmountView.setText(ResourcesUtils.getStringWithArgs(R.string.unallocated_amount, MathUtil.formatMoney(amount)));
        // Keeps the popup's limit in step with the label, so the next add cannot go over what
        // remains.
        popwindow.setUnallocatedAmount(""+amount);
    }

    private void addItem(ProjectSalesContractPaymentRemindDateBean bean) {
        LogUtils.logDefault("addItem ====>>>>> "+editable);
        // Creates a new row view on every call, so callers must clear contentLayout first, as
        // setData does, to avoid duplicate rows.
        ProjectPaymentPlanItemView itemView = new ProjectPaymentPlanItemView(context,editable);
        itemView.setDataAndTitles(bean,payout);
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editable){
                    // When editing an existing entry, the popup's limit is the unallocated amount
                    // plus this entry's own value. With 500 unallocated and this entry at 300, the
                    // popup allows up to 800, because the old value is replaced rather than added
                    // to.
                    BigDecimal  unallocated = new BigDecimal(getUnallocated()) ;
                    BigDecimal add = new BigDecimal(bean.getValue());

                    popwindow.setUnallocatedAmount(unallocated.add(add).toString());

                    popwindow.show(contentLayout,paymentItems,itemView.getTypeId());
                }

            }
        });
        if(editable){
        itemView.setOnInnerListener(new ProjectPaymentPlanItemView.OnInnerListener() {
            @Override
            public void onDeleteClick(ProjectSalesContractPaymentRemindDateBean bean) {
                // The confirm and cancel handlers are attached after the prompt is shown, on the
                // static views that PopUpPromptsUtils exposes.
                PopUpPromptsUtils.showThreeButtonPrompt((Activity) getContext(), "您要删除该条记录吗？",
                        "删除", "取消");
                PopUpPromptsUtils.ensureView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the view and the bean together so the list and the rows stay
                        // matched, then recomputes the remaining amount.
                        contentLayout.removeView(itemView);
                        paymentItems.remove(bean);
                        PopUpPromptsUtils.dismissDialog();

                        updateUnallocatedAmount();
                        updateUnallocatedVisibility();
                    }
                });
                PopUpPromptsUtils.searchView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopUpPromptsUtils.dismissDialog();
                    }
                });
            }

            @Override
            public void onAwardClick(ProjectSalesContractPaymentRemindDateBean bean) {
                BigDecimal  unallocated = new BigDecimal(getUnallocated()) ;
                BigDecimal add = new BigDecimal(bean.getValue());
                popwindow.setUnallocatedAmount(unallocated.add(add).toString());

                popwindow.show(contentLayout,paymentItems,itemView.getTypeId());
            }

        });
        }
        contentLayout.addView(itemView);
    }

    private void updateUnallocatedVisibility() {
        // The remaining amount is hidden when there are no entries or the view is read-only.
        if(paymentItems.size()>0&&editable){
            unallocatedAmountView.setVisibility(VISIBLE);
        }else{
            unallocatedAmountView.setVisibility(GONE);
        }
    }

    public HashMap<String, String> getData() {
        HashMap<String, String> datas = new HashMap<>();
        // Each entry becomes a key "Projects[salesContractPaymentCollectionRemindDates][name]".
        // Entries with the same name collapse into one key, and the last value wins.
        for (int i = 0; i < paymentItems.size(); i++) {
            datas.put("Projects[salesContractPaymentCollectionRemindDates]["+paymentItems.get(i).getName()+"]",paymentItems.get(i).getValue());
        }
        // When there are no entries, the bare key is sent with an empty value, so the field still
        // appears in the submitted map.
        if(datas.size()==0)
            datas.put("Projects[salesContractPaymentCollectionRemindDates]","");
        return datas;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setData(List<ProjectSalesContractPaymentRemindDateBean> items) {
        // The description text appears only in read-only mode when there is nothing to list.
        if(!editable&&(items==null||items.size()==0)){
            descriptionView.setVisibility(VISIBLE);
        }else{
            descriptionView.setVisibility(GONE);
        }
        contentLayout.removeAllViews();
        // Keeps a reference to the caller's list rather than a copy, so later adds and deletes
        // change that same list.
        paymentItems = items != null ? items : new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                addItem(items.get(i));
            }
        }
        // Needs totalAmount to be set already, because getUnallocated parses it.
        String amount = "" + getUnallocated();
        unallocatedAmountView.setText(ResourcesUtils.getStringWithArgs(R.string.unallocated_amount, MathUtil.formatMoney(amount)));
        popwindow.setUnallocatedAmount(amount);

        updateUnallocatedVisibility();
    }

    public void setPayout(boolean payout) {
        this.payout = payout;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
        // Sends the raw total to the popup without subtracting existing entries or refreshing the
        // label. Calling setData afterwards recomputes both.
        popwindow.setUnallocatedAmount(totalAmount);

    }
}
