/*
 * Base fragment that sets up a pull-to-refresh layout and gates refreshing with two public flags.
 * initView configures the bound frame and installs a handler that checks canRefresh before a pull
 * and calls startRefresh when one begins. mRefreshView must already be bound when initView runs,
 * or its first call fails.
 */
package com.welnolor.bms.ui.base;

import android.view.View;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.CustomPtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class RefrashFragment extends BaseFragment {
    @BindView(R.id.refresh_view)
    public CustomPtrClassicFrameLayout mRefreshView;
    public boolean canRefresh = true;
    public boolean refreshing = false;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        mRefreshView.setLastUpdateTimeRelateObject(this);
        mRefreshView.setResistance(1.7f);
        mRefreshView.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefreshView.setDurationToClose(200);
        mRefreshView.setDurationToCloseHeader(1000);
        mRefreshView.setPullToRefresh(false);
        mRefreshView.setKeepHeaderWhenRefresh(true);
        mRefreshView.setEnabledNextPtrAtOnce(true);
        mRefreshView.setPullToRefresh(false);

        mRefreshView.setPtrHandler(new pulltorefresh.RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                startRefresh(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
                // Returning false here stops the frame from starting a refresh on pull.
                return canRefresh;
            }
        });
    }

    public void startRefresh(boolean refreshLst) {
        // Calls made during a refresh return at once; nothing in this class sets refreshing back
        // to false.
        if (refreshing) return;
        refreshing = true;
    }
}
