/*
 * Turns the reply to a client lookup into navigation. On code "200" with a non-empty clientId, it
 * logs the id and opens ClientInfoActivity with the id and a page label as extras. Any other code
 * shows the first message's error text as a short toast. The caller must set adapterItem and
 * clientId before the reply arrives, because onNext reads both.
 */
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

class ClientDetailSubscriber extends HttpSubscriber<PackResponse<GetClientEditInfo>> {

    /**
     * Only used for its activity field, which is the Intent's context; it must be non-null on the
     * success path.
     */
    OvertimeItem adapterItem;

    String clientId;

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onNext(PackResponse<GetClientEditInfo> result) {
        super.onNext(result);

        switch (result.getCode()) {
            case "200":
                // An empty or null id skips navigation silently, even though the server replied
                // "200".
                if (!TextUtils.isEmpty(clientId)){
                    Intent intent = new Intent(adapterItem.activity, ClientInfoActivity.class);
                    LogUtils.logError("", "客户Id : " + clientId);
                    intent.putExtra("clientId", clientId);
                    intent.putExtra("pagePosition", "客户详情");
                    BaseActivity.launchIntent(intent);
                }

                break;

            default:
                // Reads index 0 of the message list, so a non-200 reply must carry at least one
                // message entry.
                ToastUtils.showShortToast(result.getMsg().get(0).getError());
                break;

        }

    }
}
