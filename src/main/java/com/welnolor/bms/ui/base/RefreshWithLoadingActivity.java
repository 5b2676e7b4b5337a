/*
 * Base activity for a single scrollable page with pull-to-refresh and a state overlay. initView
 * inflates the layout and listens to the ScrollView's position so a pull is allowed only at its
 * top. It then configures the refresh frame so that a pull calls loadData(false). loadData only
 * guards on isLoading and sets flags. onRefreshComplete and showLoadingState close the refresh
 * header, and showLoadingState also switches the overlay.
 */
package com.welnolor.bms.ui.base;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.CustomPtrClassicFrameLayout;
import com.welnolor.bms.ui.view.LoadingFrameView;
import com.welnolor.bms.utils.LogUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class RefreshWithLoadingActivity<T> extends BaseActivity {

   @BindView(R.id.refresh_view)
   public CustomPtrClassicFrameLayout mRefreshView;
   @BindView(R.id.loading_fv)
   public LoadingFrameView loadingFv;
   @BindView(R.id.leave_message_scroll)
   ScrollView leaveMessageScroll;
   /**
    * True after loadData(false), the pull path. False after loadData(true).
    */
   public boolean isFirstPage = false;
   public boolean isRefreshing = true;
   public List<T> items = new ArrayList<>();
   public  boolean isLoading = false;
/**
 * Written by the scroll listener and read by checkCanDoRefresh.
 */
protected Boolean canPullToRefresh = true;

   protected int getLayoutId() {
      return R.layout.activity_common_list_layout;
   }

   /**
    * Returns early while isLoading is set. Nothing in this class clears isLoading.
    */
   public void loadData(boolean clear) {
      LogUtils.logDefault("开始刷新  loadData ");
      LogUtils.logError("isLoading", isLoading);
      if (isLoading) return;
      isFirstPage = !clear;
      isLoading = true;

   }

   /**
    * Null-checked, so it can be called after the views are unbound.
    */
   public void onRefreshComplete(
                                 ) {
      LogUtils.logError("","刷新完成1111111");
      if (mRefreshView != null) {
         LogUtils.logError("","刷新完成222222");
         mRefreshView.refreshComplete();
      }
   }

   /**
    * Uses the same codes as the list activity: 0 content, 1 progress, 2 error, 3 custom, 4 empty.
    * Other values only close a running refresh.
    */
   public void showLoadingState(int mStat) {

      if (mRefreshView != null && mRefreshView.isRefreshing()) {
         mRefreshView.refreshComplete();
      }
      if (loadingFv == null) {
         return;
      }

      switch (mStat) {
         case 0:
            loadingFv.setContentShown(true);
            break;

         case 2:
            loadingFv.setErrorShown(true, new View.OnClickListener() {
               @Override
               public void onClick(View v) {
               }
            });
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

   @Override
   protected void initView() {
      if (getLayoutId() > 0) {
         setContentView(getLayoutId());
      } else {
         finish();
      }
      // pull to refresh is only allowed while the scroll view is at its top
      leaveMessageScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

         @Override
         public void onScrollChanged() {
            // Any nonzero scrollY blocks the pull, so the page must be scrolled fully back to the
            // top.
            if (leaveMessageScroll.getScrollY() == 0){
               canPullToRefresh = true;
            }else{
               canPullToRefresh = false;
            }
         }
      });
      mRefreshView.setLastUpdateTimeRelateObject(this);
      mRefreshView.setResistance(1.7f);
      mRefreshView.setRatioOfHeaderHeightToRefresh(1.2f);
      mRefreshView.setDurationToClose(200);
      mRefreshView.setDurationToCloseHeader(1000);
      mRefreshView.setPullToRefresh(false);
      mRefreshView.setKeepHeaderWhenRefresh(true);
     mRefreshView.setEnabledNextPtrAtOnce(true);
      LogUtils.logDefault("初始化刷新====>>>>>" + mRefreshView);
      mRefreshView.setPtrHandler(new PtrDefaultHandler() {
         @Override
         public void onRefreshBegin(PtrFrameLayout frame) {
            LogUtils.logDefault("开始刷新");
            // Set before loadData, so it stays true even when loadData returns early.
            isRefreshing = true;
            loadData(false);
         }

         @Override
         public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
           return canPullToRefresh;
         }
      });


   }

}
