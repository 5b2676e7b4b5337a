/*
 * Lets the user list, add, edit and delete the planned payment entries of a sales contract, and
 * shows how much of a total amount is still unallocated. paymentList holds the entries, and
 * itemContainer holds one SalesPaymentInfoItemView per entry. A single popup edits both new and
 * existing entries, and its save callback feeds onPaymentSaved, which updates the list, the rows
 * and the remaining amount. setTotalAmount must come before setData or any add, because the
 * remainder is computed with BigDecimal as total minus the sum of entry amounts. getData flattens
 * the list into form-style keys.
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
import com.welnolor.bms.model.SalesContractList;
import com.welnolor.bms.ui.popupwindow.EnterPaymentInfoPopwindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.PopUpPromptsUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 录入和显示计划进账
 */
public class EnterPaymentInfoTextView extends LinearLayout {

    private TextView addButton;
    private TextView unallocatedText;
    private LinearLayout itemContainer;
    /**
     * Read from the editable attribute, default true; when false, the add button and
     * remaining-amount text are hidden and rows open no editor.
     */
    private Boolean editable;
    private EnterPaymentInfoPopwindow paymentPopup;
    /**
     * setData stores the caller's list itself, so later additions and removals also change that
     * list.
     */
    private List<SalesContractList.ListBean.SalesContractPayment> paymentList = new ArrayList<>();

    /**
     * Returns the live list, not a copy.
     */
    public List<SalesContractList.ListBean.SalesContractPayment> getAmountBeanList() {
        return paymentList;
    }

    private Context context;
    private String totalAmount;
    private View rootView;

    public String getTotalAmount() {
        return totalAmount;
    }

    /**
     * Passes null attrs, so editable takes its default of true.
     */
    public EnterPaymentInfoTextView(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    /**
     * Example: total "1000" with entries "300" and "250.5" gives "449.5". Every amount must parse
     * as a decimal, and totalAmount must be set, or BigDecimal throws; the scale is kept, so
     * "1000.00" minus "300" gives "700.00".
     */
    private String getUnallocated() {
        BigDecimal allocatedAmount = new BigDecimal(0);
        if (paymentList != null && paymentList.size() > 0) {
            for (int i = 0; i < paymentList.size(); i++) {
                allocatedAmount = allocatedAmount.add(new BigDecimal(paymentList.get(i).getAmount()));
            }
        }
        //剩余 = 总 - 已分配
        return new BigDecimal(totalAmount).subtract(allocatedAmount).toString();
    }

    /**
     * Creates and adds only the row view; callers put the entry into paymentList themselves.
     */
    private void addPaymentItem(SalesContractList.ListBean.SalesContractPayment payment) {
        LogUtils.logDefault("addItem ====>>>>> " + editable);
        SalesPaymentInfoItemView itemView = new SalesPaymentInfoItemView(context, editable);
        itemView.setData(payment);
        {
            itemView.setOnClickListener(v -> {
                if (editable) {
                    // The popup gets the remainder plus this entry's own amount, since that amount
                    // is freed while editing; with total 1000 and entries 300 and 200, editing the
                    // 300 entry passes 800.
                    BigDecimal left = new BigDecimal(getUnallocated());
                    BigDecimal amount = new BigDecimal(payment.getAmount());

                    paymentPopup.setUnallocatedAmount(left.add(amount).toString());
                    paymentPopup.show(itemContainer, payment);
                }
            });
        }
        if (editable) {
            // Edit and delete actions are wired only when editable.
            itemView.setOnInnerListener(new SalesPaymentInfoItemView.OnInnerListener() {

                @Override
                public void onAwardClick(SalesContractList.ListBean.SalesContractPayment payment) {

                    BigDecimal left = new BigDecimal(getUnallocated());
                    BigDecimal amount = new BigDecimal(payment.getAmount());

                    paymentPopup.setUnallocatedAmount(left.add(amount).toString());
                    paymentPopup.show(itemContainer, payment);
                }

                @Override
                public void onDeleteClick(SalesContractList.ListBean.SalesContractPayment payment) {
                    // The confirm and cancel views are static fields of PopUpPromptsUtils, so
                    // their listeners are set after the dialog is shown; the cast needs this
                    // view's context to be an Activity.
                    PopUpPromptsUtils.showThreeButtonPrompt((Activity) getContext(), "您要删除该条记录吗？", "删除", "取消");
                    PopUpPromptsUtils.ensureView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes both the row and the list entry, then recomputes the
                            // remainder that is shown and passed to the popup.
                            itemContainer.removeView(itemView);
                            paymentList.remove(payment);
                            PopUpPromptsUtils.dismissDialog();
                            refreshUnallocated();
                            updateUnallocatedVisibility();
                        }
                    });

                    PopUpPromptsUtils.searchView.setOnClickListener(v -> PopUpPromptsUtils.dismissDialog());
                }
            });
        }
        itemContainer.addView(itemView);
    }

    public void setData(List<SalesContractList.ListBean.SalesContractPayment> amountBeanList) {
        // Clears the rows first; a null or empty list leaves a fresh empty list. The remainder is
        // then recomputed, which needs totalAmount to be set already.
        itemContainer.removeAllViews();
        paymentList = new ArrayList<>();
        if (amountBeanList != null && amountBeanList.size() > 0) {
            paymentList = amountBeanList;
            for (int i = 0; i < amountBeanList.size(); i++) {
                addPaymentItem(amountBeanList.get(i));
            }
        }
        String left = getUnallocated() + "";
        unallocatedText.setText(MathUtil.formatMoney(left) + "元");
        paymentPopup.setUnallocatedAmount(left);
        updateUnallocatedVisibility();
    }

    /**
     * Sets the popup limit to the full total without touching the shown remainder; setData or a
     * later change recomputes that.
     */
    public void setTotalAmount(String amount) {
        this.totalAmount = amount;
        paymentPopup.setUnallocatedAmount(amount);
    }


    public EnterPaymentInfoTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {

        setOrientation(VERTICAL);
        paymentPopup = new EnterPaymentInfoPopwindow(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.textview_enter_payment_info, this, true);
        itemContainer = (LinearLayout) rootView.findViewById(R.id.ll_content);
        unallocatedText = (TextView) rootView.findViewById(R.id.tv_unallocated_amount);
        addButton = (TextView) rootView.findViewById(R.id.tv_add);

        // The typed array is recycled at the end of init, after the editable flag has been read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProjectBudgetTextView);
        editable = ta.getBoolean(R.styleable.ProjectBudgetTextView_editable, true);

        addButton.setVisibility(editable ? VISIBLE : GONE);
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentPopup.setUnallocatedAmount(getUnallocated() + "");

                paymentPopup.show(itemContainer, null);
            }

        });

        // Every popup save, whether for a new entry or an edit, goes through onPaymentSaved.
        paymentPopup.setOnPopupWindowListener((time, amount, item) -> {
            onPaymentSaved(time, amount, item);
        });
        ta.recycle();
    }


    private void onPaymentSaved(String time, String amount, SalesContractList.ListBean.SalesContractPayment item) {
        // A null item means the popup was opened from the add button, so a new entry without an id
        // is appended to both the list and the rows.
        if (item == null) {
            SalesContractList.ListBean.SalesContractPayment payment = new SalesContractList.ListBean.SalesContractPayment();
            payment.setCollected_date(time);
            payment.setAmount(amount);
            paymentList.add(payment);
            addPaymentItem(payment);
        } else {
            // An existing entry is updated in place, and each row whose type id equals the entry's
            // id redraws from it.
            item.setCollected_date(time);
            item.setAmount(amount);
            for (int j = 0; j < itemContainer.getChildCount(); j++) {
                // Relies on every child of the container being a SalesPaymentInfoItemView added by
                // addPaymentItem.
                SalesPaymentInfoItemView view = (SalesPaymentInfoItemView) itemContainer.getChildAt(j);
                if (TextUtils.equals(view.getTypeId(), item.getId())) {
                    view.setData(item);
                }
            }
        }
        refreshUnallocated();
        updateUnallocatedVisibility();
    }

    private void refreshUnallocated() {
        String left = getUnallocated() + "";
        unallocatedText.setText(MathUtil.formatMoney(left) + "元");
        paymentPopup.setUnallocatedAmount(left);
    }

    private void updateUnallocatedVisibility() {
        if (editable) {
            unallocatedText.setVisibility(VISIBLE);
        } else {
            unallocatedText.setVisibility(GONE);
        }
    }

    /**
     * Entries without an id are numbered in order under new, and entries with an id are keyed by
     * it. Example: one entry with id 7 and two new entries give salesContractPayments[7][amount],
     * [7][collected_date], [new][0][...] and [new][1][...]; entries with the same id overwrite
     * each other in the map.
     */
    public HashMap<String, String> getData() {
        HashMap<String, String> jsonObject = new HashMap<>();
        int newCount = 0;

        for (int i = 0; i < paymentList.size(); i++) {
            if (TextUtils.isEmpty(paymentList.get(i).getId())) {
                jsonObject.put("salesContractPayments[new][" + newCount + "][amount]",
                        paymentList.get(i).getAmount());
                jsonObject.put("salesContractPayments[new][" + newCount + "][collected_date]",
                        paymentList.get(i).getCollected_date());
                newCount++;
            } else {
                jsonObject.put("salesContractPayments[" + paymentList.get(i).getId() + "][amount]",
                        paymentList.get(i).getAmount());
                jsonObject.put("salesContractPayments[" + paymentList.get(i).getId() + "][collected_date]",
                        paymentList.get(i).getCollected_date());
            }
        }

        // An empty list still yields the salesContractPayments key, with an empty value.
        if (jsonObject.size() == 0) {
            jsonObject.put("salesContractPayments", "");
        }

        return jsonObject;
    }

}
