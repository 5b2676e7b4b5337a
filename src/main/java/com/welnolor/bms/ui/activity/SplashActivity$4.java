package com.welnolor.bms.ui.activity;

import com.welnolor.bms.model.CheckVersionInfo;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.utils.LogUtils;

class SplashActivity$4 extends HttpSubscriber<PackResponse<CheckVersionInfo>> {
    SplashActivity activity;

    SplashActivity$4(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.delayCheckNetwork();
        LogUtils.logError("", "请求失败 checkVersion : " + e.getMessage());
    }

    @Override
    public void onNext(PackResponse<CheckVersionInfo> response) {
        super.onNext(response);
        String code = response.getCode();
        switch (code) {
            case "200":
                if (response.getData() != null) {
                    activity.handleVersionStatus(response.getData());
                }
                break;
            default:
                activity.delayCheckNetwork();
        }
    }
}
