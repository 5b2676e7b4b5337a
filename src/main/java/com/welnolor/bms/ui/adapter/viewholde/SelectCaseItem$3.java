package com.welnolor.bms.ui.adapter.viewholde;

import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * 工单操作请求的回调
 */
class SelectCaseItem$3 extends HttpSubscriber<PackResponse<String>> {

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        LogUtils.logDefault("caseAction 失败");
    }

    @Override
    public void onNext(PackResponse<String> stringPackResponse) {
        super.onNext(stringPackResponse);
        // Both branches read getMsg().get(0), so every response must carry at least one message.
        switch (stringPackResponse.getCode()) {
            case "200":
                ToastUtils.showShortToast(stringPackResponse.getMsg().get(0).getSuccess());
                LogUtils.logDefault("caseAction 成功");
                // On success, posts true with tag caseFrgmentGetData so subscribers to that tag
                // refresh.
                EventBus.getDefault().post(true, "caseFrgmentGetData");
                break;
            default:
                ToastUtils.showShortToast(stringPackResponse.getMsg().get(0).getError());
                break;
        }
    }
}
