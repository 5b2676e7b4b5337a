/*
 * Shows a paged list of documents for one client id. Each onResume reloads from page 1. loadData
 * either resets to page 1 or, on load-more, advances currentPage while it stays within totalPages.
 * loadDocuments reads the id from the arguments and calls requestDocuments, whose reply fills the
 * list and recomputes totalPages from the pagination. The page counters and the inherited
 * isLoading flag are shared between loadData and the reply callbacks.
 */
package com.welnolor.bms.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ClientDocumentList;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.TaskDocumentItem;
import com.welnolor.bms.ui.base.ContainRecvWithLoadingBaseFragment;
import com.welnolor.bms.utils.LogUtils;

public class TaskDocumentFragment extends ContainRecvWithLoadingBaseFragment<ClientDocumentList.ListBean> {
    private int currentPage = 1;
    /**
     * Stays 0 until the first reply, so an earlier load-more finds page 2 > 0 and sends no
     * request.
     */
    private int totalPages;
    /**
     * Static and set only by newInstance. Each instance requests with the id in its own arguments.
     */
    private static String clientId;
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(getActivity());
    }

    @Override
    protected AdapterItem createAdapterItem(Integer integer) {
        return new TaskDocumentItem(getActivity());
    }

    /**
     * The id is also kept in the fragment arguments, which loadDocuments reads.
     */
    public static Fragment newInstance(String mClientId) {
        clientId = mClientId;
        TaskDocumentFragment fragment = new TaskDocumentFragment();
        Bundle args = new Bundle();
        args.putString("clientId", mClientId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume means every return to this fragment refreshes from page 1.
        loadData(false);
    }

    @Override
    public void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
        LogUtils.logError("", "加载数据" + isLoadMore);
        if (isLoadMore) {
            // The page is advanced before the check. With 12 documents and a page size of 10,
            // totalPages is 2: a load-more from page 2 gives 3, which is greater than 2, so no
            // request is sent.
            currentPage++;
            if (currentPage <= totalPages) {
                isLoading = true;
                loadDocuments();
            } else {
                LogUtils.logError("", "暂无更多");
                if (hasMore) {
                    hasMore = false;
                }
                isLoading = false;
            }
        } else {
            hasMore = true;
            currentPage = 1;
            setLoadingStatus(1);

            loadDocuments();
        }
    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    public void loadDocuments() {
        setLoadingStatus(0);
        // This local id, taken from the arguments, hides the static field, and it is null when
        // there are no arguments.
        String clientId = getArguments() != null ? getArguments().getString("clientId") : null;
        LogUtils.logError("", " TaskDocumentFragment clientId : " + clientId);
        // A null or empty id sends no request, and the only trace is the log line.
        if (clientId != null && !clientId.isEmpty()) {
            requestDocuments(clientId);
        } else {
            LogUtils.logError("", "TaskDocumentFragment taskId ");

        }
    }

    private void requestDocuments(String clientId) {
        subscribe(ObjectRequest.getInstance().getTaskFileList(clientId, currentPage), new HttpSubscriber<PackResponse<ClientDocumentList>>() {


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Rolls back the load-more increment so the same page can be asked for again. Page
                // 1 is left alone.
                if (currentPage > 1) currentPage--;
                isLoading = false;
                LogUtils.logError("", "请求失败 TaskDocumentFragment: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<ClientDocumentList> clientFollowListPackResponse) {
                super.onNext(clientFollowListPackResponse);
                LogUtils.logError("", "请求成功 TaskDocumentFragment: " + clientFollowListPackResponse.getCode());
                String code = clientFollowListPackResponse.getCode();
                // Only code "200" changes the list. Any other code leaves the list and the page
                // count as they were.
                switch (code) {
                    case "200": //请求成功

                        if (clientFollowListPackResponse.getData().getList().size() > 0) {
                            setLoadingStatus(0);
                            setData(clientFollowListPackResponse.getData().getList());
                        } else {
                            setLoadingStatus(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        Double totalcount = clientFollowListPackResponse.getData().getPagenation().getTotalcount();
                        Double pagesize = clientFollowListPackResponse.getData().getPagenation().getPagesize();
                        // The division is done in floating point and rounded up, so 12 items with
                        // a page size of 10 gives 1.2, rounded up to 2 pages.
                        totalPages = (int) Math.ceil(totalcount / pagesize);
                        break;

                }

            }
        });
    }
}
