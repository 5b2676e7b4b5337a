/*
 * Base for the purchase contract lists. It holds the page number and page count that subclasses
 * use in their requestData, and it decides whether to refresh from the first page or fetch the
 * next one. onStart triggers a refresh, loadData(true) moves on a page while pages remain, and
 * reload is the single path into the subclass request.
 */
package com.welnolor.bms.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.PurchaseContractList;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.base.ContainRecvWithLoadingBaseFragment;
import com.welnolor.bms.utils.LogUtils;

/**
 * 采购合同列表
 */
public abstract class PurchaseContractListFragment
        extends ContainRecvWithLoadingBaseFragment<PurchaseContractList.ListBean> {
    /**
     * The page is 1-based and is sent by the subclasses. pageCount stays 0 until a subclass fills
     * it in from the server's pagination, so a load-more request before that finds no more pages.
     */
    protected int page = 1;
    protected int pageCount;
    private boolean hasMore10 = true;


    @Override
    protected void afterViewsInitialized() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start of the fragment, including a return from another screen, reloads from page
        // 1.
        loadData(false);
    }

    @Override
    public void loadData(boolean isMore) {
        super.loadData(isMore);
        LogUtils.logError("", "加载数据" + isMore);
        if (isMore) {
            page++;
            // For example, with pageCount 3 and page 3, page becomes 4, no request is sent and
            // isLoading is cleared. page stays at 4 until a refresh resets it.
            if (page <= pageCount) {
                isLoading = true;
                reload();
            } else {
                LogUtils.logError("", "暂无更多");
                if (hasMore10) {
                    hasMore10 = false;
                }
                isLoading = false;

            }
        } else {
            hasMore10 = true;
            // A refresh goes back to page 1 and shows loading status 1 before the request.
            page = 1;
            setLoadingStatus(1);
            reload();
        }
    }

    public void reload() {
        // Sets status 0 before asking the subclass to fetch data, for both refresh and load-more.
        setLoadingStatus(0);
        requestData();
    }


    /**
     * 获取数据更新到Adapter
     */
    protected abstract void requestData();
}
