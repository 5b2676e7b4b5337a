/*
 * Lets the user turn three calendar view types on or off and stores the choice on the server.
 * initData loads the current flags behind a loading frame and marks each image as selected to
 * match. A network error or a non-"200" code shows an error state whose retry calls initData
 * again. initView wires the three images to one toggle handler, and each toggle immediately sends
 * all three selected states through saveSettings.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.CalendarViewType;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.view.LoadingFrameView;
import com.welnolor.bms.utils.ToastUtils;

public class CalendarSettingsActivity extends BaseActivity {
    @BindView(R.id.it_back)
    ImageText itBack;
    @BindView(R.id.loading_fv)
    LoadingFrameView loadingFv;

    @BindView(R.id.iv_calendar)
    ImageView ivCalendar;
    @BindView(R.id.iv_schedule)
    ImageView ivSchedule;
    @BindView(R.id.iv_work_log)
    ImageView ivWorkLog;

    /**
     * Uses loadingFv and the images, so the views must already be bound when it runs.
     */
    @Override
    protected void initData() {
        loadingFv.setProgressShown(true);
        subscribeHttp(ObjectRequest.getInstance().getCalendarViewType(),
                new HttpSubscriber<PackResponse<CalendarViewType>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingFv.setErrorShown(true, this::onErrorRetry);
                    }

                    // Both retry paths rerun the whole load, including showing progress again.
                    private void onErrorRetry(View view) {
                        CalendarSettingsActivity.this.initData();
                    }

                    @Override
                    public void onNext(PackResponse<CalendarViewType> pack) {
                        super.onNext(pack);
                        switch (pack.getCode()) {
                            case "200":
                                CalendarViewType data = pack.getData();
                                // The selected state is the only place the flags are kept;
                                // saveSettings reads them back from the images.
                                ivCalendar.setSelected(data.isCalendarOpen());
                                ivSchedule.setSelected(data.isScheduleOpen());
                                ivWorkLog.setSelected(data.isWorkLogOpen());
                                loadingFv.setContainerShown(true);
                                break;
                            default:
                                loadingFv.setErrorShown(true, this::onCodeRetry);
                                break;
                        }
                    }

                    private void onCodeRetry(View view) {
                        CalendarSettingsActivity.this.initData();
                    }
                });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_calendar_settings);
        // One listener serves all three images, since the handler only flips the clicked view and
        // saves.
        View.OnClickListener onClickListener = this::onToggleClick;
        ivCalendar.setOnClickListener(onClickListener);
        ivSchedule.setOnClickListener(onClickListener);
        ivWorkLog.setOnClickListener(onClickListener);
        itBack.setOnImageClickListener(this::onBackClick);
    }

    private void onToggleClick(View view) {
        // The state is flipped before saving, so the request carries the new value. A failed save
        // only shows a toast and leaves the flipped state on screen.
        view.setSelected(!view.isSelected());
        saveSettings();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void saveSettings() {
        // Each save sends all three flags, not just the one that changed.
        CalendarViewType type = new CalendarViewType(ivCalendar.isSelected(),
                ivSchedule.isSelected(), ivWorkLog.isSelected());
        subscribeHttp(ObjectRequest.getInstance().saveCalendarViewType(type),
                new HttpSubscriber<PackResponse<String>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("保存失败");
                    }

                    @Override
                    public void onNext(PackResponse<String> pack) {
                        super.onNext(pack);
                        // Both branches read the first message: the toast shows its success text
                        // on "200" and its error text otherwise.
                        if ("200".equals(pack.getCode())) {
                            ToastUtils.showToast(pack.getMsg().get(0).getSuccess());
                        } else {
                            ToastUtils.showToast(pack.getMsg().get(0).getError());
                        }
                    }
                });
    }
}
