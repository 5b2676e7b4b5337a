/*
 * Turns the reply to a project lookup into navigation. On code "200" with a projectId for which
 * TextUtil.a returns false, it opens ProjectInfoActivity with the id as the "projectId" extra.
 * Other codes toast the first message's error text. The caller sets adapterItem and projectId
 * before the reply arrives; adapterItem's activity is the Intent's context.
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

class ProjectDetailSubscriber extends HttpSubscriber<PackResponse<GetProjectEditInfo>> {

    OvertimeItem adapterItem;

    String projectId;

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onNext(PackResponse<GetProjectEditInfo> result) {
        super.onNext(result);

        switch (result.getCode()) {

            case "200":
                // When TextUtil.a returns true for the id, nothing is opened and nothing is shown,
                // even after a "200" reply.
                if (!TextUtil.a(projectId)){
                    Intent intent = new Intent(adapterItem.activity, ProjectInfoActivity.class);
                    intent.putExtra("projectId", projectId);
                    BaseActivity.launchIntent(intent);
                }

                break;

            default:
                // Index 0 is read directly, so a non-200 reply needs at least one message entry.
                ToastUtils.showShortToast(result.getMsg().get(0).getError());
                break;

        }

    }

}
