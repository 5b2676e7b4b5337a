/*
 * Layout manager that sizes the RecyclerView to its content. onMeasure measures every item through
 * the recycler and sums their sizes along the orientation, taking the cross-axis size from the
 * first item, and an exact size from the parent overrides either total. measureChild writes width
 * and height, margins included, into a shared two-element array and hands the view back to the
 * recycler.
 */
package com.welnolor.bms.ui.manager;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollLinearLayoutManager extends LinearLayoutManager {

    private final static String TAG      = ScrollLinearLayoutManager.class.getSimpleName();
    /**
     * Scratch array reused for every item: index 0 is width and index 1 is height, both including
     * margins. When a measurement throws, it keeps the values from the last successful one.
     */
    private              int[]  measuredSizes = new int[2];

    protected ScrollLinearLayoutManager() {
        super(null);
    }

    /**
     * 测量View
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec,// 测量子View获取宽高
                              int[] dimensions) {
                                      // getChildMeasureSpec combines the parent spec, the padding
                                      // and the item's layout width or height, so MATCH_PARENT,
                                      // WRAP_CONTENT and fixed sizes resolve as they would in a
                                      // ViewGroup. Any exception is printed and leaves dimensions
                                      // unchanged.
                                      try {
                                            final View view = recycler.getViewForPosition(position);// Recycler的测量项目
                                            if (view != null) {
                                                final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();// 获取子View的LayoutParams
                                                final int hPadding = getPaddingLeft() + getPaddingRight();
                                                final int vPadding = getPaddingTop() + getPaddingBottom();

                                                final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, hPadding, p.width);
                                                final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, vPadding, p.height);

                                                view.measure(childWidthSpec, childHeightSpec);// 测量子View

                                                dimensions[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;// MeasuredSize+margin
                                                dimensions[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;

                                                // Returns the measured view to the recycler's pool
                                                // so the real layout pass can reuse it.
                                                recycler.recycleView(view);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        Log.i(TAG, "onMeasure called. " + "/nwidthMode " + widthMode + " " + "/nheightMode " + heightSpec + " " + "/nwidthSize " + widthSize + " " + "/nheightSize " + heightSize + " "
        + "/ngetItemCount() " + getItemCount());

        // With zero items both stay 0, so unless the parent spec is EXACTLY the view measures 0 by
        // 0.
        int width = 0;
        int height = 0;
        for (int i = 0; i < getItemCount(); i++) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredSizes);

            // Example, vertical: items 300x100, 280x120 and 310x80 give height 100+120+80 = 300
            // and width 300, taken from the first item only. Horizontal works the same way,
            // summing widths and taking the height from item 0.
            if (getOrientation() == HORIZONTAL) {
                width = width + measuredSizes[0];
                if (i == 0) {
                    height = measuredSizes[1];
                }
            } else {
                height = height + measuredSizes[1];
                if (i == 0) {
                    width = measuredSizes[0];
                }
            }
        }
        // Only EXACTLY replaces the content size; AT_MOST and UNSPECIFIED keep the summed size
        // even when it is larger than an AT_MOST limit. The fall-through into the empty cases has
        // no effect.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        setMeasuredDimension(width, height);
    }
}
