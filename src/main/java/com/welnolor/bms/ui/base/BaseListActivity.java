/*
 * Generic paginated list screen: subclasses supply the request for a page, the item views and the
 * layout manager, while this base runs pull-to-refresh, load-more on scroll and the
 * LoadingFrameView state display. initView sets the content and wires the refresh header, the
 * scroll listener and an RcvAdapterWrapper around MyAdapter, which reads the shared items list.
 * requestPage sends page requests through subscribeHttp, and each response updates hasMore and
 * totalPages, then replaces or appends to items. Each onResume reloads every page shown so far in
 * one request and, using the id of the last touched row, scrolls back to that row if it has left
 * the screen.
 */
package com.welnolor.bms.ui.base;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.BasePagingData;
import com.welnolor.bms.model.PagenationBean;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kale.adapter.RcvAdapterWrapper;

import org.feezu.liuli.timeselector.Utils.TextUtil;

import rx.Observable;

@SuppressLint("NotifyDataSetChanged")
public abstract class BaseListActivity<T, L extends BasePagingData<T>> extends BaseActivity {
    private static final String TAG = "BaseListActivity";

    // 加载状态
    private static final int STATE_LOADED = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR = 2;
    private static final int CUSTOM_STATE = 3;
    private static final int STATE_NO_DATA = 4;

    /**
     * Read by the pull-to-refresh handler; the scroll listener sets it true only when the list is
     * at its top.
     */
    public boolean canRefresh = true;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Shared with MyAdapter; showItems changes it in place and then notifies adapterWrapper.
     */
    public List<T> items = new ArrayList<>();

    /**
     * Set by reloadCurrentPage and consumed by the next restoreScrollPosition, so only a resume
     * reload tries to restore position.
     */
    private boolean restoreScrollPending = false;
    /**
     * Id of the row touched most recently, read through getItemIdValue.
     */
    private Object lastTouchedId = null;

    public RcvAdapterWrapper adapterWrapper;

    @BindView(R.id.loading_fv)
    public LoadingFrameView loadingFv;
    /**
     * Derived from the latest pagination; the scroll listener loads more only while it is true,
     * and a pull refresh sets it back to true.
     */
    public boolean hasMore = true;
    @BindView(R.id.refresh_view)
    public CustomPtrClassicFrameLayout refreshView;
    /**
     * Stops overlapping requests; set only for load-more and cleared on every response, on error
     * and in showItems.
     */
    private boolean loading = false;
    /**
     * 1-based page index that every refresh resets to 1.
     */
    private int currentPage = 1;
    /**
     * 0 until a response with pagination arrives, so a load-more before that stops at once.
     */
    private int totalPages;
    /**
     * Lets the no-more toast in requestPage show once until the next refresh.
     */
    private boolean showNoMoreToast = true;


    /**
     * The layout must contain loading_fv, recyclerView and refresh_view, because the view binder
     * requires them.
     */
    public int getLayoutResource() {
        return R.layout.activity_common_list_layout;
    }


    /**
     * Builds the request for a 1-based pageIndex with limit items per page.
     */
    protected abstract Observable<PackResponse<L>> createRequest(int pageIndex, int limit);

    protected abstract AdapterItem<T> createAdapterItem(int viewType);

    public void loadPage(boolean isLoadMore) {
        loadPageWithLoading(isLoadMore, true);
    }

    public void loadPageWithLoading(boolean isLoadMore, boolean showLoading) {
        // Fixed page size of 10, which reloadCurrentPage multiplies to refetch several pages at
        // once.
        requestPage(isLoadMore, showLoading, 10);
    }

    public void requestPage(boolean isLoadMore, boolean showLoading, int limit) {

        // Any request made while loading is set is dropped, a refresh included.
        if (loading) { //访问中
            return;
        }
        if (isLoadMore) {
            // The page advances before the request, and the error paths below step it back.
            currentPage++;
            // For example, with totalPages 3 and currentPage now 4, no request is sent and the
            // toast shows at most once.
            if (currentPage > totalPages) {
                if (showNoMoreToast) {
                    ToastUtils.showShortToast("暂无更多");
                    showNoMoreToast = false;
                }
                loading = false;
                return;
            }
            loading = true;
        } else {
            // A refresh rearms the toast and restarts at page 1 without setting loading.
            showNoMoreToast=true;
            currentPage = 1;
            if (showLoading) {
                setLoadingState(STATE_LOADING);
            }
        }

        // Captured because reloadCurrentPage restores currentPage right after this call, so at
        // response time currentPage may differ from the page that was requested.
        final int requestedPage = currentPage;
        subscribeHttp(createRequest(currentPage, limit), new HttpSubscriber<PackResponse<L>>() {

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                showErrorState();
                if (isLoadMore) {
                    currentPage--;
                }
                loading = false;
            }

            @Override
            public void onNext(PackResponse<L> listPackResponse) {
                super.onNext(listPackResponse);

                // Success is the string code "200"; any other code is handled like a network
                // error.
                if ("200".equals((listPackResponse.getCode()))) {
                    BasePagingData<T> pagingData = listPackResponse.getData();

                    PagenationBean pagenation = pagingData.getPagenation();
                    if (pagenation == null) {
                        hasMore = false;
                    } else {
                        Double totalCount = pagenation.getTotalcount();
                        // Scales a reload's larger page back to the size that currentPage counts in.
                        Double pageSize = pagenation.getPagesize() * requestedPage / currentPage;
                        // For example, after a resume reload of page 3 (limit 30), a reply with
                        // pagesize 30 and total 45 gives pageSize 30*1/3 = 10, hasMore since 4.5 >
                        // 3, and totalPages ceil(4.5) = 5.
                        hasMore = (totalCount / pageSize > currentPage);
                        totalPages = (int) Math.ceil((totalCount / pageSize));
                    }

                    List<T> list = pagingData.getList();
                    // An empty refresh switches to the no-content view and leaves items as they were.
                    if (!list.isEmpty()) {
                        setLoadingState(STATE_LOADED);
                        showItems(list, isLoadMore);

                    } else if (!isLoadMore) {
                        loadingFv.setNoIcon(R.drawable.icon_no_content);
                        loadingFv.setNoInfo("");
                        setLoadingState(STATE_NO_DATA);
                    }

                    // Called on every success, but it acts only after a resume reload has set
                    // restoreScrollPending.
                    restoreScrollPosition((L) pagingData);
                    onCanCreateUpdated(listPackResponse.getData().isCan_create());
                } else {
                    showErrorState();
                    if (isLoadMore) {
                        currentPage--;
                    }
                }

                loading = false;
            }
        });
    }

    /**
     * Override to change the message toasted when the list hits bottom while hasMore is false.
     */
    public String getNoMoreText() {
        return "暂无更多";
    }

    /**
     * 网络请求完成后触发，恢复到上次触摸的item位置
     *
     * @param list
     */
    protected void restoreScrollPosition(L list) {
        if (!restoreScrollPending) {
            return;
        }
        // The flag is cleared before the other checks, so one reload triggers at most one restore
        // attempt.
        restoreScrollPending = false;

        if (lastTouchedId == null || adapterWrapper == null) {
            return;
        }

        int lastTouchIndex = -1;
        // No break: with duplicate ids the last matching index wins, and the index stays -1 if the
        // touched row is gone.
        for (int i = 0; i < items.size(); i++) {
            if (Objects.equals(getItemIdValue(items.get(i)), lastTouchedId)) {
                lastTouchIndex = i;
            }
        }

        // Needs createLayoutManager to return a LinearLayoutManager or a subclass of it for this
        // cast.
        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstPosition = llm.findFirstVisibleItemPosition();
        int lastPosition = llm.findLastVisibleItemPosition();

        if (lastTouchIndex >= firstPosition && lastTouchIndex <= lastPosition) {
            // item还在
            LogUtils.logDebug(TAG, "上次的item仍然可见： " + lastTouchIndex);
            return;
        }

        // A row that is off screen is scrolled into view; a row that no longer exists leaves the
        // list where it is.
        if (lastTouchIndex != -1) {
            LogUtils.logDebug(TAG, "跳转上次的item位置： " + lastTouchIndex);
            recyclerView.scrollToPosition(lastTouchIndex);

        }
    }


    /**
     * Hook that receives the response's isCan_create flag after each successful page; by default
     * it does nothing.
     */
    protected void onCanCreateUpdated(boolean canCreate) {

    }


    /**
     * Reads a field named id declared on the item's own class (inherited fields are not searched)
     * and then restores its accessibility; items without such a field make this throw, so those
     * subclasses must override it.
     */
    protected Object getItemIdValue(T t) {
        Class<?> c = t.getClass();
        try {
            Field f = c.getDeclaredField("id");
            boolean accex = f.isAccessible();
            f.setAccessible(true);
            Object r = f.get(t);
            f.setAccessible(accex);
            return r;
        } catch (Exception e) {
            throw new RuntimeException("请重写getItemId");
        }
    }

    public void showItems(List<T> stockBills, boolean isLoadMore) {

        // Resets loading and, below, ends the refresh animation even when the new list turns out
        // empty.
        loading = false;
        if (items == null) {
            items = new ArrayList<>();
        }

        if (!isLoadMore) {
            // A refresh replaces the rows and a load-more appends to them.
            items.clear();
        }

        if (refreshView != null) {
            refreshView.refreshComplete();

        }

        if (stockBills == null || stockBills.isEmpty()) {
            return;
        }

        items.addAll(stockBills);
        if (adapterWrapper != null) {
            adapterWrapper.notifyDataSetChanged();
        }

    }

    /**
     * Stops a running pull refresh and switches the frame to the error view with a retry listener.
     */
    public void showErrorState() {
        if (refreshView.isRefreshing()) {
            refreshView.refreshComplete();
        }
        setLoadingState(STATE_ERROR);
    }


    public abstract RecyclerView.LayoutManager createLayoutManager();

    public View getHeaderView() {
        return null;
    }


    private static void onRetryClick(View view) {
    }


    /**
     * Always ends a running pull refresh first; with no loadingFv nothing else happens, and a
     * state value not listed changes nothing.
     */
    public void setLoadingState(int state) {
        if (refreshView != null && refreshView.isRefreshing()) {
            refreshView.refreshComplete();
        }

        if (loadingFv == null) {
            return;
        }

        if (state == STATE_LOADED) {
            loadingFv.setContainerShown(true);
        } else if (state == STATE_ERROR) {
            loadingFv.setErrorShown(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetryClick(v);
                }
            });
        } else if (state == STATE_NO_DATA) {
            loadingFv.setNoShown(true);
        } else if (state == CUSTOM_STATE) {
            loadingFv.setCustomShown(true);
        } else if (state == STATE_LOADING) {
            loadingFv.setProgressShown(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Example: with page 3 shown, one request asks for page 1 with limit 30, which covers all 30
     * rows already loaded. requestPage sets currentPage to 1 before it returns, so currentPage is
     * set back to 3 here, and the next load-more asks for page 4 at the default limit of 10.
     */
    private void reloadCurrentPage() {
        int lastPage = currentPage;
        restoreScrollPending = true;
        requestPage(false, false, currentPage * 10);
        currentPage = lastPage;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first one after onCreate, and asks
        // restoreScrollPosition to keep the last touched row in view.
        reloadCurrentPage();
    }

    @Override
    protected void initView() {
        // Content must be set first, because setContentView binds the refreshView, recyclerView
        // and loadingFv used below.
        if (getLayoutResource() > 0) {
            setContentView(getLayoutResource());
        } else {
            finish();
        }

        refreshView.setHorizontalScrollBarEnabled(false);
        refreshView.setResistance(1.7f);
        refreshView.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshView.setDurationToClose(200);
        refreshView.setDurationToCloseHeader(1000);
        refreshView.setLastUpdateTimeRelateObject(this);
        refreshView.setKeepHeaderWhenRefresh(true);
        refreshView.setEnabledNextPtrAtOnce(true);
        refreshView.setPullToRefresh(false);

        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // A pull refresh resets hasMore and reloads page 1 with the loading view shown.
                hasMore = true;
                loadPage(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull is allowed only while the scroll listener last saw the list at its top.
                return canRefresh;
            }
        });

        recyclerView.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onToolbarShow() {

            }

            @Override
            public void onToolbarHide() {

            }

            @Override
            public void onScrollChanged(int dx, int dy) {
                // canRefresh becomes true only at the top of the list. Reaching the bottom loads
                // the next page or shows getNoMoreText, and so does a list too short to scroll.
                // Any other scroll disables the pull.
                if (!recyclerView.canScrollVertically(-1)) {
                    LogUtils.logDebug(TAG, "滑动到顶部");
                    canRefresh = true;
                    if (!recyclerView.canScrollVertically(1) && hasMore && !items.isEmpty()) {
                        loadPage(true);
                    }
                } else if (!recyclerView.canScrollVertically(1)) {
                    LogUtils.logDebug(TAG, "滑动到底部");
                    canRefresh = false;
                    if (hasMore) {
                        loadPage(true);
                    } else {
                        if (!TextUtil.a(getNoMoreText())) {
                            ToastUtils.showToastText(getNoMoreText());

                        }

                    }
                } else if (dy < 0) {
                    //向上滑动
                    LogUtils.logDebug(TAG, "向上滑动");
                    canRefresh = false;

                } else if (dy > 0) {
                    canRefresh = false;

                }
                EdgeEffectUtil.setRecyclerViewGlowColor(recyclerView);
            }

            @Override
            public void onReachBottom() {

            }

        });

        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);

        // MyAdapter reads items directly, so changes made by showItems appear after
        // notifyDataSetChanged.
        adapterWrapper = new RcvAdapterWrapper(new MyAdapter(items), layoutManager);
        View headerView = getHeaderView();
        adapterWrapper.g(headerView);
        recyclerView.setAdapter(adapterWrapper);
    }


    /**
     * Adapter over items with stable ids from getItemIdValue that records the last touched row for
     * restoreScrollPosition.
     */
    public class MyAdapter extends CommonRcvAdapter<T> {

        protected MyAdapter(List<T> data) {
            super(data);
            setHasStableIds(true);
        }

        @NonNull
        @Override
        public AdapterItem<T> createItem(int type) {
            return createAdapterItem(type);
        }


        @Override
        public int getItemType(T t) {
            // Every item reports type -1, so every row shares the single type -1.
            return -1;
        }




        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(RcvAdapterItem holder, final int position) {
            super.onBindViewHolder(holder, position);
            // position is captured when the row is bound, and the listener reads the item at that
            // index.
            holder.itemView.setOnTouchListener((v, event) -> this.onItemTouched(position, v, event));
        }

        private boolean onItemTouched(int position, View view, MotionEvent event) {
            T item = items.get(position);
            lastTouchedId = getItemIdValue(item);
            LogUtils.logDebug(TAG, "最后触摸item：" + lastTouchedId);
            // Returning false leaves the touch unconsumed, so clicks and scrolling still work.
            return false;
        }

        @Override
        public long getItemId(int position) {

            T item = items.get(position);
            Object obj = getItemIdValue(item);

            // The id's string form must parse as a long: Integer 42 gives 42, and a non-numeric id
            // throws NumberFormatException.
            return Long.parseLong(obj.toString());
        }
    }
}
