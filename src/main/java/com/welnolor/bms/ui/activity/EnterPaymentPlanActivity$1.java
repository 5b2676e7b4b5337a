package com.welnolor.bms.ui.activity;

import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.utils.LogUtils;

/**
 * Popup listener for the remind-ahead choice. It stores the chosen key, which is the value later
 * saved, and shows its name.
 */
class EnterPaymentPlanActivity$1 implements SingleChooseForOpetionPopUpwindow.OnPopupWindowListener {

    final EnterPaymentPlanActivity activity;

    EnterPaymentPlanActivity$1(EnterPaymentPlanActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismissing without a choice leaves remindTime and the shown text unchanged.
     */
    @Override
    public void onDismiss() {

    }

    @Override
    public void onItemSelected(String result, String resultName) {
        LogUtils.logError("", "确定返回: " + result + "&" + resultName);
        activity.remindTime = result;
        activity.ttiRemindTime.setTextTwo(resultName);
    }
}
