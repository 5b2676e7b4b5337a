/*
 * Shows one overtime record above a message list and keeps it current. initView reads the overtime
 * id from the launching intent, builds an OvertimeItem over llOvertimeItem, and routes taps on the
 * record to the back-text click. That click opens OvertimeInfoActivity for the id and sets
 * needRefresh. loadEditInfo fetches the edit info; on code "200", bindOvertimeInfo fills the item
 * and passes the comment count and target id to messageFragment. onResume reloads once after the
 * detail screen returns, and onScrollBottom asks the fragment for more messages for the same id.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.GetOvertimeEditInfo;
import com.welnolor.bms.model.OvertimeInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.viewholde.OvertimeItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

public class OvertimeLeaveMessageActivity extends BaseLeaveMessageActivity {
    /**
     * Taken from the "id" intent extra; when it is null or empty, loadData skips the edit-info
     * request.
     */
    private String overtimeId;
    @BindView(R.id.ll_repair_item)
    LinearLayout llOvertimeItem;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    private OvertimeItem overtimeItem;

    /**
     * Set when the detail screen is opened so the next onResume reloads the record; it is cleared
     * after that single reload.
     */
    private boolean needRefresh = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_overtime_overtime_message;
    }

    @Override
    public void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
        if (!TextUtils.isEmpty(overtimeId)) {
            // State 1 shows loading; loadEditInfo later switches to 0 on success or to 2 on error
            // or a non-"200" code.
            showLoadingState(1);
            loadEditInfo();
        }
    }

    @Override
    protected void onDestroy() {
        overtimeItem.unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            loadData(false);
            needRefresh = false;
        }
    }

    @Override
    protected void initData() {
        loadEditInfo();
    }

    @Override
    protected void initView() {
        super.initView();
        overtimeId = getIntent().getStringExtra("id");
        overtimeItem = new OvertimeItem(null, this);
        overtimeItem.initView(llOvertimeItem);
        llOperation.setVisibility(View.GONE);
        // Before the record loads, taps go through onLayoutClick; bindOvertimeInfo swaps in
        // onLayoutBackClick, which does the same thing.
        llOvertimeItem.setOnClickListener(this::onLayoutClick);
        leaveMessageBack.setOnTextClickListener(new CustomLayoutInterface.OnTextClickListener() {
            @Override
            public void onLongClick(View v) {

            }

            @Override
            public void onClick(View v) {
                // 查看详情
                Intent intent = new Intent(getApplicationContext(), OvertimeInfoActivity.class);
                intent.putExtra("id", overtimeId);
                // Flagged before launching so that, on return, onResume reloads the record and
                // edits made on the detail screen show up.
                needRefresh = true;
                BaseActivity.launchIntent(intent);
            }
        });
    }

    private void onLayoutClick(View v) {
        leaveMessageBack.performTextClick();
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Requests more messages for overtimeId with the same "42" argument that bindOvertimeInfo
        // passes to setTarget.
        messageFragment.setTargetAndLoad(overtimeId, "42", true);
    }

    public void loadEditInfo() {
        ObjectRequest request = ObjectRequest.getInstance();
        subscribeHttp(request.getOvertimeEdit("get-edit", overtimeId), new HttpSubscriber<PackResponse<GetOvertimeEditInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showLoadingState(2);
                LogUtils.logError("", "请求失败 getApproveEdit : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetOvertimeEditInfo> packResponse) {
                super.onNext(packResponse);
                // Any code other than "200" shows state 2 and toasts the error of the first
                // message, so such a response is expected to carry at least one message.
                switch (packResponse.getCode()) {
                    case "200":
                        onRefreshComplete();
                        showLoadingState(0);
                        OvertimeInfo model = packResponse.getData().getModel();
                        bindOvertimeInfo(model);
                        break;
                    default:
                        showLoadingState(2);
                        ToastUtils.showShortToast(packResponse.getMsg().get(0).getError());
                }
            }
        });
    }

    private void bindOvertimeInfo(OvertimeInfo data) {
        overtimeItem.bindData(data, 0);
        llOvertimeItem.setOnClickListener(this::onLayoutBackClick);
        if (messageFragment != null) {
            // A missing comment-count object is shown as 0.
            if (data.getCommentCount() == null) {
                messageFragment.updateCommentCount(0);
            } else {
                messageFragment.updateCommentCount(data.getCommentCount().getComment());
            }
            // Uses the id from the loaded record rather than overtimeId.
            messageFragment.setTarget(data.getId(), "42");
        }
    }

    private void onLayoutBackClick(View v) {
        leaveMessageBack.performTextClick();
    }
}
