/*
 * Base activity for a paged RecyclerView list with pull-to-refresh and a loading, error and empty
 * overlay. initView inflates the layout, configures the refresh frame and adds a scroll listener.
 * It also wraps a MyAdapter over the shared items list and sets it on the list. A pull and
 * reaching the bottom both go through loadData, which only guards and sets flags. Results come
 * back through updateItems and failures through onLoadFailed, and both clear isLoading, so
 * loadData calls made between the start of a load and its result are ignored.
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

public abstract class RefreshListWithLoadingActivity<T> extends BaseActivity {

   public List<T> items = new ArrayList<>();
   public RcvAdapterWrapper adapterWrapper;
   /**
    * Read by checkCanDoRefresh: the scroll listener sets it true only while the list is at its
    * top, so a pull can start only there.
    */
   public boolean canRefresh = true;
   /**
    * Set from the size of the last page in updateItems and reset to true when a pull begins. It
    * gates load-more in the scroll listener.
    */
   public boolean hasMore = true;
   /**
    * True after loadData(false), which is the pull-refresh path. updateItems then empties items
    * before appending.
    */
   public boolean isRefreshing   = false;
   public boolean isLoading = false;
   @BindView(R.id.refresh_view)
   public CustomPtrClassicFrameLayout refreshView;
   @BindView(R.id.loading_fv)
   public LoadingFrameView loadingFv;
   @BindView(R.id.recyclerView)
   public RecyclerView recyclerView;

   public int getLayoutId() {
      return R.layout.activity_common_list_layout;
   }

   /**
    * A pull passes clear=false, which marks a refresh. Load-more from the scroll listener passes
    * clear=true, so the page is appended instead. Returns at once while an earlier load is still
    * pending.
    */
   public void loadData(boolean clear) {
      if (isLoading) return;
      isRefreshing = !clear;
      isLoading = true;

   }

   public String getNoMoreText() {
      return "暂无更多";
   }

   public void replaceItems(List<T> infoList) {
      updateItems(infoList, true);
   }


   /**
    * Example: with 10 items shown and not refreshing, a page of 10 gives positionStart 10 and
    * items becomes 20. The wrapper is then told about 10 rows inserted at 10 shifted by
    * adapterWrapper.e(), and hasMore stays true. A page of 4 sets hasMore false. On a refresh,
    * items is cleared first, so positionStart is 0.
    */
   public void updateItems(List<T> infoList, boolean isReplaceAdapter) {
      isLoading = false;
      // items is public and can be reassigned, so it is recreated rather than dereferenced when
      // null.
      if (items == null) items = new ArrayList<>();

      if (isRefreshing) {
         items.clear();
         if (adapterWrapper != null) adapterWrapper.notifyDataSetChanged();
         // With isReplaceAdapter the wrapper is dropped after being notified of the clear. The
         // else branch below then builds a new one, but only if this page is non-empty.
         if (isReplaceAdapter) adapterWrapper = null;
      }
      if (refreshView != null) refreshView.refreshComplete();
      // a full page of 10 items means more may follow
      hasMore = infoList != null && infoList.size() >= 10;
      // A null or empty page appends nothing and leaves the adapter untouched, though hasMore has
      // already been set false.
      if (infoList != null && infoList.size() > 0) {
         int positionStart = items.size();
         items.addAll(infoList);
         if (adapterWrapper != null) {
            int size = infoList.size();
            adapterWrapper.notifyItemRangeInserted(positionStart + adapterWrapper.e(), size);
         } else {
            LogUtils.logError("", " adapter == null 重新创建" + items.size());
            MyAdapter adapter = new MyAdapter(items);
            // The new wrapper reuses the layout manager already on recyclerView and wraps the same
            // items list, so later inserts go through it.
            adapterWrapper = new RcvAdapterWrapper(adapter, recyclerView.getLayoutManager());
            adapterWrapper.g(getHeaderView());
            recyclerView.setAdapter(adapterWrapper);
         }
      }
   }




   /**
    * refreshView is used without a null check, so this needs the views bound. Clearing isLoading
    * lets the next loadData run.
    */
   public void onLoadFailed() {
      isLoading = false;
      if (refreshView.isRefreshing()) {
         refreshView.refreshComplete();
      }
      // State 2 is the error view.
      showLoadingState(2);
   }

   public abstract RecyclerView.LayoutManager createLayoutManager();

   @Override
   protected void initView() {
      if (getLayoutId() > 0) {
         setContentView(getLayoutId());
      } else {
         finish();
      }

      // The frame triggers on release, not mid-pull, because of setPullToRefresh(false). It needs
      // a pull of 1.2 times the header height against resistance 1.7, and keeps the header shown
      // while refreshing.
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
            // hasMore is reset so load-more works again after a refresh that follows a short last
            // page.
            hasMore = true;
            loadData(false);
         }

         @Override
         public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return canRefresh;
         }
      });
      recyclerView.addOnScrollListener(
              new OnRcvScrollListener() {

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
                    // A list that cannot scroll either way matches this branch first, so it also
                    // loads more here.
                    if (!recyclerView.canScrollVertically(-1)) {
                       LogUtils.logError("", "滑动到顶部");
                       canRefresh = true;
                       if (!recyclerView.canScrollVertically(1) && hasMore) {
                          loadData(true);
                       }
                    } else if (!recyclerView.canScrollVertically(1)) {
                       LogUtils.logError("", "滑动到底部");

                       canRefresh = false;
                       if (hasMore) {
                          loadData(true);
                       } else if (!TextUtil.a(getNoMoreText())) {
                          ToastUtils.showToastText(getNoMoreText());
                       }
                    } else if (dy < 0) {
                       LogUtils.logError("", "向上滑动");
                       canRefresh = false;
                    } else if (dy > 0) {
                       canRefresh = false;
                    }
                    EdgeEffectUtil.setRecyclerViewGlowColor(recyclerView);
                 }
              }
      );
      // The layout manager is set before the wrapper is built because RcvAdapterWrapper takes it.
      // The wrapper wraps items, the same list updateItems mutates.
      RecyclerView.LayoutManager manager = createLayoutManager();
      recyclerView.setLayoutManager(manager);

      MyAdapter adapter = new MyAdapter(items);
      adapterWrapper = new RcvAdapterWrapper(adapter, manager);
      adapterWrapper.g(getHeaderView());
      recyclerView.setAdapter(adapterWrapper);


   }

   public View getHeaderView() {
      return null;
   }

   /**
    * Maps 0 to content, 1 to progress, 2 to error, 3 to custom and 4 to empty. Any other value
    * only ends a running refresh. The refresh is ended before the null check, so it also happens
    * when loadingFv is unbound.
    */
   public void showLoadingState(int mStat) {
      if (refreshView != null && refreshView.isRefreshing()) {
         refreshView.refreshComplete();
      }
      if (loadingFv == null) {
         return;
      }

      switch (mStat) {
         case 0:
            loadingFv.setContentShown(true);

            break;
         case 2:
            loadingFv.setErrorShown(true, RefreshListWithLoadingActivity::onRetryClick);

            break;
         case 4:
            loadingFv.setNoShown(true);

            break;

         case 3:
            loadingFv.setCustomShown(true);
            break;
         case 1:
            loadingFv.setProgressShown(true);
            break;
      }

   }

   // retry click on the error view does nothing
   private static void onRetryClick(View view) {

   }

   /**
    * Supplies the row item for each position. It always receives -1, because MyAdapter.getItemType
    * returns -1 for every row.
    */
   protected abstract AdapterItem<T> createItem(Integer type);

   /**
    * Inner class so that createItem can delegate to the enclosing activity's abstract createItem.
    */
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
         return RefreshListWithLoadingActivity.this.createItem(type);
      }
   }
}
