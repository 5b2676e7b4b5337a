// Stand-in for AigeStudio DatePicker (not served here): only the members this app calls.
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.calendars.DPCNCalendar;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.cons.DPMode;

import java.util.Calendar;

/**
 * One month as a grid of seven columns (Sunday first) and six rows. A tap picks a day in SINGLE
 * mode; a sideways swipe goes to the next or previous month.
 */
public class MonthView extends View {

    interface Listener {
        void onDatePicked(String date);

        void onMonthChanged(int year, int month);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private int year;
    private int month;
    private DPMode mode = DPMode.NONE;
    private DPDecor decor;
    private String selected;
    private Listener listener;
    private float downX;
    private float downY;
    private boolean moved;

    MonthView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    void setMode(DPMode mode) {
        this.mode = mode;
    }

    void setDecor(DPDecor decor) {
        this.decor = decor;
        invalidate();
    }

    /** Shows the month (1-based) of the year. */
    void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        invalidate();
        if (listener != null) {
            listener.onMonthChanged(year, month);
        }
    }

    private void moveMonth(int delta) {
        int index = year * 12 + (month - 1) + delta;
        setDate(index / 12, index % 12 + 1);
    }

    /** Column of the 1st (0 = Sunday) and the number of days. */
    private int[] monthShape() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return new int[]{c.get(Calendar.DAY_OF_WEEK) - 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)};
    }

    private Rect cellRect(int index) {
        int cellW = getWidth() / 7;
        int cellH = getHeight() / 6;
        int col = index % 7;
        int row = index / 7;
        return new Rect(col * cellW, row * cellH, (col + 1) * cellW, (row + 1) * cellH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width * 6 / 7);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] shape = monthShape();
        Calendar now = Calendar.getInstance();
        String today = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
        DPCManager manager = DPCManager.c();
        DPCNCalendar calendar = manager.getCalendar();
        for (int day = 1; day <= shape[1]; day++) {
            Rect cell = cellRect(shape[0] + day - 1);
            String date = year + "-" + month + "-" + day;
            float numberY = cell.top + cell.height() * 0.45f;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(cell.height() * 0.3f);
            if (date.equals(selected)) {
                paint.setColor(Color.parseColor("#2196F3"));
                canvas.drawCircle(cell.centerX(), numberY, Math.min(cell.width(), cell.height()) * 0.3f, paint);
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(date.equals(today) ? Color.parseColor("#FF5722") : Color.parseColor("#333333"));
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(String.valueOf(day), cell.centerX(), numberY - (fm.ascent + fm.descent) / 2f, paint);
            Rect strip = new Rect(cell.left, cell.top + cell.height() * 2 / 3, cell.right, cell.bottom);
            if (decor != null && manager.isDecorBG(date)) {
                decor.b(canvas, strip, paint, date);
            } else if (calendar != null && calendar.festival(month, day) != null) {
                paint.setColor(Color.parseColor("#888888"));
                paint.setTextSize(cell.height() * 0.18f);
                canvas.drawText(calendar.festival(month, day), strip.centerX(), strip.centerY(), paint);
            }
            if (decor != null && manager.isDecorTL(date)) {
                Rect corner = new Rect(cell.left, cell.top, cell.left + cell.width() / 3, cell.top + cell.height() / 3);
                int save = canvas.save();
                canvas.clipRect(corner);
                decor.m(canvas, corner, paint);
                canvas.restoreToCount(save);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float distance = event.getX() - downX;
                if (moved && Math.abs(distance) > getWidth() / 5f && Math.abs(distance) > Math.abs(event.getY() - downY)) {
                    moveMonth(distance < 0 ? 1 : -1);
                } else if (!moved) {
                    pick(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private void pick(float x, float y) {
        if (mode != DPMode.SINGLE || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int col = Math.min(6, (int) (x / (getWidth() / 7f)));
        int row = Math.min(5, (int) (y / (getHeight() / 6f)));
        int[] shape = monthShape();
        int day = row * 7 + col - shape[0] + 1;
        if (day < 1 || day > shape[1]) {
            return;
        }
        selected = year + "-" + month + "-" + day;
        invalidate();
        if (listener != null) {
            listener.onDatePicked(selected);
        }
    }
}
