package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.welnolor.bms.model.GetTaskGroupEditInfo;
import com.welnolor.bms.model.TaskGroupInfo;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.utils.ToastUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * Opens TaskGroupActivity once the task group data loads. taskId and activity must be set before
 * this subscriber receives a response.
 */
class CaseLeaveMessageActivity$3 extends HttpSubscriber<PackResponse<GetTaskGroupEditInfo>> {
    String taskId;
    CaseLeaveMessageActivity activity;

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onNext(PackResponse<GetTaskGroupEditInfo> response) {
        super.onNext(response);

        String code = response.getCode();
        // "200" maps to 0. Every other code stays -1 and falls to the toast branch, which shows
        // the first error message.
        byte codeIndex = -1;
        if (code.equals("200")) {
            codeIndex = 0;

        }
        switch (codeIndex) {
            case 0:
                if (!TextUtil.a(this.taskId)) {
                    TaskGroupInfo model = response.getData().getModel();
                    Intent intent = new Intent(activity, TaskGroupActivity.class);
                    String title = model.getTitle();
                    boolean status = false;
                    // isInGroup becomes true when the current user appears among the head-of
                    // relationships. The head_of check after the loop can only turn it on, never
                    // off.
                    if (model.getTaskGroupHeadOfRelationships() == null || model.getTaskGroupHeadOfRelationships().size() == 0) {
                        status = false;
                    } else {
                        boolean isInGroup = false;
                        for (int i = 0; i < model.getTaskGroupHeadOfRelationships().size(); i++) {
                            if (!TextUtils.isEmpty(model.getTaskGroupHeadOfRelationships().get(i).getUser_id()) && ((TaskGroupInfo.TaskGroupUserRelationshipsBean) model.getTaskGroupHeadOfRelationships().get(i)).getUser_id().equals(MyController.basicData.getUserId())) {
                                isInGroup = true;
                            }
                        }
                        status = isInGroup;
                    }
                    if (model.getHead_of().equals(MyController.basicData.getUserId())) {
                        status = true;
                    }
                    intent.putExtra("taskId", this.taskId);
                    intent.putExtra("groupName", title);
                    intent.putExtra("isInGroup", status);
                    intent.putExtra("status", model.getStatus());
                    BaseActivity.launchIntent(intent);
                }
                return;
            default:
                ToastUtils.showShortToast(response.getMsg().get(0).getError());
                return;
        }
    }
}
