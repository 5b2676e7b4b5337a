package com.welnolor.bms.ui.activity;

import android.content.Intent;

import com.welnolor.bms.model.CaseInfo;
import com.welnolor.bms.model.GetCaseEdit;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

/**
 * Opens CaseInfoActivity for a fetched case. activity must be assigned before a response arrives,
 * because it is the launch context.
 */
class ClientDocumentLeaveMessageActivity$2 extends HttpSubscriber<PackResponse<GetCaseEdit>> {
    ClientDocumentLeaveMessageActivity activity;




    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtils.logError("", "getCaseEdit 失败 : " + e.getMessage());
    }

    @Override
    public void onNext(PackResponse<GetCaseEdit> getCaseEditPackResponse) {
        super.onNext(getCaseEditPackResponse);
        LogUtils.logError("", "getCaseEdit 成功  : " + getCaseEditPackResponse.getData());
        switch (getCaseEditPackResponse.getCode()) {
            case "200":




                CaseInfo model = getCaseEditPackResponse.getData().getModel();
                Intent intent = new Intent(activity, CaseInfoActivity.class);
                intent.putExtra("caseId", model.getId());
                intent.putExtra("caseType", model.getCase_type());
                // "clientId" and "name" are put only when the case has a client, so the receiver
                // must handle their absence.
                if (model.getClient() != null) {
                    intent.putExtra("clientId", model.getClient().getId());
                    intent.putExtra("name", model.getClient().getName());
                }
                intent.putExtra("create_ticket", model.isCan_create_ticket());
                BaseActivity.launchIntent(intent);



                break;
            default:
                // Expects a non-200 response to carry at least one message and shows the first
                // one.
                ToastUtils.showShortToast(getCaseEditPackResponse.getMsg().get(0).getError());
                break;
        }
    }
}
