/*
 * Shows one client's sales contracts as a paged list inside the shared recycler-with-loading base
 * fragment. newInstance puts the client id into the fragment arguments, and each onStart reloads
 * from page 1 through loadData(false), while loadData(true) moves on to the next page. fetchData
 * reads the id back from the arguments, and requestSalesContracts asks the server for the current
 * page. The reply either fills the rows or switches to status 4 with a no-content icon, and it
 * also recomputes totalPages. The page counter links these steps: loadData raises or resets it and
 * onError lowers it again.
 */
package com.welnolor.bms.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.SalesContractList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.SalesContractClientItem;
import com.welnolor.bms.ui.base.ContainRecvWithLoadingBaseFragment;
import com.welnolor.bms.utils.LogUtils;

public class SalesContractFragment extends ContainRecvWithLoadingBaseFragment<SalesContractList.ListBean> {
    /**
     * One-based page number sent with the next request; loadData moves it forward or back to 1,
     * and onError steps it back.
     */
    private int page = 1;
    /**
     * Page count taken from the last "200" reply and zero until one arrives, so a load-more before
     * then finds 2 <= 0 false and fetches nothing.
     */
    private int totalPages;
    private boolean hasMore = true;
    /**
     * Static, so it holds the value from the most recent newInstance call and outlives the
     * fragment. Each instance reads its own id from its arguments.
     */
    private static String clientId;
    private static final String ARG_CLIENT_ID = "SalesContractFragment.clientId";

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
        return new SalesContractClientItem(getActivity());
    }


    /**
     * Stores clientId2 in the shared static field before the fragment exists. A copy of the
     * bundle, carrying clientId2, is attached as the arguments.
     */
    public static Fragment newInstance(Bundle bundle, String clientId2) {

        clientId = clientId2;
        Fragment fragment = new SalesContractFragment();
        Bundle args = bundle == null ? new Bundle() : new Bundle(bundle);
        args.putString(ARG_CLIENT_ID, clientId2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
            // Runs on each start, so returning to this screen refetches page 1 instead of keeping
            // the earlier paging position.
            loadData(false);
    }


    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);
        LogUtils.logDebug("", "加载数据" + loadMore);
        // Load-more pre-increments page and fetches only while it stays within totalPages; with
        // totalPages 3 and page 3, page becomes 4 and no request is sent.
        if (loadMore) {
            if (++page <= totalPages) {
                isLoading = true;
                fetchData();
            } else {
                LogUtils.logDebug("", "暂无更多");
                if (hasMore) hasMore = false;
                isLoading = false;
            }
        }else {
            // A fresh load resets paging to page 1 and sets status 1 before the request goes out.
            hasMore = true;
            page = 1;
            setLoadingStatus(1);
            fetchData();
        }

    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    public void fetchData() {


        // Status 0 is set before the id check, so a missing id still ends in status 0 with no
        // request.
        setLoadingStatus(0);
        Bundle args = getArguments();
        // This local shadows the static clientId, so the id always comes from this instance's own
        // arguments.
        String clientId = args == null ? null : args.getString(ARG_CLIENT_ID);
        LogUtils.logDebug("", " SalesContractFrament clientId : " + clientId);
        // A null or empty id stops here with only a log line.
        if (clientId == null || clientId.isEmpty()) {

            LogUtils.logDebug("", "SalesContractFragment 获取clientId失败 ");
        } else {
            requestSalesContracts(clientId);
        }

    }

    private void requestSalesContracts(String id) {
        subscribe(ObjectRequest.getInstance().getSalesContractListByPage(id, page),
                new HttpSubscriber<PackResponse<SalesContractList>>() {


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the load-more increment so the next attempt asks for the same
                        // page again; page 1 is never lowered below 1.
                        if (page > 1) page--;
                        isLoading = false;
                        LogUtils.logDebug("", "请求失败 getSalesContractOfClient: "+ e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<SalesContractList> packResponse) {
                        super.onNext(packResponse);
                        LogUtils.logDebug("", "请求成功 getSalesContractOfClient: " + packResponse.getData().getList().size());
                        // Only code "200" is handled; any other code leaves the rows, the status
                        // and totalPages as they were.
                        switch (packResponse.getCode()) {
                            case "200":
                                // A non-empty page goes to setData, and an empty page shows status
                                // 4 with the no-content icon and blank text.
                                if(packResponse.getData().getList().size()>0) {
                                    setLoadingStatus(0);
                                    setData(packResponse.getData().getList());
                                }else {
                                    setLoadingStatus(4);
                                    loadingFv.setNoIcon(R.drawable.icon_no_content);
                                    loadingFv.setNoInfo("");
                                }
                                Double cnt = packResponse.getData().getPagenation().getTotalcount();
                                Double size = packResponse.getData().getPagenation().getPagesize();
                                // Rounds up so that a partial last page still counts: 45 records
                                // at 20 per page is 2.25, which gives 3 pages.
                                totalPages = (int) Math.ceil(cnt / size);

                                break;
                        }

                    }
                });
    }

}
