// Stand-in for AigeStudio DatePicker (not served here): only the members this app calls, under the
// shortened names the app calls them by.
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.bizs.languages.DPLManager;
import cn.aigestudio.datepicker.cons.DPMode;

/** A month calendar: a week-day header over the month grid. */
public class DatePicker extends LinearLayout {

    /** Gets the picked day as "yyyy-M-d" (no zero padding). */
    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    /** Gets the year and 1-based month whenever the shown month changes. */
    public interface OnDateChangeListener {
        void onDateChange(int year, int month);
    }

    /** The month grid. */
    public final MonthView a;
    private OnDatePickedListener datePickedListener;
    private OnDateChangeListener dateChangeListener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout week = new LinearLayout(context);
        for (String title : DPLManager.current().titleWeek()) {
            TextView tv = new TextView(context);
            tv.setText(title);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#888888"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            tv.setPadding(0, pad, 0, pad);
            week.addView(tv, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(week, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        a = new MonthView(context);
        a.setListener(new MonthView.Listener() {
            @Override
            public void onDatePicked(String date) {
                if (datePickedListener != null) {
                    datePickedListener.onDatePicked(date);
                }
            }

            @Override
            public void onMonthChanged(int year, int month) {
                if (dateChangeListener != null) {
                    dateChangeListener.onDateChange(year, month);
                }
            }
        });
        addView(a, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** setDate: shows the month (1-based) of the year. */
    public void f(int year, int month) {
        a.setDate(year, month);
    }

    public void setMode(DPMode mode) {
        a.setMode(mode);
    }

    public void setDPDecor(DPDecor decor) {
        a.setDecor(decor);
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        datePickedListener = listener;
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        dateChangeListener = listener;
    }
}
