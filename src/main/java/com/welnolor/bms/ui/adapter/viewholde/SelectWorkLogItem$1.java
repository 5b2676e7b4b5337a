/*
 * Handles one project-info response for a SelectWorkLogItem. The item and projectId fields must be
 * set before a response arrives. On code "200" it opens ProjectInfoActivity, passing projectId
 * under the "projectId" extra. Any other code shows an error toast.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.content.Intent;

import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.utils.ToastUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

class SelectWorkLogItem$1 extends HttpSubscriber<PackResponse<GetProjectEditInfo>> {
    SelectWorkLogItem item;
    String projectId;
    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onNext(PackResponse<GetProjectEditInfo> response) {
        // The base handler runs first, before the code is checked.
        super.onNext(response);
        switch (response.getCode()) {
            case "200":
                // Nothing is launched when `TextUtil.a` accepts projectId. The intent is built
                // from the item's activity.
                if (!TextUtil.a(projectId)) {
                    Intent intent = new Intent(item.activity, ProjectInfoActivity.class);
                    intent.putExtra("projectId", projectId);
                    BaseActivity.launchIntent(intent);
                }
                break;
            default:
                // Only the error text of the first message is shown; any other messages are
                // ignored.
                ToastUtils.showShortToast(response.getMsg().get(0).getError());
                break;

        }
    }
}
