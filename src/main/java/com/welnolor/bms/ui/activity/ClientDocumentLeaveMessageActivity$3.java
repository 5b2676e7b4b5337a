package com.welnolor.bms.ui.activity;

import android.content.Intent;

import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.utils.ToastUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * After a "200" response, opens ProjectInfoActivity with the stored projectId. The response data
 * itself is not read.
 */
class ClientDocumentLeaveMessageActivity$3 extends HttpSubscriber<PackResponse<GetProjectEditInfo>> {
    ClientDocumentLeaveMessageActivity activity;

    String projectId;



    @Override
    public void onError(Throwable e) {
        // Errors go only to the base handler; nothing is logged or shown here.
        super.onError(e);

    }

    @Override public void onNext(PackResponse<GetProjectEditInfo> getProjectEditInfoPackResponse) {
        super.onNext(getProjectEditInfoPackResponse);
        switch (getProjectEditInfoPackResponse.getCode()) {
            case "200":

                if(!TextUtil.a(projectId)){
                    Intent intent = new Intent(activity, ProjectInfoActivity.class);
                    intent.putExtra("projectId",projectId);

                    BaseActivity.launchIntent(intent);
                }


                break;
            default:
                // Expects a non-200 response to carry at least one message and shows the first
                // one.
                ToastUtils.showShortToast(getProjectEditInfoPackResponse.getMsg().get(0).getError());
                break;
        }
    }
}
