/*
 * Shows a contract's payment records in a ListView, one row per payment with a numbered title, the
 * amount and the collection date. getView recycles rows through a ViewHolder stored in the view's
 * tag. getItem returns the payment and getItemId returns its position.
 */
package com.welnolor.bms.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welnolor.bms.R;
import com.welnolor.bms.model.SalesContractList;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.List;

public class SalesContractListPaymentAdapter extends BaseAdapter {
    private Context context;
    private List<SalesContractList.ListBean.SalesContractPayment> payments;

    @Override
    public int getCount() {
        return payments.size();
    }

    @Override
    public Object getItem(int position) {
        return payments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent; both looked-up views must be TitleTextView instances for
            // the casts below to hold.
            convertView = View.inflate(context, R.layout.item_sales_contract_payment_list, null);
            viewHolder = new ViewHolder();
            viewHolder.amountView = (TitleTextView) convertView.findViewById(R.id.sales_contract_payment_no);
            viewHolder.dateView = (TitleTextView) convertView.findViewById(R.id.payment_collections_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The title format gets a one-based row number: position + 1 is added before "" is
        // appended, so position 0 gives "1", not "01".
        viewHolder.amountView.setTitle(ResourcesUtils.getStringWithArgs(R.string.sales_contract_payment_no, position + 1 + ""));
        // Amount and date are set on every bind, so a recycled row never keeps values from its
        // previous payment.
        viewHolder.amountView.setText(payments.get(position).getAmount());
        viewHolder.dateView.setText(payments.get(position).getCollected_date());
        return convertView;
    }

    public class ViewHolder {
        TitleTextView amountView;
        TitleTextView dateView;
    }
}
