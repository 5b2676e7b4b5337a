package com.welnolor.bms.ui.activity;

import android.content.Intent;

import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.utils.ToastUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * Callback for the project edit request. On code "200" it opens ProjectInfoActivity, unless
 * TextUtil.a is true for projectId. Any other code toasts the first server error.
 */
class ReimbursementLeaveMessageActivity$3 extends HttpSubscriber<PackResponse<GetProjectEditInfo>> {
    ReimbursementLeaveMessageActivity$3(ReimbursementLeaveMessageActivity activity, String projectId) {
        super(activity);
        // The activity is kept as the Intent context for the launch.
        this.activity = activity;
        this.projectId = projectId;
    }

    ReimbursementLeaveMessageActivity activity;
    String projectId;

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onNext(PackResponse<GetProjectEditInfo> response) {
        super.onNext(response);
        switch (response.getCode()) {
            case "200":
                if (!TextUtil.a(projectId)) {
                    Intent intent = new Intent(activity, ProjectInfoActivity.class);
                    intent.putExtra("projectId", projectId);
                    BaseActivity.launchIntent(intent);
                }
                break;
            default:
                ToastUtils.showShortToast(response.getMsg().get(0).getError());
                break;
        }
    }
}
