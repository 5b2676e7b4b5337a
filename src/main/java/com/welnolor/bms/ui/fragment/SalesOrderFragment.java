/*
 * Lists one client's sales orders page by page on the shared recycler-with-loading base. The
 * client id travels in the fragment arguments under ARG_CLIENT_ID, and fetchData reads it back
 * before requestSalesOrders sends the current page number to the server. onStart always starts
 * over at page 1. loadData(true) advances the page while totalPages allows it, and a failed
 * request steps the page back. A "200" reply either sets the rows or shows status 4 with a
 * no-content icon, and it refreshes totalPages from the pagination block.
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
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.SalesOrderClientItem;
import com.welnolor.bms.ui.base.ContainRecvWithLoadingBaseFragment;
import com.welnolor.bms.utils.LogUtils;

public class SalesOrderFragment extends ContainRecvWithLoadingBaseFragment<SalesOrderInfo> {
    /**
     * Current one-based page; it is shared by loadData, the request and the error rollback.
     */
    private int page = 1;
    /**
     * Stays 0 until the first successful reply, so any earlier load-more is refused.
     */
    private int totalPages;
    private boolean hasMore = true;
    /**
     * Static, so each newInstance call overwrites it for all instances; fetchData uses the
     * per-instance argument rather than this field.
     */
    private static String clientId;
    private static final String ARG_CLIENT_ID = "clientId";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void afterViewsInitialized() {

    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(getActivity());
    }

    @Override
    protected AdapterItem createAdapterItem(Integer integer) {
        // A single row type serves all positions regardless of the Integer argument.
        return new SalesOrderClientItem(getActivity());
    }


    public static Fragment newInstance(Bundle bundle, String clientId2) {

        clientId = clientId2;
        Fragment fragment = new SalesOrderFragment();
        // The new Bundle is built from the caller's bundle, so putting the id into args does not
        // add it to that bundle.
        Bundle args = bundle == null ? new Bundle() : new Bundle(bundle);
        args.putString(ARG_CLIENT_ID, clientId2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start triggers a full reload from page 1.
        loadData(false);

    }


    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);
        LogUtils.logDebug("", "加载数据" + loadMore);
        if (loadMore) {
            // Example: with totalPages 2 and page 2, page becomes 3, the fetch is skipped and
            // isLoading is cleared.
            if (++page <= totalPages) {
                isLoading = true;
                fetchData();
            } else {
                LogUtils.logDebug("", "暂无更多");
                if (hasMore) hasMore = false;
                isLoading = false;
            }
        } else {
            hasMore = true;
            page = 1;
            // Status 1 is set only on this fresh-load path; load-more keeps whatever status is
            // showing.
            setLoadingStatus(1);
            fetchData();
        }

    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    public void fetchData() {


        setLoadingStatus(0);
        // Reads the id from this instance's arguments, which keeps it correct even if the static
        // field has since been overwritten by another newInstance call.
        String clientId = getArguments() == null ? null : getArguments().getString(ARG_CLIENT_ID);
        LogUtils.logDebug("", " SalesOrderFrament clientId : " + clientId);
        // Without an id, only a log entry is written and no request is made.
        if (clientId == null || clientId.isEmpty()) {

            LogUtils.logDebug("", "SalesOrderFragment 获取clientId失败 ");
        } else {
            requestSalesOrders(clientId);
        }

    }

    private void requestSalesOrders(String id) {
        subscribe(ObjectRequest.getInstance().getSalesOrderListByInt(id, page),
                new HttpSubscriber<PackResponse<SalesOrderList>>() {


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Puts back the page that loadData advanced, so a retry asks for the same
                        // page.
                        if (page > 1) page--;
                        isLoading = false;
                        LogUtils.logDebug("", "请求失败 getSalesOrderListOfClient: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<SalesOrderList> packResponse) {
                        super.onNext(packResponse);
                        LogUtils.logDebug("", "请求成功 getSalesOrderListOfClient: " + packResponse.getData().getList().size());
                        // Replies with any code other than "200" change nothing here.
                        switch (packResponse.getCode()) {
                            case "200":
                                if(packResponse.getData().getList().size() >0){
                                    setLoadingStatus(0);
                                    setData(packResponse.getData().getList());
                                }else {

                                    setLoadingStatus(4);
                                    loadingFv.setNoIcon(R.drawable.icon_no_content);
                                    loadingFv.setNoInfo("");
                                }
                                Double cnt = packResponse.getData().getPagenation().getTotalcount();
                                Double size = packResponse.getData().getPagenation().getPagesize();
                                // For example, 41 orders at a page size of 20 gives 2.05, which
                                // rounds up to 3 pages.
                                totalPages = (int) Math.ceil(cnt / size);

                                break;
                        }

                    }
                });
    }
}
