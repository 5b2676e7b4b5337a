/*
 * Shows a reimbursement total as money plus one ReinmbursementItemView row per reimbursement
 * entry, and rebuilds both on each setData call.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ReimbursementCount;
import com.welnolor.bms.model.ReimbursementInfo;
import com.welnolor.bms.utils.MathUtil;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class ReinmbursementDetailView extends LinearLayout {

    private TextView amountText;
    private LinearLayout itemsContainer;

    public ReinmbursementDetailView(Context context) {
        this(context, null);
    }

    public ReinmbursementDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here: they inflate the layout into this view and look up the
     * amount text and the row container.
     */
    public ReinmbursementDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_reinmbursement_detail, this, true);
        amountText = rootView.findViewById(R.id.tv_text);
        itemsContainer = rootView.findViewById(R.id.ll_details);
    }

    public void setData(ReimbursementCount data, List<ReimbursementInfo> items) {
        // The count is formatted as money with the c5c7fff color only when data is present and
        // TextUtil.a(data.getCount()) returns false. Otherwise the not_set string is shown in
        // c888888.
        if (data != null && !TextUtil.a(data.getCount())) {
            amountText.setTextColor(getResources().getColor(R.color.c5c7fff));
            amountText.setText("¥ " + MathUtil.formatMoney(data.getCount()));
        } else {
            amountText.setTextColor(getResources().getColor(R.color.c888888));
            amountText.setText(R.string.not_set);
        }
        // Old rows are cleared every time, so a null or empty list leaves the container empty.
        itemsContainer.removeAllViews();

        if (items != null && !items.isEmpty()) {
            for (ReimbursementInfo item : items) {
                ReinmbursementItemView itemView = new ReinmbursementItemView(getContext());
                itemView.setData(item);
                itemsContainer.addView(itemView);
            }
        }
    }
}
