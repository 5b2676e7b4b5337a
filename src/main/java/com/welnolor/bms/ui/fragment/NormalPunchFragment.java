/*
 * Shows the day's punch-in and punch-out state and performs a punch after checking the device's
 * location against the allowed punch points. setPunchData derives the scheduled times, radius and
 * points from server data and renders them through updatePunchStatus; before the views exist it
 * only stores the data, and initViews replays it. A button click runs startPunch, whose location
 * callback stores the position, checks isInDistance, then punches in directly or routes punch-out
 * through prompts for a missing punch-in or an early leave. requestPunch sends the action and
 * re-renders from the returned record.
 */
package com.welnolor.bms.ui.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.welnolor.bms.ui.base.BaseFragment;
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
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 普通打卡
 */

public class NormalPunchFragment extends BaseFragment {
    @BindView(R.id.punch_in_week)
    TextView punchInWeek;
    @BindView(R.id.punch_in_date)
    TextView punchInDate;
    @BindView(R.id.date)
    RelativeLayout date;
    @BindView(R.id.rl_punch_in)
    RelativeLayout punchIn;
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

    private static final String TAG = NormalPunchFragment.class.getSimpleName();
    /**
     * Data waiting to be rendered; initViews applies it and sets it back to null.
     */
    private PunchBean punchBean;
    /**
     * Server time from the last setPunchData. It is shown in the header and prompts and is the
     * clock the early punch-out check compares against. A punch response does not refresh it.
     */
    private int serverTime;
    private Double longitude;
    private Double latitude ;
    private final String punchInAction = "punch-in";
    private final String punchOutAction = "punch-out";
    private Double distance;
    /**
     * Radius, in the unit AmapUtil.getDistance returns, that a point must fall within for a punch
     * to go ahead.
     */
    private int allowedDistance;
    private String timeOn;
    private String timeOff;
    /**
     * Id of the current attendance record, taken from the latest rendered PunchInfo and sent with
     * every punch request.
     */
    private String recordId;
    /**
     * Set by updatePunchStatus. punchOut3 reads it to decide whether to ask for confirmation
     * before punching out.
     */
    private Boolean hasPunchedIn;
    private String dayAt;
    private int locationType;
    private String address = "";
    /**
     * Points a punch may be made near. Each setPunchData rebuilds this list from the strategy's
     * points, or from the record's single point when there is no strategy.
     */
    private  List<PunchBean.PunchStrategyBean.PunchStrategyPointsBean> punchPoints = new ArrayList<>();
    /**
     * True from a button click until the first successful location result claims it, so only one
     * result per click goes on to punch.
     */
    private final AtomicBoolean locating = new AtomicBoolean(false);


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_normal_punch;
    }

    @Override
    protected void initViews() {
        // setPunchData can arrive before the views exist, and it then only stores the bean. This
        // replays it once the views are bound and clears it so it is not applied twice.
        if (punchBean != null) {
            setPunchData(punchBean);
            punchBean = null;
        }
    }

    public void setPunchData(PunchBean punchBean){
        this.punchBean = punchBean;
        this.serverTime = punchBean.getTime();
        // punchInTime stands in for all bound views: null means the layout is not bound yet, so
        // only the bean and the server time are kept.
        if (punchInTime == null) {
            return;
        }
        // Clearing first keeps points from an earlier load out of the distance check.
        punchPoints.clear();
        PunchBean.PunchStrategyBean punchStrategy = punchBean.getPunchStrategy();
        if (punchStrategy != null){
            timeOn = punchStrategy.getTime_on();
            timeOff = punchStrategy.getTime_off();
            allowedDistance = punchStrategy.getDistance();
            punchPoints.addAll(punchStrategy.getPunchStrategyPoints());
        }else{
            PunchInfo model = punchBean.getModel();
            timeOn = model.getStrategy_time_on();
            timeOff = model.getStrategy_time_off();
            allowedDistance = model.getStrategy_distance();
            PunchBean.PunchStrategyBean.PunchStrategyPointsBean point = new PunchBean.PunchStrategyBean.PunchStrategyPointsBean();
            point.setLat(model.getStrategy_lat());
            point.setLng(model.getStrategy_lng());
            punchPoints.add(point);
        }
        updatePunchStatus(punchBean.getModel());
    }

    @OnClick({R.id.btn_punch_in,R.id.btn_punch_out})
    public void onViewClicked(View view) {
        // Both buttons are bound to this one handler; the view id picks which action string is
        // passed on.
        switch (view.getId()) {
            case R.id.btn_punch_in:
                LogUtils.logError(TAG,"onViewClicked punch_in");
                LogUtils.logDefault("onViewClicked punch_in");

                startPunch(punchInAction);
                break;
            case R.id.btn_punch_out:
                LogUtils.logError(TAG,"onViewClicked punch_out");

                startPunch(punchOutAction);
                break;
        }
    }

    private void startPunch(final String punchAction) {
        // The flag is set before locating starts so onLocationResult can recognise a result that
        // belongs to this click. The dialog is passed to the callback, which dismisses it on
        // success and on failure.
        locating.set(true);
        LogUtils.logError(TAG, "punch action : " + punchAction);
        LogUtils.logDefault("punch action : " + punchAction);
        MyProgressDialog progressDialog = new MyProgressDialog(requireActivity(),true);
        progressDialog.show();
        LocationUtil.startLocationWithListener(requireActivity(),
                it -> onLocationResult(progressDialog, punchAction, it));
    }

    private void punchIn3() {
        requestPunch(punchInAction);
    }

    private void punchOut3() {
        LogUtils.logError(TAG,"punchOut function" + hasPunchedIn);

        // With no punch-in on record the user is asked first. Otherwise the scheduled off time on
        // the shown day ("<day> 18:00:00" for timeOff "18:00") is compared with serverTime. At
        // 17:30 that time is larger, so the early prompt appears; at 18:00 exactly it is not
        // larger, so the request is sent.
        if (!hasPunchedIn) {
            showPunchOutConfirm();
        } else {
            LogUtils.logError(TAG,"punchOut function"+( DateUtil.parseDateTimeToSeconds(punchInDate.getText()+ " " + timeOff + ":00")>serverTime));

            if (DateUtil.parseDateTimeToSeconds(punchInDate.getText()+ " " + timeOff + ":00")>serverTime){
                showEarlyPunchOutPrompt();
            }else
                requestPunch(punchOutAction);
        }
    }

    /**
     * Sends the action with the record id, the last fixed coordinates as text, the address and the
     * device id. On code "200" it toasts the first message entry's success text and re-renders
     * from the returned record. Any other code toasts that entry's error text and leaves the
     * screen as it was.
     */
    private void requestPunch(String punchAction) {
        String device_id = MyController.getDeviceId();
        subscribe(ObjectRequest.getInstance()
                .punchAction3(punchAction,recordId,longitude + "",latitude + "",address,device_id),
                new HttpSubscriber<PackResponse<PunchInfo>>(false ,requireActivity()) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.logError("", "getPunchList 失败3 : " + t.getMessage());
            }
            @Override
            public void onNext(PackResponse<PunchInfo> info) {
                super.onNext(info);
                LogUtils.logError(TAG,"请求 punch code : " + info.getCode());

                switch (info.getCode()) {
                    case "200":
                        LogUtils.logError(TAG, "请求 punch code : " + info.getMsg().get(0).getSuccess());
                        ToastUtils.showToastText(info.getMsg().get(0).getSuccess());
                        updatePunchStatus(info.getData());
                        LogUtils.logError("", "getPunchList : " + info.getData());
                        break;
                    default:
                        LogUtils.logError(TAG, "请求 punch code : " + info.getMsg().get(0).getError());
                        ToastUtils.showToastText(info.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    /**
     * Renders one record: schedule times, day and weekday, and server time, then the punch-in
     * block and the punch-out block, each decided independently. It also stores recordId and dayAt
     * and sets hasPunchedIn, which punchOut3 reads.
     */
    private void updatePunchStatus(PunchInfo model){
        punchInTime.setText(timeOn);
        punchOutTime.setText(timeOff);
        recordId = model.getId();
        punchInDate.setText(model.getDay_at());
        punchInWeek.setText(CalendarUtil.getWeekDay(model.getDay_at()));
        punchInHour.setText(DateUtil.formatTimestamp(serverTime,"HH:mm:ss"));
        dayAt = model.getDay_at();
        // With no punch-in but a punch-out present, the in button is hidden and the in slot shows
        // a missed mark in a fixed color. hasPunchedIn is still set true, so a later punch-out
        // skips its confirm prompt.
        if (TextUtils.isEmpty(model.getIn_at()) && !TextUtils.isEmpty(model.getOut_at())) {
            btnPunchIn.setVisibility(View.GONE);
            punchInIn.setVisibility(View.VISIBLE);
            punchInError.setText( "未打卡");
            punchInError.setTextColor(ResourcesUtils.getColor(R.color.cda0000));
            hasPunchedIn = true;
            punchIn.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(model.getIn_at()) && TextUtils.isEmpty(model.getOut_at())) {
                /*
                是否还未打卡
                 */
            hasPunchedIn = false;
            btnPunchIn.setVisibility(View.VISIBLE);
            punchInIn.setVisibility(View.GONE);
            punchIn.setVisibility(View.GONE);
        } else {
            // A punch-in exists, so its hour and minute and its status text are shown in the color
            // the server sends. Color.parseColor throws on a string it cannot parse.
            hasPunchedIn = true;
            btnPunchIn.setVisibility(View.GONE);
            punchInIn.setVisibility(View.VISIBLE);
            punchInError.setText( StringUtils.getHourMinuteStrict(model.getIn_at()));
            punchIn.setVisibility(View.VISIBLE);
            punchInMsg.setText(model.getIn_status_display());
            punchInMsg.setText(model.getIn_status_display());
            int color = Color.parseColor(model.getIn_bgcolor());
            punchInMsg.setTextColor(color);
            punchInError.setTextColor(color);
        }
        // The punch-out block depends only on out_at: when it is empty the button is shown,
        // otherwise the time and status appear in the server's color.
        if (TextUtils.isEmpty(model.getOut_at())) {
            btnPunchOut.setVisibility(View.VISIBLE);
            punchInOut.setVisibility(View.GONE);
        } else {
            btnPunchOut.setVisibility(View.GONE);
            punchInOut.setVisibility(View.VISIBLE);
            punchOutMsg.setText(model.getOut_status_display());
            int color = Color.parseColor(model.getOut_bgcolor());
            punchOutMsg.setTextColor(color);
            punchOutError.setText(StringUtils.getHourMinuteStrict(model.getOut_at()));

            punchOutError.setTextColor(color);
        }
    }


    private void showOutOfRangePrompt() {
        PopUpPromptsUtils.showIconPrompt(requireActivity(),
                R.drawable.icon_remind_faild,
                DateUtil.formatTimestamp(serverTime, "HH:mm"),
                "您不在考勤打卡范围内! ",
                ResourcesUtils.getStringSafely(R.string.i_know),""
                );
        // Listeners are set on the prompt's shared static views after the prompt is shown. Here
        // the confirm view only closes the prompt, so an out-of-range punch sends nothing.
        PopUpPromptsUtils.ensureView.setOnClickListener(NormalPunchFragment::dismissOutOfRangePrompt);
    }

    private void showPunchOutConfirm() {
        PopUpPromptsUtils.showIconPrompt(requireActivity(),
                R.drawable.icon_remind_faild,
                DateUtil.formatTimestamp(serverTime, "HH:mm"),
                "您未签到，确定要签退吗？",
                ResourcesUtils.getStringSafely(R.string.ensure),
                ResourcesUtils.getStringSafely(R.string.cancel)
        );
        // Confirming continues to confirmPunchOut, which may still raise the early prompt; cancel
        // only closes the dialog.
        PopUpPromptsUtils.ensureView.setOnClickListener(this::confirmPunchOut);
        PopUpPromptsUtils.searchView.setOnClickListener(NormalPunchFragment::dismissPunchOutCancelPrompt);
    }

    private void showEarlyPunchOutPrompt() {
        LogUtils.logError(TAG,"未到下班卡时间提示");
        PopUpPromptsUtils.showIconPrompt(requireActivity(),
                R.drawable.icon_remind_faild,
                DateUtil.formatTimestamp(serverTime, "HH:mm"),
                "未到打卡时间，您确定要签退吗？",
                ResourcesUtils.getStringSafely(R.string.ensure),
                ResourcesUtils.getStringSafely(R.string.cancel)
        );
        // Confirming here sends punch-out with no further checks.
        PopUpPromptsUtils.ensureView.setOnClickListener(this::onPunchOutPromptConfirmed);
        PopUpPromptsUtils.searchView.setOnClickListener(NormalPunchFragment::dismissEarlyPunchOutPrompt);
    }

    /**
     * Returns true at the first point, in list order, within allowedDistance. For example, with a
     * radius of 300 and points at 450 and 120, the first is logged as too far and the second
     * returns true. An empty list, or a lat or lng that fails to parse, ends in false; the parse
     * error is caught and logged. distance keeps the last value computed.
     */
    private boolean isInDistance() {
        LogUtils.logError(TAG, "isInDistance 判断距离 打卡点个数: " + punchPoints.size());

        try {
            for (PunchBean.PunchStrategyBean.PunchStrategyPointsBean point : punchPoints) {
                LogUtils.logError(TAG, "isInDistance 遍历 打卡点: " + point.toString());
                distance = AmapUtil.getDistance(latitude, longitude, Double.parseDouble(point.getLat()), Double.parseDouble(point.getLng()));
                if (distance <= allowedDistance) {
                    LogUtils.logInfo(TAG, "起点: " + latitude + "&" + longitude);
                    LogUtils.logInfo(TAG, "终点: " + point.getLat() + "&" + point.getLng());
                    LogUtils.logInfo(TAG, "打卡距离" + AmapUtil.getDistance(latitude, longitude, Double.parseDouble(point.getLat()), Double.parseDouble(point.getLng())));
                    LogUtils.logInfo(TAG, "起点: " + latitude + "&" + longitude);
                    LogUtils.logInfo(TAG, "终点: " + point.getLat() + "&" + point.getLng());
                    LogUtils.logInfo(TAG, "打卡距离" + AmapUtil.getDistance(latitude, longitude, Double.parseDouble(point.getLat()), Double.parseDouble(point.getLng())));
                    return true;
                } else {
                    LogUtils.logInfoValue(TAG, "距离太远 不在范围内");
                }
            }
        }catch (Exception e){
            LogUtils.logError(TAG,Log.getStackTraceString(e));
        }
        LogUtils.logInfo(TAG, "isInDistance return false;");
        return false;
    }

    private void onLocationResult(MyProgressDialog progressDialog, String punchAction, AMapLocation location) {
        // Dismissed first so the dialog closes whichever branch follows.
        progressDialog.dismiss();
        // Error code 0 takes the success branch. Any other code is logged and reported with a
        // toast, and no punch is attempted.
        if (location.getErrorCode() == 0) {
            //可在其中解析amapLocation获取相应内容。
            if (!locating.compareAndSet(true, false)) {
                return;
            }
            LogUtils.logError(TAG, "定位成功:" + location.getLocationDetail());
            locationType = location.getLocationType();
            LogUtils.logVerbose(TAG, "定位成功" + "\n");
            LogUtils.logVerbose(TAG, "定位类型: " + location.getLocationType() + "\n");
            LogUtils.logVerbose(TAG, "经    度    : " + location.getLongitude() + "\n");
            LogUtils.logVerbose(TAG, "纬    度    : " + location.getLatitude() + "\n");
            LogUtils.logVerbose(TAG, "精    度    : " + location.getAccuracy() + "米" + "\n");
            LogUtils.logVerbose(TAG, "提供者    : " + location.getProvider() + "\n");

            LogUtils.logVerbose(TAG, "速    度    : " + location.getSpeed() + "米/秒" + "\n");
            LogUtils.logVerbose(TAG, "角    度    : " + location.getBearing() + "\n");
            // 获取当前提供定位服务的卫星个数
            LogUtils.logVerbose(TAG, "星    数    : " + location.getSatellites() + "\n");
            LogUtils.logVerbose(TAG, "国    家    : " + location.getCountry() + "\n");
            LogUtils.logVerbose(TAG, "省            : " + location.getProvince() + "\n");
            LogUtils.logVerbose(TAG, "市            : " + location.getCity() + "\n");
            LogUtils.logVerbose(TAG, "城市编码 : " + location.getCityCode() + "\n");
            LogUtils.logVerbose(TAG, "区            : " + location.getDistrict() + "\n");
            LogUtils.logVerbose(TAG, "区域 码   : " + location.getAdCode() + "\n");
            LogUtils.logVerbose(TAG, "地    址    : " + location.getAddress() + "\n");
            LogUtils.logVerbose(TAG, "兴趣点    : " + location.getPoiName() + "\n");
            // These fields are stored before the range check because isInDistance and requestPunch
            // read them, not the location object.
            address = location.getCity() + location.getAddress() + location.getPoiName();
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            LogUtils.logInfo(TAG, "执行打卡判断逻辑");
            // Out of range, only a prompt is shown. In range, punch-in goes straight to the
            // request and punch-out goes through punchOut3's checks.
            if (!isInDistance()) {
                LogUtils.logInfoValue(TAG, "LocationOut()");
                showOutOfRangePrompt();
            } else {
                LogUtils.logInfo(TAG, "LocationIn()");
                if (punchInAction.equals(punchAction)) {
                    LogUtils.logError(TAG, "punchIn()");
                    punchIn3();
                } else {
                    LogUtils.logInfo(TAG, "punchOut()");
                    punchOut3();
                }
            }
        } else {
            LogUtils.logError(TAG, "定位失败\n");
            LogUtils.logError(TAG, "错误码:" + location.getErrorCode() + "\n");
            LogUtils.logError(TAG, "错误信息:" + location.getErrorInfo() + "\n");
            LogUtils.logError(TAG, "错误描述:" + location.getLocationDetail() + "\n");
            ToastUtils.showToastText("获取定位失败，请稍后重试！");
        }
    }

    private static void dismissOutOfRangePrompt(View view) {
        PopUpPromptsUtils.dismissDialog();
    }


    private void confirmPunchOut(View view) {
        PopUpPromptsUtils.dismissDialog();
        // The user accepted punching out without a punch-in, but the early check still applies, so
        // this can lead into a second prompt.
        if (DateUtil.parseDateTimeToSeconds(punchInDate.getText()+ " " + timeOff + ":00")>serverTime){
            showEarlyPunchOutPrompt();
        }else
            requestPunch(punchOutAction);
    }

    private static void dismissPunchOutCancelPrompt(View view) {
        PopUpPromptsUtils.dismissDialog();
    }


    private void onPunchOutPromptConfirmed(View view) {
        PopUpPromptsUtils.dismissDialog();
            requestPunch(punchOutAction);
    }

    private static void dismissEarlyPunchOutPrompt(View view) {
        PopUpPromptsUtils.dismissDialog();
    }
}
