/*
 * Shows a full-screen popup for choosing a start date and an end date, both prefilled with the
 * bounds of the current month from CalendarUtil. The constructor calls loadAnimations, which calls
 * initViews, so the window exists after construction. Tapping a date field opens a TimeSelector
 * that is built on the first tap and reused after that. Its result handler writes the chosen date
 * into that field and calls submitTimeRange, which reports both dates only when the start is not
 * after the end. The two TextViews are the only place the dates are kept; every comparison and
 * report reads their text.
 */
package com.welnolor.bms.ui.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.ToastUtils;

import org.feezu.liuli.timeselector.TimeSelector;

public class SearchTimeViewPopupwindow implements View.OnClickListener {

    private View anchorView;
    private Activity activity;

    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    public PopupWindow popupWindow;
    private SearchViewListener listener;
    private TextView startTime;
    private TextView endTime;
    private ImageView backButton;
    private TimeSelector startSelector, endSelector;

    public SearchTimeViewPopupwindow(Activity activity, View anchorView) {
        this.anchorView = anchorView;
        this.activity = activity;
        loadAnimations();
    }

    private void initViews() {

        LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
        View view = inflater.inflate(R.layout.cl_search_time_layout, null);
        startTime = (TextView) view.findViewById(R.id.search_time_start);
        endTime = (TextView) view.findViewById(R.id.search_time_end);
        backButton = (ImageView) view.findViewById(R.id.search_back);


        // These defaults are replaced only by updateTimes or by a selector pick.
        startTime.setText(CalendarUtil.getThisMonthStart());
        endTime.setText(CalendarUtil.getThisMonthEnd());
        View backgroundView = view.findViewById(R.id.search_background);
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Match-parent with clipping turned off, and placed with Gravity.FILL in toggle, so the
        // popup covers the anchor's window. The transparent background lets outside touches and
        // the back key dismiss it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The back button, background taps, the back key and toggle all close through this
        // listener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }


    /**
     * Appends midnight to each date text and compares the parsed seconds. Equal dates pass, so a
     * one-day range is reported. When the start is later, only a toast appears, and the picked
     * text stays in its field.
     */
    private void submitTimeRange() {


        if (DateUtil.parseDateTimeToSeconds(startTime.getText().toString() + " 00:00:00") > DateUtil.parseDateTimeToSeconds(endTime.getText().toString() + " 00:00:00")) {
            ToastUtils.showShortToast("开始时间不能大于结束时间");
        } else {
            if (listener != null) {
                listener.onSearch(startTime.getText().toString(), endTime.getText().toString());
            }
        }
    }

    public void loadAnimations() {
        fadeInAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in_anim);
        fadeOutAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_out_anim);
        initViews();
    }

    /**
     * An empty or null argument leaves that field unchanged. The method does not trigger a search.
     */
    public void updateTimes(String start, String end) {
        if (!TextUtils.isEmpty(start)) {
            startTime.setText(start);
        }
        if (!TextUtils.isEmpty(end)) {
            endTime.setText(end);
        }
    }


    public void setListener(SearchViewListener listener) {
        this.listener = listener;
    }

    /**
     * If the window is showing, toggle closes it; otherwise it shows it full-screen over the
     * anchor's window. The -1 animation style takes effect from the next show.
     */
    public void toggle() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(anchorView, Gravity.FILL, 0, 0);
            popupWindow.setAnimationStyle(-1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_back:
                popupWindow.dismiss();
                break;
            // The setup runs only on the first tap. The selector's initial value comes from the
            // field text at that moment, so later updateTimes calls do not reach an existing
            // selector.
            case R.id.search_time_start: {
                if (startSelector == null) {
                    startSelector = new TimeSelector(activity, new TimeSelector.ResultHandler() {
                        @Override
                        public void a(String time) {
                            startTime.setText(time);
                            // Each pick submits at once, paired with the other field's current
                            // text.
                            submitTimeRange();
                        }

                    }, CalendarUtil.getOffsetDate(-10), CalendarUtil.getOffsetDate(10));
                    startSelector.setIsLoop(true);
                    startSelector.setMode(TimeSelector.MODE.YMD);
                    startSelector.H(startTime.getText().toString());
                    startSelector.N("请选择");
                }
                startSelector.O();
            }
            break;
            case R.id.search_time_end: {
                if (endSelector == null) {
                    // Built the same way as the start selector, but seeded from the end field.
                    endSelector = new TimeSelector(activity, new TimeSelector.ResultHandler() {
                        @Override
                        public void a(String time) {
                            endTime.setText(time);
                            submitTimeRange();
                        }

                    }, CalendarUtil.getOffsetDate(-10), CalendarUtil.getOffsetDate(10));
                    endSelector.setIsLoop(true);
                    endSelector.setMode(TimeSelector.MODE.YMD);
                    endSelector.H(endTime.getText().toString());
                }
                endSelector.O();
            }
            break;
        }
    }

    /**
     * Both strings are the date texts exactly as the fields show them.
     */
    public interface SearchViewListener {
        void onSearch(String startTime, String endTime);

        void onDismiss();
    }

}
