/*
 * Base fragment that owns a pull-to-refresh layout and a loading view but leaves loading to
 * subclasses. initViews registers with the EventBus, configures the refresh layout and installs a
 * handler that allows a pull only while canPullRefresh is true. A pull sets needReset and calls
 * refreshData(false), which by default only sets showingRefresh and closes the refresh header at
 * once.
 */
package com.welnolor.bms.ui.base;

import android.view.View;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.CustomPtrClassicFrameLayout;
import com.welnolor.bms.ui.view.LoadingFrameView;
import com.welnolor.bms.utils.LogUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public abstract class ContainLoadingBaseFragment<T> extends BaseFragment {
    public List<T> items = new ArrayList<>();
    public boolean needReset = true;
    public boolean showingRefresh = false;
    public boolean pendingReload = false;
    public boolean canPullRefresh = true;//是否可以下拉刷新

    @BindView(R.id.refresh_view)
    public CustomPtrClassicFrameLayout mRefreshView;
    @BindView(R.id.loading_fv)
    public LoadingFrameView loadingFv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list_layout;
    }

    @Override
    protected void afterViewsInitialized() {
    }

    /**
     * showingRefresh is the inverse of the argument: a pull passes false and leaves it true.
     */
    public void refreshData(boolean b) {
        showingRefresh = !b;
        LogUtils.logDefault("刷新数据 ===???");

        // The header closes right away, so in the base behaviour no refresh animation stays
        // visible.
        mRefreshView.refreshComplete();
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

        LogUtils.logDefault("初始化 刷新");
        mRefreshView.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                needReset = true;
                refreshData(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if (canPullRefresh) {
                    return true;
                }
                return false;
            }
        });

    }
}
