/*
 * Base fragment for a paged list with pull-to-refresh and a loading, error or empty overlay.
 * initViews wires the refresh header and a scroll listener to loadData, where false means reload
 * from the start and true means append the next page. loadData here only sets flags and returns
 * early while a load is pending; results come back through setData or updateData, which clear
 * isLoading, use isRefresh to decide whether to empty the list, append the rows and recompute
 * hasMore from the page size. Rows are built by createAdapterItem and laid out by
 * createLayoutManager, both supplied by subclasses.
 */
package com.welnolor.bms.ui.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.CommonRcvAdapter;
import com.welnolor.bms.ui.adapter.base.OnRcvScrollListener;
import com.welnolor.bms.ui.custom.CustomPtrClassicFrameLayout;
import com.welnolor.bms.ui.view.LoadingFrameView;
import com.welnolor.bms.utils.EdgeEffectUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.RcvAdapterWrapper;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;

public abstract class ContainRecvWithLoadingBaseFragment<T> extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh_view)
    public CustomPtrClassicFrameLayout mRefreshView;
    @BindView(R.id.loading_fv)
    public LoadingFrameView loadingFv;

    /**
     * Backing list handed to every MyAdapter built here; updateData and replaceItem change it in
     * place and then notify adapterWrapper.
     */
    public List<T> items = new ArrayList<>();
    public RcvAdapterWrapper adapterWrapper;

    /**
     * Stays true until a page of fewer than 10 items arrives; a pull-to-refresh sets it true again
     * before reloading.
     */
    public boolean hasMore = true;
    public boolean isRefresh = false;
    public boolean isLoading = false;

    /**
     * Returned by checkCanDoRefresh, so a pull starts a refresh only while this is true; the
     * scroll listener keeps it in step with the list position.
     */
    protected boolean canRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list_layout;
    }

    @Override
    protected void afterViewsInitialized() {

    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);

        mRefreshView.setLastUpdateTimeRelateObject(this);
        mRefreshView.setResistance(1.7f);
        mRefreshView.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefreshView.setDurationToClose(200);
        mRefreshView.setDurationToCloseHeader(1000);
        // With pull-to-refresh off the refresh fires on release past the threshold, and the header
        // stays shown while it runs.
        mRefreshView.setPullToRefresh(false);
        mRefreshView.setKeepHeaderWhenRefresh(true);
        mRefreshView.setEnabledNextPtrAtOnce(true);
        mRefreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting hasMore before the reload lets reaching the bottom load more again
                // after an earlier short page.
                hasMore = true;
                //refresh will reset
                LogUtils.logError("", "onRefreshBegin  ===== >>>>>>>>");
                loadData(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return canRefresh;
            }
        });

        mRecyclerView.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onReachBottom() {
                LogUtils.logError("", "滑动到底部" + hasMore);
                // At the bottom the next page is requested while hasMore holds; otherwise the
                // no-more text is shown as a toast unless TextUtil.a returns true for it.
                if (hasMore) {
                    loadData(true);
                } else {
                    if (!TextUtil.a(getNoMoreText())){
                        ToastUtils.showShortToast(getNoMoreText());
                    }
                }
            }

            @Override
            public void onToolbarShow() {
            }

            @Override
            public void onToolbarHide() {
            }

            @Override
            public void onScrollChanged(int dx, int dy) {
                // canScrollVertically(-1) false means the list is at its top, the only case that
                // sets canRefresh true. At the bottom, or mid-list with dy above or below 0, it
                // becomes false; a mid-list event with dy of 0 leaves it unchanged.
                if (!mRecyclerView.canScrollVertically(-1)) {  //false表示滑到顶部，true表示没有到顶部
                    LogUtils.logError("", "滑动到顶部");
                    canRefresh = true;
                } else if (!mRecyclerView.canScrollVertically(1)) { //false表示滑到底部，true表示没有到底部
                    LogUtils.logError("", "滑动到底部");
                    canRefresh = false;
                } else {
                    if (dy < 0) {
                        LogUtils.logError("", "向上滑动");
                        canRefresh = false;
                    } else if (dy > 0) {
                        canRefresh = false;
                    }
                }
                //更改滑动到底时的收拉颜色
                EdgeEffectUtil.setRecyclerViewGlowColor(mRecyclerView);
            }
        });

        // The same manager instance goes to the RecyclerView and to the wrapper, and the wrapper
        // gets the header from getHeaderView before it is set on the list.
        RecyclerView.LayoutManager manager = createLayoutManager();
        mRecyclerView.setLayoutManager(manager);
        MyAdapter adapter = new MyAdapter(items);
        //Rcv decorator wrapper
        adapterWrapper = new RcvAdapterWrapper(adapter, manager);
        adapterWrapper.g(getHeaderView());
        mRecyclerView.setAdapter(adapterWrapper);
    }

    public abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * Does nothing while a load is pending; otherwise records a reload (isLoadMore false) in
     * isRefresh and marks loading until updateData clears it.
     */
    public void loadData(boolean isLoadMore) {
        if(isLoading){
            return;
        }
        isRefresh = !isLoadMore;
        isLoading = true;
    }

    public String getNoMoreText(){
        return "暂无更多";
    }

    /**
     * MyAdapter calls this for each item type it needs a row for.
     */
    protected abstract AdapterItem<T> createAdapterItem(Integer type);


    public void setData(List<T> newItems) {
        updateData(newItems, false);
    }

    /**
     * @param isNewAdapter: 是否创建新的adapter, hack...(eg. a layout)
     */
    public void updateData(List<T> newItems, boolean isNewAdapter) {
        // Clearing isLoading first lets the next loadData go through, even when newItems is null
        // or empty.
        isLoading = false;
        if (items == null) {
            items = new ArrayList<>();
        }
        // On a reload the old rows are removed and the adapter notified before the new page is
        // appended; with isNewAdapter a new MyAdapter and wrapper replace the current ones first.
        if (this.isRefresh) {
            items.clear();
            if (isNewAdapter) {
                MyAdapter adapter = new MyAdapter(items);
                adapterWrapper = new RcvAdapterWrapper(adapter, mRecyclerView.getLayoutManager());
                adapterWrapper.g(getHeaderView());
                mRecyclerView.setAdapter(adapterWrapper);
            }
            if (adapterWrapper != null) {
                adapterWrapper.notifyDataSetChanged();
            }
        }
        if (mRefreshView != null) {
            mRefreshView.refreshComplete();
        }

        // Ten or more items means more may follow: 10 gives true, 7 gives false, and null or empty
        // gives false.
        hasMore = newItems != null && newItems.size() >= 10;

        if (newItems != null && newItems.size() > 0) {
            int startPos = items.size();
            items.addAll(newItems);
            if (adapterWrapper != null) {
                // Positions are offset by adapterWrapper.e(); with 20 rows present and e()
                // returning 1, a 10-item page is reported as inserted from 21, count 10.
                adapterWrapper.notifyItemRangeInserted(startPos + adapterWrapper.e(), newItems.size());
            } else {
                // Reached when no wrapper exists.
                MyAdapter adapter = new MyAdapter(items);
                adapterWrapper = new RcvAdapterWrapper(adapter, mRecyclerView.getLayoutManager());
                adapterWrapper.g(getHeaderView());
                mRecyclerView.setAdapter(adapterWrapper);
            }
        }
    }

    /**
     * Replaces the whole list with newItems and then notifies the single row at position; newItems
     * must not be null, since its size is logged first.
     */
    public void replaceItem(int position, List<T> newItems) {
        LogUtils.logDefault("onItemChanged" + newItems.size());
        LogUtils.logDefault("onItemChanged position" + position);
        items.clear();
        items.addAll(newItems);
        adapterWrapper.notifyItemChanged(position);
    }

    public class MyAdapter extends CommonRcvAdapter<T> {

        protected MyAdapter(List<T> items) {
            super(items);
        }

        @Override
        public int getItemType(T item) {
            // Every item gets type -1, so createAdapterItem receives -1 unless a subclass
            // overrides this.
            return -1;
        }

        @NonNull
        @Override
        public AdapterItem<T> createItem(int type) {
            return createAdapterItem(type);
        }
    }

    /**
     * Null here; each place that builds a wrapper passes this value to it.
     */
    public View getHeaderView() {
        return null;
    }

    /**
     * Finishes any running refresh, then shows one overlay state: 0 content, 1 progress, 2 error,
     * 3 custom, 4 no data. Other values, or a missing loadingFv, only finish the refresh.
     */
    public void setLoadingStatus(@LoadingStatus int status) {
        if( mRefreshView != null && mRefreshView.isRefreshing()){
            mRefreshView.refreshComplete();
        }
        if(loadingFv == null){
            return;
        }
        if (status == 0) {
            loadingFv.setContainerShown(true);
        } else if (status == 2) {
            loadingFv.setErrorShown(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (status == 4) {
            loadingFv.setNoShown(true);
        } else if (status == 3) {
            loadingFv.setCustomShown(true);
        } else if (status == 1) {
            loadingFv.setProgressShown(true);
        }
    }
}
