/*
 * ScrollView whose touch interception is decided only by the scrollEnabled flag.
 */
package com.welnolor.bms.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private boolean scrollEnabled = true;
    private boolean touchLocked = false;
    private boolean pagingEnabled = true;


    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // This skips ScrollView's own drag detection, so while scrollEnabled is true every touch
        // is left to the child views.
        return !scrollEnabled;
    }
}
