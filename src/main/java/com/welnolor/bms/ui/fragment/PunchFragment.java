/*
 * Shows the day's attendance record, runs a one-second clock from the server's time, and submits
 * punch-in and punch-out requests. loadPunchInfo runs on every resume and refresh. It stores the
 * strategy times, allowed distance and punch points, draws the record through bindPunchInfo and
 * starts the clock timer if none runs. A button tap goes through startPunch to a location fix in
 * onLocationResult, which in normal mode requires a nearby punch point, then through punchIn4 or
 * punchOut4 and their prompts to requestPunch, or in away mode to AwayApplyActivity. ivUpdate,
 * shown once both punches exist, repeats the punch-out flow.
 */
package com.welnolor.bms.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.welnolor.bms.R;
import com.welnolor.bms.model.PunchBean;
import com.welnolor.bms.model.PunchInfo;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.AwayApplyActivity;
import com.welnolor.bms.ui.adapter.LabelAdapter;
import com.welnolor.bms.ui.base.RefreshFragment;
import com.welnolor.bms.ui.custom.SpanTextView;
import com.welnolor.bms.ui.view.MyProgressDialog;
import com.welnolor.bms.utils.AmapUtil;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LocationUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.simple.eventbus.EventBus;

public class PunchFragment extends RefreshFragment {
    private static final String TAG3 = "PunchFragment";
    @BindView(R.id.punch_in_week)
    TextView punchInWeek;
    @BindView(R.id.punch_in_date)
    TextView punchInDate;
    @BindView(R.id.date)
    RelativeLayout date;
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
    @BindView(R.id.tv_punch_in)
    TextView tvPunchIn;
    @BindView(R.id.tv_punch_out)
    TextView tvPunchOut;
    @BindView(R.id.ll_punch_in_status)
    LinearLayout llPunchInStatus;
    @BindView(R.id.ll_punch_in_desc)
    LinearLayout llPunchInDesc;
    @BindView(R.id.ll_punch_out_status)
    LinearLayout llPunchOutStatus;
    @BindView(R.id.ll_punch_out_desc)
    LinearLayout llPunchOutDesc;
    @BindView(R.id.icon_punch_in_out_background)
    ImageView ivLine;
    @BindView(R.id.rl_punch_in)
    RelativeLayout punchInfoLayout;
    @BindView(R.id.punch_in_address)
    SpanTextView punchInAddress;
    @BindView(R.id.punch_out_address)
    SpanTextView punchOutAddress;
    @BindView(R.id.rv_in_labels)
    RecyclerView rvInLabels;
    @BindView(R.id.rv_out_labels)
    RecyclerView rvOutLabels;
    @BindView(R.id.ll_no_permission)
    LinearLayout llNoPermission;
    @BindView(R.id.ll_no_strategy)
    LinearLayout llNoStrategy;
    @BindView(R.id.iv_update)
    ImageView ivUpdate;
    /**
     * Clock timer. loadPunchInfo creates it only while it is null, so repeated loads never stack
     * timers; onDestroyView and onDestroy cancel and null it.
     */
    private Timer timer;
    /**
     * Set by bindPunchInfo to true when in_at or out_at is non-empty. punchOut4 reads it to decide
     * whether the not-signed-in prompt comes first.
     */
    private Boolean hasPunchedIn;
    private String dayAt;
    /**
     * Address of the last accepted location fix, sent with a punch request and passed to
     * AwayApplyActivity; empty until a fix succeeds.
     */
    private String address = "";
    /**
     * Coordinates of the last accepted fix, null until one arrives. isInDistance measures from
     * them, and they are sent as strings.
     */
    private Double latitude;
    private Double longitude;
    private PunchInfo punchInfo;
    private String strategyTimeOn;
    private String strategyTimeOff;
    /**
     * Server time in seconds from the last successful load, which the timer thread advances by one
     * each tick. Both the load and the tick update it inside a lock on this fragment.
     */
    private int currentTime;
    private Double pointDistance;
    /**
     * Largest distance from a punch point that isInDistance accepts, inclusive, in whatever unit
     * AmapUtil.getDistance returns. A load whose response carries no strategy leaves it unchanged.
     */
    private int allowedDistance;
    /**
     * Cleared and refilled from the record on each successful load. When empty, setPunchMode does
     * nothing, and a bound record shows the no-strategy overlay.
     */
    private List<PunchInfo.PunchPoint> punchPoints = new ArrayList<>();
    /**
     * Id of the point the last successful isInDistance call matched; sent with the punch request.
     */
    private String punchPointId = "";
    /**
     * Away-punch options copied from each bound record and forwarded to AwayApplyActivity.
     */
    private boolean needNotVerify = false;
    private boolean needNotTitle = false;
    private boolean needPhoto = false;
    /**
     * True for normal punching, where the position must pass isInDistance and punches go to
     * requestPunch. False for away punching, which skips the distance check and opens
     * AwayApplyActivity.
     */
    private boolean normalMode = true;
    /**
     * Set by the last load; in away mode, false shows the no-permission overlay.
     */
    private boolean canPunchAway = false;
    /**
     * Only its emptiness is read, by hasOutTimeLimit.
     */
    private String minOutTime = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_punch;
    }

    @Override
    protected void afterViewsInitialized() {

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        super.initViews();
        // A click listener that does nothing still makes the no-strategy overlay consume taps, so
        // they stop there instead of reaching views behind it.
        llNoStrategy.setOnClickListener(PunchFragment::ignoreClick);
        // Dims ivUpdate while pressed. The listener returns false, so the normal click handling
        // still runs.
        ivUpdate.setOnTouchListener(PunchFragment::setPressAlpha);
    }

    /**
     * 吞噬点击事件
     *
     * @param view view
     */
    private static void ignoreClick(View view) {
        //吞噬点击事件
    }

    /**
     * onDestroyView normally leaves timer null already; this second check covers any timer still
     * set when the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            LogUtils.logDefault("timer.cancel()=================>>>>>>");
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
            // Nulling the field lets the next successful load after the view is recreated start a
            // fresh timer.
            timer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, including the return from AwayApplyActivity, so the shown
        // record follows changes made elsewhere.
        loadPunchInfo();
    }

    @OnClick({R.id.btn_punch_in, R.id.btn_punch_out})
    public void onViewClicked(View view) {
        // The view id picks which action string startPunch receives; any other id is ignored.
        switch (view.getId()) {
            case R.id.btn_punch_in:
                LogUtils.logDebug(TAG3, "onViewClicked punch_in");

                LogUtils.logDefault("onViewClicked punch_in");

                startPunch(punchInAction);
                break;
            case R.id.btn_punch_out:
                LogUtils.logDebug(TAG3, "onViewClicked punch_out");
                startPunch(punchOutAction);
                break;
            default:
                break;
        }
    }


    @Override
    public void onRefresh(boolean refreshing) {
        super.onRefresh(refreshing);
        // Pull-to-refresh reuses the same load, which also resets the clock to the server time.
        loadPunchInfo();
    }

    /**
     * 切换正常打卡与外勤打卡的显示
     *
     * @param normalState 是否为正常打卡
     */
    public void setPunchMode(boolean normalState) {
        // Without a record or any punch point the call does nothing, leaving normalMode and the
        // button labels as they were.
        if (punchInfo != null && !punchPoints.isEmpty()) {
            if (normalState) {
                tvPunchIn.setText("上班签到");
                tvPunchOut.setText("下班签退");
                btnPunchIn.setBackgroundResource(R.drawable.icon_punch_in_btn);
                btnPunchOut.setBackgroundResource(R.drawable.icon_punch_in_btn);
                llNoPermission.setVisibility(View.GONE);
            } else {
                // Away mode shows the no-permission overlay unless the last load allowed away
                // punches.
                llNoPermission.setVisibility(canPunchAway ? View.GONE : View.VISIBLE);
                tvPunchIn.setText("外勤签到");
                tvPunchOut.setText("外勤签退");
                btnPunchIn.setBackgroundResource(R.drawable.icon_away_punch);
                btnPunchOut.setBackgroundResource(R.drawable.icon_away_punch);
            }
            normalMode = normalState;
            // Re-run so the update button's visibility and enabled state match the current record
            // after the switch. Its click handler reads normalMode at tap time.
            bindUpdateButton();
        }
    }

    private void bindUpdateButton() {
        // Captures the record at bind time, so a later bind replaces the listener with one holding
        // the newer record. Example: in_at set and out_at empty hides the button; both set shows
        // and enables it.
        final PunchInfo info = punchInfo;
        if (info == null) {
            ivUpdate.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(info.getIn_at()) || TextUtils.isEmpty(info.getOut_at())) {
            ivUpdate.setVisibility(View.GONE);
        } else {
            ivUpdate.setEnabled(true);
            ivUpdate.setVisibility(View.VISIBLE);
            ivUpdate.setOnClickListener(v -> onUpdatePunchTime(info, v));
        }
    }

    /**
     * 修改打卡时间
     *
     * @param info
     * @param view
     */
    private void onUpdatePunchTime(PunchInfo info, View view) {
        // Disabled at once so repeat taps are ignored. The cancel buttons, a failed fix, an
        // out-of-range result and a finished request enable it again.
        view.setEnabled(false);
        if (normalMode) {
            String lastTime = StringUtils.getHourMinuteStrict(info.getOut_at());
            showUpdateOutTimeDialog(lastTime);
        } else {
            // runOnUiThread runs at once when already on the main thread, so in away mode the
            // button is enabled again before the away flow starts.
            requireActivity().runOnUiThread(this::resetUpdateButtonAway);
            checkEarlyAndOpenAway(false);
        }
    }


    /**
     * 获取打卡信息
     */
    private void loadPunchInfo() {
        // setLoadingStatus gets 1 before the request and 2 on an error or a non-200 code. Only a
        // 200 response updates state.
        setLoadingStatus(1);
        subscribe(ObjectRequest.getInstance().getPunchBean(), new HttpSubscriber<PackResponse<PunchBean>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setLoadingStatus(2);
                LogUtils.logDebug("", "getPunchList 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<PunchBean> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        stopRefresh();

                        PunchBean bean = response.getData();
                        //设置获取当前时间
                        synchronized (PunchFragment.this) {
                            currentTime = bean.getTime();
                        }

                        //实时更新打卡点数组
                        punchPoints.clear();


                        //获取打卡策略
                        PunchBean.PunchStrategyBean punchStrategy = bean.getPunchStrategy();

                        // Strategy values come from punchStrategy when present, otherwise from the
                        // record's strategy fields. When the response reports no strategy, the
                        // previous values stay.
                        if (bean.isHas_punch_strategies()) {
                            if (punchStrategy != null) {
                                strategyTimeOn = punchStrategy.getTime_on();
                                strategyTimeOff = punchStrategy.getTime_off();
                                allowedDistance = punchStrategy.getDistance();
                            } else if (bean.getModel() != null) {
                                PunchInfo model = bean.getModel();
                                strategyTimeOn = model.getStrategy_time_on();
                                strategyTimeOff = model.getStrategy_time_off();
                                allowedDistance = model.getStrategy_distance();
                            }

                        }
                        //获取API中的打卡点
                        PunchInfo model = bean.getModel();
                        // A null record leaves punchPoints empty and skips bindPunchInfo, so the
                        // displayed record is not updated.
                        if (model != null) {
                            List<PunchInfo.PunchPoint> modelCurrentPunchPoint = model.getPunchPoints();
                            if (modelCurrentPunchPoint != null) {
                                punchPoints.addAll(modelCurrentPunchPoint);
                            }

                        }

                        if (model != null) {
                            minOutTime = model.getMin_out_time();
                        }
                        canPunchAway = bean.isCan_punch_away();

                        if (model != null) {
                            bindPunchInfo(model);
                        }

                        // Every successful load is also broadcast on the EventBus for other
                        // subscribers.
                        EventBus.getDefault().post(bean);
                        // Only the first successful load starts the clock. Later loads just reset
                        // currentTime, which the running timer picks up on its next tick.
                        if (timer == null) {
                            timer = new Timer();
                            timer.purge();
                            // First tick after one second, then one every second on the timer's
                            // background thread; view work is posted to the main thread.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // onDestroyView cancels the timer before the unbinder nulls
                                    // punchInHour, so this ends only a tick already under way.
                                    if (punchInHour == null) {
                                        cancel();
                                        return;
                                    }

                                    final String time;
                                    // The value is formatted before the increment. Example: a
                                    // currentTime at 17:59:59 shows "17:59:59" on this tick and
                                    // becomes 18:00:00 for the next.
                                    synchronized (PunchFragment.this) {
                                        time = DateUtil.formatTimestamp(currentTime, "HH:mm:ss");
                                        currentTime++;
                                    }

                                    if (punchInHour != null) {
                                        punchInHour.post(() -> {
                                            if (punchInHour != null) {
                                                // At midnight the text is not set. The record
                                                // reloads instead, which resets currentTime from the
                                                // server and rebinds the record.
                                                if ("00:00:00".equals(time)) {
                                                    loadPunchInfo();
                                                } else {
                                                    punchInHour.setText(time);
                                                }

                                            }
                                        });
                                    }

                                }
                            }, 1000, 1000);
                        }
                        LogUtils.logDebug("", "getPunchList : " + bean);
                        break;
                    default:
                        setLoadingStatus(2);
                        break;
                }
            }
        });
    }


    /**
     * 实时算法判断是否在打卡范围内
     *
     * @return boolean
     */
    private boolean isInDistance() {
        // Returns true at the first punch point within allowedDistance and stores its id; points
        // after it are not checked. Example: allowedDistance 300 with distances 450 then 120
        // rejects the first, accepts the second and sets punchPointId to its id. An empty list
        // returns false.
        LogUtils.logDebug(TAG3, "isInDistance 判断距离 打卡点个数: " + punchPoints.size());
        try {
            for (PunchInfo.PunchPoint punchPointsBean : punchPoints) {
                LogUtils.logDebug(TAG3, "isInDistance 遍历 打卡点: " + punchPointsBean.toString());
                pointDistance = AmapUtil.getDistance(latitude, longitude,
                        Double.parseDouble(punchPointsBean.getLat()),
                        Double.parseDouble(punchPointsBean.getLng()));
                // A distance equal to the limit counts as inside.
                if (pointDistance <= allowedDistance) {
                    LogUtils.logInfo(TAG3, "起点: " + latitude + "&" + longitude);
                    LogUtils.logInfo(TAG3, "终点: " + punchPointsBean.getLat() + "&" + punchPointsBean.getLng());
                    LogUtils.logInfo(TAG3, "打卡距离" + AmapUtil.getDistance(latitude, longitude, Double.parseDouble(punchPointsBean.getLat()), Double.parseDouble(punchPointsBean.getLng())));

                    LogUtils.logInfo(TAG3, "起点: " + latitude + "&" + longitude);
                    LogUtils.logInfo(TAG3, "终点: " + punchPointsBean.getLat() + "&" + punchPointsBean.getLng());
                    LogUtils.logInfo(TAG3, "打卡距离" + AmapUtil.getDistance(latitude, longitude, Double.parseDouble(punchPointsBean.getLat()), Double.parseDouble(punchPointsBean.getLng())));

                    punchPointId = punchPointsBean.getId();
                    return true;
                } else {
                    LogUtils.logInfoValue(TAG3, "距离太远 不在范围内");
                }
            }

        } catch (Exception e) {
            // A coordinate that fails to parse ends the whole scan with false, even if a later
            // point would have matched.
            e.printStackTrace();
            LogUtils.logDebug(TAG3, Log.getStackTraceString(e));
        }
        LogUtils.logInfo(TAG3, "isInDistance return false;");
        return false;
    }

    private void onLocationResult(MyProgressDialog dialog, String action, AMapLocation location) {
        // The progress dialog is closed for every result, success or failure.
        dialog.dismiss();
        // A fix counts as usable only with error code 0 and a non-empty address.
        if (location.getErrorCode() == 0 && !TextUtils.isEmpty(location.getAddress())) {
            // Only the first usable fix after startPunch proceeds. If the listener delivers
            // another, the flag is already false and that fix just re-enables ivUpdate.
            if (!locationPending.compareAndSet(true, false)) {
                requireActivity().runOnUiThread(this::resetUpdateButtonLocated);
                return;
            }
            //定位成功回调信息，设置相关消息
            LogUtils.logDebug(TAG3, "定位成功:" + location.getLocationDetail());
            locationType = location.getLocationType();//获取当前定位结果来源
            LogUtils.logVerbose(TAG3, "定位成功" + "\n");
            LogUtils.logVerbose(TAG3, "定位类型: " + location.getLocationType() + "\n");
            LogUtils.logVerbose(TAG3, "经    度    : " + location.getLongitude() + "\n");
            LogUtils.logVerbose(TAG3, "纬    度    : " + location.getLatitude() + "\n");
            LogUtils.logVerbose(TAG3, "精    度    : " + location.getAccuracy() + "米" + "\n");
            LogUtils.logVerbose(TAG3, "提供者    : " + location.getProvider() + "\n");

            LogUtils.logVerbose(TAG3, "速    度    : " + location.getSpeed() + "米/秒" + "\n");
            LogUtils.logVerbose(TAG3, "角    度    : " + location.getBearing() + "\n");
            // 获取当前提供定位服务的卫星个数
            LogUtils.logVerbose(TAG3, "星    数    : " + location.getSatellites() + "\n");
            LogUtils.logVerbose(TAG3, "国    家    : " + location.getCountry() + "\n");
            LogUtils.logVerbose(TAG3, "省            : " + location.getProvince() + "\n");
            LogUtils.logVerbose(TAG3, "市            : " + location.getCity() + "\n");
            LogUtils.logVerbose(TAG3, "城市编码 : " + location.getCityCode() + "\n");
            LogUtils.logVerbose(TAG3, "区            : " + location.getDistrict() + "\n");
            LogUtils.logVerbose(TAG3, "区域 码   : " + location.getAdCode() + "\n");
            LogUtils.logVerbose(TAG3, "地    址    : " + location.getAddress() + "\n");
            LogUtils.logVerbose(TAG3, "兴趣点    : " + location.getPoiName() + "\n");
            // The accepted address and coordinates replace earlier ones; later steps and requests
            // read them from these fields.
            address = location.getAddress();

            Log.i(TAG3, "打卡地址: " + address);
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            LogUtils.logInfo(TAG3, "执行打卡判断逻辑");
            // Away mode skips the distance check. In normal mode, a position outside every point's
            // range stops here with the out-of-range prompt.
            if (normalMode && !isInDistance()) {
                LogUtils.logInfoValue(TAG3, "LocationOut()");
                showOutOfRangeDialog();
            } else {
                LogUtils.logInfo(TAG3, "LocationIn()");
                // Any action other than the punch-in string is treated as punch-out.
                if (punchInAction.equals(action)) {
                    LogUtils.logDebug(TAG3, "punchIn()");

                    punchIn4();
                } else {
                    LogUtils.logInfo(TAG3, "punchOut()");

                    punchOut4();
                }
            }

        } else {
            // 获取定位错误码信息
            LogUtils.logDebug(TAG3, "定位失败\n");
            // 获取错误原因
            LogUtils.logDebug(TAG3, "错误码:" + location.getErrorCode() + "\n");
            LogUtils.logDebug(TAG3, "错误信息:" + location.getErrorInfo() + "\n");
            LogUtils.logDebug(TAG3, "错误描述:" + location.getLocationDetail() + "\n");
            LogUtils.logDefault("定位失败 :" + location.getLocationDetail());

            ToastUtils.showToastText("获取定位失败，请稍后重试！");
            // Failure leaves the punch undone and re-enables ivUpdate for another try.
            requireActivity().runOnUiThread(this::resetUpdateButtonLocateFail);
        }
    }

    /**
     * Only a sign-out can be early: with an out-time limit, the shown day at strategyTimeOff is
     * turned into seconds and compared with currentTime. Example: strategyTimeOff "18:00" gives
     * the shown day at 18:00:00; a currentTime at 17:30 that day is smaller, so the early prompt
     * shows instead of AwayApplyActivity.
     */
    private void checkEarlyAndOpenAway(boolean panch_in) {
        boolean early = false;
        if (!panch_in && hasOutTimeLimit()) {
            // Relies on punchInDate holding the day text set by bindPunchInfo, in a form
            // DateUtil.parseDateTimeToSeconds accepts.
            long timeoff = DateUtil.parseDateTimeToSeconds(punchInDate.getText() + " " + strategyTimeOff + ":00");
            if (timeoff > currentTime) {
                early = true;
            }
        }

        if (early) {
            showEarlyPunchDialog();
        } else {
            openAwayApply(panch_in);
        }
    }

    /**
     * Hands the fix and the away options to AwayApplyActivity; punchId comes from the last bound
     * record.
     */
    private void openAwayApply(boolean punchIn) {
        Intent intent = new Intent(requireActivity(), AwayApplyActivity.class);
        intent.putExtra("is_in", punchIn);
        intent.putExtra("address", address);
        intent.putExtra("punch_id", punchId);
        // Concatenation turns a null coordinate into the text "null".
        intent.putExtra("lat", latitude + "");
        intent.putExtra("lng", longitude + "");
        intent.putExtra("strategy_option_away_need_not_title", needNotTitle);
        intent.putExtra("strategy_option_away_need_photo", needPhoto);
        intent.putExtra("strategy_option_away_need_not_verify", needNotVerify);
        startActivity(intent);
    }

    /**
     * An out-time limit applies only when both strategyTimeOff and minOutTime are non-empty; the
     * value of minOutTime itself is not used.
     */
    private boolean hasOutTimeLimit() {
        return !TextUtils.isEmpty(strategyTimeOff) && !TextUtils.isEmpty(minOutTime);
    }

    /**
     * Each resetUpdateButton helper only re-enables ivUpdate; its name tells which path calls it.
     */
    private void resetUpdateButtonLocated() {
        ivUpdate.setEnabled(true);
    }

    private void resetUpdateButtonLocateFail() {
        ivUpdate.setEnabled(true);
    }

    /**
     * Confirm restarts the whole punch-out flow from a fresh location fix, so the new time passes
     * the same distance and early checks. Cancel only re-enables ivUpdate.
     */
    private void showUpdateOutTimeDialog(String lastTime) {
        PopUpPromptsUtils.showTitlePrompt(requireActivity(), "是否确认将下班打卡时间由「" + lastTime + " 已打卡」更新为当前时间");
        PopUpPromptsUtils.ensureView.setOnClickListener(this::onConfirmUpdateTime);
        PopUpPromptsUtils.searchView.setOnClickListener(this::onCancelUpdateTime);
    }

    /**
     * Confirming skips any further time check: normal mode requests punch-out directly, and away
     * mode opens AwayApplyActivity.
     */
    private void showEarlyPunchDialog() {
        LogUtils.logDebug(TAG3, "未到下班卡时间提示");
        PopUpPromptsUtils.showIconPrompt(requireActivity(), R.drawable.icon_punch_early, DateUtil.formatTimestamp(currentTime, "HH:mm"), "未到打卡时间，您确定要签退吗？", ResourcesUtils.getStringSafely(R.string.ensure), ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(this::onConfirmEarlyPunch);
        PopUpPromptsUtils.searchView.setOnClickListener(this::onDismissEarlyPunch);
    }

    /**
     * Shown when hasPunchedIn is false; confirming still applies the early-time check in
     * onConfirmSignOut.
     */
    private void showNotSignedInDialog() {
        PopUpPromptsUtils.showIconPrompt(requireActivity(), R.drawable.icon_not_signed_in, DateUtil.formatTimestamp(currentTime, "HH:mm"), "您未签到，确定要签退吗？", ResourcesUtils.getStringSafely(R.string.ensure), ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(this::onConfirmSignOut);
        PopUpPromptsUtils.searchView.setOnClickListener(this::onCancelSignOut);
    }

    private static void onDismissPrompt(View v) {
        PopUpPromptsUtils.dismissDialog();
    }


    private void showOutOfRangeDialog() {
        // A single-button prompt: the second label is empty, and only the confirm view gets a
        // listener, which just dismisses.
        PopUpPromptsUtils.showIconPrompt(requireActivity(), R.drawable.icon_remind_faild, DateUtil.formatTimestamp(currentTime, "HH:mm"), "您不在考勤打卡范围内! ", ResourcesUtils.getStringSafely(R.string.i_know), "");
        PopUpPromptsUtils.ensureView.setOnClickListener(PunchFragment::onDismissPrompt);
        // The punch attempt ends here, so ivUpdate is enabled again.
        ivUpdate.setEnabled(true);
    }

    private void resetUpdateButtonAwayOut() {
        ivUpdate.setEnabled(true);
    }

    private void onConfirmUpdateTime(View v) {
        startPunch(punchOutAction);
        PopUpPromptsUtils.dismissDialog();
    }

    private void onCancelUpdateTime(View v) {
        ivUpdate.setEnabled(true);
        PopUpPromptsUtils.dismissDialog();
    }

    private void onConfirmEarlyPunch(View v) {
        PopUpPromptsUtils.dismissDialog();
        if (normalMode) {
            requestPunch(punchOutAction);
        } else {
            requireActivity().runOnUiThread(this::resetUpdateButtonAwayOut);
            openAwayApply(false);
        }
    }

    private void onDismissEarlyPunch(View v) {
        PopUpPromptsUtils.dismissDialog();
        ivUpdate.setEnabled(true);
    }

    private void resetUpdateButtonPunchIn() {
        ivUpdate.setEnabled(true);
    }

    private void resetUpdateButtonPunchOut() {
        ivUpdate.setEnabled(true);
    }

    private void resetUpdateButtonAway() {
        ivUpdate.setEnabled(true);
    }

    private void onConfirmSignOut(View v) {
        PopUpPromptsUtils.dismissDialog();

        // The early-time check runs here because punchOut4 returns after showing the not-signed-in
        // prompt, before reaching its own check.
        if (hasOutTimeLimit()) {
            long out_time_get = DateUtil.parseDateTimeToSeconds(punchInDate.getText() + " " + strategyTimeOff + ":00");
            if (out_time_get > currentTime) {
                showEarlyPunchDialog();
                return;
            }
        }

        if (normalMode) {
            requestPunch(punchOutAction);
        } else {
            // Away mode goes through checkEarlyAndOpenAway, which checks the time once more before
            // opening AwayApplyActivity.
            checkEarlyAndOpenAway(false);
        }
    }

    private void onCancelSignOut(View v) {
        PopUpPromptsUtils.dismissDialog();
        ivUpdate.setEnabled(true);
    }

    /**
     * 上下班打卡
     */
    private void startPunch(String action) {
        // Armed before locating so that onLocationResult accepts only the first usable fix for
        // this tap.
        locationPending.set(true);
        LogUtils.logDebug(TAG3, "punch action : " + action);

        LogUtils.logDefault("punch action : " + action);
        // The progress dialog stays up until onLocationResult closes it; the lambda captures it
        // along with the action.
        MyProgressDialog dialog = new MyProgressDialog(requireActivity(), true);
        dialog.show();
        LocationUtil.startLocationWithListener(requireActivity(), location -> onLocationResult(dialog, action, location));
    }

    /**
     * Punch-in has no prompts. Normal mode requests it at once; away mode re-enables ivUpdate and
     * opens AwayApplyActivity, since checkEarlyAndOpenAway never finds a sign-in early.
     */
    private void punchIn4() {
        if (normalMode) {
            requestPunch(punchInAction);
        } else {
            requireActivity().runOnUiThread(this::resetUpdateButtonPunchIn);
            checkEarlyAndOpenAway(true);
        }
    }

    /**
     * Checks run in order: missing sign-in first, then the early time, then the mode chooses
     * between requestPunch and the away flow. Example: hasPunchedIn true, a limit set,
     * strategyTimeOff "18:00" and currentTime before that on the shown day gives the early prompt.
     */
    private void punchOut4() {
        LogUtils.logDebug(TAG3, "punchOut function" + hasPunchedIn);
        // Unboxes hasPunchedIn, so it relies on bindPunchInfo having run.
        if (!hasPunchedIn) {
            showNotSignedInDialog();
            return;
        } else {
            long out_time_get = DateUtil.parseDateTimeToSeconds(punchInDate.getText() + " " + strategyTimeOff + ":00");
            LogUtils.logDebug(TAG3, "punchOut function" + (out_time_get > currentTime));
            if (hasOutTimeLimit()) {
                long out_time_get1 = DateUtil.parseDateTimeToSeconds(punchInDate.getText() + " " + strategyTimeOff + ":00");
                if (out_time_get1 > currentTime) {
                    showEarlyPunchDialog();
                    return;
                }
            }

            if (normalMode) {
                requestPunch(punchOutAction);
            } else {
                requireActivity().runOnUiThread(this::resetUpdateButtonPunchOut);
                checkEarlyAndOpenAway(false);
            }
        }
    }

    /**
     * Submits a punch with the last fix, the device id and the matched point. Punch-in and
     * punch-out use different request methods, chosen by the action string.
     */
    private void requestPunch(String action) {
        String deviceName = MyController.getDeviceId();

        subscribe(action.equals(punchInAction)
                ? ObjectRequest.getInstance().punchAction(punchId, longitude + "", latitude + "", address, deviceName, punchPointId)
                : ObjectRequest.getInstance().punchAction2(punchId, longitude + "", latitude + "", address, deviceName, punchPointId),
                new HttpSubscriber<PackResponse<PunchInfo>>(false, requireActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                requireActivity().runOnUiThread(this::enableUpdateButton);
                LogUtils.logDebug("", "getPunchList 失败3 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<PunchInfo> response) {
                super.onNext(response);
                LogUtils.logDebug(TAG3, "请求 punch code : " + response.getCode());
                // ivUpdate is re-enabled on any response, whether success or an error code, and
                // also on a transport error.
                requireActivity().runOnUiThread(this::enableUpdateButtonLater);
                switch (response.getCode()) {
                    case "200":
                        // Only code 200 rebinds: the returned record replaces the shown one, which
                        // also refreshes the update button. Other codes only toast the server's
                        // error text.
                        LogUtils.logDebug(TAG3, "请求 punch code : " + response.getMsg().get(0).getSuccess());
                        ToastUtils.showToastText(response.getMsg().get(0).getSuccess());
                        //打卡成功，显示返回的打卡信息
                        bindPunchInfo(response.getData());
                        LogUtils.logDebug("", "getPunchList : " + (response.getData()));
                        break;
                    default:
                        LogUtils.logDebug(TAG3, "请求 punch code : " + response.getMsg().get(0).getError());

                        ToastUtils.showToastText(response.getMsg().get(0).getError());
                        break;
                }
            }

            private void enableUpdateButton() {
                ivUpdate.setEnabled(true);
            }

            private void enableUpdateButtonLater() {
                ivUpdate.setEnabled(true);
            }
        });
    }

    /**
     * In-fragment tags only: they are compared to route the punch and pick the request method, and
     * are never sent to the server.
     */
    private final String punchInAction = "punch-in";
    private final String punchOutAction = "punch-out";
    private int locationType;

    /**
     * Draws a record and copies its away options, id and day onto fields the punch flow reads
     * later. The strategy times come from the last load, not from the record.
     */
    private void bindPunchInfo(PunchInfo punchInfo) {
        needNotTitle = punchInfo.isStrategy_option_away_need_not_title();
        needNotVerify = punchInfo.isStrategy_option_away_need_not_verify();
        needPhoto = punchInfo.isStrategy_option_away_need_photo();
        this.punchInfo = punchInfo;
        //设置打卡策略的打卡指定时间
        punchInTime.setText(strategyTimeOn);
        punchOutTime.setText(strategyTimeOff);
        // punchId is the id that every later punch request and AwayApplyActivity receive.
        punchId = punchInfo.getId();
        //设置显示打卡日期
        punchInDate.setText(punchInfo.getDay_at());
        //设置星期
        punchInWeek.setText(CalendarUtil.getWeekDay(punchInfo.getDay_at()));
        //设置显示 时间
        punchInHour.setText(DateUtil.formatTimestamp(currentTime, "HH:mm:ss"));

        dayAt = punchInfo.getDay_at();
        // The in colour tints the in time and status; the out colour, parsed further down, tints
        // the out time and status.
        int color = Color.parseColor(punchInfo.getIn_bgcolor());

        // There are three in-side states. No in_at but an out_at counts as punched in, hides the
        // in button and shows the not-punched text. Both empty shows the in button. An in_at shows
        // its hour and minute in the record's colour.
        if (TextUtils.isEmpty(punchInfo.getIn_at()) && !TextUtils.isEmpty(punchInfo.getOut_at())) {
            //未打卡
            btnPunchIn.setVisibility(View.GONE);
            setPunchInVisibility(true);
            punchInAt.setText("未打卡");
            punchInAt.setTextColor(ResourcesUtils.getColor(R.color.c333333));
            hasPunchedIn = true;
        } else if (TextUtils.isEmpty(punchInfo.getIn_at()) && TextUtils.isEmpty(punchInfo.getOut_at())) {
            //未打卡
            hasPunchedIn = false;
            btnPunchIn.setVisibility(View.VISIBLE);
            setPunchInVisibility(false);
            punchInAt.setText("未打卡");
            punchInAt.setTextColor(ResourcesUtils.getColor(R.color.c333333));
        } else {
            hasPunchedIn = true;
            btnPunchIn.setVisibility(View.GONE);
            setPunchInVisibility(true);
            punchInAt.setText(StringUtils.getHourMinuteStrict(punchInfo.getIn_at()));
            punchInAt.setTextColor(color);
        }
        punchInMsg.setTextColor(color);
        punchInMsg.setText(punchInfo.getIn_status_display());


        // The overlay covers the view while the last load brought no punch points.
        llNoStrategy.setVisibility(punchPoints.isEmpty() ? View.VISIBLE : View.GONE);

        color = Color.parseColor(punchInfo.getOut_bgcolor());

        //未打卡
        if (TextUtils.isEmpty(punchInfo.getOut_at())) {
            // An empty out_at keeps the out button and hides the out details; otherwise the button
            // goes and the details show.
            btnPunchOut.setVisibility(View.VISIBLE);
            setPunchOutVisibility(false);
            punchOutAt.setText(StringUtils.getHourMinuteStrict(punchInfo.getOut_at()));
            punchOutAt.setTextColor(ResourcesUtils.getColor(R.color.cda0000));
        } else {
            btnPunchOut.setVisibility(View.GONE);
            setPunchOutVisibility(true);
            punchOutAt.setText(StringUtils.getHourMinuteStrict(punchInfo.getOut_at()));
            punchOutAt.setTextColor(color);
        }

        punchOutMsg.setText(punchInfo.getOut_status_display());
        punchOutMsg.setTextColor(color);

        // The detail block hides only when neither side shows its icon, and ivLine follows the out
        // icon's visibility.
        if (punchInIcon.getVisibility() == View.GONE && punchOutIcon.getVisibility() == View.GONE) {
            punchInfoLayout.setVisibility(View.GONE);
        } else {
            punchInfoLayout.setVisibility(View.VISIBLE);
        }
        ivLine.setVisibility(punchOutIcon.getVisibility());

        // Each address gets a leading space and a location icon span, and is hidden when empty.
        String address = punchInfo.getIn_address();
        if (!TextUtils.isEmpty(address)) {
            punchInAddress.setText(" " + address);
            punchInAddress.applySpan(R.drawable.icon_location_gray, 100);
            punchInAddress.setVisibility(View.VISIBLE);
        } else {
            punchInAddress.setVisibility(View.GONE);
        }
        address = punchInfo.getOut_address();
        if (!TextUtils.isEmpty(address)) {
            punchOutAddress.setText(" " + address);
            punchOutAddress.applySpan(R.drawable.icon_location_gray, 100);
            punchOutAddress.setVisibility(View.VISIBLE);
        } else {
            punchOutAddress.setVisibility(View.GONE);
        }

        // Labels are added in a fixed order (away, repair, leave, travel, applying), so several
        // can show at once; an empty list shows none.
        List<LabelAdapter.LabelInfo> labelList = new ArrayList<>();
        if (punchInfo.getIn_is_away()) {
            labelList.add(new LabelAdapter.LabelInfo("外勤", ResourcesUtils.getColor(R.color.away_working), R.drawable.away_working_label_bg));
        }
        if (punchInfo.getIn_is_repair()) {
            labelList.add(new LabelAdapter.LabelInfo("补卡", ResourcesUtils.getColor(R.color.c5c7fff), R.drawable.repair_bg));
        }
        if (punchInfo.getIn_is_leave()) {
            labelList.add(new LabelAdapter.LabelInfo("请假", ResourcesUtils.getColor(R.color.c5c7fff), R.drawable.repair_bg));
        }
        if (punchInfo.getIn_is_travel()) {
            labelList.add(new LabelAdapter.LabelInfo("出差", ResourcesUtils.getColor(R.color.c5c7fff), R.drawable.repair_bg));
        }
        if (punchInfo.isInApplying()) {
            labelList.add(new LabelAdapter.LabelInfo("申请中", ResourcesUtils.getColor(R.color.applying), R.drawable.applying_bg));
        }
        // A new horizontal layout manager and adapter replace the previous ones on each bind.
        rvInLabels.setLayoutManager(new LinearLayoutManager(rvInLabels.getContext(), RecyclerView.HORIZONTAL, false));
        rvInLabels.setAdapter(new LabelAdapter(labelList));

        labelList = new ArrayList<>();
        if (punchInfo.getOut_is_away()) {
            labelList.add(new LabelAdapter.LabelInfo("外勤", ResourcesUtils.getColor(R.color.away_working), R.drawable.away_working_label_bg));
        }
        if (punchInfo.getOut_is_repair()) {
            labelList.add(new LabelAdapter.LabelInfo("补卡", ResourcesUtils.getColor(R.color.c5c7fff), R.drawable.repair_bg));
        }
        if (punchInfo.getOut_is_leave()) {
            labelList.add(new LabelAdapter.LabelInfo("请假", ResourcesUtils.getColor(R.color.c5c7fff), R.drawable.repair_bg));
        }
        if (punchInfo.getOut_is_travel()) {
            labelList.add(new LabelAdapter.LabelInfo("出差", ResourcesUtils.getColor(R.color.c5c7fff), R.drawable.repair_bg));
        }
        if (punchInfo.isOutApplying()) {
            labelList.add(new LabelAdapter.LabelInfo("申请中", ResourcesUtils.getColor(R.color.applying), R.drawable.applying_bg));
        }
        rvOutLabels.setLayoutManager(new LinearLayoutManager(rvOutLabels.getContext(), RecyclerView.HORIZONTAL, false));
        rvOutLabels.setAdapter(new LabelAdapter(labelList));

        // Runs last so the update button sees the record just stored.
        bindUpdateButton();
    }

    /**
     * Icon, status and description toggle together; bindPunchInfo later reads the icon's
     * visibility to decide the detail block.
     */
    private void setPunchInVisibility(boolean isPunchIn) {
        int visibility = isPunchIn ? View.VISIBLE : View.GONE;
        punchInIcon.setVisibility(visibility);
        llPunchInStatus.setVisibility(visibility);
        llPunchInDesc.setVisibility(visibility);
    }

    private void setPunchOutVisibility(boolean isPunchOut) {
        int visibility = isPunchOut ? View.VISIBLE : View.GONE;
        punchOutIcon.setVisibility(visibility);
        llPunchOutStatus.setVisibility(visibility);
        llPunchOutDesc.setVisibility(visibility);
    }

    /**
     * Id of the last bound record; null until bindPunchInfo runs.
     */
    private String punchId;

    /**
     * ACTION_DOWN sets alpha 0.7, and any other action, including a move, restores 1. Returning
     * false leaves the event to the view's own handling.
     */
    private static boolean setPressAlpha(View v, MotionEvent event) {
        v.setAlpha(event.getAction() == MotionEvent.ACTION_DOWN ? 0.7f : 1);
        return false;
    }

    /**
     * Set by startPunch and cleared by the first usable fix in onLocationResult. It is atomic
     * because the check and reset happen in one step, whichever thread the location callback uses.
     */
    private final AtomicBoolean locationPending = new AtomicBoolean(false);
}
