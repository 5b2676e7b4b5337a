/*
 * Side-swipe row whose first child is the content and whose other children are menu items laid out
 * past its right edge. Opening and closing scroll the whole group horizontally: scrollX runs from
 * 0 (closed) to menuWidth (fully open), so the menus slide in from the right. Snaps run on a
 * Scroller that computeScroll advances each frame, and menuOpen plus the listener change as soon
 * as a snap starts, not when it ends. onInterceptTouchEvent decides when a touch becomes a
 * horizontal drag or a tap to close, and onTouchEvent moves the row and picks the snap on release
 * from fling speed or how far the menu shows.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 侧滑删除布局：第一个子 View 是内容，其余子 View 是排在内容右边的菜单。
 * Dragging the row to the left (when swiping is enabled) pulls the menu in; on release the menu
 * snaps open when more than half of it shows or the fling is fast enough, and snaps shut otherwise.
 * expandMenu and closeMenu do the same in code and work whether or not swiping is enabled. Each
 * change of state is reported once to OnDelMenuChangeListener.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Length of every snap animation, in milliseconds.
     */
    private static final int SNAP_DURATION = 250;

    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Four times the system minimum, in pixels per second, so only a clear flick decides the snap
     * by speed.
     */
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;

    private boolean swipeEnable = true;
    /**
     * Target state: it turns true or false when a snap starts, before the scroll finishes.
     */
    private boolean menuOpen = false;
    /**
     * Shared between onInterceptTouchEvent and onTouchEvent, and cleared on each down and each
     * release.
     */
    private boolean dragging = false;
    private float downX;
    private float downY;
    /**
     * Last x seen in the drag; each move scrolls by the change from it, not from downX.
     */
    private float lastX;
    /**
     * Summed in onMeasure and 0 before the first measure; expandMenu then scrolls nowhere but
     * still sets menuOpen, and onLayout scrolls to the measured width later.
     */
    private int menuWidth;
    private OnDelMenuChangeListener delMenuChangeListener;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public interface OnDelMenuChangeListener {
        /**
         * @param b true when the menu has opened, false when it has closed
         */
        void onMenuChange(Boolean b);
    }

    public void setOnDelMenuChangeListener(OnDelMenuChangeListener listener) {
        this.delMenuChangeListener = listener;
    }

    /**
     * Turns dragging by touch on or off. Turning it off while the menu is open closes the menu.
     */
    public void setSwipeEnable(boolean enable) {
        this.swipeEnable = enable;
        // Closing here means a disabled row never stays with its menu out.
        if (!enable && menuOpen) {
            closeMenu();
        }
    }

    public void expandMenu() {
        smoothScrollTo(menuWidth);
        // The listener hears of the change when the snap starts, while the row is still moving.
        setMenuOpen(true);
    }

    public void closeMenu() {
        smoothScrollTo(0);
        setMenuOpen(false);
    }

    private void setMenuOpen(boolean open) {
        // Only a real change is reported, so closing an already closed row notifies nobody.
        if (menuOpen != open) {
            menuOpen = open;
            if (delMenuChangeListener != null) {
                delMenuChangeListener.onMenuChange(open);
            }
        }
    }

    private void smoothScrollTo(int x) {
        // A running snap is stopped so the new one starts from where the row is now, given by
        // getScrollX.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        int dx = x - getScrollX();
        if (dx == 0) {
            return;
        }
        scroller.startScroll(getScrollX(), 0, dx, 0, SNAP_DURATION);
        // Schedules the redraw whose computeScroll moves the row one step further.
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Keeps requesting frames until the Scroller reports the snap is done.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int contentWidth = 0;
        int maxHeight = 0;
        menuWidth = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Only the content is measured here, with the parent's own specs, so it alone sets the
            // row's width and height.
            if (i == 0) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                contentWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // Menu items take the row's height and their own width.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 1; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // With an unspecified parent width, a fixed lp.width is used as given and other
            // settings let the item size itself.
            int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.width);
            child.measure(widthSpec, menuHeightSpec);
            // Includes margins: two 80 px items with no margins give 160, the scroll distance to
            // open fully.
            menuWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentRight = left;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (i == 0) {
                int childLeft = left + lp.leftMargin;
                child.layout(childLeft, top + lp.topMargin, childLeft + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
                // Menus start at the row's inner right edge, just outside the visible area while
                // scrollX is 0.
                contentRight = getMeasuredWidth() - getPaddingRight();
            } else {
                int childLeft = contentRight + lp.leftMargin;
                child.layout(childLeft, top + lp.topMargin, childLeft + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
                // Each further item starts after the previous one and its right margin.
                contentRight = childLeft + child.getMeasuredWidth() + lp.rightMargin;
            }
        }
        // Keeps an open menu fully shown after the menu changes size.
        if (menuOpen && scroller.isFinished()) {
            scrollTo(menuWidth, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // A new touch ends any running snap at its end position at once, so the drag
                // starts from a settled row.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    scrollTo(scroller.getFinalX(), 0);
                }
                // A touch on the content while the menu is open closes the menu and is eaten.
                if (menuOpen && ev.getX() < getWidth() - menuWidth) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (swipeEnable && menuWidth > 0) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    // Taken over only past the slop and more horizontal than vertical, so vertical
                    // list scrolling passes through.
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        // Resetting lastX here keeps the slop distance from making the row jump.
                        lastX = ev.getX();
                        // Stops a scrolling parent from taking back the gesture during the drag.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // One tracker per gesture: created on first use and recycled at release.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Claiming the down delivers the rest of the gesture here even when no child takes
                // the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!swipeEnable || menuWidth == 0) {
                    break;
                }
                // Here a drag starts on horizontal distance alone, with no check against vertical
                // movement.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Moving the finger left raises scrollX, clamped to 0..menuWidth: scrollX 40,
                    // lastX 200, x 170 gives 70.
                    int target = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, target)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Velocity in pixels per second; a negative value means the finger moved left.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = velocityTracker.getXVelocity();
                    if (velocityX < -minFlingVelocity) {
                        expandMenu();
                    } else if (velocityX > minFlingVelocity) {
                        closeMenu();
                    } else if (getScrollX() > menuWidth / 2) {
                        expandMenu();
                    } else {
                        closeMenu();
                    }
                } else if (menuOpen) {
                    closeMenu();
                }
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Every child gets MarginLayoutParams, so the casts in onMeasure, onLayout and
        // checkLayoutParams hold.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
