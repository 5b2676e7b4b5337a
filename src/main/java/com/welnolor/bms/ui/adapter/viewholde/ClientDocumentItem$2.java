package com.welnolor.bms.ui.adapter.viewholde;

import android.content.Intent;

import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.utils.ToastUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * This handles the project response. The project id comes from construction, not from the
 * response.
 */
class ClientDocumentItem$2 extends HttpSubscriber<PackResponse<GetProjectEditInfo>> {
    ClientDocumentItem item;
    String projectId;

    ClientDocumentItem$2(ClientDocumentItem item, String projectId) {
        this.item = item;
        this.projectId = projectId;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onNext(PackResponse<GetProjectEditInfo> response) {
        super.onNext(response);
        String code = response.getCode();
        switch (code) {
            case "200":
                // Even with code "200", nothing launches and the listener is not called when
                // TextUtil.a returns true for projectId.
                if (!TextUtil.a(this.projectId)) {
                    Intent intent = new Intent(this.item.activity, ProjectInfoActivity.class);
                    intent.putExtra("projectId", this.projectId);
                    if (this.item.listener != null) {
                        this.item.listener.onEnterScreen();
                    }

                    BaseActivity.launchIntent(intent);
                }
                break;
            default:
                ToastUtils.showShortToast(((PackResponse.MsgBean) response.getMsg().get(0)).getError());
                break;
        }

    }
}
