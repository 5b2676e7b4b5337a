/*
 * Shows one sales contract payment as a row with its collected date and an amount formatted by
 * MathUtil.formatMoney into R.string.RMB_replace. When editable, a delete icon and an arrow icon
 * appear, and each reports the payment last given to setData through OnInnerListener. The only
 * constructor takes an editable flag, so the view is created in code, not inflated from layout
 * XML.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.SalesContractList;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;

public class SalesPaymentInfoItemView extends RelativeLayout {

    private OnInnerListener innerListener;
    private SalesContractList.ListBean.SalesContractPayment payment;

    /**
     * A null editable throws NullPointerException when initView unboxes it.
     */
    public SalesPaymentInfoItemView(Context context, Boolean editable) {
        super(context);
        initView(context, editable);
    }

    private TextView timeView;
    private TextView amountView;
    private ImageView deleteView;
    private ImageView awardView;

    private void initView(Context context, Boolean editable) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_sales_payment_info_view, this, true);
        timeView = itemView.findViewById(R.id.item_time);
        amountView = itemView.findViewById(R.id.item_amount);
        deleteView = itemView.findViewById(R.id.item_del);
        awardView = itemView.findViewById(R.id.iv_awrro);
        if (editable) {
            deleteView.setVisibility(VISIBLE);
            awardView.setVisibility(VISIBLE);
        } else {
            deleteView.setVisibility(GONE);
            awardView.setVisibility(GONE);
        }
        // Both handlers read payment at click time, so they pass null if tapped before setData and
        // do nothing when no listener is set.
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (innerListener != null) {
                    innerListener.onDeleteClick(payment);
                }
            }
        });
        awardView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (innerListener != null) {
                    innerListener.onAwardClick(payment);
                }
            }
        });
    }

    /**
     * Returns the bound payment's id, or null until setData has run.
     */
    public String getTypeId(){
        if (payment == null) {
            return null;
        } else {
            return payment.getId();
        }
    }

    /**
     * data must be non-null. It is stored before the views are filled, so the icon handlers and
     * getTypeId see it.
     */
    public void setData(SalesContractList.ListBean.SalesContractPayment data) {
        payment = data;
        timeView.setText(data.getCollected_date());
        String amount = ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(data.getAmount()));
        amountView.setText(amount);
    }

    public void setOnInnerListener(OnInnerListener listener) {
        this.innerListener = listener;
    }

    public interface OnInnerListener {
        void onDeleteClick(SalesContractList.ListBean.SalesContractPayment payment);
        void onAwardClick(SalesContractList.ListBean.SalesContractPayment payment);
    }
}
