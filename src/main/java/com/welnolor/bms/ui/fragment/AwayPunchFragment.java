/*
 * Shows the away punch screen built from fragment_away_punch, whose views are filled in by the
 * matching binder. initViews wires only the punch-in button, so a tap opens the away application
 * screen. The other bound views are held here without further use in this class.
 */
package com.welnolor.bms.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.AwayApplyActivity;
import com.welnolor.bms.ui.base.BaseFragment;

public class AwayPunchFragment extends BaseFragment {



    @BindView(R.id.punch_in_week)
    TextView punchInWeek;
    @BindView(R.id.punch_in_date)
    TextView punchInDate;
    @BindView(R.id.date)
    RelativeLayout date;
    @BindView(R.id.punch_in_icon)
    ImageView punchInIcon;
    @BindView(R.id.punch_in_text)
    TextView punchInText;
    @BindView(R.id.punch_in_msg)
    TextView punchInMsg;
    @BindView(R.id.punch_in_error)
    TextView punchInError;
    @BindView(R.id.punch_in_in)
    RelativeLayout punchInIn;
    @BindView(R.id.punch_out_msg)
    TextView punchOutMsg;
    @BindView(R.id.punch_out_error)
    TextView punchOutError;
    @BindView(R.id.punch_in_out)
    RelativeLayout punchInOut;
    @BindView(R.id.rl_punch_in)
    RelativeLayout punchIn;
    @BindView(R.id.punch_in_time)
    TextView punchInTime;
    @BindView(R.id.btn_punch_in)
    RelativeLayout btnPunchIn;
    @BindView(R.id.punch_out_time)
    TextView punchOutTime;
    @BindView(R.id.btn_punch_out)
    RelativeLayout btnPunchOut;
    @BindView(R.id.punch_in_hour)
    TextView punchInHour;
    @BindView(R.id.tv_in_status)
    TextView tvInStatus;
    @BindView(R.id.tv_out_status)
    TextView tvOutStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_away_punch;
    }

    @Override
    protected void initViews() {
        // Dereferences btnPunchIn, so the view binding must have run before initViews, or this
        // throws a NullPointerException.
        btnPunchIn.setOnClickListener(view -> openApplyPage(view));
    }

    private void openApplyPage(View view) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        startActivity(new Intent(requireActivity(), AwayApplyActivity.class));
    }


}
