/*
 * Shows one travel request with its comment thread. initView reads the request id from the intent
 * and builds a TravelItem on the item layout; loadEditInfo fetches the request and bindTravelInfo
 * fills the item and points the message fragment at it. Tapping the item or the back link opens
 * TravelInfoActivity and sets returnFromDetail, so onResume reloads once on return; reaching the
 * bottom loads more comments for the same id.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.GetTravelEditInfo;
import com.welnolor.bms.model.TravelInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.viewholde.TravelItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

public class TravelLeaveMessageActivity extends BaseLeaveMessageActivity {
    @BindView(R.id.ll_repair_item) LinearLayout llTravelItem;
    @BindView(R.id.ll_operation) LinearLayout llOperation;

    private String leaveId;
    private TravelItem travelItemView;
    /**
     * Set when the detail screen is opened, cleared by onResume after one reload.
     */
    private boolean returnFromDetail = false;

    /**
     * Forwards the tap to leaveMessageBack so it takes the same path as that view's own text
     * click.
     */
    private void onTravelItemClick(View v){
        leaveMessageBack.performTextClick();
    }

    /**
     * 绑定数据，修改界面
     * @param travelInfo 返回请求数据
     */
    private void bindTravelInfo(TravelInfo travelInfo){
        travelItemView.bindData(travelInfo, 0);
        llTravelItem.setOnClickListener(this::onTravelItemClick);
        if (this.messageFragment != null){
            // A missing comment count is shown as 0 rather than left unset.
            if (travelInfo.getCommentCount() == null){
                this.messageFragment.updateCommentCount(0);
            } else {
                this.messageFragment.updateCommentCount(travelInfo.getCommentCount().getComment());
            }
            // The fragment targets the request's own id with the fixed type 41, the same pair
            // onScrollBottom uses with leaveId.
            this.messageFragment.setTarget(travelInfo.getId(), "41");
        }
    }

    private void onItemClick(View v){
        leaveMessageBack.performTextClick();
    }

    public void loadEditInfo() {
        subscribeHttp(ObjectRequest.getInstance().getTravelEdit("get-edit", leaveId), new HttpSubscriber<PackResponse<GetTravelEditInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                TravelLeaveMessageActivity.this.showLoadingState(2);
                LogUtils.logDebug("", "请求失败 getApproveEdit " + ": " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetTravelEditInfo> getTravelEditInfoPackResponse) {
                super.onNext(getTravelEditInfoPackResponse);
                switch (getTravelEditInfoPackResponse.getCode()) {
                    case "200":
                        TravelLeaveMessageActivity.this.onRefreshComplete();
                        TravelLeaveMessageActivity.this.showLoadingState(0);
                        TravelInfo model = getTravelEditInfoPackResponse.getData().getModel();
                        bindTravelInfo(model);
                        break;
                    // Any code other than 200 shows the first error message of the response, so
                    // getMsg must hold at least one entry.
                    default:
                        TravelLeaveMessageActivity.this.showLoadingState(2);
                        ToastUtils.showShortToast(getTravelEditInfoPackResponse.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    @Override public int getLayoutId() {
        return R.layout.activity_travel_travel_message;
    }

    @Override
    public void loadData(boolean showLoading) {
        super.loadData(showLoading);
        // Without an id no request is sent; the base loadData still runs.
        if (!TextUtils.isEmpty(leaveId)) {
            showLoadingState(1);
            loadEditInfo();
        }
    }

    @Override protected void onDestroy() {
        // The item's view bindings are released before the base teardown.
        travelItemView.unbinder.unbind();
        super.onDestroy();
    }

    @Override protected void onResume() {
        super.onResume();
        if (returnFromDetail){
            // Runs only after returning from the detail screen, so a plain resume does not
            // refetch.
            loadData(false);
            returnFromDetail = false;
        }
    }

    @Override
    protected void initData() {
        loadEditInfo();
    }

    @Override protected void initView() {
        super.initView();

        leaveId = getIntent().getStringExtra("id");
        // The item view is created once here and reused by every bindTravelInfo call.
        this.travelItemView = new TravelItem(null, this);
        this.travelItemView.initView(llTravelItem);
        this.llOperation.setVisibility(View.GONE);
        this.llTravelItem.setOnClickListener(this::onItemClick);
        leaveMessageBack.setOnTextClickListener(new CustomLayoutInterface.OnTextClickListener() {
            @Override
            public void onClick(View v) {
                // returnFromDetail is set before the launch so the next onResume reloads the
                // request.
                Intent intent = new Intent(getApplicationContext(), TravelInfoActivity.class);
                intent.putExtra("id", leaveId);
                returnFromDetail = true;
                BaseActivity.launchIntent(intent);
            }

            @Override
            public void onLongClick(View v) {

            }
        });
    }

    @Override protected void onScrollBottom() {
        super.onScrollBottom();
        this.messageFragment.setTargetAndLoad(leaveId, "41", true);
    }
}
