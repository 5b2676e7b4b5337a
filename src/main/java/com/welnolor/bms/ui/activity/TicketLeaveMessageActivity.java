/*
 * Shows one ticket above the shared leave-message area, rendered with the item layout its type
 * uses in the ticket list. initView reads ticketId and ticketType from the launching intent, and
 * initData and loadData request the ticket. A "200" response goes to showTicket, which renders the
 * item through showItemInfo and points messageFragment at the ticket's comments, with the type as
 * the target type. The rendered item is built once and kept in itemInfo; later responses only
 * rebind it, and onDestroy releases its view bindings.
 */
package com.welnolor.bms.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.CommentCountBean;
import com.welnolor.bms.model.TicketInfo;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.adapter.viewholde.ticket.BaseTicketItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.fragment.TicketFragment;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class TicketLeaveMessageActivity extends BaseLeaveMessageActivity {

    /**
     * Created on the first showItemInfo call and null until then, which is why onDestroy checks it
     * before unbinding.
     */
    private SimpleItem<TicketInfo> itemInfo;
    @BindView(R.id.ll_item_info)
    LinearLayout llItemInfo;
    private String ticketId;
    /**
     * Picks the item class and layout, and is also passed as text as the comment target type. It
     * defaults to 0 when the intent has no such extra.
     */
    private int ticketType;
    /**
     * When true, the next onResume reloads without the loading state and resets the flag.
     */
    private boolean needReload = false;

    private void showTicket(TicketInfo ticket) {
        showItemInfo(ticket);

        if (messageFragment != null) {
            // A ticket without a comment count shows 0 comments.
            CommentCountBean commentCount = ticket.model.commentCount;
            if (commentCount == null) {
                messageFragment.updateCommentCount(0);
            } else{
                messageFragment.updateCommentCount(commentCount.getComment());
            }
            messageFragment.setTarget(ticket.id,ticketType+"");

        }
    }


    public void loadTicket() {
        subscribeHttp(ObjectRequest.getInstance().getTicketInfo(ticketId,ticketType),
                new HttpSubscriber<PackResponse<TicketInfo.GetTicketInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request uses loading state 2, the same state as a non-"200"
                        // response below.
                        showLoadingState(2);
                        LogUtils.logError("", "请求失败 getApproveEdit : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<TicketInfo.GetTicketInfo> response) {
                        super.onNext(response);
                        // Only code "200" renders the ticket. Any other code sets loading state 2
                        // and toasts the first message's error text.
                        switch (response.getCode()) {
                            case "200":
                                onRefreshComplete();
                                showLoadingState(0);
                                TicketInfo ticket = response.getData().ticket;
                                showTicket(ticket);
                                break;

                            default:
                                showLoadingState(2);
                                ToastUtils.showShortToast(response.getMsg().get(0).getError());
                                break;
                        }
                    }
                });

    }

    public void showItemInfo(TicketInfo ticket) {
        // The item view is inflated only once. With attachToRoot true, inflate returns llItemInfo
        // itself, so the ll_ops lookup searches the new item inside it and hides that row before
        // the item initializes.
        if (itemInfo == null) {
            BaseTicketItem ticketItem = TicketFragment.createTicketItem(this, ticketType);
            int layoutId = ticketItem.getLayoutId();
            View view = LayoutInflater.from(this).inflate(layoutId, llItemInfo, true);
            view.findViewById(R.id.ll_ops).setVisibility(View.GONE);
            ticketItem.initView(view);
            ticketItem.onCreated();
            ticketItem.bindData(ticket, 0);
            itemInfo = ticketItem;
            // A white spacer of height AutoUtils.g(20) is appended after the item. Because it is
            // added here, this block must not run more than once.
            View line = new View(this);
            line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoUtils.g(20)));
            line.setBackgroundColor(Color.WHITE);
            llItemInfo.addView(line);
        }
        // Every call, the first included, rebinds the cached item at position 0 with the latest
        // ticket.
        itemInfo.bindData(ticket, 0);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_leave_message;
    }

    @Override
    public void loadData(boolean showLoadingState) {
        super.loadData(showLoadingState);
        if (!TextUtils.isEmpty(ticketId)) {
            // Loading state 1 is set before the request, and no request is sent without a ticket
            // id.
            showLoadingState(1);
            loadTicket();
        }
    }

    @Override
    protected void onDestroy() {
        if (itemInfo != null) {
            // Releases the bindings the item made on its inflated views before the activity is
            // destroyed.
            itemInfo.unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needReload) {
            loadData(false);
            needReload = false;
        }
    }

    @Override
    protected void initData() {
        loadTicket();
    }

    @Override
    protected void initView() {
        super.initView();
        ticketId = getIntent().getStringExtra("ticketId");
        ticketType = getIntent().getIntExtra("ticketType", 0);
        mRefreshView.setKeepHeaderWhenRefresh(false);
        // The back text leads to TicketVerifyActivity. If Platform reports that activity as the
        // previous one, this screen simply exits; otherwise it launches TicketVerifyActivity,
        // passing true.
        leaveMessageBack.setOnTextClickListener(new CustomLayoutInterface.OnTextClickListener() {
            @Override
            public void onClick(View v) {
                if (Platform.getInstance().isPreviousActivity(TicketVerifyActivity.class)) {
                    exitActivity();
                } else {
                    BaseActivity.launchActivityOptionalFinish(TicketVerifyActivity.class, true);
                }

            }

            @Override
            public void onLongClick(View v) {
            }
        });
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Loads more comments using this ticket id and the same type code that showTicket set on
        // the fragment.
        messageFragment.setTargetAndLoad(ticketId,ticketType+"",true);
    }

}
