/*
 * Shows one leave request above its comment thread. It reads the request id from the launching
 * intent, fetches the request detail, binds it into a LeaveItem row and points the inherited
 * message fragment at it. The row's click listeners call performTextClick on leaveMessageBack,
 * whose text click opens LeaveInfoActivity for the same id and sets a flag so the detail reloads
 * on return. A "200" response binds the data; other codes and errors change the loading state and
 * toast or log.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.GetLeaveEditInfo;
import com.welnolor.bms.model.LeaveInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.viewholde.LeaveItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

public class LeaveLeaveMessageActivity extends BaseLeaveMessageActivity {

    @BindView(R.id.ll_repair_item)
    LinearLayout llLeaveItem;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    private boolean refreshOnResume = false;
    private String leaveId;
    private LeaveItem leaveItem;

    @Override
    protected void initView() {
        super.initView();
        // When the extra is absent or empty, loadData skips the detail request.
        leaveId = getIntent().getStringExtra("id");

        // The row holder is created with a null first argument and attached to llLeaveItem; its
        // unbinder is released in onDestroy.
        leaveItem = new LeaveItem(null, this);
        leaveItem.initView(llLeaveItem);

        llOperation.setVisibility(View.GONE);
        llLeaveItem.setOnClickListener(this::onLeaveItemClick);

        leaveMessageBack.setOnTextClickListener(new CustomLayoutInterface.OnTextClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), LeaveInfoActivity.class);
                intent.putExtra("id", leaveId);
                // Set before launching so that onResume reloads the detail and comment count when
                // the user returns.
                refreshOnResume = true;
                BaseActivity.launchIntent(intent);
            }

            @Override
            public void onLongClick(View view) {

            }
        });
    }

    private void onLeaveItemBack(View v) {
        leaveMessageBack.performTextClick();
    }

    private void bindLeaveInfo(LeaveInfo data) {
        leaveItem.bindData(data, 0);
        // Once data is bound, the row's listener is replaced; this one also calls performTextClick
        // on leaveMessageBack.
        llLeaveItem.setOnClickListener(this::onLeaveItemBack);

        if (messageFragment != null) {
            // A missing count object is shown as zero rather than dereferenced.
            if (data.getCommentCount() == null) {
                messageFragment.updateCommentCount(0);
            } else {
                messageFragment.updateCommentCount(data.getCommentCount().getComment());
            }
            // The fragment's target id comes from the loaded data, not from leaveId.
            messageFragment.setTarget(data.getId(), "40");
        }
    }

    private void onLeaveItemClick(View v) {
        leaveMessageBack.performTextClick();
    }


    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Reaching the bottom asks the fragment to load comments for leaveId with the same type
        // code used in bindLeaveInfo.
        messageFragment.setTargetAndLoad(leaveId, "40", true);
    }

    public void loadLeaveDetail() {
        HttpSubscriber subscriber = new HttpSubscriber<PackResponse<GetLeaveEditInfo>>(this) {
            @Override
            public void onNext(final PackResponse<GetLeaveEditInfo> response) {
                super.onNext(response);
                // The code is compared as a string; only "200" binds data, and any other code
                // takes the default branch, which toasts the first message's error.
                switch (response.getCode()) {
                    case "200":
                        onRefreshComplete();
                        showLoadingState(0);
                        LeaveInfo data = response.getData().getModel();
                        bindLeaveInfo(data);
                        break;
                    default:
                        showLoadingState(2);
                        ToastUtils.showShortToast(response.getMsg().get(0).getError());
                        break;
                }
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                showLoadingState(2);
                LogUtils.logError("", "请求失败 getApproveEdit : " + e.getMessage());
            }
        };
        // The request for leaveId is handed to subscribeHttp together with the subscriber above,
        // whose callbacks handle the result.
        subscribeHttp(ObjectRequest.getInstance().getLeaveEdit(leaveId), subscriber);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_leave_message;
    }

    @Override
    public void loadData(final boolean updateUnreadMessage) {
        super.loadData(updateUnreadMessage);

        if (!TextUtils.isEmpty(leaveId)) {
            showLoadingState(1);
            loadLeaveDetail();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the LeaveItem's view bindings before the activity's own teardown.
        leaveItem.unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after reloading, so only the first resume after opening
        // LeaveInfoActivity triggers a reload.
        if (refreshOnResume) {
            loadData(false);
            refreshOnResume = false;
        }
    }

    @Override
    protected void initData() {
        // Unlike loadData, this path requests the detail without checking leaveId for emptiness.
        loadLeaveDetail();
    }
}
