// Stand-in for AndroidSlidingUpPanel (its served aar needs the old support library): only the
// members this app calls.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two children: the main content, filling the layout, and a panel laid over it from the bottom.
 * EXPANDED shows the whole panel, COLLAPSED its top 68dp strip, HIDDEN none of it (the panel is
 * then invisible). ANCHORED shows half of the panel.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    private PanelState state = PanelState.COLLAPSED;
    private final int collapsedHeight;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        collapsedHeight = (int) (68 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState newState) {
        // A null or DRAGGING state is silently ignored in this stub, unlike the library, which
        // throws IllegalArgumentException for either.
        if (newState == null || newState == PanelState.DRAGGING || newState == state) {
            return;
        }
        state = newState;
        View panel = getPanel();
        if (panel != null) {
            panel.setVisibility(state == PanelState.HIDDEN ? INVISIBLE : VISIBLE);
        }
        // The panel jumps to its new place at the next layout in this stub, unlike the library,
        // which slides it there with an animation and lets the user drag it.
        requestLayout();
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerW = width - getPaddingLeft() - getPaddingRight();
        int innerH = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int ws = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY);
            int hs;
            if (lp.height >= 0) {
                hs = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (lp.height == LayoutParams.WRAP_CONTENT && i == 1) {
                hs = MeasureSpec.makeMeasureSpec(innerH, MeasureSpec.AT_MOST);
            } else {
                hs = MeasureSpec.makeMeasureSpec(innerH, MeasureSpec.EXACTLY);
            }
            child.measure(ws, hs);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            main.layout(left, top, left + main.getMeasuredWidth(), top + main.getMeasuredHeight());
        }
        View panel = getPanel();
        if (panel != null) {
            int h = panel.getMeasuredHeight();
            int shown;
            switch (state) {
                case EXPANDED:
                    shown = h;
                    break;
                case ANCHORED:
                    // ANCHORED shows half of the panel in this stub, while the library's anchor
                    // point defaults to the fully expanded position.
                    shown = h / 2;
                    break;
                case COLLAPSED:
                    shown = Math.min(h, collapsedHeight);
                    break;
                default:
                    shown = 0;
            }
            int panelTop = bottom - shown;
            panel.layout(left, panelTop, left + panel.getMeasuredWidth(), panelTop + h);
        }
    }
}
