/*
 * Base fragment that adds a paged RecyclerView to the refresh fragment it extends. initViews runs
 * the parent's setup, then attaches a scroll listener that toggles canRefresh and calls
 * refresh(true) at the bottom while isAutoRefresh is set. It then sets the layout manager and sets
 * an adapter wrapper around MyAdapter over items. Results come in through updateItems and failures
 * through onLoadFailed. Both are synchronized on the fragment and both reset isRefreshing.
 */
package com.welnolor.bms.ui.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.CommonRcvAdapter;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.base.OnRcvScrollListener;
import com.welnolor.bms.utils.EdgeEffectUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.RcvAdapterWrapper;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public abstract class RefreshWithLoadingFragment<T> extends RefreshFragment {
    public List<T> items = new ArrayList<>();
    public RcvAdapterWrapper adapterWrapper;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public View getHeaderView() {
        return null;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mRecyclerView.addOnScrollListener(new OnRcvScrollListener() {

            @Override
            public void onToolbarHide() {

            }

            @Override
            public void onToolbarShow() {

            }

            @Override
            public void onReachBottom() {

            }

            @Override
            public void onScrollChanged(int dx, int dy) {
                // Unlike the list activity, reaching the top never loads more, even when the list
                // is too short to scroll.
                if (!mRecyclerView.canScrollVertically(-1)) {
                    LogUtils.logError("", "滑动到顶部");
                    canRefresh = true;
                } else if (!mRecyclerView.canScrollVertically(1)) {
                    LogUtils.logError("", "滑动到底部");

                    canRefresh = false;
                    if (isAutoRefresh) {
                        refresh(true);
                    } else if (!TextUtil.a(getNoMoreText())) {
                        ToastUtils.showToastText(getNoMoreText());
                    }
                } else if (dy < 0) {
                    LogUtils.logError("", "向上滑动");
                    canRefresh = false;
                } else if (dy > 0) {
                    canRefresh = false;
                }
                EdgeEffectUtil.setRecyclerViewGlowColor(mRecyclerView);
            }
        });
        RecyclerView.LayoutManager manager = createLayoutManager();
        mRecyclerView.setLayoutManager(manager);
        // An existing wrapper is kept together with the items it already wraps. The header from
        // getHeaderView is applied again on every call.
        if (adapterWrapper == null) {
            MyAdapter adapter = new MyAdapter(items);
            adapterWrapper = new RcvAdapterWrapper(adapter, manager);
        }
        adapterWrapper.g(getHeaderView());
        mRecyclerView.setAdapter(adapterWrapper);

    }

    /**
     * mRefreshView is used without a null check, so this needs the views bound. Status 2 is passed
     * to setLoadingStatus.
     */
    public synchronized void onLoadFailed() {
        if (mRefreshView.isRefreshing()) {
            mRefreshView.refreshComplete();
        }
        isRefreshing = false;
        setLoadingStatus(2);

    }

    /**
     * Defaults to a linear layout. Override it for other layouts.
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(requireContext());
    }

    public String getNoMoreText() {
        return "暂无更多";
    }

    /**
     * Example: 10 items shown, isLoadMore false, page of 10. positionStart is 10, items becomes
     * 20, rows 10 to 19 are reported inserted after the shift from adapterWrapper.e(), and
     * isAutoRefresh stays true. A page of 3 sets it false and stops bottom loading.
     */
    public synchronized void updateItems(List<T> infoList, boolean isReplaceAdapter) {
        isRefreshing = false;
        if (items == null) items = new ArrayList<>();

        // When isLoadMore is set, the old items are dropped before the new page is appended. With
        // isReplaceAdapter the wrapper is also discarded and rebuilt below.
        if (isLoadMore) {
            items.clear();
            if (adapterWrapper != null) adapterWrapper.notifyDataSetChanged();
            if (isReplaceAdapter) adapterWrapper = null;
        }
        if (mRefreshView != null) mRefreshView.refreshComplete();
        // a full page of 10 items means more may follow
        isAutoRefresh = infoList != null && infoList.size() >= 10;
        // A null or empty page appends nothing, and a discarded wrapper stays null until a
        // non-empty page arrives.
        if (infoList != null && infoList.size() > 0) {
            int positionStart = items.size();
            items.addAll(infoList);
            if (adapterWrapper != null) {
                int size = infoList.size();
                adapterWrapper.notifyItemRangeInserted(positionStart + adapterWrapper.e(), size);
            } else {
                LogUtils.logError("", " adapter == null 重新创建" + items.size());
                MyAdapter adapter = new MyAdapter(items);
                adapterWrapper = new RcvAdapterWrapper(adapter, mRecyclerView.getLayoutManager());
                mRecyclerView.setAdapter(adapterWrapper);
            }
        }
    }

    /**
     * Always called with -1, the only type MyAdapter.getItemType returns.
     */
    protected abstract AdapterItem<T> createItem(Integer type);

    public class MyAdapter extends CommonRcvAdapter<T> {

        protected MyAdapter(List<T> data) {
            super(data);
        }

        @Override
        public int getItemType(T o) {
            return -1;
        }

        @NonNull
        @Override
        public AdapterItem<T> createItem(int type) {
            return RefreshWithLoadingFragment.this.createItem(type);
        }
    }

}
