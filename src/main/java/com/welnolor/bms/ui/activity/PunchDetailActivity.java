/*
 * Shows one day's clock-in and clock-out record for a user and links to the related application
 * forms. onResume calls loadPunchData, which requests the record for the id passed in the launch
 * intent; on a "200" response it stores the repair start date, the scheduled on and off times and
 * the user id in fields, then fills the per-type counts and the punch details. Those fields are
 * then read by the click handlers set up in initView: the five category rows open
 * ApplyOfDateActivity with a type code, and the two process buttons open a popup of create
 * screens. Because the data is reloaded on each resume, the fields hold whatever the latest
 * response supplied.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.PunchBean;
import com.welnolor.bms.model.PunchInfo;
import com.welnolor.bms.model.RepairList;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.LabelAdapter;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.SpanTextView;
import com.welnolor.bms.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.bms.utils.ActivityUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PunchDetailActivity extends BaseActivity {

    @BindView(R.id.it_back)
    ImageText itBack;
    @BindView(R.id.punch_in_icon)
    ImageView punchInIcon;
    @BindView(R.id.punch_out_icon)
    ImageView punchOutIcon;
    @BindView(R.id.punch_in_text)
    TextView punchInText;
    @BindView(R.id.punch_in_msg)
    TextView punchInMsg;
    @BindView(R.id.punch_in_at)
    TextView punchInAt;
    @BindView(R.id.punch_out_msg)
    TextView punchOutMsg;
    @BindView(R.id.punch_out_at)
    TextView punchOutAt;
    @BindView(R.id.ll_punch_in_status)
    LinearLayout llPunchInStatus;
    @BindView(R.id.ll_punch_in_desc)
    LinearLayout llPunchInDesc;
    @BindView(R.id.ll_punch_out_status)
    LinearLayout llPunchOutStatus;
    @BindView(R.id.ll_punch_out_desc)
    LinearLayout llPunchOutDesc;
    @BindView(R.id.rv_in_labels)
    RecyclerView rvInLabels;
    @BindView(R.id.rv_out_labels)
    RecyclerView rvOutLabels;
    @BindView(R.id.punch_in_address)
    SpanTextView punchInAddress;
    @BindView(R.id.punch_out_address)
    SpanTextView punchOutAddress;
    @BindView(R.id.tv_in)
    TextView tvIn;
    @BindView(R.id.tv_out)
    TextView tvOut;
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
    @BindView(R.id.tv_process_in)
    TextView tvProcessIn;
    @BindView(R.id.tv_process_out)
    TextView tvProcessOut;
    @BindView(R.id.ll_list)
    LinearLayout llList;

    /**
     * Scheduled clock-in time from the latest response; stays null until a response carries a
     * strategy or a model, and keeps the old value if a later response has neither.
     */
    private String timeOn;
    private String timeOff;
    /**
     * Record id read from the intent extra "id" and sent with each load request.
     */
    private String punchId = "";
    /**
     * Day string from the intent extra "date"; passed to every launched screen and compared with
     * repairStartDate and today.
     */
    String date = "";

    /**
     * Overwritten only by a non-empty value from the server, so the default holds until then;
     * dates before it lose the repair option.
     */
    private String repairStartDate = "2013-01-01"; //from server, default: 2013-01-01

    private PunchInfo punchInfo;

    /**
     * Owner of the displayed record, taken from the response model; compared with the signed-in
     * user to decide whether create actions are offered.
     */
    private String userId;

    /**
     * Returns the count of the first entry whose key equals key, capped for display: "150" becomes
     * "99+", "42" stays "42". A null or empty list, or no matching key, gives "0". A count that is
     * not an integer is returned unchanged, since the parse failure is caught and ignored.
     */
    private String findCount(List<RepairList.CountArrBean> arrBeans, String key) {
        if (null == arrBeans || arrBeans.isEmpty()) return "0";
        String count = "0";
        for (RepairList.CountArrBean arrBean : arrBeans) {
            if (key.equals(arrBean.getKey())) {
                count = arrBean.getCount();
                try {
                    if (Integer.parseInt(count) >= 100) count = "99+";
                } catch (Exception e) {
                    // not a number: show the raw count
                }
                // Only the first matching entry is used; later duplicates of the same key are
                // ignored.
                break;
            }
        }
        return count;
    }

    private void loadPunchData() {
        // Sends the request and routes the reply to onNext or onError; it runs on every resume, so
        // a second response simply overwrites the fields and views of the first.
        subscribeHttp(ObjectRequest.getInstance().getPunchBean2(punchId),
                new HttpSubscriber<PackResponse<PunchBean>>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PackResponse<PunchBean> packResponse) {
                        super.onNext(packResponse);

                        // Any code other than "200" shows a toast with the code and closes the
                        // screen instead of showing partial data.
                        if ("200".equals(packResponse.getCode())) {

                            PunchBean punchBean = packResponse.getData();
                            // An empty or missing start date keeps the previous value, first of
                            // all the "2013-01-01" default.
                            if (!TextUtils.isEmpty(punchBean.getPunchRepairStartDate()))
                                repairStartDate = punchBean.getPunchRepairStartDate();

                            // The strategy object takes precedence for the scheduled times; the
                            // model's strategy times are used only when no strategy is present.
                            PunchBean.PunchStrategyBean punchStrategyBean = punchBean.getPunchStrategy();
                            if (null != punchStrategyBean) {
                                timeOn = punchStrategyBean.getTime_on();
                                timeOff = punchStrategyBean.getTime_off();
                            } else if (punchBean.getModel() != null) {
                                PunchInfo punchInfo = punchBean.getModel();
                                timeOn = punchInfo.getStrategy_time_on();
                                timeOff = punchInfo.getStrategy_time_off();
                            }

                            List<RepairList.CountArrBean> arrBeans = punchBean.getCountArr();
                            // Runs even when the list is null, in which case every category shows
                            // "0条".
                            showCounts(arrBeans);

                            if (punchBean.getModel() != null) {
                                // userId must be set before showPunchInfo, because that method
                                // checks MyController.isCurrentUser(userId) to decide whether the
                                // process buttons appear.
                                userId = punchBean.getModel().getUser_id();

                                showPunchInfo(punchBean.getModel());
                            }

                            // The approval list section is shown only when the response allows
                            // viewing approvals.
                            llList.setVisibility(punchBean.isCan_view_approve() ? View.VISIBLE : View.GONE);
                        } else {
                            ToastUtils.showToastText("获取考勤信息出错: " + packResponse.getCode());
                            exitActivity();
                        }
                    }
                });
    }

    /**
     * Compares the text of dateStr with today's formatted date, so it matches calendar order only
     * when both use the same zero-padded layout; for example "2024-05-02" is later than
     * "2024-05-01". dateStr must not be null.
     */
    private boolean isFutureDate(String dateStr) {
        return dateStr.compareTo(DateUtil.formatDate(System.currentTimeMillis())) > 0;
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadPunchData();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_punch_detail);
        punchId = getIntent().getStringExtra("id");
        // Stores the intent date in the field for later handlers and keeps a local copy for the
        // title.
        String date=this.date = getIntent().getStringExtra("date");
        itBack.setTvItText(date);
        itBack.setOnImageClickListener(this::onBackClick);
        llRepair.setOnClickListener(this::openRepairApply);
        llLLeave.setOnClickListener(this::openLeaveApply);
        llTravel.setOnClickListener(this::openTravelApply);
        llOvertime.setOnClickListener(this::openOvertimeApply);
        llOut.setOnClickListener(this::openOutApply);
        // Both process buttons share one handler; showApplyPopup tells them apart by comparing the
        // clicked view with tvProcessIn.
        View.OnClickListener listener = this::showApplyPopup;
        tvProcessIn.setOnClickListener(listener);
        tvProcessOut.setOnClickListener(listener);
    }

    private void onBackClick(View view) {
        exitActivity();
    }

    /**
     * Type codes for ApplyOfDateActivity as used in this class: 0 repair, 1 leave, 2 travel, 3
     * overtime, 4 away. For repair, "create" also needs DateUtil.isDateEarlier(date,
     * repairStartDate) to return false; the other types only check that userId is the current
     * user.
     */
    private void openRepairApply(View view) {
        Intent intent = new Intent(this, ApplyOfDateActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("user_id", userId);
        intent.putExtra("date", date);
        // Example: with the default repairStartDate "2013-01-01" and date "2012-12-31", create is
        // false when isDateEarlier reports the date as earlier, even for the record's own user.
        intent.putExtra("create", MyController.isCurrentUser(userId) && !DateUtil.isDateEarlier(date, repairStartDate));
        launchIntent(intent);
    }

    private void openLeaveApply(View view) {
        Intent intent = new Intent(this, ApplyOfDateActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("user_id", userId);
        intent.putExtra("date", date);
        intent.putExtra("create", MyController.isCurrentUser(userId));
        launchIntent(intent);
    }

    private void openTravelApply(View view) {
        Intent intent = new Intent(this, ApplyOfDateActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("user_id", userId);
        intent.putExtra("date", date);
        intent.putExtra("create", MyController.isCurrentUser(userId));
        launchIntent(intent);
    }

    private void openOvertimeApply(View view) {
        Intent intent = new Intent(this, ApplyOfDateActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("user_id", userId);
        intent.putExtra("date", date);
        intent.putExtra("create", MyController.isCurrentUser(userId));
        launchIntent(intent);
    }

    private void openOutApply(View view) {
        Intent intent = new Intent(this, ApplyOfDateActivity.class);
        intent.putExtra("type", 4);
        intent.putExtra("user_id", userId);
        intent.putExtra("date", date);
        intent.putExtra("create", MyController.isCurrentUser(userId));
        launchIntent(intent);
    }

    /**
     * Builds the menu from whichever types are allowed: repair only when the date is not earlier
     * than repairStartDate, then travel and leave, so the list has two or three entries.
     */
    private void showApplyPopup(View clickedView) {
        List<String> menus = new ArrayList<>();
        if (!DateUtil.isDateEarlier(date, repairStartDate))
            menus.add(ResourcesUtils.getStringSafely(R.string.repair_title));
        menus.add(ResourcesUtils.getStringSafely(R.string.travel_title));
        menus.add(ResourcesUtils.getStringSafely(R.string.leave_title));

        // Both buttons anchor the popup at tvProcessIn, whichever one was clicked.
        SingleChoosePopUpwindow pop = new SingleChoosePopUpwindow(PunchDetailActivity.this, menus, "请选择你要提交的申请单");
        pop.setListener(new SingleChoosePopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(int menuItem, String textItem) {
                Intent intent = null;
                // The choice is matched by its text, not by menuItem, because the index of travel
                // and leave shifts by one depending on whether repair was added.
                if (textItem.equals(ResourcesUtils.getStringSafely(R.string.repair_title))) {
                    intent = new Intent(PunchDetailActivity.this, RepairCreateActivity.class);
                } else if (textItem.equals(ResourcesUtils.getStringSafely(R.string.travel_title))) {
                    intent = new Intent(PunchDetailActivity.this, TravelCreateActivity.class);
                } else if (textItem.equals(ResourcesUtils.getStringSafely(R.string.leave_title))) {
                    intent = new Intent(PunchDetailActivity.this, LeaveCreateActivity.class);
                }
                if (null == intent) {
                    return;
                }
                intent.putExtra("date", date);
                // True when the clicked button was the clock-in one, false for the clock-out one.
                intent.putExtra("isAm", clickedView == tvProcessIn);

                // Leave and travel are started through ActivityUtil with the date; repair is
                // launched directly.
                if (textItem.equals(ResourcesUtils.getStringSafely(R.string.leave_title))) {
                    ActivityUtil.startLeaveCreate(PunchDetailActivity.this, date, intent);
                } else if (textItem.equals(ResourcesUtils.getStringSafely(R.string.travel_title))) {
                    ActivityUtil.startTravelCreate(PunchDetailActivity.this, date, intent);
                } else {
                    launchIntent(intent);
                }
            }

            @Override
            public void onDismiss() {
            }
        });
        pop.showAt("null", tvProcessIn);
    }

    /**
     * Key to view mapping: "repair", "leave", "travel", "overtime" and "away" fill the five
     * counters, each followed by the unit "条".
     */
    private void showCounts(List<RepairList.CountArrBean> arrBeans) {
        tvRepairCount.setText(findCount(arrBeans, "repair") + "条");
        tvLeaveCount.setText(findCount(arrBeans, "leave") + "条");
        tvTravelCount.setText(findCount(arrBeans, "travel") + "条");
        tvOtCount.setText(findCount(arrBeans, "overtime") + "条");
        tvOutCount.setText(findCount(arrBeans, "away") + "条");
    }

    /**
     * Fills the times, status messages, addresses, process buttons and label rows from one record.
     * The scheduled times come from the fields set just before in loadPunchData, so it must run
     * after they are assigned.
     */
    private void showPunchInfo(PunchInfo punchInfo) {
        this.punchInfo = punchInfo;
        tvIn.setText("签到: " + timeOn);
        tvOut.setText("签退: " + timeOff);
        // Both colours are parsed before the branches, so in_bgcolor and out_bgcolor are read even
        // when there is no punch to colour.
        int colorIn = Color.parseColor(punchInfo.getIn_bgcolor());
        // Both of the first two branches give the same result, so clock-in shows "未打卡" in grey
        // whenever in_at is empty, whatever out_at holds; otherwise it shows the hour and minute
        // in the server colour.
        if (TextUtils.isEmpty(punchInfo.getIn_at()) && !TextUtils.isEmpty(punchInfo.getOut_at())) {
            punchInAt.setText("未打卡");
            punchInAt.setTextColor(ResourcesUtils.getColor(R.color.c333333));
        } else if (TextUtils.isEmpty(punchInfo.getIn_at()) && TextUtils.isEmpty(punchInfo.getOut_at())) {
            punchInAt.setText("未打卡");
            punchInAt.setTextColor(ResourcesUtils.getColor(R.color.c333333));
        } else {
            punchInAt.setText(StringUtils.getHourMinuteStrict(punchInfo.getIn_at()));
            punchInAt.setTextColor(colorIn);
        }
        int colorOut = Color.parseColor(punchInfo.getOut_bgcolor());
        if (TextUtils.isEmpty(punchInfo.getOut_at())) {
            punchOutAt.setText("未打卡");
            punchOutAt.setTextColor(ResourcesUtils.getColor(R.color.c333333));
        } else {
            punchOutAt.setText(StringUtils.getHourMinuteStrict(punchInfo.getOut_at()));
            punchOutAt.setTextColor(colorOut);
        }
        // Uses the intent date; for a future day both status messages are hidden, otherwise they
        // get the server's display text in the matching colour.
        if (isFutureDate(date)) {
            punchInMsg.setVisibility(View.GONE);
            punchOutMsg.setVisibility(View.GONE);
        } else {
            punchInMsg.setText(punchInfo.getIn_status_display());
            punchInMsg.setTextColor(colorIn);
            punchOutMsg.setText(punchInfo.getOut_status_display());
            punchOutMsg.setTextColor(colorOut);
        }


        String inAddress = punchInfo.getIn_address();
        if (!TextUtils.isEmpty(inAddress)) {
            // The leading space separates the text from the location icon span that applySpan
            // adds.
            punchInAddress.setText(" " + inAddress);
            punchInAddress.applySpan(R.drawable.icon_location_gray, 100);
            punchInAddress.setVisibility(View.VISIBLE);
        } else {
            punchInAddress.setVisibility(View.GONE);
        }
        String outAddress = punchInfo.getOut_address();
        if (!TextUtils.isEmpty(outAddress)) {
            punchOutAddress.setText(" " + outAddress);
            punchOutAddress.applySpan(R.drawable.icon_location_gray, 100);
            punchOutAddress.setVisibility(View.VISIBLE);
        } else {
            punchOutAddress.setVisibility(View.GONE);
        }

        // Unlike the status check above, this one uses the record's own day_at instead of the
        // intent date.
        boolean isFutureDate = isFutureDate(punchInfo.getDay_at());
        // A process button appears only when all four hold: the record allows creation, that
        // side's status is not 0, the day is not in the future, and the viewer owns the record.
        if (punchInfo.isCan_create() && punchInfo.getIn_status() != 0 && !isFutureDate && MyController.isCurrentUser(userId)) {
            tvProcessIn.setVisibility(View.VISIBLE);
        } else {
            tvProcessIn.setVisibility(View.GONE);
        }
        if (punchInfo.isCan_create() && punchInfo.getOut_status() != 0 && !isFutureDate && MyController.isCurrentUser(userId)) {
            tvProcessOut.setVisibility(View.VISIBLE);
        } else {
            tvProcessOut.setVisibility(View.GONE);
        }

        // Labels are added in a fixed order (away, repair, leave, travel, applying), and an empty
        // list leaves the row with no items.
        List<LabelAdapter.LabelInfo> labelsIn = new ArrayList<>();
        if (punchInfo.getIn_is_away())
            labelsIn.add(new LabelAdapter.LabelInfo("外勤", ResourcesUtils.getColor(R.color.away_working), R.drawable.away_working_label_bg));
        if (punchInfo.getIn_is_repair())
            labelsIn.add(new LabelAdapter.LabelInfo("补卡", ResourcesUtils.getColor(R.color.c5c7fff), R.drawable.repair_bg));
        if (punchInfo.getIn_is_leave())
            labelsIn.add(new LabelAdapter.LabelInfo("请假", ResourcesUtils.getColor(R.color.c5c7fff), R.drawable.repair_bg));
        if (punchInfo.getIn_is_travel())
            labelsIn.add(new LabelAdapter.LabelInfo("出差", ResourcesUtils.getColor(R.color.c5c7fff), R.drawable.repair_bg));
        if (punchInfo.isInApplying())
            labelsIn.add(new LabelAdapter.LabelInfo("申请中", ResourcesUtils.getColor(R.color.applying), R.drawable.applying_bg));

        // A new layout manager and adapter are set on every call, so each reload replaces the
        // previous labels instead of adding to them.
        rvInLabels.setLayoutManager(new LinearLayoutManager(rvInLabels.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvInLabels.setAdapter(new LabelAdapter(labelsIn));

        List<LabelAdapter.LabelInfo> labelsOut = new ArrayList<>();
        if (punchInfo.getOut_is_away())
            labelsOut.add(new LabelAdapter.LabelInfo("外勤", ResourcesUtils.getColor(R.color.away_working), R.drawable.away_working_label_bg));
        if (punchInfo.getOut_is_repair())
            labelsOut.add(new LabelAdapter.LabelInfo("补卡", ResourcesUtils.getColor(R.color.c5c7fff), R.drawable.repair_bg));
        if (punchInfo.getOut_is_leave())
            labelsOut.add(new LabelAdapter.LabelInfo("请假", ResourcesUtils.getColor(R.color.c5c7fff), R.drawable.repair_bg));
        if (punchInfo.getOut_is_travel())
            labelsOut.add(new LabelAdapter.LabelInfo("出差", ResourcesUtils.getColor(R.color.c5c7fff), R.drawable.repair_bg));
        if (punchInfo.isOutApplying())
            labelsOut.add(new LabelAdapter.LabelInfo("申请中", ResourcesUtils.getColor(R.color.applying), R.drawable.applying_bg));

        rvOutLabels.setLayoutManager(new LinearLayoutManager(rvOutLabels.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvOutLabels.setAdapter(new LabelAdapter(labelsOut));
    }
}
