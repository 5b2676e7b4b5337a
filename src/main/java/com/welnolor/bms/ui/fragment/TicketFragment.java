/*
 * Shows a paged ticket list, picks a row view for each ticket type code, and fetches pages
 * filtered by status, keyword and filter value. The base list fragment calls requestApi with a
 * page number, and it calls getItemType and createAdapterItem to build the rows. Each loaded list
 * posts its status counts on the event bus. Filters come from the setters, the "status" argument
 * or saved state, and a tagged event that replaces keyword and filter value and then reloads. A
 * leave-message click on a row stores that ticket's number and sub type, and the next onResume
 * fetches that one ticket again and swaps it into the list in place.
 */
package com.welnolor.bms.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.event.CommentCountEvent;
import com.welnolor.bms.event.GetTicketListEvent;
import com.welnolor.bms.model.CommentCountBean;
import com.welnolor.bms.model.TicketInfo;
import com.welnolor.bms.model.TicketList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.AdvancePaymentTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.BankTransferTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.BaseTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.CashCostTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.CollectTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.CostConvertTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.CostTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.InventoryBuildTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.InventoryLostTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.OtherCollectTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.OtherIncomeTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.OtherPaymentTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.OutboundTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.PaymentTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.PersonalTaxTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.ProfitDistributeTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.ProvidentFundTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.PurchaseCostTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.PurchaseGiftTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.PurchaseInboundTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.PurchaseOrderTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.PurchaseRefundTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.SalesGiftTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.SalesOrderTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.SalesRefundTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.SocialInsuranceTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.WagePrizeTicketItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.WageTicketItem;
import com.welnolor.bms.ui.base.BaseListFragment;

import java.util.Objects;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import rx.Observable;

public class TicketFragment extends BaseListFragment<TicketInfo, TicketList> implements BaseTicketItem.OnLeaveMessageClickListener {

    // Maps a ticket type code to its list item view
    public static BaseTicketItem createTicketItem(Context context, int ticketType) {
        if (ticketType == 20020) {
            return new OtherPaymentTicketItem(context);
        } else if (ticketType == 20021) {
            return new OtherCollectTicketItem(context);
        } else if (ticketType == 20028) {
            return new ProfitDistributeTicketItem(context);
        } else if (ticketType == 20016) {
            return new CostConvertTicketItem(context);
        } else if (ticketType == 20025) {
            return new ProvidentFundTicketItem(context);
        } else if (ticketType == 20026) {
            return new PersonalTaxTicketItem(context);
        } else if (ticketType == 20027) {
            return new WagePrizeTicketItem(context);
        } else if (ticketType == 20022) {
            return new PurchaseCostTicketItem(context);
        } else if (ticketType == 20018) {
            return new CashCostTicketItem(context);
        } else if (ticketType == 20008) {
            return new OutboundTicketItem(context);
        } else if (ticketType == 20007) {
            return new SalesOrderTicketItem(context);
        } else if (ticketType == 20009) {
            return new SalesRefundTicketItem(context);
        } else if (ticketType == 20011) {
            return new SalesGiftTicketItem(context);
        } else if (ticketType == 20010) {
            return new PurchaseGiftTicketItem(context);
        } else if (ticketType == 20001) {
            return new PurchaseOrderTicketItem(context);
        } else if (ticketType == 20002) {
            return new PurchaseInboundTicketItem(context);
        } else if (ticketType == 20003) {
            return new PurchaseRefundTicketItem(context);
        } else if (ticketType == 20005) {
            return new InventoryBuildTicketItem(context);
        } else if (ticketType == 20004) {
            return new InventoryLostTicketItem(context);
        } else if (ticketType == 20019) {
            return new AdvancePaymentTicketItem(context);
        } else if (ticketType == 20014) {
            return new CostTicketItem(context);
        } else if (ticketType == 20015) {
            return new OtherIncomeTicketItem(context);
        } else if (ticketType == 20017) {
            return new BankTransferTicketItem(context);
        } else if (ticketType == 20023) {
            return new WageTicketItem(context);
        } else if (ticketType == 20024) {
            return new SocialInsuranceTicketItem(context);
        } else if (ticketType == 20013) {
            return new CollectTicketItem(context);
        } else if (ticketType == 20012) {
            return new PaymentTicketItem(context);
        } else {
            return new OtherPaymentTicketItem(context);
        }
    }

    /**
     * Start as empty strings and are sent unchanged to getTicketList. Values set later only take
     * effect on the next request. The tagged event overwrites keyword and filterValue.
     */
    private String status = "";
    private String keyword = "";
    private String filterValue = "";

    /**
     * Hold the ticket from the last leave-message click; an empty ticketNo means onResume has
     * nothing to reload. Nothing in this class resets them after a reload, so every later resume
     * fetches the same ticket again.
     */
    private String ticketNo = "";
    private int ticketSubType = 0;

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected Observable<PackResponse<TicketList>> requestApi(int pageNo, int pageSize) {
        if (pageNo == 1) {
            showLoadingState(1);
        }
        return ObjectRequest.getInstance().getTicketList(status, keyword, filterValue, pageNo, pageSize);
    }

    @Override
    protected boolean shouldLoadOnResume() {
        return false;
    }

    @Override
    protected AdapterItem<TicketInfo> createAdapterItem(Integer type) {
        BaseTicketItem baseTicketItem = TicketFragment.createTicketItem(requireContext(), type);
        baseTicketItem.setLeaveMessageListener(this);
        return baseTicketItem;
    }

    @Override
    protected int getItemType(TicketInfo ticketInfo) {
        return ticketInfo.ticket_type;
    }

    @Override
    protected void restoreScrollPosition(TicketList list) {
        super.restoreScrollPosition(list);
        EventBus.getDefault().post(list.statusCount, "TicketCountList");
    }

    public void setFilterValue(String value) {
        filterValue = value;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onLeaveMessageClick(String ticketNo, int subType) {
        this.ticketNo = ticketNo;
        this.ticketSubType = subType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Subscriber
    public void onCommentCountEvent(CommentCountEvent event) {
        for (int i = 0; i < this.items.size(); i++) {
            TicketInfo ticketInfo = this.items.get(i);
            if (Objects.equals(event.ticketType, String.valueOf(ticketInfo.ticket_type))
                    && Objects.equals(ticketInfo.id, event.ticketId)) {
                CommentCountBean commentCount = ticketInfo.model.commentCount;
                if (commentCount != null) {
                    commentCount.setComment(event.comment);
                    this.adapterWrapper.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("status")) {
            status = arguments.getString("status");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload the ticket whose messages were last opened
        if (!TextUtils.isEmpty(ticketNo)) {
            loadTicketInfo(ticketNo, ticketSubType);
        }
    }

    /**
     * Fetches a single ticket and acts only on response code "200"; every other code is ignored
     * without notice. indexOf relies on TicketInfo's equals to find the row. If the row is not
     * found, the result is -1 and the list stays as it is; otherwise the fresh ticket replaces the
     * row and only that row is redrawn.
     */
    private void loadTicketInfo(String ticketNo, int subType) {
        Observable<PackResponse<TicketInfo.GetTicketInfo>> observable = ObjectRequest.getInstance().getTicketInfo(ticketNo, subType);
        subscribe(observable, new HttpSubscriber<PackResponse<TicketInfo.GetTicketInfo>>() {
            @Override
            public void onNext(PackResponse<TicketInfo.GetTicketInfo> ticketInfoPackResponse) {
                super.onNext(ticketInfoPackResponse);
                if ("200".equals(ticketInfoPackResponse.getCode())) {
                    TicketInfo info = ticketInfoPackResponse.getData().ticket;
                    int index = items.indexOf(info);
                    if (index >= 0 && index < items.size()) {
                        items.set(index, info);
                        adapterWrapper.notifyItemChanged(index);
                    }
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("status", status);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("status")) {
            status = savedInstanceState.getString("status");
        }
    }

    /**
     * Delivered on the main thread for the "ticketFragmentGetData" tag. The event's ticketType
     * goes into keyword and its ticketStatus into filterValue. After asking for a reload, the view
     * scrolls to the top right away.
     */
    @Subscriber(tag = "ticketFragmentGetData", mode = ThreadMode.MAIN)
    public void ticketFragmentGetData(GetTicketListEvent event) {
        this.keyword = event.ticketType;
        this.filterValue = event.ticketStatus;
        refreshOrLoadMore(false);
        recyclerView.scrollToPosition(0);
    }
}
