/*
 * Abstract base for HR ticket items. Subclasses pass their own layout and title, and every such
 * item shows the total amount, employee count and settlement month from the model.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.content.Context;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.TicketInfo;
import com.welnolor.bms.ui.custom.TitleTextView;

public abstract class BaseHRTicketItem extends BaseTicketItem {
    @BindView(R.id.ttv_employee_count)
    public TitleTextView ttvEmployeeCount;
    @BindView(R.id.ttv_month)
    public TitleTextView ttvMonth;

    public BaseHRTicketItem(Context context, int layoutRes, String itemTitle) {
        super(context, layoutRes, itemTitle);
    }

    @Override
    protected void bindContent(TicketInfo ticketInfo, int position) {
        bindTotalAmount(ticketInfo, false);
        // Appending an empty string turns the number into text, so a count of 12 shows as 12.
        ttvEmployeeCount.setText(ticketInfo.model.number + "");
        ttvMonth.setText(ticketInfo.model.settle_month);
    }
}
