/*
 * Pull-to-refresh layout that classifies each touch gesture by its first scroll, as reported by a
 * GestureDetector. If that first scroll moves more horizontally than vertically, the rest of the
 * gesture goes through the parent's dispatchTouchEventSupper path instead of the pull-to-refresh
 * dispatch. ACTION_UP or ACTION_CANCEL resets the gesture flags. The latest disallow-intercept
 * request from children is also recorded for the dispatch decision.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class CusPtrClassicFrameLayout extends CustomNoHeadPtrClassicFrameLayout {
    /**
     * Set from children's requestDisallowInterceptTouchEvent calls and cleared at the end of each
     * gesture.
     */
    private boolean disallowIntercept = false;
    private boolean horizontalScroll = false;
    /**
     * Stays true until the first onScroll of a gesture, so only that first call sets
     * horizontalScroll; later changes of direction within the same gesture do not reclassify it.
     */
    private boolean firstScroll = true;

    private GestureDetector gestureDetector;
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            // Returning true from onDown keeps the detector tracking the gesture so it goes on
            // reporting scrolls.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            // Compares the absolute scroll distances since the previous event: a distance of -12
            // in x and 5 in y counts as horizontal because 12 > 5; equal values count as vertical.
            float absX = v < 0 ? -v : v;
            float absY = v1 < 0 ? -v1 : v1;
            if (absX > absY) {
                if (firstScroll) {
                    horizontalScroll = true;
                    firstScroll = false;
                }
                // A true result makes gestureDetector.onTouchEvent return true, which is the first
                // condition for the bypass in dispatchTouchEvent.
                return true;
            } else {
                if (firstScroll) {
                    horizontalScroll = false;
                    firstScroll = false;
                }
                return false;
            }
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }
    };

    public CusPtrClassicFrameLayout(Context context) {
        super(context);
        initGestureDetector();
    }

    public CusPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    public CusPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGestureDetector();
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_UP or ACTION_CANCEL clears the per-gesture state before the normal dispatch, so
        // the next gesture is classified afresh.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            firstScroll = true;
            horizontalScroll = false;
            disallowIntercept = false;
            return super.dispatchTouchEvent(ev);
        }
        // A gesture that started horizontally bypasses the pull-to-refresh handling
        if (gestureDetector.onTouchEvent(ev)) {
            if (disallowIntercept && horizontalScroll) {
                return dispatchTouchEventSupper(ev);
            }
        }

        // Once a gesture is classified as horizontal, each later event up to UP or CANCEL takes
        // the bypass; vertical or not yet scrolled gestures stay with the pull-to-refresh
        // handling.
        if (horizontalScroll) {
            return dispatchTouchEventSupper(ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
        // The request is still passed to super, so the normal ViewGroup intercept behavior is
        // kept.
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
