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
 * Opens the client page after the client edit info request returns "200". selectCaseItem and
 * clientId must be set before the response arrives.
 */
class SelectCaseItem$4 extends HttpSubscriber<PackResponse<GetClientEditInfo>> {

    SelectCaseItem selectCaseItem;
    String clientId;

    @Override
    public void onError(Throwable t) {
        super.onError(t);
    }

    @Override
    public void onNext(PackResponse<GetClientEditInfo> getClientEditInfoPackResponse) {
        super.onNext(getClientEditInfoPackResponse);
        switch (getClientEditInfoPackResponse.getCode()) {
            case "200":
                // TextUtils.isEmpty covers both null and "", so no page opens without an id.
                if (!TextUtils.isEmpty(clientId)) {
                    Intent intent = new Intent(selectCaseItem.activity, ClientInfoActivity.class);
                    LogUtils.logDebug("", "客户Id : " + clientId);
                    intent.putExtra("clientId", clientId);
                    intent.putExtra("pagePosition", "工单管理");
                    BaseActivity.launchIntent(intent);
                }
                break;
            default:
                // Any code other than "200" shows the first error message and opens nothing.
                ToastUtils.showShortToast(getClientEditInfoPackResponse.getMsg().get(0).getError());
                break;
        }
    }


}
