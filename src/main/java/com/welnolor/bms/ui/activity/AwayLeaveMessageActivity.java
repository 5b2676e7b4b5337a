/*
 * Shows one leave request's details above its message thread. The request id comes from the "id"
 * intent extra. loadEditInfo fetches the edit info and showAwayInfo fills the item view and points
 * the message fragment at it. Tapping the item or the back text opens AwayInfoActivity.
 * needsRefresh then makes onResume reload when the user comes back.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.AwayInfo;
import com.welnolor.bms.model.GetAwayEditInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.viewholde.AwayItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

/**
 * 请假详情留言界面
 */
public class AwayLeaveMessageActivity extends BaseLeaveMessageActivity {

    @BindView(R.id.ll_repair_item)
    LinearLayout llAwayItem;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;


    private String awayId;

    private AwayItem awayItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_away_leave_message;
    }

    @Override
    public void loadData(boolean isRefresh) {
        super.loadData(isRefresh);
        // A refresh reloads only when an id exists, while initData loads unconditionally.
        if (!TextUtils.isEmpty(awayId)) {
            showLoadingState(1);
            loadEditInfo();
        }
    }

    @Override
    protected void initData() {
        loadEditInfo();
    }

    @Override
    protected void initView() {
        super.initView();
        awayId = getIntent().getStringExtra("id");
        // The item is built without a parent and attached to the already bound llAwayItem layout.
        awayItem = new AwayItem(null, this);
        awayItem.initView(llAwayItem);
        llOperation.setVisibility(View.GONE);
        // Before data arrives, a tap on the item acts like tapping the back text; showAwayInfo
        // later installs an equivalent listener.
        llAwayItem.setOnClickListener(this::onEditItemClick);
        leaveMessageBack.setOnTextClickListener(new CustomLayoutInterface.OnTextClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), AwayInfoActivity.class);
                intent.putExtra("id", awayId);
                // Marks the screen stale so onResume reloads after returning from the info screen.
                needsRefresh = true;
                BaseActivity.launchIntent(intent);
            }

            @Override
            public void onLongClick(View view) {

            }
        });
    }

    @Override
    protected void onDestroy() {

        // Releases the item's own view bindings before the activity tears down its own.
        awayItem.unbinder.unbind();
        super.onDestroy();
    }

    private boolean needsRefresh = false;

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after loadData, so one return triggers one reload.
        if (needsRefresh) {
            loadData(false);
            needsRefresh = false;
        }
    }

    private void onEditItemClick(View view) {
        leaveMessageBack.performTextClick();
    }

    public void loadEditInfo() {
        subscribeHttp(ObjectRequest.getInstance().getAwayEdit("get-edit", awayId), new HttpSubscriber<PackResponse<GetAwayEditInfo>>(this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showLoadingState(2);
                LogUtils.logError("", "请求失败 " + "getApproveEdit" + " : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetAwayEditInfo> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    // Only code "200" counts as success; any other code shows the error state and
                    // toasts the first message's error text.
                    case "200": {
                        onRefreshComplete();
                        showLoadingState(0);
                        GetAwayEditInfo getAwayEditInfo = response.getData();
                        AwayInfo model = getAwayEditInfo.getModel();
                        showAwayInfo(model);
                    }
                    break;
                    default: {
                        showLoadingState(2);
                        ToastUtils.showShortToast(response.getMsg().get(0).getError());
                    }
                    break;
                }
            }


        });

    }


    private void showAwayInfo(AwayInfo model) {
        awayItem.bindData(model, 0);

        llAwayItem.setOnClickListener(this::onInfoItemClick);

        if (messageFragment != null) {
            // A missing comment count is shown as 0 instead of reading through null.
            if (model.getCommentCount() == null) {
                messageFragment.updateCommentCount(0);
            } else {
                messageFragment.updateCommentCount(model.getCommentCount().getComment());
            }
            // Targets the fragment at the id returned in the model, with the same type string
            // onScrollBottom uses.
            messageFragment.setTarget(model.getId(), "39");


        }
    }

    private void onInfoItemClick(View view) {
        leaveMessageBack.performTextClick();
    }


    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Uses the id from the intent rather than the loaded model's id, and calls messageFragment
        // without the null check used in showAwayInfo.
        messageFragment.setTargetAndLoad(awayId, "39", true);

    }

}
