/*
 * Shows the five request entries (repair, leave, travel, overtime, away), each with a count badge,
 * plus a panel shown when approvals can't be viewed. Counts come as a PunchNavCountBean, either
 * read from a NewPunchActivity host during view setup or passed to onGetNavCount, which is also
 * marked as an event-bus subscriber. Each resume, and each refresh without the loading indicator,
 * asks that host to reload the counts. onGetNavCount sets every badge, stops the refresh indicator
 * and picks between the content and the no-permission panel.
 */
package com.welnolor.bms.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.PunchNavCountBean;
import com.welnolor.bms.ui.activity.AwayActivity;
import com.welnolor.bms.ui.activity.LeaveActivity;
import com.welnolor.bms.ui.activity.NewPunchActivity;
import com.welnolor.bms.ui.activity.OvertimeActivity;
import com.welnolor.bms.ui.activity.RepairActivity;
import com.welnolor.bms.ui.activity.TravelActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.RefreshFragment;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class ApplyFragment extends RefreshFragment {

    @BindView(R.id.ll_repair)
    LinearLayout llRepair;
    @BindView(R.id.tv_repair_count)
    TextView tvRepairCount;
    @BindView(R.id.ll_overtime)
    LinearLayout llOvertime;
    @BindView(R.id.tv_ot_count)
    TextView tvOtCount;
    @BindView(R.id.ll_travel)
    LinearLayout llTravel;
    @BindView(R.id.tv_travel_count)
    TextView tvTravelCount;
    @BindView(R.id.ll_leave)
    LinearLayout llLLeave;
    @BindView(R.id.tv_leave_count)
    TextView tvLeaveCount;
    @BindView(R.id.ll_out)
    LinearLayout llOut;
    @BindView(R.id.tv_out_count)
    TextView tvOutCount;
    @BindView(R.id.ll_no_permission)
    LinearLayout llNoPermission;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply;
    }

    @Override
    protected void initViews() {
        super.initViews();
        FragmentActivity activity = getActivity();
        // Only a NewPunchActivity host supplies counts. Its current ones are applied at once, so
        // the badges are filled before any reload.
        if (activity instanceof NewPunchActivity) {
            onGetNavCount(((NewPunchActivity) activity).getNavCount());
        }

        // Each static handler starts its activity with an intent built from the clicked view's
        // context.
        llRepair.setOnClickListener(ApplyFragment::startRepair);
        llLLeave.setOnClickListener(ApplyFragment::startLeave);
        llTravel.setOnClickListener(ApplyFragment::startTravel);
        llOvertime.setOnClickListener(ApplyFragment::startOvertime);
        llOut.setOnClickListener(ApplyFragment::startAway);
    }

    @Subscriber
    public void onGetNavCount(PunchNavCountBean bean) {
        // A null bean or count list gives 0 for every key, which hides all badges. A null bean
        // also shows the no-permission panel.
        List<PunchNavCountBean.CountArrBean> arr = bean == null ? null : bean.getCountArr();
        // For example, entries {repair: 3, leave: 0} show a "3" badge for repair and hide the
        // leave badge. Zero or negative counts hide the badge.
        int c_repair = countFor(arr, "repair");
        if (c_repair > 0) {
            tvRepairCount.setText(c_repair + "");
            tvRepairCount.setVisibility(View.VISIBLE);
        } else {
            tvRepairCount.setVisibility(View.GONE);
        }

        int c_away = countFor(arr, "away");
        if (c_away > 0) {
            tvOutCount.setText(c_away + "");
            tvOutCount.setVisibility(View.VISIBLE);
        } else {
            tvOutCount.setVisibility(View.GONE);
        }

        int c_leave = countFor(arr, "leave");
        if (c_leave > 0) {
            tvLeaveCount.setText(c_leave + "");
            tvLeaveCount.setVisibility(View.VISIBLE);
        } else {
            tvLeaveCount.setVisibility(View.GONE);
        }

        int c_travel = countFor(arr, "travel");
        if (c_travel > 0) {
            tvTravelCount.setText(c_travel + "");
            tvTravelCount.setVisibility(View.VISIBLE);
        } else {
            tvTravelCount.setVisibility(View.GONE);
        }

        int c_overtime = countFor(arr, "overtime");
        if (c_overtime > 0) {
            tvOtCount.setText(c_overtime + "");
            tvOtCount.setVisibility(View.VISIBLE);
        } else {
            tvOtCount.setVisibility(View.GONE);
        }

        // Called on every update, so a pending pull-to-refresh also ends when counts arrive
        // without one.
        stopRefresh();

        setPermissionState(bean != null && bean.isCan_view_approve());
    }

    /**
     * Searches the list in order and returns the first entry whose key matches, so the first of
     * two duplicate keys wins. A null or empty list, or a missing key, gives 0.
     */
    private int countFor(List<PunchNavCountBean.CountArrBean> arr, String key) {
        if (arr == null || arr.isEmpty()) {
            return 0;
        }
        for (PunchNavCountBean.CountArrBean s : arr) {
            if (key.equals(s.getKey())) {
                return s.getCount();
            }
        }
        return 0;
    }

    private static void startRepair(View view) {
        Intent intent = new Intent(view.getContext(), RepairActivity.class);
        BaseActivity.launchIntent(intent);
    }

    private static void startLeave(View view) {
        Intent intent = new Intent(view.getContext(), LeaveActivity.class);
        BaseActivity.launchIntent(intent);
    }

    private static void startTravel(View view) {
        Intent intent = new Intent(view.getContext(), TravelActivity.class);
        BaseActivity.launchIntent(intent);
    }

    private static void startOvertime(View view) {
        Intent intent = new Intent(view.getContext(), OvertimeActivity.class);
        BaseActivity.launchIntent(intent);
    }

    private static void startAway(View view) {
        Intent intent = new Intent(view.getContext(), AwayActivity.class);
        BaseActivity.launchIntent(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the counts without the loading indicator.
        onRefresh(false);
    }

    @Override
    public void onRefresh(boolean showLoading) {
        super.onRefresh(showLoading);
        // When showLoading is true, only the parent's handling runs and no count reload is
        // requested here.
        if (showLoading) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof NewPunchActivity) {
            ((NewPunchActivity) activity).loadPunchNavCount();
        }
    }

    /**
     * true shows the inherited refresh view and hides the no-permission panel; false does the
     * reverse.
     */
    public void setPermissionState(boolean approveAble) {
        if (approveAble) {
            mRefreshView.setVisibility(View.VISIBLE);
            llNoPermission.setVisibility(View.GONE);
        } else {
            mRefreshView.setVisibility(View.GONE);
            llNoPermission.setVisibility(View.VISIBLE);
        }
    }
}
