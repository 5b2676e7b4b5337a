package com.welnolor.bms.ui.adapter.viewholde;

import android.content.Intent;

import com.welnolor.bms.model.CaseInfo;
import com.welnolor.bms.model.GetCaseEdit;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.CaseInfoActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

/**
 * This handles the case-edit response. Code "200" opens CaseInfoActivity for the returned case,
 * and any other code shows the error of the first message.
 */
class ClientDocumentItem$1 extends HttpSubscriber<PackResponse<GetCaseEdit>> {
    ClientDocumentItem item;
    ClientDocumentItem$1(ClientDocumentItem item) {
        this.item = item;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtils.logError("", "getCaseEdit 失败 : " + e.getMessage());
    }

    @Override
    public void onNext(PackResponse<GetCaseEdit> response) {
        super.onNext(response);
        LogUtils.logError("", "getCaseEdit 成功  : " + response.getData());
        String code = response.getCode();
        switch (code) {
            case "200":
                CaseInfo model = response.getData().getModel();
                Intent intent = new Intent(this.item.activity, CaseInfoActivity.class);
                intent.putExtra("caseId", model.getId());
                intent.putExtra("caseType", model.getCase_type());
                // The client id and name extras are added only when the case has a client.
                // Otherwise the receiving screen gets neither.
                if (model.getClient() != null) {
                    intent.putExtra("clientId", model.getClient().getId());
                    intent.putExtra("name", model.getClient().getName());
                }

                intent.putExtra("create_ticket", model.isCan_create_ticket());
                // The listener is told before the launch. The null check is needed because the
                // constructor accepts null.
                if (this.item.listener != null) {
                    this.item.listener.onEnterScreen();
                }

                BaseActivity.launchIntent(intent);
                break;
            default:
                ToastUtils.showShortToast(((PackResponse.MsgBean) response.getMsg().get(0)).getError());
                break;
        }

    }
}
