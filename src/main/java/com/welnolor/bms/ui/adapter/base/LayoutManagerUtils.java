/*
 * Static factories for RecyclerView layout managers: flexbox, grid and linear. The short helpers
 * delegate to the general ones with vertical orientation and the last flag false. One variant
 * catches IndexOutOfBoundsException during layout, and two others return false from
 * canScrollVertically, so the RecyclerView does not scroll vertically by itself.
 */
package com.welnolor.bms.ui.adapter.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

public class LayoutManagerUtils {
    public static FlexboxLayoutManager createFlexboxLayout(Context context) {
        return new FlexboxLayoutManager(context);
    }

    public static GridLayoutManager createGrid(Context context, int spanCount) {
        // A span count of zero or less is clamped to 1, so createGrid(ctx, 0) gives a
        // single-column vertical grid.
        return createGridLayout(context, spanCount > 0 ? spanCount : 1, true, false);
    }

    /**
     * stackFromEnd is passed as the constructor's fourth argument, which GridLayoutManager takes
     * as reverseLayout.
     */
    public static GridLayoutManager createGridLayout(Context context, int spanCount, boolean needVertical, boolean stackFromEnd) {
        if (needVertical) {
            return new GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, stackFromEnd);
        } else {
            return new GridLayoutManager(context, spanCount, RecyclerView.HORIZONTAL, stackFromEnd);
        }
    }

    public static LinearLayoutManager createLinear(Context context) {
        return createLinearLayout(context, true, false);
    }

    /**
     * As in createGridLayout, stackFromEnd is passed into the reverseLayout slot of the
     * constructor.
     */
    public static LinearLayoutManager createLinearLayout(Context context, boolean verticalOrientation, boolean stackFromEnd) {
        if (verticalOrientation) {
            return new LinearLayoutManager(context, RecyclerView.VERTICAL, stackFromEnd);
        } else {
            return new LinearLayoutManager(context, RecyclerView.HORIZONTAL, stackFromEnd);
        }
    }
    /**
     * 垂直方向的 MyContentLinearLayoutManager
     * @param context
     * @return
     */
    public static LinearLayoutManager createContentLinear(Context context){
        return new MyContentLinearLayoutManager(context,RecyclerView.VERTICAL,false);
    }

    // 布局子项时捕获 IndexOutOfBoundsException
    public static class MyContentLinearLayoutManager extends LinearLayoutManager{

        public MyContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public MyContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // If the layout pass throws IndexOutOfBoundsException, the trace is printed and that
            // pass is abandoned, so the list can show stale or partial children instead of
            // crashing.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Vertical grid whose canScrollVertically always returns false; reverseLayout is passed
     * through unchanged.
     */
    public static GridLayoutManager createNonScrollingGrid(Context context, int spanCount, boolean reverseLayout) {
        return new GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, reverseLayout) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    public static LinearLayoutManager createNonScrollingLinear(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }
}
