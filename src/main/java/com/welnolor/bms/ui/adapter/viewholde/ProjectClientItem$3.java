package com.welnolor.bms.ui.adapter.viewholde;

import android.content.Intent;
import android.text.TextUtils;

import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

/**
 * Reply handler for a client edit. clientItem and clientId must be set before onNext runs, because
 * clientItem is dereferenced on success.
 */
class ProjectClientItem$3 extends HttpSubscriber<PackResponse<GetClientEditInfo>> {
    ProjectClientItem clientItem;
    String clientId;

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onNext(PackResponse<GetClientEditInfo> getProjectEditInfoPackResponse) {
        super.onNext(getProjectEditInfoPackResponse);
        String code = getProjectEditInfoPackResponse.getCode();
        // Any code other than "200" shows the first message's error, so the reply must carry at
        // least one message.
        if (!code.equals("200")) {
                ToastUtils.showShortToast(getProjectEditInfoPackResponse.getMsg().get(0).getError());
        } else if(!TextUtils.isEmpty(clientId)) {
                    Intent intent = new Intent(clientItem.activity, ClientInfoActivity.class);
                    LogUtils.logError("", "客户Id : " + clientId);
                    intent.putExtra("clientId", clientId);
                    intent.putExtra("pagePosition", "商机信息");
                    BaseActivity.launchIntent(intent);
        }
    }

}
