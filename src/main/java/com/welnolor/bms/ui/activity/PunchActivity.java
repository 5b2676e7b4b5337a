/*
 * Shows today's attendance record with a running clock, and submits punch-in and punch-out
 * requests tagged with the device location. loadPunchData fetches the record and punch strategy
 * (on and off times, allowed distance, points) and fills the views through updatePunchViews. It
 * also starts a one-second timer that advances currentTime and redraws the clock. A button click
 * goes through locateAndPunch for a location fix, then punchIn2 or punchOut2; punch-out may pass
 * through confirmation dialogs before submitPunch sends the request and redraws from the returned
 * record. onPause stops the timer, and onResume reloads, which starts a new one.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.welnolor.bms.R;
import com.welnolor.bms.model.PunchBean;
import com.welnolor.bms.model.PunchInfo;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.RefreshWithLoadingActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.view.MyProgressDialog;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LocationUtil;
import com.welnolor.bms.utils.LogToFile;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PunchActivity extends RefreshWithLoadingActivity {
    private final String TAG = "PunchActivity";
    @BindView(R.id.punch_in_title)
    ImageText punchInTitle;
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
    @BindView(R.id.punch_in_statistical_icon)
    ImageView punchInStatisticalIcon;
    @BindView(R.id.punch_in_statistical_text)
    TextView punchInStatisticalText;
    @BindView(R.id.punch_in_statistical)
    RelativeLayout punchInStatistical;
    @BindView(R.id.punch_in_time)
    TextView punchInTime;
    @BindView(R.id.btn_punch_in)
    RelativeLayout btnPunchIn;
    @BindView(R.id.punch_out_time)
    TextView punchOutTime;
    @BindView(R.id.btn_punch_out)
    RelativeLayout btnPunchOut;
    @BindView(R.id.punch_background_white)
    RelativeLayout punchBackgroundWhite;
    @BindView(R.id.punch_in_hour)
    TextView punchInHour;
    /**
     * Null whenever no clock is running. onPause cancels it and sets it to null, so the next
     * successful load creates a fresh timer instead of stacking a second one.
     */
    private Timer timer;
    /**
     * Day text of the last shown record, passed to the statistics screen. It stays null until
     * updatePunchViews has run.
     */
    private String currentDay;
    private String timeOn; //上班时间
    private String timeOff; //下班时间
    private int allowedDistance; //允许距离
    /**
     * Clock value from the server, advanced by one on each timer tick. It is compared against
     * DateUtil.parseDateTimeToSeconds results in the punch-out checks, so both must use the same
     * unit.
     */
    private volatile int currentTime; //当前时间
    /**
     * Id of the shown record, sent with every punch request by submitPunch.
     */
    private String recordId; //打卡编号
    /**
     * Boxed so it can stay null before any record is shown. punchOut2 tests it with
     * Boolean.TRUE.equals, so null is handled like false.
     */
    private Boolean punchedIn; //打卡状态
    private int locationType;

    /**
     * Both action strings are sent to the server as they are. locateAndPunch compares only against
     * punchInAction, so any other value takes the punch-out path.
     */
    private final String punchInAction = "punch-in";
    private final String punchOutAction = "punch-out";

    /**
     * Set, together with longitude and latitude, from the latest successful fix and read by
     * submitPunch. Each new fix overwrites the previous values.
     */
    private String locationInfo = ""; //定位信息
    Double longitude, latitude;//经纬度
    /**
     * Filled by loadPunchData, either from the strategy's point list or from a single point built
     * from the record's strategy coordinates.
     */
    private List<PunchBean.PunchStrategyBean.PunchStrategyPointsBean> strategyPoints = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_punch;
    }

    /**
     * Runs the parent's refresh handling first, then fetches the punch data; onResume also fetches
     * it.
     */
    @Override
    public void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
        loadPunchData();
    }

    @Override
    protected void onPause() {
        // Cancelling here stops ticks from posting UI work while the activity is paused. Resetting
        // the field lets loadPunchData schedule a new timer after onResume.
        super.onPause();
        if (timer != null) {
            LogUtils.logDefault("timer.cancel()=================>>>>>>");
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadPunchData();
    }

    private void loadPunchData() {
        // Failures are only logged, and the views keep whatever they showed before.
        subscribeHttp(ObjectRequest.getInstance().getPunchBean(), new HttpSubscriber<PackResponse<PunchBean>>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.logError("", "getPunchList 失败 : " + throwable.getMessage());
            }

            @Override
            public void onNext(PackResponse<PunchBean> punchBeanPackResponse) {
                super.onNext(punchBeanPackResponse);
                // Only code "200" changes anything. Every other code falls into the empty default
                // and is ignored, without completing the refresh.
                switch (punchBeanPackResponse.getCode()) {
                    case "200":
                        onRefreshComplete();
                        showLoadingState(0);
                        PunchBean punchBean = punchBeanPackResponse.getData();
                        // The timer thread increments under the same lock, so replacing the clock
                        // here and a tick cannot interleave.
                        synchronized (PunchActivity.this) {
                            currentTime = punchBean.getTime();
                        }
                        PunchBean.PunchStrategyBean punchStrategyBean = punchBean.getPunchStrategy();
                        if (punchStrategyBean != null) {
                            timeOn = punchStrategyBean.getTime_on();
                            timeOff = punchStrategyBean.getTime_off();
                            allowedDistance = punchStrategyBean.getDistance();
                            // When a strategy object is present, its settings and points are
                            // used, and the day's record is shown below.
                            strategyPoints.addAll(punchStrategyBean.getPunchStrategyPoints());
                        } else
                        if (punchBean.getModel() != null) {
                            // Without a strategy object, the record's own strategy_ fields supply
                            // the times and distance. Its single lat and lng pair becomes the only
                            // point added.
                            PunchInfo model = punchBean.getModel();
                            timeOn = model.getStrategy_time_on();
                            timeOff = model.getStrategy_time_off();
                            allowedDistance = model.getStrategy_distance();
                            PunchBean.PunchStrategyBean.PunchStrategyPointsBean strategyPointsBean = new PunchBean.PunchStrategyBean.PunchStrategyPointsBean();
                            strategyPointsBean.setLat(model.getStrategy_lat());
                            strategyPointsBean.setLng(model.getStrategy_lng());
                            strategyPoints.add(strategyPointsBean);
                        } else {
                            // With neither a strategy nor a record there is nothing to punch
                            // against, so the screen closes after the toast, and no timer is
                            // started.
                            ToastUtils.showToastText("您没有对应的考勤策略");
                            exitActivity();
                            // 没有打卡记录可展示
                            return;
                        }

                        PunchInfo punchInfo = punchBean.getModel();
                        if (punchInfo != null) {
                            updatePunchViews(punchInfo);
                        }
                        // The null check stops a second load, for example from both loadData and
                        // onResume, from starting another timer. The running timer keeps ticking
                        // from the newly set currentTime.
                        if (timer == null) {
                            timer = new Timer();
                            LogUtils.logDefault("设置计时器");
                            timer.purge();
                            // The task runs on the Timer's own thread, first after one second and
                            // then every second. It only advances the counter there and posts the
                            // text change to the view's UI thread.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {

                                    synchronized (PunchActivity.this) {
                                        LogUtils.logDefault("计时" + (currentTime++));
                                    }
                                    // Read into a local and null-checked because clearFields sets
                                    // punchInHour to null on unbind, while the timer may still
                                    // fire.
                                    View hourView = punchInHour;
                                    if (hourView != null) {
                                        hourView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                String s = DateUtil.formatTimestamp(currentTime, "HH:mm:ss");
                                                // When the formatted clock reaches 00:00:00, the new
                                                // day's record is fetched instead of drawing the
                                                // time. That reload also resets currentTime from the
                                                // server.
                                                if ("00:00:00".equals(s)) {
                                                    loadPunchData();
                                                } else {
                                                    punchInHour.setText(s);
                                                }
                                            }
                                        });
                                    }
                                }
                            }, 1000L, 1000L);
                        }
                        LogUtils.logError("", "getPunchList : " + punchBean);
                        break;
                    default:

                }
            }
        });
    }

    @Override
    protected void initData() {
        // Sets up the file logger that the click, location and submit paths write to.
        LogToFile.init(this);
        LogToFile.log(TAG, "initData into PunchAvtivity");
    }

    @Override
    protected void initView() {
        super.initView();
        // The title's image acts as the back control and closes the screen.
        punchInTitle.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                exitActivity();
            }
        });

    }

    @OnClick({R.id.btn_punch_in, R.id.btn_punch_out, R.id.punch_in_statistical})
    public void onViewClicked(View view) {
        // Both punch buttons first obtain a location. The statistics view opens PunchInfoActivity
        // for currentDay, which is null if no record has been shown yet.
        switch (view.getId()) {
            case R.id.btn_punch_in:
                LogToFile.log(TAG, "onViewClicked punch_in");
                LogUtils.logDefault("onViewClicked punch_in");
                locateAndPunch(punchInAction);
                break;
            case R.id.btn_punch_out:
                LogToFile.log(TAG, "onViewClicked punch_out");
                locateAndPunch(punchOutAction);
                break;
            case R.id.punch_in_statistical:
                LogToFile.log(TAG, "onViewClicked statistical");
                Intent intent = new Intent(this, PunchInfoActivity.class);
                intent.putExtra("thisTime", currentDay);
                BaseActivity.launchIntent(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 打卡信息展示
     */
    private void updatePunchViews(PunchInfo punchInfo) {
        // The clock is drawn from the currentTime just set by the load, and currentDay is kept for
        // the statistics screen.
        punchInTime.setText(timeOn);
        punchOutTime.setText(timeOff);
        recordId = punchInfo.getId();
        punchInDate.setText(punchInfo.getDay_at());
        punchInWeek.setText(CalendarUtil.getWeekDay(punchInfo.getDay_at()));
        punchInHour.setText(DateUtil.formatTimestamp(currentTime, "HH:mm:ss"));
        currentDay = punchInfo.getDay_at();
        // There are three punch-in states. With no punches at all, the punch-in button shows and
        // punchedIn becomes false. A punch-out without a punch-in shows the panel marked red as
        // abnormal but still sets punchedIn true, so punchOut2 skips the not-punched-in prompt.
        // Otherwise the punch-in time is shown, labelled late when in_status is 1.
        if (TextUtils.isEmpty(punchInfo.getIn_at()) && TextUtils.isEmpty(punchInfo.getOut_at())) {
            punchedIn = false;
            btnPunchIn.setVisibility(View.VISIBLE);
            punchInIn.setVisibility(View.GONE);
            punchBackgroundWhite.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(punchInfo.getIn_at()) && !TextUtils.isEmpty(punchInfo.getOut_at())) {
                btnPunchIn.setVisibility(View.GONE);
                punchInIn.setVisibility(View.VISIBLE);
                punchInError.setText("异常");
                punchInError.setTextColor(ResourcesUtils.getColor(R.color.cda0000));
                punchedIn = true;
            } else {
                punchedIn = true;
                btnPunchIn.setVisibility(View.GONE);
                punchInIn.setVisibility(View.VISIBLE);
                punchInError.setText(StringUtils.getHourMinuteStrict(punchInfo.getIn_at()));
                punchInError.setTextColor(ResourcesUtils.getColor(R.color.c333333));
                if (punchInfo.getIn_status() == 1) {
                    punchInMsg.setText("迟到");
                } else {
                    punchInMsg.setText("正常");
                }
            }

        }

        // The punch-out half depends only on out_at. If it is empty, the punch-out button stays
        // and the panel is hidden. If it is present, the button and white background are hidden
        // and the time is shown, labelled early leave when out_status is 1.
        if (TextUtils.isEmpty(punchInfo.getOut_at())) {
            btnPunchOut.setVisibility(View.VISIBLE);
            punchInOut.setVisibility(View.INVISIBLE);
            punchOutError.setText(StringUtils.getHourMinuteStrict(punchInfo.getOut_at()));
            punchOutError.setTextColor(ResourcesUtils.getColor(R.color.cda0000));
        } else {
            btnPunchOut.setVisibility(View.GONE);
            punchBackgroundWhite.setVisibility(View.GONE);
            punchInOut.setVisibility(View.VISIBLE);
            punchOutError.setText(StringUtils.getHourMinuteStrict(punchInfo.getOut_at()));
            punchOutError.setTextColor(ResourcesUtils.getColor(R.color.c333333));
            if (punchInfo.getOut_status() == 1) {
                punchOutMsg.setText("早退");
            } else {
                punchOutMsg.setText("正常");
            }
        }
    }

    /**
     * 先定位，然后打卡，根据错误信声见打印日志
     */
    private void locateAndPunch(String action) {
        LogToFile.log(TAG, "punch action : " + action);
        LogUtils.logDefault("punch action : " + action);
        // The dialog stays up until the location callback arrives, which dismisses it on success
        // and on failure alike.
        final MyProgressDialog progressDialog = new MyProgressDialog(this, true);
        progressDialog.show();
        LocationUtil.startLocationWithListener(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                progressDialog.dismiss();
                // Error code 0 means a usable fix. Any other code only logs the details and shows
                // a retry toast, so no punch is sent.
                if (amapLocation.getErrorCode() == 0) {
                    LogUtils.logDefault("定位成功:" + amapLocation.getLocationDetail());
                    //可在其中解析amapLocation获取相应内容。
                    locationType = amapLocation.getLocationType();
                    LogToFile.log(TAG, "定位成功\n");
                    LogToFile.log(TAG, "定位类型: " + amapLocation.getLocationType() + "\n");
                    LogToFile.log(TAG, "经    度    : " + amapLocation.getLongitude() + "\n");
                    LogToFile.log(TAG, "纬    度    : " + amapLocation.getLatitude() + "\n");
                    LogToFile.log(TAG, "精    度    : " + amapLocation.getAccuracy() + "米" + "\n");
                    LogToFile.log(TAG, "提供者    : " + amapLocation.getProvider() + "\n");

                    LogToFile.log(TAG, "速    度    : " + amapLocation.getSpeed() + "米/秒" + "\n");
                    LogToFile.log(TAG, "角    度    : " + amapLocation.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    LogToFile.log(TAG, "星    数    : " + amapLocation.getSatellites() + "\n");
                    LogToFile.log(TAG, "国    家    : " + amapLocation.getCountry() + "\n");
                    LogToFile.log(TAG, "省            : " + amapLocation.getProvince() + "\n");
                    LogToFile.log(TAG, "市            : " + amapLocation.getCity() + "\n");
                    LogToFile.log(TAG, "城市编码 : " + amapLocation.getCityCode() + "\n");
                    LogToFile.log(TAG, "区            : " + amapLocation.getDistrict() + "\n");
                    LogToFile.log(TAG, "区域 码   : " + amapLocation.getAdCode() + "\n");
                    LogToFile.log(TAG, "地    址    : " + amapLocation.getAddress() + "\n");
                    LogToFile.log(TAG, "兴趣点    : " + amapLocation.getPoiName() + "\n");
                    // City, address and point-of-interest name are joined with no separator into
                    // the text sent with the punch.
                    locationInfo = amapLocation.getCity() + amapLocation.getAddress() + amapLocation.getPoiName();
                    longitude = amapLocation.getLongitude();
                    latitude = amapLocation.getLatitude();
                    LogToFile.log(TAG, "LocationIn()");
                    // The location fields are set before dispatch because submitPunch reads them,
                    // possibly later from a dialog's confirm button.
                    if (PunchActivity.this.punchInAction.equals(action)) {
                        LogToFile.log(TAG, "punchIn()");
                        punchIn2();
                    } else {
                        LogToFile.log(TAG, "punchOut()");
                        punchOut2();
                    }
                } else {
                    LogToFile.log(TAG, "定位失败\n");
                    LogToFile.log(TAG, "错误码:" + amapLocation.getErrorCode() + "\n");
                    LogToFile.log(TAG, "错误信息:" + amapLocation.getErrorInfo() + "\n");
                    LogToFile.log(TAG, "错误描述:" + amapLocation.getLocationDetail() + "\n");
                    LogUtils.logDefault("定位失败 :" + amapLocation.getLocationDetail());
                    ToastUtils.showToastText("获取定位失败，请稍后重试！");
                }
            }
        });

    }

    /**
     * 上班打卡
     */
    private void punchIn2() {
        // Punch-in is submitted directly, with no check on the time or on punchedIn.
        submitPunch(punchInAction);
    }

    /**
     * 下班打卡
     */
    private void punchOut2() {
        LogToFile.log(TAG, "punchOut function" + punchedIn);
        // When not yet punched in, which includes before any record has loaded, the user is asked
        // to confirm first. That dialog's confirm then applies the same early-leave check as
        // below.
        if (!Boolean.TRUE.equals(punchedIn)) {
            showUnpunchedDialog();
            return;
        }
        LogToFile.log(TAG, "punchOut function" + (DateUtil.parseDateTimeToSeconds(punchInDate.getText() + " " + timeOff + ":00") > currentTime));
        // The deadline is the displayed date text plus timeOff with seconds appended; for example,
        // timeOff 18:00 becomes the date followed by 18:00:00. If that is still later than
        // currentTime, the early-leave dialog asks for confirmation; otherwise punch-out is sent
        // at once.
        if (DateUtil.parseDateTimeToSeconds(punchInDate.getText() + " " + timeOff + ":00") > currentTime) {
            showEarlyLeaveDialog();
        } else {
            submitPunch(punchOutAction);
        }
    }

    private void showUnpunchedDialog() {
        // The prompt shows the current clock as HH:mm. Its listeners are attached after
        // showIconPrompt, through the static ensureView and searchView of PopUpPromptsUtils.
        PopUpPromptsUtils.showIconPrompt(PunchActivity.this, R.drawable.icon_remind_faild, DateUtil.formatTimestamp(currentTime, "HH:mm"), "您未签到，确定要签退吗？", ResourcesUtils.getStringSafely(R.string.ensure), ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpPromptsUtils.dismissDialog();
                if (DateUtil.parseDateTimeToSeconds(punchInDate.getText() + " " + timeOff + ":00") > currentTime) {
                    showEarlyLeaveDialog();
                } else {
                    submitPunch(punchOutAction);
                }
            }
        });
        // searchView serves as the cancel button here and only closes the dialog.
        PopUpPromptsUtils.searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpPromptsUtils.dismissDialog();
            }
        });
    }

    private void showEarlyLeaveDialog() {
        LogToFile.log(TAG, "未到下班卡时间提示");
        PopUpPromptsUtils.showIconPrompt(PunchActivity.this, R.drawable.icon_remind_faild, DateUtil.formatTimestamp(currentTime, "HH:mm"), "未到打卡时间，您确定要签退吗？", ResourcesUtils.getStringSafely(R.string.ensure), ResourcesUtils.getStringSafely(R.string.cancel));
        // Confirming submits punch-out anyway; cancelling only closes the prompt.
        PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpPromptsUtils.dismissDialog();
                submitPunch(punchOutAction);
            }
        });
        PopUpPromptsUtils.searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpPromptsUtils.dismissDialog();
            }
        });
    }

    private void submitPunch(String action) {
        // The device id is sent as the sign argument. The coordinates become strings by
        // concatenation with an empty string.
        String sign = MyController.getDeviceId();
        subscribeHttp(ObjectRequest.getInstance().punchAction3(action, recordId, longitude + "", latitude + "", locationInfo,sign), new HttpSubscriber<PackResponse<PunchInfo>>(false, this) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.logError("", "getPunchList 失败3 : " + throwable.getMessage());

            }

            @Override
            public void onNext(PackResponse<PunchInfo> punchInfoPackResponse) {
                super.onNext(punchInfoPackResponse);
                LogToFile.log(TAG, "请求 punch code : " + punchInfoPackResponse.getCode());
                // On "200", the first message's success text is shown and the views are redrawn
                // from the returned record, which also resets punchedIn and recordId. Any other
                // code shows the first message's error text and leaves the views as they were.
                switch (punchInfoPackResponse.getCode()) {
                    case "200":
                        LogToFile.log(TAG, "请求 punch code : " + punchInfoPackResponse.getMsg().get(0).getSuccess());
                        ToastUtils.showToastText(punchInfoPackResponse.getMsg().get(0).getSuccess());
                        updatePunchViews(punchInfoPackResponse.getData());
                        LogUtils.logError("", "getPunchList : " + punchInfoPackResponse.getData());
                        break;
                    default:
                        LogToFile.log(TAG, "请求 punch code : " + punchInfoPackResponse.getMsg().get(0).getError());
                        ToastUtils.showToastText(punchInfoPackResponse.getMsg().get(0).getError());
                        break;

                }
            }
        });
    }


    /**
     * Location callback that only copies coordinates into its activity, treating a null fix or a
     * zero latitude or longitude as failure. Both of its fields must be assigned before it is
     * registered, since it dereferences them.
     */
    static class PunchLocationListener implements AMapLocationListener {
        MyProgressDialog progressDialog;
        PunchActivity activity;
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            progressDialog.dismiss();
            if (amapLocation != null && amapLocation.getLatitude()!=0 && amapLocation.getLongitude()!=0) {
                activity.longitude = amapLocation.getLongitude();
                activity.latitude = amapLocation.getLatitude();
            } else {
                ToastUtils.showToast("定位失败，请检查定位权限");
            }
        }
    }
}
