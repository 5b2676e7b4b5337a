/*
 * Draws a vertical letter index and turns touches on it into letter choices. letters is static, so
 * all SideBars share it, and setData on one replaces the letters for all. dispatchTouchEvent maps
 * the touch height to a letter, notifies the listener, shows the optional floating TextView and
 * records choose. onDraw highlights touchIndex and circles choose, and setChoose moves choose from
 * outside unless a touch has just set it.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class SideBar extends View {
    // 触摸事件
    private OnTouchingLetterChangedListener listener;
    // 板块list
    public static List<String> letters = new ArrayList<>(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));
    // 选中
    private int touchIndex = -1;
    // 画笔
    private Paint paint = new Paint();

    private TextView textView;

    private Paint circlePaint = new Paint();

    /**
     * Set when a touch selects a letter and cleared by the next setChoose, so that one call is
     * skipped.
     */
    private Boolean touching = Boolean.FALSE;

    private String choose;

    private Context context;

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public SideBar(Context context) {
        super(context);
        this.context = context;
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();// 点击y坐标
        int oldIndex = touchIndex;
        OnTouchingLetterChangedListener listener = this.listener;
        // Index is y over height times the letter count. With height 1000, 27 letters and y 500
        // this gives 13.5, cast to 13. The cast truncates toward zero, so y of -10 still gives 0;
        // y at or past the height gives an out-of-range index that is ignored below.
        final int index = (int) (y / getHeight() * letters.size());// 点击y坐标所占总高度的比例*字母数量就等于点击的字母下标.

        switch (action) {
            // Lifting the finger clears the highlight and hides the floating text, but choose
            // stays set, so its circle is still drawn.
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                touchIndex = -1;
                invalidate();
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Work runs only when the index changes, so sliding within one letter does not
                // repeat callbacks.
                if (oldIndex != index) {
                    if (index >= 0 && index < letters.size()) {
                        if (listener != null) {
                            listener.onLetterChanged(letters.get(index));
                        }
                        if (textView != null) {
                            textView.setText(letters.get(index));
                            textView.setVisibility(View.VISIBLE);
                        }
                        touching = Boolean.TRUE;
                        choose = letters.get(index);
                        touchIndex = index;
                        invalidate();
                    }
                }

                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rows split the measured height minus 24. With 564 and 27 letters each row is 20 pixels,
        // and each baseline sits 36 pixels below its row top (12 + 24).
        int height = getMeasuredHeight() - 24;// 获取对应高度
        int width = getMeasuredWidth(); // 获取对应宽度
        float singleHeight = height * 1f / letters.size();// 获取每一个字母的高度

        LogUtils.logDefault("点击个数 ： " + touchIndex);
        LogUtils.logDefault("点击个数 ： " + choose);

        for (int i = 0; i < letters.size(); i++) {
            // Settings are reapplied on every pass because reset at the end of the loop clears
            // them.
            paint.setColor(Color.parseColor("#888888"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);// 设置画笔的锯齿效果
            paint.setTextSize(32);
            if (i == touchIndex) {
                paint.setColor(Color.parseColor("#5c7fff"));
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2f - paint.measureText(letters.get(i)) / 2;
            float yPos = singleHeight * i + 12;
            if (letters.get(i).equals(choose)) {
                circlePaint.setColor(Color.parseColor("#5c7fff"));
                // The circle has radius 24 and is centered 24 pixels below the row top; the letter
                // drawn over it takes #FFFFFF.
                canvas.drawCircle(width / 2f, singleHeight * i + 12 + 12, 24, circlePaint);
                paint.setColor(Color.parseColor("#FFFFFF"));
            }
            canvas.drawText(letters.get(i), xPos, yPos + 24, paint);
            paint.reset();// 重置画笔
        }
    }

    public void setChoose(String str) {
        // For example, after a touch on "C", setChoose("B") is dropped and clears touching, and
        // the next setChoose("D") takes effect.
        if (!touching) {
            choose = str;
        }
        touching = Boolean.FALSE;
        invalidate();
    }

    // 滑动改变的接口
    public interface OnTouchingLetterChangedListener {
        void onLetterChanged(String s);
    }

    public void setData(Set<String> set) {
        // Letter order follows the set's iteration order. The shared list changes for every
        // SideBar, but only this one is invalidated.
        letters.clear();
        letters.addAll(set);
        invalidate();
    }

    // 设置监听
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

}
