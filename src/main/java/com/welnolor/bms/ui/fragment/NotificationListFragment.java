/*
 * Shows a paged list of notifications in a linear RecyclerView with a loading view. Becoming
 * visible calls loadData(false), which resets page to 1 and requests it. loadData(true) moves to
 * the next page and requests it only while page stays within totalPages, which each successful
 * response recomputes from its pagination data. requestNotifications makes the call through
 * ObjectRequest. Its callbacks share page, totalPages and isLoading with loadData: they roll page
 * back on failure, fill the list or show the empty state on success, and post the response data on
 * EventBus under the tag UnreadNotificationCount.
 */
package com.welnolor.bms.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.NotificationList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.NotificationItem;
import com.welnolor.bms.ui.base.ContainRecvWithLoadingBaseFragment;
import com.welnolor.bms.utils.LogUtils;

import org.simple.eventbus.EventBus;

public class NotificationListFragment extends ContainRecvWithLoadingBaseFragment<NotificationList.ListBean> {

    private boolean hasMore = true;
    /**
     * 1-based page number sent to the server; loadData(true) advances it, loadData(false) resets
     * it to 1, and a failed request steps it back.
     */
    private int page = 1;
    /**
     * Stays 0 until the first successful response, so a load-more before then moves page to 2,
     * finds 2 > 0 and sends no request.
     */
    private int totalPages;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void afterViewsInitialized() {
        LogUtils.logError("", "initData========>>>>>");
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
       return LayoutManagerUtils.createLinear(getActivity());
    }

    @Override
    protected AdapterItem createAdapterItem(Integer integer) {
        return new NotificationItem(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.logError("", "onStart========>>>>>");
        // Status 1 is set on every start; requestNotifications switches to status 0 whenever it
        // issues a request.
        setLoadingStatus(1);
    }

    @Override
    public void loadData(boolean refresh) {
        super.loadData(refresh);
        LogUtils.logError("", "加载数据" +refresh);
        // true loads the next page and false reloads from page 1. Example: with totalPages 3 and
        // page 3, page becomes 4, which exceeds 3, so no request goes out and page stays at 4
        // until a reload resets it.
        if (refresh) {
            page++;
            if (page <= totalPages) {
                isLoading = true;
                requestNotifications();
            } else {
                LogUtils.logError("", "暂无更多");
                if (hasMore) {
                    hasMore = false;
                }
                isLoading = false;
            }
        } else {
            hasMore = true;
            page = 1;
            requestNotifications();
        }

    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers a reload; hiding the fragment leaves the list as it is.
        if (isVisibleToUser) {
            loadData(false);
        }
    }

    /**
     * 通知列表
     */
    public void requestNotifications() {
        setLoadingStatus(0);
        subscribe(ObjectRequest.getInstance().getNotificationList(page), new HttpSubscriber<PackResponse<NotificationList>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment from loadData(true), so the next load-more asks for the
                // same page again; page 1 is never decremented.
                if (page > 1) page--;
                isLoading = false;
                LogUtils.logError("", "请求失败 NotificationLIst: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<NotificationList> notificationListPackResponse) {
                super.onNext(notificationListPackResponse);
                LogUtils.logError("", "请求成功 NotificationLIst: " + notificationListPackResponse.getData().getList().size());
                // Only code 200 updates the list, the empty state and totalPages; any other code
                // leaves them unchanged.
                switch (notificationListPackResponse.getCode()){
                    case "200":
                        if (notificationListPackResponse.getData().getList().size()>0) {
                            setLoadingStatus(0);
                            setData(notificationListPackResponse.getData().getList());
                        }else {
                            // An empty page switches to status 4 with the no-content icon and
                            // blank text instead of calling setData.
                            setLoadingStatus(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                       //发送未读消息数量
                        EventBus.getDefault().post(notificationListPackResponse.getData(),"UnreadNotificationCount");

                        //计算总页数
                        Double totalcount = notificationListPackResponse.getData().getPagenation().getTotalcount();
                        Double pagesize = notificationListPackResponse.getData().getPagenation().getPagesize();
                         // Example: totalcount 45 and pagesize 20 give 2.25, rounded up to 3
                         // pages; the division is done in doubles so a last partial page still
                         // counts.
                         totalPages = (int) Math.ceil(totalcount/pagesize);
                        break;
                    default:
                    break;
                }
            }
        });
    }
}
