/*
 * Forwards time-picker results to the host listener of the assigned FunctionBar, joining start and
 * end with an underscore, and on dismiss shows the bar again and resets its slot colors.
 */
package com.welnolor.bms.ui.custom;

import android.view.View;

import com.welnolor.bms.ui.popupwindow.SearchTimeViewPopupwindow;
import com.welnolor.bms.utils.LogUtils;

class SearchTimeListener implements SearchTimeViewPopupwindow.SearchViewListener {
    /**
     * Must be assigned before the picker calls back.
     */
    FunctionBar functionBar;

    @Override
    public void onSearch(String startTime, String endTime) {
        LogUtils.logError("", "onSearchonSearchonSearchonSearchonSearch : " + startTime + " & " + endTime);
        if (functionBar.onFunctionListener != null) {
            functionBar.onFunctionListener.onSearch(startTime + "_" + endTime);

        } else {
            LogUtils.logError("", "mListener = ull");
        }

    }

    @Override
    public void onDismiss() {
        functionBar.rootView.setVisibility(View.VISIBLE);
        functionBar.resetTextColors();
    }
}
