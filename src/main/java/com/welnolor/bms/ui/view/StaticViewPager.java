/*
 * Overrides both touch hooks to return false, so the pager neither intercepts nor consumes
 * touches, and pages change only through code.
 */
package com.welnolor.bms.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能手势滑动的 ViewPager：页面只由代码（setCurrentItem，例如点标签）切换，
 * 触摸事件全部留给页面里的内容。
 */
public class StaticViewPager extends ViewPager {

    public StaticViewPager(Context context) {
        super(context);
    }

    public StaticViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children therefore get every touch, even horizontal drags.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
