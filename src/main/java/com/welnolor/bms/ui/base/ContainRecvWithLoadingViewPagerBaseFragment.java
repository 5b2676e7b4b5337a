/*
 * Base fragment with pull-to-refresh and a loading overlay but no RecyclerView of its own.
 * initViews sets up the header as the list fragment does and calls loadData(false) when a refresh
 * begins; checkCanDoRefresh returns canRefresh, which this class never changes, so subclasses
 * decide when pulling is allowed. loadData ignores calls while isLoading is set and records reload
 * versus load-more in isRefresh, and setLoadingStatus switches the overlay between content,
 * progress, error, custom and empty states.
 */
package com.welnolor.bms.ui.base;

import android.view.View;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.CusPtrClassicFrameLayout;
import com.welnolor.bms.ui.view.LoadingFrameView;
import com.welnolor.bms.utils.LogUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public abstract class ContainRecvWithLoadingViewPagerBaseFragment<T> extends BaseFragment {

    @BindView(R.id.refresh_view)
    public CusPtrClassicFrameLayout mRefreshView;

    @BindView(R.id.loading_fv)
    public LoadingFrameView loadingFv;

    // 数据源
    public List<T> items = new ArrayList<>();

    /**
     * Set true whenever a refresh begins.
     */
    public boolean isRefreshing = true;
    public boolean isRefresh = false;
    public boolean isLoading = false;
    public boolean canRefresh = true;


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
        mRefreshView.setPullToRefresh(false);
        mRefreshView.setKeepHeaderWhenRefresh(true);
        mRefreshView.setEnabledNextPtrAtOnce(true);
        mRefreshView.setPullToRefresh(false);
        mRefreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefreshing = true;
                // The header is closed as soon as loadData returns, without waiting for any data
                // to arrive.
                loadData(false);
                LogUtils.logDefault("刷新完成 ===========>>>>");
                mRefreshView.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return canRefresh;
            }
        });

    }


    public void loadData(boolean isLoadMore) {
        if(isLoading){
            return;
        }
        isRefresh = !isLoadMore;
        isLoading = true;
    }


    /**
     * Finishes any running refresh, then maps 0 to content, 1 to progress, 2 to error with a click
     * handler that does nothing, 3 to custom and 4 to no data; other values change no overlay.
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
