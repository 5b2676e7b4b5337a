// Stand-in for the TimeSelector fork (org.feezu.liuli:timeselector, not served here): only the
// members this app calls, under the names it calls them. A bottom dialog of NumberPickers.
package org.feezu.liuli.timeselector;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Picks a date and/or time between a start and an end moment. The result goes to the
 * ResultHandler as "yyyy-MM-dd" (YMD), "yyyy-MM-dd HH:mm" (YMDHM, HM) or "yyyy-MM-dd HH:mm:ss"
 * (YM). In YMDAMPM mode a day and a half day are picked and go to the handler given to I as
 * ("yyyy-MM-dd", true for the morning).
 */
public class TimeSelector {

    public interface ResultHandler {
        void a(String time);
    }

    /** Receives the YMDAMPM result: the day and whether the morning was picked. */
    public interface HalfDayResultHandler {
        void a(String date, boolean morning);
    }

    public enum MODE {
        YMD, YMDHM, YM, HM, YMDAMPM
    }

    private static final Pattern DATE_TIME = Pattern.compile(
            "\\s*(\\d{4})-(\\d{1,2})(?:-(\\d{1,2}))?(?:\\s+(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?)?.*");

    private final Context context;
    private final ResultHandler handler;
    private final Calendar start;
    private final Calendar end;
    private final Calendar selected = Calendar.getInstance();
    private MODE mode = MODE.YMDHM;
    private boolean loop;
    private boolean morning = true;
    private String title = "";
    private HalfDayResultHandler halfDayHandler;

    private NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker, halfDayPicker;

    public TimeSelector(Context context, ResultHandler handler, String startDate, String endDate) {
        this(context, handler, parse(startDate), parse(endDate));
    }

    public TimeSelector(Context context, ResultHandler handler, Date startDate, Date endDate) {
        this(context, handler, toCalendar(startDate), toCalendar(endDate));
    }

    private TimeSelector(Context context, ResultHandler handler, Calendar startDate, Calendar endDate) {
        this.context = context;
        this.handler = handler;
        if (startDate == null) {
            startDate = Calendar.getInstance();
            startDate.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (endDate == null) {
            endDate = Calendar.getInstance();
            endDate.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        if (startDate.after(endDate)) {
            Calendar t = startDate;
            startDate = endDate;
            endDate = t;
        }
        this.start = startDate;
        this.end = endDate;
        clamp();
    }

    /** Whether the wheels wrap around. */
    public void setIsLoop(boolean loop) {
        this.loop = loop;
    }

    public void setMode(MODE mode) {
        this.mode = mode == null ? MODE.YMDHM : mode;
    }

    /** setSelectedTime: the moment shown first; empty or unreadable text means now. */
    public void H(String time) {
        Calendar c = parse(time);
        selected.setTimeInMillis(c == null ? System.currentTimeMillis() : c.getTimeInMillis());
        if (time != null && time.contains("下午")) {
            morning = false;
        } else if (time != null && time.contains("上午")) {
            morning = true;
        }
        clamp();
    }

    /** setTitle. */
    public void N(String title) {
        this.title = title == null ? "" : title;
    }

    /** The half day shown first in YMDAMPM mode (true: morning). */
    public void G(boolean morning) {
        this.morning = morning;
    }

    /** The receiver of the YMDAMPM result. */
    public void I(HalfDayResultHandler handler) {
        this.halfDayHandler = handler;
    }

    /** show. */
    public void O() {
        // This stub builds its dialog in code from the platform's NumberPickers, while the library
        // shows its own wheel layout.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setTag("cancel");
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setTag("ok");
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        boolean date = mode != MODE.HM;
        boolean day = mode == MODE.YMD || mode == MODE.YMDHM || mode == MODE.YMDAMPM;
        boolean time = mode == MODE.YMDHM || mode == MODE.HM;
        yearPicker = date ? addWheel(wheels, "year", "年") : null;
        monthPicker = date ? addWheel(wheels, "month", "月") : null;
        dayPicker = day ? addWheel(wheels, "day", "日") : null;
        hourPicker = time ? addWheel(wheels, "hour", "时") : null;
        minutePicker = time ? addWheel(wheels, "minute", "分") : null;
        halfDayPicker = mode == MODE.YMDAMPM ? addWheel(wheels, "halfDay", null) : null;
        root.addView(wheels);
        refreshWheels();

        cancel.setOnClickListener(v -> dialog.dismiss());
        ok.setOnClickListener(v -> {
            readWheels();
            dialog.dismiss();
            deliver();
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private NumberPicker addWheel(LinearLayout wheels, String tag, String unit) {
        NumberPicker picker = new NumberPicker(context);
        picker.setTag(tag);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            readWheels();
            refreshWheels();
        });
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (unit != null) {
            TextView label = new TextView(context);
            label.setText(unit);
            label.setTextColor(Color.BLACK);
            wheels.addView(label);
        }
        return picker;
    }

    /** Copies the wheel values into the selected moment, keeping it inside the range. */
    private void readWheels() {
        if (yearPicker != null) {
            int y = yearPicker.getValue();
            int m = monthPicker.getValue() - 1;
            Calendar probe = Calendar.getInstance();
            probe.clear();
            probe.set(y, m, 1);
            int d = dayPicker != null ? dayPicker.getValue() : selected.get(Calendar.DAY_OF_MONTH);
            d = Math.min(d, probe.getActualMaximum(Calendar.DAY_OF_MONTH));
            selected.set(y, m, d);
        }
        if (hourPicker != null) {
            selected.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
            selected.set(Calendar.MINUTE, minutePicker.getValue());
        }
        if (halfDayPicker != null) {
            morning = halfDayPicker.getValue() == 0;
        }
        clamp();
    }

    /** Sets each wheel's bounds from the range and the wheels above it, then its value. */
    private void refreshWheels() {
        int y = selected.get(Calendar.YEAR);
        int m = selected.get(Calendar.MONTH) + 1;
        int d = selected.get(Calendar.DAY_OF_MONTH);
        int h = selected.get(Calendar.HOUR_OF_DAY);
        boolean atStartY = y == start.get(Calendar.YEAR), atEndY = y == end.get(Calendar.YEAR);
        boolean atStartM = atStartY && m == start.get(Calendar.MONTH) + 1;
        boolean atEndM = atEndY && m == end.get(Calendar.MONTH) + 1;
        boolean atStartD = atStartM && d == start.get(Calendar.DAY_OF_MONTH);
        boolean atEndD = atEndM && d == end.get(Calendar.DAY_OF_MONTH);
        boolean dated = yearPicker != null;
        if (dated) {
            setWheel(yearPicker, start.get(Calendar.YEAR), end.get(Calendar.YEAR), y);
            setWheel(monthPicker, atStartY ? start.get(Calendar.MONTH) + 1 : 1,
                    atEndY ? end.get(Calendar.MONTH) + 1 : 12, m);
        }
        if (dayPicker != null) {
            setWheel(dayPicker, atStartM ? start.get(Calendar.DAY_OF_MONTH) : 1,
                    atEndM ? end.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH), d);
        }
        if (hourPicker != null) {
            boolean lowDay = !dated || atStartD, highDay = !dated || atEndD;
            lowDay = lowDay && sameDay(selected, start);
            highDay = highDay && sameDay(selected, end);
            setWheel(hourPicker, lowDay ? start.get(Calendar.HOUR_OF_DAY) : 0,
                    highDay ? end.get(Calendar.HOUR_OF_DAY) : 23, h);
            boolean lowHour = lowDay && h == start.get(Calendar.HOUR_OF_DAY);
            boolean highHour = highDay && h == end.get(Calendar.HOUR_OF_DAY);
            setWheel(minutePicker, lowHour ? start.get(Calendar.MINUTE) : 0,
                    highHour ? end.get(Calendar.MINUTE) : 59, selected.get(Calendar.MINUTE));
        }
        if (halfDayPicker != null) {
            halfDayPicker.setDisplayedValues(null);
            halfDayPicker.setMinValue(0);
            halfDayPicker.setMaxValue(1);
            halfDayPicker.setDisplayedValues(new String[]{"上午", "下午"});
            halfDayPicker.setValue(morning ? 0 : 1);
            halfDayPicker.setWrapSelectorWheel(loop);
        }
    }

    private void setWheel(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(Math.min(min, max));
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(loop);
    }

    private void deliver() {
        String day = String.format(Locale.US, "%04d-%02d-%02d", selected.get(Calendar.YEAR),
                selected.get(Calendar.MONTH) + 1, selected.get(Calendar.DAY_OF_MONTH));
        String hm = String.format(Locale.US, "%02d:%02d", selected.get(Calendar.HOUR_OF_DAY),
                selected.get(Calendar.MINUTE));
        switch (mode) {
            case YMDAMPM:
                if (halfDayHandler != null) {
                    halfDayHandler.a(day, morning);
                } else if (handler != null) {
                    handler.a(day + " " + (morning ? "上午" : "下午"));
                }
                return;
            case YMD:
                result(day);
                return;
            case YM:
                result(day + " " + hm + String.format(Locale.US, ":%02d", selected.get(Calendar.SECOND)));
                return;
            default:
                result(day + " " + hm);
        }
    }

    private void result(String text) {
        if (handler != null) {
            handler.a(text);
        }
    }

    /** Keeps the selected moment inside the range; HM picks a time of day only, so it is left alone. */
    private void clamp() {
        if (mode == MODE.HM) {
            return;
        }
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** Reads "yyyy-M[-d][ H:m[:s]]"; anything after that (such as 上午/下午) is ignored. */
    private static Calendar parse(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = DATE_TIME.matcher(text);
        if (!m.matches()) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1,
                m.group(3) == null ? 1 : Integer.parseInt(m.group(3)),
                m.group(4) == null ? 0 : Integer.parseInt(m.group(4)),
                m.group(5) == null ? 0 : Integer.parseInt(m.group(5)),
                m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
        return c;
    }

    private static Calendar toCalendar(Date date) {
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }
}
