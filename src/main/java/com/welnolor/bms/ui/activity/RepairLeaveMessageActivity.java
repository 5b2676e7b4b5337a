/*
 * Shows one repair record above its message thread. initView reads the record id from the
 * launching intent and sets up a RepairItem on the header layout. loadRepairInfo fetches the
 * record's edit info over HTTP, renders it and hands the record id and comment count to the
 * message fragment. Tapping the header or the back bar's text opens RepairInfoActivity and flags a
 * reload for when this screen resumes. Scrolling to the bottom asks the fragment for more messages
 * under the same id.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.GetRepairEditInfo;
import com.welnolor.bms.model.RepairInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.viewholde.RepairItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

// 维修单留言页面
public class RepairLeaveMessageActivity extends BaseLeaveMessageActivity {

    /**
     * Taken from the "id" extra in initView; when it is null or empty, loadData and initData send
     * no repair request.
     */
    private String repairId;
    @BindView(R.id.ll_operation) LinearLayout llOperation;
    @BindView(R.id.ll_repair_item) LinearLayout llRepairItem;
    private RepairItem repairItem;
    /**
     * Set just before RepairInfoActivity is launched so the record is reloaded on return, then
     * cleared after that single reload.
     */
    private boolean needRefreshOnResume = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_leave_message;
    }

    @Override
    public void loadData(boolean isHeader) {
        super.loadData(isHeader);
        if(!TextUtils.isEmpty(repairId)){
            // Loading states used here: 1 before the request, 0 when code "200" arrives, 2 on an
            // error or any other code.
            showLoadingState(1);
            loadRepairInfo();
        }
    }

    @Override
    protected void onDestroy() {
        repairItem.unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(needRefreshOnResume){
            loadData(false);
            // Cleared after the reload so later resumes without a new detail visit do not fetch
            // again.
            needRefreshOnResume = false;
        }
    }

    @Override
    protected void initData() {
        if(!TextUtils.isEmpty(repairId)){
            loadRepairInfo();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        repairId = getIntent().getStringExtra("id");
        // The header layout must already be bound when this runs, since RepairItem.initView is
        // given llRepairItem.
        repairItem = new RepairItem(null, this);
        repairItem.initView(llRepairItem);
        llOperation.setVisibility(View.GONE);
        // Placeholder listener until data arrives; bindRepairInfo swaps in onRepairInfoClick,
        // which performs the same back-bar text click.
        llRepairItem.setOnClickListener(this::onRepairItemClick);
        leaveMessageBack.setOnTextClickListener(new CustomLayoutInterface.OnTextClickListener() {
            @Override
            public void onClick(View view) {
                // 维修详情
                Intent intent = new Intent(getApplicationContext(), RepairInfoActivity.class);
                intent.putExtra("id", repairId);
                // Set before launching so that onResume, on return, reloads the record.
                needRefreshOnResume = true;
                BaseActivity.launchIntent(intent);
            }

            @Override
            public void onLongClick(View view) {
            }
        });


    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Asks the fragment to load the next messages for repairId with the same "38" target type
        // that bindRepairInfo sets.
        messageFragment.setTargetAndLoad(repairId,"38",true);
    }

    private void onRepairItemClick(View view){
        leaveMessageBack.performTextClick();
    }


    private void bindRepairInfo(RepairInfo repair) {
        repairItem.bindData(repair, 0);
        llOperation.setVisibility(View.GONE);
        llRepairItem.setOnClickListener(this::onRepairInfoClick);
        if (messageFragment != null) {
            // A missing comment count is shown as 0 rather than left unchanged.
            if (repair.getCommentCount() == null) {
                messageFragment.updateCommentCount(0);
            } else {
                messageFragment.updateCommentCount(repair.getCommentCount().getComment());
            }
            // The fragment targets the id inside the returned record rather than repairId.
            messageFragment.setTarget(repair.getId(), "38");
        }
    }

    private void onRepairInfoClick(View view) {
        leaveMessageBack.performTextClick();
    }


    public void loadRepairInfo() {
        subscribeHttp(ObjectRequest.getInstance().getRepairEdit(repairId), new HttpSubscriber<PackResponse<GetRepairEditInfo>>(this) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                showLoadingState(2);
                LogUtils.logError("", "请求失败 getApproveEdit : " + throwable.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetRepairEditInfo> getApproveItemPackResponse) {
                super.onNext(getApproveItemPackResponse);
                // The response code is a string; only "200" renders the record, and any other code
                // shows the first message's error text as a toast.
                switch (getApproveItemPackResponse.getCode()) {
                    case "200":
                        // Ends a pull-to-refresh before the loading state is switched to content.
                        onRefreshComplete();
                        showLoadingState(0);
                        RepairInfo repairInfo = getApproveItemPackResponse.getData().getModel();
                        bindRepairInfo(repairInfo);
                        break;
                    default:
                        showLoadingState(2);
                        ToastUtils.showShortToast(getApproveItemPackResponse.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

}
