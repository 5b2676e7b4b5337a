/*
 * Forwards the popup's chosen item to the onSortSelected of the assigned FunctionBar's listener
 * and resets the bar's slot colors on dismiss.
 */
package com.welnolor.bms.ui.custom;

import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.ui.popupwindow.WeekMonthYearPopUpwindow;
import com.welnolor.bms.utils.LogUtils;

class WeekMonthYearListener implements WeekMonthYearPopUpwindow.OnPopupWindowListener {
    /**
     * Must be set before the popup calls back.
     */
    FunctionBar functionBar;

    @Override
    public void onSortSelected(ChooseSortListBean sortListBean) {
        LogUtils.logError("", "sort : " + sortListBean.toString());
        if (functionBar.onFunctionListener != null) {
            functionBar.onFunctionListener.onSortSelected(sortListBean);
        }
    }

    @Override
    public void onDismiss() {
        functionBar.resetTextColors();
    }
}
