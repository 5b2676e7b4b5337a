/*
 * Base fragment for paged lists with pull-to-refresh at the top and load-more at the bottom.
 * initViews configures the refresh layout, installs a scroll listener that toggles canRefresh and
 * triggers load-more, and wraps a MyAdapter over items. Every request goes through loadPage, which
 * calls the subclass's requestApi, updates page, totalPages and hasMore from the response
 * pagination, and then appends, replaces or shows a state on the LoadingFrameView. onResume
 * reloads the pages shown so far in one request and, through pendingRestore and the last touched
 * item's key, scrolls back to that item.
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

/**
 * 通用的列表页面基类
 * 支持下拉刷新 和 上拉加载
 */
@SuppressLint("NotifyDataSetChanged")
public abstract class BaseListFragment<T, L extends BasePagingData<T>> extends BaseFragment {

    private static final String logTag = "BaseListFragment";

    @BindView(R.id.loading_fv)
    public LoadingFrameView loadingFv;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    public CustomPtrClassicFrameLayout refreshView;

    //你需要一个集合存放即将显示的元素
    public List<T> items = new ArrayList<>();

    //该adapter是对原生的adapter添加了HeaderView和FooterView的配合使用
    public RcvAdapterWrapper adapterWrapper;


    //控制刷新
    public boolean canRefresh = true;
    //控制上拉加载, 是否有更多数据
    public boolean hasMore = true;


    /**
     * Set only by a load more and cleared when its response, error or addItems arrives; while it
     * is set, loadPage ignores every call, refreshes included.
     */
    private boolean loading = false;

    /**
     * 1-based page of the most recent request; a load more increments it first and rolls it back
     * on failure.
     */
    private int page = 1;
    /**
     * Page count from the last successful response in 10-item pages; it stays 0 until one arrives,
     * so a load more before that stops at the page check.
     */
    private int totalPages;

    /**
     * Loading more 时候的 Tips 只提示用户一次
     */

    private boolean noMoreTipShown = true;

    //刷新与加载时,调用此方法传参数
    public void refreshOrLoadMore(boolean isLoadMore) {
        requestPage(isLoadMore, true);
    }


    public void requestPage(boolean isLoadMore, boolean showDialog) {
        // 10 is the page unit that keptPages and reloadKeepingPage assume.
        int pageSize = 10;
        loadPage(isLoadMore, showDialog, pageSize);
    }

    public void loadPage(boolean isLoadMore, boolean showDialog, int pageSize) {

        if (loading) {
            return;
        }

        // For example with page 3 and totalPages 3, page becomes 4, exceeds the total, the no-more
        // toast shows once until the next refresh, and no request is sent.
        if (isLoadMore) {
            page++;
            if (page > totalPages) {
                if (noMoreTipShown) {
                    ToastUtils.showShortToast("暂无更多");
                    noMoreTipShown = false;
                }

                loading = false;
                return;
            }

            loading = true;

        } else {
            // A refresh re-arms the one-time no-more toast and restarts from page 1.
            noMoreTipShown = true;
            page = 1;

            if (showDialog) {
                showLoadingState(1);
            }

        }


        // Number of normal pages covered by this request, so totalPages keeps 10-item units.
        final int keptPages = pendingRestore ? pageSize / 10 : 1;
        // The callback captures isLoadMore and keptPages, so each response is judged against the
        // request that produced it.
        subscribe(requestApi(page, pageSize), new HttpSubscriber<PackResponse<L>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                showLoadError();
                // Rolling page back lets the next load more ask for the same page again.
                if (isLoadMore) {
                    page--;
                }
                loading = false;
            }

            @Override
            public void onNext(PackResponse<L> pagingDataPackResponse) {
                super.onNext(pagingDataPackResponse);

                // Any code other than the string 200 is treated like a load error.
                if ("200".equals(pagingDataPackResponse.getCode())) {
                    L data = pagingDataPackResponse.getData();
                    PagenationBean pagenation = data.getPagenation();
                    if (pagenation == null) {
                        hasMore = false;
                    } else {

                        Double totalcount = pagenation.getTotalcount();
                        // If a keep-page reload of 30 items reports pagesize 30, keptPages 3
                        // brings it back to 10, so a total of 45 gives totalPages ceil(45 / 10) =
                        // 5, and hasMore holds while 4.5 exceeds page.
                        Double pagesize = pagenation.getPagesize() / keptPages;

                        hasMore = totalcount / pagesize > page;


                        totalPages = (int) Math.ceil(totalcount / pagesize);
                    }

                    List<T> list = data.getList();

                    // An empty refresh shows the no-content state and leaves items untouched.
                    if (!list.isEmpty()) {
                        showLoadingState(0);
                        addItems(list, isLoadMore);
                    } else if (!isLoadMore) {
                        loadingFv.setNoIcon(R.drawable.icon_no_content);

                        loadingFv.setNoInfo("");
                        showLoadingState(4);
                    }

                    // Runs after the new items are in the list, so the key search sees them.
                    restoreScrollPosition(data);

                    // Passes the response's can_create flag to the subclass hook on every
                    // successful response.
                    onCreateAllowedChanged(pagingDataPackResponse.getData().isCan_create());

                } else {
                    showLoadError();
                    if (isLoadMore) {
                        page--;
                    }
                }
                loading = false;
            }
        });
    }

    /**
     * 没有更多数据时，显示此内容，默认“暂无更多”
     */
    public String getNoMoreText() {
        return "暂无更多";
    }


    /**
     * 恢复上次操作的item的位置
     *
     * @param pagingData
     */
    protected void restoreScrollPosition(L pagingData) {
        // pendingRestore is consumed here whether or not a scroll follows, so one reload restores
        // at most once.
        if (!pendingRestore) {
            return;
        }
        pendingRestore = false;
        if (lastTouchedItemId != null && adapterWrapper != null) {
            int lastTouchedPosition = -1;
            // There is no break, so when several items share the key the last match wins; -1 means
            // no item has that key.
            for (int i = 0; i < items.size(); i++) {
                if (Objects.equals(getItemKey(items.get(i)), lastTouchedItemId)) {
                    lastTouchedPosition = i;
                }
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            // An item already on screen is left where it is; only an off-screen match is scrolled
            // to.
            if (lastTouchedPosition >= firstVisiblePosition && lastTouchedPosition <= lastVisiblePosition) {
                LogUtils.logDebug(logTag, "上次的item仍然可见： " + lastTouchedPosition);
            } else if (lastTouchedPosition != -1) {
                LogUtils.logDebug(logTag, "跳转上次的item位置： " + lastTouchedPosition);
                recyclerView.scrollToPosition(lastTouchedPosition);
            }
        }
    }

    private Object lastTouchedItemId = null;
    private boolean pendingRestore = false;

    /**
     * Reloads every page shown so far in one request: on page 3 it asks for page 1 with 30 items,
     * then sets page back to 3 so the next load more asks for page 4.
     */
    public void reloadKeepingPage() {
        int currentPage = page;
        pendingRestore = true;
        loadPage(false, false, currentPage * 10);
        page = currentPage;
    }

    protected boolean shouldLoadOnResume() {
        return true;
    }

    protected void onCreateAllowedChanged(boolean can_create) {

    }

    public void showLoadError() {
        // Returns quietly when the views are not bound.
        if (recyclerView == null) {
            return;
        }
        if (refreshView.isRefreshing()) {
            refreshView.refreshComplete();
        }

        showLoadingState(2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list_layout;
    }

    @Override
    protected void initViews() {
        refreshView.setHorizontalScrollBarEnabled(false);
        refreshView.setResistance(1.7f);
        refreshView.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshView.setDurationToClose(200);
        refreshView.setDurationToCloseHeader(1000);
        refreshView.setLastUpdateTimeRelateObject(this);
        refreshView.setKeepHeaderWhenRefresh(true);
        refreshView.setEnabledNextPtrAtOnce(true);
        refreshView.setPullToRefresh(false);

        // A pull resets hasMore and reloads from page 1, allowed only while canRefresh is true,
        // which the scroll listener sets only at the top of the list.
        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                hasMore = true;
                refreshOrLoadMore(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return canRefresh;
            }
        });


        // onScrollChanged is the only callback with a body; it decides both whether a pull may
        // refresh and when to load more.
        recyclerView.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onReachBottom() {

            }

            @Override
            public void onToolbarShow() {

            }

            @Override
            public void onToolbarHide() {

            }

            @Override
            public void onScrollChanged(int dx, int dy) {

                if (!recyclerView.canScrollVertically(-1)) {
                    // 滑动到顶部 ,可以刷新
                    LogUtils.logDebug(logTag, "滑动到顶部");
                    canRefresh = true;
                    // A list too short to scroll never reaches the bottom branch, so it loads
                    // more here.
                    if (!recyclerView.canScrollVertically(1) && hasMore && !items.isEmpty()) {
                        refreshOrLoadMore(true);
                    }
                } else if (!recyclerView.canScrollVertically(1)) {
                    // 滑动到底部,不可以刷新
                    LogUtils.logDebug(logTag, "滑动到底部");
                    // At the bottom a load more is requested while hasMore holds; otherwise the
                    // text from getNoMoreText is toasted, subject to the TextUtil.a check.
                    canRefresh = false;


                    if (hasMore) {
                        refreshOrLoadMore(true);
                    } else {
                        if (!TextUtil.a(getNoMoreText())) {
                            ToastUtils.showToastText(getNoMoreText());
                        }
                    }
                } else if (dy < 0) {
                    //向上滑动
                    LogUtils.logDebug(logTag, "向上滑动");
                    canRefresh = false;

                } else if (dy > 0) {
                    // 向下滑动
                    canRefresh = false;
                }
                EdgeEffectUtil.setRecyclerViewGlowColor(recyclerView);
            }
        });// end listener

        // The same layout manager instance is given to both the RecyclerView and the wrapper.
        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);

        MyAdapter adapter = new MyAdapter(items);

        adapterWrapper = new RcvAdapterWrapper(adapter, layoutManager);

        View headerView = getHeaderView();
        //给Adapter设置头布局
        adapterWrapper.g(headerView);


        //设置Adapter给Recyclerview
        recyclerView.setAdapter(adapterWrapper);

    }


    @Override
    public void onResume() {
        super.onResume();
        if (shouldLoadOnResume()) {
            // Each resume reloads the pages already shown and scrolls back to the last touched
            // item.
            reloadKeepingPage();
        }
    }

    public View getHeaderView() {

        return null;
    }

    /**
     * Clears the list and any pending restore and returns to page 1 without sending a request;
     * totalPages and hasMore keep their values.
     */
    public void resetList() {
        recyclerView.scrollToPosition(0);
        items.clear();
        adapterWrapper.notifyDataSetChanged();
        pendingRestore = false;
        page = 1;
    }

    // 0 内容, 1 加载中, 2 错误, 3 自定义, 4 无内容
    public void showLoadingState(int stateType) {

        // Ends any running refresh animation first, for every state.
        if (refreshView != null && refreshView.isRefreshing()) {
            refreshView.refreshComplete();
        }

        if (loadingFv == null) {
            return;
        }

        if (stateType == 0) {
            loadingFv.setContentShown(true);
        } else if (stateType == 2) {
            loadingFv.setErrorShown(true, v -> onRetryClick(v));
        } else if (stateType == 4) {
            loadingFv.setNoShown(true);
        } else if (stateType == 3) {
            loadingFv.setCustomShown(true);
        } else if (stateType == 1) {
            loadingFv.setProgressShown(true);
        }
    }

    private static void onRetryClick(View v) {

    }


    /**
     * Must return a LinearLayoutManager or a subclass of it, since restoreScrollPosition casts to
     * it.
     */
    public abstract RecyclerView.LayoutManager createLayoutManager();


    /**
     * 获取列表显示的内容
     */
    protected abstract Observable<PackResponse<L>> requestApi(int page, int pageSize);

    /**
     * 根据类型创建 Adapter 的 item
     */
    protected abstract AdapterItem<T> createAdapterItem(Integer key);


    /**
     * 获取 item 的类型，默认 -1
     *
     * @param item Adapter 的 item 数据
     */
    protected int getItemType(T item) {
        return -1;
    }

    /**
     * Reads, by reflection, a field named id declared on the item's runtime class itself (not
     * inherited) and restores its accessibility; any failure, a missing field included, throws
     * RuntimeException, so item types without such a field must override this.
     */
    protected Object getItemKey(T item) {
        Class<?> clazz = item.getClass();
        try {
            Field idField = clazz.getDeclaredField("id");
            boolean accessible = idField.isAccessible();
            idField.setAccessible(true);

            Object id = idField.get(item);
            idField.setAccessible(accessible);
            return id;
        } catch (Exception e) {
            throw new RuntimeException("请重写getItemId");
        }
    }

    public class MyAdapter extends CommonRcvAdapter<T> {

        protected MyAdapter(List<T> data) {
            super(data);
            // Stable ids come from getItemId, which needs each key's toString to parse as a long,
            // so a non-numeric key throws NumberFormatException.
            setHasStableIds(true);
        }

        @NonNull
        @Override
        public AdapterItem<T> createItem(int type) {
            return createAdapterItem(type);
        }

        @Override
        public int getItemType(T t) {
            return BaseListFragment.this.getItemType(t);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(RcvAdapterItem item, int position) {
            super.onBindViewHolder(item, position);
            // The listener returns false so the touch is not consumed and clicks still reach the
            // item view; it only records the item's key for the scroll restore.
            item.itemView.setOnTouchListener((v, event) -> {
                onItemTouch(position, v, event);
                return false;
            });
        }

        private boolean onItemTouch(int position, View v, MotionEvent event) {
            T item = items.get(position);
            lastTouchedItemId = getItemKey(item);
            LogUtils.logDebug(logTag, "最后触摸item：" + lastTouchedItemId);
            return false;
        }

        @Override
        public long getItemId(int position) {

            T item = items.get(position);
            return Long.parseLong(getItemKey(item).toString());
        }
    }


    /**
     * The refresh animation is ended even when the new list is empty, but an empty list returns
     * before the adapter is notified.
     */
    public void addItems(List<T> items, boolean isAddMore) {
        loading = false;

        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        if (!isAddMore) {
            this.items.clear();
        }


        if (refreshView != null) {
            refreshView.refreshComplete();
        }

        if (items == null || items.isEmpty()) {
            return;
        }

        this.items.addAll(items);
        //添加数据后，需要数据更新
        if (adapterWrapper != null) {
            adapterWrapper.notifyDataSetChanged();
        }
    }

}
