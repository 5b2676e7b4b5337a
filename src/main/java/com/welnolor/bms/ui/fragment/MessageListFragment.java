/*
 * Loads comment notices page by page into a linear list and hands each reply's rows to setData.
 * loadData(false) resets to page 1 and requests. loadData(true) moves on to the next page only
 * while that page is within totalPages; otherwise it marks the end. requestMessages reads page
 * when the reply arrives, so a failed or non-"200" reply steps page back and the next load-more
 * asks for the same page again. Becoming visible to the user triggers a fresh reload.
 */
package com.welnolor.bms.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.MessageList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.MessageItem;
import com.welnolor.bms.ui.base.ContainRecvWithLoadingBaseFragment;
import com.welnolor.bms.utils.LogUtils;

/**
 * Paged list of the comment notices addressed to the user (announcement/comment-notice), one
 * MessageItem row each; a row opens the record it is about. page starts at 1 and totalPages is
 * taken from the last successful response, as in NotificationListFragment.
 */
public class MessageListFragment extends ContainRecvWithLoadingBaseFragment<MessageList.ListBean> {

    /** is_system sent with the list and with clear-unread: "0", the comments of other users. */
    static final String IS_SYSTEM = "0";

    /**
     * The page last requested, counted from 1.
     */
    private int page = 1;
    /**
     * 0 until the first "200" reply, so a load-more before then finds page 2 above it and stops.
     */
    private int totalPages;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(getActivity());
    }

    @Override
    protected AdapterItem createAdapterItem(Integer integer) {
        return new MessageItem(getActivity(), false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // As the announcement page: each time the page is shown it reloads from page 1.
        if (isVisibleToUser) {
            loadData(false);
        }
    }

    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);
        if (loadMore) {
            page++;
            // Example: with totalPages 3, a load-more from page 3 makes page 4, which ends the
            // list without a request.
            if (page <= totalPages) {
                requestMessages();
            } else {
                hasMore = false;
                isLoading = false;
            }
        } else {
            // A reload reopens paging before it asks for page 1.
            hasMore = true;
            page = 1;
            requestMessages();
        }
    }

    private void requestMessages() {
        subscribe(ObjectRequest.getInstance().getMessageList(page, IS_SYSTEM), new HttpSubscriber<PackResponse<MessageList>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isLoading = false;
                // Undoes the increment of a failed load-more so it can be retried; page 1 stays 1.
                if (page > 1) page--;
                LogUtils.logError("", "请求失败 comment-notice: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<MessageList> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        // An empty first page sets the empty list and switches the loading view to
                        // the no-content icon with no text.
                        if (page == 1 && response.getData().getList().isEmpty()) {
                            setData(response.getData().getList());
                            setLoadingStatus(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        } else {
                            setLoadingStatus(0);
                            setData(response.getData().getList());
                        }
                        Double totalcount = response.getData().getPagenation().getTotalcount();
                        Double pagesize = response.getData().getPagenation().getPagesize();
                        // Example: a totalcount of 45 and a pagesize of 20 give ceil(2.25) = 3
                        // pages.
                        totalPages = (int) Math.ceil(totalcount / pagesize);
                        break;
                    default:
                        isLoading = false;
                        if (page > 1) page--;
                        break;
                }
            }
        });
    }
}
