/*
 * Lists a client's documents one page at a time, with its own page counter instead of the base
 * list paging. onStart loads the first page unless a document row reported, through onEnterScreen,
 * that the screen it opened needs no refresh on return. loadData(false) restarts at page 1, while
 * loadData(true) moves to the next page only while pages remain. loadCurrentPage resolves the
 * client id, and loadDocuments fetches the page, shows the rows or the empty state and recomputes
 * pageCount.
 */
package com.welnolor.bms.ui.fragment;

import android.annotation.SuppressLint;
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
import com.welnolor.bms.ui.adapter.viewholde.ClientDocumentItem;
import com.welnolor.bms.ui.base.ContainRecvWithLoadingBaseFragment;
import com.welnolor.bms.utils.LogUtils;

@SuppressLint("ValidFragment")
public class ClientDocumentFragment extends ContainRecvWithLoadingBaseFragment<ClientDocumentList.ListBean> implements ClientDocumentItem.EnterNoNeedRefreshScreenListener {


    private static final String ARG_CLIENT_ID = "ClientDocumentFragment.clientId";

    /**
     * Set per instance by newInstance and kept in the arguments so it survives a restore.
     */
    private String clientId;
    /**
     * Derived from the server's totals on each response; it is 0 before the first one, so a
     * load-more before then finds no pages left.
     */
    private int pageCount;

    public ClientDocumentFragment (){
    }


    /**
     * Cleared by onEnterScreen so that the next onStart skips exactly one reload; onStart then
     * sets it back to true.
     */
    private boolean refreshOnStart = true;
    private int pageIndex = 1;
    private boolean hasMore3 = true;

    private void loadDocuments(final String clientId) {
        subscribe(ObjectRequest.getInstance().getClientDocumentList(clientId, pageIndex),
                new HttpSubscriber<PackResponse<ClientDocumentList>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed page is undone so the next load-more asks for the same page
                        // again; page 1 is never decremented.
                        if (pageIndex > 1) pageIndex--;
                        isLoading = false;
                        LogUtils.logError("", "请求失败 getDocumentListOfClient: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<ClientDocumentList> response) {
                        super.onNext(response);
                        LogUtils.logError("", "请求成功 getDocumentListOfClient: " + response.getData().getList().size());
                        switch (response.getCode()) {
                            case "200":
                                if(response.getData().getList().size() > 0 ){
                                    setLoadingStatus(0);
                                   setData(response.getData().getList());
                                }else {
                                    // no documents: show the empty state
                                    setLoadingStatus(4);
                                    loadingFv.setNoIcon(R.drawable.icon_no_content);
                                    loadingFv.setNoInfo("");
                                }
                                // For example, totalcount 45 with pagesize 20 gives ceil(2.25) = 3
                                // pages.
                                Double total = response.getData().getPagenation().getTotalcount();
                                Double pagesize = response.getData().getPagenation().getPagesize();
                                pageCount = (int) Math.ceil(total / pagesize);
                             break;
                        }
                    }
                });

    }

    public static Fragment newInstance(Bundle bundle, String id) {
        ClientDocumentFragment fragment = new ClientDocumentFragment();
        fragment.clientId = id;
        // The caller's bundle is copied rather than changed, and the id is stored under
        // ARG_CLIENT_ID so loadCurrentPage can recover it after a restore.
        Bundle args = bundle == null ? new Bundle() : new Bundle(bundle);
        args.putString(ARG_CLIENT_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onEnterScreen() {
        refreshOnStart = false;
    }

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
        return new ClientDocumentItem(getActivity(), this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (refreshOnStart) {
            loadData(false);
        }
        refreshOnStart = true;
    }

    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);
        LogUtils.logError("", "加载数据" + loadMore);
        if(loadMore){
            // The page number is raised before the check. With pageCount 3 and pageIndex 3, it
            // becomes 4, which exceeds 3, so nothing is fetched and isLoading is cleared.
            pageIndex++;
            if(pageIndex <= pageCount) {
                isLoading = true;
                loadCurrentPage();
            }else{
                LogUtils.logError("","暂无更多");
                if (hasMore3 ) {
                    hasMore3 = false;
                }
                isLoading = false;
            }
        }else {
            hasMore3 = true;
            pageIndex = 1;
            setLoadingStatus(1);
            loadCurrentPage();
        }
    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    public void loadCurrentPage() {
        setLoadingStatus(0);
        // The field is null after a restore, so it is refilled from the arguments. A null or empty
        // id logs an error and fetches nothing.
        if (clientId == null && getArguments() != null) {
            clientId = getArguments().getString(ARG_CLIENT_ID);
        }
        LogUtils.logError("", " ClientDocumentFragment clientId : " + clientId);
        if (clientId == null || clientId.isEmpty()){
            LogUtils.logError("", "ClientDocumentFragment 获取clientId失败 ");
        } else {
            loadDocuments(clientId);
        } }

}
