/*
 * Lists sales orders for the ServicePlanActivity that hosts it, page by page, on the shared
 * recycler-with-loading base. Each request takes the sales id and period id from that activity,
 * together with the fragment's page counter. onStart reloads from page 1, and loadData(true)
 * advances while totalPages allows it. The "ServicePlanGetData" event also restarts from page 1 as
 * a refresh. A failed request rolls the page back and ends any running pull-to-refresh. A "200"
 * reply updates totalPages first and then shows the rows, or status 4 with a no-content icon when
 * the page is empty.
 */
package com.welnolor.bms.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.SalesOrderInfo;
import com.welnolor.bms.model.SalesOrderList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ServicePlanActivity;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.SalesOrderListItem;
import com.welnolor.bms.ui.base.ContainRecvWithLoadingBaseFragment;
import com.welnolor.bms.utils.LogUtils;

import org.simple.eventbus.Subscriber;

public class SalesOrderListFragment extends ContainRecvWithLoadingBaseFragment<SalesOrderInfo> {

    /**
     * One-based page; changed by loadData and the event handler, and stepped back in onError.
     */
    private  int page = 1;
    /**
     * Zero until the first "200" reply, so load-more is refused before then.
     */
    private int totalPages;
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void afterViewsInitialized() {

    }

    /**
     * Unlike the client-scoped list fragments, no id is added here: the bundle is set as given and
     * may be null.
     */
    public static Fragment newInstance(Bundle bundle) {

        Fragment fragment = new SalesOrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(getActivity());
    }

    @Override
    protected AdapterItem createAdapterItem(Integer integer) {
        return new SalesOrderListItem(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads from page 1 with the host's current sales and period ids.
        loadData(false);
    }

    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);
        LogUtils.logDebug("", "加载数据" + loadMore);
        if (loadMore) {
            // Example: with totalPages 4 and page 2, page becomes 3 and the third page is fetched.
            if (++page <= totalPages) {
                isLoading = true;
                fetchData();
            } else {
                LogUtils.logDebug("", "暂无更多");
                if (hasMore) hasMore = false;
                isLoading = false;
            }
        }else {
            hasMore = true;
            page = 1;
            // Status 1 is set on this path only; the event-driven reload skips it and sets
            // isRefresh instead.
            setLoadingStatus(1);
            fetchData();
        }

    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    /**
     * Completes the refresh view only when it is currently refreshing, so calling it while idle
     * does nothing.
     */
    public void stopRefreshing() {
        if(mRefreshView.isRefreshing()) {
            mRefreshView.refreshComplete();
        }
    }

    /**
     * Event-bus handler for the "ServicePlanGetData" tag, and a false value is ignored. It resets
     * paging and fetches page 1, which replaces the rows shown.
     */
    @Subscriber(tag = "ServicePlanGetData")
    public void ServicePlanGetData(boolean data) {
        LogUtils.logDebug("", "ServicePlanGetData 收到通知 : " + data);
        if (data) {
            hasMore = true;
            page = 1;
            // Unlike loadData(false), this path raises isRefresh and does not set status 1.
            isRefresh = true;
            fetchData();
        }
    }

    public void fetchData() {


        setLoadingStatus(0);
        requestSalesOrderList();
    }


    private void requestSalesOrderList() {

        // The host must be ServicePlanActivity, which supplies the sales and period ids; with no
        // activity attached, nothing is requested.
        ServicePlanActivity activity = (ServicePlanActivity) getActivity();
        if (activity == null) {
            return;
        }
        subscribe(ObjectRequest.getInstance().getSalesOrderList(activity.getSalesId(), activity.getPeriodId(), page),
                new HttpSubscriber<PackResponse<SalesOrderList>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls back the advanced page, clears isLoading and stops the spinner, so
                        // a retry asks for the same page.
                        if (page > 1) page--;
                        isLoading = false;
                        stopRefreshing();
                        LogUtils.logDebug("", "getPreSalseList 失败 : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<SalesOrderList> packResponse) {
                        super.onNext(packResponse);

                        // Only a "200" reply updates totalPages or the list.
                        switch (packResponse.getCode()) {
                            case "200":

                                LogUtils.logDebug("", "getClientList 成功  : " + packResponse.getData().toString());


                                Double cnt = packResponse.getData().getPagenation().getTotalcount();
                                Double size = packResponse.getData().getPagenation().getPagesize();
                                // Computed before the rows are shown; for example, 41 orders at 20
                                // per page is 2.05, which rounds up to 3.
                                totalPages = (int) Math.ceil(cnt / size);
                                if(packResponse.getData().getList().size()>0){
                                    setLoadingStatus(0);
                                    setData(packResponse.getData().getList());
                                }else {
                                    setLoadingStatus(4);
                                    loadingFv.setNoIcon(R.drawable.icon_no_content);
                                    loadingFv.setNoInfo("");
                                }
                                break;
                        }

                    }
                });
    }
}
