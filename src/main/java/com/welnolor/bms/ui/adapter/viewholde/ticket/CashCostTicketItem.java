/*
 * Ticket list item for cash cost tickets that shows the settlement unit and the people who handled
 * the cost. When handlers exist, each gets an avatar and a name-plus-amount chip inside a flow
 * layout. When there are none, the flow layout is hidden and the handler row shows a fixed label
 * instead.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.TicketInfo;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.feezu.liuli.timeselector.Utils.TextUtil;

public class CashCostTicketItem extends BaseTicketItem {

    @BindView(R.id.ttbv_settle_unit)
    TitleTextBlueView ttbvSettleUnit;
    @BindView(R.id.ttv_handler)
    TitleTextView ttvHandler;
    @BindView(R.id.fl_handler)
    FlowLayout flHandler;

    public CashCostTicketItem(Context context) {
        super(context, R.layout.item_cash_cost_ticket, "CashCostTicket");
    }

    @Override
    public void bindContent(TicketInfo ticketInfo, int position) {
        bindUnit(ticketInfo, ttbvSettleUnit);

        // Cleared before the empty check, so an item bound again keeps no chips from an earlier
        // ticket even when the new one has none.
        flHandler.removeAllViews();
        List<TicketInfo.TicketHandler> handlers = ticketInfo.model.erpCashCostTicketHandlers;
        if (handlers == null || handlers.isEmpty()) {
            flHandler.setVisibility(View.GONE);
            ttvHandler.setText("公司费用");
        } else {
            // Replaces the fixed label that an earlier bind of this item may have left.
            ttvHandler.setText(" ");
            flHandler.setVisibility(View.VISIBLE);

            LayoutInflater inflater = LayoutInflater.from(flHandler.getContext());
            for (TicketInfo.TicketHandler handler : handlers) {
                View contentView = inflater.inflate(R.layout.item_ticket_handler, flHandler, false);

                ImageView ivAvatar = (ImageView) contentView.findViewById(R.id.iv_avatar);
                TextView tvName = (TextView) contentView.findViewById(R.id.tv_name);

                TicketInfo.User user = handler.user;
                // The default head image is used when the user has no avatar or TextUtil.a reports
                // its name blank. Otherwise the avatar is loaded by name, with the user's sex
                // passed into the options.
                if (user.getAvatar() == null || TextUtil.a(user.getAvatar().getName())) {
                    ivAvatar.setImageResource(R.drawable.my_head_man);
                } else {
                    ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(
                            ivAvatar, user.getAvatar().getName(), user.getSex()));
                }
                tvName.setText(user.getName() + ResourcesUtils.getRmbString(handler.amount));
                flHandler.addView(contentView);
            }
        }
    }
}
