/*
 * Base fragment that lets only one refresh run at a time behind a pull-to-refresh header and a
 * loading overlay. A pull or an error-retry click goes through refresh, which returns early while
 * isRefreshing is set and otherwise sets it and calls onRefresh for the subclass to do the work.
 * stopRefresh clears the flag and shows the content, allowing the next refresh. The flag methods
 * are synchronized on the fragment, so a check and a set cannot interleave across threads.
 */
package com.welnolor.bms.ui.base;

import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.CustomPtrClassicFrameLayout;
import com.welnolor.bms.ui.view.LoadingFrameView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class RefreshFragment extends BaseFragment{

    private static final String TAG = "RefreshFragment";

    @BindView(R.id.refresh_view)
    public CustomPtrClassicFrameLayout mRefreshView;

    @BindView(R.id.loading_fv)
    public LoadingFrameView loadingFv;

    public boolean canRefresh = true;
    public boolean isAutoRefresh = true;
    public boolean isLoadMore = false;
    public boolean isRefreshing = false;

    @Override
    protected int getLayoutId() {
        // Returns 0, so a subclass has to supply the layout that holds refresh_view and
        // loading_fv.
        return 0;
    }

    @Override
    protected void initViews() {
        Log.v(TAG,"设置刷新。。。。。");
        mRefreshView.setLastUpdateTimeRelateObject(this);
        mRefreshView.setResistance(1.7f);
        mRefreshView.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefreshView.setDurationToClose(200);
        mRefreshView.setDurationToCloseHeader(1000);
        mRefreshView.setKeepHeaderWhenRefresh(true);
        mRefreshView.setEnabledNextPtrAtOnce(true);
        mRefreshView.setPullToRefresh(false);
        mRefreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                Log.v(TAG,"开始刷新。。。。。");
                refresh(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return canRefresh;
            }
        });
    }

    public synchronized boolean isRefreshing() {
        return isRefreshing;
    }

    /**
     * Once a refresh starts, every further pull or retry is ignored until stopRefresh runs.
     */
    protected synchronized void refresh(boolean isLoadMore) {
        if (isRefreshing) {
            return;
        }
        this.isLoadMore = !isLoadMore;
        isRefreshing = true;
        onRefresh(isLoadMore);
    }

    public synchronized void stopRefresh() {
        isRefreshing = false;
        // Status 0 shows the content and also closes the header if it is still refreshing.
        setLoadingStatus(0);
    }

    public void onRefresh(boolean isAutoRefresh){

    }


    public void setLoadingStatus(@LoadingStatus int status) {
        if( mRefreshView != null && mRefreshView.isRefreshing()){
            mRefreshView.refreshComplete();
        }
        if(loadingFv == null){
            return;
        }
        if (status == 0) {
            loadingFv.showContainer(true);
        } else if (status == 2) {
            // The retry click takes the same refresh(false) path as a pull, so it is ignored while
            // a refresh is running.
            loadingFv.setErrorShown(true,  view -> onRetryClicked(view));
        } else if (status == 4) {
            loadingFv.setNoShown(true);
        } else if (status == 3) {
            loadingFv.setCustomShown(true);
        } else if (status == 1) {
            loadingFv.setProgressShown(true);
        }
    }

    private void onRetryClicked(View v) {
        refresh(false);
    }

}
