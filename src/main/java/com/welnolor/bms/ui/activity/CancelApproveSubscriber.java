/*
 * Handles the reply to a direct cancel request for a repair application. On code "200" it reloads
 * the activity's details through loadApproveEdit and toasts the first message entry's success
 * text; any other code toasts that entry's error text. Failures are passed to the base class, then
 * logged.
 */
package com.welnolor.bms.ui.activity;

import android.app.Activity;

import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

class CancelApproveSubscriber extends HttpSubscriber<PackResponse<String>> {
    /**
     * Activity that is refreshed after a successful cancel.
     */
    final RepairInfoActivity activity;

    CancelApproveSubscriber(RepairInfoActivity activity, Activity mContext) {
        super(mContext);
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        LogUtils.logError("", "请求失败 saveData : " + throwable.getMessage());
    }

    @Override
    public void onNext(PackResponse<String> getApproveEditInfoPackResponse) {
        super.onNext(getApproveEditInfoPackResponse);
        // Only the exact string "200" counts as success.
        if ("200".equals(getApproveEditInfoPackResponse.getCode())) {
            activity.loadApproveEdit();
            ToastUtils.showToastText(getApproveEditInfoPackResponse.getMsg().get(0).getSuccess());
        } else {
            ToastUtils.showToastText(getApproveEditInfoPackResponse.getMsg().get(0).getError());
        }
    }
}
